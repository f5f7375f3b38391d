/*
 * Shows the articles of one day-listen entry. onCreate reads the DayListenInfo from the intent and
 * builds a title such as "90分钟内容" from its duration. It wires the "换一批" subtitle to
 * DayListenArticleMoreListener, creates the adapter and presenter, and loads articles by the
 * entry's id. The presenter reports back through the DayListenArticleUi methods; showListContent
 * and showRetryError also switch the title bar and background between a blue-on-grey list style
 * and a muted error style.
 */
package com.iflytek.readassistant.ui.column.daylisten.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.utils.DensityUtils;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.column.data.DayListenInfo;
import com.iflytek.readassistant.business.data.entities.ArticleItem;
import com.iflytek.readassistant.ui.column.ColumnAdapter;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;

public class DayListenArticleActivity extends BaseActivity implements DayListenArticleUi {
    /**
     * Package-private, and created only after the intent parses.
     */
    DayListenArticlePresenter presenter;

    /**
     * Package-private; its id is the key loadArticles passes to the presenter.
     */
    DayListenInfo dayListenInfo;
    private PageTitleView titleView;
    private ContentListView<ColumnAdapter, ArticleItem> listView;
    private FrameLayout contentLayout;
    private LinearLayout listContainer;
    private ErrorView errorView;
    private DayListenArticleAdapter adapter;

    @Override
    protected final boolean isGestureEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_listen_article);

        if (parseIntent()) {
            // Same rule as DayListenView: seconds become whole minutes, 120 minutes or more become
            // truncated hours, and a positive value under 60 s shows 1. For example, 5400 s gives
            // 90, and the title reads "90分钟内容".
            int duration;
            StringBuilder temp = new StringBuilder();
            long dur = dayListenInfo.getDuration();
            if (dur <= 0) {
                duration = 0;
            } else {
                duration = Integer.parseInt(String.valueOf(dur / 60));
                if (duration >= 120) {
                    duration = Integer.parseInt(String.valueOf(duration / 60));
                } else if (duration <= 0) {
                    duration = 1;
                }
            }
            // The unit comes from the raw seconds compared with 7200, which agrees with the
            // 120-minute cut above.
            String articlesCount = temp.append(duration)
                    .append(dayListenInfo.getDuration() >= 2 * 60 * 60 ? "小时"
                            : "分钟").append("内容").toString();

            titleView = (PageTitleView) findViewById(R.id.day_listen_title);
            titleView.setDetailTextSize(17).setDetailText(articlesCount)
                    .setLeftIconPadding(DensityUtils.dipToPx(this, 15), DensityUtils.dipToPx(
                            this, 15))
                    .setSubtitleText("换一批").setSubtitleSize(16)
                    .setSubtitleColor(getResources().getColor(R.color.co_4d90fe))
                    .setSubtitleClickListener(new DayListenArticleMoreListener(this));

            contentLayout = (FrameLayout) findViewById(R.id.day_listen_article_content_layout);
            listView = (ContentListView<ColumnAdapter, ArticleItem>) findViewById(
                    R.id.day_listen_article_content_list);
            listContainer = (LinearLayout) findViewById(R.id.day_listen_article_list_layout);
            errorView = (ErrorView) findViewById(R.id.day_listen_article_error_view);
            // The error view gets its loading background before the first load.
            errorView.setLoadingBackground();

            adapter = new DayListenArticleAdapter(this);
            listView.setAdapter(adapter);

            presenter = new DayListenArticlePresenter();
            presenter.attach(this);
            // Runs after attach so results can reach this activity.
            loadArticles();
        }
    }

    private boolean parseIntent() {
        boolean parseSucceed = false;
        Intent intent = getIntent();
        if (intent != null) {
            DayListenInfo oInfo = (DayListenInfo) intent
                    .getSerializableExtra("EXTRA_DAY_LISTEN_INFO");

            // The assignment inside the condition sets parseSucceed exactly when the extra is
            // non-null; nothing else about the entry is checked.
            if (parseSucceed = oInfo != null) {
                dayListenInfo = oInfo;
            }
        }
        if (!parseSucceed) {
            showTip("暂无文章");
            finish();
        }
        return parseSucceed;
    }

    /**
     * Package-visible so other classes in the package can request a load again. It does nothing
     * when setup was skipped, and each call issues a fresh request for the same id.
     */
    final void loadArticles() {
        if (presenter != null && dayListenInfo != null) {
            presenter.loadArticles(dayListenInfo.getId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adapter is null when parseIntent failed.
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
    }

    @Override
    public final void showErrorMessage(String errMsg) {
        // Unlike showRetryError, this leaves listContainer and the title styling as they are and
        // only overlays the loading error view.
        errorView.setVisibility(View.VISIBLE);
        errorView.setMessage(errMsg).showLoading();
    }

    @Override
    public final void showList() {
        listContainer.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public final void showListContent(boolean refresh) {
        // Applies the list style with the "换一批" subtitle visible; the adapter is refreshed only
        // when refresh is true.
        titleView.setDetailTextColor(getResources().getColor(R.color.co_4d90fe))
                .setRootBackgroundColor(getResources().getColor(R.color.co_f2f2f2))
                .setLeftIcon(R.drawable.ic_back)
                .setSubtitleVisible(true);
        contentLayout.setBackgroundResource(R.color.co_f2f2f2);
        listContainer.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        if (adapter != null && refresh) {
            adapter.refresh();
        }
    }

    @Override
    public final void showRetryError(boolean retriable, String errMsg) {
        // Applies the muted style and hides the subtitle, so "换一批" cannot be tapped while the
        // error is shown.
        titleView.setDetailTextColor(getResources().getColor(R.color.co_color_bfbec6))
                .setRootBackgroundColor(getResources().getColor(R.color.co_f7f7f7))
                .setLeftIcon(R.drawable.ic_back_black)
                .setSubtitleVisible(false);
        contentLayout.setBackgroundResource(R.color.co_f7f7f7);
        listContainer.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // A null listener when the error is not retriable leaves no retry action.
        errorView.setMessage(errMsg).showError(retriable ? retryClickListener : null);
    }

    @Override
    public final ContentListView<ColumnAdapter, ArticleItem> getListView() {
        return listView;
    }

    /**
     * Created by a field initializer, so it exists before any callback from the presenter.
     */
    private View.OnClickListener retryClickListener = new DayListenArticleRetryListener(this);
}
