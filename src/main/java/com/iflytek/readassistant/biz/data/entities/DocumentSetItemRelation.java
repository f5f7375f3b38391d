/*
 * Links one document item to one document set, carrying its own id, a server-side id, an extra
 * server id and a sort order, with plain getters and setters and no JSON handling. Equality and
 * hashing use only the set id and item id. A set or map therefore treats two relations to the same
 * item in the same set as one entry.
 */
package com.iflytek.readassistant.biz.data.entities;

/**
 * 文档集合与文档子项（文档）的关系
 */
public class DocumentSetItemRelation {
    /** ID */
    private String id;
    /** 文档集合ID */
    private String setId;
    /** 文档集合子项（文档）ID */
    private String itemId;
    /** 服务端ID */
    private String serverId;
    /** 顺序 */
    private long order;
	/**
	 * 扩展服务端ID
	 */
	private String extraServerId;

    public DocumentSetItemRelation() {
        super();
    }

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

	public String getExtraServerId() {
		return extraServerId;
	}

	public void setExtraServerId(String extraServerId) {
		this.extraServerId = extraServerId;
	}

	@Override
    public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		DocumentSetItemRelation that = (DocumentSetItemRelation) o;

		// On each of the two fields a null matches only a null; id, serverId, order and
		// extraServerId are ignored.
		if (setId != null ? !setId.equals(that.setId) : that.setId != null)
			return false;
		return itemId != null ? itemId.equals(that.itemId) : that.itemId == null;

	}

    @Override
    public int hashCode() {
		// Standard 31-based combine of the same two fields. With both null the hash is 0, and with
		// only itemId set it equals itemId.hashCode().
		int result = setId != null ? setId.hashCode() : 0;
		result = 31 * result + (itemId != null ? itemId.hashCode() : 0);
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
