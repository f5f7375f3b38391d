/*
 * Provides the shared base for inline paragraph items, which may be owned by a paragraph, an
 * inline content control or a math object. Each item keeps its own CharacterFormat, or, when it
 * has none, fills it on first use from the break character format of its enclosing paragraph. The
 * run-attribute methods all read and write through that format. The revision queries and setters
 * work on flags of the format. The attach methods, import and copy keep the format tied to the
 * right paragraph, parent format and document.
 */
package com.spire.doc.fields;

import com.spire.doc.Document;
import com.spire.doc.DocumentBase;
import com.spire.doc.DocumentObject;
import com.spire.doc.OwnerHolder;
import com.spire.doc.collections.DocumentObjectCollection;
import com.spire.doc.collections.ParagraphItemCollection;
import com.spire.doc.documents.BuiltinStyle;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.IRunAttrSource;
import com.spire.doc.documents.ImportOptions;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.ParagraphStyle;
import com.spire.doc.documents.SDTInlineContent;
import com.spire.doc.documents.StructureDocumentTagInline;
import com.spire.doc.documents.Style;
import com.spire.doc.documents.StyleType;
import com.spire.doc.fields.omath.OfficeMath;
import com.spire.doc.formatting.CharacterFormat;
import com.spire.doc.formatting.revisions.EditRevision;
import com.spire.doc.interfaces.IDocumentObject;
import com.spire.doc.interfaces.IParagraphBase;
import com.spire.doc.interfaces.IStyle;
import com.spire.doc.packages.ErrorStrings;
import com.spire.doc.packages.ResourceStrings;
import com.spire.doc.packages.SharedState;
import com.spire.doc.packages.CharacterStyle;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.DocumentVisitor;

public abstract class ParagraphBase extends DocumentBase implements IParagraphBase, IRunAttrSource
{
	/**
	 * Holds the character index passed to attachToParagraph or attachToContent; getNestingLevel
	 * returns the same value.
	 */
	private int level = 0;
	public boolean enabled = false;
	/**
	 * Stays null until it is set, applied, cloned on copy, or filled lazily by getCharacterFormat.
	 * The revision and style-name getters read this field directly, so calling them never fills
	 * it.
	 */
	public CharacterFormat characterFormat;
	/**
	 * Created by the constructor and cleared and nulled by close; getChildObjects hands out this
	 * collection itself.
	 */
	private ParagraphItemCollection items;
	private boolean suppressed = false;
	/**
	 * Static, so one instance serves every ParagraphBase; it is created by the first constructor
	 * call or by getSharedState, whichever runs first.
	 */
	private static SharedState sharedState;

	public static SharedState getSharedState()
	{
		if (sharedState == null)
		{
			sharedState = new SharedState();
		}
		return sharedState;
	}

	/**
	 * Called only from importInto, and only when the import option is not Use_Destination_Styles.
	 * Merge_Formatting applies the break format of the destination's last paragraph.
	 * Keep_Source_Formatting replaces this item's format with that of a paragraph style found by
	 * name.
	 */
	private void applyImportFormatting(Document destinationDoc)
	{
		if (destinationDoc.getImportOption() == ImportOptions.Merge_Formatting)
		{
			DocumentObject tempVar = destinationDoc.getLastParagraph();
			Paragraph paragraph = ((Paragraph)((tempVar instanceof Paragraph) ? tempVar : null));
			// When the destination's last node is not a Paragraph, a fresh Paragraph of that
			// document supplies the break format instead.
			if (paragraph == null)
			{
				paragraph = new Paragraph(destinationDoc);
			}
				this.characterFormat.applyFormat(paragraph.getBreakCharacterFormat());
		}
		else
		{
			Object tempVar2 = destinationDoc.getStyles().findByName("", StyleType.Paragraph_Style);
			Style style = (ParagraphStyle)((tempVar2 instanceof ParagraphStyle) ? tempVar2 : null);

			// Import paragraph mark formatting based on format options
			if (destinationDoc.getImportOption() == ImportOptions.Keep_Source_Formatting)
			{
				this.characterFormat.replaceWith(style.getCharacterFormat());
			}
		}
	}

