/*
 * Keeps the column list in memory and also stores it as JSON in IflySetting, shared through one
 * lazily created instance. setColumnsCache filters the list and keeps it in memory. It then writes
 * the JSON on the background handler and posts EventColumnResult on the COLUMN event bus.
 * getColumnInfosCache fills the memory copy on first use. It reads the stored JSON, or, if nothing
 * is stored, builds five built-in columns and passes them through setColumnsCache.
 */
package com.iflytek.readassistant.biz.column.model;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.column.ui.ColumnConstant;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventModuleType;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 缓存栏目列表
 *
 */
public class ColumnsCacheHelper {
	private static final String TAG = "ColumnsCacheHelper";
	
	//栏目列表 缓存header
	private static final String KEY_COLUMNS_CACHE = "KEY_COLUMNS_CACHE";
	
	private static ColumnsCacheHelper mInstance;
	
	/**
	 * cache data
	 */
	private List<ColumnInfo> mColumnInfoList;

	/**
	 * The second null check inside the lock stops a thread that waited for the lock from creating
	 * another instance.
	 */
	public static final ColumnsCacheHelper getInstance(){
		if(mInstance == null){
			synchronized (ColumnsCacheHelper.class) {
				if(mInstance == null){
					mInstance = new ColumnsCacheHelper();
				}
			}
		}
		return mInstance;
	}
	
	/**
	 * 缓存栏目列表
	 */
	public void setColumnsCache(List<ColumnInfo> list){
		//过滤栏目信息，去除类型为空或不是默认类型的栏目
		List<ColumnInfo> cols = filterColumnInfos(list);
		// If nothing survives filtering, the earlier in-memory list and stored value stay as they
		// are and no update event is sent.
		if(ArrayUtils.isEmpty(cols)){
			//栏目列表为空，不发栏目列表结果通知
			return;
		}
		mColumnInfoList = cols;
		try {
			// The JSON is built on the calling thread, so the background write stores a fixed
			// string. A serialization failure is only logged, and the event below is still posted.
			final String cacheStr = JsonUtils.toJsonString(mColumnInfoList);
			TaskRunner.getBackHandler().post(new Runnable() {
				
				@Override
				public void run() {
					// 栏目信息缓存到可靠存储中
					IflySetting.getInstance().setSetting(KEY_COLUMNS_CACHE, cacheStr);
				}
			});
		} catch (Exception e) {
			Logging.d(TAG, "setColumnsCache()", e);
		}

		// 发栏目列表更新的通知
		EventBusManager.getEventBus(EventModuleType.COLUMN).post(new EventColumnResult());
	}
	
	/**
	 * This can still return null when the stored JSON is malformed, because loadColumnInfoList
	 * then leaves the field null. The next call tries loading again.
	 */
	public List<ColumnInfo> getColumnInfosCache(){
		if(mColumnInfoList == null){
			loadColumnInfoList();
		}
		return mColumnInfoList;
	}
	
	/**
	 * 读取本地缓存栏目列表
	 */
	private void loadColumnInfoList(){
		String data = IflySetting.getInstance().getString(KEY_COLUMNS_CACHE);
		Logging.d(TAG, "loadColumnInfoList() | data = " + data);
		if(TextUtils.isEmpty(data)){
			// 默认仍然显示原来的五个栏目
			List<ColumnInfo> cols  = createDefaultColumnInfos();
			// Going through setColumnsCache means a first read with empty storage also persists
			// the defaults and posts the update event.
			setColumnsCache(cols);
			return;
		}
		try {
			JSONArray jsonArray = new JSONArray(data);
			List<ColumnInfo> list = new ArrayList<ColumnInfo>();
			int size = jsonArray.length();
			// Entries read back are not filtered again. An array element that is not a JSON object
			// becomes a null placeholder, and an object whose parseJson throws is skipped. For
			// example, [obj, 5, badObj] gives [column, null].
			for (int i = 0; i < size; i++) {
				JSONObject jsonObj = jsonArray.optJSONObject(i);
				if(null != jsonObj){
					try {
						ColumnInfo column = new ColumnInfo();
						column.parseJson(jsonObj);
						list.add(column);
					} catch (Exception e) {
						Logging.d(TAG, "loadColumnInfoList()", e);
					}
				}else{
					list.add(null);
				}
			}
			mColumnInfoList = list;
		} catch (JSONException e) {
			Logging.d(TAG, "loadColumnInfoList()", e);
		}
	}

	/**
	 * filter out column info that is null, has an empty type or is not of a default type
	 */
	private List<ColumnInfo> filterColumnInfos(List<ColumnInfo> columns) {
		// Returns null for a null or empty input, which setColumnsCache treats the same as an
		// empty result.
		List<ColumnInfo> res = null;
		if(ArrayUtils.isEmpty(columns)){
			return res;
		}

		res = new ArrayList<ColumnInfo>();
		for(ColumnInfo column : columns){
			if (column == null){
				continue;
			}

			if (StringUtils.isEmpty(column.getType())){
				continue;
			}

			// Only columns whose type ColumnConstant.isDefaultType accepts are kept, in their
			// original order.
			if (ColumnConstant.isDefaultType(column.getType())){
				res.add(column);
			}
		}
		return res;
	}

	/**
	 * Title, description and type for each id come from ColumnConstant. If any of these columns
	 * has an empty or non-default type, setColumnsCache drops it.
	 */
	private List<ColumnInfo> createDefaultColumnInfos(){
		List<String> colummIds = new ArrayList<String>();
		colummIds.add("200001");
		colummIds.add("200002");
		colummIds.add("200004");
		colummIds.add("200003");
		colummIds.add("200006");

        List<ColumnInfo> columnInfos = new ArrayList<ColumnInfo>();
        for (int i = 0; i < colummIds.size(); i++) {
            ColumnInfo column = new ColumnInfo();
            column.setColumnId(colummIds.get(i));
            column.setTitle(ColumnConstant.getTitle(colummIds.get(i)));
            column.setDesc(ColumnConstant.getDesc(colummIds.get(i)));
            column.setType(ColumnConstant.getType(colummIds.get(i)));
            columnInfos.add(column);
        }
		return columnInfos;
	}
	
}
