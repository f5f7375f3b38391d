/*
 * Countdown timer that writes the remaining milliseconds into the controller's mStopTimeTask on
 * each tick and, when time runs out, posts EventUserVipRightChange on the SYNTHESIZE bus. Total
 * time and tick interval come from the constructor.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import android.os.CountDownTimer;

import com.iflytek.readassistant.biz.broadcast.model.speakers.EventUserVipRightChange;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;

class DocumentBroadcastControllerImpl$4
  extends CountDownTimer
{
  final DocumentBroadcastControllerImpl this$0;

  DocumentBroadcastControllerImpl$4(DocumentBroadcastControllerImpl controller, long millisInFuture, long countDownInterval)
  {
    super(millisInFuture, countDownInterval);
    this.this$0 = controller;
  }
  
  public void onFinish()
  {
    EventUserVipRightChange event = new EventUserVipRightChange();
    EventBusManager.getEventBus(EventBusType.SYNTHESIZE).post(event);
  }
  
  public void onTick(long millisUntilFinished)
  {
    // onFinish never resets it, so after finishing the field keeps the last ticked value rather
    // than zero.
    this.this$0.mStopTimeTask = millisUntilFinished;
  }
}
