/*
 * Lists diseases page by page from the "HI1001" service for the department whose KSBH came with
 * the starting intent, optionally narrowed by a disease name typed into the search box, and opens
 * a disease's detail page on tap. sub stamps KSBH and the search text onto the shared mDisease,
 * marks a load in flight and sends it; the callback reduces the reply to a Message code. The
 * handler appends parsed rows to obj, which backs the adapter, and updates the EmptyLayout and
 * footer. Search and retry restart at page one and flag the reply to replace the rows, while
 * reaching the footer at rest fetches the next page.
 */
package com.selritix.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.selritix.BaseActivity.BaseActivity;
import com.selritix.Common.HttpAsyncJsonCallBackByResponse;
import com.selritix.Common.NetUtil;
import com.selritix.Entity.BaseResponse;
import com.selritix.Entity.Disease;
import com.selritix.Entity.DiseaseResponse;
import com.selritix.activity.R;
import com.selritix.adapter.CommonDiseaseAdapter;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;
import com.selritix.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识库搜索结果列表
 * 
 */
public class DiseaseOffListActivity extends BaseActivity implements AbsListView.OnScrollListener {
    // 公用的头部控件
    private LinearLayout head_back;

    private TextView head_title;

    private TextView tv_back;

    /**
     * Adapter over obj, so rows appear after the handler changes obj and calls
     * notifyDataSetChanged.
     */
    private CommonDiseaseAdapter diseaseAdapter;

    /**
     * Department number from the intent extra KSBH, sent with every request; null if the extra is
     * absent.
     */
    private String ksbh = null;

    private ListView disease_lv = null;

    private EditText disease_offlist_edt = null;

    private TextView disease_offlist_sea = null;

    /**
     * Disease name sent as JBMC; null until search is pressed, then kept for retries and later
     * pages.
     */
    private String jbmc = null;

    // 数据源
    private List<DiseaseResponse> diseases = new ArrayList<DiseaseResponse>();
    
    /**
     * Rows on screen, shared with diseaseAdapter; only the handler clears or appends to it.
     */
    private List<DiseaseResponse> obj = new ArrayList<>();
    
    /**
     * Set by search and retry so the next reply first empties obj and restores the footer; the
     * handler resets it.
     */
    private boolean sendMsgBySearchFlag = false;

    // True while a request is in flight. The handler clears it when the response message arrives.
    private boolean isLoading = false;
    
    /**
     * Position of the last visible item, footer included, kept by onScroll for the next-page test.
     */
    private int lastItem;
    
	// 前端显示错误提示界面
 	protected EmptyLayout mErrorLayout;
 	
 	/**
 	 * Footer row with progress bar and text, removed when paging ends and re-added on a new
 	 * search.
 	 */
 	private LinearLayout mFooterView;
    
 	/**
 	 * One request object reused for all calls; first loads reset its page, paging increments
 	 * PINDEX in place.
 	 */
 	private Disease mDisease = new Disease();
 	
    /*
     * 消息发送机制
     */

    @SuppressWarnings("unchecked")
	private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            
            // Clearing happens before the switch, whatever the code, so an error after a search
            // leaves an empty list behind the error layout.
            if(sendMsgBySearchFlag){ // 根据条件搜索
                sendMsgBySearchFlag = false;
                obj.clear();
                diseaseAdapter.notifyDataSetChanged();
                // A short page earlier may have removed the footer; it is restored so the new
                // results can page.
                if (disease_lv.getFooterViewsCount() == 0) {
                    disease_lv.addFooterView(mFooterView);
                }
            }
            // Cleared after the search reset and for every code, so the next scroll can request
            // again even after a failure.
            isLoading = false;
            
