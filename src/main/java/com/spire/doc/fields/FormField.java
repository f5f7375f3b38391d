/*
 * Shared base for check-box, drop-down and text-input form fields: it holds the field's name, help
 * text, status-bar help, entry and exit macros and a packed flag word, and moves them to and from
 * a binary field-data record and XDLS attributes. Reading goes readFromBytes → readFieldData,
 * which fills the subclass through casts chosen by the type bits; writing goes toBytes or
 * writeWithLength → writeFieldData, which lays out the same fields in the same order. Attaching to
 * a body registers the field in that body's form-field list and in the lists of any enclosing
 * bodies. Renaming first checks that the name is unique, then renames the matching bookmark pair.
 * Static helpers apply text and number formats to a field's text.
 */
package com.spire.doc.fields;

import com.spire.doc.Body;
import com.spire.doc.Bookmark;
import com.spire.doc.BookmarkEnd;
import com.spire.doc.BookmarkStart;
import com.spire.doc.Section;
import com.spire.doc.Table;
import com.spire.doc.TableCell;
import com.spire.doc.TextFormFieldType;
import com.spire.doc.collections.BookmarkCollection;
import com.spire.doc.documents.CheckBoxSizeType;
import com.spire.doc.documents.FormFieldType;
import com.spire.doc.documents.NumberFormat;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.ParagraphItemType;
import com.spire.doc.documents.TextFormat;
import com.spire.doc.formatting.CharacterFormat;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.interfaces.IParagraphBase;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.packages.FormatBaseRef;
import com.spire.doc.packages.MathUtils;
import com.spire.doc.packages.BitFlags;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.LengthPrefix;
import com.spire.doc.packages.DateUtils;
import com.spire.doc.packages.FieldDataReader;
import com.spire.doc.packages.FieldDataWriter;
import com.spire.doc.packages.ByteStream;
import com.spire.doc.packages.FieldEncoding;
import com.spire.doc.packages.NumberUtils;
import com.spire.doc.packages.BulletFontMatcher;
import com.spire.doc.packages.FieldDataIO;
import com.spire.doc.packages.LocaleInfo;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.StringTable;
import com.spire.doc.packages.TextTable;

import java.util.Iterator;

public abstract class FormField extends Field
{

	/**
	 * Write caps for the strings in writeFieldData; the literal limits passed there (255, 32, 138,
	 * 64, 20) match these constants.
	 */
	public static final int MAX_TEXT_LENGTH = 255;
	public static final int MAX_HELP_LENGTH = 255;
	public static final int MAX_MACRO_LENGTH = 32;
	public static final int MAX_STATUS_BAR_HELP_LENGTH = 138;
	public static final int MAX_STRING_FORMAT_LENGTH = 64;
	public static final int MAX_NAME_LENGTH = 20;
	/**
	 * A default-value code of 25 in bits 2-6 of the params word means "no value"; readFieldData
	 * then leaves the check state, selected index or default text unchanged.
	 */
	public static final int UNSET_FIELD_VALUE = 25;
	private FormatBaseRef formatBase;
	/**
	 * Starts true, and readFromBytes sets it true again after each load.
	 */
	private boolean dirty2 = true;
	/**
	 * Packed flags: bits 2-6 hold the type-specific value, bit 7 help set, bit 8 status-bar help
	 * set, bit 9 disabled, bit 14 calculate on exit; the same layout as the params word of the
	 * binary record.
	 */
	private short flags2;
	private String name = "";
	private String help = "";
	private String statusBarHelp = "";
	private String macroOnStart = "";
	private String macroOnEnd = "";
	public FormFieldType formFieldType;
	/**
	 * Kept apart from flags2; writeFieldData takes the help and status-bar bits from these two
	 * booleans, not from flags2.
	 */
	private boolean helpSet;
	private boolean statusBarHelpSet;
	private static LocaleInfo systemInfo = LocaleInfo.getCurrent();
	/**
	 * Built once when the class loads, from the current locale's currency symbol, so later locale
	 * changes do not affect it.
	 */
	private static String currencyPrefix = StringTable.get("") + FormField.systemInfo.getCurrencyFormat().getSymbol() + TextTable.get("") + FormField.systemInfo.getCurrencyFormat().getSymbol() + "";
	/**
	 * One matcher serves both parsers: parseTextFormat maps indices 0-3 and parseNumberFormat2
	 * maps indices 4-9.
	 */
	private static final BulletFontMatcher formatMatcher = new BulletFontMatcher(StringTable.get(""), TextTable.get(""), StringTable.get(""), TextTable.get(""), "", StringTable.get(""), TextTable.get(""), StringTable.get(""), TextTable.get(""), StringTable.get(""));

	
	public FormField(IDocument doc)
	{
		super(doc);
		this.itemType = ParagraphItemType.Form_Field;
	}

	
	/**
	 * Throws IllegalArgumentException if a document bookmark already has the name, or if any
	 * section body's form-field list contains it.
	 */
	private void ensureNameUnique(String newName)
	{
		if (getDocument().getBookmarks().get(newName) != null)
			throw new IllegalArgumentException(StringTable.get("") + newName + TextTable.get(""));
		for (Section section : (Iterable<Section>) getDocument().getSections())
		{
			if (section.getBody().getFormFields() != null && section.getBody().getFormFields().containsName(newName))
				throw new IllegalArgumentException(StringTable.get("") + newName + TextTable.get(""));
		}

	}

