/*
 * Shows a city picker whose list comes from a fixed set of regions built in memory, not from
 * storage or the network. onCreate inflates the layout and stores the activity in a static field
 * that getContext returns. initView then looks up the views and schedules a delayed label update,
 * and initRegionDate fills regions. Only after that is the list handed to a RootRegionAdapter on
 * the ListView. Other screens open this one through actionStart with a login flag, and
 * cityOnSelect reacts to a chosen Region.
 */
package com.selritix.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.selritix.Common.BLocator;
import com.selritix.Common.CommonDao;
import com.selritix.Entity.Region;
import com.selritix.activity.R;
import com.selritix.adapter.RootRegionAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RootRegionActivity extends BaseActivity {

    private GridView lastGrid;
    private CommonDao mCommonDao;
    private List<String> lastNames;
    private List<Region> lastRegions;
    private TextView mLocCity;
    private ListView mRegionListView;
    private RootRegionAdapter mRegionAdapter;
    /**
     * Set in onCreate and never reset, so getContext returns null before the first onCreate and
     * still returns the last created instance after it is destroyed.
     */
    private static RootRegionActivity mInstance = null;
    private boolean islogin = false;
    private Region regin, dwLogRegion;
    /**
     * Top-level list given to the adapter; after initRegionDate it holds four entries, one per
     * province group.
     */
    private List<Region> regions = new ArrayList<Region>();
    private List<Region> results = new ArrayList<Region>();
    private SharedPreferences share;
    private Region mLocRegion;

    public static RootRegionActivity getContext(){
        return mInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_region);
        mInstance= this;

        // initView must run first because it assigns mRegionListView, which is null until then;
        // initRegionDate fills regions so the adapter receives the populated list when it is
        // built.
        initView();
        initRegionDate();
        mRegionAdapter = new RootRegionAdapter(this,regions,true);
        mRegionListView.setAdapter(mRegionAdapter);
    }

    /**
     * Builds four province groups by hand, reusing the regin field for every city, so it ends
     * pointing at the last one built. Each city gets its group's province name and id and goes
     * into that group's sub-list. The last city of a group then receives the whole sub-list and is
     * the one added to regions. For the first group, the sixth Region created carries a sub-list
     * of six cities that includes itself. regions ends with four entries whose sub-lists hold 6,
     * 4, 5 and 6 cities.
     */
    private void initRegionDate() {
        regin = new Region();
        List<Region> SubRegions=new ArrayList<Region>();
        //浙江省
        regin.setProvince("浙江省");
        regin.setProvinceId(1);
        regin.setCitySequence(1);
        regin.setName("杭州");
        regin.setRegionId(1);
        SubRegions.add(regin);

        regin = new Region();
        regin.setProvince("浙江省");
        regin.setProvinceId(1);
        regin.setCitySequence(2);
        regin.setName("宁波");
        regin.setRegionId(2);
        SubRegions.add(regin);

        regin = new Region();
        regin.setProvince("浙江省");
        regin.setProvinceId(1);
        regin.setCitySequence(3);
        regin.setName("温州");
        regin.setRegionId(3);
        SubRegions.add(regin);

        regin = new Region();
        regin.setProvince("浙江省");
        regin.setProvinceId(1);
        regin.setCitySequence(4);
        regin.setName("绍兴");
        regin.setRegionId(3);
        SubRegions.add(regin);

        regin = new Region();
        regin.setProvince("浙江省");
        regin.setProvinceId(1);
        regin.setCitySequence(4);
        regin.setName("湖州");
        regin.setRegionId(4);
        SubRegions.add(regin);

        regin = new Region();
        regin.setProvince("浙江省");
        regin.setProvinceId(1);
        regin.setCitySequence(5);
        regin.setName("衢州");
        regin.setRegionId(5);
        SubRegions.add(regin);
        regin.setSubRegions(SubRegions);
        regions.add(regin);

        //直辖市
        List<Region> SubRegions1 = new ArrayList<Region>();
        regin = new Region();
        regin.setProvince("直辖市");
        regin.setProvinceId(2);
        regin.setCitySequence(1);
        regin.setName("北京");
        regin.setRegionId(6);
        SubRegions1.add(regin);

        regin = new Region();
        regin.setProvince("直辖市");
        regin.setProvinceId(2);
        regin.setCitySequence(1);
        regin.setName("上海");
        regin.setRegionId(7);
        SubRegions1.add(regin);

        regin = new Region();
        regin.setProvince("直辖市");
        regin.setProvinceId(2);
        regin.setCitySequence(1);
        regin.setName("天津");
        regin.setRegionId(8);
        SubRegions1.add(regin);

        regin = new Region();
        regin.setProvince("直辖市");
        regin.setProvinceId(2);
        regin.setCitySequence(9);
        regin.setName("重庆");
        regin.setRegionId(9);
        SubRegions1.add(regin);
        regin.setSubRegions(SubRegions1);
        regions.add(regin);

        //江苏省
        List<Region>SubRegions2 = new ArrayList<Region>();
        regin = new Region();
        regin.setProvince("江苏省");
        regin.setProvinceId(3);
        regin.setCitySequence(1);
        regin.setName("苏州5");
        regin.setRegionId(10);
        SubRegions2.add(regin);

        regin = new Region();
        regin.setProvince("江苏省");
        regin.setProvinceId(3);
        regin.setCitySequence(1);
        regin.setName("苏州4");
        regin.setRegionId(11);
        SubRegions2.add(regin);

        regin = new Region();
        regin.setProvince("江苏省");
        regin.setProvinceId(3);
        regin.setCitySequence(1);
        regin.setName("苏州2");
        regin.setRegionId(12);
        SubRegions2.add(regin);

        regin = new Region();
        regin.setProvince("江苏省");
        regin.setProvinceId(3);
        regin.setCitySequence(1);
        regin.setName("苏州1");
        regin.setRegionId(13);
        SubRegions2.add(regin);

        regin = new Region();
        regin.setProvince("江苏省");
        regin.setProvinceId(3);
        regin.setCitySequence(1);
        regin.setName("苏州");
        regin.setRegionId(14);
        SubRegions2.add(regin);

        regin.setSubRegions(SubRegions2);
        regions.add(regin);

        //辽宁省
        List<Region>SubRegions3 = new ArrayList<Region>();
        regin = new Region();
        regin.setProvince("辽宁省");
        regin.setProvinceId(4);
        regin.setCitySequence(1);
        regin.setName("沈阳");
        regin.setRegionId(15);
        SubRegions3.add(regin);

        regin = new Region();
        regin.setProvince("辽宁省");
        regin.setProvinceId(4);
        regin.setCitySequence(1);
        regin.setName("大连1");
        regin.setRegionId(16);
        SubRegions3.add(regin);

        regin = new Region();
        regin.setProvince("辽宁省");
        regin.setProvinceId(4);
        regin.setCitySequence(1);
        regin.setName("大连2");
        regin.setRegionId(17);
        SubRegions3.add(regin);

        regin = new Region();
        regin.setProvince("辽宁省");
        regin.setProvinceId(4);
        regin.setCitySequence(1);
        regin.setName("大连3");
        regin.setRegionId(18);
        SubRegions3.add(regin);

        regin = new Region();
        regin.setProvince("辽宁省");
        regin.setProvinceId(4);
        regin.setCitySequence(19);
        regin.setName("大连4");
        regin.setRegionId(19);
        SubRegions3.add(regin);

        regin = new Region();
        regin.setProvince("辽宁省");
        regin.setProvinceId(4);
        regin.setCitySequence(20);
        regin.setName("大连5");
        regin.setRegionId(20);
        SubRegions3.add(regin);

        regin.setSubRegions(SubRegions3);
        regions.add(regin);
    }

    private void initView() {
        mLocCity = (TextView)findViewById(R.id.txt_current_city);
        mLocCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mRegionListView = (ListView)findViewById(R.id.list_view_region);

        // handler is already set here because field initializers run when the activity is
        // constructed, before onCreate. Its no-argument Handler uses the main thread's Looper, so
        // the runnable may touch mLocCity. One second later the label shows a fixed city name, not
        // a located one.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLocCity.setText("宁波市");
            }
        },1000);
    }

    private void getData() {
    }

    private void initLastRegion() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the chosen region's name followed by a fixed suffix in a short toast; region must be
     * non-null, since getName is called on it directly.
     */
    public void cityOnSelect(Region region) {
        getSharedPreferences("user_msg", Context.MODE_PRIVATE);
        Toast.makeText(RootRegionActivity.this,region.getName()+"Lumora",Toast.LENGTH_SHORT).show();


    }

    /**
     * Passes the login flag under the "isLogin" extra. Callers should pass an Activity context,
     * because starting an activity from any other context needs FLAG_ACTIVITY_NEW_TASK and no
     * flags are set here.
     */
    public static void actionStart(Context context,boolean is_login) {
        Intent intent = new Intent(context,RootRegionActivity.class);
        intent.putExtra("isLogin",is_login);
        context.startActivity(intent);
    }

    private Region getRegionByName(String name) {
        return null;
    }
    /**
     * Takes over the shared BLocator's single listener slot and starts its client. With the 500 ms
     * scan span set there, the callback can fire repeatedly, and each fix with a non-empty city is
     * logged with its province, city and address parts.
     */
    private void location() {
        BLocator.getInstance().bindService(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (!TextUtils.isEmpty(bdLocation.getCity())) {
                    bdLocation.getCity().replace("市", "");
                    Log.i("111111111",bdLocation.getProvince()+"111"+bdLocation.getCity()+"市111"+
                    bdLocation.getAddrStr()+bdLocation.getDistrict()+bdLocation.getStreet()+bdLocation.getStreetNumber());
                }
            }
        });
    }
    /**
     * Only arg1 equal to 0 gets its own case, and that case expects msg.obj to be a JSONObject;
     * any other type fails the cast with ClassCastException. Runnables posted from initView go
     * through this same handler but never reach handleMessage.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case 0:
                    JSONObject obj = (JSONObject)msg.obj;
                    break;
                default:
                    break;

            }
        }
    };

    private void checkUpdateRegion() {
    }
    public void convertRegions(List<Region> pRegions) {
    }
}
