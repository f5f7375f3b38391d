/*
 * Dialog for renaming a trained voice and choosing a new head picture. It fills the name and a
 * round avatar from the UserVoice's SpeakerInfo, weighs name input through TextLengthWatcher, and
 * hands picture taps to the ModifyListener; a picked image comes back through showHeadPicture.
 * Confirming sends the speaker id, any new picture, the name and whether the name changed to
 * onModify. It then locks both buttons behind a loading view until onModifySuccess or showMessage
 * is called.
 */
package com.iflytek.readassistant.biz.voicemake.ui.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.biz.voicemake.util.VoiceHeadPictureUtils;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.dialog.base.ButtonDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;
import com.iflytek.readassistant.dependency.click.ThinFooter;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.io.ByteArrayOutputStream;

/**
 * 修改训练音库信息对话框
 */

public class TrainVoiceModifyDialog extends ButtonDialog {

    /**
     * tag
     */
    private static final String TAG = "TrainVoiceModifyDialog";

    /**
     * 音库图标部分
     */
    private View picPart;

    /**
     * 音库图标部分
     */
    private ImageView picImage;

    /**
     * 音库名称部分
     */
    EditText nameEdit;

    /**
     * 错误提示框
     */
    private ErrorView errorView;

    /**
     * 音库信息
     */
    private UserVoice voiceInfo;

    /**
     * 音库头像的base64格式
     */
    private String headPicture;

    /**
     * 命名编辑框长度限制
     */
    private TextWatcher nameWatcher = new TextLengthWatcher(this);

    /**
     * 修改按钮的监听
     */
    ModifyListener listener;
    /**
     * Set by showError and cleared by hideError; while it is true both footer buttons are ignored,
     * so a second request cannot start and the dialog cannot be cancelled mid-request.
     */
    private boolean loading;

    /**
     * 设置音库修改监听事件
     */
    public void setListener(ModifyListener listener) {
        this.listener = listener;
    }

    /**
     * onModify receives headPicture, which stays null unless showHeadPicture has run, so a rename
     * without a new picture passes null for the picture.
     */
    public interface ModifyListener {
        /**
         * 修改
         */
        void onModify(String speakerId, String picture, String nickname,
                            boolean isNicknameModified);

        /**
         * 点击修改图标
         */
        void onPicClick();
    }

    /**
     * nameEdit and picPart are used right after super(context), so onBodyAdded must already have
     * bound them by the time the superclass constructor returns.
     */
    public TrainVoiceModifyDialog(Context context, UserVoice voiceInfo) {
        super(context);
        // SOFT_INPUT_STATE_VISIBLE opens the keyboard together with the dialog, so the name can be
        // edited at once.
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // bindVoiceInfo runs before the watcher is attached, so setting the initial nickname
        // triggers no length check or toast.
        this.voiceInfo = voiceInfo;
        // 绑定数据
        bindVoiceInfo(voiceInfo);
        // 初始化界面
        hideError();
        // 设置命名框的监听事件
        nameEdit.addTextChangedListener(nameWatcher);
        // 设置点击图标框事件
        picPart.setOnClickListener(new PicClickListener(this));
    }

    /**
     * 绑定音库信息
     */
    private void bindVoiceInfo(UserVoice voiceInfo) {
        // A null voice or speaker leaves the name and picture unset; onPositiveClick stops at the
        // same checks, so nothing is submitted.
        if (voiceInfo == null) {
            return;
        }

        SpeakerInfo speakerInfo = voiceInfo.getSpeakerInfo();
        if (speakerInfo == null) {
            return;
        }

        nameEdit.setText(speakerInfo.getNickName());

        // Loads the current avatar cropped round, with the default round drawable shown while
        // loading and on failure.
        ImageLoader.with(getContext())
                .load(speakerInfo.getImgUrl())
                .placeholder(R.drawable.ra_btn_fg_round_default)
                .transform(new BitmapTransformation[]{new ImageLoader.RoundTransformation(getContext())})
                .error(R.drawable.ra_btn_fg_round_default)
                .into(picImage);
    }

    /**
     * 图像更新
     */
    public void showHeadPicture(Bitmap bitmap) {
        SdkLog.debug(TAG, "refreshHeadPicture()");

        if (bitmap == null) {
            return;
        }

        // The Base64 copy is kept for onModify, while the bitmap is displayed through the PNG
        // bytes built below.
        headPicture = VoiceHeadPictureUtils.encodeBitmapToBase64(bitmap);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 压缩Bitmap到输出流（PNG无损）
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // 获取最终的byte[]
        byte[] byteArray = baos.toByteArray();

        // Uses the same loader, placeholder and round transform as the remote avatar, so the new
        // picture looks the same.
        ImageLoader.with(getContext())
                .load(byteArray)
                .placeholder(R.drawable.ra_btn_fg_round_default)
                .transform(new BitmapTransformation[]{new ImageLoader.RoundTransformation(getContext())})
                .error(R.drawable.ra_btn_fg_round_default)
                .into(picImage);
    }

