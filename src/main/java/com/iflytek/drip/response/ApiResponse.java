/*
 * Generic response holder: data holds a typed payload next to timestamp, message, code, status, a
 * count and a list of name/value items. Each field has a plain getter and setter with no checks,
 * so unset fields keep Java defaults: null for objects and 0 for count, status and timestamp. code
 * and status are declared after their accessors, which Java allows.
 */
package com.iflytek.drip.response;

import com.iflytek.drip.pair.NameValuePair;

import java.util.ArrayList;

public class ApiResponse<T> {
    private T data;
    private long timestamp;
    private String message;
    private ArrayList<NameValuePair> items;
    private int count;

    public ArrayList<NameValuePair> getItems() {
        return items;
    }

    public void setItems(ArrayList<NameValuePair> items) {
        this.items = items;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private String code;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private int status;


}
