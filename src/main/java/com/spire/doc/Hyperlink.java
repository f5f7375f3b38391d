package com.spire.doc;

import com.spire.doc.collections.ParagraphItemCollection;
import com.spire.doc.documents.BreakType;
import com.spire.doc.documents.FieldMarkType;
import com.spire.doc.documents.HyperlinkType;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.fields.DocPicture;
import com.spire.doc.fields.Field;
import com.spire.doc.fields.FieldMark;
import com.spire.doc.fields.ParagraphBase;
import com.spire.doc.fields.ShapeObject;
import com.spire.doc.fields.TextRange;
import com.spire.doc.packages.Disposable;
import com.spire.doc.packages.ErrorMessages;
import com.spire.doc.packages.Regex;
import com.spire.doc.packages.RegexMatcher;
import com.spire.doc.packages.RegexPattern;
import com.spire.doc.packages.RegexResult;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.Strings;
import com.spire.doc.packages.TypeCaster;

/**
 Represents a hyperlink in a document.
*/
public class Hyperlink implements Disposable {
    // Fields
    private HyperlinkType type = HyperlinkType.None;
    /**
     Gets link text of the tooltip.
    */
    private String tooltip;
    /**
     Gets the text to display.
    */
    private String textToDisplay;
    /**
     Gets or sets the first line text.
    */
    private String firstLineText;
    /**
     Gets or sets the location this HyperLink points to
    */
    private String location;
    // Quote characters trimmed from switch values
    private char[] quoteChars = {'"', '\''};
    /**
     Gets the picture to display.
    */
    private ShapeObject pictureToDisplay;
    /**
     Gets the field.
    */
    private Field field;
    /**
     Gets the file path(for file link only).
    */
    private String filePath;
    private String bookmarkName;
    /**
     Gets a link to a file, a Web site, or an e-mail address.
    */
    private String uri;
    //endregion

    //region Constructors
    public Hyperlink(Field hyperlinkField) {
        validateField(hyperlinkField);

        field = hyperlinkField;

        // Parse field code
        parseFieldCode(hyperlinkField.getFieldCode());

        // Parse field value
        initFromFieldValue();
    }
    //endregion

    //region Methods
    private void applyBookmarkName(String value) {
        if (type != HyperlinkType.Bookmark) {
            throw new IllegalArgumentException(ErrorMessages.decodeString(""));
        }

        // Only the field target is updated; the file path is kept

        // Use the bookmark name as is
        field.setTarget(addQuotes(value));
    }

    private void validateField(Field field) {
        if (field == null) {
            throw new IllegalArgumentException(ErrorMessages.decodeString(""));
        }

        if (field.getType() != FieldType.Field_Hyperlink) {
            throw new IllegalArgumentException(Strings.decodeString(""));
        }
    }

    private void applyFilePath(String filePath) {
        if (type != HyperlinkType.File_Link && type != HyperlinkType.Bookmark) {
            throw new IllegalArgumentException(Strings.decodeString(""));
        }

        // Clean-up the <File Path>
        String normalizedPath = this.normalizeFilePath(filePath);

        // Update the field target
        field.setTarget(addQuotes(normalizedPath));

        // When updating a bookmark type link, the bookmark name is written inside the field code as a
        // local switch.
        if (type == HyperlinkType.Bookmark) {
            if (bookmarkName == null || StringUtil.isEqual(bookmarkName, "")) {
                throw new IllegalArgumentException(ErrorMessages.decodeString(""));
            }

            field.setLocationSwitch(addQuotes(bookmarkName));
        }

        this.filePath = normalizedPath;
    }

    private String normalizeFilePath(String filePath) {
        String normalizedPath = "";
        char[] separators = new char[]{'\\'};

        // Split on backslashes and rejoin the non-empty parts
        String[] items = StringUtil.split(filePath, separators);

        for (int ix = 0, loopTo = items.length - 1; ix <= loopTo; ix++) {
            if (!StringUtil.isEqual(items[ix], "")) {
                normalizedPath = StringUtil.concat(normalizedPath, items[ix]);
                if (ix < items.length - 1) {
                    normalizedPath = StringUtil.concat(normalizedPath, Strings.decodeString(""));
                }
            }
        }

        return normalizedPath;
    }

