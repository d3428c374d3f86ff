package com.selritix.doctors;

import android.app.Activity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selritix.AppTestBase;

import java.util.ArrayList;
import java.util.List;

/** Reading the doctor screens' lists: the text of one view in each row, and a click on a row. */
abstract class DoctorsTestBase extends AppTestBase {

    /**
     * The list view with this id (the inner one of a PullToRefreshListView). The screens change
     * their row lists on the reply threads and tell the list later on the main thread; a layout
     * pass in between throws "The content of the adapter has changed", so the list is hidden (no
     * layout) and read through its adapter.
     */
    static ListView list(View root, int id) {
        View v = root.findViewById(id);
        v.setVisibility(View.GONE);
        return v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
    }

    static ListView list(Activity a, int id) {
        return list(a.getWindow().getDecorView(), id);
    }

    /** The text of the view textId in each data row of the list (empty while a reply is changing the rows). */
    static List<String> texts(ListView lv, int textId) {
        try {
            return rowTexts(lv, textId);
        } catch (IndexOutOfBoundsException e) {
            return new ArrayList<String>();
        }
    }

    private static List<String> rowTexts(ListView lv, int textId) {
        ListAdapter ad = lv.getAdapter();
        if (ad instanceof HeaderViewListAdapter) {
            ad = ((HeaderViewListAdapter) ad).getWrappedAdapter();
        }
        List<String> out = new ArrayList<String>();
        for (int i = 0; ad != null && i < ad.getCount(); i++) {
            out.add(((TextView) ad.getView(i, null, lv).findViewById(textId)).getText().toString());
        }
        return out;
    }

    /** Waits until the rows' textId texts are these. */
    static void awaitTexts(ListView lv, int textId, List<String> expected) {
        try {
            await(() -> expected.equals(texts(lv, textId)));
        } catch (AssertionError e) {
            throw new AssertionError(expected + " != " + texts(lv, textId));
        }
    }

    /** Adds count doctors of the first one's hospital and department, bookable every day: 医生10, 医生11, ... */
    void addDoctors(int count) {
        for (int i = 10; i < 10 + count; i++) {
            server.table("doctors").add(JSONObject.parseObject(server.table("doctors").getJSONObject(0).toJSONString())
                    .fluentPut("doctor_id", "D1" + i).fluentPut("doctor_name", "医生" + i));
            server.table("schedules").add(JSONObject.parseObject(server.table("schedules").getJSONObject(0).toJSONString())
                    .fluentPut("doctor_id", "D1" + i));
        }
    }

    /** Clicks the data row at position (header rows counted in, as the list counts them). */
    static void clickRow(ListView lv, int position) {
        int p = position + lv.getHeaderViewsCount();
        lv.performItemClick(lv.getAdapter().getView(p, null, lv), p, p);
    }
}
