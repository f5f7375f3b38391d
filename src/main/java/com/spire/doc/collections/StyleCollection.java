/*
 * Holds a document's styles and answers lookups by name, style id, category, builtin index and
 * current index, mostly through static linear scans of the inner list. add binds each style to the
 * owning document, copies in a missing base style and discards the cached indexed copy, which
 * getIndexedStyles rebuilds on demand with category-matched styles in fixed slots and the rest
 * numbered from 15. Name, alias and category registrations live in two sorted maps and an int map.
 * Index changes are pushed into the styles' own index fields and into every paragraph, text range,
 * table row or list format of the document that used the old index. On request, a failed local
 * lookup falls back to the styles of an embedded resource document, chosen by the document's
 * detected format and loaded lazily.
 */
package com.spire.doc.collections;

import com.spire.doc.Document;
import com.spire.doc.FileFormat;
import com.spire.doc.OwnerHolder;
import com.spire.doc.TableRow;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.ListStyle;
import com.spire.doc.documents.ListType;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.ParagraphStyle;
import com.spire.doc.documents.Style;
import com.spire.doc.documents.StyleType;
import com.spire.doc.documents.xml.DocumentSerializable;
import com.spire.doc.documents.xml.DocumentSerializableCollection;
import com.spire.doc.fields.TextRange;
import com.spire.doc.formatting.CharacterFormat;
import com.spire.doc.formatting.ListFormat;
import com.spire.doc.formatting.ParagraphFormat;
import com.spire.doc.formatting.RowFormat;
import com.spire.doc.interfaces.IStyle;
import com.spire.doc.interfaces.IStyleCollection;
import com.spire.doc.interfaces.IXDLSContentReader;
import com.spire.doc.packages.StringResolver;
import com.spire.doc.packages.StringAppender;
import com.spire.doc.packages.ResourceStream;
import com.spire.doc.packages.TableStyleFormat;
import com.spire.doc.packages.CharacterStyle;
import com.spire.doc.packages.IntMap;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.ByteStream;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.StyleCategory;
import com.spire.doc.packages.StyleSettings;
import com.spire.doc.packages.BulletFontMatcher;
import com.spire.doc.packages.NumberingSettings;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.Validator;
import com.spire.doc.packages.SortedStyleMap;
import com.spire.doc.packages.ResourceLoader;
import com.spire.ms.System.Collections.ArrayList;
import com.spire.ms.System.Collections.Generic.Dictionary;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.ms.System.Collections.IList;

import java.util.Hashtable;
import java.util.Iterator;

public class StyleCollection extends DocumentSerializableCollection implements IStyleCollection
{
    /**
     * Cached copy built by buildIndexedCopy; add and clearIndexed set it back to null so the next
     * getIndexedStyles call rebuilds it from the current styles.
     */
    private StyleCollection indexedStyles;
    /**
     * Loaded at most once per collection instance by getWordStyles, under wordStylesLock.
     */
    private Document wordStylesDocument;
    /**
     * Created empty on first access by its getter; nothing in this class fills it.
     */
    private Hashtable<String, String> idToNameTable;
    private Hashtable<String, String> nameToIdTable;
    private Object wordStylesLock;
    private Object otherStylesLock;
    /**
     * Created on first access by getStyleLinkTable, like the two tables above.
     */
    private Hashtable<String, String> styleLinkTable;
    private TableStyleFormat tableStyleFormat;
    /**
     * Public field and also reachable through setEnabled and isEnabled; this class only stores it.
     */
    public boolean enabled = false;
    public boolean extended = false;
    private StyleSettings styleSettings;
    public String primaryName = "";
    public String secondaryName = "";
    private ParagraphStyle defaultParagraphStyle;

    /**
     * Maps a style index to its style; lastIndexKey reads the key at the last position, and
     * allocateIndex treats that key as the highest index in use.
     */
    private IntMap indexMap;
    /**
     * Keys are style names and aliases, values the styles they resolve to; the indexed copy is
     * given this same map object rather than a copy.
     */
    private SortedStyleMap styleNameMap;
    /**
     * Holds only alias keys, so registerStyle can tell when a name already in styleNameMap is just
     * an alias that a real style may take over.
     */
    private SortedStyleMap aliasNameMap;
    /**
     * Maps a category value to the one style holding it; updateCategory keeps it in step and
     * registerStyle consults it to demote duplicates to User.
     */
    private IntMap categoryMap;

    private Document otherStylesDocument;
    private CharacterFormat defaultCharacterFormat;
    private ParagraphFormat defaultParagraphFormat;
    private Dictionary<String, String> nameTable;

    /**
     * Paragraph styles whose index must be reset; created on first addPendingParagraphStyle and
     * dropped again by clearPendingParagraphStyles.
     */
    private List<ParagraphStyle> pendingParagraphStyles;

