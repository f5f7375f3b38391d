/*
 * Records crashes in two stages. addCrash saves each crash to a cache file, gives it an id, and,
 * in debug mode only, writes a readable copy and logs it. When the database is enabled,
 * construction runs init, which sets up the DAO and bug manager on one shared helper. It then
 * imports the cache files through checkCache and prunes records older than seven days. Each
 * imported crash goes to the registered callbacks and a broadcast, may be dropped by the
 * occurrence limit, and is inserted after per-type pruning. When the database is disabled, queries
 * return null or 0 and deletes and updates do nothing.
 */
package com.iflytek.crashcollect.crashdata;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.crashcollect.base.CrashCallback;
import com.iflytek.crashcollect.bug.BugManager;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.crashdata.dao.CrashDataDbHelper;
import com.iflytek.crashcollect.crashdata.dao.CrashEntityDao;
import com.iflytek.crashcollect.crashdata.dao.CrashEntityDaoImpl;
import com.iflytek.crashcollect.crashdata.file.CrashCacheHelper;
import com.iflytek.crashcollect.crashdata.file.CrashInfoReadableWriter;
import com.iflytek.crashcollect.userstrategy.UserStrategy;
import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.DeviceUtil;
import com.iflytek.crashcollect.util.collection.CollectionUtils;
import com.iflytek.crashcollect.util.time.DateUtil;
import com.iflytek.crashcollect.util.file.FileUtils;
import com.iflytek.crashcollect.util.storage.StorageState;
import com.iflytek.crashcollect.util.text.StringUtils;

import java.io.File;
import java.util.List;

public class CrashDataManagerImpl implements CrashDataManager
{
	private final String tag = "CrashDataManagerImpl";

	private Context context;
	/**
	 * Set only when enableDb is true; every DAO-backed method checks it first, so a disabled
	 * database makes them return early.
	 */
	private CrashEntityDao crashEntityDao;
	/**
	 * Created only when logging is debuggable, so readable crash files are written only in debug
	 * mode.
	 */
	private CrashInfoReadableWriter crashInfoWriter;
	/**
	 * Shares the same database helper as the DAO and, like it, stays null unless enableDb is true.
	 */
	private BugManager bugCountManager;

	// 是否缓存到sqlite数据库
	private boolean enableDb = true;
	// 缓存到sqlite数据库时， 一个包名缓存的堆栈最大条数
	private final int maxCrashCount = 100;
	// 一天对应的毫秒数
	public static final int DAY_IN_MS = 1000 * 60 * 60 * 24;

	/**
	 * init runs inside the constructor, so the database setup, cache import and expiry all happen
	 * on the constructing thread.
	 */
	public CrashDataManagerImpl(Context context, boolean enableDb)
	{
		this.context = context;
		this.enableDb = enableDb;
		init();
	}
	

	/**
	 * initDatabase must come first, because checkCache and clearOutOfDated both return early while
	 * the DAO is null; a null context leaves everything unset.
	 */
	public void init()
	{
		if (null == context)
		{
			return;
		}
		
		// 初始化崩溃堆栈落文件读写对象
		initDatabase();
		if (enableDb)
		{
			// 检查crash堆栈缓存
			checkCache();
			// 清除过期数据
			clearOutOfDated();
		}
	}

	/**
	 * In debug mode the database helper is placed under the work directory, and the readable
	 * writer uses that directory; otherwise the helper uses its own default location.
	 */
	private void initDatabase()
	{
		String workdir = getWorkDir();
		if (Logging.isDebugable())
		{
			Logging.d(tag, "initDatabase | debugable is open , workdir = " + workdir);
			crashInfoWriter = new CrashInfoReadableWriter(workdir);
			if (enableDb)
			{
				Logging.d(tag, "initDatabase | enableDB = true, init database");
				CrashDataDbHelper helper = null;
				// Only a non-null work dir without a trailing separator gets the custom location,
				// e.g. "/sdcard/x" becomes "/sdcard/x/"; one that already ends in the separator
				// falls back to the default helper.
				if (null != workdir && !workdir.endsWith(File.separator))
				{
					workdir = workdir + File.separator;
					helper = new CrashDataDbHelper(context, workdir);
				}
				else
				{
					helper = new CrashDataDbHelper(context);
				}
				crashEntityDao = new CrashEntityDaoImpl(helper);
				bugCountManager = new BugManager(context, helper);
			}
		}
		else
		{ 
			if (enableDb)
			{
				Logging.d(tag, "initDatabase | enableDB = true, init database");
				// Outside debug mode the work directory is not consulted for the database at all.
				CrashDataDbHelper helper = new CrashDataDbHelper(context);
				crashEntityDao = new CrashEntityDaoImpl(helper);
				bugCountManager = new BugManager(context, helper);
			}
		}
	}
	
