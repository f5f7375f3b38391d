/*
 * Wraps the XFA part of a PDF form: an XfaDocument built from the form dictionary supplies the
 * template, datasets, config, field names and values. Many accessors return null, zero or an empty
 * list when that document could not be built. Field names are resolved by walking the template XML
 * one path segment at a time in findNode, which builds the resolved path that get and set pass to
 * the XfaDocument. set also forwards the value to the matching AcroForm field, found by exact name
 * or by scoring names in a table of leaf fields that is built on first use. The field table and
 * the namespace manager are each created once and then reused.
 */
package com.spire.pdf.widget;

import com.spire.doc.packages.XfaDocument;
import com.spire.doc.packages.PdfDictionaryObject;
import com.spire.doc.packages.StringDecoder;
import com.spire.doc.packages.NamespaceManager;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.XmlNodeBase;
import com.spire.doc.packages.DateUtils;
import com.spire.doc.packages.XmlNodeCollection;
import com.spire.doc.packages.XmlDataPackage;
import com.spire.doc.packages.TextDecoder;
import com.spire.doc.packages.FieldElement;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.ArrayList;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.ms.System.Collections.Hashtable;
import com.spire.ms.System.Collections.ICollection;
import com.spire.ms.System.Collections.msArrayList;
import com.spire.ms.System.Xml.XmlAttribute;
import com.spire.pdf.fields.PdfField;

import java.util.Arrays;
import java.util.Iterator;

public final class XFAForm {
    /**
     * The escape character that splitPath recognises when it comes before a dot.
     */
    public static final char PATH_ESCAPE_CHAR = '\\';
    /**
     * Filled once by getFieldTable; maps each leaf field's binding, or its prefixed name when the
     * binding is empty, to that field.
     */
    private Hashtable fieldTable = null;
    /**
     * Created on the first call to createNamespaceManager and returned on every later call.
     */
    private NamespaceManager namespaceManager = null;
    private PdfDocumentWidget document;
    /**
     * Stays null when the dictionary lacks the expected key or XfaDocument construction throws.
     */
    public XfaDocument xfaDocument;

