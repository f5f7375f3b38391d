/*
 * Holds the settings of one structured document tag: alias, tag, id, lock settings, type,
 * control-specific properties, two character formats and an XML data binding. Its main work is
 * bindToCustomXml. When the binding is not marked data-bound, it reads one node, taken either from
 * the document's built-in properties or from the custom XML parts, and writes that node's text
 * into the owning tag's content through loadContentFromNode and applyContent. When it is
 * data-bound, it selects every node matching the binding XPath, inserts a clone of the owning tag
 * for each extra match, and rewrites the XPaths of nested tags through replacePrefixInChildren.
 * refreshDisplayText separately redraws the visible run of picture, check box and list controls
 * from their control properties, and getStructureObject reaches the owning tag through the
 * serializable base's owner.
 */
package com.spire.doc.documents;

import com.spire.doc.Body;
import com.spire.doc.BuiltinDocumentProperties;
import com.spire.doc.Document;
import com.spire.doc.DocumentObject;
import com.spire.doc.FileFormat;
import com.spire.doc.documents.markup.CustomXmlPartCollection;
import com.spire.doc.documents.xml.DocumentSerializable;
import com.spire.doc.fields.DocPicture;
import com.spire.doc.fields.ParagraphBase;
import com.spire.doc.fields.TextRange;
import com.spire.doc.formatting.CharacterFormat;
import com.spire.doc.formatting.FormatBase;
import com.spire.doc.packages.ColorValue;
import com.spire.doc.packages.XmlTreeElement;
import com.spire.doc.packages.PatternMatcher;
import com.spire.doc.packages.DataStream;
import com.spire.doc.packages.PackagePartEntry;
import com.spire.doc.packages.ByteEncoder;
import com.spire.doc.packages.PictureSource;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.XmlTreeNode;
import com.spire.doc.packages.StreamTextWriter;
import com.spire.doc.packages.XmlDateFormatter;
import com.spire.doc.packages.DateUtils;
import com.spire.doc.packages.ShapeImageData;
import com.spire.doc.packages.ByteStream;
import com.spire.doc.packages.XmlTreeNodeList;
import com.spire.doc.packages.XmlTreeDocument;
import com.spire.doc.packages.BulletFontMatcher;
import com.spire.doc.packages.TextNormalizer;
import com.spire.doc.packages.LineSeparator;
import com.spire.doc.packages.DecimalValue;
import com.spire.doc.packages.StringDecryptor;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.StringDecoder;
import com.spire.doc.packages.XmlDataBinding;
import com.spire.doc.packages.CultureSettings;
import com.spire.ms.System.DateTime;
import com.spire.ms.System.Xml.XmlAttribute;

import java.math.BigDecimal;
import java.util.Iterator;

/**
 * Cloneable is what lets deepClone2 use Object.clone; copy builds on that shallow clone.
 */
public class SDTProperties extends DocumentSerializable implements Cloneable {
     private String alias = "";
     /**
      * Only read by getSdtType when controlProperties is null; attached control properties always
      * report their own type instead.
      */
     private SdtType sdtType;
     private DecimalValue idValue;
     /**
      * Starts true in the constructor and becomes false once setIdValue runs, including through
      * setId, so callers can tell a default id from an assigned one.
      */
     public boolean idUnset;
     private String tag;
     private LockSettingsType lockSettings;
     private String xpath;
     private String namespacePrefix;
     private boolean dataBound;
     private boolean mapped;
     private boolean readOnly;
     /**
      * When non-null, its getType overrides sdtType, and setControlProperties links it back to
      * this object as its owner.
      */
     private SdtControlProperties controlProperties;
     private long sequenceId;
     private CharacterFormat characterFormat;
     private CharacterFormat placeholderCharacterFormat;
     private boolean showingPlaceHolder;
     /**
      * Set by loadContentFromNode when the bound text was detected as a non-text format and
      * converted through a temporary Document; not read anywhere in this class.
      */
     private boolean convertedFromDocument;
     private boolean formatted;
     private boolean reserved;
     /**
      * Binding that supplies the XPath, prefix mappings and node lookups; bindToCustomXml does
      * nothing while it is null.
      */
     private XmlDataBinding xmlPart;
     /**
      * The position of a name in this list picks the case in createBuiltinPropertyNode, so order
      * matters: title is 0, category is 10. Position 11 and any name not in the list match no
      * case, so the created node keeps no text.
      */
     private static final BulletFontMatcher builtinPropertyNames = new BulletFontMatcher("title", "subject", "creator", "keywords", "description", StringDecryptor.decode(""), StringDecoder.decode(""), StringDecryptor.decode(""), StringDecoder.decode(""), StringDecryptor.decode(""), "category", "value", StringDecoder.decode(""));

