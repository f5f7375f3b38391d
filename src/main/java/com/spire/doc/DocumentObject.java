/*
 * Base node of the document object tree. Each object has an owner and exposes its children through
 * a collection supplied by the subclass, and the navigation, insertion and removal helpers here
 * all work through that collection and the owner link. Visitor traversal runs canAccept, which
 * checks the object's own visit result and then calls acceptChildren. acceptChildren walks the
 * children from the first child by next-sibling links and calls each child's acceptVisitor. During
 * that walk a per-object field stack and an end flag track embedded OLE content, so that objects
 * inside it, and hidden objects, are skipped. Insertions check ownership, cycles and document
 * identity, and detach the child from its old owner before placing it.
 */
package com.spire.doc;

import com.spire.doc.collections.CellCollection;
import com.spire.doc.collections.CollectionEx;
import com.spire.doc.collections.DocumentObjectCollection;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.FieldMarkType;
import com.spire.doc.documents.OleLinkType;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.ShapeType;
import com.spire.doc.documents.StructureDocumentTagRow;
import com.spire.doc.documents.xml.DocumentSerializable;
import com.spire.doc.fields.DocOleObject;
import com.spire.doc.fields.DocPicture;
import com.spire.doc.fields.Field;
import com.spire.doc.fields.FieldMark;
import com.spire.doc.fields.ShapeGroup;
import com.spire.doc.fields.ShapeObject;
import com.spire.doc.fields.TextBox;
import com.spire.doc.interfaces.ICompositeObject;
import com.spire.doc.interfaces.IDocumentObject;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.DocumentVisitor;
import com.spire.doc.packages.ObjectValidator;
import com.spire.doc.packages.StringDecoder;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TextDecoder;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.VisitResult;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.ms.System.Collections.Generic.Stack;

/**
 * Represent an object in the document
 */
public abstract class DocumentObject extends DocumentSerializable implements IDocumentObject {

    /**
     * Stack of open fields, created on first use by acceptChildren. An Embed field is pushed
     * before each OLE child is visited, and isInEmbeddedField pops it when it meets that field's
     * end mark.
     */
    private Stack<Field> fieldStack;
    /**
     * Set when an embedded field's end mark pops the stack, and cleared when a picture or shape is
     * met under a Shape field. While it is set and the stack is not empty, ordinary children are
     * skipped.
     */
    private boolean embedFieldEnded;


    /**
     * Collection of direct children; every navigation, insertion and removal helper in this class
     * reads or changes it.
     */
    public abstract DocumentObjectCollection getChildObjects();


    @Override
    public abstract DocumentObjectType getDocumentObjectType();


    /**
     * Visits this object. Returning false makes the owner's acceptChildren stop and return false
     * itself.
     */
    public abstract boolean acceptVisitor(DocumentVisitor visitor);


    //A value indicates whether the object is hidden or not.
    private boolean hidden;

    /**
     * Read by isInEmbeddedField, which skips hidden children during a visit and then clears the
     * flag, except on structure document tag rows.
     */
    public boolean isHidden() {
        return this.hidden;
    }


    /**
     * Passes the document and owner to the serializable base; getParent, and so getOwner, later
     * read that owner.
     */
    @ConstructorMarker
    public DocumentObject(Document document, DocumentObject owner) {
        super(document, owner);
    }

    /// Prints the object tree below the given root to the standard output.
    public static void dumpTree(DocumentObject root, String indent) {
        if (root == null) {
            return;
        }
        // Each line holds the indent, the runtime class and its hash code. Children follow depth
        // first, each level indented one more space.
        System.out.println(indent + root.getClass() + "" + root.hashCode());
        String newIndent = indent + " ";

        DocumentObjectCollection children = root.getChildObjects();
        // The count comes from the inner list, but each child is fetched through the collection's
        // get.
        for (int i = 0, len = children.getInnerList().size(); i < len; i++) {
            DocumentObject child = children.get(i);
            dumpTree(child, newIndent);
        }
    }


    /**
     * Creates the stack on first use; close sets it back to null.
     */
    private Stack<Field> getFieldStack() {
        if (this.fieldStack == null) {
            this.fieldStack = new Stack<Field>();
        }
        return this.fieldStack;
    }