            // Codes from sub: 1 rows, 2 parse failure, 3 zero count, 4 network failure, 2001 for
            // logout codes, 1002 for service error codes.
            switch (msg.what) {
            case 4:
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                break;
            case 3:
                // With rows already shown, a zero count only ends paging and keeps the list
                // visible.
                if (obj.size() > 0) {
                    setFooterViewFinished();
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    break;
                }
            	mErrorLayout.setErrorType(EmptyLayout.NODATA);
                break;
            case 1:
                // 查询完毕
                List<DiseaseResponse> responsesList = (List<DiseaseResponse>) msg.obj;
                obj.addAll(responsesList);
                if (obj.size() > 0) {
                    // A total that is not a multiple of 20 marks a short last page: 40 rows plus 3
                    // give 43, and 43 % 20 = 3, so the footer goes.
                    if (obj.size() % 20 != 0) {
                        setFooterViewFinished();
                    }
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    diseaseAdapter.notifyDataSetChanged();
                }
                break;
                case  2001:
                	// Reached for return codes 2001 and 1001.
                	Util.LogoutListener(DiseaseOffListActivity.this);
                	break;
                case 2:
                    mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    Toast.makeText(
                    		DiseaseOffListActivity.this,
                            baseResponse.getRet_info().toString(), Toast.LENGTH_SHORT)
                            .show();
                    break;
                case   1002 : 
                    // Reached for codes 9995 and 1002; only a toast is shown.
                    Toast.makeText(DiseaseOffListActivity.this,R.string.service_error,Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.knowledge_disease_list);
        mContext = this;
        mPageName = "DiseaseOffListActivity";
        head_back = (LinearLayout) findViewById(R.id.head_back);
        head_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 搜索
        disease_offlist_edt = (EditText) findViewById(R.id.disease_edt);
        disease_offlist_sea = (TextView) findViewById(R.id.disease_sea);
        disease_offlist_sea.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                sendMsgBySearchFlag = true;
                // The name is read only on this button, so retry and paging reuse the last
                // submitted text.
                jbmc = disease_offlist_edt.getText().toString(); 
                sub(getTestDataDisease());
            }
        });

        // 查询列表
        disease_lv = (ListView) super.findViewById(R.id.knowledge_disease_listview);
        disease_lv.setOnItemClickListener(new OnItemClickListenerImpl());
        disease_lv.setOnScrollListener(this);
        
        // 初始化，添加Footerview
        mFooterView = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.list_cell_footer, null);
        disease_lv.addFooterView(mFooterView);
        
        // Read before the first sub call, which puts it into the request.
        ksbh = getIntent().getStringExtra("KSBH");
       
        // 前端显示加载界面
        mErrorLayout = (EmptyLayout) findViewById(R.id.error_layout);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 刷新数据
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                // Retry keeps the current jbmc and reloads page 1, replacing the rows when the
                // reply arrives.
                sendMsgBySearchFlag = true;
                sub(getTestDataDisease());
            }
        });
        
        
        diseaseAdapter = new CommonDiseaseAdapter(
                this, R.layout.common_item, obj);
        
        disease_lv.setAdapter(diseaseAdapter);
        
        // First load: page 1 for this department with no name filter yet.
        sub(getTestDataDisease());
        
    }
    
