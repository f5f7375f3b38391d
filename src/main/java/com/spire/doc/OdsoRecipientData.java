/*
 * Holds one recipient entry's active flag, column index, hash and unique tag byte array, and
 * copies these values field by field through Object.clone.
 */
package com.spire.doc;

public class OdsoRecipientData implements Cloneable {
    private boolean active;
    private int column;
    private int hash;
    private byte[] uniqueTag;

    /**
     * New entries start active at column zero with no tag; hash keeps the int default of zero.
     */
    public OdsoRecipientData() {
        active = true;
        column = 0;
        uniqueTag = null;
    }

    /**
     * Goes through Object.clone, so the copy shares the same uniqueTag array as the original.
     */
    public OdsoRecipientData deepClone() {
        return (OdsoRecipientData)cloneObject();
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean value) {
        active = value;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int value) {
        column = value;
    }

    public int getHash() {
        return hash;
    }

    public void setHash(int value) {
        hash = value;
    }

    public byte[] getUniqueTag() {
        return uniqueTag;
    }

    public void setUniqueTag(byte[] value) {
        uniqueTag = value;
    }

    /**
     * Since the class implements Cloneable, the catch branch is not expected to run; it rethrows
     * unchecked.
     */
    public Object cloneObject() {
        try {
            return clone();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
