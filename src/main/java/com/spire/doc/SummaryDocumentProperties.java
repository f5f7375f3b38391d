package com.spire.doc;

import com.spire.doc.core.BuiltInProperty;
import com.spire.doc.documents.xml.DocumentSerializable;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.NumberUtils;
import com.spire.doc.packages.SummaryPropertyId;
import com.spire.doc.packages.TimeInterval;
import com.spire.ms.System.Collections.Generic.Dictionary;
import com.spire.ms.System.DateTime;

/**
 * Holds a document's summary properties in a map keyed by the numeric SummaryPropertyId value, and
 * writes and reads the ones present as attributes.
 */
public class SummaryDocumentProperties extends DocumentSerializable {

	/**
	 * Gets the application name.
	 * 
	 * @return the application name.
	 */
	public String getApplicationName() {
		// The other string getters return null when the entry is absent, but this one falls back
		// to a fixed application name.
		return hasProperty(SummaryPropertyId.ApplicationName.getValue()) ? getProperty(SummaryPropertyId.ApplicationName).getString() : "Spire.Doc";
	}

	/**
	 * Gets the author.
	 * 
	 * @return the author.
	 */
	public String getAuthor() {
		return hasProperty(SummaryPropertyId.Author.getValue()) ? getProperty(SummaryPropertyId.Author).getString() : null;
	}

	/**
	 * Gets the char count.
	 * 
	 * @return the char count.
	 */
	public int getCharCount() {
		// Integer.MIN_VALUE marks a missing count. The page count, word count and doc security use
		// the same sentinel, so callers must test for it before doing arithmetic.
		return hasProperty(SummaryPropertyId.CharCount.getValue()) ? getProperty(SummaryPropertyId.CharCount).toInt() : Integer.MIN_VALUE;
	}

	/**
	 * Gets the character count with spaces.
	 *
	 * @return the  character count with spaces.
	 */
	public int getCharCountWithSpace() {
		// This value lives outside the property map, so getCount does not count it and
		// writeAttributes does not write it. Until it is set, the plain char count is returned,
		// which is Integer.MIN_VALUE if that is absent too.
		if (charCountWithSpace != null) return this.charCountWithSpace;
		return this.getCharCount();
	}

	/**
	 * Gets the comments.
	 * 
	 * @return the comments of this document.
	 */
	public String getComments() {
		return hasProperty(SummaryPropertyId.Comments.getValue()) ? getProperty(SummaryPropertyId.Comments).getString() : null;
	}

	/**
	 * Gets the number of properties.
	 * 
	 * @return the number of properties.
	 */
	public int getCount() {
		return this.properties.size();
	}

	/**
	 * Gets the date this document was created.
	 * 
	 * @return the date this document was created.
	 */
	public java.util.Date getCreateDate() {
		return DateTime.toJava(this.getCreateDateTime());
	}

	/**
	 * Gets the document security info.
	 * 
	 * @return the document security info.
	 */
	public int getDocSecurity() {
		return this.hasProperty(SummaryPropertyId.DocSecurity.getValue()) ? this.getProperty(SummaryPropertyId.DocSecurity).toInt() : Integer.MIN_VALUE;
	}

	/**
	 * Gets the keywords that describe the document.
	 * 
	 * @return the keywords that describe the document.
	 */
	public String getKeywords() {
		return this.hasProperty(SummaryPropertyId.Keywords.getValue()) ? this.getProperty(SummaryPropertyId.Keywords).getString() : null;
	}

	/**
	 * Gets the name of the last author.
	 * 
	 * @return the name of the last author.
	 */
	public String getLastAuthor() {
		return this.hasProperty(SummaryPropertyId.LastAuthor.getValue()) ? this.getProperty(SummaryPropertyId.LastAuthor).getString() : null;
	}

	/**
	 * Gets the last print date of the document.
	 * 
	 * @return the last print date of the document.
	 */
	public java.util.Date getLastPrinted() {
		return DateTime.toJava(this.getLastPrintedDateTime());
	}

	/**
	 * Gets the date of the document was last saved.
	 * 
	 * @return the date of the document was last saved.
	 */
	public java.util.Date getLastSaveDate() {
		return DateTime.toJava(this.getLastSaveDateTime());
	}

