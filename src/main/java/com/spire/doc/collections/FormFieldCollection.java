/*
 * Indexes the text, check-box and drop-down form fields found under a body, both by list position
 * and by name. The body constructor walks the body recursively: through paragraphs, through each
 * table cell, and through the bodies of text boxes, footnotes and comments, adding each field with
 * addField. The name dictionary keeps only the first field for each non-empty name. Removing or
 * renaming a field also updates the same-named bookmark or the enclosing body's collection.
 */
package com.spire.doc.collections;

import com.spire.doc.Body;
import com.spire.doc.BodyRegion;
import com.spire.doc.Bookmark;
import com.spire.doc.Table;
import com.spire.doc.TableCell;
import com.spire.doc.TableRow;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.fields.Comment;
import com.spire.doc.fields.Footnote;
import com.spire.doc.fields.FormField;
import com.spire.doc.fields.ParagraphBase;
import com.spire.doc.fields.TextBox;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.Generic.Dictionary;

import java.util.Iterator;

public class FormFieldCollection extends CollectionEx {
    /**
     * Holds the first field added under each non-empty name; fields without a name, and later
     * duplicates, appear only in the inner list.
     */
    private Dictionary<String, FormField> fieldsByName = new Dictionary<String, FormField>();

    @ConstructorMarker
    public FormFieldCollection() {
    }

    @ConstructorMarker
    public FormFieldCollection(Body body) {
        super(body.getDocument(), body);
        // Filling the collection in the constructor means it reflects the body as it was when it
        // was built; later edits reach it only through addField and removeField.
        scanBody((body));
    }

    private void scanParagraph(Paragraph paragraph) {
        Iterator iterator = paragraph.getItems().iterator();
        while (iterator.hasNext()) {
            ParagraphBase item = (ParagraphBase) iterator.next();
            if (item.getDocumentObjectType() == DocumentObjectType.Text_Form_Field
                    || item.getDocumentObjectType() == DocumentObjectType.Check_Box
                    || item.getDocumentObjectType() == DocumentObjectType.Drop_Down_Form_Field) {
                addField((FormField) item);
            }

            // A paragraph item can hold its own body, so the scan recurses into text boxes,
            // footnotes and comments to find fields nested inside them.
            switch (item.getDocumentObjectType()) {
                case Text_Box:
                    scanBody(TypeCaster.cast(item, TextBox.class).getBody());
                    break;
                case Footnote:
                    scanBody(TypeCaster.cast(item, Footnote.class).getTextBody());
                    break;
                case Comment:
                    scanBody(TypeCaster.cast(item, Comment.class).getBody());
                    break;
                default:
                    break;
            }
        }
    }

    private void scanTable(Table table) {
        Iterator rows = table.getRows().iterator();
        while (rows.hasNext()) {
            Iterator cells = ((TableRow) rows.next()).getCells().iterator();
            while (cells.hasNext()) {
                // Each TableCell is treated as a Body, so nested tables inside a cell are reached
                // by scanBody in turn.
                scanBody((TableCell) cells.next());
            }
        }
    }

    private void scanBody(Body body) {
        Iterator iterator = body.getChildObjects().iterator();
        while (iterator.hasNext()) {
            BodyRegion item = (BodyRegion) iterator.next();
            switch (item.getDocumentObjectType()) {
                case Paragraph:
                    scanParagraph((Paragraph) item);
                    break;
                case Table:
                    scanTable((Table) item);
                    break;
                default:
                    break;
            }
        }
    }

    private FormField getByName(String name) {
        if (fieldsByName.containsKey(name)) {
            return fieldsByName.get_Item(name);
        }
        return null;
    }

    public boolean containsName(String name) {
        return fieldsByName.containsKey(name);
    }

    public FormField get(String name) {
        return getByName(name);
    }

    public FormField get(int index) {
        return (FormField) this.getInnerList().getItemAt(index);
    }

    /**
     * The field always leaves the list. If its name is a key, that key and a bookmark of the same
     * name are removed as well, even when the key maps to another field with the same name.
     */
    public void removeField(FormField field) {
        getInnerList().removeItem(field);
        if (field.getName() != null && !"".equals(field.getName())) {
            if (fieldsByName.containsKey(field.getName())) {
                fieldsByName.removeItemByKey(field.getName());
                Bookmark bookmark = document.getBookmarks().findByName(field.getName());
                if (bookmark != null) {
                    document.getBookmarks().remove(bookmark);
                }
            }
        }
    }

    /**
     * A name that is already present is not replaced, so lookups by that name keep returning the
     * earlier field.
     */
    public void addField(FormField field) {
        getInnerList().addItem(field);
        if (field.getName() != null && !"".equals(field.getName())) {
            if (!fieldsByName.containsKey(field.getName())) {
                fieldsByName.addItem(field.getName(), field);
            }
        }
    }

    /**
     * Moves the oldName entry to the new key. When this collection belongs to a table cell, the
     * same rename is repeated in the form-field collection of the body that owns the table, so
     * both name indexes stay in step.
     */
    public void renameField(String oldName, String name) {
        FormField field = fieldsByName.get_Item(oldName);
        fieldsByName.removeItemByKey(oldName);
        fieldsByName.addItem(name, field);
        TableCell cell = TypeCaster.cast(getParent(), TableCell.class);
        if (cell != null && cell.getOwnerRow() != null && cell.getOwnerRow().findTable() != null) {
            Body body = cell.getOwnerRow().findTable().ownerTextBody();
            if (body != null && body.hasFormFields()) {
                body.getFormFields().renameField(oldName, name);
            }
        }
    }

    public Dictionary<String, FormField> getFieldsByName() {
        return fieldsByName;
    }
}
