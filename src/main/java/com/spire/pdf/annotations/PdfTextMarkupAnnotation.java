/*
 * Builds a new text markup annotation in memory and writes it into its dictionary when save runs.
 * The constructors record a location and size, either from explicit bounds or by measuring a
 * sample string with a font, and then call initialize. updateSize fills the eight QuadPoints
 * numbers, which updateQuadPoints alone assigns. save writes Subtype, QuadPoints, the color as 0–1
 * components, the title and a fixed 0.5 value, and throws unless a non-empty markup color has been
 * set first.
 */
package com.spire.pdf.annotations;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.SizeF;

import com.spire.doc.packages.ExceptionMessages;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfException;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.Point;
import com.spire.doc.packages.Rectangle;
import com.spire.pdf.graphics.PdfFontBase;
import com.spire.pdf.graphics.PdfRGBColor;

public class PdfTextMarkupAnnotation extends PdfAnnotation {

	/**
	 * Location captured by the constructors; updateQuadPoints reads the base class's getLocation
	 * instead.
	 */
	private Point location;

	private PdfRGBColor color;

	/**
	 * Markup extent from the bounds or from the measured string; updateQuadPoints uses it for the
	 * corner offsets.
	 */
	private PageDimensions size;


	/**
	 * Eight-number array built by updateQuadPoints and written under QuadPoints by save.
	 */
	private PdfArray quadPoints;

	public PdfTextMarkupAnnotation() {
	}

	/**
	 * Corners are laid out as (x,y), (x+w,y), (x,y+h), (x+w,y+h), using the stored size, and each
	 * Y is then mirrored against markupSize's height. For location (10,20), size 100x12 and height
	 * 800 the array is [10,780, 110,780, 10,768, 110,768].
	 */
	private void updateQuadPoints(PageDimensions markupSize) {
		float[] f = new float[8];

		float x = Point.fromPointF(this.getLocation()).getX();
		float y = Point.fromPointF(this.getLocation()).getY();
		float width = markupSize.getWidth();
		float height = markupSize.getHeight();

		f[0] = x;
		f[1] = y;
		f[2] = x + size.getWidth();
		f[3] = y;
		f[4] = x;
		f[5] = y + size.getHeight();
		f[6] = x + size.getWidth();
		f[7] = y + size.getHeight();

		f[1] = height - f[1];
		f[3] = height - f[3];
		f[5] = height - f[5];
		f[7] = height - f[7];

		this.quadPoints = new PdfArray(f);

	}

	/**
	 * Highlight unless setTextMarkupAnnotationType is called; save writes this type's name as
	 * Subtype.
	 */
	private PdfTextMarkupAnnotationType type = PdfTextMarkupAnnotationType.Highlight;

	/**
	 * Gets textMarkupAnnotation type
	 * 
	 * @return PdfTextMarkupAnnotationType value
	 */
	public PdfTextMarkupAnnotationType getTextMarkupAnnotationType() {
		return type;
	}

	/**
	 * Gets textMarkupAnnotation color
	 * 
	 * @return PdfRGBColor value
	 */
	public PdfRGBColor getTextMarkupColor() {
		return color;
	}

	/**
	 * Sets textMarkupAnnotation type
	 * 
	 * @param type
	 */
	public void setTextMarkupAnnotationType(PdfTextMarkupAnnotationType type) {
		this.type = type;
	}

	/**
	 * Sets textMarkupAnnotation color
	 * 
	 * @param color
	 */
	public void setTextMarkupColor(PdfRGBColor color) {
		this.color = color;
	}

	/**
	 * Updates the quad points for the given size
	 * 
	 * @param value
	 */
	public void updateSize(SizeF value) {
		// Y values are mirrored against the height of value, not the stored markup size.
		this.updateQuadPoints(PageDimensions.fromSizeF(value));
	}

	private int[] indices = new int[8];

	/**
	 * Initializes the annotation
	 */
	@Override
	public void initialize() {
		super.initialize();
	}

	/**
	 * Applies annotations values to the internal dictionary
	 */
	@Override
	public void save() {
		// The base save runs first; an empty markup color then throws PdfException. Each component
		// is masked to 0–255 and divided by 255, so R=255, G=128, B=0 gives 1.0, about 0.502 and
		// 0.0.
		super.save();
		PdfArray c = new PdfArray();

		if (this.getTextMarkupColor().isEmpty()) {
			throw new PdfException(ExceptionMessages.get(""));
		}

		float red = 1f * (this.getTextMarkupColor().getR() & 0xff) / 255;
		float green = 1f * (this.getTextMarkupColor().getG() & 0xff) / 255;
		float blue = 1f * (this.getTextMarkupColor().getB() & 0xff) / 255;

		c.set(0, new PdfNumber(red));
		c.set(1, new PdfNumber(green));
		c.set(2, new PdfNumber(blue));
		this.getDictionary().setObject("Subtype",
				new PdfName(this.type.getName()));

		this.getDictionary().setObject("QuadPoints",
				this.quadPoints);

		this.getDictionary().setObject("", c);

		this.getDictionary().setString("", this.title);

		this.getDictionary().setFloat("", 0.5f);
	}

	private PdfFontBase font;

	private String title;

	/**
	 * The size comes from font.measureString(measureText), so the marked area follows the measured
	 * string, not text, and font must not be null. The base location is set to the same point
	 * before initialize runs.
	 */
	private PdfTextMarkupAnnotation(String title, String text,
			String measureText, Point location, PdfFontBase font) {
		this.setText(text);
		this.title = title;
		this.font = font;

		this.size = PageDimensions.fromSizeF(font.measureString(measureText));
		this.location = location;
		this.setLocation(Point.toPointF(location));
		this.initialize();
	}

	public PdfTextMarkupAnnotation(String title, String text,
			String measureText, PointF location, PdfFontBase font) {
		this(title, text, measureText, Point.fromPointF(location), font);
	}

	public PdfTextMarkupAnnotation(String title, String text, RectF bounds,
			PdfFontBase font) {
		this(title, text, Rectangle.fromRectF(bounds), font);
	}

	/**
	 * create a textMarkupAnnotation
	 * 
	 * @param title
	 * @param text
	 * @param bounds
	 * @param font
	 */
	private PdfTextMarkupAnnotation(String title, String text, Rectangle bounds,
			PdfFontBase font) {
		this.setText(text);
		this.title = title;
		this.font = font;

		this.size = bounds.getSize();
		this.location = bounds.getLocation();
		this.setLocation(Point.toPointF(location));
		this.initialize();
	}

	/**
	 * textMarkupAnnotation
	 * 
	 * @param bounds
	 */
	private PdfTextMarkupAnnotation(Rectangle bounds) {

		super(bounds);
		this.location = bounds.getLocation();
		this.size = bounds.getSize();
	}

	public PdfTextMarkupAnnotation(RectF bounds) {
		this(Rectangle.fromRectF(bounds));

	}

}
