/*
 * Supplies the channel pages of a ViewPager. Each position maps to one Channel in a list held by
 * reference, and ChannelFragmentFactory builds a fresh fragment for it. The adapter also records
 * which fragment the pager last made primary and reports it to an optional listener.
 */
package com.iflytek.readassistant.biz.explore.mainframe.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.explore.mainframe.ChannelFragmentFactory;
import com.iflytek.readassistant.route.common.entities.Channel;

import java.util.List;

/**
 * 频道 ViewPager适配器
 */
public class ChannelPagerAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    /**
     * This is the same list instance the caller passed in. The caller may change it in place, but
     * must then call notifyDataSetChanged so that getCount and getItem see the new contents. A
     * null list gives zero pages.
     */
    private List<Channel> mChannelList;
    /**
     * 当前处于前台页面
     */
    private Fragment mCurrentFragment;
    private IChannelPagerAdapterListener mListener;

    public ChannelPagerAdapter(Context context, FragmentManager fm, List<Channel> channelList) {
        super(fm);
        mContext = context;
        mChannelList = channelList;
    }

    @Override
    public Fragment getItem(int position) {
        Channel channel = mChannelList.get(position);
        return ChannelFragmentFactory.createFragment(mContext, channel);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        return mChannelList == null ? 0 : mChannelList.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The new value is not compared with the previous one, so the listener fires on every
        // call, including repeat calls for the same page.
        if (object instanceof Fragment) {
            mCurrentFragment = (Fragment) object;
            if (mListener != null) {
                mListener.onCurrentFragmentChange(mCurrentFragment);
            }
        }
    }

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    public void setListener(IChannelPagerAdapterListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemPosition(Object object) {
        /**
         * 适用于变化的数据：  POSITION_NONE:表示数据有变化
         *                  Adapter数据没有变化，但是你想刷新它
         */
        return POSITION_NONE;
    }

    /**
     * Implemented by the owner to learn which fragment has become the pager's primary item, as
     * soon as setPrimaryItem records it.
     */
    public interface IChannelPagerAdapterListener {
        void onCurrentFragmentChange(Fragment frag);
    }
}