	public void applyCharacterFormat(CharacterFormat charFormat)
	{
		// A null argument leaves the current format in place. Otherwise the field takes the result
		// of cloneFormat, not the argument, and is re-parented to this item.
		if (charFormat != null)
		{
			Object tempVar = charFormat.cloneFormat();
			this.characterFormat = (CharacterFormat)((tempVar instanceof CharacterFormat) ? tempVar : null);
			this.characterFormat.setParentDocumentObject(this);
		}
	}

	@Override
	public void applyStyle(String styleName)
	{
		// If no character style has the given name and the lowercased name equals a resource
		// string, the built-in Default_Paragraph_Font style is created and added first. An
		// IllegalArgumentException follows when no style is found either way.
		Object tempVar = getDocument().getStyles().findByName(styleName, StyleType.Character_Style);
		CharacterStyle charStyle = (CharacterStyle)((tempVar instanceof CharacterStyle) ? tempVar : null);
		if (charStyle == null && ResourceStrings.getString("").equals(styleName.toLowerCase()))
		{
			charStyle = (CharacterStyle) Style.createBuiltinStyle(BuiltinStyle.Default_Paragraph_Font, getDocument());
			getDocument().getStyles().add(charStyle);
		}
		if (charStyle == null)
		{
			throw new IllegalArgumentException(ErrorStrings.getString(""));
		}
		applyCharacterStyle(charStyle);
	}

	@Override
	@ConstructorMarker
	public void clearRunAttrs()
	{
		// Acts on whatever getCharacterFormat returns, which may be the reference taken from the
		// owner paragraph's break format.
		getCharacterFormat().clearAttributes();
	}

	public ParagraphBase(Document doc)
	{
		// Starts without an owner; the item collection is bound to the same document.
		super(doc, null);
		if (sharedState == null)
		{
			sharedState = new SharedState();
		}
		this.items = new ParagraphItemCollection(doc);
	}

	@Override
	public void close()
	{
		// The format and the collection are released after the base class has closed, and both
		// fields end up null.
		super.close();
		if (this.characterFormat != null)
		{
			this.characterFormat.close();
			this.characterFormat = null;
		}
		if (this.items != null)
		{
			this.items.clear();
			this.items = null;
		}
	}

	@Override
	@ConstructorMarker
	public Object fetchInheritedRunAttr(int key)
	{
		// Reads the same value as getDirectRunAttr, because both look the key up in
		// getCharacterFormat.
		return getCharacterFormat().getPropertyValue(key);
	}

	@Override
	public DocumentObject getAncestor(DocumentObjectType type)
	{
		// The search starts at the owner, not at this item, and climbs until the type matches. If
		// the chain ends first, the result is null; for example, an item whose owners never
		// include the requested type gets null.
		DocumentObject parent = this.getOwner();
		while (parent.getDocumentObjectType() != type)
		{
			if (parent.getOwner() == null)
			{
				return null;
			}
			Object tempVar = parent.getOwner();
			parent = (DocumentObject)((tempVar instanceof DocumentObject) ? tempVar : null);
		}
		return parent;
	}

	public CharacterFormat getCharacterFormat()
	{
		// Runs only on first use; the reference found here stays cached in the field.
		if (this.characterFormat == null)
		{
			//paragraph item, like text range and so on may not have character format
			if (getOwner() instanceof SDTInlineContent)
			{
				// Inside inline content-control content the direct owner is not a paragraph, so
				// the loop climbs owners until it reaches a Paragraph or the top of the chain.
				DocumentObject docObj = ((DocumentObject)((this instanceof DocumentObject) ? this : null));
				while (!(docObj instanceof Paragraph) && docObj.getOwner() != null)
				{
					docObj = docObj.getOwner();
				}
				Object tempVar = docObj;
				this.characterFormat = ((Paragraph)((tempVar instanceof Paragraph) ? tempVar : null)).getBreakCharacterFormat();
			}
			else
			{
				this.characterFormat = getOwnerParagraph().getBreakCharacterFormat();
			}
		}
		return this.characterFormat;
	}

	@Override
	public DocumentObjectCollection getChildObjects()
	{
		return this.items;
	}

	/**
	 * Gets the delete revision associated with this paragraph item.
	 */
	public EditRevision getDeleteRevision()
	{
		// Returns the format revision of the item's own format, or null when the item has none.
		if (this.characterFormat != null)
		{
			return this.characterFormat.getFormatRevision();
		}
		return null;
	}

	@Override
	@ConstructorMarker
	public Object getDirectRunAttr(int key)
	{
		return getCharacterFormat().getPropertyValue(key);
	}