	/**
	 * Truncates rather than rounds to two decimals: if roundTo gives 1.24 for 1.236, the result is
	 * above the input, so 0.01 is taken off and 1.23 is formatted. For a format ending in '%' the
	 * same is done on value*100, so 0.12345 becomes 12.345, then 12.34, then 0.1234.
	 */
	private static String formatNumber(String formatString, double value)
	{
		double realValue;
		if (formatString.charAt(formatString.length() - 1) == '%')
		{
			double percentageValue = value * 100D;
			double roundedPercentageValue = MathUtils.roundTo(percentageValue, 2);
			realValue = roundedPercentageValue > percentageValue ? roundedPercentageValue - 0.01D : roundedPercentageValue;
			realValue /= 100D;
		} else
		{
			double roundedValue = MathUtils.roundTo(value, 2);
			realValue = roundedValue > value ? roundedValue - 0.01D : roundedValue;
		}
		return NumberUtils.formatDouble(realValue, formatString);
	}

	private static NumberFormat parseNumberFormat2(String formatStr)
	{
		// Any index outside 4-9 falls to the default branch, where a currency prefix on the format
		// string still gives Currency_Format.
		switch (FormField.formatMatcher.match(formatStr))
		{
		default:
			if (formatStr.startsWith(StringTable.get("")))
				return NumberFormat.Currency_Format;
			else
				return NumberFormat.None;

		case 4:
			return NumberFormat.Whole_Number;

		case 5:
			return NumberFormat.Floating_Point;

		case 6:
			return NumberFormat.Whole_Number_Percent;

		case 7:
			return NumberFormat.Floating_Point_Percent;

		case 8:
			return NumberFormat.Whole_Number_With_Space;

		case 9:
			return NumberFormat.Floating_Point_With_Space;
		}
	}

	/**
	 * Walks outward through nested tables: from a TableCell, three owner steps up leads to the
	 * body holding the table, and the field is added there as well. A body without a form-field
	 * list is skipped, but the walk still goes on outward.
	 */
	private void addToBody(Body body)
	{
		if (body != null)
		{
			if (body.hasFormFields())
				body.getFormFields().add(this);
			if ((body instanceof TableCell))
			{
				Body outerBody = (Body)TypeCaster.cast(body.getOwner().getOwner().getOwner(), Body.class);
				addToBody(outerBody);
			}
		}
	}

	/**
	 * Returns the text unchanged for None and a format-specific default when the text does not
	 * parse as a number. The code after the switch is reached only for formats not listed in it.
	 */
	private static String formatValue(String format, NumberFormat numberFormat, String text)
	{
		if (numberFormat == NumberFormat.None)
			return text;
		// Dots are turned into commas before DateUtils.parseDouble is called.
		text = text.replace('.', ',');
		double value;
		try
		{
			value = DateUtils.parseDouble(text);
		}
		catch (Exception e)
		{
			return getNumberFormatDefault(numberFormat);
		}
		switch (numberFormat)
		{
		case Whole_Number:
		case Whole_Number_Percent:
		{
			// The percent variant floors at two decimals: 0.456 becomes floor(45.6)/100 = 0.45;
			// plain whole numbers are floored to an integer.
			double realValue = numberFormat == NumberFormat.Whole_Number_Percent ? Math.floor(value * 100D) / 100D : Math.floor(value);
			return formatNumber(format, realValue);
		}

		case Floating_Point:
		case Floating_Point_Percent:
			return formatNumber(format, value);

		case Currency_Format:
		case Whole_Number_With_Space:
		case Floating_Point_With_Space:
		{
			if (numberFormat == NumberFormat.Whole_Number_With_Space)
				value = Math.floor(value);
			String formatedNumber = formatNumber(format, value);
			// Below 1000 the first character of the formatted string is dropped: endIndex equals
			// the length, so the substring runs from 1 to the end, and "X12.00" becomes "12.00".
			if (value < 1000D)
			{
				int startIndex = 1;
				int endIndex = formatedNumber.length() - 1 + 1;
				String result = formatedNumber.substring(startIndex, (startIndex + endIndex) - 1);
				return result;
			} else
			{
				return formatedNumber;
			}
		}
		}
		if (!StringUtil.equals(format, ""))
			return formatNumber(format, value);
		else
			return "";
	}