    public static final int STYLE_LIMIT = 267;

    /**
     * allocateIndex never hands out an index at or below this value, so new indexes start at 15 or
     * higher.
     */
    public static final int FIRST_CUSTOM_INDEX = 14;

    public static final int SPARE_VALUE = 4;

    /**
     * Number of null placeholders buildIndexedCopy puts in front so that fixed slots 0 to 14 can
     * be assigned by position.
     */
    public static final int BUILTIN_SLOT_COUNT = 7 + 8;

    public static final int LEGACY_SLOT = 7;

    public static final int TABLE_STYLE_MARK = 156;

    @ConstructorMarker
    public StyleCollection()
    {
        this.indexMap = new IntMap();
        this.styleNameMap = new SortedStyleMap();
        this.aliasNameMap = new SortedStyleMap();
        this.categoryMap = new IntMap();
        this.wordStylesLock = new Object();
        this.otherStylesLock = new Object();
        this.nameTable = null;
        this.defaultParagraphStyle = null;
        this.tableStyleFormat = null;
        this.styleSettings = null;
    }

    @ConstructorMarker
    public StyleCollection(Document document)
    {
        // Passes the document for both base-class arguments, then creates default formats and
        // style settings bound to it.
        super(document, document);
        this.indexMap = new IntMap();
        this.styleNameMap = new SortedStyleMap();
        this.aliasNameMap = new SortedStyleMap();
        this.categoryMap = new IntMap();
        this.wordStylesLock = new Object();
        this.otherStylesLock = new Object();
        this.nameTable = null;
        this.defaultParagraphStyle = null;
        this.tableStyleFormat = null;
        this.styleSettings = null;
        this.defaultCharacterFormat = new CharacterFormat(document);
        this.defaultParagraphFormat = new ParagraphFormat(document);
        this.styleSettings = new StyleSettings(document);
    }

    // Styles taken from the source collection are used as they are.
    private Style adopt(Style style)
    {
        return style;
    }

    @Override
    public void copyTo(CollectionEx target)
    {
        // Each style is deep-cloned and added through the target's add, so the copies are bound to
        // the target's document and get their base styles resolved there.
        StyleCollection collection = TypeCaster.cast(target, StyleCollection.class);
        int count = this.getInnerList().size();
        for (int i = 0; i < count; ++i)
        {
            IStyle style = TypeCaster.cast(this.getInnerList().getItem(i), IStyle.class);
            collection.add(style.deepClone());
        }
    }

    public StyleCollection getSourceCollection()
    {
        return this.resolveSourceStyles();
    }

    public IStyle findByStyleId(String s)
    {
        // Exact, case-sensitive comparison on the style id; the first match in list order wins.
        return findByStyleIdIn(ArrayList.fromJava(getInnerList()), s);
    }

    public StyleCollection getIndexedStyles()
    {
        // Built lazily; any add or clearIndexed in between makes the next call rebuild it.
        if (this.indexedStyles == null)
        {
            this.buildIndexedCopy();
        }

        return this.indexedStyles;
    }

    public IStyle findById(int id)
    {
        // Compares builtin indexes; because the scan never stops early, the last matching style is
        // returned.
        return findByBuiltinIndex(ArrayList.fromJava(getInnerList()), id);
    }

    public IStyle findByIstd(int istd)
    {
        // Compares current indexes and, like findById, returns the last match.
        return findByCurrentIndex(ArrayList.fromJava(getInnerList()), istd);
    }

    @Override
    public IStyle findByName(String name, StyleType type)
    {
        // An exact match on name or id of the given type wins; only if none exists is the looser
        // StringUtil comparison used.
        return lookupByNameOrIdAndType(ArrayList.fromJava(getInnerList()), name, type);
    }

    @Override
    public Style findByName(String name)
    {
        return TypeCaster.cast(lookupByNameOrId(ArrayList.fromJava(getInnerList()), name),
                                    Style.class);
    }

    public IStyle findByNameIdAndType(String name, String styleId, StyleType type)
    {
        return findByNameIdAndType(ArrayList.fromJava(getInnerList()), name, styleId, type);
    }

    public IStyle findByCategory(StyleCategory category)
    {
        return findByCategory(ArrayList.fromJava(getInnerList()), category);
    }

    @Deprecated
    public void applyDocDefaultsToNormalStyle()
    {
        if (this.getDocument() == null)
            return;

        // Does nothing when there is no document or no paragraph style found as Normal; otherwise
        // the document's default character and paragraph formats are applied onto it.
        ParagraphStyle p = TypeCaster.cast(this.findByName("Normal", StyleType.Paragraph_Style),
                                           ParagraphStyle.class);
        if (p == null)
            return;

        if (this.getDocument().getDefaultCharFormat() != null)
        {
            CharacterFormat chargetDefaultCharFormat = this.getDocument().getDefaultCharFormat();
            p.getCharacterFormat().applyFrom(chargetDefaultCharFormat);
        }

        if (this.getDocument().getDefaultParagraphFormat() != null)
        {
            ParagraphFormat pfgetDefaultParagraphFormat = this.getDocument().getDefaultParagraphFormat();
            p.getParagraphFormat().applyFrom(pfgetDefaultParagraphFormat);
        }
    }

