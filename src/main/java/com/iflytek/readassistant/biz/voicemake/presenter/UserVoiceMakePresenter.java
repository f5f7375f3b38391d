/*
 * Drives the user voice list screen: loading, auditioning, renaming, changing the picture of,
 * deleting and sharing user-trained voices, and starting the recording flow. Each action checks
 * network and state, often shows a loading text, and calls the model with one of the callback
 * classes in this package. Those callbacks use the view, the package-visible userVoices and model,
 * and the methods requestTrainToken, requestTrainUserBind, modifyTrainVoice and the open methods.
 * Recording needs a bound phone, so a missing phone sets pendingVoiceMake and the request resumes
 * on a user data change event.
 */
package com.iflytek.readassistant.biz.voicemake.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.SpeakerAuditionPresenter;
import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.biz.session.user.UserSessionApi;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.biz.voicemake.event.VoiceMakeEvent;
import com.iflytek.readassistant.biz.voicemake.model.api.VoiceMakeModel;
import com.iflytek.readassistant.biz.voicemake.contract.VoiceMakeTrainPresenter;
import com.iflytek.readassistant.biz.voicemake.ui.UserVoiceShareActivity;
import com.iflytek.readassistant.biz.voicemake.ui.VoiceMakeBrowserActivity;
import com.iflytek.readassistant.biz.voicemake.ui.usertrain.UserTrainListView;
import com.iflytek.readassistant.biz.voicemake.util.VoiceMakeHelper;
import com.iflytek.readassistant.dependency.base.event.ReadBeginEvent;
import com.iflytek.readassistant.dependency.base.event.ReadResumeEvent;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

public class UserVoiceMakePresenter extends BasePresenter<VoiceMakeModel, UserTrainListView> implements VoiceMakeTrainPresenter {

    private static final String TAG = "UserVoiceMakePresenter";

    private static final String ERROR_CODE_BIND_REQUIRED = "800033";

    private static final String ERROR_CODE_PHONE_IN_USE = "800037";

    private static final String ERROR_CODE_TRAIN_LIMIT = "800036";

    //同步第三方音库后的提示
    private static final String SYNC_NOTICE_TEXT = "已自动同步第三方音库";

    /**
     * Set when startRecordVoice stopped to ask for a phone bind. A user data change event of type
     * 0 consumes it and resumes with requestTrainToken, and a later successful startRecordVoice
     * clears it.
     */
    private boolean pendingVoiceMake;

    private PictureChoosePresenter imagePicker;

    private SpeakerAuditionPresenter broadcastPlayer;

    /**
     * Written by VoiceListCallback and DeleteVoiceCallback from their model results; it is
     * package-visible so those callbacks can set it.
     */
    List<UserVoice> userVoices;

    /**
     * Used for resources, for starting activities and as the Activity for the bind-phone dialog,
     * so it must be an Activity whenever checkPhoneBound shows that dialog.
     */
    private Context context;

    /**
     * pictureCallback and broadcastCallback are already non-null here, because Java runs field
     * initializers before the constructor body, whatever their place in the class.
     */
    public UserVoiceMakePresenter(Context context) {
        this.context = context;

        //注册图片选择的控制
        imagePicker = new PictureChoosePresenter(context);
        imagePicker.setCallback(pictureCallback);

        //创建语音试听功能
        broadcastPlayer = new SpeakerAuditionPresenter();
        broadcastPlayer.setController(broadcastCallback);

        // Lets onEventMainThread receive events of these three types; onDestroy unregisters the
        // same three.
        EventBusManager.registerIfNotRegistered(this, EventBusType.READ, EventBusType.USER,EventBusType.VOICE_MAKE);
    }

    //声音加载完成回调
    private ResultCallback2<List<UserVoice>> voiceListCallback = new VoiceListCallback(this);

    //图片选择回调
    private PictureChoosePresenter.PictureChooseCallback pictureCallback = new PictureChooseListener(this);

    //语音试听回调
    private SpeakerAuditionPresenter.AuditionView broadcastCallback = new BroadcastPlayerCallback(this);

    @Override
    public void loadUserVoice() {
        SdkLog.debug(TAG, "handleCreate()");
        getView().showText("正在加载");
        model.requestTrainVoices(voiceListCallback);
    }