	/**
	 * Gets the number of pages in this document.
	 * 
	 * @return the number of pages in this document.
	 */
	public int getPageCount() {
		return this.hasProperty(SummaryPropertyId.PageCount.getValue()) ? this.getProperty(SummaryPropertyId.PageCount).toInt() : Integer.MIN_VALUE;
	}

	/**
	 * Gets the revision number of the document.
	 * 
	 * @return the revision number of the document.
	 */
	public String getRevisionNumber() {
		return this.hasProperty(SummaryPropertyId.RevisionNumber.getValue()) ? this.getProperty(SummaryPropertyId.RevisionNumber).getString() : null;
	}

	/**
	 * Gets the subject of the document.
	 * 
	 * @return the subject of the document.
	 */
	public String getSubject() {
		return this.hasProperty(SummaryPropertyId.Subject.getValue()) ? this.getProperty(SummaryPropertyId.Subject).getString() : null;
	}

	/**
	 * Gets the template of the document.
	 * 
	 * @return the template of the document.
	 */
	public String getTemplate() {
		return this.hasProperty(SummaryPropertyId.Template.getValue()) ? this.getProperty(SummaryPropertyId.Template).getString() : null;
	}

	/**
	 * Gets the thumbnail of the document.
	 * 
	 * @return the thumbnail of the document.
	 */
	public String getThumbnail() {
		return this.hasProperty(SummaryPropertyId.Thumbnail.getValue()) ? this.getProperty(SummaryPropertyId.Thumbnail).getString() : null;
	}

	/**
	 * Gets the title of the document.
	 * 
	 * @return the title of the document.
	 */
	public String getTitle() {
		return this.hasProperty(SummaryPropertyId.Title.getValue()) ? this.getProperty(SummaryPropertyId.Title).getString() : null;
	}

	/**
	 * Gets the total editing time of the document.
	 * 
	 * @return the total editing time of the document.
	 */
	public long getTotalEditingTime() {
		return TimeInterval.toLong(this.getEditTimeSpan());
	}

	/**
	 * Gets the word count of the document.
	 * 
	 * @return the word count of the document.
	 */
	public int getWordCount() {
		return this.hasProperty(SummaryPropertyId.WordCount.getValue()) ? this.getProperty(SummaryPropertyId.WordCount).toInt() : Integer.MIN_VALUE;
	}

	/**
	 * Sets the name of the application which authors the document. In
	 * default, it is "Spire.Doc".
	 * 
	 * @param applicationName
	 *            name of the application.
	 */
	public void setApplicationName(String applicationName) {
		// setProperty first makes sure an entry exists for the id, so the getProperty that follows
		// finds it. The typed setter then writes the value again in its typed form. The other
		// setters follow the same pattern.
		this.setProperty(SummaryPropertyId.ApplicationName, applicationName);
		this.getProperty(SummaryPropertyId.ApplicationName).setString(applicationName);
	}

	/**
	 * Sets the author of the document.
	 * 
	 * @param author
	 *            document author.
	 */
	public void setAuthor(String author) {
		this.setProperty(SummaryPropertyId.Author, author);
		this.getProperty(SummaryPropertyId.Author).setString(author);
	}

	/**
	 * Sets the comment for the document.
	 * 
	 * @param comment
	 *            comment for the document.
	 */
	public void setComments(String comment) {
		this.setProperty(SummaryPropertyId.Comments, comment);
		this.getProperty(SummaryPropertyId.Comments).setString(comment);
	}

	/**
	 * Sets the date this document was created.
	 * 
	 * @param date
	 *            Value for date property.
	 */
	public void setCreateDate(java.util.Date date) {
		this.setCreateDateTime(DateTime.fromJava(date));
	}

	/**
	 * Sets the document security level.
	 * 
	 * @param level
	 *            document security level.
	 */
	public void setDocSecurity(int level) {
		this.setProperty(SummaryPropertyId.DocSecurity, level);
		this.getProperty(SummaryPropertyId.DocSecurity).setInt32(level);
	}

	/**
	 * Sets the keywords used for searching document.
	 * 
	 * @param keywords
	 *            keywords of the document.
	 */
	public void setKeywords(String keywords) {
		this.setProperty(SummaryPropertyId.Keywords, keywords);
		this.getProperty(SummaryPropertyId.Keywords).setString(keywords);
	}

