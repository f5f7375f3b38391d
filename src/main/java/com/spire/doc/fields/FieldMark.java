/*
 * Represents a single field mark, a paragraph item that carries a FieldMarkType and its own
 * character format. It serializes the type both as a generic item type and as the mark type, and
 * it reads back only the mark type. During document visiting, a mark inside a deleted revision is
 * skipped unless the visitor asks for deleted revisions. Its layout style is always created
 * hidden, so the mark takes part in layout without being shown.
 */
package com.spire.doc.fields;

import com.spire.doc.Document;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.FieldMarkType;
import com.spire.doc.documents.ParagraphItemType;
import com.spire.doc.formatting.CharacterFormat;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.DocumentVisitor;
import com.spire.doc.packages.LayoutMetrics;

public class FieldMark extends ParagraphBase {
	@ConstructorMarker
	public FieldMark(IDocument doc)
	{
		super( (Document) doc );
        this.characterFormat = new CharacterFormat( doc );

	}

	@Override
	public CharacterFormat getCharacterFormat() {
		return this.characterFormat;
	}

	@Override
	public DocumentObjectType getDocumentObjectType() {
		return DocumentObjectType.Field_Mark;
	}

	private FieldMarkType markType;
    public FieldMarkType getType() {
		return markType;
	}
    public void setType(FieldMarkType type) {
		this.markType = type;
	}
    @Override
    public void writeAttributes(IXDLSAttributeWriter writer)
    {
        super.writeAttributes(writer);
        // Underscores are removed from the enum names; for example, Field_Mark is written as
        // FieldMark.
        writer.writeValue("type", ParagraphItemType.Field_Mark.getName().replace("_", ""));
        writer.writeValue("FieldMarkType", markType.getName().replace("_", ""));
    }


	@Override
	public boolean acceptVisitor(DocumentVisitor visitor)
	{
		// A skipped mark returns true so that the visit continues with the next item.
		if(isVisibleInRevision(visitor))
			return this.isAccepted(visitor.visitFieldMark(this));
		return true;
	}




	@Override
	public void registerChildren()
    {
        getXdlsHolder().addElement("character-format", characterFormat);

    }
	/**
	 * Marking the cached metrics as hidden keeps the mark out of the visible layout output.
	 */
	@Override
	public void initCachedStyle() {
		(cachedStyle = new LayoutMetrics()).setHidden(true);

	}
	@Override
	 public void readAttributes(IXDLSAttributeReader reader)
	    {
	        if (reader.hasAttribute("FieldMarkType"))
	        {
	            // Only the mark type is restored here; the base class attributes are not read by
	            // this override.
	            markType= FieldMarkType.fromValue(reader.readEnum("FieldMarkType", FieldMarkType.class));
	        }
	    }
	 public boolean isVisibleInRevision(DocumentVisitor visitor){
			if(!this.isDeleteRevision()) return true;
			return visitor.visitDeletedRevisions();
	 }


		/**
		 * Copies the type and clones the source's character format, so later format edits on
		 * either mark do not affect the other.
		 */
		public FieldMark(FieldMark fieldMark, IDocument doc)
		{
			this(doc);
			this.setType(fieldMark.getType());
			this.characterFormat = (CharacterFormat)fieldMark.getCharacterFormat().cloneFormat();
		}

		public FieldMark(IDocument doc, FieldMarkType type)
		{
			super( ( Document ) doc );

			this.markType = type;
			this.characterFormat = new CharacterFormat( doc );
		}
		/**
		 * Unlike the copy constructor, this stores the given format object itself rather than a
		 * clone.
		 */
		@ConstructorMarker
		public FieldMark(IDocument doc, CharacterFormat format, FieldMarkType type)
		{
			this(doc,type);
			this.characterFormat=format;
		}
}