    /**
     * 修改成功
     */
    public void onModifySuccess() {
        showToast("音库信息修改成功");
        dismiss();
    }

    /**
     * 提示信息并隐藏加载状态
     */
    public void showMessage(String message) {
        // Failure path for the owner: after the toast, hideError clears loading so the user can
        // edit and confirm again.
        showToast(message);
        hideError();
    }

    /**
     * 显示错误状态
     */
    private void showError(String message) {
        // Shows the error view in its loading state with the message as text and sets loading,
        // which blocks both footer buttons.
        loading = true;
        errorView.setLoadingText(message);
        errorView.setVisibility(View.VISIBLE);
        errorView.showLoading();
    }

    /**
     * 隐藏错误状态
     */
    private void hideError() {
        // Called from the constructor, so the dialog opens without the loading view.
        loading = false;
        errorView.setVisibility(View.GONE);
    }

    @Override
    protected View createBodyView(Context context) {
        // 自定义对话框body
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_train_voice_modify, null);
    }

    @Override
    protected void onBodyAdded(View bodyView) {
        picPart = bodyView.findViewById(R.id.train_voice_modify_pic_part);
        picImage = (ImageView) bodyView.findViewById(R.id.train_voice_modify_pic_imageview);
        nameEdit = (EditText) bodyView.findViewById(R.id.train_voice_modify_name_edit);
        errorView = (ErrorView) bodyView.findViewById(R.id.train_voice_modify_error_view);
    }

    @Override
    protected View createExtraView(Context context) {
        // 分隔线
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected DialogFooter createFooter(Context context, FooterClickCallback callback){
        // ThinFooter supplies both buttons; only the positive one is recoloured with the skin's
        // main colour.
        ThinFooter footer = new ThinFooter(context, callback);

        // 设置按钮样式
        View footerView = footer.getView();
        TextView positiveView = (TextView) footerView.findViewById(R.id.positive_btn);
        SkinManagerFactory.createSkinAttrBuilder(positiveView)
                .addAttr("textColor", R.color.ra_color_main)
                .applySkin(false);

        footer.setNegativeText("取消");
        footer.setPositiveText("确定");

        return footer;
    }

    @Override
    protected void onPositiveClick(View view) {
        // Ignores repeated confirms while a modify request is pending.
        if(loading){
            SdkLog.debug(TAG, "onClickPositiveBtn() is loading, do nothing");
            return;
        }

        String name = nameEdit.getText().toString();

        // Checks run in order: an empty name gets a toast, then missing voice or speaker info
        // returns silently.
        if (StringUtils.isEmpty(name)) {
            showToast("音库名不能为空哦");
            return;
        }

        if (voiceInfo == null) {
            return;
        }

        SpeakerInfo speakerInfo = voiceInfo.getSpeakerInfo();
        if (speakerInfo == null) {
            return;
        }

        if (listener != null) {
            String speakerId = speakerInfo.getSpeakerId();
            // Example: original nickname Ann and typed Ann give false; typed Anna gives true, so
            // the owner can tell a picture-only change from a rename.
            boolean isNicknameModified = !name.equals(speakerInfo.getNickName());
            // Loading starts only when a listener exists, so with no listener the confirm does
            // nothing; the dialog is not closed here but through onModifySuccess.
            showError("正在修改");
            listener.onModify(speakerId, headPicture, name, isNicknameModified);
        }
    }

    @Override
    protected void onNegativeClick(View view) {
        if(loading){
            SdkLog.debug(TAG, "onClickNegativeBtn() is loading, do nothing");
            return;
        }
        // The default negative handling runs only when no request is pending.
        super.onNegativeClick(view);
    }

    /**
     * All four corners are overridden here, each 10 dp. The radius for all corners keeps the
     * base value.
     */
    @Override
    protected int getTopLeftRadius() {
        return DisplayUtils.dpToPx(context, 10.0);
    }

    @Override
    protected int getTopRightRadius() {
        return DisplayUtils.dpToPx(context, 10.0);
    }

    @Override
    protected int getBottomLeftRadius() {
        return DisplayUtils.dpToPx(context, 10.0);
    }

    @Override
    protected int getBottomRightRadius() {
        return DisplayUtils.dpToPx(context, 10.0);
    }

    /**
     * Package-private so that TextLengthWatcher can reuse it for its limit warning.
     */
    void showToast(String text) {
        ToastUtils.showToast(getContext(), text);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }
}
