/*
 * Keeps a table-of-contents field in a document in step with its entries: it parses the field's
 * switch text into settings, writes those settings back as switch text, and rebuilds the entry
 * paragraphs. updateEntries drives a rebuild. It removes the old entries after the field and
 * collects their bookmark names, deletes those bookmarks, then scans the sections in order,
 * descending into table cells, text boxes and shapes, for headings, marked fields or styled runs.
 * Each source found gets a bookmark around it and an entry paragraph with a hyperlink to that
 * bookmark, plus an optional page-reference field. The parsed and dirty flags are shared state:
 * getters parse lazily, setters parse and then mark dirty, and rebuildFieldCode rewrites the
 * switch text before visiting, copying or saving.
 */
package com.spire.doc.fields;

import com.spire.doc.Body;
import com.spire.doc.BodyRegion;
import com.spire.doc.Bookmark;
import com.spire.doc.BookmarkEnd;
import com.spire.doc.BookmarkStart;
import com.spire.doc.Break;
import com.spire.doc.Document;
import com.spire.doc.DocumentBase;
import com.spire.doc.DocumentObject;
import com.spire.doc.FieldType;
import com.spire.doc.Hyperlink;
import com.spire.doc.Section;
import com.spire.doc.Table;
import com.spire.doc.TableCell;
import com.spire.doc.TableRow;
import com.spire.doc.documents.BreakType;
import com.spire.doc.documents.BuiltinStyle;
import com.spire.doc.documents.BuiltinStyleLoader;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.FieldMarkType;
import com.spire.doc.documents.FollowCharacterType;
import com.spire.doc.documents.HyperlinkType;
import com.spire.doc.documents.ListLevel;
import com.spire.doc.documents.ListStyle;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.ParagraphItemType;
import com.spire.doc.documents.ParagraphStyle;
import com.spire.doc.documents.Style;
import com.spire.doc.documents.StyleType;
import com.spire.doc.documents.TabJustification;
import com.spire.doc.documents.TabLeader;
import com.spire.doc.formatting.ListFormat;
import com.spire.doc.formatting.ParagraphFormat;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.interfaces.IParagraph;
import com.spire.doc.interfaces.IParagraphStyle;
import com.spire.doc.interfaces.ISection;
import com.spire.doc.interfaces.IStyle;
import com.spire.doc.interfaces.ITable;
import com.spire.doc.interfaces.ITextRange;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.packages.LayoutMetrics;
import com.spire.doc.packages.PatternBuilder;
import com.spire.doc.packages.Defaults;
import com.spire.doc.packages.CharacterStyle;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.LevelParser;
import com.spire.doc.packages.MatchCollection;
import com.spire.doc.packages.Literals;
import com.spire.doc.packages.DocumentVisitor;
import com.spire.doc.packages.MathUtil;
import com.spire.doc.packages.StringLiteral;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.MatchGroup;
import com.spire.doc.packages.ListStyleCollection;
import com.spire.doc.packages.LayoutContext;
import com.spire.ms.System.Collections.Generic.Dictionary;
import com.spire.ms.System.Collections.Generic.KeyValuePair;
import com.spire.ms.System.Collections.Generic.List;

import java.util.Iterator;

public class TableOfContent extends ParagraphBase {

    /**
     * parseSwitches compares each of these char constants with the first character of a
     * backslash-separated switch to choose how that switch is handled.
     */
    private static final char HEADING_STYLES_SWITCH=111;
    private static final char CAPTION_SWITCH=99;
    private static final char TABLE_ENTRY_SWITCH=102;
    private static final char NO_PAGE_NUMBERS_SWITCH=110;
    private static final int DEFAULT_LOWER_LEVEL=1;
    private static final char OUTLINE_LEVELS_SWITCH=117;
    private static final int DEFAULT_UPPER_LEVEL=3;
    private static final char HYPERLINK_SWITCH=104;
    private static final char RIGHT_ALIGN_SWITCH=112;
    private static final char BOOKMARK_SWITCH=98;
    private static final char TEXT_STYLES_SWITCH=116;
    /**
     * Stored and returned as is; no other code in this class reads it.
     */
    private boolean useAbsolutePos;
    /**
     * Paragraph before which new entry paragraphs are inserted; when null, getEntryParagraph falls
     * back to the owner paragraph, and updateEntries resets it to null so each rebuild starts at
     * the field.
     */
    private Paragraph entryParagraph;
    /**
     * Names of the bookmarks that old entries link to; removeEntries fills it and
     * removeOldBookmarks deletes those bookmarks and then clears it.
     */
    private List<String> bookmarkNames;
    /**
     * Entry paragraphs created during the current rebuild, so that processParagraph does not index
     * the table's own entries as headings.
     */
    private List<IParagraph> processedParagraphs;
    /**
     * Page numbers for the non-caption entries, consumed in iteration order by updatePageNumbers.
     */
    private Dictionary<Paragraph, Integer> paragraphPageNumbers;
    /**
     * Set by markDirty when a setting changes; rebuildFieldCode does nothing unless it is set.
     */
    private boolean dirty;
    /**
     * True once the switch text has been read into the fields; setFieldValue clears it so the next
     * read parses again.
     */
    private boolean parsed;
    /**
     * Page numbers for caption entries, consumed in iteration order by updatePageNumbers when
     * useSequence is set.
     */
    private Dictionary<String, Integer> namePageNumbers;
    private boolean useTableEntryFields;
    /**
     * Maps a level number to the paragraph style that feeds that level; level 0 is also consulted
     * by processParagraph and insertEntry for paragraphs matched by style name alone.
     */
    private Dictionary<Integer, ParagraphStyle> levelStyles;
    private boolean useSequence;
    /**
     * Outline levels that qualify a paragraph as an entry, filled by buildIncludedLevels.
     */
    private List<Integer> includedLevels;
    /**
     * Lower-cased caption name compared with the lower-cased value of sequence fields.
     */
    private String sequenceName;
    private boolean useOutlineLevels;
    private boolean useHeadingStyles=true;
    private int upperHeadingLevel=3;
    private int lowerHeadingLevel=1;
    /**
     * Levels from lowerPageNumberLevel to upperPageNumberLevel get no page reference when page
     * numbers are off; both stay 0 until a switch sets them, which leaves every level from 1 up
     * outside the range.
     */
    private int upperPageNumberLevel=0;
    private int lowerPageNumberLevel=0;
    private boolean rightAlignPageNumbers=true;
    private boolean useHyperlinks=true;
    private boolean includePageNumbers=true;
    private String bookmarkName="";
    private boolean useBookmarks=false;
    /**
     * Set while the scan is between the start and end of the named bookmark; it lives on the
     * instance, so it carries over from one paragraph to the next.
     */
    private boolean inBookmark = false;
    /**
     * Delimiter between style names and levels in the styles switch, taken from the shared
     * Defaults instance.
     */
    private String separator = Defaults.getInstance().getSeparator().getValue();
    /**
     * No code in this class reads or changes it.
     */
    private int entryCounter = 0;
    /**
     * Format pattern that, combined with the heading range, begins each generated bookmark name.
     */
    private String bookmarkPrefix ="";
    /**
     * Identifier appended after the table-entry switch by appendTableIdSwitch.
     */
    private String tableId;

    /**
     * Creates the table-of-contents field that holds the switch text, which every other method
     * reads or rewrites.
     */
    public TableOfContent(IDocument document) {
        super(TypeCaster.cast(document, Document.class));

        this.field = new Field(document);
        this.field.setType(FieldType.Field_TOC);
        tableId = "";
    }
    /**
     * Field object whose formattingString carries all switch text; copy replaces it with a deep
     * clone so copies never share it.
     */
    private Field field;
    public Field getField(){
        return this.field;
    }
    public Boolean getUseBookmarks(){
        return this.useBookmarks;
    }
    @Override
    public DocumentObjectType getDocumentObjectType() {
        return DocumentObjectType.TOC;
    }

    /**
     * Like most getters here, it parses the switch text first, at most once until setFieldValue
     * resets parsed, so the value reflects the field code.
     */
    public boolean getIncludePageNumbers() {
        parseFieldCodeIfNeeded();
        return this.includePageNumbers;
    }

    public int getLowerHeadingLevel() {
        parseFieldCodeIfNeeded();
        return this.lowerHeadingLevel;
    }

    public boolean getRightAlignPageNumbers() {
        parseFieldCodeIfNeeded();
        return this.rightAlignPageNumbers;
    }

    /**
     * Throws IllegalArgumentException for a level outside the current heading range. A level
     * without its own style falls back to the built-in level style, which is created and added to
     * the document if absent.
     */
    public String getTOCLevelStyle(int level) {
        if ((level < this.lowerHeadingLevel) || (level > this.upperHeadingLevel)) {
            throw new IllegalArgumentException(Literals.get(""));
        }

        // The range check above uses the levels as they stand before this parse.
        parseSwitches();
        ParagraphStyle style = levelStyles.containsKey(level) ? (ParagraphStyle) levelStyles.get_Item(level) :((ParagraphStyle) TypeCaster.cast(getOrCreateParagraphStyle(BuiltinStyle.ofLevel(level)),ParagraphStyle.class));

        return style.getName();

    }

    public String getTableID() {
        return tableId;
    }

    public int getUpperHeadingLevel() {
        parseFieldCodeIfNeeded();
        return this.upperHeadingLevel;
    }

    /**
     * Plain accessor; it does not parse the switch text.
     */
    public boolean getUseAbsolutePos() {
        return this.useAbsolutePos;
    }

    public boolean getUseHeadingStyles() {
        parseFieldCodeIfNeeded();
        return this.useHeadingStyles;
    }

    public boolean getUseHyperlinks() {
        parseFieldCodeIfNeeded();
        return useHyperlinks;
    }

    public boolean getUseOutlineLevels() {
        parseFieldCodeIfNeeded();
        return this.useOutlineLevels;
    }

