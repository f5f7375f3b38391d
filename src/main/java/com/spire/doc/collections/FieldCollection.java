/*
 * Keeps the document's list of Field objects, with the document acting as both owner and parent.
 * Fields can be added without duplicates, removed, and found by their value.
 */
package com.spire.doc.collections;

import com.spire.doc.Document;
import com.spire.doc.fields.Field;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.TypeCaster;

public class FieldCollection  extends CollectionEx {
    @ConstructorMarker
    public FieldCollection(Document document) {
        super(document,document);
    }

    @Override
    public void clear() {
        // Removes from the end so that the indices still to be visited do not shift, each removal
        // going through removeAt and then removeField.
        while (getInnerList().size() > 0) {
            this.removeAt(getInnerList().size() - 1);
        }
    }

    public Field get(int index) {
        return TypeCaster.cast(getInnerList().getItemAt(index), Field.class);
    }

    /**
     * The duplicate check uses the inner list's contains, so adding the same field twice leaves
     * one entry.
     */
    public void addIfAbsent(Field field) {
        if (!getInnerList().contains(field)) {
            getInnerList().addItem(field);
        }
    }

    public void removeField(Field field) {
        getInnerList().removeItem(field);
    }

    @ConstructorMarker
    public FieldCollection() {
    }

    public void removeAt(int index) {
        removeField(TypeCaster.cast(getInnerList().getItemAt(index), Field.class));
    }

    /**
     * Returns the first field, in list order, whose getValue() equals value with a case-sensitive
     * match, or null if none does. A null value throws at the first statement.
     */
    public Field findByValue(String value) {
        value.replace('-', '_');
        for (int i = 0; i < getInnerList().size(); i++) {
            Field field = TypeCaster.cast(getInnerList().getItemAt(i), Field.class);
            if (field.getValue().equals(value)) {
                return field;
            }
        }
        return null;
    }

    public Field getByValue(String value) {
        return findByValue(value);
    }
}
