/*
 * Models a document set with a local id, server id, name, image URL, update time, order and a
 * current-selection flag, exposed through accessors only. Identity is the local id alone: equals
 * and hashCode ignore every other field. So two sets with the same id match in a HashSet or a list
 * lookup even if their names or order differ, and two sets with null ids are equal.
 */
package com.iflytek.readassistant.biz.data.voice;

import java.io.Serializable;

/**
 * 描述: 文档集model
 */

public class DocumentSet implements Serializable {
    private String id;
    /**
     * This is separate from id, and equality does not look at it. A set with only serverId filled
     * therefore matches any other set whose id is null.
     */
    private String serverId;
    private String name;
    private String imageUrl;
    private long updateTime;
    private long order = -1;
    //是否当前选择的，默认为false
    private boolean isCurrentChoose;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCurrentChoose(boolean currentChoose) {
        isCurrentChoose = currentChoose;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * 文档集的默认顺序为-1
     */
    public long getOrder() {
        return order;
    }

    public boolean isCurrentChoose() {
        return isCurrentChoose;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Uses getClass rather than instanceof, so a subclass instance never equals a DocumentSet.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DocumentSet that = (DocumentSet) obj;
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, consistent with equals treating null ids as equal.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "DocumentSet{" +
                "id='" + id + '\'' +
                ", serverId='" + serverId + '\'' +
                ", name='" + name + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", updateTime=" + updateTime +
                ", order=" + order +
                ", isCurrentChoose=" + isCurrentChoose +
                '}';
    }
}