    /**
     * Returns true when acceptChildren must skip the given child, judged by this object's field
     * stack. It also pops that stack and updates the end flag as field marks go by.
     */
    private boolean isInEmbeddedField(DocumentObject section) {


        // if we are in embedded field, skip these
        if ((section instanceof DocPicture || section instanceof TextBox || section instanceof ShapeObject ||
                section instanceof ShapeGroup) && fieldStack != null && fieldStack.size() > 0) {
            // Pictures, text boxes, shapes and shape groups met while a field is open are skipped
            // under an Embed field. Under a Shape field the end flag is cleared and they are
            // visited. Any other field type on top falls through to the field checks below.
            Field field = TypeCaster.cast(fieldStack.peek(), Field.class);

            if (field != null) {
                if (field.getType() == FieldType.Field_Embed) return true;
                else if (field.getType() == FieldType.Field_Shape) {
                    embedFieldEnded = false;
                    return false;
                }
            }
        } else {
            // Reached for all other object kinds, and for pictures and shapes when no field is
            // open.
            if (section.isHidden()) {
                //Hidden objects are skipped; the flag is reset unless the object is a structure document tag row.
                if (!(section instanceof StructureDocumentTagRow)) {
                    // Clearing the flag is a side effect of visiting: a hidden object is skipped
                    // once, and a later traversal visits it unless it is set hidden again.
                    section.setHidden(false);
                }
                return true;
            }

            //Skip embedded OLE objects without linked storage and OLE objects without a picture.
            if (section instanceof DocOleObject && ((TypeCaster.cast(section, DocOleObject.class).getLinkedStorage() == null && TypeCaster.cast(section, DocOleObject.class).getLinkType() == OleLinkType.Embed) || TypeCaster.cast(section, DocOleObject.class).getOlePicture() == null))
                return true;
        }
        // Fields and field marks met while an Embed field is on top are skipped. The mark of type
        // Field_End also pops that field and sets the end flag, so the content after it is handled
        // by the branch below.
        if (section instanceof Field || section instanceof FieldMark) {
            if (fieldStack != null && fieldStack.size() > 0) {
                Field field = TypeCaster.cast(fieldStack.peek(), Field.class);
                if ((field != null) && (field.getType() == FieldType.Field_Embed)) {
                    if (section instanceof FieldMark) {
                        if (TypeCaster.cast(section, FieldMark.class).getType() == FieldMarkType.Field_End) {
                            fieldStack.pop();
                            embedFieldEnded = true;
                        }
                    }
                    return true;
                }
            }
        } else if (embedFieldEnded) {
            // After an embedded field has ended, other children are visited only when no field
            // remains open; while fields are still on the stack they are skipped.
            if (this.fieldStack == null || this.fieldStack.size() == 0) {
                return false;
            }
            return true;
        }
        return false;
    }


    @Override
    public DocumentObject deepClone() {
        // Uses the base copy and casts the result back to DocumentObject.
        return (DocumentObject) copy();
    }


    public DocumentObject getParentObject() {
        return TypeCaster.cast(getParent(), DocumentObject.class);
    }

    /**
     * Walks parent links upward and returns the nearest ancestor of the given type, never this
     * object itself; null when the chain ends without a match.
     */
    public DocumentObject getAncestor(DocumentObjectType ancestorType) {
        DocumentObject ancestor = this.getParentObject();
        while (ancestor != null) {
            if (ancestor.getDocumentObjectType() == ancestorType) {
                return ancestor;
            }
            ancestor = ancestor.getParentObject();
        }

        return null;
    }


    public DocumentObject getFirstChild() {
        DocumentObjectCollection childObjects = getChildObjects();
        // Special case for a cell collection whose first entry reads as null through get while its
        // inner list holds a structure document tag row in that slot; the row is then fetched
        // through getStructureRow.
        if (childObjects instanceof CellCollection && childObjects.get(0) == null && childObjects.getInnerList().getItemAt(0) instanceof StructureDocumentTagRow) {
            CellCollection cellCollection = (CellCollection) childObjects;
            return ((CellCollection) cellCollection).getStructureRow(0);
        }
        // getLastChild serves as the emptiness check, so an empty collection gives null instead of
        // calling get(0).
        return (getLastChild() != null) ? getChildObjects().get(0) : null;
    }


    public DocumentObject getLastChild() {
        return (getChildObjects().getCount() > 0) ? getChildObjects().get(getChildObjects().getCount() - 1) : null;
    }


    @Override
    public IDocumentObject getNextSibling() {
        // Siblings come from the owner's child collection; with no composite owner there are none.
        ICompositeObject composite = TypeCaster.cast(getOwner(), ICompositeObject.class);
        if (composite != null) {
            return composite.getChildObjects().getNext(this);
        } else {
            return null;
        }
    }


