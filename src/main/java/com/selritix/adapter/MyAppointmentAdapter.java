/*
 * Renders the user's appointment records as list rows and passes two row actions out of the
 * adapter. Each getView call binds one record: its times, hospital, doctor, department, queue
 * number, doctor photo, and a status label that is derived from res_type and the schedule date.
 * Tapping the review label opens CommentActivity for a result through the hosting
 * MyAppointmentActivity. Tapping the status label of a res_type 5 row calls the
 * DataControlDelegate with the row's position. Doctor photos load through the shared ImageLoader
 * with circular display options, and the first completed load of each URI fades in. The context
 * given to either constructor must be a MyAppointmentActivity, because it is cast during
 * construction.
 */
package com.selritix.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selritix.Entity.UserMyAppointmentResponse;
import com.selritix.Entity.UserMyCheckout;
import com.selritix.KT_Activity.CommentActivity;
import com.selritix.KT_Activity.MyAppointmentActivity;
import com.selritix.activity.R;
import com.selritix.tools.AppContext;
import com.selritix.tools.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class MyAppointmentAdapter extends BaseAdapter {

    /**
     * Typed as the activity so that the review click can call startActivityForResult, which a
     * plain Context does not offer.
     */
    MyAppointmentActivity context;
    /**
     * Set only through setDataControlDelegate; while it is null, taps on a status label are
     * ignored.
     */
    private DataControlDelegate mDelegate;
    /**
     * 初始化一个ImageLoader对象
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Built only by LoadOptions, which only the three-argument constructor calls.
     */
    private DisplayImageOptions options;
    /**
     * 异步加载图片监听
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    /**
     * Set only by the three-argument constructor; getCount and getView dereference it on every
     * call.
     */
    private List<UserMyAppointmentResponse> mUserMyAppointmentResponse;
    private int mLayoutResourceID;
    // 展现item和相, 用inflate
    private LayoutInflater mInflater;

    private UserMyCheckout c = new UserMyCheckout();

    /**
     * Leaves both the record list and the image options unset; only the context cast and the
     * inflater are prepared.
     */
    public MyAppointmentAdapter(Context context, int resid) {
        mLayoutResourceID = resid;
        mInflater = LayoutInflater.from(context);
        this.context = (MyAppointmentActivity) context;
    }

    public MyAppointmentAdapter(Context context, int resid,
                                List<UserMyAppointmentResponse> oUserMyAppointmentResponse) {
        mLayoutResourceID = resid;
        mUserMyAppointmentResponse = oUserMyAppointmentResponse;
        mInflater = LayoutInflater.from(context);
        this.context = (MyAppointmentActivity) context;
        LoadOptions();
    }

    public int getCount() {
        return mUserMyAppointmentResponse.size();
    }

    public Object getItem(int position) {
        return mUserMyAppointmentResponse.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A row is inflated and its eleven views are looked up only when there is no recycled view
        // to reuse; otherwise the holder comes back from the tag.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(mLayoutResourceID, null);
            viewHolder = new ViewHolder();
            viewHolder.myappointment_mytime = (TextView) convertView
                    .findViewById(R.id.myappointment_mytime);

            viewHolder.myappointment_hospitalname = (TextView) convertView
                    .findViewById(R.id.myappointment_hospitalname);

            viewHolder.myappointment_doctorname = (TextView) convertView
                    .findViewById(R.id.myappointment_doctorname);

            viewHolder.myappointment_departmentname = (TextView) convertView
                    .findViewById(R.id.myappointment_departmentname);

            viewHolder.myappointment_doctortitle = (TextView) convertView
                    .findViewById(R.id.myappointment_doctortitle);

            viewHolder.myappointment_outtime = (TextView) convertView
                    .findViewById(R.id.myappointment_outtime);

            viewHolder.myappointment_ghxh = (TextView) convertView
                    .findViewById(R.id.myappointment_ghxh);

            viewHolder.myappointment_doctor_photo = (ImageView) convertView
                    .findViewById(R.id.myappointment_doctor_photo);

            viewHolder.myappointment_res_type = (TextView) convertView
                    .findViewById(R.id.myappointment_res_type);

            viewHolder.myappointment_comment = (TextView) convertView
                    .findViewById(R.id.myappointment_comment);

            viewHolder.myappointment_qhyzm = (TextView) convertView
                    .findViewById(R.id.myappointment_qhyzm);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Concatenating with empty strings turns a null reg_time into the text "null" instead of
        // throwing.
        viewHolder.myappointment_mytime.setText(""
                + mUserMyAppointmentResponse.get(position).getReg_time() + "");
        viewHolder.myappointment_hospitalname.setText(AppContext.getInstance()
                .Turnnulls(
                        mUserMyAppointmentResponse.get(position)
                                .getHospital_name()));

        // A missing doctor name can arrive as null, as an empty string or as the literal text
        // "null". In all three cases the row shows the general-practitioner label 全科医生.
        if (mUserMyAppointmentResponse.get(position).getDoctor_name() != null
                && !"".equals(mUserMyAppointmentResponse.get(position)
                .getDoctor_name())
                && !"null".equals(mUserMyAppointmentResponse.get(position)
                .getDoctor_name())) {
            viewHolder.myappointment_doctorname.setText(""
                    + mUserMyAppointmentResponse.get(position).getDoctor_name()
                    + "");
        } else {
            viewHolder.myappointment_doctorname.setText("全科医生");
        }

        // The department and title views together read as "[department - title]", with the bracket
        // and dash split across the two views.
        viewHolder.myappointment_departmentname.setText("["
                + AppContext.getInstance().Turnnulls(
                mUserMyAppointmentResponse.get(position)
                        .getDepartment_name())
                + " - ");
        viewHolder.myappointment_doctortitle.setText(""
                + AppContext.getInstance().Turnnulls(
                mUserMyAppointmentResponse.get(position).getDoctor_title())
                + "]");

        // The out_time codes A, P, F and N append morning, afternoon, whole day or night to the
        // schedule date. For example, a date with code P shows the date followed by " 下午". Any
        // other code, including null, which becomes "null" here, leaves just the date.
        String out_time = ""
                + mUserMyAppointmentResponse.get(position).getOut_time() + "";
        /**
         * 将看诊时间由A变为上午
         */
        String out_time_convert = ""
                + mUserMyAppointmentResponse.get(position).getSchedule_date()
                + "";
        if (out_time.equals("A")) {
            out_time_convert = out_time_convert + " 上午";
        } else if (out_time.equals("P")) {
            out_time_convert = out_time_convert + " 下午";
        } else if (out_time.equals("F")) {
            out_time_convert = out_time_convert + " 全天";
        } else if (out_time.equals("N")) {
            out_time_convert = out_time_convert + " 夜间";
        }
        viewHolder.myappointment_outtime.setText(out_time_convert);

        viewHolder.myappointment_ghxh.setText(AppContext.getInstance()
                .Turnnulls(
                        mUserMyAppointmentResponse.get(position)
                                .getSchedule_ghxh()));

        viewHolder.myappointment_qhyzm.setText(AppContext.getInstance()
                .Turnnulls(
                        mUserMyAppointmentResponse.get(position).getQhyzm()));

        String resType = AppContext.getInstance().Turnnulls(
                mUserMyAppointmentResponse.get(position).getRes_type());
        String resType_convernt = "";
        // Reset to visible first so that a recycled row hidden for a status 2, 3 or 4 record shows
        // the review label again when it displays another status.
        viewHolder.myappointment_comment.setVisibility(View.VISIBLE);
        // Statuses 2, 3 and 4 mean unfinished, unsuccessful and cancelled; they hide the review
        // label, and INVISIBLE keeps its space in the layout. Any status other than 2 to 5 leaves
        // the status text empty.
        if (resType.equals("2")) {
            resType_convernt = resType_convernt + "未完成的预约";
            viewHolder.myappointment_comment.setVisibility(View.INVISIBLE);
        } else if (resType.equals("3")) {
            resType_convernt = resType_convernt + "未成功的预约";
            viewHolder.myappointment_comment.setVisibility(View.INVISIBLE);
        } else if (resType.equals("4")) {
            resType_convernt = resType_convernt + "已退号的记录";
            viewHolder.myappointment_comment.setVisibility(View.INVISIBLE);
        } else if (resType.equals("5")) {
            // Today is formatted in the same yyyy-MM-dd pattern that DateCompare parses, so both
            // dates are compared as the start of their day.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date curDate = new Date(System.currentTimeMillis());
            String str = formatter.format(curDate);

            try {
                // A schedule date before today reads as completed, while today or a later date
                // reads as not yet visited and still cancellable. If parsing throws, the stack
                // trace is printed and the status text stays empty.
                if (DateCompare(
                        mUserMyAppointmentResponse.get(position)
                                .getSchedule_date().toString(), str)) {
                    resType_convernt = resType_convernt + "已完成";
                } else {
                    resType_convernt = resType_convernt + "未就诊(可退号)";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        viewHolder.myappointment_res_type.setText(resType_convernt);


        // Only status 5 rows forward taps on the status label to the delegate, passing this call's
        // position; other rows mark the label unclickable.
        if (resType.equals("5")) {
            viewHolder.myappointment_res_type
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mDelegate != null) {
                                mDelegate.checkoutdlg(position);
                            }
                        }
                    });
        } else {
            viewHolder.myappointment_res_type
                    .setClickable(false);
        }

        // pjzt is read through concatenation, so null becomes "null". A value of 2 marks the row
        // reviewed, 1 marks it pending, and any other value shows the layout's plain 评价, whatever
        // a reused row showed before. The listener set below keeps every label tappable.
        String pjzt = "" + mUserMyAppointmentResponse.get(position).getPjzt()
                + "";
        viewHolder.myappointment_comment.setText("评价");
        if (!pjzt.equals("0")) {
            if (pjzt.equals("2")) {
                viewHolder.myappointment_comment.setText("已评价");
                viewHolder.myappointment_comment.setClickable(false);
            } else if (pjzt.equals("1")) {
                viewHolder.myappointment_comment.setClickable(true);
                viewHolder.myappointment_comment.setText("待评价");
            }
        }

        // The listener is attached on every bind and captures this call's position, so a recycled
        // row opens the review screen for the record it now shows.
        viewHolder.myappointment_comment
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The extras carry the doctor id, queue number, hospital id, schedule date
                        // and review state as strings. The result returns to MyAppointmentActivity
                        // with request code 1.
                        Intent intent = new Intent(context,
                                CommentActivity.class);
                        intent.putExtra(
                                "YSID",
                                ""
                                        + mUserMyAppointmentResponse
                                        .get(position).getDoctor_id()
                                        .toString());
                        intent.putExtra(
                                "GHXH",
                                ""
                                        + mUserMyAppointmentResponse
                                        .get(position).getSchedule_ghxh()
                                        .toString());
                        intent.putExtra(
                                "HOSPITAL_ID",
                                ""
                                        + mUserMyAppointmentResponse
                                        .get(position).getHospital_id()
                                        .toString());
                        intent.putExtra(
                                "DATE",
                                ""
                                        + mUserMyAppointmentResponse
                                        .get(position).getSchedule_date()
                                        .toString());
                        intent.putExtra(
                                "PJZT",
                                ""
                                        + mUserMyAppointmentResponse
                                        .get(position).getPjzt());
                        context.startActivityForResult(intent, 1);
                    }
                });

        // FIT_XY stretches the loaded bitmap to the view's bounds, ignoring its aspect ratio.
        viewHolder.myappointment_doctor_photo
                .setScaleType(ImageView.ScaleType.FIT_XY);
        // The load runs asynchronously; animateFirstListener decides whether the image fades in
        // once it arrives.
        imageLoader.displayImage(
                mUserMyAppointmentResponse.get(position).getDoctor_photo(),
                viewHolder.myappointment_doctor_photo, options,
                animateFirstListener);
        return convertView;
    }

    /**
     * 加载图片配置
     */
    private void LoadOptions() {
        // Images are cached in memory and on disc and are drawn through CircleBitmapDisplayer.
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).displayer(new CircleBitmapDisplayer())
                .build();
    }

    private static class AnimateFirstDisplayListener extends
            SimpleImageLoadingListener {

        /**
         * Static, so the record of URIs already shown is shared by every adapter instance for the
         * life of the process; the synchronized wrapper serialises each contains and add call.
         */
        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Only the first successful load of a URI fades in, over 500 ms. Later loads of
                // the same URI, such as when a row scrolls back into view, appear without
                // animation. A null bitmap leaves nothing recorded.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }

    }

    public void setDataControlDelegate(DataControlDelegate _delegate) {
        // Replaces any earlier delegate; passing null stops status taps from being forwarded.
        mDelegate = _delegate;
    }

    /**
     * Receives the list position of a status 5 row whose status label was tapped.
     */
    public interface DataControlDelegate {
        public void checkoutdlg(int position);
    }

    /**
     * Caches the ten text views and the photo view of one row so that rebinding skips
     * findViewById.
     */
    static class ViewHolder {
        public TextView myappointment_mytime;
        public TextView myappointment_hospitalname;
        public TextView myappointment_doctorname;
        public TextView myappointment_departmentname;
        public TextView myappointment_doctortitle;
        public TextView myappointment_outtime;
        public TextView myappointment_ghxh;
        public TextView myappointment_qhyzm;
        public ImageView myappointment_doctor_photo;
        public TextView myappointment_res_type;
        public TextView myappointment_comment;
    }

    // Returns true when the first date lies before the second one
    public boolean DateCompare(String s1, String s2) throws Exception {
        // Both strings must be in yyyy-MM-dd form; anything else makes parse throw, and that
        // exception reaches the caller. Dividing the millisecond difference by 86,400,000 gives
        // whole days. For example, a date one day before the other gives -86,400,000 ms, which is
        // -1 day, so the result is true; equal dates give 0 and false.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d1 = sdf.parse(s1);
        Date d2 = sdf.parse(s2);
        long diff = d1.getTime() - d2.getTime();
        long days = diff / (1000 * 60 * 60 * 24);
        return days < 0;
    }

}
