/*
 * Holds five independent boolean flags describing what happened to an ad: shown, clicked, ignored,
 * wake success and wake failure. Each flag defaults to false and has a plain getter and setter,
 * and toString prints all five.
 */
package com.iflytek.readassistant.biz.ads.entities;

public class AdsReportInfo {
    private boolean isShowed;//是否展示
    private boolean isClicked;//是否点击
    private boolean isIgnored;//是否忽略
    /**
     * Success and failure are separate flags, and nothing here keeps them exclusive, so both can
     * be true at once.
     */
    private boolean isWakeSuccess;//是否唤醒成功
    private boolean isWakeFail;//是否唤醒失败

    public boolean isShowed() {
        return isShowed;
    }

    public void setShowed(boolean showed) {
        isShowed = showed;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public boolean isIgnored() {
        return isIgnored;
    }

    public void setIgnored(boolean ignored) {
        isIgnored = ignored;
    }

    public boolean isWakeSuccess() {
        return isWakeSuccess;
    }

    public void setWakeSuccess(boolean wakeSuccess) {
        isWakeSuccess = wakeSuccess;
    }

    public boolean isWakeFail() {
        return isWakeFail;
    }

    public void setWakeFail(boolean wakeFail) {
        isWakeFail = wakeFail;
    }

    @Override
    public String toString() {
        return "AdsReportInfo{" +
                "isShowed=" + isShowed +
                ", isClicked=" + isClicked +
                ", isIgnored=" + isIgnored +
                ", isWakeSuccess=" + isWakeSuccess +
                ", isWakeFail=" + isWakeFail +
                '}';
    }
}
