/*
 * Keeps the floating-position settings of a table row as keyed values (keys 59 to 69) in the
 * inherited attribute store, with typed getters and setters over that store. Setters go through
 * putValue to storePropertyValue, and getters go through getAttr to getProperty. getDefaultValue
 * supplies the values for these keys and hands any other key to the owning RowFormat. The two
 * offset positions are stored scaled: setHorizPosition and setVertPosition store value × 20 + 1
 * and their getters reverse it, whereas the *Points accessors use value × 20 with no offset.
 * copyTo moves only the keys that are present, each through its own getter and setter.
 */
package com.spire.doc.formatting;

import com.spire.doc.HorizontalPosition;
import com.spire.doc.HorizontalRelation;
import com.spire.doc.VerticalPosition;
import com.spire.doc.VerticalRelation;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.ValueEnum;

public class TablePositioning extends AttrCollection {
    public static final int KEY_HORIZ_POSITION = 61;
    public static final int KEY_VERT_POSITION = 62;
    public static final int KEY_HORIZ_POSITION_ABS = 59;
    public static final int KEY_VERT_POSITION_ABS = 60;
    public static final int KEY_HORIZ_RELATION = 63;
    public static final int KEY_VERT_RELATION = 64;
    public static final int KEY_DISTANCE_TOP = 65;
    public static final int KEY_DISTANCE_BOTTOM = 66;
    public static final int KEY_DISTANCE_LEFT = 67;
    public static final int KEY_DISTANCE_RIGHT = 68;
    public static final int KEY_ALLOW_OVERLAP = 69;

    /**
     * Default for the left and right distances only; the top and bottom distances default to 0.
     */
    public static final float DEFAULT_DISTANCE = 9f;

    /**
     * Owner consulted by getDefaultValue for keys outside 59–69. It stays null after the
     * no-argument constructor, so it must be set before that fallback is reached.
     */
    public RowFormat rowFormat;

    @ConstructorMarker
    public TablePositioning(RowFormat rowFormat) {
        this.rowFormat = rowFormat;
    }

    @ConstructorMarker
    public TablePositioning() {
    }

    /**
     * The owner is cast to RowFormat, so any other FormatBase type fails here with a
     * ClassCastException.
     */
    @ConstructorMarker
    public TablePositioning(FormatBase owner, int propKey) {
        super(owner, propKey);
        this.rowFormat = (RowFormat) owner;
    }

    // stores a value for a table position property
    private void putValue(int key, Object value) {
        storePropertyValue(key, value);
    }

    @Override
    public void clearFormatting() {
        // Same as clearAllKeys: removes all eleven position keys.
        clearAllKeys();
    }

    public float getDistanceFromBottom() {
        return (float)(Float) getAttr(66);
    }

    public float getDistanceFromLeft() {
        return (float)(Float) getAttr(67);
    }

    public float getDistanceFromRight() {
        return (float)(Float) getAttr(68);
    }

    public float getDistanceFromTop() {
        return (float)(Float) getAttr(65);
    }

    public float getHorizPosition() {
        // Undoes the encoding of setHorizPosition: a stored 61 gives (61 - 1) / 20 = 3.
        return (float)((Float) getAttr(61) - 1) / 20;
    }

    public HorizontalPosition getHorizPositionAbs() {
        Object obj = getAttr(59);
        // Accepts the stored value either as an enum carrying an int value or as a plain Number,
        // and maps that int through fromValue.
        int value = (obj instanceof ValueEnum) ? ((ValueEnum) obj).getValue() : ((Number) obj).intValue();
        return (HorizontalPosition.fromValue(value));
    }

    public HorizontalRelation getHorizRelationTo() {
        Object obj = getAttr(63);
        if (obj instanceof ValueEnum) {
            return HorizontalRelation.fromValue(((ValueEnum) obj).getValue());
        } else {
            // A non-enum value is unboxed as an Integer here, unlike the Number path used for the
            // absolute positions.
            return HorizontalRelation.fromValue((int) obj);
        }
    }

    public float getVertPosition() {
        return (float)((Float) getAttr(62) - 1) / 20;
    }

    public VerticalPosition getVertPositionAbs() {
        Object obj = getAttr(60);
        int value = (obj instanceof ValueEnum) ? ((ValueEnum) obj).getValue() : ((Number) obj).intValue();
        return (VerticalPosition.fromValue(value));
    }

    public VerticalRelation getVertRelationTo() {
        // Unlike the horizontal relation, the stored object is cast straight to VerticalRelation,
        // with no int conversion.
        return (VerticalRelation) getAttr(64);
    }

    public void setDistanceFromBottom(float value) {
        putValue(66, (float) value);
    }

    public void setDistanceFromLeft(float value) {
        putValue(67, (float) value);
    }