	private void readFieldData(FieldDataReader reader)
	{
		// A leading 0xFFFFFFFF marks the Unicode layout; any other value is pushed back by seeking
		// 4 bytes back, so the params word is read from the start.
		boolean isUnicode = (reader.readUInt32() & 0xFFFFFFFFL) == 4294967295L;
		if (!isUnicode)
			reader.getStream().seek(-4L, 1);
		int params = reader.readUShort() & 0xFFFF;
		FormFieldType fieldType = FormFieldType.fromValue(params & 3);
		// Bits 2-6 hold the check state or the selected index, up to 31; 25 means unset.
		int defaultValue = (params & 0x7c) >> 2;
		switch (fieldType)
		{
		default:
			break;

		case Check_Box:
			if (defaultValue != 25)
				TypeCaster.cast(this, CheckBoxFormField.class).setChecked(defaultValue != 0);
			break;

		case Drop_Down:
			if (defaultValue != 25)
				TypeCaster.cast(this, DropDownFormField.class).setDropDownSelectedIndex(defaultValue);
			break;
		}
		setHelpSet((params & 0x80) != 0);
		setStatusBarHelpSet((params & 0x100) != 0);
		// Bit 9 is set for a disabled field, so enabled is the bit being clear.
		setEnabled((params & 0x200) == 0);
		setCalculateOnExit((params & 0x4000) != 0);
		boolean flag1 = this instanceof CheckBoxFormField;
		if (flag1)
			TypeCaster.cast(this, CheckBoxFormField.class).setSizeType((params & 0x400) == 0 ? CheckBoxSizeType.Auto : CheckBoxSizeType.Exactly);
		// Bit 15 tells whether a drop-down item list follows the macro strings.
		boolean hasSpecifiedNumberInSpecifiedRange = (params & 0x8000) != 0;
		int maxLength = reader.readUShort() & 0xFFFF;
		int checkBoxSize = reader.readUShort() & 0xFFFF;
		boolean flag2 = this instanceof TextFormField;
		if (flag2)
		{
			TypeCaster.cast(this, TextFormField.class).setTextFieldType(TextFormFieldType.fromValue((params & 0x3800) >> 11));
			TypeCaster.cast(this, TextFormField.class).setMaximumLength(maxLength);
		}
		if (flag1)
			TypeCaster.cast(this, CheckBoxFormField.class).setCheckBoxSize((int) ((float) checkBoxSize / 2.0F));
		// The non-Unicode layout has one extra word before the name.
		if (!isUnicode)
			reader.readUShort();
		// setName runs the uniqueness check and the bookmark rename when the field already sits in
		// a paragraph and updates are not suspended, so loading into an attached field can throw
		// on a clashing name.
		setName(FieldDataIO.readString(reader, isUnicode, true));
		switch (fieldType)
		{
		case Check_Box:
			TypeCaster.cast(this, CheckBoxFormField.class).setDefaultCheckBoxValue((0xFFFF & reader.readUShort()) != 0);
			break;

		case Drop_Down:
			TypeCaster.cast(this, DropDownFormField.class).setDefaultDropDownValue(reader.readUShort());
			break;

		case Text_Input:
			String defaultStr = FieldDataIO.readString(reader, isUnicode, true);
			if (defaultValue != 25)
				TypeCaster.cast(this, TextFormField.class).setDefaultText(defaultStr);
			break;

		// Only the three known type codes are accepted; any other one fails before the remaining
		// strings are read.
		default:
			throw new IllegalStateException(StringTable.get(""));
		}
		String format = FieldDataIO.readString(reader, isUnicode, true);
		if (flag2)
			TypeCaster.cast(this, TextFormField.class).setStringFormat(format);
		setHelp(FieldDataIO.readString(reader, isUnicode, true));
		setStatusBarHelp(FieldDataIO.readString(reader, isUnicode, true));
		setMacroOnStart(FieldDataIO.readString(reader, isUnicode, true));
		setMacroOnEnd(FieldDataIO.readString(reader, isUnicode, true));
		if (fieldType == FormFieldType.Drop_Down && hasSpecifiedNumberInSpecifiedRange)
		{
			// In the non-Unicode layout the count sits among four extra words and is followed by
			// 2*count bytes that are skipped; in the Unicode layout one word is followed by a
			// 32-bit count. Items are added only when this object is a DropDownFormField.
			reader.readWord();
			int itemCount;
			if (!isUnicode)
			{
				itemCount = reader.readWord();
				reader.readWord();
				reader.readWord();
				reader.readWord();
				reader.skip(2 * itemCount);
			} else
			{
				itemCount = reader.readDWord();
			}
			if (this instanceof DropDownFormField)
			{
				for (int i = 0; i < itemCount; i++)
					TypeCaster.cast(this, DropDownFormField.class).getDropDownItems().add(FieldDataIO.readString(reader, isUnicode, false));

			}
		}
	}

