/*
 * Dialog for naming and creating a new document set, built on the shared input-name dialog.
 * Confirming validates the trimmed name, inserts a new category through DocumentListController and
 * hands the stored set to the CreateDialogListener before dismissing. Cancelling notifies the
 * listener and dismisses.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 新建听单弹层
 */
public class DocumentSetCreateDialog extends DocumentSetInputNameDialog {

    public static final String TAG = "DocumentSetCreateDialog";

    /**
     * 创建监听器
     */
    private CreateDialogListener listener;

    /**
     * 创建CreateDialogListener监听器
     */
    public interface CreateDialogListener {
        /**
         * 创建回调
         * 
         * @param set
         *            {@link DocumentSet}实例
         */
        void onCreated(DocumentSet set);

        /**
         * 取消回调
         */
        void onCancel();
    }

    public DocumentSetCreateDialog(Context context) {
        super(context);
    }

    public void setListener(CreateDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPositiveClick(View v) {
        DataStatisticsHelper.recordOpEvent("FT01015");
        // Leading and trailing spaces are removed, so a name of only spaces counts as empty.
        String name = inputField.getText().toString().trim();
        // Both validation failures return before dismiss, so the dialog stays open for correction.
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showToast(context, "请输入名称");
            return;
        }

        // Names are matched through getCategoryByName. An existing set with the same name blocks
        // creation.
        DocumentSet item = DocumentListController.getInstance().getCategoryByName(name);
        if (null != item) {
            ToastUtils.showToast(context, "已存在此听单");
            return;
        }

        DocumentSet category = SubscribeUtils.createCategory(name);

        DocumentListController.getInstance().insertCategory(category);

        if (null != listener) {
            // The set is looked up again by name after the insert, so the listener gets the
            // instance the controller holds rather than the local object.
            listener.onCreated(DocumentListController.getInstance().getCategoryByName(name));
        }

        dismiss();
    }

    @Override
    protected void onNegativeClick(View v) {
        if (null != listener) {
            listener.onCancel();
        }
        dismiss();
    }

    @Override
    protected String getTitleText() {
        return "新建分类";
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
