/*
 * Keeps user-defined document properties in a dictionary keyed by exact name. A second lookup maps
 * a normalized, lower-cased form of each name back to the stored name. findProperty, setProperty
 * and hasProperty match names through that lookup, which getNameIndex rebuilds whenever its entry
 * count differs from the property count. get, add and remove use exact names on the dictionary
 * directly. writeContent emits one property element per entry with Name, Type and Value
 * attributes, and readContent reads such an element back, choosing a reader method from the type
 * name's position in TYPE_INFO.
 */
package com.spire.doc;

import com.spire.doc.documents.xml.DocumentSerializable;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.interfaces.IXDLSContentReader;
import com.spire.doc.interfaces.IXDLSContentWriter;
import com.spire.doc.packages.BulletFontMatcher;
import com.spire.doc.packages.ClipData;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.StringDecoder;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TextDecoder;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.XDLSContentReader;
import com.spire.doc.packages.XDLSContentWriter;
import com.spire.doc.packages.XmlElementWriter;
import com.spire.ms.System.Collections.Generic.Dictionary;

public class CustomDocumentProperties extends DocumentSerializable {
    public static final String NAME_ATTRIBUTE = "name";
    public static final String PROPERTY_ELEMENT = "property";
    public static final String FMTID_ATTRIBUTE = "fmtid";
    public static final String PID_ATTRIBUTE = "pid";
    // Maps the serialized type names to the indexes handled in readProperty.
    private static final BulletFontMatcher TYPE_INFO = new BulletFontMatcher(
            StringDecoder.decode(""),
            TextDecoder.decode(""),
            StringDecoder.decode(""),
            TextDecoder.decode(""),
            "double",
            StringDecoder.decode(""),
            "clip"
    );
    /**
     * Keyed by the exact property name. It is set to null by close().
     */
    public Dictionary<String, DocumentProperty> properties;
    /**
     * Maps each normalized key to the exact name stored in properties. It stays null until the
     * first name lookup.
     */
    private Dictionary<String, String> nameIndex;

    @ConstructorMarker
    public CustomDocumentProperties() {
        this(0);
    }

    // Rebuilds the normalized-name lookup when it is missing or out of step with the properties.
    private Dictionary<String, String> getNameIndex() {
        Dictionary<String, String> $result;
        // The existing index is reused when there are no properties, or when it holds as many
        // entries as there are properties.
        if (nameIndex != null) {
            if (nameIndex == null) {
                return nameIndex;
            }
            if (properties == null || properties.size() == nameIndex.size()) {
                return nameIndex;
            }
        }

        // Otherwise the same map object is cleared and refilled, or a new one is created on first
        // use.
        if (nameIndex == null) {
            nameIndex = new Dictionary<String, String>();
        } else {
            nameIndex.clear();
        }
        if (properties != null) {
            for (String name : properties.getKeys()) {
                // The key is built by normalizing, removing every char with code 24, normalizing
                // again and lower-casing. For example, "Author" and "AUTHOR" both become "author".
                String key = StringUtil.normalize(StringUtil.stripChar(StringUtil.normalize(name), (char) 24)).toLowerCase();
                if (nameIndex.containsKey(key)) {
                    // When two names share a key, the one iterated later replaces the earlier one.
                    nameIndex.set_Item(key, name);
                } else {
                    nameIndex.addItem(key, name);
                }
            }
        }
        $result = nameIndex;
        return $result;
    }

    private void readProperty(XDLSContentReader reader) {
        if (reader == null) {
            throw new NullPointerException(TextDecoder.decode(""));
        }
        // Does nothing unless the reader is positioned on a property element.
        if (PROPERTY_ELEMENT.equals(reader.getXmlReader().getLocalName())) {
            String type = reader.readString("Type");
            String name = reader.readString("Name");
            Object value = null;
            // The position of the Type string in TYPE_INFO selects how Value is read. Any index
            // outside 0 to 6 leaves value null.
            switch (TYPE_INFO.indexOf(type)) {
                case 0:
                    value = reader.readBoolean("Value");
                    break;
                case 1:
                    value = reader.readString("Value");
                    break;
                case 2:
                    value = reader.readDateTime("Value");
                    break;
                case 3:
                    value = reader.readInt("Value");
                    break;
                case 4:
                    value = reader.readDouble("Value");
                    break;
                case 5:
                    // An empty element leaves value null. Otherwise the reader moves into the
                    // element and advances until getNodeType returns 1, then reads the binary
                    // content of that child.
                    if (!reader.getXmlReader().isEmptyElement()) {
                        reader.getXmlReader().readStartElement();
                        while (reader.getNodeType() != 1) {
                            reader.getXmlReader().read();
                        }
                        value = reader.readChildBinaryElement();
                    }
                    break;
                case 6: {
                    // The Value attribute's text is parsed into a new ClipData.
                    String text = reader.readString("Value");
                    ClipData clip = new ClipData();
                    value = clip;
                    clip.parse(text);
                    break;
                }
            }
            DocumentProperty prop = new DocumentProperty(name, value);
            properties.addItem(name, prop);
        }
    }

    public DocumentProperty add(String name, Object value) {
        DocumentProperty $result;
        // The stored type comes from DocumentProperty.typeOf(value). The entry goes in under the
        // exact name, and the count change makes the next name lookup rebuild the index.
        $result = new DocumentProperty(name, value, DocumentProperty.typeOf(value));
        properties.addItem(name, $result);
        return $result;
    }