	@Override
	@ConstructorMarker
	public void getDirectRunAttrByIndex(int index, int[] key, Object[] value)
	{
		// The single-element arrays act as out-parameters. The index selects a position in the
		// format's sorted keys, and the key and value come from that same position.
		key[0] = getCharacterFormat().getSortedKeyAt(index);
		value[0] = getCharacterFormat().getPropertyValueAt(index);
	}

	@Override
	@ConstructorMarker
	public int getDirectRunAttrsCount()
	{
		return getCharacterFormat().getPropertyCount();
	}

	/**
	 * Gets the insert revision associated with this paragraph item.
	 */
	public EditRevision getInsertRevision()
	{
		if (this.characterFormat != null)
		{
			return this.characterFormat.getInsertRevision();
		}
		return null;
	}

	@Override
	public Paragraph getOwnerParagraph()
	{
		// Looks only at the direct owner, so items nested in content-control or math content get
		// null here. findParagraph and getCharacterFormat handle the deeper case.
		DocumentObject owner = getOwner();
		if (owner instanceof Paragraph)
			return (Paragraph)owner;
		return null;
	}

	@Override
	public String getStyleName()
	{
		if (this.characterFormat != null)
		{
			return this.characterFormat.getStyleName();
		}
		return "";
	}

	public boolean isDeleteRevision()
	{
		// Reads the flag that setLocked writes.
		if (this.characterFormat != null)
		{
			return this.characterFormat.isShowRevisions();
		}
		return false;
	}

	public boolean isInsertRevision()
	{
		// Reads the flag that setFormatFlag writes.
		if (this.characterFormat != null)
		{
			return this.characterFormat.isMarkupFlag();
		}
		return false;
	}

	@Override
	@ConstructorMarker
	public void setRunAttr(int key, Object value)
	{
		getCharacterFormat().setPropertyValue(key, value);
	}

	@Override
	public boolean acceptVisitor(DocumentVisitor visitor)
	{
		return this.canAccept(visitor);
	}

	public int getLevel()
	{
		return this.level;
	}

	public Paragraph findParagraph()
	{
		DocumentObject rel = null;
		// The direct owner paragraph is tried first. A breakable TextRange then overrides it with
		// its related object.
		if (getOwnerParagraph() instanceof Paragraph)
		{
			rel = (Paragraph)((getOwnerParagraph() instanceof Paragraph) ? getOwnerParagraph() : null);
		}
		if (this instanceof TextRange)
		{
			if (((TextRange)((this instanceof TextRange) ? this : null)).isBreakable())
			{
				rel = ((TextRange)((this instanceof TextRange) ? this : null)).getRelatedObject();
			}
		}
		DocumentObject relationOwner = (ParagraphBase)((this instanceof ParagraphBase) ? this : null);
		// When neither source gave a Paragraph, the owner chain is walked from this item. For
		// example, a run inside content-control content climbs through that content to the
		// enclosing paragraph.
		if (!((rel instanceof Paragraph)))
		{
			// Walk up the owner chain until a paragraph is found
			while (relationOwner != null && !(relationOwner instanceof Paragraph))
			{
				relationOwner = relationOwner.getOwner();
			}
		}
	   else
	   {
			relationOwner = rel;
	   }
		return ((Paragraph)((relationOwner instanceof Paragraph) ? relationOwner : null));
	}

	public void applyCharacterStyle(CharacterStyle style)
	{
		if (style == null)
		{
			throw new NullPointerException(ResourceStrings.getString(""));
		}
		// Stores only the style's name in the format and refreshes it; the style object itself is
		// not kept.
		this.characterFormat.setStyleNameAndRefresh(style.getName());
	}

	public void clearFormatting()
	{
		if (this.characterFormat != null)
		{
			// Removes only the numbering keys; every other attribute stays.
			this.characterFormat.removeNumberingKeys();
		}
	}

	public void setSuppressed(boolean value)
	{
		this.suppressed = value;
	}