    private void applyPictureToDisplay() {
        if (field.getOwnerParagraph() == null) {
            return;
        }

        Paragraph[] paragraphs = {field.getOwnerParagraph()};
        int index = findTextStart(paragraphs);
        Paragraph ownerParagraph = paragraphs[0];

        // Remove all Paragraph items from the result up to the end
        removeResultItems(ownerParagraph, index);

        // Remove the placeholder
        ownerParagraph.getItems().removeAt(index);

        // Insert the new picture
        ownerParagraph.getItems().insert(index, pictureToDisplay);
    }

    private void parseFieldCode(String fieldCode) {
        if (StringUtil.isNullOrEmpty(fieldCode) && StringUtil.isNullOrEmpty(field.getValue())) {
            return;
        }

        // Remove the leading marker from the field code
        String mainText = StringUtil.replace(fieldCode, ErrorMessages.decodeString(""), "");

        // First, search for the switches
        // The regular expression scanner would set these values as follows:
        // Match.Groups(2).Value <- the switchName
        // Match.Groups(3).Value <- the switch quotedValue
        Regex re = Regex.compile(Strings.decodeString(""), 66);
        RegexMatcher m = re.matcher(mainText);
        while (m.find() && m.groupCount() >= 2) {
            char switchName = m.group(2).charAt(0);
            switch (switchName) {
                case 'o': {
                    // Store the trimmed value
                    tooltip = StringUtil.trim(m.group(3));
                    break;
                }
                case 'l': {
                    // Store the trimmed value
                    location = StringUtil.trim(m.group(3));
                    break;
                }
                default:
                    break;
            }

            // Remove the matched value from the main text string
            mainText = StringUtil.replace(mainText, "" + m.group(2) + m.group(3), StringUtil.REPLACE_OPTIONS);
            // Get a reference to a new match
            m = re.matcher(mainText);
        }

        // What remains, with the quoted value pattern and marker removed, is the URI
        uri = StringUtil.trim(StringUtil.replace(RegexPattern.replace(mainText, new RegexPattern(ErrorMessages.decodeString(""), 66).toString(), StringUtil.REPLACE_OPTIONS), Strings.decodeString(""), StringUtil.REPLACE_OPTIONS));
    }

    private void readTextToDisplay() {
        if (field.getOwnerParagraph() == null) {
            return;
        }

        Paragraph ownerParagraph = field.getOwnerParagraph();
        Paragraph[] paragraphs = new Paragraph[1];
        paragraphs[0] = ownerParagraph;
        int index = findTextStart(paragraphs);
        Paragraph siblingParagraph = paragraphs[0];

        // If no candidate start-text item is found, the result is empty; return
        if (index == -1) {
            return;
        }

        // Iterate from the first candidate item until a FieldMark is reached.
        // The result may contain text ranges, a ShapeObject (pictorial hyperlink),
        // line breaks and may span several paragraphs.
        boolean firstParagraphCompleted = false;

        ParagraphBase closedBy = siblingParagraph.getItems().get(index);

        while (!(closedBy instanceof FieldMark)) {
            closedBy = siblingParagraph.getItems().get(index);
            if (closedBy instanceof TextRange && !(closedBy instanceof Field)) {
                TextRange tr = TypeCaster.cast(closedBy, TextRange.class);
                textToDisplay = StringUtil.concat(textToDisplay, tr.getText());
            } else if (closedBy instanceof ShapeObject) {
                pictureToDisplay = TypeCaster.cast(closedBy, ShapeObject.class);
            } else if (closedBy instanceof Break) {
                // Only line breaks add to the text
                Break brk = TypeCaster.cast(closedBy, Break.class);
                if (brk.getBreakType() == BreakType.Line_Break) {
                    textToDisplay = StringUtil.concat(textToDisplay,
                            ErrorMessages.decodeString(""));
                }
            }

            // Move to the next sibling
            index++;

            // Handle controlled adding of paragraphs
            if (siblingParagraph.getItems().getCount() <= index) {
                if (!(siblingParagraph.getNextSibling() != null &&
                        siblingParagraph.getNextSibling() instanceof Paragraph)) {
                    return;
                }

                // Response to the first addition to the result only
                if (!firstParagraphCompleted) {
                    firstLineText = textToDisplay;
                    firstParagraphCompleted = true;
                }

                // Add the paragraph mark, and read the next paragraph's ParagraphObjects
                textToDisplay = StringUtil.concat(textToDisplay, "\r\n");

                int preFilled = siblingParagraph.getLastParagraphItem() instanceof Field ? 1 : 0;

                siblingParagraph = TypeCaster.cast(siblingParagraph.getNextSibling(), Paragraph.class);
                index = preFilled;

                // Skip empty paragraphs, adding a paragraph mark for each of them
                while (siblingParagraph.getChildObjects().getCount() == 0 && siblingParagraph.getNextSibling() != null) {
                    // Add a paragraph marker
                    textToDisplay = StringUtil.concat(textToDisplay, "\r\n");

                    if (siblingParagraph.getNextSibling() instanceof Paragraph) {
                        // Read the next paragraph in the sequence
                        siblingParagraph = TypeCaster.cast(siblingParagraph.getNextSibling(), Paragraph.class);
                    } else {
                        // Stop reading any more if no more remain
                        return;
                    }
                }
            }

            closedBy = siblingParagraph.getItems().get(index);
        }
    }