	/**
	 * Empty text and an unknown format return the input unchanged. Titlecase splits on single
	 * spaces, upper-cases the first character of each piece and joins the pieces back with single
	 * spaces.
	 */
	public static String applyTextFormat(TextFormat textFormat, String text)
	{
		String formattedText = "";
		if (!StringUtil.equals(text, ""))
		{
			if (textFormat == TextFormat.Uppercase)
				return text.toUpperCase();
			if (textFormat == TextFormat.Lowercase)
				return text.toLowerCase();
			if (textFormat == TextFormat.First_Capital)
			{
				return Character.toString(text.charAt(0)).toUpperCase() + StringUtil.substring(text, 0, 1);
			}
			if (textFormat == TextFormat.Titlecase)
			{
				String as[] = StringUtil.split(text, ' ');
				for (int i = 0; i < as.length; i++)
				{
					String word = as[i];
					word = Character.toString(word.charAt(0)).toUpperCase() + StringUtil.substring(word, 0, 1);
					as[i] = word;
				}

				int j = 0;
				for (int l = as.length; j < l; j++)
				{
					formattedText = StringUtil.concat(formattedText, as[j]);
					if (j < l - 1)
						formattedText = StringUtil.concat(formattedText, " ");
				}

				return formattedText;
			} else
			{
				return text;
			}
		} else
		{
			return text;
		}
	}

	/**
	 * Mirrors addToBody, but it goes outward through the owning Table only while each body has a
	 * form-field list; the first body without one stops the walk.
	 */
	private void removeFromBody(Body body)
	{
		if (body != null && body.hasFormFields())
		{
			body.getFormFields().remove(this);
			if ((body instanceof TableCell))
			{
				Table table = (Table)TypeCaster.cast(body.getOwner().getOwner(), Table.class);
				if (table != null)
				{
					Body upperBody = (Body)TypeCaster.cast(table.getOwner(), Body.class);
					removeFromBody(upperBody);
				}
			}
		}
	}

	/**
	 * Skipped while document updates are suspended or while the field is not in a paragraph, so
	 * copies and unattached fields can take any name. The bookmark held by the document is renamed
	 * first; only if it is missing or lacks a start or end is the owner paragraph searched.
	 * Finally the body's form-field list is told of the rename.
	 */
	private void onNameChanged(String oldValue, String newValue)
	{
		if (getDocument() != null && getDocument().updatesSuspended)
			return;
		if (this.getOwnerParagraph() == null)
			return;
		ensureNameUnique(newValue);
		boolean isRenameSuccessful = getDocument() != null ? renameDocumentBookmark(oldValue, newValue) : true;
		if (!isRenameSuccessful)
			renameParagraphBookmarks(oldValue, newValue);
		if (this.getOwnerParagraph().ownerTextBody() != null && this.getOwnerParagraph().ownerTextBody().hasFormFields())
			this.getOwnerParagraph().ownerTextBody().getFormFields().renameField(oldValue, newValue);
	}

	private static String getTextFormatSymbol(TextFormField textFormField)
	{
		switch (textFormField.getTextFormat())
		{
		case Uppercase:
			return StringTable.get("");
		case Lowercase:
			return TextTable.get("");
		case First_Capital:
			return StringTable.get("");
		case Titlecase:
			return TextTable.get("");
		}
		return "";
	}


