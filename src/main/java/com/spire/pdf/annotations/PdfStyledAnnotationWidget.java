/*
 * Wraps an annotation dictionary read from an existing PDF and exposes its geometry, border,
 * color, text and flags, mostly by reading dictionary entries on each getter call. Geometry
 * getters go through computeBounds, which reads the Rect array via readRect and mirrors its Y
 * against the page height. Setters go the other way through writeRect, which converts back to PDF
 * coordinates, writes the Rect array and marks the annotation changed. setLocation and setSize
 * first read the current bounds so that the half they do not replace is kept. findPage locates the
 * owning page either through an entry in the widget dictionary or by scanning each page's
 * annotation array for this widget's reference.
 */
package com.spire.pdf.annotations;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.SizeF;

import com.spire.doc.packages.CrossTable;
import com.spire.doc.packages.NullMessages;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.PdfObject;
import com.spire.doc.packages.PdfReference;
import com.spire.doc.packages.PdfReferenceHolder;
import com.spire.doc.packages.Point;
import com.spire.doc.packages.Rectangle;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.PdfString;
import com.spire.pdf.PdfNewPage;
import com.spire.pdf.PdfPageBase;
import com.spire.pdf.PdfPageWidget;
import com.spire.pdf.general.PdfSound;
import com.spire.pdf.graphics.PdfColorSpace;
import com.spire.pdf.graphics.PdfRGBColor;
import com.spire.pdf.widget.PdfDocumentWidget;

public class PdfStyledAnnotationWidget extends PdfAnnotationWidget {

	/**
	 * Cross table passed to findValueInDict in readFlags; the same table also goes to the base
	 * constructor.
	 */
	private CrossTable crossTable2;
	private PdfDictionary dictionary;

	public PdfStyledAnnotationWidget(PdfDictionary dict, CrossTable crossTable) {
		super(dict, crossTable);
		this.dictionary = dict;
		this.crossTable2 = crossTable;
	}

	/**
	 * Keeps the current location from computeBounds and replaces only the size; writeRect then
	 * does the coordinate conversion.
	 */
	private void applySize(PageDimensions size) {
		this.writeRect(new Rectangle(this.computeBounds().getLocation(), size));
	}

	/**
	 * Returns null when there is no Border entry. Otherwise the array is read by position: element
	 * 0 is the horizontal radius, 1 the vertical radius and 2 the width, so at least three numeric
	 * entries are expected.
	 */
	private PdfAnnotationBorder readBorder() {
		PdfAnnotationBorder border = null;
		if (this.getDictionary().containsKey("Border")) {
			float horRadius = 0;
			float verRadius = 0;
			float width = 0;
			PdfArray borderArray = TypeCaster
					.cast(this.getDictionary().getItem("Border"), PdfArray.class);
			horRadius = TypeCaster.cast(borderArray.get(0), PdfNumber.class)
					.floatValue();
			verRadius = TypeCaster.cast(borderArray.get(1), PdfNumber.class)
					.floatValue();
			width = TypeCaster.cast(borderArray.get(2), PdfNumber.class)
					.floatValue();
			border = new PdfAnnotationBorder(horRadius, verRadius, width);
			border.setWidth(width);
			border.setHorizontalRadius(horRadius);
			border.setVerticalRadius(verRadius);
		}
		return border;
	}