    /**
     * Unlike most getters it does not parse first, so it reports the flag only as parseTableId or
     * the setter last left it.
     */
    public boolean getUseTableEntryFields() {
        return this.useTableEntryFields;
    }

    /**
     * markDirty parses the current switch text before the new value is stored, so the other
     * settings survive the next rebuildFieldCode.
     */
    public void setIncludePageNumbers(boolean value) {
        markDirty();
        this.includePageNumbers = value;
    }

    /**
     * Accepts 1 to 9 through checkLevel; it is not compared with the upper level here.
     */
    public void setLowerHeadingLevel(int value) {
        this.checkLevel(StringLiteral.get(""), value);
        markDirty();
        this.lowerHeadingLevel = value;
    }

    public void setRightAlignPageNumbers(boolean value) {
        markDirty();
        this.rightAlignPageNumbers = value;
    }

    /**
     * Checks the level is 1 to 9, then stores the style and marks the field dirty; an unknown user
     * style name stores nothing.
     */
    public void setTOCLevelStyle(int level, String style) {
        this.checkLevel(StringLiteral.get(""), level);
        setLevelStyle(level, style, true);
    }

    /**
     * Does not mark the field dirty, so the value reaches the switch text only when some other
     * change triggers a rebuild.
     */
    public void setTableID(String value) {
        tableId = value;
    }

    public void setUpperHeadingLevel(int value) {
        checkLevel(Literals.get(""), value);
        markDirty();
        upperHeadingLevel = value;
    }

    /**
     * Plain setter; it does not mark the field dirty.
     */
    public void setUseAbsolutePos(boolean value) {
        this.useAbsolutePos = value;
    }

    public void setUseHeadingStyles(boolean value) {
        markDirty();
        useHeadingStyles = value;
    }

    public void setUseHyperlinks(boolean value) {
        markDirty();
        useHyperlinks = value;
    }

    public void setUseOutlineLevels(boolean value) {
        markDirty();
        this.useOutlineLevels = value;
    }

    /**
     * Does not mark dirty; appendTableIdSwitch reads the flag at the next rebuild.
     */
    public void setUseTableEntryFields(boolean value) {
        this.useTableEntryFields = value;
    }

    /**
     * Adds one attribute derived from the TOC item type's tag name after the base attributes.
     */
    @Override
    public void writeAttributes(IXDLSAttributeWriter writer) {
        super.writeAttributes(writer);
        writer.writeValue("", ParagraphItemType.TOC.getTagName().replace("", ""));
    }

    /**
     * The switch text is rebuilt first so the visitor sees the current settings; the field is
     * visited only when isRevisionVisible allows it.
     */
    @Override
    public boolean acceptVisitor(DocumentVisitor visitor) {
        rebuildFieldCode();

        boolean result = true;
        if (isRevisionVisible(visitor))
        {
            result = isAccepted(visitor.visit(this.getField()));
        }

        return result;
    }

    /**
     * Order matters: removeEntries must run before removeOldBookmarks, since it collects the
     * bookmark names that removeOldBookmarks deletes, and scanSections needs the old entries gone
     * before it adds new ones. Caption tables keep the levels set earlier, since
     * buildIncludedLevels is skipped for them.
     */
    public void updateEntries() {
        if (!useSequence)
            buildIncludedLevels();

        // Clearing lets the entry paragraphs of a previous build be scanned again; they are
        // removed by removeEntries anyway.
        if (this.getProcessedParagraphs().size() > 0)
            this.getProcessedParagraphs().clear();

        // Resetting makes getEntryParagraph return the owner paragraph, so new entries start at
        // the field.
        if (entryParagraph != null) {
            entryParagraph = null;
        }

        removeEntries();
        removeOldBookmarks();
        scanSections();
    }
    /**
     * True only when the paragraph is in the same text body and its index lies from the owner
     * paragraph up to, but not including, the entry paragraph. For example, with the owner at
     * index 4 and the entry paragraph at 9, indexes 4 to 8 are in range.
     */
    public boolean isInTocRange(Paragraph paragraph) {
        Paragraph ownerParagraph = this.getOwnerParagraph();
        DocumentObject lastParagraph = this.getEntryParagraph();
        if (paragraph != null && ownerParagraph != null && lastParagraph != null) {
            if (paragraph.ownerTextBody() != ownerParagraph.ownerTextBody()) {
                return false;
            }
            int startIndex = ownerParagraph.getIndexInOwner();
            int endIndex = lastParagraph.getIndexInOwner();
            int index = paragraph.getIndexInOwner();
            if (startIndex > -1 && endIndex > -1 && index > -1 && index >= startIndex && index < endIndex) {
                return true;
            }
        }
        return false;
    }
    /**
     * Created on first use, so callers can fill it before updatePageNumbers runs.
     */
    public Dictionary<Paragraph,Integer> getParagraphPageNumbers(){
        if(this.paragraphPageNumbers == null){
            this.paragraphPageNumbers = new Dictionary<Paragraph,Integer>();
        }
        return this.paragraphPageNumbers;
    }
    public List<String> getBookmarkNames(){
        if(this.bookmarkNames == null){
            this.bookmarkNames = new List<String>();
        }
        return this.bookmarkNames;
    }
    public Dictionary<Integer,ParagraphStyle> getLevelStyles(){
        if(levelStyles == null){
            levelStyles = new Dictionary<Integer,ParagraphStyle>();
        }
        return levelStyles;
    }
    /**
     * Rebuilds stale switch text before the field is registered as a child element, so saved
     * output matches the settings.
     */
    @Override
    public void initXDLSHolder() {
        if (this.dirty)
            this.rebuildFieldCode();
        getXDLSHolder().addElement("", this.field);
    }
    /**
     * Returns the raw switch text without parsing or rebuilding it.
     */
    public String getFieldValue(){
        return this.field.formattingString;
    }
    public String getSequenceName(){
        return sequenceName;
    }
    /**
     * Clears the switch text and appends each switch in a fixed order, each appender deciding from
     * the current settings whether to add anything.
     */
    public void rebuildFieldCode(){
        if (!dirty)
            return;

        // Starting from empty means any setting not appended below is dropped from the field code.
        this.getField().formattingString = "";

        if (useHeadingStyles)
            appendheadingSwitch();
        appendStyleList();
        appendPageNumberSwitch();
        appendRightAlignTab();
        appendTableIdSwitch();
        appendHyperlinkSwitch();
        appendOutlineSwitch();

        // Marking it parsed stops the getters from re-reading the generated text. The dirty flag
        // is left set, so each later call rebuilds again.
        parsed = true;

    }
    public void setBookmarkName(String value){
        this.bookmarkName = value;
    }
    public void setSequenceName(String value){
        sequenceName = value;
    }
    /**
     * Replaces the switch text and parses it at once. Settings already held are kept unless a
     * switch in the new text sets them.
     */
    public void setFieldValue(String value){
        this.field.formattingString = value;
        parsed = false;
        parseSwitches();
    }

    public Dictionary<String,Integer> getNamePageNumbers(){
        if(this.namePageNumbers == null){
            this.namePageNumbers = new Dictionary<String,Integer>();
        }
        return this.namePageNumbers;
    }

    /**
     * Gives the item fresh layout metrics with layout enabled.
     */
    @Override
    public void initLayout()
    {
        this.layoutMetrics = new LayoutMetrics();
        this.layoutMetrics.setEnabled(true);
    }
    public void setUseSequence(boolean value){
        useSequence = value;
    }
    /**
     * Writes page numbers into the entries between the owner paragraph and the entry paragraph.
     * Caption entries take values from getNamePageNumbers and the others from
     * getParagraphPageNumbers, each in iteration order. Each dictionary must hold at least as many
     * values as there are entries that take a number from it.
     */
    public void updatePageNumbers(){
        // The values are copied into lists first so they can be taken by position with a running
        // counter.
        List<Integer> tocPageNumbers = new List<Integer>();
        List<Integer> refPageNumbers = new List<Integer>();
        Iterator tocIterator = getParagraphPageNumbers().iterator();
        while (tocIterator.hasNext()) {
            KeyValuePair pair = (KeyValuePair) tocIterator.next();
            tocPageNumbers.add((Integer) pair.getValue());
        }
        Iterator refIterator = getNamePageNumbers().iterator();
        while (refIterator.hasNext()) {
            KeyValuePair pair = (KeyValuePair) refIterator.next();
            refPageNumbers.add((Integer) pair.getValue());
        }
        BodyRegion firstParagraph = this.getOwnerParagraph();
        Body owner = firstParagraph.ownerTextBody();
        int paraIndex = owner.getChildObjects().indexOf(firstParagraph);
        int lastParaIndex=owner.getChildObjects().indexOf(this.getEntryParagraph());
        int tocCount=0;
        int refCount=0;
        // Only paragraphs are handled; tables between the two bounds are passed over.
        for(int i=paraIndex;i<lastParaIndex;i++)
        {
            if(owner.getChildObjects().get(i) instanceof Paragraph) {
                Paragraph para = (Paragraph) TypeCaster.cast(owner.getChildObjects().get(i), Paragraph.class);
                // findPageNumberRange finds the text range placed inside the page-reference field
                // by appendPageRefField; the counter advances only when such a range exists.
                if (useSequence) {
                    TextRange range = findPageNumberRange(para);
                    if (range instanceof TextRange)
                        range.setText(refPageNumbers.get(refCount++).toString());
                } else {
                    // The level is read back from the paragraph style name given by
                    // createEntryParagraph; a style name that does not reduce to a number makes
                    // parseInt throw.
                    String value = para.getParagraphStyle().getName();
                    value = StringUtil.normalize(value);
                    value = value.replace(Literals.get(""), "");
                    value = StringUtil.trim(value);
                    int level = Integer.parseInt(value);
                    // With page numbers on, both bounds are 0, so every level from 1 up is outside
                    // the range and takes a number. With a range of 1 to 2, level 3 entries take
                    // numbers and levels 1 and 2 do not.
                    if (level < lowerPageNumberLevel || level > upperPageNumberLevel) {
                        TextRange range = findPageNumberRange(para);
                        if (range instanceof TextRange)
                            range.setText(tocPageNumbers.get(tocCount++).toString());
                    }
                }
            }
        }
    }