    public void setDistanceFromRight(float value) {
        putValue(68, (float) value);
    }

    public void setDistanceFromTop(float value) {
        putValue(65, (float) value);
    }

    public void setHorizPosition(float value) {
        // The stored form is points × 20 + 1, so 3 becomes 61; getHorizPosition reverses this.
        value = ((float) value * 20) + 1;
        putValue(61, (float) value);
    }

    public void setHorizPositionAbs(HorizontalPosition value) {
        putValue(59, value);
    }

    public void setHorizRelationTo(HorizontalRelation value) {
        putValue(63, value);
    }

    public void setVertPosition(float value) {
        value = ((float) value * 20) + 1;
        putValue(62, value);
    }

    public void setVertPositionAbs(VerticalPosition value) {
        putValue(60, value);
    }

    public void setVertRelationTo(VerticalRelation value) {
        putValue(64, value);
    }

    public float getVertPositionPoints() {
        // Scales without the +1 offset, so a stored 61 reads as 3.05 here but as 3 through
        // getVertPosition.
        return (float)(Float) getAttr(62) / 20;
    }

    public void clearAllKeys() {
        removeProperty(59);
        removeProperty(60);
        removeProperty(61);
        removeProperty(62);
        removeProperty(63);
        removeProperty(64);
        removeProperty(65);
        removeProperty(67);
        removeProperty(66);
        removeProperty(68);
        removeProperty(69);
    }

    public float getHorizPositionPoints() {
        // Reads the same key as getHorizPosition but does not subtract the offset: a stored 60
        // gives 3.
        return (float)(Float) getAttr(61) / 20;
    }

    public Object getAttr(int key) {
        return getProperty(key);
    }

    @Override
    public void setProperty(int key, Object val) {
        // Routes every generic write through putValue, so it lands in the same store the typed
        // setters use.
        putValue(key, val);
    }

    @Override
    public Object getDefaultValue(int key) {
        switch (key) {
            case KEY_DISTANCE_RIGHT:
            case KEY_DISTANCE_LEFT:
                return DEFAULT_DISTANCE;
            case KEY_VERT_RELATION:
                return VerticalRelation.Margin;
            case KEY_HORIZ_RELATION:
                return HorizontalRelation.Column;
            case KEY_DISTANCE_BOTTOM:
            case KEY_DISTANCE_TOP:
            case KEY_VERT_POSITION:
            case KEY_HORIZ_POSITION:
                return 0f;
            case KEY_VERT_POSITION_ABS:
                return VerticalPosition.None;
            case KEY_HORIZ_POSITION_ABS:
                return HorizontalPosition.None;
            case KEY_ALLOW_OVERLAP:
                return true;
            default:
                // Any key outside 59–69 is answered by the owning RowFormat.
                return rowFormat.getDefaultValue(key);
        }
    }

    public void setVertPositionPoints(float value) {
        // Stores value × 20 with no offset, the inverse of getVertPositionPoints: 3 points becomes
        // 60.
        putValue(62, (float) value * 20);
    }

    @Override
    public void onInit() {
    }

    @Override
    public void copyTo(FormatBase obj) {
        // obj is expected to be a TablePositioning. Positions are copied through the decoding
        // getters and the encoding setters, so a stored 61 is read as 3 and written back as 61.
        TablePositioning to = (TablePositioning) TypeCaster.tryCast(obj, TablePositioning.class);
        if (hasKey(59)) {
            to.setHorizPositionAbs(getHorizPositionAbs());
        }
        if (hasKey(60)) {
            to.setVertPositionAbs(getVertPositionAbs());
        }
        if (hasKey(61)) {
            to.setHorizPosition(getHorizPosition());
        }
        if (hasKey(62)) {
            to.setVertPosition(getVertPosition());
        }
        if (hasKey(63)) {
            to.setHorizRelationTo(getHorizRelationTo());
        }
        if (hasKey(64)) {
            to.setVertRelationTo(getVertRelationTo());
        }
        if (hasKey(65)) {
            to.setDistanceFromTop(getDistanceFromTop());
        }
        if (hasKey(67)) {
            to.setDistanceFromLeft(getDistanceFromLeft());
        }
        if (hasKey(66)) {
            to.setDistanceFromBottom(getDistanceFromBottom());
        }
        if (hasKey(68)) {
            to.setDistanceFromRight(getDistanceFromRight());
        }
        if (hasKey(69)) {
            to.setAllowOverlap(isAllowOverlap());
        }
    }

    public void setHorizPositionPoints(float value) {
        putValue(61, (float) value * 20);
    }

    public void setAllowOverlap(boolean value) {
        putValue(69, value);
    }

    public boolean isAllowOverlap() {
        // Unboxes the stored Boolean; when the key is unset, getDefaultValue gives true.
        return (boolean)(Boolean) getAttr(69);

    }
}
