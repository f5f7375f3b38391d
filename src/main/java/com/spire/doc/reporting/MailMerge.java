package com.spire.doc.reporting;

import com.spire.doc.Body;
import com.spire.doc.BodyRegion;
import com.spire.doc.BookmarkEnd;
import com.spire.doc.BookmarkStart;
import com.spire.doc.Document;
import com.spire.doc.DocumentObject;
import com.spire.doc.FieldType;
import com.spire.doc.MailMergeMainDocumentType;
import com.spire.doc.Section;
import com.spire.doc.Table;
import com.spire.doc.TableCell;
import com.spire.doc.TableRow;
import com.spire.doc.collections.BodyRegionCollection;
import com.spire.doc.collections.FieldCollection;
import com.spire.doc.collections.ParagraphItemCollection;
import com.spire.doc.collections.SectionCollection;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.FieldMarkType;
import com.spire.doc.documents.IStructureDocument;
import com.spire.doc.documents.IWSectionCollection;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.ParagraphItemType;
import com.spire.doc.documents.StructureDocumentTag;
import com.spire.doc.documents.StructureDocumentTagInline;
import com.spire.doc.documents.TextBodyPart;
import com.spire.doc.documents.TextBodySelection;
import com.spire.doc.fields.Field;
import com.spire.doc.fields.FieldMark;
import com.spire.doc.fields.IfField;
import com.spire.doc.fields.MergeField;
import com.spire.doc.fields.ParagraphBase;
import com.spire.doc.fields.ShapeObject;
import com.spire.doc.fields.TextBox;
import com.spire.doc.fields.TextRange;
import com.spire.doc.interfaces.ICompositeObject;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.interfaces.IField;
import com.spire.doc.interfaces.IMergeField;
import com.spire.doc.interfaces.IParagraph;
import com.spire.doc.interfaces.IPicture;
import com.spire.doc.interfaces.ISection;
import com.spire.doc.interfaces.ITable;
import com.spire.doc.packages.Regex;
import com.spire.doc.packages.MergeHandler;
import com.spire.doc.packages.MergeCursorAdapter;
import com.spire.doc.packages.BookmarkGroup;
import com.spire.doc.packages.TempFileDeleter;
import com.spire.doc.packages.RandomIdGenerator;
import com.spire.doc.packages.Match;
import com.spire.doc.packages.RegionSet;
import com.spire.doc.packages.Messages;
import com.spire.doc.packages.PictureSource;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.MergeSource;
import com.spire.doc.packages.MergeContext;
import com.spire.doc.packages.MergeParam;
import com.spire.doc.packages.IfArgument;
import com.spire.doc.packages.MatchCollection;
import com.spire.doc.packages.ArrayUtil;
import com.spire.doc.packages.Texts;
import com.spire.doc.packages.ByteStream;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.MergeRow;
import com.spire.doc.packages.MergeCursor;
import com.spire.doc.packages.PictureConverter;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.ArrayList;
import com.spire.ms.System.Collections.DictionaryEntry;
import com.spire.ms.System.Collections.Generic.Dictionary;
import com.spire.ms.System.Collections.Generic.KeyValuePair;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.ms.System.Collections.Generic.Stack;

import java.util.Iterator;
import java.util.Map;

/**
 * 文档中邮件合并操作类
 */
public class MailMerge {

    //  copies of the document's original sections
    private SectionCollection sectionSnapshot;

    /**
     * When true, fields that find no data get empty text and are marked merged, group start and
     * end tags are blanked, and the content of groups with no records is cleared. This applies in
     * fillMergeField, fillFieldFromNames, mergeImageField and handleEmptyContext. In nested mode
     * mergeTableRows can overwrite this value with the one recorded in fieldClearFlags for a table
     * group.
     */
    private boolean clearFields = true;
    /**
     * When true, mergeParagraphItems keeps each group start field by its format switch and empties
     * both tags once the end field with the same switch is reached.
     */
    private boolean clearGroupTag = false;

    public boolean getClearFields() {
        return clearFields;
    }
    /**
     * In nested mode this setter is also called by mergeTableRows and mergeTableGroup, which
     * restore the value that was current when the table group's start field was met. A value set
     * here can therefore change during a merge.
     */
    public void setClearFields(boolean value) {
        clearFields = value;
    }

    /**
     * Gets  or sets at clear group tags and group merge fields .
     */
    public boolean getClearGroupTag() {
        return clearGroupTag;
    }
    /**
     * Only group tags with a format switch pair up: the start field is stored under that switch in
     * groupTagFields and is cleared together with the end field that carries the same switch.
     */
    public void setClearGroupTag(boolean value) {
        clearGroupTag = value;
    }

    //  flag to indicate if processing fields inside group tags
    private boolean inGroup = false;
//  flag to indicate if processing fields inside group tag and after GroupEndField
    private boolean inGroupEnd = false;
//  region set of the running nested merge
    private RegionSet activeRegionSet = null;
//  number of merged records
    private int recordCount = 0;
//  set while the cells of a table row are merged
    private boolean inNestedCell = false;
    /**
     * Read by mergeContext only when a group's cursor has zero records. It then calls
     * finishSelection, which removes the group's content from the document instead of leaving
     * empty copies.
     */
    private boolean hideEmptyGroup;
    /**
     * When true, merged paragraphs, the rows of empty table groups and the regions of empty text
     * groups are queued in hideCandidates. finishMerge processes them only after the whole merge
     * has finished.
     */
    private boolean hideEmptyParagraphs;
    private boolean reservedFlag;
    /**
     * The document whose sections are merged. Its mergeInProgress flag is set at the start of each
     * run and cleared at its end.
     */
    private Document document;
    // Return the document this mail merge object belongs to
    public Document getDocument() {
        return document;
    }
    @ConstructorMarker
    public MailMerge(Document document) {
        this.document = document;
        sectionSnapshot = new SectionCollection();
        currentContext = new MergeContext(this, new MergeHandler(this));
    }

    //  whether to hide groups without records
    public boolean getHideEmptyGroup() {
        return this.hideEmptyGroup;
    }
    /**
     * Affects only groups whose cursor reports a count of zero. Groups with records are never
     * removed through this setting.
     */
    public void setHideEmptyGroup(boolean value) {
        this.hideEmptyGroup = value;
    }

    // Gets or sets a value that determines whether to hide empty paragraphs
    public boolean getHideEmptyParagraphs(){
        return hideEmptyParagraphs;
    }
    /**
     * Paragraphs are only queued while merging. Hiding happens in finishMerge, after all values
     * are in place, so a paragraph that got text is not hidden.
     */
    public void setHideEmptyParagraphs(boolean value){
        hideEmptyParagraphs = value;
    }

    public MailMergeMainDocumentType getMailMergeMainDocumentType() {
        // Reads and writes the main document type in the document's mail merge settings. Nothing
        // is stored on this object.
        return document.getDocumentSettings().mailMergeSettings.getMainDocumentType();
    }

    public void setMailMergeMainDocumentType(MailMergeMainDocumentType type) {
        document.getDocumentSettings().mailMergeSettings.setMainDocumentType(type);
    }

    /**
     * The group context that mergeContext repeats. Nested groups swap in a new context and pop the
     * previous one back from contextStack after binding, so this field must hold the outer context
     * again when the nested call returns.
     */
    private MergeContext currentContext;

    /**
     * Holds Paragraph, TableRow and BodyRegionCollection objects waiting for finishMerge. It is
     * created lazily and reset to null after each run, so candidates never carry over into the
     * next merge.
     */
    private List<Object> hideCandidates;

    private List<Object> getHideCandidates()
    {
        if (hideCandidates == null)
            hideCandidates = new List<>();
        return hideCandidates;
    }

    /**
     * Set by execute(String[], String[]) together with mergeFieldValues. The two arrays are
     * parallel: fillFieldFromNames finds a name case-insensitively and reads the value at the same
     * index.
     */
    private String[] mergeFieldNames;

    private String[] mergeFieldValues;

    /**
     * Maps the format switch of a group start field to that field while clearGroupTag is on. An
     * entry is removed once the end field with the same switch clears both tags, and only the
     * first start field for a switch is kept.
     */
    private Dictionary<String, MergeField> groupTagFields;

    private Dictionary<String, MergeField> getGroupTagFields() {
        if (groupTagFields == null) groupTagFields = new Dictionary<String, MergeField>();
        return groupTagFields;
    }

    /**
     * Maps a field name in the document to a column name in the data. lookupFieldAlias consults it
     * before any direct name match, and a missing entry falls back to the field's own name.
     */
    private Dictionary<String, String> fieldNameAliases;

    //  get the field name aliases dictionary
    public Dictionary<String, String> getFieldNameAliases() {
        // Created on first access so that callers can add aliases before running a merge.
        if (fieldNameAliases == null) fieldNameAliases = new Dictionary<>();
        return fieldNameAliases;
    }

    // MergeFieldEvent is occurred when a MergeField is found in the document
    public MergeFieldEventHandler MergeField;

    // MergeGroupEvent is occurred when a Group is found in the document
    public MergeGroupEventHandler MergeGroup;

    // MergeImageFieldEvent is occurred when a MergeField is found in the document  and the value content is image data
    public MergeImageFieldEventHandler MergeImageField;

    //MailMerge DataSet
    private MailMergeDataSet dataSet;
    /**
     * Collects the data tables opened by openDataSource for nested groups. After each group is
     * merged, its table is removed again by group name.
     */
    private MailMergeDataSet tableDataSet;
    /**
     * Holds the cursor of each group currently being repeated, keyed by group name.
     * expandNestedValue reads the current record of these cursors to fill references in root key
     * values.
     */
    private Dictionary<String, MergeCursor> nestedSources;
    /**
     * Stores the clearFields value per table group name at the moment the group's start field is
     * met. mergeTableRows reads it back and removes the entry, so the value applies once.
     */
    private Dictionary<String, Boolean> fieldClearFlags;
    private Dictionary<String, Boolean> getFieldClearFlags()
    {
        if (fieldClearFlags == null)
            fieldClearFlags = new Dictionary<>();

        return fieldClearFlags;
    }
    /**
     * Holds outer contexts while a nested group is bound. Every push in mergeTableRows,
     * mergeTableGroup and mergeParagraphItems is matched by a pop on each exit path.
     */
    private Stack<MergeContext> contextStack;
    //  execute merge with nested RegionSet
    private boolean nestedRegionMode;

    private Dictionary<String, MergeCursor> getNestedSources() {
        // Created on demand. The nested executeWidthNestedRegion methods set it back to null after
        // a run.
        if (nestedSources == null) nestedSources = new Dictionary<String, MergeCursor>();
        return nestedSources;
    }
    /**
     * Maps a bookmark name to the BookmarkGroup that holds its start, end and REF field. Filled by
     * collectBookmarks and read in mergeParagraphItems, which gives every bookmark of a repeated
     * copy a new random name.
     */
    private Dictionary<String, BookmarkGroup> bookmarkGroups;

    //  root keys of a nested merge with a region set
    private List<DictionaryEntry> dataEntries;
    //  root keys of a nested merge with a data set
    private List<DictionaryEntry> nestedEntries;

    /**
     * Region sources opened for nested groups. Its presence decides, in mergeRootSource and
     * mergeTableRows, whether a finished group's source is removed here or from tableDataSet.
     */
    private RegionSet regionSet;

    private RegionSet getRegionSet() {
        if (regionSet == null)
            regionSet = new RegionSet();
        return regionSet;
    }

    /**
     * The pattern used to find nested references in root key values. Each match is split on '.'
     * into exactly two parts, a group name and a field name.
     */
    private Regex fieldPattern;

    private Regex getFieldPattern() {
        // Compiled once on first use and reused by expandNestedValue and resolveNestedName.
        if (fieldPattern == null)
            fieldPattern = new Regex(Texts.decode(""));
        return fieldPattern;
    }

    private MailMergeDataSet getTableDataSet() {
        // Created on demand, so a null tableDataSet also tells mergeRootSource that no table was
        // opened.
        if (tableDataSet == null)
            tableDataSet = new MailMergeDataSet();
        return tableDataSet;
    }

    private Stack<MergeContext> getContextStack()
    {
        // Created on demand the first time a nested group pushes a context.
        if (contextStack == null)
            contextStack = new Stack<>();

        return contextStack;
    }

