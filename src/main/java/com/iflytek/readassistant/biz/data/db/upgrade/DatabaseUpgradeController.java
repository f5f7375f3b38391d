package com.iflytek.readassistant.biz.data.db.upgrade;

import android.content.Context;
import android.util.SparseArray;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.db.upgrade2.ColumnUpgradeHelperV9;
import com.iflytek.readassistant.biz.data.db.upgrade2.DocumentRelationUpgradeHelperV8;
import com.iflytek.readassistant.biz.data.db.upgrade2.DocumentRelationUpgradeHelperV9;
import com.iflytek.readassistant.biz.data.db.upgrade2.DocumentUpgradeHelperV11;
import com.iflytek.readassistant.biz.data.db.upgrade2.DocumentUpgradeHelperV4;
import com.iflytek.readassistant.biz.data.db.upgrade2.DocumentUpgradeHelperV5;
import com.iflytek.readassistant.biz.data.db.upgrade2.DocumentUpgradeHelperV7;
import com.iflytek.readassistant.biz.data.db.upgrade2.DocumentUpgradeHelperV9;
import com.iflytek.readassistant.biz.data.db.upgrade2.HistoryUpgradeHelperV4;
import com.iflytek.readassistant.biz.data.db.upgrade2.HistoryUpgradeHelperV9;
import com.iflytek.readassistant.biz.data.db.upgrade2.NovelUpgradeHelperV7;
import com.iflytek.readassistant.biz.data.db.upgrade2.PlayListV4UpgradeHelper;
import com.iflytek.readassistant.biz.data.db.upgrade2.PlayListV9UpgradeHelper;
import com.iflytek.readassistant.biz.data.db.upgrade2.SubscribeArticleUpgradeHelperV4;
import com.iflytek.readassistant.biz.data.db.upgrade2.SubscribeArticleUpgradeHelperV9;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import org.greenrobot.greendao.database.Database;

/**
 * 数据库升级后的数据迁移工作
 *
 */
public class DatabaseUpgradeController {
    private static final String TAG = "DatabaseUpgradeController";

    private static DatabaseUpgradeController instance;

    // 升级到版本4的迁移逻辑
    private ArrayList<UpgradeStep> upgradesV4 = new ArrayList<>();
    // 升级到版本5的迁移逻辑
    private ArrayList<UpgradeStep> upgradesV5;
    // 升级到版本6的迁移逻辑
    private ArrayList<UpgradeStep> upgradesV6;
    // 升级到版本7的迁移逻辑
    private ArrayList<UpgradeStep> upgradesV7;

    // 升级到版本8的迁移逻辑
    private ArrayList<UpgradeStep> upgradesV8;
    // 升级到版本9的迁移逻辑
    private ArrayList<UpgradeStep> upgradesV9;

    // 升级到版本11的迁移逻辑
    private ArrayList<UpgradeStep> upgradesV11;

    /**
     * Maps a target version to its steps. A version with no entry, such as 10, is skipped by the
     * upgrade thread. Version 6 has an empty list, so it is logged as an update but runs nothing.
     */
    SparseArray<ArrayList<UpgradeStep>> upgradesByVersion;

    /**
     * 数据库
     */
    Database db;

    /**
     * 数据库旧版本
     */
    int oldVersion;

    /**
     * 数据库新版本
     */
    int newVersion;

    private final Context context;

    private boolean needUpgrade;

    boolean upgrading;

    final Object lock;

    /**
     * 数据库迁移状态回调监听器
     */
    ArrayList<UpgradeListener> listeners;

