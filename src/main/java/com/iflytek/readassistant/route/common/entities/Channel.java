/*
 * Describes a channel with an id, name, fixed flag, type, name prefix and area code, and converts
 * it to and from org.json objects. Equality and hashing use only the id. isLocal and isRec test
 * the type against the two public constants.
 */
package com.iflytek.readassistant.route.common.entities;

import java.io.Serializable;

import com.iflytek.ys.core.json.JsonModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 频道对象
 *
 */
public class Channel implements JsonModel, Serializable {

    /**
     * These are the type values tested by isRec and isLocal. Any other type, including null, makes
     * both methods return false.
     */
    public static final String REC_TYPE = "rec";

    public static final String LOCAL_TYPE = "local";

    private String id;

    private String name;

    /**
     * 是否为固定频道
     */
    private boolean fixed;

    private String type;

    private String namePrefix;

    private String adcode;

    public Channel(){}

    /**
     * This constructor sets only the id, leaving name null and fixed false, which is enough for
     * equals and hashCode lookups.
     */
    public Channel(String channelId){
        this.id = channelId;
    }

    public Channel(String id, String name, boolean fixed) {
        this.id = id;
        this.name = name;
        this.fixed = fixed;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isLocal(){
        // Calling equals on the constant keeps a null type from throwing.
        return LOCAL_TYPE.equals(type);
    }

    public boolean isRec(){
        return REC_TYPE.equals(type);
    }

    public String getNamePrefix() {
        return namePrefix;
    }

    public void setNamePrefix(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    @Override
    public boolean equals(Object other){
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        Channel other1 = (Channel) other;

        // Only ids are compared. Two channels with id "a" are equal even if their names or types
        // differ, and two channels with null ids are also equal.
        return this.id != null ? this.id.equals(other1.id) : other1.id == null;
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: equal ids give equal hashes, and a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public void fromJsonString(String jsonString) throws JSONException {
        fromJsonObject(new JSONObject(jsonString));
    }

    @Override
    public void fromJsonObject(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        // adcode is neither read here nor written in toJsonObject, so it does not survive a JSON
        // round trip. A missing fixed key gives false.
        this.setId(jsonObject.optString(KEY_ID));
        this.setName(jsonObject.optString(KEY_NAME));
        this.setFixed(jsonObject.optBoolean(KEY_FIXED));
        this.setType(jsonObject.optString(KEY_TYPE));
        this.setNamePrefix(jsonObject.optString(KEY_NAME_PREFIX));
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // A null field is dropped from the object by org.json put, and it reads back as an empty
        // string.
        jsonObject.put(KEY_ID, this.id);
        jsonObject.put(KEY_NAME, this.name);
        jsonObject.put(KEY_FIXED, this.fixed);
        jsonObject.put(KEY_TYPE, this.type);
        jsonObject.put(KEY_NAME_PREFIX, this.namePrefix);
        return jsonObject;
    }

    @Override
    public String toJsonString() throws JSONException {
        return toJsonObject().toString();
    }

    @Override
    public String toString() {
        return "Channel{" +
                "mId='" + id + '\'' +
                ", mName='" + name + '\'' +
                ", mFixed=" + fixed +
                ", mType='" + type + '\'' +
                ", mNamePrefix='" + namePrefix + '\'' +
                ", mAdcode='" + adcode + '\'' +
                '}';
    }

    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_FIXED = "fixed";
    private static final String KEY_TYPE = "type";
    private static final String KEY_NAME_PREFIX = "namePrefix";
}