	/**
	 * Takes the first BookmarkStart with the old name and stops at the first matching BookmarkEnd
	 * found after it; an end seen before any start is kept but replaced by a later one. Nothing is
	 * renamed unless both ends are found.
	 */
	private void renameParagraphBookmarks(String oldValue, String newValue)
	{
		BookmarkStart bookmarkStart = null;
		BookmarkEnd bookmarkEnd = null;
		for (Iterator iterator = getOwnerParagraph().getItems().iterator(); iterator.hasNext();)
		{
			IParagraphBase paragraphBase = (IParagraphBase)iterator.next();
			if ((paragraphBase instanceof BookmarkStart) && StringUtil.equals(TypeCaster.cast(paragraphBase, BookmarkStart.class).getName(), oldValue))
			{
				bookmarkStart = (BookmarkStart)TypeCaster.cast(paragraphBase, BookmarkStart.class);
				continue;
			}
			if ((paragraphBase instanceof BookmarkEnd) && StringUtil.equals(TypeCaster.cast(paragraphBase, BookmarkEnd.class).getName(), oldValue))
			{
				bookmarkEnd = (BookmarkEnd)TypeCaster.cast(paragraphBase, BookmarkEnd.class);
				if (bookmarkStart != null)
					break;
			}
		}

		if (bookmarkStart != null && bookmarkEnd != null)
		{
			bookmarkStart.setName(newValue);
			bookmarkEnd.setName(newValue);
		}
	}

	/**
	 * Returns false for an empty collection, an unknown name, or a bookmark missing its start or
	 * end, which makes onNameChanged fall back to the paragraph search.
	 */
	private boolean renameDocumentBookmark(String oldName, String newName)
	{
		BookmarkCollection bookmarks = getDocument().getBookmarks();
		if (bookmarks.getCount() > 0)
		{
			Bookmark bookmark = bookmarks.get(oldName);
			if (bookmark != null && bookmark.getBookmarkStart() != null && bookmark.getBookmarkEnd() != null)
			{
				bookmark.getBookmarkStart().setName(newName);
				bookmark.getBookmarkEnd().setName(newName);
				return true;
			}
		}
		return false;
	}

	private static String getNumberFormatPrefix(NumberFormat numberFormat)
	{
		switch (numberFormat)
		{
		case Whole_Number:
			return "";
		case Floating_Point:
			return TextTable.get("");
		case Whole_Number_Percent:
			return StringTable.get("");
		case Floating_Point_Percent:
			return TextTable.get("");
		case Whole_Number_With_Space:
			return StringTable.get("");
		case Floating_Point_With_Space:
			return TextTable.get("");
		case Currency_Format:
			return currencyPrefix;
		}
		return "";
	}

	private static String getNumberFormatDefault(NumberFormat numberFormat)
	{
		switch (numberFormat)
		{
		case Whole_Number:
		case Whole_Number_With_Space:
			return "";
		case Floating_Point:
		case Floating_Point_With_Space:
			return StringTable.get("");
		case Whole_Number_Percent:
			return TextTable.get("");
		case Floating_Point_Percent:
			return StringTable.get("");
		case Currency_Format:
			// The currency default is a table string followed by the current locale's currency
			// symbol.
			return TextTable.get("") + FormField.systemInfo.getCurrencyFormat().getSymbol();
		}
		return "";
	}

