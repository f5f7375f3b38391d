/*
 * Fans every display call out to a list of registered IDocumentBroadcastView instances, so a
 * controller can hold one view object while any number of screens mirror playback state. Each
 * interface method walks the list in the order views were added and forwards its arguments
 * unchanged. With no views registered those calls do nothing, except showToast, which falls back
 * to an application-level toast. Screens join and leave through addView and removeView, and
 * isEmpty tells callers whether anything is listening.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.util.app.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 朗读控制器View集合, 集中控制所有的View的操作
 */
public class BroadcastViews implements IDocumentBroadcastView {

    /**
     * Views in the order they were added, which is also the order callbacks reach them; nothing
     * deduplicates entries, so a view added twice receives every call twice.
     */
    private List<IDocumentBroadcastView> mBroadcastViewList = new ArrayList<>();

    @Override
    public void setTitle(String title) {
        for (IDocumentBroadcastView broadcastView : mBroadcastViewList) {
            broadcastView.setTitle(title);
        }
    }

    @Override
    public void setChapterTitle(String chapterTitle) {
        for (IDocumentBroadcastView broadcastView : mBroadcastViewList) {
            broadcastView.setChapterTitle(chapterTitle);
        }
    }

    @Override
    public void switchPlayButtonState(boolean play) {
        for (IDocumentBroadcastView broadcastView : mBroadcastViewList) {
            broadcastView.switchPlayButtonState(play);
        }
    }

    @Override
    public void setChapterContent(String chapterContent) {
        for (IDocumentBroadcastView broadcastView : mBroadcastViewList) {
            broadcastView.setChapterContent(chapterContent);
        }
    }

    @Override
    public void setHighlight(int start, int length) {
        // Both values are forwarded exactly as received; no conversion between a length and an end
        // position happens here, so each view reads the second value by its own rule.
        for (IDocumentBroadcastView broadcastView : mBroadcastViewList) {
            broadcastView.setHighlight(start, length);
        }
    }

    @Override
    public void showToast(String toastMsg) {
        // Only method with a fallback for an empty list: the message is still shown through the
        // application context, so it is not lost when no screen is attached.
        if (mBroadcastViewList.isEmpty()) {
            ToastUtils.toast(ReadAssistantApp.getAppContext(), toastMsg);
        } else {
            for (IDocumentBroadcastView broadcastView : mBroadcastViewList) {
                broadcastView.showToast(toastMsg);
            }
        }
    }

    @Override
    public void switchPrevChapterState(boolean prevEnable) {
        for (IDocumentBroadcastView broadcastView : mBroadcastViewList) {
            broadcastView.switchPrevChapterState(prevEnable);
        }
    }

    @Override
    public void switchNextChapterState(boolean nextEnable) {
        for (IDocumentBroadcastView broadcastView : mBroadcastViewList) {
            broadcastView.switchNextChapterState(nextEnable);
        }
    }

    @Override
    public void switchLoadingState(LoadingState state) {
        for (IDocumentBroadcastView broadcastView : mBroadcastViewList) {
            broadcastView.switchLoadingState(state);
        }
    }

    @Override
    public void switchChangeSpeakerState(boolean enable) {
        for (IDocumentBroadcastView broadcastView : mBroadcastViewList) {
            broadcastView.switchChangeSpeakerState(enable);
        }
    }

    @Override
    public void switchChangeSpeedState(boolean enable) {
        for (IDocumentBroadcastView broadcastView : mBroadcastViewList) {
            broadcastView.switchChangeSpeedState(enable);
        }
    }

    @Override
    public void switchContentPanel(boolean show) {
        for (IDocumentBroadcastView broadcastView : mBroadcastViewList) {
            broadcastView.switchContentPanel(show);
        }
    }

    @Override
    public void onDurationGet(int duration, boolean ignoreIntroduction) {
        for (IDocumentBroadcastView broadcastView : mBroadcastViewList) {
            broadcastView.onDurationGet(duration, ignoreIntroduction);
        }
    }

    @Override
    public void onProgress(int currentPosition, int duration, boolean playingIntroduction) {
        for (IDocumentBroadcastView broadcastView : mBroadcastViewList) {
            broadcastView.onProgress(currentPosition, duration, playingIntroduction);
        }
    }

    @Override
    public void onBufferUpdate(int progress) {
        for (IDocumentBroadcastView broadcastView : mBroadcastViewList) {
            broadcastView.onBufferUpdate(progress);
        }
    }

    /**
     * True when no view is registered, the case in which every call except showToast is dropped.
     */
    public boolean isEmpty() {
        return mBroadcastViewList.isEmpty();
    }

    // Modify view list

    public void addView(IDocumentBroadcastView broadcastView) {
        mBroadcastViewList.add(broadcastView);
    }

    public void removeView(IDocumentBroadcastView broadcastView) {
        // List.remove drops only the first entry equal to the argument; removing a view that was
        // never added leaves the list unchanged.
        mBroadcastViewList.remove(broadcastView);
    }
}