    private void applyTextToDisplay() {
        if (field.getOwnerParagraph() == null) {
            return;
        }

        Paragraph[] paragraphs = new Paragraph[]{field.getOwnerParagraph()};
        int index = findTextStart(paragraphs);
        Paragraph ownerParagraph = paragraphs[0];

        // Remove all Paragraph items from the result up to the end.
        removeResultItems(ownerParagraph, index);

        // Set the text if the first item is a text range
        if (ownerParagraph.getItems().get(index) instanceof TextRange) {
            TypeCaster.cast(ownerParagraph.getItems().get(index), TextRange.class).setText(textToDisplay);
        } else if (ownerParagraph.getItems().get(index) instanceof DocPicture) {
            // Replace the picture with a text range holding the text
            TextRange textToDisplayRange = new TextRange(ownerParagraph.getDocument());
            textToDisplayRange.setText(textToDisplay);
            ownerParagraph.getItems().removeAt(index);
            ownerParagraph.getItems().insert(index, textToDisplayRange);
        }
    }

    private void removeResultItems(Paragraph paragraph, int firstIndexToDelete) {
        // If the next object is not a field mark, delete all following objects
        // up to the next field mark
        ParagraphItemCollection item = paragraph.getItems();
        if (!(item.get(firstIndexToDelete + 1) instanceof FieldMark)) {
            while (!(paragraph.getItems().get(firstIndexToDelete + 1) instanceof FieldMark)) {
                paragraph.getItems().removeAt(firstIndexToDelete + 1);
            }
        }
    }

    private void initFromFieldValue() {
        String fieldValue = field.getValue();
        fieldValue = StringUtil.trim(fieldValue);

        // Settle the type of Hyperlink object this is from the field value
        if (!(fieldValue == null) && !StringUtil.isEqual(fieldValue, "")) {
            if (fieldValue.startsWith(ErrorMessages.decodeString("")) ||
                    fieldValue.startsWith("")) {
                type = HyperlinkType.Web_Link;
                if (StringUtil.isNullOrEmpty(uri)) {
                    uri = fieldValue;
                }
            } else if (fieldValue.startsWith(Strings.decodeString(""))) {
                type = HyperlinkType.E_Mail_Link;
                uri = fieldValue;
            } else {
                uri = null;

                // A local field, or a formatting string containing the marker,
                // indicates a bookmark link; otherwise the value is a file path
                if (field.isLocal() || field.getFormattingString().indexOf("") != -1) {

                    type = HyperlinkType.Bookmark;

                    if (!(field.getCodeText() == null) && !StringUtil.isEqual(field.getCodeText(), "")) {
                        bookmarkName = field.getCodeText();
                        filePath = fieldValue;
                    } else {
                        // Otherwise, take the bookmark name as the field value
                        bookmarkName = fieldValue;
                    }
                } else {
                    // field value is the file path
                    type = HyperlinkType.File_Link;
                    filePath = fieldValue;
                }
            }

            // Read the text to display
            readTextToDisplay();
        }
    }

    private void applyUri(String value) {
        if (type != HyperlinkType.Web_Link && type != HyperlinkType.E_Mail_Link) {
            throw new IllegalArgumentException(Strings.decodeString(""));
        }

        // Normalize URI string
        String normalizedUri = this.normalizeUri(value);

        // Store the updated URI as the target of the field
        field.setTarget(this.addQuotes(normalizedUri));
    }