    //  Collect the bookmarks and REF fields of the body by name, so that the bookmarks of repeated copies
    //  can be renamed with a random id and stay unique
    private void collectBookmarks(Body body, int startRegionIndex, int endRegionIndex, int startItemIndex, int endItemIndex )
    {
        // The dictionary is kept across calls, so bookmarks collected for earlier copies stay in
        // their groups.
        if (bookmarkGroups == null )
            bookmarkGroups = new Dictionary<String, BookmarkGroup> ();
        // The region range is inclusive at both ends, and each region is handled by its type.
        for (int i = startRegionIndex; i <= endRegionIndex; i++ )
        {
            DocumentObject bodyChild = body.getRegions().get(i);
            switch (bodyChild.getDocumentObjectType())
            {
                case Paragraph:
                    Paragraph para = TypeCaster.cast(bodyChild, Paragraph.class);
                    if (para.getItems().getCount() == 0)
                        break;
                    int paraStart;
                    int paraEnd;
                    if (i == 0)
                        paraStart = startItemIndex;
                    else
                        paraStart = 0;
                    // An end item index above -1 limits only the last region of the range;
                    // otherwise the paragraph is read to its last item.
                    if (i == endRegionIndex && endItemIndex > -1)
                        paraEnd = endItemIndex;
                    else
                        paraEnd = para.getItems().getCount() - 1;
                    for (int j = paraStart; j <= paraEnd; j++)
                    {
                        // The count check guards against an item index past the end of the
                        // paragraph. Text boxes are handed back to this method with their own
                        // body.
                        if (para.getItems().getCount() > j && para.getItems().get(j).getDocumentObjectType() == DocumentObjectType.Text_Box)
                        {

                            TextBox shape = TypeCaster.cast(para.getItems().get(j), TextBox.class);
                            collectBookmarks(shape.getBody(), 0, -1, 0 , -1);
                        }
                        else
                        {
                            ParagraphBase paraBase = para.getItems().get(j);
                            boolean isBookmarkStart = paraBase instanceof BookmarkStart;
                            // Only bookmark starts, bookmark ends and REF fields are grouped. A
                            // REF field is keyed by its value, so it lands in the group of the
                            // bookmark it points to.
                            if (isBookmarkStart || paraBase instanceof BookmarkEnd || (paraBase instanceof Field && TypeCaster.cast(paraBase, Field.class).getType() == FieldType.Field_Ref))
                            {
                                String name;
                                if (isBookmarkStart)
                                {
                                    name = TypeCaster.cast(paraBase, BookmarkStart.class).getName();
                                }
                                else if (paraBase instanceof BookmarkEnd)
                                {
                                    name = TypeCaster.cast(paraBase, BookmarkEnd.class).getName();
                                }
                                else
                                {
                                    name = TypeCaster.cast(paraBase, Field.class).getValue();
                                }
                                // The first item met with a name creates the group. Later items
                                // with the same name are added to that group, so start, end and
                                // reference can be renamed together.
                                if (!bookmarkGroups.containsKey(name))
                                {
                                    BookmarkGroup bmg = new BookmarkGroup(this);
                                    if (isBookmarkStart)
                                    {
                                        bmg.addStart(TypeCaster.cast(paraBase, BookmarkStart.class));
                                    }
                                    else if (paraBase instanceof BookmarkEnd)
                                    {
                                        bmg.addEnd(TypeCaster.cast(paraBase, BookmarkEnd.class));
                                    }
                                    else
                                    {
                                       bmg.addField(TypeCaster.cast(paraBase, Field.class));
                                    }
                                    bookmarkGroups.addItem(name, bmg);
                                }
                                else {
                                    BookmarkGroup bmg = bookmarkGroups.get_Item(name);

                                    if (isBookmarkStart)
                                    {
                                        bmg.addStart(TypeCaster.cast(paraBase, BookmarkStart.class));
                                    }
                                    else if (paraBase instanceof BookmarkEnd)
                                    {
                                        bmg.addEnd(TypeCaster.cast(paraBase, BookmarkEnd.class));
                                    }
                                    else
                                    {
                                        bmg.addField(TypeCaster.cast(paraBase, Field.class));
                                    }
                                }
                            }
                        }
                    }
                    break;
                case Table:
                    // Tables are walked cell by cell, and each cell body is handed back to this
                    // method with the range 0 to -1.
                    Table tb = TypeCaster.cast(bodyChild, Table.class);
                    int rowCount = tb.getRows().getCount();
                    for (int n = 0; n < rowCount; n++)
                    {
                        TableRow row = tb.getRows().get(n);
                        int cellCount = row.getCells().getCount();
                        for (int m = 0; m < cellCount; m++)
                        {
                            Body cellBody = row.getCells().get(m);
                            collectBookmarks(cellBody, 0, -1, 0, -1);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Determines whether the current mergefield is the start tag of the range merge.
     */
    public static boolean isGroupStartMark(MergeField field) {
        // Compares only the field's prefix. The field name plays no part in the test.
        return isGroupStartField(field);
    }

    /**
     * Determines whether the current mergefield is the end tag of the range merge.
     */
    public static boolean isGroupEndMark(MergeField field) {
        // Like isGroupStartMark, this tests only the prefix, against the two end prefixes.
        return isGroupEndField(field);
    }

    //  Test whether the merge field lies in a blank part of the paragraph span
    private boolean isParagraphSpanBlank(Paragraph paragraph, int startIndex, int endIndex, int mergeFieldIndex )
    {
        // Returns true when the merge field sits in a blank part of the span from startIndex to
        // endIndex. It gathers the text of each IF code, merge field and text range by item index,
        // and finds the first item whose text matches the first pattern. When the merge field lies
        // before that item, the text before it is checked. Otherwise it is judged by where the
        // second pattern's matches fall in the text from that item on.
        boolean bRet = false;
        if (paragraph == null)
            return false;
        Dictionary<Integer, String> findItems = new Dictionary<Integer, String>();
        Regex regex = new Regex(Texts.decode(""));
        Regex regex2 = new Regex(Messages.decode(""));
        Regex regex3 = new Regex("");
        //  collect the text of every item and rebuild the sequence
        String itemText = "";
        int startIndexInTruesItems = -1;
        int startIndexInResults = -1;
        int endIndexInResults = -1;
        // Items that are not IF fields, merge fields or text ranges are stored with empty text, so
        // their indices stay in the map.
        for (int i = startIndex; i <= endIndex; i++)
        {
            String itemText2 = "";
            if (paragraph.getItems().get(i) instanceof IfField)
            {
                itemText2 = TypeCaster.cast(paragraph.getItems().get(i), IfField.class).getCode();
            }
            else if (paragraph.getItems().get(i) instanceof MergeField)
            {
                    itemText2 = TypeCaster.cast(paragraph.getItems().get(i), MergeField.class).getText();
            }
            else if (paragraph.getItems().get(i) instanceof TextRange)
            {

                    itemText2 = TypeCaster.cast(paragraph.getItems().get(i), TextRange.class).getText();
            }
            if (startIndexInTruesItems == -1 && regex.isMatch(itemText2))
            {
                startIndexInTruesItems = i;
            }
            findItems.addItem(i,  itemText2);
        }
        // When no item matches the first pattern, the result stays false.
        if (startIndexInTruesItems != -1)
        {
            if (mergeFieldIndex < startIndexInTruesItems)
            {
                Iterator en = findItems.iterator();
                while (en.hasNext())
                {
                    KeyValuePair pair = (KeyValuePair) en.next();
                    if (((Integer) pair.getKey()).intValue() >= startIndexInTruesItems)
                        break;
                    itemText = StringUtil.concat(itemText, (String) pair.getValue());
                }
                MatchCollection matches = regex2.match(itemText);
                // Before the first matching item the span counts as blank when the second pattern
                // finds nothing, and either the text is trivial or neither the text nor the
                // matching item's text has a space at the joint.
                if (matches.getCount() == 0 && (isTrivialText(itemText) ||(itemText.endsWith(" ")==false && findItems.get_Item(startIndexInTruesItems).startsWith(" ") ==false)))
                    bRet = true;
            }
            else {
                // Rebuilds the text from the matching item on and records the character span of
                // the merge field. For example, if the texts before the field add up to 7
                // characters and the field text has 4, the span is 7 to 11.
                for (int i = startIndexInTruesItems - startIndex; i < findItems.size(); i++)
                {
                    int ii = i + startIndex;
                    if (ii == mergeFieldIndex)
                    {
                        startIndexInResults = itemText.length();
                        endIndexInResults = findItems.get_Item(ii).length() + startIndexInResults;
                    }
                    itemText = StringUtil.concat(itemText, findItems.get_Item(ii));
                }
                MatchCollection mc = regex2.match(itemText);
                if (mc.getCount() != 0)
                {
                    // Subject to an extra count test with the third pattern, each match is checked
                    // against the field's span. A match that covers the whole span returns false
                    // at once; otherwise any match makes the result true.
                    if (mc.getCount() != 1 || regex3.match(itemText).getCount() <= 2)
                    {
                        boolean anyMatch = false;
                        Iterator<Match> matchIterator = mc.iterator();
                        while (matchIterator.hasNext())
                        {
                            Match mat = matchIterator.next();
                            int startIndexOfNormalStr = mat.getIndex();
                            int endIndexOfNormalStr = mat.getIndex() + mat.getLength();
                            if (startIndexOfNormalStr <= startIndexInResults && endIndexOfNormalStr >= endIndexInResults)
                            {
                                findItems.clear();
                                return bRet;
                            }
                            anyMatch = true;
                        }
                        bRet = anyMatch;
                    }
                }
                else if (isTrivialText(itemText))
                {
                    bRet = true;
                }
            }
        }
        findItems.clear();
        return bRet;
    }

    //  Test whether the text counts as blank for the field result
    private boolean isTrivialText(String text)
    {
        // Null or empty text is trivial. So is a single word equal to the first decoded word,
        // compared in lower case, or text with more than one word left after the words equal to
        // the second decoded word are dropped.
        if (StringUtil.isNullOrEmpty(text))
            return true;
        String[] words = StringUtil.splitWithOptions(text, new char[]{}, (short) 1);
        if (words.length == 1 && Texts.decode("").equals(words[0].toLowerCase()))
            return true;
        if (words.length > 1)
        {
            ArrayList list = new ArrayList();
            for (String word : words)
            {
                if (!Messages.decode("").equals(word.toLowerCase()))
                    list.add(word);
            }
            if (list.size() > 1)
                return true;
        }
        return false;
    }

    //  Test if the paragraph holds only merged merge fields with empty text
    private boolean isMergeFieldOnlyParagraph(Paragraph paragraph)
    {
        // Returns true only when every item is a merge field that is already merged and has empty
        // text. Any other item makes it false, and a paragraph with no items returns true.
        boolean flag = true;
        for (int i = 0; i < paragraph.getItems().getCount(); i++)
        {
            DocumentObject bodyItem = paragraph.getItems().get(i);
            switch (bodyItem.getDocumentObjectType())
            {
                case Merge_Field:
                    MergeField f = TypeCaster.cast(paragraph.getItems().get(i), MergeField.class);
                    if (f.isDirty() && StringUtil.isNullOrEmpty(f.getText()))
                    {
                        break;
                    }
                    else
                        flag = false;
                    break;
                default:
                    flag = false;
                    break;
            }
        }
        return flag;
    }



    //  Insert html text in place of the field
    private void insertHtmlText(Field f, MergeFieldEventArgs e )
    {
        // Renders the HTML in a throwaway section and puts its content where the field was. A
        // single resulting paragraph has its items cloned in after the field, with the offset i
        // keeping their order.
        Paragraph p = f.getOwnerParagraph();
        int oldIndex = f.getIndexInOwner() ;
        Body body = p.getNearestBody();
        int oldParaIndexInBody = p.getIndexInOwner();

        Section sec = new Section(this.getDocument());
        sec.addParagraph().appendHTML(e.getText());
        if (sec.getBody().getChildObjects().getCount() == 1 && sec.getBody().getChildObjects().getItemAt(0) instanceof Paragraph)
        {
            Paragraph p1 = TypeCaster.cast(sec.getBody().getChildObjects().getItemAt(0), Paragraph.class);

            for (int i = 0, j = p1.getChildObjects().getCount(); i < j; i++)
            {
                DocumentObject child = p1.getChildObjects().getItemAt(i);
                p.getChildObjects().insert(oldIndex + 1 + i, child.deepClone());
            }
        }
        else
        {
            Paragraph paraTemp = new Paragraph(this.getDocument());
            int start = oldIndex + 1;
            boolean needInsert = false;


            for (int i = start, j = p.getChildObjects().getCount(); i < j; i++)
            {
                paraTemp.getChildObjects().add(p.getChildObjects().getItemAt(start));
                needInsert = true;
            }
            if (needInsert)
            {
                body.getChildObjects().insert(oldParaIndexInBody + 1, paraTemp.deepClone());
            }
            paraTemp.close();
            for (int i = 0, j = sec.getBody().getChildObjects().getCount(); i < j; i++)
            {
                DocumentObject child = sec.getBody().getChildObjects().getItemAt(i);
                body.getChildObjects().insert(oldParaIndexInBody + 1 + i, child.deepClone());
            }
        }

        // The field is removed last. The paragraph is dropped when nothing is left in it, for
        // example when the field was its only item and the HTML was inserted as separate regions.
        f.removeFromOwner();
        if (p.getChildObjects().getCount() == 0)
            p.removeFromOwner();

        sec.close();
    }

    //  get the field's mapping name in data source
    private String lookupFieldAlias(String fieldName)
    {
        // Returns null when no alias map exists or the name has no entry. Callers then match the
        // field's own name against the data.
        String result = null;

        if (fieldNameAliases != null && fieldNameAliases.containsKey(fieldName))
            result = this.fieldNameAliases.get_Item(fieldName);

        return result;
    }

    //  mailmerge an ienumerable(a data table which can enumerate)
    public void execute(Iterable dataReader) throws Exception {
        // Rejects a null reader. The rows are wrapped in a MailMergeDataTable and handed to
        // executeGroup, which picks the merge path from the table's group name.
        if (dataReader == null)
        {
            throw new NullPointerException(Messages.decode(""));
        }
        executeGroup(new MailMergeDataTable("", dataReader));
    }

    public void execute(String[] fieldNames, String[] fieldValues) throws Exception {
        // Values are matched by index with the names, so the arrays are expected to be parallel.
        // With an empty name array no section is merged, but finishMerge still runs.
        document.mergeInProgress = true;
        if (fieldNames == null )
        {
            throw new NullPointerException(Messages.decode(""));
        }
        if (fieldValues == null)
        {
            throw new NullPointerException(Texts.decode(""));
        }

        mergeFieldNames = fieldNames;
        mergeFieldValues = fieldValues;

        if (fieldNames.length > 0)
        {
            int cnt = getDocument().getSections().getCount();
            for (int sec = 0; sec < cnt; sec++)
            {
                Section section = getDocument().getSections().get(sec);
                // A null cursor makes fillMergeField and mergeImageField take their values from
                // mergeFieldNames and mergeFieldValues.
                mergeSection(section, null);
            }
        }

        finishMerge();
        document.mergeInProgress = false;
    }

    //  Hide the empty paragraphs collected during the merge
    private void finishMerge() {

        //Hide empty paragraphs
        if (getHideEmptyParagraphs())
        {
            // Candidates are handled by their type. Paragraphs may be hidden, while rows and
            // region collections of empty groups have their empty paragraphs removed.
            if (hideCandidates != null && hideCandidates.size() > 0)
            {
                for (int i = 0, j = hideCandidates.size(); i < j; i++)
                {
                    Object obj = hideCandidates.get_Item(i);
                    if(obj instanceof Paragraph)
                        hideEmptyParagraph(TypeCaster.cast(obj, Paragraph.class));
                    else if(obj instanceof TableRow)
                        removeEmptyRowParagraphs(TypeCaster.cast(obj, TableRow.class));
                    else if(obj instanceof BodyRegionCollection)
                        removeEmptyGroupRegions(TypeCaster.cast(obj, BodyRegionCollection.class));
                }
            }
        }
        // The list is dropped even when hiding is off, so the next merge starts with no
        // candidates.
        hideCandidates = null;
        return;
    }

    //  merge a group(DataTable with GroupName)
    private void runGroupMerge(MergeCursor source) throws Exception {
        // Repeats the whole document once per record. The original sections are saved first when
        // more than one record exists, because only then is a copy appended after a record.
        getDocument().mergeInProgress = true;
        clearDocumentBindings();

        if ((source == null))
            throw new NullPointerException(Messages.decode(""));

        if (source.getCount() > 1)
            snapshotSections(getDocument());

        SectionCollection allSections = getDocument().getSections();
        source.reset();

        int currentSection;
        // With no records and clearFields on, every section is merged once with no cursor. Its
        // fields are then filled from the arrays or cleared.
        if (source.getCount() == 0 && this.clearFields)
        {
            currentSection = 0;
            int sectionCount = allSections.getCount();
            for (int secIdx = currentSection; secIdx < sectionCount; secIdx++)
            {
                Section sec = allSections.get(secIdx);
                mergeSection(sec, (MergeCursor)null);
            }
        }
        else
        {
            int ddindex = 0;
            currentSection = ddindex;
            // Each record merges only the sections from currentSection to the end and then appends
            // unmerged copies, unless it is the last record. With 2 sections and 3 records: record
            // 1 merges 0–1 and appends 2–3, record 2 merges 2–3 and appends 4–5, record 3 merges
            // 4–5.
            while (source.moveNext())
            {
                int sectionCount = allSections.getCount();
                int secIdx = currentSection;
                while(secIdx < sectionCount)
                {
                    Section sec =  allSections.get(secIdx);
                    mergeSection(sec, source);
                    secIdx++;
                }
                currentSection = allSections.getCount();
                if (!source.isLast())
                {
                    appendSnapshotSections(getDocument());
                }
            }
        }

        finishMerge();
        document.mergeInProgress = false;
    }

    //  mail merge all description's fields to data, if have group & group items, merge one by one
    private void mergeAllSections(MergeCursor source ) throws Exception {
        // Binds every section to the current context, so only the group regions are repeated and
        // the rest of the document is merged once. MERGEREC and MERGESEQ fields are replaced
        // afterwards with the total record count.
        getDocument().mergeInProgress = true;
        clearDocumentBindings();

        // The section count is taken once, before the loop starts.
        int numSec = getDocument().getSections().getCount();
        for (int idx = 0; idx < numSec; idx++) {
            Section sec = getDocument().getSections().get(idx);
            mergeSectionWithContext(sec, source);
        }

        replaceRecordNumberFields();

        finishMerge();
        document.mergeInProgress = false;
    }

    //  check whether the merge field lies in a blank part of the field's result
    private boolean isInsideFieldResult(Field field, MergeField mergeField)
    {
        // Decides whether a merge field inside another field sits in a blank part of it. The span
        // runs from the field's own index to its end mark, or to the paragraph's last item when
        // the end is in another paragraph. The span is cut at the separator when the separator
        // lies in the same paragraph.
        boolean result = false;
        if (field == null || mergeField == null)
            return result;
        Paragraph paragraph = field.getOwnerParagraph();

        if ((paragraph instanceof Paragraph) == false)
        {
            return result;
        }

        FieldMark fm = field.getSeparator();
        FieldMark fmEnd = field.getEnd();
        int start = paragraph.getChildObjects().indexOf(field);
        int pos = paragraph.getChildObjects().indexOf(mergeField);
        int end;
        if (field.getEnd().getOwnerParagraph() != paragraph)
        {
            end = paragraph.getChildObjects().getCount() - 1;
        }
        else
        {
            end = paragraph.getChildObjects().indexOf(fmEnd);
        }

        // stop at the separator when it lies in the same paragraph
        if (fm instanceof FieldMark)
        {
            Paragraph fmParagraph = field.getSeparator().getOwnerParagraph();

            if (fmParagraph == paragraph)
            {
                end = paragraph.getChildObjects().indexOf(fm);
            }
        }

        // Only a merge field strictly inside the span is tested. For example, with the field at 2,
        // the separator at 6 and the merge field at 4, items 2 to 6 are checked.
        if (pos > start && pos < end)
        {
            result = isParagraphSpanBlank(paragraph, start, end, pos);
        }
        return result;
    }

    //  Befor the document be merged, save the document's origin sections
    private void snapshotSections(Document document ) throws Exception {
        // The snapshot is cleared before copying, so it holds exactly the sections present before
        // this run's merge.
        if (document == null)
            throw new NullPointerException(Texts.decode(""));
        sectionSnapshot.clear();
        document.getSections().copyTo(sectionSnapshot);
    }

    //  Append the origin sections which is saved in snapshot to the document which need merge
    private void appendSnapshotSections(Document document ) throws Exception {
        // Every append adds a deep clone, so each record gets its own copy and the snapshot itself
        // is never merged.
        if (document == null)
            throw new NullPointerException(Messages.decode(""));
        int cnt = sectionSnapshot.getCount();
        for (int i = 0; i < cnt; i++) {
            ISection section = sectionSnapshot.get(i);
            document.getSections().add(section.deepClone());
        }

    }

    //  Remove a range of paragraph items, cell regions, cells, rows or body regions
    private void removeChildRange(DocumentObject child, int start, int end) {
        // Removes the children in the half-open range from start to end by deleting at index start
        // end minus start times, since each removal moves the next child down. For example, start
        // 2 and end 5 removes the original children 2, 3 and 4. Other object types are left as
        // they are.
        switch (child.getDocumentObjectType()) {
            case Table:
                for (int row = start; row < end; row++)
                    TypeCaster.cast(child, Table.class).getRows().removeAt(start);
                break;
            case Table_Row:
                for (int col = start; col < end; col++)
                    TypeCaster.cast(child, TableRow.class).getCells().removeAt(start);
                break;
            case Table_Cell:
                for (int cellChild = start; cellChild < end; cellChild++)
                    TypeCaster.cast(child, TableCell.class).getRegions().removeAt(start);

                break;
            case Paragraph:
                for (int run = start; run < end; run++)
                    TypeCaster.cast(child, Paragraph.class).getItems().removeAt(start);
                break;
            case Body:
                for (int bodyChild = start; bodyChild < end; bodyChild++)
                    TypeCaster.cast(child, Body.class).getRegions().removeAt(start);

                break;
            default:
                break;
        }
    }

    //  merge the paragraphs, tables and structure tags of a region collection
    private void mergeRegion(BodyRegionCollection regions, MergeCursor source)throws Exception {

        // The count is read on each pass, so regions added while merging are visited too. Region
        // types other than paragraphs, tables and structure tags are skipped.
        for (int i = 0; i < regions.getCount(); i++) {
            BodyRegion section = regions.get(i);
            if (section instanceof IParagraph) {
                mergeParagraph(TypeCaster.cast(section, Paragraph.class), source);
            } else if (section instanceof ITable) {
                ITable table = TypeCaster.cast(section, ITable.class);
                if (table != null)
                    mergeTableCells(table, source);
            } else if (section instanceof IStructureDocument) {
                IStructureDocument tag = TypeCaster.cast(section, IStructureDocument.class);
                if (tag != null)
                    processStructureTag(tag, source);

            }
        }
    }


    //  Merge every tablecell's regions
    private void mergeTableCells(ITable table, MergeCursor source ) throws Exception {
        // The cell count is read per row, so rows with different numbers of cells are handled.
        int rows = table.getRows().getCount();
        for (int row = 0; row < rows; row++) {
            TableRow r = table.getRows().get(row);
            int cells = r.getCells().getCount();
            for (int cell = 0; cell < cells; cell++) {
                TableCell c = table.getRows().get(row).getCells().get(cell);
                BodyRegionCollection pp = (BodyRegionCollection) c.getChildObjects();
                mergeRegion(pp, source);
            }
        }
    }

    //  if paragraph is in StructureDocumentTag, merge it's content
    private void processStructureTag(IStructureDocument tag, MergeCursor source ) throws Exception {
        // Only block-level tags are merged here. Inline tags are not handled on this path.
        if (tag instanceof StructureDocumentTag) {
            mergeRegion(TypeCaster.cast(tag, StructureDocumentTag.class).getSDTContent().getRegions(), source);
        }

    }

    //  merge the fields of a paragraph, including those in text boxes and shapes
    private void mergeParagraph(Paragraph paragraph, MergeCursor source ) throws Exception {
        // Walks the paragraph's items and keeps a stack of the IF and SET fields that enclose the
        // current position. This lets a merge field inside their code be detected through
        // currentField.
        Stack<Field> fieldStack = new Stack<Field>();
        Field currentField = null;
        for (int p = 0; p < paragraph.getItems().getCount(); p++) {

            MergeField f0 = TypeCaster.cast(paragraph.get(p), MergeField.class);
            if (f0 != null) {
                // A prefix check sends image fields to mergeImageField; all other merge fields are
                // filled as text.
                if (f0.getPrefix().startsWith("")) {
                    mergeImageField(f0, paragraph, source);
                } else {
                    // Fields already marked merged are skipped, so a field is filled only once
                    // even when the paragraph is visited again.
                    if (!f0.isDirty()) {
                        fillMergeField(f0, source);
                        // Inside an enclosing field's blank part, or when the new text contains a
                        // space, the merged text is wrapped in fixed leading and trailing strings.
                        if (currentField != null && (isInsideFieldResult(currentField, f0) || isFieldResultContainsSpace(currentField, f0))) {
                            f0.setText(new StringBuilder().insert(0, "").append(f0.getText()).append("").toString());
                        }
                    }
                }
            } else if (paragraph.get(p) instanceof Field) {
                Field field = TypeCaster.cast(paragraph.get(p), Field.class);
                // A NEXT field advances the cursor, unless it is already at its end, and is then
                // emptied and marked merged.
                if (field.getType() == FieldType.Field_Next) {
                    if (source != null && source.isEof() == false)
                        source.moveNext();
                    clearFieldText(field, true);
                } else if (field.getType() == FieldType.Field_Next_If) {
                    // A NEXTIF field advances only when its result is empty. It is then removed,
                    // and p is stepped back so that the item moving into its place is not skipped.
                    if (field.isEmptyResult() && source != null && source.isEof() == false)
                        source.moveNext();
                    paragraph.getItems().remove(field);
                    p--;
                } else if (field.getType() == FieldType.Field_If) {
                    // The enclosing field is pushed before the IF field becomes current, so it can
                    // be restored when the IF field's end mark is reached.
                    if (currentField != null)
                        fieldStack.push(currentField);
                    currentField = TypeCaster.cast(field, IfField.class);
                    evaluateIfField(TypeCaster.cast(field, IfField.class), source);
                } else if (field.getType() == FieldType.Field_Set) {
                    if (currentField != null)
                        fieldStack.push(currentField);
                    currentField = field;
                } else if ((field.getType() == FieldType.Field_Merge_Rec || field.getType() == FieldType.Field_Merge_Seq)) {
                    replaceFieldWithText(field, Integer.toString(source != null ? source.getRecordIndex() + 1 : 1));
                }
            } else if (paragraph.get(p) instanceof FieldMark && TypeCaster.cast(paragraph.get(p), FieldMark.class).getType() == FieldMarkType.Field_End) {
                // Only the end mark of the field being tracked pops the stack. End marks of other
                // fields leave the nesting unchanged.
                if (currentField instanceof Field && currentField.getEnd() == paragraph.get(p)) {
                    if (fieldStack.size() > 0)
                        currentField = TypeCaster.cast(fieldStack.pop(), Field.class);
                    else
                        currentField = null;
                }
            } else if (paragraph.get(p) instanceof TextBox) {
                TextBox shape = TypeCaster.cast(paragraph.get(p), TextBox.class);
                // Text box bodies and the text bodies of shapes are merged with the same cursor as
                // the paragraph.
                mergeRegion((BodyRegionCollection) shape.getBody().getChildObjects(), source);
            }
            else if (paragraph.get(p) instanceof ShapeObject)
            {
                ShapeObject shape = TypeCaster.cast(paragraph.get(p), ShapeObject.class);
                if (shape.hasTextBody())
                {
                    mergeRegion((BodyRegionCollection)shape.getTextBox().getBody().getChildObjects(), source);
                }
            }
        }

        //Hide empty paragraphs
        if (getHideEmptyParagraphs() == true)
            getHideCandidates().add(paragraph);

        fieldStack.clear();
    }

    //  replace MERGEREC and MERGESEQ fields with record count
    private void replaceRecordNumberFields() throws Exception {
        // Replaces every MERGEREC and MERGESEQ field left in the document with the total record
        // count, so all of them show the same number. The index is stepped back after each
        // replacement, so the field that takes the removed one's place is not skipped when the
        // collection shrinks.
        FieldCollection fields = getDocument().getFields();
        for (int i = 0; i < fields.getCount(); i++) {
            Field field = fields.get(i);
            if (field.getType() == FieldType.Field_Merge_Rec || field.getType() == FieldType.Field_Merge_Seq) {
                i--;
                replaceFieldWithText(field, Integer.toString(recordCount));
            }
        }

    }

    //  replace fields with text
    private void replaceFieldWithText(Field field, String text) throws Exception {
        // The new text range takes the field's index, and the field's base and extended character
        // formatting is copied, so the number looks like the field's result did.
        TextRange tr = new TextRange(getDocument());
        Paragraph paragraph = field.getOwnerParagraph();
        int fieldIndex = field.getIndexInOwner();
        paragraph.getItems().remove(field);
        paragraph.getItems().insert(fieldIndex, tr);
        tr.getCharacterFormat().copyBaseFormat(field.getCharacterFormat());
        tr.getCharacterFormat().copyExtendedFormat(field.getCharacterFormat());
        tr.setText(text);
    }

    //  set a linear document merge
    public void executeWidthRegion(String dataSourceName ) throws Exception {
        // The name is checked before anything is loaded. Each source of the loaded set is then
        // merged in its own pass over all sections through executeRegionSet.
        if (TempFileDeleter.isValidName(dataSourceName) == false) {
            throw new IllegalArgumentException(Texts.decode(""));
        }
        RegionSet regs = new RegionSet();
        int i = 0;
        regs.load(dataSourceName);
        for (; i < regs.getSources().getCount(); i++) {
            executeRegionSet(regs.getSources().getSourceAt(i));
        }
    }

    public void executeWidthNestedRegion(String dataSourceName, java.util.List<Map.Entry> rootKeys) throws Exception {
        // Validates the name, loads the region set and continues with the nested merge over that
        // set.
        if (TempFileDeleter.isValidName(dataSourceName) == false) {
            throw new IllegalArgumentException(Messages.decode(""));
        }
        RegionSet regs = new RegionSet();
        regs.load(dataSourceName);
        executeWidthNestedRegion(regs, rootKeys);
    }

    //  merge the nested regions of a region set, starting from the first root key
    private void executeWidthNestedRegion(RegionSet regeionset, java.util.List<Map.Entry> rootKeys ) throws Exception {
        // Only the key of the first root entry opens the root group. All entries are kept in
        // dataEntries and give the filter values that lookupDataValue finds for each nested group.
        if (regeionset == null)
            throw new IllegalArgumentException(Texts.decode(""));
        List<DictionaryEntry> rootKeysTemp = toDictionaryEntries(rootKeys);
        if (rootKeysTemp == null || rootKeysTemp != null && rootKeysTemp.size() == 0)
            throw new IllegalArgumentException(Messages.decode(""));
        // The active region set and nested mode must be in place before mergeRootSource, because
        // openDataSource and mergeParagraphItems depend on them.
        clearDocumentBindings();
        activeRegionSet = regeionset;
        this.dataEntries = rootKeysTemp;
        DictionaryEntry kv = rootKeysTemp.get_Item(0);
        getDocument().mergeInProgress = true;
        nestedRegionMode = true;
        mergeRootSource((String) kv.getKey());
        // Cleanup runs in this order after the merge: nested cursors are dropped, the active
        // region set is closed, then finishMerge hides empty paragraphs before the flags are
        // reset.
        if (nestedSources != null) {
            nestedSources.clear();
            nestedSources = null;
        }
        if (activeRegionSet != null) {
            activeRegionSet.close();
            activeRegionSet = null;
        }
        finishMerge();
        document.mergeInProgress = false;
        nestedRegionMode = false;
    }

    //  merge the document with the data of the root group
    private void mergeRootSource(String key) throws Exception {
        // When no data exists for the root key, nothing is merged and the caller still runs its
        // cleanup.
        MergeCursor source = openDataSource(key);
        if (source == null)
            return;
        int count = getDocument().getSections().getCount();
        for (int i = 0; i < count; i++) {
            Section section = getDocument().getSections().get(i);
            mergeSectionWithContext(section, source);
        }
        replaceRecordNumberFields();
        // The root source is removed from whichever store opened it. When a region set exists, the
        // table data set is not touched.
        if (regionSet != null) {
            getRegionSet().getSources().removeSource(key);
            return;
        }
        if (tableDataSet != null)
            getTableDataSet().removeTable(key);
    }

    private List<DictionaryEntry> toDictionaryEntries(java.util.List<Map.Entry> array) {
        // Keeps the order of the entries, because the first entry is the root and lookupDataValue
        // scans the entries in order.
        List<DictionaryEntry> rootKeysTemp = new List<DictionaryEntry>();
        for (Map.Entry entry : array) {
            rootKeysTemp.add(new DictionaryEntry(entry.getKey(), entry.getValue()));
        }
        return rootKeysTemp;
    }

    //  remember the cursor as a nested source
    private void registerNestedSource(MergeCursor keys ) {
        if (activeRegionSet != null || dataSet != null)
            putNestedSource(keys.getGroupName(), keys);

    }

    public void executeRegionSet(MergeSource source ) throws Exception {
        // Wraps one region source and merges it through mergeAllSections, so only its group
        // regions are repeated.
        if (source == null) {
            throw new NullPointerException("");
        }
        MergeCursor cursor = new MergeCursorAdapter(source);
        mergeAllSections(cursor);
    }

    // execute mail merge to the document with datatable datas
    // if the datatable's groupname is empty, means use general fields merge
    public void executeGroup(MailMergeDataTable dataTable ) throws Exception {
        if (dataTable == null)
            throw new NullPointerException(Texts.decode(""));
        if (StringUtil.isEqual(dataTable.getGroupName(), "")) {
            MergeCursor wrapperCursor = new MergeCursorAdapter(dataTable);
            runGroupMerge(wrapperCursor);
        } else {
            MergeCursor wrapperCursor = new MergeCursorAdapter(dataTable);
            mergeAllSections(wrapperCursor);
        }
    }

    //  find all the Sections field names, collect fieldnames and groupnames (first level group)
    private void collectDocumentFieldNames(List list, String groupName) {
        // Scans each section's body and its six header and footer bodies. The inGroup flags are
        // fields of this object, so a group that starts in one body can end in another.
        int count = getDocument().getSections().getCount();
        for (int i = 0; i < count; i++) {
            Section section = getDocument().getSections().get(i);
            collectBodyMergeFields(list, section.getBody(), groupName);
            for (int j = 0; j < 6; j++) {
                Body ds = section.getHeadersFooters().get(j);
                collectBodyMergeFields(list, ds, groupName);
            }
        }
    }

    //  find all the field names in a StructureDocumentCollection
    private void collectTagMergeFields(List list, StructureDocumentTag tag, String groupName) {
        if (list == null || tag == null)
            return;
        collectBodyMergeFields(list, tag.getSDTContent(), groupName);
    }

    //  find all the field names in a Body
    private void collectBodyMergeFields(List list, Body body, String groupName) {
        if (list == null || body == null)
            return;
        int c = body.getRegions().getCount();
        for (int i = 0; i < c; i++) {
            BodyRegion s = body.getRegions().get(i);
            if (s instanceof StructureDocumentTag)
                collectTagMergeFields(list, TypeCaster.cast(s, StructureDocumentTag.class), groupName);
            else if (s instanceof Table)
                collectTableMergeFields(list, TypeCaster.cast(s, Table.class), groupName);
            else
                collectParagraphMergeFields(list, TypeCaster.cast(s, Paragraph.class), groupName);
        }
    }

    //  find all the field names in a table
    private void collectTableMergeFields(List list, Table table, String groupName) {
        if (list == null || table == null)
            return;
        int rc = table.getRows().getCount();
        for (int r = 0; r < rc; r++) {
            TableRow row = table.getRows().get(r);
            int rcc = row.getCells().getCount();
            for (int c = 0; c < rcc; c++) {
                TableCell cell = row.getCells().get(c);
                collectBodyMergeFields(list, cell, groupName);
            }
        }
    }

    //  find all the field names in a Paragraph
    private void collectParagraphMergeFields(List list, Paragraph paragraph, String groupName) {
        if (list == null || paragraph == null)
            return;
        collectItemMergeFields(list, paragraph.getItems(), groupName);
    }

    //  find all the field names in a ParagraphItemCollection
    private void collectItemMergeFields(List list, ParagraphItemCollection items, String groupName) {
        // The start and end fields of the named group only switch the flags and are not listed.
        // Other fields are listed while inside the group. For example, with fields Name, start of
        // Order, Item, Qty, end of Order and Total, the group Order gives Item and Qty.
        int c = items.getCount();
        for (int i = 0; i < c; i++) {
            ParagraphBase p = items.get(i);
            if (p instanceof MergeField) {

                MergeField field = TypeCaster.cast(p, MergeField.class);
                if (StringUtil.isEqual(field.getFieldName(), groupName)) {
                    //  get fields only inside the group's range
                    if (!inGroup && isGroupStartField(field)) {
                        inGroup = true;
                        inGroupEnd = false;
                    }
                    if (!inGroupEnd && isGroupEndField(field)) {
                        inGroupEnd = true;
                        inGroup = false;
                    }
                } else {
                    //  if group name is empty, return field name; if not empty just return current group's field names
                    if (groupName == null || inGroup && !inGroupEnd)
                        list.add(field.getFieldName());
                }
            } else if (p instanceof StructureDocumentTagInline)
                collectItemMergeFields(list, TypeCaster.cast(p, StructureDocumentTagInline.class).getSDTContent().getRegions(), groupName);
            else if (p instanceof TextBox)
                collectBodyMergeFields(list, TypeCaster.cast(p, TextBox.class).getBody(), groupName);
        }
    }

    //  find all the groupnames of a document
    public String[] getMergeGroupNames() {
        // Walks the document depth-first with a stack of EntityEntry cursors. It descends into the
        // first child of any composite object that has children, and records the name of each
        // group start field it meets. It then uses fetch to step the top entry, popping entries
        // whose fetch returns false. Names appear in document order, and a group that starts twice
        // is listed twice.
        List list = new List();
        Stack st = new Stack();
        st.push(new EntityEntry(getDocument()));
        do {
            EntityEntry entry = (EntityEntry) st.peek();
            if (entry.Current != null && entry.Current.isComposite()) {
                ICompositeObject obj = TypeCaster.cast(entry.Current, ICompositeObject.class);
                if (obj.getChildObjects().getCount() > 0) {
                    st.push(new EntityEntry(obj.getChildObjects().get(0)));
                    continue;
                }
            }
            if (entry.Current != null && entry.Current.getDocumentObjectType() == DocumentObjectType.Merge_Field) {
                MergeField field = TypeCaster.cast(entry.Current, MergeField.class);
                if (isGroupStartField(field))
                    list.add(field.getFieldName());
            }

            boolean fetch = entry.fetch();
            while (!fetch) {
                st.pop();
                if (st.size() == 0)
                    break;
                entry = (EntityEntry) st.peek();
                fetch = entry.fetch();
            }

        } while (st.size() > 0);
        return ArrayUtil.toStringArray(list.toArray(), null);

    }

    //  find the group names by walking the iterators of the document's child objects
    private String[] collectGroupNames() {
        List list = new List<>();
        Stack stack = new Stack<>();
        stack.push(getDocument().getChildObjects().iterator());
        do {
            Iterator iterator = (Iterator) stack.peek();
            ICompositeObject composite;
            if (iterator.hasNext() && (composite = TypeCaster.cast(iterator.next(), ICompositeObject.class)) != null
                    && composite.getChildObjects().getCount() > 0) {
                stack.push(composite.getChildObjects().iterator());
            } else {
                if (iterator.next() != null) {
                    DocumentObject child = TypeCaster.cast(iterator.next(), DocumentObject.class);
                    if (child != null && child.getDocumentObjectType() == DocumentObjectType.Merge_Field) {
                        MergeField field = TypeCaster.cast(child, MergeField.class);
                        if (isGroupStartField(field)) {
                            list.add(field.getFieldName());
                        }
                    }
                }
                for (; !iterator.hasNext(); iterator = (Iterator) stack.peek()) {
                    stack.pop();
                    if (stack.size() == 0) {
                        break;
                    }
                }
            }
        } while (stack.size() > 0);
        return ArrayUtil.toStringArray(list.toArray(), null);
    }

    //  find all the fieldnames of a document
    public String[] getMergeFieldNames(String groupName) {
        // Lists the field names inside the given group, using the same scan as the other overload.
        List list = new List();
        collectDocumentFieldNames(list, groupName);
        return ArrayUtil.toStringArray(list.toArray(), null);
    }

    //  find all the fieldnames of a document
    public String[] getMergeFieldNames() {
        // Lists every field name, with null entries turned into empty strings.
        List list = new List();
        collectDocumentFieldNames(list, null);
        String[] arr = new String[list.size()];
        for (int i = 0; i < list.size(); i++)
            arr[i] = list.get(i) == null ? "" : list.get(i).toString();
        return arr;
    }


    public void executeRow(MergeRow src) throws Exception {
        // Merges the single row by repeating the whole document through runGroupMerge.
        if (src == null) {
            throw new NullPointerException("row");
        }
        MergeCursor cursor = new MergeCursorAdapter(src);
        runGroupMerge(cursor);
    }

    public void executeWithSource(MergeSource src) throws Exception {
        // Like executeRow, the source's records each repeat the whole document, unlike
        // executeRegionSet, which repeats only group regions.
        if (src == null) {
            throw new NullPointerException("");
        }
        MergeCursor cursor = new MergeCursorAdapter(src);
        runGroupMerge(cursor);
    }

    //  check if it's the start field of a group
    private static boolean isGroupStartField(MergeField f) {
        // A field starts a group when its prefix equals either of two decoded prefixes.
        // isTableStartField accepts only one prefix, and mergeParagraphItems uses it to choose
        // between Table_Start and Group_Start events.
        String prefix = f.getPrefix();
        return Texts.decode("").equals(prefix) ||
                Messages.decode("").equals(prefix);
    }

    //  check if it's the end field of a group
    private static boolean isGroupEndField(MergeField f) {
        String prefix = f.getPrefix();
        return Texts.decode("").equals(prefix) ||
                Messages.decode("").equals(prefix);
    }

    //  check if it's the Table start
    private static boolean isTableStartField(MergeField f) {
        String prefix = f.getPrefix();
        return Texts.decode("").equals(prefix);
    }

    //  check if it's the TableEndField
    private static boolean isTableEndField(MergeField f) {
        String prefix = f.getPrefix();
        return Messages.decode("").equals(prefix);

    }

    //  find the rows of the first group's start and end fields in the table
    private int findGroupRowRange(Table table, int[] maxRows, int[] minRows ) {
        // Finds the first named group start field in the table and the end field with the same
        // name. maxRows[0] receives the start row and minRows[0] the end row. It returns the end
        // row, or -1 when the table is null, no matching end exists, or both tags sit in one row.
        // For example, start in row 1 and end in row 3 gives 1, 3 and a result of 3.
        if (table == null)
            return -1;
        Stack<TableCell> rowSpan = new Stack<TableCell>();
        maxRows[0] = -1;
        minRows[0] = -1;

        int rowStart = -1;
        int rowCount = table.getRows().getCount();
        String fieldName = "";
        for (int r = 0; r < rowCount; r++) {
            TableRow row = table.getRows().get(r);
            Iterator cells = row.getCells().iterator();
            while (cells.hasNext()) {
                Iterator paragraphs = ((TableCell) cells.next()).getParagraphs().iterator();
                while (paragraphs.hasNext()) {
                    for (ParagraphBase p : (Iterable<ParagraphBase>) ((Paragraph) paragraphs.next()).getItems()) {
                        MergeField mergeField;
                        mergeField = p instanceof MergeField ? TypeCaster.cast(p, MergeField.class) : null;
                        if (mergeField != null) {
                            if (isGroupStartField(mergeField) && !StringUtil.isEqual(mergeField.getFieldName(), "")) {
                                if (StringUtil.isNullOrEmpty(fieldName)) {
                                    fieldName = TypeCaster.cast(p, MergeField.class).getFieldName();
                                    maxRows[0] = r;
                                    rowStart = r;
                                }

                            } else if (isGroupEndField(mergeField) && !StringUtil.isNullOrEmpty(fieldName)) {
                                if (StringUtil.isEqual(fieldName, TypeCaster.cast(p, MergeField.class).getFieldName())) {
                                    minRows[0] = r;
                                    if (rowStart == r)
                                        return -1;
                                    return r;
                                }
                            }
                        }
                    }

                }
            }


        }

        return minRows[0] == -1 ? -1 : rowStart;
    }

    //  merges the selected[tag] part of the document
    private void repeatSelection(MergeCursor source ) throws Exception {
        // With no records the selection is left as it is. Otherwise a copy of it is taken before
        // any merging, so every pasted repeat starts from unmerged fields.
        if (source.getCount() == 0)
            return;

        MergeContext ctx = currentContext;
        Body body;
        TextBodyPart sample;

        sample = new TextBodyPart();
        sample.copy(ctx.getTextSelection());
        source.reset();
        while (source.moveNext()) {
            // The cursor is registered under the group's name, so nested references in root key
            // values read the record being merged.
            if (activeRegionSet != null || dataSet != null)
                putNestedSource(ctx.getSourceName(), source);

            int c0 = ctx.getTextSelection().getTextBody().getRegions().getCount();
            if (currentContext != null && currentContext.getEntries().size() > 0)
                collectBookmarks(ctx.getTextSelection().getTextBody(), ctx.getTextSelection().getItemStartIndex(), ctx.getTextSelection().getItemEndIndex(), ctx.getTextSelection().getParagraphItemStartIndex(), ctx.getTextSelection().getParagraphItemEndIndex());
            // After merging, the selection's end region index grows by the regions the merge
            // added, for example from 4 to 6 when a nested group added two paragraphs.
            mergeBodyRange(ctx.getTextSelection().getTextBody(), ctx.getTextSelection().getItemStartIndex(), ctx.getTextSelection().getItemEndIndex(), ctx.getTextSelection().getParagraphItemStartIndex(), ctx.getTextSelection().getParagraphItemEndIndex(), source);
            recordCount++;
            int c1 = ctx.getTextSelection().getTextBody().getRegions().getCount();
            ctx.getTextSelection().setItemEndIndex(ctx.getTextSelection().getItemEndIndex() + (c1 - c0));

            if (!source.isLast()) {
                int newItemStart = ctx.getTextSelection().getParagraphItemStartIndex();
                int newItemEnd = 0;
                // When the selection lies in one paragraph, the copy is pasted after its end item,
                // and both item bounds move by the number of items added. For example, items 3 to
                // 5 of a 10-item paragraph become 6 to 8 after 3 items are pasted.
                if (ctx.getTextSelection().getItemStartIndex() == ctx.getTextSelection().getItemEndIndex()) {
                    body = ctx.getTextSelection().getTextBody();
                    int count0 = body.getRegions().get(ctx.getTextSelection().getItemEndIndex()).getChildObjects().getCount();
                    sample.pasteAt(body, ctx.getTextSelection().getItemEndIndex(), ctx.getTextSelection().getParagraphItemEndIndex() + 1);
                    int count1 = body.getRegions().get(ctx.getTextSelection().getItemEndIndex()).getChildObjects().getCount();
                    newItemEnd = ctx.getTextSelection().getParagraphItemEndIndex() + (count1 - count0);
                    newItemStart = ctx.getTextSelection().getParagraphItemStartIndex() + (count1 - count0);
                } else {
                    body = ctx.getTextSelection().getTextBody();

                    sample.pasteAt(body, ctx.getTextSelection().getItemEndIndex(), ctx.getTextSelection().getParagraphItemEndIndex());

                    if (sample.getBodyItems().getCount() > 0 && sample.getBodyItems().get(sample.getBodyItems().getCount() - 1) instanceof Paragraph)
                        newItemEnd = TypeCaster.cast(sample.getBodyItems().get(sample.getBodyItems().getCount() - 1), Paragraph.class).getItems().getCount() - 1;

                    if (sample.getBodyItems().getCount() > 0 && sample.getBodyItems().get(0) instanceof Paragraph)
                        newItemStart = (ctx.getTextSelection().getTextBody().getRegions().get(ctx.getTextSelection().getItemEndIndex()).getChildObjects().getCount()
                                - sample.getBodyItems().get(0).getChildObjects().getCount());
                }

                // Moves the selection onto the pasted copy, passing how many regions the copy
                // spans beyond the first and the new item bounds.
                ctx.getTextSelection().adjust(sample.getBodyItems().getCount() - 1, newItemEnd, newItemStart);

                if (ctx.getTextSelection().isTagStartSet()) {
                    ctx.getTextSelection().setParagraphItemStartIndex(0);
                }
                continue;
            }
            // In nested mode, the group's cursor is dropped after its last record, so later
            // references to the group find no cursor.
            if (nestedRegionMode) {
                getNestedSources().removeItemByKey(ctx.getSourceName());
                return;
            }
            break;
        }
    }

    //  merges the selected[tag] part of the document along with every cell of each row within the selected range
    private void repeatTableRowRange(MergeCursor source ) throws Exception {
        // Repeats the table rows of the current context once per record. The template rows are
        // cloned once before merging, so the inserted copies carry unmerged fields, and in nested
        // mode the group tags inside the rows are first checked for balance.
        MergeContext ctx = currentContext;
        Table table = ctx.getTableRange().table;
        int offset = ctx.getTableRange().startRow;
        int minRow = ctx.getTableRange().endRow;
        table.getRows().getCount();
        int rowCount;
        TableRow[] groupTemplate;
        if (nestedRegionMode)
            checkGroupFieldBalance(offset, minRow, table);
        rowCount = minRow - offset + 1;
        groupTemplate = new TableRow[rowCount];
        // The template is filled only when the row range lies inside the table.
        if (rowCount > 0 && minRow <= table.getRows().getCount() - 1) {
            int ri = offset;
            do {
                groupTemplate[ri - offset] = table.getRows().get(ri).deepClone();
            } while (++ri <= minRow);
        }

        source.reset();
        // After each record, offset moves past the merged rows and any rows nested groups added,
        // and the template clones are inserted there. With rows 2–3 and three records: rows 2–3
        // are merged and copies inserted at 4–5, then 4–5 are merged and copies inserted at 6–7,
        // then 6–7 are merged. startRow ends at 6.
        while (source.moveNext()) {
            if (activeRegionSet != null || dataSet != null)
                putNestedSource(ctx.getSourceName(), source);
            int tableRegion = mergeTableRows(table, offset, rowCount, source);
            recordCount++;
            if (!source.isLast()) {
                offset += tableRegion;
                for (int i = 0; i < rowCount; i++) {
                    table.getRows().insert(offset + i, groupTemplate[i].deepClone());
                }
            } else {
                if (nestedRegionMode) {
                    getNestedSources().removeItemByKey(ctx.getSourceName());
                }
                break;
            }

        }
        ctx.getTableRange().startRow = offset;

    }

    //  make sure every group start field in the rows has a matching end field
    private void checkGroupFieldBalance(int start, int end, Table table) {
        // Collects the unmerged group start and end fields of rows start to end by name, and
        // throws IllegalStateException naming the first tag without a partner. A range that
        // reaches past the last row is not checked.
        if (end > table.getRows().getCount() - 1)
            return;
        Dictionary startFields = new Dictionary<>();
        Dictionary endFields = new Dictionary<>();
        for (int r = start; r <= end; r++) {
            Iterator cells = TypeCaster.cast(table.getRows().get(r), TableRow.class).getCells().iterator();
            while (cells.hasNext()) {
                Iterator paragraphs = ((TableCell) cells.next()).getParagraphs().iterator();
                while (paragraphs.hasNext()) {
                    for (ParagraphBase p : (Iterable<ParagraphBase>) ((Paragraph) paragraphs.next()).getItems()) {
                        if (p instanceof MergeField) {
                            MergeField field = TypeCaster.cast(p, MergeField.class);
                            if (isGroupStartField(field) && !field.isDirty()) {
                                startFields.addItem(field.getFieldName(), field);
                                continue;
                            }
                            if (isGroupEndField(field) && !field.isDirty()) {
                                endFields.addItem(field.getFieldName(), field);
                            }
                        }
                    }
                }
            }
        }
        if (startFields.size() == 0) {
            if (endFields.size() > 0) {
                Iterator keys = endFields.getKeys().iterator();
                if (keys.hasNext()) {
                    String name = (String) keys.next();
                    throw new IllegalStateException(new StringBuilder()
                            .insert(0, Messages.decode("")).append(name)
                            .append(Texts.decode(""))
                            .toString());
                }
            }
        } else if (endFields.size() == 0 && startFields.size() > 0) {
            Iterator keys = startFields.getKeys().iterator();
            if (keys.hasNext()) {
                String name = (String) keys.next();
                throw new IllegalStateException(new StringBuilder()
                        .insert(0, Messages.decode("")).append(name)
                        .append(Texts.decode(""))
                        .toString());
            }
        }
        // Each start must have an end with the same name, and matched ends are removed. Any end
        // still left afterwards has no start.
        for (String name : (Dictionary.KeyCollection<String, ?>) startFields.getKeys()) {
            if (!endFields.containsKey(name)) {
                throw new IllegalStateException(new StringBuilder()
                        .insert(0, Messages.decode("")).append(name)
                        .append(Texts.decode(""))
                        .toString());
            }
            endFields.removeItemByKey(name);
        }
        if (endFields.size() > 0) {
            Iterator keys = endFields.getKeys().iterator();
            if (keys.hasNext()) {
                String name = (String) keys.next();
                throw new IllegalStateException(new StringBuilder()
                        .insert(0, Messages.decode("")).append(name)
                        .append(Texts.decode(""))
                        .toString());
            }
        }
        startFields.clear();
        endFields.clear();
    }

    //  group name in the row
    private String findRowGroupName(int start, int end, Table table) {
        // Returns the name of the first named group start field in rows start to end, searching
        // cells, nested tables and structure tags depth-first. Rows past the end of the table are
        // skipped, and null means the rows hold no group.
        for (int s = start; s <= end; s++) {
            if (s < table.getRows().getCount()) {
                Iterator cells = table.getRows().get(s).getCells().iterator();
                while (cells.hasNext()) {
                    String fieldName = findFirstNonEmptyName((TableCell) cells.next());
                    if (!StringUtil.isNullOrEmpty(fieldName))
                        return fieldName;
                }
            }
        }
        return null;
    }

    //  find the first not-empty group name in a body
    private String findFirstNonEmptyName(Body body) {
        // Searches tables, paragraphs and block structure tags in order and returns the first name
        // found. Other regions are skipped.
        if (body == null)
            return null;

        for (DocumentObject s : (Iterable<DocumentObject>) body.getChildObjects()) {
            if (s instanceof Table) {
                Table table = TypeCaster.cast(s, Table.class);
                String fieldName = findFirstValueInTable(table);
                if (!StringUtil.isNullOrEmpty(fieldName))
                    return fieldName;
            } else if (s instanceof Paragraph) {
                String fieldName = getParagraphGroupName(TypeCaster.cast(s, Paragraph.class));
                if (!StringUtil.isNullOrEmpty(fieldName))
                    return fieldName;
            } else if (s instanceof StructureDocumentTag) {
                StructureDocumentTag tag = TypeCaster.cast(s, StructureDocumentTag.class);
                String fieldName = findTagText(tag);
                if (!StringUtil.isNullOrEmpty(fieldName))
                    return fieldName;
            }
        }

        return null;
    }

    //  find the first group name in a structure document tag
    private String findTagText(StructureDocumentTag tag) {
        // Searches the tag's content with findFirstNonEmptyName.
        if (tag == null) {
            return null;
        }
        String fieldName = findFirstNonEmptyName(tag.getSDTContent());
        if (!StringUtil.isNullOrEmpty(fieldName))
            return fieldName;
        return null;
    }

    //  find the first group name in a table
    private String findFirstValueInTable(Table table) {
        // Searches row by row and cell by cell, so the first group met in reading order wins.
        if (table == null) {
            return null;
        }
        Iterator rows = table.getRows().iterator();
        while (rows.hasNext()) {
            Iterator cells = ((TableRow) rows.next()).getCells().iterator();
            while (cells.hasNext()) {
                String fieldName = findFirstNonEmptyName((TableCell) cells.next());
                if (!StringUtil.isNullOrEmpty(fieldName))
                    return fieldName;
            }
        }

        return null;

    }

    //  find the first group name in a paragraph
    private String getParagraphGroupName(Paragraph paragraph) {
        // Only group start fields with a non-empty name are returned. Other merge fields and group
        // end fields are ignored.
        if (paragraph == null) {
            return null;
        }
        for (ParagraphBase p : (Iterable<ParagraphBase>) paragraph.getItems()) {
            if (p instanceof MergeField) {
                MergeField field = TypeCaster.cast(p, MergeField.class);
                if (isGroupStartField(field) && !field.getFieldName().isEmpty()) {
                    String fieldName = field.getFieldName();
                    if (fieldName.isEmpty()) {
                        return null;
                    }
                    return fieldName;
                }
            }
        }
        return null;
    }

    //  merges the selected[tag] part of the document along with every cell of each row from the table within the selected range
    private int mergeTableRows(Table table, int offset, int rowCount, MergeCursor source ) throws Exception {

        // Merges every cell body of rows offset to offset+rowCount−1. inNestedCell makes
        // mergeContext return at once during this, so groups met in the cells are not repeated
        // here. The return value is rowCount plus the rows added, for example 3 when one row gains
        // 2 rows from a nested group.
        int oldRows = table.getRows().getCount();

        int lastRow = offset + rowCount - 1;
        for (int r = offset; r <= lastRow; r++) {

            TableRow row = table.getRows().get(r);
            int cells = row.getCells().getCount();
            for (int c = 0; c < cells; c++) {
                Body cellBody = row.getCells().get(c);
                inNestedCell = true;
                mergeBodyRange(cellBody, 0, -1, 0, -1, source);
                inNestedCell = false;
            }
        }
        if (nestedRegionMode) {
            String groupName = findRowGroupName(offset, lastRow, table);
            int groupRows = table.getRows().getCount();

            // The clearFields value recorded when the table group's start field was met is
            // restored and then forgotten.
            if (groupName != null && getFieldClearFlags().containsKey(groupName)) {
                setClearFields((Boolean) getFieldClearFlags().get_Item(groupName));
                getFieldClearFlags().removeItemByKey(groupName);
            }

            // Each pass shifts the range by the rows added since the last pass, binds the child
            // cursor to the rows in a fresh context, then removes the source and restores the
            // outer context. The loop ends when no group remains, or when the same name is found
            // again, which is the case when the child cursor could not be opened.
            while (groupName != null) {
                int tableRegion = table.getRows().getCount() - groupRows;
                lastRow += tableRegion;
                offset += tableRegion;
                groupRows = table.getRows().getCount();
                MergeCursor subItemSource = openDataSource(groupName);
                if (subItemSource != null) {
                    getContextStack().push(currentContext);
                    currentContext = new MergeContext(this, new MergeHandler(this));
                    currentContext.bindTable(table, offset, lastRow, subItemSource);
                    if (regionSet != null)
                        getRegionSet().getSources().removeSource(groupName);
                    else if (tableDataSet != null)
                        getTableDataSet().removeTable(groupName);
                    currentContext = (MergeContext) getContextStack().pop();
                }

                String nextGroupName = findRowGroupName(offset, lastRow, table);
                if (StringUtil.isEqual(groupName, nextGroupName)) {
                    break;
                }
                groupName = nextGroupName;
            }
        }

        return rowCount + (table.getRows().getCount() - oldRows);
    }

    //  merge the nested groups found in a range of table rows
    private void mergeTableGroup(Table table, int offset, int rowCount, MergeCursor source) {
        // Runs the same nested group loop as mergeTableRows for a group's rows, without merging
        // the cells themselves first.
        int lastRow = rowCount + offset - 1;
        if (nestedRegionMode) {
            String groupName = findRowGroupName(offset, lastRow, table);
            int groupRows = table.getRows().getCount();

            if (groupName != null && getFieldClearFlags().containsKey(groupName)) {
                setClearFields((Boolean) getFieldClearFlags().get_Item(groupName));
                getFieldClearFlags().removeItemByKey(groupName);
            }

            while (groupName != null) {
                int tableRegion = table.getRows().getCount() - groupRows - offset;
                lastRow += tableRegion;
                offset += tableRegion;
                groupRows = table.getRows().getCount();
                MergeCursor subItemSource = openDataSource(groupName);
                if (subItemSource != null) {
                    getContextStack().push(currentContext);
                    currentContext = new MergeContext(this, new MergeHandler(this));
                    currentContext.bindTable(table, offset, lastRow, subItemSource);
                    if (regionSet != null)
                        getRegionSet().getSources().removeSource(groupName);
                    else if (tableDataSet != null)
                        getTableDataSet().removeTable(groupName);
                    currentContext = (MergeContext) getContextStack().pop();
                }

                String nextGroupName = findRowGroupName(offset, lastRow, table);
                if (StringUtil.isEqual(groupName, nextGroupName)) {
                    return;
                }
                groupName = nextGroupName;
            }
        }
    }


    //  collect the merge field names of a body region
    private void collectRegionFieldNames(List list, BodyRegion region, String groupName ) {
        Table table;
        if (region instanceof ITable) {
            table = TypeCaster.cast(region, Table.class);
            int rc = table.getRows().getCount();
            for (int r = 0; r < rc; r++) {
                TableRow row = table.getRows().get(r);
                int rcc = row.getCells().getCount();
                for (int c = 0; c < rcc; c++) {
                    Body cell = row.getCells().get(c);
                    int cc = cell.getParagraphs().getCount();
                    for (int p = 0; p < cc; p++) {
                        BodyRegion s = cell.getRegions().get(p);
                        collectRegionFieldNames(list, s, groupName);
                    }
                }
            }

            return;
        }
        int pp = TypeCaster.cast(region, Paragraph.class).getItems().getCount();
        for (int rr = 0; rr < pp; rr++) {
            ParagraphBase paragraphBase = TypeCaster.cast(region, Paragraph.class).get(rr);
            if (paragraphBase instanceof MergeField) {
                MergeField field = TypeCaster.cast(paragraphBase, MergeField.class);
                if (StringUtil.isEqual(field.getFieldName(), groupName)) {
                    if (!inGroup && isGroupStartField(field)) {
                        inGroup = true;
                        inGroupEnd = false;
                    }

                    if (!inGroupEnd && isGroupEndField(field)) {
                        inGroupEnd = true;
                        inGroup = false;
                    }
                } else {
                    if (groupName == null || (inGroup && !inGroupEnd))
                        list.add(field.getFieldName());
                }
            } else if (paragraphBase instanceof TextBox) {
                TextBox shape = (TextBox) TypeCaster.cast(region, Paragraph.class).get(rr);
                int tpc = shape.getBody().getRegions().getCount();
                for (int a = 0; a < tpc; a++) {
                    BodyRegion s = shape.getBody().getRegions().get(a);
                    collectRegionFieldNames(list, s, groupName);
                }
            }
        }
    }

    //  merges body elements one after another
    private void mergeBodyRange(Body body, int offset, int forRegion, int forItem, int forParagraphItem, MergeCursor source ) throws Exception {

        // A negative end index means the whole body. The end index is raised when the body has
        // grown, so added regions are reached too.
        if (forRegion < 0) {
            forRegion = body.getRegions().getCount() - 1;
        }

        int dynamicRegionCount = body.getRegions().getCount();
        for (int regionIndex = offset; regionIndex <= forRegion; regionIndex++) {
            if (body.getRegions().getCount() > dynamicRegionCount) {
                forRegion = body.getRegions().getCount() - 1;
            }
            BodyRegion item = body.getRegions().get(regionIndex);
            switch (item.getDocumentObjectType()) {
                case Paragraph:
                    Paragraph paragraph = TypeCaster.cast(item, Paragraph.class);
                    // The item bounds apply only to the first and last region of the range;
                    // paragraphs in between are merged from their first to their last item.
                    int startItem = (regionIndex == offset) && (forItem > -1) ? forItem : 0;
                    int endItem = (regionIndex == forRegion) && (forParagraphItem > -1) ? forParagraphItem : paragraph.getItems().getCount() - 1;

                    int itemIndex = startItem;
                    while (itemIndex < paragraph.getItems().getCount()) {
                        int[] arrItem = {0};
                        int[] arrItem2 = {0};
                        // The two one-element arrays receive how far the region index and the end
                        // index move when a nested group inserted regions. This lets the loop skip
                        // the inserted copies.
                        int groupCount = mergeParagraphItems(paragraph, body, startItem, endItem, source, arrItem, arrItem2);

                        regionIndex += arrItem2[0];
                        forRegion += arrItem[0];

                        // The paragraph is done when the range ended at its last item. Otherwise
                        // the item window slides by the items the call added, or by one when none
                        // were added, and the call repeats until itemIndex passes the item count.
                        if (endItem == paragraph.getItems().getCount() - 1)
                            break;

                        itemIndex += groupCount + 1;
                        if (groupCount <= 0) {
                            endItem++;
                            startItem++;
                        } else {
                            startItem += groupCount;
                            endItem += groupCount;
                        }
                    }

                    //Hide empty paragraphs
                    if (getHideEmptyParagraphs() == true)
                        getHideCandidates().add(paragraph);

                    break;

                case Table:
                    // for groups within tables in order to repeat tableRows
                    Table table = TypeCaster.cast(item, Table.class);

                    int[] startRows = new int[]{-1};
                    int[] endRows = new int[]{-1};
                    // Only the start and end rows written into the arrays are used. The returned
                    // value only tells whether the table holds a row group.
                    int startRow = findGroupRowRange(table, startRows, endRows);
                    int startRowTemp = startRows[0];
                    int endRowTemp = endRows[0];
                    int dynamicRowCount = table.getRows().getCount();
                    int j = 0;
                    // Without a row group, every row is merged on its own, stepping by the rows
                    // each merge returns so that rows added by nested groups are skipped.
                    if (startRow == -1) {
                        while (j < dynamicRowCount) {
                            int groupCount = mergeTableRows(table, j, 1, source);
                            dynamicRowCount = table.getRows().getCount();
                            j += groupCount - 1 + 1;

                        }

                        break;
                    }

                    startRow = startRowTemp;
                    // Rows before the group are merged first. Each row's growth moves the group's
                    // start and end rows down by the same amount.
                    while (j < startRowTemp) {
                        int groupCount = mergeTableRows(table, j, 1, source);
                        if (groupCount > 1) {
                            groupCount--;
                            startRowTemp += groupCount;
                            startRow += groupCount;
                            endRowTemp += groupCount;
                            j += groupCount;
                        }

                        j++;
                    }
                    mergeTableGroup(table, startRow, endRowTemp + 1, source);
                    dynamicRowCount = table.getRows().getCount();
                    // After the group, rows from its end row on are merged one by one, with the
                    // row count refreshed whenever a merge added rows.
                    j = endRowTemp;
                    while (j < dynamicRowCount) {
                        int groupShift = mergeTableRows(table, j, 1, source);
                        if (groupShift > 1) {
                            dynamicRowCount = table.getRows().getCount();
                            groupShift--;
                            j += groupShift;
                        }

                        j++;
                    }
                    break;
                case Structure_Document_Tag:
                    StructureDocumentTag sdt = TypeCaster.cast(item, StructureDocumentTag.class);
                    mergeBodyRange(sdt.getSDTContent(), 0, -1, 0, -1, source);
                    break;
                default:
                    break;
            }

        }
        return;
    }

    //  merges paragraggh's items one after another
    private int mergeParagraphItems(Paragraph paragraph, Body body, int offset, int forItem, MergeCursor source, int[] forRegionShift, int[] forItemShift ) throws Exception {
        // Returns how many items the paragraph gained or lost. The item count is read on each
        // pass, so items added or removed during the loop are respected.
        int fcc = paragraph.getChildObjects().getCount();
        forRegionShift[0] = 0;
        forItemShift[0] = 0;

        for (int i = offset; (i <= forItem) && (i < paragraph.getChildObjects().getCount()); i++) {
            if (paragraph.getItems().getCount() > i && paragraph.getItems().get(i).getDocumentObjectType() == DocumentObjectType.Text_Box) {
                TextBox shape = TypeCaster.cast(paragraph.getItems().get(i), TextBox.class);
                mergeBodyRange(shape.getBody(), 0, -1, 0, -1, source);
            } else {
                //process the bookmarks while make copies of documents
                if (paragraph.getItems().get(i) instanceof BookmarkStart) {
                    String bkName = TypeCaster.cast(paragraph.getItems().get(i), BookmarkStart.class).getName();
                    BookmarkGroup bmg = null;

                    if (bookmarkGroups != null && bookmarkGroups.containsKey(bkName))
                        bmg = bookmarkGroups.get_Item(bkName);

                    // A bookmark of a repeated copy is renamed to its old name, a fixed separator
                    // and 24 characters of a random id, with some characters removed. The same
                    // name goes to the group's start, end and REF field, keeping the copy's
                    // bookmarks distinct from the original's.
                    if (bmg != null) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(bkName);
                        sb.append("");
                        String swapName = RandomIdGenerator.next().toString().substring(0, 24).replace("", "");
                        sb.append(swapName);
                        swapName = sb.toString();
                        if (bmg.getStart() instanceof BookmarkStart)
                            bmg.getStart().setName(swapName);
                        if (bmg.getEnd() instanceof BookmarkEnd)
                            bmg.getEnd().setName(swapName);
                        if (bmg.getField() instanceof Field && bmg.getField().getType() == FieldType.Field_Ref) {
                            String oldValue = bmg.getField().getValue();
                            bmg.getField().setCode(bmg.getField().getFieldCode().replace(oldValue, swapName));
                            // The REF field's result text ranges up to its separator are removed
                            // after its code is rewritten to the new name.
                            for (ParagraphBase pBase : (Iterable<ParagraphBase>) bmg.getField().getResult()) {
                                if (pBase instanceof TextRange) {
                                    TypeCaster.cast(pBase, TextRange.class).getOwnerParagraph().getChildObjects().remove(TypeCaster.cast(pBase, TextRange.class));
                                } else if (pBase instanceof FieldMark && TypeCaster.cast(pBase, FieldMark.class).getType() == FieldMarkType.Field_Separator)
                                    break;
                            }
                        }

                    }
                }
                Field field = paragraph.getItems().getCount() > i ? TypeCaster.cast(paragraph.getItems().get(i), Field.class) : null;
                if (field != null) {
                    if (field instanceof MergeField) {
                        MergeField mergeField = TypeCaster.cast(field, MergeField.class);
                        String groupName = mergeField.getFieldName();
                        // Process the field only if it has no format switch, the switch names the current group, or nested regions are merged.
                        if (mergeField.getFormatSwitch() == null
                                || StringUtil.isEqual(mergeField.getFormatSwitch(), source.getGroupName())
                                || nestedRegionMode) {
                            // Group and table tags fire their events before anything else happens
                            // to them. With clearGroupTag on, the first start field per format
                            // switch is remembered until its end field arrives.
                            if (this.isGroupStartField(mergeField)) {
                                if (this.isTableStartField(mergeField))
                                    this.fireMergeGroupEventField(GroupEventType.Table_Start, source, mergeField);
                                else
                                    this.fireMergeGroupEventField(GroupEventType.Group_Start, source, mergeField);

                                if (this.getClearGroupTag()) {
                                    String groupid = mergeField.getFormatSwitch();
                                    if (!this.getGroupTagFields().containsKey(groupid))
                                        this.getGroupTagFields().addItem(groupid, mergeField);
                                }
                            }

                            if (this.isGroupEndField(mergeField)) {
                                if (this.isTableEndField(mergeField))
                                    this.fireMergeGroupEventField(GroupEventType.Table_End, source, mergeField);
                                else
                                    this.fireMergeGroupEventField(GroupEventType.Group_End, source, mergeField);

                                if (this.getClearGroupTag()) {
                                    String groupid = mergeField.getFormatSwitch();
                                    if (this.getGroupTagFields().containsKey(groupid)) {
                                        MergeField startField = (MergeField) this.getGroupTagFields().get_Item(groupid);

                                        clearFieldText(startField, true);
                                        clearFieldText(mergeField, true);
                                        this.getGroupTagFields().removeItemByKey(groupid);
                                    }
                                }
                            }

                            // Ordinary fields are filled from the cursor. Group tags either open a
                            // nested group in nested mode or are emptied when clearFields is on.
                            if (!this.isGroupStartField(mergeField) && !this.isGroupEndField(mergeField)) {
                                if (mergeField.getPrefix().startsWith("")) {
                                    mergeImageField(mergeField, paragraph, source);
                                } else {
                                    fillMergeField(mergeField, source);
                                }
                            } else if (nestedRegionMode) {
                                // A group whose cursor is already registered is being repeated now
                                // and is not opened again.
                                if (isGroupStartField(mergeField) && !getNestedSources().containsKey(mergeField.getFieldName())) {

                                    String groupName0 = mergeField.getFieldName();
                                    if (!StringUtil.isEqual(groupName0, "")) {
                                        boolean isTable = isTableStartField(mergeField);

                                        // Table groups record the current clearFields value, which
                                        // mergeTableRows restores when it merges their rows.
                                        if (isTable) {
                                            if (!getFieldClearFlags().containsKey(groupName0))
                                                getFieldClearFlags().addItem(groupName0, getClearFields());
                                            else
                                                getFieldClearFlags().set_Item(groupName0, getClearFields());
                                        }

                                        MergeCursor subItemSource = openDataSource(groupName0);

                                        if (subItemSource != null) {

                                            int c0 = body.getRegions().getCount();
                                            getContextStack().push(currentContext);

                                            currentContext = new MergeContext(this, new MergeHandler(this));
                                            currentContext.bindBody(body, subItemSource);

                                            // A group size of -1 leaves the paragraph's loop
                                            // running. Any other size ends it with the break
                                            // below, after the outer context is restored.
                                            int resultCount = currentContext.getGroupSize();

                                            if (resultCount != -1) {

                                                // A non-empty group reports the regions it added
                                                // through the shift outputs, so mergeBodyRange skips
                                                // the copies. An empty group has its start tag
                                                // emptied.
                                                if (resultCount > 0) {

                                                    int c1 = body.getRegions().getCount();
                                                    int regionCount = c1 - c0;
                                                    forRegionShift[0] = regionCount;
                                                    forItemShift[0] = forRegionShift[0] + resultCount - 1;
                                                } else {
                                                    clearFieldText(mergeField, false);
                                                }

                                                if (regionSet != null)
                                                    getRegionSet().getSources().removeSource(groupName0);
                                                else if (tableDataSet != null)
                                                    getTableDataSet().removeTable(groupName0);
                                                currentContext = (MergeContext) getContextStack().pop();
                                                break;
                                            }
                                            currentContext = (MergeContext) getContextStack().pop();

                                        }
                                    }
                                }
                            } else if ((isGroupStartField(mergeField) || isGroupEndField(mergeField)) && clearFields) {
                                clearFieldText(mergeField, true);
                            }
                        }

                    } else if (field instanceof IfField) {
                        evaluateIfField(TypeCaster.cast(field, IfField.class), source);
                    } else if (field.getType() == FieldType.Field_Next) {
                        if (source != null && source.isEof() == false)
                            source.moveNext();
                        clearFieldText(field, true);
                    } else if (field.getType() == FieldType.Field_Next_If) {
                        // A NEXTIF field advances only on an empty result and is then removed. The
                        // index is stepped back and the end bound extended to the new last item.
                        if (field.isEmptyResult() && source != null && source.isEof() == false)
                            source.moveNext();
                        paragraph.getItems().remove(field);
                        int count = paragraph.getItems().getCount();
                        i--;
                        forItem = count - 1;
                    } else if (field.getType() == FieldType.Field_Merge_Rec || field.getType() == FieldType.Field_Merge_Seq) {
                        replaceFieldWithText(field, Integer.toString(source != null ? source.getRecordIndex() + 1 : 1));
                    }
                }
            }
        }
        return paragraph.getChildObjects().getCount() - fcc;
    }

    //  find the value of the field in the cursor and fill the merge field
    private void fillMergeField(IMergeField f, MergeCursor source ) {
        // Without a cursor the values come from the arrays. Otherwise an alias is tried first,
        // then each cursor column is compared case-insensitively with the field name, either
        // directly or wrapped in fixed prefix and suffix strings, and the first match wins.
        if (source == null) {
            fillFieldFromNames(f);
            return;
        }
        {
            String key;
            boolean fieldMapped = false;
            Object value = null;
            key = lookupFieldAlias(f.getFieldName());
            if (key != null) {
                value = source.getValue(key);
            }
            if (value == null) {
                for (int i = 0, j = source.getFieldNames().length; i < j; i++) {
                    key = source.getFieldNames()[i];

                    if (StringUtil.isEqual(f.getFieldName().toUpperCase(), key.toUpperCase())
                            || StringUtil.isEqual(f.getFieldName().toUpperCase(), new StringBuilder().insert(0, "").append(key.toUpperCase()).append("").toString())) {
                        value = source.getValue(key);
                        break;
                    }
                }
            }

            // A found value passes through the MergeField event before it is written. Its
            // arguments can keep the field's formatting, or ask for the text to be inserted as
            // HTML in place of the field.
            if (value != null) {


                MergeFieldEventArgs args = fireMergeFieldEvent(f, value, source);
                if (args.isKeepTextFormat())
                    TypeCaster.cast(f, MergeField.class).setPreserveFormat(true);
                if (args.isKeepHtmlTextFormat()) {

                    insertHtmlText(TypeCaster.cast(f, Field.class), args);
                } else {
                    f.setText(args.getText());
                }
                TypeCaster.cast(f, MergeField.class).setDirty(true);
                fieldMapped = true;
            }
            // A field that got a value is already marked merged, so clearFieldText returns at once
            // for it. Only fields with no value are emptied, and only when clearFields is on.
            if (fieldMapped || this.clearFields) {
                clearFieldText(f, true);
            }
        }
    }


    //  fill fields from the fieldnamees & values input by user
    private void fillFieldFromNames(IMergeField f) {
        int mappedFieldIndex;
        int fieldIndex = -1;

        // With clearing on and no value array given, every field is emptied and marked merged.
        if (clearFields && this.mergeFieldValues == null) {
            f.setText("");
            TypeCaster.cast(f, MergeField.class).setDirty(true);
            return;
        }

        // first check if the field has an alias and map the alias if it has
        //
        String mappedFieldName = lookupFieldAlias(f.getFieldName());

        // try to match the field name to the field names
        //
        if (mappedFieldName != null) {
            // The aliased name is matched first, then the field's own name, both
            // case-insensitively. The first index found in mergeFieldNames wins.
            for (mappedFieldIndex = 0; mappedFieldIndex < mergeFieldNames.length; mappedFieldIndex++) {
                if (StringUtil.isEqual(mergeFieldNames[mappedFieldIndex].toUpperCase(),
                        mappedFieldName.toUpperCase())) {
                    fieldIndex = mappedFieldIndex;
                    break;
                }
            }
        }

        // if the field name was not mapped, try to match the original name
        //
        if (fieldIndex == -1) {
            for (mappedFieldIndex = 0; mappedFieldIndex < mergeFieldNames.length; mappedFieldIndex++) {
                if (StringUtil.isEqual(mergeFieldNames[mappedFieldIndex].toUpperCase(),
                        f.getFieldName().toUpperCase())) {
                    fieldIndex = mappedFieldIndex;
                    break;
                }
            }
        }

        if (fieldIndex != -1) {



            // create the event arguments
            //
            MergeFieldEventArgs args = new MergeFieldEventArgs(TypeCaster.cast(this.getDocument(), IDocument.class), "", fieldIndex, f, mergeFieldValues[fieldIndex]);

            // fire the event
            //
            if (MergeField != null) {
                MergeField.invoke(this, args);
                if (args.isKeepTextFormat())

                    TypeCaster.cast(f, MergeField.class).setPreserveFormat(true);
            }

            // get the field name of the row chosen by the event
            //
            String finalFieldName = mergeFieldNames[args.getRowIndex()];

            // do the merge
            //
            f.setText(args.getText());

            TypeCaster.cast(f, MergeField.class).setDirty(true);

        } else {
            if (this.clearFields)
                clearFieldText(f, true);
        }

    }

    //  merge an image field from the cursor or from the field names and values
    private void mergeImageField(IMergeField field, IParagraph paragraph, MergeCursor source) throws Exception {
        // Without a cursor or an image handler, image fields are merged as plain text.
        if (source == null && MergeImageField == null) {
            fillFieldFromNames(field);
            return;
        }
        Object value = null;
        boolean merged = false;
        // Without a cursor, the value comes from the arrays by aliased or original name. A
        // non-empty value is offered to the image handler as text and the field is replaced;
        // otherwise the field is merged as text.
        if (source == null && MergeImageField != null) {
            String mappedFieldName = lookupFieldAlias(field.getFieldName());
            int fieldIndex = -1;
            if (mappedFieldName != null) {
                for (int i = 0; i < mergeFieldNames.length; i++) {
                    if (StringUtil.isEqual(mergeFieldNames[i].toUpperCase(), mappedFieldName.toUpperCase())) {
                        fieldIndex = i;
                        break;
                    }
                }
            }
            if (fieldIndex == -1) {
                for (int i = 0; i < mergeFieldNames.length; i++) {
                    if (StringUtil.isEqual(mergeFieldNames[i].toUpperCase(), field.getFieldName().toUpperCase())) {
                        fieldIndex = i;
                        break;
                    }
                }
            }
            String imageText;
            if (fieldIndex != -1) {
                imageText = mergeFieldValues[fieldIndex];
            } else {
                imageText = "";
            }
            if (imageText != null && !imageText.isEmpty()) {
                insertImage(field, paragraph, fireMergeImageEventText(field, null, imageText));
                return;
            }
            fillFieldFromNames(field);
            return;
        }
        // With a cursor, an alias is tried first, then a case-insensitive column name. A value
        // that can be turned into a picture source is passed to the event in that form; otherwise
        // the raw value is passed.
        String fieldName = field.getFieldName();
        String key = lookupFieldAlias(fieldName);
        if (key != null) {
            value = source.getValue(key);
        }
        if (value == null) {
            for (int i = 0, j = source.getFieldNames().length; i < j; i++) {
                String name = source.getFieldNames()[i];
                if (StringUtil.isEqual(name.toUpperCase(), fieldName.toUpperCase())) {
                    value = source.getValue(name);
                    break;
                }
            }
        }
        if (value != null) {
            PictureSource picture = toPictureSource(value);
            insertImage(field, paragraph, fireMergeImageEvent(field, picture != null ? picture : value, source));
            merged = true;
        }
        if (merged || clearFields) {
            clearFieldText(field, true);
        }
    }

    //  replace the field with a picture, or set its text when the event asks for text
    private void insertImage(IMergeField field, IParagraph paragraph, MergeImageFieldEventArgs args) throws Exception {
        // The event may ask for text instead of a picture, or may skip the field, which leaves it
        // in place.
        if (args.getUseText()) {
            field.setText(args.getText());
            return;
        }
        if (!args.getSkip()) {
            // The field is swapped for a picture at the same index. An image and its size are
            // applied only when the event supplies image bytes.
            int index = paragraph.getItems().indexOf(field);
            paragraph.getItems().removeAt(index);
            IPicture picture = (IPicture) getDocument().createParagraphItem(ParagraphItemType.Picture);
            paragraph.getItems().insert(index, picture);
            if (args.getImageBytes() != null) {
                picture.loadImage(args.getImageBytes());
                if (args.getPictureSize() != null) {
                    picture.setWidth(args.getPictureSize().getWidth());
                    picture.setHeight(args.getPictureSize().getHeight());
                }
            }
        }
    }

    //  convert image bytes or a string value to a picture source, null if it fails
    private PictureSource toPictureSource(Object value) throws Exception {
        // Byte arrays are read through a stream and strings are parsed. Any failure returns null,
        // and the caller then passes the raw value to the image event.
        try {
            if (value.getClass() == byte[].class) {
                return new PictureConverter(new ByteStream((byte[]) value));
            }
            if (value.getClass() == String.class) {
                return new PictureConverter(PictureSource.parse((String) value));
            }
        } catch (Exception e) {}
        return null;
    }

    //  pass the values of the cursor to the arguments of an IF field
    private void evaluateIfField(IfField f, MergeCursor source ) {

        // Does nothing for an IF field without arguments or without a cursor.
        if (f.getArguments().size() == 0) {
            return;
        }

        if (source == null)
            return;


        // Every argument whose field name matches a cursor column, compared case-insensitively,
        // gets the current row's value as text.
        for (int i = 0, j = source.getFieldNames().length; i < j; i++) {
            String key = source.getFieldNames()[i];

            String fieldName = key.toUpperCase();
            int count = f.getArguments().size();

            for (int k = 0; k < count; k++) {
                IfArgument arg = (IfArgument) f.getArguments().get_Item(k);

                if (arg.getFieldName() != null && StringUtil.isEqual(arg.getFieldName().toUpperCase(), fieldName))
                    arg.setValue(source.getValue(key).toString());
            }
        }
    }

    //  merge the body, headers and footers of a section
    private void mergeSection(ISection section, MergeCursor source ) throws Exception {
        // Merges the body first, then each of the six header and footer bodies that has content.
        mergeRegion(section.getBody().getRegions(), source);

        // merge headers/footers
        for (int j = 0; j < 6; j++) {
            BodyRegionCollection bodies = (BodyRegionCollection) section.getHeadersFooters().get(j).getChildObjects();
            if (bodies.getCount() > 0)
                mergeRegion(bodies, source);
        }

    }

    //  merge every section of a collection without a data source
    private void mergeSectionCollection(IWSectionCollection collection) throws Exception {
        int count = collection.getCount();
        for (int i = 0; i < count; i++) {
            mergeSection(collection.get(i), null);
        }
    }

    //  bind the body, headers and footers of a section to the current context
    private void mergeSectionWithContext(Section section, MergeCursor source) {
        // The body is always bound. Header and footer bodies are bound only when they have
        // regions.
        currentContext.bindBody(section.getBody(), source);

        for (int i = 0; i < 6; i++) {
            Body body = section.getHeadersFooters().get(i);
            if (body.getRegions().getCount() > 0) {
                currentContext.bindBody(body, source);
            }
        }
    }

    //  merge the current group context with its cursor
    private void mergeContext(MergeCursor source ) throws Exception {
        // Returns at once while mergeTableRows is merging cells, so groups met there are not
        // repeated from inside the cell.
        if (inNestedCell) {
            return;

        }
        MergeContext ctx = currentContext;

        boolean rangeCleared = false;

        // With clearFields on and no records, the fields of every region from the start field's
        // region to the end field's region are cleared. The group content is removed when
        // hideEmptyGroup is set, and the emptiness check is skipped afterwards.
        if (this.clearFields && ctx.getTextSelection() != null && ctx.getTextSelection().getTextBody().getOwner() != null && ctx.getTextSelection().getTextBody() instanceof Body && source.getCount() == 0) {
            int start = ctx.getStartField().getOwner().getIndexInOwner();
            int end = ctx.getEndField().getOwner().getIndexInOwner();
            Body body = TypeCaster.cast(ctx.getStartField().getOwner().getOwner(), Body.class);
            for (int i = start; i <= end; i++) {
                if (body.getRegions().get(i) instanceof Paragraph) {
                    clearParagraphFields(TypeCaster.cast(body.getRegions().get(i), Paragraph.class));
                } else {
                    if (body.getRegions().get(i) instanceof Table) {
                        Table table = TypeCaster.cast(body.getRegions().get(i), Table.class);
                        int rowCount = table.getRows().getCount();
                        for (int j = 0; j < rowCount; j++) {
                            clearRowCells(table.getRows().get(j));
                        }
                    }
                }
            }
            if (source.getCount() == 0 && this.getHideEmptyGroup()) {
                finishSelection(ctx);
            }
            rangeCleared = true;
        } else {
            // In every other case, the content of an empty group is removed first when
            // hideEmptyGroup is set, and the two tags are emptied.
            if (source.getCount() == 0 && this.getHideEmptyGroup()) {
                finishSelection(ctx);
            }
            clearFieldText(ctx.getStartField(), true);
            clearFieldText(ctx.getEndField(), true);
        }

        // In nested mode the tags lose their names, so later scans such as findRowGroupName do not
        // find this group again.
        if (nestedRegionMode) {
            currentContext.getStartField().setFieldName("");
            currentContext.getEndField().setFieldName("");
        }

        // When the range was not cleared above, handleEmptyContext may end the work here for an
        // empty cursor. Otherwise the group is repeated as a text selection or as table rows.
        if (!rangeCleared) {
            if (!handleEmptyContext(source))
                return;
        }
        if (ctx.getTextSelection() != null) {
            repeatSelection(source);
        } else if (ctx.getTableRange() != null) {
            repeatTableRowRange(source);
        }
    }

    //  merge the current group context of the mail merge with the cursor
    public static void mergeWithContext(MailMerge mailMerge, MergeCursor source ) throws Exception {
        // Runs mergeContext for the current context of the given instance.
        mailMerge.mergeContext(source);
    }


    //  clear and collect the group's content when the cursor has no records
    private boolean handleEmptyContext(MergeCursor source ) {
        // Returns true when the group should still be repeated: when it has records, or when
        // neither clearing nor hiding is on. For an empty group it clears the fields, queues the
        // regions or rows for hiding, and returns false.
        MergeContext ctx = currentContext;

        if (source.getCount() > 0) {
            return true;
        }
        if (clearFields == false && hideEmptyParagraphs == false) {
            return true;
        }

        if (ctx.getTextSelection() != null) {
            if (this.clearFields) {
                clearRegionFields(ctx.getTextSelection().getTextBody().getRegions());
            }
            //Hide empty paragraphs
            if (hideEmptyParagraphs == true) {
                getHideCandidates().add(ctx.getTextSelection().getTextBody().getRegions());
            }

        } else if (ctx.getTableRange() != null) {
            int startRow = ctx.getTableRange().startRow;
            int endRow = ctx.getTableRange().endRow;
            for (int i = startRow; i <= endRow; i++) {
                if (ctx.getTableRange().table.getRows().getCount() > startRow) {
                    if (this.clearFields) {
                        clearRowCells(ctx.getTableRange().table.getRows().get(i));
                    }
                    //Hide empty paragraphs
                    if (hideEmptyParagraphs == true) {

                        getHideCandidates().add(ctx.getTableRange().table.getRows().get(i));
                    }
                }
            }
        }

        return false;
    }

    //  clear the merge and NEXT fields of a paragraph, including those in text boxes
    private void clearParagraphFields(Paragraph paragraph) {
        // Only MERGEFIELD and NEXT fields are cleared, and fields already merged are skipped by
        // clearFieldText. Text boxes are cleared through their bodies.
        int count = paragraph.getItems().getCount();
        for (int i = 0; i < count; i++) {
            if (paragraph.getItems().get(i) instanceof Field) {
                Field field = TypeCaster.cast(paragraph.getItems().get(i), Field.class);
                if (field.getType() == FieldType.Field_Merge_Field || field.getType() == FieldType.Field_Next) {
                    clearFieldText(field, true);
                }
            } else if (paragraph.getItems().get(i) instanceof TextBox) {
                clearRegionFields(TypeCaster.cast(paragraph.getItems().get(i), TextBox.class).getBody().getRegions());
            }
        }
    }

    //  clear the fields in every cell of a row
    private void clearRowCells(TableRow row) {
        int count = row.getCells().getCount();
        for (int i = 0; i < count; i++) {
            Body body = row.getCells().get(i);
            clearRegionFields(body.getRegions());
        }
    }

    //  clear the fields of the paragraphs and tables in a region collection
    private void clearRegionFields(BodyRegionCollection regions) {
        int count = regions.getCount();
        for (int i = 0; i < count; i++) {
            BodyRegion region = regions.get(i);
            if (region instanceof Paragraph) {
                clearParagraphFields(TypeCaster.cast(region, Paragraph.class));
            } else if (region instanceof Table) {
                Table table = TypeCaster.cast(region, Table.class);
                int rowCount = table.getRows().getCount();
                for (int j = 0; j < rowCount; j++) {
                    clearRowCells(table.getRows().get(j));
                }
            }
        }
    }

    //  remove the paragraph at the index if its text is empty and it starts with a merge field
    private boolean removeEmptyParagraphAt(BodyRegionCollection regions, int paraIndex) {
        boolean bRemoved = false;
        Paragraph para = TypeCaster.cast(regions.get(paraIndex), Paragraph.class);

        // A paragraph is removed only when it has items, its text is empty and its first item is a
        // merge field.
        if (para.getItems().getCount() > 0 && StringUtil.isEqual(para.getText(), "") && (para.getItems().get(0) instanceof MergeField)) {
            regions.remove(para);
            bRemoved = true;
        }

        return bRemoved;
    }

    //  remove the empty paragraphs of a region collection, also inside table rows
    private void removeEmptyGroupRegions(BodyRegionCollection regions) {
        int count = regions.getCount();
        for (int i = 0; i < count; i++) {
            BodyRegion region = regions.get(i);
            if (region instanceof Paragraph) {
                // After a removal both the index and the count step back, so the region that moved
                // into the freed slot is checked too.
                if (removeEmptyParagraphAt(regions, i)) {
                    count--;
                    i--;
                }
            } else if (region instanceof Table) {
                Table table = TypeCaster.cast(region, Table.class);
                int rowCount = table.getRows().getCount();
                for (int j = 0; j < rowCount; j++) {
                    removeEmptyRowParagraphs(table.getRows().get(j));
                }
            }
        }
    }

    //  remove the empty paragraphs in all the cells of a row
    private void removeEmptyRowParagraphs(TableRow row) {
        int count = row.getCells().getCount();
        for (int i = 0; i < count; i++) {
            Body body = row.getCells().get(i);
            removeEmptyGroupRegions(body.getRegions());
        }
    }

    //  hide a paragraph that holds only merge fields with empty text, or clear it inside a table cell
    private void hideEmptyParagraph(Paragraph paragraph) {
        // Only paragraphs that start with a merge field and hold nothing but merged, empty merge
        // fields are affected. In a table cell where the paragraph is the only region, or the last
        // one after a nested table, it is emptied instead of hidden, so the cell keeps the
        // paragraph that closes it.
        if (paragraph.getItems().getCount() > 0 && paragraph.getItems().get(0) instanceof MergeField
                && isMergeFieldOnlyParagraph(paragraph)) {
            Body body = (TableCell) TypeCaster.cast(paragraph.getOwner(), TableCell.class);
            if (body instanceof TableCell && (body.getChildObjects().getCount() == 1
                    || body.getRegions().getLastItem() == paragraph && paragraph.getPreviousSibling() instanceof Table)) {
                paragraph.getChildObjects().clear();
                return;
            }
            paragraph.setHidden(true);
        }
    }

    //  clear a merge field and its name
    private void clearMergeField(MergeField field) {
        clearFieldText(field, true);
        field.setFieldName("");
    }

    //  clear the text of a field that is not merged yet and mark it as merged
    private void clearFieldText(IField field, boolean markDirty) {
        // Fields already marked merged keep their text. Otherwise the text is emptied, a NEXT
        // field is marked merged only when markDirty is true, and a merge field is marked merged
        // when it is a group tag or markDirty is true. So with markDirty false a plain merge field
        // stays open for filling later.
        if (TypeCaster.cast(field, Field.class).isDirty()) {
            return;
        }
        field.setText("");
        if (field.getType() == FieldType.Field_Next && markDirty) {
            TypeCaster.cast(field, Field.class).setDirty(true);
            return;
        }
        if (field instanceof MergeField) {
            MergeField mergeField = TypeCaster.cast(field, MergeField.class);
            if (isGroupStartField(mergeField) || isGroupEndField(mergeField) || markDirty) {
                mergeField.setDirty(true);
            }
        }
    }

    //  remove the content of an empty group and collapse its selection
    private void finishSelection(MergeContext ctx ) {
        // Removes the content of a group with no records: within one cell, across cells or rows,
        // or across body paragraphs. The selection is then collapsed to its start, and the table
        // range to its start row, so the repeat covers nothing more.
        boolean inCell = ctx.getStartField().getOwnerParagraph().isInCell();
        if (inCell) {
            if (!ctx.isCellRange())
                trimRowCellSpan(ctx);
            else
                trimCellSpan(ctx);
        } else
            removeParagraphRange(ctx);

        if (ctx.getTextSelection() != null)
            ctx.getTextSelection().setItemEndIndex(ctx.getTextSelection().getItemStartIndex());
        
        if (ctx.getTableRange() != null)
            ctx.getTableRange().endRow = ctx.getTableRange().startRow;

    }

    //  remove the paragraphs and items between the group's start and end fields
    private void removeParagraphRange(MergeContext ctx) {
        // Within one paragraph, items from the start field up to, but not including, the end field
        // are removed; for example, start 2 and end 5 removes items 2, 3 and 4. Across paragraphs,
        // the start paragraph is trimmed or removed, whole paragraphs in between are removed, and
        // the end paragraph is removed when the end field was its last item or trimmed through the
        // end field otherwise.
        int startItem = ctx.getStartField().getIndexInOwner();
        int startParaRegion = TypeCaster.cast(ctx.getStartField(), ParagraphBase.class).getOwnerParagraph().getIndexInOwner();
        int endItem = ctx.getEndField().getIndexInOwner();
        int endParaRegion = TypeCaster.cast(ctx.getEndField(), ParagraphBase.class).getOwnerParagraph().getIndexInOwner();

        Body body = TypeCaster.cast(ctx.getStartField().getOwnerParagraph().getOwner(), Body.class);

        // start and end in the same paragraph
        if (startParaRegion == endParaRegion) {
            Paragraph para = TypeCaster.cast(body.getRegions().get(startParaRegion), Paragraph.class);
            removeChildRange(para, startItem, endItem);
        }
        else {
            // When the start paragraph keeps earlier items, only its tail is cut, so the end
            // paragraph then sits right after it at startParaRegion + 1.
            if (TypeCaster.cast(body.getRegions().get(startParaRegion), Paragraph.class).getItems().getCount() > 1 && startItem > 0) {
                Paragraph para = TypeCaster.cast(body.getRegions().get(startParaRegion), Paragraph.class);
                removeChildRange(para, startItem, TypeCaster.cast(body.getRegions().get(startParaRegion), Paragraph.class).getItems().getCount());

                removeChildRange(body, startParaRegion + 1, endParaRegion);

                if (endItem == TypeCaster.cast(body.getRegions().get(startParaRegion + 1), Paragraph.class).getItems().getCount() - 1)
                    body.getRegions().removeAt(startParaRegion + 1);
                else if (TypeCaster.cast(body.getRegions().get(startParaRegion + 1), Paragraph.class).getItems().getCount() > 0) {

                    Paragraph paraTemp = TypeCaster.cast(body.getRegions().get(startParaRegion + 1), Paragraph.class);
                    removeChildRange(paraTemp, 0, endItem + 1);
                }
            } else {
                // Otherwise the start paragraph goes with the ones in between, and the end
                // paragraph moves down to startParaRegion.
                removeChildRange(body, startParaRegion, endParaRegion);

                if (endItem == TypeCaster.cast(body.getRegions().get(startParaRegion), Paragraph.class).getItems().getCount() - 1)
                    body.getRegions().removeAt(startParaRegion);
                else if (TypeCaster.cast(body.getRegions().get(startParaRegion), Paragraph.class).getItems().getCount() > 0) {

                    Paragraph para = TypeCaster.cast(body.getRegions().get(startParaRegion), Paragraph.class);
                    removeChildRange(para, 0, endItem + 1);
                }
            }
        }
    }

    //  remove the table content from the group's start field onwards
    private void trimTableRange(MergeContext ctx, Table table, int startItem, int startParaRegion, int startCell, int endCell, int startRow, int endRow) {
        // A start field at item 0 lets whole regions, cells or rows go, depending on the start
        // position and whether the group ends in the same row. A start field later in its
        // paragraph keeps the earlier items, cuts the rest of that paragraph, cell and row, and
        // removes the rows up to the end row.
        if (startItem == 0) {
            if (startParaRegion != 0) {
                removeChildRange(table.getRows().get(startRow).getCells().get(startCell),
                        startParaRegion, table.getRows().get(startRow).getCells().get(startCell).getRegions().getCount());
            } else if (startCell == 0) {
                if (startRow != endRow)
                    removeChildRange(table, startRow, endRow);
                else {
                    if (startCell == endCell)
                        table.getRows().get(startRow).getCells().removeAt(startCell);
                    else
                        removeChildRange(table.getRows().get(startRow), startCell, endCell);
                }
            } else if (startRow != endRow) {
                if (startCell == table.getRows().get(startRow).getCells().getCount() - 1)
                    table.getRows().get(startRow).getCells().removeAt(startCell);
                else
                    removeChildRange(table.getRows().get(startRow), startCell, table.getRows().get(startRow).getCells().getCount() - 1);

                if ((startRow + 1) < endRow)
                    removeChildRange(table, startRow + 1, endRow);
            } else {
                if (startCell == endCell)
                    table.getRows().get(startRow).getCells().removeAt(startCell);
                else
                    removeChildRange(table.getRows().get(startRow), startCell, endCell);
            }
        }
        // the start field is not the first item of its paragraph
        else {
            removeChildRange(TypeCaster.cast(table.getRows().get(startRow).getCells().get(startCell).getRegions().get(startParaRegion), Paragraph.class),
                    startItem, TypeCaster.cast(table.getRows().get(startRow).getCells().get(startCell).getRegions().get(startParaRegion), Paragraph.class).getItems().getCount());
            removeChildRange(table.getRows().get(startRow).getCells().get(startCell), startParaRegion + 1, table.getRows().get(startRow).getCells().get(startCell).getRegions().getCount());
            if (startRow == endRow)
                removeChildRange(table.getRows().get(startRow), startCell + 1, endCell);
            else
                removeChildRange(table.getRows().get(startRow), startCell + 1, table.getRows().get(startRow).getCells().getCount());

            removeChildRange(table, startRow + 1, endRow);
        }
    }

    //  trim the group's content inside one table cell
    private void trimCellSpan(MergeContext ctx) {
        // Trims the group's content within one cell. It keeps items before the start field when
        // the start paragraph has others, and removes the end paragraph when the end field was its
        // last item.
        int startItem = ctx.getStartField().getIndexInOwner();
        int startParaRegion = TypeCaster.cast(ctx.getStartField(), ParagraphBase.class).getOwnerParagraph().getIndexInOwner();
        int endItem = ctx.getEndField().getIndexInOwner();
        int endParaRegion = TypeCaster.cast(ctx.getEndField(), ParagraphBase.class).getOwnerParagraph().getIndexInOwner();
        Body body = (TableCell) TypeCaster.cast(ctx.getStartField().getOwnerParagraph().getOwner(), TableCell.class);

        if (TypeCaster.cast(body.getRegions().get(startParaRegion), Paragraph.class).getItems().getCount() > 1 && startItem > 0) {
            if (startParaRegion != endParaRegion) {
                Paragraph paraTemp = TypeCaster.cast(body.getRegions().get(startParaRegion), Paragraph.class);
                removeChildRange(paraTemp, startItem, TypeCaster.cast(body.getRegions().get(startParaRegion), Paragraph.class).getItems().getCount());

                removeChildRange(body, startParaRegion + 1, endParaRegion);

                if (endItem == TypeCaster.cast(body.getRegions().get(startParaRegion + 1), Paragraph.class).getItems().getCount() - 1)
                    body.getRegions().removeAt(startParaRegion + 1);
                else if (TypeCaster.cast(body.getRegions().get(startParaRegion + 1), Paragraph.class).getItems().getCount() > 0) {
                    paraTemp = TypeCaster.cast(body.getRegions().get(startParaRegion + 1), Paragraph.class);
                    removeChildRange(paraTemp, 0, endItem);
                }
            } else {
                if (endItem == TypeCaster.cast(body.getRegions().get(startParaRegion), Paragraph.class).getItems().getCount() - 1)
                    body.getRegions().removeAt(startParaRegion);
                else if (TypeCaster.cast(body.getRegions().get(startParaRegion), Paragraph.class).getItems().getCount() > 0) {
                    Paragraph para = TypeCaster.cast(body.getRegions().get(startParaRegion), Paragraph.class);
                    removeChildRange(para, startItem, endItem + 1);
                }
            }
        } else {
            if (startParaRegion != endParaRegion) {
                removeChildRange(body, startParaRegion, endParaRegion);

                if (endItem == TypeCaster.cast(body.getRegions().get(startParaRegion), Paragraph.class).getItems().getCount() - 1)
                    body.getRegions().removeAt(startParaRegion);
                else if (TypeCaster.cast(body.getRegions().get(startParaRegion), Paragraph.class).getItems().getCount() > 0) {
                    Paragraph paraTemp = TypeCaster.cast(body.getRegions().get(startParaRegion), Paragraph.class);
                    removeChildRange(paraTemp, 0, endItem + 1);
                }
            } else {
                if (endItem == TypeCaster.cast(body.getRegions().get(startParaRegion), Paragraph.class).getItems().getCount() - 1)
                    body.getRegions().removeAt(startParaRegion);
                else if (TypeCaster.cast(body.getRegions().get(startParaRegion), Paragraph.class).getItems().getCount() > 0) {
                    Paragraph paraTemp = TypeCaster.cast(body.getRegions().get(startParaRegion), Paragraph.class);
                    removeChildRange(paraTemp, startItem, endItem + 1);
                }
            }
        }
    }

    //  remove the content of the row after the start row up to the group's end field
    private void trimRowSpanCells(MergeContext ctx, Table table, int endItem, int endParaRegion, int startCell, int endCell, int startRow, int endRow) {
        // When the end field is the last item of its paragraph, the whole row after the start row
        // is removed if the paragraph is the cell's last and the cell the row's last. Otherwise
        // the content up to the end is removed. When the end field is not last, its paragraph,
        // cell and row are trimmed up to it.
        if (startRow != endRow && (endItem == TypeCaster.cast(table.getRows().get(startRow + 1).getCells().get(endCell).getRegions().get(endParaRegion), Paragraph.class).getItems().getCount() - 1)) {
            if (endParaRegion == table.getRows().get(startRow + 1).getCells().get(endCell).getRegions().getCount() - 1) {
                if (endCell == table.getRows().get(startRow + 1).getCells().getCount() - 1) {
                    table.getRows().removeAt(startRow + 1);
                } else {

                    removeChildRange(table.getRows().get(startRow + 1), 0, endCell + 1);
                }
            } else {
                removeChildRange(table.getRows().get(startRow + 1).getCells().get(endCell), 0, endParaRegion + 1);
                removeChildRange(table.getRows().get(startRow + 1), 0, endCell);
            }
        } else {
            Paragraph paraTemp = TypeCaster.cast(table.getRows().get(startRow + 1).getCells().get(endCell).getRegions().get(endParaRegion), Paragraph.class);
            removeChildRange(paraTemp, 0, endItem + 1);
            removeChildRange(table.getRows().get(startRow + 1).getCells().get(endCell), 0, endParaRegion);
            removeChildRange(table.getRows().get(startRow + 1), 0, endCell);
        }
    }

    //  trim the group's content when it spans table cells or rows
    private void trimRowCellSpan(MergeContext ctx) {
        // Takes every position from the owner chain: the field's owner is its paragraph, whose
        // owner is the cell, then the row, then the table. It then trims the start row and either
        // the row after it or the rest of the single row.
        int startItem = ctx.getStartField().getIndexInOwner();
        int endItem = ctx.getEndField().getIndexInOwner();
        int startParaRegion = TypeCaster.cast(ctx.getStartField(), ParagraphBase.class).getOwnerParagraph().getIndexInOwner();
        int startCell = TypeCaster.cast(ctx.getStartField().getOwner().getOwner(), TableCell.class).getCellIndex();
        int endCell = TypeCaster.cast(ctx.getEndField().getOwner().getOwner(), TableCell.class).getCellIndex();
        int startRow = TypeCaster.cast(ctx.getStartField().getOwner().getOwner().getOwner(), TableRow.class).getRowIndex();
        int endRow = TypeCaster.cast(ctx.getEndField().getOwner().getOwner().getOwner(), TableRow.class).getRowIndex();
        int endParaRegion = TypeCaster.cast(ctx.getEndField(), ParagraphBase.class).getOwnerParagraph().getIndexInOwner();
        Table table = TypeCaster.cast(ctx.getStartField().getOwner().getOwner().getOwner().getOwner(), Table.class);

        trimTableRange(ctx, table, startItem, startParaRegion, startCell, endCell, startRow, endRow);
        if (startRow != endRow)
            trimRowSpanCells(ctx, table, endItem, endParaRegion, startCell, endCell, startRow, endRow);
        else if (startItem == 0 && startParaRegion == 0) {
            if (endParaRegion == table.getRows().get(startRow).getCells().get(startCell).getRegions().getCount() - 1
                    && endItem == TypeCaster.cast(table.getRows().get(startRow).getCells().get(startCell).getRegions().get(endParaRegion), Paragraph.class).getItems().getCount() - 1)
                table.getRows().removeAt(startRow);
            else {
                removeChildRange(table.getRows().get(startRow).getCells().get(startCell).getRegions().get(endParaRegion), 0, endItem);
                removeChildRange(table.getRows().get(startRow).getCells().get(startCell), 0, endParaRegion);
            }
        }
    }

    //  whether the merge field lies in the field's result and its text contains a space
    private boolean isFieldResultContainsSpace(Field field, MergeField mergeField) {
        // Uses the same span as isInsideFieldResult but never applies to IF fields. It is called
        // after fillMergeField, so the space test looks at the newly merged text.
        boolean result = false;

        if (field == null || mergeField == null)
            return result;

        if (field instanceof IfField)
            return result;
        Paragraph paragraph = field.getOwnerParagraph();

        if ((paragraph instanceof Paragraph) == false) {
            return result;
        }

        FieldMark fm = field.getSeparator();
        FieldMark fmEnd = field.getEnd();

        int start = paragraph.getChildObjects().indexOf(field);
        int pos = paragraph.getChildObjects().indexOf(mergeField);
        int end = 0;
        if (field.getEnd().getOwnerParagraph() != paragraph) {
            end = paragraph.getChildObjects().getCount() - 1;
        } else {
            end = paragraph.getChildObjects().indexOf(fmEnd);
        }

        // stop at the separator when it lies in the same paragraph
        if (fm instanceof FieldMark) {

            fm = field.getSeparator();
            Paragraph fmParagraph = field.getSeparator().getOwnerParagraph();

            if (fmParagraph == paragraph) {

                end = paragraph.getChildObjects().indexOf(fm);
            }
        }

        if (pos > start && pos < end) {

            if (mergeField.getText().contains(" ")) {

                result = true;
            }
        }

        return result;
    }

    //  find the data of a group in the data set or the region set
    private Object lookupSource(String key) {
        // A data set, when present, is searched for a table. Otherwise the active region set is
        // searched for a region source.
        if (dataSet != null)
            return findDataTable(key, dataSet);
        else
            return buildRegionSource(key);
    }

    //  open a cursor over the data of a group
    private MergeCursor openDataSource(String key) {

        // Registers an opened source under its name in regionSet, or adds the table to
        // tableDataSet, so that it can be removed once its group is merged. Null means no data was
        // found for the key.
        Object sourceObj = lookupSource(key);
        MergeCursor subItemSource = null;

        if (sourceObj instanceof MergeSource) {
            MergeSource regionSource = TypeCaster.cast(sourceObj, MergeSource.class);
            if (getRegionSet().getSources().containsKey(regionSource.getName()) == false)
                getRegionSet().getSources().addSource(regionSource);
            subItemSource = new MergeCursorAdapter(regionSource);
            subItemSource.reset();
        } else if (sourceObj instanceof MailMergeDataTable) {
            MailMergeDataTable table = TypeCaster.cast(sourceObj, MailMergeDataTable.class);
            getTableDataSet().add(table);
            subItemSource = new MergeCursorAdapter(table);
            subItemSource.reset();
        }

        return subItemSource;
    }

    //  build a region source holding the rows that match the root key value
    private MergeSource buildRegionSource(String key ) {


        // Builds a new source named after the group with the group's parameters and only the rows
        // for the root key value, leaving the active set unchanged. It returns null when the
        // group, the value or the row lookup is missing.
        MergeSource region = activeRegionSet.getSources().getSource(key);
        if (region == null)
            return null;


        String fieldValue = lookupDataValue(key);

        if (fieldValue == null)
            return null;

        MergeRow[] st;
        try {
            st = region.getRows(fieldValue);
        } catch (Exception e) {

            return null;
        }

        MergeSource source = new MergeSource(key);

        for (MergeParam p : (Iterable<MergeParam>) region.getParams()) {
            source.getParams().getOrAdd(p.getName()).setValue(p.getValue());
        }


        for (MergeRow row : st) {
            MergeRow s = source.addRow();
            s.setValue(row.getValue());
        }

        return source;
    }

    //  find the data table of a group, filtered by the root key value
    private MailMergeDataTable findDataTable(String key, MailMergeDataSet dataSet) {
        // Returns null for an unknown group and the whole table for an empty filter value.
        // Otherwise the child table of the rows matching the value is returned.
        MailMergeDataTable datatable = dataSet.getTable(key);
        if (datatable == null)
            return null;

        String fieldValue = lookupDataValue(key);

        if (StringUtil.isEqual(fieldValue, "")) {
            return datatable;

        } else {
            MailMergeDataTable childDataTable = datatable.getRow(fieldValue);

            return childDataTable;

        }
    }

    //  find the value of the root key that belongs to the group
    private String lookupDataValue(String key) {
        List<DictionaryEntry> _entries = null;
        boolean found = false;
        DictionaryEntry de = new DictionaryEntry("", "");
        DictionaryEntry de2 = new DictionaryEntry("", "");

        // In region-set mode, the entries with this key are scanned in order and the first one is
        // kept as a fallback. The scan stops at an entry whose reference points to a group with a
        // registered cursor, or at any matching entry while no nested cursor exists yet.
        if (dataEntries != null) {
            _entries = dataEntries;
            boolean repeat = false;
            for (int en = 0, le = _entries.size(); en < le; en++) {
                de = _entries.get_Item(en);
                if (StringUtil.isEqual(key, (String) de.getKey())) {
                    if (repeat == false) {
                        repeat = true;
                        de2 = _entries.get_Item(en);
                    }
                    String fieldValue = resolveNestedName((String) de.getValue());
                    boolean isNullOrEmpty = StringUtil.isNullOrEmpty(fieldValue);
                    if (StringUtil.isEqual(key, (String) de.getKey())
                            && !(getNestedSources().size() != 0 && isNullOrEmpty)) {
                        found = true;
                        break;
                    }
                }
            }

            if (found == false && repeat) {
                de = de2;
                found = true;
            }


        } else if (nestedEntries != null) {
            for (int i = 0, j = nestedEntries.size(); i < j; i++) {
                de = nestedEntries.get_Item(i);
                if (StringUtil.isEqual(key, (String) de.getKey())) {
                    found = true;
                    break;
                }
            }
        }


        String value = null;
        if (found) {
            // A marker test decides whether the value is returned as it is or expanded by
            // expandNestedValue. Null means no entry had the key.
            value = (String) de.getValue();
            if (value.indexOf("") == -1)
                return value;
            else
                return expandNestedValue(value);
        }

        return null;
    }

    //  replace the nested names in the value with the current values of their groups
    private String expandNestedValue(String fieldValue ) {
        // Each reference is split into a group and a field. The group's current record supplies
        // the value, which is wrapped in fixed strings when the group's parameter has a certain
        // format. A reference that is not in two parts throws, one whose group has no cursor makes
        // the result empty, and a value with no reference returns null.
        MatchCollection matches = getFieldPattern().match(fieldValue);
        if (matches.getCount() == 0)
            return null;

        int count = matches.getCount();
        for (int i = 0; i < count; i++) {
            String pureTxt = matches.get(i).getValue().replace("", "");

            String[] nets = StringUtil.split(pureTxt, '.');
            if (nets.length != 2) {
                throw new IllegalArgumentException(Messages.decode(""));
            }

            MergeCursor nestedSrc = getNestedSources().containsKey(nets[0]) ? (MergeCursor) getNestedSources().get_Item(nets[0]) : null;
            if (nestedSrc == null)
                return "";

            String valueStr = nestedSrc.getValue(nets[1]).toString();
            if (this.activeRegionSet != null && this.activeRegionSet.getSources().containsKey(nets[0])) {
                MergeSource nestedRg = this.activeRegionSet.getSources().getSource(nets[0]);
                if (nestedRg.getParams().containsKey(nets[1]) && Texts.decode("").equals(nestedRg.getParams().getParam(nets[1]).getValue().getFormat()))
                    valueStr = new StringBuilder().insert(0, "").append(valueStr).append("").toString();
            }

            fieldValue = fieldValue.replace(new StringBuilder().insert(0, "").append(pureTxt).append("").toString(), valueStr);
        }
        return fieldValue;
    }

    //  return the group of the nested name in the value, or an empty string
    private String resolveNestedName(String key ) {
        // Looks at the first reference only, and returns its group name when that group has a
        // registered cursor. An empty result lets lookupDataValue tell unresolved references
        // apart.
        MatchCollection matches = getFieldPattern().match(key);

        if (matches.getCount() == 0)
            return "";

        if (matches.getCount() > 0) {
            String pureTxt = matches.get(0).getValue().replace("", "");

            String[] nets = StringUtil.split(pureTxt, '.');
            if (nets.length != 2)
                throw new IllegalArgumentException(Texts.decode(""));

            MergeCursor nestedSrc = getNestedSources().containsKey(nets[0]) ? (MergeCursor) getNestedSources().get_Item(nets[0]) : null;
            if (nestedSrc == null)
                return "";

            return nets[0];

        }
        return "";
    }

    //  detach the mail merge data from the document
    private void clearDocumentBindings() {

        // Drops the data source and table stored in the document itself, so the merge runs only on
        // the data given to this object.
        if (getDocument().getMailMergeData() != null) {
            getDocument().getMailMergeData().setDataSource(null);
            getDocument().getMailMergeData().setDataTable(null);
        }
    }

    //  store the cursor of a nested group
    private void putNestedSource(String key, MergeCursor cursor ) {
        // Replaces any older cursor for the key, so references always read the group's latest
        // cursor.
        if (getNestedSources().containsKey(key) == false)
            getNestedSources().addItem(key, cursor);
        else
            getNestedSources().set_Item(key, cursor);
    }

    /**
     * Allows to perform a mail merge through specified mail merge dataset.
    */
    public void executeWidthNestedRegion(MailMergeDataSet dataSet, java.util.List<Map.Entry> kk ) throws Exception {
        // Like the region-set variant, but filter values come from nestedEntries, and lookupSource
        // searches the data set for each group's table.
        if (dataSet == null || dataSet.getDataSet().size() == 0)
            throw new IllegalArgumentException(Messages.decode(""));
        List<DictionaryEntry> rootKeysTemp = toDictionaryEntries(kk);
        if (rootKeysTemp == null || rootKeysTemp != null && rootKeysTemp.size() == 0)
            throw new IllegalArgumentException(Texts.decode(""));
        clearDocumentBindings();
        this.dataSet = dataSet;
        this.nestedEntries = rootKeysTemp;
        DictionaryEntry kv = rootKeysTemp.get_Item(0);
        getDocument().mergeInProgress = true;
        nestedRegionMode = true;
        mergeRootSource((String) kv.getKey());
        if (nestedSources != null) {
            nestedSources.clear();
            nestedSources = null;
        }
        if (activeRegionSet != null) {
            activeRegionSet.close();
            activeRegionSet = null;
        }
        finishMerge();
        getDocument().mergeInProgress = false;
        nestedRegionMode = false;
    }

/**
     * Fires the MergeField event explicitly.
     *
     * @param field  the field which is merged on.
     * @param value  the origin value.
     * @param source the MergeCursor of the field.
     */
    public MergeFieldEventArgs fireMergeFieldEvent(IMergeField field, Object value, MergeCursor source) {

        // The arguments carry the cursor's group name and record index, so the cursor must not be
        // null. They are returned whether or not a handler is attached.
        MergeFieldEventArgs e = new MergeFieldEventArgs(TypeCaster.cast(this.document, IDocument.class), source.getGroupName(), source.getRecordIndex(), field, value);

        if (MergeField != null)
            MergeField.invoke(this, e);

        return e;
    }

    /**
     * Fires the MergeGroup event explicitly.
     *
     * @param eventType the event type.
     * @param source    the MergeCursor of the group.
     */
    public MergeGroupEventArgs fireMergeGroupEvent(GroupEventType eventType, MergeCursor source) {

        // The arguments are returned even when no handler is attached.
        MergeGroupEventArgs e = new MergeGroupEventArgs(TypeCaster.cast(this.document, IDocument.class), source, eventType);
        if (MergeGroup != null)
            MergeGroup.invoke(this, e);

        return e;
    }

/**
     * Fires the MergeImageField event explicitly.
     *
     * @param field  the field which is merged on.
     * @param value  the origin value.
     * @param source the MergeCursor of the field.
     */
    public MergeImageFieldEventArgs fireMergeImageEvent(IMergeField field, Object value, MergeCursor source) {

        MergeImageFieldEventArgs e;
        // A string value goes into the text slot with a null value; any other value goes into the
        // value slot with empty text. Without a cursor the group name is null and the record index
        // is Integer.MAX_VALUE.
        if (source != null) {
            if (value instanceof String) {
                e = new MergeImageFieldEventArgs(TypeCaster.cast(this.document, IDocument.class), source.getGroupName(), source.getRecordIndex(), field, null, TypeCaster.cast(value, String.class));
            } else
                e = new MergeImageFieldEventArgs(TypeCaster.cast(this.document, IDocument.class), source.getGroupName(), source.getRecordIndex(), field, value, "");
        } else {
            if (value instanceof String) {
                e = new MergeImageFieldEventArgs(TypeCaster.cast(this.document, IDocument.class), null, Integer.MAX_VALUE, field, null, TypeCaster.cast(value, String.class));
            } else {
                e = new MergeImageFieldEventArgs(TypeCaster.cast(this.document, IDocument.class), null, Integer.MAX_VALUE, field, value, "");
            }

        }

        if (MergeImageField != null)
            MergeImageField.invoke(this, e);

        return e;
    }

    /**
     * Fires the MergeImageField event explicitly.
     *
     * @param field     the field which is merged on.
     * @param value     the origin value.
     * @param imageTest the text value of the field.
     */
    public MergeImageFieldEventArgs fireMergeImageEventText(IMergeField field, Object value, String imageTest) {

        // Used by the array path, so the arguments carry no group name and Integer.MAX_VALUE as
        // record index.
        MergeImageFieldEventArgs e = new MergeImageFieldEventArgs(TypeCaster.cast(this.document, IDocument.class), null, Integer.MAX_VALUE, field, value, imageTest);
        if (MergeImageField != null)
            MergeImageField.invoke(this, e);

        return e;
    }
    /**
     * Fires the MergeGroup event explicitly.
     *
     * @param eventType the event type.
     * @param source    the MergeCursor of the group.
     * @param field     the start field IMergeField of the range group.
     */
    public MergeGroupEventArgs fireMergeGroupEventField(GroupEventType eventType, MergeCursor source, IMergeField field) {

        // Passes the group tag field with the event, so a handler can read the tag that started or
        // ended the group.
        MergeGroupEventArgs e = new MergeGroupEventArgs(TypeCaster.cast(this.document, IDocument.class), source, eventType, field);
        if (MergeGroup != null)
            MergeGroup.invoke(this, e);

        return e;
    }

}