	@Override
	public IDocumentObject getPreviousSibling2()
	{
		// The owner paragraph is taken directly, or through the SDTInlineContent that owns this
		// item. Siblings come from the paragraph's display children, not from its items
		// collection.
		DocumentObject tempVar = ((getOwner() instanceof Paragraph) ? getOwner() : (getOwner() instanceof SDTInlineContent) ? ((SDTInlineContent)((getOwner() instanceof SDTInlineContent) ? getOwner() : null)).getOwnerParagraph() : null);
		Paragraph ownerPara = (Paragraph)((tempVar instanceof Paragraph) ? tempVar : null);
		if (ownerPara != null)
		{
			Object tempVar2 = ownerPara.getDisplayChildren();
			DocumentObjectCollection docCollection = (DocumentObjectCollection)((tempVar2 instanceof DocumentObjectCollection) ? tempVar2 : null);
			return docCollection.getPrevious(this);
		}
		return null;
	}

	public void attachToParagraph(Paragraph ownerParagraph, int charIndex)
	{
		if (ownerParagraph == null)
		{
			throw new NullPointerException(ResourceStrings.getString(""));
		}

		// The item must already be owned by this paragraph and have a parent; attaching only
		// adopts the paragraph's parent format and records charIndex.
		if (ownerParagraph != this.getOwnerParagraph())
		{
			throw new IllegalStateException();
		}

		if (isDetached2())
		{
			throw new IllegalStateException();
		}

		// The parent format is copied only when the break format has one, so an existing parent
		// format is not overwritten with null.
		if (getOwnerParagraph().getBreakCharacterFormat().getParentFormat() != null)
		{
			this.getCharacterFormat().setParentFormat(getOwnerParagraph().getBreakCharacterFormat().getParentFormat());
		}

		setLevel(charIndex);
	}

	public void setFormatFlag(boolean value)
	{
		this.getCharacterFormat().setMarkupFlag(value);
	}

	public void setCharacterFormat(CharacterFormat characterFormat)
	{
		this.characterFormat = characterFormat;
	}

	public ParagraphItemCollection findItemCollection()
	{
		// Checks run in a fixed order: content-control content, then math, then the owner
		// paragraph. Null is returned when none of them applies.
		if (getOwner() instanceof SDTInlineContent)
		{
			return ((SDTInlineContent)((getOwner() instanceof SDTInlineContent) ? getOwner() : null)).getParagraphItems();
		}

		if (getOwner() instanceof OfficeMath)
		{
			return ((OfficeMath)((getOwner() instanceof OfficeMath) ? getOwner() : null)).getParagraphItems();
		}

		if (getOwnerParagraph() instanceof Paragraph)
		{
			return getOwnerParagraph().getItems();
		}

		return null;
	}

	public void attachToContent(SDTInlineContent ownerContent, int charIndex)
	{
		if (ownerContent == null)
		{
			throw new NullPointerException(ErrorStrings.getString(""));
		}
		/* detached */
		if (isDetached2())
		{
			throw new IllegalStateException();
		}

		// Uses the parent format of the paragraph that owns the content control, then records
		// charIndex as with attachToParagraph.
		if (ownerContent.getOwnerParagraph().getBreakCharacterFormat().getParentFormat() != null)
		{
			this.getCharacterFormat().setParentFormat(ownerContent.getOwnerParagraph().getBreakCharacterFormat().getParentFormat());
		}
		setLevel(charIndex);
	}

	public void clearFormattingState()
	{
		if (this.characterFormat != null)
		{
			this.characterFormat.normalizeWordAttributes();
		}
	}

	public boolean hasRevisions()
	{
		// Each flag reads the item's own format, so an item without one reports no revisions.
		return isInsertRevision() || isDeleteRevision() || hasFormatRevision();
	}

	public void setLocked(boolean value)
	{
		this.getCharacterFormat().setShowRevisions(value);
	}

	public boolean hasFormatRevision()
	{
		if (characterFormat != null)
			return characterFormat.isTrackChanges();
		return false;
	}

	public CharacterFormat peekCharacterFormat()
	{
		return characterFormat;
	}

