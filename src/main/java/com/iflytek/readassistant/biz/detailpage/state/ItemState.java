/*
 * Holds a list item's position, label and status as a mutable bean; status starts as NORMAL, while
 * position stays 0 and label null until set.
 */
package com.iflytek.readassistant.biz.detailpage.state;

/**
 * 用于保存列表item的位置、标签和状态。
 */
public class ItemState {
    private int position;
    private String label;
    private ItemStatus status = ItemStatus.NORMAL;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public ItemStatus getStatus() {
        return status;
    }

    public void setStatus(ItemStatus status) {
        this.status = status;
    }
}
