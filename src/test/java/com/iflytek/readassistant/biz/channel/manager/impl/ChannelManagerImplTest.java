package com.iflytek.readassistant.biz.channel.manager.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.iflytek.readassistant.AppLoader;
import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.readassistant.stubserver.StubServer;
import com.iflytek.ys.common.util.FlySettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules of the user's channel list: the app's fixed 订阅/推荐 always lead it and are never
 * stored, an unchanged order is no change, and the current channel follows the list (a local
 * channel that is gone gives way to another local one, else to 推荐).
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelManagerImplTest {

    private static final String CACHE = "com.iflytek.readassistant.KEY_CHANNEL_LIST";

    private ChannelManagerImpl manager;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        Screens.freshProcess();
        // the app is up, as on a start through its first screen
        AppLoader.getInstance().initApp();
        manager = new ChannelManagerImpl();
    }

    private static Channel channel(String id, String name, String type) {
        Channel channel = new Channel(id, name, false);
        channel.setType(type);
        return channel;
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (Channel channel : manager.getOwnChannels()) {
            names.add(channel.getName());
        }
        return names;
    }

    @Test
    public void fixedChannelsLeadTheListAndAreNeverStored() {
        // a first start: only the fixed ones, 推荐 current
        assertEquals("[订阅, 推荐]", names().toString());
        assertEquals("推荐", manager.getCurrentChannel().getName());

        Channel tech = channel("2", "科技", "1");
        Channel culture = channel("3", "文化", "1");
        assertTrue(manager.applyChannelList(new ArrayList<>(Arrays.asList(tech, culture))));
        assertEquals("[订阅, 推荐, 科技, 文化]", names().toString());
        String cached = FlySettings.getSettings().getString(CACHE);
        assertTrue(cached, cached.contains("科技") && !cached.contains("推荐") && !cached.contains("订阅"));
        // the same order again is no change
        assertFalse(manager.applyChannelList(new ArrayList<>(Arrays.asList(tech, culture))));

        // the edited list handed back with the fixed ones in it: they are stripped, the change is marked for upload
        List<Channel> edited = manager.getOwnChannels();
        edited.remove(2);
        edited.add(tech);
        manager.setOwnChannels(edited);
        assertEquals("[订阅, 推荐, 文化, 科技]", names().toString());
        assertTrue(manager.isNeedUpload());
        // a new manager (the next start) reads the stored order
        assertEquals("[订阅, 推荐, 文化, 科技]", namesOf(new ChannelManagerImpl().getOwnChannels()));
    }

    @Test
    public void channelRequestReplacesTheAllChannelList() {
        SpChannelManagerImpl spManager = new SpChannelManagerImpl();
        Pair<List<Channel>, List<Channel>> result = new Pair<List<Channel>, List<Channel>>(
                new ArrayList<>(Arrays.asList(channel("2", "科技", "1"))),
                new ArrayList<>(Arrays.asList(channel("3", "文化", "1"))));
        // the channel request answers on one start and again on a later one
        new AllChannelCallback(spManager).onResult(result, 1L);
        new AllChannelCallback(spManager).onResult(result, 2L);
        assertEquals("[科技, 文化]", namesOf(spManager.getAllChannels()));
        assertEquals("[科技, 文化]", namesOf(new SpChannelManagerImpl().getAllChannels()));
    }

    private static String namesOf(List<Channel> channels) {
        List<String> names = new ArrayList<>();
        for (Channel channel : channels) {
            names.add(channel.getName());
        }
        return names.toString();
    }

    @Test
    public void currentChannelFollowsTheList() {
        Channel hefei = channel("3401", "合肥", "local");
        Channel beijing = channel("1101", "北京", "local");
        Channel tech = channel("2", "科技", "1");
        manager.applyChannelList(new ArrayList<>(Arrays.asList(tech, hefei)));
        manager.setCurrentChannel(hefei);
        assertEquals(3, manager.getCurrentIndex());

        // the local channel replaced by another city: that one becomes current
        manager.applyChannelList(new ArrayList<>(Arrays.asList(beijing, tech)));
        assertEquals("北京", manager.getCurrentChannel().getName());
        assertEquals(2, manager.getCurrentIndex());

        // a current channel that is gone, with no local one left: back to 推荐
        manager.setCurrentChannel(tech);
        manager.applyChannelList(new ArrayList<>(Arrays.asList(beijing)));
        assertEquals("推荐", manager.getCurrentChannel().getName());

        // an index out of the list selects the first channel
        manager.setCurrentIndex(9);
        assertEquals("订阅", manager.getCurrentChannel().getName());
        // a channel not in the list is not taken
        manager.setCurrentChannel(hefei);
        assertEquals("订阅", manager.getCurrentChannel().getName());
    }
}
