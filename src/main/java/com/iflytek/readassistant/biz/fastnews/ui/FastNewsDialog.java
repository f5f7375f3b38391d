/*
 * Shows a fast-news pop-up with a title line, a listen button, an ignore button and a settings
 * icon in the header. The body text comes from the article's title, then its content, then
 * DEFAULT_MSG. createFooter keeps the CountdownFooter so that doInit, show and dismiss can set up,
 * start and cancel its timer. doInit writes into titleView, which onBodyAdded fills, so the body
 * must be added before doInit runs. The three click listeners in this package read articleInfo,
 * context8 or the dialog itself directly, which is why those fields are package-private.
 */
package com.iflytek.readassistant.biz.fastnews.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.dialog.base.ButtonDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;
import com.iflytek.readassistant.dependency.click.CountdownFooter;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.common.font.util.FontLog;
import com.iflytek.ys.core.bitmap.DisplayUtils;

/**
 * 插播快讯Dialog
 *
 */
public class FastNewsDialog extends ButtonDialog {

    private static final String TAG = "d";

    /**
     * 快讯内容为空时显示的兜底文案
     */
    private static final String DEFAULT_MSG = "新快讯来了，快来收听吧！";

    /**
     * 快讯文章信息
     */
    ArticleInfo articleInfo;

    /**
     * context
     */
    Context context8;

    /**
     * 主标题
     */
    private TextView titleView;

    /**
     * 自动消失倒计时
     */
    private CountdownFooter countdown;

    public FastNewsDialog(Context context, ArticleInfo articleInfo) {
        super(context);
        this.context8 = context;
        this.articleInfo = articleInfo;
        // Outside taps are ignored, so the dialog ends only through its buttons or another dismiss
        // call.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected View createHeaderView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_fast_news_header, null);
    }

    @Override
    protected void onHeaderAdded(View headerView) {
        super.onHeaderAdded(headerView);
        // 设置按钮
        headerView.findViewById(R.id.iv_fast_news_dialog_set).setOnClickListener(new FastNewsSettingClickListener2(this));
    }

    @Override
    protected View createBodyView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_fast_news_body, null);
    }

    @Override
    protected void onBodyAdded(View bodyView) {
        super.onBodyAdded(bodyView);
        // 主标题
        titleView = bodyView.findViewById(R.id.tv_fast_news_title);
    }

    @Override
    protected DialogFooter createFooter(Context context, FooterClickCallback callback) {
        // Kept in a field so doInit can bind the countdown to the ignore button and show/dismiss
        // can start and cancel its timer; the null checks elsewhere cover the case where this was
        // never called.
        countdown = new CountdownFooter(context, callback);
        return countdown;
    }

    @Override
    protected void doInit() {
        super.doInit();
        if (articleInfo != null) {
            FontLog.info(TAG, "mArticleInfo: " + articleInfo.toString());
            // The title wins; a null or empty title falls back to content, and if both are empty
            // DEFAULT_MSG is used. For example, title "" and content "abc" shows "abc". With a
            // null articleInfo the layout's own text stays.
            String content = articleInfo.getTitle();
            if (TextUtils.isEmpty(content)) {
                content = articleInfo.getContent();
            }
            if (TextUtils.isEmpty(content)) {
                content = DEFAULT_MSG;
            }
            titleView.setText(content);
        }
        setPositiveButton("立即朗读", new FastNewsListenClickListener(this));
        setNegativeButton("忽略", new FastNewsDismissClickListener(this));
        if (countdown != null) {
            // The label is a format string: CountdownFooter fills the %s placeholder on the
            // negative button while it counts down.
            countdown.startCountdown(CountdownFooter.ButtonId.negativeBtn, "忽略（%s）");
        }
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    protected int getRadius() {
        // Corner radius of 5 dp, converted to pixels for the current screen density.
        return DisplayUtils.dpToPxStatic(5.0);
    }

    @Override
    public void show() {
        super.show();
        if (countdown != null) {
            // The timer starts only once the dialog is showing, and the event is recorded on each
            // show.
            countdown.getTimer().start();
        }
        DataStatisticsHelper.recordOpEvent("FT22010");
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (countdown != null) {
            // Stops the timer on every dismissal path, whether from a button, the listen action or
            // another caller.
            countdown.getTimer().cancel();
        }
    }
}