    /**
     * Steps run in the order they are added to each list, so keep the order when adding or moving
     * a step.
     */
    private DatabaseUpgradeController() {
        // 升级到版本4
        upgradesV4.add(new DocumentUpgradeHelperV4());
        upgradesV4.add(new PlayListV4UpgradeHelper());
        upgradesV4.add(new HistoryUpgradeHelperV4());
        upgradesV4.add(new SubscribeArticleUpgradeHelperV4());
        // 升级到版本5
        upgradesV5 = new ArrayList<>();
        upgradesV5.add(new DocumentUpgradeHelperV5());
        // 升级到版本6，无迁移逻辑
        upgradesV6 = new ArrayList<>();
        // 升级到版本7
        upgradesV7 = new ArrayList<>();
        upgradesV7.add(new DocumentUpgradeHelperV7());
        upgradesV7.add(new NovelUpgradeHelperV7());
        // 升级到版本8
        upgradesV8 = new ArrayList<>();
        upgradesV8.add(new DocumentRelationUpgradeHelperV8());

        // 升级到版本9
        upgradesV9 = new ArrayList<>();
        // play_list表 需要给唯一标识加上前缀（tts或者音频）
        upgradesV9.add(new PlayListV9UpgradeHelper());
        upgradesV9.add(new DocumentUpgradeHelperV9());
        upgradesV9.add(new DocumentRelationUpgradeHelperV9());
        upgradesV9.add(new HistoryUpgradeHelperV9());
        upgradesV9.add(new ColumnUpgradeHelperV9());
        upgradesV9.add(new SubscribeArticleUpgradeHelperV9());

        // 升级到版本11
        upgradesV11 = new ArrayList<>();
        upgradesV11.add(new DocumentUpgradeHelperV11());

        upgradesByVersion = new SparseArray<>();
        // 升级到版本4
        upgradesByVersion.put(4, upgradesV4);
        // 升级到版本5
        upgradesByVersion.put(5, upgradesV5);
        // 升级到版本6
        upgradesByVersion.put(6, upgradesV6);
        // 升级到版本7
        upgradesByVersion.put(7, upgradesV7);
        // 升级到版本8
        upgradesByVersion.put(8, upgradesV8);
        // 升级到版本9
        upgradesByVersion.put(9, upgradesV9);
        // 升级到版本11
        upgradesByVersion.put(11, upgradesV11);
        // 未升级
        this.needUpgrade = false;
        // 正在升级中
        this.upgrading = true;
        // upgrading starts out true, so listeners can register before onUpgrade is ever called.
        // It turns false only when the upgrade thread finishes. The lock guards both upgrading and
        // needUpgrade.
        lock = new Object();
        // 监听器
        listeners = new ArrayList<>();
        context = ReadAssistantApp.getAppContext();
    }

    /**
     * DatabaseUpgradeController对象的单例模式
     * @return
     * DatabaseUpgradeController 一个对象
     */
    public static final DatabaseUpgradeController getInstance() {
        // The instance is created lazily on the first call. The second null check inside the class
        // lock keeps two racing threads from each building an instance.
        if (instance == null) {
            synchronized (DatabaseUpgradeController.class) {
                if (instance == null) {
                    instance = new DatabaseUpgradeController();
                }
            }
        }
        return instance;
    }

    /**
     * 添加监听器，仅在升级过程中可添加
     * @param listener 需要添加的listener对象
     */
    public void addListener(UpgradeListener listener) {
        // Listeners are refused once the upgrade thread has finished, because onFinished would
        // never reach them. A null listener is ignored without a log.
        synchronized (lock) {
            if (!upgrading) {
                SdkLog.debug(TAG, "addListener()| not upgrading, can not add listener");
                return;
            }
            if (null != listener) {
                listeners.add(listener);
            }
        }
    }

    /**
     * 移除监听器
     * @param listener 需要移除的listener
     */
    public void removeListener(UpgradeListener listener) {
        synchronized (lock) {
            if (null != listener) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * 记录数据库升级信息，并标记需要数据迁移
     * @param db 数据库
     * @param oldVersion 数据库旧版本
     * @param newVersion 数据库最新版本
     */
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        SdkLog.debug(TAG, "onUpgrade()| db oldVersion= " + oldVersion + " newVersion= " + newVersion + " db= " + db);
        // Stores the db and both versions for the upgrade thread to read. Nothing migrates until
        // doUpgrade is called after this.
        this.db = db;
        this.oldVersion = oldVersion;
        this.newVersion = newVersion;
        synchronized (lock) {
            this.needUpgrade = true;
        }
    }

    /**
     * 开启数据库数据迁移子线程
     */
    public void doUpgrade() {
        SdkLog.debug(TAG, "doUpgrade()| mNeedUpgrade= " + needUpgrade);
        synchronized (lock) {
            // If onUpgrade was never called, no thread starts and listeners never receive
            // onFinished from this controller.
            if (!needUpgrade) {
                return;
            }
        }
        // Migration runs on its own thread so the caller is not blocked. That thread reads the db
        // and versions that onUpgrade stored.
        new UpgradeThread(this, "db_upgrade").start();
    }

    public boolean isUpgradePending(){
        synchronized (lock){
            // True only between onUpgrade and the end of the upgrade thread. Before onUpgrade,
            // upgrading is already true but needUpgrade is still false.
            return needUpgrade && upgrading;
        }
    }
}
