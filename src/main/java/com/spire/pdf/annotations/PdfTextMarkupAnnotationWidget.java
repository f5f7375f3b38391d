/*
 * Wraps an existing text markup annotation dictionary and reads or rewrites its markup type, color
 * and title directly in that dictionary. The type comes from the Subtype name by its position in a
 * fixed list, and any unmatched name gives Highlight. The color comes from the dictionary's color
 * array, or from an empty color when none exists. The setters write at once: the type replaces
 * Subtype, the color is stored as 0–1 components, and the title is written only when it differs
 * from getText.
 */
package com.spire.pdf.annotations;

import android.graphics.RectF;

import com.spire.doc.packages.ArgumentMessages;
import com.spire.doc.packages.BulletFontMatcher;
import com.spire.doc.packages.CrossTable;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.PdfString;
import com.spire.doc.packages.Rectangle;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TypeCaster;
import com.spire.pdf.graphics.PdfColorSpace;
import com.spire.pdf.graphics.PdfRGBColor;

public class PdfTextMarkupAnnotationWidget extends PdfStyledAnnotationWidget {

	private CrossTable crossTable3;

	private PdfTextMarkupAnnotationType markupType;

	/**
	 * Order matters: typeFromSubtype maps each name's index to a markup type.
	 */
	private static final BulletFontMatcher MARKUP_SUBTYPES = new BulletFontMatcher(
			"Highlight", "Squiggly", "StrikeOut", "Underline");

	private PdfTextMarkupAnnotationWidget(PdfDictionary dictionary,
			CrossTable crossTable, Rectangle rectangle) {
		super(dictionary, crossTable);
		this.dictionary2 = dictionary;
		this.crossTable3 = crossTable;
	}

	/**
	 * Read from Subtype on each call; the entry must be present and must be a name.
	 */
	private PdfTextMarkupAnnotationType readMarkupType() {
		PdfName subtype = TypeCaster.cast(this.getDictionary().getItem(
				"Subtype"), PdfName.class);
		return typeFromSubtype(subtype.getValue().toString());
	}

	/**
	 * Maps a subtype name to the markup type
	 * @param subtype
	 * @return
	 */
	private PdfTextMarkupAnnotationType typeFromSubtype(String subtype) {
		// For example, "StrikeOut" sits at index 2 and gives Strike_Out; any index without a case
		// keeps the Highlight default.
		PdfTextMarkupAnnotationType type = PdfTextMarkupAnnotationType.Highlight;
		switch (MARKUP_SUBTYPES.indexOf(subtype)) {
		case 0:
			type = PdfTextMarkupAnnotationType.Highlight;
			break;
		case 1:
			type = PdfTextMarkupAnnotationType.Squiggly;
			break;
		case 2:
			type = PdfTextMarkupAnnotationType.Strike_Out;
			break;
		case 3:
			type = PdfTextMarkupAnnotationType.Underline;
			break;
		}
		return type;
	}

	private PdfRGBColor color;
	private PdfDictionary dictionary2;

	private PdfRGBColor readColor2() {
		PdfColorSpace colorSpace = PdfColorSpace.RGB;
		// When there is no color array, PdfRGBColor.getEmpty is converted to an RGB array, and its
		// first three elements are read the same way.
		PdfRGBColor defaultColor = PdfRGBColor.getEmpty();
		PdfArray colorsArray;
		if (this.getDictionary().containsKey("")) {
			colorsArray = TypeCaster.cast(this.getDictionary().getItem(
					""), PdfArray.class);
		} else {
			colorsArray = defaultColor.toPdfArray(colorSpace);
		}

		float r = TypeCaster.cast(colorsArray.get(0), PdfNumber.class)
				.floatValue();
		float g = TypeCaster.cast(colorsArray.get(1), PdfNumber.class)
				.floatValue();
		float b = TypeCaster.cast(colorsArray.get(2), PdfNumber.class)
				.floatValue();

		return new PdfRGBColor(r, g, b);
	}

	/**
	 * Gets textMarkupAnnotation type
	 * 
	 * @return PdfTextMarkupAnnotationType value
	 */
	public PdfTextMarkupAnnotationType getTextMarkupAnnotationType() {
		return this.readMarkupType();
	}

	/**
	 * Gets textMarkupAnnotation color
	 * 
	 * @return PdfRGBColor value
	 */
	public PdfRGBColor getTextMarkupColor() {
		return this.readColor2();
	}

	/**
	 * Sets textMarkupAnnotation type
	 * 
	 * @param textMarkupAnnotationType
	 */
	public void setTextMarkupAnnotationType(
			PdfTextMarkupAnnotationType textMarkupAnnotationType) {
		// Stored both in the field and at once as the Subtype name, so readMarkupType sees the new
		// value.
		this.markupType = textMarkupAnnotationType;
		this.getDictionary().setName("Subtype",
				this.markupType.getName());
	}

	/**
	 * Sets textMarkupAnnotation color
	 * 
	 * @param color
	 */
	public void setTextMarkupColor(PdfRGBColor color) {
		PdfArray array = new PdfArray();
		this.color = color;

		// Each component is masked to 0–255 and scaled by 1/255; for example G=0x80 gives 128/255,
		// about 0.502.
		float red = 1f * (this.color.getR() & 0xff) / 255;
		float green = 1f * (this.color.getG() & 0xff) / 255;
		float blue = 1f * (this.color.getB() & 0xff) / 255;

		array.set(0, new PdfNumber(red));
		array.set(1, new PdfNumber(green));
		array.set(2, new PdfNumber(blue));
		this.getDictionary().setObject("", array);
	}

	/**
	 * Sets the title text
	 * 
	 * @param value
	 *            Text to set
	 */
	public void setTitleText(String value) {
		// Null throws NullPointerException and the empty string throws IllegalArgumentException. A
		// value equal to getText is not written, so the change flag stays as it is.
		if (value == null)
			throw new NullPointerException("text");
		if (StringUtil.isEqual(value, ""))
			throw new IllegalArgumentException(ArgumentMessages.get(""));

		if (!StringUtil.isEqual(this.getText(), value)) {
			PdfString st = new PdfString(value, "Auto");
			this.getDictionary().setString("", value);
			this.setChanged(true);
		}
	}

	/**
	 * Converts the RectF and delegates to the private constructor, which passes only the
	 * dictionary and cross table to the base class.
	 */
	public PdfTextMarkupAnnotationWidget(PdfDictionary dictionary,
			CrossTable crossTable, RectF bounds) {
		this(dictionary, crossTable, Rectangle.fromRectF(bounds));
	}

}
