/*
 * Base for the update presenters. The constructor keeps the context and registers the instance for
 * VERSION_UPDATE events. onEventMainThread passes each non-null event to the subclass's
 * onHandleEvent and only logs a null one. destory unregisters the instance, and until it is called
 * the instance keeps receiving events. Subclasses supply the event handling and the log tag.
 */
package com.iflytek.readassistant.biz.version.presenter;

import android.content.Context;

import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventModuleType;
import com.iflytek.ys.core.util.log.Logging;

abstract class AbsUpdatePresenter {

	private Context mContext;
    
    protected Context getContext() {
		return mContext;
	}

	AbsUpdatePresenter(Context context) {
        this.mContext = context;
        EventBusManager.register(this, EventModuleType.VERSION_UPDATE);
    }

    public void onEventMainThread(Object event) {
        if (event != null) {
            onHandleEvent(event);
        } else {
            Logging.d(getTAG(), "onEventMainThread but event is empty");
        }
    }
    
    protected void destory() {
        EventBusManager.unregister(this, EventModuleType.VERSION_UPDATE);
    }

    protected abstract void onHandleEvent(Object event);

    protected abstract String getTAG();
}
