/*
 * Links one document to one document set, carrying its own id, a server id, an extra server id and
 * an order. Equality and hashing use only the (setId, itemId) pair. Two relations for the same
 * document in the same set are therefore equal whatever their ids or order, so a HashSet keeps
 * only one of them.
 */
package com.iflytek.readassistant.biz.data.voice;

/**
 * 描述: 文档集与文档的关联关系
 */

public class DocumentSetItemRelation {
    private String id;
    //关联的文档集id
    private String setId;
    //关联的文档id
    private String itemId;
    //服务端id
    private String serverId;
    //排序
    private long order;
    //额外的服务端id信息
    private String extraServerId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSetId() {
        return setId;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public long getOrder() {
        return order;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public void setExtraServerId(String extraServerId) {
        this.extraServerId = extraServerId;
    }

    public String getExtraServerId() {
        return extraServerId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DocumentSetItemRelation that = (DocumentSetItemRelation) obj;
        // On each side a null compares equal only to a null. A mismatch in setId returns before
        // itemId is checked.
        if (setId != null ? !setId.equals(that.setId) : that.setId != null) {
            return false;
        }
        return itemId != null ? itemId.equals(that.itemId) : that.itemId == null;

    }

    @Override
    public int hashCode() {
        // Combines the two hashes as setId * 31 + itemId, with null counting as 0. For example,
        // setId "a" (97) and itemId "b" (98) give 97 * 31 + 98 = 3105.
        int result = setId != null ? setId.hashCode() : 0;
        result = result * 31 + (itemId != null ? itemId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DocumentSetItemRelation{" +
                "id=" + id +
                ", setId='" + setId + '\'' +
                ", itemId='" + itemId + '\'' +
                ", serverId='" + serverId + '\'' +
                ", order=" + order +
                ", extraServerId='" + extraServerId + '\'' +
                '}';
    }
}
