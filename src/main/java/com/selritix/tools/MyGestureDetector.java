package com.selritix.tools;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

	private Context context;

	private View view;

	public MyGestureDetector(Context context, View view) {
		super();
		this.context = context;
		this.view = view;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		System.out.println("*********onDoubleTap*******");
		return super.onDoubleTap(e);
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		System.out.println("*********onDoubleTapEvent*******");
		return super.onDoubleTapEvent(e);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		System.out.println("*********onDown*******");
		/**
		 * The down motion event of a touch screen event is the beginning of the
		 * gesture. ->按下事件标志着手势动作的开始
		 */
		return super.onDown(e);
	}


	// Fling -> 手势滑动
	// Velocity 速度
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		System.out.println("*********onFling*******" + velocityX + "******"
				+ velocityY);
		return super.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public void onLongPress(MotionEvent e) {
		System.out.println("*********onLongPress*******");
		super.onLongPress(e);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		System.out.println("*********onScroll*******" + distanceX + "*******"
				+ distanceY);
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public void onShowPress(MotionEvent e) {
		System.out.println("*********onShowPress*******");
		super.onShowPress(e);
	}

	/*
	 * single click
	 */
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		System.out.println("*********onSingleTapConfirmed*******");
		Util.hideSoftInput(view, context);
		return super.onSingleTapConfirmed(e);
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		System.out.println("*********onSingleTapUp*******");
		return super.onSingleTapUp(e);
	}

}