	private void writeFieldData(FormField formField, FormFieldType fieldType, FieldDataWriter writer)
	{
		// The Unicode marker is written every time, so output always takes the Unicode layout that
		// readFieldData reads back.
		writer.writeUInt32(4294967295L);
		int params = 0;
		params |= fieldType.getValue();
		// Bits 2-6 come from getTypeSpecificValue; a value above 31 would spill into the help bit
		// and above.
		params |= getTypeSpecificValue(formField, fieldType) << 2;
		params |= formField.getHelpSet() ? 128 : 0;
		params |= formField.getStatusBarHelpSet() ? 256 : 0;
		params |= formField.getEnabled() ? 0 : 512;
		if (fieldType == FormFieldType.Check_Box)
			params |= TypeCaster.cast(formField, CheckBoxFormField.class).getSizeType() != CheckBoxSizeType.Auto ? 1024 : 0;
		if (fieldType == FormFieldType.Text_Input)
			params |= TypeCaster.cast(formField, TextFormField.class).getTextFieldType().getValue() << 11;
		params |= formField.getCalculateOnExit() ? 16384 : 0;
		// Every drop-down gets bit 15, so its item list is always written and read back.
		params |= fieldType != FormFieldType.Drop_Down ? 0 : 32768;
		int maxLength = 0;
		if (formField instanceof TextFormField)
			maxLength = TypeCaster.cast(formField, TextFormField.class).getMaximumLength();
		// A field that is not a check box still writes 20 in the size slot.
		int checkBoxSize = 20;
		if (formField instanceof CheckBoxFormField)
			checkBoxSize = (int) (2.0F * TypeCaster.cast(formField, CheckBoxFormField.class).getCheckBoxSize());
		writer.writeUShort(params);
		writer.writeUShort(maxLength);
		writer.writeUShort(checkBoxSize);
		// Each string is written with the cap of its MAX_* constant, in the same order
		// readFieldData reads them: name, type-specific default, format, help, status-bar help,
		// entry macro, exit macro.
		FieldDataIO.writeString(formField.getName(), 20, writer, true, true);
		switch (fieldType)
		{
		case Check_Box:
			writer.writeUShort(TypeCaster.cast(formField, CheckBoxFormField.class).getDefaultCheckBoxValue() ? 1 : 0);
			break;

		case Drop_Down:
			writer.writeUShort(TypeCaster.cast(formField, DropDownFormField.class).getDefaultDropDownValue());
			break;

		case Text_Input:
			TextFormField textFormField = TypeCaster.cast(formField, TextFormField.class);
			switch (textFormField.getTextFieldType())
			{
			case Regular_Text:
			case Number_Text:
			case Date_Text:
			case Calculation:
				FieldDataIO.writeString(textFormField.getDefaultText(), 255, writer, true, true);
				break;

			// Current date and time fields store an empty default instead of their default text.
			case Current_Date:
			case Current_Time:
				FieldDataIO.writeString("", 255, writer, true, true);
				break;

			default:
				throw new IllegalStateException(TextTable.get(""));
			}
			break;

		default:
			throw new IllegalStateException(StringTable.get(""));
		}
		String format = "";
		if (formField instanceof TextFormField)
			format = TypeCaster.cast(formField, TextFormField.class).getStringFormat();
		FieldDataIO.writeString(format, 64, writer, true, true);
		FieldDataIO.writeString(formField.getHelp(), 255, writer, true, true);
		FieldDataIO.writeString(formField.getStatusBarHelp(), 138, writer, true, true);
		FieldDataIO.writeString(formField.getMacroOnStart(), 32, writer, true, true);
		FieldDataIO.writeString(formField.getMacroOnEnd(), 32, writer, true, true);

		if (fieldType == FormFieldType.Drop_Down)
		{
			// The 65535 word and the 32-bit count match what readFieldData reads in its Unicode
			// branch; the items are then written with no length cap.
			writer.writeUShort(65535);
			writer.writeUInt32(TypeCaster.cast(formField, DropDownFormField.class).getDropDownItems().getCount());
			for (int i = 0; i < TypeCaster.cast(formField, DropDownFormField.class).getDropDownItems().getCount(); i++)
				FieldDataIO.writeString(TypeCaster.cast(formField, DropDownFormField.class).getDropDownItems().get(i).getText(), Integer.MAX_VALUE, writer, true, false);

		}
	}

	private static TextFormat parseTextFormat(String formatStr)
	{
		int index = FormField.formatMatcher.match(formatStr);
		switch (index)
		{
		default:
			return TextFormat.None;

		case 0:
			return TextFormat.Uppercase;

		case 1:
			return TextFormat.Lowercase;

		case 2:
			return TextFormat.First_Capital;

		case 3:
			return TextFormat.Titlecase;
		}
	}

	@Override
	public void close()
	{
		// The parent is closed first; after that the format reference is closed and dropped, so a
		// second close leaves it alone.
		super.close();
		if (formatBase != null)
		{
			this.formatBase.close();
			this.formatBase = null;
		}
	}

	
	public boolean getCalculateOnExit()
	{
		// Bit 14 (0x4000 = 16384) of flags2.
		return (flags2 & 0x4000) == 16384;
	}