	/**
	 * Sets the last author of the document.
	 * 
	 * @param lastAuthor
	 *            last author of the document.
	 */
	public void setLastAuthor(String lastAuthor) {
		this.setProperty(SummaryPropertyId.LastAuthor, lastAuthor);
		this.getProperty(SummaryPropertyId.LastAuthor).setString(lastAuthor);
	}

	/**
	 * Sets the last print date of the document.
	 * 
	 * @param date
	 *            Value for date property.
	 */
	public void setLastPrinted(java.util.Date date) {
		this.setLastPrintedDateTime(DateTime.fromJava(date));
	}

	/**
	 * Sets the last save date of the document.
	 * 
	 * @param date
	 *            Value for date property.
	 */
	public void setLastSaveDate(java.util.Date date) {
		this.setLastSaveDateTime(DateTime.fromJava(date));
	}

	/**
	 * Sets the revision number of the document.
	 * 
	 * @param number
	 *            revision number of the document.
	 */
	public void setRevisionNumber(String number) {
		this.setProperty(SummaryPropertyId.RevisionNumber, number);
		this.getProperty(SummaryPropertyId.RevisionNumber).setValue(number);
	}

	/**
	 * Sets the subject of the document.
	 * 
	 * @param subject
	 *            subject of the document.
	 */
	public void setSubject(String subject) {
		this.setProperty(SummaryPropertyId.Subject, subject);
		this.getProperty(SummaryPropertyId.Subject).setString(subject);
	}

	/**
	 * Sets the template of the document.
	 * 
	 * @param temple
	 *            template of the document.
	 */
	public void setTemplate(String temple) {
		this.setProperty(SummaryPropertyId.Template, temple);
		this.getProperty(SummaryPropertyId.Template).setValue(temple);
	}

	/**
	 * Sets the thumbnail for the document.
	 * 
	 * @param thumbnail
	 *            thumbnail for the document.
	 */
	public void setThumbnail(String thumbnail) {
		this.setProperty(SummaryPropertyId.Thumbnail, thumbnail);
		this.getProperty(SummaryPropertyId.Thumbnail).setString(thumbnail);
	}

	/**
	 * Sets the title of the document.
	 * 
	 * @param title
	 *            title of the document.
	 */
	public void setTitle(String title) {
		this.setProperty(SummaryPropertyId.Title, title);
		this.getProperty(SummaryPropertyId.Title).setString(title);
	}

	/**
	 * Sets the total editing time of the document.
	 * 
	 * @param minutes
	 *            total editing time of the document.
	 */
	public void setTotalEditingTime(long minutes) {
		// getTotalEditingTime reads the interval back through TimeInterval.toLong, after the
		// MinValue clamp in getEditTimeSpan.
		this.setEditTimeSpan(TimeInterval.fromLong(minutes));
	}

	/**
	 * Gets the Property
	 * 
	 * @param value
	 *            the property id.
	 * 
	 * @return DocumentProperty
	 */
	public DocumentProperty getProperty(SummaryPropertyId value) {
		return properties.get_Item(value.getValue());
	}

	/**
	 * Returns a value indicating existence of the Property
	 * 
	 * @param value
	 *            the property id.
	 * 
	 * @return result
	 */
	private boolean hasProperty(int value) {
		return properties.containsKey(value);
	}

	/**
	 * Adds a document proterty.
	 * 
	 * @param key
	 *            key
	 * @param property
	 *            instance of the document property.
	 */
	public void add(int key, DocumentProperty property) {
		// Unlike setProperty, this inserts through addItem with a raw key chosen by the caller,
		// and derives no BuiltInProperty.
		properties.addItem(key, property);
	}

	/**
	 * Sets the specified value to the property specified with key
	 * parameter.
	 * 
	 * @param key
	 *            species the property.
	 * @param value
	 *            value to be set.
	 */
	public void setProperty(SummaryPropertyId key, Object value) {
		// An existing entry is kept and only its value is replaced. A new entry is built with the
		// built-in property for the same numeric id and stored under that id.
		if (properties.containsKey(key.getValue())) {
			this.getProperty(key).setValue(value);
		} else {
			DocumentProperty newProperty = new DocumentProperty(BuiltInProperty.fromValue(key.getValue()), value);
			properties.set_Item(key.getValue(), newProperty);
		}
	}

