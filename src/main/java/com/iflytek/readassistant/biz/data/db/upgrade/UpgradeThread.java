package com.iflytek.readassistant.biz.data.db.upgrade;

import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;

/**
 * 数据库迁移子线程
 *
 */
class UpgradeThread extends Thread {

    private static final String TAG = "DatabaseUpgradeController";

    final DatabaseUpgradeController controller;

    UpgradeThread(DatabaseUpgradeController controller,
                  String threadName) {
        super(threadName);
        this.controller = controller;
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        // 从旧版本的下一个版本（最低为4）开始，依次执行到新版本的迁移逻辑
        int startVersion = Math.max(controller.oldVersion + 1, 4);
        for (int v = startVersion; v <= controller.newVersion; v++) {
            ArrayList<UpgradeStep> steps = controller.upgradesByVersion.get(v);
            if (null == steps) {
                SdkLog.debug(TAG, "run()| db version " + v + " NOT need upgrade");
                continue;
            }
            SdkLog.debug(TAG, "run()| update db version to " + v);

            for (UpgradeStep step : steps) {
                step.prepare();
                // Every step receives the original old and new versions, not v. deleteOldData
                // runs only after execUpgrade returns, and only for steps that passed
                // canUpgrade.
                if (step.canUpgrade(controller.db, controller.oldVersion, controller.newVersion)) {
                    step.execUpgrade(controller.db, controller.oldVersion, controller.newVersion);
                    step.deleteOldData(controller.db, controller.oldVersion, controller.newVersion);
                }
            }
        }
        long end = System.currentTimeMillis();
        SdkLog.debug(TAG, "run()| upgrade db waste time: " + (end - start));

        ArrayList<UpgradeListener> listeners;
        synchronized (controller.lock) {
            // Iterates over a copy, so a listener may remove itself inside onFinished.
            listeners = new ArrayList<>(controller.listeners);
            controller.listeners.clear();
            // This is set under the lock with the copy and the clear, so any later addListener
            // call is refused and none is lost between them.
            controller.upgrading = false;
        }
        for (UpgradeListener listener : listeners) {
            listener.onFinished();
        }

        // 发送初始化完成事件
        EventBusManager.getEventBus(EventBusType.EXTERNAL).post(new InitCompleteEvent());
    }

}
