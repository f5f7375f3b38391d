/*
 * Shows a settings page with one lock switch for the user's personal voice. Views are bound first,
 * then a VoiceLockPresenter is given this activity as its view and a VoiceLockRepositoryImpl as
 * its model, and is asked to refresh the switch. The presenter reports back through
 * setLockSwitchOn and showPasswordDialog; the other UserTrainView callbacks do nothing here. The
 * page listens for USER events from the event bus between onCreate and onDestroy and closes itself
 * on a user state change whose action is 1.
 */
package com.iflytek.readassistant.biz.voicemake.ui;

import android.os.Bundle;
import android.widget.ImageView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.session.user.UserSessionApi;
import com.iflytek.readassistant.biz.voicemake.model.impl.VoiceLockRepositoryImpl;
import com.iflytek.readassistant.biz.voicemake.presenter.VoiceLockPresenter;
import com.iflytek.readassistant.biz.voicemake.contract.VoiceMakeHomePresenter;
import com.iflytek.readassistant.biz.voicemake.ui.dialogs.VoicePasswordDialog;
import com.iflytek.readassistant.biz.voicemake.ui.usertrain.UserTrainView;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;

/**
 * 个人主播锁定页
 */
public class UserVoiceLockActivity extends BaseActivity implements UserTrainView {

    private ImageView lockSwitch;
    VoiceLockPresenter presenter;
    private VoiceLockRepositoryImpl model;

    private PageTitleView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_voice_lock);
        // Views must exist before the presenter is built, because refreshLockSwitch may call back
        // into setLockSwitchOn, which uses lockSwitch.
        initViews();
        initPresenter();
        // Registration is paired with the unregister call in onDestroy, so events stop reaching a
        // destroyed page.
        EventBusManager.register(this, EventBusType.USER);
    }

    private void initViews() {
        titleView = (PageTitleView) findViewById(R.id.title_view_voice_lock);
        lockSwitch = (ImageView) findViewById(R.id.iv_voice_lock_switch);
        titleView.setMiddleSize(17.0F).setMiddleText("个人主播设置");
        lockSwitch.setOnClickListener(new UserVoiceLockClickListener(this));
    }

    private void initPresenter() {
        presenter = new VoiceLockPresenter(this);
        model = new VoiceLockRepositoryImpl();
        presenter.setView(this);
        presenter.setModel(model);
        presenter.refreshLockSwitch();
    }

    public void onEventMainThread(UserSessionApi.UserStateChangeEvent event) {
        // Only action 1 closes the page; every other action is ignored.
        if (event.getAction() == 1) {
            finish();
        }
    }

    @Override
    protected boolean isOverlayEnabled() {
        return super.isOverlayEnabled();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.unregister(this, EventBusType.USER);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void setLockSwitchOn(boolean on) {
        // The switch state is carried by the view's selected flag rather than by a checkable
        // widget.
        lockSwitch.setSelected(on);
    }

    @Override
    public void showPasswordDialog() {
        VoicePasswordDialog voicePasswordDialog = new VoicePasswordDialog(this);
        voicePasswordDialog.show();
    }

    /**
     * The callbacks from here down are required by UserTrainView but have no effect on this page.
     */
    @Override
    public void setPresenter2(VoiceMakeHomePresenter presenter) {
    }

    @Override
    public void showTitledText(String title, String error) {
    }

    @Override
    public void showData(Void data) {
    }

    @Override
    public void showText(String result) {
    }

    @Override
    public void finishDialog() {
    }

    @Override
    public void getListView() {
    }

    @Override
    public void refreshView() {
    }

}