	/**
	 * Gets or sets editing time of the document.
	 * 
	 * @return editing time of the document.
	 */
	public TimeInterval getEditTimeSpan() {
		if (this.properties.containsKey(SummaryPropertyId.EditTime.getValue())) {
			// A stored interval shorter than TimeInterval.MinValue is reported as MinValue. A
			// missing entry gives TimeInterval.Default.
			if (this.getProperty(SummaryPropertyId.EditTime).getRawDate().getTotalLength() < TimeInterval.MinValue.getLength()) {
				return TimeInterval.MinValue;
			}
			return this.getProperty(SummaryPropertyId.EditTime).getRawDate();
		} else {
			return TimeInterval.Default;
		}
	}

	/**
	 * Gets a map(key-value pairs) of properties with integer values as keys.
	 * 
	 * @return map of properties.
	 */
	public Dictionary<Integer, DocumentProperty> getPropertyMap() {
		// This returns the live map, not a copy. Changes made through it bypass the date rules and
		// the typed setters.
		return properties;
	}

	/**
	 * Sets the date this document was created.
	 * 
	 * @param value
	 *            value for date property.
	 */
	public void setCreateDateTime(DateTime value) {
		// The default DateTime means "no value", so it removes the creation date instead of
		// storing it. Any other value not after 1900-12-31 is raised to 1901-01-01; for example,
		// 1850-06-01 is kept as 1901-01-01.
		if (!value.equals(new DateTime())) {
			if (value.compareTo(new DateTime(1900, 12, 31)) > 0) {
				this.setProperty(SummaryPropertyId.CreateDate, value);
				this.getProperty(SummaryPropertyId.CreateDate).setDateTime(value);
			} else {
				this.setProperty(SummaryPropertyId.CreateDate, new DateTime(1901, 1, 1));
				this.getProperty(SummaryPropertyId.CreateDate).setDateTime(new DateTime(1901, 1, 1));
			}
		} else {
			if (this.properties.containsKey(SummaryPropertyId.CreateDate.getValue())) {
				this.properties.removeItemByKey(SummaryPropertyId.CreateDate.getValue());
			}
		}
	}

	/**
	 * Sets the page count of the document to specified value.
	 * 
	 * @param pageNumber
	 *            page count of the document.
	 */
	public void setPageCount(int pageNumber) {
		this.setProperty(SummaryPropertyId.PageCount, pageNumber);
		this.getProperty(SummaryPropertyId.PageCount).setInt32(pageNumber);
	}

	/**
	 * Gets or sets editing time of the document.
	 * 
	 * @param value
	 *            editing time of the document.
	 */
	public void setEditTimeSpan(TimeInterval value) {
		this.setProperty(SummaryPropertyId.EditTime, value);
		this.getProperty(SummaryPropertyId.EditTime).setValue(value);
	}

	/**
	 * Gets the last printed time and date.
	 * 
	 * @return The last printed time and date.
	 */
	public DateTime getLastPrintedDateTime() {
		// An absent entry gives DateTime.MinValue, not the current time as the save and creation
		// dates do.
		return this.hasProperty(SummaryPropertyId.LastPrinted.getValue()) ? this.getProperty(SummaryPropertyId.LastPrinted).getDateTimeSafe() : DateTime.MinValue;
	}

	/**
	 * Sets the last printed time and date.
	 *
	 */
	public void setLastPrintedDateTime(DateTime value) {
		// Unlike the creation and save dates, the value is stored as given, with no clamping. The
		// default DateTime is kept as a value rather than removing the entry.
		this.setProperty(SummaryPropertyId.LastPrinted, value);
		this.getProperty(SummaryPropertyId.LastPrinted).setDateTime(value);
	}

	/**
	 * Gets the last save time and date.
	 * 
	 * @return The last not null save time and date.
	 */
	public DateTime getLastSaveDateTime() {
		// When absent this returns the current time, so two calls can differ. That value is never
		// stored, and writeAttributes does not write it.
		return this.hasProperty(SummaryPropertyId.LastSaveDate.getValue()) ? this.getProperty(SummaryPropertyId.LastSaveDate).getDateTimeSafe() : DateTime.getNow();
	}

