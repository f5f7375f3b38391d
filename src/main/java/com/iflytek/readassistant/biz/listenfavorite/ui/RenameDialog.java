/*
 * Dialog that renames a category to the text typed in the inherited input field. setDocument must
 * be called before the dialog is created so that onCreate can fill in the current name.
 * onPositiveClick checks the name, writes the change through DocumentListController and reports
 * the renamed category to the optional RenameCallback.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.util.StringUtils2;

public class RenameDialog extends DocumentSetInputNameDialog {
    public static final String TAG8 = "DocumentSetRenameDialog";

    public interface RenameCallback {
        /**
         * 文章集重命名成功回调
         *
         * @param document 文章集
         */
        void onDocumentRenamed(DocumentSet document);
    }

    private DocumentSet document;
    private RenameCallback callback;

    public RenameDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cursor goes to the end of the filled-in name so typing adds to it.
        if (document != null) {
            inputField.setText(document.getName());
            inputField.setSelection(inputField.length());
        }
    }

    /**
     * @param callback 文章集重命名事件回调
     */
    public void setCallback(RenameCallback callback) {
        this.callback = callback;
    }

    /**
     * @param document 待重命名的文章集
     */
    public void setDocument(DocumentSet document) {
        this.document = document;
    }

    /**
     * 重命名时点击确认
     *
     * @param view view
     */
    @Override
    protected void onPositiveClick(View view) {
        DataStatisticsHelper.recordOpEvent("FT01041");
        if (document == null) {
            ToastUtils.showToast(context, "当前听单不存在");
            return;
        }
        // Leading and trailing spaces are trimmed before any check, so input of only spaces counts
        // as empty.
        String name = inputField.getText().toString().trim();
        if (StringUtils2.isEmpty(name)) {
            ToastUtils.showToast(context, "请输入名称");
            return;
        }

        // 名称相同，直接返回
        if (StringUtils2.isEqual(name, document.getName())) {
            dismiss();
            return;
        }
        // 名称已存在
        DocumentSet existDoc = DocumentListController.getInstance().getCategoryByName(name);
        // Any existing category with that name blocks the rename, and the dialog stays open.
        if (existDoc != null) {
            ToastUtils.showToast(context, "已存在此听单");
            return;
        }
        // 重命名
        DocumentSet document = DocumentListController.getInstance().getCategoryById(
                this.document.getId());
        // The category is fetched again by id so the controller's current copy is the one updated;
        // this local variable shadows the field.
        if (document == null) {
            ToastUtils.showToast(context, "此听单不存在");
            return;
        }

        document.setName(name);
        document.setUpdateTime(System.currentTimeMillis());
        DocumentListController.getInstance().updateCategory(document);
        // 回调重命名结果
        if (callback != null) {
            // The callback gets the category looked up by its new name after the update, which may
            // be null.
            callback.onDocumentRenamed(DocumentListController.getInstance().getCategoryByName(name));
        }
        dismiss();
    }

    @Override
    public String getLogTag() {
        return TAG8;
    }

    @Override
    protected String getTitleText() {
        return "编辑听单名称";
    }
}
