/*
 * Shows the medicines of one category, named by the YPFLBH intent extra, as a paged list with a
 * search box, and opens a medicine's detail screen when a row is tapped. sub sends the query, and
 * its callback turns the reply into a numbered Message. The Handler adds rows to the shared obj
 * list and updates the footer and the EmptyLayout. One KnowledgeMedicine object carries the page
 * index, page size, category and search text: getTestDataMedicine resets it for a fresh load, and
 * onScrollStateChanged advances its page. sendMsgBySearchFlag makes the next handled message clear
 * old rows, and mLoadingMore blocks overlapping page requests.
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
import com.selritix.Entity.KnowledgeMedicine;
import com.selritix.Entity.KnowledgeMedicineResponse;
import com.selritix.activity.R;
import com.selritix.adapter.CommonMedicineAdapter;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;
import com.selritix.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class MedicineTypeListActivity extends BaseActivity implements AbsListView.OnScrollListener
{
    private LinearLayout head_back;
    private EditText search_edt = null;
    private TextView search_txt = null;
    private ListView medicine_typelist_lv;
    private LinearLayout mFooterView;
    /**
     * YPBH of the last tapped row, passed to MedicineDetailActivity.
     */
    private String ypbh = null;

    private List<KnowledgeMedicineResponse> medicines = new ArrayList<KnowledgeMedicineResponse>();


    /**
     * Search text from the edit box; sub sends it as YPMC with every request, and it is null until
     * the first search.
     */
    private String ypmc = null;

    private CommonMedicineAdapter medicineAdapter;

    /**
     * Rows the adapter shows; only the handler adds to it or clears it.
     */
    private List<KnowledgeMedicineResponse> obj = new ArrayList<KnowledgeMedicineResponse>();

    protected EmptyLayout mErrorLayout;
    /**
     * Set before a fresh request; the next handled message clears obj and restores the footer.
     */
    private boolean sendMsgBySearchFlag = false;
    /**
     * Request object shared by fresh loads and page requests; sub writes the category and search
     * text into it each time.
     */
    private KnowledgeMedicine mMedicines = new KnowledgeMedicine();
    private int lastItem;
    private boolean mLoadingMore = false;
    /**
     * Category from the launching intent, null if the extra is absent; every request sends it as
     * YPLBBH.
     */
    private String ypflbh;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_medicine);

        mContext = this;

        mPageName = "MedicineTypeListActivity";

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

        medicine_typelist_lv =  (ListView) findViewById(R.id.common_medicine_lv);
        medicine_typelist_lv.setOnItemClickListener(new OnItemClickListenerImpl());
        medicine_typelist_lv.setOnScrollListener(this);

        mFooterView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.list_cell_footer, null);
        medicine_typelist_lv.addFooterView(mFooterView);

        // Read before the first sub call so that the first request already carries the category.
        ypflbh = getIntent().getStringExtra("YPFLBH");
        mErrorLayout = (EmptyLayout) findViewById(R.id.error_layout);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Loading is shown before a fresh request; the handler replaces it with HIDE_LAYOUT,
                // NETWORK_ERROR or NODATA.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                sendMsgBySearchFlag = true;
                sub(getTestDataMedicine());
            }
        });

        // The adapter wraps obj itself, so a change to obj plus notifyDataSetChanged redraws the
        // list.
        medicineAdapter  = new CommonMedicineAdapter(this, R.layout.common_item, obj);

        medicine_typelist_lv.setAdapter(medicineAdapter);


        // First load is page 1 of size 20 for the category, with no search text.
        sub(getTestDataMedicine());
    }

    private class OnClickListenerImpl implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            sendMsgBySearchFlag = true;
            // The text stays in ypmc and goes with later page requests as well.
            ypmc = search_edt.getText().toString();
            sub(getTestDataMedicine());
        }
    }

    private class OnItemClickListenerImpl implements AdapterView.OnItemClickListener
    {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
        {
            Intent intent = new Intent(MedicineTypeListActivity.this, MedicineDetailActivity.class);
            // A position at or past obj.size() is the footer row, so tapping it does nothing.
            if (position >= obj.size()) return;
            ypbh = obj.get(position).getYPBH();
            try
            {
                intent.putExtra("YPBH", ypbh);
                startActivity(intent);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private void sub(KnowledgeMedicine medicine)
    {
        medicine.setYPLBBH(ypflbh);
        medicine.setYPMC(ypmc);
        // Builds the request JSON from the code string "HI2001" and the request object's fields.
        String json = JsonTool.complexMap2JsonM9("HI2001", medicine);

        NetUtil.SoapWsProcessRunnableByJsonByResponse(json, new HttpAsyncJsonCallBackByResponse()
        {
            @Override
            public void onSuccess(String retjson, BaseResponse baseResponse)
            {
                // Cleared on every reply, so each message carries only the rows of one page.
                medicines.clear();

                Message msg = handler.obtainMessage();
                msg.obj = baseResponse;
                // Codes 2001 and 1001 lead to logout, and 9995 and 1002 to a service error toast;
                // other codes are parsed as data.
                if(baseResponse.getRet_code().equals("2001") || baseResponse.getRet_code().equals("1001") ){
                    msg.what = 2001;
                    handler.sendMessage(msg);
                } else if(baseResponse.getRet_code().equals("9995") || baseResponse.getRet_code().equals("1002")){
                    msg.what = 1002;
                    handler.sendMessage(msg);
                }else{
                    JSONObject json = JSON.parseObject(JsonTool.getResponseJson(retjson).getString("MEDICINE_LIST"));
                    // Appending "" makes both a numeric 0 and the text "0" count as an empty page,
                    // which sends message 3.
                    if("0".equals( json.get("PCOUNT") + ""))
                    {
                        msg.what = 3;
                        handler.sendMessage(msg);
                    }
                    else
                    {
                        try
                        {
                            // The list is read as text and parsed as an array; a single entry sent
                            // as an object throws JSONException and is handled below.
                            JSONArray json2 = JSON.parseArray(json.get("MEDICINE") + "");
                            medicines = JSON.parseArray(json2.toJSONString(), KnowledgeMedicineResponse.class);
                            msg.what = 1;
                            msg.obj  = medicines;
                        }catch (JSONException e)
                        {
                            // a single entry comes as an object instead of an array
                            KnowledgeMedicineResponse ar  = JSON.parseObject( JSON.parseObject( json.get("MEDICINE") + "").toJSONString(), KnowledgeMedicineResponse.class);
                            msg.what = 1;
                            medicines.clear();
                            medicines.add(ar);
                            msg.obj = medicines;
                        }catch (Exception e){
                            // msg.obj still holds baseResponse here, so the handler can show its
                            // ret_info.
                            msg.what = 2;
                        }


                        handler.sendMessage(msg);
                    }
                }
            }

            @Override
            public void onFailure()
            {
                // Failure sends message 4, which shows the network error layout whether or not a
                // page request was open.
                handler.sendEmptyMessage(4);
            }
        });
    }

    /**
     * Built without a Looper argument, so it runs on the thread that creates the activity. Each
     * message first settles a pending fresh load, then switches on what.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // Cleared first, so the next scroll can request a page whatever this message was, and
            // case 3 depends only on whether rows are shown.
            mLoadingMore = false;

            if (sendMsgBySearchFlag)
            {
                sendMsgBySearchFlag = false;
                // Clearing here rather than at request time keeps the old rows visible until the
                // reply arrives.
                obj.clear();
                medicineAdapter.notifyDataSetChanged();
                // The footer may have been removed when the previous result ended paging; adding
                // it back lets the new result page.
                if (medicine_typelist_lv.getFooterViewsCount() == 0)
                {
                    medicine_typelist_lv.addFooterView(mFooterView);
                }
            }

            switch (msg.what)
            {
                case 1:
                    // Rows are appended, so a page request extends the list and a fresh load
                    // starts from the cleared list.
                    List<KnowledgeMedicineResponse> responsesList = ((List<KnowledgeMedicineResponse>) msg.obj);
                    obj.addAll(responsesList);
                    if(obj.size() >= 0)
                    {
                        // A page count that is not a multiple of 20 ends paging, so the footer is
                        // removed at once.
                        if(obj.size()%20 != 0)
                        {
                            setFooterViewFinished();
                        }
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        medicineAdapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    // The toast shows the ret_info of the reply whose rows could not be parsed.
                    BaseResponse baseResponse  = (BaseResponse)msg.obj;
                    Toast.makeText(MedicineTypeListActivity.this, baseResponse.getRet_info().toString() +"", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    // A page past the last one, after rows are shown, only ends paging.
                    if (!obj.isEmpty())
                    {
                        setFooterViewFinished();
                        break;
                    }
                    mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    break;
                case 4:
                    // The footer is left as it is; only the error layout changes.
                    mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    break;
                case 1002:
                    Toast.makeText(MedicineTypeListActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(MedicineTypeListActivity.this);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState)
    {
        if(medicineAdapter!=null && medicineAdapter.getCount()!=0)
        {
            // Loads the next page only when the count is a multiple of 20, the footer is the last
            // visible row, and scrolling has stopped. For example, 20 rows makes the footer
            // position 20.
            if(!mLoadingMore && medicineAdapter.getCount()%20 == 0 && lastItem == medicineAdapter.getCount() && scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
            {
                mLoadingMore = true;
                // Advances the page, for example "1" to "2". Category and search text stay on the
                // shared object.
                mMedicines.setPINDEX(((Integer.parseInt(mMedicines.getPINDEX()) + 1) + "") );
                // The reply is handled by the same handler cases as a fresh load, without the
                // clearing step.
                sub(mMedicines);
                setFooterViewLoading();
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
        // below 20 rows.
        lastItem = firstVisibleItem + visibleItemCount - 1;
    }
    public void setFooterViewFinished() {

        // The footer stays inflated and can be added back by the handler on a fresh load.
        medicine_typelist_lv.removeFooterView(mFooterView);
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
    public void setFooterViewLoading() {
        setFooterViewLoading("");
    }

    /**
     * Resets the shared request to page "1" and size "20" and returns that same object, so a fresh
     * load starts at the first page while the category and search text set in sub are kept.
     */
    private KnowledgeMedicine getTestDataMedicine() {
        mMedicines.setPINDEX("1");
        mMedicines.setPSIZE("20");
        return mMedicines;
    }
}
