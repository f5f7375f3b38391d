/*
 * Shows one document set as a list and swaps between that list and an empty-state view as a
 * presenter reports data. bindContentView binds the views, creates the adapter and only then
 * starts the presenter, which calls back through showDocuments or showEmptyState. Display order
 * depends on two things: lists arriving from the presenter are reversed when the reversed sort
 * setting is on, and the guide bar reverses the adapter in place. Resuming or becoming visible
 * scrolls toward newly added documents, and onDestroy detaches the presenter and releases the
 * adapter.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

import android.view.View;
import android.widget.ListView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.home.main.base.VisibleHintFragment;
import com.iflytek.readassistant.biz.listenfavorite.model.AddDocumentCountManager;
import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view.DocumentGuideLineView;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentFilterManager;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentSortSetting;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.adapter.DocumentListAdapter;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.presenter.DocumentListPresenter;
import com.iflytek.readassistant.biz.listenfavorite.ui.hint.AddDocCountHintPopupWindowManager;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.log.SdkLog;

import java.util.Collections;
import java.util.List;

/**
 * 文档列表界面
 */
public class DocumentListFragment extends VisibleHintFragment implements DocumentListPresenter.DocumentListView {

    private static final String LOG_TAG = "DocumentListFragment";

    private DocumentListPresenter presenter;

    // 文档列表 listview
    private ListView listView;

    // 文档管理界面 引导条
    private DocumentGuideLineView guideLineView;

    // 文档界面出错 根view
    private View errorRootView;

    // 文档界面 出错界面view
    private ErrorView errorView;

    // 出错界面 上的跳转按钮
    private View jumpButton;

    // 文档列表 adapter
    DocumentListAdapter adapter;

    // 引导条点击监听类实体
    private DocumentGuideLineView.GuideLineListener guideLineListener = new GuideLineListener(this);

    @Override
    public int getLayoutId() {
        return R.layout.ra_fragment_document_list;
    }

    @Override
    public void bindContentView(View parent) {

        listView = (ListView) parent.findViewById(R.id.document_list_view);
        adapter = new DocumentListAdapter(getContext());
        listView.setAdapter(adapter);

        guideLineView = (DocumentGuideLineView) parent.findViewById(R.id.document_guide_line_view);
        guideLineView.hideDeleteAllButton();
        guideLineView.setListener(guideLineListener);

        // 意外状态界面(展示出错界面、没有文档时显示错误view)
        errorRootView = parent.findViewById(R.id.error_view_root);
        jumpButton = parent.findViewById(R.id.document_error_jump_btn);
        errorView = (ErrorView) errorRootView.findViewById(R.id.document_error_view);
        errorView.setErrorImage(R.drawable.ra_ic_state_mainpage_article_list_empty);

        // The presenter starts only after the list, the adapter and the error views are bound,
        // because its callbacks into showDocuments and showEmptyState touch all of them.
        presenter = new DocumentListPresenter();
        presenter.setController(this);
        presenter.start();

        jumpButton.setOnClickListener(new ErrorJumpClickListener(this));

        // 添加换肤
        SkinManagerFactory.getSkinManager().applySkin(parent, true);

        // Registers only if not already registered; onDestroy removes the registration.
        EventBusManager.registerIfNotRegistered(this, EventBusType.EXTERNAL);
    }

    @Override
    public void hideLoadingHint() {
    }

    @Override
    public void showEmptyState() {
        // Visibility is set only when it differs, so repeated calls hide the list and show the
        // error root without extra layout changes.
        if (listView.getVisibility() != View.GONE) {
            listView.setVisibility(View.GONE);
        }
        if (errorRootView.getVisibility() != View.VISIBLE) {
            errorRootView.setVisibility(View.VISIBLE);
        }

        // A null listener is passed, so the empty state offers no retry action; navigation is left
        // to the separate jump button.
        errorView.showError((View.OnClickListener) null);
        errorView.setErrorText("好空虚哇，加点文章来填满内心");
    }

    @Override
    public void showDocuments(String documentSetId, List<DocumentItem> documents) {
        if (errorRootView.getVisibility() != View.GONE) {
            errorRootView.setVisibility(View.GONE);
        }
        if (listView.getVisibility() != View.VISIBLE) {
            listView.setVisibility(View.VISIBLE);
        }
        // The presenter's list is reversed in place before the adapter receives it; for example
        // [A, B, C] reaches the adapter as [C, B, A].
        if (DocumentSortSetting.isSortReversed()) {
            Collections.reverse(documents);
        }

        adapter.setDocumentSetId(documentSetId);
        adapter.setDocuments(documents);
        SdkLog.debug(LOG_TAG, "showDocumentList size:" + documents.size());
    }

    /**
     * 尝试滚动到新添加的文档位置
     */
    public void tryScrollToPositionNewsAdd() {

        // Does nothing unless the manager reports at least one added document; the id cache is
        // cleared before the view check, so it is cleared even when no scroll can happen.
        if (AddDocumentCountManager.getInstance().getDocumentCount() <= 0) {
            SdkLog.debug(LOG_TAG, "tryScrollToPositionNewsAdd() | add document count <= 0, do nothing");
            return;
        }

        AddDocumentCountManager.getInstance().clearDocumentIdCache();

        if (listView == null) {
            SdkLog.debug(LOG_TAG, "tryScrollToPositionNewsAdd() | documentListView is null, do nothing");
            return;
        }

        // For example, with 12 documents and reversed sort, setSelection(12) is requested;
        // otherwise the list goes to position 0.
        if (DocumentSortSetting.isSortReversed()) {// 倒序
            SdkLog.debug(LOG_TAG, "tryScrollToPositionNewsAdd() | is reverse, scrollToPosition last");
            listView.setSelection(adapter.getCount());
        } else {
            SdkLog.debug(LOG_TAG, "tryScrollToPositionNewsAdd() | is reverse, scrollToPosition frist");
            listView.setSelection(0);
        }
    }

    @Override
    public void showErrorMessage(String error) {
        showToast(error);
    }

    @Override
    public void showLoadingHint(String subtitle) {
    }

    @Override
    public void onResume() {
        super.onResume();

        SdkLog.debug(LOG_TAG, "onResume()");
        // Scrolls only when the page is actually shown to the user, so a resumed but hidden tab
        // leaves the added-document count untouched.
        if (isUserVisible()) {

            // 自动滚动到文档收藏的位置
            tryScrollToPositionNewsAdd();

        }
    }

    @Override
    protected void notifyChildrenVisible() {
        super.notifyChildrenVisible();

        // Visibility can be reported before bindContentView creates the adapter, hence the null
        // check; each time the page becomes visible, the adapter is synced again with the stored
        // read filter.
        if (adapter != null) {
            adapter.onRememberToggled(DocumentFilterManager.getInstance().isFilterReaded());
        }

        tryScrollToPositionNewsAdd();
    }

    @Override
    public void onEventMainThread(Object event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaches this fragment from the presenter before the adapter is released.
            presenter.clearController();
        }
        if (adapter != null) {
            adapter.release();
        }
        // Hides the added-document count popup so that it does not outlive this page.
        AddDocCountHintPopupWindowManager.getInstance(getContext()).hidePopupWindow();

        EventBusManager.unregisterIfRegistered(this, EventBusType.EXTERNAL);
    }

}
