/*
 * Typed list of Hint objects on CollectionBase, with add, indexed get and a check for whether any
 * stored hint has a given class.
 */
package com.spire.pdf.general.paper.font.rendering.hinting;

import com.spire.doc.packages.Hint;
import com.spire.ms.System.Collections.CollectionBase;

import java.util.Iterator;

public class HintCollection extends CollectionBase {
    public Hint getHint(int index) {
        return (Hint)getInnerList().get_Item(index);
    }

    public void addHint(Hint h) {
        getInnerList().addItem(h);
    }

    /**
     * Compares runtime classes exactly, so a hint whose class is a subclass of t does not count;
     * an empty list returns false.
     */
    public boolean containsHintOfType(Class t) {
        Iterator iter = getInnerList().iterator();
        while (iter.hasNext()) {
            Hint hint = (Hint)iter.next();
            if (hint.getClass() == t) {
                return true;
            }
        }
        return false;
    }
}
