package com.iflytek.readassistant.biz.home;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.time.Duration;

/**
 * Host shadow (not a stand-in): under Robolectric the clock stands still while the main looper
 * runs its tasks, so a scroll that posts itself again until its Scroller is done (the
 * pull-to-refresh header's ScrollChecker of ultra-ptr) never ends. Each step of an unfinished
 * Scroller lets one frame (16 ms) pass, as it does on a device between two steps.
 */
@Implements(Scroller.class)
public class ShadowFrameScroller {

    @RealObject
    private Scroller real;

    @Implementation
    protected boolean computeScrollOffset() {
        if (!real.isFinished()) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        }
        return reflector(ScrollerReflector.class, real).computeScrollOffset();
    }

    @ForType(Scroller.class)
    interface ScrollerReflector {
        @Direct
        boolean computeScrollOffset();
    }
}
