/*
 * Base for the update presenters. Constructing one registers it with EventBusManager for
 * VERSION_UPDATE events, and non-null events reaching onEventMainThread are handed to the
 * subclass's handleEvent. Subclasses call unregister to stop receiving them.
 */
package com.iflytek.readassistant.biz.update.presenter;

import android.content.Context;

import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.core.log.SdkLog;

public abstract class BaseUpdatePresenter {
    private Context context;

    BaseUpdatePresenter(Context context) {
        this.context = context;
        EventBusManager.register(this, new EventBusType[]{EventBusType.VERSION_UPDATE});
    }

    /**
     * Null events are logged under the subclass's tag and dropped.
     */
    public void onEventMainThread(Object info) {
        if (info != null) {
            handleEvent(info);
        } else {
            SdkLog.debug(getLogTag(),"onEventMainThread but event is empty");
        }
    }

    protected void unregister() {
        EventBusManager.unregister(this, EventBusType.VERSION_UPDATE);
    }

    protected Context getContext() {
        return context;
    }

    protected abstract void handleEvent(Object event);

    protected abstract String getLogTag();

}
