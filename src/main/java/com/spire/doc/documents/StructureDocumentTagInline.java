/*
 * An inline structured document tag: a paragraph item whose child items live in an
 * SDTInlineContent it creates and owns, with its tag settings held in an SDTProperties. When a
 * paragraph is flattened, expandItems walks that content. Nested inline tags are bound and
 * expanded recursively, plain text ranges and tab-bearing merge fields expand themselves, and
 * other items are passed on as they are. updateDataBinding binds the properties to the document's
 * custom XML parts at most once, guarded by a flag that copies reset. close releases the content
 * and properties and nulls both, so getSDTContent and getSDTProperties return null afterward.
 */
package com.spire.doc.documents;

import com.spire.doc.Document;
import com.spire.doc.DocumentObject;
import com.spire.doc.collections.DocumentObjectCollection;
import com.spire.doc.collections.ParagraphItemCollection;
import com.spire.doc.fields.MergeField;
import com.spire.doc.fields.ParagraphBase;
import com.spire.doc.fields.TextRange;
import com.spire.doc.formatting.CharacterFormat;
import com.spire.doc.interfaces.ICompositeObject;
import com.spire.doc.interfaces.IParagraphStyle;
import com.spire.doc.packages.VisitResult;
import com.spire.doc.packages.DocumentVisitor;
import com.spire.doc.packages.TagKind;
import com.spire.doc.packages.TypeCaster;

public class StructureDocumentTagInline extends ParagraphBase implements IStructureDocument,ICompositeObject {
    /**
     * Initialised as soon as super(doc) returns, before the constructor body, with this tag as its
     * owner.
     */
    private  SDTProperties properties = new SDTProperties(this);
    private  SDTInlineContent content;
    private boolean dataBindingUpdated;

    /**
     * The content and a fresh character format are both parented to this tag; that format doubles
     * as the break format and seeds the empty placeholder run in expandItems.
     */
    public StructureDocumentTagInline(Document doc) {
        super(doc);
        this.content = new SDTInlineContent(doc, this);
        this.content.setParent(StructureDocumentTagInline.this);
        this.characterFormat = new CharacterFormat(doc);
        this.characterFormat.setParent(StructureDocumentTagInline.this);
    }

    @Override
    public void close() {
        super.close();
        if (content != null) {
            content.close();
            content = null;
        }
        if (properties != null) {
            properties.close();
            properties = null;
        }
    }

    /**
     * Unlike the row tag, there is no separate break format: the tag's own character format is
     * returned.
     */
    public CharacterFormat getBreakCharacterFormat() {
        return getCharacterFormat();
    }

    /**
     * Children are held by the content object, not by this tag directly.
     */
    public DocumentObjectCollection getChildObjects() {
        return this.content.getChildObjects();
    }

    public DocumentObjectType getDocumentObjectType() {
        return DocumentObjectType.Structure_Document_Tag_Inline;
    }

    public SDTInlineContent getSDTContent() {
        return this.content;
    }

    public SDTProperties getSDTProperties() {
        return properties;
    }


    /**
     * Traversal goes through the inherited composite visit; the two visit-result methods below
     * route to the visitor's inline-tag callbacks.
     */
    public boolean acceptVisitor(DocumentVisitor visitor) {
        return acceptComposite(visitor);
    }

    public TagKind getTagKind() {
        return TagKind.Inline;
    }


    /**
     * The owning paragraph's style format is merged as a base into this tag's format and into each
     * content item's format; with no style, nothing changes.
     */
    public void applyParagraphStyleFormat() {
        IParagraphStyle paragraphStyle = this.getOwnerParagraph().getStyle();
        if (paragraphStyle != null) {
            this.getCharacterFormat().mergeBase(paragraphStyle.getCharacterFormat());
            for (int i = 0; i < this.getSDTContent().getContentItems().getCount(); i++) {
                this.getSDTContent().getContentItems().get(i).getCharacterFormat().mergeBase(paragraphStyle.getCharacterFormat());
            }
        }
    }

    public void clearCache() {

    }

    public VisitResult getChildVisitResult(DocumentVisitor visitor) {
        return visitor.visitStructureInline(this);
    }

    /**
     * Appends flattened items to the given collection rather than returning a new one.
     */
    public void expandItems(ParagraphItemCollection items) {

        if (this.getSDTContent().getContentItems().getCount() > 0) {
            for (int i = 0; i < this.getSDTContent().getContentItems().getCount(); i++) {
                DocumentObject child = this.getSDTContent().getContentItems().get(i);
                // Nested tags are bound before expansion so their content reflects custom XML
                // data, and the recursion flattens tags nested to any depth.
                if (child instanceof StructureDocumentTagInline) {
                    TypeCaster.cast(child, StructureDocumentTagInline.class).updateDataBinding();
                    TypeCaster.cast(child,StructureDocumentTagInline.class).expandItems(items);
                } else if (child instanceof TextRange && child.getDocumentObjectType() == DocumentObjectType.Text_Range) {

                    // Both checks are needed: a TextRange subclass reporting another object type
                    // falls through to the plain add below.
                    TypeCaster.cast(child,TextRange.class).expandItems(items);

                } else if (child instanceof MergeField && child.getDocumentObjectType() == DocumentObjectType.Merge_Field && TypeCaster.cast(child,MergeField.class).getText().contains("\t")) {

                    // Only merge fields whose text contains a tab are expanded; others are added
                    // unchanged in the last branch.
                    TypeCaster.cast(child,MergeField.class).expandItems(items);
                } else {
                    // The child object itself is added, so the content and the collection refer to
                    // the same item.
                    items.getObjects().add(child);
                }
            }
        } else {
            // An empty tag still contributes an empty run carrying its own formatting.
            TextRange textRange = (TextRange) this.getDocument().createParagraphItem(ParagraphItemType.Text_Range);
            textRange.setText("");
            textRange.getCharacterFormat().mergeBase(this.characterFormat);
            items.getObjects().add(textRange);
            // The placeholder run is tied to the tag's owning paragraph so it formats like the
            // surrounding text.
            textRange.setParagraph(this.getOwnerParagraph());
        }
    }

    public VisitResult visitForResult(DocumentVisitor visitor) {
        return visitor.visitStructureInlineChild(this);
    }

    public boolean isDataBindingUpdated() {
        return dataBindingUpdated;
    }

    public void disposeStyles() {
        super.disposeStyles();
    }

    /**
     * After the base copy, properties and content are replaced with the copy's own instances
     * re-parented to it. The binding flag is cleared so the clone binds again on its next
     * updateDataBinding.
     */
    public Object copy() {
        StructureDocumentTagInline copyInline = (StructureDocumentTagInline) super.copy();
        copyInline.properties = getSDTProperties().copy();
        copyInline.properties.setParent(copyInline);
        copyInline.content = getSDTContent().deepClone();
        copyInline.content.setParent(copyInline);
        copyInline.setDataBindingUpdated(false);
        return copyInline;

    }

    public void setDataBindingUpdated(boolean dataBindingUpdated) {
        this.dataBindingUpdated = dataBindingUpdated;
    }

    public StructureDocumentTagInline deepClone() {
        return (StructureDocumentTagInline) copy();
    }

    /**
     * The first call binds and sets the flag; a second call does nothing until the flag is cleared
     * through setDataBindingUpdated(false) or by copying.
     */
    public void updateDataBinding() {
        if (!dataBindingUpdated) {
            getSDTProperties().bindToCustomXml(getDocument().getCustomXmlParts());
            dataBindingUpdated = true;
        }
    }
}
