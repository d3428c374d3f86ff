package com.selritix.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selritix.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: five rows, the middle one is the current item. Dragging moves one item
 * per row height; the scrolling listeners hear when a drag starts and ends. The date pickers give
 * it a WheelAdapter (setAdapter), the hospital picker a text adapter (setViewAdapter).
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;

	private final int itemHeight;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private WheelAdapter adapter;
	private int currentItem;
	private String label;
	private boolean cyclic;
	private Drawable foreground;
	private boolean drawShadows = true;

	private float downY;
	private int downItem;
	private boolean scrolling;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemHeight = getResources().getDimensionPixelSize(R.dimen.tools_row_height);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				getResources().getDisplayMetrics()));
		linePaint.setColor(Color.GRAY);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// A shorter list (31 days -> February) keeps the current item inside it.
		if (currentItem >= adapter.getItemsCount()) {
			currentItem = adapter.getItemsCount() - 1;
		}
		requestLayout();
		invalidate();
	}

	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		TextView item = adapter.itemTextView();
		if (item != null) {
			textPaint.setTextSize(item.getTextSize());
			textPaint.setColor(item.getCurrentTextColor());
		}
		setAdapter(adapter);
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void setWheelBackground(int resource) {
		setBackgroundResource(resource);
	}

	/** Marks the middle row (drawn under its text). */
	public void setWheelForeground(int resource) {
		foreground = getResources().getDrawable(resource);
		invalidate();
	}

	/** Whether the rows above and below the middle fade out. */
	public void setDrawShadows(boolean drawShadows) {
		this.drawShadows = drawShadows;
		invalidate();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Out-of-range indexes wrap round on a cyclic wheel and stop at the ends otherwise. */
	public void setCurrentItem(int index) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count == 0) {
			return;
		}
		currentItem = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int chars = (adapter == null ? 2 : adapter.getMaximumLength()) + (label == null ? 0 : label.length());
		int width = (int) (textPaint.measureText("0") * (chars + 2)) + getPaddingLeft() + getPaddingRight();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(VISIBLE_ITEMS * itemHeight, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		int middle = getHeight() / 2;
		int top = middle - itemHeight / 2;
		if (foreground != null) {
			foreground.setBounds(0, top, getWidth(), top + itemHeight);
			foreground.draw(canvas);
		} else {
			canvas.drawLine(0, top, getWidth(), top, linePaint);
			canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
		}
		float textOffset = -(textPaint.ascent() + textPaint.descent()) / 2;
		for (int row = -VISIBLE_ITEMS / 2; row <= VISIBLE_ITEMS / 2; row++) {
			int index = currentItem + row;
			if (cyclic) {
				index = (index % count + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			textPaint.setAlpha(row == 0 || !drawShadows ? 255 : 255 - 80 * Math.abs(row));
			String text = adapter.getItem(index) + (row == 0 && label != null ? label : "");
			canvas.drawText(text, getWidth() / 2, middle + row * itemHeight + textOffset, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			getParent().requestDisallowInterceptTouchEvent(true);
			downY = event.getY();
			downItem = currentItem;
			break;
		case MotionEvent.ACTION_MOVE:
			int moved = Math.round((downY - event.getY()) / itemHeight);
			if (moved != 0 && !scrolling) {
				scrolling = true;
				for (OnWheelScrollListener l : scrollingListeners) {
					l.onScrollingStarted(this);
				}
			}
			setCurrentItem(downItem + moved);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (scrolling) {
				scrolling = false;
				for (OnWheelScrollListener l : scrollingListeners) {
					l.onScrollingFinished(this);
				}
			}
			break;
		}
		return true;
	}
}
