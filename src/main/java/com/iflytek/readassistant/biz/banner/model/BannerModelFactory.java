/*
 * Lazily creates two process-wide banner model singletons, a BannerModelImpl behind IBannerModel
 * and a MemoryBannerModel behind BannerModel. Both use double-checked locking on the factory
 * class.
 */
package com.iflytek.readassistant.biz.banner.model;

public class BannerModelFactory {

    private static IBannerModel mBannerModel;

    private static BannerModel mMemoryBannerModel;

    public static IBannerModel createBannerModel() {
        if (mBannerModel == null) {
            synchronized (BannerModelFactory.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building an instance.
                if (mBannerModel == null) {
                    mBannerModel = new BannerModelImpl();
                }
            }
        }
        return mBannerModel;
    }

    /**
     * 首页与频道banner使用的内存+数据库缓存模型，单例
     */
    public static BannerModel getInstance() {
        if (mMemoryBannerModel == null) {
            synchronized (BannerModelFactory.class) {
                if (mMemoryBannerModel == null) {
                    mMemoryBannerModel = new MemoryBannerModel();
                }
            }
        }
        return mMemoryBannerModel;
    }
}