private void sub(Disease disease) {
    // Set here, so the first load and searches also hold off scroll paging until the handler
    // clears it.
    isLoading = true;
	// Both filter fields are rewritten on every call, including page requests.
	disease.setKSBH(ksbh);
	disease.setJBMC(jbmc);
	  String json = JsonTool.complexMap2JsonM9("HI1001", disease);
		NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
                new HttpAsyncJsonCallBackByResponse() {

                    @Override
                    public void onSuccess(String retjson, BaseResponse baseResponse) {
                        
                        // 搜索查询时 obj 在 handler 中（主线程）清空后重新赋值

						diseases.clear();
                        Message msg = handler.obtainMessage();
                        msg.obj=baseResponse;
						// Return codes are checked before parsing; only codes other than these
						// four reach DISEASE_LIST.
						if (baseResponse.getRet_code().equals("2001")||baseResponse.getRet_code().equals("1001")) {
                            msg.what = 2001;
                            handler.sendMessage(msg);
                        }
                        else if(baseResponse.getRet_code().equals("9995")||baseResponse.getRet_code().equals("1002")){
                            msg.what = 1002;
                            handler.sendMessage(msg);
                        }
                        else{
                            JSONObject json=JsonTool.getResponseJson(retjson);
                            json=JSON.parseObject(""+json.get("DISEASE_LIST"));
                            // Concatenating with "" turns a missing key into "null", so only an
                            // explicit count of 0 takes the no-data path.
                            String pcount=""+json.get("PCOUNT");
                            if(!"0".equals(pcount)){
                                try{
                                    // DISEASE is read as an array first; a single object makes
                                    // this throw JSONException, and the catch wraps it in a
                                    // one-element list.
                                    JSONArray json2=JSON.parseArray(""+json.get("DISEASE"));
                                    diseases= JSON.parseArray(json2.toJSONString(),DiseaseResponse.class);
                                    msg.what = 1;
                                    msg.obj = diseases;
                                }catch(JSONException e){
                                    DiseaseResponse ar=JSON.parseObject(JSON.parseObject(""+json.get("DISEASE")).toJSONString(),DiseaseResponse.class);
                                    msg.what = 1;
                                    diseases.clear();
                                    diseases.add(ar);
                                    msg.obj = diseases;
                                }catch(Exception e){
                                    // msg.obj still holds baseResponse, which case 2 casts to
                                    // BaseResponse for its ret_info toast.
                                    msg.what = 2;
                                }
                                // One message is sent for whichever parse outcome ran.
                                handler.sendMessage(msg);                        
                            }else{
                                    msg.what=3;
                                    handler.sendMessage(msg);   
                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                        // A network failure becomes code 4, shown as the network error state.
                        handler.sendEmptyMessage(4);

                    }
                });

	}

@Override
public void onScrollStateChanged(AbsListView view, int scrollState) {
    
    // No paging until the adapter reports at least one row.
    if (diseaseAdapter != null && diseaseAdapter.getCount() != 0) {
        int itemsLastIndex = diseaseAdapter.getCount();
        // 显示全部数据时，最后一页不够时，最后显示数据
        if (itemsLastIndex % 10 != 0) {
            // A count not divisible by 10 ends paging: 35 rows gives 35 % 10 = 5; 20 or 40 rows
            // reach the next-page test.
            setFooterViewFinished();
        } else if (!isLoading && lastItem == diseaseAdapter.getCount()
                && scrollState == SCROLL_STATE_IDLE) {
            // 请求加载下一页数据
            mDisease.setPINDEX("" + (Integer.parseInt(mDisease.getPINDEX())+1));
            // PINDEX moves up in place, so "1" becomes "2"; sub keeps the current KSBH and JBMC
            // and sets isLoading.
            sub(mDisease);
            // The footer shows its loading text while the page is fetched.
            setFooterViewLoading();
        }
    }

}

// 第一个可见项、当前可见项的总数、列表项目的总数
@Override
public void onScroll(AbsListView view, int firstVisibleItem,
        int visibleItemCount, int totalItemCount) {
    Log.e("lastItem", String.valueOf(lastItem));
    Log.e("firstVisibleItem", String.valueOf(firstVisibleItem));
    Log.e("visibleItemCount", String.valueOf(visibleItemCount));
    // Example: first visible 15 with 6 visible gives 20, the footer's position when 20 rows are
    // shown, so the next idle state loads a page.
    lastItem = firstVisibleItem + visibleItemCount - 1;
}

public void setFooterViewLoading(String loadMsg) {
    ProgressBar progress = (ProgressBar) mFooterView.findViewById(R.id.progressbar);
    TextView text = (TextView) mFooterView.findViewById(R.id.text);
    mFooterView.setVisibility(View.VISIBLE);
    progress.setVisibility(View.VISIBLE);
    text.setVisibility(View.VISIBLE);
    // An empty message picks the default loading text.
    if ("".equals(loadMsg)) {
        text.setText("加载中");
    } else {
        text.setText(loadMsg);
    }
}

public void setFooterViewLoading() {
    setFooterViewLoading("");
}

public void setFooterViewFinished() {
    // The handler adds the footer back only when a search or retry reply arrives.
    disease_lv.removeFooterView(mFooterView);
}

    private class OnItemClickListenerImpl implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            Intent intent = new Intent(DiseaseOffListActivity.this, DiseaseDetailActivity.class);
            // Positions at or past obj.size() belong to the footer, so those taps do nothing.
            if (position >= obj.size()) return;
            // The tapped disease's JBBH is passed to the detail page.
            String jbbh = obj.get(position).getJBBH();
            try {
                intent.putExtra("JBBH", jbbh);
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Resets the shared request to page 1 with 20 rows and returns it; KSBH and JBMC are set
     * afterward by sub.
     */
    private Disease getTestDataDisease() {
        
        mDisease.setPINDEX("1");
        mDisease.setPSIZE("20");
        
        return mDisease;
    }
}
