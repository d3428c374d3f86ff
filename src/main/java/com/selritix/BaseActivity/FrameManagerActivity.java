/*
 * Hosts a three-tab screen. On creation it inflates the tab layout, creates one fragment per tab
 * in a fixed order, and passes that list, the content container id and the radio group to
 * FragmentTabAdapter.
 */
package com.selritix.BaseActivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioGroup;

import com.selritix.activity.R;
import com.selritix.adapter.FragmentTabAdapter;
import com.selritix.view.TabManager.ManagerTab01Fragment;
import com.selritix.view.TabManager.ManagerTab02Fragment;
import com.selritix.view.TabManager.ManagerTab03Fragment;

import java.util.ArrayList;
import java.util.List;

public class FrameManagerActivity extends FragmentActivity implements View.OnClickListener{

    private List<Fragment> mFragmentList = new ArrayList();
    private RadioGroup mTabs;
    private FragmentTabAdapter mFragmentTabAdapter;
private String falg ="0";
private String type ="2";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manger_tab);
        initTab();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }

    }



    private void initTab() {
        // Insertion order gives each fragment its list index, which is the position the adapter
        // receives for it.
        mFragmentList.add(new ManagerTab01Fragment());
        mFragmentList.add(new ManagerTab02Fragment());
        mFragmentList.add(new ManagerTab03Fragment());

        // Runs after setContentView, because findViewById needs the inflated layout and would
        // otherwise return null.
        mTabs = (RadioGroup) findViewById(R.id.manager_job_tabs);
        mFragmentTabAdapter = new FragmentTabAdapter(this,mFragmentList,R.id.tab_content,mTabs);
    }
}
