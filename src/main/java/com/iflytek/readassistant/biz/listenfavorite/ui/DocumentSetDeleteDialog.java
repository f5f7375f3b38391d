/*
 * Bottom-sheet dialog offering two delete actions for a document set: remove only the set, or
 * remove it with its articles. The two buttons are found in createBodyView and wired in onCreate
 * to one DeleteDialogClickListener. That listener reads the package-visible listener field, calls
 * the matching DeleteDialogListener method and dismisses.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.dialog.base.ButtonDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;
import com.iflytek.readassistant.dependency.click.ThinFooter;

/**
 * 听单删除弹框
 */
public class DocumentSetDeleteDialog extends ButtonDialog {

    public static final String TAG = "DocumentSetDeleteDialog";

    /**
     * Left package-visible so DeleteDialogClickListener can call it. It may stay null, in which
     * case the buttons only dismiss.
     */
    DeleteDialogListener listener;

    /**
     * 点击事件监听
     */
    private View.OnClickListener clickListener = new DeleteDialogClickListener(this);

    /**
     * 删除DialogListener接口
     */
    public interface DeleteDialogListener {

        /**
         * 只删除听单
         */
        void onDeleteCategory();

        /**
         * 删除听单和所有听单内文章
         */
        void onDeleteCategoryAndArticles();
    }

    private TextView deleteCategoryButton;
    private TextView deleteAllButton;

    public DocumentSetDeleteDialog(Context context) {
        super(context);
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The buttons are assigned in createBodyView, so wiring them has to come after
        // super.onCreate.
        deleteCategoryButton.setOnClickListener(clickListener);
        deleteAllButton.setOnClickListener(clickListener);
    }

    @Override
    protected View createBodyView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ra_dialog_document_set_delete, null);
        deleteCategoryButton = (TextView) view.findViewById(R.id.delete_category_btn);
        deleteAllButton = (TextView) view.findViewById(R.id.delete_category_and_article_btn);
        return view;
    }

    @Override
    protected View createExtraView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected DialogFooter createFooter(Context context, FooterClickCallback callback) {
        // The footer is a ThinFooter with no custom text here, unlike the other dialogs in this
        // package.
        return new ThinFooter(context, callback);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setListener(DeleteDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

}