    /**
     * The exception is printed and swallowed, so a failing XfaDocument does not stop construction
     * and leaves xfaDocument null.
     */
    public XFAForm(PdfDocumentWidget document, PdfDictionaryObject dictionary) {
        if (dictionary.containsKey("")) {
            try {
                this.xfaDocument = new XfaDocument(dictionary.get(""), this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.document = document;
    }

    /**
     * Scans the whole cached field table rather than the passed collection. It keeps each entry
     * whose last dotted segment equals name once stripIndex is applied to both.
     */
    private Hashtable collectFieldsByName(String prefix, ICollection fields, String name) {
        Hashtable result = new Hashtable();
        Hashtable table = this.getFieldTable();
        Iterator iterator = table.keySet().iterator();

        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            String[] parts = StringUtil.split(key, '.');
            String lastPart = parts[parts.length - 1];
            if (StringUtil.areEqual(this.stripIndex(lastPart), this.stripIndex(name))) {
                result.put(key, table.get(key));
            }
        }

        return result;
    }

    /**
     * Because the table is cached after the first build, fields added to the form later are not
     * seen here.
     */
    private Hashtable getFieldTable() {
        if (this.fieldTable == null) {
            this.fieldTable = new Hashtable();
            this.collectFields(TypeCaster.cast(this.document.getForm().getFields(), ICollection.class), "", this.fieldTable);
        }

        return this.fieldTable;
    }

    /**
     * Returns null when there are no candidates. bestScore starts at -1 and matchScore never
     * returns less than 0, so the first key is always taken, and bestParts is set before the tie
     * check reads its length.
     */
    private PdfField findBestField(String[] path, Hashtable candidates) {
        Iterator iterator = candidates.keySet().iterator();
        String[] bestParts = null;
        PdfField bestField = null;

        // Highest score wins; on a tie the shorter name wins.
        for (int bestScore = -1; iterator.hasNext(); ) {
            String key = (String) iterator.next();
            String[] parts = StringUtil.split(key, '.');
            int score = this.matchScore(path, parts);
            if (score > bestScore || score == bestScore && parts.length < bestParts.length) {
                bestScore = score;
                bestParts = parts;
                bestField = (PdfField) candidates.get(key);
            }
        }

        return bestField;
    }

    // Compares path segments with name segments from the end towards the start.
    private int matchScore(String[] path, String[] nameParts) {
        // Each path segment scans the name segments from the current position down to index 0.
        // Every match adds one to the score, not just the first match. The next path segment then
        // resumes just below the lowest match; when nothing matched, it restarts from the same
        // position. A name with no matching segment scores 0.
        int nameIndex = nameParts.length - 1;
        int pathIndex = path.length - 1;
        int score = 0;

        while (pathIndex >= 0) {
            String pathPart = path[pathIndex];
            int nextIndex = nameIndex;

            for (; nameIndex >= 0; --nameIndex) {
                String namePart = nameParts[nameIndex];
                if (StringUtil.areEqual(this.stripIndex(pathPart), this.stripIndex(namePart))) {
                    nextIndex = nameIndex - 1;
                    ++score;
                }
            }

            --pathIndex;
            nameIndex = nextIndex;
        }

        return score;
    }

    /**
     * Recursively searches the children of parent for path[0], descending one segment per matched
     * level. On success it returns the node and puts the resolved path (possibly null) into
     * resolved[0]; on failure it returns null and resolved[0] is null. The caller must pass an
     * array of length at least 1.
     */
    private XmlNodeBase findNode(XmlNodeBase parent, ArrayList path, String[] resolved) {
        if (path.size() == 0) {
            resolved[0] = "";
            return parent;
        } else {
            String name = TypeCaster.cast(path.get(0), String.class);
            int bracket = name.indexOf('[');
            // matchCount starts at -1, so the first same-named child has index 0; a segment
            // without brackets keeps wantedIndex 0 and selects the first match.
            int matchCount = -1;
            int wantedIndex = 0;
            if (bracket != -1) {
                String[] parts = StringUtil.splitOn(name, '[');
                name = parts[0];

                try {
                    // The bracket suffix minus its last character is parsed, e.g. "item[2]" splits
                    // into "item" and "2]", giving 2; a non-numeric index throws
                    // IllegalArgumentException.
                    wantedIndex = DateUtils.parseInt(parts[1].substring(0, parts[1].length() - 1 + 0));
                } catch (Exception e) {
                    throw new IllegalArgumentException(StringDecoder.decode(""));
                }
            }

            // Children are tried in document order, and the first child that leads to a match ends
            // the search.
            for (XmlNodeBase child : (Iterable<XmlNodeBase>) parent.getChildNodes()) {
                XmlNodeBase nameAttribute;
                if (child.getAttributes() != null) {
                    nameAttribute = child.getAttributes().getNamedItem("");
                } else {
                    nameAttribute = null;
                }

                // Children of the first two kinds are matched directly by their name attribute.
                // Children of the next two kinds act as named or unnamed containers. Any other
                // element node is searched with the whole path unchanged.
                if (!"".equals(child.getName()) && !TextDecoder.decode("").equals(child.getName())) {
                    if (TextDecoder.decode("").equals(child.getName()) || StringDecoder.decode("").equals(child.getName())) {
                        // A container without a name attribute does not consume a segment, so it
                        // is searched with the full path, and then with the path minus its first
                        // segment.
                        if (nameAttribute == null) {
                            String[] childResolved = new String[]{null};
                            XmlNodeBase found = this.findNode(child, TypeCaster.cast(path.deepClone(), ArrayList.class), childResolved);
                            String childValue = childResolved[0];
                            if (found != null) {
                                resolved[0] = childValue;
                                return found;
                            }

                            if (path.get(0).toString().startsWith("")) {
                                childResolved[0] = childValue;
                                ArrayList tail = this.copyTail(path);
                                XmlNodeBase tailFound = this.findNode(child, tail, childResolved);
                                childValue = childResolved[0];
                                if (tailFound != null) {
                                    resolved[0] = childValue;
                                    return tailFound;
                                }
                            }
                        } else if (StringUtil.areEqual(nameAttribute.getValue(), name)) {
                            // A named container consumes the segment only at the wanted
                            // occurrence; its resolved name is joined with the path found below it
                            // by concatPath.
                            ++matchCount;
                            if (matchCount == wantedIndex) {
                                String[] childResolved = new String[]{null};
                                XmlNodeBase found = this.findNode(child, this.copyTail(path), childResolved);
                                String childValue = childResolved[0];
                                if (found != null) {
                                    if (childValue == null) {
                                        resolved[0] = null;
                                        return found;
                                    }

                                    resolved[0] = this.concatPath(this.resolveValue(child, TypeCaster.cast(path.get(0), String.class)), childValue);
                                    return found;
                                }
                            }
                        }
                    } else if (child.getNodeType() == 1) {
                        String[] childResolved = new String[]{null};
                        XmlNodeBase found = this.findNode(child, TypeCaster.cast(path.deepClone(), ArrayList.class), childResolved);
                        String childValue = childResolved[0];
                        if (found != null) {
                            resolved[0] = childValue;
                            return found;
                        }
                    }
                } else if (nameAttribute != null && StringUtil.areEqual(nameAttribute.getValue(), name)) {
                    ++matchCount;
                    if (matchCount == wantedIndex) {
                        // The last segment matched a named node, so the search ends here with that
                        // node's resolved value.
                        if (path.size() == 1) {
                            resolved[0] = this.resolveValue(child, TypeCaster.cast(path.get(0), String.class));
                            return child;
                        }

                        // One kind of named node may still consume a single further segment, but
                        // only when exactly two segments remain.
                        if (StringDecoder.decode("").equals(child.getName()) && path.size() == 2) {
                            String[] childResolved = new String[]{null};
                            XmlNodeBase found = this.findNode(child, this.copyTail(path), childResolved);
                            String childValue = childResolved[0];
                            if (found != null) {
                                if (childValue == null) {
                                    resolved[0] = null;
                                    return found;
                                }

                                resolved[0] = this.concatPath(this.resolveValue(child, TypeCaster.cast(path.get(0), String.class)), childValue);
                                return found;
                            }
                        }
                    }
                }
            }

            // Reached when no child matched at this level, so callers treat a null return together
            // with a null resolved[0] as failure.
            resolved[0] = null;
            return null;
        }
    }

    // Splits a dotted path; a backslash before a dot escapes it.
    public static String[] splitPath(String path) {
        ArrayList parts = new ArrayList();
        String current = "";
        int position = 0;

        while (position < path.length()) {
            if (path.charAt(position) == '\\' && position + 1 < path.length() && path.charAt(position + 1) == '.') {
                position += 2;
                current = StringUtil.concat(current, "");
            } else {
                if (path.charAt(position) == '.') {
                    msArrayList.add(parts, current);
                    current = "";
                } else {
                    current = StringUtil.appendChar(current, path.charAt(position));
                }

                ++position;
            }
        }

        // An unfinished trailing segment is added only if non-empty, while empty segments between
        // dots are kept: "a..b" gives [a, "", b], "a." gives [a], and an empty path gives an empty
        // array.
        if (!"".equals(current)) {
            msArrayList.add(parts, current);
        }

        String[] result = new String[parts.size()];

        for (int i = 0; i < parts.size(); ++i) {
            result[i] = (String) parts.get(i);
        }

        return result;
    }

    private boolean isEmptyString(String value) {
        return "".equals(value) || value == null;
    }

    /**
     * Returns null when both parts are null or empty, the other part when just one is, and
     * otherwise the two joined with a separator.
     */
    private String concatPath(String first, String second) {
        if (this.isEmptyString(first) && this.isEmptyString(second)) {
            return null;
        } else if (this.isEmptyString(first)) {
            return second;
        } else if (this.isEmptyString(second)) {
            return first;
        } else {
            StringBuilder builder = new StringBuilder();
            return builder.insert(0, first).append("").append(second).toString();
        }
    }

    /**
     * Returns the text of name before the first occurrence of the marker, or name unchanged when
     * the marker is absent.
     */
    private String stripIndex(String name) {
        int index = name.indexOf("");
        return index != -1 ? name.substring(0, index + 0) : name;
    }

    /**
     * Items that are not PdfField are skipped. Fields whose dictionary holds the checked key are
     * treated as groups: they are recursed into with their joined name as the new prefix and are
     * not stored themselves. Leaf fields go in under their binding when it is non-empty, else
     * under the joined name, and a later field with the same key replaces an earlier one.
     */
    private void collectFields(ICollection fields, String prefix, Hashtable table) {
        if (fields != null) {
            for (FieldElement item : (ICollection<FieldElement>) fields) {
                if (item instanceof PdfField) {
                    PdfField field = (PdfField) item;
                    String name;
                    if (prefix == null) {
                        name = field.getName();
                    } else {
                        StringBuilder builder = new StringBuilder();
                        name = builder.insert(0, prefix).append("").append(field.getName()).toString();
                    }

                    if (field.getDict().containsKey("")) {
                        this.collectFields(TypeCaster.cast(field, ICollection.class), name, table);
                        continue;
                    }

                    String binding = field.getBinding();
                    if (!"".equals(binding)) {
                        table.put(binding, field);
                    } else {
                        table.put(name, field);
                    }
                }
            }
        }
    }

    /**
     * A null node is ignored. An existing attribute is reused; otherwise a new one is created from
     * the owner document and appended. Either way its value is then overwritten.
     */
    public static void markNodeNil(XmlNodeBase node) {
        if (node != null) {
            XmlAttribute attribute = (XmlAttribute) node.getAttributes().getNamedItem(TextDecoder.decode(""));
            if (attribute == null) {
                attribute = node.getOwnerDocument().createAttribute(StringDecoder.decode(""));
                node.getAttributes().append(attribute);
            }

            attribute.setValue(TextDecoder.decode(""));
        }
    }

    /**
     * Used by set as a last resort. The path is split on every dot, without splitPath's escape
     * handling. The candidates share its last segment, and findBestField picks the one whose name
     * best matches the whole path.
     */
    private PdfField findFieldByPath(String path) {
        String[] parts = StringUtil.split(path, '.');
        String lastPart = parts[parts.length - 1];
        Hashtable candidates = this.collectFieldsByName(null, TypeCaster.cast(this.document.getForm().getFields(), ICollection.class), lastPart);
        return this.findBestField(parts, candidates);
    }

    /**
     * Returns a new list without the first element; an empty list or a one-element list gives an
     * empty list.
     */
    private ArrayList copyTail(ArrayList list) {
        ArrayList tail = new ArrayList();

        for (int i = 1; i < list.size(); ++i) {
            msArrayList.add(tail, list.get(i));
        }

        return tail;
    }

    /**
     * Starts from name with one substitution applied, then looks at a child node selected through
     * the namespace manager. If that node has a certain attribute, one of its values makes a
     * second attribute's text the result, with two markers removed and only when a third marker is
     * absent. Another value makes the result null.
     */
    private String resolveValue(XmlNodeBase node, String name) {
        String value = name.replace("", StringDecoder.decode(""));
        XmlNodeBase bindNode = node.selectSingleNode(TextDecoder.decode(""), this.createNamespaceManager());
        if (bindNode != null && bindNode.getAttributes() != null) {
            XmlNodeBase matchAttribute = bindNode.getAttributes().getNamedItem(StringDecoder.decode(""));
            if (matchAttribute != null) {
                XmlNodeBase refAttribute;
                if (TextDecoder.decode("").equals(matchAttribute.getValue())) {
                    refAttribute = bindNode.getAttributes().getNamedItem(StringDecoder.decode(""));
                    if (refAttribute != null && refAttribute.getValue().indexOf(TextDecoder.decode("")) == -1) {
                        value = refAttribute.getValue().replace(StringDecoder.decode(""), "").replace(TextDecoder.decode(""), "");
                    }
                } else if ("".equals(matchAttribute.getValue())) {
                    value = null;
                }
            }
        }

        return value;
    }

    /**
     * resolveFieldName turns a field path into the resolved template path before the value is
     * read; when no template node is found, name itself is used.
     */
    @Deprecated
    public String get(String name) {
        String resolvedName = this.resolveFieldName(name);
        if (resolvedName == null) {
            return null;
        } else {
            return this.xfaDocument.get(resolvedName);
        }
    }

    public XmlNodeBase getConfig() {
        return this.getXmlConfig();
    }

    /**
     * Counts the names reported by the XFA document, or returns 0 when there is no document.
     */
    public int getCount() {
        return this.xfaDocument != null ? this.xfaDocument.getFieldNames().length : 0;
    }

    public XmlNodeBase getDataSets() {
        return this.getXmlDatasets();
    }

    /**
     * Linear search over a freshly built field list; returns the first field whose name equals
     * name, or null.
     */
    public XfaField getField(String name) {
        for (Iterator iterator = this.getXfaFields().iterator(); iterator.hasNext(); ) {
            XfaField field = (XfaField) iterator.next();
            if (StringUtil.areEqual(field.getName(), name)) {
                return field;
            }
        }

        return null;
    }

    /**
     * Returns null, not an empty list, when there is no XFA document; hasField relies on this to
     * answer false.
     */
    public List<String> getFields() {
        List fields = null;
        if (this.xfaDocument != null) {
            fields = new List();
            fields.addAll(Arrays.asList(this.xfaDocument.getFieldNames()));
        }

        return fields;
    }

    /**
     * The resolved name is only used to test for a match; the node itself is looked up with name
     * as given.
     */
    public XmlNodeBase getNode(String name) {
        return this.resolveFieldName(name) == null ? null : this.xfaDocument.getNode(name);
    }

    /**
     * Always returns a list, which is empty when there is no XFA document.
     */
    public java.util.List<XfaField> getXfaFields() {
        List fields = null;
        if (this.xfaDocument != null) {
            fields = new List(this.xfaDocument.getFields());
        }

        java.util.List result = new ArrayList();

        if (fields != null) {
            List.Enumerator enumerator = fields.iterator();
            while (enumerator.hasNext()) {
                result.add(enumerator.next());
            }
        }

        return result;
    }

    public XmlNodeBase getXmlConfig() {
        return this.xfaDocument != null ? this.xfaDocument.getConfig() : null;
    }

    public XmlDataPackage getXmlDataPackage() {
        return this.xfaDocument != null ? this.xfaDocument.getDataPackage() : null;
    }

    public XmlNodeBase getXmlDatasets() {
        return this.xfaDocument != null ? this.xfaDocument.getDatasets() : null;
    }

    public XmlNodeBase getXmlTemplate() {
        return this.xfaDocument != null ? this.xfaDocument.getTemplate() : null;
    }

    /**
     * The XFA value is written whenever the name resolves, even for a read-only form. Only the
     * AcroForm side is guarded by the read-only check.
     */
    public void set(String name, String value) {
        String resolvedName = this.resolveFieldName(name);
        if (resolvedName != null) {
            this.xfaDocument.setValue(resolvedName, value);
        }

        if (!TypeCaster.cast(this.document.getForm(), PdfFormWidget.class).isReadOnly()) {
            int count = this.document.getForm().getFields().getCount();
            PdfField field = null;
            // Each lookup runs only when its collection is non-empty. The form's fields are tried
            // first, then the widget fields, and path scoring is used only if both fail.
            if ((count > 0 ? this.document.getForm().getFields().get(name) : null) != null) {
                field = TypeCaster.cast(this.document.getForm().getFields().get(name), PdfField.class);
            } else if (TypeCaster.cast(this.document.getForm(), PdfFormWidget.class).getFieldsWidget().getCount() > 0) {
                field = TypeCaster.cast(TypeCaster.cast(this.document.getForm(), PdfFormWidget.class).getFieldsWidget().get(name), PdfField.class);
            }

            if (field == null) {
                field = this.findFieldByPath(name);
            }

            // The field is notified only when its dictionary holds the checked key; otherwise the
            // found field is left unchanged.
            if (field != null && field.getDict().containsKey("")) {
                field.onValueChanged(value);
            }
        }

    }

    public boolean hasField(String name) {
        return this.getFields() != null && this.getFields().indexOf(name) >= 0;
    }

    public void refreshData() {
        if (this.xfaDocument != null) {
            this.xfaDocument.refreshData();
        }

    }

    public void saveData() {
        if (this.xfaDocument != null) {
            this.xfaDocument.saveData();
        }

    }

    /**
     * Splits path with its escape rules and walks the template from its root. With no template,
     * resolved[0] is set to null and null is returned.
     */
    public XmlNodeBase findNodeByPath(String path, String[] resolved) {
        if (this.getXmlTemplate() == null) {
            resolved[0] = null;
            return null;
        } else {
            ArrayList parts = new ArrayList();
            String[] segments = splitPath(path);
            int length = segments.length;

            for (int i = 0; i < length; ++i) {
                String segment = segments[i];
                msArrayList.add(parts, segment);
            }

            return this.findNode(this.getXmlTemplate(), parts, resolved);
        }
    }

    /**
     * Builds a new namespace manager on each call, mapping a prefix to the template's namespace,
     * and returns null when there is no template.
     */
    public XmlNodeCollection selectDataNodes() {
        if (this.getXmlTemplate() == null) {
            return null;
        } else {
            NamespaceManager manager = new NamespaceManager(this.getXmlTemplate().getOwnerDocument().getNameTable());
            manager.addNamespace(TextDecoder.decode(""), this.getXmlTemplate().getNamespaceURI());
            return this.getXmlTemplate().selectNodes(StringDecoder.decode(""), manager);
        }
    }

    /**
     * The resolved path computed during the search is discarded; only the node is returned.
     */
    public XmlNodeBase findNodeByName(String name) {
        return this.findNodeByPath(name, new String[]{null});
    }

    public NamespaceManager getNamespaceManager() {
        return this.createNamespaceManager();
    }

    public String resolveFieldName(String name) {
        String[] resolved = new String[]{""};
        XmlNodeBase node = this.findNodeByPath(name, resolved);
        String resolvedName = resolved[0];
        // When the full path finds nothing and name contains the marker after its first character,
        // the search is retried with the text before the separator, minus trailing dots; e.g. a
        // head of "a.b." is retried as "a.b".
        if (node == null && name.indexOf(TextDecoder.decode("")) > 0) {
            int separator = name.indexOf("");
            String head = name.substring(0, separator + 0);
            String tail = name.substring(separator + 1);
            if (tail.indexOf("") >= 0) {
                int start = tail.indexOf("");
                int end = tail.indexOf("");
                Integer.parseInt(tail.substring(start + 1, end - start - 1 + start + 1));
            }

            String trimmed = StringUtil.trimEnd(head, '.');
            resolved[0] = resolvedName;
            node = this.findNodeByPath(trimmed, resolved);
            resolvedName = resolved[0];
        }

        // Returns name unchanged when no node is found; otherwise it returns the resolved path,
        // which may be null when the match produced no path.
        if (node == null) {
            return name;
        } else {
            return resolvedName;
        }
    }

    public XmlNodeBase getDataNode(String name) {
        return this.xfaDocument.getDataNode(name);
    }

    /**
     * Needs both the data package and the template to exist. The datasets namespace is used when
     * datasets are present, otherwise a fixed fallback URI. Because the manager is cached, later
     * changes to these parts are not picked up.
     */
    public NamespaceManager createNamespaceManager() {
        if (this.namespaceManager == null) {
            this.namespaceManager = new NamespaceManager(this.getXmlDataPackage().getNameTable());
            this.namespaceManager.addNamespace(TextDecoder.decode(""), this.getXmlTemplate().getNamespaceURI());
            if (this.getXmlDatasets() != null) {
                this.namespaceManager.addNamespace("", this.getXmlDatasets().getNamespaceURI());
            } else {
                this.namespaceManager.addNamespace("", StringDecoder.decode(""));
            }
        }

        return this.namespaceManager;
    }

    /**
     * True only when getNode finds a node for name.
     */
    public boolean hasNode(String name) {
        return this.getNode(name) != null;
    }
}
