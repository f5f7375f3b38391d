/*
 * Shows one category's documents in a ListView backed by DocumentListAdapter, and acts as the
 * DocumentListView that DocumentListPresenter drives through showEmpty and showDocumentList.
 * onContentViewInflated wires the views, creates the presenter, calls handleCreate and registers
 * on the EXTERNAL bus. onDestroy releases the presenter and adapter, hides the add-count popup and
 * unregisters from the bus. Sort and read-filter actions from the guide line view go straight to
 * the adapter. When AddDocumentCountManager reports added documents, onResume or onVisible scrolls
 * the list to its first or last row, chosen by DocumentSortHelper.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.fragment;

import android.view.View;
import android.widget.ListView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.home.main.fragment.BaseFragment;
import com.iflytek.readassistant.biz.listenfavorite.model.AddDocumentCountManager;
import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view.DocumentGuideLineView;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.CategoryHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentSortHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.model.DocumentListAdapter;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.presenter.DocumentListPresenter;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.EventHomeCurrentPage;
import com.iflytek.readassistant.biz.listenfavorite.ui.hint.AddDocCountHintPopupWindowManager;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventModuleType;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.core.util.log.Logging;

import java.util.Collections;
import java.util.List;

/**
 * 文章列表界面 fragment
 *
 */
public class DocumentListFragment extends BaseFragment implements DocumentListPresenter.DocumentListView {
    private static final String TAG = "DocumentListFragment";

    private ListView mDocumentListView;
    /**
     * Null until onContentViewInflated runs, so the guide line listener and onVisible check it
     * before use.
     */
    DocumentListAdapter mAdapter;
    private DocumentGuideLineView mDocumentGuideLineView;//文章列表操作区域
    private View mErrorViewRoot;//错误异常情况的view
    private ErrorView mErrorView;
    private View mErrorJumpBtn;//错误时跳转页面操作区域

    private DocumentListPresenter mPresenter;

    /**
     * Delete and play-all clicks do nothing here, and the delete-all button is hidden at setup.
     */
    private DocumentGuideLineView.ActionListener mGuideLineViewActionListener = new DocumentGuideLineView.ActionListener() {

        @Override
        public void onClickDeleteEntry() {
        }

        @Override
        public void onClickPlayAll() {
        }

        @Override
        public void onClickSort() {
            if (mAdapter != null) {
                mAdapter.reverseDocumentItemList();
            }
        }

        @Override
        public void onFilter(boolean isReaded) {
            if (mAdapter != null) {
                mAdapter.onFilter(isReaded);
            }
        }
    };


    @Override
    public void onContentViewInflated(View root) {
        mDocumentListView = (ListView) root.findViewById(R.id.document_list_view);

        // The adapter and every view are created before handleCreate at 87, so presenter callbacks
        // into showEmpty or showDocumentList find them non-null.
        mAdapter = new DocumentListAdapter(getContext());
        mDocumentListView.setAdapter(mAdapter);

        mDocumentGuideLineView = (DocumentGuideLineView) root.findViewById(R.id.document_guide_line_view);
        mDocumentGuideLineView.hideDeleteAllBtn();
        mDocumentGuideLineView.setListener(mGuideLineViewActionListener);

        mErrorViewRoot = root.findViewById(R.id.error_view_root);
        mErrorJumpBtn = root.findViewById(R.id.document_error_jump_btn);
        mErrorView = (ErrorView) (mErrorViewRoot.findViewById(R.id.document_error_view));
        mErrorView.setErrorImage(R.drawable.ra_ic_state_mainpage_article_list_empty);

        mPresenter = new DocumentListPresenter();
        mPresenter.setView(this);
        mPresenter.handleCreate();

        mErrorJumpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // DocumentMainFragment reacts to EventHomeCurrentPage only when the page is 1, so
                // posting 0 does not move its tabs.
                EventBusManager.getEventBus(EventModuleType.EXTERNAL).post(new EventHomeCurrentPage(0));
            }
        });
        SkinManager.getInstance().applySkin(root,true);
        // Balanced by unregisterSafe in onDestroy; the Object event handler below does nothing.
        EventBusManager.registerSafe(this, EventModuleType.EXTERNAL);
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showEmpty() {

        // showEmpty and showDocumentList each switch the same pair of views so that only one of
        // the list and the error root is visible; the checks skip redundant setVisibility calls.
        if (mDocumentListView.getVisibility() != View.GONE) {
            mDocumentListView.setVisibility(View.GONE);
        }
        if (mErrorViewRoot.getVisibility() != View.VISIBLE) {
            mErrorViewRoot.setVisibility(View.VISIBLE);
        }
        mErrorView.showError(null);
        mErrorView.setErrorText("好空虚哇，加点文章来填满内心");
    }

    @Override
    public void showDocumentList(String categoryId, List<DocumentItem> itemList) {
        if (mErrorViewRoot.getVisibility() != View.GONE) {
            mErrorViewRoot.setVisibility(View.GONE);
        }
        if (mDocumentListView.getVisibility() != View.VISIBLE) {
            mDocumentListView.setVisibility(View.VISIBLE);
        }

        // Reverses the caller's list in place before the adapter receives it, so the presenter's
        // list object is reordered too.
        if(DocumentSortHelper.isNeedReverse()) {
            Collections.reverse(itemList);
        }

        mAdapter.setCategoryId(categoryId);
        mAdapter.setDocumentItemList(itemList);
        Logging.d(TAG, "showDocumentList size:" + itemList.size());

    }

    @Override
    public void onEventMainThread(Object event) {
    }

    public void tryScrollToPositionNewAdd() {
        // A count of 0 or less means nothing was added since the last scroll.
        if (AddDocumentCountManager.getInstance().getAddDocumentCount() <= 0) {
            Logging.d(TAG, "tryScrollToPositionNewsAdd() | add document count <= 0, do nothing");
           return;
        }
        // The cache is cleared before the null check, so each batch of additions triggers at most
        // one scroll attempt even when the list view is missing.
        AddDocumentCountManager.getInstance().cleanAddDocumentIdCache();

        if (mDocumentListView == null) {
            Logging.d(TAG, "tryScrollToPositionNewsAdd() | documentListView is null, do nothing");
            return;
        }
        if (DocumentSortHelper.isNeedReverse()) {
            Logging.d(TAG, "tryScrollToPositionNewsAdd() | is reverse, scrollToPosition last");
            // Passing the item count, one past the last index, aims at the end of the reversed
            // list.
            mDocumentListView.setSelection(mAdapter.getCount());
        } else {
            Logging.d(TAG, "tryScrollToPositionNewsAdd() | is reverse, scrollToPosition frist");
            mDocumentListView.setSelection(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logging.d(TAG, "onResume()");
        // Scrolls on resume only when actually visible; onVisible covers the case where the
        // fragment becomes visible later.
        if (isReallyVisible()) {
            tryScrollToPositionNewAdd();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (mAdapter != null) {
            // Reapplies the read filter from CategoryHelper each time the fragment becomes
            // visible, so the list follows the shared filter setting.
            mAdapter.onFilter(CategoryHelper.getInstance().isFilterReaded());
        }

        tryScrollToPositionNewAdd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mPresenter) {
            mPresenter.destroy();
        }
        if (null != mAdapter) {
            mAdapter.destroy();
        }
        // Hides the add-count hint popup along with the list.
        AddDocCountHintPopupWindowManager.getInstance(getContext()).hidePopupWindow();

        EventBusManager.unregisterSafe(this, EventModuleType.EXTERNAL);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.ra_fragment_document_list;
    }
}
