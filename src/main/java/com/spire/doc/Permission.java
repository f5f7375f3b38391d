/*
 * Pairs a PermissionStart with an optional PermissionEnd. The editor group, id, scope and user are
 * all read from the start, so those getters need a non-null start. setId is the only method that
 * writes to both ends, which keeps their ids matched.
 */
package com.spire.doc;

import com.spire.doc.documents.EditingGroup;
import com.spire.doc.packages.EditingGroupType;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.ConstructorMarker;

/** @hide */
public class Permission {

    /** @hide */
    private PermissionStart start = null;
    /** @hide */
    private PermissionEnd end = null;

    /** @hide */
    @ConstructorMarker
    public Permission(PermissionStart start){
        // Creates a permission with no end; setPermissionEnd can attach one later.
        this(start, null);
    }

    /** @hide */
    @ConstructorMarker
    public Permission(PermissionStart start, PermissionEnd end){
        this.start=start;
        this.end=end;
    }

    /** @hide */
    public EditingGroup getEditorGroup(){
        return this.start.getEditorGroup();
    }

    /** @hide */
    public String getId(){
        return this.start.getId();
    }

    /** @hide */
    public PermissionEnd getPermissionEnd(){
        return this.end;
    }

    /** @hide */
    public PermissionStart getPermissionStart(){
        return this.start;
    }

    /** @hide */
    public void setPermissionStart(PermissionStart permissionStart){
        this.start=permissionStart;
    }

    /** @hide */
    public EditingGroupType getEditorGroupType(){
        return this.start.getScope();
    }

    /** @hide */
    public void setId(String id){
        // A null or empty id is ignored, so an existing id is never cleared this way; each end is
        // updated only when it is present.
        if(StringUtil.isNullOrEmpty(id)) return;
        if(this.start != null) this.start.setId(id);
        if(this.end != null) this.end.setId(id);
    }

    /** @hide */
    public String getUserName(){
        return this.start.getUser();
    }

    /** @hide */
    public void setPermissionEnd(PermissionEnd permissionEnd){
        this.end=permissionEnd;
    }
}
