package com.selritix.view.DropDownView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * The drop-down list under a DropdownButton. bind gives it its entries, its button and the
 * Container that opens and closes it; tapping an entry makes it current, tells the container
 * (onSelectionChanged) and closes the list. Rows are the children of the first child.
 */
public class DropdownListView extends ScrollView {
	private static final int COLOR_CURRENT = Color.parseColor("#4e8ff3");
	private static final int COLOR_NORMAL = Color.parseColor("#333333");

	/** Opens and closes the lists of one screen and hears which entry was chosen. */
	public interface Container {
		void show(DropdownListView view);

		void hide();

		void onSelectionChanged(DropdownListView view);
	}

	public DropdownButton button;
	public DropdownItemObject current;
	private List<DropdownItemObject> items;
	private Container container;
	private final LinearLayout rows;

	public DropdownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		rows = new LinearLayout(context);
		rows.setOrientation(LinearLayout.VERTICAL);
		rows.setBackgroundColor(Color.WHITE);
		addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** Shows items, selects the one with selectedId (else the first) and ties the button to this list. */
	public void bind(List<DropdownItemObject> items, DropdownButton button, Container container, int selectedId) {
		this.items = items;
		this.button = button;
		this.container = container;
		current = null;
		for (DropdownItemObject item : items) {
			if (item.id == selectedId) {
				current = item;
				break;
			}
		}
		if (current == null && !items.isEmpty()) {
			current = items.get(0);
		}
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (DropdownListView.this.button.isChecked()) {
					DropdownListView.this.container.hide();
				} else {
					DropdownListView.this.container.show(DropdownListView.this);
				}
			}
		});
		flush();
	}

	/** Rebuilds the rows and the button's text from the bound entries. */
	public void flush() {
		rows.removeAllViews();
		if (items == null) {
			return;
		}
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		for (final DropdownItemObject item : items) {
			TextView row = new TextView(getContext());
			row.setText(item.text + item.getSuffix());
			row.setTextColor(item == current ? COLOR_CURRENT : COLOR_NORMAL);
			row.setPadding(pad, pad, pad, pad);
			row.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					current = item;
					flush();
					container.hide();
					container.onSelectionChanged(DropdownListView.this);
				}
			});
			rows.addView(row);
		}
		if (button != null && current != null) {
			button.setText(current.text);
		}
	}
}
