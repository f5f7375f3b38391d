/*
 * Builds one helper per requested home message type and forwards each home-screen lifecycle call
 * to them in list order, which is the order of the types in the constructor array. Lifecycle and
 * tab calls reach every helper, while key and touch events stop at the first helper that returns
 * true. The list is the only state: it stays null when no types are given and is emptied by
 * onDestroy, after which all forwarding does nothing.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.iflytek.readassistant.biz.home.main.ContextHolder;
import com.iflytek.readassistant.biz.home.main.IHomeHelper;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;

/**
 * 首页代理类
 */

public class HomeBizProxy implements IHomeHelper {
    private final static String LOG_TAG = "HomeBizProxy";
    /**
     * One list per proxy, built by the constructor from a non-empty array; a null or empty array
     * leaves it null.
     */
    private ArrayList<HomeHelper> helpers;

    /**
     * For example, [common, copyread, clipboard] yields two helpers, common then clipboard,
     * because copyread maps to no helper; a type listed twice yields two separate helpers.
     */
    public HomeBizProxy(final ContextHolder contextHolder, final HomeMessageType[] args) {
        if (args == null || args.length == 0) {
            return;
        }
        helpers = new ArrayList<HomeHelper>();
        for (HomeMessageType messageType : args) {
            HomeHelper helper = createHelper(contextHolder, messageType);
            if (helper != null) {
                helpers.add(helper);
            }
        }
    }

    /**
     * Each call creates a new helper bound to the given holder; copyread and userguide fall to
     * default and return null, and a null element makes the enum switch throw
     * NullPointerException.
     */
    private HomeHelper createHelper(final ContextHolder holder,
                                    final HomeMessageType messageType) {
        HomeHelper helper = null;
        switch (messageType) {
            case common:
                helper = new HomeCommonHelper(holder);
                break;
            case version:
                helper = new HomeVersionHelper(holder);
                break;
            case intent:
                helper = new HomeIntentHelper(holder);
                break;
            case clipboard:
                helper = new HomeClipboardHelper(holder);
                break;
            case globalconfig:
                helper = new HomeGlobalConfigHelper(holder);
                break;
            case alertmessage:
                helper = new HomeAlertMessageHelper(holder);
                break;
            case opendoc:
                helper = new HomeDocOpenHelper(holder);
                break;
            case accountupdate:
                helper = new HomeAccountUpdateHelper(holder);
                break;
            case newTypeMessage:
                helper = new NewTypeMessageHelper(holder);
                break;
            case desktop_float:
                helper = new HomeDesktopFloatHelper(holder);
                break;
            default:
                helper = null;
                break;
        }
        return helper;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SdkLog.d(LOG_TAG, "onHomeCreate");
        // Every callback does nothing while the list is null, which is the case if this proxy was
        // built with a null or empty array.
        if (helpers != null && helpers.size() > 0) {
            for (HomeHelper helper : helpers) {
                // Helpers receive the saved state in list order, so a helper listed earlier
                // finishes onCreate before the next one starts.
                helper.onCreate(savedInstanceState);
            }
        }
    }

    @Override
    public void onResume() {
        SdkLog.d(LOG_TAG, "onHomeOnResume");
        if (helpers != null && helpers.size() > 0) {
            for (HomeHelper helper : helpers) {
                helper.onResume();
            }
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        SdkLog.d(LOG_TAG, "onHomeNewIntent");
        if (helpers != null && helpers.size() > 0) {
            for (HomeHelper helper : helpers) {
                helper.onNewIntent(intent);
            }
        }
    }

    @Override
    public void onStart() {
        SdkLog.d(LOG_TAG, "onHomeStart");
        if (helpers != null && helpers.size() > 0) {
            for (HomeHelper helper : helpers) {
                helper.onStart();
            }
        }
    }

    @Override
    public void onPause() {
        SdkLog.d(LOG_TAG, "onHomePause");
        if (helpers != null && helpers.size() > 0) {
            for (HomeHelper helper : helpers) {
                helper.onPause();
            }
        }
    }

    @Override
    public void onStop() {
        SdkLog.d(LOG_TAG, "onHomeStop");
        if (helpers != null && helpers.size() > 0) {
            for (HomeHelper helper : helpers) {
                helper.onStop();
            }
        }
    }

    @Override
    public void onDestroy() {
        SdkLog.d(LOG_TAG, "onHomeDestory");
        if (helpers != null && helpers.size() > 0) {
            for (HomeHelper helper : helpers) {
                // Helpers are destroyed in the same order they were created.
                helper.onDestroy();
            }
            // Emptied after every helper's onDestroy, so later calls on this proxy reach no helper.
            helpers.clear();
        }
    }

    @Override
    public void selectTab(int pagePosition) {
        // Every helper receives the tab position; none can stop the others.
        SdkLog.d(LOG_TAG, "onHomeTitleClick pagePosition = " + pagePosition);
        if (helpers != null && helpers.size() > 0) {
            for (HomeHelper helper : helpers) {
                helper.selectTab(pagePosition);
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The first helper returning true consumes the key and later helpers are not called; the
        // result is false if no helper consumes it or the list is null or empty.
        SdkLog.d(LOG_TAG, "onKeyUp");
        if (helpers != null && helpers.size() > 0) {
            for (HomeHelper helper : helpers) {
                if (helper.onKeyUp(keyCode, event)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        SdkLog.d(LOG_TAG, "onKeyDown");
        if (helpers != null && helpers.size() > 0) {
            for (HomeHelper helper : helpers) {
                // Same first-consumer rule as onKeyUp, applied to key presses.
                if (helper.onKeyDown(keyCode, event)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        SdkLog.d(LOG_TAG, "dispatchTouchEvent");
        if (helpers != null && helpers.size() > 0) {
            for (HomeHelper helper : helpers) {
                // A helper that returns true hides the touch event from the helpers after it in
                // the list.
                if (helper.onTouchEvent(ev)) {
                    return true;
                }
            }
        }
        return false;

    }
}
