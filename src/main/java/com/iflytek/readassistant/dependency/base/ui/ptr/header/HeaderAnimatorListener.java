/*
 * Watches the header's infinite rotation animator: start, end and cancel only write log lines,
 * while each repeat checks the header's window visibility and ends the animator when it is GONE.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr.header;

import android.animation.Animator;
import android.view.View;

import com.iflytek.ys.core.log.SdkLog;

class HeaderAnimatorListener implements Animator.AnimatorListener
{
  final RefreshHeader header;

  HeaderAnimatorListener( RefreshHeader header )
  {
    super();
    this.header = header;
  }

  @Override
  public void onAnimationStart( Animator animation )
  {
    if ( SdkLog.isEnabled() )
    {
      SdkLog.debug( "NewsCommonHeader", "onAnimationStart()" );
    }
  }

  @Override
  public void onAnimationEnd( Animator animation )
  {
    if ( SdkLog.isEnabled() )
    {
      SdkLog.debug( "NewsCommonHeader", "onAnimationEnd()" );
    }
  }

  @Override
  public void onAnimationCancel( Animator animation )
  {
    if ( SdkLog.isEnabled() )
    {
      SdkLog.debug( "NewsCommonHeader", "onAnimationCancel()" );
    }
  }

  @Override
  public void onAnimationRepeat( Animator animation )
  {
    // getWindowVisibility returns GONE when the view has no window, so a detached header stops
    // spinning at the next 800 ms cycle boundary.
    boolean viewAttached = header.getWindowVisibility() != View.GONE;
    if ( ! viewAttached )
    {
      animation.end();
    }
    if ( SdkLog.isEnabled() )
    {
      SdkLog.debug( "NewsCommonHeader", "onAnimationRepeat() viewAttached = " + viewAttached
          + ", stop animation" );
    }
  }
}