    @Override
    public DocumentObject getOwner() {
        // Unlike getParentObject, this is a plain cast of the parent.
        return (DocumentObject) getParent();
    }


    @Override
    public IDocumentObject getPreviousSibling() {
        ICompositeObject composite = TypeCaster.cast(getOwner(), ICompositeObject.class);
        if (composite != null) {
            return composite.getChildObjects().getPrevious(this);
        } else {
            return null;
        }
    }


    @Override
    public boolean isComposite() {
        return this instanceof ICompositeObject;
    }


    /**
     * Walks upward from the descendant's parent, so an object is never its own ancestor; parents
     * are compared by identity.
     */
    public boolean isAncestorOf(DocumentObject descendant) {
        OwnerHolder current = descendant.getParent();
        while (current != null) {
            if (current == this) {
                return true;
            }
            current = current.getParent();
        }

        return false;
    }


    /**
     * ACCEPT or REJECT from getVisitResult decides the answer without visiting children. Otherwise
     * the children are visited, a false from any of them gives false, and getChildVisitResult then
     * decides through isAccepted. With the base defaults both results are CONTINUE, so the answer
     * is whether every child accepted the visitor.
     */
    public boolean canAccept(DocumentVisitor visitor) {
        VisitResult result = getVisitResult(visitor);

        switch (result) // to handle conflict between parent visit result and children
        {
            case ACCEPT: //force return true
                return true;

            case REJECT: //force return false
                return false;

            default:
                if (!acceptChildren(visitor))
                    return false;

                result = getChildVisitResult(visitor);
                return isAccepted(result);
        }
    }

    /**
     * Sets whether the object is hidden.
     * @param value
     */


    public void setHidden(boolean value) {
        hidden = value;
    }

    /**
     * Visits the children of this object.
     *
     * @param visitor
     * @return
     */

    public boolean acceptChildren(DocumentVisitor visitor) {
        // Children are reached from the first child through next-sibling links, so they are
        // visited in the order of the owner's collection.
        DocumentObject child = getFirstChild();

        // a text box without children is visited with an empty paragraph
        if (child == null) {
            // The placeholder paragraph exists only for this visit and is never added to the
            // children.
            if (this instanceof TextBox || (this instanceof ShapeObject && TypeCaster.cast(this, ShapeObject.class).getShapeType() == ShapeType.Text_Box))
                child = new Paragraph(getDocument());
        }

        while (child != null) {
            // Objects inside an embedded field are skipped.
            if (!isInEmbeddedField(child)) {
                // An OLE child opens an Embed field on this object's stack before it is visited.
                // The fields and marks after it are then skipped by isInEmbeddedField until that
                // field's end mark.
                if (child instanceof DocOleObject) {
                    Field field = new Field(document);
                    field.setType(FieldType.Field_Embed);
                    this.getFieldStack().push(field);
                }

                // Stops at the first child that rejects the visitor; later siblings are not
                // visited.
                if (!child.acceptVisitor(visitor))
                    return false;
            }

            // Skipped children still move the walk on to their next sibling.
            child = TypeCaster.cast(child.getNextSibling(), DocumentObject.class);
        }

        return true;
    }


    /**
     * Throws IllegalStateException when the object has no owner; otherwise the owner's removeChild
     * detaches it and clears its parent link.
     */
    public void removeFromOwner() {
        if (getOwner() == null)
            throw new IllegalStateException(TextDecoder.decode(""));

        getOwner().removeChild(this);
    }


    /**
     * A matching child is added without searching beneath it, and with recursive set only
     * non-matching children are searched. So a table nested in a table's cell is not returned when
     * searching for tables.
     */
    public List<DocumentObject> findChildrenByType(DocumentObjectType type, boolean recursive) {
        List<DocumentObject> result = new List<DocumentObject>();

        for (DocumentObject child : (Iterable<DocumentObject>) getChildObjects()) {
            if (child.getDocumentObjectType() == type) {
                result.add(child);
            } else if (recursive) {
                result.addRange(child.findChildrenByType(type, recursive));
            }
        }

        return result;
    }



