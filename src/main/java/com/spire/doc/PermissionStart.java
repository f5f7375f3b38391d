/*
 * Represents the opening marker of an editing-permission range as a paragraph item, holding an id,
 * user, editor group, scope, offset, column index and position, and laying out with a tiny fixed
 * width and zero height. When no id is given, a random one is generated. Two flags, linked and
 * pending, track whether the start still has to be unregistered from the document's permission
 * collection: a detached attach or a copy sets both, and attaching into the document or
 * clearChildren unregisters it. Detaching outside loading removes the whole matching permission
 * from the collection, not just its start reference.
 */
package com.spire.doc;

import com.spire.doc.collections.PermissionCollection;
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
import com.spire.doc.packages.RandomIdGenerator;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.Visitable;

public class PermissionStart extends ParagraphBase implements Visitable {
    private String id;
    private String user;
    private EditingGroup editorGroup;
    private EditingGroupType scope;
    private int offset;
    private int columnIndex;
    private int position;
    private boolean pending;
    public boolean linked;

    @ConstructorMarker
    public PermissionStart(Document document) {
        // The generated id is converted to text, and setId then turns any hyphens in it into
        // underscores.
        this(document, RandomIdGenerator.generate().toString());
    }

    public PermissionStart(IDocument document, String str) {
        super((Document)document);
        this.id = StringUtil.EMPTY;
        this.user = StringUtil.EMPTY;
        this.editorGroup = EditingGroup.None;
        this.scope = EditingGroupType.None;
        this.offset = 0;
        // Column index and position stay at -1, and offset at 0, until their setters assign other
        // values.
        this.columnIndex = -1;
        this.position = -1;
        this.pending = false;
        this.linked = false;
        // Goes through setId so the hyphen replacement applies; a null str throws
        // NullPointerException from replace.
        this.setId(str);
    }

    @Override
    public DocumentObjectType getDocumentObjectType() {
        return DocumentObjectType.Permission_Start;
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
        // The type attribute is the item type's name with every underscore removed, added after
        // the base attributes.
        ixdlsAttributeWriter.writeValue("type", ParagraphItemType.Permission_Start.getName().replace("_", ""));
    }

    public int getOffset() {
        return this.offset;
    }

    @Override
    public boolean acceptVisitor(DocumentVisitor documentVisitor) {
        // The visitor's answer for this start is passed through isAccepted, and that result is
        // returned.
        return this.isAccepted(documentVisitor.visitPermissionStart(this));
    }

    public int getPosition() {
        return this.position;
    }

    public EditingGroupType getScope() {
        return this.scope;
    }

    public void setId(String id) {
        // Same replacement as PermissionEnd.setId, for example "x-1" becomes "x_1", so both
        // markers store ids in one form.
        this.id = id.replace('-', '_');
    }

    @Override
    public void attachToParagraph(Paragraph paragraph, int n) {
        super.attachToParagraph(paragraph, n);
        // In this class an attached start clears linked, where PermissionEnd clears pending; a
        // detached attach sets both flags so clearChildren unregisters it later.
        if (!this.isDetached()) {
            this.getDocument().getPermissions().unregisterStart(this);
            this.linked = false;
        }
        else {
            this.linked = true;
            this.pending = true;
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

    public String getUser() {
        return this.user;
    }

    @Override
    public void clearChildren() {
        // Unregisters at most once: unlike PermissionEnd, this clears both flags.
        if (this.linked && this.pending) {
            this.getDocument().getPermissions().unregisterStart(this);
            this.linked = false;
            this.pending = false;
        }
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public void initStyles() {
        (this.styles = new LayoutMetrics(LayoutDirection.Horizontal)).setAutoFit(true);
        // Horizontal metrics with auto-fit and fixed both switched on.
        this.styles.setFixed(true);
    }

    @Override
    public void readAttributes(IXDLSAttributeReader ixdlsAttributeReader) {
        super.readAttributes(ixdlsAttributeReader);
    }

    public void setScope(EditingGroupType scope) {
        this.scope = scope;
    }

    @Override
    public Object copy() {
        final PermissionStart permissionStart = (PermissionStart)super.copy();
        // A copy is flagged so its own clearChildren call unregisters it.
        permissionStart.linked = true;
        permissionStart.pending = true;
        return permissionStart;
    }

    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Skipped while the document is loading and when this item is detached.
        if (!this.getDocument().loading && !this.isDetached()) {
            final PermissionCollection permissions = this.getDocument().getPermissions();
            final Permission value = permissions.findById(this.getId());
            // Removing the start drops the whole permission, found by this start's id, from the
            // collection after clearing its start reference; an id with no match changes nothing.
            if (value != null) {
                value.setPermissionStart(null);
                permissions.remove(value);
            }
        }
    }
}
