/*
 * Lists departments page by page from the "HI1004" service, optionally filtered by the text typed
 * into the search box, and opens a department's disease list when a row is tapped. Every request
 * goes through sub, which fills the shared mDiseaseOff and sends it. The reply callback turns the
 * return code or the parsed DEPT rows into a Message code for the handler. The handler is created
 * with the activity on the main thread; it appends rows to obj, the list behind the adapter, and
 * switches the EmptyLayout and footer to match. A search or retry restarts at page one and sets
 * sendMsgBySearchFlag so old rows are dropped first, while scrolling onto the footer fetches and
 * appends the next page.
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
import com.selritix.Entity.DiseaseOffice;
import com.selritix.Entity.DiseaseOfficeResponse;
import com.selritix.activity.R;
import com.selritix.adapter.DiseaseOffAdapter;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;
import com.selritix.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识库科室
 */
public class DiseaseOffActivity extends BaseActivity implements AbsListView.OnScrollListener {
    private LinearLayout head_back;
    private TextView head_title;
    private TextView tv_back;
    private DiseaseOffAdapter diseaseOfficeAdapter;
    // 疾病科室内容
    private ListView disease_off_lv;
    private TextView disease_off_sea;
    private EditText disease_off_edt;
    /**
     * Rows parsed from the latest reply; the callback rebuilds it and passes it as msg.obj, and
     * the handler copies it into obj with addAll.
     */
    private List<DiseaseOfficeResponse> diseases = new ArrayList<DiseaseOfficeResponse>();
    
    /**
     * Position of the last visible list item, footer included, kept by onScroll and compared with
     * the adapter count to detect the end of the list.
     */
    private int lastItem;

    // True while a page load is in flight. The handler clears it when the reply arrives.
    private boolean mLoadingMore = false;
    
    // 前端显示错误提示界面
    protected EmptyLayout mErrorLayout;

    /**
     * Footer row with a progress bar and text; it is removed once paging ends and added back by
     * the handler when a new search starts.
     */
    private LinearLayout mFooterView;
    
    /**
     * Search text sent as KSMC; null until the search button is first pressed, and kept for
     * retries and later pages.
     */
    private String ksmc = null;
    
    // 数据源
    private List<DiseaseOfficeResponse> obj = new ArrayList<>();
    
    /**
     * Set by search and retry before sub, so the next reply first clears obj and restores the
     * footer; the handler resets it.
     */
    private boolean sendMsgBySearchFlag = false;
    
    /**
     * One request object reused for every call: a fresh load resets its page fields, and paging
     * increments its PINDEX in place.
     */
    private DiseaseOffice mDiseaseOff = new DiseaseOffice();
    
