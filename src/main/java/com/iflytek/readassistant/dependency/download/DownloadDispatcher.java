/*
 * Bridges the download library to the app's event bus. Building the singleton registers a
 * DownloadEventForwarder with DownloadController, and that forwarder's callbacks call the static
 * post methods here. Each post method wraps the download data in an event and posts it on the
 * DOWNLOAD bus. No download events reach the bus until getInstance has been called once with a
 * Context.
 */
package com.iflytek.readassistant.dependency.download;

import android.content.Context;

import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.download.event.EventDownloadAllRemoved;
import com.iflytek.readassistant.dependency.download.event.EventDownloadAllStopped;
import com.iflytek.readassistant.dependency.download.event.EventDownloadStatusChanged;
import com.iflytek.ys.common.download.DownloadController;
import com.iflytek.ys.common.download.listener.DownloadListener;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.common.download.model.DownloadStatus;

public class DownloadDispatcher {
    private static DownloadDispatcher instance;

    /**
     * Only the Context from the first call is used; later calls return the existing instance and
     * ignore their argument.
     */
    public static DownloadDispatcher getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadDispatcher.class) {
                if (instance == null) {
                    instance = new DownloadDispatcher(context);
                }
            }
        }
        return instance;
    }

    private final DownloadListener listener;

    private DownloadDispatcher(Context context) {
        // The listener is kept in a final field so the dispatcher holds a reference to what it
        // registered.
        listener = new DownloadEventForwarder(this);
        DownloadController.getInstance(context).addListener(listener);
    }

    /**
     * Posts the given status without changing the status stored on info.
     */
    static void postStatusEvent(DownloadInfo info, DownloadStatus status) {
        EventDownloadStatusChanged event = new EventDownloadStatusChanged(info, status);
        EventBusManager.getEventBus(EventBusType.DOWNLOAD).post(event);
    }

    static void postErrorEvent(DownloadInfo info, String error) {
        // Unlike postStatusEvent, this also writes the error status into info before posting, so
        // subscribers that read the info object see error as well.
        EventDownloadStatusChanged event = new EventDownloadStatusChanged(info, DownloadStatus.error);
        info.setStatus(DownloadStatus.error);
        event.setErrorCode(error);
        EventBusManager.getEventBus(EventBusType.DOWNLOAD).post(event);
    }

    static void postAllStoppedEvent() {
        EventDownloadAllStopped eventDownloadAllStopped = new EventDownloadAllStopped();
        EventBusManager.getEventBus(EventBusType.DOWNLOAD).post(eventDownloadAllStopped);
    }

    static void postAllRemovedEvent() {
        EventDownloadAllRemoved eventDownloadAllRemoved = new EventDownloadAllRemoved();
        EventBusManager.getEventBus(EventBusType.DOWNLOAD).post(eventDownloadAllRemoved);
    }

}
