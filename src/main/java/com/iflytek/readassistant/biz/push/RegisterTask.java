/*
 * Runnable that performs device registration on the background handler that
 * PushController.scheduleRegister posts it to, going back through the singleton.
 */
package com.iflytek.readassistant.biz.push;

/**
 * 注册推送服务为支持异步，该类执行实际的注册动作
 *
 */
class RegisterTask implements Runnable {

    /**
     * 上一级
     */
    final PushController controller;

    RegisterTask(PushController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        PushController.getInstance(controller.context).registerDevice();
    }
}