    @Override
    public void close() {
        if (properties != null) {
            properties.clear();
            properties = null;
        }
        if (nameIndex != null) {
            nameIndex.clear();
            nameIndex = null;
        }
    }

    public CustomDocumentProperties deepClone() {
        // Only properties is copied, with each entry's deepClone result stored under the same
        // name. The copy's nameIndex starts null and is built on its first lookup.
        CustomDocumentProperties copy = new CustomDocumentProperties(properties.size());
        for (String name : properties.getKeys()) {
            DocumentProperty prop = properties.get_Item(name);
            copy.properties.addItem(name, TypeCaster.cast(prop.deepClone(), DocumentProperty.class));
        }
        return copy;
    }

    public DocumentProperty get(String name) {
        DocumentProperty $result;
        DocumentProperty prop;
        // Returns null for an unknown exact name instead of reading a missing key.
        if (properties.containsKey(name)) {
            prop = properties.get_Item(name);
        } else {
            prop = null;
        }
        $result = prop;
        return $result;
    }

    public int getCount() {
        int $result;
        $result = properties.size();
        return $result;
    }

    public Dictionary<String, DocumentProperty> getCustomHash() {
        Dictionary<String, DocumentProperty> $result;
        $result = properties;
        return $result;
    }

    public void remove(String name) {
        // Removes by exact name. The index notices the removal through the count mismatch on the
        // next lookup.
        getCustomHash().removeItemByKey(name);
    }

    public DocumentProperty findProperty(String name) {
        // Uses the same key derivation as getNameIndex, so "author" finds an entry stored as
        // "Author". The stored name found there is then used to read properties.
        String key = StringUtil.normalize(StringUtil.stripChar(StringUtil.normalize(name), (char) 24)).toLowerCase();
        String name2 = (String) getNameIndex().get_Item(key);
        return (DocumentProperty) getCustomHash().get_Item(name2);
    }

    @Override
    public boolean readContent(IXDLSContentReader reader) {
        boolean $result;
        // The base result is returned. readProperty then runs on the same reader, cast to
        // XDLSContentReader.
        $result = super.readContent(reader);
        readProperty(TypeCaster.cast(reader, XDLSContentReader.class));
        return $result;
    }

    @Override
    public void writeContent(IXDLSContentWriter writer) {
        // Base content is written first, then one property element per entry in dictionary
        // iteration order.
        super.writeContent(writer);
        IXDLSAttributeWriter attrWriter = TypeCaster.cast(writer, IXDLSAttributeWriter.class);
        XDLSContentWriter rwX = TypeCaster.cast(writer, XDLSContentWriter.class);
        XmlElementWriter xw = rwX.getXmlWriter();
        // A null or empty dictionary adds no property elements.
        if (properties != null && properties.size() > 0) {
            for (String name : properties.getKeys()) {
                DocumentProperty prop = properties.get_Item(name);
                xw.writeStartElement(PROPERTY_ELEMENT);
                xw.writeAttribute("Name", name);
                switch (prop.getType()) {
                    case Ascii_String:
                    case String: {
                        xw.writeAttribute("Type", TextDecoder.decode(""));
                        // String values are written through the property's toString().
                        attrWriter.writeValue("Value", prop.toString());
                        break;
                    }

                    case Bool: {
                        xw.writeAttribute("Type", StringDecoder.decode(""));
                        attrWriter.writeValue("Value", prop.getBool());
                        break;
                    }

                    case Date_Time: {
                        xw.writeAttribute("Type", TextDecoder.decode(""));
                        attrWriter.writeValue("Value", prop.getDateTime());
                        break;
                    }

                    case Double: {
                        xw.writeAttribute("Type", "double");
                        attrWriter.writeValue("Value", prop.getDouble());
                        break;
                    }

                    case Int: {
                        xw.writeAttribute("Type", StringDecoder.decode(""));
                        attrWriter.writeValue("Value", prop.getInt());
                        break;
                    }

                    // Any other type gets an element carrying only the Name attribute, with no
                    // Type or Value.
                    default: {
                        break;
                    }
                }

                xw.writeEndElement();
            }
        }
    }

    public void setProperty(String name, DocumentProperty prop) {
        // The matching stored name is found through the normalized key, and its entry is replaced
        // with prop.
        String key = StringUtil.normalize(StringUtil.stripChar(StringUtil.normalize(name), (char) 24)).toLowerCase();
        String name2 = (String) getNameIndex().get_Item(key);
        getCustomHash().set_Item(name2, prop);
    }

    public boolean hasProperty(String name) {
        boolean $result;
        // Matches names regardless of case and of the char removed during key derivation.
        String key = StringUtil.normalize(StringUtil.stripChar(StringUtil.normalize(name), (char) 24)).toLowerCase();
        $result = getNameIndex().containsKey(key);
        return $result;
    }

    @ConstructorMarker
    public CustomDocumentProperties(int hashtableCapacity) {
        // No document is given to the base class. nameIndex remains null until a lookup needs it.
        super(null, null);
        properties = new Dictionary<String, DocumentProperty>(hashtableCapacity);
    }

    /**
     * Walks the keys in dictionary iteration order, counting positions, so get(2) returns the
     * third entry's property. Any index below zero or at or past the count returns null.
     */
    public DocumentProperty get(int index) {
        int i = 0;
        for (String name : properties.getKeys()) {
            if (i == index) {
                return properties.get_Item(name);
            }
            i++;
        }
        return null;
    }
}
