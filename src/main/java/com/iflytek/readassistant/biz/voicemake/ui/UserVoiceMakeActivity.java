/*
 * Manages the user's list of custom voices. The page switches between three regions: an empty
 * intro with an agreement checkbox, the voice list, and a shared ErrorView used for both loading
 * and error. initViews binds the views and one shared click listener. initPresenter builds the
 * adapter, a UserVoiceMakePresenter and a VoiceMakeModelImpl, then starts loadUserVoice. The
 * presenter reports back through showText, hideLoading, showData and showTitledText. Item actions
 * open showMoreDialog, then editVoice or deleteVoice, each guarded by permission and training
 * checks. The edit dialog is kept in a field so later presenter callbacks (portrait, modify
 * result, message) can reach it.
 */
package com.iflytek.readassistant.biz.voicemake.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.biz.settings.CommonAgreementActivity;
import com.iflytek.readassistant.biz.voicemake.model.UserVoiceMakeAdapter;
import com.iflytek.readassistant.biz.voicemake.model.api.VoiceMakeModel;
import com.iflytek.readassistant.biz.voicemake.model.impl.VoiceMakeModelImpl;
import com.iflytek.readassistant.biz.voicemake.presenter.UserVoiceMakePresenter;
import com.iflytek.readassistant.biz.voicemake.contract.VoiceMakeTrainPresenter;
import com.iflytek.readassistant.biz.voicemake.ui.dialogs.TrainVoiceModifyDialog;
import com.iflytek.readassistant.biz.voicemake.ui.usertrain.UserTrainListView;
import com.iflytek.readassistant.biz.voicemake.ui.view.UserTrainVoiceItemView;
import com.iflytek.readassistant.biz.voicemake.util.VoiceMakeHelper;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.dependency.dialog.CommonDialogItem;
import com.iflytek.readassistant.dependency.dialog.CommonMoreDialog;
import com.iflytek.readassistant.dependency.dialog.DialogItemViewFactory;
import com.iflytek.readassistant.dependency.skin.NightModeManager;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主播-声音管理
 */
public class UserVoiceMakeActivity extends BaseActivity implements UserTrainListView {

    private static final String TAG = "UserVoiceMakeActivity";


    //无声音
    private View notVoicePart;
    private View notVoiceBg;
    private View beginButton;
    private TextView agreementButton;
    private CheckBox agreementCheckBox;
    /**
     * Passed to the agreement page as its EXTRA_TITLE.
     */
    private static final String AGREEMENT_TITLE = "声音复刻服务协议";

    //有声音列表
    private View listPart;
    private View addVoiceButton;
    private CommonListView listView;

    //分享弹窗提示
    View voiceHintPart;
    private View shareHintClose;

    //错误提示
    private ErrorView errorView;
    private PageTitleView titleView;

    //个人主播锁定
    private ImageView lockIcon;

    private TextView trainHintView;

    private UserVoiceMakeAdapter adapter;
    /**
     * Holds the most recently opened modify dialog; it stays null until editVoice first runs, and
     * each callback that uses it checks for null.
     */
    private TrainVoiceModifyDialog editDialog;

    /**
     * Set to null in onDestroy, so callbacks that arrive later skip the presenter.
     */
    VoiceMakeTrainPresenter presenter;
    private VoiceMakeModel model;

