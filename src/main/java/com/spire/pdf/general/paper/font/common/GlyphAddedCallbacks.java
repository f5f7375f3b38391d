/*
 * Keeps GlyphAddedCallback listeners in CollectionBase's inner list, with methods to register and
 * unregister them; this class only stores the listeners and never invokes them.
 */
package com.spire.pdf.general.paper.font.common;

import com.spire.doc.packages.GlyphAddedCallback;
import com.spire.ms.System.Collections.CollectionBase;

public class GlyphAddedCallbacks extends CollectionBase {
    public void addGlyphAddedCallback(GlyphAddedCallback callback) {
        getInnerList().addItem(callback);
    }

    public void removeGlyphAddedCallback(GlyphAddedCallback callback) {
        getInnerList().removeItem(callback);
    }
}
