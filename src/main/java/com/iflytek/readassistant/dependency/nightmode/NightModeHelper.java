/*
 * Process-wide singleton that toggles between the default skin and a night skin. It reads the
 * saved identifier at construction. switchSkinMode flips mIsDefaultMode, and refreshSkin then
 * either restores the default skin or copies the night skin apk from assets and loads it through
 * SkinManager. The load callback clears mIsSwitching and, on success, saves the identifier. It
 * then notifies registered listeners on the UI thread and posts a SkinChangeEvent with a result
 * code on the SKIN event bus.
 */
package com.iflytek.readassistant.dependency.nightmode;

import android.content.Context;

import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.common.skin.manager.ILoadSkinListener;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.readassistant.dependency.skin.NightModeUtils;
import com.iflytek.ys.common.fontchange.base.observable.INotifyUpdate;
import com.iflytek.ys.common.fontchange.base.observable.IObservable;
import com.iflytek.ys.common.fontchange.base.observable.Observable;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.app.ToastUtils;

import java.io.File;

/**
 * 夜间模式管理器.负责将自定义皮肤apk，塞入SDCard相应目录中。
 */

public final class NightModeHelper implements IObservable<NightModeHelper.OnSkinChangeListener> {
    private static final String TAG = "NightModeHelper";

    //切换夜间模式的场景定义

    /** 从详情页进入*/
    public static final String SCENE_DETAIL_PAGE = "detail_page";

    /** 从设置进入*/
    public static final String SCENE_SETTING= "setting";


    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private volatile static NightModeHelper mInstance;
    /**
     * Holds the application context, so the singleton does not keep an activity alive.
     */
    private final Context mContext;

    /**
     * 皮肤换肤回调
     */
    public interface OnSkinChangeListener {
        /**
         * 换肤成功回调接口
         */
        void onSuccess();

        /**
         * 换肤失败回调接口
         */
        void onError();
    }

    /**
     * 是否处于默认皮肤模式
     */
    private volatile boolean mIsDefaultMode = false;

    /**
     * 是否正在切换皮肤
     */
    private volatile boolean mIsSwitching = false;

    /**
     * Listeners that receive onSuccess or onError after each skin load attempt.
     */
    private Observable<OnSkinChangeListener> mObservers;

    /**
     * Only the first caller's context is used; later context arguments are ignored.
     */
    public static NightModeHelper getInstance(Context context) {
        if (mInstance == null) {
            synchronized (NightModeHelper.class) {
                if (mInstance == null) {
                    mInstance = new NightModeHelper(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    private NightModeHelper(Context context) {
        mContext = context;
        // getSkinIdentifier falls back to DEFAULT_SKIN, so with no saved value the helper starts
        // in default mode.
        mIsDefaultMode = SkinConfigHelper.isDefaultSkin();
        mObservers = new Observable<>();
    }

    /**
     * 切换日间夜间模式
     *
     * @param scene
     */
    public void switchSkinMode(String scene) {
        // Set before the asynchronous load starts; only the load listener clears it.
        mIsSwitching = true;
        // The flag is flipped before loading, so isDefaultMode reports the target mode while the
        // switch runs. For example, in night mode the flag goes from false to true, and
        // refreshSkin restores the default skin.
        mIsDefaultMode = !mIsDefaultMode;
        refreshSkin();
    }

    /**
     * Reapplies the skin that matches the current flag without flipping it.
     */
    public void refreshSkin() {
        if (mIsDefaultMode) {
            // 切换成默认皮肤
            SkinManager.getInstance().restoreDefault(NightModeConstant.DEFAULT_SKIN,
                    new MyLoadSkinListener());
        } else {
            // 切换成夜间模式皮肤
            changeToNightMode();
        }
    }

    /**
     * 是否处于默认皮肤模式
     */
    public boolean isDefaultMode() {
        return mIsDefaultMode;
    }

    /**
     * @return 是否正在切换皮肤
     */
    public boolean isSwitching() {
        return mIsSwitching;
    }

    /**
     * 拷贝夜间模式皮肤到手机并做相应的换肤处理
     *
     */
    private void changeToNightMode() {
        // The asset apk is copied first so that the path checked below exists.
        NightModeUtils.copyAssetSkin(mContext);
        final File skinFile = new File(NightModeUtils.getNightModeFilePath(mContext));

        // If the file is missing, SkinManager is never called, so no listener callback or
        // SkinChangeEvent follows.
        if (skinFile == null || !skinFile.exists()) {
            ToastUtils.toast(mContext, "夜间模式初始化失败");
            return;
        }

        SkinManager.getInstance().loadAPKSkin(skinFile.getAbsolutePath(),
                new MyLoadSkinListener());
    }


    /**
     * Non-static inner class, so its callbacks update the outer helper's flags and listener set.
     */
    class MyLoadSkinListener implements ILoadSkinListener{
        @Override
        public void onLoadStart(String skin) {

        }

        @Override
        public void onLoadSuccess(String skin) {
            // Cleared before listeners run, so they read isSwitching() as false.
            mIsSwitching = false;

            // Persists the name SkinManager reports; the next construction compares it with
            // DEFAULT_SKIN to pick the starting mode.
            SkinConfigHelper.saveSkinIdentifier(skin);
            // 在UI线程回调监听者，同时发出eventbus事件
            TaskRunner.getUIHandler().post(new Runnable() {

                @Override
                public void run() {
                    // Dispatches through mObservers, calling onSuccess on each non-null listener.
                    notifyUpdate(new INotifyUpdate<OnSkinChangeListener>() {

                        @Override
                        public boolean notifyEvent(
                                OnSkinChangeListener listener,
                                String eventName, Object... args) {
                            if (listener == null) {
                                return false;
                            }
                            listener.onSuccess();
                            return false;
                        }
                    }, "onSuccess");
                }
            });
            // Posted directly on the callback thread, not through the UI handler, so subscribers
            // may receive it before the listeners above run.
            EventBusManager.getEventBus(EventBusType.SKIN).post(new SkinChangeEvent("000000"));
        }

        @Override
        public void onLoadFail(String skin) {
            // On failure the identifier is not saved, so the stored skin keeps its earlier value.
            mIsSwitching = false;

            // 在UI线程回调监听者，同时发出eventbus事件
            TaskRunner.getUIHandler().post(new Runnable() {

                @Override
                public void run() {
                    notifyUpdate(new INotifyUpdate<OnSkinChangeListener>() {

                        @Override
                        public boolean notifyEvent(
                                OnSkinChangeListener listener,
                                String eventName, Object... args) {
                            if (listener == null) {
                                return false;
                            }
                            listener.onError();
                            return false;
                        }
                    }, "onError");
                }
            });
            // Uses a different return code from the success path, so subscribers can tell the
            // outcomes apart.
            EventBusManager.getEventBus(EventBusType.SKIN).post
                    (new SkinChangeEvent("999999"));
        }

    }

    @Override
    public void addObserver(OnSkinChangeListener o) {
        mObservers.addObserver(o);
    }

    @Override
    public void removeObserver(OnSkinChangeListener o) {
        mObservers.removeObserver(o);
    }

    /**
     * Delegates to mObservers, which applies actualNotifier to each registered listener.
     */
    @Override
    public void notifyUpdate(
            INotifyUpdate<OnSkinChangeListener> actualNotifier,
            String eventName, Object... args) {
        mObservers.notifyUpdate(actualNotifier, eventName, args);
    }
}