    /**
     * refObject's index comes from its own owner's collection and is used as a position in this
     * object's children. A null refObject, or one without a composite owner, gives -1 and
     * newObject is appended. For example, refObject at index 2 puts newObject at index 3.
     */
    public DocumentObject insertAfterOrAppend(DocumentObject newObject, DocumentObject refObject /*can be null*/) {
        // no new object to be inserted
        if (newObject == null) {
            return newObject;
        }

        int index = (refObject != null) ? refObject.getIndexInOwner() : -1;

        if (index >= 0) {
            insertIntoChildren(index + 1, newObject);
        } else {
            // reference object cannot be found or no reference object, append to end
            addChild(newObject);
        }

        return newObject;
    }


    public void insertIntoChildren(int index, IDocumentObject child) {
        getChildObjects().insert(index, child);
    }


    /**
     * True when the child collection has at least one entry.
     */
    public boolean hasChildren() {
        return getLastChild() != null;
    }


    public int addChild(IDocumentObject aObj) {
        return getChildObjects().add(aObj);
    }


    /**
     * insertChildInternal does the checks and placement with the continuous flag set; a null
     * reference appends after the last child.
     */
    public DocumentObject appendChild(DocumentObject obj, DocumentObject reference) {
        return insertChildInternal(obj, reference, true);
    }

    public void clearChildren() {
        // Only composite objects are handled; each child is asked to clear its own children.
        ICompositeObject composite = TypeCaster.cast(this, ICompositeObject.class);

        if (composite != null) {
            CollectionEx collection = composite.getChildObjects();
            int count = collection.getCount();
            for (int i = 0; i < count; i++) {
                DocumentObject o = (DocumentObject) collection.getInnerList().getItemAt(i);
                o.clearChildren();
                // If the recursion shrank this collection, count and i step back by one so the
                // item that moved into slot i is read next. For example, count 3 dropping to 2 at
                // i = 0 sets count to 2 and reads slot 0 again.
                if (collection.getCount() < count) {
                    count--;
                    i--;
                }
            }
        }
    }


    /**
     * Position of this object in its owner's children, or -1 when the owner is not an
     * ICompositeObject.
     */
    public int getIndexInOwner() {
        ICompositeObject composite = TypeCaster.cast(getOwner(), ICompositeObject.class);
        if (composite != null) {
            return composite.getChildObjects().indexOf(this);
        } else {
            return -1;
        }
    }


    public DocumentObject getFirstValidChild() {
        return ObjectValidator.firstValid(getFirstChild());
    }


    public DocumentObject getLastValidChild() {
        return ObjectValidator.lastValid(getLastChild());
    }


    /**
     * Read by canAccept after the children are visited; CONTINUE lets the answer follow the
     * children.
     */
    public VisitResult getChildVisitResult(DocumentVisitor visitor) {
        return VisitResult.CONTINUE;
    }


    /**
     * Read by canAccept before the children; an override returning ACCEPT or REJECT decides
     * without visiting them.
     */
    public VisitResult getVisitResult(DocumentVisitor visitor) {
        return VisitResult.CONTINUE;
    }



    /**
     * newObject takes refObject's index, so refObject and the siblings after it move one place on.
     * As in insertAfterOrAppend, the index comes from refObject's owner, and -1 means append.
     */
    public DocumentObject insertBeforeOrAppend(DocumentObject newObject, DocumentObject refObject /*can be null*/) {
        // no new object to be inserted
        if (newObject == null) {
            return newObject;
        }

        int index = (refObject != null) ? refObject.getIndexInOwner() : -1;

        if (index >= 0) {
            insertIntoChildren(index, newObject);
        } else {
            // reference object cannot be found, append to end
            addChild(newObject);
        }

        return newObject;
    }

    /**
     * Checks run in this order: the reference must be owned by this object; the child must be
     * non-null and distinct from this object; this object must not have the child as an ancestor,
     * which would make a cycle; the child must differ from the reference; and it must belong to
     * the same document. Each failure throws IllegalArgumentException.
     */
    private DocumentObject insertChildInternal(DocumentObject child, DocumentObject reference, boolean isContinuously) {
        if (reference != null && reference.getOwner() != this) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        if (child == null)
            throw new IllegalArgumentException(TextDecoder.decode(""));
        if (child == this) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        if (this.hasAncestor(child)) {
            throw new IllegalArgumentException(TextDecoder.decode(""));
        }
        if (child == reference) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        Document document = this.getDocument();
        if (child.getDocument() != document) {
            throw new IllegalArgumentException(TextDecoder.decode(""));
        }
        // The child leaves its old owner before any index is read, so if it already belongs to
        // this object, insertion positions are those of the list without it.
        if (child.getOwner() != null) child.getOwner().removeChild(child);

        // Continuous insertion places the child relative to the reference itself. Otherwise it is
        // placed relative to the reference's previous sibling when there is one. Without a
        // reference, both modes use the last child.
        if (isContinuously) {
            if (reference != null) {
                insertAt(child, reference);
            } else {
                insertAt(child, this.getLastChild());
            }
        } else {
            if (reference != null) {
                DocumentObject prevChild = (DocumentObject) reference.getPreviousSibling();
                if (prevChild != null) {
                    insertAt(child, prevChild);
                } else {
                    insertAt(child, reference);
                }
            } else {
                insertAt(child, this.getLastChild());
            }
        }

        child.setParent(this);
        return child;
    }

