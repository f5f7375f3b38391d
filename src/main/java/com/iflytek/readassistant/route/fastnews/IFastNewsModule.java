/*
 * Contract for one factory method turning a Channel into a support-library Fragment.
 */
package com.iflytek.readassistant.route.fastnews;

import android.support.v4.app.Fragment;

import com.iflytek.readassistant.route.common.entities.Channel;

/**
 * 联动快讯module
 *
 */
public interface IFastNewsModule {

    public Fragment createFastNewsFragment(Channel channel);

}
