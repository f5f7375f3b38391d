/*
 * Routes the two buttons on the novel detail page. One adds the novel to the shelf, and also
 * records a favorite when the novel converts to server form. The other starts playback by loading
 * chapters.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.data.convert.NovelUtils;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.UserActionManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.ServerNovelInfo;

class DetailClickListener implements View.OnClickListener {
    final NovelDetailActivity activity;

    DetailClickListener(NovelDetailActivity novelDetailActivity) {
        activity = novelDetailActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_to_shelf:
                activity.addToShelf();

                // 听书-小说详情页-添加到书架按钮
                DataStatisticsHelper.recordOpEvent("FT14004");
                // Only a non-null conversion produces a favorite record; the shelf add and the
                // statistics event happen either way.
                ServerNovelInfo novelInfo = NovelUtils.toNovel(activity.novel);
                if (novelInfo != null) {
                    // 收藏到书架
                    UserActionManager.getInstance().recordFavoriteBook(
                            novelInfo.getNovelId(),
                            null);
                }

                break;
            case R.id.btn_read_immediately:
                // The event is recorded as soon as startLoadChapters returns, whatever the load
                // later turns out to be.
                activity.startLoadChapters();

                // 听书-小说详情页-立刻播放按钮
                DataStatisticsHelper.recordOpEvent("FT14005");
                break;
            default:
                break;
        }
    }
}