    public String getBookmarkName(){
        return bookmarkName;
    }
    public List<Integer> getIncludedLevels(){
        if(this.includedLevels == null){
            this.includedLevels = new List<Integer>();
        }
        return this.includedLevels;
    }
    /**
     * An item is visible unless it is a deleted revision, and even then when the visitor accepts
     * revisions.
     */
    public boolean isRevisionVisible(DocumentVisitor visitor)
    {
        return !isDeleteRevision() || visitor.isAcceptRevisions();
    }
    /**
     * Stale switch text is rebuilt before cloning, and the field is deep-cloned so the copy and
     * the original never share one field object.
     */
    @Override
    public Object copy() {
        if (this.dirty)
            this.rebuildFieldCode();
        TableOfContent toc = (TableOfContent)super.copy();
        toc.field = (Field)this.field.deepClone();
        return toc;
    }
    public void setUseBookmarks(Boolean value){
        this.useBookmarks = value;
    }
    /**
     * Uses the keys of levelStyles only when level styles exist and heading styles are off;
     * otherwise the inclusive heading range, so 1 to 3 gives 1, 2 and 3.
     */
    public void buildIncludedLevels(){
        if(this.getIncludedLevels().size() > 0)
            this.getIncludedLevels().clear();

        // getUseHeadingStyles parses the switch text here, which can add to levelStyles before the
        // size checked alongside it is used.
        if(this.getLevelStyles().size() > 0 && !this.getUseHeadingStyles()){

            Iterator levelIterator = this.getLevelStyles().iterator();
            while (levelIterator.hasNext()) {
                KeyValuePair pair = (KeyValuePair) levelIterator.next();
                // The contains check keeps each level once.
                if(!this.getIncludedLevels().contains(pair.getKey())){
                    ((List) this.getIncludedLevels()).add(pair.getKey());
                }
            }

        }else{
            for(int i=this.lowerHeadingLevel;i<=this.upperHeadingLevel;i++)
            {
                this.getIncludedLevels().add(i);
            }
        }
    }
    public boolean getUseSequence(){
        return useSequence;
    }

