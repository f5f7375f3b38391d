/*
 * Mutable key/value pair attached to a UserAction; either field may be null.
 * UserActionUploadHelper drops any entry whose key or value is empty instead of sending it.
 * toString quotes both values for logging.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

/**
 * 用户行为条目
 */
public class UserActionEntry {

    private String key;

    private String value;

    /**
     * 获取用户行为条目的键
     *
     * @return 键
     */
    public String getKey() {
        return key;
    }

    /**
     * 设置用户行为条目的键
     *
     * @param key 条目的键
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * 获取用户行为键值对的值
     *
     * @return 值
     */
    public String getValue() {
        return value;
    }

    /**
     * 设置用户行为条目的值
     *
     * @param value 条目的值
     */
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "UserActionEntry{" +
                "mKey='" + key + '\'' +
                ", mValue='" + value + '\'' +
                '}';
    }
}