	/**
	 * Starts from Default and replaces it only when the dictionary contains the looked-up key. The
	 * value is fetched through findValueInDict with this widget's cross table and then mapped with
	 * fromValue.
	 */
	private PdfAnnotationFlags readFlags() {
		PdfAnnotationFlags flags = PdfAnnotationFlags.Default;
		if (this.getDictionary().containsKey("")) {
			PdfNumber flagsNumber = null;

			try {
				flagsNumber = TypeCaster
						.cast(PdfAnnotationWidget.findValueInDict(this
								.getDictionary(), this.crossTable2,
								"", false), PdfNumber.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

			flags = PdfAnnotationFlags.fromValue(flagsNumber.intValue());
		}

		return flags;
	}

	/**
	 * Uses the page already known to the base class when there is one. Otherwise it takes the
	 * widget dictionary and, if that contains the looked-up key, resolves the value and asks the
	 * document's page collection for the page owning that dictionary. Without the key it gets the
	 * widget's indirect reference and returns the first page whose annotation array lists it. If
	 * nothing matches, the null page is cast and returned.
	 */
	private PdfNewPage findPage() {
		PdfPageBase page = super.getPageWidget();
		if (page == null) {
			PdfDocumentWidget document = TypeCaster.cast(this.getCrossTable()
					.getDocument(), PdfDocumentWidget.class);
			PdfDictionary widgetDictionary = null;
			try {
				widgetDictionary = this.getWidgetDictionary(this
						.getDictionary(), this.getCrossTable());
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// getWidgetDictionary may fail or return null, so the annotation's own dictionary is
			// used instead.
			if (widgetDictionary == null)
				widgetDictionary = this.getDictionary();
			PdfReference reference = null;
			if (widgetDictionary.containsKey("")) {
				PdfObject obj = null;
				try {
					obj = this.getCrossTable().resolve(
							widgetDictionary.getItem(""));
				} catch (Exception e) {
					e.printStackTrace();
				}
				PdfDictionary d = TypeCaster.cast(obj, PdfDictionary.class);
				if (d != null) {
					try {
						page = document.getPages().getPageByDictionary(d);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				try {
					reference = this.getCrossTable().getReference(
							widgetDictionary);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Pages without an annotations array are skipped; each element is cast to a
				// reference holder and compared with the widget's reference.
				for (Object p1 : document.getPages()) {
					PdfPageBase p = (PdfPageWidget) p1;
					PdfArray array = null;
					try {
						array = p.getAnnotationsArray();
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (array == null)
						continue;
					for (int index = 0; index < array.size(); ++index) {
						PdfReferenceHolder objectValue = TypeCaster.cast(array
								.get(index), PdfReferenceHolder.class);
						if (PdfReference.isSameReference(objectValue
								.getReference(), reference))
							return TypeCaster.cast(p, PdfNewPage.class);
					}
				}
			}
		}
		return TypeCaster.cast(page, PdfNewPage.class);
	}

	private Point getLocationPoint() {
		return this.computeBounds().getLocation();
	}

	/**
	 * The Rect values are mirrored into page coordinates in place, since result and rect are the
	 * same object. With a page 792 high and a Rect of y=100 and height=50, Y becomes
	 * 792-(100+50)=642. Without a page, Y becomes y+height, which is 150 here.
	 */
	private Rectangle computeBounds() {
		Rectangle rect = this.readRect(this.getDictionary(),
				this.getCrossTable());
		Rectangle result = rect;
		if (this.getPage() != null)
			result.setY(this.getPage().getSize().getHeight()
					- (result.getY() + result.getHeight()));
		else
			result.setY(result.getY() + result.getHeight());

		return result;
	}

	/**
	 * Reads annotation content
	 * 
	 * @return Content value
	 */
	private String readContents() {
		// Leading '/' characters are stripped from Contents. A missing entry yields a single space
		// rather than null or an empty string.
		if (this.getDictionary().containsKey("Contents")) {
			PdfString contents = TypeCaster.cast(this.getDictionary().getItem(
					"Contents"), PdfString.class);
			return StringUtil.trimLeading(contents.getValue().toString(), '/');
		}

		return " ";
	}

	/**
	 * Rejects Rectangle.EMPTY, then converts back to the PDF order [left, bottom, right, top]
	 * using the page height. For height 792 and a rect at (10, 642) with size 80x50 it writes [10,
	 * 792-692=100, 90, 792-642=150], which reverses the computeBounds example.
	 */
	private void writeRect(Rectangle rect) {
		if (Rectangle.isEqual(rect, Rectangle.EMPTY))
			throw new NullPointerException(NullMessages.get(""));

		float height = PageDimensions.fromSizeF(this.getPageWidget().getSize())
				.getHeight();

		PdfNumber[] pdfRect = new PdfNumber[] {
				new PdfNumber(rect.getX()),
				new PdfNumber(height - (rect.getY() + rect.getHeight())),
				new PdfNumber(rect.getX() + rect.getWidth()),
				new PdfNumber(height - rect.getY()) };
		PdfDictionary dict = this.getDictionary();
		boolean containsRect = dict.containsKey("Rect");
		// When this dictionary has no Rect entry, the array is written into the widget dictionary
		// instead.
		if (!containsRect)
			try {
				dict = this.getWidgetDictionary(this.getDictionary(),
						this.getCrossTable());
			} catch (Exception e) {
				e.printStackTrace();
			}
		dict.setArray("Rect", pdfRect);
		this.setChanged(true);
	}

	/**
	 * Storage is left to the base class; the change flag is set so the new flags are picked up.
	 */
	public void setAnnotationFlags(PdfAnnotationFlags value) {
		super.setFlags(value);
		this.setChanged(true);
	}

	

	/**
	 * The size is taken from computeBounds; the Y mirroring there changes only the location, not
	 * the width or height.
	 */
	private PageDimensions computeSize() {
		return this.computeBounds().getSize();
	}

	/**
	 * Reads rectangle from dictionary
	 * 
	 * @param dict
	 *            Dictionary to read
	 * @param ct
	 *            Cross table
	 * @return Rectangle value
	 */
	private Rectangle readRect(PdfDictionary dict, CrossTable ct) {
		// With a Kids entry the Rect is read from the dictionary returned by getWidgetDictionary,
		// otherwise from dict itself. In both branches Rect is resolved through the cross table,
		// so an indirect reference is followed.
		boolean containsKids = dict.containsKey("Kids");
		PdfArray rectArray = null;
		if (containsKids) {
			try {
				dict = this.getWidgetDictionary(dict, ct);
			} catch (Exception e) {

				e.printStackTrace();
				dict = null;
			}
			containsKids = dict.containsKey("Rect");
			if (containsKids)
				try {
					rectArray = TypeCaster.cast(ct.resolve(dict
							.getItem("Rect")), PdfArray.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
		} else {
			containsKids = dict.containsKey("Rect");
			if (containsKids) {
				try {
					rectArray = TypeCaster.cast(ct.resolve(dict
							.getItem("Rect")), PdfArray.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return rectArray.toRectangle();
	}

	/**
	 * Color last passed to setColor; readColor uses it only when the dictionary holds no color
	 * array.
	 */
	private PdfRGBColor color;

	/**
	 * Reads object's color
	 * 
	 * @return Color value
	 */
	private PdfRGBColor readColor() {
		// Takes the dictionary's color array if present, else the color from setColor as an RGB
		// array, else [0 0 0]. The first three numbers are passed unchanged to the float
		// PdfRGBColor constructor.
		PdfColorSpace colorSpace = PdfColorSpace.RGB;
		PdfArray colorsArray = null;
		if (this.getDictionary().containsKey("")) {
			colorsArray = TypeCaster.cast(this.getDictionary().getItem(
					""), PdfArray.class);
		} else {
			if (this.color == null)
				colorsArray = new PdfArray(new float[] { 0f, 0f, 0f });
			else
				colorsArray = this.color.toPdfArray(colorSpace);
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
	 * Keeps the current size from computeSize and replaces only the location.
	 */
	private void writeLocation(Point point) {
		this.writeRect(new Rectangle(point, this.computeSize()));
	}

	/**
	 * Gets a value indicating the annotation border
	 * 
	 * @return Annotation border
	 */
	@Override
	public PdfAnnotationBorder getBorder() {
		return this.readBorder();
	}

	/**
	 * Gets a value indicating the annotation bounds
	 * 
	 * @return RectF value
	 */
	public RectF getBounds() {
		return Rectangle.toRectF(computeBounds());
	}

	/**
	 * Gets a value indicating the annotation color
	 * 
	 * @return Annotation color
	 */
	@Override
	public PdfRGBColor getColor() {
		return this.readColor();
	}

	/**
	 * Gets a value indicating the annotations location
	 * 
	 * @return PointF value
	 */
	@Override
	public PointF getLocation() {
		return Point.toPointF(getLocationPoint());
	}

	/**
	 * Gets a value indicating the annotation size
	 * 
	 * @return SizeF value
	 */
	@Override
	public SizeF getSize() {
		return PageDimensions.toSizeF(computeSize());
	}

	/**
	 * Holds the last value given to setText; getText does not read it and returns Contents from
	 * the dictionary.
	 */
	private String text;

	/**
	 * Gets a value indicating the annotations text
	 * 
	 * @return Contents value
	 */
	@Override
	public String getText() {
		return this.readContents();
	}

	/**
	 * Sets a value indicating the annotation border
	 * 
	 * @param value
	 *            Annotation border
	 */
	@Override
	public void setBorder(PdfAnnotationBorder value) {
		super.setBorder(value);
		this.setChanged(true);
	}

	/**
	 * Sets a value indicating the annotation bounds
	 * 
	 * @param value
	 *            RectF value
	 */
	public void setBounds(RectF value) {
		// Replaces location and size together; writeRect throws for an empty rectangle.
		this.writeRect(Rectangle.fromRectF(value));

	}

	/**
	 * Sets a value indicating the annotation color
	 * 
	 * @param value
	 *            Annotation color
	 */
	@Override
	public void setColor(PdfRGBColor value) {
		super.setColor(value);
		// Cached so that readColor can fall back to it when the dictionary has no color array.
		this.color = value;

	}

	/**
	 * Sets a value indicating the annotations location
	 * 
	 * @param value
	 *            PointF value
	 */
	@Override
	public void setLocation(PointF value) {
		this.writeLocation(Point.fromPointF(value));

	}

	/**
	 * Sets a value indicating the annotation size
	 * 
	 * @param value
	 *            SizeF value
	 */
	@Override
	public void setSize(SizeF value) {
		this.applySize(PageDimensions.fromSizeF(value));
	}

	/**
	 * Sets a value indicating the annotations text
	 * 
	 * @param value
	 *            Contents value
	 */
	@Override
	public void setText(String value) {
		super.setText(value);
		this.text = value;
	}

	/**
	 * Reads the flags again from the dictionary on each call rather than using a stored value.
	 */
	public PdfAnnotationFlags getAnnotationFlags() {
		return this.readFlags();
	}

	private PdfSound sound;
}
