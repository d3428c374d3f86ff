package com.selritix.knowledge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selritix.AppTestBase;
import com.selritix.activity.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;

/** Steps through the knowledge screens: open, follow the Intent a screen started, read list rows, search, tap. */
abstract class KnowledgeTestBase extends AppTestBase {

	static <T extends Activity> T open(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/** The screen that a started last, built from the Intent it put, after checking its class. */
	static <T extends Activity> T next(Activity a, Class<T> c) {
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(c.getName(), i.getComponent().getClassName());
		return open(c, i);
	}

	static String extra(Activity a, String key) {
		return shadowOf(a).getNextStartedActivity().getStringExtra(key);
	}

	static ListAdapter data(ListView lv) {
		ListAdapter ad = lv.getAdapter();
		return ad instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) ad).getWrappedAdapter() : ad;
	}

	/** The texts shown in the list's data rows (header and footer left out). */
	static List<String> rows(ListView lv, int textId) {
		List<String> out = new ArrayList<String>();
		ListAdapter ad = data(lv);
		for (int i = 0; ad != null && i < ad.getCount(); i++) {
			out.add(((TextView) ad.getView(i, null, lv).findViewById(textId)).getText().toString());
		}
		return out;
	}

	/** Waits until the list shows these rows (in R.id.common_item_txt unless textId says otherwise). */
	static ListView awaitRows(Activity a, int listId, int textId, String... expected) {
		return awaitRows((ListView) a.findViewById(listId), textId, expected);
	}

	static ListView awaitRows(ListView lv, int textId, String... expected) {
		List<String> want = Arrays.asList(expected);
		try {
			await(() -> {
				try {
					return rows(lv, textId).equals(want);
				} catch (IndexOutOfBoundsException e) {
					return false; // a reply is being put into the list on the network thread
				}
			});
		} catch (AssertionError e) {
			assertEquals(want, rows(lv, textId));
		}
		return lv;
	}

	static ListView awaitRows(Activity a, int listId, String... expected) {
		return awaitRows(a, listId, R.id.common_item_txt, expected);
	}

	/** Types into the search box and taps 搜索. */
	static void search(Activity a, String text) {
		((EditText) a.findViewById(R.id.disease_edt)).setText(text);
		a.findViewById(R.id.disease_sea).performClick();
	}

	static void tap(ListView lv, int position) {
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString().trim();
	}
}
