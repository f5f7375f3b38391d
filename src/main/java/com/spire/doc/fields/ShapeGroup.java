/*
 * Models a group shape. Both constructors force the shape type to Group. Layout creation and
 * acceptance are passed to the visitor's group-specific methods, and the layout metrics lay the
 * group out horizontally with splitting and resizing turned off. The group format is kept as a
 * shape attribute, while the aspect-lock and hidden flags are plain fields.
 */
package com.spire.doc.fields;

import com.spire.doc.Document;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.ShapeType;
import com.spire.doc.interfaces.ICompositeObject;
import com.spire.doc.packages.LayoutMetrics;
import com.spire.doc.packages.ShapeData;
import com.spire.doc.packages.VisitResult;
import com.spire.doc.packages.GroupShapeFormat;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.ShapeRecord;
import com.spire.doc.packages.LayoutDirection;
import com.spire.doc.packages.DocumentVisitor;

public class ShapeGroup extends ShapeObject implements ICompositeObject
{
	/**
	 * These flags are stored on the object itself, unlike the group format, which goes through the
	 * shape attribute store.
	 */
	private boolean lockAspect = false;
	private boolean hidden = false;

	@ConstructorMarker
	public ShapeGroup(Document doc, ShapeRecord row, ShapeData shape)
	{
		// Builds the group from record and shape data, then sets the Group shape type over
		// whatever type the base constructor set.
		super(doc, row, shape);
		this.setShapeType(ShapeType.Group);
	}

	public ShapeGroup(Document doc)
	{
		super(doc);
		setShapeType(ShapeType.Group);
	}

	@Override
	public DocumentObjectType getDocumentObjectType()
	{
		return DocumentObjectType.Shape_Group;
	}

	@Override
	public boolean acceptVisitor(DocumentVisitor visitor)
	{
		return this.canAccept(visitor);
	}

	public void setHidden(boolean value)
	{
		this.hidden = value;
	}

	@Override
	public VisitResult createLayout(DocumentVisitor visitor)
	{
		return visitor.createShapeGroupLayout(this);
	}

	public boolean isLockAspect()
	{
		return lockAspect;
	}

	public void setLockAspect(boolean value)
	{
		this.lockAspect = value;
	}

	public boolean isHidden()
	{
		return this.hidden;
	}

	@Override
	public void initializeLayout()
	{
		// Replaces any earlier metrics. The group is laid out horizontally and can be neither
		// split nor resized.
		layoutMetrics = new LayoutMetrics(LayoutDirection.Horizontal);
		layoutMetrics.setSplittable(false);
		layoutMetrics.setResizable(false);
	}

	@Override
	public VisitResult acceptLayout(DocumentVisitor visitor)
	{
		return visitor.acceptShapeGroupLayout(this);
	}

	public void setGroupFormat(GroupShapeFormat value)
	{
		// The setter and getGroupFormat use the same attribute key. The getter casts to
		// GroupShapeFormat, so that key is expected to hold only this type.
		setShapeAttribute(1280, value);
	}

	public GroupShapeFormat getGroupFormat()
	{
		return (GroupShapeFormat)getShapeAttribute(1280);
	}


}
