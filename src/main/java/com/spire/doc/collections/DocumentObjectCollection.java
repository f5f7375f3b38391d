/*
 * Keeps a list of document objects in step with their owner and document: each add or insert
 * checks the item's type and binds it, and each remove unbinds it. Adding goes through
 * prepareItem, which checks the type, sets the owner, attaches objects from other documents and
 * logs the change. The item then enters the list and afterItemAdded runs. Form fields get a
 * bookmark start, field marks and a bookmark end in the owning paragraph. Fields with an end mark
 * are pushed onto the document's field stack, which later field marks pop or update. Removal
 * unregisters bookmarks and permissions started inside the item, clears its owner and logs the
 * change, and lastDocument carries state from one prepareItem call to the next.
 */
package com.spire.doc.collections;

import com.spire.doc.Body;
import com.spire.doc.BodyRegion;
import com.spire.doc.Bookmark;
import com.spire.doc.BookmarkEnd;
import com.spire.doc.BookmarkStart;
import com.spire.doc.Document;
import com.spire.doc.DocumentObject;
import com.spire.doc.Permission;
import com.spire.doc.PermissionStart;
import com.spire.doc.Section;
import com.spire.doc.Table;
import com.spire.doc.TableCell;
import com.spire.doc.TableRow;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.FieldMarkType;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.SDTInlineContent;
import com.spire.doc.documents.ShapeType;
import com.spire.doc.documents.xml.DocumentSerializableCollection;
import com.spire.doc.fields.CheckBoxFormField;
import com.spire.doc.fields.DropDownFormField;
import com.spire.doc.fields.Field;
import com.spire.doc.fields.FieldMark;
import com.spire.doc.fields.FormField;
import com.spire.doc.fields.ParagraphBase;
import com.spire.doc.fields.ShapeGroup;
import com.spire.doc.fields.ShapeObject;
import com.spire.doc.fields.TextBox;
import com.spire.doc.fields.TextFormField;
import com.spire.doc.fields.omath.OfficeMath;
import com.spire.doc.interfaces.IDocumentObject;
import com.spire.doc.interfaces.IDocumentObjectCollection;
import com.spire.doc.packages.RandomIdGenerator;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.StringHolder;
import com.spire.doc.packages.ChangeLog;
import com.spire.doc.packages.StringLiteral;
import com.spire.doc.packages.TypeCaster;

import java.util.Objects;

/**
 * The class that serves as a base for concrete collections.
 */