	/**
	 * 获取缓存路径
	 * 
	 * @return 用户配置的工作目录，或 sdcard/android/data/packagename/cache，或 /data/data/packagename/files
	 */
	private String getWorkDir()
	{
		// Both directories are created up front so either can serve as a fallback below.
		File fileCacheDir = context.getExternalCacheDir();
		File fileFileDir = context.getFilesDir();
		try
		{
			if (fileCacheDir != null && !fileCacheDir.exists())
			{
				fileCacheDir.mkdirs();
				Logging.d(tag, "getWorkDir | cache dir is not existed, make it");
			}
			if (fileFileDir != null && !fileFileDir.exists())
			{
				fileFileDir.mkdirs();
				Logging.d(tag, "getWorkDir | file dir is not existed, make it");
			}
		}
		catch (Exception e)
		{
			if (Logging.isDebugable())
			{
				Logging.e(tag, "getWorkDir | error", e);
			}
		}

		String workDir = null;
		// Preference order: the user-configured dir if it is readable and writable, then the
		// external cache dir, then the internal files dir; without external storage the internal
		// files dir is used directly.
		if (StorageState.isExternalStorageAvailable())
		{
			workDir = UserStrategy.getWorkDir();
			if (StringUtils.isEmpty(workDir))
			{
				// 没有locationpath配置，走默认目录
				if (fileCacheDir != null)
				{
					workDir = fileCacheDir.getAbsolutePath();
				}
				else if (fileFileDir != null)
				{
					workDir = fileFileDir.getAbsolutePath();
				}
			}
			else
			{
				try
				{
					File file = new File(workDir);
					// The mkdirs result is only logged; the read/write check below decides whether
					// the configured path is kept.
					if (!file.exists())
					{
						boolean resutl = file.mkdirs();
						Logging.e(tag, "initDatabase | make dir result = " + resutl);
					}
					// If an exception is thrown here, workDir keeps the configured path, because
					// the catch does not reset it.
					if (!file.canRead() || !file.canWrite())
					{
						// 没有读写权限，走默认目录
						if (fileCacheDir != null)
						{
							workDir = fileCacheDir.getAbsolutePath();
						}
						else if (fileFileDir != null)
						{
							workDir = fileFileDir.getAbsolutePath();
						}
					}
				}
				catch (Exception e)
				{
					if (Logging.isDebugable())
					{
						Logging.e(tag, "initDatabase | make dir error", e);
					}
				}
			}
		}
		else
		{
			// 使用应用私有文件目录
			workDir = fileFileDir.getAbsolutePath();
		}
		return workDir;
	}
	