    @Override
    public IStyle get(int index)
    {
        return (IStyle)(getInnerList().getItem(index));
    }

    @Override
    public int add(IStyle value)
    {
        // A null style is rejected before anything is changed.
        if (value == null)
            throw new NullPointerException("style");

        DocumentSerializable s = (DocumentSerializable) value;
        // The flag is read from the style's current document before syncDocument rebinds it; when
        // that flag is set, base-style resolution below is skipped entirely.
        boolean prevMode = s.getDocument().getKeepSameFormat();
        s.syncDocument(getDocument(), null);
        s.setParent(getDocument());
        if (TypeCaster.cast(value, Style.class).getBaseStyle() != null && !prevMode)
        {
            Style baseSty = TypeCaster.cast(TypeCaster.cast(value, Style.class).getBaseStyle(), Style.class);
            // The base style is looked up here by name and type; if missing, a deep clone is added
            // first, which recursively pulls in that clone's own base style, and then the value
            // relinks to its base by name through its own type's applyBaseStyle.
            Style find = TypeCaster.cast(this.findByName(baseSty.getName(), baseSty.getStyleType()),
                                         Style.class);
            if (find == null)
                this.add(baseSty.deepClone());

            if (value instanceof ParagraphStyle)
            {
                (TypeCaster.cast(value, ParagraphStyle.class)).applyBaseStyle(baseSty.getName());
            }
            else if (value instanceof TableStyleFormat)
            {
                (TypeCaster.cast(value, TableStyleFormat.class)).applyBaseStyle(baseSty.getName());
            }
            else
            {
                TypeCaster.cast(value, Style.class).applyBaseStyle(baseSty.getName());
            }
        }

        // Any addition makes the cached indexed copy stale, so it is cleared and dropped.
        if (this.indexedStyles != null)
        {
            this.indexedStyles.clear();
            this.indexedStyles = null;
        }

        // A style already in the list is not added twice and the call returns the list size
        // instead of a position; for example, re-adding a present style to a collection of 3
        // returns 3.
        return getInnerList().contains(value) ? getInnerList().size() : getInnerList().addItem(value);
    }

