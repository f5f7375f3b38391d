// Stand-in for SwipeBackHelper (com.jude.swipbackhelper), a library that no registry serves: keeps
// one SwipeBackPage per activity between its onCreate and onDestroy. The swipe gesture itself is
// not offered here.
package com.jude.swipbackhelper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class SwipeBackHelper {
    private static final List<SwipeBackPage> sPages = new ArrayList<>();

    public static void onCreate(Activity activity) {
        synchronized (sPages) {
            if (findPage(activity) == null) {
                sPages.add(new SwipeBackPage(activity));
            }
        }
    }

    /** Nothing to lay out here, since the gesture is not offered. */
    public static void onPostCreate(Activity activity) {
        getCurrentPage(activity);
    }

    public static void onDestroy(Activity activity) {
        synchronized (sPages) {
            SwipeBackPage page = findPage(activity);
            if (page != null) {
                sPages.remove(page);
            }
        }
    }

    /** The activity's page; fails if onCreate was not called for it. */
    public static SwipeBackPage getCurrentPage(Activity activity) {
        SwipeBackPage page;
        synchronized (sPages) {
            page = findPage(activity);
        }
        if (page == null) {
            throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");
        }
        return page;
    }

    private static SwipeBackPage findPage(Activity activity) {
        for (SwipeBackPage page : sPages) {
            if (page.mActivity == activity) {
                return page;
            }
        }
        return null;
    }
}
