/*
 * Background runnable started for each VipRouteB event; it polls five times, 1.5 seconds apart,
 * calling the fragment's requestUserInfo on each pass while the fragment is an SVIP page.
 */
package com.iflytek.readassistant.biz.vip;

class SvipStatusRefreshTask implements Runnable {
    final VipCenterFragment fragment;

    SvipStatusRefreshTask(VipCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        for (int i = 0; i < 5; i++) {
            try {
                if(fragment.isSvip) {
                    fragment.dataManager.requestUserInfo();
                }
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                // An interrupt does not end polling; the loop moves on to its next pass.
                e.printStackTrace();
            }
        }
    }
}
