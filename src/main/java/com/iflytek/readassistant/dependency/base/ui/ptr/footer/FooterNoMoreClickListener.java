/*
 * Click handler for the footer's no-more area; its empty onClick leaves taps there without effect.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr.footer;

import android.view.View;

class FooterNoMoreClickListener implements View.OnClickListener
{
  final LoadMoreFooter footer;

  FooterNoMoreClickListener( LoadMoreFooter footer )
  {
    super();
    this.footer = footer;
  }

  @Override
  public void onClick( View v )
  {

  }
}
