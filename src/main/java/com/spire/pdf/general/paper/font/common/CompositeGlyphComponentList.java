/*
 * Holds the components of a composite glyph in a typed list on CollectionBase, adding
 * GlyphComponent items and casting them back when read by index.
 */
package com.spire.pdf.general.paper.font.common;

import com.spire.doc.packages.GlyphComponent;
import com.spire.ms.System.Collections.CollectionBase;

public class CompositeGlyphComponentList extends CollectionBase {
    public void addComponent(GlyphComponent component) {
        getInnerList().addItem(component);
    }

    public GlyphComponent getComponent(int index) {
        return (GlyphComponent)getInnerList().get_Item(index);
    }
}
