/*
 * Nests hint lists by storing HintCollection instances in one typed list, with add and an indexed
 * get that casts back to HintCollection.
 */
package com.spire.pdf.general.paper.font.rendering.hinting;

import com.spire.ms.System.Collections.CollectionBase;

public class HintCollections extends CollectionBase {
    public void addHintCollection(HintCollection collection) {
        getInnerList().addItem(collection);
    }

    public HintCollection getHintCollection(int index) {
        return (HintCollection)getInnerList().get_Item(index);
    }
}
