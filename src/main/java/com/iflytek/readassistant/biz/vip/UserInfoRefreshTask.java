/*
 * Runnable holding a VipCenterActivity that asks VipInfoManager for VIP info five times, sleeping
 * 1.5 seconds after each request, about 7.5 seconds in all.
 */
package com.iflytek.readassistant.biz.vip;

import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;

class UserInfoRefreshTask implements Runnable {
    final VipCenterActivity activity;

    UserInfoRefreshTask(VipCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (int i = 0; i < 5; i++) {
            try {
                VipInfoManager.getInstance().requestVipInfo();
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                // An interrupt is printed and the loop carries on, so all five requests are still
                // made.
                e.printStackTrace();
            }
        }
    }
}
