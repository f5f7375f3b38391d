/*
 * Turns a stream of vertical scroll positions into fling callbacks. handleEvent records the latest
 * touch action and the down time. While that action is ACTION_MOVE and a down has been seen,
 * handleScroll wraps each new scrollY in a synthetic MotionEvent and feeds it to a shared
 * VelocityTracker. It calls onFlingUp or onFlingDown when the y velocity reaches the threshold.
 * destroy releases the tracker.
 */
package com.iflytek.ys.common.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * @说明: 通用滑动处理类 
 */
public class CommonFlingHelper {

    /**
     * 滑动监听器
     *
     */
    public static interface onFlingListener{
        public void onFlingUp();
        public void onFlingDown();

    }

    private static final String TAG = "CommonFlingHelper";

    /**
     * 滑动监听器
     */
    private onFlingListener mOnFlingListener;

    /**
     * 速度检测器
     */
    private VelocityTracker mVelocityTracker;

    /**
     * 速度阀值,滑动速度超过这个值,则认为发生了滑动操作
     */
    // 最小滑动速度
    private float mVelocityThreshold;

    /**
     * 当前Action
     */
    private int mAction;

    /**
     * 上一次滑动条的位置
     */
    private int mLastScrollY;

    /**
     * 当前相关事件的按下时间
     */
    private long mDownTime;

    public CommonFlingHelper(Context context) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);		  
        // The default is the platform minimum fling velocity scaled for screen density, in pixels
        // per second.
        mVelocityThreshold = configuration.getScaledMinimumFlingVelocity();
    }

    /**
     * 获取速度阀值
     *
     * @return
     */
    public float getVelocityThreshold() {
        return mVelocityThreshold;
    }

    /**
     * 设置速度阀值
     * @param threshold
     */
    public void setVelocityThreshold(float threshold)
    {
        mVelocityThreshold = threshold;
    }

    /**
     * 获取滑动监听器
     * @return
     */
    public onFlingListener getOnFlingListener() {
        return mOnFlingListener;
    }

    /**
     * 设置滑动监听器
     * @param listener
     */
    public void setOnFlingListener(onFlingListener listener) {
        mOnFlingListener = listener;
    }

    /**
     * 滑动事件处理
     * @param scrollY
     */
    public void handleScroll( int scrollY){		
        // mDownTime starts at 0, so scrolls before any ACTION_DOWN are ignored. mLastScrollY is
        // only written at the end, so positions rejected by these guards leave it unchanged.
        if(mLastScrollY == scrollY)
        {
            return;
        }

        // 如果当前时间还没有按下，就直接返回
        if(mDownTime <= 0)
        {
            return;
        }

        //判读一下当前是否正在滑动
        if(mAction != MotionEvent.ACTION_MOVE){			
            // After ACTION_UP or CANCEL is recorded, further position changes are ignored until
            // the next move event.
            return;
        }

        if (mVelocityTracker == null) {
            // The tracker is created on the first accepted scroll and then kept across gestures
            // until destroy, so its samples accumulate.
            mVelocityTracker = VelocityTracker.obtain();
        }

        //生成事件
        final long eventTime = System.currentTimeMillis();
        // x is fixed at 0 and y carries scrollY, so the tracker measures how fast the scroll
        // position changes.
        MotionEvent event = MotionEvent.obtain(mDownTime,
                eventTime, MotionEvent.ACTION_MOVE, 0, scrollY, 0);

        //计算
        mVelocityTracker.addMovement(event);
        // Compute velocity at 1,000 milliseconds
        mVelocityTracker.computeCurrentVelocity(1000);
        // With units of 1000, scrollY rising 50 over 100 ms gives about 500 per second, which
        // passes a threshold of 100 as a positive velocity.
        final float velocityY = mVelocityTracker.getYVelocity();

        // Velocities strictly between -threshold and threshold fire nothing. With no listener set,
        // the position is still recorded.
        if (velocityY >= mVelocityThreshold) {
            if (mOnFlingListener != null) {
                mOnFlingListener.onFlingUp();
            }
        } else if (velocityY <= -mVelocityThreshold) {
            if (mOnFlingListener != null) {
                mOnFlingListener.onFlingDown();
            }

        }

        mLastScrollY = scrollY;
    }	
    
    /**
     * 事件处理
     * @param event
     */
    public void handleEvent(MotionEvent event)
    {
        if(event == null)
        {
            return;
        }

        //判读一下按下的按键
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            mDownTime = event.getDownTime();
        }

        // Every non-null event's action is stored, not only down and move.
        mAction = event.getAction();
    }

    public void destroy() {
        if (mVelocityTracker != null) {
            // A later accepted scroll obtains a fresh tracker.
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

}