	/**
	 * 1.缓存crash堆栈到文件 <br>
	 * 2.填充crash.id并写入可读的crash文件 <br>
	 * 3.调试模式下打印崩溃信息
	 * 
	 * @param crashInfo：崩溃堆栈信息
	 */
	@Override
	public void addCrash(CrashInfo crashInfo)
	{
		// A null crash is ignored entirely: nothing is cached or written.
		if(null == crashInfo)
		{
			return;
		}
		// 1.缓存数据到文件
		saveCache(crashInfo);
		Logging.v(tag, "addCrash | saveCache finished");
		
		// 1.1填充crash.id
		crashInfo = fillCrashId(crashInfo);

		// 2.通过文件缓存数据
		if (crashInfoWriter != null)
		{
			// This readable copy carries the id filled in just above.
			crashInfoWriter.addCrashInfo(crashInfo);
			Logging.v(tag, "addCrash | crashInfoReadableWriter.addCrashInfo finished!");
		}

		// Type 1 also logs the Java stack and type 2 the ANR message; other types log only the
		// common fields.
		if (Logging.isDebugable()) 
		{
			Logging.e(tag, "------------------------crash start----------------------------");
			Logging.e(tag, "crashId = " + crashInfo.id);
			
			String type = getCrashTypeName(crashInfo.type);
			Logging.e(tag, "crashType  = " + type);
			
			Logging.e(tag, "crashMsg = " + crashInfo.crashMsg);
			Logging.e(tag, "crashStack = " + crashInfo.crashStack);
			if(crashInfo.type == 1)
			{
				Logging.e(tag, "javaStack = " + crashInfo.javaStack);
			}
			else if(crashInfo.type == 2)
			{
				Logging.e(tag, "anrMsg = " + crashInfo.anrmsg);
			}
			Logging.e(tag, "-----------------------crash finished--------------------------");
		}
	}
	
	/**
	 * A non-blank id is kept as is; otherwise the id becomes user id (or device id) + "_" + crash
	 * time in epoch ms, e.g. uid "u1" with tick 1500 gives "u1_1500".
	 */
	private CrashInfo fillCrashId(CrashInfo crash)
	{
		Logging.d(tag, "fillCrashId");
		if(null == crash)
		{
			return null;
		}
		if(StringUtils.isNotBlank(crash.id))
		{
			// 崩溃时候已经处理id，无需再处理
			return crash;
		}
		
		// 崩溃发生距离1970-1-1的毫秒数
		long timeTick = DateUtil.parseTime(crash.crashTime, "yyyy-MM-dd HH:mm:ss.SSS");
		// 用户唯一id
		String uid = UserStrategy.getUid();
		// An empty user id falls back to the device id.
		if(!StringUtils.isNotEmpty(uid))
		{
			// 没有用户id时使用设备id
			uid = DeviceUtil.getDeviceId(context);
		}
		// 生成crash.id
		crash.id = uid + "_" + timeTick;
		return crash;
	}

	/**
	 * Returns null, not an empty list, when the database is disabled.
	 */
	@Override
	public List<CrashEntity> getAllCrashs()
	{
		if (null == crashEntityDao)
		{
			Logging.d(tag, "getAllCrashs | crashEntityDao is null");
			return null;
		}
		return crashEntityDao.findAll();
	}

	@Override
	public List<CrashEntity> getUnUploadCrashs(int size)
	{
		if (null == crashEntityDao)
		{
			Logging.d(tag, "getCrash | crashEntityDao is null");
			return null;
		}
		// A non-positive size means 10, e.g. size 0 fetches up to 10 unsent records.
		size = size <= 0 ? 10 : size;
		return crashEntityDao.findUnsent(size);
	}

	@Override
	public int getUnUploadCount()
	{
		if (null == crashEntityDao)
		{
			Logging.d(tag, "getCrashCnt | crashEntityDao is null");
			return 0;
		}
		return crashEntityDao.countUnsent();
	}

	@Override
	public void delete(CrashEntity crashEntity)
	{
		if (null == crashEntityDao)
		{
			Logging.d(tag, "delete | crashEntityDao is null");
			return;
		}
		if (crashEntity == null)
		{
			Logging.d(tag, "delete | crashEntity is null");
			return;
		}
		Logging.d(tag, "delete | crashEntity id = " + crashEntity.id);
		// Deletion is by the entity's primary key.
		crashEntityDao.delete(crashEntity.id);
	}

	@Override
	public void delete(List<CrashEntity> crashEntities)
	{
		if (null == crashEntityDao)
		{
			Logging.d(tag, "delete | crashEntityDao is null");
			return;
		}
		if (CollectionUtils.isEmpty(crashEntities))
		{
			Logging.d(tag, "delete | list is null");
			return;
		}
		// The entity ids are gathered into one Integer array so the whole list is removed through
		// a single DAO call.
		Integer[] ids = new Integer[crashEntities.size()];
		for (int i = 0; i < crashEntities.size(); ++i)
		{
			ids[i] = crashEntities.get(i).id;
			Logging.d(tag, "delete | ids[" + i + "]=" + ids[i]);
		}
		crashEntityDao.delete(ids);
	}