    /**
     * Both listeners are built at field initialization with this activity. The same clickListener
     * instance is attached to six different views below.
     */
    private UserTrainVoiceItemView.ItemActionListener itemListener = new UserTrainVoiceItemListener(this);
    private View.OnClickListener clickListener = new VoiceMakeClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_voice_make);
        initViews();
        initPresenter(this);

    }

    private void initViews() {
        titleView = (PageTitleView) findViewById(R.id.voice_make_page_title_view);
        notVoicePart = findViewById(R.id.voice_make_not_voice_part);
        notVoiceBg = findViewById(R.id.voice_make_not_voice_bg);
        beginButton = findViewById(R.id.voice_make_begin_btn);
        agreementButton = (TextView) findViewById(R.id.voice_make_agreement_btn);
        agreementCheckBox = (CheckBox) findViewById(R.id.voice_make_agreement_checkbox);

        listPart = findViewById(R.id.voice_make_list_part);
        addVoiceButton = findViewById(R.id.voice_make_add_voice_btn);
        listView = (CommonListView) findViewById(R.id.voice_make_list_view);

        voiceHintPart = findViewById(R.id.rl_user_voice_hint_part);
        shareHintClose = findViewById(R.id.iv_uservoice_share_hint_close);

        errorView = (ErrorView) findViewById(R.id.voice_make_error_view);
        lockIcon = (ImageView) findViewById(R.id.iv_voice_make_lock);
        trainHintView = (TextView) findViewById(R.id.tv_train_voice_hint);

        titleView.setMiddleSize(17.0F).setMiddleText("我的个人主播");
        beginButton.setOnClickListener(clickListener);
        agreementButton.setOnClickListener(clickListener);
        addVoiceButton.setOnClickListener(clickListener);
        lockIcon.setOnClickListener(clickListener);
        voiceHintPart.setOnClickListener(clickListener);
        shareHintClose.setOnClickListener(clickListener);

        // setFlags replaces the paint's flags with the underline flag alone, so the agreement text
        // is drawn underlined.
        agreementButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Pull-to-refresh and pull-to-load are both off; the list only changes when showData is
        // called.
        listView.setPullEnabled(false, false);
        voiceHintPart.setVisibility(View.GONE);
        // The empty-state background is registered as a skin attribute so it follows the current
        // skin.
        SkinManagerFactory.createSkinAttrBuilder(notVoiceBg).addSkinAttr("background",R.drawable.ra_bg_voice_make_activity).applySkin(false);

        // The hint text is picked once at creation from the current day or night mode; a mode
        // change while the page is open does not update it.
        if(NightModeManager.getInstance(UserVoiceMakeActivity.this).isDayMode()){
            trainHintView.setText(getText(R.string.train_voice_hint));
        }else{
            trainHintView.setText(getText(R.string.night_train_voice_hint));
        }

    }


    private void initPresenter(Context context) {
        adapter = new UserVoiceMakeAdapter(context);
        adapter.setItemListener(itemListener);
        // The adapter is attached before loading starts, so showData always has an adapter to
        // fill.
        listView.setAdapter(adapter);

        presenter = new UserVoiceMakePresenter(context);
        model = new VoiceMakeModelImpl();
        presenter.setView(this);
        presenter.setModel(model);
        // Loading is asynchronous from this page's view; its results arrive through the
        // UserTrainListView callbacks.
        presenter.loadUserVoice();
    }


    final void startTraining() {
        // The agreement checkbox must be ticked, otherwise the user gets a message and the
        // presenter is never asked to record.
        if (!agreementCheckBox.isChecked()) {
            showError2("需要先勾选\"我已阅读并接受声音复刻许可及服务协议\"");
            return;
        }

        presenter.startRecordVoice();
    }



    final void openAgreement() {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_TITLE", AGREEMENT_TITLE);
        // The agreement page gets a fixed address under the key filePath.
        bundle.putString("filePath", "http://static.example/protocol/voiceproduce-protocol.html");
        AndroidUtil.gotoActivity(UserVoiceMakeActivity.this, CommonAgreementActivity.class, bundle);
    }

    /**
     * 展示加载状态
     */
    @Override
    public void showText(String result) {
        // Loading text is shown in the ErrorView's loading mode rather than in a dialog.
        showLoadingText(result);
    }

    /**
     * 隐藏加载状态
     */
    @Override
    public void hideLoading() {
        // Only the ErrorView is hidden; whichever of the empty or list regions was visible before
        // stays as it was.
        hideErrorView();
    }

    @Override
    public void showData(List<UserVoice> voiceList) {
        // Both a null and an empty list lead to the empty intro. The adapter keeps whatever list
        // it held before.
        if (CollectionUtils.isEmpty(voiceList)) {
            showEmptyState();
            return;
        }
        showListState();
        adapter.setVoiceList(voiceList);
        adapter.notifyDataSetChanged();
    }

    /**
     * 展示网络错误
     */
    @Override
    public void showTitledText(String title,String error) {
        // The title is ignored; only the error text reaches the ErrorView.
        showNetworkError(error);
    }

    /**
     * 展示定制数量已满的提示
     */
    @Override
    public void showVoiceLimitDialog() {
        ActionSheetBuilder.create()
                .setTitle("您的个人主播定制数量已满，\n更多额度敬请期待。")
                .setCancelText("好的")
                .setCancelable(true)
                .show(UserVoiceMakeActivity.this);
    }

    /**
     * 提示手机号已被绑定
     */
    @Override
    public void showPhoneBoundDialog(String phone) {
        // The dialog title is the phone number, then a line break, then the message; choosing the
        // confirm text hands control to BindPhoneCallback.
        ActionSheetBuilder.create()
                .setTitle(phone + "\n" + "已被绑定过，请换个手机号绑定")
                .setConfirmText("去修改")
                .setCancelable(true)
                .setCallback(new BindPhoneCallback(this))
                .show(UserVoiceMakeActivity.this);
    }

    /**
     * 更新列表的主播id
     */
    @Override
    public void setSpeakerId(String speakerId) {
        // Guards against this being called before initPresenter has created the adapter.
        if(adapter != null) {
            adapter.setSpeakerId(speakerId);
        }
    }

    /**
     * 刷新图片
     */
    @Override
    public void setPortrait(Bitmap bitmap) {
        // The bitmap only reaches a dialog that editVoice has opened; with no dialog it is
        // dropped.
        if(editDialog != null){
            editDialog.showHeadPicture(bitmap);
        }
    }

    /**
     * 修改成功后刷新列表
     */
    @Override
    public void onVoiceModified() {
        // The list is reloaded first, then the open dialog is told the change succeeded.
        if(presenter != null){
            presenter.loadUserVoice();
        }

        if(editDialog != null){
            editDialog.onModifySuccess();
        }
    }

    /**
     * 在修改弹窗中展示信息
     */
    @Override
    public void showModifyMessage(String errorCode,String title){
        // errorCode is not used; only the title is shown in the dialog.
        if(editDialog != null){
            editDialog.showMessage(title);
        }
    }


    @Override
    public void finishPage() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            // Lets the presenter handle results from activities launched on its behalf; after
            // onDestroy has cleared the presenter, results are ignored.
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    //弹出列表
    void showMoreDialog(final UserVoice voice) {
        // The menu has two entries, edit then delete. The chosen voice goes to
        // VoiceItemActionListener, which handles the picked entry.
        List<CommonDialogItem> itemList = new ArrayList<CommonDialogItem>();
        CommonDialogItem editItem = new CommonDialogItem("修改", R.drawable.ra_ic_state_train_list_edit);
        CommonDialogItem deleteItem = new CommonDialogItem("删除", R.drawable.ra_ic_state_train_list_delete);
        itemList.add(editItem);
        itemList.add(deleteItem);
        List<View> itemViews = DialogItemViewFactory.createItemViews(UserVoiceMakeActivity.this, itemList);
        CommonMoreDialog<View> commonMoreDialog = new CommonMoreDialog<View>(this, itemViews);
        commonMoreDialog.setListener(new VoiceItemActionListener(this,voice));
        commonMoreDialog.show();
    }

    //详情dialog,修改信息
    void editVoice(UserVoice voice) {
        // Three guards run in order: a null voice returns silently; a voice that cannot be
        // modified, or one not yet trained, shows a message and returns.
        if (voice == null) {
            return;
        }

        if (!voice.isCanModify()) {
            showError2("此主播为第三方制作，暂无法修改");
            return;
        }
        if (!VoiceMakeHelper.isVoiceTrained(voice)) {
            showError2("暂无法修改");
            return;
        }

        // Each call replaces the editDialog reference, so presenter callbacks reach only the
        // newest dialog.
        editDialog = new TrainVoiceModifyDialog(UserVoiceMakeActivity.this, voice);
        editDialog.setListener(new VoiceMakeDialogCallback(this));
        editDialog.show();
    }


    //删除声音
    void deleteVoice(final UserVoice voice) {
        if (voice == null) {
            return;
        }

        // Deletion follows the same guard order as editVoice but checks isCanDelete instead of
        // isCanModify.
        if (!voice.isCanDelete()) {
            showError2("此主播为第三方制作，暂无法删除");
            return;
        }

        if (!VoiceMakeHelper.isVoiceTrained(voice)) {
            showError2("暂无法删除");
            return;
        }

        // Nothing is deleted here; confirming the sheet runs VoiceItemDeleteCallback with the
        // chosen voice.
        ActionSheetBuilder.create()
                .setTitle("确定删除？")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setCancelable(true)
                .setCallback(new VoiceItemDeleteCallback(UserVoiceMakeActivity.this, voice))
                .show(UserVoiceMakeActivity.this);

    }

    //展示空部分
    private void showEmptyState() {
        // showEmptyState, showListState and showNetworkError each leave exactly one of the three
        // regions visible.
        notVoicePart.setVisibility(View.VISIBLE);
        listPart.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    //展示录音列表
    private void showListState() {
        notVoicePart.setVisibility(View.GONE);
        listPart.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    //展示网络错误
    private void showNetworkError(String msg) {
        notVoicePart.setVisibility(View.GONE);
        listPart.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorText(msg);
        // The error view's retry action is a VoiceMakeAddClickListener bound to this activity.
        errorView.showError(new VoiceMakeAddClickListener(this));
    }

    //展示加载状态
    private void showLoadingText(String msg){
        // Unlike the three state methods, this shows the ErrorView without hiding the empty or
        // list regions.
        errorView.setVisibility(View.VISIBLE);
        errorView.setLoadingText(msg);
        errorView.showLoading();
    }

    //隐藏ErrorView
    private void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released and cleared so the null checks in other callbacks skip it from
        // now on.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
    }

    /**
     * Required by the view interface; the presenter is set in initPresenter instead.
     */
    @Override
    public void setPresenter2(VoiceMakeTrainPresenter presenter) {
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }
}
