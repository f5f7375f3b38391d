/*
 * Text input form field whose displayed value normally lives in a separate TextRange rather than
 * in the field result. While the result holds two items or fewer, getText and setText work on that
 * range. Once the result holds more, getText returns an empty string, getTextRange rebuilds the
 * range text from result paragraphs and runs, and setText first deletes those paragraphs and runs
 * from the document. Layout uses the range only when the result has no items besides field marks
 * and bookmarks; otherwise measureText refreshes date, time or calculation results and returns
 * empty dimensions.
 */
package com.spire.doc.fields;

import com.spire.doc.BookmarkEnd;
import com.spire.doc.BookmarkStart;
import com.spire.doc.DocumentObject;
import com.spire.doc.FieldType;
import com.spire.doc.TextFormFieldType;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.FormFieldType;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.ParagraphItemType;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.packages.StringResources;
import com.spire.doc.packages.LayoutChain;
import com.spire.doc.packages.LayoutWidget;
import com.spire.doc.packages.ParagraphFormat2;
import com.spire.doc.packages.LayoutBox;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.TabLayoutBox;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.LayoutDirection;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.LayoutHolder;
import com.spire.doc.packages.LayoutContext;

import java.util.Iterator;

public class TextFormField extends FormField implements LayoutWidget {
	/**
	 * isPlaceholder compares against this five-character string, and setText stores it when an
	 * empty value is set outside document loading.
	 */
	public final static String placeholderText = "\u2002\u2002\u2002\u2002\u2002";
	private int maximumLength;
	private TextFormFieldType textFieldType = TextFormFieldType.Regular_Text;
	private String defaultText;
	private String stringFormat;
	private TextRange textRange;

	public TextFormField(IDocument doc) {
		super(doc);
		this.formFieldType = FormFieldType.Text_Input;
		this.itemType = ParagraphItemType.Text_Form_Field;
		this.setType(FieldType.Field_Form_Text_Input);
		this.setFlags(128);

		// Starting with an empty default text lets setMaximumLength's length check run before any
		// default has been set.
		defaultText = "";
		textRange = new TextRange(doc);
		stringFormat = "";
	}

	/**
	 * Counts result items other than field marks and bookmark starts or ends; a result of a
	 * separator mark, a bookmark start, one text range and an end mark gives 1.
	 */
	private int countContentItems() {
		int ret = 0;
		for (Iterator it = getResult().iterator(); it.hasNext();) {
			DocumentObject obj = (DocumentObject) it.next();
			if (!(obj instanceof FieldMark) && !(obj instanceof BookmarkEnd) && !(obj instanceof BookmarkStart))
				ret++;

		}
		return ret;
	}

	private void updateFieldResult() {
		switch (getTextFieldType()) {
		case Current_Date:
		case Current_Time:
			updateDateTimeResult(
					TypeCaster.cast(getResult().getFieldStart(), Field.class).getFormattingString());
			// After the date or time text is regenerated from the field start's formatting string,
			// the field range is refreshed from index 0 up to the separator's position in the
			// result items.
			updateFieldRange(this, 0, getResult().getItemsList().indexOf(getSeparator()));
			break;
		case Calculation:
			// A calculation field shows its default text as the result.
			updateResultText(this.getDefaultText());
			updateFieldRange(this, 0, getResult().getItemsList().indexOf(getSeparator()));
			break;
		// Regular text and any other type leave the result unchanged.
		default:
			break;
		}
	}

	@Override
	public void close() {
		super.close();
		// Nulling the reference after closing releases the range and keeps a repeated close from
		// closing it again.
		if (textRange != null) {
			textRange.close();
			textRange = null;
		}
	}

	public String getDefaultText() {
		return defaultText;
	}

	@Override
	public DocumentObjectType getDocumentObjectType() {
		return DocumentObjectType.Text_Form_Field;
	}

	public int getMaximumLength() {
		return maximumLength;
	}

	public String getStringFormat() {
		return stringFormat;
	}

	@Override
	public String getText() {
		// Reading has a side effect: a non-default field format is copied onto the range, so its
		// text carries the field's formatting.
		if (textRange != null && this.getCharacterFormat() != null && !this.getCharacterFormat().isDefault()) {
			textRange.getCharacterFormat().copyFormat(this.getCharacterFormat());
			textRange.getCharacterFormat().copyBaseFormat(this.getCharacterFormat());
		}
		if (getResult() != null && getResult().getCount() > 2) {
			return "";
		} else {
			return textRange.getText();
		}
	}

	/**
	 * Gets the type of the text form field.
	 */
	public TextFormFieldType getTextFieldType() {
		return textFieldType;
	}

	public TextRange getTextRange() {
		// With more than two result items the range text is rebuilt on each call: paragraphs "A"
		// and "B" yield "A\rB\r", text ranges add their text unchanged, and other items are
		// ignored.
		if (getResult() != null && getResult().getCount() > 2) {
			String content = "";
			for (Iterator it = getResult().iterator(); it.hasNext();) {
				Object obj = it.next();
				if (obj instanceof Paragraph){
					Paragraph para = TypeCaster.cast(obj, Paragraph.class);
					content = StringUtil.concat(content, para.getText() + "\r");
				}
					
				else if (obj instanceof TextRange) {
					TextRange tr = TypeCaster.cast(obj, TextRange.class);
					content = StringUtil.concat(content, tr.getText());
				}
			}
			textRange.setText(content);
		}
		return textRange;
	}

