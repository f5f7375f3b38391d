/*
 * Keeps GlyphRemovedCallback listeners in CollectionBase's inner list, with methods to add and
 * remove them; this class stores the listeners but never calls them itself.
 */
package com.spire.pdf.general.paper.font.common;

import com.spire.doc.packages.GlyphRemovedCallback;
import com.spire.ms.System.Collections.CollectionBase;

public class GlyphRemovedCallbacks extends CollectionBase {
    public void removeGlyphRemovedCallback(GlyphRemovedCallback callback) {
        getInnerList().removeItem(callback);
    }

    public void addGlyphRemovedCallback(GlyphRemovedCallback callback) {
        getInnerList().addItem(callback);
    }
}
