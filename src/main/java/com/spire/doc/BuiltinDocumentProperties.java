/*
 * Holds a document's built-in properties, which are counts and descriptive strings, in a
 * dictionary keyed by integer property id, next to the summary properties it inherits. Getters
 * check whether a key is present and read the stored DocumentProperty. When the key is absent they
 * return null for strings and Integer.MIN_VALUE for counts. Setters go through setProperty, which
 * updates an existing entry or creates a new one. writeAttributes and readAttributes let the
 * superclass handle its attributes first, then map each present entry to and from a named
 * attribute. deepClone copies both this dictionary and the inherited one.
 */
package com.spire.doc;

import com.spire.doc.core.BuiltInProperty;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.packages.BuiltinPropertyIds;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.Generic.Dictionary;

public class BuiltinDocumentProperties extends SummaryDocumentProperties {
    /**
     * Holds one DocumentProperty per id, because setProperty reuses an existing entry rather than
     * adding a second one. close() sets this field to null, so the instance must not be used after
     * closing.
     */
    private Dictionary<Integer, DocumentProperty> propertiesByKey = new Dictionary<>();

    @ConstructorMarker
    public BuiltinDocumentProperties() {
        // Both capacities are zero, so the dictionaries start empty and grow as entries are added.
        this(0, 0);
    }

    /**
     * Only tests whether the id is present, without reading the value; writeAttributes uses it to
     * skip ids that were never set.
     */
    private boolean hasProperty2(int index) {
        boolean $result;
        $result = propertiesByKey.containsKey(index);
        return $result;
    }

    @Override
    public void close() {
        // The null check makes a second call to close a no-op.
        if (propertiesByKey != null) {
            propertiesByKey.clear();
            propertiesByKey = null;
        }
    }

    /**
     * The copy's dictionaries are sized to the current entry counts. Each entry's deepClone result
     * is then added to the copy under the same key, first for this class's dictionary and then for
     * the inherited properties dictionary.
     */
    public BuiltinDocumentProperties deepClone() {
        BuiltinDocumentProperties copy = new BuiltinDocumentProperties(propertiesByKey.size(), properties.size());
        for (int index : propertiesByKey.getKeys()) {
            DocumentProperty prop = propertiesByKey.get_Item(index);
            copy.propertiesByKey.addItem(index, TypeCaster.cast(prop.deepClone(), DocumentProperty.class));
        }

        for (int index : properties.getKeys()) {
            DocumentProperty prop = properties.get_Item(index);
            copy.properties.addItem(index, TypeCaster.cast(prop.deepClone(), DocumentProperty.class));
        }
        return copy;
    }

