/*
 * A plain data holder for one entry of a list dialog: a name, a drawable resource id, an optional
 * id and a MenuAction. DialogItemViewFactory reads the name and drawable to build the row, and
 * stores the MenuAction as the row's tag.
 */
package com.iflytek.readassistant.dependency.dialog;

import com.iflytek.readassistant.dependency.dialog.menu.MenuAction;

public class CommonDialogItem {
    /**
     * 每一项的id
     */
    private String itemId;
    /**
     * 每一项的名称
     */
    private String itemName;
    /**
     * 每一项的图片id，此处为资源的id
     */
    private int drawableId;
    /**
     * 每一项的操作
     */
    private MenuAction operationType = MenuAction.unknown;

    /**
     * This constructor leaves operationType at MenuAction.unknown and itemId at null. Use the
     * three-argument constructor or the setters to set them.
     */
    public CommonDialogItem(String itemName, int drawableId) {
        this.itemName = itemName;
        this.drawableId = drawableId;
    }

    /**
     * 构造函数
     *
     * @param itemName      每一项的名称
     * @param drawableId    每一项的图片id，此处为资源的id
     * @param operationType 每一项的操作
     */
    public CommonDialogItem(String itemName, int drawableId, MenuAction operationType) {
        this.itemName = itemName;
        this.drawableId = drawableId;
        this.operationType = operationType;
    }

    /**
     * 获得每一项的id
     */
    public String getItemId() {
        return itemId;
    }

    /**
     * 设置每一项的id
     */
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * 获得每一项的名称
     */
    public String getItemName() {
        return itemName;
    }

    /**
     * 设置每一项的名称
     */
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * 获得每一项的图片id
     */
    public int getDrawableId() {
        return drawableId;
    }

    /**
     * 设置每一项的图片id
     */
    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    /**
     * 每一项的操作类型
     */
    public MenuAction getOperationType() {
        return operationType;
    }

    /**
     * 设置每一项的操作类型
     */
    public void setOperationType(MenuAction operationType) {
        this.operationType = operationType;
    }

    @Override
    public String toString() {
        // The printed labels differ from the field names (itemDrawableId, mOperationType), so
        // search logs by these labels. The drawable is printed as its raw int resource id.
        return "CommonDialogItem{" + "itemId='" + itemId + '\'' + ", itemName='" + itemName + '\'' + ", itemDrawableId=" + drawableId + ", mOperationType="
                + operationType + '}';
    }
}
