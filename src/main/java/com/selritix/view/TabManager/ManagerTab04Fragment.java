/*
 * Shows a paged doctor list fed by three requests: doctors filtered by schedule dates, hospital
 * and department; doctors of the user's teams whose deal_state is "3"; and the user's collected
 * doctors. Each sub method sends a JSON request through NetUtil and posts the parsed result as a
 * Message to a Handler, which changes the shared lists on the main thread. Hospital and department
 * replies refill the drop-downs through DropdownButtonsController, and a pick there starts a new
 * doctor search. CurrentOperation chooses which request scrolling and retry repeat, and
 * sendMsgBySearchFlag makes handleRegDoctor replace rather than append.
 */
package com.selritix.view.TabManager;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selritix.Common.HttpAsyncJsonCallBackByResponse;
import com.selritix.Common.NetUtil;
import com.selritix.Entity.BaseResponse;
import com.selritix.Entity.ClinicResponse;
import com.selritix.Entity.MyCollectionDoctor;
import com.selritix.Entity.MySpecify;
import com.selritix.Entity.RegDepartment;
import com.selritix.Entity.RegDepartmentResponse;
import com.selritix.Entity.RegDoctor;
import com.selritix.Entity.RegDoctorResponse;
import com.selritix.Entity.RegHospital;
import com.selritix.Entity.RegHospitalResponse;
import com.selritix.Entity.UserMySign;
import com.selritix.Entity.UserMySignResponse;
import com.selritix.KT_Activity.DoctorIntroductionActivity;
import com.selritix.KT_Activity.LoginActivity;
import com.selritix.activity.R;
import com.selritix.adapter.DoctorListAdapter;
import com.selritix.adapter.HealthArchivesClinicAdapter;
import com.selritix.tools.ACache;
import com.selritix.tools.AppContext;
import com.selritix.tools.JsonTool;
import com.selritix.tools.MyApplication;
import com.selritix.tools.Util;
import com.selritix.view.DropDownView.DropdownButton;
import com.selritix.view.DropDownView.DropdownItemObject;
import com.selritix.view.DropDownView.DropdownListView;
import com.selritix.view.DropDownView.TopicLabelObject;
import com.selritix.view.EmptyLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The fragment is its own list scroll listener. onScroll records lastItem on every scroll, and
 * onScrollStateChanged compares it with the adapter count to load the next page of 10.
 */
public class ManagerTab04Fragment extends Fragment implements AbsListView.OnScrollListener {

    /**
     * One listener serves the three source tabs. It tells them apart by view id and starts the
     * matching first-page request.
     */
    private OnTextViewClick onTextViewClick = new OnTextViewClick();
    private TextView all_tv, signed_tv, collection_tv;
    private Context mContext;

    private static final String TAG = ManagerTab04Fragment.class.getSimpleName();
    /**
     * Pull-to-refresh wrapper. The rows, header and footer live in the ListView returned by
     * getRefreshableView, which is kept in actualListView.
     */
    private PullToRefreshListView doctor_query_lv;
    private ListView actualListView;
    /**
     * Built over obj, so the rows shown follow whatever handleRegDoctor puts into that list once
     * notifyDataSetChanged is called.
     */
    private DoctorListAdapter doctorListAdapter;
    /**
     * Footer row with a progress bar and text. It is attached while more pages may follow.
     * setFooterViewFinished takes it off and isFinished puts it back, with isFinish tracking which
     * of the two was done last.
     */
    private LinearLayout mFooterView;
    private HealthArchivesClinicAdapter healthArchivesClinicAdapter;

    /**
     * list topic label drop down button
     */
    private DropdownButton chooseLabel;
    /**
     * Hospital list. Its items carry a hospital id as value, or "-1" for the all-hospitals entry.
     * Their ids are list positions, with ID_LABEL_ALL for that entry.
     */
    private DropdownListView dropdownLabel;
    /**
     * list topic order drop down button
     */
    private DropdownButton chooseOrder;
    /**
     * Department list for the chosen hospital, with the same value scheme: a department id, or
     * "-1" for the all-departments entry.
     */
    private DropdownListView dropdownOrder;

    /**
     * Type button and list. init gives the list a single item, so it shows only the TYPE_ALL
     * label.
     */
    private DropdownButton chooseType;
    private DropdownListView dropdownType;

    /**
     * mask be used to fade out background and maintain the animation state
     */
    private View mask;

    /**
     * animation
     */
    private Animation dropdown_in, dropdown_out, dropdown_mask_out;

    /**
     * Container you can choose type and label
     */
    private List<TopicLabelObject> labels = new ArrayList<TopicLabelObject>();

    /**
     * Department entries taken from the last department reply. flushOrders turns them into
     * drop-down items.
     */
    private List<TopicLabelObject> orders = new ArrayList<TopicLabelObject>();
    private View view;

    /**
     * Doctors currently shown. It is the list handed to DoctorListAdapter, and handleRegDoctor
     * changes it in place with clear and addAll.
     */
    private List<RegDoctorResponse> obj = new ArrayList<RegDoctorResponse>();
    private List<ClinicResponse> clinics = new ArrayList<ClinicResponse>();

    /**
     * Cache opened in onCreateView over the activity. read looks JSON objects up in it.
     */
    private ACache mCache;

    /**
     * Label of the one item in the type list.
     */
    private static final String TYPE_ALL = "鄞州区";

    /**
     * Text of the first hospital entry, which stands for no hospital filter.
     */
    private static final String LABEL_ALL = "所有医院";

    /**
     * Text of the first department entry, which stands for no department filter.
     */
    private static final String LABEL_ALL_DEPARTMENTS = "所有科室";

    /**
     * Type ids. getCurrentLabels switches to datasetMyLabel only when the chosen type item has
     * ID_TYPE_MY.
     */
    private static final int ID_TYPE_ALL = 0;
    private static final int ID_TYPE_MY = 1;

    /**
     * -- label id
     */
    private static final int ID_LABEL_ALL = -1;
    /**
     * Both "all" ids are -1, so they cannot clash with the ids that flushLabels and flushOrders
     * give, which run from 0 upward by list position.
     */
    private static final int ID_DEPARTMENT_ALL = -1;

    /**
     * Created with the fragment, but its init needs the drop-down views and animations, so
     * onCreateView calls it after they are found.
     */
    private DropdownButtonsController dropdownButtonsController = new DropdownButtonsController();
    /**
     * Schedule date range as yyyy-MM-dd strings, set by the date radio buttons. subRegDoctor
     * writes both into every doctor request. Until a button has been checked they are null, and
     * they replace the dates made by getTestDataRegDoctor.
     */
    private String beginTime;
    private String endTime;
    /**
     * Filters that subRegDoctor writes into every doctor request; null means no filter.
     * onSelectionChanged sets them from the hospital and department drop-downs, and picking a new
     * hospital clears departmentID.
     */
    private String hospitalID;
    private String departmentID;

    /**
     * Overlay for loading, error and no-data states. A tap on it repeats the first-page request of
     * CurrentOperation.
     */
    protected EmptyLayout mErrorLayout;
    /**
     * Error state saved by onDestroy; it holds -1 until then.
     */
    protected int mStoreEmptyState = -1;
    /**
     * Parse target of the doctor replies. It is cleared at the start of each reply and may be
     * replaced by a newly parsed list, whose reference goes out as msg.obj.
     */
    private List<RegDoctorResponse> regDoctorResponses = new ArrayList<RegDoctorResponse>();
    private List<RegHospitalResponse> regHospitalResponses = new ArrayList<RegHospitalResponse>();
    private List<RegDepartmentResponse> regDepartmentResponses = new ArrayList<RegDepartmentResponse>();
    /**
     * Paging state for the all-doctors source. A new search sends a fresh page-1 request and
     * resets this page index to 1. Scrolling then raises the index and sends this object, and its
     * filters come from the fields that subRegDoctor writes in.
     */
    private RegDoctor mRegDoctor = getTestDataRegDoctor();
    /**
     * Request and page state for collected doctors. getTestDataMyCollection refills it with the
     * user's member number and token.
     */
    private MyCollectionDoctor mMyCollectionDoctor = new MyCollectionDoctor();
    /**
     * Request and page state for team doctors. handleMyTeam sets its team_id before each subMySign
     * call, and scroll paging sends it again with the page raised.
     */
    private MySpecify mMySpecify = new MySpecify();