	/**
	 * Sets the last save time and date.
	 * 
	 * @param value
	 *            The last Save time and date.
	 */
	public void setLastSaveDateTime(DateTime value) {
		// Same rule as for the creation date: the default DateTime deletes the entry, and a value
		// not after 1900-12-31 is stored as 1901-01-01.
		if (!value.equals(new DateTime())) {
			if (value.compareTo(new DateTime(1900, 12, 31)) > 0) {
				this.setProperty(SummaryPropertyId.LastSaveDate, value);
				this.getProperty(SummaryPropertyId.LastSaveDate).setDateTime(value);
			} else {
				this.setProperty(SummaryPropertyId.LastSaveDate, new DateTime(1901, 1, 1));
				this.getProperty(SummaryPropertyId.LastSaveDate).setDateTime(new DateTime(1901, 1, 1));
			}
		} else {
			if (this.properties.containsKey(SummaryPropertyId.LastSaveDate.getValue())) {
				this.properties.removeItemByKey(SummaryPropertyId.LastSaveDate.getValue());
			}
		}
	}

	/**
	 * Gets the create date and time of the document.
	 * 
	 * @return Create time and date.
	 */
	public DateTime getCreateDateTime() {
		// When absent this returns the current time, so two calls can differ. That value is never
		// stored, and writeAttributes does not write it.
		return this.hasProperty(SummaryPropertyId.CreateDate.getValue()) ? this.getProperty(SummaryPropertyId.CreateDate).getDateTimeSafe() : DateTime.getNow();
	}	

	@Override
	public void writeAttributes(IXDLSAttributeWriter writer) {
		super.writeAttributes(writer);
		// Only properties present in the map are written. The getters' fallback values (current
		// time, null, Integer.MIN_VALUE, default name) never reach the output.
		if (this.hasProperty(SummaryPropertyId.Author.getValue())) {
			writer.writeValue("Author", this.getAuthor());
		}
		if (this.hasProperty(SummaryPropertyId.ApplicationName.getValue())) {
			writer.writeValue("ApplicationName", this.getApplicationName());
		}
		if (this.hasProperty(SummaryPropertyId.Title.getValue())) {
			writer.writeValue("Title", this.getTitle());
		}
		if (this.hasProperty(SummaryPropertyId.Subject.getValue())) {
			writer.writeValue("Subject", this.getSubject());
		}
		if (this.hasProperty(SummaryPropertyId.Keywords.getValue())) {
			writer.writeValue("Keywords", this.getKeywords());
		}
		if (this.hasProperty(SummaryPropertyId.Comments.getValue())) {
			writer.writeValue("Comments", this.getComments());
		}
		if (this.hasProperty(SummaryPropertyId.Template.getValue())) {
			writer.writeValue("Template", this.getTemplate());
		}
		if (this.hasProperty(SummaryPropertyId.LastAuthor.getValue())) {
			writer.writeValue("LastAuthor", this.getLastAuthor());
		}
		if (this.hasProperty(SummaryPropertyId.RevisionNumber.getValue())) {
			writer.writeValue("RevisionNumber", this.getRevisionNumber());
		}
		if (this.hasProperty(SummaryPropertyId.EditTime.getValue())) {
			// The edit time is written as its interval length formatted as a number, after the
			// MinValue clamp in getEditTimeSpan.
			writer.writeValue("EditTime", NumberUtils.formatNumber(this.getEditTimeSpan().getLength()));
		}
		if (this.hasProperty(SummaryPropertyId.LastPrinted.getValue())) {
			writer.writeValue("LastPrinted", this.getLastPrintedDateTime());
		}
		if (this.hasProperty(SummaryPropertyId.CreateDate.getValue())) {
			writer.writeValue("CreateDate", this.getCreateDateTime());
		}
		if (this.hasProperty(SummaryPropertyId.LastSaveDate.getValue())) {
			writer.writeValue("LastSaveDate", this.getLastSaveDateTime());
		}
		if (this.hasProperty(SummaryPropertyId.PageCount.getValue())) {
			writer.writeValue("PageCount", this.getPageCount());
		}
		if (this.hasProperty(SummaryPropertyId.WordCount.getValue())) {
			writer.writeValue("WordCount", this.getWordCount());
		}
		if (this.hasProperty(SummaryPropertyId.CharCount.getValue())) {
			writer.writeValue("CharCount", this.getCharCount());
		}
		if (this.hasProperty(SummaryPropertyId.Thumbnail.getValue())) {
			writer.writeValue("Thumbnail", this.getThumbnail());
		}
		if (this.hasProperty(SummaryPropertyId.DocSecurity.getValue())) {
			writer.writeValue("DocSecurity", this.getDocSecurity());
		}
	}

