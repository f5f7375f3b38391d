/*
 * Starts broadcasting the controller's current readable, then clears mNeedSendBeginEvent, so the
 * flag is still set during that attempt.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

class DocumentBroadcastControllerImpl$5
  implements Runnable
{
  final DocumentBroadcastControllerImpl this$0;

  DocumentBroadcastControllerImpl$5(DocumentBroadcastControllerImpl controller)
  {
    this.this$0 = controller;
  }
  
  public void run()
  {
    this.this$0.tryBroadcastCurrentReadable();
    this.this$0.mNeedSendBeginEvent = false;
  }
}