    /**
     * Both character formats are created against the owner's document. The type starts as None and
     * the id is a fresh value still flagged unset.
     */
    public SDTProperties(DocumentObject doc) {
        super(doc.getDocument(), doc);
        this.sdtType = SdtType.None;
        this.alias = "";
        this.idUnset = true;
        this.idValue = new DecimalValue();
        this.characterFormat = new CharacterFormat(doc.getDocument());
        this.placeholderCharacterFormat = new CharacterFormat(doc.getDocument());
    }

    public String getAlias() {
        return this.alias;
    }

    public void setAlias(String value) {
        this.alias = value;
    }

    public SdtControlProperties getControlProperties() {
        return this.controlProperties;
    }

    public void setControlProperties(SdtControlProperties value) {
        this.controlProperties = value;
        if (value != null) {
            value.setOwner(this);
        }
    }

    /**
     * Converts the stored DecimalValue, so it reflects the same id as getIdValue.
     */
    public BigDecimal getId() {
        return DecimalValue.toBigDecimal(this.getIdValue());
    }

    /**
     * Goes through setIdValue, which also clears idUnset.
     */
    public void setId(BigDecimal value) {
        this.setIdValue(DecimalValue.fromBigDecimal(value));
    }

    public LockSettingsType getLockSettings() {
        return this.lockSettings;
    }

    public void setLockSettings(LockSettingsType value) {
        this.lockSettings = value;
    }

    public boolean isShowingPlaceHolder() {
        return this.showingPlaceHolder;
    }

    /**
     * Setter overload of the getter name; refreshDisplayText calls it with false once a pending
     * picture has been loaded.
     */
    public void isShowingPlaceHolder(boolean value) {
        this.showingPlaceHolder = value;
    }

    /**
     * Unlike getSdtType, this reports Rich_Text rather than the stored sdtType when no control
     * properties are attached.
     */
    public SdtType getSDTType() {
        if (this.controlProperties != null) {
            return this.controlProperties.getType();
        }
        return SdtType.Rich_Text;
    }

    /**
     * Delegates to setSdtType, so passing None also drops the control properties.
     */
    public void setSDTType(SdtType value) {
        this.setSdtType(value);
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String value) {
        this.tag = value;
    }

    public String getXpath() {
        return this.xpath;
    }

    public void setXmlPart(XmlDataBinding value) {
        this.xmlPart = value;
    }

    public void setMapped(boolean value) {
        this.mapped = value;
    }

    public void setReadOnly(boolean value) {
        this.readOnly = value;
    }

    public void setSequenceId(long value) {
        this.sequenceId = value;
    }

    public void setNamespacePrefix(String value) {
        this.namespacePrefix = value;
    }

    public boolean isDataBound() {
        return this.dataBound;
    }

    public void setDataBound(boolean value) {
        this.dataBound = value;
    }

    public void setXpath(String value) {
        this.xpath = value;
    }

    public void setCharacterFormat(CharacterFormat value) {
        this.characterFormat = value;
    }

