/*
 * Serves as the app's home screen. It starts Baidu push with a custom notification layout, links
 * the entry tiles to other activities (three of them require login), runs an auto-scrolling image
 * banner, and loads two six-item recommendation strips, one of doctors and one of teams.
 * subRegDoctor and subTeam send a paged request through NetUtil. The callback refills the list
 * shared with each adapter, stores the server total, and sends a Message to that strip's handler,
 * which refreshes the adapter and sets its EmptyLayout state. For the banner, a scheduled thread
 * advances currentItem and posts to a main-thread handler, and the page listener keeps currentItem
 * and the dots in step with swipes.
 */
package com.selritix.KT_Activity;

import android.app.Notification;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushSettings;
import com.selritix.BaseActivity.BaseActivity;
import com.selritix.Common.HttpAsyncJsonCallBackByResponse;
import com.selritix.Common.NetUtil;
import com.selritix.Entity.BaseResponse;
import com.selritix.Entity.RegDoctor;
import com.selritix.Entity.RegDoctorResponse;
import com.selritix.Entity.Team;
import com.selritix.Entity.TeamResponse;
import com.selritix.Entity.UserMemberResponse;
import com.selritix.activity.R;
import com.selritix.adapter.DoctorRecommendAdapter;
import com.selritix.adapter.TeamRecommendAdapter;
import com.selritix.pushService.PushUtils;
import com.selritix.tools.AppContext;
import com.selritix.tools.JsonTool;
import com.selritix.tools.MyApplication;
import com.selritix.tools.Util;
import com.selritix.view.EmptyLayout;
import com.selritix.view.HorizontalListView;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class IndexActivity extends BaseActivity {
    private static final String TAG = IndexActivity.class.getSimpleName();
    private ViewPager viewPager = null;//图片滚动
    private List<ImageView> imageViews = null;
    private int[] imageResId;
    /**
     * A new executor is built in each onStart and shut down in onStop, so the banner ticks only
     * while the activity is visible.
     */
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * This index is written by the ScrollTask thread and by onPageSelected on the main thread, and
     * it is read by handler.
     */
    private int currentItem = 0;// 当前图片的索引号
    /**
     * This handler is created during field initialisation on the thread that builds the activity.
     * It only calls setCurrentItem, so the page change that ScrollTask asks for runs on the UI
     * thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            viewPager.setCurrentItem(currentItem);
        }
    };

    /**
     * The four dots line up with the four banner images by index. onPageSelected indexes this list
     * by page position, so the two counts must stay equal.
     */
    private List<View> dots; // 图片标题正文的那些点

    private HorizontalListView hlvCustomList_doctor;//推荐医生
    private DoctorRecommendAdapter doctor_adapter;
    private LinearLayout doctor_ll, doctor_l2;//名医推荐，更多
    private LinearLayout my_doctor_ll;//我的主治医生
    private LinearLayout user_center = null;// 个人中心
    private TextView doctor_change_tv;//换一组
    private HorizontalListView hlvCustomList_team;//推荐团队
    private TeamRecommendAdapter team_adapter;
    private TextView team_change_tv;//换一组
    private LinearLayout zxzx;// 在线咨询
    private LinearLayout jkzz;
    private RelativeLayout pdjh;
    private RelativeLayout more = null;// 更多

    private List<UserMemberResponse> obj;
    /**
     * This list is the one handed to doctor_adapter, so each response clears and refills it in
     * place, and notifyDataSetChanged in handleRegDoctor shows the result.
     */
    private List<RegDoctorResponse> obj_RegDoctor = new ArrayList<RegDoctorResponse>();//医生
    /**
     * Holds the array most recently parsed from a doctor response before it is copied into
     * obj_RegDoctor.
     */
    private List<RegDoctorResponse> regDoctorResponses = new ArrayList<RegDoctorResponse>();
    private List<TeamResponse> obj_Team = new ArrayList<TeamResponse>();
    private List<TeamResponse> teamResponses = new ArrayList<TeamResponse>();
    private LinearLayout jkds, jkda;
    private RelativeLayout  jkpc;

    /**
     * Set from the server's total_count on each successful response. ComputeIndex uses it to
     * decide whether 换一组 has another page.
     */
    private int total_count_d;//推荐医生总数
    private int total_count_t;//推荐团队总数
    /**
     * The page index that 换一组 last requested. The first load asks for page 1, which matches the
     * start value.
     */
    private int current_index_d = 1;//矫正页数(默认从1开始)
    private int current_index_t = 1;

    protected EmptyLayout mErrorLayoutDoctor;
    protected EmptyLayout mErrorLayoutTeam;

    /**
     * Set to true by subRegDoctor and back to false by handleRegDoctor, so it marks a doctor
     * request still waiting for its reply.
     */
    private boolean isDoctorRefresh=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.index);
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("obj");
        mContext = IndexActivity.this;


        mPageName = "首页";
        //百度推送
        Resources resource = this.getResources();
        // The package name lets getIdentifier find layout, id and drawable resources by name at
        // runtime. getIdentifier gives 0 for a name that does not exist.
        String pkgName = this.getPackageName();
        // Push: 以apikey的方式登录，apikey存放于manifest文件中
        PushManager.startWork(getApplicationContext(),
                0,
                PushUtils.getMetaValue(IndexActivity.this, "api_key"));
        // Push: 设置自定义的通知样式，与下方 PushManager.setNotificationBuilder(this, 1, cBuilder) 中的第二个参数对应
        PushSettings.enableDebugMode(IndexActivity.this, true);
        // The builder takes the notification layout and the ids of its icon, title and text views
        // inside that layout.
        CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(
                resource.getIdentifier(
                        "notification_custom_builder", "layout", pkgName),
                resource.getIdentifier("notification_icon", "id", pkgName),
                resource.getIdentifier("notification_title", "id", pkgName),
                resource.getIdentifier("notification_text", "id", pkgName));

        // The notification is removed when tapped and uses the default vibration.
        cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
        cBuilder.setNotificationDefaults(Notification.DEFAULT_VIBRATE);
        cBuilder.setStatusbarIcon(this.getApplicationInfo().icon);
        cBuilder.setLayoutDrawable(resource.getIdentifier(
                "simple_notification_icon", "drawable", pkgName));
        // The sound is given as a string URI made by appending a path segment to the internal
        // audio content URI.
        cBuilder.setNotificationSound(Uri.withAppendedPath(
                MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "6").toString());

        // 推送高级设置，通知栏样式设置为下面的ID
        PushManager.setNotificationBuilder(this, 1, cBuilder);


        viewPager = (ViewPager) super.findViewById(R.id.vPager);//图片滚动

        // The order of this array is the banner page order, and the first image is shown at start.
        // Its length sets getCount, and one ImageView is built per entry.
        imageResId = new int[]{
                R.drawable.sy14, // 缺省图
                R.drawable.indeximg2,
                R.drawable.indeximg3,
                R.drawable.indeximg4};


        //名医推荐
        doctor_ll = (LinearLayout) findViewById(R.id.doctor_ll);
        // Despite the 名医推荐 label, this tile opens TeamListActivity.
        doctor_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(IndexActivity.this, TeamListActivity.class);
                startActivity(i);
            }
        });

        //名医查询
        doctor_l2 = (LinearLayout) findViewById(R.id.doctor_l2);
        doctor_l2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(IndexActivity.this, DoctorQueryActivity.class);
                startActivity(i);
            }
        });

        //个人中心
        user_center = (LinearLayout) findViewById(R.id.usercenter);
        user_center.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(IndexActivity.this, MenuManagerActivity.class);
                // Passes currentTab 4 so MenuManagerActivity opens on that tab.
                i.putExtra("currentTab", 4);
                startActivity(i);
            }
        });

        //我的主治医生
        my_doctor_ll = (LinearLayout) findViewById(R.id.my_doctor_ll);
        my_doctor_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a login the tile shows a toast and opens LoginActivity instead. The same
                // gate is used on the health-record and online-consult tiles.
                if (AppContext.getInstance().isLogin()) {
                    Intent intent = new Intent(IndexActivity.this, MyDoctorActivity.class);
                    startActivity(intent);
                } else {
                    MyApplication.showToast("未登录，请先登录");
                    Intent intent = new Intent(IndexActivity.this, LoginActivity.class);
                    startActivity(intent);
                }

            }
        });

        //健康宣教
        jkzz = (LinearLayout) findViewById(R.id.jkzz_ll);
        jkzz.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(IndexActivity.this, HealthKnowledgeActivity.class);
                startActivity(i);
            }
        });

        //健康档案
        jkda = (LinearLayout) findViewById(R.id.jkda_ll);
        jkda.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AppContext.getInstance().isLogin()) {
                    Intent i = new Intent(IndexActivity.this, HealthArchivesActivity.class);
                    startActivity(i);
                } else {
                    MyApplication.showToast("未登录，请先登录");
                    Intent intent = new Intent(IndexActivity.this, LoginActivity.class);
                    startActivity(intent);
                }

            }
        });

        //健康导诊
        jkds = (LinearLayout) findViewById(R.id.jkds_ll);
        jkds.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(IndexActivity.this, HealthGuideActivity.class);
                startActivity(i);
            }
        });


        //健康工具
        jkpc = (RelativeLayout) findViewById(R.id.jkpc_ll);
        jkpc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(IndexActivity.this, HealthToolsActivity.class);
                startActivity(i);
            }
        });

        //在线咨询
        zxzx = (LinearLayout) findViewById(R.id.zxzx);
        zxzx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AppContext.getInstance().isLogin()) {
                    Intent i = new Intent(IndexActivity.this, MyDoctorActivity.class);
                    startActivity(i);
                } else {
                    MyApplication.showToast("未登录，请先登录");
                    Intent intent = new Intent(IndexActivity.this, LoginActivity.class);
                    startActivity(intent);
                }

            }
        });

        pdjh = (RelativeLayout) findViewById(R.id.pdjh_ll);
        pdjh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        //换一组
        doctor_change_tv = (TextView) findViewById(R.id.doctor_change_tv);
        doctor_change_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a doctor request is pending, a tap does nothing, so overlapping requests
                // cannot clear and refill obj_RegDoctor at the same time.
                if (isDoctorRefresh){
                }else {
                    // ComputeIndex has no side effects, so calling it twice gives the same value.
                    // With total_count_d ≤ 6 it returns 1, so on page 1 the tap only shows 没有更多.
                    // With 20 doctors on page 4 it returns 1 and reloads the first page.
                    if (current_index_d == ComputeIndex(total_count_d, current_index_d)) {
                        MyApplication.showToastShort("没有更多");
                    } else {
                        current_index_d = ComputeIndex(total_count_d, current_index_d);
                        // The page size of 6 must match the 6 that ComputeIndex divides by.
                        // Otherwise the page count and the pages requested would disagree.
                        RegDoctor r = new RegDoctor();
                        r.setPage_index(String.valueOf(current_index_d));
                        r.setPage_size("6");
                        subRegDoctor(r);
                    }
                }

            }
        });

        team_change_tv = (TextView) findViewById(R.id.team_change_tv);
        team_change_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The team button follows the same paging rule but has no in-flight guard, so
                // repeated taps can send overlapping requests.
                if (current_index_t == ComputeIndex(total_count_t, current_index_t)) {
                    MyApplication.showToastShort("没有更多");
                } else {
                    current_index_t = ComputeIndex(total_count_t, current_index_t);
                    Team team = new Team();
                    team.setPage_size("6");
                    team.setPage_index(String.valueOf(current_index_t));
                    subTeam(team);
                }
            }
        });


        imageViews = new ArrayList<ImageView>();
        // 初始化图片资源
        for (int i = 0; i < imageResId.length; i++) {

            // FIT_XY stretches each image to fill the page. These views are created once and
            // reused by MyPictureAdapter for every visit to their page.
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(imageResId[i]);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageViews.add(imageView);
        }

        // Dot order must match image order, because dots.get(position) marks the page with that
        // index.
        dots = new ArrayList<View>();
        dots.add(findViewById(R.id.v_dot0));
        dots.add(findViewById(R.id.v_dot1));
        dots.add(findViewById(R.id.v_dot2));
        dots.add(findViewById(R.id.v_dot3));

        viewPager = (ViewPager) findViewById(R.id.vPager);
        // The adapter is set before the listener, and onPageSelected then tracks every page change
        // from swipes or from ScrollTask.
        viewPager.setAdapter(new MyPictureAdapter());

        viewPager.setOnPageChangeListener(new MyPageChangeListener());


        /**
         * 自定义水平列表
         */

        hlvCustomList_doctor = (HorizontalListView) findViewById(R.id.hlvCustomList_doctor);
        hlvCustomList_team = (HorizontalListView) findViewById(R.id.hlvCustomList_team);


        // This must run after both list views are found and before the first requests, so the
        // handlers always have adapters to notify.
        setupCustomLists();
        mErrorLayoutDoctor = (EmptyLayout) findViewById(R.id.error_layout_doctor);
        mErrorLayoutDoctor.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry resets the error layout to loading and asks again for doctor page 1 with 6
                // items. The team retry below re-requests current_index_t.
                mErrorLayoutDoctor.setErrorType(EmptyLayout.NETWORK_LOADING);
                subRegDoctor(getTestDataRegDoctor());
            }
        });
        mErrorLayoutTeam = (EmptyLayout) findViewById(R.id.error_layout_team);
        mErrorLayoutTeam.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayoutTeam.setErrorType(EmptyLayout.NETWORK_LOADING);
                Team team = new Team();
                team.setPage_size("6");
                team.setPage_index(String.valueOf(current_index_t));
                subTeam(team);
            }
        });

        // The first load requests doctor page 1 and the team page in current_index_t, which is
        // still 1 at this point. Each result reaches its handler on its own.
        subRegDoctor(getTestDataRegDoctor());
        Team team = new Team();
        team.setPage_size("6");
        team.setPage_index(String.valueOf(current_index_t));
        subTeam(team);
    }

    /**
     * 更多,换一组管理：计算下一页的页码
     */
    private int ComputeIndex(int total_count, int current_index) {

        int pagecount = 1;
        // Six or fewer items fit on one page, so the next page is always page 1.
        if (total_count <= 6) {
            return 1;
        }
        // Page count is the whole pages, a part page included, and passing the last wraps to 1.
        // With 20 doctors, pagecount is 4 and the index cycles 1, 2, 3, 4, 1. With 9, 1, 2, 1.
        pagecount = (total_count + 5) / 6;
        current_index = current_index + 1;
        if (current_index > pagecount) {
            current_index = 1;
        }

        return current_index;
    }


    private void setupCustomLists() {

        // The adapter holds obj_RegDoctor itself, which is why the response code edits that list
        // in place rather than replacing it.
        doctor_adapter = new DoctorRecommendAdapter(IndexActivity.this, R.layout.doctor_recommend_item, obj_RegDoctor);
        hlvCustomList_doctor.setAdapter(this.doctor_adapter);
        hlvCustomList_doctor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(IndexActivity.this, DoctorIntroductionActivity.class);
                // The doctor id is read from the adapter item at the tapped position and sent as
                // the YSID extra.
                intent.putExtra("YSID", doctor_adapter.getItem(position).getDoctor_id());
                startActivity(intent);
            }
        });

        team_adapter = new TeamRecommendAdapter(IndexActivity.this, R.layout.team_recommend_item, obj_Team);
        hlvCustomList_team.setAdapter(team_adapter);
        hlvCustomList_team.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(IndexActivity.this, TeamIntroductionActivity.class);
                // The team id is read straight from obj_Team at the tapped position and sent as
                // the TDID extra.
                intent.putExtra("TDID", obj_Team.get(position).getTeam_id());
                startActivity(intent);
            }
        });

    }


    protected void onStart() {
        // An executor that has been shut down cannot take new tasks, so every onStart needs a
        // fresh one.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // The first page change comes 2 seconds after start, then one every 4 seconds.
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 2, 4,
                TimeUnit.SECONDS);
        super.onStart();
    }


    protected void onStop() {
        // Stops later ScrollTask runs while the activity is hidden. A message already posted to
        // handler can still arrive.
        scheduledExecutorService.shutdown();
        super.onStop();
    }

    // 填充ViewPager页面的适配器
    private class MyPictureAdapter extends PagerAdapter {
        public void startUpdate(View arg0) {
        }

        @Override
        public int getCount() {
            // The count comes from imageResId, and imageViews was built from that same array, so
            // position is always a valid index into imageViews.
            return imageResId.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return arg0 == arg1;
        }

        /**
         * The cached ImageView for the position is attached and also returned as the page key that
         * isViewFromObject compares.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(imageViews.get(position));
            return imageViews.get(position);
        }

        /**
         * Removing the view detaches it so the same ImageView can be added again later, since a
         * view can have only one parent.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void finishUpdate(View view) {
        }

        @Override
        public void restoreState(Parcelable p, ClassLoader c) {
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, so a restored pager rebuilds its pages from imageViews.
            return null;
        }
    }


    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Starts at 0 because page 0 is shown first and its dot is the one to clear on the first
         * change.
         */
        private int oldPosition = 0;

        //页面滚动状态发生改变
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        //页面正在被滚动
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        //页面跳转完毕
        @Override
        public void onPageSelected(int position) {
            // The old dot goes back to normal before the new one is focused, so exactly one dot
            // shows as focused.
            dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
            dots.get(position).setBackgroundResource(R.drawable.dot_focused);

            oldPosition = position;
            // Copying the position into currentItem lets ScrollTask advance from the page the user
            // swiped to rather than from its own last value.
            currentItem = position;

        }
    }

    // 执行图像切换的线程
    private class ScrollTask implements Runnable {

        public void run() {
            // Locking on viewPager makes each read, increment and post of currentItem one step
            // against any other block that holds the same lock.
            synchronized (viewPager) {
                System.out.println("currentItem: " + currentItem);
                // A user swipe also sets currentItem (onPageSelected), so auto-scroll continues
                // from the page shown: with 4 images, 3 wraps to 0.
                currentItem = (currentItem + 1) % imageViews.size();
                // The worker thread cannot touch views, so it only posts an empty message and
                // handler applies currentItem on the UI thread.
                handler.obtainMessage().sendToTarget(); // 通过Handler切换图片
            }
        }

    }


    /**
     * Runs on the main thread for every doctor response. what is 1 for data, 2 for a network
     * failure, 3 for a total of zero, 1002 for a service error and 2001 for a session code. Any
     * other value, such as 0 left by a failed parse, falls to default.
     */
    public Handler handleRegDoctor = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The adapter is refreshed for every code, because onSuccess empties obj_RegDoctor on
            // each branch. An error response therefore also clears the strip.
            doctor_adapter.notifyDataSetChanged();
            // Clearing the flag here, before the switch, re-enables 换一组 whatever the outcome.
            isDoctorRefresh=false;

            switch (msg.what) {
                case 1:
                    // Even with what = 1, the error layout stays up if parsing added nothing.
                    if (obj_RegDoctor.size() != 0) {
                        mErrorLayoutDoctor.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    break;
                case 2://数据请求出错
                    mErrorLayoutDoctor.setErrorType(EmptyLayout.NETWORK_ERROR);

                    break;
                case 3:// 根据请求参数，查询无数据
                    mErrorLayoutDoctor.setErrorType(EmptyLayout.NODATA);
                    break;
                case 1002:
                    Toast.makeText(IndexActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;

                // Util.LogoutListener is handed this activity to deal with the expired-session
                // code.
                case 2001:
                    Util.LogoutListener(IndexActivity.this);
                    break;

                // A doctor response whose parse hit a non-JSONException error arrives with what 0
                // and ends here. Only the list refresh and flag reset above take effect.
                default:
                    break;
            }

        }
    };

    /**
     * Mirrors handleRegDoctor for the team strip, with the same what codes but no request flag to
     * reset.
     */
    public Handler handleTeam = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            team_adapter.notifyDataSetChanged();
            switch (msg.what) {
                case 1:
                    if (obj_Team.size() != 0) {
                        mErrorLayoutTeam.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    break;
                case 2://数据请求出错
                    mErrorLayoutTeam.setErrorType(EmptyLayout.NETWORK_ERROR);

                    break;
                case 3:// 根据请求参数，查询无数据
                    mErrorLayoutTeam.setErrorType(EmptyLayout.NODATA);
                    break;
                case 1002:
                    Toast.makeText(IndexActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;

                case 2001:
                    Util.LogoutListener(IndexActivity.this);
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * 推荐医生列表信息
     */
    private void subRegDoctor(RegDoctor r) {
        // The flag is set before the request goes out, so a tap during the wait is ignored until
        // handleRegDoctor runs.
        isDoctorRefresh=true;
        // The request JSON is built from the service code and the page fields set on r.
        String json = JsonTool.complexMap2JsonM9ByRequest("SG0007", r);
        NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
                new HttpAsyncJsonCallBackByResponse() {
                    @Override
                    public void onSuccess(String retjson, BaseResponse baseResponse) {

                        // The list is emptied before the ret code is checked. Every reply, error
                        // codes included, therefore replaces what the strip showed.
                        obj_RegDoctor.clear();

                        Message msg = handleRegDoctor.obtainMessage();
                        msg.obj = baseResponse;
                        // Codes 2001 and 1001 map to what 2001 (logout handling), and 9995 and
                        // 1002 map to what 1002 (service-error toast). Any other code is treated
                        // as data to parse.
                        if (baseResponse.getRet_code().equals("2001") || baseResponse.getRet_code().equals("1001")) {
                            msg.what = 2001;
                            handleRegDoctor.sendMessage(msg);
                        } else if (baseResponse.getRet_code().equals("9995") || baseResponse.getRet_code().equals("1002")) {
                            msg.what = 1002;
                            handleRegDoctor.sendMessage(msg);
                        } else {
                            JSONObject json = JsonTool.getResponseJson(retjson);
                            // The value is turned into a string before parsing, so a numeric or a
                            // string total_count gives the same int.
                            total_count_d = Integer.parseInt("" + json.get("total_count"));
                            // A total of zero is reported as NODATA before the doctors object is
                            // read at all.
                            if (total_count_d == 0) {
                                msg.what = 3;
                                handleRegDoctor.sendMessage(msg);
                                // the message is now queued and must not be sent a second time
                                return;
                            }
                            // The doctors wrapper holds a doctor field. When this parse gives
                            // null, nothing is added and what stays at its default of 0.
                            json = JSON.parseObject("" + json.get("doctors"));
                            if (json != null) {
                                try {
                                    // The doctor field can be an array or a single object. The
                                    // array parse is tried first.
                                    JSONArray json2 = JSON.parseArray("" + json.get("doctor"));
                                    regDoctorResponses = JSON.parseArray(json2
                                                    .toJSONString(),
                                            RegDoctorResponse.class);
                                    msg.what = 1;
                                    obj_RegDoctor.addAll(regDoctorResponses);

                                } catch (JSONException e) {
                                    // When the array parse throws JSONException, the field is read
                                    // as one object and added as a single doctor, still reported
                                    // as what = 1.
                                    RegDoctorResponse rd = JSON.parseObject(JSON.parseObject("" + json.get("doctor")).toJSONString(), RegDoctorResponse.class);
                                    obj_RegDoctor.add(rd);
                                    msg.what = 1;
                                } catch (Exception e) {
                                    // Other parse errors are logged and what is left unset, so the
                                    // handler takes the default branch with an empty list.
                                    Log.e(TAG, "解析json失败", e);

                                }

                            }

                            // A single send here covers the array, single-object and failed-parse
                            // outcomes.
                            handleRegDoctor.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFailure() {
                        // A transport failure sends only what = 2, so the list keeps its contents
                        // and the error layout shows the network error.
                        handleRegDoctor.sendEmptyMessage(2);
                    }
                });

    }

    /**
     * 团队列表信息
     */
    private void subTeam(Team t) {
        String json = JsonTool.complexMap2JsonM9ByRequest("QY0001", t);
        NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
                new HttpAsyncJsonCallBackByResponse() {
                    @Override
                    public void onSuccess(String retjson, BaseResponse baseResponse) {
                        // The raw team response is appended to response/response.log under the
                        // app's files directory before any parsing.
                        writeLog(retjson, getFilesDir()
                                .getPath()
                                + "/response/");

                        // As in subRegDoctor, the team list is cleared first, so every reply
                        // replaces the strip's contents.
                        obj_Team.clear();

                        Message msg = handleTeam.obtainMessage();
                        msg.obj = baseResponse;
                        // Uses the same ret-code mapping as the doctor request: 2001 or 1001 leads
                        // to logout handling, and 9995 or 1002 to the service-error toast.
                        if (baseResponse.getRet_code().equals("2001") || baseResponse.getRet_code().equals("1001")) {
                            msg.what = 2001;
                            handleTeam.sendMessage(msg);
                        } else if (baseResponse.getRet_code().equals("9995") || baseResponse.getRet_code().equals("1002")) {
                            msg.what = 1002;
                            handleTeam.sendMessage(msg);
                        } else {
                            JSONObject json = JsonTool.getResponseJson(retjson);
                            // Unlike the doctor list, a missing "teams" key is reported as what =
                            // 3. The total is kept for 换一组, as for the doctors.
                            total_count_t = Integer.parseInt("" + json.get("total_count"));
                            json = JSON.parseObject("" + json.get("teams"));
                            if (json != null) {

                                try {
                                    // team can be an array or a single object. The array parse is
                                    // tried first, and JSONException falls back to a single
                                    // object.
                                    JSONArray json2 = JSON.parseArray("" + json.get("team"));
                                    teamResponses = JSON.parseArray(json2
                                                    .toJSONString(),
                                            TeamResponse.class);
                                    msg.what = 1;
                                    obj_Team.addAll(teamResponses);

                                } catch (JSONException e) {
                                    TeamResponse rd = JSON.parseObject(JSON.parseObject("" + json.get("team")).toJSONString(), TeamResponse.class);
                                    obj_Team.add(rd);
                                    msg.what = 1;
                                } catch (Exception e) {
                                    // Other errors are logged and what stays 0, which handleTeam's
                                    // default branch ignores apart from refreshing the empty list.
                                    Log.e(TAG, "解析json失败", e);

                                }
                            } else {
                                msg.what = 3;
                            }

                            // A single send covers data, a single object, a missing teams wrapper
                            // (what = 3) and a failed parse.
                            handleTeam.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFailure() {
                        handleTeam.sendEmptyMessage(2);
                    }
                });

    }


    /**
     * Builds the page-1, six-item doctor request used by the first load and by the error-layout
     * retry.
     */
    private RegDoctor getTestDataRegDoctor() {
        RegDoctor r = new RegDoctor();
        r.setPage_index("1");
        r.setPage_size("6");
        return r;
    }

    public void writeLog(String log, String name) {
        String time = new Date().toString().replace(" ", "");
        // The caller passes a directory path ending in a slash, so the file is name plus
        // response.log. From subTeam that gives response/response.log under the files directory.
        String filename = name + "response" + ".log";

        File file = new File(filename);
        // 如果文件夹不存在，则创建文件夹
        if (!file.getParentFile().exists()) {
            // Creates the directory and any missing parents on the first write.
            file.getParentFile().mkdirs();
        }
        try {
            Log.d("TAG", "写入到SD卡里面");

            // createNewFile does nothing if the file exists, and the FileWriter opened with true
            // appends, so each response adds one line to the log.
            file.createNewFile();
            FileWriter fw = new FileWriter(file, true);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(log);
            bw.newLine();
            // Closing the BufferedWriter flushes the text to the file.
            bw.close();
            fw.close();
        } catch (IOException e) {
            // A failed write is printed and swallowed, so the caller's parsing goes on either way.
            e.printStackTrace();
        }
    }

}
