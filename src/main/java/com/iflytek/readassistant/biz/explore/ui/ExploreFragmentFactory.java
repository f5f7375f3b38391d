/*
 * Creates the page fragment for one channel by asking modules in a fixed order: the fast-news
 * route, then the subscribe route, each of which yields null when it makes no fragment for the
 * channel. The generic fragment route is used last. A null channel gives null, and the order
 * decides which module wins.
 */
package com.iflytek.readassistant.biz.explore.ui;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.readassistant.route.fastnews.FastNewsRoute;
import com.iflytek.readassistant.route.fragment.FragmentRoute;
import com.iflytek.readassistant.route.subscribe.SubscribeRoute;

/**
 * 展示tab页内容的fragment生产工厂
 */
public class ExploreFragmentFactory {

    public static Fragment createFragment(Context context, Channel channel) {
        if (channel == null) {
            return null;
        }

        Fragment fragment = ModuleFactory.getModule(FastNewsRoute.class).createFastNewsFragment(channel);
        if (fragment != null) {
            return fragment;
        }

        fragment = ModuleFactory.getModule(SubscribeRoute.class).createSubscribeFragment(channel);
        if (fragment != null) {
            return fragment;
        }

        return ModuleFactory.getModule(FragmentRoute.class).createFragment(context, channel);
    }

}
