/*
 * Holds one crash dump record (numeric id, dump file path, crash id and creation time) and
 * converts it to and from the JSON objects stored in the manager's cache file. Equality compares
 * all four fields, which is how the manager finds records to remove.
 */
package com.iflytek.crashcollect.dump;

import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.string.StringUtils2;

import org.json.JSONObject;

/**
 * 奔溃文件的entity
 */
public class DumpEntity {
    /**
     * The manager does not set this when saving, so it stays 0 unless it is read from JSON.
     */
    public int id;

    public String filepath;
    public String crashid;
    /**
     * Expected in yyyy-MM-dd HH:mm:ss.SSS form by the manager's age check.
     */
    public String createtime;

    public JSONObject toJSONObject() {
        final String TAG = "DumpEntity";
        JSONObject jsobj = null;
        try {
            jsobj = new JSONObject();
            // putOpt skips null values, so a null field is left out of the object rather than
            // stored as JSON null.
            jsobj.putOpt("id", id);
            jsobj.putOpt("filepath", filepath);
            jsobj.putOpt("crashid", crashid);
            jsobj.putOpt("createtime", createtime);
        } catch (Exception e) {
            Logging.e(TAG, "toJSONObject error", e);
        }
        return jsobj;
    }

    public String toJson() {
        final String TAG = "DumpEntity";
        String json = "";
        try {
            // Returns an empty string when serialization throws.
            json = toJSONObject().toString();
        } catch (Exception e) {
            Logging.e(TAG, "toJson error", e);
        }
        return json;
    }

    public static DumpEntity fromJson(JSONObject jsobj) {
        if (jsobj == null) {
            return null;
        }
        DumpEntity entity = null;
        try {
            // Missing keys read back as 0 for id and as an empty string for the text fields, so a
            // null field written by toJSONObject returns as "".
            int id = jsobj.optInt("id");
            String filepath = jsobj.optString("filepath");
            String crashid = jsobj.optString("crashid");
            String createtime = jsobj.optString("createtime");
            entity = new DumpEntity();
            entity.id = id;
            entity.filepath = filepath;
            entity.crashid = crashid;
            entity.createtime = createtime;
        } catch (Exception e) {
            final String TAG = "DumpEntity";
            Logging.e(TAG, "fromJson error", e);
        }
        return entity;
    }

    public static DumpEntity fromJson(String json) {
        // Empty text or malformed JSON gives null instead of throwing.
        if (StringUtils2.isEmpty(json)) {
            return null;
        }
        DumpEntity entity = null;
        try {
            JSONObject jsobj = new JSONObject(json);
            entity = fromJson(jsobj);
        } catch (Exception e) {
            final String TAG = "DumpEntity";
            Logging.e(TAG, "fromJson error", e);
        }
        return entity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DumpEntity that = (DumpEntity) o;

        if (id != that.id) return false;
        if (createtime != null ? !createtime.equals(that.createtime) : that.createtime != null)
            return false;
        if (filepath != null ? !filepath.equals(that.filepath) : that.filepath != null)
            return false;
        return !(crashid != null ? !crashid.equals(that.crashid) : that.crashid != null);

    }

    @Override
    public String toString() {
        return "DumpEntity{" +
                "id=" + id +
                ", filepath='" + filepath + '\'' +
                ", crashid='" + crashid + '\'' +
                ", createtime='" + createtime + '\'' +
                '}';
    }
}