    @Override
    public Object deepClone2() {
        try {
            SDTProperties sdt = (SDTProperties) super.clone();
            return sdt;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public DecimalValue getIdValue() {
        return this.idValue;
    }

    /**
     * Any assignment, even of a default value, marks the id as set.
     */
    public void setIdValue(DecimalValue value) {
        this.idValue = value;
        this.idUnset = false;
    }

    /**
     * Does nothing when there are no custom XML parts or no binding, so it is cheap to call on
     * every tag.
     */
    public void bindToCustomXml(CustomXmlPartCollection customXmlParts) {
        if (customXmlParts.getCount() <= 0) {
            return;
        }
        if (this.getXmlPart() == null) {
            return;
        }
        // Not data-bound: a core-properties binding first gets a node synthesized from the
        // document's built-in properties, and findNode over the parts is only the fallback.
        if (!this.isDataBound()) {
            XmlTreeNode xmlNode = null;
            if (this.isCorePropertiesPart()) {
                xmlNode = this.createBuiltinPropertyNode();
            }
            if (xmlNode == null) {
                xmlNode = this.getXmlPart().findNode(customXmlParts);
            }
            // Stops if no node was found, if its text was applied, or if there is no own XPath;
            // otherwise it retries once against a part of the custom XML package using that XPath.
            if (xmlNode == null || this.loadContentFromNode(xmlNode) || StringUtil.isNullOrEmpty(this.getXpath())) {
                return;
            }
            XmlTreeNode xmlNode2 = this.getCustomXmlNode(this.getXpath());
            this.loadContentFromNode(xmlNode2);
        } else {
            PatternMatcher reg = new PatternMatcher(StringDecoder.decode(""));
            String xpath = this.getXmlPart().getXPath();
            // Bindings whose XPath matches this pattern are left untouched.
            if (reg.isMatch(xpath)) {
                return;
            }
            // The owner is captured first because the clones are inserted into its child list
            // right after this tag.
            DocumentObject owner = this.getStructureObject().getOwner();
            XmlTreeNodeList matches = this.getXmlPart().selectNodes(customXmlParts, xpath);
            if (matches != null && matches.getCount() > 0) {
                // Clones are made before applyNodeValue rewrites this tag's paths, so each clone
                // still carries the template XPath that replacePrefixInChildren looks for.
                // Swapping the order would leave clones with the first match's path and their
                // nested bindings unchanged.
                if (matches.getCount() > 1) {
                    this.insertRepeatedClones(owner, matches, xpath);
                }
                this.applyNodeValue(owner, matches.get(0), xpath);
            }
        }
    }

    /**
     * Points this tag at the concrete path of the first match and rewrites nested bindings from
     * the template prefix to that path.
     */
    private void applyNodeValue(DocumentObject rootStructure, XmlTreeNode firstNode, String templateXPath) {
        if (rootStructure == null || firstNode == null) {
            return;
        }
        String targetXPath = this.buildNodeXPath(firstNode);
        this.getXmlPart().setXPath(targetXPath);
        this.replacePrefixInChildren(this.getStructureObject(), templateXPath, targetXPath);
    }

    /**
     * Returns true only when non-empty text was written into the tag; false tells bindToCustomXml
     * to try another node.
     */
    private boolean loadContentFromNode(XmlTreeNode node) {
        if (node == null) {
            return false;
        }
        FileFormat format = FileFormat.Txt;
        String content = TextNormalizer.normalize(node.getInnerText());
        FileFormat[] formatRef = new FileFormat[]{format};
        DataStream sourceDoc = this.buildXmlDocument(content);
        // Format detection only runs for non-empty text; otherwise formatRef keeps Txt.
        if (!StringUtil.isNullOrEmpty(content)) {
            this.getStructureObject().getDocument().detectFormat(sourceDoc, formatRef);
        }
        String text;
        // Plain text only has its line breaks normalized. Any other detected format is loaded into
        // a throwaway Document whose text, with CRLF pairs removed, becomes the value.
        if (formatRef[0] == FileFormat.Txt) {
            text = this.stripLineBreaks(content);
        } else {
            Document converted = new Document();
            converted.loadFromDataStream(sourceDoc, formatRef[0]);
            text = converted.getText().replace(LineSeparator.CRLF, "");
            this.convertedFromDocument = true;
        }
        if (!StringUtil.isNullOrEmpty(text)) {
            this.applyContent(this.getStructureObject(), text);
            return true;
        }
        return false;
    }

    /**
     * The text is written into an in-memory stream that is rewound to position 0, so detectFormat
     * and loadFromDataStream read from the start.
     */
    private DataStream buildXmlDocument(String content) {
        ByteStream stream = new ByteStream();
        StreamTextWriter packageReader = new StreamTextWriter(stream);
        packageReader.write(content);
        packageReader.flush();
        stream.setPosition(0L);
        return stream;
    }

    /**
     * Returns null when the document has no custom XML package or lacks the expected part;
     * otherwise evaluates the XPath against that part's content.
     */
    private XmlTreeNode getCustomXmlNode(String relativeXPath) {
        Document document = this.getCharacterFormat3().getDocument();
        if (document.getCustomXmlPackage() == null || !document.getCustomXmlPackage().getParts().containsKey(StringDecryptor.decode(""))) {
            return null;
        }
        PackagePartEntry ref = (PackagePartEntry) document.getCustomXmlPackage().getParts().get_Item(StringDecoder.decode(""));
        return this.getXmlPart().selectNode(ref.getContent(), relativeXPath);
    }

    /**
     * For matches 1 to n-1, each clone of the owning tag gets the concrete XPath of its match and
     * is flagged as a clone. It goes into the owner right after the previous one: with the tag at
     * index 4 and 3 matches, clones land at 5 and 6 in match order.
     */
    private void insertRepeatedClones(DocumentObject originalOwner, XmlTreeNodeList matches, String templateXPath) {
        if (originalOwner == null || matches == null) {
            return;
        }
        int currentIndex = this.getStructureObject().getIndexInOwner();
        int matchCount = matches.getCount();
        for (int i = 1; i < matchCount; ++i) {
            String clonedXPath = this.buildNodeXPath(matches.get(i));
            IStructureDocument clone = (IStructureDocument) this.getStructureObject().deepClone();
            clone.getSDTProperties().getXmlPart().setXPath(clonedXPath);
            DocumentObject clonedObject = (DocumentObject) clone;
            clonedObject.setIsClone(true);
            originalOwner.getChildObjects().insert(++currentIndex, clone);
            this.replacePrefixInChildren(clonedObject, templateXPath, clonedXPath);
        }
    }

    /**
     * Walks every descendant depth-first and rewrites each nested bound XPath from the template
     * prefix to the target. It expects each such XPath to be at least as long as templatePrefix,
     * since substring throws otherwise.
     */
    private void replacePrefixInChildren(DocumentObject parent, String templatePrefix, String targetPrefix) {
        if (parent == null) {
            return;
        }
        for (int i = 0; i < parent.getChildObjects().getCount(); ++i) {
            String updatedXPath;
            DocumentObject childObject = (DocumentObject) parent.getChildObjects().getInnerList().getItem(i);
            if (childObject instanceof IStructureDocument && TypeCaster.cast(childObject, IStructureDocument.class).getSDTProperties().getXmlPart() != null && !StringUtil.isNullOrEmpty(updatedXPath = TypeCaster.cast(childObject, IStructureDocument.class).getSDTProperties().getXmlPart().getXPath())) {
                String remainder = updatedXPath.substring(templatePrefix.length());
                if (remainder.startsWith("")) {
                    String suffix = remainder.substring(remainder.indexOf(""));
                    updatedXPath = new StringBuilder().insert(0, targetPrefix).append(suffix).toString();
                } else {
                    // Fallback: every occurrence of the template inside the path is replaced, not
                    // just the leading one.
                    updatedXPath = updatedXPath.replace(templatePrefix, targetPrefix);
                }
                TypeCaster.cast(childObject, IStructureDocument.class).getSDTProperties().getXmlPart().setXPath(updatedXPath);
            }
            // Inline tags anywhere in the walked subtree get their data-binding-updated flag
            // cleared, whether or not their own XPath changed.
            if (childObject instanceof StructureDocumentTagInline) {
                TypeCaster.cast(childObject, StructureDocumentTagInline.class).setDataBindingUpdated(false);
            }
            if (childObject.getChildObjects().getCount() <= 0) continue;
            this.replacePrefixInChildren(childObject, templatePrefix, targetPrefix);
        }
    }

    /**
     * Builds an absolute path by recursing up to the node whose parent is null, which contributes
     * an empty base. Attributes append their name to the owner element's path.
     */
    private String buildNodeXPath(XmlTreeNode node) {
        // node type 2 is an attribute node
        if (node.getNodeType() == 2) {
            String attrName = node.getName();
            return StringUtil.format(StringDecryptor.decode(""), this.buildNodeXPath(((XmlAttribute) node).getOwnerElement()), attrName);
        }
        if (node.getParentNode() == null) {
            return "";
        }
        // The 1-based index counts only contiguous preceding siblings with the same name. For
        // siblings a, item, item the last item gets 2; for item, b, item it gets 1.
        int duplicateIndex = 1;
        XmlTreeNode sibling = node;
        while (sibling.getPreviousSibling() != null && StringUtil.areEqual(sibling.getPreviousSibling().getName(), sibling.getName())) {
            sibling = sibling.getPreviousSibling();
            ++duplicateIndex;
        }
        // Namespaced elements carry the prefix that the binding's mappings give for their
        // namespace URI.
        if (!StringUtil.isNullOrEmpty(node.getNamespaceURI())) {
            String prefix = this.getXmlPart().lookupPrefix(node.getNamespaceURI());
            return StringUtil.format(StringDecoder.decode(""), this.buildNodeXPath(node.getParentNode()), prefix, node.getName(), duplicateIndex);
        }
        return StringUtil.format(StringDecryptor.decode(""), this.buildNodeXPath(node.getParentNode()), node.getName(), duplicateIndex);
    }

    /**
     * Takes the last segment of the binding XPath after splitting on '/' and ':' and cuts it at
     * '[' (char 91). For example, dc:title[1] gives title, which is case 0. The segment must
     * contain '[', because substring(0, -1) throws.
     */
    private XmlTreeNode createBuiltinPropertyNode() {
        String xpath = this.getXmlPart().getXPath();
        String[] parts = StringUtil.split(xpath, '/', ':');
        String lastPart = parts[parts.length - 1];
        String propertyName = lastPart.substring(0, lastPart.indexOf(91));
        // The element belongs to a fresh standalone XmlTreeDocument and only carries text for
        // loadContentFromNode to read.
        XmlTreeElement myNode = new XmlTreeDocument().createElement(propertyName);
        BuiltinDocumentProperties props = this.getStructureObject().getDocument().getBuiltinDocumentProperties();
        switch (builtinPropertyNames.indexOf(propertyName)) {
            case 0: {
                myNode.setInnerText(props.getTitle());
                break;
            }
            case 1: {
                myNode.setInnerText(props.getSubject());
                break;
            }
            case 2: {
                myNode.setInnerText(props.getAuthor());
                break;
            }
            case 3: {
                myNode.setInnerText(props.getKeywords());
                break;
            }
            case 4: {
                myNode.setInnerText(props.getComments());
                break;
            }
            case 5: {
                myNode.setInnerText(props.getLastAuthor());
                break;
            }
            case 6: {
                myNode.setInnerText(props.getRevisionNumber());
                break;
            }
            case 7: {
                // Date properties are turned into text through XmlDateFormatter before being used
                // as node text.
                myNode.setInnerText(XmlDateFormatter.format(props.getLastPrintedDateTime()));
                break;
            }
            case 8: {
                myNode.setInnerText(XmlDateFormatter.format(props.getCreateDateTime()));
                break;
            }
            case 9: {
                myNode.setInnerText(XmlDateFormatter.format(props.getLastSaveDateTime()));
                break;
            }
            case 10: {
                myNode.setInnerText(props.getCategory());
                break;
            }
            case 12: {
                myNode.setInnerText(props.getContentStatus());
                break;
            }
        }
        return myNode;
    }

    /**
     * True only for a binding whose prefix mappings mention the package core-properties namespace,
     * which routes bindToCustomXml to createBuiltinPropertyNode.
     */
    private boolean isCorePropertiesPart() {
        return this.getXmlPart() != null && !StringUtil.isNullOrEmpty(this.getXmlPart().getPrefixMappings()) && this.getXmlPart().getPrefixMappings().contains("http://schemas.openxmlformats.org/package/2006/metadata/core-properties");
    }

    /**
     * Converts every line-break form to a line feed. CRLF is handled first so that a pair becomes
     * one line feed rather than two.
     */
    private String stripLineBreaks(String value) {
        String content = value;
        content = content.replace(LineSeparator.CRLF, LineSeparator.LINE_FEED);
        content = content.replace(LineSeparator.CARRIAGE_RETURN, LineSeparator.LINE_FEED);
        content = content.replace(LineSeparator.LINE_BREAK, LineSeparator.LINE_FEED);
        return content;
    }

    /**
     * Builds a replacement run for the tag's type, then places it according to the kind of owning
     * tag. Any type other than None, Text, Picture or Date_Picker leaves replacement null, so the
     * content is unchanged.
     */
    private void applyContent(DocumentObject existing, String value) {
        String content;
        if (existing == null) {
            return;
        }
        ParagraphBase replacement = null;
        switch (this.getSdtType()) {
            case None:
            case Text: {
                replacement = new TextRange(existing.getDocument());
                if (this.getSdtType() == SdtType.Text) {
                    // A single-line text control turns line feeds into spaces; multiline controls
                    // and None keep them.
                    if (this.controlProperties instanceof SdtText && !TypeCaster.cast(this.controlProperties, SdtText.class).isMultiline()) {
                        value = value.replace(LineSeparator.LINE_FEED, StringUtil.SPACE);
                    }
                }
                TypeCaster.cast(replacement, TextRange.class).setText(value);
                break;
            }
            case Picture: {
                replacement = new DocPicture(existing.getDocument());
                // Line breaks and the decoded character are stripped before the remaining text is
                // decoded into image bytes.
                String plain = value;
                plain = plain.replace("\n", "");
                plain = plain.replace(StringDecoder.decode(""), "");
                plain = plain.replace("\r", "");
                byte[] imageBytes = DateUtils.decodeBytes(plain);
                TypeCaster.cast(replacement, DocPicture.class).loadImage(imageBytes);
                break;
            }
            // Text that DateTime parses is reformatted with the control's date format and culture,
            // or with the default toString when no format is set. Empty or unparseable text is
            // used as given.
            case Date_Picker: {
                replacement = new TextRange(existing.getDocument());
                if (!StringUtil.isNullOrEmpty(value)) {
                    String format = TypeCaster.cast(this.getControlProperties(), SdtDate.class).getDateFormat();
                    CultureSettings culture = TypeCaster.cast(this.getControlProperties(), SdtDate.class).getCulture();
                    DateTime[] out = new DateTime[]{null};
                    boolean success = DateTime.tryParse(value, out);
                    DateTime dt = out[0];
                    if (success) {
                        content = !StringUtil.isNullOrEmpty(format) ? dt.toString(format, culture) : dt.toString();
                        TypeCaster.cast(replacement, TextRange.class).setText(content);
                        break;
                    }
                    TypeCaster.cast(replacement, TextRange.class).setText(value);
                    break;
                }
                TypeCaster.cast(replacement, TextRange.class).setText(value);
            }
        }
        if (replacement == null) {
            return;
        }
        // Block tags and cell tags treat their first child as the paragraph to rewrite; when there
        // are no children, nothing changes.
        if (existing instanceof StructureDocumentTag) {
            StructureDocumentTag block = TypeCaster.cast(existing, StructureDocumentTag.class);
            if (block.getChildObjects().getCount() > 0) {
                this.replaceParagraphContent(TypeCaster.cast(block.getChildObjects().get(0), Paragraph.class), replacement);
            }
        } else if (existing instanceof StructureDocumentTagInline) {
            StructureDocumentTagInline inline = TypeCaster.cast(existing, StructureDocumentTagInline.class);
            if (inline.getChildObjects().getCount() > 0) {
                // Formatting is layered: first the existing first run's format, then the tag's
                // own. Key 9 is dropped unless the binding targets core properties.
                replacement.getCharacterFormat().applyFormat(TypeCaster.cast(inline.getChildObjects().get(0), ParagraphBase.class).getCharacterFormat());
                replacement.getCharacterFormat().applyFormat(inline.getSDTProperties().getCharacterFormat3());
                if (!this.isCorePropertiesPart() && replacement.getCharacterFormat().hasKey(9)) {
                    replacement.getCharacterFormat().removeKey(9);
                }
            } else {
                // With no existing run, the tag's format is also set as the base format of the new
                // run.
                replacement.getCharacterFormat().applyFormat(inline.getSDTProperties().getCharacterFormat3());
                replacement.getCharacterFormat().setBaseFormat(inline.getSDTProperties().getCharacterFormat3());
            }
            // A picture replacement is only used when the first child already is a picture, whose
            // image is swapped in place. Other replacements clear the inline content and become
            // its only child.
            if (replacement instanceof DocPicture) {
                DocPicture pic;
                if (inline.getChildObjects().getCount() > 0 && (pic = TypeCaster.cast(inline.getChildObjects().get(0), DocPicture.class)) != null) {
                    pic.replaceImage(TypeCaster.cast(replacement, DocPicture.class).getImageBytes(), true);
                    return;
                }
            } else {
                inline.getChildObjects().clear();
                inline.getChildObjects().add(replacement);
            }
        } else if (existing instanceof StructureDocumentTagRow) {
            StructureDocumentTagRow row = TypeCaster.cast(existing, StructureDocumentTagRow.class);
        } else if (existing instanceof StructureDocumentTagCell) {
            Body cell = TypeCaster.cast(existing, StructureDocumentTagCell.class);
            if (cell.getChildObjects().getCount() > 0) {
                this.replaceParagraphContent(TypeCaster.cast(cell.getChildObjects().get(0), Paragraph.class), replacement);
            }
        }
    }

    /**
     * Does nothing when either argument is null.
     */
    private void replaceParagraphContent(Paragraph paragraph, ParagraphBase replacement) {
        if (paragraph == null || replacement == null) {
            return;
        }
        DocumentObject textObject = paragraph.getChildObjects().firstItem(DocumentObjectType.Text_Range);
        if (replacement instanceof DocPicture) {
            // only the first picture of the paragraph is replaced
            Iterator iterator = paragraph.getChildObjects().iterator();
            while (iterator.hasNext()) {
                ParagraphBase childObject = (ParagraphBase) iterator.next();
                if (!(childObject instanceof DocPicture)) continue;
                DocPicture childPicture = TypeCaster.cast(childObject, DocPicture.class);
                // The old bytes are encoded before replaceImage so that shape image entries still
                // holding the old image can be found by string comparison and given the new bytes.
                String originalBase64 = ByteEncoder.encode(childPicture.getImageBytes());
                childPicture.replaceImage(TypeCaster.cast(replacement, DocPicture.class).getImageBytes(), true);
                // Pictures without shape data stop after the image swap.
                if (!childPicture.hasShape() || childPicture.getShapeData() == null) break;
                for (ShapeImageData shape : (Iterable<ShapeImageData>) childPicture.getShapeImages()) {
                    if (!StringUtil.areEqual(originalBase64, ByteEncoder.encode((byte[]) shape.imageData))) continue;
                    shape.imageData = childPicture.getImageBytes();
                }
                break;
            }
            return;
        }
        // Cloning the first existing text range keeps its formatting while taking the new text;
        // the paragraph ends with that single run.
        if (textObject instanceof TextRange && replacement instanceof TextRange) {
            TextRange clone = TypeCaster.cast(textObject.deepClone(), TextRange.class);
            clone.setText(TypeCaster.cast(replacement, TextRange.class).getText());
            paragraph.getChildObjects().clear();
            paragraph.getChildObjects().add(clone);
        } else {
            paragraph.getChildObjects().clear();
            paragraph.getChildObjects().add(replacement);
        }
    }

    /**
     * Starts from the shallow deepClone2 result and gives the clone its own copies of control
     * properties, character format and binding. The owner is cleared so the copy can be attached
     * to another tag.
     */
    public SDTProperties copy() {
        SDTProperties clone = (SDTProperties)this.deepClone2();
        if (this.controlProperties != null) {
            clone.setControlProperties(this.controlProperties.copy());
        }
        FormatBase format = this.characterFormat;
        if (format != null) {
            clone.setCharacterFormat((CharacterFormat)format.cloneFormat());
        }
        if (this.getXmlPart() != null) {
            clone.xmlPart = this.xmlPart.copy();
        }
        if (this.getControlProperties() != null) {
            clone.controlProperties = this.controlProperties.copy();
        }
        clone.setOwnerObject(null);
        return clone;
    }

    /**
     * Redraws the first visible run from the control properties. Cell and block tags look at the
     * first child of their first paragraph, while inline tags look at their own first child. Types
     * other than Picture, Check_Box, Combo_Box and Drop_Down_List are left alone.
     */
    public void refreshDisplayText() {
        switch (this.getSdtType()) {
            case Picture: {
                SdtPicture picProps = TypeCaster.cast(this.getControlProperties(), SdtPicture.class);
                PictureSource pictureSource = picProps.getPictureSource();
                if (pictureSource != null) {
                    DocPicture plainTarget = null;
                    if (this.getStructureObject() instanceof StructureDocumentTagCell) {
                        Body cell = (StructureDocumentTagCell)TypeCaster.cast(this.getStructureObject(), StructureDocumentTagCell.class);
                        if (cell.getChildObjects().getCount() > 0 && cell.getChildObjects().get(0) instanceof Paragraph && TypeCaster.cast(cell.getChildObjects().get(0), Paragraph.class).getChildObjects().getCount() > 0) {
                            plainTarget = TypeCaster.cast(TypeCaster.cast(cell.getChildObjects().get(0), Paragraph.class).getChildObjects().get(0), DocPicture.class);
                        }
                    } else if (this.getStructureObject() instanceof StructureDocumentTagInline) {
                        StructureDocumentTagInline inline = TypeCaster.cast(this.getStructureObject(), StructureDocumentTagInline.class);
                        if (inline.getChildObjects().getCount() > 0) {
                            plainTarget = TypeCaster.cast(inline.getChildObjects().get(0), DocPicture.class);
                        }
                    } else if (this.getStructureObject() instanceof StructureDocumentTag) {
                        StructureDocumentTag tag = (StructureDocumentTag)TypeCaster.cast(this.getStructureObject(), StructureDocumentTag.class);
                        if (tag.getChildObjects().getCount() > 0 && tag.getChildObjects().get(0) instanceof Paragraph && TypeCaster.cast(tag.getChildObjects().get(0), Paragraph.class).getChildObjects().getCount() > 0) {
                            plainTarget = TypeCaster.cast(TypeCaster.cast(tag.getChildObjects().get(0), Paragraph.class).getChildObjects().get(0), DocPicture.class);
                        }
                    }
                    // A pending picture source is loaded only into an existing DocPicture. The
                    // placeholder flag and the source are then cleared, so the source is applied
                    // once.
                    if (plainTarget instanceof DocPicture) {
                        plainTarget.loadFromSource(pictureSource);
                        this.isShowingPlaceHolder(false);
                        picProps.setPictureSource(null);
                        break;
                    }
                }
                break;
            }
            case Check_Box: {
                SdtCheckBox check = TypeCaster.cast(this.getControlProperties(), SdtCheckBox.class);
                TextRange plainText = null;
                if (this.getStructureObject() instanceof StructureDocumentTagCell) {
                    Body cell = (StructureDocumentTagCell)TypeCaster.cast(this.getStructureObject(), StructureDocumentTagCell.class);
                    if (cell.getChildObjects().getCount() > 0 && cell.getChildObjects().get(0) instanceof Paragraph && TypeCaster.cast(cell.getChildObjects().get(0), Paragraph.class).getChildObjects().getCount() > 0) {
                        plainText = TypeCaster.cast(TypeCaster.cast(cell.getChildObjects().get(0), Paragraph.class).getChildObjects().get(0), TextRange.class);
                    }
                } else if (this.getStructureObject() instanceof StructureDocumentTagInline) {
                    StructureDocumentTagInline inline = TypeCaster.cast(this.getStructureObject(), StructureDocumentTagInline.class);
                    if (inline.getChildObjects().getCount() > 0) {
                        plainText = TypeCaster.cast(inline.getChildObjects().get(0), TextRange.class);
                    }
                } else if (this.getStructureObject() instanceof StructureDocumentTag) {
                    StructureDocumentTag tag = (StructureDocumentTag)TypeCaster.cast(this.getStructureObject(), StructureDocumentTag.class);
                    if (tag.getChildObjects().getCount() > 0 && tag.getChildObjects().get(0) instanceof Paragraph && TypeCaster.cast(tag.getChildObjects().get(0), Paragraph.class).getChildObjects().getCount() > 0) {
                        plainText = TypeCaster.cast(TypeCaster.cast(tag.getChildObjects().get(0), Paragraph.class).getChildObjects().get(0), TextRange.class);
                    }
                }
                if (plainText instanceof TextRange) {
                    // The run becomes the single character whose code is held by the checked or
                    // unchecked state.
                    if (check.getChecked()) {
                        plainText.setText(Character.toString((char)check.getCheckedState().getCharacterCode()));
                        break;
                    }
                    plainText.setText(Character.toString((char)check.getUncheckedState().getCharacterCode()));
                }
                break;
            }
            case Combo_Box:
            case Drop_Down_List: {
                SdtDropDownListBase list = TypeCaster.cast(this.getControlProperties(), SdtDropDownListBase.class);
                TextRange plainText = null;
                if (this.getStructureObject() instanceof StructureDocumentTagCell) {
                    Body cell = (StructureDocumentTagCell)TypeCaster.cast(this.getStructureObject(), StructureDocumentTagCell.class);
                    if (cell.getChildObjects().getCount() > 0 && cell.getChildObjects().get(0) instanceof Paragraph && TypeCaster.cast(cell.getChildObjects().get(0), Paragraph.class).getChildObjects().getCount() > 0) {
                        plainText = TypeCaster.cast(TypeCaster.cast(cell.getChildObjects().get(0), Paragraph.class).getChildObjects().get(0), TextRange.class);
                    }
                } else if (this.getStructureObject() instanceof StructureDocumentTagInline) {
                    StructureDocumentTagInline inline = TypeCaster.cast(this.getStructureObject(), StructureDocumentTagInline.class);
                    if (inline.getChildObjects().getCount() > 0) {
                        plainText = TypeCaster.cast(inline.getChildObjects().get(0), TextRange.class);
                    }
                } else if (this.getStructureObject() instanceof StructureDocumentTag) {
                    StructureDocumentTag tag = (StructureDocumentTag)TypeCaster.cast(this.getStructureObject(), StructureDocumentTag.class);
                    if (tag.getChildObjects().getCount() > 0 && tag.getChildObjects().get(0) instanceof Paragraph && TypeCaster.cast(tag.getChildObjects().get(0), Paragraph.class).getChildObjects().getCount() > 0) {
                        plainText = TypeCaster.cast(TypeCaster.cast(tag.getChildObjects().get(0), Paragraph.class).getChildObjects().get(0), TextRange.class);
                    }
                }
                // Only runs when a text run was found and an item is selected. When no placeholder
                // is showing, font and shading colors are reset to empty before the selected
                // item's display text is written.
                if (!(!(plainText instanceof TextRange) || list.getListItems().getSelectedValue() == null)) {
                    if (!this.isShowingPlaceHolder()) {
                        plainText.getCharacterFormat().setFontColor(ColorValue.EMPTY);
                        plainText.getCharacterFormat().setShadingColor(ColorValue.EMPTY);
                    }
                    plainText.setText(list.getListItems().getSelectedValue().getDisplayText());
                }
            }
        }
    }

    public XmlDataBinding getXmlPart() {
        return this.xmlPart;
    }

    public CharacterFormat getPlaceholderCharacterFormat() {
        return this.placeholderCharacterFormat;
    }

    public boolean isTextType() {
        return this.getSdtType() == SdtType.Text;
    }

    public boolean isFormatted() {
        return this.formatted;
    }

    public boolean isReadOnly() {
        return this.readOnly;
    }

    public void setFormatted(boolean value) {
        this.formatted = value;
    }

    /**
     * Attached control properties decide the type; otherwise the value stored by setSdtType is
     * returned.
     */
    public SdtType getSdtType() {
        if (this.controlProperties != null) {
            return this.controlProperties.getType();
        }
        return this.sdtType;
    }

    /**
     * Setting None drops the control properties so that getSdtType falls back to the stored None.
     */
    public void setSdtType(SdtType value) {
        this.sdtType = value;
        if (value == SdtType.None) {
            this.controlProperties = null;
        }
    }

    public void setPlaceholderCharacterFormat(CharacterFormat value) {
        this.placeholderCharacterFormat = value;
    }

    /**
     * The tag-level format that applyContent layers onto replacement runs.
     */
    public CharacterFormat getCharacterFormat3() {
        return this.characterFormat;
    }

    public long getSequenceId() {
        return this.sequenceId;
    }

    public boolean isMapped() {
        return this.mapped;
    }

    /**
     * The owning tag, as set on the serializable base; copy clears it on clones.
     */
    public DocumentObject getStructureObject() {
        return TypeCaster.cast(this.getOwnerObject(), DocumentObject.class);
    }

    public String getNamespacePrefix() {
        return this.namespacePrefix;
    }
}
