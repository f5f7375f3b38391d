/*
 * Shows the per-article "more" menu inside a document set and carries out the chosen action:
 * share, move to a category, edit or delete. A click on a menu entry reads its MenuAction from the
 * item view's tag, records a statistic and goes through a login check; ShareActionCallback then
 * calls handleItemAction. Editing opens the editor at once when a content URL exists. Otherwise it
 * fetches the text from one of three sources, each answered by its own callback that hides the
 * loading hint and, on success, calls openEditor. Sharing, category choice and delete confirmation
 * are handed to the share module and to dialogs.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisWrapper;
import com.iflytek.readassistant.biz.contentgenerate.ui.edit.ArticleEditActivity;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.GetListenItemContentWithUrlParseRequestHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.DocumentSetChooseDialog;
import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.biz.subscribe.article.ArticleDetailWithUrlRequestHelper;
import com.iflytek.readassistant.dependency.base.ui.view.ViewCallback;
import com.iflytek.readassistant.dependency.base.util.ContentTypeUtils;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.dependency.dialog.CommonDialogItem;
import com.iflytek.readassistant.dependency.dialog.CommonMoreDialog;
import com.iflytek.readassistant.dependency.dialog.DialogItemViewFactory;
import com.iflytek.readassistant.dependency.dialog.menu.MenuAction;
import com.iflytek.readassistant.dependency.features.FeatureConfig;
import com.iflytek.readassistant.dependency.features.FeatureModule;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.dependency.statisitics.umeng.UmengEventHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.share.ShareRoute;
import com.iflytek.readassistant.route.share.model.ShareType;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

public class DocumentItemMoreDialogHelper implements CommonMoreDialog.OnItemClickListener<DocumentItemMoreDialogHelper.MoreDialogItem> {

    private static final String TAG = "DocumentItemMoreDialogHelper";
    /**
     * 同步请求
     */
    private GetListenItemContentWithUrlParseRequestHelper syncHelper;

    /**
     * Helper for the content-server request; like syncHelper, a new instance is created and stored
     * on each edit that reaches its branch, replacing the previous one.
     */
    private ArticleDetailWithUrlRequestHelper contentLoader;

    /**
     * 上下文
     */
    final Context context;
    /**
     * 全屏加载
     */
    ViewCallback loadingView;

    /**
     * loadingView must be non-null, because the edit path and all three fetch callbacks call it
     * directly.
     */
    public DocumentItemMoreDialogHelper(Context context, ViewCallback loadingView) {
        this.context = context;
        this.loadingView = loadingView;
    }

    // 展示更多弹出框
    public void showMoreDialog(String documentSetId, DocumentItem article) {
        // Nothing is shown for an empty set id or a null article, or when no item views are built
        // from the menu entries.
        if (TextUtils.isEmpty(documentSetId)
                || article == null) return;
        List<CommonDialogItem> data = buildMenuItems(article);
        List itemViews = DialogItemViewFactory.createItemViews(context, data);

        if (itemViews == null || itemViews.isEmpty()) {
            return;
        }

        CommonMoreDialog<MoreDialogItem> dialog = new CommonMoreDialog<MoreDialogItem>(context, itemViews);
        // The dialog keeps the set id and article together and hands them back to onItemClick as
        // data.
        dialog.setData(new MoreDialogItem(documentSetId, article));
        dialog.setListener(this);
        dialog.show();
    }

    @Override
    public void onItemClick(int position, View itemView, final MoreDialogItem data) {
        // Each item view's tag must be a MenuAction, because the action is read from it and its
        // value is recorded before the login check.
        final MenuAction action = (MenuAction) itemView.getTag();
        DataStatisticsHelper.recordOpEventWithBuilder("FT01055",
                EventExtraBuilder.create().setExtra("d_action", action.getValue()));
        // 如果需要登录，进行登录
        LoginHelper.requireLogin(new ShareActionCallback(this, action, data));
    }

    // 操作已经登录
    void handleItemAction(MenuAction action, MoreDialogItem data) {
        if (data == null) {
            SdkLog.debug(TAG, "onClickItem()| data is null");
            return;
        }
        switch (action) {
            case share:
                shareArticle3(data);
                break;
            case edit:
                final DocumentItem article = data.article;

                // An article with a content URL opens the editor directly, without a network check
                // or loading hint.
                if (!TextUtils.isEmpty(MetaDataUtils.getContentUrl(article))) {
                    openEditor(data);
                    return;
                }
                // Every later branch needs a request, so without network the flow stops with a
                // toast before the loading hint is shown.
                if (!EnvironmentInfo.isNetworkAvailable()) {
                    SdkLog.debug(TAG, "onClickItemInternal() not network");
                    ToastUtils.showToast(context, "网络未连接");
                    return;
                }

                // 弹出全屏加载对话框
                loadingView.showLoadingHint(context.getString(R.string.requesting_sync_article_content));
                final ArticleInfo articleInfo = MetaDataUtils.toArticle(article.getMetaData());

                // 如果文章在服务器没有内容，需要进行检测解析
                if (articleInfo != null && !articleInfo.isHasServerContent()) {
                    // Sources are tried in this order. First comes web analysis of the detail URL,
                    // when the converted article reports no server content. Next is the sync
                    // server by server id, falling back to the extra server id, then the content
                    // server by article id. Failing all of these, the loading hint is hidden and a
                    // failure toast shown. A null articleInfo skips the analysis branch.
                    new WebAnalysisWrapper().getWebAnalysisResult(DetailPageUtils.getDetailUrl(articleInfo),
                            new ContentFetchCallback(this, article, data));
                } else {
                    // 如果文章URL存在，从同步服务器获取文章内容
                    // 否则，从内容服务器获取文章内容
                    String url = article.getServerId();
                    // Example: an empty server id with an extra server id set sends the
                    // sync-server request with the extra id.
                    if (TextUtils.isEmpty(url)) {
                        url = article.getExtraServerId();
                    }
                    if (!TextUtils.isEmpty(url)) {
                        syncHelper = new GetListenItemContentWithUrlParseRequestHelper();
                        syncHelper.setCallback(new ListenContentCallback(this, article, data));
                        syncHelper.loadItemContent(url);
                    } else {
                        // 尝试从内容服务器获取文章内容
                        final ArticleInfo articleInfo2 = MetaDataUtils.toArticle(article.getMetaData());
                        // The metadata is converted again here; without an article id there is
                        // nothing left to request.
                        if (articleInfo2 != null && !TextUtils.isEmpty(articleInfo2.getArticleId())) {
                            contentLoader = new ArticleDetailWithUrlRequestHelper();
                            contentLoader.requestByUrl("2",
                                    articleInfo2.getArticleId(), new ArticleInfoCallback(this, article, data));
                        } else {
                            // 关闭加载对话框
                            loadingView.hideLoadingHint();
                            ToastUtils.showToast(context, "获取数据失败，请稍后重试");
                        }
                    }
                }
                break;
            case copy:
                showCategoryPicker(data);
                break;
            case remove:
                confirmRemove(data);
                break;
        }
    }

    /**
     * 分享文章
     *
     * @param data
     */
    private void shareArticle3(final MoreDialogItem data) {
        final DocumentItem article = data.article;
        ((ShareRoute) ModuleFactory.getModule(ShareRoute.class))
                .shareArticle(context, article.getMetaData(), article.getSource(),
                        ShareType.DEFAULT, null, null);
    }


    private void showCategoryPicker(final MoreDialogItem data) {
        final DocumentItem article = data.article;
        final List<DocumentSet> categories = DocumentListController.getInstance().getCategoriesOf(article.getOriginId());
        // The article's first category is shown as current; when it has none, the dialog gets
        // "category_none". The listener receives the original category list and the dialog.
        String currCategoryId = "category_none";
        if (!CollectionUtils.isEmpty(categories)) {
            currCategoryId = categories.get(0).getId();
        }
        final DocumentSetChooseDialog dialog = new DocumentSetChooseDialog(context, currCategoryId);
        dialog.setListener(new CategoryChooseListener(this,
                data, article, categories, dialog));
        dialog.show();
    }

    /**
     * Called both directly and from the three fetch callbacks once the article's text is set. It
     * passes the set id and the article itself to the edit screen and records a click event.
     */
    final void openEditor(MoreDialogItem data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_DOCUMENT_SET_ID", data.documentSetId);
        bundle.putSerializable("EXTRA_ARTICLE_EDIT_ITEM", data.article);
        AndroidUtil.gotoActivity(context, ArticleEditActivity.class, bundle);

        UmengEventHelper.recordEvent("homeArticle_list_more_edit_click");
    }

    /**
     * 构建列表项
     *
     * @param article
     * @return
     */
    public List<CommonDialogItem> buildMenuItems(final DocumentItem article) {
        // Entries are built in the order share, category, edit, delete; share is left out when the
        // share feature is hidden.
        List<CommonDialogItem> items = new ArrayList<CommonDialogItem>();
        CommonDialogItem shareItem = new CommonDialogItem("分享", R.drawable.ra_ic_state_mainpage_list_share, MenuAction.share);
        CommonDialogItem copyItem = new CommonDialogItem("分类到", R.drawable.ra_ic_state_mainpage_list_add, MenuAction.copy);
        CommonDialogItem editItem = new CommonDialogItem("编辑", R.drawable.ra_ic_state_mainpage_list_edit, MenuAction.edit);
        CommonDialogItem removeItem = new CommonDialogItem("删除", R.drawable.ra_ic_state_mainpage_list_delete, MenuAction.remove);

        if (!FeatureConfig.getInstance().isHidden(FeatureModule.SHARE)) {
            items.add(shareItem);
        }
        items.add(copyItem);
        items.add(editItem);
        items.add(removeItem);

        // 如果item的content是文字或者pdf，docx等格式，则不允许分享和编辑
        if (article != null && !ContentTypeUtils.isNotUrlParse(article.getSource())) {
            // Reached when ContentTypeUtils.isNotUrlParse is false for the source. Removing share
            // when it was never added has no effect, so such an article always ends up with only
            // category and delete. A null article keeps all entries.
            items.remove(shareItem);
            items.remove(editItem);
        }

        return items;
    }

    /**
     * 确认删除文章
     *
     * @param data
     */
    private void confirmRemove(final MoreDialogItem data) {
        final DocumentItem article = data.article;
        // The context must be an Activity, since it is cast for the action sheet. The sheet is set
        // not cancelable, and DeleteArticleAction handles the answer.
        ActionSheetBuilder.create()
                .setTitle("确定删除所选的内容吗？")
                .setCancelText("取消")
                .setConfirmText("确定")
                .setCancelable(false)
                .setCallback(new DeleteArticleAction(this, article))
                .show((Activity) context);
        UmengEventHelper.recordEvent("homeArticle_list_more_remove_click");
    }

    // 被点击的item
    static class MoreDialogItem {
        /**
         * Pairs the set id with the article so both reach the action handlers and the editor
         * bundle.
         */
        String documentSetId;
        DocumentItem article;

        MoreDialogItem(String setId, DocumentItem article) {
            this.documentSetId = setId;
            this.article = article;
        }
    }
}
