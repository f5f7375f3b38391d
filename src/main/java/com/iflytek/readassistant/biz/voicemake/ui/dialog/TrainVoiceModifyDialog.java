/*
 * Shows a centred, rounded dialog where the user edits a trained voice's nickname and head
 * picture, prefilled from the given UserVoice's SpeakerInfo. Picture taps and confirm presses go
 * out through IActionListener. A chosen image comes back through refreshHeadPicture, which keeps
 * it as Base64 for the confirm call. Confirm turns on a loading state that blocks both buttons
 * until the caller answers. showModifySuccess closes the dialog, and showModifyError re-enables
 * it. A text watcher caps the name at a weighted length, where each CJK character counts twice.
 */
package com.iflytek.readassistant.biz.voicemake.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.biz.voicemake.utils.VoiceHeadPictureUtils;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.dialog.abs.AbsComposeDialog;
import com.iflytek.readassistant.dependency.dialog.abs.AbsFooterView;
import com.iflytek.readassistant.dependency.dialog.abs.IFooterViewContainer;
import com.iflytek.readassistant.dependency.dialog.footer.ThinFooterView;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.glidewrapper.GlideWrapper;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.core.util.app.DimensionUtils;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.io.ByteArrayOutputStream;

/**
 * 训练音修改弹窗
 */
public class TrainVoiceModifyDialog extends AbsComposeDialog{

    private static final String TAG = "TrainVoiceModifyDialog";

    private View mHeadPicturePart;

    private ImageView mHeadPicImageView;

    /**
     * Nickname input; package-visible, and mEditTextWatcher rebuilds its length filter on every
     * change.
     */
    EditText mNameEditText;

    private ErrorView mErrorView;

    /**
     * True from a confirm press until showModifyError; while set, both footer buttons are ignored.
     */
    private boolean mIsLoading;

    /**
     * Its SpeakerInfo supplies the speaker id and the original nickname used to decide
     * needUpdateTitle.
     */
    private UserVoice mUserVoice;

    /** 头像文件的Base 64 数据 */
    private String mHeadImageData;

    /**
     * 操作监听
     */
    IActionListener mListener;

    /**
     * With no listener set, picture taps do nothing and confirm skips both the callback and the
     * loading state.
     */
    public void setActionListener(IActionListener listener) {
        this.mListener = listener;
    }

