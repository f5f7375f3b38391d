/*
 * Stores document objects keyed by an integer position so that each one can be retrieved once
 * later, because getDocObject returns the entry and then removes it. The class also carries a
 * static string-decoding helper.
 */
package com.spire.doc.collections;

import com.spire.doc.Document;
import com.spire.doc.interfaces.IDocumentObject;
import com.spire.ms.System.Collections.Generic.Dictionary;

public class GroupedShapeCollection {
    private Dictionary<Integer, IDocumentObject> docObjects = new Dictionary<Integer, IDocumentObject>();

    public GroupedShapeCollection(Document doc) {
    }

    public void addDocObject(int position, IDocumentObject docObject) {
        // Rebuilds the map if it is null before inserting into it.
        if (docObjects == null) {
            docObjects = new Dictionary<Integer, IDocumentObject>();
        }
        docObjects.addItem(position, docObject);
    }

    /**
     * Retrieval removes the entry, so a second call for the same position returns null.
     */
    public IDocumentObject getDocObject(int position) {
        IDocumentObject docObject = null;
        if (docObjects.containsKey(position)) {
            docObject = docObjects.get_Item(position);
            docObjects.removeItemByKey(position);
        }
        return docObject;
    }

    // Decodes a string from its last character backwards, XOR-ing characters alternately with 0x41 and 0x49.
    public static String xorDecode(Object encoded) {
        // The argument must be a String: any other type fails the cast, and null fails at
        // length().
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        // Working from the end means the last character is always XOR-ed with 0x41. For a length
        // of 2, index 1 uses 0x41 and index 0 uses 0x49; an empty string skips the loop and
        // returns "".
        int i = length - 1;
        while (i >= 0) {
            char current = text.charAt(i);
            int next = i - 1;
            chars[i] = (char) (current ^ 0x41);
            if (next < 0) {
                break;
            }
            i = next - 1;
            chars[next] = (char) (text.charAt(next) ^ 0x49);
        }
        return new String(chars);
    }
}
