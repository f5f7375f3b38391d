/*
 * Click handler for the footer's loading area; onClick does nothing, so taps while loading are
 * ignored.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr.footer;

import android.view.View;

class FooterIdleClickListener implements View.OnClickListener
{
  final LoadMoreFooter footer;

  FooterIdleClickListener( LoadMoreFooter footer )
  {
    super();
    this.footer = footer;
  }

  @Override
  public void onClick( View v )
  {

  }
}
