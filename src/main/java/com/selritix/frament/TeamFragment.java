/*
 * Shows a paged list of teams, ten rows per page, fetched with the request code "QY0001", and
 * opens a team detail screen when a row is tapped. It follows the same flow as the doctor list:
 * the first page loads on creation, search restarts from page 1 with a name filter, and stopping a
 * scroll at the bottom loads the next page. Replies reach handleTeam as Messages. There is no
 * sequence number here, so every reply is applied. isFinish only records whether the footer has
 * been removed. A transport failure posts what = 2, and a reply with an empty current page while
 * rows already exist posts nothing.
 */
package com.selritix.frament;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selritix.Common.HttpAsyncJsonCallBackByResponse;
import com.selritix.Common.NetUtil;
import com.selritix.Entity.BaseResponse;
import com.selritix.Entity.RegHospitalResponse;
import com.selritix.Entity.Team;
import com.selritix.Entity.TeamResponse;
import com.selritix.KT_Activity.TeamIntroductionActivity;
import com.selritix.activity.R;
import com.selritix.adapter.TeamListAdapter;
import com.selritix.tools.JsonTool;
import com.selritix.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Name: TeamFragment
 * Description: 按条件查询团队
 */
public class TeamFragment extends Fragment implements AbsListView.OnScrollListener {
    private static final String TAG = TeamFragment.class.getSimpleName();
    private List<TeamResponse> teams = new ArrayList<>();
    /**
     * Holds the rows parsed from the latest reply and is passed to the handler as msg.obj; it is
     * cleared at the start of each reply.
     */
    private List<TeamResponse> teamResponses = new ArrayList<>();
    private List<RegHospitalResponse> regHospitalResponses = new ArrayList<>();
    private TeamListAdapter teamListAdapter;
    private int lastItem;
    private Context mContext;
    PullToRefreshListView mPullToRefreshListView;
    protected EmptyLayout mErrorLayout;
    private ListView actualListView;
    private LinearLayout mFooterView;
    private String mSearch;
    protected int mStoreEmptyState = -1;
    private boolean sendMsgBySearchFlag = false; // 搜索时置为true，收到结果时先清空以前的数据
    private Team mTeam = new Team();
    /**
     * True only after setFooterViewFinished has removed the footer; search and retry check it to
     * add the footer back before loading page 1.
     */
    private boolean isFinish = false;
    public Handler handleTeam = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (sendMsgBySearchFlag) { // 如果是search 触发的调用，则先清空以前的数据，有无结果都清空
                teams.clear();
                teamListAdapter.notifyDataSetChanged();
            }
            switch (msg.what) {
                case 1:
                    int objSize = teams.size();
                    List<TeamResponse> teamResponses = (List<TeamResponse>) msg.obj;
                    teams.addAll(teamResponses);
                    // If the merged list is still empty, neither the adapter nor the error layout
                    // is changed.
                    if (teams.size() > 0) {
                        // Same rule as the doctor list: 10 + 7 = 17 is not a multiple of 10, so
                        // paging ends, and a page that adds nothing also ends it.
                        if (teams.size() % 10 != 0 || objSize == teams.size())
                            setFooterViewFinished();
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        teamListAdapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);// 其他提示信息
                    break;
                case 3:
                    // what = 3 is sent only when total_count is "0", or when the reply cannot be
                    // read and no rows exist, so the empty-state layout is shown.
                    mErrorLayout.setErrorType(EmptyLayout.NODATA);// 无数据提示信息
                    break;
            }
            if (sendMsgBySearchFlag) sendMsgBySearchFlag = false;
        }
    };

    public  View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate( R.layout.team_list_search, container, false);
        mErrorLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                subTeam(new Team());
            }
        });
        mContext = getActivity();
        mPullToRefreshListView = (PullToRefreshListView) view.findViewById( R.id.listView);
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED); // 禁止手动下拉
        actualListView = mPullToRefreshListView.getRefreshableView();
        teamListAdapter = new TeamListAdapter(mContext, R.layout.team_list_item, teams);
        actualListView.setAdapter(teamListAdapter);// 设置adapter
        actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (position - 1 >= teams.size()) return;
                Intent doctorIntroductionIntent = new Intent(mContext,
                        TeamIntroductionActivity.class);
                String team_id = String.valueOf(teams
                        .get(position - 1).getTeam_id());
                // The detail screen receives the team id under the key "TDID".
                doctorIntroductionIntent.putExtra("TDID", team_id);
                startActivity(doctorIntroductionIntent);
            }
        });
        actualListView.setOnScrollListener(this);
        mErrorLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                mTeam.setPage_index("" + 1);
                mTeam.setTeam_name(mSearch);
                sendMsgBySearchFlag = true;
                if(isFinish){ // 已完成时footer已被移除，需重新添加
                    actualListView.addFooterView(mFooterView);
                    isFinish = false;
                }
                subTeam(mTeam);
            }
        });
        mFooterView = (LinearLayout) inflater.inflate( R.layout.list_cell_footer, null);
        // The footer is added before the first load so that it can show the loading state for the
        // next page.
        actualListView.addFooterView(mFooterView);
        mTeam.setPage_index("" + 1);
        mTeam.setPage_size("" + 10); // 每页显示的接口数
        // The first load does not set sendMsgBySearchFlag, so the handler appends rows instead of
        // clearing them.
        subTeam(mTeam);
        return view;
    }

    /**
     * 按名称搜索团队
     * @param search
     */
    public  void search(String search) {
        this.mSearch = search;
        // Resets to page 1 and sets the page size again; the team name filters the query.
        mTeam.setPage_index("" + 1);
        mTeam.setPage_size("" + 10); // 每页显示的接口数
        mTeam.setTeam_name(search);
        sendMsgBySearchFlag = true;
        if(isFinish){ // 已完成时footer已被移除，需重新添加
            actualListView.addFooterView(mFooterView);
            isFinish = false;
        }
        subTeam(mTeam);
    }

    /**
     * 获取团队数据
     * @param team
     */
    private  void subTeam(Team team) {
        String json = JsonTool.complexMap2JsonM9ByRequest("QY0001", team);
        // http请求(异步线程里，请求成功之后再切换主线程改界面)
        NetUtil.SoapWsProcessRunnableByJsonByResponse(json, new HttpAsyncJsonCallBackByResponse() {
            @Override
            public void onSuccess(String retjson, BaseResponse baseResponse) {
                teamResponses.clear();
                // obtainMessage takes a Message from the pool that is already aimed at handleTeam.
                Message msg = handleTeam.obtainMessage();
                msg.what = 1;
                JSONObject json = JsonTool.getResponseJson(retjson);

                // Example: total_count "0" gives what = 3. A reply that cannot be read while no
                // rows exist also gives what = 3. An unreadable reply while rows exist falls
                // through and sends nothing.
                if ((json == null && teams.size() == 0) || (json != null && "0".equals(json.get("total_count") + ""))) { // total_count 后台返回的总数, current_count 当前页的条数
                    msg.what = 3;
                    handleTeam.sendMessage(msg);
                    return;
                } else if (teams.size() <= 0 || json != null && !"0".equals(json.get("current_count") + "")) { // 已有数据且当前页为空时不再发送消息
                    try {
                        if (!"0".equals(json.get("current_count") + "")) {
                            json = JSON.parseObject(json.get("teams") + ""); // 获取工作室列表
                            JSONArray teamArray = JSON.parseArray(json.get("team") + "");
                            teamResponses = JSON.parseArray(teamArray.toJSONString(), TeamResponse.class);
                            msg.obj = teamResponses;
                        }
                    } catch (JSONException e) { // 后台返回转json 异常
                        // When "team" is a single object instead of an array, parseArray throws,
                        // and the object is parsed as one record and added to the list.
                        TeamResponse teamResponse = JSON.parseObject(JSON.parseObject(json.get("team") + "").toJSONString(), TeamResponse.class);   // 别乱，这个是个单独对象，不是集合
                        teamResponses.add(teamResponse);
                        msg.obj = teamResponses;
                    } catch (Exception e) {
                        // Any other parse failure reports what = 2, which shows the network error
                        // layout.
                        msg.what = 2;
                    }
                    handleTeam.sendMessage(msg);
                }
            }

            @Override
            public void onFailure() {
                // A request that fails to complete shows the network error layout as well.
                handleTeam.sendEmptyMessage(2);
            }
        });
    }



    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (teamListAdapter == null || teamListAdapter.getCount() == 0) return;
        // A count that is not divisible by 10 means the last page was partial, so the footer is
        // removed.
        if (teamListAdapter.getCount() % 10 != 0) setFooterViewFinished();
            // 如果lastItem == adapter的count（添加了底部加载更多之后总体数据）， 说明排除底部剩余的数量正好能被每页大小整除，有意义加载
        else if (lastItem == teamListAdapter.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // There is no pending-request check here, so each idle stop at the bottom raises
            // page_index by one and sends a request.
            mTeam.setPage_index("" + (Integer.parseInt(mTeam.getPage_index()) + 1));
            subTeam(mTeam);
            setFooterViewLoading();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with the first visible item at 5 and 8 items visible, lastItem is 10, which
        // equals a 10-row adapter count and allows the next page to load.
        lastItem = firstVisibleItem + visibleItemCount - 3;  // 减3个添加前footer
    }

    /**
     * 加载中
     * @param loadMsg
     */
    public void setFooterViewLoading(String loadMsg) {
        ProgressBar progress = (ProgressBar) mFooterView .findViewById(R.id.progressbar);
        TextView text = (TextView) mFooterView.findViewById(R.id.text);
        mFooterView.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
        text.setVisibility(View.VISIBLE);
        // An empty message falls back to the default loading text.
        if ("".equals(loadMsg))text.setText("加载中");
        else text.setText(loadMsg);
    }


    /**
     *  加载中...
     */
    public void setFooterViewLoading() {
        setFooterViewLoading("");
    }

    /**
     *  全部加载完成后,去掉viewFooter
     */
    public void setFooterViewFinished() {
        // Marks the footer as removed so that search and retry know to add it back.
        isFinish = true;
        actualListView.removeFooterView(mFooterView);
    }
}
