/*
 * Shows the current user's name and treatment card number from stored AppContext properties, above
 * two tabs switched by a RadioGroup. onCreate finds the header views and fills the two labels,
 * then calls initTab. initTab builds the clinic and hospital fragments and hands them, the content
 * container id and the RadioGroup to a FragmentTabAdapter. That adapter also acts as the group's
 * check-change listener. The class extends FragmentActivity so these support-library fragments can
 * be hosted.
 */
package com.selritix.KT_Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selritix.activity.R;
import com.selritix.adapter.FragmentTabAdapter;
import com.selritix.adapter.HealthArchivesClinicAdapter;
import com.selritix.tools.AppContext;
import com.selritix.tools.MyApplication;
import com.selritix.view.TabManager.ManagerTabClinicFragment;
import com.selritix.view.TabManager.ManagerTabHospitalFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 就诊信息
 */

public class HealthArchivesActivity extends FragmentActivity {
    private LinearLayout head_back;
    private TextView head_title, tv_back;
    private TextView member_name, member_treatment_idcard;
    private TextView shaixuan, loading_tv;
    private HealthArchivesClinicAdapter healthArchivesAdapter;
    /**
     * This instance is replaced in onCreate by the real Application object from getApplication().
     */
    private MyApplication app = new MyApplication();


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_archives);
        app = (MyApplication) this.getApplication();
        head_back = (LinearLayout) findViewById(R.id.head_back);
        head_title = (TextView) findViewById(R.id.head_title);
        tv_back = (TextView) findViewById(R.id.tv_back);
        shaixuan = (TextView) findViewById(R.id.shaixuan);
        loading_tv = (TextView) findViewById(R.id.loading_tv);
        member_name = (TextView) findViewById(R.id.member_name);
        member_treatment_idcard = (TextView) findViewById(R.id.member_treatment_idcard);
        head_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        // A property counts as present only if it is non-null, is not the literal text "null" and
        // is not empty. Otherwise "--" is shown, so a stored value of "null" displays as "--". The
        // same rule is applied to the treatment card below.
        if (AppContext.getInstance().getProperty("user.name") != null && !"null".equals(AppContext.getInstance().getProperty("user.name"))
                && !"".equals(AppContext.getInstance().getProperty("user.name"))) {
            member_name.setText(AppContext.getInstance().getProperty("user.name"));
        } else {
            member_name.setText("--");
        }
        if (AppContext.getInstance().getProperty("user.treatment_card") != null && !"null".equals(AppContext.getInstance().getProperty("user.treatment_card"))
                && !"".equals(AppContext.getInstance().getProperty("user.treatment_card"))) {
            member_treatment_idcard.setText(AppContext.getInstance().getProperty("user.treatment_card"));
        } else {
            member_treatment_idcard.setText("--");
        }
        healthArchivesAdapter = new HealthArchivesClinicAdapter(HealthArchivesActivity.this, R.layout.health_archives_clinic_item);
        // 设置标签页
        initTab();
    }


    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private RadioGroup mTabs;
    private FragmentTabAdapter mFragmentTabAdapter;

    /**
     * Fragments go in as clinic first, then hospital. FragmentTabAdapter receives that order
     * together with the container id doctorquery_tab_content.
     */
    private void initTab() {
        mFragmentList.add(new ManagerTabClinicFragment());
        mFragmentList.add(new ManagerTabHospitalFragment());
        mTabs = (RadioGroup) findViewById(R.id.doctorquery_headtab);
        mFragmentTabAdapter = new FragmentTabAdapter(HealthArchivesActivity.this, mFragmentList, R.id.doctorquery_tab_content, mTabs);
        // Registering the adapter as the check-change listener means every tab switch is driven by
        // a RadioGroup selection change.
        mTabs.setOnCheckedChangeListener(mFragmentTabAdapter);
    }

}