	@Override
	public void importInto(Document document, OwnerHolder ownerHolder)
	{
		// Captured before super.importInto so that the source document's styles can still be
		// searched once the import has run.
		Document oldDocument = getOwnDocument();
		super.importInto(document, ownerHolder);

		// Update the formatting of the imported paragraph mark
		if (document.getImportOption() != ImportOptions.Use_Destination_Styles)
		{
			applyImportFormatting(document);
		}

		//set CharacterFormat import
		if (this.characterFormat != null && !StringUtil.isNullOrEmpty(this.characterFormat.getStyleName()) && oldDocument != null && oldDocument.getStyles() != null)
		{
			this.getCharacterFormat().importInto(document, ownerHolder);

			// UseDestinationStyles, import required styles.
			if (document.getImportOption() == ImportOptions.Use_Destination_Styles && document.isStyleImportEnabled() == true)
			{
				Object tempVar = oldDocument.getStyles().findByName(this.characterFormat.getStyleName(), StyleType.Character_Style);
				CharacterStyle existOldCharStyle = (CharacterStyle)((tempVar instanceof CharacterStyle) ? tempVar : null);

				if (existOldCharStyle != null)
				{
					//Check if there is a style with the same name in new doc.
					IStyle existStyle = document.getStyles().findByName(existOldCharStyle.getName(), StyleType.Character_Style);
					// A missing style is copied into the destination. When a same-named style
					// exists and import settings are present, resolveStyle picks a style, and the
					// item is renamed to point to it.
					if (existStyle == null)
					{
						existOldCharStyle.copyToDocument(document, oldDocument);
					}
					// If style with same name exists in the destination document, resolve.
					else if (document.getImportSettings() != null)
					{
						Object tempVar2 = existOldCharStyle;
						Style src = (Style)((tempVar2 instanceof Style) ? tempVar2 : null);
						Style resultStyle = (CharacterStyle) src.resolveStyle(document, existStyle);
						this.characterFormat.setStyleNameAndRefresh(resultStyle.getName());
					}
				}
			}
		}
	}

	public boolean isDetached2()
	{
		return getParent() == null;
	}

	public void setLevel(int value)
	{
		this.level = value;
	}

	@Override
	public IDocumentObject getNextSibling2()
	{
		// Mirrors getPreviousSibling2, searching the same display-children collection forward.
		DocumentObject tempVar = ((getOwner() instanceof Paragraph) ? getOwner() : (getOwner() instanceof SDTInlineContent) ? ((SDTInlineContent)((getOwner() instanceof SDTInlineContent) ? getOwner() : null)).getOwnerParagraph() : null);
		Paragraph ownerPara = (Paragraph)((tempVar instanceof Paragraph) ? tempVar : null);
		if (ownerPara != null)
		{
			Object tempVar2 = ownerPara.getDisplayChildren();
			DocumentObjectCollection docCollection = (DocumentObjectCollection)((tempVar2 instanceof DocumentObjectCollection) ? tempVar2 : null);
			return docCollection.getNext(this);
		}
		return null;
	}

	public int getNestingLevel()
	{
		return this.getLevel();
	}

	@Override
	public void disposeStyles()
	{
		super.disposeStyles();
		// Resets the cached style in the item's own format. If the item lies in inline
		// content-control content, the control is also marked as not yet updated for data binding.
		if (this.characterFormat != null)
			this.characterFormat.resetCachedStyle();

		if (getOwner() instanceof SDTInlineContent)
		{
			if ((getOwner().getOwner() instanceof StructureDocumentTagInline))
			{
				Object tempVar = getOwner().getOwner();
				((StructureDocumentTagInline)((tempVar instanceof StructureDocumentTagInline) ? tempVar : null)).setDataBindingUpdated(false);
			}
		}
	}

	@Override
	public Object copy()
	{
		// The copy gets a new CharacterFormat filled by copyTo and parented to the copy, so the
		// two items do not hold the same format object. Layout metrics are cleared so the copy
		// carries no layout state from the original.
		ParagraphBase paragraphBase = (ParagraphBase)super.copy();
		if (characterFormat != null)
		{
			paragraphBase.characterFormat = new CharacterFormat(getDocument());

			characterFormat.copyTo(paragraphBase.characterFormat);
			paragraphBase.characterFormat.setParentDocumentObject(paragraphBase);
		}
		paragraphBase.layoutMetrics = null;
		return paragraphBase;
	}

	public boolean isSuppressed()
	{
		return this.suppressed;
	}

	public void ensureAttached()
	{
		// A detached item is tolerated only while the document is loading; otherwise an
		// IllegalStateException is thrown.
		if (isDetached2())
		{
			if (!getDocument().isLoading())
			{
				throw new IllegalStateException();
			}
		}
	}

	public void setRevisionFlag(boolean value)
	{
		// Writes the flag that hasFormatRevision reads; it does nothing when the item has no
		// format of its own.
		if (this.characterFormat != null)
		{
			this.characterFormat.setTrackChanges(value);
		}
	}
}
