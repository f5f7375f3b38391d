/*
 * Pager adapter that turns each Channel in a caller-supplied list into a page fragment through
 * ExploreFragmentFactory, and remembers which fragment the pager last made primary. The list is
 * read live, so the count and items follow the caller's changes once notifyDataSetChanged is
 * called. Because getItemPosition always returns POSITION_NONE, every data change discards and
 * recreates all page fragments. An optional listener is told each time a primary fragment is set.
 */
package com.iflytek.readassistant.biz.explore.ui.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.explore.ui.ExploreFragmentFactory;
import com.iflytek.readassistant.route.common.entities.Channel;

import java.util.List;

/**
 * 频道适配
 */

public class ExploreTabAdapter extends FragmentStatePagerAdapter {
  private Context context;
  /**
   * The same list object the constructor received. This class never replaces it.
   */
  private List<Channel> channels;
  private PrimaryFragmentListener primaryFragmentListener;
  private Fragment currentFragment;

  public ExploreTabAdapter(Context context, FragmentManager fm, List<Channel> channels) {
    super(fm);
    this.context = context;
    this.channels = channels;
  }

  @Override
  public Fragment getItem(int position) {
    Channel channel = channels.get(position);
    // The factory returns null only for a null channel.
    return ExploreFragmentFactory.createFragment(context, channel);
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
    return channels == null ? 0 : channels.size();
  }

  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object) {
    super.setPrimaryItem(container, position, object);
    // The pager can call this many times for the same page. The field is overwritten and the
    // listener fires on every call, with no check that the fragment changed.
    if (object instanceof Fragment) {
      currentFragment = (Fragment) object;
      if (primaryFragmentListener != null) {
        primaryFragmentListener.onPrimaryFragmentChanged(currentFragment);
      }
    }
  }

  /**
   * 获取当前的primary Fragment
   */
  public Fragment getCurrentFragment() {
    // Null until the pager first sets a primary item.
    return currentFragment;
  }

  public void setPrimaryFragmentListener(PrimaryFragmentListener primaryFragmentListener) {
    this.primaryFragmentListener = primaryFragmentListener;
  }

  @Override
  public int getItemPosition(Object object) {
    return POSITION_NONE;
  }

  /**
   * 当前Fragment回调
   */
  public interface PrimaryFragmentListener {
    void onPrimaryFragmentChanged(Fragment fragment);
  }
}
