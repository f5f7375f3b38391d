/*
 * Extends WebViewEx so that vertical flings on a web page become bus events. Every touch event and
 * every new vertical scroll offset go to a FlingDetector, which calls back onFlingUp or
 * onFlingDown. Each callback posts a FlingUpEvent or FlingDownEvent on the ACTIVITY_FLING bus,
 * tagged with the hosting Activity's class name so receivers can tell which screen it came from.
 * The detector is released when the view leaves its window.
 */
package com.iflytek.readassistant.ui.common;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.iflytek.common.browser.WebViewEx;
import com.iflytek.lib.base.utils.Logger;
import com.iflytek.readassistant.business.event.EventBusManager;
import com.iflytek.readassistant.business.event.EventModuleType;
import com.iflytek.readassistant.business.speech.ui.event.FlingDownEvent;
import com.iflytek.readassistant.business.speech.ui.event.FlingUpEvent;

/**
 * {@link WebViewEx} 扩展
 *
 */
public class WebViewEx2 extends WebViewEx implements FlingListener {
    
    private FlingDetector flingDetector;
    
    public WebViewEx2(Context context) {
        this(context, null);
    }

    public WebViewEx2(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // Only this constructor creates the detector; the one-argument constructor delegates here.
        flingDetector = new FlingDetector(context);
        flingDetector.setFlingListener(this);
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees each event before the web view handles it, and the returned value is
        // the superclass's, so page touch handling is unchanged.
        this.flingDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
    
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        
        // computeVerticalScrollOffset gives the current vertical scroll position, which is passed
        // on after each scroll change.
        int scrollOffset = computeVerticalScrollOffset();
        Logger.debug("WebViewEx2", "onScrollChanged() scrollOffset = " + scrollOffset);
        
        this.flingDetector.onScroll(scrollOffset);
    }
    
    @Override
    public final void onFlingDown() {
        // The event is posted only when the context is an Activity; with any other context this
        // callback only logs.
        if (getContext() instanceof Activity) {
            EventBusManager.getBus(EventModuleType.ACTIVITY_FLING)
                    .post(new FlingDownEvent(((Activity) getContext()).getComponentName().getClassName()));
        } else {
            Logger.debug("WebViewEx2", "onFlingDown() context not activity");
        }
    }

    @Override
    public final void onFlingUp() {
        if (getContext() instanceof Activity) {
            EventBusManager.getBus(EventModuleType.ACTIVITY_FLING)
                    .post(new FlingUpEvent(((Activity) getContext()).getComponentName().getClassName()));
        } else {
            Logger.debug("WebViewEx2", "onFlingDown() context not activity");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        
        // The detector is released after the superclass has handled the detach.
        this.flingDetector.release();
    }
}
