/*
 * Listens to the footer spinner's animation and only writes debug log lines on start, end and
 * repeat, each guarded by SdkLog.isEnabled(). It keeps the footer reference but never reads it.
 * The log tag matches LoadMoreFooter's TAG constant.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr.footer;

import android.view.animation.Animation;

import com.iflytek.ys.core.log.SdkLog;

class FooterAnimationListener implements Animation.AnimationListener
{
  final LoadMoreFooter footer;

  FooterAnimationListener( LoadMoreFooter footer )
  {
    super();
    this.footer = footer;
  }

  @Override
  public void onAnimationStart( Animation animation )
  {
    if ( SdkLog.isEnabled() )
    {
      SdkLog.debug( "NewsDefaultFooter", "onAnimationStart()" );
    }
  }

  @Override
  public void onAnimationEnd( Animation animation )
  {
    if ( SdkLog.isEnabled() )
    {
      SdkLog.debug( "NewsDefaultFooter", "onAnimationEnd()" );
    }
  }

  @Override
  public void onAnimationRepeat( Animation animation )
  {
    if ( SdkLog.isEnabled() )
    {
      SdkLog.debug( "NewsDefaultFooter", "onAnimationRepeat()" );
    }
  }
}