	@Override
	public void deleteByIds(int[] ids)
	{
		if (null == crashEntityDao)
		{
			Logging.d(tag, "deleteByIds | crashEntityDao is null");
			return;
		}
		if (CollectionUtils.isEmpty(ids))
		{
			Logging.d(tag, "delete | list is null");
			return;
		}
		// The primitive ids are boxed because the DAO delete takes an Integer array, as in the
		// list overload.
		Integer[] idObjs = new Integer[ids.length];
		for (int i = 0; i < ids.length; ++i)
		{
			idObjs[i] = ids[i];
			Logging.d(tag, "delete | ids[" + i + "]=" + ids[i]);
		}
		crashEntityDao.delete(idObjs);
	}

	/**
	 * 清除过期的崩溃堆栈
	 */
	private void clearOutOfDated()
	{
		Logging.d(tag, "clearOutOfDated");
		if (null == crashEntityDao)
		{
			Logging.d(tag, "clearOutOfDated | crashEntityDao is null");
			return;
		}
		// DAY_IN_MS is 86,400,000, and 7 times that is 604,800,000, still within int range before
		// it is subtracted from the long current time.
		final long seven_day = System.currentTimeMillis() - 7 * DAY_IN_MS;
		
		if(crashEntityDao != null)
		{
			crashEntityDao.clearOutOfDated(seven_day);
		}
		
		// Bug occurrence counts expire with the same seven-day cutoff as the crash records.
		if(null != bugCountManager)
		{
			bugCountManager.clearOutOfDated(seven_day);
		}
	}
	
	/**
	 * 缓存crash堆栈
	 * @param crashInfo 崩溃信息
	 */
	private String saveCache(CrashInfo crashInfo)
	{
		// Returns the helper's result, which addCrash ignores.
		return CrashCacheHelper.saveCache(context, crashInfo);
	}

	/**
	 * 处理缓存的crash堆栈文件，写入数据库
	 */
	@Override
	public synchronized void checkCache()
	{
		// Because the method is synchronized, concurrent callers do not process the same cache
		// files at once; without a DAO the files are left on disk for a later call.
		if (null == crashEntityDao)
		{
			return;
		}

		File[] files = CrashCacheHelper.searchCaches(context);

		if (files == null || files.length == 0)
		{
			return;
		}
		// For each file: read the JSON, fill the id, notify, then store or discard; the finally
		// block deletes the file even when parsing fails, so a bad file is dropped rather than
		// retried.
		for (File file : files)
		{
			try
			{
				if (Logging.isDebugable())
				{
					Logging.d(tag, "checkCache | read cache crash from " + file);
				}
				String json = FileUtils.readFile(file.getAbsolutePath());
				CrashInfo crash = CrashInfo.fromJson(json);
				// 填充id
				crash = fillCrashId(crash);
				/**
				 * 获取到crashinfo之后可以通知给外部开发者
				 */
				notifyCrash(crash);
				// 消重数据
				if(null != bugCountManager && UserStrategy.isEnableOptimizeUpload())
				{
					// onCrash returns this bug's occurrence count; e.g. with a limit of 3 the
					// fourth occurrence returns 4 and is not stored, though callbacks were already
					// notified.
					final long count = bugCountManager.onCrash(crash);
					if (count <= UserStrategy.getMaxOptimizeUploadBugCount())
					{
						saveOrUpdate(crash);
					}
					else
					{
						if (Logging.isDebugable())
						{
							Logging.e(tag, "handleCache | count > MaxOptimizeUploadBugCount("
									+ UserStrategy.getMaxOptimizeUploadBugCount() + "), discard it");
						}
					}
				}
				else
				{
					// When optimization is off or there is no bug manager, every crash is stored.
					saveOrUpdate(crash);
				}
			}
			catch (Exception e)
			{
				if (Logging.isDebugable())
				{
					Logging.e(tag, "handleCache error", e);
				}
			}
			finally
			{
				// 最后要删除文件
				CrashCacheHelper.deleteCache(file.getAbsolutePath());
			}
		}
		// 处理挂起的bug信息
		bugCountManager.processSuspendingBugs();
	}
	
