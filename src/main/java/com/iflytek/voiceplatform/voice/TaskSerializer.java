/*
 * Converts TrainTask objects to and from JSON with the keys "taskId" and "type", and plugs into
 * JsonConverterBase through its read and write hooks.
 */
package com.iflytek.voiceplatform.voice;

import com.iflytek.voiceplatform.model.TrainTask;
import com.iflytek.ys.core.json.JsonConverterBase;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskSerializer extends JsonConverterBase {

    private static final String TASK_ID_KEY = "taskId";
    private static final String TYPE_KEY = "type";

    /**
     * One shared instance that callers can use instead of creating their own converter.
     */
    public static TaskSerializer INSTANCE = new TaskSerializer();

    @Override
    protected void writeToJsonObject(Object o, JSONObject jsonObject) throws JSONException {
        toJson((TrainTask) o, jsonObject);
    }

    @Override
    protected Object readFromJsonObject(JSONObject json) throws JSONException {
        return fromJson(json);
    }

    protected TrainTask fromJson(JSONObject json) throws JSONException {
        // Absent fields fall back to optString's empty string and optInt's 0.
        TrainTask task = new TrainTask();
        task.setTaskId(json.optString(TASK_ID_KEY));
        task.setTaskType(json.optInt(TYPE_KEY));
        return task;
    }

    protected void toJson(TrainTask task, JSONObject json) throws JSONException {
        // putOpt leaves out a key whose value is null.
        json.putOpt(TASK_ID_KEY, task.getTaskId());
        json.putOpt(TYPE_KEY, task.getTaskType());
    }
}
