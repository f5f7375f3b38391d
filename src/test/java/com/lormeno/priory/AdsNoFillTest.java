/*
 * Runs two ad requests under Robolectric and records every callback their listeners receive into
 * one shared list. AdsManager's requestAd and the poly native loadAd are both started before the
 * main looper is drained, so any callback posted to the main thread has run by the time events is
 * checked. Comparing the exact list means each request must call back once, with its failure, and
 * never with loaded, shown or any other event.
 */
package com.lormeno.priory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.iflytek.readassistant.biz.ads.model.AdsManager;
import com.lormeno.priory.config.AdError;
import com.lormeno.priory.conn.NativeDataRef;
import com.lormeno.priory.poly.listener.IFLYPolyNativeListener;
import com.lormeno.priory.poly.nativ.IFLYPolyNative;
import com.ysst.ysad.nativ.YsNativeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad SDK loads no ad here: the app's ad requests (AdsManager's native ad, the poly native ad)
 * end in "no fill" and never in a loaded ad.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsNoFillTest {

    @Test
    public void adRequestsEndWithNoFill() {
        // Both requests are given a real Activity that has already gone through its lifecycle
        // setup.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();

        // Each AdsListener callback adds its own label, so any unexpected callback would show up
        // in the compared list.
        AdsManager.getInstance().requestAd(1, activity, null, null, "pos1", new AdsManager.AdsListener() {
            public void onAdShown() { events.add("shown"); }
            public void onAdClicked() { events.add("clicked"); }
            public void onAdClosed() { events.add("closed"); }
            public void onAdExposed() { events.add("exposed"); }
            public void onConfirm() { events.add("confirm"); }
            public void onCancel() { events.add("cancel"); }
            public void onTimeRemaining(long millis) { events.add("time"); }
            public void onAdLoaded(NativeDataRef nativeDataRef) { events.add("loaded"); }
            public void onAdFailed(AdError adError) { events.add("failed " + adError.getErrorCode()); }
        });
        new IFLYPolyNative(activity, "app1", "pos2", new IFLYPolyNativeListener() {
            public void onAdLoad(YsNativeView view) { events.add("poly loaded"); }
            public void failed(int errorCode, String msg) { events.add("poly failed " + errorCode); }
            public void clicked(YsNativeView view) { events.add("poly clicked"); }
            public void exposure(YsNativeView view) { events.add("poly exposure"); }
            public void close(YsNativeView view) { events.add("poly close"); }
        }).loadAd();
        // Runs the tasks queued on the main looper; without it, callbacks posted there would not
        // have run yet and events could be empty.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("failed " + AdError.ERROR_NO_FILL, "poly failed " + AdError.ERROR_NO_FILL), events);
    }
}
