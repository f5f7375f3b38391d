/*
 * Links objects into a parent chain and finds the owning Document through it. getDocument climbs
 * to the topmost holder and returns that holder's stored document, so a holder's own document
 * field only decides the result when it has no parent. The find methods walk up from the parent
 * until they meet a Section, Table or HeaderFooter, and return the tryCast of null when the chain
 * ends first. setParent, initParent and syncDocument copy the parent's document into the local
 * field, and propagateChange forwards a change up to the root.
 */
package com.spire.doc;

import com.spire.doc.packages.TypeCaster;

/** @hide */
public abstract class OwnerHolder
{

    /**
     * Null marks the root of the chain; getDocument and propagateChange stop there.
     */
    private OwnerHolder parent;

    /** @hide */
    public Document document;

    /** @hide */
    public void close()
    {
        document = null;
        parent = null;
    }

    /** @hide */
    public Document getDocument()
    {
        if(this.parent != null )
        {
            return this.parent.getDocument();
        }
        return document;
    }

    /** @hide */
    public Section findSection()
    {
        // The search starts at the parent, so the holder itself is never returned even when it is
        // a Section.
        OwnerHolder parent = (OwnerHolder)this.getParent();
        while (parent != null && !(parent instanceof Section))
        {
            parent = parent.getParent();
        }
        return TypeCaster.tryCast(parent,Section.class);
    }
    /** @hide */
    public OwnerHolder getParent()
    {
        return this.parent;
    }

    /** @hide */
    public Table findTable()
    {
        OwnerHolder parent = (OwnerHolder)this.getParent();
        while (parent != null && !(parent instanceof Table))
        {
            parent = parent.getParent();
        }
        return TypeCaster.tryCast(parent, Table.class);
    }

    /** @hide */
    public void setParent(OwnerHolder value)
    {
        this.parent = value;
        if (this.parent != null)
        {
            // Caches the parent's resolved document so that getOwnDocument agrees with getDocument
            // after reparenting; passing null keeps the old document field as it was.
            this.document = parent.getDocument();
        }
    }

    /** @hide */
    public HeaderFooter findHeaderFooter()
    {
        OwnerHolder parent = (OwnerHolder)this.getParent();
        while (parent != null && !(parent instanceof HeaderFooter))
        {
            parent = ((OwnerHolder)parent).getParent();
        }
        return TypeCaster.tryCast(parent, HeaderFooter.class);
    }

    /** @hide */
    public void initParent(Document document,OwnerHolder parent){
        this.parent=parent;

        if(parent==null){
            this.document=document;
        }
        else
        {
            this.document=parent.getDocument();
        }
    }

    /** @hide */
    public void propagateChange(Object range)
    {
        if (this.parent != null)
        {
            this.parent.propagateChange(range);
        }
    }

    /** @hide */
    public Document getOwnDocument()
    {
        return this.document;
    }

    public void syncDocument(Document document,OwnerHolder parent)
    {
        // The document argument is not read; only the parent's document is copied, and only when
        // it differs from the current one.
        if( parent!=null &&  (this.document!=parent.getDocument()))
        {
          this.document=parent.getDocument();
        }
    }

    /** @hide */
    public OwnerHolder()
    {
    }

    /** @hide */
    public OwnerHolder(Document document)
    {
        this(document,(OwnerHolder)null);
    }

    /** @hide */
    public OwnerHolder(Document document, OwnerHolder parent)
    {
        this.document = document;
        this.parent = parent;
    }
}