	/**
	 * 保存奔溃堆栈
	 * @param crash 崩溃信息
	 */
	private void saveOrUpdate(CrashInfo crash)
	{
		// Always inserts a new row with count 1; existing rows are not looked up or updated here.
		if (null == crashEntityDao)
		{
			Logging.d(tag, "saveOrUpdate | crashEntityDao is null");
			return;
		}
		if (crash == null)
		{
			return;
		}
		// The hash of the stack text is stored so records with identical stacks share the same
		// value.
		final int hashcode = crash.crashStack.hashCode();
		Logging.d(tag, "saveOrUpdate | crashEntityDao.getByHashcode-->null");
		CrashEntity crashEntity = new CrashEntity();
	
		crashEntity.crashinfo = crash.toJson();
		crashEntity.count = 1;
		crashEntity.hashcode = hashcode;
		crashEntity.state = CrashEntity.STATE_CREATE;
		crashEntity.type = crash.type;
		try
		{
			// If parseTime throws, the record's creation time falls back to the current time.
			crashEntity.createtime = DateUtil.parseTime(crash.crashTime,
					"yyyy-MM-dd HH:mm:ss.SSS");
		}
		catch (Exception e)
		{
			if (Logging.isDebugable())
			{
				Logging.e(tag, "saveOrUpdate error", e);
			}
			crashEntity.createtime = System.currentTimeMillis();
		}
		// 保存之前先清除冗余数据
		clearRedundantData();
		// Pruning runs right before each insert, so a type at the cap is trimmed before the table
		// grows by one.
		crashEntityDao.insert(crashEntity);
		Logging.d(tag, "saveOrUpdate | insert crashinfo");
	}

	/**
	 * 清除冗余数据
	 * <p>
	 * 检测是否超过缓存上限，超过就剔除<br>
	 * 第一步：去除已经上传或放弃的数据 <br>
	 * 第二步：删除一天之前的数据<br>
	 * 第三步：总数仍超过上限时按类型删除数据<br>
	 * 
	 */
	private void clearRedundantData()
	{
		// Types 0, 1, 2 and 4 are checked in turn; type 3 records are never pruned by this method.
		clearRedundantDataByType(0);
		clearRedundantDataByType(1);
		clearRedundantDataByType(2);
		clearRedundantDataByType(4);
	}

	/**
	 * For a type with 100 or more rows: delete its discarded and uploaded rows; if still at 100 or
	 * more, delete its rows older than one day; then, if the whole table holds 100 or more, delete
	 * every row of that type.
	 */
	private void clearRedundantDataByType(int type)
	{
		Logging.d(tag, "countByType = " + crashEntityDao.countByType(type) + "(type = " + type + ")");
		
		if (crashEntityDao.countByType(type) >= maxCrashCount)
		{
			// 去除discard和uploaded的数据
			crashEntityDao.deleteByStateAndType(CrashEntity.STATE_DISCARD, type);
			crashEntityDao.deleteByStateAndType(CrashEntity.STATE_UPLOADED, type);
			if (Logging.isDebugable())
			{
				Logging.d(tag, "clearRedundantDataByType | delete uploaded or discard data(type = " + type + ")");
			}
			if (crashEntityDao.countByType(type) >= maxCrashCount)
			{
				// 删除一天之前的数据
				final long oneDayCrash = System.currentTimeMillis()
						- CrashDataManagerImpl.DAY_IN_MS;
				
				if(crashEntityDao != null)
				{
					crashEntityDao.clearOutOfDatedOfType(oneDayCrash, type);
				}
				
				if (Logging.isDebugable())
				{
					Logging.d(tag, "clearRedundantDataByType | clear data before one day(type = " + type + ")");
				}
			}
			// This uses countAll, so rows of other types can trigger deleting this whole type,
			// e.g. 40 type-0 rows plus 70 others.
			if (crashEntityDao.countAll() >= maxCrashCount)
			{
				// 按类型删除数据
				crashEntityDao.deleteByType(type);
				if (Logging.isDebugable())
				{
					Logging.d(tag, "clearRedundantDataByType | clear database(type = " + type + ")");
				}
			}
		}
	}

