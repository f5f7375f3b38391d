/*
 * Extends the keyed attribute store with reserved keys for a parent collection, a style and
 * revision data. It also adds a lazily created list of format resources and a style-sheet cache
 * field. applyStyleKeys merges style attributes in: it copies every attribute of the referenced
 * style's collection into this one, then drops the style key; resetFormat and resetToStyle reach
 * it with no keys to keep. Insert and format revisions are stored as EditRevision values, and the
 * show-revisions and markup flags count only while the matching revision exists. close disposes
 * each held resource and clears both the list and the cache.
 */
package com.spire.doc.formatting;

import com.spire.doc.DocumentObject;
import com.spire.doc.formatting.revisions.EditRevision;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.FormatResource;
import com.spire.doc.packages.FormatStyle;
import com.spire.doc.packages.ObjectHelper;
import com.spire.doc.packages.StyleSheetData;
import com.spire.doc.packages.StyleSheetProvider;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.Generic.List;

import java.util.Iterator;

public abstract class WordAttrCollection extends AttrCollection implements StyleSheetProvider {
    private List<FormatResource> resources;
    public StyleSheetData cachedStyle;

    private static final int KEY_PARENT = 9999;
    private static final int KEY_STYLE = 10010;

    //Track changes
    private static final int KEY_INSERT_REVISION = 10014;
    private static final int KEY_FORMAT_REVISION = 10012;
    /**
     * This key holds a boolean show-revisions flag, not a revision object; see isShowRevisions.
     */
    private static final int KEY_DELETE_REVISION = 10013;
    private static final int KEY_TRACKCHANGES = 10011;

    private static final int KEY_MARKUP = 10015;

    private void initialize() {
    }

    @ConstructorMarker
    public WordAttrCollection() {
    }

    public WordAttrCollection(IDocument doc) {
        super(doc);
    }

    public WordAttrCollection(IDocument doc, DocumentObject owner) {
        super(doc, owner);
    }

    public WordAttrCollection(FormatBase owner, int keyOwner) {
        super(owner, keyOwner);
    }

    @Override
    public void close() {
        super.close();
        if (resources != null) {
            for (FormatResource resource : resources) {
                resource.dispose();
            }
            resources = null;
        }
        cachedStyle = null;
    }

    public void setTrackChanges(boolean value) {
        storePropertyValue(KEY_TRACKCHANGES, value);
    }

    public boolean hasRevision() {
        // Only the insert revision counts here; hasRevisions also considers format revisions and
        // style attributes.
        return (getInsertRevision() != null);
    }

    public EditRevision getFormatRevision() {
        return (EditRevision) lookupProperty(KEY_FORMAT_REVISION);
    }

    /// <summary>
    /// Gets the stored flag; it is only read while a format revision exists.
    /// </summary>
    public boolean isShowRevisions() {
        if (hasKey(KEY_DELETE_REVISION) && hasFormatRevision())
            return (boolean) getProperty(KEY_DELETE_REVISION);
        else
            return false;
    }

    public void setShowRevisions(boolean value) {
        storePropertyValue(KEY_DELETE_REVISION, value);
    }

    public void copyKeysTo(FormatBase ownerSrc, int[] keys, WordAttrCollection src) {
        if (src == null)
            return;
        // The values of the listed keys are snapshotted from this collection before
        // src.clearAttributes(), then written back into this collection, not into src.
        if ((ownerSrc != null) && (keys != null)) {
            Object[] props = new Object[keys.length];
            for (int i = 0; i < keys.length; i++) {
                props[i] = this.lookupProperty(keys[i]);
            }
            src.clearAttributes();
            for (int i = 0; i < keys.length; i++) {
                if (props[i] != null)
                    this.setProperty(keys[i], props[i]);
            }
        }

        // Runs whether or not ownerSrc and keys were given, copying every property of this
        // collection into src by sorted index.
        for (int i = 0; i < this.getPropertyCount(); i++) {
            src.setProperty(this.getSortedKeyAt(i), this.getPropertyValueAt(i));
        }
    }

    public WordAttrCollection getBaseCollection() {
        // Follows only one level: the stored parent is returned as is, and a collection with no
        // parent returns itself.
        return (WordAttrCollection) (hasKey(KEY_PARENT) ? lookupProperty(KEY_PARENT) : this);
    }

    public boolean hasRevisions() {
        return this.hasStyleAttributes() || this.hasRevision() || this.hasFormatRevision();
    }

    public void resetFormat() {
        resetToStyle(null);
    }

    /// <summary>
    /// Gets whether track changes is set to true.
    /// </summary>
    public boolean isTrackChanges() {
        if (hasKey(KEY_TRACKCHANGES))
            return (boolean) getProperty(KEY_TRACKCHANGES);
        else
            return false;
    }

