/*
 * Abstract base for document styles. It keeps a style's name, identifier, built-in index,
 * category, UI flags and character formatting, and it serves the run- and paragraph-attribute
 * source interfaces by delegating to its character and paragraph format objects. Renaming through
 * setName checks the name for uniqueness against the document's style collection, unless the
 * document is opening, importing or copying. It also derives the built-in index and category from
 * a lazily built lookup table. Moving styles between documents goes through copyToDocument,
 * syncDocument, cloneForDocument and resolveStyle, which add clones to the target collection and
 * record style-id-to-name entries in its id maps, the per-type maps only while an import session
 * exists. Static factories build concrete subclasses per StyleType and fill in built-in
 * definitions through BuiltinStyleLoader.
 */
package com.spire.doc.documents;

import com.spire.doc.Document;
import com.spire.doc.FileFormat;
import com.spire.doc.OwnerHolder;
import com.spire.doc.collections.StyleCollection;
import com.spire.doc.documents.xml.DocumentSerializable;
import com.spire.doc.formatting.CharacterFormat;
import com.spire.doc.formatting.ListFormat;
import com.spire.doc.formatting.ParagraphFormat;
import com.spire.doc.interfaces.IStyle;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.packages.CharacterStyle;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.IParagraphAttrSource;
import com.spire.doc.packages.ListStyleCollection;
import com.spire.doc.packages.StringDecoder;
import com.spire.doc.packages.StringDecryptor;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.StyleCategory;
import com.spire.doc.packages.StyleFormatType;
import com.spire.doc.packages.TableStyleFormat;

import java.util.Hashtable;
import java.util.Map;
import java.util.UUID;

//The superclass for all Style objects.
public abstract class Style extends DocumentSerializable implements IStyle, IParagraphAttrSource, IRunAttrSource {
    /**
     * Display name. The constructor seeds it with the current style count as text, and setName,
     * setNameStrict, setNameInternal, readAttributes and create each write it with a different
     * amount of checking.
     */
    private String name;
    /**
     * Explicit identifier. When non-empty it wins over the name in getStyleId, and setName tries
     * it first as the lookup key for the built-in index.
     */
    private String explicitStyleId = "";
    /**
     * Parent style whose character formatting setBaseStyle, applyBaseStyle and syncDocument merge
     * into this one. setBaseStyleIndex assigns it without merging, and clearFormatting sets it
     * back to null.
     */
    public IStyle baseStyle = null;
    private boolean linked;
    public boolean internal;
    private boolean noAutoFormat;
    public boolean visible;
    public boolean custom;
    private int sortOrder;
    public boolean hasLinkFlag;
    public boolean linkedFlag;
    public boolean quickFormat;
    private boolean hidden;
    /**
     * create sets it equal to the built-in index; otherwise only setBaseIndex changes it.
     */
    private int baseIndex;
    private boolean personal;
    private boolean quickStyle;
    /**
     * Starts at 4094, the same value setName and cloneForDocument assign when a style's name has
     * no entry in the built-in id table. setBuiltinIndex, setStyleIndex, readAttributes and create
     * write currentIndex together with it.
     */
    private int builtinIndex = 4094;
    public boolean unhideWhenUsed;
    private boolean primary;
    /**
     * Mirror of builtinIndex that the index setters update together with it. resetPendingIndices
     * compares pendingIndex and fallbackIndex against this value, not against builtinIndex.
     */
    private int currentIndex;
    public String description;
    private boolean isDefault;
    private int revisionNumber;
    private boolean locked;
    private boolean deleted;
    public String linkedStyleName;
    /**
     * Numerically equal to the initial builtinIndex and to the value given to styles whose name is
     * not found in the built-in id table.
     */
    public static final int AllFlagsMask = 4094;
    public StyleFormatType formatType;
    /**
     * Unset means the category has not been decided yet. getCategory derives it from the built-in
     * index on first read and caches it, and setName fills it only while it is still Unset.
     */
    private StyleCategory category = StyleCategory.Unset;
    /**
     * Secondary index slots, shared with pendingIndex below. resetPendingIndices sets each to 4095
     * whenever it equals currentIndex, and that reset runs after setFallbackIndex, setPendingIndex
     * and setStyleIndex.
     */
    private int fallbackIndex;
    private int pendingIndex;
    private StyleType styleType;
    /**
     * getNameMap builds it on first use through initNameMap. close drops it, so a later getNameMap
     * call builds it again.
     */
    private Hashtable<String, String> nameMap;
    /**
     * getBuiltinIdMap builds it on first use. setName queries it with names lower-cased and
     * stripped of spaces, so only keys stored in that form can match.
     */
    private Hashtable<String, Integer> builtinIdMap;
    /**
     * Raw binary formatting data. setData stores the caller's array reference as is, so later
     * changes to that array show through getData.
     */
    public byte[] data = null;
    /**
     * Created in the constructor with this style attached as its owner. cloneStyle replaces it on
     * the clone with a separate object, so a clone does not share the original's instance.
     */
    public CharacterFormat characterFormat;
    /**
     * Nothing in this class assigns it. Every paragraph-attribute method here dereferences
     * whatever a subclass or other code has stored, and the field stays null otherwise.
     */
    public ParagraphFormat paragraphFormat;
    /**
     * setStyleIndex, setNameInternal and setCategoryInternal notify this collection when their
     * sync flag is true. It must be set through setOwner before any of those calls is made with
     * sync enabled.
     */
    private StyleCollection owner;

    public Style(Document document) {
        super(document, document);
        this.characterFormat = new CharacterFormat(this.getDocument());
        this.characterFormat.attachOwner(this);
        // Placeholder name taken from the style count, for example "5" when five styles exist. It
        // is written directly, so there is no uniqueness check or built-in lookup, and
        // builtinIndex keeps its initial 4094.
        this.name = "" + document.getStyles().getCount();
    }

    public IStyle getBaseStyle() {
        return baseStyle;
    }
    public CharacterFormat getCharacterFormat() {
        return characterFormat;
    }
    @Override
    public abstract StyleType getStyleType();
    /**
     * Looks the current name up by position in the built-in name list. A name not in that list
     * yields BuiltinStyle.User.
     */
    public BuiltinStyle getDefaultStyleType() {
        return nameToBuiltIn(this.getName());
    }
    //Gets the direct text formatting for the specified run-level attribute identifier.
    @Override
    @ConstructorMarker
    public Object getDirectRunAttr(int attrId) {
        // Reads the value stored on this style's own character format through getDirectAttr.
        // fetchInheritedRunAttr is the variant that goes through fetchInheritedAttr instead.
        return this.getCharacterFormatInternal().getDirectAttr(attrId);
    }

    /**
     * Out-parameter accessor: the key and the value at one position of the character format go
     * into slot 0 of the two arrays, so each array needs a length of at least one.
     * getDirectRunAttrsCount reads its count from the same format object.
     */
    @Override
    @ConstructorMarker
    public void getDirectRunAttrByIndex(int index, int[] attrIdOut, Object[] valueOut) {
        attrIdOut[0] = this.getCharacterFormatInternal().getKeyAt(index);
        valueOut[0] = this.getCharacterFormatInternal().getValueAt(index);
    }
    @Override
    @ConstructorMarker
    public int getDirectRunAttrsCount() {
        return this.getCharacterFormatInternal().getAttrCount();
    }
    @Override
    public String getName() {
        return name;
    }

    //Gets the style identifier.
    @Override
    public String getStyleId() {
        // An explicit id wins. Otherwise the id is the name with every space removed, so "Heading
        // 1" gives "Heading1". A null or empty name is returned unchanged.
        if (!StringUtil.isNullOrEmpty(this.explicitStyleId)) {
            return this.explicitStyleId;
        }
        if (!StringUtil.isNullOrEmpty(this.name)) {
            return this.name.replace(" ", "");
        }
        return this.name;
    }

