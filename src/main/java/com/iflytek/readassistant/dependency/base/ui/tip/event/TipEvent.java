package com.iflytek.readassistant.dependency.base.ui.tip.event;

/**
 * 提示对话框被取消时回调给 {@link com.iflytek.readassistant.dependency.base.ui.tip.dialog.TipDialog.OnTipEventListener} 的事件
 */
public class TipEvent {
}
