/*
 * Forwards clicks on the countdown footer's positive button to the footer's callback, which
 * dispatches them by the view's id.
 */
package com.iflytek.readassistant.dependency.click;

import android.view.View;

/**
 * @see RoundPositiveClickListener
 *
 */
class CountdownPositiveClickListener implements View.OnClickListener {

	final CountdownFooter footer;

  CountdownPositiveClickListener(CountdownFooter footer) {
    this.footer = footer;
  }

  @Override
  public void onClick(View v) {
    footer.callback.onButtonClick(v);
  }
}