    private String extractQuotedUri(String rawUri) {
        if (StringUtil.isNullOrEmpty(rawUri)) {
            return null;
        }

        RegexPattern re = new RegexPattern(ErrorMessages.decodeString(""));
        RegexResult m = re.match(rawUri);

        String result = null;
        if (m.isSuccess()) {
            result = StringUtil.trim(m.getMatch().group(3).getValue().replace(Strings.decodeString(""),
                    ""));

            // Remove any trailing and leading quotes
            char[] badCharacters = new char[]{'"', '\''};
            result = StringUtil.trimTrailing(StringUtil.trimLeading(result, badCharacters), badCharacters);
        }

        return result;
    }

    private String normalizeUri(String uriString) {
        String prefix = "";

        String normalizedUrl = uriString.replace("", "");

        // Pick the prefix for the hyperlink type
        if (this.type == HyperlinkType.Web_Link) {
            if (normalizedUrl.contains(ErrorMessages.decodeString("")) || normalizedUrl.contains(Strings.decodeString(""))) {
                prefix = "";
            } else {
                prefix = StringUtil.concat(prefix, ErrorMessages.decodeString(""));
            }
        } else {
            prefix = StringUtil.concat(prefix, Strings.decodeString(""));
        }

        // Add the prefix to the front of the URI if it is not present
        if (!normalizedUrl.startsWith(prefix)) {
            normalizedUrl = prefix + normalizedUrl;
        }

        return normalizedUrl;
    }

    private String addQuotes(String value) {
        String result = value;

        if (!result.startsWith("")) {
            result = StringUtil.concat("", result);
        }
        if (!result.endsWith("")) {
            result = StringUtil.concat(result, "");
        }

        return result;
    }

    // Properties
    public String getBookmarkName() {
        if (StringUtil.isNullOrEmpty(bookmarkName)) {
            return bookmarkName;
        }

        return StringUtil.replace(bookmarkName, "", StringUtil.REPLACE_OPTIONS);
    }

    public void setBookmarkName(String value) {
        applyBookmarkName(value);
        bookmarkName = value;
    }

    public String getFilePath() {
        if (!StringUtil.isNullOrEmpty(filePath)) {
            return StringUtil.replace(filePath, "", StringUtil.REPLACE_OPTIONS);
        }

        return filePath;
    }

    public void setFilePath(String value) {
        applyFilePath(value);
    }

    public ShapeObject getPictureToDisplay() {
        return pictureToDisplay;
    }

    public void setPictureToDisplay(ShapeObject value) {
        pictureToDisplay = value;
        applyPictureToDisplay();
    }
    public String getTextToDisplay() {
        return this.textToDisplay;
    }

    public void setTextToDisplay(String value) {
        this.textToDisplay = value;
        applyTextToDisplay();
    }

    public HyperlinkType getType() {
        return type;
    }

    public void setType(HyperlinkType value) {
        type = value;
        applyTypeChange();
    }

    // Updates the field after the hyperlink type has changed
    private void applyTypeChange() {
        if (type == HyperlinkType.Bookmark) {
            field.setRefreshFlag(true);
        } else {
            field.setLocationSwitch(null);
            field.setPicturePath("");
        }
    }
    public String getUri() {
        if (!StringUtil.isNullOrEmpty(uri)) {
            if (StringUtil.isNullOrEmpty(this.getLocation()) || getType() != HyperlinkType.Web_Link) {
                return StringUtil.replace(uri, "", StringUtil.REPLACE_OPTIONS);
            }

            return StringUtil.replace(uri, "", StringUtil.REPLACE_OPTIONS) + "" + this
                    .getLocation();
        }

        return uri;
    }

    public void setUri(String value) {
        applyUri(value);
        uri = value;
    }

    public String getTooltip() {
        if (StringUtil.isNullOrEmpty(tooltip)) {
            return tooltip;
        }

        return StringUtil.trimTrailing(StringUtil.trimLeading(tooltip, quoteChars), quoteChars);
    }

    public void setTooltip(String value) {
        tooltip = value;
    }

    public String getFirstLineText() {
        return firstLineText;
    }

    public String getLocation() {
        if (StringUtil.isNullOrEmpty(location)) {
            return location;
        }

        return StringUtil.trimTrailing(StringUtil.trimLeading(location, quoteChars), quoteChars);
    }

    public void setLocation(String value) {
        location = "" + value + "";
    }

    public Field getField() {
        return field;
    }
    //endregions

