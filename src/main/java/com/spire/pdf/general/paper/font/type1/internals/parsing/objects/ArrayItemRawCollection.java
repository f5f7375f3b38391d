/*
 * Stores ArrayItem objects on CollectionBase's inner list, with typed add, get and set by index,
 * so that a parsed array entry can be read or written at a given position.
 */
package com.spire.pdf.general.paper.font.type1.internals.parsing.objects;

import com.spire.doc.packages.ArrayItem;
import com.spire.ms.System.Collections.CollectionBase;

public class ArrayItemRawCollection extends CollectionBase {
    public ArrayItem getRawItem(int index) {
        return ((ArrayItem)getInnerList().get_Item(index));
    }

    public void addRawItem(ArrayItem item) {
        getInnerList().addItem(item);
    }

    public void setRawItem(int index, ArrayItem value) {
        getInnerList().set_Item(index, value);
    }
}
