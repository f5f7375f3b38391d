/*
 * The policy used when no callback has been set. It overrides nothing, so both buttons dismiss the
 * dialog.
 */
package com.iflytek.readassistant.dependency.dialog;

class DefaultClickPolicy extends ActionSheetBuilder.ClickPolicy {
    final ActionSheetBuilder builder;

    DefaultClickPolicy(ActionSheetBuilder builder) {
        super();
        this.builder = builder;
    }
}
