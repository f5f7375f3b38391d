/*
 * Holds a document's ListStyle objects along with the public lookup tables that resolveStyleIndex
 * fills to give each ListFormat a numeric list id. Style positions are counted from one, and
 * list-override names receive ids from a counter that starts just past the style count. When
 * called for a list, each new id also gets a one-based entry number, with its override and style
 * recorded in entries, styles and indexMap. The reset method empties these tables so a new pass
 * can start.
 */
package com.spire.doc.collections;

import com.spire.doc.Document;
import com.spire.doc.OwnerHolder;
import com.spire.doc.documents.ListStyle;
import com.spire.doc.documents.xml.DocumentSerializableCollection;
import com.spire.doc.formatting.ListFormat;
import com.spire.doc.interfaces.IXDLSContentReader;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.ListOverrideStyle;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.ArrayList;
import com.spire.ms.System.Collections.Generic.Dictionary;
import com.spire.ms.System.Collections.Generic.KeyValuePair;
import com.spire.ms.System.Collections.Generic.List;

import java.util.Iterator;

public class ListStyleCollection extends DocumentSerializableCollection {
    private Dictionary<String, String> attributes;
    /**
     * Counter for the ids handed out to override names. It stays 0 until first used, and reset
     * does not change it.
     */
    private int nextLevelId;

    /**
     * Maps a one-based style position to the override names registered under it, each keyed by its
     * generated id.
     */
    public Dictionary<Integer, Dictionary<Integer, String>> levelNames = new Dictionary<Integer, Dictionary<Integer, String>>();
    public List<ListStyle> styles = null;
    public List<ListOverrideStyle> entries = null;
    /**
     * Maps each resolved id to its name; the iteration order of the keys gives the entry numbers
     * that resolveStyleIndex returns.
     */
    public Dictionary<Integer, String> namesByIndex = new Dictionary<Integer, String>();
    /**
     * Maps an entry number (the entries size right after the append) to the position of its style
     * in styles.
     */
    public Dictionary<Integer, Integer> indexMap = null;

    @ConstructorMarker
    public ListStyleCollection() {
    }

    @ConstructorMarker
    public ListStyleCollection(Document document) {
        super(document, null);
    }

    @Override
    public String getTypeName() {
        return "style";
    }

    /**
     * Files levelName under styleIndex with the next id and returns that id, creating the inner
     * dictionary the first time the style appears.
     */
    private int addLevelName(int styleIndex, String levelName) {
        if (!levelNames.containsKey(styleIndex)) {
            levelNames.addItem(styleIndex, new Dictionary<Integer, String>());
        }
        levelNames.get_Item(styleIndex).addItem(nextLevelId, levelName);
        return nextLevelId++;
    }

    public int add(ListStyle style) {
        if (style == null) {
            throw new NullPointerException("style");
        }
        // Re-parents the style to the document before appending; a null style throws
        // NullPointerException.
        style.setParent(getDocument());
        return this.getInnerList().addItem(style);
    }

    /**
     * After reset, indexMap is an empty dictionary rather than null, while styles and entries are
     * null again until resolveStyleIndex runs with isList set.
     */
    public void reset() {
        styles = null;
        levelNames = new Dictionary<Integer, Dictionary<Integer, String>>();
        entries = null;
        namesByIndex = new Dictionary<Integer, String>();
        indexMap = new Dictionary<Integer, Integer>();
    }