    /**
     * Integer.MIN_VALUE marks a count that was never set, so callers can tell it apart from a real
     * zero: a document with no bytes entry yields -2147483648.
     */
    public int getBytesCount() {
        if (propertiesByKey.containsKey(BuiltinPropertyIds.BYTES_COUNT.getValue())) {
            return getProperty(BuiltinPropertyIds.BYTES_COUNT.getValue()).getInt32();
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Returns null when the id is absent; otherwise returns the stored entry read as a string.
     */
    public String getCategory() {
        if (propertiesByKey.containsKey(BuiltInProperty.Category.getValue())) {
            return getProperty(BuiltInProperty.Category.getValue()).getString();
        }
        return null;
    }

    @Override
    public int getCharCountWithSpace() {
        // Follows the same presence check and Integer.MIN_VALUE fallback as the other count
        // getters.
        if (propertiesByKey.containsKey(BuiltinPropertyIds.CHAR_COUNT_WITH_SPACE.getValue())) {
            return getProperty(BuiltinPropertyIds.CHAR_COUNT_WITH_SPACE.getValue()).toInt();
        }
        return Integer.MIN_VALUE;
    }

    public String getCompany() {
        if (propertiesByKey.containsKey(BuiltInProperty.Company.getValue())) {
            return getProperty(BuiltInProperty.Company.getValue()).getString();
        }
        return null;
    }

    public String getContentStatus() {
        if (propertiesByKey.containsKey(BuiltInProperty.Content_Status.getValue())) {
            return getProperty(BuiltInProperty.Content_Status.getValue()).getString();
        }
        return null;
    }

    public int getHiddenCount() {
        if (propertiesByKey.containsKey(BuiltinPropertyIds.HIDDEN_COUNT.getValue())) {
            return getProperty(BuiltinPropertyIds.HIDDEN_COUNT.getValue()).toInt();
        }
        return Integer.MIN_VALUE;
    }

    public String getHyperLinkBase() {
        if (propertiesByKey.containsKey(BuiltInProperty.Link_Base.getValue())) {
            return getProperty(BuiltInProperty.Link_Base.getValue()).getString();
        }
        return null;
    }

    public int getLinesCount() {
        if (propertiesByKey.containsKey(BuiltinPropertyIds.LINES_COUNT.getValue())) {
            return getProperty(BuiltinPropertyIds.LINES_COUNT.getValue()).toInt();
        }
        return Integer.MIN_VALUE;
    }

    public String getManager() {
        if (propertiesByKey.containsKey(BuiltInProperty.Manager.getValue())) {
            return getProperty(BuiltInProperty.Manager.getValue()).getString();
        }
        return null;
    }

    public int getNoteCount() {
        if (propertiesByKey.containsKey(BuiltinPropertyIds.NOTE_COUNT.getValue())) {
            return getProperty(BuiltinPropertyIds.NOTE_COUNT.getValue()).toInt();
        }
        return Integer.MIN_VALUE;
    }

    public int getParagraphCount() {
        if (propertiesByKey.containsKey(BuiltinPropertyIds.PARAGRAPH_COUNT.getValue())) {
            return getProperty(BuiltinPropertyIds.PARAGRAPH_COUNT.getValue()).toInt();
        }
        return Integer.MIN_VALUE;
    }

    public int getSlideCount() {
        if (propertiesByKey.containsKey(BuiltinPropertyIds.SLIDE_COUNT.getValue())) {
            return getProperty(BuiltinPropertyIds.SLIDE_COUNT.getValue()).toInt();
        }
        return Integer.MIN_VALUE;
    }

    /**
     * setProperty stores the value under key 1000. The entry found under the Category id then
     * receives it again through setString.
     */
    public void setCategory(String value) {
        setProperty(1000, value);
        getProperty(BuiltInProperty.Category.getValue()).setString(value);
    }

    public void setCompany(String value) {
        // setProperty creates the entry on first use and updates it in place afterwards.
        setProperty(BuiltInProperty.Company.getValue(), value);
        getProperty(BuiltInProperty.Company.getValue());
    }

    public void setContentStatus(String value) {
        setProperty(BuiltInProperty.Content_Status.getValue(), value);
        getProperty(BuiltInProperty.Content_Status.getValue());
    }

    public void setHyperLinkBase(String value) {
        setProperty(BuiltInProperty.Link_Base.getValue(), value);
        getProperty(BuiltInProperty.Link_Base.getValue());
    }

    public void setManager(String value) {
        setProperty(BuiltInProperty.Manager.getValue(), value);
        getProperty(BuiltInProperty.Manager.getValue());
    }

    @Override
    public void writeAttributes(IXDLSAttributeWriter writer) {
        // Superclass attributes are written first, so this class's attributes follow them in the
        // output.
        super.writeAttributes(writer);
        // Each attribute is written only when its id is present. Absent entries are left out
        // instead of being written as null or Integer.MIN_VALUE, so reading the output back leaves
        // them absent.
        if (hasProperty2(BuiltinPropertyIds.Company.getValue())) {
            writer.writeValue("Company", getCompany());
        }

        if (hasProperty2(BuiltinPropertyIds.Manager.getValue())) {
            writer.writeValue("Manager", getManager());
        }

        if (hasProperty2(BuiltinPropertyIds.Category.getValue())) {
            writer.writeValue("Category", getCategory());
        }

        if (hasProperty2(BuiltinPropertyIds.BYTES_COUNT.getValue())) {
            writer.writeValue("BytesCount", getBytesCount());
        }

        if (hasProperty2(BuiltinPropertyIds.LINES_COUNT.getValue())) {
            writer.writeValue("LinesCount", getLinesCount());
        }

        if (hasProperty2(BuiltinPropertyIds.PARAGRAPH_COUNT.getValue())) {
            writer.writeValue("ParagraphCount", getParagraphCount());
        }

        if (hasProperty2(BuiltinPropertyIds.SLIDE_COUNT.getValue())) {
            writer.writeValue("SlideCount", getSlideCount());
        }

        if (hasProperty2(BuiltinPropertyIds.NOTE_COUNT.getValue())) {
            writer.writeValue("NoteCount", getNoteCount());
        }

        if (hasProperty2(BuiltinPropertyIds.HIDDEN_COUNT.getValue())) {
            writer.writeValue("HiddenCount", getHiddenCount());
        }

        // The hyperlink base is written under the attribute name LinkBase, the same name
        // readAttributes looks for.
        if (hasProperty2(BuiltinPropertyIds.LINK_BASE.getValue())) {
            writer.writeValue("LinkBase", getHyperLinkBase());
        }
    }

    /**
     * The dictionary entry is returned directly. Every getter in this class checks containsKey
     * before it dereferences the result.
     */
    public DocumentProperty getProperty(int index) {
        DocumentProperty $result;
        $result = propertiesByKey.get_Item(index);
        return $result;
    }

    /**
     * Once setProperty returns, an entry exists under this id, so the following getProperty finds
     * it and setInt32 stores the value on it as a 32-bit integer.
     */
    public void setBytesCount(int value) {
        setProperty(BuiltinPropertyIds.BYTES_COUNT.getValue(), value);
        getProperty(BuiltinPropertyIds.BYTES_COUNT.getValue()).setInt32(value);
    }

    public void setLinesCount(int value) {
        setProperty(BuiltinPropertyIds.LINES_COUNT.getValue(), value);
        getProperty(BuiltinPropertyIds.LINES_COUNT.getValue()).setInt32(value);
    }

    /**
     * Returns the live dictionary itself, so any change a caller makes shows up in this object.
     */
    public Dictionary<Integer, DocumentProperty> getPropertyMap2() {
        Dictionary<Integer, DocumentProperty> $result;
        $result = propertiesByKey;
        return $result;
    }

    public void setSlideCount(int value) {
        setProperty(BuiltInProperty.Slide_Count.getValue(), value);
        getProperty(BuiltInProperty.Slide_Count.getValue()).setInt32(value);
    }

    /**
     * A known id keeps its DocumentProperty object and only swaps its value. For example,
     * setBytesCount(10) followed by setBytesCount(20) leaves one entry holding 20.
     */
    public void setProperty(int index, Object value) {
        if (propertiesByKey.containsKey(index)) {
            getProperty(index).setValue(value);
        } else {
            // A new entry takes its identity from BuiltInProperty.fromValue(index), so the index
            // must be one that enum accepts.
            DocumentProperty prop = new DocumentProperty(BuiltInProperty.fromValue(index), value);
            propertiesByKey.set_Item(index, prop);
        }
    }

    public void setHiddenCount(int value) {
        setProperty(BuiltInProperty.Hidden_Count.getValue(), value);
        getProperty(BuiltInProperty.Hidden_Count.getValue());
    }

    public void setParagraphCount(int value) {
        setProperty(BuiltinPropertyIds.PARAGRAPH_COUNT.getValue(), value);
        getProperty(BuiltinPropertyIds.PARAGRAPH_COUNT.getValue()).setInt32(value);
    }

    @Override
    public void setCharCountWithSpace(int value) {
        setProperty(BuiltinPropertyIds.CHAR_COUNT_WITH_SPACE.getValue(), value);
        getProperty(BuiltinPropertyIds.CHAR_COUNT_WITH_SPACE.getValue()).setInt32(value);
    }

    @Override
    public void readAttributes(IXDLSAttributeReader reader) {
        // Base attributes are read first. Each attribute below is applied only when present, so a
        // missing attribute leaves any existing entry unchanged.
        super.readAttributes(reader);
        if (reader.hasAttribute("Company")) {
            setCompany(reader.readString("Company"));
        }

        if (reader.hasAttribute("Manager")) {
            setManager(reader.readString("Manager"));
        }

        if (reader.hasAttribute("Category")) {
            setCategory(reader.readString("Category"));
        }

        // Counts and LinkBase go straight through setProperty. Company, Manager and Category use
        // the public setters instead.
        if (reader.hasAttribute("BytesCount")) {
            setProperty(BuiltinPropertyIds.BYTES_COUNT.getValue(), reader.readInt("BytesCount"));
        }

        if (reader.hasAttribute("LinesCount")) {
            setProperty(BuiltinPropertyIds.LINES_COUNT.getValue(), reader.readInt("LinesCount"));
        }

        if (reader.hasAttribute("ParagraphCount")) {
            setProperty(BuiltinPropertyIds.PARAGRAPH_COUNT.getValue(), reader.readInt("ParagraphCount"));
        }

        if (reader.hasAttribute("SlideCount")) {
            setProperty(BuiltinPropertyIds.SLIDE_COUNT.getValue(), reader.readInt("SlideCount"));
        }

        if (reader.hasAttribute("NoteCount")) {
            setProperty(BuiltinPropertyIds.NOTE_COUNT.getValue(), reader.readInt("NoteCount"));
        }

        if (reader.hasAttribute("HiddenCount")) {
            setProperty(BuiltinPropertyIds.HIDDEN_COUNT.getValue(), reader.readInt("HiddenCount"));
        }

        if (reader.hasAttribute("LinkBase")) {
            setProperty(BuiltinPropertyIds.LINK_BASE.getValue(), reader.readString("LinkBase"));
        }
    }

    public void setNoteCount(int value) {
        setProperty(BuiltInProperty.Note_Count.getValue(), value);
        getProperty(BuiltInProperty.Note_Count.getValue());
    }

    /**
     * arrayListCapacity is passed to the superclass. hashtableCapacity sizes a new dictionary that
     * replaces the one from the field initializer; deepClone passes the current entry counts here.
     */
    @ConstructorMarker
    public BuiltinDocumentProperties(int hashtableCapacity, int arrayListCapacity) {
        super(arrayListCapacity);
        propertiesByKey = new Dictionary<>(hashtableCapacity);
    }
}