    /**
     * Parsed reply of the team request, reused as a parse target the way regDoctorResponses is.
     */
    private List<UserMySignResponse> mySignResponses = new ArrayList<UserMySignResponse>();
    /**
     * Teams from the last team reply, which handleMyTeam scans for ones with deal_state "3".
     */
    private List<UserMySignResponse> objMySignR = new ArrayList<UserMySignResponse>();
    /**
     * Set by handleMyTeam when at least one scanned team qualified for a doctor request.
     */
    private boolean isSigned = false;
    /**
     * Set before a new search. On the next message it handles, handleRegDoctor clears obj and
     * resets the flag, so later pages of the same search append.
     */
    private boolean sendMsgBySearchFlag = false;
    /**
     * Source of the rows now shown. Retry on the error layout and scroll paging both repeat the
     * request of this source.
     */
    private Operation CurrentOperation = Operation.All;
    /**
     * Holds firstVisibleItem + visibleItemCount - 3 from the last onScroll, compared with the
     * adapter count to detect the bottom.
     */
    private int lastItem;

    /**
     * True while the footer is detached. isFinished reads it so the footer is added back once and
     * not stacked.
     */
    private boolean isFinish = false;

    /**
     * Which doctor source is shown: all doctors by filter, team doctors, or collected doctors.
     */
    private enum Operation {
        All, Sign, Collection
    }


