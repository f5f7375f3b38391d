/*
 * Shared base for dialogs that ask for a document-set name. Subclasses supply the title and handle
 * confirm and cancel. The body holds the input field and a counter of remaining characters. An
 * InputNameTextWatcher caps the text at 18 characters, updates the counter and enables confirm
 * only when text is present. An InputNameShowListener opens the soft keyboard when the dialog
 * shows and then forwards to any show listener a caller sets.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.dialog.base.ButtonDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;
import com.iflytek.readassistant.dependency.click.ThinFooter;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.device.InputMethodUtils;

/**
 * 听单新建及重命名弹框
 */
public abstract class DocumentSetInputNameDialog extends ButtonDialog {
    public static final String TAG = "DocumentSetInputNameDialog";

    /**
     * Protected so subclasses can read the entered name in their click handlers. It is assigned in
     * createBodyView.
     */
    protected EditText inputField;

    /**
     * countView and positiveButton are package-visible because InputNameTextWatcher updates them
     * on every text change.
     */
    TextView countView;

    private static final int MAX_NAME_LENGTH = 18;

    TextView positiveButton;
    private TextView negativeButton;

    /**
     * 显示监听器
     */
    DialogInterface.OnShowListener showListener;

    /**
     * 获取标题名称
     * 
     * @return 标题
     */
    protected abstract String getTitleText();

    public DocumentSetInputNameDialog(Context context) {
        super(context);
        Window dialogWindow = getWindow();
        if (null != dialogWindow) {
            dialogWindow.setWindowAnimations(R.style.BottomDialogAnimation);
        }
        // super is called directly because this class overrides setOnShowListener. Calling the
        // override would only store the listener and never register the keyboard handler.
        super.setOnShowListener(new InputNameShowListener(this));
    }

    @Override
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        // Any later caller listener replaces only the forwarded one. InputNameShowListener stays
        // registered with the dialog.
        this.showListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inputField exists only after the body view is created inside super.onCreate, so the
        // watcher is attached afterward.
        bindInputWatchers();
    }

    /**
     * 绑定文本监听
     */
    private void bindInputWatchers() {
        inputField.addTextChangedListener(new InputNameTextWatcher(this));
        SkinManagerFactory.createSkinAttrBuilder(contentView).setAttr("background", R.drawable.ra_bg_document_set_create_dialog)
                .apply(false);
    }

    @Override
    protected View createHeaderView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ra_dialog_header_layout_transparent, null);
        TextView titleView = (TextView) view.findViewById(R.id.dialog_title);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) titleView.getLayoutParams();
        // The title height is fixed at 45 dp, converted to pixels for this context.
        params.height = DisplayUtils.dpToPx(this.context, 45.0);
        titleView.setLayoutParams(params);
        titleView.setText(getTitleText());
        return view;
    }

    @Override
    protected View createBodyView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ra_dialog_document_set_create, null);
        inputField = (EditText) view.findViewById(R.id.edttext_input_document_set_name);
        countView = (TextView) view.findViewById(R.id.txtview_left_input_count);
        return view;
    }

    @Override
    protected View createMessageView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected DialogFooter createFooter(Context context, FooterClickCallback callback) {
        ThinFooter footer = new ThinFooter(context, callback);
        // The footer buttons are kept so the watcher can enable the positive one, and each gets a
        // rounded background for its bottom corner.
        positiveButton = (TextView) footer.getView().findViewById(R.id.positive_btn);
        negativeButton = (TextView) footer.getView().findViewById(R.id.negative_btn);
        SkinManagerFactory.createSkinAttrBuilder(negativeButton).setAttr("background", R.drawable.ra_btn_bg_dialog_thin_left_bottom_round)
                .apply(false);
        SkinManagerFactory.createSkinAttrBuilder(positiveButton)
                .setAttr("background", R.drawable.ra_btn_bg_dialog_thin_right_bottom_round)
                .setAttr("textColor", R.color.ra_btn_text_color_document_name_confirm)
                .apply(false);
        footer.setNegativeText("取消");
        footer.setPositiveText("确定");
        return footer;
    }

    @Override
    protected View createExtraView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before dismissing, while inputField is still attached.
        InputMethodUtils.hideSoftInput(context, inputField);
        super.dismiss();
    }

    @Override
    protected int getGravity() {
        // The dialog is centred and not full-width, unlike the bottom-sheet dialogs in this
        // package.
        return Gravity.CENTER;
    }

    @Override
    protected boolean isFullWidth() {
        return false;
    }

}
