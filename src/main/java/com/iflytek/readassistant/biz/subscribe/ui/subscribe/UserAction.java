/*
 * Mutable holder for one reported user action: an action string and its list of key/value
 * UserActionEntry items. UserActionUploadHelper reads both to build the protobuf request.
 * setEntrys stores the given list itself, so later changes to it are seen there; toString labels
 * the fields mAction and mEntrys for logs.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import java.util.List;

/**
 * 用户行为
 */
public class UserAction {

    private String action;

    private List<UserActionEntry> entrys;

    /**
     * 获取用户行为取值
     * @return 取值
     */
    public String getAction() {
        return action;
    }

    /**
     * 设置用户行为取值
     * @param action 行为
     */
    public void setAction(String action) {
        this.action = action;
    }

    /**
     * 获取用户行为的所有键值对
     * @return 所有键值对
     */
    public List<UserActionEntry> getEntrys() {
        return entrys;
    }

    /**
     * 设置用户行为的所有键值对
     * @param entrys 键值对列表
     */
    public void setEntrys(List<UserActionEntry> entrys) {
        this.entrys = entrys;
    }

    @Override
    public String toString() {
        return "UserAction{" +
                "mAction='" + action + '\'' +
                ", mEntrys=" + entrys +
                '}';
    }
}