    /**
     * Registers the date listener again on each resume, on the radio group that onCreateView
     * looked up in the activity's layout.
     */
    @Override
    public void onResume() {
        // 日期单选框的事件处理
        rg_date.setOnCheckedChangeListener(new OnCheckedChangeListenerImpl());
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Without a container the fragment builds no view, and none of the setup below runs.
        if (container == null) {
            return null;
        }

        View view = inflater
                .inflate(R.layout.doctorquery_hos, container, false);

        //Init
        doctor_query_lv = (PullToRefreshListView) view.findViewById(R.id.doctor_query_lv);

        // Kept for the adapter and for the intents built in this fragment.
        mContext = getActivity();

        mask = view.findViewById(R.id.mask);

        // 初始化DropDownList 控件
        chooseType = (DropdownButton) view.findViewById(R.id.chooseType);
        chooseLabel = (DropdownButton) view.findViewById(R.id.chooseLabel);
        chooseOrder = (DropdownButton) view.findViewById(R.id.chooseOrder);

        dropdownType = (DropdownListView) view.findViewById(R.id.dropdownType);
        dropdownLabel = (DropdownListView) view.findViewById(R.id.dropdownLabel);
        dropdownOrder = (DropdownListView) view.findViewById(R.id.dropdownOrder);

        // 加载动画定义
        dropdown_in = AnimationUtils.loadAnimation(getActivity(), R.anim.dropdown_in);
        dropdown_out = AnimationUtils.loadAnimation(getActivity(), R.anim.dropdown_out);
        dropdown_mask_out = AnimationUtils.loadAnimation(getActivity(), R.anim.dropdown_mask_out);

        // Must follow the view and animation lookups above. init resets the views, binds the three
        // lists and sets a listener on dropdown_mask_out.
        dropdownButtonsController.init();

        // A tap on the dimmed area outside an open list closes it.
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dropdownButtonsController.hide();
            }
        });

        //设置刷新模式：关闭
        doctor_query_lv.setMode(PullToRefreshBase.Mode.DISABLED);

        //设置刷新的情况
        doctor_query_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // Pull-down waits in PullingDownRefresh and then redraws the adapter. Pull-up loads
            // the next all-doctors page through PullingUpRefresh.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                new PullingDownRefresh().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                new PullingUpRefresh().execute();
            }
        });


        // The date radio group is part of the activity layout, not this fragment's view, so it is
        // looked up through getActivity().
        rg_date = (RadioGroup) getActivity().findViewById(R.id.rg_date);
        rg_date.setOnCheckedChangeListener(new OnCheckedChangeListenerImpl());
        all_tv = (TextView) view.findViewById(R.id.all_tv);
        signed_tv = (TextView) view.findViewById(R.id.signed_tv);
        collection_tv = (TextView) view.findViewById(R.id.collection_tv);
        all_tv.setOnClickListener(onTextViewClick);
        signed_tv.setOnClickListener(onTextViewClick);
        collection_tv.setOnClickListener(onTextViewClick);
        // The ListView inside the wrapper. The adapter, item clicks, scrolling and the footer are
        // all set on it.
        actualListView = doctor_query_lv.getRefreshableView();
        doctorListAdapter = new DoctorListAdapter(mContext, R.layout.doctor_list_item, obj);
        actualListView.setAdapter(doctorListAdapter);
        actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // List positions run one ahead of obj indices, so doctor k sits at position k + 1.
                // The guard drops taps past the last doctor, such as on the footer: with 10
                // doctors, position 11 gives 10, which is not below the size.
                if (i - 1 >= obj.size()) return;
                // Opens the doctor's page, passing the doctor, department and hospital ids and
                // names and doctor_general as extras.
                Intent doctorIntroductionIntent = new Intent(mContext, DoctorIntroductionActivity.class);
                String doctor_id = obj.get(i - 1).getDoctor_id();
                String deparment_id = obj.get(i - 1).getDepartment_id();
                doctorIntroductionIntent.putExtra("YSID", doctor_id);
                doctorIntroductionIntent.putExtra("department_id", deparment_id);
                doctorIntroductionIntent.putExtra("department_name", obj.get(i - 1).getDepartment_name());
                doctorIntroductionIntent.putExtra("org_code", obj.get(i - 1).getHospital_id());
                doctorIntroductionIntent.putExtra("org_name", obj.get(i - 1).getHospital_name());
                doctorIntroductionIntent.putExtra("doctor_general", obj.get(i - 1).getDoctor_general());
                startActivity(doctorIntroductionIntent);
            }
        });
        mCache = ACache.get(getActivity());

        // Needed for paging. This fragment's onScroll and onScrollStateChanged decide when the
        // next page is requested.
        actualListView.setOnScrollListener(this);

        mErrorLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the loading state, then repeats page 1 of the current source. The new
                // reply replaces the list because sendMsgBySearchFlag is set.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);

                // The retry follows CurrentOperation. A team retry starts again from the team
                // request, not from the doctor request.
                switch (CurrentOperation) {
                    case All: {
                        isFinished();
                        sendMsgBySearchFlag = true;
                        mRegDoctor.setPage_index("1");
                        subRegDoctor(mRegDoctor);
                        break;
                    }
                    case Sign: {
                        // Team and collection requests need a logged-in user. Otherwise the login
                        // screen opens and no request is sent.
                        if (AppContext.getInstance().isLogin()) {
                            isFinished();
                            mMySpecify.setPage_index("1");
                            sendMsgBySearchFlag = true;
                            subMyTeam(getTestDataMyTeam());
                        } else {
                            //未登录，则进行登录界面
                            MyApplication.showToast("未登录，请先登录");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                    }
                    case Collection: {
                        if (AppContext.getInstance().isLogin()) {
                            isFinished();
                            mMyCollectionDoctor.setPage_index("1");
                            sendMsgBySearchFlag = true;
                            MyCollectionDoctor m = getTestDataMyCollection();
                            subMyCollection(m);
                        } else {
                            //未登录，则进行登录界面
                            MyApplication.showToast("未登录，请先登录");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                    }
                    break;
                }
            }
        });
        // The footer is added before the first page arrives, so the list starts with its loading
        // row.
        mFooterView = (LinearLayout) inflater.inflate(R.layout.list_cell_footer, null);
        //给ListView加底部布局
        actualListView.addFooterView(mFooterView);
        // First load: page 1 of all doctors with no hospital or department filter, the hospital
        // list, and the department list with no hospital set.
        subRegDoctor(getTestDataRegDoctor());
        subRegHospital(getTestDataRegHospital());
        subRegDepartment(getTestDataRegDepartment());


        return view;
    }

    /**
     * Owns the three drop-down lists and the mask. The lists call show, hide and
     * onSelectionChanged on it, and the Handler replies call its flush methods to rebind the
     * hospital and department entries.
     */
    private class DropdownButtonsController implements DropdownListView.Container {

        /**
         * Items of the type list, filled once in init.
         */
        private List<DropdownItemObject> datasetType;

        /**
         * Hospital entries for the all-types case. Its first item is the all-hospitals entry.
         */
        private List<DropdownItemObject> datasetAllLabel = new ArrayList<DropdownItemObject>();

        /**
         * Hospital entries for the ID_TYPE_MY case. flushMyLabels fills it but binds it only when
         * it is the current list.
         */
        private List<DropdownItemObject> datasetMyLabel = new ArrayList<DropdownItemObject>();

        /**
         * The hospital item list bound to dropdownLabel. It points at datasetAllLabel or
         * datasetMyLabel.
         */
        private List<DropdownItemObject> datasetLabel;

        /**
         * Department items bound to dropdownOrder. updateOrdersList replaces the reference.
         */
        private List<DropdownItemObject> datasetOrder = new ArrayList<DropdownItemObject>();

        {
            // Runs before init. datasetLabel starts on the all-types list, and datasetOrder is
            // replaced with an empty list sized for three.
            datasetType = new ArrayList<DropdownItemObject>(2);
            datasetLabel = datasetAllLabel;
            datasetOrder = new ArrayList<DropdownItemObject>(3);
        }

        /**
         * The list now open, or null when none is. The mask-out listener relies on the null case.
         */
        private DropdownListView currentDropdownList;

        /**
         * show
         *
         * @param view DropdownListView
         */
        @Override
        public void show(DropdownListView view) {
            //已经打开了一个列表
            if (currentDropdownList != null) {
                // Opening a second list first closes the open one and unchecks its button, so at
                // most one list is visible at a time.
                currentDropdownList.clearAnimation();
                currentDropdownList.startAnimation(dropdown_out);
                currentDropdownList.setVisibility(View.GONE);
                currentDropdownList.button.setChecked(false);
            }
            // The new list becomes current before the mask is shown. A fade-out that finishes now
            // finds it set and skips reset.
            currentDropdownList = view;
            // Clears any pending mask fade-out so the mask stays visible for the new list.
            mask.clearAnimation();

            mask.setVisibility(View.VISIBLE);

            currentDropdownList.clearAnimation();
            currentDropdownList.startAnimation(dropdown_in);
            currentDropdownList.setVisibility(View.VISIBLE);
            currentDropdownList.button.setChecked(true);
        }

        /**
         * hide
         */
        @Override
        public void hide() {
            // With nothing open there is no animation to play. Otherwise the list and the mask
            // fade out, and reset hides the views when dropdown_mask_out ends.
            if (currentDropdownList != null) {
                currentDropdownList.clearAnimation();
                currentDropdownList.startAnimation(dropdown_out);
                currentDropdownList.button.setChecked(false);
                mask.clearAnimation();
                mask.startAnimation(dropdown_mask_out);
            }
            // Must be null before the mask animation ends, because its listener resets the views
            // only in that case.
            currentDropdownList = null;
        }

        /**
         * onSelectionChanged after user selected
         */
        @Override
        public void onSelectionChanged(DropdownListView view) {
            // A hospital pick reloads the department list for that hospital and starts a new
            // all-doctors search with no department filter.
            if (view == dropdownLabel) {
                // getCurrentOrders gives the picked item's id. updateOrders asks for all
                // departments when that id is ID_LABEL_ALL.
                updateOrders(getCurrentOrders());

                // A fresh page-1 request. subRegDoctor fills in hospitalID, departmentID and the
                // dates from the fields.
                RegDoctor rd = getTestDataRegDoctor();
                if (view.current.value != "-1") {
                    hospitalID = view.current.value;

                } else {
                    hospitalID = null;
                }
                // The department list is reloaded for the new hospital and comes back on its all
                // entry, so the department filter is dropped to match.
                departmentID = null;

                // Scroll paging continues from this search, so the shared page index restarts at
                // 1. CurrentOperation switches to All, whatever source was shown before.
                mRegDoctor.setPage_index("1");
                CurrentOperation = Operation.All;
                sendMsgBySearchFlag = true;
                isFinished();
                subRegDoctor(rd);

            } else if (view == dropdownOrder) {
                // A department pick keeps the hospital filter from the hospital list and searches
                // again with both filters.
                RegDoctor rd = getTestDataRegDoctor();
                if (dropdownLabel.current.value != "-1") {
                    hospitalID = dropdownLabel.current.value;
                } else {
                    hospitalID = null;
                }

                if (dropdownOrder.current.value != "-1") {
                    departmentID = view.current.value;
                } else {
                    departmentID = null;
                }
                mRegDoctor.setPage_index("1");
                CurrentOperation = Operation.All;
                sendMsgBySearchFlag = true;
                isFinished();
                subRegDoctor(rd);
            }
        }

        /**
         * Hides and unchecks all three lists, hides the mask and stops their animations. It is
         * used at start and after the mask fades out.
         */
        void reset() {
            chooseType.setChecked(false);
            chooseLabel.setChecked(false);
            chooseOrder.setChecked(false);
            dropdownType.setVisibility(View.GONE);
            dropdownLabel.setVisibility(View.GONE);
            dropdownOrder.setVisibility(View.GONE);
            mask.setVisibility(View.INVISIBLE);
            dropdownType.clearAnimation();
            dropdownLabel.clearAnimation();
            dropdownOrder.clearAnimation();
            mask.clearAnimation();
        }

        /**
         * Binds each list to its button with an all entry picked: the one type item, the
         * all-hospitals entry and the all-departments entry. The real hospitals and departments
         * arrive later through the Handlers.
         */
        void init() {
            reset();

            datasetType.add(new DropdownItemObject(TYPE_ALL, ID_TYPE_ALL, "all"));
            dropdownType.bind(datasetType, chooseType, this, ID_TYPE_ALL);

            // The all-hospitals entry shows the suffix of the chosen type item, or an empty suffix
            // before a type is set.
            datasetAllLabel.add(new DropdownItemObject(LABEL_ALL, ID_LABEL_ALL, "-1") {
                @Override
                public String getSuffix() {
                    return dropdownType.current == null ? "" : dropdownType.current.getSuffix();
                }
            });

            // datasetLabel is set again so the bind below uses the list that holds the
            // all-hospitals entry just added.
            datasetLabel = datasetAllLabel;
            dropdownLabel.bind(datasetLabel, chooseLabel, this, ID_LABEL_ALL);

            // The department list starts with only its all entry until the first department reply.
            datasetOrder.add(new DropdownItemObject(LABEL_ALL_DEPARTMENTS, ID_DEPARTMENT_ALL, "-1"));
            dropdownOrder.bind(datasetOrder, chooseOrder, this, ID_DEPARTMENT_ALL);

            // Once the mask has faded out, the views are reset. If show opened another list during
            // the fade, currentDropdownList is set and the reset is skipped.
            dropdown_mask_out.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    if (currentDropdownList == null) {
                        reset();
                    }
                }

                public void onAnimationRepeat(Animation animation) {
                }
            });
        }

        /**
         * Picks datasetMyLabel only when the chosen type item has ID_TYPE_MY, and datasetAllLabel
         * otherwise.
         */
        private List<DropdownItemObject> getCurrentLabels() {
            return (dropdownType.current != null && dropdownType.current.id == ID_TYPE_MY) ? datasetMyLabel : datasetAllLabel;
        }

        /**
         * Id of the picked hospital item: ID_LABEL_ALL, or the position that flushLabels gave it.
         */
        private int getCurrentOrders() {
            return dropdownLabel.current.id;
        }

        /**
         * Rebinds the hospital list only when targetList is the list for the current type. The
         * all-hospitals entry goes back at index 0, because flushLabels cleared it, and the
         * current pick is kept by id.
         */
        void updateLabels(List<DropdownItemObject> targetList) {

            if (targetList == getCurrentLabels()) {
                datasetLabel.add(0, new DropdownItemObject(LABEL_ALL, ID_LABEL_ALL, "-1"));
                datasetLabel = targetList;
                dropdownLabel.bind(datasetLabel, chooseLabel, this, dropdownLabel.current.id);
            }
        }

        /**
         * Requests the departments for the picked hospital, or without a hospital id for the all
         * entry. handleRegDepartment rebuilds the department list when the reply arrives.
         */
        void updateOrders(int id) {
            RegDepartment rd = getTestDataRegDepartment();
            if (id == ID_LABEL_ALL) {
                subRegDepartment(rd);

            } else {
                // The picked item's value is the hospital id string, and Integer.parseInt needs it
                // to be numeric.
                rd.setHospital_id(Integer.parseInt(dropdownLabel.current.value));
                subRegDepartment(rd);
            }
        }


        /**
         * Puts the all-departments entry at the front of the current datasetOrder before switching
         * to targetList. flushMyOrders passes datasetOrder itself, so the entry lands at index 0
         * of the new list.
         */
        void updateOrdersList(List<DropdownItemObject> targetList) {
            datasetOrder.add(0, new DropdownItemObject(LABEL_ALL_DEPARTMENTS, ID_DEPARTMENT_ALL, "-1"));
            datasetOrder = targetList;
            // Rebinding with ID_DEPARTMENT_ALL selects "all departments" again every time the
            // department list is reloaded.
            dropdownOrder.bind(datasetOrder, chooseOrder, this, ID_DEPARTMENT_ALL
            );
        }


        /**
         * Redraws the type and hospital lists without changing their items.
         */
        public void flushCounts() {
            dropdownType.flush();
            dropdownLabel.flush();
        }

        /**
         * Rebuilds the all-types hospital items from labels.
         */
        void flushAllLabels() {
            flushLabels(datasetAllLabel);
        }

        /**
         * Rebuilds the ID_TYPE_MY hospital items from labels.
         */
        void flushMyLabels() {
            flushLabels(datasetMyLabel);
        }

        /**
         * Rebuilds the department items from orders, in datasetOrder itself.
         */
        void flushMyOrders() {
            flushOrders(datasetOrder);
        }

        private void flushLabels(List<DropdownItemObject> targetList) {
            targetList.clear();
            while (targetList.size() > 1) {
                targetList.remove(targetList.size() - 1);
            }

            // Each label with a name becomes an item whose id is its position i in labels and
            // whose value is the hospital id. For example, labels for hospitals "12" and "30" give
            // items (0, "12") and (1, "30").
            for (int i = 0, n = labels.size(); i < n; i++) {
                String id = labels.get(i).getId();
                String name = labels.get(i).getName();

                if (TextUtils.isEmpty(name))
                    continue;

                int topicsCount = labels.get(i).getCount();
                // Entries whose count is 0 are left out of the all-types list only; the ID_TYPE_MY
                // list keeps them.
                if (topicsCount == 0 && targetList == datasetAllLabel)
                    continue;

                DropdownItemObject item = new DropdownItemObject(name, i, id);
                targetList.add(item);

            }

            // Adds the all entry back and rebinds, if this is the list now shown.
            updateLabels(targetList);
        }

        /**
         * Works like flushLabels, but for departments and without the count check. Empty names are
         * skipped, and item ids are positions in orders.
         */
        private void flushOrders(List<DropdownItemObject> targetList) {

            targetList.clear();
            for (int i = 0, n = orders.size(); i < n; i++) {
                String id = orders.get(i).getId();
                String name = orders.get(i).getName();

                if (TextUtils.isEmpty(name))
                    continue;
                DropdownItemObject item = new DropdownItemObject(name, i, String.valueOf(id));
                targetList.add(item);

            }

            // Adds the all-departments entry at index 0 and rebinds with that entry picked.
            updateOrdersList(targetList);
        }
    }


    /************************************************************************
     * 展示所有医生的主页面
     */

    private void subRegDoctor(RegDoctor r) {
        // The filters come from the fields, not from r: the dates from the date buttons, and the
        // hospital and department from the drop-downs. Callers decide only the page index and
        // size.
        r.setSchedule_begdate(beginTime);
        r.setSchedule_enddate(endTime);
        r.setResources_type("Y");
        r.setHospital_id(hospitalID);
        r.setDepartment_id(departmentID);
        // Request code SG0005 with r as body. The reply arrives in onSuccess or onFailure.
        String json = JsonTool.complexMap2JsonM9ByRequest("SG0005", r);

        NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
                new HttpAsyncJsonCallBackByResponse() {

                    @Override
                    public void onSuccess(String retjson, BaseResponse baseResponse) {
                        regDoctorResponses.clear();
                        // A fresh search, marked by the caller setting the flag, replaces the
                        // list in handleRegDoctor. Otherwise it appends this page to what is
                        // already shown.
                        Message msg = handleRegDoctor.obtainMessage();
                        msg.what = 1;

                        // A non-zero ret_code becomes msg.what, so handleRegDoctor routes it: 2001
                        // to logout, 1002 to the service-error toast, and other codes to a toast
                        // of retInfo.
                        int retCode = Integer.parseInt(baseResponse.getRet_code());
                        String retInfo = baseResponse.getRet_info();
                        Bundle infoBundle = new Bundle();
                        infoBundle.putString("retInfo", retInfo);
                        msg.setData(infoBundle);
                        if (retCode != 0) {
                            msg.what = retCode;
                            handleRegDoctor.sendMessage(msg);
                        } else {

                            // On ret_code 0 the body is read. A current_count of 0 sends what 1
                            // with no list, which adds no rows.
                            JSONObject json = JsonTool.getResponseJson(retjson);
                            int currentCount = Integer.parseInt("" + json.get("current_count"));
                            if (currentCount == 0) {
                                msg.obj = null;
                                handleRegDoctor.sendMessage(msg);
                            } else {
                                // Doctors sit under doctors.doctor, which may be an array or, for
                                // one doctor, a single object.
                                json = JSON.parseObject("" + json.get("doctors"));

                                // parseArray throws JSONException on a single object, so the catch
                                // parses it as one object and sends a one-element list. Any other
                                // exception leaves msg.obj null, and what 1 arrives with no rows.
                                try {
                                    JSONArray json2 = JSON.parseArray("" + json.get("doctor"));
                                    regDoctorResponses = JSON.parseArray(json2
                                                    .toJSONString(),
                                            RegDoctorResponse.class);
                                    msg.what = 1;
                                    msg.obj = regDoctorResponses;

                                } catch (com.alibaba.fastjson.JSONException e) {
                                    RegDoctorResponse rd = JSON.parseObject((JSON.parseObject("" + json.get("doctor")).toJSONString()), RegDoctorResponse.class);
                                    regDoctorResponses.clear();
                                    regDoctorResponses.add(rd);
                                    msg.obj = regDoctorResponses;
                                    msg.what = 1;
                                } catch (Exception e) {
                                }
                                handleRegDoctor.sendMessage(msg);
                            }
                        }

                    }

                    @Override
                    public void onFailure() {
                        // On a network failure, handleRegDoctor shows the network error state.
                        handleRegDoctor.sendEmptyMessage(4);
                    }
                });
    }

    /**********************************************************************************
     * 查询所有已签约的 明细信息
     **/
    private void subMyTeam(UserMySign m) {
        // Request code HY0005. The team reply goes to handleMyTeam, which then requests the
        // doctors of the qualifying teams.
        String json = JsonTool.complexMap2JsonM9ByRequest("HY0005", m);
        NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
                new HttpAsyncJsonCallBackByResponse() {

                    @Override
                    public void onSuccess(String retjson, BaseResponse baseResponse) {
                        Message msg = handleMyTeam.obtainMessage();
                        msg.obj = baseResponse;

                        int retCode = Integer.parseInt(baseResponse.getRet_code());
                        String retInfo = baseResponse.getRet_info();
                        Bundle infoBundle = new Bundle();
                        infoBundle.putString("retInfo", retInfo);
                        msg.setData(infoBundle);
                        // A non-zero ret_code is passed on as msg.what. handleMyTeam acts on 1002
                        // and 2001 and ignores the other codes.
                        if (retCode != 0) {
                            msg.what = retCode;
                            handleMyTeam.sendMessage(msg);
                        } else {
                            if (baseResponse.getRet_code().equals("2001") || baseResponse.equals("1001")) {
                                msg.what = 2001;
                                handleMyTeam.sendMessage(msg);
                                return;
                            }
                            if (baseResponse.getRet_code().equals("9995") || baseResponse.getRet_code().equals("1002")) {
                                msg.what = 1002;
                                handleMyTeam.sendMessage(msg);
                            } else {
                                // Teams sit under teams.team, as an array or a single object as in
                                // subRegDoctor. A current_count of 0 or a missing body gives what
                                // 3, the no-data state. A parse failure other than JSONException
                                // gives what 2.
                                JSONObject json = JsonTool.getResponseJson(retjson);
                                if (json != null) {
                                    int currentCount = Integer.parseInt("" + json.get("current_count"));
                                    if (currentCount > 0) {
                                        json = JSON.parseObject("" + json.get("teams"));

                                        try {
                                            JSONArray json2 = JSON.parseArray("" + json.get("team"));
                                            mySignResponses = JSON.parseArray(json2
                                                            .toJSONString(),
                                                    UserMySignResponse.class);
                                            msg.obj = mySignResponses;
                                            msg.what = 1;
                                        } catch (JSONException e) {
                                            UserMySignResponse mySign = JSON.parseObject(JSON.parseObject("" + json.get("team")).toJSONString(), UserMySignResponse.class);
                                            mySignResponses.clear();
                                            mySignResponses.add(mySign);
                                            msg.obj = mySignResponses;
                                            msg.what = 1;

                                        } catch (Exception e) {
                                            msg.what = 2;
                                        }
                                    } else {
                                        msg.what = 3;
                                    }
                                } else {
                                    msg.what = 3;
                                }
                                handleMyTeam.sendMessage(msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                        handleRegDoctor.sendEmptyMessage(4);
                    }
                });

    }


    /**
     * Request code QY0003 with mMySpecify, whose team_id handleMyTeam has set. The doctors go to
     * handleRegDoctor like the all-doctors reply.
     */
    private void subMySign(MySpecify m) {
        String json = JsonTool.complexMap2JsonM9ByRequest("QY0003", m);
        NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
                new HttpAsyncJsonCallBackByResponse() {

                    @Override
                    public void onSuccess(String retjson, BaseResponse baseResponse) {
                        regDoctorResponses.clear();
                        Message msg = handleRegDoctor.obtainMessage();
                        msg.obj = baseResponse;

                        if (baseResponse.getRet_code().equals("2001") || baseResponse.getRet_code().equals("1001")) {
                            msg.what = 1002;
                            handleRegDoctor.sendMessage(msg);
                            return;
                        }
                        // Ret codes 9995 and 1002 show the service-error toast. Any other code
                        // falls through to the body parsing below.
                        if (baseResponse.getRet_code().equals("9995") || baseResponse.getRet_code().equals("1002")) {
                            msg.what = 1002;
                            handleRegDoctor.sendMessage(msg);
                        } else {
                            JSONObject json = JsonTool.getResponseJson(retjson);
                            // A total_count of "0" sends what 3, so an empty team shows the
                            // no-data state instead of an empty list.
                            if ((json.get("total_count") + "").equals("0")) {
                                msg.what = 3;
                                handleRegDoctor.sendMessage(msg);
                            } else {
                                // A single-object reply is parsed into a one-element list, as in
                                // subRegDoctor. Other parse failures send what 2, the network
                                // error state with the ret_info toast.
                                json = JSON.parseObject("" + json.get("doctors"));
                                try {
                                    JSONArray json2 = JSON.parseArray("" + json.get("doctor"));
                                    regDoctorResponses = JSON.parseArray(json2
                                                    .toJSONString(),
                                            RegDoctorResponse.class);
                                    msg.obj = regDoctorResponses;
                                    msg.what = 1;
                                } catch (JSONException e) {
                                    RegDoctorResponse rd = JSON.parseObject((JSON.parseObject("" + json.get("doctor")).toJSONString()), RegDoctorResponse.class);
                                    regDoctorResponses.add(rd);
                                    msg.obj = regDoctorResponses;
                                    msg.what = 1;
                                } catch (Exception e) {
                                    msg.what = 2;
                                }
                                handleRegDoctor.sendMessage(msg);
                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                        handleRegDoctor.sendEmptyMessage(4);
                    }
                });

    }


    /**************************************************************************
     * 查询我的历史收藏
     */
    private void subMyCollection(MyCollectionDoctor m) {
        // Request code HY0003 with the user's member number and token. The reply goes to
        // handleRegDoctor.
        String json = JsonTool.complexMap2JsonM9ByRequest("HY0003", m);
        NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
                new HttpAsyncJsonCallBackByResponse() {

                    @Override
                    public void onSuccess(String retjson, BaseResponse baseResponse) {
                        regDoctorResponses.clear();

                        Message msg = handleRegDoctor.obtainMessage();
                        msg.obj = baseResponse;

                        // Ret codes 2001 and 1001 log out through handleRegDoctor, while 9995 and
                        // 1002 show the service-error toast.
                        if (baseResponse.getRet_code().equals("2001") || baseResponse.getRet_code().equals("1001")) {
                            msg.what = 2001;
                            handleRegDoctor.sendMessage(msg);
                            return;
                        } else if (baseResponse.getRet_code().equals("9995") || baseResponse.getRet_code().equals("1002")) {
                            msg.what = 1002;
                            handleRegDoctor.sendMessage(msg);
                        } else {
                            JSONObject json = JsonTool.getResponseJson(retjson);
                            // Other codes go to doctors.doctor, which is parsed as an array or,
                            // for one doctor, as a single object, as in subRegDoctor.
                            json = JSON.parseObject("" + json.get("doctors"));
                            try {
                                JSONArray json2 = JSON.parseArray("" + json.get("doctor"));
                                regDoctorResponses = JSON.parseArray(json2
                                                .toJSONString(),
                                        RegDoctorResponse.class);
                                msg.what = 1;
                                msg.obj = regDoctorResponses;

                            } catch (com.alibaba.fastjson.JSONException e) {
                                RegDoctorResponse rd = JSON.parseObject((JSON.parseObject("" + json.get("doctor")).toJSONString()), RegDoctorResponse.class);
                                regDoctorResponses.clear();
                                regDoctorResponses.add(rd);
                                msg.obj = regDoctorResponses;
                                msg.what = 1;
                            } catch (Exception e) {
                            }
                            handleRegDoctor.sendMessage(msg);

                        }

                    }

                    @Override
                    public void onFailure() {
                        handleRegDoctor.sendEmptyMessage(4);
                    }
                });
    }


    /**********************************************************
     * 查询医院列表
     **/
    private void subRegHospital(RegHospital r) {
        // Request code SG0001 for the hospital list. The reply goes to handleRegHospital, which
        // refills the hospital drop-down.
        r.setResources_type("Y");
        String json = JsonTool.complexMap2JsonM9ByRequest("SG0001", r);
        NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
                new HttpAsyncJsonCallBackByResponse() {

                    @Override
                    public void onSuccess(String retjson, BaseResponse baseResponse) {
                        regHospitalResponses.clear();
                        Message msg = handleRegHospital.obtainMessage();
                        msg.obj = baseResponse;

                        if (baseResponse.getRet_code().equals("2001") || baseResponse.getRet_code().equals("1001")) {
                            msg.what = 2001;
                            handleRegHospital.sendMessage(msg);
                            return;
                        } else if (baseResponse.getRet_code().equals("9995") || baseResponse.getRet_code().equals("1002")) {
                            msg.what = 1002;
                            handleRegHospital.sendMessage(msg);
                        } else {
                            JSONObject json = JsonTool.getResponseJson(retjson);
                            // Hospitals sit under hospitals.hospital. With no hospitals object the
                            // reply sends what 3, which handleRegHospital does not act on.
                            json = JSON.parseObject("" + json.get("hospitals"));

                            if (json == null) {
                                msg.what = 3;
                                handleRegHospital.sendMessage(msg);
                            } else {
                                try {
                                    JSONArray json2 = JSON.parseArray("" + json.get("hospital"));
                                    regHospitalResponses = JSON.parseArray(json2
                                                    .toJSONString(),
                                            RegHospitalResponse.class);
                                    msg.what = 1;
                                    msg.obj = regHospitalResponses;
                                    handleRegHospital.sendMessage(msg);
                                } catch (JSONException e) {
                                    // A single hospital arrives as an object and is wrapped in a
                                    // one-element list. Other parse failures are only logged and
                                    // send no message.
                                    RegHospitalResponse rh = JSON.parseObject((JSON.parseObject("" + json.get("hospital")).toJSONString()), RegHospitalResponse.class);
                                    regHospitalResponses.clear();
                                    regHospitalResponses.add(rh);
                                    msg.what = 1;
                                    msg.obj = regHospitalResponses;
                                    handleRegHospital.sendMessage(msg);
                                } catch (Exception e) {
                                    Log.e(TAG, "解析json失败", e);
                                }
                            }
                        }

                    }

                    // A failed hospital request sends no message, so the hospital items stay as
                    // they were.
                    @Override
                    public void onFailure() {

                    }
                });
    }

    /**
     * 获取JsonObject对象
     *
     * @param key
     * @return
     */
    public JSONObject read(String key) {
        // Returns the JSON object cached under key, or null when the cache has none.
        JSONObject testJsonObject = mCache.getAsJSONObject(key);
        if (testJsonObject == null) {
            testJsonObject = null;
        }

        return testJsonObject;
    }

    /*********************************************************
     * 查询科室列表
     **/
    private void subRegDepartment(RegDepartment r) {
        // Request code SG0003. r carries a hospital id when updateOrders sets one; otherwise
        // departments are requested without one.
        r.setResources_type("Y");
        String json = JsonTool.complexMap2JsonM9ByRequest("SG0003", r);
        NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
                new HttpAsyncJsonCallBackByResponse() {

                    @Override
                    public void onSuccess(String retjson, BaseResponse baseResponse) {
                        // The parse target is cleared for this reply. msg.what starts at 1 so that
                        // a parsed list reaches the department handler as a list.
                        regDepartmentResponses.clear();
                        JSONObject json = JsonTool.getResponseJson(retjson);
                        Message msg = handleRegDepartment.obtainMessage();
                        msg.obj = baseResponse;
                        msg.what = 1;

                        if (baseResponse.getRet_code().equals("2001") || baseResponse.getRet_code().equals("1001")) {
                            msg.what = 2001;
                            handleRegDoctor.sendMessage(msg);
                            return;
                        } else if (baseResponse.getRet_code().equals("9995") || baseResponse.getRet_code().equals("1002")) {
                            msg.what = 1002;
                            handleRegDoctor.sendMessage(msg);
                        } else {
                            // Departments sit under departments.department, as an array or a
                            // single object. With no departments object the reply sends what 3,
                            // which handleRegDepartment does not act on, and other parse failures
                            // are only logged.
                            json = JSON.parseObject("" + json.get("departments"));

                            if (json == null) {
                                msg.what = 3;
                                handleRegDepartment.sendMessage(msg);
                            } else {
                                try {
                                    JSONArray json2 = JSON.parseArray("" + json.get("department"));
                                    regDepartmentResponses = JSON.parseArray(json2
                                                    .toJSONString(),
                                            RegDepartmentResponse.class);
                                    msg.obj = regDepartmentResponses;
                                    handleRegDepartment.sendMessage(msg);
                                } catch (JSONException e) {
                                    RegDepartmentResponse rd = JSON.parseObject((JSON.parseObject("" + json.get("department")).toJSONString()), RegDepartmentResponse.class);
                                    regDepartmentResponses.clear();
                                    regDepartmentResponses.add(rd);
                                    msg.obj = regDepartmentResponses;
                                    handleRegDepartment.sendMessage(msg);
                                } catch (Exception e) {
                                    Log.e(TAG, "解析json失败", e);
                                }
                            }
                        }
                    }

                    // A failed department request sends no message, so the department items stay
                    // as they were.
                    @Override
                    public void onFailure() {

                    }
                });
    }

    /***************************************************************************
     * 获取默认的测试数据
     */

    private RegDoctor getTestDataRegDoctor() {
        // Default all-doctors request: page 1 of 10 rows, with the begin date today and the end
        // date six days later, a seven-day window. subRegDoctor replaces both dates with beginTime
        // and endTime.
        RegDoctor regDoctor = new RegDoctor();

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 0);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        regDoctor.setResources_type("Y");
        regDoctor.setSchedule_begdate(sdf.format(calendar.getTime()));
        // 结束日期为六天后
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        regDoctor.setSchedule_enddate(sdf.format(calendar.getTime()));
        // The page size of 10 is what the % 10 checks in onScrollStateChanged and handleRegDoctor
        // rely on to tell a full page from the last one.
        regDoctor.setPage_index("1");
        regDoctor.setPage_size("10");
        return regDoctor;
    }

    /**
     * Hospital request body. subRegHospital sets the same resources type again.
     */
    private RegHospital getTestDataRegHospital() {
        RegHospital r = new RegHospital();
        r.setResources_type("Y");
        return r;
    }

    /**
     * Empty department request. updateOrders adds a hospital id when one is picked.
     */
    private RegDepartment getTestDataRegDepartment() {
        return new RegDepartment();
    }

    /**
     * Resets and returns the shared mMySpecify. Its team_id from an earlier team stays until
     * handleMyTeam sets a new one.
     */
    private MySpecify getTestDataMySpecify() {
        mMySpecify.setPage_index("1");
        mMySpecify.setPage_size("10");
        return mMySpecify;
    }

    /**
     * Refills the shared mMyCollectionDoctor with the logged-in user's member number and token
     * from AppContext, resets it to page 1 of 10 and returns it.
     */
    private MyCollectionDoctor getTestDataMyCollection() {

        mMyCollectionDoctor.setMember_num(AppContext
                .getInstance().getProperty("user.member_num"));
        mMyCollectionDoctor.setAccess_token(AppContext.getInstance()
                .getProperty("user.access_token"));
        mMyCollectionDoctor.setPage_index("1");
        mMyCollectionDoctor.setPage_size("10");

        return mMyCollectionDoctor;
    }

    /**
     * New team request for the logged-in user with deal_state "3", the same state that
     * handleMyTeam filters the reply on.
     */
    private UserMySign getTestDataMyTeam() {
        UserMySign m = new UserMySign();
        m.setMember_num(AppContext
                .getInstance().getProperty("user.member_num"));
        m.setAccess_token(AppContext.getInstance()
                .getProperty("user.access_token"));
        m.setDeal_state("3");
        return m;
    }


    /**
     * Saves the error layout state in mStoreEmptyState before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        // remember the error layout state
        mStoreEmptyState = mErrorLayout.getErrorState();
        super.onDestroy();
    }

    /**
     * Loads the next page when scrolling stops at the bottom. An adapter count that is not a
     * multiple of 10 means the last page was short, so the footer is removed and nothing is
     * requested. For example, 27 rows stop paging, while 30 rows allow another page.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // An empty list has nothing to page.
        if (doctorListAdapter == null
                || doctorListAdapter.getCount() == 0) {
            return;
        }

        if (doctorListAdapter.getCount() % 10 != 0) {
            // 如果全部内容已经加载完毕
            setFooterViewFinished();
        } else {
            // 判断是否滚动到底部
            boolean scrollEnd = false;
            try {
                // The bottom is reached when lastItem equals the adapter count. For example, with
                // 20 rows, first visible 14 and 9 visible give 14 + 9 - 3 = 20.
                if (lastItem == doctorListAdapter.getCount()) {
                    scrollEnd = true;
                }
            } catch (Exception e) {
                scrollEnd = false;
            }

            // Requests only once scrolling has stopped, not while the list is still moving.
            if (scrollEnd && scrollState == SCROLL_STATE_IDLE) {
                // 判断滚动到底部

                switch (CurrentOperation) {
                    case All: {
                        // Raises the stored page index of the current source by one and sends it,
                        // so page "2" becomes "3".
                        mRegDoctor.setPage_index("" + (Integer.parseInt(mRegDoctor.getPage_index()) + 1));
                        subRegDoctor(mRegDoctor);
                        break;
                    }
                    case Sign: {
                        // Team paging reuses mMySpecify with the team_id last set by handleMyTeam.
                        mMySpecify.setPage_index("" + (Integer.parseInt(mMySpecify.getPage_index()) + 1));
                        subMySign(mMySpecify);
                        break;
                    }
                    case Collection: {

                        mMyCollectionDoctor.setPage_index("" + (Integer.parseInt(mMyCollectionDoctor.getPage_index()) + 1));
                        subMyCollection(mMyCollectionDoctor);
                        break;
                    }
                }
                // Shows the footer with its default loading text while the page is on its way.
                setFooterViewLoading();

            }
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Stored for onScrollStateChanged, which compares it with the adapter count.
        lastItem = firstVisibleItem + visibleItemCount - 3;
    }

    /**
     * Shows the footer row with its progress bar and text. An empty loadMsg shows the default
     * loading text.
     */
    public void setFooterViewLoading(String loadMsg) {
        ProgressBar progress = (ProgressBar) mFooterView
                .findViewById(R.id.progressbar);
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

    /**
     * Shows the footer with the default loading text.
     */
    public void setFooterViewLoading() {
        setFooterViewLoading("");
    }

    /**
     * Called when no more pages are expected. Removing the footer stops the loading row from
     * showing.
     */
    public void setFooterViewFinished() {
        isFinish = true;
        actualListView.removeFooterView(mFooterView);
    }

    /**
     * Re-adds the footer when setFooterViewFinished has removed it, so a new search starts with a
     * footer. It is called before every first-page request. With isFinish false it does nothing,
     * which keeps the footer from being added twice.
     */
    public void isFinished() {
        if (isFinish == true) {
            actualListView.addFooterView(mFooterView);
            isFinish = false;
        }
    }

    /**
     * Switches the shown source. Each branch sets CurrentOperation, sets sendMsgBySearchFlag so
     * the first reply replaces the list, and resets the source's page index for later scroll
     * paging.
     */
    private class OnTextViewClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.all_tv: {
                    isFinished();
                    mRegDoctor.setPage_index("1");
                    CurrentOperation = Operation.All;
                    sendMsgBySearchFlag = true;
                    // All doctors: a fresh page-1 request with the current date range and
                    // drop-down filters.
                    subRegDoctor(getTestDataRegDoctor());
                }
                break;
                // Team doctors take two steps: subMyTeam fetches the user's teams, then
                // handleMyTeam asks for each qualifying team's doctors.
                case R.id.signed_tv: {
                    if (AppContext.getInstance().isLogin()) {
                        isFinished();
                        mMySpecify.setPage_index("1");
                        sendMsgBySearchFlag = true;
                        CurrentOperation = Operation.Sign;
                        subMyTeam(getTestDataMyTeam());
                    } else {
                        //未登录，则进行登录界面
                        MyApplication.showToast("未登录，请先登录");
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
                // Collected doctors of the logged-in user, page 1.
                case R.id.collection_tv: {
                    if (AppContext.getInstance().isLogin()) {
                        isFinished();
                        mMyCollectionDoctor.setPage_index("1");
                        sendMsgBySearchFlag = true;
                        CurrentOperation = Operation.Collection;
                        MyCollectionDoctor m = getTestDataMyCollection();
                        subMyCollection(m);
                    } else {
                        //未登录，则进行登录界面
                        MyApplication.showToast("未登录，请先登录");
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            }
        }
    }

    /**
     * Pull-down handler. It waits two seconds off the main thread, then redraws the list and ends
     * the refresh animation; it sends no request.
     */
    private class PullingDownRefresh extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            try {
                Thread.sleep(2 * 1000);
            } catch (InterruptedException e) {
            }

            return null;
        }

        /**
         * Runs on the main thread, where the adapter and the pull-to-refresh view may be touched.
         */
        @Override
        protected void onPostExecute(String[] result) {
            doctorListAdapter.notifyDataSetChanged();

            // Call onRefreshComplete when the list has been refreshed.
            doctor_query_lv.onRefreshComplete();
            super.onPostExecute(result);
        }

    }


    /**
     * Pull-up handler. It asks for the next all-doctors page and ends the refresh animation;
     * handleRegDoctor adds the rows later, when its message arrives.
     */
    private class PullingUpRefresh extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            try {
                // Advances the same page index that scroll paging uses, so both move through the
                // pages together.
                mRegDoctor.setPage_index("" + (Integer.parseInt(mRegDoctor.getPage_index()) + 1));
                subRegDoctor(mRegDoctor);

            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            doctorListAdapter.notifyDataSetChanged();

            // Call onRefreshComplete when the list has been refreshed.
            doctor_query_lv.onRefreshComplete();
            super.onPostExecute(result);
        }

    }


    /************************
     * Message处理数据
     ***************************************/
    public Handler handleRegDoctor = new Handler() {
        // Handles every doctor reply on the main thread: all doctors, team doctors and collected
        // doctors.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies that arrive after the fragment has left its activity are dropped, and
            // sendMsgBySearchFlag stays set for the next one.
            if (getActivity() == null) return;
            // Only the first response of a search replaces obj; later page loads add to it.
            if (sendMsgBySearchFlag == true) {
                sendMsgBySearchFlag = false;
                obj.clear();
                doctorListAdapter.notifyDataSetChanged();
            }

            Bundle infoBundle = msg.getData();
            String retInfo = "" + infoBundle.get("retInfo");
            // Message codes are as follows. 1 carries a list, or null for none. 2 marks a failed
            // parse, 3 an empty result and 4 a failed request. 1002 is a service error, and 2001
            // logs out through Util.LogoutListener. Any other value is a server ret_code, shown as
            // a toast.
            switch (msg.what) {
                case 1:
                    // Row count before this page, used to see whether the page added anything.
                    int objSize = obj.size();
                    // A reply with no list, such as one with current_count 0, adds nothing.
                    if (msg.obj != null) {
                        List<RegDoctorResponse> regDoctorResponses = (List<RegDoctorResponse>) msg.obj;
                        obj.addAll(regDoctorResponses);
                    }

                    doctorListAdapter.notifyDataSetChanged();
                    if (obj.size() >= 0) {
                        // The footer is removed when the last page is short or the page added
                        // nothing. For example, 20 rows plus 7 give 27, not a multiple of 10, and
                        // 20 rows plus an empty page stay 20, equal to objSize. After a fresh
                        // search with no doctors, 0 equals objSize too, and the overlay is hidden
                        // over an empty list.
                        if (obj.size() % 10 != 0) {
                            // 如果全部内容已经加载完毕
                            setFooterViewFinished();
                        } else if (objSize == obj.size()) {
                            setFooterViewFinished();
                        }
                        // Any what-1 reply ends the loading or error overlay.
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }

                    break;
                // Parse failure: shows the network error state and a toast of the ret_info carried
                // by msg.obj as a BaseResponse.
                case 2:
                    mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    Toast.makeText(getActivity(),
                            baseResponse.getRet_info(),
                            Toast.LENGTH_SHORT).show();

                    break;
                case 3:
                    mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    break;
                case 4:
                    mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    break;

                case 1002:
                    Toast.makeText(getActivity(), R.string.service_error, Toast.LENGTH_SHORT
                    ).show();

                    break;
                case 2001:
                    Util.LogoutListener(getActivity());

                    break;
                default:
                    Toast.makeText(getActivity(), retInfo, Toast.LENGTH_SHORT
                    ).show();

                    break;
            }

        }

    };


    /**
     * Handles the team reply. For teams with deal_state "3" and a team_id, it asks subMySign for
     * their doctors.
     */
    public Handler handleMyTeam = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null) return;
            switch (msg.what) {
                case 1:
                    List<UserMySignResponse> mySignResponses = (List<UserMySignResponse>) msg.obj;

                    // objMySignR is rebuilt from this reply, and isSigned starts false.
                    objMySignR.clear();
                    isSigned = false;
                    if (msg.obj != null) {
                        objMySignR.addAll(mySignResponses);
                    }
                    if (objMySignR != null) {
                        // Set before the doctor requests so that their first reply replaces the
                        // current list.
                        sendMsgBySearchFlag = true;
                        // All doctor requests in this loop share mMySpecify, reset to page 1 of
                        // 10. Each request gets the team_id of its team just before it is sent.
                        MySpecify m2 = getTestDataMySpecify();
                        for (int i = 0; i < objMySignR.size(); i++) {
                            if (objMySignR.get(i).getDeal_state().equals("3") && objMySignR.get(i).getTeam_id() != null) {
                                isSigned = true;
                                m2.setTeam_id(objMySignR.get(i).getTeam_id());
                                subMySign(m2);
                            }
                        }
                        // With no qualifying team, a toast is shown and no doctor request is sent.
                        if (!isSigned) {
                            AppContext.showToast("您还未签约家庭医生!");
                        }

                    } else {
                        AppContext.showToast("您还未签约家庭医生!");
                    }
                    break;
                // Team parse failure: a toast of ret_info, the network error state, and a second
                // toast.
                case 2:
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    Toast.makeText(getActivity(),
                            baseResponse.getRet_info(),
                            Toast.LENGTH_LONG).show();
                    mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    AppContext.showToast("解析Json出错");
                    break;
                // No teams: the no-data state and a toast.
                case 3:
                    mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    AppContext.showToast("当前还未签约团队");
                    break;

                case 1002:
                    Toast.makeText(getActivity(), R.string.service_error, Toast.LENGTH_SHORT
                    ).show();

                    break;
                case 2001:
                    Util.LogoutListener(getActivity());
                    break;
                default:
                    break;
            }


        }

    };


    /**
     * Hospital reply: turns the hospitals into labels and rebuilds both hospital item lists.
     */
    public Handler handleRegHospital = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null) return;

            switch (msg.what) {
                case 1:
                    try {
                        // labels follows the reply order, and flushLabels later gives item ids by
                        // position in it.
                        List<RegHospitalResponse> obj = (List<RegHospitalResponse>) msg.obj;
                        labels.clear();
                        if (obj != null) {
                            for (int i = 0; i < obj.size(); i++) {
                                TopicLabelObject topicLabelObject = new TopicLabelObject(obj.get(i).getHospital_id(), (i + 1), obj.get(i).getHospital_name());
                                labels.add(topicLabelObject);
                            }
                            // Redraws the hospital list, then rebuilds both item lists.
                            // flushMyLabels fills datasetMyLabel but rebinds only if it is the
                            // current list.
                            dropdownLabel.flush();
                            dropdownButtonsController.flushAllLabels();
                            dropdownButtonsController.flushMyLabels();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    Toast.makeText(getActivity(),
                            "" + baseResponse.getRet_info().toString(), Toast.LENGTH_SHORT
                    ).show();
                    break;
                case 1002:
                    Toast.makeText(getActivity(), R.string.service_error, Toast.LENGTH_SHORT
                    ).show();

                    break;
                case 2001:
                    Util.LogoutListener(getActivity());
                    break;
            }

        }

    };

    /**
     * Department reply: turns the departments into orders and rebuilds the department list, which
     * is rebound with the all-departments entry picked.
     */
    public Handler handleRegDepartment = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null) return;
            switch (msg.what) {
                case 1:
                    try {
                        List<RegDepartmentResponse> obj = (List<RegDepartmentResponse>) msg.obj;
                        orders.clear();
                        for (int i = 0; i < obj.size(); i++) {
                            TopicLabelObject topicLabelObject = new TopicLabelObject(obj.get(i).getDepartment_id(), (i + 1), obj.get(i).getDepartment_name());
                            orders.add(topicLabelObject);
                        }
                        dropdownOrder.flush();
                        // Rebuilds datasetOrder from orders and rebinds it with the
                        // all-departments entry at index 0.
                        dropdownButtonsController.flushMyOrders();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    Toast.makeText(
                            getActivity(),
                            "" + baseResponse.getRet_info().toString(), Toast.LENGTH_LONG
                    ).show();
                    try {
                        doctorListAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1002:
                    Toast.makeText(getActivity(), R.string.service_error, Toast.LENGTH_SHORT
                    ).show();

                    break;
                case 2001:
                    Util.LogoutListener(getActivity());
                    break;
            }

        }

    };

    /**
     * Date filter. Each button sets beginTime and endTime and starts a new page-1 all-doctors
     * search with them.
     */
    private class OnCheckedChangeListenerImpl implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The buttons are looked up in the activity on each change, like the radio group
            // itself.
            rb_date_all = (RadioButton) getActivity().findViewById(R.id.alltime);
            rb_date_0 = (RadioButton) getActivity().findViewById(R.id.zero);
            rb_date_1 = (RadioButton) getActivity().findViewById(R.id.one);
            rb_date_2 = (RadioButton) getActivity().findViewById(R.id.two);
            rb_date_3 = (RadioButton) getActivity().findViewById(R.id.three);
            rb_date_4 = (RadioButton) getActivity().findViewById(R.id.four);
            rb_date_5 = (RadioButton) getActivity().findViewById(R.id.five);
            rb_date_6 = (RadioButton) getActivity().findViewById(R.id.six);
            rb_date_7 = (RadioButton) getActivity().findViewById(R.id.seven);
            // Every button starts a new all-doctors search, which pages from its first page.
            isFinished();
            mRegDoctor.setPage_index("1");
            CurrentOperation = Operation.All;
            // The all-dates button spans today to six days later, the same window that
            // getTestDataRegDoctor builds.
            if (checkedId == rb_date_all.getId()) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_MONTH, 0);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                beginTime = sdf.format(calendar.getTime());
                RegDoctor regDoctor = getTestDataRegDoctor();
                calendar.add(Calendar.DAY_OF_MONTH, 6);
                endTime = sdf.format(calendar.getTime());
                regDoctor.setResources_type("Y");
                sendMsgBySearchFlag = true;

                subRegDoctor(regDoctor);
            }
            // Buttons zero to seven each pick a single day N days from today, with beginTime and
            // endTime equal. For example, button three sets both to the date three days ahead.
            if (checkedId == rb_date_0.getId()) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_MONTH, 0);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // beginTime and endTime are set before subRegDoctor runs, because it copies them
                // into the request.
                beginTime = endTime = sdf.format(calendar.getTime());
                RegDoctor regDoctor = getTestDataRegDoctor();
                regDoctor.setResources_type("Y");
                sendMsgBySearchFlag = true;

                subRegDoctor(regDoctor);
            }
            if (checkedId == rb_date_1.getId()) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                beginTime = endTime = sdf.format(calendar.getTime());
                RegDoctor regDoctor = getTestDataRegDoctor();
                regDoctor.setResources_type("Y");
                sendMsgBySearchFlag = true;

                subRegDoctor(regDoctor);
            }
            if (checkedId == rb_date_2.getId()) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_MONTH, 2);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                beginTime = endTime = sdf.format(calendar.getTime());
                RegDoctor regDoctor = getTestDataRegDoctor();
                regDoctor.setResources_type("Y");
                sendMsgBySearchFlag = true;

                subRegDoctor(regDoctor);
            }
            if (checkedId == rb_date_3.getId()) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_MONTH, 3);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                beginTime = endTime = sdf.format(calendar.getTime());
                RegDoctor regDoctor = getTestDataRegDoctor();
                regDoctor.setResources_type("Y");
                sendMsgBySearchFlag = true;

                subRegDoctor(regDoctor);
            }
            if (checkedId == rb_date_4.getId()) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_MONTH, 4);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                beginTime = endTime = sdf.format(calendar.getTime());
                RegDoctor regDoctor = getTestDataRegDoctor();
                regDoctor.setResources_type("Y");
                sendMsgBySearchFlag = true;

                subRegDoctor(regDoctor);
            }
            if (checkedId == rb_date_5.getId()) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_MONTH, 5);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                beginTime = endTime = sdf.format(calendar.getTime());
                RegDoctor regDoctor = getTestDataRegDoctor();
                regDoctor.setResources_type("Y");
                sendMsgBySearchFlag = true;

                subRegDoctor(regDoctor);
            }
            if (checkedId == rb_date_6.getId()) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_MONTH, 6);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                beginTime = endTime = sdf.format(calendar.getTime());
                RegDoctor regDoctor = getTestDataRegDoctor();
                regDoctor.setResources_type("Y");
                sendMsgBySearchFlag = true;

                subRegDoctor(regDoctor);
            }
            if (checkedId == rb_date_7.getId()) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_MONTH, 7);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                beginTime = endTime = sdf.format(calendar.getTime());
                RegDoctor regDoctor = getTestDataRegDoctor();
                regDoctor.setResources_type("Y");
                sendMsgBySearchFlag = true;

                subRegDoctor(regDoctor);
            }
        }

    }

    /**
     * Date radio group from the activity's layout, found in onCreateView.
     */
    RadioGroup rg_date;
    /**
     * Date buttons, looked up again in the activity on each check change.
     */
    RadioButton rb_date_all, rb_date_0, rb_date_1, rb_date_2, rb_date_3, rb_date_4, rb_date_5, rb_date_6, rb_date_7;

}