    //region Support
    private int getSeparatorOffset(DocumentObject anyFieldCode) {
        // Returns -1 if the field result is empty or no separator can be reached.
        // Otherwise returns the offset from the given object to the first item
        // of the field's result section.
        int offset = 0;
        for (DocumentObject current = anyFieldCode; current.getNextSibling() != null; ) {
            // A separator directly followed by another field mark means an empty result
            if (current.getNextSibling() instanceof FieldMark &&
                    TypeCaster.cast(current.getNextSibling(), FieldMark.class).getType() ==
                    FieldMarkType.Field_Separator &&
                    current.getNextSibling().getNextSibling() != null &&
                    current.getNextSibling().getNextSibling() instanceof FieldMark) {
                // There is an empty result
                return -1;
            } else if (current.getNextSibling() instanceof FieldMark &&
                    TypeCaster.cast(current.getNextSibling(), FieldMark.class).getType() ==
                    FieldMarkType.Field_Separator &&
                    current.getNextSibling().getNextSibling() != null) {
                // There is valid result; step over the separator
                offset += 2;
                return offset;
            } else {
                offset++;
                current = TypeCaster.cast(current.getNextSibling(), DocumentObject.class);

                // Failed to reach a separator
                if (current == null) {
                    return -1;
                }
            }
        }
        return offset;
    }

    private int findTextStart(Paragraph[] paragraph) {
        int startAt = getSeparatorOffset(TypeCaster.cast(field, DocumentObject.class));
        if (startAt < 0) {
            return -1;
        }

        startAt = field.getItemIndex() + startAt;

        // Move to the correct first candidate item for this field's result section
        if (startAt == paragraph[0].getChildObjects().getCount() - 1 &&
                (paragraph[0].getChildObjects().get(startAt) instanceof Field ||
                        paragraph[0].getChildObjects().get(startAt) instanceof FieldMark ||
                        paragraph[0].getChildObjects().get(startAt) instanceof TextRange &&
                                !(paragraph[0].getChildObjects().get(startAt).getPreviousSibling() instanceof FieldMark &&
                                        TypeCaster.cast(paragraph[0].getChildObjects().get(startAt).getPreviousSibling(), FieldMark.class).getType() ==
                                                FieldMarkType.Field_Separator))) {
            // The result starts in a following paragraph
            while (paragraph[0].getNextSibling() != null && paragraph[0].getNextSibling() instanceof Paragraph) {
                // There are no objects in this paragraph, so we must check the following ones
                if (startAt == 0 && paragraph[0].getChildObjects().getCount() == 0) {
                    paragraph[0] = TypeCaster.cast(paragraph[0].getNextSibling(), Paragraph.class);
                    continue;
                }
                // We have the field-end, so search terminates here
                else if (paragraph[0].getChildObjects().get(startAt) instanceof FieldMark &&
                        TypeCaster.cast(paragraph[0].getChildObjects().get(startAt), FieldMark.class).getType() ==
                                FieldMarkType.Field_End &&
                        this.getField().getEnd() == paragraph[0].getChildObjects().get(startAt)) {
                    break;
                } else if (paragraph[0].getChildObjects().get(startAt) instanceof FieldMark) {
                    // Zero-length result
                    while (paragraph[0].getChildObjects().getCount() == 0) {
                        paragraph[0] = TypeCaster.cast(paragraph[0].getNextSibling(), Paragraph.class);
                    }
                    startAt = 0;
                } else {
                    paragraph[0] = TypeCaster.cast(paragraph[0].getNextSibling(), Paragraph.class);
                    // Look for the separator from the first item of the next paragraph
                    startAt = getSeparatorOffset(paragraph[0].getChildObjects().get(0));
                }

                // Leave once a valid index in a non-empty paragraph is found
                if (startAt >= 0 && paragraph[0].getChildObjects().getCount() > 0) {
                    break;
                }
            }
        }

        if (paragraph[0].getChildObjects().getCount() == 0) {
            return -1;
        }

        // The start item must be text or a shape
        ParagraphBase startObj = paragraph[0].getItems().get(startAt);
        if (!(startObj instanceof TextRange ||
                startObj instanceof ShapeObject)) {
            return -1;
        }

        // Return the index
        return startAt;
    }
    //endregion

    //region IDisposable Support
    @Override
    public void dispose() {
        pictureToDisplay = null;
        field = null;
    }
    //endregion
}
