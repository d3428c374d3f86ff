/*
 * Shows a paged list of medicine categories fetched from a web service, and opens a category's
 * medicine list when a row is tapped. Each request goes through sub, whose callback sorts the
 * reply into a numbered Message. The Handler then updates the shared obj list, the footer and the
 * EmptyLayout. One MedicineType object carries the page index, page size and search text for every
 * request: getTestDataMedicine resets it for a fresh load, and scrolling to the footer advances
 * it. sendMsgBySearchFlag marks a fresh load so that the next handled message clears old rows
 * first, and mLoadingMore blocks a second page request until a reply has been handled.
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
import com.selritix.Entity.MedicineType;
import com.selritix.Entity.MedicineTypeResponse;
import com.selritix.activity.R;
import com.selritix.adapter.MedicineTypeAdapter;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;
import com.selritix.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class MedicineTypeActivity extends BaseActivity implements AbsListView.OnScrollListener
{
    private LinearLayout head_back;
    private EditText search_edt = null;
    private TextView search_txt = null;
    private ListView medicine_type_lv;

    /**
     * Rows parsed from the latest reply; the network callback refills it and hands it to the
     * handler as msg.obj.
     */
    private List<MedicineTypeResponse> medicinetypes = new ArrayList<MedicineTypeResponse>();
    /**
     * Rows the adapter shows; the handler adds to it page by page and clears it on a fresh load.
     */
    private List<MedicineTypeResponse> obj = new ArrayList<MedicineTypeResponse>();

    private MedicineTypeAdapter medicineTypeAdapter;
    /**
     * Search text copied from the edit box on a search click; sub writes it into every request,
     * and it is null until the first search.
     */
    private String ypflmc = null;

    protected EmptyLayout mErrorLayout;
    /**
     * Set before a fresh request; the next handled message clears obj, restores the footer and
     * resets this flag.
     */
    private boolean sendMsgBySearchFlag = false;
    /**
     * Request object shared by fresh loads and page requests, so the page index and search text
     * carry over between calls.
     */
    private MedicineType mMedicines = new MedicineType();

    /**
     * Position of the last visible row, footer included, kept current by onScroll.
     */
    private int lastItem;
    /**
     * True from a page request until its reply has been handled; it stops duplicate page requests.
     */
    private boolean mLoadingMore = false;
    private LinearLayout mFooterView;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medicine_type);

        mContext = this;

        mPageName = "MedicineTypeActivity";

        head_back = (LinearLayout) findViewById(R.id.head_back);
        head_back.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

        search_edt = (EditText)findViewById(R.id.disease_edt);
        search_txt = (TextView)findViewById(R.id.disease_sea);
        search_txt.setOnClickListener(new OnClickListenerImpl());

        medicine_type_lv = (ListView) findViewById(R.id.medicine_type_lv);
        medicine_type_lv.setOnItemClickListener(new OnItemClickListenerImpl());
        medicine_type_lv.setOnScrollListener(this);

        // Inflated once; it is removed when paging ends and added back on a fresh load.
        mFooterView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.list_cell_footer, null);
        medicine_type_lv.addFooterView(mFooterView);

        mErrorLayout = (EmptyLayout) findViewById(R.id.error_layout);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Loading is shown before each fresh request; the handler later replaces it with
                // HIDE_LAYOUT, NETWORK_ERROR or NODATA.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                sendMsgBySearchFlag = true;
                sub(getTestDataMedicine());
            }
        });
        // The adapter wraps obj itself, so calling notifyDataSetChanged after changing obj is
        // enough to redraw.
        medicineTypeAdapter = new MedicineTypeAdapter(this, R.layout.common_item, obj);

        medicine_type_lv.setAdapter(medicineTypeAdapter);

        // First load is page 1 of size 20 with no search text.
        sub(getTestDataMedicine());
    }

    private class OnClickListenerImpl implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            sendMsgBySearchFlag = true;
            // The text stays in ypflmc and is also sent with later page requests; an empty box
            // sends an empty string.
            ypflmc = search_edt.getText().toString();
            sub(getTestDataMedicine());
        }
    }

    private class OnItemClickListenerImpl implements AdapterView.OnItemClickListener
    {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
        {
            Intent intent = new Intent(MedicineTypeActivity.this, MedicineTypeListActivity.class);
            // A position at or past obj.size() is the footer row, so tapping it does nothing.
            if (position >= obj.size()) return;
            // The category's YPFLBH goes to MedicineTypeListActivity, which sends it as the
            // category of its own query.
            String ypbh = obj.get(position).getYPFLBH();
            try
            {
                intent.putExtra("YPFLBH", ypbh);
                startActivity(intent);
            }
            catch(Exception e)
            {
                
            }
        }
    }

    /**
     * Sends the query and turns the reply into a handler message; the list is only changed on the
     * handler's thread.
     */
    private void sub(MedicineType medicine)
    {
        medicine.setYPFLMC(ypflmc);
        // Builds the request JSON from the code string "HI2003" and the request object's page and
        // search fields.
        String json = JsonTool.complexMap2JsonM9("HI2003", medicine);

        NetUtil.SoapWsProcessRunnableByJsonByResponse(json, new HttpAsyncJsonCallBackByResponse()
        {
            @Override
            public void onSuccess(String retjson, BaseResponse baseResponse)
            {
                // On a fresh load the rows of an earlier reply are dropped before the new ones are
                // parsed.
                if (sendMsgBySearchFlag)
                {
                    medicinetypes.clear();
                }

                // what starts at 1, meaning rows were parsed; the branches below overwrite it for
                // every other outcome.
                Message msg = handler.obtainMessage();
                msg.what = 1;
                msg.obj = baseResponse;
                // Codes 2001 and 1001 lead to logout through message 2001, and 9995 and 1002 to a
                // service error toast through 1002; any other code is parsed as data.
                if(baseResponse.getRet_code().equals("2001") || baseResponse.getRet_code().equals("1001") ){
                    msg.what = 2001;
                    handler.sendMessage(msg);
                } else if(baseResponse.getRet_code().equals("9995") || baseResponse.getRet_code().equals("1002")){
                    msg.what = 1002;
                    handler.sendMessage(msg);
                }else{
                    // Appending "" to PCOUNT turns a number or a string into text, so both 0 and
                    // "0" count as an empty page and send message 3.
                    JSONObject json = JSON.parseObject(JsonTool.getResponseJson(retjson).getString("MEDICINE_TYPE_LIST"));
                    if("0".equals( json.get("PCOUNT") + ""))
                    {
                        msg.what = 3;
                        handler.sendMessage(msg);
                    }
                    else
                    {

                        try {
                            // MEDICINE_TYPE is read as text and parsed as an array; a
                            // JSONException here falls through to the single-object branch below.
                            JSONArray json2 = JSON.parseArray(json.get("MEDICINE_TYPE") + "");
                            medicinetypes = JSON.parseArray(json2.toJSONString(), MedicineTypeResponse.class);
                            msg.obj = medicinetypes;
                        }catch (JSONException e)
                        {
                            // a single entry comes as an object instead of an array
                            MedicineTypeResponse ar  = JSON.parseObject( JSON.parseObject( json.get("MEDICINE_TYPE") + "").toJSONString(), MedicineTypeResponse.class);
                            medicinetypes.clear();
                            medicinetypes.add(ar);
                            msg.obj = medicinetypes;
                        }catch (Exception e){
                            // On any other parse failure msg.obj is still baseResponse, so the
                            // handler can show its ret_info.
                            msg.what = 2;
                        }
                        handler.sendMessage(msg);
                    }
                }
            }

            @Override
            public void onFailure()
            {
                // Network failure sends message 0, which rolls the page index back if a page
                // request was open.
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Built without a Looper argument, so it runs on the thread that creates the activity, where
     * obj and the views are changed. Each message first settles a pending fresh load and then
     * switches on what.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            // Clearing obj here rather than at request time keeps the old rows visible until the
            // new reply arrives.
            if (sendMsgBySearchFlag)
            {
                sendMsgBySearchFlag = false;
                obj.clear();
                // The footer may have been removed when an earlier result ended paging; adding it
                // back lets the new result page again.
                if (medicine_type_lv.getFooterViewsCount() == 0)
                {
                    medicine_type_lv.addFooterView(mFooterView);
                }
                medicineTypeAdapter.notifyDataSetChanged();
            }

            switch (msg.what)
            {
                case 1:
                    List<MedicineTypeResponse> responsesList = ((List<MedicineTypeResponse>) msg.obj);
                    obj.addAll(responsesList);
                    if((obj.size() > 0))
                    {
                        // For example, 20 rows keep the footer for another page, while 35 rows
                        // remove it.
                        if(obj.size()%20 != 0)
                        {
                            setFooterViewFinished();
                        }
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        medicineTypeAdapter.notifyDataSetChanged();
                    }
                    break;
                case 2:

                    mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    BaseResponse baseResponse  = (BaseResponse)msg.obj;
                    Toast.makeText(MedicineTypeActivity.this, baseResponse.getRet_info().toString() +"", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    // An empty page after rows are shown only ends paging; an empty fresh load
                    // shows NODATA.
                    if (mLoadingMore && !obj.isEmpty())
                    {
                        setFooterViewFinished();
                    }
                    else
                    {
                        mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    }
                    break;

                case 1002:
                    Toast.makeText(MedicineTypeActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(MedicineTypeActivity.this);
                    break;
                case 0:
                    if (mLoadingMore)
                    {
                        // Undoes the increment made in onScrollStateChanged, for example "3" back
                        // to "2", so the next scroll asks for the same page; the footer then shows
                        // service_error instead of the spinner.
                        mMedicines.setPINDEX((Integer.parseInt(mMedicines.getPINDEX()) - 1) + "");
                        mFooterView.findViewById(R.id.progressbar).setVisibility(View.GONE);
                        ((TextView) mFooterView.findViewById(R.id.text)).setText(R.string.service_error);
                    }
                    else
                    {
                        mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }
                    break;
                default:
                    break;
            }
            // Cleared after every message, whatever its type, which allows the next page request.
            mLoadingMore = false;
        }

    };


    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState)
    {
        if(medicineTypeAdapter!=null && medicineTypeAdapter.getCount()!=0)
        {
            Log.e("getCount()%10",String.valueOf(medicineTypeAdapter.getCount()%10));
            // A row count that is not a multiple of the page size 20 is taken as the end of the data, so the
            // footer is removed instead of loading more. For example, 25 rows ends paging and 20
            // rows allows another page.
            if(medicineTypeAdapter.getCount()%20 != 0){
                setFooterViewFinished();
            }else {
                if(lastItem == medicineTypeAdapter.getCount() && scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !mLoadingMore)
                {
                    mLoadingMore = true;
                    // Moves the shared request object to the next page; for example, PINDEX "1"
                    // becomes "2". The YPFLMC set in sub stays on the same object, so later pages
                    // keep the current search text.
                    mMedicines.setPINDEX(((Integer.parseInt(mMedicines.getPINDEX()) + 1) + "") );
                    sub(mMedicines);
                    setFooterViewLoading();
                }
            }

        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        Log.e("lastItem",String.valueOf(lastItem));
        Log.e("firstVisibleItem",String.valueOf(firstVisibleItem));
        Log.e("visibleItemCount",String.valueOf(visibleItemCount));
        // For example, firstVisibleItem 12 with 9 rows visible gives 20, the footer's position
        // below 20 rows, which onScrollStateChanged compares with the adapter count.
        lastItem = firstVisibleItem + visibleItemCount - 1;
    }

    /**
     * Shows the footer's spinner and text; an empty message gives the built-in loading text.
     */
    public void setFooterViewLoading(String loadMsg) {
            ProgressBar progress = (ProgressBar) mFooterView.findViewById(R.id.progressbar);
            TextView text = (TextView) mFooterView.findViewById(R.id.text);
            mFooterView.setVisibility(View.VISIBLE);
            progress.setVisibility(View.VISIBLE);
            text.setVisibility(View.VISIBLE);
            if ("".equals(loadMsg)) {
                text.setText("加载中");
            } else {
                text.setText(loadMsg);
            }
    }

    public void setFooterViewFinished() {

        // The footer stays inflated after removal, so the handler can add it back on a fresh load.
        medicine_type_lv.removeFooterView(mFooterView);
    }
    public void setFooterViewLoading() {
        setFooterViewLoading("");
    }
    /**
     * Resets the shared request to page "1" and size "20" and returns that same object, so a fresh
     * load starts at the first page while the search text set in sub is kept.
     */
    private MedicineType getTestDataMedicine() {
        mMedicines.setPINDEX("1");
        mMedicines.setPSIZE("20");
        return mMedicines;
    }
}
