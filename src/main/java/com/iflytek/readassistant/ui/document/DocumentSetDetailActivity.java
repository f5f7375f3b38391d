/*
 * Displays the documents of one document set, chosen by the set id passed in the launching intent.
 * onCreate resolves the set through CategoryManager and closes the screen if the intent or the set
 * is missing. It then wires the title bar, the list view, a callback adapter, a list controller
 * and a presenter so that all of them share the same set and list view. The activity itself serves
 * as the presenter's view, supplying the list view and setting the title. onDestroy releases the
 * presenter and the list view.
 */
package com.iflytek.readassistant.ui.document;

import android.content.Intent;
import android.os.Bundle;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.business.data.entity.Document;
import com.iflytek.readassistant.business.data.entity.DocumentCategory;
import com.iflytek.readassistant.business.document.CategoryManager;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.immerse.SimpleImmerseTitleView;
import com.iflytek.readassistant.ui.main.document.articledoc.ArticleDocCallback;
import com.iflytek.readassistant.ui.main.document.articledoc.presenter.ArticleDocListController;
import com.iflytek.readassistant.ui.main.document.articledoc.presenter.ArticleDocPresenter;
import com.iflytek.readassistant.ui.main.document.articledoc.presenter.ArticleDocView;
import com.iflytek.readassistant.ui.main.document.articledoc.view.ArticleDocListView;

import java.util.List;

/**
 * 文档集界面
 */
public class DocumentSetDetailActivity extends BaseActivity implements ArticleDocView {
    // 文档集
    DocumentCategory documentSet;

    // 标题栏
    SimpleImmerseTitleView titleView;

    @Override
    protected final boolean isGestureEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_set_detail);
        // The screen is valid only when an intent exists and its set id resolves to a known
        // document set.
        boolean valid = true;
        Intent intent = getIntent();
        if (null == intent) {
            valid = false;
        } else {
            String setId = intent.getStringExtra("EXTRA_DOCUMENT_SET_ID");
            documentSet = CategoryManager.getInstance().getDocumentSet(setId);
            valid = null != documentSet;
        }
        // The early return after finish keeps the code below from dereferencing a null
        // documentSet.
        if (!valid) {
            showTip("参数错误");
            finish();
            return;
        }

        // The list view must be found before setListController runs, because the controller is
        // given this view.
        docListView = (ArticleDocListView) findViewById(R.id.article_doc_recycler_view);

        titleView = (SimpleImmerseTitleView) findViewById(R.id.title_layout);
        titleView.setTitle(documentSet.getName());
        titleView.setDefaultStyle();
        titleView.setTitleColors(getResources().getColor(R.color.text_white), getResources().getColor(R.color.c2_5));
        docListView.getListView().setOnScrollListener(new ChapterScrollListener(this));
        titleView.setActionClickListener(new ChapterTouchListener(this));

        docAdapter = new ArticleDocCallback<>(this);
        docAdapter.setDocumentSet(documentSet);
        docAdapter.attachListView(docListView);
        docListView.setCallback(docAdapter);
        // This call assigns docListController, so it has to come before the presenter receives the
        // controller below; otherwise the presenter would get null.
        setListController();
        docPresenter = new ArticleDocPresenter(this);
        docPresenter.setDocumentSet(documentSet);
        docPresenter.setView(this);
        docPresenter.setListController(docListController);

        List<Document> documents = CategoryManager.getInstance().getDocuments(documentSet);
        if (null != documents) {
            documents.size();
        }
    }

    /**
     * 设置列表的控制器
     */
    private void setListController() {
        docListController = new ArticleDocListController();
        docListController.setListView(docListView);
        docListController.setExtraData((Object) null);
        // Pull-to-refresh and load-more are both turned off, so the list content comes from the
        // single refreshData call that follows.
        docListController.setPullRefreshEnabled(false);
        docListController.setLoadMoreEnabled(false);
        docListController.refreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both checks are needed because onCreate can finish early, before the presenter and the
        // list view are created.
        if (docPresenter != null) {
            docPresenter.destroy();
        }
        if (docListView != null) {
            docListView.destroy();
        }
    }

    ArticleDocPresenter docPresenter;
    private ArticleDocCallback<Object> docAdapter;
    private ArticleDocListController docListController;
    private ArticleDocListView<Object> docListView;

    @Override
    public final ArticleDocListView<Object> getArticleDocListView() {
        return docListView;
    }

    @Override
    public final void showTitle(String titleText) {
        // The presenter can replace the title set from the document set's name in onCreate.
        titleView.setTitle(titleText);
    }

    @Override
    public final void showActionText(String actionText) {

    }

    @Override
    public final void onDocumentsChanged() {

    }
}
