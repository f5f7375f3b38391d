/*
 * Signature field widget that, on construction, reads an optional signature dictionary into a
 * PdfSignature carrying reason, location, contact info and a date. A date is read first by a
 * fixed-position parser and, if that throws, by the general DateTime parser. Replacing the
 * signature or the appearance template triggers a refresh. Drawing places the referenced form
 * XObject on the page canvas inside the field rectangle, converting the rectangle's bottom-up
 * coordinates to a top-down position.
 */
package com.spire.pdf.widget;

import android.graphics.PointF;
import android.util.SizeF;

import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfCrossTable;
import com.spire.doc.packages.PdfReferenceHolder;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfStrings;
import com.spire.doc.packages.PdfObject;
import com.spire.doc.packages.PdfString;
import com.spire.doc.packages.PdfStream;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TimeOffset;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.DateTime;
import com.spire.pdf.graphics.PdfTemplate;
import com.spire.pdf.security.PdfSignature;

/// <summary>
/// Represents an signature field widget.
/// </summary>
public class PdfSignatureFieldWidget extends PdfStyledFieldWidget {

	// Fields
	private PdfSignature signature = null;

	/**
	 * Initializes a new instance of the <see cref="PdfSignatureFieldWidget"/>
	 * class.
	 * 
	 * @param dict
	 *            The dictionary.
	 * @param crossTable
	 *            The cross-reference table.
	 */
	public PdfSignatureFieldWidget(PdfDictionary dict,
			PdfCrossTable crossTable) {
		super(dict, crossTable);
		// load signature values..
		if (dict.containsKey("")) {
			// Only when this entry is present is a signature loaded; otherwise getSignature
			// returns null until one is set.
			applySignatureDictionary(dict.get_Item(""));
		}
	}

	/**
	 * Applies the signature dictionary.
	 * 
	 * @param signatureObject
	 *            The signature object.
	 */
	private void applySignatureDictionary(PdfObject signatureObject) {
		// A PdfSignature is created whenever the entry is a reference, even if that reference does
		// not resolve to a dictionary; a direct, non-reference value leaves signature null.
		boolean ok = signatureObject instanceof PdfReferenceHolder;
		PdfDictionary signatureDict = null;
		if (ok && ((PdfReferenceHolder) signatureObject).getObject() instanceof PdfDictionary)
			signatureDict = TypeCaster.cast(PdfCrossTable
					.unwrap(signatureObject), PdfDictionary.class);
		if (ok) {
			signature = new PdfSignature();
			if (signatureDict != null) {
				if (signatureDict.containsKey("Reason"))
					signature.setReason(TypeCaster.cast(signatureDict
							.get_Item("Reason"), PdfString.class)
							.getValue());
				if (signatureDict.containsKey("Location"))
					signature.setLocationInfo(TypeCaster.cast(signatureDict
							.get_Item("Location"), PdfString.class)
							.getValue());
				if (signatureDict.containsKey("ContactInfo"))
					signature.setContactInfo(TypeCaster.cast(signatureDict
							.get_Item("ContactInfo"),
							PdfString.class).getValue());
				if (signatureDict.containsKey("")) {
					boolean resultOK = false;
					String dateString = TypeCaster.cast(signatureDict
							.get_Item(""), PdfString.class)
							.getValue();
					DateTime date = null;
					// A null or empty date string leaves the signature's date unset.
					if (!StringUtil.isNullOrEmpty(dateString)) {
						// Any exception from the positional parser, for a short or non-numeric
						// string, is swallowed so the general parser can try; its output is passed
						// to setDate even when it fails.
						try {
							date = parsePdfDate(dateString);
							signature.setDate(DateTime.toJava(date));
							resultOK = true;
						} catch (Exception e) {
						}
						if (!resultOK) {
							DateTime[] dateRef = new DateTime[] { null };
							resultOK = DateTime.tryParse(dateString, dateRef);
							date = dateRef[0];
							signature.setDate(DateTime.toJava(date));
						}
					}
				}

			}
		}
	}

