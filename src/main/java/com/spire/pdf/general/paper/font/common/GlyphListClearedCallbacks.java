/*
 * Keeps GlyphListClearedCallback listeners in CollectionBase's inner list, with methods to
 * register and unregister them; this class stores the listeners but never calls them itself.
 */
package com.spire.pdf.general.paper.font.common;

import com.spire.doc.packages.GlyphListClearedCallback;
import com.spire.ms.System.Collections.CollectionBase;

public class GlyphListClearedCallbacks extends CollectionBase {
    public void addGlyphListClearedCallback(GlyphListClearedCallback callback) {
        getInnerList().addItem(callback);
    }

    public void removeGlyphListClearedCallback(GlyphListClearedCallback callback) {
        getInnerList().removeItem(callback);
    }
}