    /**
     * Inserts at refSibling's index, or one past it when refSibling is the last child; a null
     * refSibling appends. Example: with children A, B, C, refSibling C at index 2 is last, so obj
     * goes to index 3.
     */
    private void insertAt(DocumentObject obj, DocumentObject refSibling) {
        if (obj == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        if (refSibling == null) {
            this.addChild(obj);
            return;
        }

        // The index is read from refSibling's owner but used in this object's collection.
        // insertChildInternal passes the reference or its previous sibling, both owned by this
        // object.
        int index = refSibling.getOwner().getChildObjects().indexOf(refSibling);
        if (index == refSibling.getOwner().getChildObjects().getCount() - 1) {
            this.getChildObjects().insert(index + 1, obj);
        } else {
            this.getChildObjects().insert(index, obj);
        }
    }


    /**
     * Drops the field stack after the base close; a later acceptChildren creates a new one.
     */
    @Override
    public void close() {
        super.close();
        fieldStack = null;
    }


    /**
     * Same checks as appendChild. Placement uses the reference's previous sibling when one exists,
     * otherwise the reference itself.
     */
    public DocumentObject insertChildBefore(DocumentObject newChild, DocumentObject refChild) {
        return insertChildInternal(newChild, refChild, false);
    }


    /**
     * Takes the first valid object from the next sibling on. When there is none and the parent is
     * skippable, it continues from the parent's next object, stepping out of skippable containers.
     */
    public DocumentObject getNextInOrder() {
        DocumentObject nextSibling = ObjectValidator.firstValid((DocumentObject) getNextSibling());

        if (nextSibling == null && ObjectValidator.isSkippable(getParentObject())) {
            nextSibling = getParentObject().getNextInOrder();
        }

        return nextSibling;
    }

    /**
     * CONTINUE counts as accepted, like ACCEPT; any other value throws IllegalStateException.
     */
    public boolean isAccepted(VisitResult result) {
        switch (result) {
            case REJECT:
                return false;

            case ACCEPT:
                return true;

            case CONTINUE:
                return true;

            default:
                throw new IllegalStateException(StringDecoder.decode(""));
        }
    }

    /**
     * An object is attached only when its owner chain reaches an object of type Document; the
     * Document itself is never detached.
     */
    public boolean isDetached() {
        if (getDocumentObjectType() == DocumentObjectType.Document) {
            return false;
        }
        if (getOwner() != null) {
            return getOwner().isDetached();
        }
        return true;
    }

    public DocumentObject findAncestorOfType(DocumentObjectType type) {
        DocumentObject ancestor = this.getParentObject();
        while (ancestor != null) {
            if (ancestor.getDocumentObjectType() == type) {
                return ancestor;
            }
            ancestor = ancestor.getParentObject();
        }
        return null;
    }

    /**
     * Throws NullPointerException on null and IllegalArgumentException when the child's owner is
     * not this object. On success the child leaves the collection and its parent link is cleared.
     */
    public DocumentObject removeChild(DocumentObject child) {
        if (child == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        } else if (child.getOwner() != this) {
            throw new IllegalArgumentException(TextDecoder.decode(""));
        }

        getChildObjects().remove(child);
        child.setParent(null);

        return child;
    }


    @Override
    public void syncDocument(Document doc, OwnerHolder newOwner) {
        super.syncDocument(doc, newOwner);

        getChildObjects().syncDocument(doc, newOwner);

        for (DocumentObject child : (Iterable<DocumentObject>) getChildObjects()) {
            child.syncDocument(doc, newOwner);
        }
    }


    /**
     * Unlike removeChild, this neither checks the owner nor clears the parent link. It does
     * nothing without a composite owner or a child collection.
     */
    public void removeFromParentCollection() {
        ICompositeObject composite = TypeCaster.cast(getOwner(), ICompositeObject.class);
        if (composite != null)
            if (composite.getChildObjects() != null)
                composite.getChildObjects().remove(this);
    }


    @Override
    public IDocumentObject getNextSibling2() {
        return getNextSibling();
    }


    @Override
    public IDocumentObject getPreviousSibling2() {
        return getPreviousSibling();
    }

    /**
     * Specifies whether the current document object has the specified document object as its ancestor.
     *
     * @param ancestor The specified document object which may be an ancestor of the current document object.
     * @return Return true if the document object has the specified ancestor or otherwise false.
     */

    public boolean hasAncestor(DocumentObject ancestor) {
        // A null ancestor throws NullPointerException.
        if (ancestor == null) {
            throw new NullPointerException(TextDecoder.decode(""));
        }

        DocumentObject owner = getOwner();

        // Walks owners upward from this object's owner. Stopping on reaching this object again
        // keeps a cyclic owner chain from looping forever.
        while (owner != null && owner != this) {
            if (owner == ancestor) {
                return true;
            }
            owner = owner.getOwner();
        }

        return false;
    }


    /**
     * The format string is the indent plus a decoded text, filled with the type name and the index
     * in the owner (-1 without a composite owner).
     */
    public String toString(String indent) {
        StringBuilder builder = new StringBuilder();
        builder.append(indent);
        builder.append(TextDecoder.decode(""));

        String formatString = builder.toString();
        String typeName = getTypeName(getDocumentObjectType());
        int index = getIndexInOwner();

        return StringUtil.format(formatString, typeName, index);
    }

    /**
     * Maps each listed object type to its name for toString; unlisted types take the default
     * branch.
     */
    public static String getTypeName(DocumentObjectType docObjType) {
        switch (docObjType) {
            case Document:
                return StringDecoder.decode("");
            case Section:
                return TextDecoder.decode("");
            case Body:
                return StringDecoder.decode("");
            case Header_Footer:
                return TextDecoder.decode("");
            case Paragraph:
                return "";
            case Structure_Document_Tag:
                return StringDecoder.decode("");
            case Structure_Document_Tag_Inline:
                return TextDecoder.decode("");
            case Structure_Document_Tag_Row:
                return StringDecoder.decode("");
            case Structure_Document_Tag_Cell:
                return TextDecoder.decode("");
            case SDT_Block_Content:
                return StringDecoder.decode("");
            case SDT_Inline_Content:
                return TextDecoder.decode("");
            case SDT_Row_Content:
                return StringDecoder.decode("");
            case SDT_Cell_Content:
                return TextDecoder.decode("");
            case Table:
                return "";
            case Table_Row:
                return StringDecoder.decode("");
            case Table_Cell:
                return TextDecoder.decode("");
            case Text_Range:
                return StringDecoder.decode("");
            case Picture:
                return "";
            case Field:
                return "";
            case Field_Mark:
                return TextDecoder.decode("");
            case Merge_Field:
                return StringDecoder.decode("");
            case Seq_Field:
                return TextDecoder.decode("");
            case Embeded_Field:
                return StringDecoder.decode("");
            case Control_Field:
                return TextDecoder.decode("");
            case Text_Form_Field:
                return "";
            case Drop_Down_Form_Field:
                return "";
            case Check_Box:
                return StringDecoder.decode("");
            case Bookmark_Start:
                return "";
            case Bookmark_End:
                return "";
            case Shape:
                return TextDecoder.decode("");
            case Shape_Group:
                return StringDecoder.decode("");
            case Shape_Line:
                return TextDecoder.decode("");
            case Shape_Path:
                return StringDecoder.decode("");
            case Shape_Rect:
                return TextDecoder.decode("");
            case Comment:
                return "";
            case Footnote:
                return "";
            case Text_Box:
                return "";
            case Break:
                return StringDecoder.decode("");
            case Symbol:
                return "";
            case TOC:
                return "";
            case Xml_Para_Item:
                return TextDecoder.decode("");
            case Undefined:
                return StringDecoder.decode("");
            case Comment_Mark:
                return TextDecoder.decode("");
            case Comment_End:
                return StringDecoder.decode("");
            case Ole_Object:
                return TextDecoder.decode("");
            case Smart_Tag:
                return StringDecoder.decode("");
            case Custom_Xml:
                return TextDecoder.decode("");
            case Ruby:
                return "";
            case Office_Math:
                return StringDecoder.decode("");
            default:
                return TextDecoder.decode("");
        }
    }


}
