/*
 * Binds doctor-review responses to rows showing reviewer name, review text, creation time,
 * schedule date, a rating icon and a reviewer photo. getView reuses recycled rows through a tagged
 * ViewHolder, then picks the name and icon from code fields. It hands the photo URL to the shared
 * Universal Image Loader, using the options built in LoadOptions. Completed loads go to
 * AnimateFirstDisplayListener, whose static list of seen URIs makes each image fade in only on its
 * first successful load.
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

import com.selritix.Entity.DocEvaluateResponse;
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

public class DoctorEvaluateAdapter extends BaseAdapter {

    private int mLayoutResourceID;
    private LayoutInflater mInflater;
    /**
     * The Universal Image Loader singleton, so every adapter instance shares one loader and its
     * caches.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private List<DocEvaluateResponse> mDocEvaluateResponse;
    private DisplayImageOptions options;

    /**
     * One listener per adapter. The URI list it checks is static, so all instances share it.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private Context mContext;

    /**
     * Both constructors call LoadOptions, so options exist before the first bind.
     */
    public DoctorEvaluateAdapter(Context context, int resid) {
        mContext = context;
        LoadOptions();
        mLayoutResourceID = resid;
        mInflater = LayoutInflater.from(context);
    }

    public DoctorEvaluateAdapter(Context context, int resid, List<DocEvaluateResponse> oDocEvaluateResponse) {
        mContext = context;
        mLayoutResourceID = resid;
        mDocEvaluateResponse = oDocEvaluateResponse;
        LoadOptions();
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDocEvaluateResponse.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than the review. Code that needs the entry
        // must index the list it passed in.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(mLayoutResourceID, null);
            viewHolder = new ViewHolder();
            viewHolder.name_tv = (TextView) convertView.findViewById(R.id.username_tv);
            viewHolder.evaluate_content = (TextView) convertView.findViewById(R.id.evaluate_tv);
            viewHolder.time_tv = (TextView) convertView.findViewById(R.id.time);
            viewHolder.evaluate_type = (ImageView) convertView.findViewById(R.id.type);
            viewHolder.user_head = (ImageView) convertView.findViewById(R.id.pic_user_head);
            viewHolder.schduledate_tv = (TextView) convertView.findViewById(R.id.schdule_date);
            //把viewHolder存储在View中
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // hide_name picks the shown name. "2" shows the member name through Turnnulls, and "1"
        // shows a fixed anonymous label. Any other value sets nothing, leaving a recycled row's
        // old text. getHide_name must be non-null, since equals is called on it.
        if (mDocEvaluateResponse.get(position).getHide_name().equals("2")) {
            viewHolder.name_tv.setText(AppContext.getInstance().Turnnulls(mDocEvaluateResponse.get(position).getName()));
        } else if (mDocEvaluateResponse.get(position).getHide_name().equals("1")) {
            viewHolder.name_tv.setText( "匿名");
        }
        // Type "1", "2" or "3" selects eva_nice, eva_mid or eva_bad. Any other value leaves the
        // image view as it was, and a null type throws.
        if (mDocEvaluateResponse.get(position).getType().equals("1")) {
            viewHolder.evaluate_type.setImageResource(R.drawable.eva_nice);
        } else if (mDocEvaluateResponse.get(position).getType().equals("2")) {
            viewHolder.evaluate_type.setImageResource(R.drawable.eva_mid);
        } else if (mDocEvaluateResponse.get(position).getType().equals("3")) {
            viewHolder.evaluate_type.setImageResource(R.drawable.eva_bad);
        }
        viewHolder.time_tv.setText(AppContext.getInstance().TurnDate(mDocEvaluateResponse.get(position).getCreate_time()));
        viewHolder.evaluate_content.setText(AppContext.getInstance().Turnnulls(mDocEvaluateResponse.get(position).getDoc_review()));
        viewHolder.schduledate_tv.setText(AppContext.getInstance().TurnDate(mDocEvaluateResponse.get(position).getSchedule_date()));
        // FIT_XY stretches the photo to fill the view bounds, ignoring aspect ratio.
        viewHolder.user_head.setScaleType(ImageView.ScaleType.FIT_XY);
        // The image loads asynchronously with the adapter's options. animateFirstListener is told
        // when loading completes and decides whether to fade the photo in.
        imageLoader.displayImage(mDocEvaluateResponse.get(position).getMember_photo(),
                viewHolder.user_head, options, animateFirstListener);

        return convertView;
    }

    static class ViewHolder {
        private TextView name_tv;
        private TextView evaluate_content;
        private TextView time_tv;
        private ImageView evaluate_type;
        private TextView schduledate_tv;
        private ImageView user_head;

    }

    /**
     * Builds the display options: caching in memory and on disc, with CircleBitmapDisplayer doing
     * the drawing.
     */
    private void LoadOptions() {
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new CircleBitmapDisplayer())
                .build();
    }

    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * A static synchronized list, so one record of faded-in URIs spans every instance of this
         * listener. For example, the first load of URI u animates for 500 ms and adds u. A later
         * load of u, on any row, finds it and shows the image without animation.
         */
        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            // A null bitmap neither animates nor records the URI, so a later successful load of it
            // still fades in.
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
