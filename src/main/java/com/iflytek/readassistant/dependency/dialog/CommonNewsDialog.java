/*
 * A dialog with an optional title, a content text, a close icon and up to two buttons. Because the
 * constructor is private, it can only be built through CommonNewsDialogBuilder. build creates the
 * dialog, which inflates its layout and looks up its views, and then applies each stored setting
 * through the package-private setters in a fixed order. The builder keeps the built dialog so its
 * dismiss method can close it later, which is what the click listeners in this package do. Key
 * presses go first to a VolumeKeyHandler, which can consume volume keys before the default
 * handling.
 */
package com.iflytek.readassistant.dependency.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.VolumeKeyHandler;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.util.common.StringUtils;

public class CommonNewsDialog extends Dialog {
    private Context context;
    private TextView titleView;
    private View closeIcon;
    private TextView contentView;
    private TextView cancelButton;
    private TextView confirmButton;
    private View splitter;
    private VolumeKeyHandler volumeHandler;

    private CommonNewsDialog(Context context) {
        super(context);
        this.context = context;
        // Requesting no title has to come before setContentView, because Android requires window
        // features to be requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ra_dialog_common_news);

        this.titleView = ((TextView) findViewById(R.id.news_dialog_txtview_title));
        closeIcon = findViewById(R.id.news_dialog_close_icon);
        this.contentView = ((TextView) findViewById(R.id.news_dialog_txtview_content));
        this.cancelButton = ((TextView) findViewById(R.id.news_dialog_btn_cancel));
        this.confirmButton = ((TextView) findViewById(R.id.news_dialog_btn_confirm));
        this.splitter = findViewById(R.id.splitter);

        volumeHandler = new VolumeKeyHandler(context);

        closeIcon.setOnClickListener(new DismissOnClickListener(CommonNewsDialog.this));

        // Applies the current skin to the whole content tree once all views have been found.
        SkinManagerFactory.getSkinManager().applySkin(findViewById(android.R.id.content), true);
    }

    void setTitleText(String text) {
        // An empty title hides the title view instead of leaving a blank row.
        if (StringUtils.isEmpty(text)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(text);
        }
    }

    void setContentGravity(int gravity){
        contentView.setGravity(gravity);
    }

    void setCloseIconVisibility(int visibility) {
        closeIcon.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            // Doubles the top padding while the close icon is shown, for example from 16px to
            // 32px. Each further VISIBLE call doubles it again, and no other value reduces it.
            contentView.setPadding(contentView.getPaddingLeft(), 2 * contentView.getPaddingTop(),
                    contentView.getPaddingRight(), contentView.getPaddingBottom());
        }
    }

    void setContentText(String text) {
        // The content is always made visible, even for null or empty text, unlike the title and
        // the buttons.
        contentView.setVisibility(View.VISIBLE);
        contentView.setText(text);

    }

    void setCancelButton(String text, int textColorResId, View.OnClickListener clickListener) {
        // Empty text hides the button and skips setting its colour and listener.
        if (StringUtils.isEmpty(text)) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(text);
            // getColor takes a colour resource id, so textColorResId must be an id, not a colour
            // value.
            cancelButton.setTextColor(context.getResources().getColor(textColorResId));
            cancelButton.setOnClickListener(clickListener);
        }
    }

    void setConfirmTextColor(int textColorResId){
        SkinManagerFactory.createSkinAttrBuilder(confirmButton)
                .setAttr("textColor", textColorResId).apply(false);
    }

    void setCancelTextColor(int textColorResId){
        SkinManagerFactory.createSkinAttrBuilder(cancelButton)
                .setAttr("textColor", textColorResId).apply(false);
    }

    void setConfirmButton(String text, int textColor, View.OnClickListener clickListener) {
        if (StringUtils.isEmpty(text)) {
            confirmButton.setVisibility(View.GONE);
        } else {
            // The splitter is made visible only together with a non-empty confirm button; this
            // code never hides it.
            splitter.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(text);
            confirmButton.setTextColor(context.getResources().getColor(textColor));
            confirmButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys that the handler consumes never reach Dialog's own key handling.
        if (volumeHandler.handleKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static class CommonNewsDialogBuilder {
        String content;
        String title;

        /**
         * Colour resource ids that build passes to setCancelButton and setConfirmButton.
         */
        int confirmTextColor = R.color.ra_color_content;
        int cancelTextColor = R.color.ra_color_content;

        String cancelText;
        View.OnClickListener cancelListener;
        String confirmText;
        View.OnClickListener confirmListener;
        int closeVisibility = View.GONE;
        /**
         * A value of -1 means no skin colour. Any other id is applied as the confirm button's skin
         * textColor before setConfirmButton sets its colour directly.
         */
        int confirmSkinColor = -1;
        /**
         * Stays 0, which is Gravity.NO_GRAVITY, when setGravity is not called.
         */
        int gravity;

        private boolean cancelable;

        /**
         * Holds the last built dialog, which dismiss uses, so build must run before dismiss.
         */
        private CommonNewsDialog dialog;

        public CommonNewsDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CommonNewsDialogBuilder setCloseVisibility(int closeVisibility) {
            this.closeVisibility = closeVisibility;
            return this;
        }

        public CommonNewsDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public CommonNewsDialogBuilder setConfirmTextColor(int confirmTextColor) {
            this.confirmTextColor = confirmTextColor;
            return this;
        }

        public CommonNewsDialogBuilder setCancelTextColor(int cancelTextColor) {
            this.cancelTextColor = cancelTextColor;
            return this;
        }

        public CommonNewsDialogBuilder setCancelButton(String cancelText, View.OnClickListener cancelListener) {
            this.cancelText = cancelText;
            this.cancelListener = cancelListener;
            return this;
        }

        public CommonNewsDialogBuilder setConfirmButton(String confirmText, View.OnClickListener confirmListener) {
            this.confirmText = confirmText;
            this.confirmListener = confirmListener;
            return this;
        }

        public CommonNewsDialogBuilder setConfirmSkinColor(int colorResId) {
            this.confirmSkinColor = colorResId;
            return this;
        }

        public CommonNewsDialogBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public CommonNewsDialog build(Context context) {

            // Each build call creates a new dialog, so calling build twice replaces the dialog
            // that dismiss will close.
            dialog = new CommonNewsDialog(context);
            dialog.setTitleText(this.title);
            dialog.setContentText(this.content);
            dialog.setContentGravity(this.gravity);
            dialog.setCloseIconVisibility(this.closeVisibility);

            if (confirmSkinColor != -1) {
                dialog.setConfirmTextColor(confirmSkinColor);
            }

            dialog.setCancelButton(this.cancelText, this.cancelTextColor, this.cancelListener);
            dialog.setConfirmButton(this.confirmText, this.confirmTextColor, this.confirmListener);

            // cancelable only affects touches outside the window.
            dialog.setCanceledOnTouchOutside(this.cancelable);
            return dialog;
        }

        public CommonNewsDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public void dismiss() {
            dialog.dismiss();
        }
    }

}
