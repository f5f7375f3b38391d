/*
 * Holds a column's width and spacing as floats, both zero at creation. It saves and loads them as
 * the Width and Spacing attributes, after the base class has handled its own attributes.
 */
package com.spire.doc;

import com.spire.doc.documents.xml.DocumentSerializable;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;

public class Column extends DocumentSerializable {
    private float width;
    private float space;

    public Column(IDocument doc) {
        // The document is cast to Document, so an IDocument of any other class throws
        // ClassCastException here.
        super((Document) doc, null);
        this.width = 0.0f;
        this.space = 0.0f;
    }

    public float getSpace() {
        float $result;
        $result = space;
        return $result;
    }

    public float getWidth() {
        float $result;
        $result = width;
        return $result;
    }

    public void setSpace(float value) {
        space = value;
    }

    public void setWidth(float value) {
        width = value;
    }

    @Override
    public void writeAttributes(IXDLSAttributeWriter writer) {
        super.writeAttributes(writer);
        writer.writeValue("Width", getWidth());
        writer.writeValue("Spacing", getSpace());
    }

    @Override
    public void readAttributes(IXDLSAttributeReader reader) {
        // Both attributes are read unconditionally once the base attributes have been read.
        super.readAttributes(reader);
        setWidth(reader.readFloat("Width"));
        setSpace(reader.readFloat("Spacing"));
    }

    /**
     * Returns the result of the inherited cloneObject, cast to Column.
     */
    public Column getColumn() {
        Column $result;
        $result = (Column) super.cloneObject();
        return $result;
    }
}