    @Override
    public void startRecordVoice() {
        SdkLog.debug(TAG, "handleVoiceMake()");

        //未连上网络不允许制作
        if (!EnvironmentInfo.isNetworkAvailable()) {
            getView().showError2("网络未连接");
            return;
        }

        //需要检查手机号信息，未进行手机号绑定时，绑定手机后再跳转
        if(!checkPhoneBound())
        {
            SdkLog.debug(TAG, "handleVoiceMake() need check phone bind");
            pendingVoiceMake = true;
            return;
        }
        // Cleared so that a flag left from an earlier blocked attempt cannot send a second token
        // request on a later user data change.
        pendingVoiceMake = false;
        requestTrainToken();
    }

    @Override
    public void playVoice(UserVoice item) {
        SdkLog.debug(TAG, "handleItemPlay()");

        if (null == item) {
            return;
        }
        SpeakerInfo speakerInfo = item.getSpeakerInfo();
        if (null == speakerInfo) {
            return;
        }

        //未制作完成的音库无法试听
        if(1 != speakerInfo.getStatus())
        {
            getView().showError2("暂无法试听");
            return;
        }

        //未连上网络不允许播放
        if (!EnvironmentInfo.isNetworkAvailable()) {
            getView().showError2("网络未连接");
            return;
        }

        //正在试听当前操作的发音人，停止试听
        if (broadcastPlayer.isCurrentSpeaker(speakerInfo)) {
            // Tapping the voice that is playing stops it, and tapping another voice switches to
            // it. The view's speaker id tracks the playing speaker and is null when nothing plays.
            if (getView() != null) {
                getView().setSpeakerId(null);
            }
            broadcastPlayer.releaseAudition();
        }

        //当前试听的不是当前操作的发音人，开始试听
        else {
            if (getView() != null) {
                getView().setSpeakerId(speakerInfo.getSpeakerId());
            }
            broadcastPlayer.audition(speakerInfo);
        }

    }

    @Override
    public void choosePicture() {
        SdkLog.debug(TAG, "handleItemChoosePicture()");

        imagePicker.showChooseDialog();
    }

    @Override
    public void modifyVoice(String speakerId, String picture, String name, boolean nameChanged) {
        SdkLog.debug(TAG, "handleItemModify() speakerId = " + speakerId + ", name = " + name
                + ", isChangeName = " + nameChanged);
        if(!EnvironmentInfo.isNetworkAvailable())
        {
            // "-1" marks the offline case on the same showModifyMessage channel that server error
            // codes use.
            getView().showModifyMessage("-1", "网络未连接");
            return;
        }
        if (!nameChanged) {
            modifyTrainVoice(speakerId, picture, name);
        } else {
            // A changed name is checked first. Only SensitiveCheckCallback.onResult goes on to
            // modifyTrainVoice.
            model.checkSensitiveWord(name, new SensitiveCheckCallback(this,speakerId,picture,name));
        }
    }

    @Override
    public void deleteVoice(UserVoice item) {
        getView().showText("正在删除");
        model.deleteVoice(item, new DeleteVoiceCallback(this));
    }

