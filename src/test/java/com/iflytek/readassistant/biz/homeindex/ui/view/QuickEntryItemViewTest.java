package com.iflytek.readassistant.biz.homeindex.ui.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.readassistant.route.common.entities.ActionInfo;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A quick entry of the 首页 page: the entry of the quick-news channel wears the "new" label until
 * it is first tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QuickEntryItemViewTest {

    @Test
    public void quickNewsEntryShowsItsNewLabelUntilTapped() throws Exception {
        Screens.freshProcess();
        SkinManagerFactory.getSkinManager().init(RuntimeEnvironment.getApplication());
        ActionInfo action = new ActionInfo();
        action.setLocation("channel_page");
        action.setExtraParam("{\"channelId\":\"9000001\"}");
        BannerInfo entry = new BannerInfo();
        entry.setName("快报");
        entry.setActionInfo(action);

        QuickEntryItemView item = new QuickEntryItemView(RuntimeEnvironment.getApplication());
        item.bind(entry);
        View label = item.findViewById(R.id.imgview_quick_entry_label);
        assertEquals(View.VISIBLE, label.getVisibility());

        // tapped once, it is no longer new, on this bind nor on the next
        item.performClick();
        assertEquals(View.GONE, label.getVisibility());
        item.bind(entry);
        assertEquals(View.GONE, label.getVisibility());
    }
}
