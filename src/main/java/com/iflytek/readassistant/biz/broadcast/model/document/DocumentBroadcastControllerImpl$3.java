/*
 * Plays the chapter switch tone through the BroadcastToneManager singleton and uses none of the
 * controller's state.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

class DocumentBroadcastControllerImpl$3
  implements Runnable
{
  final DocumentBroadcastControllerImpl this$0;

  DocumentBroadcastControllerImpl$3(DocumentBroadcastControllerImpl controller)
  {
    this.this$0 = controller;
  }
  
  public void run()
  {
    BroadcastToneManager.getInstance().playChapterSwitchTone();
  }
}