    @Override
    public void shareVoice(UserVoice voice) {
        SdkLog.debug(TAG, "handleItemClick()");

        if(!EnvironmentInfo.isNetworkAvailable())
        {
            getView().showError2("网络未连接");
            return;
        }
        if (!VoiceMakeHelper.isVoiceTrained(voice)) {
            showError("音库制作未完成");
            return;
        }
        //需要开启分享界面
        getView().showText("正在加载");
        model.requestTtsToken(new TtsTokenCallback(this,voice));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (imagePicker != null) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onEventMainThread(EventBaseParam event) {
        if (event instanceof UserSessionApi.UserDataChangeEvent) {
            // Type 0 is the only data change that resumes a pending recording. The flag is cleared
            // first so a repeated event cannot send a second request.
            if (((UserSessionApi.UserDataChangeEvent) event).getType() == 0 && pendingVoiceMake) {
                pendingVoiceMake = false;
                requestTrainToken();
            }
        }

        //音库制作事件，重新加载列表
        if (event instanceof VoiceMakeEvent) {
            loadUserVoice();
        }

        if ((event instanceof ReadBeginEvent) || (event instanceof ReadResumeEvent)) {
            //开始阅读时停止试听
            if (getView() != null) {
                getView().setSpeakerId(null);
            }
            if (null != broadcastPlayer) {
                broadcastPlayer.releaseAudition();
            }
        }

        if (event instanceof UserSessionApi.UserStateChangeEvent) {
            UserSessionApi.UserStateChangeEvent stateChangeEvent = (UserSessionApi.UserStateChangeEvent) event;
            // A user state change with action 1 closes the page while a view is attached.
            if (stateChangeEvent.getAction() == 1
                    && getView() != null) {
                getView().finishPage();
            }
        }

    }

    /**
     * All token requests enter here: startRecordVoice, the resumed bind event, and a successful
     * UserBindCallback. Every outcome in TrainTokenCallback calls hideLoading before anything
     * else.
     */
    final void requestTrainToken() {
        SdkLog.debug(TAG, "requeseTrainToken");

        //展示加载中信息
        getView().showText("正在加载");

        model.requestTrainToken(new TrainTokenCallback(this));
    }

    /**
     * Called from TrainTokenCallback on code 800033 while the loading text is still showing.
     * Without user info it ends the flow itself with hideLoading and a bind-failed message.
     */
    final void requestTrainUserBind() {
        SdkLog.debug(TAG, "requeseTrainUserBind");

        UserInfo userInfo = UserSessionProvider.getUserSession().getOriginalUserInfo();
        if (null == userInfo) {
            getView().hideLoading();
            getView().showError2("绑定手机号失败");
            return;
        }
        // Sends the current session user's phone; a successful result goes back to
        // requestTrainToken through UserBindCallback.
        model.requestUserBind(userInfo.getPhone(), new UserBindCallback(this,userInfo));
    }

    /**
     * The argument order differs from the model's modifyVoice, which takes the name before picture.
     */
    void modifyTrainVoice(String speakerId, String picture, String name) {
        SdkLog.debug(TAG, "modifyTrainVoice()| speakerId = " + speakerId + ", name = " + name);

        model.modifyVoice(speakerId, name, picture, new ModifyVoiceCallback(this));
    }

    /**
     * Passes the user resource id and train token to VoiceMakeBrowserActivity as EXTRA_USER_ID and
     * EXTRA_TOKEN.
     */
    final void openVoiceMakeBrowser(String userId, String token) {

        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_USER_ID", userId);
        bundle.putString("EXTRA_TOKEN", token);

        AndroidUtil.gotoActivity(context, VoiceMakeBrowserActivity.class, bundle);
    }

    void openUserVoiceShare(UserVoice voice,String appId, String token) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_TOKEN", token);
        bundle.putString("EXTRA_APP_ID", appId);
        bundle.putSerializable("EXTRA_USER_VOICE", voice);
        AndroidUtil.gotoActivity(context, UserVoiceShareActivity.class, bundle);
    }

    /**
     * Returns false only when a user exists with an empty phone, after showing the bind-phone
     * dialog with the app name filled into the hint. No user info counts as bound, so
     * startRecordVoice goes on to the token request, where TrainTokenCallback turns the missing
     * user into an error.
     */
    private boolean checkPhoneBound() {
        UserInfo userInfo = UserSessionProvider.getUserSession().getOriginalUserInfo();
        if (userInfo == null) {
            return true;
        }else if (TextUtils.isEmpty(userInfo.getPhone()))
        {
            String hintTip = String.format(context.getResources().getString(R.string.bind_phone_hint), context
                    .getResources().getString(R.string.readassistant_app));
            // This cast needs the context to be an Activity.
            LoginHelper.showBindPhoneDialog((Activity) context, hintTip);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != imagePicker) {
            imagePicker.release();
            imagePicker = null;
        }
        if (null != broadcastPlayer) {
            broadcastPlayer.clearController();
        }
        EventBusManager.unregisterIfRegistered(this, EventBusType.READ, EventBusType.USER,EventBusType.VOICE_MAKE);
    }
}