	/**
	 * 通知外部注册的CrashCallBack下的onCrash
	 * @param crashInfo 崩溃信息
	 */
	private void notifyCrash(CrashInfo crashInfo)
	{
		// A null crash triggers neither callbacks nor the broadcast.
		if (null == crashInfo)
		{
			return;
		}
		if (Logging.isDebugable())
		{
			Logging.e(tag, "notifyCrash | crashmsg: " + crashInfo.exname + " " + crashInfo.crashMsg +", type: " +crashInfo.type);
		}
		// 通知外部注册的回调
		List<CrashCallback> callbacks = UserStrategy.getUserStrategyInfo().crashCallbacks;
		// Each callback has its own try, so one that throws does not stop the others or the
		// broadcast.
		for (CrashCallback crashCallback : callbacks)
		{
			try
			{
				crashCallback.onCrash(crashInfo);
			}
			catch (Exception e)
			{
				if (Logging.isDebugable())
				{
					Logging.e(tag, "notifyCrash error", e);
				}
			}
		}
		sendCrashBroadcast(crashInfo);
	}
	
	/**
	 * 获取崩溃广播的action
	 *
	 * @return 包名 + ".action_crash"
	 */
	private String getCrashAction()
	{
		// For example, package "com.example.app" gives "com.example.app.action_crash".
		return context != null ? context.getPackageName() + ".action_crash" : ".action_crash";
	}
	
	/**
	 * 发送崩溃广播
	 * @param crashInfo 崩溃信息
	 */
	private void sendCrashBroadcast(CrashInfo crashInfo)
	{
		// Throwable is caught so a broadcast failure never escapes into crash import; nothing is
		// sent unless crash notification is enabled.
		try
		{
			if (UserStrategy.isEnableCrashNotification())
			{
				Intent actionCrashIntent = new Intent(getCrashAction());
				// Restricting the intent to this package keeps the broadcast within the app.
				actionCrashIntent.setPackage(context.getPackageName());
				Bundle bundle = new Bundle();
				// Receivers read the crash back as a Serializable under the key "crashinfo".
				bundle.putSerializable("crashinfo", crashInfo);
				actionCrashIntent.putExtras(bundle);

				context.sendBroadcast(actionCrashIntent);
			}
		}
		catch (Throwable e)
		{
			if (Logging.isDebugable())
			{
				Logging.e(tag, "sendCrash error", e);
			}
		}
	}
	
	@Override
	public void update(CrashEntity crashEntity)
	{
		if (null == crashEntityDao)
		{
			Logging.d(tag, "saveOrUpdate | crashEntityDao is null");
			return;
		}
		if (crashEntity == null)
		{
			return;
		}
		// Writes the entity back by way of the DAO, e.g. after a state change.
		crashEntityDao.update(crashEntity);
	}
	
	/**
	 * 获取Crash类型的描述
	 * 
	 * @param type
	 *            0: JAVA_CRASH<br>
	 * 
	 *            1: NATIVE_CRASH <br>
	 * 
	 *            2: ANR <br>
	 * 
	 *            3: ERROR <br>
	 * 
	 *            4: CATCH_EXCEPTION <br>
	 */
	private String getCrashTypeName(int type)
	{
		// Type 0 and any unknown code give "JAVA_CRASH", e.g. 7 gives "JAVA_CRASH".
		String result = "JAVA_CRASH";
		if(type == 1)
		{
			result = "NAVITE_CRASH";
		}
		else if(type == 2)
		{
			result = "ANR_CRASH";
		}
		else if(type == 3)
		{
			result = "ERROR";
		}
		else if (type == 4)
		{
			result = "CATCH_EXCEPTION";
		}
		return result;
	}
}
