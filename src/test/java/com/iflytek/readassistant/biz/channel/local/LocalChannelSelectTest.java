/*
 * Holds two tests. The first runs the city-change flow: it waits for 合肥 in Home's channel strip,
 * taps it, then taps the 切换城市 entry in the pager. It captures and builds
 * LocalChannelSelectActivity, picks 北京, and checks that the picker finishes, that 北京 replaces 合肥
 * among the own channels and becomes current, and that the strip shows it. The second test checks,
 * in isolation, that BaseChannelAdapter.setItems sends a change notice each time, including for
 * null. The screen qualifiers and ShadowFrameScroller give the layout a fixed size.
 */
package com.iflytek.readassistant.biz.channel.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.channel.manager.impl.ChannelManagerFactory;
import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.biz.home.ShadowFrameScroller;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The city picker (cmd 2005), opened by a tap on the city channel's entry row on Home: the chosen
 * city takes the place of the user's local channel and becomes the current channel of Home's
 * channel pager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowFrameScroller.class)
public class LocalChannelSelectTest {

    @Test
    public void choosingACityMakesItTheLocalChannel() throws Exception {
        StubServer.start();
        StubServer.reset();
        Screens.freshProcess();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        View strip = home.findViewById(R.id.ra_home_explore_magic_indicator);
        // The 5000 limit bounds the wait for the channel list to load before anything is tapped.
        assertTrue(Screens.until(() -> Screens.findText(strip, "合肥") != null, 5000));

        // the city channel's first row (the city entry) opens the picker when tapped
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.tap(strip, "合肥");
        View pager = home.findViewById(R.id.ra_home_explore_view_pager);
        assertTrue(Screens.until(() -> Screens.findText(pager, "切换城市") != null, 5000));
        Screens.tap(pager, "切换城市");
        // Started activities were cleared just before the tap on 合肥, so the intent read here comes
        // from those taps.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LocalChannelSelectActivity.class.getName(), intent.getComponent().getClassName());
        LocalChannelSelectActivity select = Robolectric.buildActivity(LocalChannelSelectActivity.class, intent).setup().get();
        View list = select.findViewById(R.id.recyclerView);
        assertTrue(Screens.until(() -> Screens.findText(list, "北京") != null, 5000));

        Screens.findText(list, "北京").performClick();
        // The condition is never true, so this only lets 500 ms of posted work run after the
        // click.
        Screens.until(() -> false, 500);
        assertTrue(select.isFinishing());

        List<String> names = new ArrayList<>();
        for (Channel channel : ChannelManagerFactory.getManager().getOwnChannels()) {
            names.add(channel.getName());
        }
        // The fixed 订阅 and 推荐 lead, 科技 and 文化 keep their places, and 北京 sits where 合肥 was; 合肥 is
        // gone.
        assertEquals("[订阅, 推荐, 科技, 文化, 北京]", names.toString());
        assertEquals("北京", ChannelManagerFactory.getManager().getCurrentChannel().getName());
        // The strip is checked separately because it may catch up later than the manager.
        assertTrue(Screens.until(() -> Screens.findText(strip, "北京") != null, 3000));
    }

    @Test
    public void clearingTheListTellsTheView() {
        // Neither method is reached: no RecyclerView lays out the adapter, so only its data and
        // change notices are exercised.
        BaseChannelAdapter<RecyclerView.ViewHolder> adapter = new BaseChannelAdapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) { return null; }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
        };
        // A one-element array lets the anonymous observer change the count, since a captured local
        // must be effectively final.
        int[] changes = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onChanged() { changes[0]++; }
        });
        adapter.setItems(Collections.singletonList(new LocalChannelItem(LocalChannelItem.TYPE_LOCATED, "合肥")));
        adapter.setItems(null);
        assertEquals(0, adapter.getItemCount());
        // There are two notices, one for each setItems call, so clearing with null is reported
        // too, and the count falls to 0.
        assertEquals(2, changes[0]);
    }
}
