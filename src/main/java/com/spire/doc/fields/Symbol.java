/*
 * Represents one symbol character in a paragraph, stored as a font name plus two code bytes, and
 * takes part in serialization, visitor traversal and layout. Attribute reading and writing
 * round-trip the font name and both bytes, each written as an unsigned value. During layout, visit
 * hands the symbol to the layout context, and measureText measures the single character taken from
 * the low code byte. When the character format does not already use the symbol's font, measureText
 * switches to that font, and toTextRange applies the same font override to build a plain text run
 * holding that character.
 */
package com.spire.doc.fields;

import com.spire.doc.Document;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.ParagraphItemType;
import com.spire.doc.formatting.CharacterFormat;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.packages.LayoutChain;
import com.spire.doc.packages.LayoutWidget;
import com.spire.doc.packages.LayoutBox;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.CharClassifier;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.DocumentVisitor;
import com.spire.doc.packages.GridSpacing;
import com.spire.doc.packages.LayoutContext;
import com.spire.doc.packages.ByteConverter;

public class Symbol extends ParagraphBase implements LayoutWidget {
	/**
	 * Set to "Symbol" in the constructor; measureText and toTextRange use it to override the run's
	 * font when it differs from the character format's font.
	 */
	private String fontName;
	private byte characterCode = 0;
	private byte characterCodeExt = (byte) 240;

	public Symbol(IDocument doc) {
		super((Document) doc);
		characterFormat = new CharacterFormat(doc);

		characterFormat.setOwnerObject(this);
		fontName = "Symbol";

	}

	public byte getCharacterCode() {
		return characterCode;
	}

	@Override
	public CharacterFormat getCharacterFormat() {
		return characterFormat;
	}

	@Override
	public DocumentObjectType getDocumentObjectType() {
		return DocumentObjectType.Symbol;
	}

	public String getFontName() {
		return fontName;
	}

	public void setCharacterCode(byte value) {
		characterCode = value;
	}

	public void setFontName(String value) {
		fontName = value;
	}

	@Override
	public void writeAttributes(IXDLSAttributeWriter writer) {
		super.writeAttributes(writer);
		writer.writeValue("type", ParagraphItemType.Symbol.getItemName().replace("_", ""));
		writer.writeValue("FontName", getFontName());
		// Java bytes are signed, so masking with 255 writes the unsigned value: a stored code of
		// (byte) 0xC8, which is -56, is written as 200.
		writer.writeValue("CharCode", getCharacterCode() & 255);
		writer.writeValue("CharCodeExt", getCharacterCodeExt() & 255);
	}

	@Override
	public boolean acceptVisitor(DocumentVisitor visitor) {
		return isAccepted(visitor.visitSymbol(this));
	}

	@Override
	public void registerChildren() {
		super.registerChildren();
		getXDLSHolder().addElement("character-format", characterFormat);

	}

	@Override
	@ConstructorMarker
	public void visit(LayoutContext ls, LayoutChain chain) {
		ls.layoutSymbol(this, chain);
	}

	@Override
	@ConstructorMarker
	public PageDimensions measureText(LayoutContext layouter) {
		PageDimensions size = new PageDimensions();

		// Only the low code byte forms the measured text; the mask turns a negative byte into its
		// 0–255 value before conversion.
		String s = CharClassifier.charToString(getCharacterCode() & 255);
		CharacterFormat format = getCharacterFormat();
		// A substitute format is built only when key 0 is not set on the character format, the
		// symbol's font name is non-empty, and that name differs from the format's font; otherwise
		// the symbol's own format is measured directly.
		if (!getCharacterFormat().hasKey2(0) && !StringUtil.areEqual(getFontName(), "")
				&& !StringUtil.areEqual(getFontName(), getCharacterFormat().getFontName())) {
			// The temporary copy takes the run's own and base formatting, fills gaps from the
			// parent paragraph's break character format, then pins the font size and swaps in the
			// symbol font, leaving the stored format unchanged.
			format = new CharacterFormat(getDocument());
			format.copyFormat(getCharacterFormat());
			format.copyBaseFormat(getCharacterFormat());
			format.mergeBase(getParentParagraph().getBreakCharacterFormat().getBaseFormat());
			format.setFontSize(getCharacterFormat().getFontSize());
			format.setFontName(getFontName());
		}

		// Four measuring paths: small caps or plain text, each with the render-mode or
		// measure-mode font taken from the chosen format's style sheet.
		if (getCharacterFormat().isSmallCaps()) {
			if (layouter.isRenderMode())
				size = layouter.measureSmallCapsRender(s, layouter.getRenderFont((GridSpacing) format.getStyleSheet()), false,
						true);
			else
				size = layouter.measureSmallCaps(s, layouter.getMeasureFont((GridSpacing) format.getStyleSheet()), null, true);
		} else if (layouter.isRenderMode())
			size = layouter.measureStringRender(s, layouter.getRenderFont((GridSpacing) format.getStyleSheet()));
		else
			size = layouter.measureString(s, layouter.getMeasureFont((GridSpacing) format.getStyleSheet()), null);

		size.applyFontSize(getCharacterFormat().getFontSize());
		return size;
	}

	@Override
	@ConstructorMarker
	public void visitEnd(LayoutContext ls, LayoutChain chain) {
	}

	public void setCharacterCodeExt(byte value) {
		characterCodeExt = value;
	}

	public byte getCharacterCodeExt() {
		return characterCodeExt;
	}

	@Override
	public void initStyles() {
		(styles = new LayoutBox()).setSplittable(false);
	}

	public TextRange toTextRange() {
		TextRange toTextRange = new TextRange(getDocument());
		String s = CharClassifier.charToString(getCharacterCode() & 255);
		CharacterFormat format = toTextRange.getCharacterFormat();
		// Same override test as measureText, except that a null font name is also skipped here;
		// when it applies, the new range's own format receives the copied settings.
		if (!getCharacterFormat().hasKey2(0) && !StringUtil.isNullOrEmpty(getFontName())
				&& !StringUtil.areEqual(getFontName(), getCharacterFormat().getFontName())) {
			format.copyFormat(getCharacterFormat());
			format.copyBaseFormat(getCharacterFormat());
			format.mergeBase(getParentParagraph().getBreakCharacterFormat().getBaseFormat());
			format.setFontSize(getCharacterFormat().getFontSize());
			format.setFontName(getFontName());
		}

		toTextRange.setText(s);
		// Text pieces are rebuilt after the text is set, and the range is attached to this
		// symbol's owner without being inserted into any item list here.
		toTextRange.rebuildPiecesFromText();
		toTextRange.attachToOwner(getOwner());
		return toTextRange;
	}

	@Override
	public void readAttributes(IXDLSAttributeReader reader) {
		super.readAttributes(reader);
		// Each attribute is optional; when one is absent the current value, such as the
		// constructor's default font name, is kept.
		if (reader.hasAttribute("FontName"))
			setFontName(reader.readString("FontName"));

		if (reader.hasAttribute("CharCode"))
			setCharacterCode(reader.readByte("CharCode"));

		if (reader.hasAttribute("CharCodeExt"))
			setCharacterCodeExt(reader.readByte("CharCodeExt"));
	}

	public char getUnicodeChar() {
		// Passes the code byte and the extension byte, in that order, to ByteConverter to form one
		// char.
		return ByteConverter.toChar(new byte[] { getCharacterCode(), getCharacterCodeExt() }, 0);
	}

	@Override
	public Object copy() {
		Symbol sym = (Symbol) super.copy();
		return sym;
	}
}
