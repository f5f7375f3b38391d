/*
 * Keeps one shared list of columns in memory and mirrors it as a JSON string in FlySettings.
 * setColumns filters the list, swaps it into memory, queues a background write and posts
 * ColumnsUpdatedEvent on the COLUMN bus. getColumns loads lazily: on first use it parses the
 * stored JSON, or it seeds the built-in default columns through setColumns when nothing is stored.
 */
package com.iflytek.readassistant.biz.column.request;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.column.ui.ColumnConfig;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColumnsCacheHelper {

    private static final String KEY_COLUMNS_CACHE = "KEY_COLUMNS_CACHE";
    private static final String TAG = "ColumnsCacheHelper";

    private static ColumnsCacheHelper sInstance;


    /**
     * Null until a set or load succeeds. While it stays null, each getColumns call reads the
     * stored copy again.
     */
    private List<ColumnInfo> mColumnsCache;

    public static final ColumnsCacheHelper getInstance() {

        if (sInstance == null) {
            synchronized (ColumnsCacheHelper.class) {
                if (sInstance == null) {
                    sInstance = new ColumnsCacheHelper();
                }
            }
        }

        return sInstance;
    }

    public void setColumns(List<ColumnInfo> columns) {
        List<ColumnInfo> filteredRet = filterColumns(columns);
        // An empty or all-invalid list changes nothing and posts no event, so it never replaces
        // the current columns.
        if (CollectionUtils.isEmpty(filteredRet)) {
            return;
        }
        mColumnsCache = filteredRet;

        try {
            // Serialised on the caller's thread so the task writes a fixed string. A failure here
            // is only logged; the memory copy is already replaced and the event is still posted.
            String jsonString = JsonUtils.toJsonString(mColumnsCache);
            TaskRunner.getBackgroundHandler().post(new SaveColumnsTask(jsonString));

        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "setColumnsCache()", e);
        }

        // 通知栏目列表已更新
        EventBusManager.getEventBus(EventBusType.COLUMN).post(new ColumnsUpdatedEvent());
    }



    public List<ColumnInfo> getColumns() {
        if (mColumnsCache == null) {
            loadFromCache();
        }
        return mColumnsCache;
    }

    private void loadFromCache() {
        String columnStr = FlySettings.getSettings().getString(KEY_COLUMNS_CACHE);
        SdkLog.debug(TAG, "loadColumnInfoList() | data = " + columnStr);

        // No stored string, so the defaults are seeded through setColumns, which also stores them.
        // If none pass the type filter, the field stays null.
        if (TextUtils.isEmpty(columnStr)) {
            // 初始化默认栏目
            setColumns(defaultColumns());
            return;
        }
        // json解包
        try {
            JSONArray jsonArray = new JSONArray(columnStr);
            List<ColumnInfo> columnInfoList = new ArrayList<>();
            int columnCount = jsonArray.length();
            for (int i = 0; i < columnCount; i++) {

                // A non-object entry leaves a null in the list at its position. An object that
                // fails fromJsonObject is logged and skipped.
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    try {
                        ColumnInfo columnInfo = new ColumnInfo();
                        columnInfo.fromJsonObject(jsonObject);
                        columnInfoList.add(columnInfo);
                    } catch (Exception e) {
                        SdkLog.debugWithThrowable(TAG, "loadColumnInfoList()", e);
                    }
                } else {
                    columnInfoList.add(null);
                }
            }
            // The loaded list is not run through filterColumns. If the array itself fails to
            // parse, this line is not reached and the field stays null.
            mColumnsCache = columnInfoList;

        } catch (JSONException e) {
            SdkLog.debugWithThrowable(TAG, "loadColumnInfoList()", e);
        }
    }



    /**
     * Returns null for null or empty input. Otherwise it returns a new list of the non-null
     * columns whose type is non-empty and passes ColumnConfig.isValidType, so [null, empty type,
     * valid type] yields only the last. An empty result is treated like null by setColumns.
     */
    private List<ColumnInfo> filterColumns(List<ColumnInfo> columns) {

        if (CollectionUtils.isEmpty(columns)) {
            return null;
        }
        List<ColumnInfo> retColumns = new ArrayList<>();
        for (ColumnInfo col : columns) {
            if (col != null
                    && !StringUtils2.isEmpty(col.getType())
                    && ColumnConfig.isValidType(col.getType())) {
                retColumns.add(col);
            }
        }
        return retColumns;
    }



    /**
     * Builds five columns in the order listed, each taking its title, description and type group
     * from ColumnConfig by id. setColumns still filters them.
     */
    private List<ColumnInfo> defaultColumns() {


        List<String> ids = new ArrayList<>();
        ids.add("200001");
        ids.add("200002");
        ids.add("200004");
        ids.add("200003");
        ids.add("200006");

        List<ColumnInfo> defaultCols = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {

            ColumnInfo info = new ColumnInfo();
            info.setColumnId(ids.get(i));
            info.setTitle(ColumnConfig.getTypeName(ids.get(i)));
            info.setDesc(ColumnConfig.getTypeDescription(ids.get(i)));
            info.setType(ColumnConfig.getTypeGroup(ids.get(i)));

            defaultCols.add(info);
        }
        return defaultCols;
    }



    /**
     * Holds the JSON captured when the task is posted, so a later setColumns queues its own write
     * instead of changing this one.
     */
    private class SaveColumnsTask implements Runnable {
        final String json;

        SaveColumnsTask(String json) {
            this.json = json;
        }

        @Override
        public void run() {
            FlySettings.getSettings().putString(KEY_COLUMNS_CACHE, json);
        }
    }
}
