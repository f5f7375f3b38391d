/*
 * Calls the controller's jumpTo with whatever mJumpIndex holds when run, not when created.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

class DocumentBroadcastControllerImpl$2
  implements Runnable
{
  final DocumentBroadcastControllerImpl this$0;

  DocumentBroadcastControllerImpl$2(DocumentBroadcastControllerImpl controller)
  {
    this.this$0 = controller;
  }
  
  public void run()
  {
    this.this$0.jumpTo(this.this$0.mJumpIndex);
  }
}
