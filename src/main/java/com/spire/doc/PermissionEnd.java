/*
 * Represents the closing marker of an editing-permission range as a paragraph item, holding an id,
 * editor group, scope, column index and position, and laying out with a tiny fixed width and zero
 * height. Two flags, linked and pending, record whether this end still has to be unregistered from
 * the document's permission collection. Attaching while detached, or copying, sets both flags;
 * attaching into the document, or a later clearChildren call, unregisters it. On detach outside
 * loading, the matching permission loses its end reference unless this marker is linked.
 */
package com.spire.doc;

import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.EditingGroup;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.ParagraphItemType;
import com.spire.doc.fields.ParagraphBase;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.DocumentVisitor;
import com.spire.doc.packages.EditingGroupType;
import com.spire.doc.packages.LayoutContext;
import com.spire.doc.packages.LayoutDirection;
import com.spire.doc.packages.LayoutMetrics;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.Visitable;

public class PermissionEnd extends ParagraphBase implements Visitable {
    private String id;
    private EditingGroup editorGroup;
    private EditingGroupType scope;
    private int columnIndex;
    private int position;
    private boolean linked;
    public boolean pending;

    @ConstructorMarker
    public PermissionEnd(Document document) {
        // Delegates with an empty id, so setId stores an empty string.
        this(document, "");
    }

    public PermissionEnd(IDocument document, String str) {
        super((Document)document);
        this.id = StringUtil.EMPTY;
        this.editorGroup = EditingGroup.None;
        this.scope = EditingGroupType.None;
        // Column index and position stay at -1 until their setters assign other values.
        this.columnIndex = -1;
        this.position = -1;
        this.linked = false;
        this.pending = false;
        // Goes through setId rather than assigning directly so the hyphen-to-underscore
        // replacement also applies here; a null str throws NullPointerException from replace.
        this.setId(str);
    }

    @Override
    public DocumentObjectType getDocumentObjectType() {
        return DocumentObjectType.Permission_End;
    }

    public EditingGroup getEditorGroup() {
        return this.editorGroup;
    }

    public String getId() {
        return this.id;
    }

    public void setEditorGroup(EditingGroup editorGroup) {
        this.editorGroup = editorGroup;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void writeAttributes(IXDLSAttributeWriter ixdlsAttributeWriter) {
        super.writeAttributes(ixdlsAttributeWriter);
        // The type attribute is the item type's name with every underscore removed, written after
        // the base class's attributes.
        ixdlsAttributeWriter.writeValue("type", ParagraphItemType.Permission_End.getName().replace("_", ""));
    }

    @Override
    public boolean acceptVisitor(DocumentVisitor documentVisitor) {
        // The visitor's answer for this end is passed through isAccepted, and that result is
        // returned.
        return this.isAccepted(documentVisitor.visitPermissionEnd(this));
    }

    public int getPosition() {
        return this.position;
    }

    public EditingGroupType getScope() {
        return this.scope;
    }

    public void setId(String id) {
        // For example "a-b" is stored as "a_b"; PermissionStart does the same, so both markers
        // keep ids in one form for findById lookups.
        this.id = id.replace('-', '_');
    }

    @Override
    public void attachToParagraph(Paragraph paragraph, int n) {
        super.attachToParagraph(paragraph, n);
        // When the base attach leaves this item attached, the end is unregistered now and pending
        // is cleared; otherwise both flags are set so clearChildren unregisters it later.
        if (!this.isDetached()) {
            this.getDocument().getPermissions().unregisterEnd(this);
            this.pending = false;
        }
        else {
            this.pending = true;
            this.linked = true;
        }
    }

    @Override
    @ConstructorMarker
    public PageDimensions measure(LayoutContext layoutContext) {
        // The size is the same for every layout context: a tiny fixed width and no height.
        return new PageDimensions(0.0045f, 0.0f);
    }

    public int getColumnIndex() {
        return this.columnIndex;
    }

    @Override
    public void clearChildren() {
        // This runs only after a detached attach or a copy has set both flags, and only once,
        // because pending is cleared; linked stays set.
        if (this.pending && this.linked) {
            this.getDocument().getPermissions().unregisterEnd(this);
            this.pending = false;
        }
    }

    @Override
    public void initStyles() {
        (this.styles = new LayoutMetrics(LayoutDirection.Horizontal)).setAutoFit(true);
        // Horizontal metrics with auto-fit and fixed both switched on.
        this.styles.setFixed(true);
    }

    @Override
    public void readAttributes(IXDLSAttributeReader ixdlsAttributeReader) {
        // Reads nothing beyond the base attributes; the type attribute written by writeAttributes
        // is not read back here.
        super.readAttributes(ixdlsAttributeReader);
    }

    public void setScope(EditingGroupType scope) {
        this.scope = scope;
    }

    @Override
    public Object copy() {
        final PermissionEnd permissionEnd = (PermissionEnd)super.copy();
        // A copy is flagged so its own clearChildren call unregisters it.
        permissionEnd.pending = true;
        permissionEnd.linked = true;
        return permissionEnd;
    }

    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Skipped while the document is loading and when this item is detached.
        if (!this.getDocument().loading && !this.isDetached()) {
            final Permission value = this.getDocument().getPermissions().findById(this.getId());
            // A linked end leaves the permission's end reference untouched; an unlinked one clears
            // it so the permission no longer points at a removed marker.
            if (value != null && !this.linked) {
                value.setPermissionEnd(null);
            }
        }
    }
}