	public boolean getEnabled()
	{
		return (flags2 & 0x200) == 0;
	}

	
	public FormFieldType getFormFieldType()
	{
		return formFieldType;
	}

	
	public String getHelp()
	{
		return help;
	}

	
	public String getMacroOnEnd()
	{
		return macroOnEnd;
	}

	
	public String getMacroOnStart()
	{
		return macroOnStart;
	}

	
	public String getName()
	{
		return name;
	}

	
	public String getStatusBarHelp()
	{
		return statusBarHelp;
	}


	
	public void setCalculateOnExit(boolean value)
	{
		// The value is written into bit 14 under mask 16384.
		this.flags2 = (short)BitFlags.update(flags2, 16384, 14, value ? 1 : 0);
	}

	
	public void setEnabled(boolean value)
	{
		// Stores the inverse: enabled clears bit 9 and disabled sets it.
		this.flags2 = (short)BitFlags.update(flags2, 512, 9, value ? 0 : 1);
	}

	
	public void setHelp(String value)
	{
		help = value;
		// Marks bit 7 in flags2 but leaves the helpSet boolean unchanged.
		this.flags2 = (short)BitFlags.update(flags2, 128, 7, 1);
	}

	
	public void setMacroOnEnd(String value)
	{
		macroOnEnd = value;
	}

	
	public void setMacroOnStart(String value)
	{
		macroOnStart = value;
	}

	
	public void setName(String value)
	{
		// The check runs with the old name still in place and may throw before the field is
		// changed.
		onNameChanged(name, value);
		name = value;
	}

	
	public void setStatusBarHelp(String value)
	{
		statusBarHelp = value;
		// Sets bit 8 in flags2 without touching the statusBarHelpSet boolean.
		flags2 = (short)BitFlags.update(flags2, 256, 8, 1);
	}

	public boolean getStatusBarHelpSet()
	{
		return statusBarHelpSet;
	}

	
	@Override
	public void writeAttributes(IXDLSAttributeWriter writer)
	{
		super.writeAttributes(writer);
		// Only flags2 is stored; the helpSet and statusBarHelpSet booleans are not written.
		writer.writeValue("Params", flags2);
		writer.writeValue("Title", name);
		writer.writeValue("Help", help);
		writer.writeValue("Tooltip", statusBarHelp);
		writer.writeValue("MacroOnStart", macroOnStart);
		writer.writeValue("MacroOnEnd", macroOnEnd);
	}

	public void setFieldTypeBits(int out)
	{
		// Clears bits 2-6 (mask 0x7c) and puts out there; out is not masked, so it must stay
		// within 0-31.
		this.flags2 = (short)((flags2 & ~0x7c) | (out << 2));
	}

	
	public void setFlags(int value)
	{
		flags2 = (short)value;
	}

	public boolean getHelpSet()
	{
		return helpSet;
	}

	@Override
	public void attachToParagraph(Paragraph owner, int index)
	{
		// When updates are not suspended, the field is taken off the form-field lists of the new
		// owner's body and of its enclosing bodies; attachToBody is the path that adds it.
		super.attachToParagraph(owner, index);
		if (!getDocument().updatesSuspended)
		{
			Body body = (Body)TypeCaster.cast(owner.getOwner(), Body.class);
			removeFromBody(body);
		}
	}

	/**
	 * Check boxes give 1 or 0, drop-downs their selected index and text inputs 0; the result fills
	 * bits 2-6 of the params word.
	 */
	public int getTypeSpecificValue(FormField formField, FormFieldType fieldType)
	{
		switch (fieldType)
		{
		case Check_Box:
			if (TypeCaster.cast(formField, CheckBoxFormField.class).getChecked())
				return 1;
			return 0;

		case Drop_Down:
			return TypeCaster.cast(formField, DropDownFormField.class).getDropDownSelectedIndex();

		case Text_Input:
			return 0;
		}
		throw new IllegalStateException(TextTable.get(""));
	}

	public void setDirty(boolean isDirty)
	{
		this.dirty2 = isDirty;
	}

	public void setStatusBarHelpSet(boolean statusBarHelpSet)
	{
		this.statusBarHelpSet = statusBarHelpSet;
	}

	
	public FormatBaseRef getFormatBase()
	{
		return formatBase;
	}

	
	/**
	 * Reads with the default field encoding and marks the field dirty once the record has been
	 * applied.
	 */
	public void readFromBytes(byte[] value)
	{
		ByteStream stream = new ByteStream(value);
		FieldDataReader reader = new FieldDataReader(stream, FieldEncoding.getDefault());
		readFieldData(reader);
		setDirty(true);
	}

	
	/**
	 * Stores the reference's target, cast to FormatBaseRef; a null argument leaves the current
	 * value as it was.
	 */
	public void linkFormatBase(FormatBaseRef value)
	{
		if (value != null)
			formatBase = (FormatBaseRef)TypeCaster.cast(value.getTarget(), FormatBaseRef.class);
	}

