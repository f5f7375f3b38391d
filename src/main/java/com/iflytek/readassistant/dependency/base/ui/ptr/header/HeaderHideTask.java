/*
 * Delayed task that completes the header's refresh once, then clears ptrFrame so later runs do
 * nothing.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr.header;

class HeaderHideTask implements Runnable
{
  final RefreshHeader header;

  HeaderHideTask( RefreshHeader header )
  {
    super();
    this.header = header;
  }

  @Override
  public void run()
  {
    if (header.ptrFrame != null) {
      header.ptrFrame.refreshComplete();
      header.ptrFrame = null;
    }
  }
}
