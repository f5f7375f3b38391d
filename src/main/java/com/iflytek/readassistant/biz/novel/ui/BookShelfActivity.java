/*
 * Hosts the bookshelf screen. onCreate sets the layout, then configures the title bar and places a
 * BookShelfFragment into the fl_book_content container. The title bar's right-hand "管理" button
 * opens FileDocDeleteActivity and logs one Umeng event and one operation event. hasTitleBar and
 * isSwipeBackEnabled both return true.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.os.Bundle;
import android.view.View;

import android.support.v4.app.FragmentManager;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng.UmengEventHelper;

/**
 * 书架
 */
public class BookShelfActivity extends BaseActivity {
    private BookShelfFragment bookShelfFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain both page_title_view and fl_book_content, which the two init
        // steps look up.
        setContentView(R.layout.activity_listen_local);
        initTitleBar();
        initFragment();
    }

    private void initTitleBar() {
        PageTitleView titleView = (PageTitleView) findView(R.id.page_title_view);
        // The dimension is truncated to whole pixels and used as both the left and right padding
        // values.
        int margin = (int) (getResources().getDimension(R.dimen.common_margin_left_right));
        titleView.setLeftPadding(margin, margin);
        // Each setter returns the title view, so title size, text, right icon, label and click
        // listener are all set in one chain.
        titleView.setTitleSize(17.0F).setTitleText("书架").setRightVisible(true).setRightIcon(R.drawable.ra_ic_add_article_copy_set).setRightText("管理").setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 批量删除
                AndroidUtil.gotoActivity(view.getContext(),
                        FileDocDeleteActivity.class, null);

                // 埋点
                UmengEventHelper.recordEvent("homeFile_batch_delete");

                // 删除本地文件，进入指令
                DataStatisticsHelper.recordOpEvent("FT14017");
            }
        });
    }

    private void initFragment() {
        // A new fragment is created on each onCreate, and the field keeps a reference to it.
        bookShelfFragment = new BookShelfFragment();
        bookShelfFragment.setLazyEnabled(false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // replace swaps out whatever is already in fl_book_content, and commit runs the
        // transaction asynchronously rather than immediately.
        fragmentManager.beginTransaction().replace(R.id.fl_book_content, bookShelfFragment).commit();
        fragmentManager.beginTransaction().show(bookShelfFragment);
    }

    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }
}
