package com.iflytek.readassistant.biz.banner.model;

public class BannerModelFactory {

    private static IBannerModel mBannerModel;

    /**
     * Lazy singleton with double-checked locking, so all callers share one BannerModelImpl.
     */
    public static IBannerModel createBannerModel() {
        if (mBannerModel == null) {
            synchronized (BannerModelFactory.class) {
                if (mBannerModel == null) {
                    mBannerModel = new BannerModelImpl();
                }
            }
        }
        return mBannerModel;
    }
}
