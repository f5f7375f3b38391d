/*
 * Runnable that lets NovelUpdateController run its update check on the background handler by
 * calling doCheckUpdate.
 */
package com.iflytek.readassistant.biz.novel.chapter;

class NovelUpdateCheckTask implements Runnable {
    final NovelUpdateController controller;

    NovelUpdateCheckTask(NovelUpdateController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.doCheckUpdate();
    }
}
