package com.iflytek.readassistant.biz.subscribe.ui.main.manage;

import static com.iflytek.readassistant.biz.DiscoverScreens.await;
import static com.iflytek.readassistant.biz.DiscoverScreens.clickRow;
import static com.iflytek.readassistant.biz.DiscoverScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.DiscoverScreens;
import com.iflytek.readassistant.biz.explore.ui.detail.SubscribeDetailActivity;
import com.iflytek.readassistant.biz.home.ShadowFrameScroller;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The branches the subscription pages rest on: a page opened on a category shows that category,
 * the followed category with nothing followed falls back to the recommended sources with the
 * recommendation tip, and a source's page without a source or with one the server does not know.
 */
@RunWith(RobolectricTestRunner.class)
// pull-to-refresh lists scroll frame by frame (their scroll re-posts itself until time passes)
@Config(shadows = ShadowFrameScroller.class)
public class SubscribeManageRulesTest {

    @Before
    public void setUp() {
        DiscoverScreens.freshServer();
    }

    @Test
    public void categoriesOpenedAndEmptyFollowedFallsBackToRecommended() throws Exception {
        SubscribeManageActivity manage = DiscoverScreens.start(SubscribeManageActivity.class,
                new Intent().putExtra("EXTRA_CATEGORY_ID", "sc1"));
        ListView categories = list(manage, R.id.subscribe_manage_left_list_view);
        ListView sources = list(manage, R.id.subscribe_manage_right_list_view);
        // opened on the category "生活": only its source
        await("the category's sources", () -> rows(sources).size() == 1 && rows(sources).get(0).contains("生活小记"));

        clickRow(categories, 0);
        await("the recommended sources", () -> rows(sources).size() == 1 && rows(sources).get(0).contains("科技速览"));
        assertEquals(View.VISIBLE, manage.findViewById(R.id.ll_subscribe_manage_recommend_tip).getVisibility());

        clickRow(categories, 1);
        await("the hot sources", () -> rows(sources).size() == 2);
        assertEquals(View.GONE, manage.findViewById(R.id.ll_subscribe_manage_recommend_tip).getVisibility());
    }

    @Test
    public void sourcePageWithoutOrWithAnUnknownSource() throws Exception {
        SubscribeDetailActivity none = DiscoverScreens.start(SubscribeDetailActivity.class, null);
        assertTrue(none.isFinishing());

        SubscribeInfo unknown = new SubscribeInfo();
        unknown.setSubId("s404");
        unknown.setName("无此自媒体");
        SubscribeDetailActivity detail = DiscoverScreens.start(SubscribeDetailActivity.class,
                new Intent().putExtra("EXTRA_SUBSCRIBE_INFO", unknown));
        await("the error", () -> DiscoverScreens.texts(detail.findViewById(R.id.subscribe_detail_error_view))
                .contains("获取文章失败，点击页面重试"));
        assertEquals(View.GONE, detail.findViewById(R.id.subscribe_detail_article_list_view).getVisibility());
    }

    private static ListView list(android.app.Activity activity, int id) {
        return ((CommonListView) activity.findViewById(id)).getInnerListView();
    }
}