	public int getFieldTypeBits()
	{
		return (flags2 & 0x7c) >> 2;
	}

	
	/**
	 * The range takes this field's character format with the document's break-character format as
	 * its parent; empty field text is replaced by the name of the object type before the pieces
	 * are rebuilt.
	 */
	public TextRange toTextRange()
{
		TextRange textRange = new TextRange(getDocument());
		CharacterFormat textRangeCharacterFormat = textRange.getCharacterFormat();
		textRangeCharacterFormat.assignFrom(getCharacterFormat());
		textRangeCharacterFormat.copyProperties(getCharacterFormat());
		textRangeCharacterFormat.setParentFormat(getDocumentInternal().getBreakCharacterFormat().getParentFormat());
		if (StringUtil.isEmpty(getText()))
			textRange.setText(getDocumentObjectType().toString());
		textRange.rebuildPiecesFromText();
		textRange.setParent(getOwner());
		return textRange;
	}

	
	@Override
	public void readAttributes(IXDLSAttributeReader reader)
	{
		// Assigns the name field directly, so loading attributes skips the uniqueness check and
		// the bookmark rename done by setName.
		super.readAttributes(reader);
		if (reader.hasAttribute("Params"))
			setFlags(reader.readInt("Params"));
		if (reader.hasAttribute("Title"))
			name = reader.readString("Title");
		if (reader.hasAttribute("Help"))
			help = reader.readString("Help");
		if (reader.hasAttribute("Tooltip"))
			statusBarHelp = reader.readString("Tooltip");
		if (reader.hasAttribute("MacroOnStart"))
			macroOnStart = reader.readString("MacroOnStart");
		if (reader.hasAttribute("MacroOnEnd"))
			macroOnEnd = reader.readString("MacroOnEnd");
	}

	
	/**
	 * A placeholder length is written first, then the record; the length is taken from start to
	 * end, so it includes the prefix itself. The writer then goes back to rewrite the prefix and
	 * returns to the end, which needs a seekable stream.
	 */
	public void writeWithLength(FieldDataWriter writer)
	{
		long start = writer.getStream().getPosition();
		LengthPrefix lengthMarker = new LengthPrefix();
		lengthMarker.writeTo(writer);
		writeFieldData(this, getFormFieldType(), writer);
		long end = writer.getStream().getPosition();
		lengthMarker.length = (int) (end - start);
		writer.getStream().seek(start, 0);
		lengthMarker.writeTo(writer);
		writer.getStream().seek(end, 0);
	}

	
	/**
	 * Same record as writeWithLength but with no length prefix.
	 */
	public ByteStream toBytes()
	{
		ByteStream stream = new ByteStream();
		FieldDataWriter writer = new FieldDataWriter(stream, FieldEncoding.getDefault());
		writeFieldData(this, getFormFieldType(), writer);
		return stream;
	}

	
	public void setFormatBase(FormatBaseRef value)
	{
		formatBase = value;
	}

	public void setHelpSet(boolean helpSet)
	{
		this.helpSet = helpSet;
	}

	
	public boolean isDirty2()
	{
		return dirty2;
	}


	public int getFlags()
	{
		return flags2;
	}

	
	@Override
	public Object copy()
	{
		// The character format is assigned explicitly after the parent copy.
		FormField field = (FormField)super.copy();
		field.getCharacterFormat().assignFrom(this.getCharacterFormat());
		return field;
	}

	@Override
	public void attachToBody()
	{
		super.attachToBody();
		// The owner paragraph's owner is cast to Body, and addToBody then registers the field
		// there and in any enclosing bodies.
		addToBody((Body)TypeCaster.cast(this.getOwnerParagraph().getOwner(), Body.class));
	}

	
	/**
	 * Order matters: setFlags overwrites the help bit set by setHelp with the source's flags, and
	 * setStatusBarHelp runs after it and sets bit 8 again. setName goes through onNameChanged,
	 * which returns early while the new field has no owner paragraph.
	 */
	public FormField(FormField formField, IDocument doc)
	{
		this(doc);
		setHelp(formField.getHelp());
		setMacroOnEnd(formField.getMacroOnEnd());
		setMacroOnStart(formField.getMacroOnStart());
		setFlags(formField.getFlags());
		setName(formField.getName());
		setStatusBarHelp(formField.getStatusBarHelp());
		setFieldTypeBits(formField.getFieldTypeBits());
		setType(formField.getType());
	}


}