public abstract class DocumentObjectCollection extends DocumentSerializableCollection implements
        IDocumentObjectCollection {


    @ConstructorMarker
    public DocumentObjectCollection() {
    }

    /**
     * Initializes a new instance of the DocumentObjectCollection class.
     *
     * @param document The Document.
     * @param owner    Object owner.
     */
    @ConstructorMarker
    public DocumentObjectCollection(Document document, DocumentObject owner) {
        super(document, owner);
    }

    /**
     * Initializes a new instance of the DocumentObjectCollection class.
     *
     * @param document The Document.
     */
    @ConstructorMarker
    public DocumentObjectCollection(Document document) {
        // Delegates with a null owner, so hasOwner is false for this collection and prepareItem
        // skips owner assignment, document attachment and cache handling for its items.
        this(document, null);
    }


    /**
     * Receives an Add from prepareItem, a Remove from detachItemAt and a Clear from detachAll;
     * removeAllOfType takes items out without logging anything here.
     */
    public ChangeLog changeLog = new ChangeLog();

    // Closes an inserted form field or links a field mark to the open field.
    private void trackFieldMarkBefore(int index, DocumentObject value) {
        // Does nothing while the document is loading or when there is no document; a form field
        // gets its closing marks inserted right after index, any other item is only considered if
        // it is a field mark.
        if (document != null && !document.isLoading) {
            if (value instanceof FormField) {
                insertFormFieldEnd(index, value);
            } else if (value instanceof FieldMark) {
                // With an empty field stack the mark is left unlinked to any field.
                if (getDocument().getFieldStack().size() > 0) {
                    Field field = (Field) getDocument().getFieldStack().peek();
                    // A separator only sets the open field's second end and leaves it on the
                    // stack; any other mark type closes the field by popping it, so the next mark
                    // goes to the enclosing field.
                    if (((FieldMark) TypeCaster.cast(value, FieldMark.class)).getType() == FieldMarkType.Field_Separator) {
                        field.setEnd2(((FieldMark) TypeCaster.cast(value, FieldMark.class)));
                    } else {
                        ((Field) getDocument().getFieldStack().pop()).setEnd((FieldMark) TypeCaster.cast(value, FieldMark.class));
                    }
                }
            }
        }
    }

    /**
     * Same as trackFieldMarkBefore except that a form field gets its marks appended at the end of
     * the owning paragraph through appendFormFieldMarks instead of inserted after index; add calls
     * it once the item is in the list.
     */
    private void trackFieldMarkAfter(int index, DocumentObject value) {
        if (document != null && !document.isLoading) {
            if (value instanceof FormField) {
                appendFormFieldMarks(index, value);
            } else if (value instanceof FieldMark) {
                // Nested fields pair up in reverse order: with field A pushed and then field B,
                // the first end mark closes B and the next one closes A.
                if (getDocument().getFieldStack().size() > 0) {
                    Field field = (Field) getDocument().getFieldStack().peek();
                    if (((FieldMark) TypeCaster.cast(value, FieldMark.class)).getType() == FieldMarkType.Field_Separator) {
                        field.setEnd2(((FieldMark) TypeCaster.cast(value, FieldMark.class)));
                    } else {
                        ((Field) getDocument().getFieldStack().pop()).setEnd((FieldMark) TypeCaster.cast(value, FieldMark.class));
                    }
                }
            }
        }
    }

    /**
     * Gives an unnamed form field a generated name, registers that name with the owning paragraph
     * and inserts a BookmarkStart of that name at index. It returns index + 1 so the caller puts
     * the field right after the bookmark start, and it casts the owner to Paragraph, so the
     * collection must belong to one.
     */
    private int insertFormFieldBookmark(int index, DocumentObject value) {
        switch (((FormField) (TypeCaster.cast(value, FormField.class))).getFormFieldType()) {
            case Check_Box: {
                CheckBoxFormField chkFormField = ((CheckBoxFormField) TypeCaster.cast(value, CheckBoxFormField.class));
                // Only a null or empty name is replaced; substring(0, 20) keeps the first 20
                // characters of the built text as the name.
                if (chkFormField.getName() == null || "".equals(chkFormField.getName())) {
                    String guid = RandomIdGenerator.nextId().toString().replace("", "");
                    chkFormField.setName((new StringBuilder().insert(0,StringHolder.of( "")).append(guid).toString()).substring(0, 20));
                }
                break;
            }
            case Drop_Down: {
                DropDownFormField ddField = ((DropDownFormField) TypeCaster.cast(value, DropDownFormField.class));
                if (ddField.getName() == null || "".equals(ddField.getName())) {
                    String guid = RandomIdGenerator.nextId().toString().replace("", "");
                    ddField.setName((new StringBuilder().insert(0, StringLiteral.of("")).append(guid).toString()).substring(0, 20));
                }
                break;
            }
            case Text_Input: {
                TextFormField txtFormField = ((TextFormField) TypeCaster.cast(value, TextFormField.class));
                if (txtFormField.getName() == null || "".equals(txtFormField.getName())) {
                    String guid = RandomIdGenerator.nextId().toString().replace("", "");
                    txtFormField.setName((new StringBuilder().insert(0, StringHolder.of( "")).append(guid).toString()).substring(0, 20));
                }

                // A text input with no default text gets five en spaces (U+2002) as its default.
                if (txtFormField.getDefaultText() == null || "".equals(txtFormField.getDefaultText())) {
                    txtFormField.setDefaultText("\u2002\u2002\u2002\u2002\u2002");
                }
                break;
            }
        }
        ((Paragraph) TypeCaster.cast(getOwnerObject(), Paragraph.class)).validateName(((FormField) TypeCaster.cast(value, FormField.class)).getName());
        ((Paragraph) TypeCaster.cast(getOwnerObject(), Paragraph.class)).getItems().insert(index, new BookmarkStart(getDocument(), ((FormField) TypeCaster.cast(value, FormField.class)).getName()));
        // E.g. inserting at index 3 puts the bookmark start at 3 and returns 4 as the field's
        // position.
        return index + 1;
    }

    /**
     * Sets the field code according to the kind of form field, then appends the closing items to
     * the end of the owning paragraph in the order separator, end mark, bookmark end.
     */
    private void appendFormFieldMarks(int index, DocumentObject value) {
        FormField f = ((FormField) TypeCaster.cast(value, FormField.class));
        switch (f.getType()) {
            case Field_Form_Text_Input:
                ((TextFormField) TypeCaster.cast(value, TextFormField.class)).setCode(StringLiteral.of(""));
                break;
            case Field_Form_Check_Box:
                ((CheckBoxFormField) TypeCaster.cast(value, CheckBoxFormField.class)).setCode(StringHolder.of( ""));
                break;
            case Field_Form_Drop_Down:
                ((DropDownFormField) TypeCaster.cast(value, DropDownFormField.class)).setCode(StringLiteral.of(""));
                break;
        }

        // The separator is linked as the field's second end and the end mark as its end, so the
        // field spans up to these appended marks.
        FieldMark separator = new FieldMark(document, FieldMarkType.Field_Separator);
        (TypeCaster.cast(getOwnerObject(), Paragraph.class)).getItems().add(separator);
        (TypeCaster.cast(value, FormField.class)).setEnd2(separator);

        FieldMark formFieldEnd = new FieldMark(document, FieldMarkType.Field_End);
        (TypeCaster.cast(getOwnerObject(), Paragraph.class)).getItems().add(formFieldEnd);
        (TypeCaster.cast(value, FormField.class)).setEnd(formFieldEnd);
        (TypeCaster.cast(getOwnerObject(), Paragraph.class)).getItems().add(new BookmarkEnd(getDocument(), (TypeCaster.cast(value, FormField.class)).getName()));
    }

    /**
     * Returns the position the item itself should take. For a form field this is one past the
     * bookmark start that insertFormFieldBookmark inserts; otherwise index is returned unchanged.
     * The method does nothing while loading.
     */
    private int registerField(int index, DocumentObject value) {
        if (document != null && !document.isLoading) {
            if (value instanceof FormField) {
                index = insertFormFieldBookmark(index, value);
            } else if (value instanceof Field && (TypeCaster.cast(value, Field.class)).getEnd() != null) {
                // Only a field whose end is already set is pushed; a later end-type field mark
                // pops it in trackFieldMarkAfter or trackFieldMarkBefore.
                getDocument().getFieldStack().push((TypeCaster.cast(value, Field.class)));
            }
        }
        return index;
    }

    /**
     * Puts the closing items directly after the field at index in the owning paragraph. A text
     * form field gets separator, end mark and bookmark end at index + 1 to index + 3; any other
     * form field gets no separator, just end mark and bookmark end at index + 1 and index + 2.
     */
    private void insertFormFieldEnd(int index, DocumentObject value) {
        if (value instanceof TextFormField) {
            (TypeCaster.cast(getOwnerObject(), Paragraph.class)).getItems().insert(index + 1, new FieldMark(document, FieldMarkType.Field_Separator));
            (TypeCaster.cast(getOwnerObject(), Paragraph.class)).getItems().insert(index + 2, new FieldMark(document, FieldMarkType.Field_End));
            (TypeCaster.cast(getOwnerObject(), Paragraph.class)).getItems().insert(index + 3, new BookmarkEnd(getDocument(), (TypeCaster.cast(value, FormField.class)).getName()));
        } else {
            (TypeCaster.cast(getOwnerObject(), Paragraph.class)).getItems().insert(index + 1, new FieldMark(document, FieldMarkType.Field_End));
            (TypeCaster.cast(getOwnerObject(), Paragraph.class)).getItems().insert(index + 2, new BookmarkEnd(getDocument(), (TypeCaster.cast(value, FormField.class)).getName()));
        }
    }

    // Removes from the document the permissions started inside the object.
    private void removePermissions(IDocumentObject value) {
        // Walks a paragraph item by item and a table row by row and cell by cell, recursing into
        // text box bodies and cell regions; an object that is none of a paragraph, table or
        // PermissionStart is ignored.
        if (value instanceof Paragraph) {
            for (ParagraphBase ps : (Iterable<ParagraphBase>) TypeCaster.cast(value, Paragraph.class).getItems()) {
                if (ps instanceof PermissionStart) {
                    // A start whose id matches no registered permission is skipped; otherwise both
                    // ends, when present, are flagged before the permission leaves the document's
                    // list.
                    Permission permission = getDocument().getPermissions().findById(TypeCaster.cast(ps, PermissionStart.class).getId());
                    if (permission != null) {
                        if (permission.getPermissionStart() != null)
                            permission.getPermissionStart().pending = true;
                        if (permission.getPermissionEnd() != null)
                            permission.getPermissionEnd().user = true;
                        getDocument().getPermissions().getItemList().remove(permission);
                    }
                } else if (ps instanceof TextBox) {
                    for (Object br : TypeCaster.cast(ps, TextBox.class).getBody().getRegions()) {
                        removePermissions((BodyRegion) br);
                    }
                }
            }
        } else if (value instanceof Table) {
            for (Object tr : TypeCaster.cast(value, Table.class).getRows()) {
                for (Object tc : ((TableRow) tr).getCells()) {
                    // Each cell is cast to Body to reach its regions, and each region recurses
                    // through this method.
                    for (Object br : TypeCaster.cast((TableCell) tc, Body.class).getRegions()) {
                        removePermissions((BodyRegion) br);
                    }
                }
            }
        } else if (value instanceof PermissionStart) {
            // A PermissionStart removed on its own is handled like one found inside a paragraph.
            Permission permission = getDocument().getPermissions().findById(TypeCaster.cast(value, PermissionStart.class).getId());
            if (permission != null) {
                if (permission.getPermissionStart() != null)
                    permission.getPermissionStart().pending = true;
                if (permission.getPermissionEnd() != null)
                    permission.getPermissionEnd().user = true;
                getDocument().getPermissions().getItemList().remove(permission);
            }
        }
    }

    /**
     * Get the types of DocumentObject that only related to this collection
     *
     * @return Objects types
     */
    public abstract Class[] getAllowedTypes();

    /**
     * Matching uses isInstance, so subclasses of an allowed type pass, and a null array from
     * getAllowedTypes rejects every item; a null value throws NullPointerException before any
     * check.
     */
    private boolean isAllowedType(DocumentObject value) {
        Objects.requireNonNull(value);
        Class[] types = getAllowedTypes();
        if (types == null)
            return false;
        for (Class t : types) {
            if (t.isInstance(value)) {
                return true;
            }
        }
        return false;
    }

    // Removes from the document the bookmarks started inside the object.
    private void removeBookmarks(IDocumentObject value) {
        // Mirrors removePermissions but for bookmarks. Each BookmarkStart found in a paragraph, a
        // text box body or a table cell region has its matching bookmark's start and end flagged.
        // That bookmark is then dropped from the document's bookmark list.
        if (value instanceof Paragraph) {
            for (ParagraphBase ps : (Iterable<ParagraphBase>) TypeCaster.cast(value, Paragraph.class).getItems()) {
                if (ps instanceof BookmarkStart) {
                    // Lookup is by name, so a start whose name matches no registered bookmark is
                    // skipped.
                    Bookmark bookmark = getDocument().getBookmarks().findByName(TypeCaster.cast(ps, BookmarkStart.class).getName());
                    if (bookmark != null) {
                        if (bookmark.getBookmarkStart() != null)
                            bookmark.getBookmarkStart().registered = true;
                        if (bookmark.getBookmarkEnd() != null)
                            bookmark.getBookmarkEnd().active = true;
                        getDocument().getBookmarks().getItemList().remove(bookmark);
                    }
                } else if (ps instanceof TextBox) {
                    for (Object br : TypeCaster.cast(ps, TextBox.class).getBody().getRegions()) {
                        removeBookmarks((BodyRegion) br);
                    }
                }

            }
        } else if (value instanceof Table) {
            for (Object tr : TypeCaster.cast(value, Table.class).getRows()) {
                for (Object tc : ((TableRow) tr).getCells()) {
                    for (Object br : TypeCaster.cast((TableCell) tc, Body.class).getRegions()) {
                        removeBookmarks((BodyRegion) br);
                    }
                }
            }
        } else if (value instanceof BookmarkStart) {
            Bookmark bookmark = getDocument().getBookmarks().findByName(TypeCaster.cast(value, BookmarkStart.class).getName());
            if (bookmark != null) {
                if (bookmark.getBookmarkStart() != null)
                    bookmark.getBookmarkStart().registered = true;
                if (bookmark.getBookmarkEnd() != null)
                    bookmark.getBookmarkEnd().active = true;
                getDocument().getBookmarks().getItemList().remove(bookmark);
            }
        }
    }


    /**
     * Adds a object to the end of the collection.
     */
    public int add(IDocumentObject value) {
        if (value == null)
            throw new NullPointerException(StringLiteral.of(""));
        // prepareItem runs before anything changes, so a disallowed type or an object owned in
        // another document throws while the list is untouched.
        int index = getCount();
        DocumentObject documentObject = (DocumentObject) value;
        prepareItem(index, documentObject);
        // The returned index is what add reports and passes on; for a form field it is one past
        // the bookmark start inserted by insertFormFieldBookmark.
        index = registerField(getCount(), documentObject);
        getItemList().add(value);
        afterItemAdded(index, documentObject);
        // Runs after the item is in the list so that appended separator, end mark and bookmark end
        // follow the form field, and a field mark can close the field waiting on the stack.
        trackFieldMarkAfter(index, documentObject);
        return index;
    }

    /**
     * Clears the collection.
     */
    @Override
    public void clear() {
        // detachAll clears each owner and logs one Clear before the list is emptied; unlike
        // remove, bookmarks and permissions inside the items are not unregistered here.
        detachAll();
        getItemList().clear();
    }

    /**
     * Releases all resources used by this object.
     */
    @Override
    public void close() {
        super.close();
        if (getItemList() != null) {
            // The count is read once, and items are closed in place without being removed from the
            // list; entries that are not DocumentObjects are skipped.
            int cnt = getItemList().size();
            for (int i = 0; i < cnt; i++) {
                DocumentObject obj = getItemList().get(i) instanceof DocumentObject ? (DocumentObject) getItemList().get(i) : null;
                if (obj != null) {
                    obj.close();
                }
            }
        }
        lastDocument = null;
    }

    /**
     * Determines whether a object is in the collection.
     */
    public boolean contains(IDocumentObject value) {
        boolean b = getItemList().contains(value);
        return b;
    }

    /**
     * Document of the most recent item passed through prepareItem; the next call compares against
     * it to decide whether style caches must be cleared, and close resets it to null.
     */
    public Document lastDocument = null;

    @Override
    public DocumentObject get(int index) {
        return getItemAt(index);
    }

    /**
     * Gets Document First Item.
     */
    public DocumentObject getFirstItem() {
        // Returns null rather than throwing when the collection is empty.
        if (getCount() > 0) {
            return get(0);
        }
        return null;
    }

    /**
     * Gets Document Last Item.
     */
    public DocumentObject getLastItem() {
        if (getCount() > 0) {
            return get(getCount() - 1);
        }
        return null;
    }

    /**
     * Determines the index of a specific object in the list.
     */
    public int indexOf(IDocumentObject value) {
        return getItemList().indexOf(value);
    }

    /**
     * Inserts a object to the collection at a certain position.
     */
    public void insert(int index, IDocumentObject value) {
        if (value == null)
            throw new NullPointerException(StringHolder.of( ""));
        DocumentObject documentObject = (DocumentObject) value;
        prepareItem(index, documentObject);
        // Form field marks are added only when the document is neither loading nor read-only. For
        // example, inserting at 2 puts the bookmark start at 2, the field at 3 and the closing
        // marks from 4 on. Unlike add, plain fields are not pushed onto the field stack and field
        // marks are not linked.
        if (!document.isLoading && !document.isReadOnly && value instanceof FormField) {
            index = insertFormFieldBookmark(index, documentObject);
        }
        getItemList().insert(index, value);
        afterItemAdded(index, documentObject);
        if (!document.isLoading && !document.isReadOnly && value instanceof FormField) {
            insertFormFieldEnd(index, documentObject);
        }
    }

    /**
     * Removes a object from the collection.
     */
    public void remove(IDocumentObject value) {
        // Order matters: bookmarks and permissions started inside value are unregistered first,
        // then its owner is cleared and the removal logged, then it leaves the list.
        removeBookmarks(value);
        removePermissions(value);
        int index = indexOf(value);
        detachItemAt(index);
        getItemList().remove(value);
    }

    /**
     * Removes a object from the collection at a certain position.
     */
    public void removeAt(int index) {
        // Same order as remove, with the item read from the list by position instead of searched
        // for.
        removeBookmarks(TypeCaster.cast(getItemList().getItem(index), IDocumentObject.class));
        removePermissions(TypeCaster.cast(getItemList().getItem(index), IDocumentObject.class));
        detachItemAt(index);
        getItemList().removeAt(index);
    }

    /**
     * When the owner is attached, the item's children are cleared, and a section added outside
     * loading has its headers and footers relinked. A text box added to a paragraph sets the
     * paragraph's skip-layout flag whether or not the owner is attached.
     */
    public void afterItemAdded(int itemIndex, DocumentObject item) {
        if (hasOwner()) {
            if (!getOwnerObject().isDetached()) {
                item.clearChildren();

                if (item instanceof Section && item.getDocument() != null && !item.getDocument().isLoading)
                    TypeCaster.cast(item, Section.class).relinkHeadersFooters();
            }

            if (item instanceof TextBox && getOwnerObject() instanceof Paragraph)
                TypeCaster.cast(getOwnerObject(), Paragraph.class).setSkipLayout(true);
        }
    }

    /**
     * Return the previous DocumentObject.
     */
    public DocumentObject getPrevious(DocumentObject object) {
        int index = indexOf(object);
        // Returns null for the first item and for an object not in the collection, whose index is
        // -1.
        if (index < 1 || index > (getCount() - 1))
            return null;

        return get(index - 1);
    }

    /**
     * Return the next DocumentObject.
     */
    public DocumentObject getNext(DocumentObject object) {
        int index = indexOf(object);
        // Returns null for the last item and for an absent object; e.g. with 3 items, index 2 is
        // above count - 2 = 1 and yields null.
        if (index < 0 || index > (getCount() - 2))
            return null;

        return get(index + 1);
    }


    public boolean hasOwner() {
        return this.getOwner() != null;
    }

    /**
     * Only clears the owner and logs a Remove; callers take the item out of the list afterwards.
     */
    public void detachItemAt(int index) {

        DocumentObject obj = (DocumentObject) getItemList().getItem(index);
        obj.setOwner(null);

        changeLog.record(ChangeItemsType.Remove, obj);

    }


    public void insertItemAt(int index, IDocumentObject value) {
        if (value == null)
            throw new NullPointerException(StringLiteral.of(""));
        DocumentObject documentObject = (DocumentObject) value;
        prepareItem(index, documentObject);

        // Same sequence as insert, but the form field marks are added even in a read-only
        // document; only loading suppresses them.
        if (!document.isLoading && value instanceof FormField) {
            index = insertFormFieldBookmark(index, documentObject);
        }
        getItemList().insert(index, value);
        afterItemAdded(index, documentObject);
        if (!document.isLoading && value instanceof FormField) {
            insertFormFieldEnd(index, documentObject);
        }
    }


    /**
     * Checks and binds value before it enters the list. It rejects disallowed types, and with an
     * owner it handles the style caches, moves between documents, the owner link and special
     * owners. A call that passes these checks ends by logging an Add.
     */
    public void prepareItem(int index, DocumentObject value) {
        boolean firstAdd = true;

        // Check that the value of allowed type.
        if (!isAllowedType(value))
            throw new IllegalArgumentException(StringUtil.format(
                    StringHolder.of( ""),
                    value.getDocumentObjectType(),
                    getOwnerObject().getDocumentObjectType()));

        if (hasOwner()) {

            // An item that already has an owner counts as a move rather than a first add.
            if (value.getOwner() != null)
                firstAdd = false;

            getOwnerObject().isDetached();

            // When the item's document differs from the previous item's, keeps the same format and
            // is not loading, this document's list style and style caches are cleared and
            // formatChanged is set.
            if (lastDocument != value.getDocument() && value.getDocument() != null && value.getDocument().getKeepSameFormat() && !value.getDocument().isLoading) {
                getDocument().getStyles().getListStyleCache().clear();
                getDocument().getStyles().getStyleCache().clear();
                getDocument().formatChanged = true;
            }
            lastDocument = value.getDocument();

            // An object from another document is attached here only on a first add; one still
            // owned inside another document is rejected with IllegalStateException. Themes are
            // copied over only when this document has none.
            if (getDocument() != lastDocument) {
                if (firstAdd)
                    value.attachToDocument(getDocument(), getOwnerObject());
                else
                    throw new IllegalStateException(StringLiteral.of(""));

                if (getDocument().getThemes() == null && lastDocument.getThemes() != null) {
                    lastDocument.cloneThemesTo(getDocument());
                }
            }

            // An object that already had an owner gets its layout reset.
            if (!firstAdd)
                value.resetLayout();

            // Set the value owner.
            value.setOwner(getOwnerObject());

            // Inside SDTInlineContent an OfficeMath is owned by the content's own owner,
            // overriding the assignment just made.
            if (getOwnerObject() instanceof SDTInlineContent)
                if (value instanceof OfficeMath)
                    value.setOwner(getOwnerObject().getOwner());

            // Set image holder's owner group.
            if (getOwnerObject() instanceof ShapeGroup) {
                // Only image shapes get their image holder's owner set to the group.
                if (value instanceof ShapeObject && ((ShapeObject) TypeCaster.cast(value, ShapeObject.class)).getShapeType() == ShapeType.Image) {
                    ((ShapeObject) TypeCaster.cast(value, ShapeObject.class)).getImageHolder().setOwner(getOwnerObject());
                }
            }
        }

        changeLog.record(ChangeItemsType.Add, value);
    }

    /**
     * Copies the elements of the object collection to the specified object collection.
     */
    public void copyTo(DocumentObjectCollection collection) {
        // Appends a deep clone of each item to the target through its add, so the target's type
        // checks and field handling apply to every clone.
        int count = this.getCount();
        for (int i = 0; i < count; i++) {
            // When get returns null for a position, the raw list entry at that position is cloned
            // instead.
            if (this.get(i) == null && this.getItemList() != null && this.getItemList().size() != 0) {
                collection.add(((DocumentObject) (this.getItemList().getItem(i))).deepClone());
            } else {
                collection.add(this.get(i).deepClone());
            }
        }
    }


    /**
     * Get last element of specific type.
     *
     * @param objectType A DocumentObjectType value.
     * @return Object that found if success.
     */
    public DocumentObject getLastOfType(DocumentObjectType objectType) {
        // Scans from the end, so the match closest to the end wins; returns null when no item has
        // the type.
        for (int i = getCount() - 1; i >= 0; i--) {
            DocumentObject object = get(i);
            if (object.getDocumentObjectType() == objectType)
                return object;
        }
        return null;
    }

    /**
     * Get first element of specific type.
     *
     * @param objectType A DocumentObjectType value.
     * @return Object that found if success.
     */
    public DocumentObject getFirstOfType(DocumentObjectType objectType) {
        // Scans from the start and returns the first match, or null when no item has the type.
        int count = getCount();
        for (int i = 0; i < count; i++) {
            DocumentObject object = get(i);
            if (object.getDocumentObjectType() == objectType)
                return object;
        }
        return null;
    }

    public int indexOfTypeFrom(int begin, DocumentObjectType type, boolean forward) {
        // The search never tests begin itself: it steps once before each test and returns -1 after
        // passing either end. E.g. with types [P, T, P], begin 0 and forward true, a search for P
        // returns 2.
        int delta = forward ? 1 : -1;
        while (true) {
            begin = begin + delta;
            if (begin > (this.getItemList().size() - 1) || begin < 0)
                return -1;
            if (((DocumentObject) TypeCaster.cast(getItemList().getItem(begin), DocumentObject.class)).getDocumentObjectType() == type) {
                return begin;
            }
        }
    }


    public DocumentObject getOwnerObject() {
        return (DocumentObject) getOwner();
    }

    public void removeAllOfType(DocumentObjectType type) {
        int cnt = getCount();
        // After a removal both i and cnt are decremented so that the item shifted into slot i is
        // tested next. E.g. with matches at 1 and 2, index 1 is tested twice. No bookmarks,
        // permissions or change log entries are handled here.
        for (int i = 0; i < cnt; i++) {
            DocumentObject object = get(i);
            if (object.getDocumentObjectType() == type) {
                object.setOwner(null);
                getItemList().removeAt(i);
                --cnt;
                --i;
            }
        }
    }


    public DocumentObject getItemAt(int index) {
        return (DocumentObject) TypeCaster.cast(getItemList().getItem(index), DocumentObject.class);
    }


    /**
     * Clears every item's owner but leaves the list itself unchanged; clear empties it afterwards.
     * A single Clear with no item is logged for the whole batch.
     */
    public void detachAll() {
        int count = this.getCount();
        for (int i = 0; i < count; ++i)
            ((DocumentObject) this.getItemList().getItem(i)).setOwner(null);

        changeLog.record(ChangeItemsType.Clear, null);

    }


}
