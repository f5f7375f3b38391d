/*
 * Handles the add-to-bookshelf button. It gathers the paths of ticked rows, records the choice for
 * statistics, then imports them through fragment.addBooks. When any chosen file is a pdf, the pdf
 * plugin's state decides what happens next. If the plugin is neither downloaded nor loaded, a
 * dialog asks the user and hands over to PdfDownloadCallback. If it is downloaded but not loaded,
 * it is loaded first. In any other state the files are imported directly. An empty selection only
 * shows a toast.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.app.Activity;
import android.view.View;

import com.iflytek.readassistant.biz.novel.entity.NovelException;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.dependency.statisitics.umeng2.UMengStatsHelper;
import com.iflytek.readassistant.content.NovelLibraryManager;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 点击导入到书架按钮事件
 */
class ImportClickListener implements View.OnClickListener {

    /**
     * The fragment whose items are read and whose addBooks is called. PdfDownloadCallback and
     * PdfPluginListener reach it through this field.
     */
    final ExplorerFragment fragment;

    ImportClickListener(ExplorerFragment adapterConstructor) {
        this.fragment = adapterConstructor;
    }

    @Override
    public void onClick(View view) {
        try {
            DataStatisticsHelper.recordOpEvent("FT14016");
            List<String> paths = new ArrayList<>();
            // Row order is kept, so the paths follow the displayed sorted order.
            for (int i = 0; i < fragment.items.size(); i++) {
                if ((boolean) fragment.items.get(i).get("isChecked")) {
                    paths.add((String) fragment.items.get(i).get("path"));
                }
            }
            if (paths == null || paths.isEmpty()) {
                fragment.showToast("请至少选择一个文件");
                return;
            }
            // Joins the file names for the statistics event, e.g. "/a/one.txt" and "/b/two.pdf"
            // give "one.txt + two.pdf".
            String fileNames = "";
            for (int i = 0; i < paths.size(); i++) {
                String temp = paths.get(i);
                fileNames += temp.substring(temp.lastIndexOf("/") + 1);
                if (i != paths.size() - 1) {
                    fileNames += " + ";
                }
            }
            HashMap<String, String> myMap = new HashMap<String, String>();
            myMap.put("importFile_read_onclick",
                    fileNames);
            UMengStatsHelper.getInstance()
                    .recordEventValue(fragment.getContext(),
                            "importFile_read_onclick", myMap);
            DataStatisticsHelper.recordOpEventWithBuilder("FT01003",
                    EventExtraBuilder.create().setExtra("d_scene", "0").setExtra("d_name", fileNames));

            boolean isHasPdf = false;//是否包含pdf
            for (int i = 0; i < paths.size(); i++) {
                String path = paths.get(i);
                if (!StringUtils2.isEmpty((CharSequence) path)) {
                    // The type is the text after the last dot, compared ignoring case, so
                    // "Book.PDF" counts as pdf. The loop stops at the first pdf found.
                    String fileType = path
                            .substring(path.lastIndexOf(".") + 1);
                    if (fileType.equalsIgnoreCase("pdf")) {
                        isHasPdf = true;
                        break;
                    }
                }
            }
            if (isHasPdf) {
                boolean needDownload = NovelLibraryManager.getInstance().
                        needsDownload("pdf");
                boolean needLoad = NovelLibraryManager.getInstance().
                        needsLoad("pdf");
                if (needDownload && needLoad) {
                    // The dialog cannot be cancelled by tapping outside it. PdfDownloadCallback
                    // keeps the paths so they can be imported after the plugin arrives.
                    ActionSheetBuilder.create().setTitle("支持PDF格式需要下载9.2MB的插件,\n确定下载吗？")
                            .setCancelText("取消")
                            .setConfirmText("下载").setCancelable(false)
                            .setCallback(new PdfDownloadCallback(this,paths)).show(fragment.getActivity());
                } else if (!needDownload && needLoad) {
                    //加载pdf插件
                    boolean intiSucess = NovelLibraryManager.getInstance().loadNative("pdf");
                    // When loading fails, nothing is imported and the ticks stay as they were.
                    if (intiSucess) {
                        fragment.addBooks(paths);
                    } else {
                        ToastUtils.showToast(fragment.getContext(), "PDF解析插件加载失败");
                    }

                } else {
                    fragment.addBooks(paths);
                }
            } else {
                fragment.addBooks(paths);
            }
        } catch (NovelException e) {
            // A NovelException is reported and closes the host activity. Other exceptions are only
            // logged.
            FileDocumentHandler.getInstance().onError(e);
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
            SdkLog.debugWithThrowable("ExplorerFragment", e.getMessage(), e);
        } catch (Exception e) {
            SdkLog.debugWithThrowable("ExplorerFragment", e.getMessage(), e);
        }
    }

}
