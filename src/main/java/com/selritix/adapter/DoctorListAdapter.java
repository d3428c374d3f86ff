/*
 * Binds doctor responses to rows with name, hospital, a department and title pair split across two
 * text views, and a photo. Rows are reused through a tagged ViewHolder. The photo URL goes to the
 * shared Universal Image Loader with circle-display options. An AnimateFirstDisplayListener fades
 * each URI in only on its first successful load.
 */
package com.selritix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selritix.Entity.RegDoctorResponse;
import com.selritix.activity.R;
import com.selritix.tools.AppContext;
import com.selritix.tools.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

//医生列表
public class DoctorListAdapter extends BaseAdapter {

    private int mLayoutResourceID;
    private LayoutInflater mInflater;
    /**
     * The Universal Image Loader singleton, shared by every adapter instance.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private List<RegDoctorResponse> mRegDoctorResponses;
    private DisplayImageOptions options;

    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private Context mContext;

    /**
     * Sets no list and builds no options. Only the three-argument constructor supplies entries and
     * calls LoadOptions.
     */
    public DoctorListAdapter(Context context, int resid) {
        mContext = context;
        mLayoutResourceID = resid;
        mInflater = LayoutInflater.from(context);
    }

    public DoctorListAdapter(Context context, int resid, List<RegDoctorResponse> oRegDoctorResponses) {
        mContext = context;
        mLayoutResourceID = resid;
        mRegDoctorResponses = oRegDoctorResponses;
        mInflater = LayoutInflater.from(context);
        LoadOptions();
    }

    @Override
    public int getCount() {
        return mRegDoctorResponses.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than the doctor entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(mLayoutResourceID, null);
            viewHolder = new ViewHolder();
            viewHolder.doctor_name_tv = (TextView) convertView.findViewById(R.id.doctor_name_tv);
            viewHolder.hospital_name_tv = (TextView) convertView.findViewById(R.id.hospital_name_tv);
            viewHolder.doctor_title_tv = (TextView) convertView.findViewById(R.id.doctor_title_tv);
            viewHolder.department_name_tv = (TextView) convertView.findViewById(R.id.department_name_tv);
            viewHolder.expert_tv = (TextView) convertView.findViewById(R.id.expert_tv);
            viewHolder.doctor_photo_iv = (ImageView) convertView.findViewById(R.id.doctor_photo_iv);
            //把viewHolder存储在View中
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null name, an empty name or the literal text "null" all fall back to one fixed label.
        // Any other name is shown as it is.
        if (mRegDoctorResponses.get(position).getDoctor_name() == null || "".equals(mRegDoctorResponses.get(position).getDoctor_name()) || "null".equals(mRegDoctorResponses.get(position).getDoctor_name())) {
            viewHolder.doctor_name_tv.setText("全科医生");
        } else {
            viewHolder.doctor_name_tv.setText(mRegDoctorResponses.get(position).getDoctor_name());
        }
        viewHolder.hospital_name_tv.setText(AppContext.getInstance().Turnnulls(mRegDoctorResponses.get(position).getHospital_name()));
        // Concatenating with "" turns a null title into the string "null". So both a missing title
        // and the literal text "null" take this branch and show only the closing bracket.
        if ((mRegDoctorResponses.get(position).getDoctor_title() + "").equals("null")) {
            viewHolder.doctor_title_tv.setText("]");
        } else {
            // For example, department "Cardiology" and title "Chief" show "[Cardiology" and
            // "-Chief]", which read together as "[Cardiology-Chief]". With no title the pair reads
            // "[Cardiology]".
            viewHolder.doctor_title_tv.setText("-" + AppContext.getInstance().Turnnulls(mRegDoctorResponses.get(position).getDoctor_title()) + "]");
        }
        viewHolder.department_name_tv.setText("[" + AppContext.getInstance().Turnnulls(mRegDoctorResponses.get(position).getDepartment_name()));
        // FIT_XY stretches the photo to fill the view bounds.
        viewHolder.doctor_photo_iv.setScaleType(ImageView.ScaleType.FIT_XY);
        // The image loads asynchronously with the options from LoadOptions. The listener decides
        // whether the photo fades in.
        imageLoader.displayImage(mRegDoctorResponses.get(position).getDoctor_photo(),
                viewHolder.doctor_photo_iv, options, animateFirstListener);

        return convertView;
    }

    static class ViewHolder {
        public TextView doctor_name_tv;
        public TextView hospital_name_tv;
        public TextView doctor_title_tv;
        public TextView department_name_tv;
        public TextView expert_tv;
        public ImageView doctor_photo_iv;

    }

    /**
     * Display options cache in memory and on disc and draw through CircleBitmapDisplayer.
     */
    private void LoadOptions() {
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new CircleBitmapDisplayer())//圆形
                .build();
    }

    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * This static synchronized list belongs to this nested class alone, so it is shared by all
         * DoctorListAdapter instances but kept apart from other adapters' lists. For example, the
         * first load of URI u fades in over 500 ms and records u. Later loads of u show the image
         * directly.
         */
        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            // A null bitmap records nothing, so a later successful load of the same URI still
            // fades in.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

}
