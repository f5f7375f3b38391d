/*
 * Lets the first child of this RelativeLayout be dragged by touch while it stays inside the
 * layout's bounds, using a ViewDragHelper built in the constructor. The helper decides
 * interception, and onTouchEvent passes a touch on only when it lands inside the first child's
 * current rectangle. computeScroll keeps any settle animation running frame by frame.
 * onFinishInflate must run before the first touch, because it fills mAutoBackView, which
 * onTouchEvent reads.
 */
package com.iflytek.readassistant.biz.column.ui.weibo;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class MyDragView extends RelativeLayout {

//	需要一个帮助类
	private ViewDragHelper mDragger;
	private View mAutoBackView;

	public MyDragView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		mDragger = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback()
		{

			@Override
			public int getViewHorizontalDragRange(View child)
			{
				// A positive range is what lets the helper start a drag on this child; a parent
				// 1080 wide with a child 200 wide gives 880.
				return getMeasuredWidth() - child.getMeasuredWidth();

			}

			@Override
			public int getViewVerticalDragRange(View child)
			{
				return getMeasuredHeight() - child.getMeasuredHeight();
			}

			@Override
			public int clampViewPositionHorizontal(View child, int left, int dx)
			{
				// Keeps the left edge between 0 and parent width minus child width: with 1080 and
				// 200, a proposed left of 950 becomes 880 and -30 becomes 0.
				if (left > getWidth() - child.getMeasuredWidth())
				{
					left = getWidth()-  child.getMeasuredWidth();
				} else if (left < 0)
				{
					left = 0;
				}
				return left;
			}

			@Override
			public int clampViewPositionVertical(View child, int top, int dy)
			{
				// The same clamp applied to the top edge against the parent's height.
				if(top > getHeight() -child.getMeasuredHeight())
				{
					top = getHeight() - child.getMeasuredHeight();
				}
				else if(top < 0)
				{
					top = 0;
				}
				return top;
			}

			@Override
			public boolean tryCaptureView(View child, int pointerId)
			{
				// Any child may be captured.
				return true;
			}
		});
		mDragger.setEdgeTrackingEnabled(1);
	}

//	通过mDragger对事件进行拦截
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		return mDragger.shouldInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int)event.getX();
		int y = (int)event.getY();
		int curX = (int) mAutoBackView.getX();
		int curY = (int) mAutoBackView.getY();
		int width = mAutoBackView.getWidth();
		int height = mAutoBackView.getHeight();
		// Touches outside the first child's bounds are declined here and never reach the helper.
		if(x<curX || y< curY || x > curX + width || y>curY +height){
			return false;
		}
		try {
			mDragger.processTouchEvent(event);
			return true;
		}catch (IllegalArgumentException e){
			return false;
		}
	}

	@Override
	public void computeScroll()
	{
		// continueSettling returns true while a settle is still moving, so invalidating here
		// brings another computeScroll on the next frame.
		if (mDragger.continueSettling(true))
		{
			invalidate();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mAutoBackView = getChildAt(0);
	}

}