    /*
     * 消息发送机制
     */
    @SuppressWarnings("unchecked")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Cleared for every reply code, so a failed page load does not block the next
            // scroll-triggered one.
            mLoadingMore = false;
            if(sendMsgBySearchFlag){ // 根据条件搜索
                sendMsgBySearchFlag = false;
                // Runs before the switch, so even an error reply after a search leaves the list
                // empty.
                obj.clear();
                diseaseOfficeAdapter.notifyDataSetChanged();
                // An earlier short page may have removed the footer; it is put back so the new
                // result set can page again.
                if (disease_off_lv.getFooterViewsCount() == 0) {
                    disease_off_lv.addFooterView(mFooterView);
                }
            }
            // Codes come from sub: 1 rows, 2 parse failure, 3 zero count, 4 network failure, 2001
            // for the codes that log out, 1002 for service error codes.
            switch (msg.what) {
            case 4:
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                break;
            case 3:
                // A page past the last one, after rows are shown, only ends paging.
                if (!obj.isEmpty()) {
                    setFooterViewFinished();
                    break;
                }
            	// With no rows shown, a zero count shows the no-data state.
            	mErrorLayout.setErrorType(EmptyLayout.NODATA);
                break;
            case 1:
                List<DiseaseOfficeResponse> responsesList = (List<DiseaseOfficeResponse>) msg.obj;
                obj.addAll(responsesList);
                // An empty row list on an empty obj changes nothing here, so the layout keeps its
                // previous state.
                if (obj.size() > 0) {
                    // A total that is not a multiple of the page size 20 means the last page was
                    // short: 20 rows then 7 give 27, and 27 % 20 = 7, so the footer goes. A total
                    // of exactly 40 keeps it, and a following zero-count page removes it in case
                    // 3.
                    if (obj.size() % 20 != 0) {
                        setFooterViewFinished();
                    }
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    diseaseOfficeAdapter.notifyDataSetChanged();
                }
                break;
                case  2001:
                	// Reached for return codes 2001 and 1001.
                	Util.LogoutListener(DiseaseOffActivity.this);
                	break;
                case 2:
                    mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    Toast.makeText(
                			DiseaseOffActivity.this,
                            baseResponse.getRet_info().toString(), Toast.LENGTH_SHORT)
                            .show();
                    break;
                case   1002 : 
                    // Reached for return codes 9995 and 1002; only a toast is shown and the error
                    // layout keeps its state.
                    Toast.makeText(DiseaseOffActivity.this,R.string.service_error,Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disease_office);
        mContext=this;
        mPageName="DiseaseOffActivity";
        head_back = (LinearLayout) findViewById(R.id.head_back);
        head_title = (TextView) findViewById(R.id.head_title);
        tv_back = (TextView) findViewById(R.id.tv_back);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        
        disease_off_sea = (TextView) findViewById(R.id.disease_sea);
        disease_off_edt = (EditText) findViewById(R.id.disease_edt);
        
        disease_off_sea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The query is read only here, so retry and paging keep the last submitted text.
                ksmc = disease_off_edt.getText().toString();
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                // The reply to this page-1 request replaces the current rows instead of appending.
                sendMsgBySearchFlag = true;
                sub(getTestDataRegDiseaseOff());
            }
        });
        
        disease_off_lv = (ListView) findViewById(R.id.disease_office_lv);
        disease_off_lv.setOnItemClickListener(new OnItemClickListenerImpl());
        disease_off_lv.setOnScrollListener(this);
        
        // 初始化，添加Footerview
        mFooterView = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.list_cell_footer, null);
        // The footer sits right after the rows, so its position equals the row count, which
        // onScrollStateChanged relies on.
        disease_off_lv.addFooterView(mFooterView);
        // 前端显示加载界面
        mErrorLayout = (EmptyLayout) findViewById(R.id.error_layout);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 刷新数据
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                // Retry reloads page 1 with the current ksmc, and the reply replaces whatever rows
                // are shown.
                sendMsgBySearchFlag = true;
                sub(getTestDataRegDiseaseOff());
            }
        });
        // The adapter works on obj itself, so the handler's changes to obj appear after
        // notifyDataSetChanged.
        diseaseOfficeAdapter = new DiseaseOffAdapter(this,
                R.layout.common_item, obj);
        
        disease_off_lv.setAdapter(diseaseOfficeAdapter);
        // First load: page 1 with ksmc still null.
        sub(getTestDataRegDiseaseOff());

    }

    private void sub(DiseaseOffice diseaseOff){
        // KSMC is overwritten on every call, including page requests, so later pages keep the
        // current filter.
        diseaseOff.setKSMC(ksmc);
        
        String json = JsonTool.complexMap2JsonM9("HI1004", diseaseOff);
        NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
                new HttpAsyncJsonCallBackByResponse() {

                    @Override
                    public void onSuccess(String retjson, BaseResponse baseResponse) {

                        diseases.clear();
                        Message msg = handler.obtainMessage();
                        msg.obj=baseResponse;
                        // Return codes are checked before any body parsing; only codes other than
                        // these four reach the DEPT_LIST parsing.
                        if (baseResponse.getRet_code().equals("2001")||baseResponse.getRet_code().equals("1001")) {
                            msg.what = 2001;
                            handler.sendMessage(msg);
                        }
                        else if(baseResponse.getRet_code().equals("9995")||baseResponse.getRet_code().equals("1002")){
                            msg.what = 1002;
                            handler.sendMessage(msg);
                        }
                        else{
        					JSONObject json = JsonTool.getResponseJson(retjson);
        					json=JSON.parseObject(""+json.get("DEPT_LIST"));
        					// Concatenating with "" turns a missing key into the text "null", so
        					// only an explicit count of 0 takes the no-data path.
        					String pcount=""+json.get("PCOUNT");
        					if("0".equals(pcount)){
        						msg.what = 3;
        						handler.sendMessage(msg);
        					}
        					else{
					            try{
					            	// DEPT is first read as an array; when it holds a single
					            	// object the array parse throws JSONException, and the catch
					            	// wraps that object in a one-element list.
					            	JSONArray json2=JSON.parseArray(""+json.get("DEPT"));
					            	diseases= JSON.parseArray(json2.toJSONString(),DiseaseOfficeResponse.class);
					            	msg.what = 1;
					            	msg.obj = diseases;
					            }catch(JSONException e){
					                DiseaseOfficeResponse ar=JSON.parseObject(JSON.parseObject(""+json.get("DEPT")).toJSONString(),DiseaseOfficeResponse.class);
					                msg.what = 1;
					                diseases.clear();
					                diseases.add(ar);
					            	msg.obj = diseases;
					            }catch(Exception e){
					                // msg.obj still holds baseResponse, which case 2 casts to
					                // BaseResponse to show its ret_info.
					                msg.what = 2;
					            }
					            // One message is sent for whichever of the three outcomes above
					            // ran.
					            handler.sendMessage(msg);
        					}
                        }
                    }

                    @Override
                    public void onFailure() {
                        // A network failure becomes code 4, which shows the network error state.
                        handler.sendEmptyMessage(4);
                    }
                });

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // There is nothing to page until the adapter reports at least one row.
        if (diseaseOfficeAdapter != null && diseaseOfficeAdapter.getCount() != 0) {
            int itemsLastIndex = diseaseOfficeAdapter.getCount();

            // 显示全部数据时，最后一页不够时，最后显示数据
            if (itemsLastIndex % 10 != 0) {
                // A count not divisible by 10, such as 27 (27 % 10 = 7), ends paging; counts like
                // 20 or 40 fall through to the next-page test.
                setFooterViewFinished();
            } else if (!mLoadingMore && lastItem == diseaseOfficeAdapter.getCount()
                    && scrollState == SCROLL_STATE_IDLE) {
                // 请求加载下一页数据
                mDiseaseOff.setPINDEX("" + (Integer.parseInt(mDiseaseOff.getPINDEX())+1));
                // Set before sub so further idle scroll events cannot start a second request for
                // the same page.
                mLoadingMore = true;
                // PINDEX goes up by one from the value kept on mDiseaseOff, so "1" becomes "2".
                // sendMsgBySearchFlag stays false, so the new page is appended.
                sub(mDiseaseOff);
                // The footer shows its loading text while the next page is fetched.
                setFooterViewLoading();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        Log.e("lastItem", String.valueOf(lastItem));
        Log.e("firstVisibleItem", String.valueOf(firstVisibleItem));
        Log.e("visibleItemCount", String.valueOf(visibleItemCount));
        // Example: first visible 12 with 9 visible gives 20, which with 20 rows is the footer's
        // position, so the next idle state loads a page.
        lastItem = firstVisibleItem + visibleItemCount - 1;
    }
    public void setFooterViewLoading(String loadMsg) {
        ProgressBar progress = (ProgressBar) mFooterView
                .findViewById(R.id.progressbar);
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
        // The handler adds it back only when a reply to a search or retry arrives.
        disease_off_lv.removeFooterView(mFooterView);
    }
    private class OnItemClickListenerImpl implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            Intent intent = new Intent(DiseaseOffActivity.this, DiseaseOffListActivity.class);
            // Positions at or past obj.size() belong to the footer, so those taps do nothing.
            if (position >= obj.size()) return;
            // The tapped department's KSBH becomes the filter of the opened list.
            String ksbh = obj.get(position).getKSBH();
            try {
                intent.putExtra("KSBH", ksbh);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

 /**
  * Resets paging on the shared request object and returns it; its other fields keep their values
  * until sub sets KSMC.
  */
 private DiseaseOffice getTestDataRegDiseaseOff() {
        
        mDiseaseOff.setPINDEX("1");
        mDiseaseOff.setPSIZE("20");
        
        return mDiseaseOff;
    }
}
