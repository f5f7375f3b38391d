/*
 * Renames an existing document set through a confirm dialog. The caller supplies the set and an
 * optional listener before the dialog is created, and onCreate prefills the input with the current
 * name. On confirm, the trimmed name is validated, checked against existing names in
 * DocumentListController, and saved with a new update time. The listener then receives the stored
 * set.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 【听单列表】听单编辑重命名弹窗
 */

public class DocumentSetRenameDialog extends DocumentSetInputNameDialog {

    public static final String TAG = "DocumentSetRenameDialog";

    /**
     * If this is set after onCreate, the input is not prefilled. If it stays null, confirming only
     * shows a toast.
     */
    private DocumentSet mDocumentSet;
    private IRenameSetListener mRenameSetListener;

    public DocumentSetRenameDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mDocumentSet != null) {
            inputField.setText(mDocumentSet.getName());
            // Places the caret after the prefilled name.
            inputField.setSelection(inputField.length());
        }
    }

    public void setRenameListener(IRenameSetListener listener){
        mRenameSetListener = listener;
    }

    /**
     * 填充当前听单数据
     * @param set 当前听单
     */
    public void setDocumentSet(DocumentSet set){
        mDocumentSet = set;
    }

    @Override
    protected void onPositiveClick(View v) {
        // The statistic is recorded on every confirm click, before any validation runs.
        DataStatisticsHelper.recordOpEvent("FT01041");
        if(mDocumentSet == null){
            ToastUtils.toast(context,"当前听单不存在");
            return;
        }
        String name = inputField.getText().toString().trim();
        if(StringUtils.isEmpty(name)){
            ToastUtils.toast(context,"请输入名称");
            return;
        }
        // An unchanged name closes the dialog here. Otherwise the name lookup below would find
        // this same set and report it as a duplicate.
        if(StringUtils.isEqual(name,mDocumentSet.getName())){
            //名字没改动
            dismiss();
            return;
        }
        DocumentSet documentSet = DocumentListController.getInstance().getCategoryByName(name);
        if(documentSet != null){
            ToastUtils.toast(context, "已存在此听单");
            return;
        }
        // Looks the set up again by id so that the controller's own copy is changed, not the
        // caller's instance.
        documentSet = DocumentListController.getInstance().getCategoryById(mDocumentSet.getId());
        if(documentSet == null){
            ToastUtils.toast(context, "此听单不存在");
            return;
        }
        documentSet.setName(name);
        documentSet.setUpdateTime(System.currentTimeMillis());
        DocumentListController.getInstance().updateCategory(documentSet);
        if(mRenameSetListener != null) {
            // The listener receives the set fetched again by its new name after the update.
            DocumentSet set = DocumentListController.getInstance().getCategoryByName(name);
            mRenameSetListener.onRenamed(set);
        }
        dismiss();
    }

    @Override
    protected String getTitleText() {
        return "编辑听单名称";
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    public interface IRenameSetListener{
        void onRenamed(DocumentSet documentSet);
    }

}