    public void applyStyleKeys(int key, int[] keys) {
        FormatStyle style = getStyle();
        if (style != null) {
            WordAttrCollection styleCol = style.getAttributes();
            // The keep step runs only when key is non-negative and the style itself defines that
            // key. Calls with key -1, as from resetToStyle, go straight to the merge.
            if ((key >= 0) && (styleCol.lookupProperty(key) != null) && (keys != null)) {
                Object[] props = new Object[keys.length];
                for (int i = 0; i < keys.length; i++) {
                    props[i] = this.lookupProperty(keys[i]);
                }
                this.clearAttributes();
                for (int i = 0; i < keys.length; i++) {
                    if (props[i] != null)
                        this.setProperty(keys[i], props[i]);
                }
            }
            // Style values overwrite existing ones with the same key, including any values just
            // restored by the keep step.
            for (int i = 0; i < styleCol.getPropertyCount(); i++) {
                setProperty(styleCol.getSortedKeyAt(i), styleCol.getPropertyValueAt(i));
            }
        }
        // Done last, so the style reference is gone even if the style's own collection carried
        // one, and also when there is no style.
        removeProperty(KEY_STYLE);
    }

    public FormatStyle getStyle() {
        return (FormatStyle) lookupProperty(KEY_STYLE);
    }

    /**
     * Applies the attributes of the style and removes the style; the argument is not used.
     *
     * @param baseFormatSource
     */
    public void resetToStyle(WordAttrCollection baseFormatSource) {
        this.applyStyleKeys(-1, null);
    }

    /// <summary>
    /// Gets the resources.
    /// </summary>
    /// <value>The resources.</value>
    public List<FormatResource> getResources() {
        // Created on first request, so the caller gets a list it can add to, and close later
        // disposes its contents.
        if (resources == null) {
            resources = new List<FormatResource>();
        }
        return resources;
    }

    @Override
    public StyleSheetData getStyleSheet() {
        // Returns whatever was last assigned to the public cachedStyle field; a null cache stays
        // null after the clear call.
        if (cachedStyle == null) {
            clearCachedStyle();
        }
        return cachedStyle;
    }

    public void clearCachedStyle() {
        cachedStyle = null;
    }

    public EditRevision getInsertRevision() {
        return (EditRevision) lookupProperty(KEY_INSERT_REVISION);
    }

    public void removeStyle() {
        removeProperty(KEY_STYLE);
    }

    public void copyAttributes(WordAttrCollection from) {
        // Reads by sorted index and writes through setProperty, so a subclass override of
        // setProperty still sees each value.
        for (int i = 0; i < from.getPropertyCount(); i++) {
            int key = from.getSortedKeyAt(i);
            Object value = from.getProperty(key);
            setProperty(key, value);
        }

    }

    public boolean isMarkupFlag() {
        // False unless both the flag and an insert revision are present.
        if (hasKey(KEY_MARKUP) && hasRevision())
            return (boolean) getProperty(KEY_MARKUP);
        else
            return false;
    }

    public void setMarkupFlag(boolean value) {
        storePropertyValue(KEY_MARKUP, value);
    }

    public void setFormatRevision(EditRevision value) {
        setProperty(KEY_FORMAT_REVISION, value);
    }

    @Override
    public void copyTo(FormatBase obj) {
        super.copyTo(obj);
        if (this.resources != null) {
            // The target gets a new list holding the same FormatResource objects, not copies, and
            // this list replaces any list the target already had.
            WordAttrCollection to = (WordAttrCollection) TypeCaster.tryCast(obj, WordAttrCollection.class);
            to.resources = new List<FormatResource>();
            Iterator<FormatResource> iterator = this.resources.iterator();
            while (iterator.hasNext()) {
                FormatResource item = iterator.next();
                ObjectHelper.check(item);
                to.resources.add(item);
            }
        }
    }

    public void setInsertRevision(EditRevision value) {
        setProperty(KEY_INSERT_REVISION, value);
    }

    public boolean hasFormatRevision() {
        return (getFormatRevision() != null);
    }

    public void setStyle(FormatStyle value) {
        setProperty(KEY_STYLE, value);
    }

    public boolean hasStyleAttributes() {
        FormatStyle style = getStyle();
        // A style whose attribute collection is empty does not count.
        return style != null && (style.getAttributes().getPropertyCount() > 0);
    }

    public void resetCachedStyle() {
        cachedStyle = null;
    }

    public void setParent(WordAttrCollection miscAttrs) {
        setProperty(KEY_PARENT, miscAttrs);
    }
}
