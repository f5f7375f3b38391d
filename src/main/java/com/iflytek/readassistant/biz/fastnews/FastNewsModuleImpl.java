/*
 * Builds the fast-news screen for the route layer. For the one channel it handles, it creates the
 * fragment, a presenter and a list service, and links them so the view talks to the presenter and
 * the presenter to the service. The service wraps a process-wide controller, so every fragment
 * built here shares one article list.
 */
package com.iflytek.readassistant.biz.fastnews;

import android.support.v4.app.Fragment;

import com.iflytek.readassistant.biz.fastnews.data.FastNewsListServiceImpl;
import com.iflytek.readassistant.biz.fastnews.presenter.FastNewsPresenter;
import com.iflytek.readassistant.biz.fastnews.presenter.FastNewsPresenterContract;
import com.iflytek.readassistant.biz.fastnews.ui.FastNewsFragment;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.readassistant.route.fastnews.FastNewsRoute;

public class FastNewsModuleImpl implements FastNewsRoute {
    
    private static final String FASTNEWS_CHANNEL_ID = "9000001";
    
    @Override
    public Fragment createFastNewsFragment(Channel channel) {
        // Any other channel yields null. The channel must be non-null because its id is read
        // without a check.
        if(!FASTNEWS_CHANNEL_ID.equals(channel.getId())) return null;
        FastNewsFragment fragment = new FastNewsFragment();
        fragment.setChannel(channel);
        fragment.setLazyEnabled(false);
        FastNewsPresenterContract presenter = new FastNewsPresenter();
        FastNewsListServiceImpl model = new FastNewsListServiceImpl();
        // The link goes both ways: the fragment gets the presenter, and the presenter gets the
        // fragment back as its view before its model is set.
        fragment.setPresenter2(presenter);
        presenter.setView(fragment);
        presenter.setModel(model);
        return fragment;
    }
}