	public void setDefaultText(String value) {
		defaultText = value;
	}

	public void setMaximumLength(int value) {
		// Zero is always accepted; any other value must be at least the current default text
		// length, so with a default of "abc" a value of 2 throws and 3 is kept.
		if (value < defaultText.length() && value != 0)
			throw new IllegalArgumentException(StringResources.getString(""));

		maximumLength = value;
	}

	public void setStringFormat(String value) {
		stringFormat = value;
	}

	/**
	 * Sets the text of the text form field.
	 * 
	 * @param value
	 *            The value to store the text data.
	 */
	@Override
	public void setText(String value) {
		if (getResult() != null && getResult().getCount() > 2) {
			// Walking backwards keeps lower indices valid while items are removed. Each paragraph
			// leaves its text body and each text range leaves the owning paragraph, as well as the
			// result, while marks and bookmarks stay.
			for (int i = getResult().getInnerItems().size() - 1; i >= 0; i--) {
				Object obj = getResult().getInnerItems().get_Item(i);
				if (obj instanceof Paragraph) {
					Paragraph para = TypeCaster.cast(obj, Paragraph.class);
					para.ownerTextBody().getBodyItems()
							.remove(TypeCaster.cast(obj, DocumentObject.class));
					getResult().getInnerItems().removeItem(obj);
				} else if (obj instanceof TextRange) {
					getOwnerParagraph().getItems().remove(TypeCaster.cast(obj, DocumentObject.class));
					getResult().getInnerItems().removeItem(obj);
				}

			}
		}
		// Outside loading, a null or empty value on a text input field becomes the placeholder;
		// while the document loads, the value is stored as given.
		if (!this.getDocument().loading && this.getFormFieldType() == FormFieldType.Text_Input
				&& StringUtil.isNullOrEmpty(value)) {
			textRange.setText(placeholderText);
		} else {
			textRange.setText(value);
		}
	}

	public void setTextFieldType(TextFormFieldType textFieldType) {
		this.textFieldType = textFieldType;
	}

	public void setTextRange(TextRange textRange) {
		this.textRange = textRange;
	}

	@Override
	public void writeAttributes(IXDLSAttributeWriter writer) {
		super.writeAttributes(writer);
		writer.writeValue("MaxLength", maximumLength);
		writer.writeValue("DefaultText", defaultText);
		writer.writeValue("StringTextFormat", stringFormat);
		writer.writeValue("TextType", textFieldType.getTypeName().replace("_", ""));

	}

	@Override
	public void registerChildren() {
		getXDLSHolder().addElement("text-range", textRange);
	}

	@Override
	@ConstructorMarker
	public void visit(LayoutContext layoutContext, LayoutChain chain) {
		// When the result has real content, this method lays out nothing itself.
		if (countContentItems() == 0) {
			layoutContext.layoutTextRange(getTextRange(), chain, getTextRange().getText());
		}
	}

	@Override
	@ConstructorMarker
	public PageDimensions measureText(LayoutContext layouter) {
		if (countContentItems() == 0) {
			// The range's pieces are rebuilt and its layout styles created through getStyles2
			// before it is measured.
			getTextRange().rebuildPiecesFromText();
			TypeCaster.cast(getTextRange(), LayoutHolder.class).getStyles2();
			return layouter.measureTextRange(getTextRange(), getTextRange().getText());
		}
		// The result has real content, so date, time and calculation results are refreshed and
		// zero-size dimensions are returned.
		updateFieldResult();
		return new PageDimensions();
	}

	@Override
	@ConstructorMarker
	public void visitEnd(LayoutContext layoutContext, LayoutChain chain) {
	}

	@Override
	@ConstructorMarker
	public ParagraphFormat2 getStyles2() {
		// Styles are created lazily on the first request and reused afterwards.
		if (styles == null) {
			this.initStyles();
		}
		return styles;
	}

	@Override
	public void initStyles() {
		// A field whose text is exactly one tab gets a tab box, and any other text gets a
		// horizontal box. Calling getText here may first copy the field format onto the range, and
		// the range's format then becomes the base of the field format.
		styles = ("\t".equals(this.getText())) ? new TabLayoutBox(this) : new LayoutBox(LayoutDirection.Horizontal);
		
		if(this.getTextRange() != null) {
			getCharacterFormat().copyBaseFormat(this.getTextRange().getCharacterFormat());
		}

	}

	@Override
	public void readAttributes(IXDLSAttributeReader reader) {
		super.readAttributes(reader);
		if (reader.hasAttribute("MaxLength"))
			maximumLength = reader.readInt("MaxLength");

		if (reader.hasAttribute("DefaultText"))
			defaultText = reader.readString("DefaultText");

		if (reader.hasAttribute("StringTextFormat"))
			stringFormat = reader.readString("StringTextFormat");

		if (reader.hasAttribute("TextType"))
			textFieldType = TextFormFieldType.fromValue(reader.readEnum("TextType", TextFormFieldType.class));

	}

	public boolean isPlaceholder() {
		// Uses getTextRange, so for a multi-item result the rebuilt text is what gets compared.
		return placeholderText.equals(this.getTextRange().getText());
	}

	@Override
	public void disposeStyles() {
		super.disposeStyles();
		// Styles of the owned range are disposed along with the field's own.
		if (textRange != null) {
			textRange.disposeStyles();
		}

	}

	@Override
	public Object copy() {
		TextFormField ret = (TextFormField) super.copy();
		return ret;
	}
}