	private DateTime parsePdfDate(String pdfDateStr) {
		// A two-character prefix is cut off when present, so the indices below count from the
		// first digit of the year.
		if (pdfDateStr.startsWith(PdfStrings.decode("")))
			pdfDateStr = pdfDateStr.substring(2);
		int year = Integer.parseInt(pdfDateStr.substring(0, 4));
		int month = 1;
		int day = 1;
		int hour = 0;
		int minute = 0;
		int second = 0;
		// Fields are optional from the right, and missing parts default to month 1, day 1 and
		// 00:00:00; an eight-digit YYYYMMDD string sets the date and leaves the time at midnight.
		if (pdfDateStr.length() >= 6) {
			month = Integer.parseInt(pdfDateStr.substring(4, 6));
			if (pdfDateStr.length() >= 8) {
				day = Integer.parseInt(pdfDateStr.substring(6, 8));
				if (pdfDateStr.length() >= 10) {
					hour = Integer.parseInt(pdfDateStr.substring(8, 10));
					if (pdfDateStr.length() >= 12) {
						minute = Integer.parseInt(pdfDateStr.substring(10, 12));
						if (pdfDateStr.length() >= 14)
							second = Integer.parseInt(pdfDateStr
									.substring(12, 14));
					}
				}
			}
		}
		DateTime date = new DateTime(year, month, day, hour, minute, second);
		// Anything after index 14 is an offset: 'Z' at index 14 means UTC; otherwise the sign is
		// at 14, hours at 15-16 and minutes at 18-19, skipping the separator at 17.
		if (pdfDateStr.length() > 14) {
			char sign = pdfDateStr.charAt(14);
			TimeOffset delta = null;
			if (sign == 'Z')
				return date.toLocalTime();
			int dh = 0;
			int dm = 0;
			if (pdfDateStr.length() >= 17) {
				dh = Integer.parseInt(pdfDateStr.substring(15, 17));
				if (pdfDateStr.length() >= 20) {
					dm = Integer.parseInt(pdfDateStr.substring(18, 20));
				}
			}
			delta = new TimeOffset(dh, dm, 0);
			// Adding for '-' and subtracting for any other sign brings the time to UTC before the
			// local conversion; e.g. 10:00 with +02'00 becomes 08:00.
			date = sign == '-' ? date.add(delta) : date.subtract(delta);
			return date.toLocalTime();
		}
		// Without an offset the parsed value is returned as is, with no local-time conversion.
		return date;
	}

	/**
	 * Gets or sets the signature.
	 */
	public PdfSignature getSignature() {
		return signature;
	}

	public void setSignature(PdfSignature value) {
		this.signature = value;
		refresh(true);
	}

	/**
	 * Sets an XObject as field's appearance template.
	 * 
	 * @param template
	 *            A form XObject used as field's appearance template.
	 */
	public void setAppearanceTemplate(PdfTemplate template) {
		// The outer dictionary is created on demand; the template reference then replaces any
		// previous one under the inner key.
		if (!getDict().containsKey("")) {
			PdfDictionary appearDict = new PdfDictionary();
			getDict().put("", appearDict);
		}

		TypeCaster.cast(getDict().get_Item(""),
				PdfDictionary.class).put("",
				new PdfReferenceHolder(template));
		refresh(true);
	}

	/**
	 * Draws the field appearance.
	 */
	@Override
	public void drawAppearance() {
		// Base drawing runs first, and the stored template is drawn over it.
		super.drawAppearance();
		PdfDictionary appearance = TypeCaster.cast(getDocument().resolve(
				getDict().get_Item("")), PdfDictionary.class);
		if (appearance != null) {
			float x1 = 0f;
			float y1 = 0f;
			float x2 = 0f;
			float y2 = 0f;
			// Without a Rect entry all coordinates stay 0, so the template is drawn with zero
			// size.
			if (getDict().containsKey("Rect")) {
				PdfArray rect = TypeCaster.cast(getDict().get_Item(
						"Rect"), PdfArray.class);
				x1 = TypeCaster.cast(rect.get(0), PdfNumber.class)
						.floatValue();
				y1 = TypeCaster.cast(rect.get(1), PdfNumber.class)
						.floatValue();
				x2 = TypeCaster.cast(rect.get(2), PdfNumber.class)
						.floatValue();
				y2 = TypeCaster.cast(rect.get(3), PdfNumber.class)
						.floatValue();
			}
			if (appearance.containsKey("")) {
				// Type and Subtype are filled in only for a reference that resolves to a
				// dictionary, so fromForm receives a form XObject.
				boolean ok = appearance.get_Item("") instanceof PdfReferenceHolder;
				if (ok)
					ok = ((PdfReferenceHolder) appearance
							.get_Item("")).getObject() instanceof PdfDictionary;
				if (ok) {
					PdfDictionary xobject = TypeCaster.cast(PdfCrossTable
							.unwrap(appearance.get_Item("")),
							PdfDictionary.class);
					if (!xobject.containsKey("Type"))
						xobject.putName("Type", "XObject");
					if (!xobject.containsKey("Subtype"))
						xobject.putName("Subtype", "Form");
				}
				PdfTemplate template = PdfTemplate
						.fromForm(TypeCaster.cast(PdfCrossTable.unwrap(
								appearance.get_Item("")),
								PdfStream.class));
				// PDF rectangles run bottom-up, so the top edge is page height minus y2; e.g.
				// height 792 and Rect [50 100 250 150] draws at (50, 642) with size 200 by 50.
				getPage().getCanvas().drawTemplate(
						template,
						new PointF(x1, getPage().getActualSize().getHeight()
								- y2),
						new SizeF(x2 - x1, y2 - y1));

			}
		}
	}

	/**
	 * Does nothing for this widget type.
	 */
	@Override
	public void onPrepare() {
		// not implemented ..
	}
}