    public void setEnabled(boolean value)
    {
        enabled = value;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setExtended(boolean value)
    {
        extended = value;
    }

    public boolean isExtended()
    {
        return extended;
    }

    public void setStyleSettings(StyleSettings value)
    {
        styleSettings = value;
    }

    public StyleSettings getStyleSettings()
    {
        return styleSettings;
    }

    public void setPrimaryName(String value)
    {
        primaryName = value;
    }

    public String getPrimaryName()
    {
        return primaryName;
    }

    public void setSecondaryName(String value)
    {
        secondaryName = value;
    }

    public String getSecondaryName()
    {
        return secondaryName;
    }

    public void setDefaultParagraphStyle(ParagraphStyle value)
    {
        defaultParagraphStyle = value;
    }

    public ParagraphStyle getDefaultParagraphStyle()
    {
        return defaultParagraphStyle;
    }

    public void setTableStyleFormat(TableStyleFormat value)
    {
        tableStyleFormat = value;
    }

    public TableStyleFormat getTableStyleFormat()
    {
        return tableStyleFormat;
    }

    public Hashtable<String, String> getIdToNameTable()
    {
        if (idToNameTable == null)
        {
            idToNameTable = new Hashtable<String, String>();
        }

        return idToNameTable;
    }

    public Hashtable<String, String> getNameToIdTable()
    {
        if (nameToIdTable == null)
        {
            nameToIdTable = new Hashtable<String, String>();
        }

        return nameToIdTable;
    }

    public Hashtable<String, String> getStyleLinkTable()
    {
        if (styleLinkTable == null)
        {
            styleLinkTable = new Hashtable<String, String>();
        }

        return styleLinkTable;
    }

    // Builds a copy in which built-in styles occupy their fixed slots and the rest follow.
    private void buildIndexedCopy()
    {
        this.indexedStyles = new StyleCollection(this.getDocument());
        for (int slot = 0; slot < BUILTIN_SLOT_COUNT; ++slot)
        {
            // Placeholders let setAt fill slots 0 to 14 by position; slots never filled are
            // removed at the end.
            this.indexedStyles.getInnerList().addAt(slot, null);
        }

        // Styles that find no free fixed slot are numbered from here upward in iteration order.
        int nextIndex = 7 + 8;
        Iterator iterator = this.iterator();

        while (iterator.hasNext())
        {
            Style style = (Style)iterator.next();
            StyleCategory category = style.getCategory();
            if (category == null)
                category = StyleCategory.fromValue(0L);

            // Only the first style named Normal, while slot 0 is still empty, takes the else
            // branch and is forced into slot 0 with category Normal; every other style goes
            // through the category checks.
            if (!"Normal".equals(style.getName()) || this.indexedStyles.getInnerList().getItem(0) != null)
            {
                // Categories below 10 map straight to the slot of the same number, but only when
                // that slot is still free; a second style with the same category falls through to
                // the appended range.
                if (category.getValue() < 10 && this.indexedStyles.getInnerList().getItem(category.getValue()) == null)
                {
                    style.setBuiltinIndex(category.getValue());
                    this.indexedStyles.getInnerList().setAt(style.getBuiltinIndex(), style);
                }
                else if (category == StyleCategory.Slot10 && this.indexedStyles.getInnerList().getItem(10) == null)
                {
                    style.setBuiltinIndex(10);
                    this.indexedStyles.getInnerList().setAt(10, style);
                }
                else if (category == StyleCategory.Slot11 && this.indexedStyles.getInnerList().getItem(11) == null)
                {
                    style.setBuiltinIndex(11);
                    this.indexedStyles.getInnerList().setAt(11, style);
                }
                else if (category == StyleCategory.Slot12 && this.indexedStyles.getInnerList().getItem(12) == null)
                {
                    style.setBuiltinIndex(12);
                    this.indexedStyles.getInnerList().setAt(12, style);
                }
                else
                {
                    // Appended styles get consecutive indexes 15, 16 and so on, independent of
                    // their list position.
                    style.setBuiltinIndex(nextIndex++);
                    this.indexedStyles.getInnerList().addItem(style);
                }
            }
            else
            {
                style.setBuiltinIndex(0);
                style.setCategory(StyleCategory.Normal);
                this.indexedStyles.getInnerList().setAt(0, style);
            }

            // The copy's index map records each style under the builtin index chosen above.
            this.indexedStyles.indexMap.put(style.getBuiltinIndex(), style);
        }

        // After the placeholders are removed, list positions no longer equal builtin indexes;
        // lookups must go through the builtin index or indexMap.
        while (this.indexedStyles.getInnerList().contains(null))
            this.indexedStyles.getInnerList().removeItem(null);

        // Sharing the map means alias lookups through the indexed copy see later registrations on
        // this collection.
        this.indexedStyles.styleNameMap = this.styleNameMap;
    }

    /**
     * Returns the first style whose name or style id passes StringUtil.matches with mode 3; null
     * when none does.
     */
    public static IStyle findByNameOrId(IList list, String name)
    {
        for (int i = 0; i < list.size(); ++i)
        {
            IStyle style = TypeCaster.cast(list.get_Item(i), IStyle.class);
            if (style != null && (StringUtil.matches(style.getName(), name, (short)3) || StringUtil.matches(style.getStyleId(),
                    name, (short)3)))
            {
                return style;
            }
        }

        return null;
    }

    /**
     * Same scan as findByNameOrId, but the style type must also match by its numeric value.
     */
    public static IStyle findByNameOrIdAndType(IList list, String name, StyleType type)
    {
        for (int i = 0; i < list.size(); ++i)
        {
            IStyle style = TypeCaster.cast(list.get_Item(i), IStyle.class);
            if (style != null && style.getStyleType().getValue() == type.getValue() && (StringUtil.matches(style.getName(), name, (short)3) || StringUtil.matches(style.getStyleId(), name, (short)3)))
            {
                return style;
            }
        }

        return null;
    }

    // Exact match on name or id first, then the looser comparison.
    public static IStyle lookupByNameOrId(IList list, String name)
    {
        IStyle found = null;

        for (int i = 0; i < list.size(); ++i)
        {
            IStyle style = TypeCaster.cast(list.get_Item(i), IStyle.class);
            if (style != null && (style.getName().equals(name) || style.getStyleId().equals(name)))
            {
                found = style;
                break;
            }
        }

        return found == null ? findByNameOrId(list, name) : found;
    }

    // Exact match on name or id and type first, then the looser comparison.
    public static IStyle lookupByNameOrIdAndType(IList list, String name, StyleType type)
    {
        IStyle found = null;

        for (int i = 0; i < list.size(); ++i)
        {
            IStyle style = TypeCaster.cast(list.get_Item(i), IStyle.class);
            if (style != null && style.getStyleType().getValue() == type.getValue()
                    && (style.getName().equals(name) || style.getStyleId().equals(name)))
            {
                found = style;
                break;
            }
        }

        return found == null ? findByNameOrIdAndType(list, name, type) : found;
    }

    /**
     * Categories are compared by reference, and the first matching style in list order is
     * returned.
     */
    public static IStyle findByCategory(IList list, StyleCategory category)
    {
        for (int i = 0; i < list.size(); ++i)
        {
            Style style = TypeCaster.cast(list.get_Item(i), Style.class);
            if (style != null && style.getCategory() == category)
            {
                return style;
            }
        }

        return null;
    }

    /**
     * For every paragraph in the document whose list uses a list style with the old index: with
     * newIndex -1, attributes 1120 and 1110 are removed; otherwise 1120 is set to the given
     * style's current index.
     */
    private void applyToListFormats(Style style, int oldIndex, int newIndex)
    {
        for (int i = 0; i < this.getDocument().findChildrenByType(DocumentObjectType.Paragraph,
                true).size(); ++i)
        {
            ListFormat listFormat = ((Paragraph)this.getDocument().findChildrenByType(DocumentObjectType.Paragraph,
                    true).get(i)).getListFormat();
            if (listFormat.getListType() != ListType.No_List && (listFormat.getCurrentListStyle() != null) &&
                    listFormat.getCurrentListStyle().getCurrentIndex() == oldIndex)
            {
                if (newIndex == -1)
                {
                    listFormat.removeAttribute(1120);
                    listFormat.removeAttribute(1110);
                }
                else
                {
                    listFormat.setAttribute(1120, TypeCaster.cast(style, ListStyle.class).getCurrentIndex());
                }
            }
        }
    }

    /**
     * Paragraphs whose format order equals the old index are moved to the new index, or lose
     * attribute 1000 when newIndex is -1; index 0 is never remapped here.
     */
    private void applyToParagraphs(int oldIndex, int newIndex)
    {
        for (int i = 0; i < this.getDocument().findChildrenByType(DocumentObjectType.Paragraph,
                true).size(); ++i)
        {
            ParagraphFormat format = ((Paragraph)this.getDocument().findChildrenByType(
                    DocumentObjectType.Paragraph, true).get(i)).getFormat();
            if (format.getOrder() == oldIndex && oldIndex != 0)
            {
                if (newIndex == -1)
                    format.removeAttribute(1000);
                else
                    format.setAttribute(1000, newIndex);
            }
        }
    }

    /**
     * Same remapping for every text range's character format, using attribute 50.
     */
    private void applyToCharacterFormats(Style style, int oldIndex, int newIndex)
    {
        for (int i = 0; i < this.getDocument().findChildrenByType(DocumentObjectType.Text_Range,
                true).size(); ++i)
        {
            CharacterFormat characterFormat = ((TextRange)this.getDocument().findChildrenByType(DocumentObjectType.Text_Range,
                    true).get(i)).getCharacterFormat();
            if (characterFormat.getOrder() == oldIndex)
            {
                if (newIndex == -1)
                    characterFormat.removeAttribute(50);
                else
                    characterFormat.setAttribute(50, newIndex);
            }
        }
    }

    /**
     * Same remapping for every table row's row format, also through attribute 50.
     */
    private void applyToTableRows(int oldIndex, int newIndex)
    {
        for (int i = 0; i < this.getDocument().findChildrenByType(DocumentObjectType.Table_Row,
                true).size(); ++i)
        {
            RowFormat rowFormat = ((TableRow)this.getDocument().findChildrenByType(DocumentObjectType.Table_Row,
                    true).get(i)).getRowFormat();
            if (rowFormat.getOrder() == oldIndex)
            {
                if (newIndex == -1)
                    rowFormat.removeAttribute(50);
                else
                    rowFormat.setAttribute(50, newIndex);
            }
        }
    }

    private void applyByStyleType(Style style, int oldIndex, int newIndex)
    {
        // Character, paragraph, table and other styles each reach a different kind of content; any
        // style type not listed leaves the document unchanged.
        switch (style.getStyleType())
        {
            case Character_Style:
                this.applyToCharacterFormats(style, oldIndex, newIndex);
                break;
            case Paragraph_Style:
                this.applyToParagraphs(oldIndex, newIndex);
                break;
            case Table_Style:
                this.applyToTableRows(oldIndex, newIndex);
                break;
            case Other_Style:
                this.applyToListFormats(style, oldIndex, newIndex);
        }
    }

    /**
     * Every style in this collection that points to the old index in its pending, base or fallback
     * index is switched to the new one, so references between styles follow the move.
     */
    private void remapIndexes(int oldIndex, int newIndex)
    {
        Iterator iterator = this.iterator();

        while (iterator.hasNext())
        {
            Style s = (Style)iterator.next();
            if (s.getPendingIndex() == oldIndex)
                s.setPendingIndex(newIndex);

            if (s.getBaseIndex() == oldIndex)
                s.setBaseIndex(newIndex);

            if (s.getFallbackIndex() == oldIndex)
                s.setFallbackIndex(newIndex);
        }
    }

    /**
     * Style-to-style references are remapped first, then the document content that uses the style.
     */
    private void updateStyleIndex(Style style, int oldIndex, int newIndex)
    {
        this.remapIndexes(oldIndex, newIndex);
        this.applyByStyleType(style, oldIndex, newIndex);
    }

    /**
     * The style leaves its old key and takes the new one, replacing whatever style held it; for
     * example, moving from 20 to 16 frees 20, claims 16, then rewrites every reference to 20.
     */
    public void setIndexEntry(Style s, int oldIdx, int newIdx)
    {
        this.indexMap.removeKey(oldIdx);
        if (this.indexMap.containsKey(newIdx))
        {
            this.indexMap.replace(newIdx, s);
        }
        else
        {
            this.indexMap.put(newIdx, s);
        }

        this.updateStyleIndex(s, oldIdx, newIdx);
    }

    /**
     * Same invalidation that add performs, for callers that change styles without adding one.
     */
    public void clearIndexed()
    {
        if (this.indexedStyles != null)
        {
            this.indexedStyles.clear();
            this.indexedStyles = null;
        }
    }

    public Dictionary<String, String> getNameTable()
    {
        if (this.nameTable == null)
        {
            this.nameTable = new Dictionary<>();
        }

        return this.nameTable;
    }

    /**
     * Returns -1 when no index has been registered.
     */
    public int lastIndexKey()
    {
        return this.indexMap.size() > 0 ? this.indexMap.keyAt(this.indexMap.size() - 1) : -1;
    }

    /**
     * For example, an empty map gives max(-1, 14) + 1 = 15, and a last key of 30 gives 31; results
     * of 4095 or more raise an IllegalStateException.
     */
    public int allocateIndex()
    {
        int index = Math.max(this.lastIndexKey(), FIRST_CUSTOM_INDEX) + 1;
        if (index >= 4095)
            throw new IllegalStateException(StringResolver.resolve(""));
        else
            return index;
    }

    /**
     * Looks in the indexed copy, building it if needed, for an exact name, id and type match; 4095
     * is returned when none is found.
     */
    public int getIndexOf(Style style)
    {
        Style indexed = TypeCaster.cast(this.getIndexedStyles().findByNameIdAndType(style.getName(), style.getStyleId(),
                style.getStyleType()), Style.class);
        return indexed != null ? indexed.getBuiltinIndex() : 4095;
    }

    public int getBuiltinIndexByName(String name)
    {
        // Uses the indexed copy's findByName, so exact matches are preferred before the looser
        // comparison.
        Style s = this.getIndexedStyles().findByName(name);
        return s != null ? s.getBuiltinIndex() : 4095;
    }

    /**
     * Collects, in map order, every styleNameMap key that resolves to this very style object by
     * identity, skipping the style's own name, optionally with that name placed first.
     */
    public String getAliases(Style style, boolean includeName)
    {
        StringBuilder builder = new StringBuilder();
        if (includeName)
        {
            StringAppender.append(builder, style.getName());
        }

        for (int i = 0; i < this.styleNameMap.size(); ++i)
        {
            Style mapped = (Style)this.styleNameMap.getByIndex(i);
            String key = (String)this.styleNameMap.getKey(i);
            if (style == mapped && !key.equals(style.getName()))
            {
                if (builder.length() > 0)
                {
                    StringAppender.append(builder, "");
                }

                StringAppender.append(builder, key);
            }
        }

        return builder.toString();
    }

    /**
     * The source collection is searched with searchParent false, so the fallback goes only one
     * level deep.
     */
    public Style findStyle(String name, boolean searchParent)
    {
        Validator.requireNonNull(name, "name");
        Style local = this.findByName(name);
        if (local == null && searchParent)
        {
            Style parentStyle = this.getSourceCollection().findStyle(name, false);
            if (parentStyle != null)
                local = this.adopt(parentStyle);
        }

        return local;
    }

    /**
     * Same local-then-source lookup as findStyle, by category.
     */
    public Style findStyleByCategory(StyleCategory category, boolean searchParent)
    {
        Validator.requireNonNull(category, NumberingSettings.resolve(""));
        Style local = (Style)this.findByCategory(category);
        if (local == null && searchParent)
        {
            Style parentStyle = this.getSourceCollection().findStyleByCategory(category, false);
            if (parentStyle != null)
                local = this.adopt(parentStyle);
        }

        return local;
    }

    /**
     * Same local-then-source lookup by current index; note findByIstd returns the last matching
     * style.
     */
    public Style findStyleByIstd(int istd, boolean searchParent)
    {
        Validator.requireNonNull(istd, StringResolver.resolve(""));
        Style local = (Style)this.findByIstd(istd);
        if (local == null && searchParent)
        {
            Style parentStyle = this.getSourceCollection().findStyleByIstd(istd, false);
            if (parentStyle != null)
                local = this.adopt(parentStyle);
        }

        return local;
    }

    /**
     * Always allows the fallback to the source collection.
     */
    public IStyle findStyleByName(String name)
    {
        return this.findStyle(name, true);
    }

    /**
     * A name already registered is either taken over from an alias, which then stops being an
     * alias, or the new style is renamed to a free name with uniqueName before it is added.
     */
    public void registerStyle(Style s, String[] aliases)
    {
        if (this.styleNameMap.contains(s.getName()))
        {
            if (this.aliasNameMap.contains(s.getName()))
            {
                this.styleNameMap.set_Item(s.getName(), s);
                this.aliasNameMap.removeItem(s.getName());
            }
            else
            {
                s.renameLocal(this.uniqueName(s.getName()));
            }
        }

        StyleCategory category = s.getCategory();
        if (category == null)
            category = StyleCategory.fromValue(0L);

        // A non-user style whose category is already held by another style is demoted to User, so
        // each non-user category keeps one owner.
        if (s.isNotUserStyle() && this.categoryMap.containsKey(category.getValue()))
            s.setCategory(StyleCategory.User);

        this.add(s);
        if (aliases != null)
        {
            for (int i = 0; i < aliases.length; ++i)
            {
                // Each alias is made unique against existing names and recorded in both maps, so
                // registerStyle can later recognize it as an alias.
                String alias = this.uniqueName(aliases[i]);
                this.styleNameMap.addItem(alias, s);
                this.aliasNameMap.addItem(alias, s);
            }
        }
    }

    /**
     * The old category entry is dropped only for non-user styles; the new one is recorded unless
     * it is User, replacing any style that held it.
     */
    public void updateCategory(Style style, StyleCategory oldCategory, StyleCategory newCategory)
    {
        if (style.isNotUserStyle())
            this.categoryMap.removeKey(oldCategory.getValue());

        if (newCategory != StyleCategory.User)
        {
            if (this.categoryMap.containsKey(newCategory.getValue()))
                this.categoryMap.replace(newCategory.getValue(), style);
            else
                this.categoryMap.put(newCategory.getValue(), style);
        }
    }

    /**
     * Each candidate is built from the original name plus the counter, so suffixes do not pile up;
     * the loop ends at the first candidate not in styleNameMap.
     */
    public String uniqueName(String name)
    {
        String candidate = name;

        for (int i = 0; this.styleNameMap.contains(candidate); ++i)
            candidate = new StringBuilder().append(name).append("").append(i).toString();

        return candidate;
    }

    /**
     * Exact, case-sensitive comparison on the style id; the first match in list order wins.
     */
    public IStyle findByStyleIdIn(IList list, String styleId)
    {
        for (int i = 0; i < list.size(); ++i)
        {
            IStyle style = TypeCaster.cast(list.get_Item(i), IStyle.class);
            if (style != null && style.getStyleId().equals(styleId))
            {
                return style;
            }
        }

        return null;
    }

    /**
     * The new key always ends up pointing at this style, even if another style held that name.
     */
    public void renameAlias(Style style, String oldName, String newName)
    {
        this.styleNameMap.removeItem(oldName);
        if (!this.styleNameMap.contains(newName))
            this.styleNameMap.addItem(newName, style);
        else
            this.styleNameMap.set_Item(newName, style);

    }

    /**
     * Removes character-format attributes 380, 340 and 390 from every style; loadDocument calls it
     * on each resource document it loads.
     */
    public void clearStyleFlags()
    {
        for (Iterator iterator = iterator();
                iterator.hasNext();)
        {
            Style s = (Style)iterator.next();
            CharacterFormat charFormat = s.getCharacterFormat();
            charFormat.removeAttribute(380);
            charFormat.removeAttribute(340);
            charFormat.removeAttribute(390);

        }

    }

    public ParagraphFormat getDefaultParagraphFormat()
    {
        return this.defaultParagraphFormat;
    }

    public CharacterFormat getDefaultCharacterFormat()
    {
        return this.defaultCharacterFormat;
    }

    @Override
    public String getElementName()
    {
        return "style";
    }

    /**
     * When TYPE_MATCHER.indexOf reports 0 for the type attribute, a character style is created;
     * any other result, including for a missing attribute, gives a paragraph style.
     */
    @Override
    public OwnerHolder createFromReader(IXDLSContentReader reader)
    {
        String type = reader.getAttributeValue("type");
        if (TYPE_MATCHER.indexOf(type) == 0)
        {
            return (OwnerHolder)(new CharacterStyle(this.getDocument()));
        }
        else 
        {
            return (OwnerHolder)(new ParagraphStyle(this.getDocument()));
        }
    }

    private static final BulletFontMatcher TYPE_MATCHER = new BulletFontMatcher(StringResolver.resolve(""));

    /**
     * Does nothing when no list exists; otherwise each pending style gets resetIndex(-1) and the
     * list is discarded.
     */
    public void clearPendingParagraphStyles()
    {
        if (this.pendingParagraphStyles == null)
            return;

        Iterator iterator = this.pendingParagraphStyles.iterator();

        while (iterator.hasNext())
        {
            ParagraphStyle p = (ParagraphStyle)iterator.next();
            p.resetIndex(-1);
        }

        this.pendingParagraphStyles = null;
    }

    /**
     * The list is created on first use, and a style already present is not added again.
     */
    public void addPendingParagraphStyle(ParagraphStyle p)
    {
        if (this.pendingParagraphStyles == null)
        {
            this.pendingParagraphStyles = new List<>();
        }

        if (!this.pendingParagraphStyles.contains(p))
        {
            this.pendingParagraphStyles.add(p);
        }
    }

    /**
     * Double-checked locking makes concurrent callers on the same instance load the resource
     * document only once.
     */
    private StyleCollection getWordStyles()
    {
        if (this.wordStylesDocument == null)
        {
            synchronized (this.wordStylesLock)
            {
                if (this.wordStylesDocument == null)
                {
                    this.wordStylesDocument = this.loadDocument(StringResolver.resolve(""));
                }
            }
        }

        return this.wordStylesDocument.getStyles();
    }

    /**
     * Same lazy, locked loading as getWordStyles, but from a different resource.
     */
    private StyleCollection getOtherStyles()
    {
        if (this.otherStylesDocument == null)
        {
            synchronized (this.otherStylesLock)
            {
                if (this.otherStylesDocument == null)
                {
                    this.otherStylesDocument = this.loadDocument(NumberingSettings.resolve(""));
                }
            }
        }

        return this.otherStylesDocument.getStyles();
    }

    /**
     * Word_ML, Doc_Pre_97, Doc and Dot documents take their fallback styles from the word
     * resource; every other detected format uses the other resource.
     */
    public StyleCollection resolveSourceStyles()
    {
        switch (this.getDocument().getDetectedFormatType())
        {
            case Word_ML:
            case Doc_Pre_97:
                return this.getWordStyles();
            case Doc:
            case Dot:
                return this.getWordStyles();
            default:
                return this.getOtherStyles();
        }
    }

    // Loads an embedded resource document whose styles serve as the built-in source.
    private Document loadDocument(String resourceName)
    {
        Document document;

        try
        {
            ResourceStream input = ResourceLoader.openStream(resourceName);

            try
            {
                byte[] buffer = new byte[16384];
                ByteStream output = new ByteStream();

                try
                {
                    int read;

                    // Stops on the first read that returns zero or a negative count.
                    while ((read = input.read(buffer, 0, buffer.length)) > 0)
                    {
                        output.write(buffer, 0, read);
                    }

                    output.writeByte((byte)0);
                    document = new Document();
                    document.load(output, FileFormat.Auto);
                    document.getStyles().clearStyleFlags();
                }
                finally
                {
                    // The output buffer is closed whether loading succeeded or not, before the
                    // input stream is closed.
                    output.close();
                }
            }
            finally
            {
                if (input != null)
                {
                    input.close();
                }
            }
        }
        catch (Exception e)
        {
            throw new IllegalStateException(NumberingSettings.resolve(""), e);
        }

        return document;
    }

    /**
     * The scan never stops early, so when several styles share the index, the last one in list
     * order is returned.
     */
    public static IStyle findByBuiltinIndex(IList list, int index)
    {
        Style found = null;

        for (int i = 0; i < list.size(); ++i)
        {
            Style style = TypeCaster.cast(list.get_Item(i), Style.class);
            if (style != null && style.getBuiltinIndex() == index)
            {
                found = style;
            }
        }

        return found;
    }

    /**
     * Like findByBuiltinIndex, but on current indexes, and the last match wins as well.
     */
    public static IStyle findByCurrentIndex(IList list, int index)
    {
        Style found = null;

        for (int i = 0; i < list.size(); ++i)
        {
            Style style = TypeCaster.cast(list.get_Item(i), Style.class);
            if (style != null && style.getCurrentIndex() == index)
            {
                found = style;
            }
        }

        return found;
    }

    /**
     * All three must match exactly: name and style id by case-sensitive equals, type by reference;
     * the first such style is returned.
     */
    public static IStyle findByNameIdAndType(IList list, String name, String styleId, StyleType type)
    {
        for (int i = 0; i < list.size(); ++i)
        {
            IStyle style = TypeCaster.cast(list.get_Item(i), IStyle.class);
            if (style != null && name.equals(style.getName()) && styleId.equals(style.getStyleId()) &&
                    style.getStyleType() == type)
            {
                return style;
            }
        }

        return null;
    }
}
