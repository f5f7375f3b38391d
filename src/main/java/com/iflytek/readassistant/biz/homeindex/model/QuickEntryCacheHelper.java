/*
 * Keeps the quick-entry BannerInfo list in memory and mirrors it as a JSON string in IflySetting.
 * setEntryCache updates memory at once and posts the settings write to the background handler.
 * getEntryCache reads the setting only while memory is null and nothing has been set through
 * setEntryCache on this instance. The single instance is created lazily under a class lock.
 */
package com.iflytek.readassistant.biz.homeindex.model;

import android.text.TextUtils;

import com.iflytek.readassistant.route.banner.entities.BannerInfo;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快捷入口缓存帮助类
 * 
 *
 */
public class QuickEntryCacheHelper {
	
	private static final String TAG = "QuickEntryCacheHelper";
	
	private static QuickEntryCacheHelper mInstance;

	/**快捷入口数据缓存key*/
	private static final String KEY_QUICK_ENTRY_CACHE = "KEY_QUICK_ENTRY_CACHE";
	
	private List<BannerInfo> mBannerInfoList;

	/**
	 * Once true, getEntryCache stops reading settings even if setEntryCache was given null, so a
	 * cleared cache stays null.
	 */
	private boolean mEntryCacheSet;
	
	public static final QuickEntryCacheHelper getInstance() {
		if (mInstance == null) {
			synchronized (QuickEntryCacheHelper.class) {
				if (mInstance == null) {
					mInstance = new QuickEntryCacheHelper();
				}
			}
		}
		return mInstance;
	}

	/**
	 * 缓存入口数据
	 * 
	 */
	public void setEntryCache(List<BannerInfo> bannerInfos) {
		// 写缓存时同步更新内存中内容
		mBannerInfoList = bannerInfos;
		mEntryCacheSet = true;
		try {
			// Serialization runs on the caller's thread. If it throws, the failure is logged and
			// nothing is written, but memory and the flag are already updated.
			final String jsonString = JsonUtils.toJsonString(bannerInfos);
			// 在后台线程写入设置
			TaskRunner.getBackHandler().post(new Runnable() {

				@Override
				public void run() {
					// Until this write runs, getEntryCache is served from memory, which already
					// holds the new list.
					IflySetting.getInstance().setSetting(KEY_QUICK_ENTRY_CACHE, jsonString);
				}
			});

		} catch (Exception e) {
			Logging.d(TAG, "setEntryCache()", e);
		}
	}
	
	/**
	 * 获取快捷入口数据缓存
	 * 
	 */
	public List<BannerInfo> getEntryCache() {
		
		// A null memory value triggers a reload from settings on every call until something is
		// found or a value is set, so an empty setting costs a read each time.
		if(mBannerInfoList == null && !mEntryCacheSet) {
			loadBannerInfoList();
		}
		return mBannerInfoList;
	}
	/**
	 * 加载快捷入口缓存项数据
	 */
	private void loadBannerInfoList() {
		String dataString = IflySetting.getInstance().getString(KEY_QUICK_ENTRY_CACHE);
		Logging.d(TAG, "loadBannerInfoList() | data = " + dataString);
		// A missing or empty setting leaves the list null.
		if (TextUtils.isEmpty(dataString)) {
			return;
		}
		try {
			JSONArray jarray = new JSONArray(dataString);
			List<BannerInfo> bannerInfoList = new ArrayList<BannerInfo>();
			
			int length = jarray.length();
			JSONObject jobj = null;			
			for(int i=0; i<length; i++){
				// Non-object elements become null entries, while an object whose parseJson throws
				// is dropped. For example, [validObject, 5, badObject] gives [item, null].
				jobj = jarray.optJSONObject(i);
				if (null != jobj) {
					try {
						BannerInfo item = new BannerInfo();
						item.parseJson(jobj);
						bannerInfoList.add(item); // must parse a good item, and
													// then can be added
					} catch (Exception e) {
						Logging.d(TAG, "loadBannerInfoList()", e);
					}
				} else {
					bannerInfoList.add(null);
				}
			}
			
			// Assigned only after the whole array is parsed; malformed JSON leaves the list as it
			// was.
			mBannerInfoList = bannerInfoList;
		} catch (JSONException e) {
			Logging.d(TAG, "loadBannerInfoList()", e);
		}		
		
	}

}
