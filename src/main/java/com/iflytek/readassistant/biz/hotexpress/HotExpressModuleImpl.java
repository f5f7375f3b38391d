/*
 * Provides the hot express entry view to the rest of the app and keeps its play indicator in step
 * with reading. The constructor wires the shared model, a theme presenter and an entry renderer to
 * each other. init registers the module on the READ event bus, so read begin, pause, resume and
 * finish events recompute the play state. refreshData binds the model's hot express data and
 * update count to a given view, then refreshes the play state the same way.
 */
package com.iflytek.readassistant.biz.hotexpress;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.hotexpress.detail.HotExpressThemeActions;
import com.iflytek.readassistant.biz.hotexpress.detail.HotExpressThemePresenter;
import com.iflytek.readassistant.biz.hotexpress.model.HotExpressModel;
import com.iflytek.readassistant.biz.hotexpress.model.HotExpressModelHolder;
import com.iflytek.readassistant.biz.hotexpress.ui.HotExpressEntryItemRenderer;
import com.iflytek.readassistant.biz.hotexpress.ui.HotExpressEntryRenderer;
import com.iflytek.readassistant.dependency.base.event.ReadBeginEvent;
import com.iflytek.readassistant.dependency.base.event.ReadFinishEvent;
import com.iflytek.readassistant.dependency.base.event.ReadPauseEvent;
import com.iflytek.readassistant.dependency.base.event.ReadResumeEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.hotexpress.HotExpressRoute;

public class HotExpressModuleImpl implements HotExpressRoute{

    private HotExpressModel mModel;
    private HotExpressThemeActions mPresenter;
    private HotExpressEntryRenderer mView;

    /**
     * Links the presenter to the model and the view, and the view back to the presenter; the model
     * is taken from HotExpressModelHolder rather than created here.
     */
    public HotExpressModuleImpl() {
        mModel = HotExpressModelHolder.getModel();
        mPresenter = new HotExpressThemePresenter();
        mView = new HotExpressEntryItemRenderer();

        mPresenter.setModel(mModel);
        mPresenter.setView(mView);
        mView.setPresenter2(mPresenter);
    }

    @Override
    public void init() {
        // Without this registration, onEventMainThread receives no read events.
        EventBusManager.registerIfNotRegistered(this, EventBusType.READ);
    }

    /**
     * All four read event types lead to the same refresh; any other EventBaseParam is ignored.
     */
    public void onEventMainThread(EventBaseParam event) {
        if (event instanceof ReadBeginEvent) {
            refreshItemState();
        } else if (event instanceof ReadPauseEvent) {
            refreshItemState();
        } else if (event instanceof ReadResumeEvent) {
            refreshItemState();
        } else if (event instanceof ReadFinishEvent) {
            refreshItemState();
        }
    }

    /**
     * Maps the current document to a state code. It gives 1 when a hot express document (all,
     * single or current day) is playing and 2 when one is current but not playing. Any other
     * document type gives 3. For example, a paused HOT_EXPRESS_SINGLE document gives 2.
     */
    private void refreshItemState() {
        DocumentType type = DocumentManager.getInstance().getCurrentDocumentType();
        int playState;
        if (type == DocumentType.HOT_EXPRESS_ALL || type==DocumentType.HOT_EXPRESS_SINGLE
                || type == DocumentType.HOT_EXPRESS_CURRENT_DAY) {
            if (DocumentManager.getInstance().isCurrentPlaying()) {
                playState = 1;
            } else {
                playState = 2;
            }
        } else {
            playState = 3;
        }

        mView.setPlayState(playState);
    }

    @Override
    public View createHotExpressEntryView(Context context) {
        return mView.createView(context);
    }

    @Override
    public boolean isHotExpressEntryView(View view) {
        return mView.acceptsView(view);
    }

    @Override
    public void refreshData(Context context, View view) {
        // The state is refreshed after binding so that a newly bound view shows the current play
        // indicator.
        mView.bindView(context, view, mModel.getHotExpress(), mModel.getUpdateCount());
        refreshItemState();
    }
}