	@Override
	public void readAttributes(IXDLSAttributeReader reader) {
		super.readAttributes(reader);
		// Each attribute goes through the same setter a caller would use. The date rules of
		// setCreateDateTime and setLastSaveDateTime therefore also apply to loaded values.
		if (reader.hasAttribute("Author")) {
			this.setAuthor(reader.readString("Author"));
		}
		if (reader.hasAttribute("ApplicationName")) {
			this.setApplicationName(reader.readString("ApplicationName"));
		}
		if (reader.hasAttribute("Title")) {
			this.setTitle(reader.readString("Title"));
		}
		if (reader.hasAttribute("Subject")) {
			this.setSubject(reader.readString("Subject"));
		}
		if (reader.hasAttribute("Keywords")) {
			this.setKeywords(reader.readString("Keywords"));
		}
		if (reader.hasAttribute("Comments")) {
			this.setComments(reader.readString("Comments"));
		}
		if (reader.hasAttribute("Template")) {
			this.setTemplate(reader.readString("Template"));
		}
		if (reader.hasAttribute("LastAuthor")) {
			this.setLastAuthor(reader.readString("LastAuthor"));
		}
		if (reader.hasAttribute("RevisionNumber")) {
			this.setRevisionNumber(reader.readString("RevisionNumber"));
		}
		// the edit time attribute is checked but not read
		reader.hasAttribute("EditTime");
		if (reader.hasAttribute("LastPrinted")) {
			this.setLastPrintedDateTime(reader.readDateTime("LastPrinted"));
		}
		if (reader.hasAttribute("CreateDate")) {
			this.setCreateDateTime(reader.readDateTime("CreateDate"));
		}
		if (reader.hasAttribute("LastSaveDate")) {
			this.setLastSaveDateTime(reader.readDateTime("LastSaveDate"));
		}
		if (reader.hasAttribute("PageCount")) {
			// Counts are stored through setProperty only, without the setInt32 call that
			// setPageCount, setWordCount and setCharCount make.
			this.setProperty(SummaryPropertyId.PageCount, reader.readInt("PageCount"));
		}
		if (reader.hasAttribute("WordCount")) {
			this.setProperty(SummaryPropertyId.WordCount, reader.readInt("WordCount"));
		}
		if (reader.hasAttribute("CharCount")) {
			this.setProperty(SummaryPropertyId.CharCount, reader.readInt("CharCount"));
		}
		if (reader.hasAttribute("Thumbnail")) {
			this.setThumbnail(reader.readString("Thumbnail"));
		}
		if (reader.hasAttribute("DocSecurity")) {
			this.setDocSecurity(reader.readInt("DocSecurity"));
		}
	}	
	
	/**
	 * Sets the char count.
	 * 
	 * @param value
	 *            the char count.
	 */
	public void setCharCount(int value) {
		this.setProperty(SummaryPropertyId.CharCount, value);
		this.getProperty(SummaryPropertyId.CharCount).setInt32(value);
	}
	
	/**
	 * Keys are the numeric values of SummaryPropertyId. getProperty, hasProperty and setProperty
	 * all look entries up by that number.
	 */
	public Dictionary<Integer, DocumentProperty> properties;
	private Integer charCountWithSpace;
	
	/**
	 * Sets the char count, includes space.
	 * 
	 * @param value
	 *            the char count, includes space.
	 */
	public void setCharCountWithSpace(int value) {
		this.charCountWithSpace = value;
	}
	
	/**
	 * Sets the word count of the document to specified value.
	 * 
	 * @param value
	 *            word count of the document.
	 */
	public void setWordCount(int value) {
		this.setProperty(SummaryPropertyId.WordCount, value);
		this.getProperty(SummaryPropertyId.WordCount).setInt32(value);
	}
	
	@ConstructorMarker
	public SummaryDocumentProperties() {
		// A default instance starts with an empty map created with capacity 0.
		this(0);
	}

	@ConstructorMarker
	public SummaryDocumentProperties(int capacity) {
		super(null, null);
		this.properties = new Dictionary<Integer, DocumentProperty>(capacity);
	}
}
