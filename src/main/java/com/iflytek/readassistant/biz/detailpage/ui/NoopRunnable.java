/*
 * Runnable that keeps a reference to a nested-scroll layout, but its run method does nothing.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

class NoopRunnable implements Runnable {
  final NestedScrollFrameLayout layout;

  NoopRunnable(NestedScrollFrameLayout nestedScrollFrameLayout) {
    this.layout = nestedScrollFrameLayout;
  }

  @Override
  public void run() {
  }
}
