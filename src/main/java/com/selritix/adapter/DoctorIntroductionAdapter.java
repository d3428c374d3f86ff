/*
 * Shows a doctor's schedule entries as rows with date, weekday, session, remaining count and a
 * booking button. getView reuses rows through a tagged ViewHolder and maps the out_time code to a
 * session label. The button is enabled only when the remaining count is not "0", and then a tap is
 * forwarded to the ListItemClickHelp callback with the parent, the position and 0. The callback is
 * set only by the four-argument constructor.
 */
package com.selritix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selritix.Entity.ScheduleResponse;
import com.selritix.activity.R;
import com.selritix.tools.AppContext;
import com.selritix.tools.DateUtil;
import com.selritix.tools.ListItemClickHelp;

import java.util.List;

//医生介绍
public class DoctorIntroductionAdapter extends BaseAdapter {

    private int mLayoutResourceID;
    private LayoutInflater mInflater;

    private List<ScheduleResponse> mScheduleResponses;
    /**
     * Receives booking taps. Only the four-argument constructor assigns it.
     */
    private ListItemClickHelp callback;
    private Context mContext;

    public DoctorIntroductionAdapter(Context context, int resid) {
        mContext = context;
        mLayoutResourceID = resid;
        mInflater = LayoutInflater.from(context);
    }

    public DoctorIntroductionAdapter(Context context, int resid,List<ScheduleResponse> oScheduleResponses) {
        mContext = context;
        mLayoutResourceID = resid;
        mScheduleResponses = oScheduleResponses;
        mInflater = LayoutInflater.from(context);
    }

    public DoctorIntroductionAdapter(Context context, int resid,List<ScheduleResponse> oScheduleResponses,ListItemClickHelp ocallback) {
        mContext = context;
        mLayoutResourceID = resid;
        mScheduleResponses = oScheduleResponses;
        mInflater = LayoutInflater.from(context);
        this.callback=ocallback;
    }

    @Override
    public int getCount() {
        return mScheduleResponses.size();
    }

    /**
     * A covariant return type hands callers the ScheduleResponse without a cast.
     */
    @Override
    public ScheduleResponse getItem(int position) {
        return mScheduleResponses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(mLayoutResourceID, null);
            viewHolder = new ViewHolder();
            viewHolder.schedule_date_tv = (TextView) convertView.findViewById(R.id.schedule_date_tv);
            viewHolder.schedule_week_tv = (TextView) convertView.findViewById(R.id.schedule_week_tv);
            viewHolder.out_time_tv = (TextView) convertView.findViewById(R.id.out_time_tv);
            viewHolder.last_num_tv = (TextView) convertView.findViewById(R.id.last_num_tv);
            viewHolder.yuyue = (ImageView) convertView.findViewById(R.id.btn_yuyue);
            //把viewHolder存储在View中
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Any exception here is caught and the rest of the bind is skipped; the catch then clears
        // the session and remaining count and disables booking. For example, a null out_time.
        try {
            viewHolder.schedule_date_tv.setText(AppContext.getInstance().Turnnulls(mScheduleResponses.get(position).getSchedule_date()));
            // The weekday is derived from the same schedule_date string by DateUtil.dayForWeek,
            // then passed through Turnnulls.
            viewHolder.schedule_week_tv.setText(AppContext.getInstance().Turnnulls(DateUtil.dayForWeek(mScheduleResponses.get(position).getSchedule_date())));
            // Both counts are stored on the holder at each bind. leave_num then decides the button
            // state below.
            viewHolder.leave_num = mScheduleResponses.get(position).getLast_num();
            viewHolder.count_total = mScheduleResponses.get(position).getRated_num();
            String out_time_str = mScheduleResponses.get(position).getOut_time().toString();
            // The codes A, P, F and N each map to one fixed label. Any other code sets nothing, so
            // a recycled row keeps its previous label. For example, "P" selects the second of the
            // four labels.
            if (out_time_str.equals("A")) {
                viewHolder.out_time_tv.setText("上午");
            } else if (out_time_str.equals("P")) {
                viewHolder.out_time_tv.setText("下午");
            } else if (out_time_str.equals("F")) {
                viewHolder.out_time_tv.setText("全天");
            } else if (out_time_str.equals("N")) {
                viewHolder.out_time_tv.setText("夜间");
            }
            viewHolder.last_num_tv.setText(AppContext.getInstance().Turnnulls(mScheduleResponses.get(position).getLast_num()));

            // Only the exact string "0" disables booking. For example, "3" enables the button and
            // attaches a listener. A null leave_num throws here and lands in the catch.
            if (viewHolder.leave_num.equals("0")) {
                // A listener from an earlier binding of a recycled row can still be attached.
                // Disabling the view is what keeps that listener from firing.
                viewHolder.yuyue.setEnabled(false);
                viewHolder.yuyue.setImageResource(R.drawable.noyuyue);
            }
            else {
                viewHolder.yuyue.setEnabled(true);
                viewHolder.yuyue.setImageResource(R.drawable.yuyue);

                // A fresh listener is attached at each bind and captures this call's final
                // position and parent. The callback therefore reports the row shown now, not the
                // row the view first held.
                viewHolder.yuyue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onClick(v, parent, position, 0);
                    }
                });
            }
        } catch (Exception ex) {
            viewHolder.out_time_tv.setText("");
            viewHolder.last_num_tv.setText("");
            viewHolder.yuyue.setEnabled(false);
            viewHolder.yuyue.setImageResource(R.drawable.noyuyue);
        }
        return convertView;
    }


    //省去,实例化相应的控件对象
    static class ViewHolder {
        public TextView schedule_date_tv;
        public TextView schedule_week_tv;
        public TextView out_time_tv;
        public TextView last_num_tv;
        public String leave_num;
        public String count_total;
        public ImageView yuyue;

    }
}
