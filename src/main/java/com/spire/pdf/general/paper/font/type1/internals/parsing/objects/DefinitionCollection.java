/*
 * Stores Definition objects on CollectionBase's inner list, with typed add, get and set by index,
 * so that a parsed definition can be read or written at a given position.
 */
package com.spire.pdf.general.paper.font.type1.internals.parsing.objects;

import com.spire.doc.packages.Definition;
import com.spire.ms.System.Collections.CollectionBase;

public class DefinitionCollection extends CollectionBase {
    public Definition getDefinition(int index) {
        return ((Definition)getInnerList().get_Item(index));
    }

    public void setDefinition(int index, Definition value) {
        getInnerList().set_Item(index, value);
    }

    public void addDefinition(Definition value) {
        getInnerList().addItem(value);
    }
}