    public int resolveStyleIndex(ListFormat format, boolean isList) {
        ListOverrideStyle overrideStyle = new ListOverrideStyle(format.getDocument());
        ListStyle tempStyle;
        int styleIndex = 0;
        String lfoName = format.getLfoStyleName();
        String levelName = "";
        // The named-style search runs when there is no override name, or when the current list
        // style has a name. styleIndex counts the styles ahead of the one whose name equals the
        // custom style name; if none matches, it ends at the list size and tempStyle stays null.
        if (lfoName == null || format.getLfoStyleName().isEmpty()
                || (format.getCurrentListStyle().getName() != null && !format.getCurrentListStyle().getName().isEmpty())) {
            tempStyle = null;
            for (int i = 0; i < getInnerList().size(); i++) {
                levelName = TypeCaster.cast(getInnerList().getItemAt(i), ListStyle.class).getName();
                if (levelName.equals(format.getCustomStyleName())) {
                    tempStyle = TypeCaster.cast(getInnerList().getItemAt(i), ListStyle.class);
                    break;
                }
                styleIndex++;
            }
        } else {
            tempStyle = null;
        }

        // Makes the position one-based: a match at position 2 gives 3, and no match among 4 styles
        // gives 5.
        styleIndex += 1;
        if (format.getLfoStyleName() != null && !format.getLfoStyleName().isEmpty()) {
            levelName = format.getLfoStyleName();
            // The first id handed out is the style count plus one; for example, with 4 styles the
            // ids start at 5.
            if (nextLevelId == 0) {
                nextLevelId = getInnerList().size() + 1;
            }
            // An override name already filed under this style reuses its id. An unseen name looks
            // up its ListOverrideStyle by name and receives a new id, which becomes the result.
            if (levelNames.containsKey(styleIndex)) {
                boolean flag = false;
                Dictionary<Integer, String> listLevelName = levelNames.get_Item(styleIndex);
                Iterator keys = listLevelName.getKeys().iterator();
                while (keys.hasNext()) {
                    int id = (Integer) keys.next();
                    if (format.getLfoStyleName().equals(listLevelName.get_Item(id))) {
                        flag = true;
                        styleIndex = id;
                        break;
                    }
                }
                if (!flag) {
                    overrideStyle = format.getDocument().getListOverrides().findByName(format.getLfoStyleName());
                    styleIndex = addLevelName(styleIndex, format.getLfoStyleName());
                }
            } else {
                overrideStyle = format.getDocument().getListOverrides().findByName(format.getLfoStyleName());
                styleIndex = addLevelName(styleIndex, format.getLfoStyleName());
            }
        }

        if (isList) {
            if (styles == null) {
                styles = new List<ListStyle>();
            }
            if (entries == null) {
                entries = new List<ListOverrideStyle>();
            }
            if (indexMap == null) {
                indexMap = new Dictionary<Integer, Integer>();
            }
            // An id already in namesByIndex returns its one-based position in that dictionary's
            // iteration order, so the same list resolves to the same entry number each time.
            if (namesByIndex.containsKey(styleIndex)) {
                int i = 0;
                Iterator names = namesByIndex.iterator();
                while (names.hasNext()) {
                    KeyValuePair name = (KeyValuePair) names.next();
                    if (Integer.parseInt(((Integer) name.getKey()).toString()) == styleIndex) {
                        return i + 1;
                    }
                    i++;
                }
            } else {
                // A new id adds tempStyle to styles (null included) unless it is already there,
                // appends the override, which is a fresh ListOverrideStyle when no override name
                // was given, and returns the new entry count. For example, the first list resolved
                // returns 1.
                if (!styles.contains(tempStyle)) {
                    styles.addItem(tempStyle);
                }
                namesByIndex.addItem(styleIndex, levelName);
                entries.add(overrideStyle);
                indexMap.addItem(entries.size(), styles.indexOf(tempStyle));
                return entries.size();
            }
        }

        // Reached when isList is false; the result is the one-based style position or the override
        // id. Even so, a new override name has already been filed in levelNames.
        return styleIndex;
    }

    public int getStyleIndex(ListFormat listFormat) {
        // Computes the same id as resolveStyleIndex but never touches styles, entries,
        // namesByIndex or indexMap.
        return resolveStyleIndex(listFormat, false);
    }

    public ListStyle findByName(String name) {
        return TypeCaster.cast(StyleCollection.findStyleByName(ArrayList.fromJava(getInnerList()), name), ListStyle.class);
    }

    /**
     * Returns the position of the first style with this exact name, or -1 if there is none; a null
     * name throws.
     */
    public int indexOfName(String name) {
        for (int i = 0; i < getInnerList().size(); i++) {
            if (name.equals(TypeCaster.cast((getInnerList().getItemAt(i)), ListStyle.class).getName())) {
                return i;
            }
        }
        return -1;
    }

    public ListStyle get(int index) {
        return (ListStyle) this.getInnerList().getItemAt(index);
    }

    public Dictionary<String, String> getAttributes() {
        // Created on first request, so the map is never returned as null.
        if (attributes == null) {
            attributes = new Dictionary<String, String>();
        }
        return attributes;
    }

    @Override
    public OwnerHolder createItem(IXDLSContentReader reader) {
        // Creates each style the XML reader asks for as a new ListStyle belonging to this
        // collection's document.
        return new ListStyle(this.getDocument());
    }
}
