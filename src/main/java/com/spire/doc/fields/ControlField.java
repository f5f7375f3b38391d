/*
 * A field item whose importInto carries the source document's storage bytes into the target
 * document. A target with no storage receives a same-length copy; otherwise StorageReader.read
 * combines the source storage into the target's, using the state value, and hands back the new
 * target array through a one-element holder. state starts at 0 and is changed only through
 * setState.
 */
package com.spire.doc.fields;

import com.spire.doc.Document;
import com.spire.doc.OwnerHolder;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.ParagraphItemType;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.packages.ByteStream;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.StorageReader;

/**
 * Represents a Control field in a word document.
 */
public class ControlField extends Field {
    private int state;

    @ConstructorMarker
    public ControlField(IDocument doc) {
        super(doc);
        this.itemType = ParagraphItemType.Control_Field;
        state = 0;
    }

    @Override
    public DocumentObjectType getDocumentObjectType() {
        return DocumentObjectType.Control_Field;
    }

    public int getState() {
        return state;
    }

    public void setState(int value) {
        state = value;
    }

    @Override
    public void importInto(Document document2, OwnerHolder owner) {
        super.importInto(document2, owner);
        if (document2.getStorage() == null) {
            // A fresh array is filled, so the target does not share the source's storage array.
            document2.setStorage(new byte[this.document.getStorage().length]);
            System.arraycopy(this.document.getStorage(), 0,
                    document2.getStorage(), 0, this.document.getStorage().length);
        } else {
            // The one-element array lets read hand back a replacement array, which then becomes
            // the target storage.
            byte[][] ref = new byte[][]{document2.getStorage()};
            StorageReader.read(
                    new ByteStream(this.document.getStorage()),
                    this.state,
                    new ByteStream(document2.getStorage()),
                    ref
            );
            byte[] temp = ref[0];
            document2.setStorage(temp);
        }
    }

    @Override
    public Object copy() {
        ControlField controlField = (ControlField) super.copy();
        return controlField;
    }
}