    //Determines if style is a built-in or user-defined style.
    public boolean isCustomStyle() {
        return custom;
    }
    //Sets the name of a style.
    @Override
    public void setName(String value) {
        // Null is always rejected. Because && binds tighter than ||, an empty value is rejected
        // only when the document is not opening. Both cases throw NullPointerException.
        if (value == null || value.length() == 0 && !this.getDocument().opening) {
            throw new NullPointerException("");
        }
        // For a paragraph style given one fixed marker name, the first such call per document
        // removes this style's base style from the collection's inner list and clears formatting.
        // The defaultStyleReset flag then makes later calls skip this step.
        if (this.getStyleType() == StyleType.Paragraph_Style && "".equals(value)) {
            if (!this.getDocument().defaultStyleReset) {
                this.getDocument().getStyles().getInnerList().remove(this.baseStyle);
                this.clearFormatting();
                this.getDocument().defaultStyleReset = true;
            }
        }
        // The uniqueness check runs only outside opening, importing and copying. If a style with
        // the same name and type exists, the call throws IllegalArgumentException before the name
        // changes.
        if (!this.getDocument().opening && !this.getDocument().importing && !this.getDocument().copying) {
            if (this.getDocument() != null && this.getDocument().getStyles().findByName(value, this.getStyleType()) != null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
        }
        // Lookup keys: a is the new name lower-cased without spaces, so "Heading 1" becomes
        // "heading1". b is the lower-cased explicit id when there is one, otherwise the same as a.
        String a = value.replace(" ", "").toLowerCase();
        String b;
        if (!StringUtil.isNullOrEmpty(this.explicitStyleId)) {
            b = this.explicitStyleId.toLowerCase();
        }
        else {
            b = a;
        }
        // If neither key matches, the style is marked non-built-in with index 4094 and an Unset
        // category becomes User. On a match, the index stored under b is taken first, then the one
        // under a, and an Unset category is derived from that index. A category already set is
        // kept in both branches.
        if (!this.getBuiltinIdMap().containsKey(b) && !this.getBuiltinIdMap().containsKey(a)) {
            this.setBuiltinIndex(4094);
            if (this.category == StyleCategory.Unset) {
                this.category = StyleCategory.User;
            }
        }
        else {
            this.setBuiltinIndex(this.getBuiltinIdMap().containsKey(b) ? this.getBuiltinIdMap().get(b) : this.getBuiltinIdMap().get(a));
            if (this.category == StyleCategory.Unset) {
                this.category = StyleCategory.fromBuiltinIndex(this.getBuiltinIndex());
            }
        }
        // The name is written last, so a thrown exception leaves it unchanged. The paragraph reset
        // step above may already have run by then.
        this.name = value;
    }

    @Override
    @ConstructorMarker
    public void setRunAttr(int attrId, Object value) {
        this.getCharacterFormatInternal().setAttr(attrId, value);
    }
    @Override
    @ConstructorMarker
    public void getParagraphAttrByIndex(int index, int[] attrIdOut, Object[] valueOut) {
        attrIdOut[0] = this.getParagraphFormatInternal().getKeyAt(index);
        valueOut[0] = this.getParagraphFormatInternal().getValueAt(index);
    }
    @Override
    @ConstructorMarker
    public void removeParagraphAttr(int attrId) {
        this.getParagraphFormatInternal().removeAttr(attrId);
    }

    public boolean isLinked() {
        return linked;
    }
    @Override
    public void writeAttributes(IXDLSAttributeWriter writer) {
        // Writes the name, the built-in index and the type label, in that order. readAttributes
        // reads the first two back in the same order; the type label is not read there.
        writer.writeValue("", this.getName());
        writer.writeValue("", this.builtinIndex);
        writer.writeValue("", this.getStyleType().getLabel().replace("", ""));
    }

    public void setData(byte[] value) {
        data = value;
    }
    public void setRevisionNumber(int value) {
        revisionNumber = value;
    }
    public StyleCollection getOwner() {
        return this.owner;
    }
    //Defines whether a style is locked
    public boolean isLocked() {
        return this.locked;
    }
    @Override
    @ConstructorMarker
    public Object getParagraphAttr(int attrId) {
        // Unlike getParagraphDirectAttr, this goes through fetchInheritedAttr on the paragraph
        // format.
        return this.getParagraphFormatInternal().fetchInheritedAttr(attrId);
    }
    public void setBuiltinIndex(int value) {
        // Moves currentIndex together with builtinIndex. Unlike setStyleIndex, it neither notifies
        // the owner nor resets the pending and fallback slots.
        this.builtinIndex = value;
        this.currentIndex = value;
    }
    public int getBuiltinIndex() {
        return this.builtinIndex;
    }
    //Gets whether this style should be unhidden automatically if it is used.
    public boolean isUnhideWhenUsed() {
        return unhideWhenUsed;
    }
    //Indicates whether the style is primary or not.
    public boolean isPrimary() {
        return primary;
    }
    /**
     * Returns the field as is, which is null unless something has stored a paragraph format.
     */
    public ParagraphFormat getParagraphFormatInternal() {
        return this.paragraphFormat;
    }
    //Indicates whether or not the style is hidden in the UI.
    public boolean isHidden() {
        return hidden;
    }
    public void setUnhideWhenUsed(boolean value) {
        unhideWhenUsed = value;
    }

    public void initNameMap() {
        // Each call replaces the whole table, and entries go in one after another, so a later put
        // with a key already present overwrites the earlier value. Hashtable rejects null keys and
        // values with NullPointerException, so every decoded string here must be non-null.
        this.nameMap = new Hashtable<String, String>();
        this.nameMap.put("", "");
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put("", "");
        this.nameMap.put("", StringDecoder.decode(""));
        this.nameMap.put(StringDecryptor.decode(""), StringDecoder.decode(""));
        this.nameMap.put("", "");
        this.nameMap.put(StringDecryptor.decode(""), StringDecoder.decode(""));
        this.nameMap.put(StringDecryptor.decode(""), StringDecoder.decode(""));
        this.nameMap.put(StringDecryptor.decode(""), StringDecoder.decode(""));
        this.nameMap.put(StringDecryptor.decode(""), StringDecoder.decode(""));
        this.nameMap.put(StringDecryptor.decode(""), StringDecoder.decode(""));
        this.nameMap.put(StringDecryptor.decode(""), StringDecoder.decode(""));
        this.nameMap.put(StringDecryptor.decode(""), StringDecoder.decode(""));
        this.nameMap.put(StringDecryptor.decode(""), StringDecoder.decode(""));
        this.nameMap.put(StringDecryptor.decode(""), StringDecoder.decode(""));
        this.nameMap.put(StringDecryptor.decode(""), StringDecoder.decode(""));
        this.nameMap.put("", StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put("", "");
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put("", "");
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put("", StringDecoder.decode(""));
        this.nameMap.put(StringDecryptor.decode(""), StringDecoder.decode(""));
        this.nameMap.put("", StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), "");
        this.nameMap.put(StringDecryptor.decode(""), StringDecoder.decode(""));
        this.nameMap.put(StringDecryptor.decode(""), "");
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
        this.nameMap.put(StringDecoder.decode(""), StringDecryptor.decode(""));
    }
    @Override
    public void setBaseStyleIndex(String baseStyleId, int baseStyleIndex) {
        // A negative index such as -1 leaves the base style untouched; otherwise the style at that
        // position in the document collection becomes the base. The id argument is not used, and
        // unlike setBaseStyle no character formatting is merged.
        if (baseStyleIndex > -1) {
            this.baseStyle = this.getDocument().getStyles().get(baseStyleIndex);
        }
    }

    //Gets a description of a style.
    public String getDescription() {
        return description;
    }
    public boolean isInternal() {
        return this.internal;
    }

    /**
     * The default copy ignores both documents and returns a deep clone. copyToDocument calls it,
     * so a subclass override changes what gets added to the target.
     */
    public IStyle cloneForCopy(Document targetDoc, Document sourceDoc) {
        return this.deepClone();
    }
    public void setBaseStyle(IStyle value) {
        // Null throws IllegalArgumentException. After the assignment, the base's character format
        // is merged into this style's; that cast needs the value to be a Style subclass, or it
        // throws ClassCastException.
        if (value == null) {
            throw new IllegalArgumentException(StringDecryptor.decode("") + value + StringDecoder.decode(""));
        }
        this.baseStyle = value;
        this.getCharacterFormat().mergeBase(((Style) this.getBaseStyle()).getCharacterFormat());
    }
    @Override
    public void syncDocument(Document newDocument, OwnerHolder newOwner) {
        // Runs the base-class sync first, then makes sure this style's base exists in the new
        // document, and finally merges the base's character formatting again.
        super.syncDocument(newDocument, newOwner);

        if (this.baseStyle != null) {
            // When the target has no style with the base's name and type, a deep clone of the base
            // is added there. The baseStyle field keeps referring to the object it referred to
            // before.
            if (newDocument.getStyles().findByName((this.baseStyle).getName(), this.getStyleType()) == null) {
                newDocument.getStyles().add(this.baseStyle.deepClone());
                // The key under which the current document's style-name map stores the base name,
                // or findKeyForName's fallback value when no entry holds that name.
                String builtStyleKey = this.findKeyForName((this.baseStyle).getName());
                // The name-map entry is copied only when the source maps the base name and the
                // target has neither that name as a value nor that key, so existing target entries
                // are never overwritten.
                if (this.getDocument().getStyleNameMap().containsValue((this.baseStyle).getName()) && !newDocument.getStyleNameMap().containsValue((this.baseStyle).getName()) && !newDocument.getStyleNameMap().containsKey(builtStyleKey)) {
                    newDocument.getStyleNameMap().put(builtStyleKey, (this.baseStyle).getName());
                }
                if (newDocument.getImportSession() != null) {
                    Hashtable<String, String> table;
                    // Character styles use the character id map; every other type goes to the
                    // paragraph id map.
                    if (this.baseStyle.getStyleType() == StyleType.Character_Style) {
                        table = newDocument.getStyles().getCharacterStyleIdMap();
                    }
                    else {
                        table = newDocument.getStyles().getParagraphStyleIdMap();
                    }
                    // The first registration wins: an id already present keeps the name it was
                    // stored with.
                    if (!table.containsKey(this.baseStyle.getStyleId())) {
                        table.put(this.baseStyle.getStyleId(), (this.baseStyle).getName());
                    }
                }
                // The document-wide id map is updated whether or not an import session exists.
                if (!newDocument.getStyles().getStyleIdMap().containsKey(this.baseStyle.getStyleId())) {
                    newDocument.getStyles().getStyleIdMap().addItem(this.baseStyle.getStyleId(), (this.baseStyle).getName());
                }
            }
            else if (newDocument.getImportSession() != null) {
                Hashtable<String, String> table;
                if (this.baseStyle.getStyleType() == StyleType.Character_Style) {
                    table = newDocument.getStyles().getCharacterStyleIdMap();
                }
                else {
                    table = newDocument.getStyles().getParagraphStyleIdMap();
                }
                if (table.containsKey(this.baseStyle.getStyleId())) {
                    ((Style) this.baseStyle).setNameStrict(table.get(this.baseStyle.getStyleId()));
                }
                else if (newDocument.getStyles().findByName((this.baseStyle).getName(), this.getStyleType()) != null && !newDocument.isKeepSourceStyles()) {
                    this.baseStyle = newDocument.getStyles().findByName((this.baseStyle).getName(), this.getStyleType());
                }
                else {
                    this.baseStyle = this.cloneForDocument(this.baseStyle, newDocument);
                }
            }
            // Reached for every non-null base, including the case where the name exists and no
            // import is active, so the merge happens after every sync that has a base.
            this.getCharacterFormat().mergeBase(((Style) this.baseStyle).getCharacterFormat());
        }
    }
    @ConstructorMarker
    @Override
    public void setParagraphAttr(int attrId, Object value) {
        this.getParagraphFormatInternal().setAttr(attrId, value);
    }
    //Determines whether a style is hidden state in UI.
    public void setHidden(boolean value) {
        hidden = value;
    }
    //Indicates whether the style is personal or not.
    public boolean isPersonal() {
        return personal;
    }
    public void renameLocal(String newName) {
        // Renames without the owner callback, uniqueness check or built-in lookup that setName
        // performs.
        this.setNameInternal(newName, false);
    }
    public void setInternal(boolean internal) {
        this.internal = internal;
    }
    public void setFallbackIndex(int value) {
        // Example: with currentIndex 15, setFallbackIndex(15) ends with fallbackIndex at 4095,
        // while setFallbackIndex(20) keeps 20.
        this.fallbackIndex = value;
        this.resetPendingIndices();
    }
    public void setDescription(String value) {
        description = value;
    }

    public Hashtable<String, Integer> getBuiltinIdMap() {
        // The first call pays for filling the whole table; later calls reuse it until close drops
        // it.
        if (this.builtinIdMap == null) {
            this.initBuiltinIdMap();
        }
        return this.builtinIdMap;
    }

    public void setPrimary(boolean value) {
        primary = value;
    }
    //Indicates a quick format style.
    public void setQuickFormat(boolean value) {
        quickFormat = value;
    }
    public void setSortOrder(int value) {
        sortOrder = value;
    }

    /**
     * Casts this to ParagraphStyle, so calling it on any other subclass throws ClassCastException;
     * every caller in this class checks for a paragraph style first. It detaches both formats from
     * their base formatting and drops the base style reference.
     */
    public void clearFormatting() {
        ((ParagraphStyle) this).getCharacterFormat().setBaseFormat(null);
        ((ParagraphStyle) this).getParagraphFormat().setBaseFormat(null);
        this.baseStyle = null;
    }
    //Returns true if the style is deleted or false otherwise.
    public boolean isDeleted() {
        return deleted;
    }
    //Gets a category of a style.
    public StyleCategory getCategory() {
        // The first read of an Unset category derives one from the built-in index and caches it,
        // so later index changes do not change the returned category.
        if (this.category == StyleCategory.Unset) {
            this.category = StyleCategory.fromBuiltinIndex(this.getBuiltinIndex());
        }
        return this.category;
    }
    @Override
    @ConstructorMarker
    public Object getParagraphDirectAttr(int attrId) {
        return this.getParagraphFormatInternal().getDirectAttr(attrId);
    }
    public void setPendingIndex(int value) {
        // Same reset rule as setFallbackIndex: a value equal to currentIndex becomes 4095.
        this.pendingIndex = value;
        this.resetPendingIndices();
    }

    public void setStyleType(StyleType value) {
        styleType = value;
    }
    @Override
    @ConstructorMarker
    public Object getParagraphAttrOrDefault(int attrId) {
        return this.getParagraphFormatInternal().getAttrOrDefault(attrId);
    }
    //Gets the binary formating data for the style.
    public byte[] getData() {
        return data;
    }
    public void setNameStrict(String value) {
        // Writes the name with no uniqueness check, owner callback or built-in lookup. Null or
        // empty input throws NullPointerException, even while the document is opening.
        if (value == null || value.length() == 0) {
            throw new NullPointerException(StringDecryptor.decode(""));
        }
        this.name = value;
    }

    public void setNoAutoFormat(boolean value) {
        noAutoFormat = value;
    }
    //Gets linked style name.
    public String getLinkedStyleName() {
        // With no linked name set, the result is null. For the Doc format, the stored name is
        // returned if a style with that name exists. For other formats, it is translated through
        // the document's style-name map. In both cases this style's own name is the fallback.
        if (this.linkedStyleName != null) {
            if (this.getDocument().getDetectedFormatType() == FileFormat.Doc) {
                if (this.getDocument().getStyles().findByName(this.linkedStyleName) != null) {
                    return this.linkedStyleName;
                }
                return this.getName();
            }
            if (this.getDocument().getStyleNameMap().containsKey(this.linkedStyleName)) {
                return this.getDocument().getStyleNameMap().get(this.linkedStyleName);
            }
            return this.getName();
        }
        else {
            return null;
        }
    }

    //Sets linked style name.
    public void setLinkedStyleName(String value) {
        linkedStyleName = value;
    }

    public void setCategory(StyleCategory value) {
        // Delegates with sync false, so the owner collection is not told about the change.
        this.setCategoryInternal(value, false);
    }
    //Indicates a quick format style.
    public boolean isQuickFormat() {
        return quickFormat;
    }
    //Gets quick style value.
    public boolean isQuickStyle() {
        return quickStyle;
    }
    //Indicates the default style for the style type.
    public boolean isDefault() {
        return isDefault;
    }
    public CharacterFormat getCharacterFormatInternal() {
        return this.characterFormat;
    }
    //Copy Style to a specified document.
    public void copyToDocument(Document doc, Document sourceDoc) {
        // The clone from cloneForCopy is added only when no style with its name and type exists.
        // Either way, this style's id is then registered against its name in the target's maps,
        // and the first entry wins.
        IStyle style = this.cloneForCopy(doc, sourceDoc);
        if (doc.getStyles().findByName(style.getName(), style.getStyleType()) == null) {
            doc.getStyles().add(style);
            // Same name-map copy rule as in syncDocument: only when the source maps the name and
            // the target has neither that value nor that key.
            String builtStyleKey = this.findKeyForName(style.getName());
            if (this.getDocument().getStyleNameMap().containsValue(style.getName()) && !doc.getStyleNameMap().containsValue(style.getName()) && !doc.getStyleNameMap().containsKey(builtStyleKey)) {
                doc.getStyleNameMap().put(builtStyleKey, style.getName());
            }
        }
        if (doc.getImportSession() != null) {
            // Only character and paragraph styles get per-type entries, and only during an import
            // session; other types reach just the document-wide map below.
            if (this.getStyleType() == StyleType.Character_Style && !doc.getStyles().getCharacterStyleIdMap().containsKey(this.getStyleId())) {
                doc.getStyles().getCharacterStyleIdMap().put(this.getStyleId(), this.getName());
            }
            else if (this.getStyleType() == StyleType.Paragraph_Style && !doc.getStyles().getParagraphStyleIdMap().containsKey(this.getStyleId())) {
                doc.getStyles().getParagraphStyleIdMap().put(this.getStyleId(), this.getName());
            }
        }
        if (!doc.getStyles().getStyleIdMap().containsKey(this.getStyleId())) {
            doc.getStyles().getStyleIdMap().addItem(this.getStyleId(), this.getName());
        }
    }
    public int getFallbackIndex() {
        return this.fallbackIndex;
    }

    public void setOwner(StyleCollection value) {
        this.owner = value;
    }
    //Whether the Style has explicitstyleid
    public boolean hasExplicitStyleId() {
        return !StringUtil.isNullOrEmpty(this.explicitStyleId);
    }
    public void setExplicitStyleId(String value) {
        this.explicitStyleId = value;
    }
    //Sets style index.
    public void setStyleIndex(int value, boolean sync) {
        // With sync true, the owner is told the old index before it is overwritten, so owner must
        // be non-null then. Both index fields take the new value, and the pending and fallback
        // slots are reset against it.
        if (sync) {
            this.owner.changeStyleIndex(this, this.getBuiltinIndex(), value);
        }
        this.currentIndex = value;
        this.builtinIndex = value;
        this.resetPendingIndices();
        switch (this.getStyleType()) {
            case Paragraph_Style: {
                break;
            }
            case Character_Style: {
                break;
            }
            case Table_Style: {
                break;
            }
            default: {}
        }
    }
    public void setQuickStyle(boolean value) {
        quickStyle = value;
    }
    public int getPendingIndex() {
        return this.pendingIndex;
    }

    @Override
    @ConstructorMarker
    public void clearParagraphAttrs() {
        this.getParagraphFormatInternal().clearAttrs();
    }
    public void setBaseIndex(int value) {
        this.baseIndex = value;
    }
    public void setFormatType(StyleFormatType value) {
        // A non-Default format type on a paragraph style clears its base formatting and base style
        // link before the type is stored.
        if (this.getStyleType() == StyleType.Paragraph_Style && value != StyleFormatType.Default) {
            this.clearFormatting();
        }
        this.formatType = value;
    }
    @Override
    public void readAttributes(IXDLSAttributeReader reader) {
        // Mirrors writeAttributes. The name is assigned directly, skipping setName's checks, and
        // the index goes into both index fields without resetting the pending slots.
        name = reader.readString("");
        this.builtinIndex = this.currentIndex = reader.readInt("");

    }
    @Override
    public abstract IStyle deepClone();
    public IStyle cloneForDocument(IStyle value, Document newDocument) {
        // Returns null for null input. Otherwise it builds a renamed clone, registers it in the
        // target's id maps and adds it to the target collection.
        Style autoStyleTarget = null;
        if (value != null) {
            autoStyleTarget = (Style) value.deepClone();
            // A fresh random UUID makes the clone's name unique; its text form is 36 characters,
            // four of them hyphens.
            String uid = UUID.randomUUID().toString();
            String styleName = autoStyleTarget.getName();
            String styleID = autoStyleTarget.getStyleId();
            String[] keyWithoutUID = new String[1];
            // If the name already ends in a UUID suffix, that suffix is swapped for the new UUID,
            // so repeated cloning does not keep lengthening the name. Otherwise a fixed separator
            // and the UUID are appended.
            boolean withUUID = isUuidName(styleName, keyWithoutUID);
            String name = keyWithoutUID[0];
            String newName;
            if (withUUID) {
                newName = styleName.replace(name, uid);
                // An explicit id follows the name: its UUID suffix is swapped when it has one,
                // otherwise the separator and UUID are appended. A style without an explicit id
                // gets its id from the new name through getStyleId.
                if (autoStyleTarget.hasExplicitStyleId()) {
                    keyWithoutUID[0] = name;
                    boolean hasUUID = isUuidName(newName, keyWithoutUID);
                    String styleRef = keyWithoutUID[0];
                    if (hasUUID) {
                        styleID = styleID.replace(styleRef, uid);
                    }
                    else {
                        styleID += "" + uid;
                    }
                }
            }
            else {
                newName = styleName + "" + uid;
                if (autoStyleTarget.hasExplicitStyleId()) {
                    styleID += "" + uid;
                }
            }
            autoStyleTarget.setNameStrict(newName);
            if (autoStyleTarget.hasExplicitStyleId()) autoStyleTarget.setExplicitStyleId(styleID);
            // The clone is marked as a user style with index 4094 and category User, written
            // directly so no table lookup occurs.
            autoStyleTarget.setBuiltinIndex(4094);
            autoStyleTarget.category = StyleCategory.User;
            // Names over 63 characters are cut to 63. For example, a 40-character name plus the
            // 36-character UUID goes past the limit, the cut keeps at most 23 UUID characters, and
            // isUuidName then no longer accepts that suffix.
            if ((autoStyleTarget).getName().length() > 63) {
                autoStyleTarget.setNameStrict((autoStyleTarget).getName().substring(0, 63));
            }
            // List formatting is copied only when the target is a different document and the clone
            // is a paragraph style whose list format holds key 1 with a list type other than
            // No_List.
            if (newDocument != this.getDocument() && autoStyleTarget instanceof ParagraphStyle) {
                ParagraphStyle pStyle = (ParagraphStyle) autoStyleTarget;
                if (pStyle.getListFormat().hasKey(1) && pStyle.getListFormat().getListType() != ListType.No_List) {
                    ListFormat listFrmt = ((ParagraphStyle) autoStyleTarget).getListFormat();
                    // During an import, a list style copied earlier is reused through the
                    // list-style name map. Otherwise the current list style is deep-cloned into
                    // the target, applied, and recorded in that map when importing.
                    if (newDocument.getImportSession() != null && newDocument.getStyles().getListStyleNameMap().containsKey(pStyle.getListFormat().getCurrentListStyle().getName())) {
                        listFrmt.applyStyle((String) newDocument.getStyles().getListStyleNameMap().get(((ParagraphStyle) value).getListFormat().getCurrentListStyle().getName()));
                        // A list level whose paragraph style id pointed at the source style is
                        // repointed to the clone's id, keeping the level tied to the renamed
                        // style.
                        if (StringUtil.areEqual(value.getStyleId(), listFrmt.getCurrentListLevel().getParagraphStyleId())) {
                            listFrmt.getCurrentListLevel().setParagraphStyleId(autoStyleTarget.getStyleId());
                        }
                    }
                    else {
                        ListStyle cloneListStyle = (ListStyle) listFrmt.getCurrentListStyle().deepClone();
                        newDocument.getListStyles().add(cloneListStyle);
                        listFrmt.applyStyle(cloneListStyle.getName());
                        if (StringUtil.areEqual(value.getStyleId(), listFrmt.getCurrentListLevel().getParagraphStyleId())) {
                            listFrmt.getCurrentListLevel().setParagraphStyleId(autoStyleTarget.getStyleId());
                        }
                        if (newDocument.getImportSession() != null) {
                            newDocument.getStyles().getListStyleNameMap().put(((ParagraphStyle) value).getListFormat().getCurrentListStyle().getName(), cloneListStyle.getName());
                        }
                    }
                    // A named list override is looked up in this style's document, and when found,
                    // a deep clone of it is added to the target's overrides.
                    if (!StringUtil.isNullOrEmpty(listFrmt.getLfoStyleName())) {
                        ListStyleCollection listStyle = this.getDocument().getListOverrides().findByName(listFrmt.getLfoStyleName());
                        if (listStyle != null) {
                            newDocument.getListOverrides().add((ListStyleCollection) listStyle.deepClone());
                        }
                    }
                }
            }
            // These maps are keyed by the source style's id and point at the clone's new name, so
            // later lookups by the old id, as in resolveStyle, find the clone. Existing entries
            // are left alone.
            if (newDocument.getImportSession() != null) {
                if (value.getStyleType() == StyleType.Paragraph_Style && !newDocument.getStyles().getParagraphStyleIdMap().containsKey(value.getStyleId())) {
                    newDocument.getStyles().getParagraphStyleIdMap().put(value.getStyleId(), autoStyleTarget.getName());
                }
                else if (value.getStyleType() == StyleType.Character_Style && !newDocument.getStyles().getCharacterStyleIdMap().containsKey(value.getStyleId())) {
                    newDocument.getStyles().getCharacterStyleIdMap().put(value.getStyleId(), autoStyleTarget.getName());
                }
            }
            if (!newDocument.getStyles().getStyleIdMap().containsKey(value.getStyleId())) {
                newDocument.getStyles().getStyleIdMap().addItem(value.getStyleId(), autoStyleTarget.getName());
            }
            // The clone is added to the collection only after the id maps have been filled.
            newDocument.getStyles().add(autoStyleTarget);
        }
        return autoStyleTarget;

    }
    public void setStyleIndexLocal(int value) {
        this.setStyleIndex(value, false);
    }
    //Determines whether a style is a built-in style or not.
    public boolean isNotUserStyle() {
        // Reads the field directly, so an Unset category also counts as not a user style;
        // getCategory's lazy derivation is not applied.
        return this.category != StyleCategory.User;
    }

    public void setNameInternal(String value, boolean sync) {
        if (sync) {
            // The owner receives the old name before the field is overwritten.
            this.owner.renameStyle(this, this.name, value);
        }
        this.name = value;
    }
    public void setLinked(boolean value) {
        linked = value;
    }
    //Gets a hash table that contains style name map information.
    public Hashtable<String, String> getNameMap() {
        if (this.nameMap == null) {
            this.initNameMap();
        }
        return this.nameMap;
    }
    public int getSortOrder() {
        return sortOrder;
    }
    //Determines whether automatic formatting of a style is disabled.
    public boolean isNoAutoFormat() {
        return noAutoFormat;
    }

    public int getBaseIndex() {
        return this.baseIndex;
    }
    public void setDefault(boolean value) {
        isDefault = value;
    }
    public void setDeleted(boolean value) {
        this.deleted = value;
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    public void setPersonal(boolean value) {
        this.personal = value;
    }
    public int getRevisionNumber() {
        return revisionNumber;
    }

    public void setCategoryInternal(StyleCategory value, boolean sync) {
        if (sync) {
            // getCategory may derive and cache the old category here before it is passed to the
            // owner.
            this.owner.changeCategory(this, this.getCategory(), value);
        }
        this.category = value;
    }

    public StyleFormatType getFormatType() {
        return formatType;
    }

    public static BuiltinStyle nameToBuiltIn(String value) {
        // The normalized input is compared with each built-in name in order. The first equal
        // position i becomes BuiltinStyle.fromIndex(i), and no match returns User.
        value = StringUtil.normalize(value);
        BuiltinStyle rst = BuiltinStyle.User;
        int length = BuiltinStyleLoader.builtinNames.length;
        for (int i = 0; i < length; i++) {
            if (StringUtil.areEqual(BuiltinStyleLoader.builtinNames[i], value)) {
                return BuiltinStyle.fromIndex(i);
            }
        }
        return rst;
    }
    public static Style create(StyleType type, int builtinStyleIndex, StyleCategory category, String name, Document doc) {
        // Fields are written directly, bypassing setName and setBuiltinIndex, so baseIndex,
        // builtinIndex and currentIndex all start equal to the given index. The type must be one
        // createForType handles, since its result is dereferenced at once.
        Style result = (Style) createForType(type, doc);
        result.builtinIndex = builtinStyleIndex;
        result.currentIndex = builtinStyleIndex;
        result.category = category;
        result.name = name;
        result.baseIndex = builtinStyleIndex;
        return result;
    }
    public static IStyle createForType(StyleType type, Document doc) {
        // List_Style and Other_Style both produce a ListStyle; any value not listed returns null.
        switch (type) {
            case Character_Style:
                return new CharacterStyle(doc);
            case Paragraph_Style:
                return new ParagraphStyle(doc);
            case Table_Style:
                return new TableStyleFormat(doc);
            case List_Style:
                return new ListStyle(doc);
            case Other_Style:
                return new ListStyle(doc);
            default:
                return null;
        }
    }
    private void resetPendingIndices() {
        // 4095 clears a slot that equals the current index. For example, currentIndex 3,
        // pendingIndex 3 and fallbackIndex 7 end as pendingIndex 4095 and fallbackIndex 7.
        if (this.pendingIndex == this.currentIndex) {
            this.pendingIndex = 4095;
        }
        if (this.fallbackIndex == this.currentIndex) {
            this.fallbackIndex = 4095;
        }
    }
    private String findKeyForName(String docName) {
        // Linear scan of the current document's style-name map, returning the key of the first
        // entry whose value equals the given name.
        for (Map.Entry<String, String> item : this.getDocument().getStyleNameMap().entrySet()) {
            if (StringUtil.areEqual(item.getValue(), docName)) {
                return item.getKey();
            }
        }
        return "";
    }

    public static Style createBuiltinStyle(BuiltinStyle builtinName, Document doc) {
        // The result is always a ParagraphStyle with the built-in definition applied. For one
        // fixed name, the ASCII locale id is then set to 1033 and formatting is cleared.
        ParagraphStyle resultStyle = new ParagraphStyle(doc, builtinName);
        BuiltinStyleLoader.applyBuiltinStyle(resultStyle, builtinName);
        if ("".equals(resultStyle.getName()) && resultStyle.getStyleType() == StyleType.Paragraph_Style) {
            resultStyle.getCharacterFormat().setLocaleIdASCII((short) 1033);
            resultStyle.clearFormatting();
        }
        return resultStyle;
    }

    public static IStyle createBuiltinStyle(BuiltinStyle builtinName, StyleType type, Document doc) {
        Style resultStyle = null;
        // Character, paragraph and other styles are handled; for any other type, resultStyle stays
        // null when it is passed to applyBuiltinStyle.
        switch (type) {
            case Character_Style:
                resultStyle = new CharacterStyle(doc);
                break;
            case Paragraph_Style:
                resultStyle = new ParagraphStyle(doc, builtinName);
                break;
            case Other_Style:
                resultStyle = (Style) new ListStyle(doc);
                break;
        }
        BuiltinStyleLoader.applyBuiltinStyle(resultStyle, builtinName);
        return resultStyle;
    }

    public static IStyle createTableStyle(DefaultTableStyle builtinName, Document doc) {
        TableStyleFormat resultStyle = new TableStyleFormat(doc);
        BuiltinStyleLoader.applyTableStyle(resultStyle, builtinName);
        return resultStyle;
    }

    public static boolean isBuiltin(BuiltinStyle gotStyle) {
        return BuiltinStyleLoader.isBuiltin(gotStyle);
    }

    //Gets the built-in style's name.
    //param: builtinName Built-in style type.
    public static String getBuiltinStyleName(BuiltinStyle builtinName) {
        // The enum value is used as the array index, the inverse of the fromIndex(i) mapping in
        // nameToBuiltIn.
        return BuiltinStyleLoader.builtinNames[builtinName.getValue()];
    }

    //Gets the table style name.
    //param: gotStyle Built-in style type.
    //note: This method is used to get built-in table style name.
    public static String getTableStyleName(DefaultTableStyle gotStyle) {
        // Indexed by the table style's value in a separate name array from the built-in style
        // names.
        return BuiltinStyleLoader.tableStyleNames[gotStyle.getValue()];
    }

    public static boolean isUuidName(String styleName, String[] output) {
        //check style name
        output[0] = "";
        boolean result = false;
        char[] delim = {'-'};
        // Only names containing both fixed marker strings are examined. The candidate is the text
        // after the last occurrence of a marker, stored in output[0] when non-empty.
        if (styleName.contains("") && styleName.contains("")) {
            int index2 = styleName.lastIndexOf("") + 1;
            if (styleName.length() > index2) {
                output[0] = styleName.substring(index2);
            }
            String[] uuidArray = StringUtil.split(output[0], delim);
            // Accepts the 8-4-4-4-12 hyphen grouping of a UUID's text form, 36 characters of which
            // 32 are not hyphens, such as UUID.randomUUID().toString() produces. output[0] keeps
            // the candidate even when the check fails.
            if (uuidArray.length == 5 && output[0].length() - 4 == 32
                    && uuidArray[0].length() == 8
                    && uuidArray[1].length() == 4
                    && uuidArray[2].length() == 4
                    && uuidArray[3].length() == 4
                    && uuidArray[4].length() == 12) {
                result = true;
            }

        }
        return result;
    }

    public void applyBaseStyle(BuiltinStyle bltStyleName) {
        // Adds the built-in style to the document, then links it by name through
        // applyBaseStyle(String). A null result leaves the base unchanged.
        IStyle styleResult = this.document.addStyle(bltStyleName);
        if (styleResult != null) {
            applyBaseStyle(styleResult.getName());
        }
    }

    private void initBuiltinIdMap() {
        // Maps name keys to built-in indices between 0 and 266. Two distinct puts both map to 105,
        // and a repeated key would keep the later index. setName queries this table after
        // getBuiltinIdMap builds it.
        this.builtinIdMap = new Hashtable<String, Integer>();
        this.builtinIdMap.put("", 0);
        this.builtinIdMap.put(StringDecoder.decode(""), 65);
        this.builtinIdMap.put(StringDecryptor.decode(""), 157);
        this.builtinIdMap.put(StringDecoder.decode(""), 1);
        this.builtinIdMap.put(StringDecryptor.decode(""), 2);
        this.builtinIdMap.put(StringDecoder.decode(""), 3);
        this.builtinIdMap.put(StringDecryptor.decode(""), 4);
        this.builtinIdMap.put(StringDecoder.decode(""), 5);
        this.builtinIdMap.put(StringDecryptor.decode(""), 6);
        this.builtinIdMap.put(StringDecoder.decode(""), 7);
        this.builtinIdMap.put(StringDecryptor.decode(""), 8);
        this.builtinIdMap.put(StringDecoder.decode(""), 9);
        this.builtinIdMap.put("", 62);
        this.builtinIdMap.put(StringDecryptor.decode(""), 74);
        this.builtinIdMap.put(StringDecoder.decode(""), 260);
        this.builtinIdMap.put(StringDecryptor.decode(""), 88);
        this.builtinIdMap.put(StringDecoder.decode(""), 261);
        this.builtinIdMap.put("", 87);
        this.builtinIdMap.put(StringDecryptor.decode(""), 180);
        this.builtinIdMap.put(StringDecoder.decode(""), 181);
        this.builtinIdMap.put(StringDecryptor.decode(""), 262);
        this.builtinIdMap.put(StringDecoder.decode(""), 263);
        this.builtinIdMap.put(StringDecryptor.decode(""), 264);
        this.builtinIdMap.put(StringDecoder.decode(""), 179);
        this.builtinIdMap.put("", 34);
        this.builtinIdMap.put(StringDecryptor.decode(""), 265);
        this.builtinIdMap.put(StringDecoder.decode(""), 19);
        this.builtinIdMap.put(StringDecryptor.decode(""), 20);
        this.builtinIdMap.put(StringDecoder.decode(""), 21);
        this.builtinIdMap.put(StringDecryptor.decode(""), 22);
        this.builtinIdMap.put(StringDecoder.decode(""), 23);
        this.builtinIdMap.put(StringDecryptor.decode(""), 24);
        this.builtinIdMap.put(StringDecoder.decode(""), 25);
        this.builtinIdMap.put(StringDecryptor.decode(""), 26);
        this.builtinIdMap.put(StringDecoder.decode(""), 27);
        this.builtinIdMap.put(StringDecryptor.decode(""), 266);
        this.builtinIdMap.put(StringDecoder.decode(""), 154);
        this.builtinIdMap.put(StringDecryptor.decode(""), 158);
        this.builtinIdMap.put(StringDecoder.decode(""), 172);
        this.builtinIdMap.put(StringDecryptor.decode(""), 190);
        this.builtinIdMap.put(StringDecoder.decode(""), 204);
        this.builtinIdMap.put(StringDecryptor.decode(""), 218);
        this.builtinIdMap.put(StringDecoder.decode(""), 232);
        this.builtinIdMap.put(StringDecryptor.decode(""), 246);
        this.builtinIdMap.put(StringDecoder.decode(""), 159);
        this.builtinIdMap.put(StringDecryptor.decode(""), 173);
        this.builtinIdMap.put(StringDecoder.decode(""), 191);
        this.builtinIdMap.put(StringDecryptor.decode(""), 205);
        this.builtinIdMap.put(StringDecoder.decode(""), 219);
        this.builtinIdMap.put(StringDecryptor.decode(""), 233);
        this.builtinIdMap.put(StringDecoder.decode(""), 247);
        this.builtinIdMap.put(StringDecryptor.decode(""), 160);
        this.builtinIdMap.put(StringDecoder.decode(""), 174);
        this.builtinIdMap.put(StringDecryptor.decode(""), 192);
        this.builtinIdMap.put(StringDecoder.decode(""), 206);
        this.builtinIdMap.put(StringDecryptor.decode(""), 220);
        this.builtinIdMap.put(StringDecoder.decode(""), 234);
        this.builtinIdMap.put(StringDecryptor.decode(""), 248);
        this.builtinIdMap.put(StringDecoder.decode(""), 161);
        this.builtinIdMap.put(StringDecryptor.decode(""), 175);
        this.builtinIdMap.put(StringDecoder.decode(""), 193);
        this.builtinIdMap.put(StringDecryptor.decode(""), 207);
        this.builtinIdMap.put(StringDecoder.decode(""), 221);
        this.builtinIdMap.put(StringDecryptor.decode(""), 235);
        this.builtinIdMap.put(StringDecoder.decode(""), 249);
        this.builtinIdMap.put(StringDecryptor.decode(""), 162);
        this.builtinIdMap.put(StringDecoder.decode(""), 176);
        this.builtinIdMap.put(StringDecryptor.decode(""), 194);
        this.builtinIdMap.put(StringDecoder.decode(""), 208);
        this.builtinIdMap.put(StringDecryptor.decode(""), 222);
        this.builtinIdMap.put(StringDecoder.decode(""), 236);
        this.builtinIdMap.put(StringDecryptor.decode(""), 250);
        this.builtinIdMap.put(StringDecoder.decode(""), 163);
        this.builtinIdMap.put(StringDecryptor.decode(""), 177);
        this.builtinIdMap.put(StringDecoder.decode(""), 195);
        this.builtinIdMap.put(StringDecryptor.decode(""), 209);
        this.builtinIdMap.put(StringDecoder.decode(""), 223);
        this.builtinIdMap.put(StringDecryptor.decode(""), 237);
        this.builtinIdMap.put(StringDecoder.decode(""), 251);
        this.builtinIdMap.put(StringDecryptor.decode(""), 164);
        this.builtinIdMap.put(StringDecoder.decode(""), 182);
        this.builtinIdMap.put(StringDecryptor.decode(""), 196);
        this.builtinIdMap.put(StringDecoder.decode(""), 210);
        this.builtinIdMap.put(StringDecryptor.decode(""), 224);
        this.builtinIdMap.put(StringDecoder.decode(""), 238);
        this.builtinIdMap.put(StringDecryptor.decode(""), 252);
        this.builtinIdMap.put(StringDecoder.decode(""), 165);
        this.builtinIdMap.put(StringDecryptor.decode(""), 183);
        this.builtinIdMap.put(StringDecoder.decode(""), 197);
        this.builtinIdMap.put(StringDecryptor.decode(""), 211);
        this.builtinIdMap.put(StringDecoder.decode(""), 225);
        this.builtinIdMap.put(StringDecryptor.decode(""), 239);
        this.builtinIdMap.put(StringDecoder.decode(""), 253);
        this.builtinIdMap.put(StringDecryptor.decode(""), 166);
        this.builtinIdMap.put(StringDecoder.decode(""), 184);
        this.builtinIdMap.put(StringDecryptor.decode(""), 198);
        this.builtinIdMap.put(StringDecoder.decode(""), 212);
        this.builtinIdMap.put(StringDecryptor.decode(""), 226);
        this.builtinIdMap.put(StringDecoder.decode(""), 240);
        this.builtinIdMap.put(StringDecryptor.decode(""), 254);
        this.builtinIdMap.put(StringDecoder.decode(""), 167);
        this.builtinIdMap.put(StringDecryptor.decode(""), 185);
        this.builtinIdMap.put(StringDecoder.decode(""), 199);
        this.builtinIdMap.put(StringDecryptor.decode(""), 213);
        this.builtinIdMap.put(StringDecoder.decode(""), 227);
        this.builtinIdMap.put(StringDecryptor.decode(""), 241);
        this.builtinIdMap.put(StringDecoder.decode(""), 255);
        this.builtinIdMap.put(StringDecryptor.decode(""), 168);
        this.builtinIdMap.put(StringDecoder.decode(""), 186);
        this.builtinIdMap.put(StringDecryptor.decode(""), 200);
        this.builtinIdMap.put(StringDecoder.decode(""), 214);
        this.builtinIdMap.put(StringDecryptor.decode(""), 228);
        this.builtinIdMap.put(StringDecoder.decode(""), 242);
        this.builtinIdMap.put(StringDecryptor.decode(""), 256);
        this.builtinIdMap.put(StringDecoder.decode(""), 169);
        this.builtinIdMap.put(StringDecryptor.decode(""), 187);
        this.builtinIdMap.put(StringDecoder.decode(""), 201);
        this.builtinIdMap.put(StringDecryptor.decode(""), 215);
        this.builtinIdMap.put(StringDecoder.decode(""), 229);
        this.builtinIdMap.put(StringDecryptor.decode(""), 243);
        this.builtinIdMap.put(StringDecoder.decode(""), 257);
        this.builtinIdMap.put(StringDecryptor.decode(""), 170);
        this.builtinIdMap.put(StringDecoder.decode(""), 188);
        this.builtinIdMap.put(StringDecryptor.decode(""), 202);
        this.builtinIdMap.put(StringDecoder.decode(""), 216);
        this.builtinIdMap.put(StringDecryptor.decode(""), 230);
        this.builtinIdMap.put(StringDecoder.decode(""), 244);
        this.builtinIdMap.put(StringDecryptor.decode(""), 258);
        this.builtinIdMap.put(StringDecoder.decode(""), 171);
        this.builtinIdMap.put(StringDecryptor.decode(""), 189);
        this.builtinIdMap.put(StringDecoder.decode(""), 203);
        this.builtinIdMap.put(StringDecryptor.decode(""), 217);
        this.builtinIdMap.put(StringDecoder.decode(""), 231);
        this.builtinIdMap.put(StringDecryptor.decode(""), 245);
        this.builtinIdMap.put(StringDecoder.decode(""), 259);
        this.builtinIdMap.put(StringDecryptor.decode(""), 153);
        this.builtinIdMap.put(StringDecoder.decode(""), 84);
        this.builtinIdMap.put(StringDecryptor.decode(""), 66);
        this.builtinIdMap.put(StringDecoder.decode(""), 80);
        this.builtinIdMap.put(StringDecryptor.decode(""), 81);
        this.builtinIdMap.put(StringDecoder.decode(""), 77);
        this.builtinIdMap.put(StringDecryptor.decode(""), 78);
        this.builtinIdMap.put(StringDecoder.decode(""), 67);
        this.builtinIdMap.put(StringDecryptor.decode(""), 82);
        this.builtinIdMap.put(StringDecoder.decode(""), 83);
        this.builtinIdMap.put(StringDecryptor.decode(""), 63);
        this.builtinIdMap.put(StringDecoder.decode(""), 39);
        this.builtinIdMap.put(StringDecryptor.decode(""), 106);
        this.builtinIdMap.put(StringDecoder.decode(""), 30);
        this.builtinIdMap.put("", 76);
        this.builtinIdMap.put(StringDecryptor.decode(""), 89);
        this.builtinIdMap.put(StringDecoder.decode(""), 91);
        this.builtinIdMap.put(StringDecryptor.decode(""), 42);
        this.builtinIdMap.put(StringDecoder.decode(""), 43);
        this.builtinIdMap.put(StringDecryptor.decode(""), 36);
        this.builtinIdMap.put(StringDecoder.decode(""), 37);
        this.builtinIdMap.put(StringDecryptor.decode(""), 86);
        this.builtinIdMap.put("", 32);
        this.builtinIdMap.put(StringDecoder.decode(""), 38);
        this.builtinIdMap.put(StringDecryptor.decode(""), 29);
        this.builtinIdMap.put("", 31);
        this.builtinIdMap.put(StringDecoder.decode(""), 95);
        this.builtinIdMap.put(StringDecryptor.decode(""), 96);
        this.builtinIdMap.put(StringDecoder.decode(""), 97);
        this.builtinIdMap.put(StringDecryptor.decode(""), 98);
        this.builtinIdMap.put(StringDecoder.decode(""), 99);
        this.builtinIdMap.put(StringDecryptor.decode(""), 100);
        this.builtinIdMap.put(StringDecoder.decode(""), 101);
        this.builtinIdMap.put(StringDecryptor.decode(""), 102);
        this.builtinIdMap.put(StringDecoder.decode(""), 103);
        this.builtinIdMap.put(StringDecryptor.decode(""), 104);
        this.builtinIdMap.put("", 85);
        this.builtinIdMap.put(StringDecoder.decode(""), 10);
        this.builtinIdMap.put(StringDecryptor.decode(""), 11);
        this.builtinIdMap.put(StringDecoder.decode(""), 12);
        this.builtinIdMap.put(StringDecryptor.decode(""), 13);
        this.builtinIdMap.put(StringDecoder.decode(""), 14);
        this.builtinIdMap.put(StringDecryptor.decode(""), 15);
        this.builtinIdMap.put(StringDecoder.decode(""), 16);
        this.builtinIdMap.put(StringDecryptor.decode(""), 17);
        this.builtinIdMap.put(StringDecoder.decode(""), 18);
        this.builtinIdMap.put(StringDecryptor.decode(""), 33);
        this.builtinIdMap.put(StringDecoder.decode(""), 40);
        this.builtinIdMap.put("", 47);
        this.builtinIdMap.put(StringDecryptor.decode(""), 50);
        this.builtinIdMap.put(StringDecoder.decode(""), 51);
        this.builtinIdMap.put(StringDecryptor.decode(""), 52);
        this.builtinIdMap.put(StringDecoder.decode(""), 53);
        this.builtinIdMap.put(StringDecryptor.decode(""), 48);
        this.builtinIdMap.put(StringDecoder.decode(""), 54);
        this.builtinIdMap.put(StringDecryptor.decode(""), 55);
        this.builtinIdMap.put(StringDecoder.decode(""), 56);
        this.builtinIdMap.put(StringDecryptor.decode(""), 57);
        this.builtinIdMap.put(StringDecoder.decode(""), 68);
        this.builtinIdMap.put(StringDecryptor.decode(""), 69);
        this.builtinIdMap.put(StringDecoder.decode(""), 70);
        this.builtinIdMap.put(StringDecryptor.decode(""), 71);
        this.builtinIdMap.put(StringDecoder.decode(""), 72);
        this.builtinIdMap.put(StringDecryptor.decode(""), 49);
        this.builtinIdMap.put(StringDecoder.decode(""), 58);
        this.builtinIdMap.put(StringDecryptor.decode(""), 59);
        this.builtinIdMap.put(StringDecoder.decode(""), 60);
        this.builtinIdMap.put(StringDecryptor.decode(""), 61);
        this.builtinIdMap.put(StringDecoder.decode(""), 45);
        this.builtinIdMap.put(StringDecryptor.decode(""), 73);
        this.builtinIdMap.put(StringDecoder.decode(""), 107);
        this.builtinIdMap.put(StringDecryptor.decode(""), 94);
        this.builtinIdMap.put(StringDecoder.decode(""), 28);
        this.builtinIdMap.put(StringDecryptor.decode(""), 79);
        this.builtinIdMap.put(StringDecoder.decode(""), 41);
        this.builtinIdMap.put(StringDecryptor.decode(""), 156);
        this.builtinIdMap.put(StringDecoder.decode(""), 90);
        this.builtinIdMap.put(StringDecryptor.decode(""), 75);
        this.builtinIdMap.put(StringDecoder.decode(""), 64);
        this.builtinIdMap.put(StringDecryptor.decode(""), 142);
        this.builtinIdMap.put(StringDecoder.decode(""), 143);
        this.builtinIdMap.put(StringDecryptor.decode(""), 144);
        this.builtinIdMap.put(StringDecoder.decode(""), 114);
        this.builtinIdMap.put(StringDecryptor.decode(""), 115);
        this.builtinIdMap.put(StringDecoder.decode(""), 116);
        this.builtinIdMap.put(StringDecryptor.decode(""), 117);
        this.builtinIdMap.put(StringDecoder.decode(""), 118);
        this.builtinIdMap.put(StringDecryptor.decode(""), 119);
        this.builtinIdMap.put(StringDecoder.decode(""), 120);
        this.builtinIdMap.put(StringDecryptor.decode(""), 121);
        this.builtinIdMap.put(StringDecoder.decode(""), 122);
        this.builtinIdMap.put(StringDecryptor.decode(""), 123);
        this.builtinIdMap.put(StringDecoder.decode(""), 124);
        this.builtinIdMap.put(StringDecryptor.decode(""), 125);
        this.builtinIdMap.put(StringDecoder.decode(""), 145);
        this.builtinIdMap.put(StringDecryptor.decode(""), 146);
        this.builtinIdMap.put(StringDecoder.decode(""), 126);
        this.builtinIdMap.put(StringDecryptor.decode(""), 127);
        this.builtinIdMap.put(StringDecoder.decode(""), 128);
        this.builtinIdMap.put(StringDecryptor.decode(""), 129);
        this.builtinIdMap.put(StringDecoder.decode(""), 130);
        this.builtinIdMap.put(StringDecryptor.decode(""), 131);
        this.builtinIdMap.put(StringDecoder.decode(""), 132);
        this.builtinIdMap.put(StringDecryptor.decode(""), 133);
        this.builtinIdMap.put(StringDecoder.decode(""), 134);
        this.builtinIdMap.put(StringDecryptor.decode(""), 135);
        this.builtinIdMap.put(StringDecoder.decode(""), 136);
        this.builtinIdMap.put(StringDecryptor.decode(""), 137);
        this.builtinIdMap.put(StringDecoder.decode(""), 138);
        this.builtinIdMap.put(StringDecryptor.decode(""), 139);
        this.builtinIdMap.put(StringDecoder.decode(""), 140);
        this.builtinIdMap.put(StringDecryptor.decode(""), 141);
        this.builtinIdMap.put(StringDecoder.decode(""), 105);
        this.builtinIdMap.put(StringDecryptor.decode(""), 105);
        this.builtinIdMap.put(StringDecoder.decode(""), 44);
        this.builtinIdMap.put(StringDecryptor.decode(""), 35);
        this.builtinIdMap.put(StringDecoder.decode(""), 147);
        this.builtinIdMap.put(StringDecryptor.decode(""), 111);
        this.builtinIdMap.put(StringDecoder.decode(""), 112);
        this.builtinIdMap.put(StringDecryptor.decode(""), 113);
        this.builtinIdMap.put(StringDecoder.decode(""), 148);
        this.builtinIdMap.put(StringDecryptor.decode(""), 149);
        this.builtinIdMap.put(StringDecoder.decode(""), 155);
        this.builtinIdMap.put(StringDecryptor.decode(""), 150);
        this.builtinIdMap.put(StringDecoder.decode(""), 151);
        this.builtinIdMap.put(StringDecryptor.decode(""), 152);
        this.builtinIdMap.put(StringDecoder.decode(""), 46);
        this.builtinIdMap.put(StringDecryptor.decode(""), 92);
        this.builtinIdMap.put(StringDecoder.decode(""), 93);
        this.builtinIdMap.put(StringDecryptor.decode(""), 178);
        this.builtinIdMap.put(StringDecoder.decode(""), 108);
        this.builtinIdMap.put(StringDecryptor.decode(""), 109);
        this.builtinIdMap.put(StringDecoder.decode(""), 110);
    }

    public void applyBaseStyle(String name) {
        // Looks for a base of the same type first, then of any type. With neither found, it throws
        // IllegalArgumentException and leaves baseStyle null.
        this.baseStyle = this.document.getStyles().findByName(name, this.getStyleType());
        if (this.baseStyle == null) {
            this.baseStyle = this.document.getStyles().findByName(name);
        }
        if (this.baseStyle == null) {
            throw new IllegalArgumentException(StringDecryptor.decode("") + name + StringDecoder.decode(""));
        }
        if ((this.getStyleType() == StyleType.Character_Style || this.getStyleType() == StyleType.Paragraph_Style) && this.getBaseStyle() == null) {
            this.getCharacterFormat().mergeBase(((Style) this.baseStyle).getCharacterFormat());
            return;
        }
        // Merges the found base's character formatting into this style's own.
        this.getCharacterFormat().mergeBase(((Style) this.getBaseStyle()).getCharacterFormat());
    }
    @Override
    @ConstructorMarker
    public void clearRunAttrs() {
        this.getCharacterFormatInternal().clearAttrs();
    }
    @Override
    public void close() {
        // Closes the character and paragraph formats and the owner collection, then drops every
        // reference. Afterwards getCharacterFormat returns null, and the lazy tables are rebuilt
        // on next use.
        super.close();
        if (this.characterFormat != null) {
            this.characterFormat.close();
            this.characterFormat = null;
        }
        if (this.paragraphFormat != null) {
            this.paragraphFormat.close();
            this.paragraphFormat = null;
        }
        if (this.owner != null) {
            this.owner.close();
            this.owner = null;
        }
        this.data = null;
        this.nameMap = null;
        this.builtinIdMap = null;
        this.nameMap = null;
        this.builtinIdMap = null;
    }

    @Override
    public void writeStyleRefs() {
        // Enables the serialization holder, then registers the base style as a reference element
        // and the character format as a contained element.
        this.getXdlsHolder().setEnabled(true);
        this.getXdlsHolder().addRefElement("", this.baseStyle);
        this.getXdlsHolder().addElement("", this.characterFormat);
    }
    @Override
    @ConstructorMarker
    public Object fetchInheritedRunAttr(int attrId) {
        return this.getCharacterFormatInternal().fetchInheritedAttr(attrId);
    }
    @Override
    @ConstructorMarker
    public int getParagraphAttrCount() {
        return this.getParagraphFormatInternal().getAttrCount();
    }
    @Override
    public Object cloneStyle() {
        // Gives the clone its own CharacterFormat object, filled by importFrom and then copyFrom
        // from this one. The category is taken through getCategory, so a lazily derived category
        // is stored on the clone.
        Style style = (Style) super.cloneStyle();
        style.characterFormat = new CharacterFormat(this.getDocument());
        style.characterFormat.importFrom(this.getCharacterFormat());
        style.characterFormat.copyFrom(this.getCharacterFormat());
        style.category = this.getCategory();
        return style;
    }

    public void setLocked(boolean value) {
        this.locked = value;
    }

    public IStyle resolveStyle(Document newDoc, IStyle stRef) {
        // A reference of a different type returns this style unchanged.
        if (this.getStyleType() != stRef.getStyleType()) {
            return this;
        }
        String newName;
        // Resolves the reference's id to a target name: the character id map for character styles,
        // else the paragraph id map, else the document-wide id map. A character style missing from
        // its own map still falls through to the other two.
        if (stRef.getStyleType() == StyleType.Character_Style && newDoc.getStyles().getCharacterStyleIdMap().containsKey(stRef.getStyleId())) {
            newName = newDoc.getStyles().getCharacterStyleIdMap().get(stRef.getStyleId());
        }
        else if (newDoc.getStyles().getParagraphStyleIdMap().containsKey(stRef.getStyleId())) {
            newName = (String) newDoc.getStyles().getParagraphStyleIdMap().get(stRef.getStyleId());
        }
        else if (newDoc.getStyles().getStyleIdMap().containsKey(stRef.getStyleId())) {
            newName = (String) newDoc.getStyles().getStyleIdMap().get_Item(stRef.getStyleId());
        }
        else {
            newName = "";
        }
        // With no mapped name, this style is cloned into the target under a unique name. A mapped
        // name that finds no style of that type returns this style itself.
        if (newName == null || newName.length() <= 0) {
            return this.cloneForDocument(this, newDoc);
        }
        IStyle answer = newDoc.getStyles().findByName(newName, stRef.getStyleType());
        if (answer != null) {
            return answer;
        }
        return this;
    }
    public void isCustomStyle(boolean value) {
        // Setter that shares its name with the isCustomStyle getter and writes the custom flag.
        this.custom = value;
    }
}
