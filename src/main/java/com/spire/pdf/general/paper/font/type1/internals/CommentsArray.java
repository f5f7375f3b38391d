/*
 * Keeps comment strings in a typed list built on CollectionBase, adding them and returning each by
 * index cast to String.
 */
package com.spire.pdf.general.paper.font.type1.internals;

import com.spire.ms.System.Collections.CollectionBase;

public class CommentsArray extends CollectionBase {
    public void addComment(String comment) {
        getInnerList().addItem(comment);
    }

    public String getComment(int index) {
        return ((String)getInnerList().get_Item(index));
    }
}
