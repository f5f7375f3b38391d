/*
 * Keeps one ViewCallback and forwards error messages, progress values and loading hints to it,
 * with refresh hiding the hint. Each forwarding method skips the call while no controller is set,
 * as after clearController.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

public class ControllerHolder<T extends ViewCallback> {

    public T controller;

    /**
     * 注册controller
     */
    public void setController(T controller){
        this.controller = controller;
    }

    public void showMessage(String msg){
        if(controller!=null){
            controller.showErrorMessage(msg);
        }
    }
    protected void reportProgress(int progress){
        if(controller!=null){
            controller.showTextRes(progress);
        }
    }
    protected void reportStatus(String msg){
        if(controller!=null){
            controller.showLoadingHint(msg);
        }
    }
    public void refresh(){
        if(controller!=null){
            controller.hideLoadingHint();
        }
    }

    public void clearController(){
        controller = null;
    }

}