    /**
     * The view fields are used right after super(context), so onBodyViewBind must already have
     * assigned them during base construction. A null userVoice leaves the fields unfilled and
     * makes confirm a no-op.
     */
    public TrainVoiceModifyDialog(Context context, UserVoice userVoice) {
        super(context);
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mUserVoice = userVoice;
        // Fills the name before the watcher is attached, so the initial nickname does not trigger
        // the length check or its toast.
        refreshData(userVoice);
        hintLoading();

        // mEditTextWatcher is a field initializer, which runs after super(context) and before this
        // body, so it is non-null here.
        mNameEditText.addTextChangedListener(mEditTextWatcher);
        // 更换头像图片
        mHeadPicturePart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) {
                    mListener.onClickChoosePicture();
                }
            }
        });
    }

    /**
     * Enforces the name length on every edit; only onTextChanged does any work.
     */
    private TextWatcher mEditTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Logging.d(TAG,"onTextChanged() s = "+s);
            // The limit is rebuilt on each change, so once the weighted length drops back under 16
            // the filter returns to 16 characters.
            int limitMax = 16;
            if (s != null && s.toString() != null) {
                // 替换中文字符
                String inputContent = s.toString().replaceAll("[\\u4E00-\\u9FBF]","**");
                // Each character in U+4E00..U+9FBF became two characters above. For example, 8
                // Chinese characters weigh 16 and reach the cap, while 15 Latin letters weigh 15
                // and do not.
                if (inputContent != null && inputContent.length()>=limitMax) {
                    showToast("不能再输入啦");
                    Logging.d(TAG,"onTextChanged() s lenght = "+s.length());
                    // Freezes the raw limit at the current length so no further character fits;
                    // with 8 Chinese characters the filter becomes LengthFilter(8).
                    limitMax = s.length();

                }

            }
            mNameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limitMax)});
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * 刷新头像
     * @param headImg  图片
     */
    public void refreshHeadPicture(Bitmap headImg) {
        // A null bitmap is ignored and keeps any earlier data. mHeadImageData stays null until a
        // bitmap arrives here, so confirming without choosing a picture passes null head data.
        Logging.d(TAG, "refreshHeadPicture()");

        if (headImg == null) {
            return;
        }
        // 图片转换成base64入参
        mHeadImageData = VoiceHeadPictureUtils.bitmapTobase64(headImg);
        // Re-encodes the bitmap as PNG bytes for Glide to display; PNG is lossless, so the quality
        // of 100 has no effect.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        headImg.compress(Bitmap.CompressFormat.PNG, 100, os);
        byte[] bytes = os.toByteArray();
        // 显示图片
        GlideWrapper.with(getContext()).load(bytes)
                .placeholder(R.drawable.ra_btn_fg_round_default)
                .transform(new GlideWrapper.RoundTransform(getContext()))
                .error(R.drawable.ra_btn_fg_round_default)
                .into(mHeadPicImageView);
    }

    /**
     * 展示操作结果
     */
    public void showModifySuccess() {
        // Dismisses while mIsLoading is still true, ending the flow.
        showToast("音库信息修改成功");
        dismiss();
    }

    /**
     * Keeps the dialog open and clears the loading state, so the user can edit and confirm again.
     */
    public void showModifyError(String msg){
        showToast(msg);
        hintLoading();
    }

    private void refreshData(UserVoice userVoice){
        if(userVoice == null){
            return;
        }
        SpeakerInfo userVoiceInfo  = userVoice.getSpeakerInfo();
        if(userVoiceInfo != null){
            // This text is the baseline that onClickPositiveBtn compares against to set
            // needUpdateTitle.
            mNameEditText.setText(userVoiceInfo.getNickName());

            GlideWrapper.with(getContext()).load(userVoiceInfo.getImgUrl()).placeholder(R.drawable.ra_btn_fg_round_default)
                    .transform(new GlideWrapper.RoundTransform(getContext())).error(R.drawable.ra_btn_fg_round_default).into(mHeadPicImageView);
        }

    }

    /**
     * Sets mIsLoading before showing the overlay; the button handlers check this flag.
     */
    private void showLoading(String loadingText){
        mIsLoading = true;
        mErrorView.setLoadingText(loadingText);
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.showLoading();
    }

    /**
     * Clears the flag and hides the overlay, re-enabling both footer buttons.
     */
    private void hintLoading(){
        mIsLoading = false;
        mErrorView.setVisibility(View.GONE);
    }


    @Override
    protected View bindBodyView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_train_voice_modify,
                null);
    }

    /**
     * The only place the view fields are assigned; the constructor depends on this having run.
     */
    @Override
    protected void onBodyViewBind(View bodyView){
        mHeadPicturePart = bodyView.findViewById(R.id.train_voice_modify_pic_part);
        mHeadPicImageView = (ImageView)bodyView.findViewById(R.id.train_voice_modify_pic_imageview);
        mNameEditText = (EditText)bodyView.findViewById(R.id.train_voice_modify_name_edit);
        mErrorView = (ErrorView)bodyView.findViewById(R.id.train_voice_modify_error_view);
    }

    @Override
    protected View bindBottomSplitter(Context context) {
        View bottomSplitter = LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter,
                null);

        return bottomSplitter;
    }

    @Override
    protected AbsFooterView bindFooterView(Context context, IFooterViewContainer footerViewContainer) {
        ThinFooterView footerView = new ThinFooterView(context, footerViewContainer);
        SkinManager.with((TextView) footerView.getView().findViewById(R.id.positive_btn))
                .addViewAttrs("textColor", R.color.ra_color_main).applySkin(false);
        footerView.setNegativeButton("取消");
        footerView.setPositiveButton("确定");
        return footerView;
    }

    @Override
    protected void onClickPositiveBtn(View btnView) {
        // Ignores repeat presses while a modification is pending.
        if(mIsLoading){
            Logging.d(TAG,"onClickPositiveBtn() is loading, do nothing");
            return;
        }
        String inputName = mNameEditText.getText().toString();//处理空字符串
        // Stops with a toast on an empty name, without entering the loading state.
        if (StringUtils.isEmpty(inputName)){
            showToast("音库名不能为空哦");
            return;
        }
        // A missing voice, SpeakerInfo or listener ends the press silently, with no toast and no
        // loading state.
        if (mUserVoice != null) {
            SpeakerInfo userVoiceInfo  = mUserVoice.getSpeakerInfo();
            if(userVoiceInfo != null){
                if(mListener != null){
                    // For example, an original nickname "A" with input "A" gives false, so only
                    // the head data can change; any other input gives true.
                    boolean needUpdateTitle = !inputName.equals(userVoiceInfo.getNickName());
                    // Loading starts before the callback, so a reply through showModifyError or
                    // showModifySuccess made during the call is not overwritten.
                    showLoading("正在修改");
                    mListener.onClickModifyVoice(userVoiceInfo.getSpeakerId(),mHeadImageData, inputName, needUpdateTitle);
                }
            }
        }
    }

    @Override
    protected void onClickNegativeBtn(View btnView) {
        // While loading, cancel cannot close the dialog through this button.
        if(mIsLoading){
            Logging.d(TAG,"onClickNegativeBtn() is loading, do nothing");
            return;
        }
        super.onClickNegativeBtn(btnView);
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getTopLeftRadius() {
        // All four corners use the same 10dp radius, converted to pixels for the device density.
        return (int) DimensionUtils.dip2px(mContext, 10f);
    }

    @Override
    protected int getTopRightRadius() {
        return  (int) DimensionUtils.dip2px(mContext, 10f);
    }

    @Override
    protected int getBottomLeftRadius() {
        return  (int) DimensionUtils.dip2px(mContext, 10f);
    }

    @Override
    protected int getBottomRightRadius() {
        return (int) DimensionUtils.dip2px(mContext, 10f);
    }

    final void showToast(String text) {
        ToastUtils.toast(getContext(), text);
    }

    /**
     * 操作监听
     */
    public interface IActionListener {

        void onClickChoosePicture(); // 更换头像图片

        /**
         * Receives the speaker id, the Base64 head data (null if no picture was chosen), the raw
         * input name, and whether it differs from the current nickname.
         */
        void onClickModifyVoice(String vcn, String headImgData, String nickName, boolean needUpdateTitle);
    }

}
