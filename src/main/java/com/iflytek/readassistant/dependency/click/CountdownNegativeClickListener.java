/*
 * Forwards clicks on the countdown footer's negative button, including the automatic click at
 * countdown end, unchanged to the footer's callback.
 */
package com.iflytek.readassistant.dependency.click;

import android.view.View;

/**
 * @see RoundNegativeClickListener
 *
 */
class CountdownNegativeClickListener implements View.OnClickListener {

	final CountdownFooter footer;

  CountdownNegativeClickListener(CountdownFooter footer) {
    this.footer = footer;
  }

  @Override
  public void onClick(View v) {
    footer.callback.onButtonClick(v);
  }
}