    /**
     * Builds a field from given switch text: that text becomes the formatting string, the field
     * code is a fixed prefix plus the text, and the switches are parsed at once.
     */
    public TableOfContent(IDocument document, String field) {
        this(document);
        this.getField().formattingString = field;
        this.getField().setCode(Literals.get("") + field);
        this.parseSwitches();
    }
    /**
     * Membership in includedLevels, so buildIncludedLevels must have run for this to match
     * anything.
     */
    private boolean isLevelIncluded(int level) {
        return getIncludedLevels().contains(level);
    }
    /**
     * Prefixes an entry with the list number of its source paragraph, if it has one. Nothing is
     * added when numbering is reset, no list style applies, or the formatted number is empty.
     */
    private void appendListNumber(IParagraph p, Paragraph entry) {
        Paragraph para = (Paragraph)TypeCaster.cast(p,Paragraph.class);
        if (para.getListFormat().isNumberingReset())
            return;

        ListFormat listformat = para.getListFormatForApplyStyle();
        if (listformat == null || listformat.getCurrentListStyle() == null)
            return;

        ListStyle listStyle = listformat.getCurrentListStyle();
        // The level stays 0 unless the list format has key 0 set.
        int level = 0;
        if (listformat.hasKey(0))
            level = listformat.getListLevelNumber();
        ListLevel numberLevel = listStyle.getNearLevel(level);
        ListStyleCollection listOverrideStyle = null;
        // A list override found by name replaces the level only when it covers this level and
        // really overrides it.
        if (listformat.getLfoStyleName() != null && listformat.getLfoStyleName().length() > 0)
            listOverrideStyle = getDocument().getListOverrides().findByName(listformat.getLfoStyleName());

        if (listOverrideStyle != null && listOverrideStyle.getLevels().containsLevel(level))
        {
            if (listOverrideStyle.getLevels().getLevel(level).hasOverride())
            {
                numberLevel = listOverrideStyle.getLevels().getLevel(level).getOverrideLevel();
            }
        }

        String number = getDocument().formatNumber(para,
                listformat, numberLevel);
        if (!StringUtil.isEqual(number, ""))
            appendNumberAndSeparator(p, entry, number, numberLevel);
    }
    /**
     * Splits each text range so that every tab stands alone. At a line feed or carriage return it
     * moves the rest of the paragraph into a new paragraph and stops. scanBody reaches that new
     * paragraph next, because it re-finds the index of the current one after processing.
     */
    private void splitTextOnBreaks(IParagraph paragraph) {
        boolean containsTabs = paragraph.getText().contains("\t");
        boolean containsReturns = paragraph.getText().contains("\n");
        boolean containsBreaks = paragraph.getText().contains("\r");
        if (containsTabs || containsReturns || containsBreaks) {
            for (int i = 0; i < paragraph.getItems().getCount(); i++) {
                if (paragraph.getItems().get(i) instanceof TextRange) {
                    TextRange bin = (TextRange) TypeCaster.cast((Object) paragraph.getItems().get(i), TextRange.class);
                    bin.getText();
                    // A range that is only a tab is left alone; any other range holding a tab is
                    // split, and the loop then reaches the split-off part at the next index and
                    // splits it again if needed.
                    if (!"\t".equals(bin.getText())) {
                        if (bin.getText().contains("\t")) {
                            splitRangeAtTab(bin);
                        }
                    }
                    // The loop stops after a line split because the remaining items now belong to
                    // the new paragraph.
                    if (bin.getText().contains("\n")) {
                        splitRangeAtChar(bin, "\n");
                        break;
                    }
                    if (bin.getText().contains("\r")) {
                        splitRangeAtChar(bin, "\r");
                        break;
                    }
                }
            }
        }
    }
    /**
     * Removes from the document every bookmark whose name was collected by removeEntries, then
     * clears the names.
     */
    private void removeOldBookmarks() {
        StringUtil.format(this.bookmarkPrefix, this.lowerHeadingLevel, this.upperHeadingLevel);

        // Walks backward so removing a bookmark does not shift the indexes still to be visited.
        for(int nIndex = this.getDocument().getBookmarks().getCount() - 1; nIndex >= 0; --nIndex) {
            Bookmark next = this.getDocument().getBookmarks().get(nIndex);
            Iterator localIterator = this.getBookmarkNames().iterator();

            while(localIterator.hasNext()) {
                String item = (String) localIterator.next();
                if(item.equals(next.getName())){
                    this.getDocument().getBookmarks().remove(next);
                }
            }

        }

        if (this.getBookmarkNames().size() > 0) {
            this.getBookmarkNames().clear();
        }

    }
    private boolean normalizeName(String s) {
        if (s != null) {
            s.toLowerCase().replace(" ", "");
        }

        return false;
    }
    /**
     * Drops the first and last characters of the switch piece, trims and lower-cases the rest; a
     * non-empty name turns on caption mode, and processParagraph compares it with the lower-cased
     * value of each sequence field.
     */
    private void parseSequenceName(String value) {
        int length = value.length();
        sequenceName = StringUtil.substring(value, 1, length - 1);
        sequenceName = sequenceName.replace("", "");
        sequenceName = sequenceName.trim();
        sequenceName = sequenceName.toLowerCase();
        if (!StringUtil.isNullOrEmpty(sequenceName))
            useSequence = true;
    }
    /**
     * Builds a hyperlink field inside the entry: field start and separator, the visible text, then
     * the field end. The Hyperlink wrapper points the field at the given bookmark. Without heading
     * text the visible text is copied from the source paragraph.
     */
    private void appendHyperlinkEntry(IParagraph p, Paragraph entry, String headingText, String bookmarkName) {
        Field tocField = new Field(this.getDocument());
        tocField.setType(FieldType.Field_Hyperlink);
        entry.getItems().add(tocField);
        entry.appendFieldMark(FieldMarkType.Field_Separator);
        // Empty heading text means the entry comes from a heading paragraph, so its list number
        // and runs are copied; fields and sequence captions pass their text in instead.
        if (StringUtil.isNullOrEmpty(headingText)) {
            this.appendListNumber(p, entry);
            // text inside a TOC entry field is skipped until the field ends
            boolean skipField = false;
            Field sdtField = null;
            Iterator localIterator = p.getItems().iterator();

            while (localIterator.hasNext()) {
                ParagraphBase item1 = (ParagraphBase) localIterator.next();
                // Fields are excluded from the text branch so the TOC-entry check below can see
                // them; lone tabs are not copied.
                if (item1 instanceof TextRange && !"\t".equals(((TextRange) TypeCaster.cast(item1, TextRange.class)).getText())
                        && !(item1 instanceof Field) && !skipField) {
                    TextRange paraText = (TextRange) TypeCaster.cast(item1, TextRange.class);
                    ITextRange pageRefText = entry.appendText(paraText.getText());
                    Style charStyle = null;
                    String styleName = paraText.getCharacterFormat().getStyleName();
                    if (styleName != null)
                        charStyle = (CharacterStyle) TypeCaster.cast(this.getDocument().getStyles().findByName(styleName, StyleType.Character_Style), CharacterStyle.class);

                    // Bold is copied from the run only under the key checks on the run, its
                    // character style and the paragraph style. The copy then drops its character
                    // style name so the entry's paragraph style governs it.
                    if ((paraText.getCharacterFormat().hasKey(60) || charStyle != null && charStyle.getCharacterFormat().hasValue(60)) && !p.getStyle().getCharacterFormat().hasValue(60))
                        pageRefText.getCharacterFormat().setBold(paraText.getCharacterFormat().getBold());

                    if (paraText.getCharacterFormat().hasKey(70))
                        pageRefText.getCharacterFormat().setItalic(paraText.getCharacterFormat().getItalic());

                    pageRefText.getCharacterFormat().setStyleName(StringLiteral.get(""));
                } else if (item1 instanceof Field && ((Field) TypeCaster.cast(item1, Field.class)).getType() == FieldType.Field_TOC_Entry && !skipField) {
                    sdtField = (Field) TypeCaster.cast(item1, Field.class);
                    skipField = true;
                } else if (item1 instanceof FieldMark && ((FieldMark) TypeCaster.cast(item1, FieldMark.class)).getType() == FieldMarkType.Field_End && sdtField != null && sdtField.getEnd() == item1) {
                    skipField = false;
                } else if (item1 instanceof Break && ((Break) TypeCaster.cast(item1, Break.class)).getBreakType() == BreakType.Line_Break) {
                    // A line break inside a heading becomes a single space so the entry stays on
                    // one line.
                    TextRange text = new TextRange(this.getDocument());
                    text.setText(" ");
                    entry.getChildObjects().add(text);
                } else if (item1 instanceof DocPicture) {
                    // Pictures are copied, not moved, so the heading keeps its own.
                    entry.getChildObjects().add((DocPicture) item1.copy());
                }
            }
        } else {
            entry.appendText(headingText).getCharacterFormat().setStyleName(Literals.get(""));
        }

        // This end mark is the last item of the entry, and appendPageRefField inserts before it,
        // so the page number sits inside the hyperlink.
        FieldMark fieldMark2 = new FieldMark(this.getDocument(), FieldMarkType.Field_End);
        entry.getItems().add(fieldMark2);
        Hyperlink link = new Hyperlink(tocField);
        link.setType(HyperlinkType.Bookmark);
        link.setBookmarkName(bookmarkName);
    }
    /**
     * Inserts a new, empty entry paragraph just before the entry paragraph and returns it. On the
     * first call the field still sits among other content in its paragraph, so it is split off,
     * and the field with its marks and adjoining bookmarks is moved into the new paragraph. Each
     * later entry therefore lands after the previous ones.
     */
    private Paragraph createEntryParagraph(int listLevel)
    {
        Body owner = (Body)this.getEntryParagraph().ownerTextBody();
        owner.getRegions().indexOf(this.getEntryParagraph());
        // The position of this field among the items of its paragraph; above 0 means content comes
        // before it.
        int pos = this.getEntryParagraph().getItems().indexOf(this);

        // Content before the field stays in the old paragraph, and the field with all that follows
        // it moves into the paragraph produced by the split.
        if(pos > 0){
            // bookmarks directly before this field stay with it
            DocumentObject prevObj = this.getEntryParagraph().getChildObjects().get(pos-1);
            while((prevObj instanceof BookmarkStart || prevObj instanceof BookmarkEnd) && --pos!=0){
                prevObj = this.getEntryParagraph().getChildObjects().get(pos-1);
            }
            // splitParagraphAt moves the items from pos onward into a new paragraph right after
            // this one.
            splitParagraphAt(this.getEntryParagraph(), pos);
            if(this.getEntryParagraph().getItems().getCount()==0){
                this.getEntryParagraph().removeSelf();
            }
            // After the split the field lives in the new paragraph, so it becomes the entry
            // paragraph.
            this.entryParagraph = this.getOwnerParagraph();
        }

        int paraIndex = owner.getRegions().indexOf(this.getEntryParagraph());
        Paragraph newParagraph = new Paragraph(this.getDocument());
        newParagraph.setTrackFlag(true);
        // Inserting at the entry paragraph's index places the new paragraph just before it.
        owner.getRegions().insert(paraIndex, newParagraph);

        // Caption entries get zero space after. Other entries get a level-based built-in style,
        // whose name updatePageNumbers later turns back into the level.
        if(this.useSequence)
            newParagraph.getFormat().setAfterSpacing(0);
        else
            newParagraph.applyStyle(BuiltinStyle.ofLevel(listLevel + 18));

        // True only while the field has not yet been moved out of the entry paragraph, which
        // happens on the first entry.
        if(this.getEntryParagraph() == this.getOwnerParagraph())
        {
            for(int i=0;i<this.getEntryParagraph().getItems().getCount();i++){
                if(this.getEntryParagraph().getItems().get(i) == this)
                {
                    // Moving an item removes it from the source, so i is stepped back to read the
                    // next item at the same index.
                    newParagraph.getItems().insert(newParagraph.getItems().getCount(), this.getEntryParagraph().getItems().get(i--));
                }
                else if(this.getEntryParagraph().getItems().get(i) instanceof FieldMark)
                {
                    newParagraph.getItems().insert(newParagraph.getItems().getCount(), this.getEntryParagraph().getItems().get(i--));
                }
                else if(this.getEntryParagraph().getItems().get(i) instanceof BookmarkStart)
                {
                    newParagraph.getItems().insert(newParagraph.getItems().getCount(), this.getEntryParagraph().getItems().get(i--));
                }
                else if(this.getEntryParagraph().getItems().get(i) instanceof BookmarkEnd)
                {
                    newParagraph.getItems().insert(newParagraph.getItems().getCount(), this.getEntryParagraph().getItems().get(i--));
                }
                else if(this.getEntryParagraph().getItems().get(i) instanceof TextRange)
                {
                    // The first text range reached is removed and the move stops there.
                    this.getEntryParagraph().getItems().remove(this.getEntryParagraph().getItems().get(i));
                    break;
                }
            }
            // An emptied paragraph is removed, and the paragraph after the new entry becomes the
            // one later entries go before.
            if(this.getEntryParagraph().getItems().getCount() == 0)
            {
                this.getEntryParagraph().removeSelf();
                this.entryParagraph = (Paragraph)TypeCaster.cast(owner.getRegions().get(paraIndex + 1), Paragraph.class);
            }
        }

        // Recording the entry keeps processParagraph from treating it as a heading when the scan
        // reaches it.
        if(!this.getProcessedParagraphs().contains(newParagraph))
        {
            this.getProcessedParagraphs().add(newParagraph);
        }
        return newParagraph;
    }
    /**
     * Splits one run at its first tab and inserts the second part right after it. For "ab\tcd" the
     * run becomes "ab" and the new run "\tcd"; for "\tcd" it becomes "\t" and "cd". Repeated calls
     * thus leave every tab alone in its own run.
     */
    private void splitRangeAtTab(TextRange bin) {
        Paragraph parent = bin.getOwnerParagraph();
        String text = bin.getText();
        int nIndex = text.indexOf("\t");
        int pos = parent.getItems().indexOf(bin);
        String newText = text.substring(nIndex + 1);
        TextRange binSplit = (TextRange) TypeCaster.cast(bin.deepClone(), TextRange.class);
        if (nIndex > 0) {
            binSplit.setText(text.substring(nIndex));
            bin.setText(text.substring(0, nIndex + 0));
        } else if (!StringUtil.isEqual(newText, "")) {
            binSplit.setText(newText);
            bin.setText("\t");
        }

        // The clone is inserted in both cases; callers never pass a run that is only a tab, so a
        // tab at index 0 always leaves text after it.
        parent.getItems().insert(pos + 1, binSplit);
    }
    /**
     * A switch is appended only when page numbers are not right-aligned.
     */
    private void appendRightAlignTab() {
        if (!this.rightAlignPageNumbers)
            this.getField().formattingString = StringUtil.append(this.getField().formattingString, StringLiteral.get(""));
    }
    /**
     * Scans each section body in order until a scan sets the stop flag.
     */
    private void scanSections() {
        Document document = this.getDocument();
        // A one-element array lets scanBody, scanTable and processParagraph share one stop flag
        // through the recursion.
        boolean[] breakScan = new boolean[]{false};
        Iterator localIterator = document.getSections().iterator();

        while(localIterator.hasNext()) {
            ISection section = (ISection)localIterator.next();
            this.scanBody(section.getBody(), breakScan);
            if (breakScan[0]) {
                break;
            }
        }

    }
    /**
     * Reads the quoted list of the styles switch as pairs of style name and level. For example,
     * with a comma separator, the quoted text A,1,B,2 stores style A for level 1 and style B for
     * level 2.
     */
    private void parseTextStyles(String value) {
        // Only the first character of the separator is used to split the list.
        char seperator = this.separator.toCharArray()[0];
        String[] mainParts = StringUtil.split(value,'"');
        // Without a quote there is no list to read, so the switch is ignored.
        if (mainParts.length == 1) {
            return;
        }
        String[] levels = StringUtil.split(mainParts[1], seperator);
        int[] outLevel = new int[]{-1};
        int length = levels.length;

        // the list holds style name and level in turn
        for (int indexEntry = 0; indexEntry + 1 < length; indexEntry += 2) {
            // A pair whose level does not parse is skipped.
            boolean succeeded = LevelParser.tryParse(levels[indexEntry + 1], outLevel);
            int levelValue = outLevel[0];
            if (succeeded) {
                this.setLevelStyle(levelValue, StringUtil.trim(levels[indexEntry]), false);
            }
        }

        if(levels.length == 1){
            boolean succeeded = LevelParser.tryParse(levels[0], outLevel);
            int levelValue = outLevel[0];
            if(!succeeded)
                this.setLevelStyle(levelValue, StringUtil.trim(levels[0]), false);
        }

        // Any stored style turns off heading styles, so buildIncludedLevels then uses the style
        // levels.
        if (this.getLevelStyles().size() > 0) {
            this.useHeadingStyles = false;
        }

        // Clears dirty, since these styles came from the switch text itself.
        dirty = false;
    }
    /**
     * Appends the styles switch only when level styles exist. Each level in the heading range
     * whose style name differs from the built-in name at that index adds the name, the separator,
     * the level and the separator again.
     */
    private void appendStyleList() {
        if (this.levelStyles != null && this.levelStyles.size() != 0) {
            this.getField().formattingString = StringUtil.append(this.getField().formattingString, (Literals.get("")));
            int i = this.lowerHeadingLevel;

            // Levels outside the heading range are not written, even if a style is stored for
            // them.
            for(int j = this.upperHeadingLevel; i <= j; ++i) {
                if (this.getLevelStyles().containsKey(i) && !StringUtil.isEqual(BuiltinStyleLoader.styleNames[i], ((IStyle) TypeCaster.cast(this.getLevelStyles().get_Item(i), IStyle.class)).getName())) {
                    this.getField().formattingString = StringUtil.append(this.getField().formattingString, ((IStyle)TypeCaster.cast(this.getLevelStyles().get_Item(i), IStyle.class)).getName() + this.separator + i + this.separator);
                }
            }

            this.getField().formattingString = StringUtil.append(this.getField().formattingString, "");
        }
    }
    /**
     * Looks up the built-in style by name among paragraph styles, creating and adding it to the
     * document if it is missing.
     */
    private IParagraphStyle getOrCreateParagraphStyle(BuiltinStyle builtinStyle ) {
        String styleName = Style.getBuiltinStyleName(builtinStyle);
        IParagraphStyle style = (IParagraphStyle) TypeCaster.cast(this.ownerDocument.getStyles().findByName(styleName, StyleType.Paragraph_Style), IParagraphStyle.class);
        if (style == null) {
            style = (IParagraphStyle) Style.createBuiltinStyle(builtinStyle, this.ownerDocument);
            this.ownerDocument.getStyles().add(style);
        }

        return style;
    }
    /**
     * Delegates to parseSwitches, which does nothing once parsed is set.
     */
    private void parseFieldCodeIfNeeded() {
        this.parseSwitches();
    }
    /**
     * Included levels pass through unchanged; any other level becomes 9, which insertEntry still
     * accepts.
     */
    private int getEffectiveLevel(int outlineLevel) {
        return this.getIncludedLevels().contains(outlineLevel) ? outlineLevel : 9;
    }
    /**
     * Treats every cell as a body, row by row, and returns as soon as the stop flag is set.
     */
    private void scanTable(ITable table, boolean[] breakScan) {
        for(int i = 0; i < table.getRows().getCount(); ++i) {
            TableRow row = (TableRow)TypeCaster.cast(table.getRows().get(i), TableRow.class);

            for(int j = 0; j < row.getCells().getCount(); ++j) {
                TableCell cell = (TableCell)TypeCaster.cast(row.getCells().get(j), TableCell.class);
                this.scanBody((Body)TypeCaster.cast(cell, Body.class), breakScan);
                if (breakScan[0]) {
                    return;
                }
            }
        }
    }
    /**
     * Brackets an entry source with a new bookmark and builds its entry in between. The start goes
     * at entryStart; the end goes at the end of the paragraph for heading paragraphs and sequence
     * fields, else at entryEnd.
     */
    private void insertEntryBookmark(IParagraph paragraph, DocumentObject entryObject, int entryStart, int entryEnd) {
        String bookmarkName;
        // Draws names until one is not already in the document's bookmarks, so each entry gets a
        // fresh name.
        for(bookmarkName = this.generateBookmarkName(); this.getDocument().getBookmarks().get(bookmarkName) != null; bookmarkName = this.generateBookmarkName()) {
        }

        BookmarkStart start = new BookmarkStart(this.getDocument(), bookmarkName);
        paragraph.getItems().insert(entryStart, start);
        this.insertEntry(paragraph, entryObject, bookmarkName);
        int bookmarkEndIndex;
        // For heading paragraphs and sequence captions the bookmark spans to the end of the
        // paragraph.
        if (entryObject == null || TypeCaster.cast((Object) entryObject, Field.class) != null && ((Field) TypeCaster.cast((Object) entryObject, Field.class)).getType() == FieldType.Field_Sequence) {
            bookmarkEndIndex = paragraph.getItems().getCount();
        } else {
            bookmarkEndIndex = entryEnd;
        }
        BookmarkEnd end = new BookmarkEnd(this.getDocument(), bookmarkName);
        paragraph.getItems().insert(bookmarkEndIndex, end);
    }
    /**
     * Returns the page-number text of an entry. appendPageRefField leaves the page-reference
     * field, separator, text, end mark and hyperlink end as the last five items, so the search
     * from count minus 3 meets that text first. Paragraphs with fewer than three children yield
     * null.
     */
    private TextRange findPageNumberRange(Paragraph para) {
        if (para != null && para.getChildObjects().getCount() >= 3) {
            // The loop stops before index 0, so that child is never returned.
            for (int i = para.getChildObjects().getCount()-3; i > 0; i--) {
                DocumentObject obj = para.getChildObjects().get(i);
                if (obj instanceof TextRange) {
                    return (TextRange) TypeCaster.cast((Object) obj, TextRange.class);
                }
            }
        }
        return null;
    }
    private void parsePageNumberSwitch(String value) {
        if (new PatternBuilder(Literals.get("")).match(value).getValues().size() == 1) {
            this.rightAlignPageNumbers = false;
        }
    }
    /**
     * Advances the document-wide bookmark counter first, so every call gives a new number; the
     * name is the formatted prefix plus the formatted counter.
     */
    private String generateBookmarkName() {
        getDocument().bookmarkCounter++;
        return (StringUtil.format(this.bookmarkPrefix, this.lowerHeadingLevel, this.upperHeadingLevel) + StringUtil.format(StringLiteral.get(""), getDocument().bookmarkCounter));

    }
    /**
     * Stores a paragraph style for a level, found by the exact name or else by its lower-cased
     * form. A built-in style that the document lacks is created and added. An unknown user name
     * stores nothing.
     */
    private void setLevelStyle(int level, String name, boolean markDirty) {
        if (markDirty) {
            this.markDirty();
        }

        BuiltinStyle builtinStyle = Style.nameToBuiltIn(name);
        IParagraphStyle style = (IParagraphStyle) TypeCaster.cast(this.ownerDocument.getStyles().findByName(name, StyleType.Paragraph_Style), IParagraphStyle.class);
        Style.nameToBuiltIn(name.toLowerCase());
        IParagraphStyle lowerStyle = (IParagraphStyle) TypeCaster.cast(this.ownerDocument.getStyles().findByName(name.toLowerCase(), StyleType.Paragraph_Style), IParagraphStyle.class);
        // A style is created only when the name maps to a built-in style and neither lookup found
        // one.
        if ((style != null || builtinStyle != BuiltinStyle.User) && style == null && lowerStyle == null) {
            style = (IParagraphStyle) Style.createBuiltinStyle(builtinStyle, this.ownerDocument);
            this.ownerDocument.getStyles().add(style);
        }

        // The exact-name match wins over the lower-cased match.
        if (style != null) {
            this.getLevelStyles().set_Item(level, ((ParagraphStyle)TypeCaster.cast((Object) style, ParagraphStyle.class)));
            return;
        }
        if (lowerStyle != null) {
            this.getLevelStyles().set_Item(level, ((ParagraphStyle) TypeCaster.cast((Object) lowerStyle, ParagraphStyle.class)));
        }
    }
    /**
     * Runs once until parsed is cleared. Settings are only ever set by the switches here, never
     * reset, so values from earlier parses or setters remain.
     */
    private void parseSwitches() {
        if (!this.parsed) {
            String fieldCode = this.getField().formattingString;
            boolean manualToc = false;
            // When the text holds one of two markers, everything before the marker is dropped and
            // the rest trimmed.
            if (fieldCode.contains(StringLiteral.get(""))) {
                fieldCode = StringUtil.substringFrom(fieldCode, fieldCode.indexOf(Literals.get("")));
                fieldCode = StringUtil.trim(fieldCode);
            } else if (fieldCode.contains(StringLiteral.get(""))) {
                fieldCode = StringUtil.substringFrom(fieldCode, fieldCode.indexOf(Literals.get("")));
                fieldCode = StringUtil.trim(fieldCode);
            }

            // Splitting on backslashes leaves one piece per switch, led by its switch character;
            // empty pieces are skipped.
            String[] switches = StringUtil.split(fieldCode, '\\');

            for (String fieldSwitch : switches) {
                if (fieldSwitch.length() != 0) {
                    switch (fieldSwitch.charAt(0)) {
                        case BOOKMARK_SWITCH:
                            this.parseBookmarkSwitch(fieldSwitch);
                            break;
                        case CAPTION_SWITCH:
                            this.parseSequenceName(fieldSwitch);
                            break;
                        case TABLE_ENTRY_SWITCH:
                            this.parseTableId(fieldSwitch);
                            break;
                        case HYPERLINK_SWITCH:
                            useHyperlinks = true;
                            break;
                        // The no-page-numbers switch also reads the levels that go without page
                        // numbers.
                        case NO_PAGE_NUMBERS_SWITCH:
                            includePageNumbers = false;
                            this.parseLevelRange(fieldSwitch, false);
                            break;
                        // An explicit heading range switch keeps the upper level from being forced
                        // to 9 below.
                        case HEADING_STYLES_SWITCH:
                            this.useHeadingStyles = true;
                            this.parseOutlineRange(fieldSwitch);
                            manualToc = true;
                            break;
                        case RIGHT_ALIGN_SWITCH:
                            rightAlignPageNumbers = false;
                            break;
                        case TEXT_STYLES_SWITCH:
                            this.parseTextStyles(fieldSwitch);
                            break;
                        case OUTLINE_LEVELS_SWITCH:
                            this.useOutlineLevels = true;
                            break;
                        default:
                            break;
                    }
                }
            }

            // With no styles and no heading range switch, the heading range reaches up to level 9.
            if (this.getLevelStyles().size() == 0 && !manualToc) {
                upperHeadingLevel = 9;
            }

            // Set even when nothing matched, so later getters do not parse again.
            this.parsed = true;

        }
    }
    /**
     * Reads a level range from a switch. Exactly two matched numbers set the lower and upper
     * bounds; for example 2 and 4 give 2 to 4. No match sets only the upper bound to 9. Any other
     * count leaves the bounds unchanged. The header flag chooses between the heading range and the
     * no-page-number range.
     */
    private void parseLevelRange(String range, boolean header) {
        String re = StringLiteral.get("");
        MatchCollection matchlevels = ((new PatternBuilder(re)).matchAll(range));
        if (matchlevels.getCount() == 2) {
            if (header) {
                lowerHeadingLevel = Integer.parseInt(((MatchGroup) TypeCaster.cast(matchlevels.get(0), MatchGroup.class)).getCaptures().getItemAt(0).getValue());
                upperHeadingLevel = Integer.parseInt(((MatchGroup) TypeCaster.cast(matchlevels.get(1), MatchGroup.class)).getCaptures().getItemAt(0).getValue());
            } else {
                lowerPageNumberLevel = Integer.parseInt(((MatchGroup) TypeCaster.cast(matchlevels.get(0), MatchGroup.class)).getCaptures().getItemAt(0).getValue());
                upperPageNumberLevel = Integer.parseInt(((MatchGroup) TypeCaster.cast(matchlevels.get(1), MatchGroup.class)).getCaptures().getItemAt(0).getValue());
            }
        } else {
            if (matchlevels.getCount() != 0) {
                return;
            }

            if (header) {
                upperHeadingLevel = 9;
            } else {
                upperPageNumberLevel = 9;
            }

        }
    }
    /**
     * Deletes the old entries that follow the field, collecting the bookmark names their
     * hyperlinks use. It stops at this field's end mark, or at a matching end when the separator
     * count shows no nesting. Before stopping it leaves an empty text range in the owner
     * paragraph.
     */
    private void removeEntries() {
        if (getBookmarkNames().size() > 0) {
            getBookmarkNames().clear();
        }

        Paragraph firstPara = this.getOwnerParagraph();
        Body owner = (Body)firstPara.ownerTextBody();
        // The scan starts at the owner paragraph, and inside it at this field's position.
        int paraIndex = owner.getRegions().indexOf(firstPara);
        int separatorField = 0;
        boolean afterTocField = false;
        boolean continueScan = true;

        // removes the old entries up to the end mark of this field
        for(int i = paraIndex; i < owner.getRegions().getCount(); ++i) {
            if (owner.getRegions().get(i) instanceof Paragraph) {
                Paragraph para = (Paragraph)TypeCaster.cast(owner.getRegions().get(i), Paragraph.class);
                int pos = 0;
                if (i == paraIndex) {
                    pos = para.getItems().indexOf(this);
                }

                for(int j = pos; j < para.getItems().getCount(); ++j) {
                    // The field itself is kept, together with a separator right after it;
                    // afterTocField turns on the collecting of names.
                    if (para.getItems().get(j) == this) {
                        if (para.getItems().get(j + 1) instanceof FieldMark && ((FieldMark)TypeCaster.cast(para.getItems().get(j + 1), FieldMark.class)).getType() == FieldMarkType.Field_Separator) {
                            ++separatorField;
                            ++j;
                        }
                        afterTocField = true;
                        continue;
                    }
                    // This field's own separator is counted and kept.
                    if (para.getItems().get(j) == this.getField().getSeparator()) {
                        ++separatorField;
                        continue;
                    }
                    // Only hyperlinks whose cleaned value starts with a fixed prefix count as
                    // entry links.
                    if (para.getItems().get(j) instanceof Field && afterTocField) {
                        Field field = (Field)TypeCaster.cast(para.getItems().get(j), Field.class);
                        String name = field.getValue().replace("", "");
                        if (field.getType() == FieldType.Field_Hyperlink && name.startsWith(Literals.get(""))) {
                            this.getBookmarkNames().add(name);
                        }
                    }
                    // Separators raise the count and end marks lower it, so a count of one means
                    // only this field is open.
                    if (para.getItems().get(j) instanceof FieldMark) {
                        FieldMark end = (FieldMark)TypeCaster.cast(para.getItems().get(j), FieldMark.class);
                        if (end.getType() == FieldMarkType.Field_Separator) {
                            ++separatorField;
                        }
                        // At the end of this field an empty range is put after the field and its
                        // separator in the owner paragraph, or at its end when the scan reached a
                        // later paragraph.
                        if (end == this.getField().getEnd() || end.getType() == FieldMarkType.Field_End && separatorField == 1 && (j == 0 || para == firstPara && j == pos + 2)) {
                            TextRange bin = new TextRange(this.getDocument());
                            bin.setText("");
                            if (para != firstPara) {
                                firstPara.getChildObjects().add(bin);
                            } else {
                                firstPara.getChildObjects().insert(pos + 2, bin);
                            }
                            continueScan = false;
                            break;
                        }
                        if (end.getType() == FieldMarkType.Field_End) {
                            --separatorField;
                        }
                    }
                    // Nested tables of contents are also dropped from the document's collection.
                    if (para.getChildObjects().get(j) instanceof TableOfContent) {
                        this.getDocument().getTocCollection().remove((TableOfContent)TypeCaster.cast(para.getChildObjects().get(j), TableOfContent.class));
                    }
                    // Every other item is removed and j stepped back, so the next item is read at
                    // the same index.
                    para.getItems().remove(para.getItems().get(j));
                    --j;
                }

                // An emptied paragraph is removed, and i is stepped back to match.
                if (para.getItems().getCount() == 0) {
                    --i;
                    owner.getRegions().remove(para);
                }

                if (!continueScan) {
                    return;
                }
            }
        }

    }
    /**
     * Throws IllegalArgumentException naming the parameter for any level outside 1 to 9.
     */
    private void checkLevel(String parameterName, int value) {
        if (value < 1 || value > 9) {
            throw new IllegalArgumentException(StringLiteral.get("") + parameterName);
        }
    }
    /**
     * A switch is appended only when outline levels are in use.
     */
    private void appendOutlineSwitch() {
        if (this.useOutlineLevels) {
            this.getField().formattingString = StringUtil.append(this.getField().formattingString, Literals.get(""));
        }
    }
    private int[] sortAscending(int[] sortSequence) {
        int i = 0;

        for(int sequenceLength = sortSequence.length - 1; i < sequenceLength; ++i) {
            int j = i + 1;

            for(int sequence = sortSequence.length; j < sequence; ++j) {
                if (sortSequence[i] > sortSequence[j]) {
                    int sortindex = sortSequence[i];
                    sortSequence[i] = sortSequence[j];
                    sortSequence[j] = sortindex;
                }
            }
        }

        return sortSequence;
    }
    /**
     * Drops the first and last characters of the switch piece, then cleans, trims and lower-cases
     * the name. A non-empty name turns on bookmark mode, which limits entries to text inside that
     * bookmark.
     */
    private void parseBookmarkSwitch(String value) {
        int length = value.length();
        value = StringUtil.substring(value, 1, length - 1);
        bookmarkName = StringUtil.replace(value, "",  "");
        bookmarkName = StringUtil.trim(bookmarkName);
        bookmarkName = bookmarkName.toLowerCase();
        if (!StringUtil.isNullOrEmpty(this.bookmarkName)) {
            useBookmarks = true;
        }

    }
    /**
     * Turns one paragraph into entries. It first makes a heading entry if the paragraph qualifies,
     * then looks for table-entry or caption fields, bookmark bounds, character-styled runs and
     * nested text boxes. Paragraphs already recorded, such as the table's own entries, are passed
     * over.
     */
    private void processParagraph(IParagraph paragraph, boolean[] breakScan) {
        if (!this.getProcessedParagraphs().contains(paragraph)) {
            boolean insertAtStart = true;
            // A paragraph qualifies by an included outline level when caption and table-entry
            // modes are off, or by matching the level-0 style name.
            if (this.isLevelIncluded(paragraph.getFormat().getOutlineLevelNumber()) && !this.useSequence && !this.getUseTableEntryFields() || this.getLevelStyles().containsKey(0) && this.getLevelStyles().get_Item(0).getName().equals(paragraph.getStyle().getName())) {
                this.splitTextOnBreaks(paragraph);
                // An empty paragraph or the field's own paragraph gets no heading entry, and its
                // first run may still be matched by character style below.
                if (StringUtil.isNullOrEmpty(paragraph.getText()) || paragraph == this.getOwnerParagraph()) {
                    insertAtStart = true;
                } else {
                    int entryStart = 0;
                    Iterator localIterator = paragraph.getItems().iterator();

                    // The bookmark starts before the first run with text; lone tabs are passed
                    // over, and in the owner paragraph so are empty runs.
                    while (localIterator.hasNext()) {
                        ParagraphBase item1 = (ParagraphBase) localIterator.next();
                        if (item1 instanceof TextRange && !"\t".equals(((TextRange) TypeCaster.cast(item1, TextRange.class)).getText()) && (this.getOwnerParagraph() != paragraph || !"".equals(((TextRange) TypeCaster.cast(item1, TextRange.class)).getText()))) {
                            entryStart = paragraph.getItems().indexOf(item1);
                            break;
                        }
                    }
                    int entryEnd = 0;
                    entryEnd = paragraph.getItems().getCount() + 1;
                    // In bookmark mode only paragraphs after the named bookmark's start, seen in
                    // earlier paragraphs, get entries; without bookmark mode every qualifying
                    // paragraph does.
                    if (this.getUseBookmarks().booleanValue() && this.inBookmark || !this.getUseBookmarks().booleanValue()) {
                        this.insertEntryBookmark(paragraph, (DocumentObject) null, entryStart, entryEnd);
                    }
                    insertAtStart = false;
                }
            }

            // Positions are gathered first and bookmarks inserted after the loop, so inserting
            // does not disturb the item walk.
            List<Integer> tableFields = new List<Integer>();
            List<Integer> sequenceFields = new List<Integer>();
            boolean first = true;

            for (int i = 0; i < paragraph.getItems().getCount(); i++) {
                ParagraphBase item = paragraph.getItems().get(i);
                // Text boxes are scanned as bodies of their own, sharing the same stop flag.
                if (item instanceof TextBox) {
                    this.scanBody(((TextBox) TypeCaster.cast(paragraph.getItems().get(i), TextBox.class)).getBody(), breakScan);
                } else if (item instanceof Field) {
                    Field tableField = (Field) TypeCaster.cast(paragraph.getItems().get(i), Field.class);
                    // Table-entry fields count only in table-entry mode; sequence fields count
                    // only when their lower-cased value equals the caption name.
                    if (tableField.getType() == FieldType.Field_TOC_Entry && this.getUseTableEntryFields() || tableField.getType() == FieldType.Field_Sequence && !StringUtil.isNullOrEmpty(this.sequenceName) && this.sequenceName.equals(tableField.getValue().toLowerCase())) {
                        tableFields.add(i);
                    }
                } else if (this.getUseBookmarks() && item instanceof BookmarkStart && ((BookmarkStart) TypeCaster.cast(item, BookmarkStart.class)).getName().toLowerCase().equals(this.getBookmarkName())) {
                    // Entering the named bookmark lets the following paragraphs produce entries.
                    this.inBookmark = true;
                } else if (this.getUseBookmarks() && item instanceof BookmarkEnd && ((BookmarkEnd) TypeCaster.cast(item, BookmarkEnd.class)).getName().toLowerCase().equals(this.getBookmarkName())) {
                    // Leaving the named bookmark stops the whole scan through the shared flag.
                    this.inBookmark = false;
                    breakScan[0] = true;
                } else if (item instanceof TextRange && insertAtStart && first) {
                    // Only the first run is checked, and only when no heading entry was made. It
                    // counts when its character style names a style whose outline level is
                    // included.
                    Style charStyle = ((TextRange)TypeCaster.cast(item, TextRange.class)).getCharacterFormat().getCharacterStyle();
                    if (charStyle != null) {
                        Style styleRange = this.getDocument().getStyles().findByName(charStyle.getDescription());
                        if (styleRange != null && styleRange.getParagraphFormat() != null && this.isLevelIncluded(styleRange.getParagraphFormat().getOutlineLevelNumber())) {
                            sequenceFields.add(i);
                        }
                    }
                    first = false;
                } else if (item instanceof ShapeObject) {
                    // Text boxes inside shapes are scanned like other text boxes.
                    ShapeObject shapeObj = (ShapeObject)TypeCaster.cast(item, ShapeObject.class);

                    for(int j = 0; j < shapeObj.getChildObjects().getCount(); ++j) {
                        DocumentBase shapedocbase = (DocumentBase) TypeCaster.cast(shapeObj.getChildObjects().get(j), DocumentBase.class);
                        if (shapedocbase instanceof TextBox) {
                            TextBox textbox = (TextBox)TypeCaster.cast(shapedocbase, TextBox.class);
                            this.scanBody(textbox.getBody(), breakScan);
                        }
                    }
                }

            }

            // each bookmark inserted before a field shifts the later indexes by two
            for(int tableOffset = 0; tableOffset < tableFields.size(); ++tableOffset) {
                int entryField = (Integer)tableFields.get_Item(tableOffset) + 2 * tableOffset;
                tableFields.removeAt(tableOffset);
                Field tableField = (Field)TypeCaster.cast(paragraph.getItems().get(entryField), Field.class);
                if (tableField.getType() == FieldType.Field_Sequence) {
                    this.insertEntryBookmark(paragraph, tableField, entryField - 1, entryField);
                } else {
                    this.insertEntryBookmark(paragraph, tableField, entryField, entryField + 2);
                }

            }

            // Each styled run is bracketed from its own index.
            for(int bookmarkOffset = 0; bookmarkOffset < sequenceFields.size(); ++bookmarkOffset) {
                int insertPoint = (Integer)sequenceFields.get(bookmarkOffset);
                sequenceFields.removeAt(bookmarkOffset);
                DocumentObject styleRange = (DocumentObject)TypeCaster.cast(paragraph.getItems().get(insertPoint), TextRange.class);
                this.insertEntryBookmark(paragraph, styleRange, insertPoint, insertPoint + 2);
            }

        }
    }
    /**
     * Appends the heading-range switch built from the lower and upper heading levels.
     */
    private void appendheadingSwitch() {
        String headingRangeStyle = StringUtil.format(StringLiteral.get(""), lowerHeadingLevel, upperHeadingLevel);
        getField().formattingString = StringUtil.append(field.formattingString, headingRangeStyle);
    }
    /**
     * Parsing first keeps switches from the current text in the fields, so the rebuild triggered
     * by the flag does not lose them.
     */
    private void markDirty() {
        this.parseSwitches();
        this.dirty = true;
    }
    /**
     * In table-entry mode the switch is followed by the table identifier.
     */
    private void appendTableIdSwitch() {
        if (useTableEntryFields) {
            this.getField().formattingString = StringUtil.append(this.getField().formattingString, (StringLiteral.get("") + this.tableId));
        }
    }
    private int lowercaseKey(String text) {
        text.toLowerCase().replace(" ", "");
        return 0;
    }
    /**
     * Delegates to parseLevelRange with the header flag set, so the bounds found become the
     * heading range.
     */
    private void parseOutlineRange(String value) {
        this.parseLevelRange(value, true);
    }
    /**
     * Appends a list number to the entry, then a tab or a space as the number level asks. For a
     * tab it adds a left tab stop past the measured number.
     */
    private void appendNumberAndSeparator(IParagraph p, Paragraph entry, String number, ListLevel level ) {
        ITextRange rtext = entry.appendText(number);
        // Bold and italic come from the source paragraph's break format under the key checks. The
        // style name of the number run is then dropped.
        if (p.getStyle().getBaseStyle().getCharacterFormat().hasValue(60))
            rtext.getCharacterFormat().setBold(p.getBreakCharacterFormat().getBold());


        if (p.getBreakCharacterFormat().hasKey(70))
            rtext.getCharacterFormat().setItalic(p.getBreakCharacterFormat().getItalic());


        rtext.getCharacterFormat().setStyleName(StringLiteral.get(""));
        int textIndent=0;
        // The indent comes from the first value found: the entry's left indent, the base format's
        // left indent, the entry's first-line indent, then the base format's first-line indent;
        // otherwise 0.
        if(entry.getFormat().hasValue(1160))
        {
            textIndent=(int) (entry.getFormat().getLeftIndent());
        }
        else if(entry.getFormat().getBaseFormat()!=null && entry.getFormat().getBaseFormat().hasValue(1160))
        {
            ParagraphFormat pFrmt=(ParagraphFormat) TypeCaster.cast(entry.getFormat().getBaseFormat(),ParagraphFormat.class);
            textIndent=(int) (pFrmt.getLeftIndent());
        }
        else if(entry.getFormat().hasValue(1170))
        {
            textIndent=(int) (entry.getFormat().getFirstLineIndent());
        }
        else if(entry.getFormat().getBaseFormat()!=null && entry.getFormat().getBaseFormat().hasValue(1170))
        {
            ParagraphFormat pFrmt=(ParagraphFormat) TypeCaster.cast(entry.getFormat().getBaseFormat(),ParagraphFormat.class);
            textIndent=(int) (pFrmt.getFirstLineIndent());
        }

        // The layout context is closed in the finally block even if measuring fails.
        LayoutContext context=new LayoutContext();
        try {
            float width = context.measure(TypeCaster.cast(rtext, TextRange.class), rtext.getText()).getWidth();
            // the tab after the number is placed on an 11 point grid
            double indent = textIndent + (int) width + 14;
            // For an indent of 0 and a number 20 wide, 0 + 20 + 14 = 34 rounds up to 44, the next
            // multiple of 11.
            int baseTextIndent = (int) MathUtil.ceil(indent / 11.0) * 11;
            // A level that follows with neither a tab nor a space gets nothing after the number.
            if (level.getFollowCharacter() == FollowCharacterType.Tab) {
                entry.getFormat().getTabs().addTab(baseTextIndent, TabJustification.Left, TabLeader.No_Leader);
                entry.appendText("\t");
            } else if (level.getFollowCharacter() == FollowCharacterType.Space) {
                entry.appendText(" ");
            }
        } finally {
            context.close();
        }
    }
    /**
     * Cuts the run at the first given character and moves the rest of the paragraph into a new
     * paragraph after it. For "ab\ncd" the run keeps "ab" and a clone holding "cd" starts the new
     * paragraph. The character itself is dropped.
     */
    private void splitRangeAtChar(TextRange theRange, String theChar) {
        Paragraph parent = theRange.getOwnerParagraph();
        String text = theRange.getText();
        int nIndex = text.indexOf(theChar);
        int pos = parent.getItems().indexOf(theRange);
        String newText = text.substring(nIndex + 1);
        // A clone is added only when text follows the character.
        if (!StringUtil.isEqual(newText, "")) {
            TextRange binSplit = (TextRange) TypeCaster.cast(theRange.deepClone(), TextRange.class);
            binSplit.setText(newText);
            parent.getItems().insert(pos + 1, binSplit);
            theRange.setText(text.substring(0, nIndex + 0));
        } else {
            theRange.setText(text.substring(0, nIndex + 0));
        }

        Paragraph para = (Paragraph) TypeCaster.cast(parent, Paragraph.class);
        int position = pos + 1;
        // Everything after the run, including the clone, moves to the new paragraph.
        splitParagraphAt(para, position);
        // A run left empty, when the character came first, is removed.
        if (StringUtil.isEqual(theRange.getText(), "")) {
            parent.getItems().remove(theRange);
        }

    }
    /**
     * Finds the position for the right-aligned page-number tab by walking up the owners to the
     * section.
     */
    private float getRightTabPosition(DocumentObject entry) {
        DocumentObject linkParent = entry;
        while (!(linkParent instanceof Section) && linkParent.getOwner() != null) {
            linkParent = (DocumentObject)TypeCaster.cast(linkParent.getOwner(), DocumentObject.class);
        }

        float cellWidthCm = 0.0F;
        if (linkParent instanceof Section) {
            Section section = (Section)TypeCaster.cast(linkParent, Section.class);
            // In a multi-column section the tab goes half a unit inside the first column's width.
            if (section.getColumns().getCount() > 1) {
                return (float)((double)section.getColumns().get(0).getWidth() - 0.5);
            }
            float clientWidth = section.getPageSetup().getClientWidth();
            // The margin offset is subtracted only without mirrored margins; the result is then
            // moved half a unit inward. Without a section the result is 0.
            if (!section.getPageSetup().isMirrorMargins()) {
                cellWidthCm = section.getSectionProperties().getMarginOffset();
            }
            double width = clientWidth - cellWidthCm;
            cellWidthCm = (float)(width - 0.5);
        }

        return cellWidthCm;
    }
    /**
     * Splits a paragraph: a formatted but emptied clone goes right after it, and the items from
     * the position onward move into the clone. For five items at position 2, items 2 to 4 move and
     * two stay.
     */
    private void splitParagraphAt(Paragraph para, int position) {
        Body tb = (Body)TypeCaster.cast(para.ownerTextBody(), Body.class);
        int index = tb.getRegions().indexOf(para);
        // Deep-cloning keeps the paragraph's formatting for the new paragraph; its items are then
        // removed one by one from the front.
        Paragraph newPara = (Paragraph)TypeCaster.cast(para.deepClone(), Paragraph.class);
        int i = 0;

        for(int count = newPara.getItems().getCount(); i < count; ++i) {
            newPara.getItems().removeAt(0);
        }

        tb.getRegions().insert(index + 1, newPara);

        // each move takes the item at the split position
        int itemCount = para.getItems().getCount();
        for(int j = position; j < itemCount; ++j) {
            newPara.getItems().insert(newPara.getItems().getCount(), para.getItems().get(position));
        }
    }
    /**
     * With page numbers off, the no-page-numbers switch is appended with the level range that goes
     * without page numbers.
     */
    private void appendPageNumberSwitch() {
        if (!includePageNumbers) {
            getField().formattingString = StringUtil.append(field.formattingString,  StringLiteral.get("") + StringUtil.format(Literals.get(""), lowerPageNumberLevel, upperPageNumberLevel));
        }
    }
    /**
     * Falls back to the owner paragraph, and keeps it, when no entry paragraph is set.
     */
    private Paragraph getEntryParagraph() {
        if (this.entryParagraph == null) {
            this.entryParagraph = this.getOwnerParagraph();
        }

        return this.entryParagraph;
    }
    /**
     * Builds one entry paragraph for a source paragraph or field. It works out the level and
     * visible text, adds the hyperlink, then a page reference unless page numbers are off for that
     * level. Levels outside 1 to 9 produce nothing.
     */
    private void insertEntry(IParagraph p, DocumentObject entry, String bookmarkName) {

        int outlineLevel = this.getEffectiveLevel(p.getFormat().getOutlineLevelNumber());
        int lvl = p.getFormat().getOutlineLevelNumber();
        // A paragraph with raw level 10 whose style matches the level-0 style is entered at level
        // 2.
        if (lvl == 10 && this.getLevelStyles().containsKey(0) && this.getLevelStyles().get_Item(0).getName().equals(p.getStyle().getName())) {
            outlineLevel = 2;
        }

        if (outlineLevel > 0 && outlineLevel < 10) {
            String headingText = "";
            // A null source means a heading paragraph; its text is copied later by
            // appendHyperlinkEntry.
            if (entry != null) {
                if (entry instanceof Field) {
                    Field field = (Field)TypeCaster.cast(entry, Field.class);
                    if (field.getType() == FieldType.Field_Sequence) {
                        Paragraph sequenceParagraph = (Paragraph)TypeCaster.cast(p, Paragraph.class);
                        headingText = sequenceParagraph.getFieldText();
                    } else if (field.getType() == FieldType.Field_TOC_Entry && "".equals(field.getValue())) {
                        // A table-entry field with an empty value takes the text of its result
                        // runs, cut at the first delimiter.
                        for (DocumentObject tableItem : (Iterable<DocumentObject>) field.getResult()) {
                            if (tableItem instanceof TextRange) {
                                TextRange textResult = (TextRange)TypeCaster.cast(tableItem, TextRange.class);
                                headingText = (headingText + textResult.getText());
                            }
                        }
                        headingText = headingText.split("")[0];
                    } else {
                        // Other fields give their value as text and their level from the
                        // formatting string with a fixed marker and spaces removed; a table-entry
                        // field with nothing left is level 1, and other text must parse as a
                        // number.
                        headingText = field.getValue();
                        String tableLevel = field.getFormattingString().replace(StringLiteral.get(""), "").replace(" ", "");
                        if("".equals(tableLevel) && field.getType() == FieldType.Field_TOC_Entry){
                            outlineLevel = 1;
                        }else{
                            outlineLevel = Integer.parseInt(tableLevel);
                        }

                    }
                } else if (entry instanceof TextRange) {
                    // A styled run takes the outline level of the style its character style names,
                    // which processParagraph checked exists.
                    TextRange binResultText = (TextRange)TypeCaster.cast(entry, TextRange.class);
                    headingText = binResultText.getText();
                    Style paraStyle = binResultText.getCharacterFormat().getCharacterStyle();
                    outlineLevel = this.getDocument().getStyles().findByName(paraStyle.getDescription()).getParagraphFormat().getOutlineLevelNumber();
                }
            }

            Paragraph entryParagraph = this.createEntryParagraph(outlineLevel);
            this.appendHyperlinkEntry(p, entryParagraph, headingText, bookmarkName);
            // With page numbers on every entry gets a page reference; otherwise only levels
            // outside the no-page-number range do.
            if (this.getIncludePageNumbers() || !this.getIncludePageNumbers() && (outlineLevel > this.upperPageNumberLevel||outlineLevel < this.lowerPageNumberLevel )) {
                this.appendPageRefField(entryParagraph, bookmarkName);
            }

        }
    }
    /**
     * Walks a body's paragraphs and tables in order, stopping as soon as the shared stop flag is
     * set.
     */
    private void scanBody(Body body, boolean[] breakScan) {
        for(int i = 0; i < body.getRegions().getCount(); ++i) {
            if (body.getRegions().get(i) instanceof Paragraph) {
                IParagraph par = (IParagraph)TypeCaster.cast(body.getRegions().get(i), Paragraph.class);
                this.processParagraph(par, breakScan);
                // Processing can insert entries and split paragraphs, so the index is found again
                // and the loop goes on from where the paragraph now stands.
                i = body.getRegions().indexOf(par);
                if (breakScan[0]) {
                    return;
                }
            } else if (body.getRegions().get(i) instanceof Table) {
                // After the table is scanned its index is found again, since entries may have been
                // inserted before it.
                ITable table = (ITable)TypeCaster.cast(body.getChildObjects().get(i), Table.class);
                this.scanTable(table, breakScan);
                i = body.getRegions().indexOf(table);
                if (breakScan[0]) {
                    return;
                }
            }
        }
    }
    private List<IParagraph> getProcessedParagraphs() {
        if (this.processedParagraphs == null) {
            this.processedParagraphs = new List<IParagraph>();
        }
        return this.processedParagraphs;
    }
    private void initDefaultStyles() {
        for(int i = 1; i <= 9; ++i) {
            BuiltinStyle builtInStyle = BuiltinStyle.ofLevel(i);
            this.getLevelStyles().addItem(i,(ParagraphStyle)TypeCaster.cast(this.getOrCreateParagraphStyle(builtInStyle),ParagraphStyle.class));
        }

    }
    /**
     * Turns on table-entry mode and keeps everything after the switch's first character as the
     * identifier.
     */
    private void parseTableId(String value) {
        useTableEntryFields = true;
        tableId = value.substring(1, value.length() - 1 + 1);
    }
    /**
     * Adds the page reference inside the hyperlink: an optional tab, then the page-reference
     * field, its separator, an empty text for the number and its end mark. Each is inserted before
     * the last item, the hyperlink's end mark, so they keep this order.
     */
    private void appendPageRefField(Paragraph paragraph, String bookmarkName) {
        // Right alignment adds a right tab stop with a dotted leader at the section's right edge,
        // and a tab character to reach it.
        if (this.getRightAlignPageNumbers()) {
            paragraph.getFormat().getTabs().addTab(this.getRightTabPosition(paragraph), TabJustification.Right, TabLeader.Dotted);
            TextRange t = new TextRange(this.getDocument());
            t.setText("\t");
            paragraph.getItems().insert(paragraph.getItems().getCount()-1, t);
        }

        Field pageref = new Field(this.getDocument());
        pageref.setType(FieldType.Field_Page_Ref);
        // The code names the target bookmark between fixed prefix and suffix text, and the parsed
        // value pairs it with a fixed suffix.
        pageref.setCode(Literals.get("") + bookmarkName + StringLiteral.get(""));
        pageref.parsedValue = (bookmarkName + Literals.get(""));
        paragraph.getItems().insert(paragraph.getItems().getCount()-1, pageref);
        FieldMark separator = new FieldMark(this.getDocument(), FieldMarkType.Field_Separator);
        paragraph.getItems().insert(paragraph.getItems().getCount()-1, separator);
        TextRange t1=new TextRange(this.getDocument());
        // This empty run is the text that findPageNumberRange returns and updatePageNumbers fills.
        paragraph.getItems().insert(paragraph.getItems().getCount()-1, t1);
        FieldMark end = new FieldMark(this.getDocument(), FieldMarkType.Field_End);
        paragraph.getItems().insert(paragraph.getItems().getCount()-1, end);
    }
    /**
     * A switch is appended only when hyperlinks are in use.
     */
    private void appendHyperlinkSwitch() {
        if (this.useHyperlinks) {
            this.getField().formattingString = StringUtil.append(this.getField().formattingString, (Literals.get("")));
        }
    }
}
