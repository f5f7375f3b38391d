/*
 * Click handler for the channel edit button in ExploreFragment. It records an operation statistic
 * and then opens ChannelEditActivity through AndroidUtil.startActivitySafely, using the fragment's
 * context.
 */
package com.iflytek.readassistant.biz.explore.navigator;

import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.channel.ui.activity.ChannelEditActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class ChannelEditClickListener implements View.OnClickListener {
  final ExploreFragment fragment;
  ChannelEditClickListener(ExploreFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // 资讯-顶部频道编辑图标点击
    DataStatisticsHelper.recordOpEvent("FT03047");
    // The context is read at click time rather than stored at construction.
    AndroidUtil.startActivitySafely(fragment.getContext(),
            new Intent(fragment.getContext(), ChannelEditActivity.class));
  }
}
