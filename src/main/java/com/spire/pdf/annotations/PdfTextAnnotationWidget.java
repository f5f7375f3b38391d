/*
 * Read-side view of a text annotation dictionary in which every getter returns a default when its
 * entry is missing: opacity 1, DateTime.MinValue, empty strings, the Comment icon or false. The
 * constructor requires non-null text, stores the dictionary and cross table, and passes the text
 * through setText. The icon type is chosen by the position of the Name value in a fixed list. The
 * state and state model getters keep the last string they read in fields.
 */
package com.spire.pdf.annotations;

import com.spire.doc.packages.BulletFontMatcher;
import com.spire.doc.packages.CrossTable;
import com.spire.doc.packages.Labels;
import com.spire.doc.packages.Names;
import com.spire.doc.packages.PdfBoolean;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.PdfString;
import com.spire.doc.packages.PdfTextIconType;
import com.spire.doc.packages.Rectangle;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.DateTime;

public class PdfTextAnnotationWidget extends PdfStyledAnnotationWidget {

	private CrossTable crossTable4;
	/**
	 * Order matters: getIconType maps a name's index in this list to an icon type, so reordering
	 * or inserting entries shifts that mapping.
	 */
	private static final BulletFontMatcher ICON_NAMES = new BulletFontMatcher(
			"Comment", "Key", "Note", "Help", Labels.get(""), "Paragraph", Names.get(""));

	/**
	 * The null check runs after the base constructor, so a null text throws NullPointerException
	 * only after super has stored the dictionary.
	 */
	public PdfTextAnnotationWidget(PdfDictionary dictionary,
			CrossTable crossTable, Rectangle rectangle, String text) {
		super(dictionary, crossTable);
		if (text == null)
			throw new NullPointerException("text");

		this.setDictionary(dictionary);


		this.crossTable4 = crossTable;
		this.setText(text);
	}

	/**
	 * Falls back to 1, fully opaque, when the entry is absent or is not a number.
	 */
	public float getOpacity() {
		if (this.getDictionary().containsKey("")) {
			PdfNumber a = TypeCaster.cast(this.getDictionary().getItem(
					""), PdfNumber.class);
			if (a != null)
				return a.floatValue();
		}

		return 1f;
	}

	/**
	 * Sets the date of annotation creation
	 * 
	 * @param value
	 *            DateTime value
	 */
	public void setCreationDate(DateTime value) {
		// Converted with DateTime.toJava before it is stored as a date value.
		this.getDictionary().setDateValue("CreationDate",
				DateTime.toJava(value));
	}

	/**
	 * Gets the date of annotation creation
	 * 
	 * @return DateTime value
	 */
	public DateTime getCreationDate() {
		// DateTime.MinValue is returned when the entry is absent or getDateTime gives null.
		if (this.getDictionary().containsKey("CreationDate")) {
			DateTime dt = this.getDictionary()
					.getDateTime("CreationDate");
			if (dt != null) {
				return dt;
			}
		}
		return DateTime.MinValue;
	}

	/**
	 * Cache of the last value read; if the entry later disappears, this previous value is still
	 * returned.
	 */
	private String stateModel = "";

	/**
	 * Gets the state model for annotation
	 * 
	 * @return String value
	 */
	public String getStateModel() {
		if (this.getDictionary().containsKey("StateModel")) {
			PdfString s = TypeCaster.cast(this.getDictionary().getItem(
					"StateModel"), PdfString.class);
			if (s != null)
				stateModel = s.getValue();
		}
		return stateModel;
	}

	/**
	 * Gets the annotation icon type
	 * 
	 * @return PdfTextIconType value
	 */
	public PdfTextIconType getIconType() {
		if (this.getDictionary().containsKey("Name")) {
			PdfName name = TypeCaster.cast(this.getDictionary().getItem(
					"Name"), PdfName.class);
			// Any index without a case falls through to the Comment default below.
			switch (ICON_NAMES.indexOf(name.getValue())) {
			case 0:
				return PdfTextIconType.Comment;
			case 1:
				return PdfTextIconType.Key;
			case 2:
				return PdfTextIconType.Note;
			case 3:
				return PdfTextIconType.Help;
			case 4:
				return PdfTextIconType.NewParagraph;
			case 5:
				return PdfTextIconType.Paragraph;
			case 6:
				return PdfTextIconType.Insert;
			}
		}

		return PdfTextIconType.Comment;
	}

	/**
	 * Gets a value indicating whether the text annotation representing a
	 * popup window be displayed open.
	 * 
	 * @return Popup status
	 */
	public boolean isOpen() {
		// An absent Open entry means false; a present entry must be a boolean.
		return this.getDictionary().containsKey("Open") ? TypeCaster
				.cast(this.getDictionary().getItem("Open"),
						PdfBoolean.class).getValue()
				: false;
	}

	/**
	 * Works like stateModel: the last State string read is kept and returned while the entry is
	 * missing.
	 */
	private String state = "";

	/**
	 * Gets text of annotation state
	 * 
	 * @return String value
	 */
	public String getState() {
		if (this.getDictionary().containsKey("State")) {
			PdfString s = TypeCaster.cast(this.getDictionary().getItem(
					"State"), PdfString.class);
			if (s != null)
				state = s.getValue();
		}
		return state;
	}

	private String subject = "";

}
