/*
 * Shows the list of articles the user has shared, under a title that carries the share count, and
 * switches between that list and an error view. onCreate binds the views, creates a presenter,
 * attaches this activity to it as its view and then asks it to load. The presenter reports back
 * through the show methods below and reaches the list through getContentListView. onDestroy
 * destroys the presenter and drops the reference.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.sharearticle.entity.ShareArticle;
import com.iflytek.readassistant.business.usershare.entity.ShareInfo;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;

/**
 * 个人分享的稿件列表
 */
public class UserShareArticleActivity extends BaseActivity implements UserShareView {
    
    
    /**
     * Turns on the swipe gesture that closes the page; the method is final, so subclasses cannot
     * turn it off.
     */
    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }
    
    
    /* 属性start */
    
    private PageTitleView pageTitleView;
    /**
     * 稿件列表控件
     */
    private ContentListView<Object, ShareArticle> contentListView;
    /**
     * 错误提示控件
     */
    private ErrorView errorView;
    
    /**
     * 重试点击监听器
     */
    private View.OnClickListener retryListener = new RetryClickListener(this);
    
    /**
     * Set in onCreate and nulled in onDestroy, so any code using it late must expect null.
     */
    UserSharePresenter presenter;
    
    
    /* 属性end */
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_share_article_activity);
        pageTitleView = findViewById(R.id.title_view);
        // Both horizontal paddings are 15 dp, converted to pixels for the screen density.
        pageTitleView.setHorizontalPadding(com.iflytek.readassistant.base.utils.DensityUtils.dip2px(this, 15.0),
                com.iflytek.readassistant.base.utils.DensityUtils.dip2px(this, 15.0)).setTitleColor(getResources()
                .getColor(R.color.white)).setTitleSize(17f);
        contentListView = findViewById(R.id.user_share_article_list);
        errorView = findViewById(R.id.content_error_view);
        
        presenter = new UserSharePresenter(this);
        presenter.attachView((UserShareView) this);
        // The count falls back to "--" when no share info is cached; a count of 12 gives the title
        // "我的分享·12篇".
        String numTxt = "--";
        ShareInfo shareInfo = com.iflytek.readassistant.business.usershare.manager.UserShareManager.getInstance().getShareInfo();
        if (null != shareInfo) {
            numTxt = shareInfo.getShareCount() + "";
        }
        pageTitleView.setTitle("我的分享·" + numTxt + "篇");
        presenter.loadData();
    }
    
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.destroy();
            presenter = null;
        }
    }
    
    @Override
    public final void showErrorMessage(String message) {
        errorView.setVisibility(View.VISIBLE);
        // Unlike showErrorView, this leaves the list's visibility as it is and always hides the
        // retry button.
        errorView.setErrorText(message).hideRetryButton();
    }
    
    @Override
    public final void showContentList() {
        contentListView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }
    
    @Override
    public final void showContent() {
        contentListView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }
    
    @Override
    public final void showErrorView(boolean retry, String errorMsg) {
        contentListView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // The retry flag decides whether the shared retry listener or null is handed to the error
        // view.
        errorView.setErrorText(errorMsg).setRetryListener(retry ? retryListener : null);
    }
    
    @Override
    public final ContentListView<Object, ShareArticle> getContentListView() {
        return contentListView;
    }
}
