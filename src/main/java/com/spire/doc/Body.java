/*
 * Holds the ordered regions of a section body (paragraphs, tables and structured document tags) in
 * one collection, and exposes paragraph, table, form-field and flattened views over it. The
 * paragraph and table views are built over that same collection, so anything added to the regions
 * appears in them. Search and replace walk the regions in order and hand each one to the region's
 * own method, stopping early when the document's replace-first setting is on. Word counting resets
 * four public counters and then adds up paragraphs recursively, including paragraphs inside table
 * cells. Revision updates walk the regions, dropping tables left without rows and merging revised
 * paragraphs into the paragraph that follows.
 */
package com.spire.doc;

import com.spire.doc.collections.BodyRegionCollection;
import com.spire.doc.collections.DocumentObjectCollection;
import com.spire.doc.collections.FormFieldCollection;
import com.spire.doc.collections.ParagraphCollection;
import com.spire.doc.collections.TableCollection;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.IStructureDocument;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.StructureDocumentTag;
import com.spire.doc.documents.TextBodyPart;
import com.spire.doc.documents.TextSelection;
import com.spire.doc.documents.XHTMLValidationType;
import com.spire.doc.fields.TextRange;
import com.spire.doc.formatting.CharacterFormat;
import com.spire.doc.interfaces.IBody;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.interfaces.IDocumentObject;
import com.spire.doc.interfaces.IDocumentObjectCollection;
import com.spire.doc.interfaces.IParagraph;
import com.spire.doc.interfaces.IParagraphBase;
import com.spire.doc.packages.LayoutMetrics;
import com.spire.doc.packages.SearchPattern;
import com.spire.doc.packages.SelectionList;
import com.spire.doc.packages.VisitResult;
import com.spire.doc.packages.MessageStrings;
import com.spire.doc.packages.HtmlParser;
import com.spire.doc.packages.ErrorStrings;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.LayoutDirection;
import com.spire.doc.packages.SearchOptionsFactory;
import com.spire.doc.packages.DocumentVisitor;
import com.spire.doc.packages.Visitable;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.Generic.List;

public class Body extends DocumentContainer implements IBody, Visitable {
    /**
     * The only store of child regions: getChildObjects returns it and the paragraph and table
     * views wrap it, so whenever it is replaced those views must be rebuilt over the new instance,
     * as cloneBody does.
     */
    public BodyRegionCollection regions;
    /**
     * Cached flattened region list, null until getFlatItems first builds it; close and
     * disposeStyles drop it.
     */
    private BodyRegionCollection flatItems;
    private ParagraphCollection paragraphs = null;
    private TableCollection tables = null;
    /**
     * Created lazily by getFormFields, so hasFormFields only reports whether that getter has run.
     */
    private FormFieldCollection formFields = null;
    private boolean sdtFlag = false;
    /**
     * This counter and the three below hold totals only after recountWords; each recount clears
     * them first.
     */
    public int wordCount = 0;
    public int charCount = 0;
    public int nonEmptyParagraphCount = 0;
    public int charCountIncludeSpace = 0;
    /**
     * When true, the next getFlatItems call rebuilds the flattened cache and clears this flag.
     */
    public boolean flatDirty = false;

    @ConstructorMarker
    public Body(Document doc, DocumentObject owner) {
        super(doc, owner);

        // Must be created before the paragraph and table views, which take it as their backing
        // collection.
        regions = new BodyRegionCollection(this);
        paragraphs = new ParagraphCollection(regions);
        tables = new TableCollection(regions);
    }

    /**
     * Counts every cell's regions through countRegionText, so tables nested inside cells are
     * reached as well.
     */
    private void countTableText(Table table, char[] wordSeparator, boolean isForSecondCount) {
        for (TableRow row : (Iterable<TableRow>) table.getRows()) {
            for (TableCell cell : (Iterable<TableCell>) row.getCells()) {
                countRegionText(cell.getRegions(), wordSeparator, isForSecondCount);
            }
        }
    }

    /**
     * Moves all inline items of a revised paragraph to the front of the following paragraph. The
     * caller passes a Paragraph, because the first cast yields null otherwise. It returns false
     * without changes when the next sibling is not a paragraph, and on true the caller removes the
     * emptied region.
     */
    private boolean mergeIntoNextParagraph(BodyRegion region) {
        Paragraph para = (Paragraph) ((region instanceof Paragraph) ? region : null);
        int i = (para.getItems().getCount() - 1);
        Paragraph next = (Paragraph) ((region.getNextSibling() instanceof Paragraph) ? region.getNextSibling() : null);
        if (next == null) {
            // simply keep this paragraph
            return false;
        }
        // Document updates are suppressed while the items are moved and switched back on
        // afterwards.
        getDocument().suppressUpdates = true;

        // move all inline items to the next paragraph
        while (i >= 0) {
            // Walking from the last index down and inserting each item at 0 keeps the original
            // order: with items A, B, C and next holding X, this gives C X, then B C X, then A B C
            // X.
            next.getItems().insert(0, TypeCaster.cast(para.getItems().get(i--), IDocumentObject.class));
        }

        getDocument().suppressUpdates = false;
        return true;
    }

    /**
     * Paragraphs are counted directly; any other region is taken as a table and counted cell by
     * cell.
     */
    private void countRegionText(DocumentObjectCollection items, char[] wordSeparator, boolean isForSecondCount) {
        for (BodyRegion region : (Iterable<BodyRegion>) items) {
            if (region instanceof Paragraph) {
                countParagraph((Paragraph) ((region instanceof Paragraph) ? region : null), wordSeparator, isForSecondCount);
            } else {
                countTableText((Table) ((region instanceof Table) ? region : null), wordSeparator, isForSecondCount);
            }
        }
    }

    /**
     * True when a TextRange sits at or after index among the paragraph's children, or when the
     * paragraph has any next sibling even without such text. replaceInSections uses it to decide
     * whether content follows a match.
     */
    private boolean hasTextAfter(Paragraph para, int index) {
        int count = para.getChildObjects().getCount();
        for (int loop = index; loop < count; loop++) {
            if (para.getChildObjects().getItemAt(loop) instanceof TextRange) {
                return true;
            }
        }

        return para.getNextSibling() != null;
    }

    /**
     * The paragraph recomputes its own counts first, and then its totals are added. Only
     * paragraphs with a positive character count raise nonEmptyParagraphCount.
     */
    private void countParagraph(Paragraph para, char[] wordSeparator, boolean isForSecondCount) {
        para.updateWordCount(wordSeparator, isForSecondCount);
        wordCount += para.getWordCount();
        charCount += para.getCharCount();
        charCountIncludeSpace += para.getCharCountIncludeSpace();
        if (para.getCharCount() > 0) {
            nonEmptyParagraphCount = nonEmptyParagraphCount + 1;
        }
    }

    /**
     * Accepts the insert revision when revision marks are pending, then the delete revision when
     * the region is marked deleted.
     */
    private void applyRevisions(BodyRegion region) {
        if (region.isRevisionPending()) {
            region.acceptInsertRevision();
        }

        if (region.isPendingDelete()) {
            region.acceptDeleteRevision();
        }
    }

    /**
     * True only for a paragraph followed by another paragraph, when an insertion is being rejected
     * or a deletion accepted. updateRevisions evaluates it before updating the region, so it
     * reflects the marks as they were.
     */
    private boolean isRevisionMergeCandidate(BodyRegion region, boolean isAcceptRevision) {
        return ((region instanceof Paragraph) && (region.getNextSibling() instanceof Paragraph))
                && ((region.isInsertRevision() && !isAcceptRevision)
                || region.isDeleteRevision() && isAcceptRevision);
    }

    /**
     * @param idxRef [0] - iterator index
     */
    private boolean removeRevisedRegion(BodyRegion region, boolean isAcceptRevision, int[] idxRef) {
        if ((region.isInsertRevision() && !isAcceptRevision)
                || (region.isDeleteRevision() && isAcceptRevision)) {
            boolean isOnlyRevision = true;
            if (region instanceof Table) {
                isOnlyRevision = ((Table) ((region instanceof Table) ? region : null)).hasOnlyRevisions();
            } else if (region instanceof Paragraph) {
                isOnlyRevision = ((Paragraph) ((region instanceof Paragraph) ? region : null)).hasOnlyRevisions();
            }

            if (isOnlyRevision) {
                getChildObjects().removeAt(idxRef[0]);
                idxRef[0]--;

                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public Paragraph addParagraph() {
        Paragraph para = new Paragraph(this.getDocument());
        // add returns the new item's index, and the region at that index is returned, cast to
        // Paragraph.
        int index = regions.add(para);

        return ((Paragraph) ((regions.get(index) instanceof Paragraph) ? regions.get(index) : null));
    }

    @Override
    public Table addTable() {
        Table table = new Table(this.getDocument());
        int index = regions.add(table);
        return ((Table) ((regions.get(index) instanceof Table) ? regions.get(index) : null));
    }


    @Override
    public void close() {
        // The base class is closed first, then each collection is released and its field set to
        // null.
        super.close();

        if (regions != null) {
            regions.close();
            regions = null;
        }

        if (paragraphs != null) {
            paragraphs.clear();
            paragraphs = null;
        }

        if (tables != null) {
            tables.clear();
            tables = null;
        }
        if (formFields != null) {
            formFields.getInnerList().clear();
            formFields = null;
        }
        flatItems = null;
    }

    /**
     * Ensure a minimum element content, add an empty paragraph if the container is empty
     */
    @Override
    public void ensureMinimum() {
        // Only paragraphs are counted, so a body holding only tables still gets an empty paragraph
        // appended.
        if (getParagraphs().getCount() == 0) {
            addParagraph();
        }
    }

    @Override
    public DocumentObjectCollection getChildObjects() {
        return regions;
    }

    @Override
    public DocumentObjectType getDocumentObjectType() {
        return DocumentObjectType.Body;
    }

    public IParagraph getFirstParagraph() {
        IParagraph result = null;
        // Null when the body has no paragraph.
        if (getParagraphs().getCount() > 0) {
            result = getParagraphs().get(0);
        }
        return result;
    }

    @Override
    public FormFieldCollection getFormFields() {
        if (formFields == null) {
            formFields = new FormFieldCollection(this);
        }
        return formFields;
    }

    @Override
    public IParagraph getLastParagraph() {
        IParagraph result = null;
        if (getParagraphs().getCount() > 0) {
            result = getParagraphs().get(getParagraphs().getCount() - 1);
        }
        return result;
    }

    @Override
    public ParagraphCollection getParagraphs() {

        return paragraphs;
    }

    @Override
    public TableCollection getTables() {

        return tables;
    }

    /**
     * Stores the flag read by getSdtFlag; cloneBody copies it to the clone.
     */
    public void hasSDT(boolean value) {
        sdtFlag = value;
    }

    /**
     * Inserts an XHTML segment after the last paragraph of the body.
     */
    @Override
    public void insertXHTML(String xhtml) {
        // The paragraph count is passed as the start index, which places the content after the
        // last paragraph; the overloads then add item index 0 and code page 1252.
        insertXHTML(xhtml, getParagraphs().getCount());
    }

    public boolean isValidXHTML(String htmlText, XHTMLValidationType type) {
        // The parser is disposed in finally, whether isValid returns or throws.
        HtmlParser parser = new HtmlParser();
        try {
            return parser.isValid(htmlText, type);
        } finally {
            parser.dispose();
        }
    }

    @Override
    public boolean canAccept(DocumentVisitor visitor) {
        return acceptChildren(visitor);
    }

    public IParagraphBase getFirstParagraphBase() {
        // Returns the first child of the first region, or null when the body has no regions.
        if (getChildObjects().getCount() == 0) {
            return null;
        }

        return TypeCaster.cast(getChildObjects().getFirstItem().getChildObjects().getFirstItem(), IParagraphBase.class);
    }

    /**
     * Returns the first non-empty selection found in the body regions, or null.
     */
    public TextSelection findTextSelection(SearchPattern finder) {
        // Regions are searched in order; a null or empty selection moves on to the next region.
        for (BodyRegion region : (Iterable<BodyRegion>) getRegions()) {
            TextSelection selection = region.findTextSelection(finder);
            if (selection != null && selection.getCount() > 0) {
                return selection;
            }
        }
        return null;
    }

    /**
     * Inserts a structured document tag to body.
     */
    public IStructureDocument addStructureDocumentTag() {
        // The new tag is appended after the existing regions.
        StructureDocumentTag sdt = new StructureDocumentTag(document);
        regions.add(sdt);

        return sdt;
    }

    /**
     * Collects the selections found in all body regions.
     *
     * @return the selections, or null if nothing was found
     */
    public SelectionList findAllSelections(SearchPattern finder) {
        // Stays null until some region yields a selection, so callers test for null rather than
        // for an empty list.
        SelectionList range = null;
        for (BodyRegion region : (Iterable<BodyRegion>) getRegions()) {
            List selections = region.findAllSelections(finder);
            if (selections != null && selections.size() > 0) {
                if (range == null) {
                    range = new SelectionList();
                }
                range.addRange(selections);
            }
        }
        return range;
    }

    public IParagraph getLastBodyParagraph() {
        DocumentObject lastObj = regions.getLastItem();
        // When the last region is a structured document tag, its contents' last item is returned,
        // cast to Paragraph.
        if (lastObj instanceof StructureDocumentTag) {
            return TypeCaster.cast(TypeCaster.cast(lastObj, StructureDocumentTag.class).getContents().getLastItem(), Paragraph.class);
        } else {
            return TypeCaster.cast(lastObj, Paragraph.class);
        }
    }

    /**
     * Replaces matches in all body regions, stopping after the first region
     * with a replacement when ReplaceFirst is set.
     *
     * @param finder     search pattern
     * @param replaceStr replacement text
     * @return number of replacements
     */
    public int replaceText(SearchPattern finder, String replaceStr) {
        // Counts add up across regions; with replace-first on, the loop stops after the first
        // region that brings the total above 0. For example, if r1 gives 0 and r2 gives 2, the
        // method returns 2 without visiting r3.
        int count = 0;
        for (BodyRegion region : (Iterable<BodyRegion>) getRegions()) {
            BodyRegion bsToReplace = region;
            count = count + bsToReplace.replaceText(finder, replaceStr);
            if (getDocument().getReplaceFirst() && count > 0) {
                break;
            }
        }
        return count;
    }

    public BodyRegionCollection getRegions() {
        return regions;
    }

    public boolean getSdtFlag() {
        return sdtFlag;
    }

    @Override
    public void refreshFields() {
        // Passes an empty string and all regions to the context's field update.
        this.getContext().updateFields("", this.getRegions());
    }

    /**
     * Gets the section.
     */

    public Section getOwnerSection() {
        return TypeCaster.cast(getOwner(), Section.class);
    }

    public void countWords() {
        // Uses an empty separator array, and updateWordCounts requests the second-count mode.
        updateWordCounts(new char[]{});

    }

    public IDocumentObjectCollection getFlatItems() {

        // The list is rebuilt only when it is missing or marked dirty. Each structured document
        // tag is replaced in place by its contents, one level deep: regions P, Tag(Q, R), T
        // flatten to P, Q, R, T, and a tag found inside a tag's contents is kept as it is.
        if (flatItems == null || flatDirty) {
            flatDirty = false;
            // The cache is owned by the document, not this body, and items go in through the inner
            // list instead of add.
            flatItems = new BodyRegionCollection(this.getDocument());
            for (int i = 0; i < regions.getCount(); i++) {
                if (regions.get(i) instanceof StructureDocumentTag) {
                    for (DocumentObject item : (Iterable<DocumentObject>) ((StructureDocumentTag) ((regions.get(i) instanceof StructureDocumentTag) ? regions.get(i)
                            : null)).getContents()) {
                        flatItems.getInnerList().addItem(item);
                    }
                } else {
                    flatItems.getInnerList().addItem(regions.get(i));
                }
            }
        }
        return flatItems;
    }

    @Override
    public VisitResult getChildVisitResult(DocumentVisitor visitor) {
        return visitor.visitBody(this);

    }

    public boolean hasTextContent() {
        // True as soon as any region reports text content; false for an empty body.
        for (BodyRegion region : (Iterable<BodyRegion>) regions) {
            if (region.hasTextContent()) {
                return true;
            }
        }
        return false;
    }

    public IParagraphBase getLastParagraphBase() {
        if (getChildObjects().getCount() == 0) {
            return null;
        }

        // Returns the last child of the last region, or null when the body has no regions.
        return TypeCaster.cast(getChildObjects().getLastItem().getChildObjects().getLastItem(), IParagraphBase.class);
    }

    /**
     * Replaces each match with the content of another document.
     *
     * @param finder             search pattern
     * @param doc                document whose sections replace the matched text
     * @param isKeepSrc          whether the character format of the matched text is kept
     * @param newPages           receives the inserted sections, may be null
     * @param isInSiblingSection [0] is set when a paragraph was split into a new section
     * @return Returns the number of matches
     */
    public int replaceInSections(SearchPattern finder, IDocument doc, boolean isKeepSrc, List<Section> newPages,
                                 boolean[] isInSiblingSection) {
        // An empty pattern is rejected before anything is searched or changed.
        if (SearchOptionsFactory.isEmpty(finder)) {
            throw new IllegalArgumentException(ErrorStrings.getMessage(""));
        }

        CharacterFormat srcFormat = null;
        // All matches are collected before any edit, so the removals and pastes below do not feed
        // back into the search.
        SelectionList range = findAllSelections(finder);
        // Cleared on every call and set only when a paragraph is split into a new section.
        isInSiblingSection[0] = false;

        if (range != null) {
            for (TextSelection selection : (Iterable<TextSelection>) range) {
                // take the character format of the matched text
                if (isKeepSrc) {
                    // The format is read from the first matched range before removeRanges deletes
                    // the matched text.
                    srcFormat = selection.getFirstRange().getCharacterFormat();
                }
                // remove the matched text
                int length = selection.removeRanges();
                Paragraph lastParagraph = selection.getParagraph();
                Document parentDoc = lastParagraph.getDocument();
                Section sourceSection = lastParagraph.findSection();

                // insert the sections of doc from the last one backwards
                for (int i = doc.getSections().getCount() - 1; i >= 0; i--) {
                    Section curEditSection = doc.getSections().get(i);
                    if (i > 0) {
                        int index = sourceSection.getIndexInOwner();
                        // The clone from cloneWithEmptyBodies is what gets inserted and reported
                        // in newPages.
                        Section firstPageSection = curEditSection.cloneWithEmptyBodies();
                        // last section of doc
                        if (i == (doc.getSections().getCount() - 1)) {
                            // split the paragraph when content follows the match
                            if (hasTextAfter(lastParagraph, length)) {
                                isInSiblingSection[0] = true;
                                int lpIndex = lastParagraph.getIndexInOwner();
                                // The clone keeps the children from length onward and the original
                                // keeps those below it. With children a, b, c, d and length 2, the
                                // clone removes indexes 1 and 0, leaving c, d, and the original
                                // removes 3 and 2, leaving a, b. Removing in descending order
                                // keeps the remaining indexes valid.
                                Paragraph para =  (Paragraph) lastParagraph.deepClone();
                                for (int j = length - 1; j >= 0; j--) {
                                    para.getChildObjects().removeAt(j);
                                }

                                for (int j = (lastParagraph.getChildObjects().getCount() - 1); j >= length; j--) {
                                    lastParagraph.getChildObjects().removeAt(j);
                                }

                                // move the rest of the paragraph and the following body items into a new section
                                Section newSection = sourceSection.cloneWithHeaders();
                                // It is inserted at index + 1 before firstPageSection takes that
                                // same slot, so this section ends up after every inserted section.
                                parentDoc.getSections().insert(index + 1, newSection);
                                if (para.getChildObjects().getCount() > 0) {
                                    newSection.getBody().getChildObjects().add(para);
                                }

                                // The count is fixed before the loop and the same index lpIndex +
                                // 1 is read on every pass; each item is added to the new section's
                                // body.
                                for (int j = lpIndex + 1, count = sourceSection.getBody().getChildObjects().getCount(); j < count; j++) {
                                    newSection.getBody().getChildObjects().add(sourceSection.getBody().getChildObjects().getItemAt(lpIndex + 1));
                                }
                            }
                        }
                        parentDoc.getSections().insert(index + 1, firstPageSection);
                        if (newPages != null)
                            newPages.add(firstPageSection);
                    } else {
                        if (!isKeepSrc) {
                            // Only when the source format is not kept is the first section
                            // registered with this document.
                            getDocument().registerSection(TypeCaster.cast(curEditSection, Section.class));
                        }

                        // The first section's body is copied into a part and pasted into the
                        // match's nearest body at the paragraph's position, with offset length.
                        TextBodyPart part = new TextBodyPart(getDocument());
                        part.copyBody(curEditSection.getBody(), false);

                        part.pasteAtWithFormat(lastParagraph.getNearestBody(), lastParagraph.getIndexInOwner(),
                                length, srcFormat, isKeepSrc);
                    }
                }
                // With replace-first on, only the first selection is processed; the result is
                // still the size of the whole match list.
                if (getDocument().getReplaceFirst()) {
                    break;
                }
            }
            return range.size();
        }

        return 0;
    }

    public void insertXhtmlContent(String xhtml, int startParaIndex, int startItemIndex, int codePage) {
        HtmlParser parser = new HtmlParser();
        try {
            // The code page must be set before parseXhtml runs, since the parse reads it.
            parser.codePage = codePage;
            parser.parseXhtml(this, xhtml, startParaIndex, startItemIndex);
        } finally {
            parser.dispose();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void initLayout() {
        // Assigns new vertical layout metrics to the inherited styles field.
        styles = new LayoutMetrics(LayoutDirection.Vertical);
    }

    /**
     * Gets the body visit result.
     */
    @Override
    public VisitResult getBodyVisitResult(DocumentVisitor visitor) {
        return visitor.visitBodyContainer(this);
    }

    /**
     * Same accumulation and replace-first stop as replaceText, delegated to each region's
     * replaceInSelection.
     */
    public int replaceInSelection(SearchPattern finder, TextSelection selection, boolean keepSourceFormatting) {
        int count = 0;
        for (BodyRegion region : (Iterable<BodyRegion>) getRegions()) {
            BodyRegion bsToReplace = region;
            count = count
                    + bsToReplace.replaceInSelection(finder, selection, keepSourceFormatting);
            if (getDocument().getReplaceFirst() && count > 0) {
                break;
            }
        }

        return count;
    }

    @Override
    public void attachToDocument(Document doc, OwnerHolder owner) {
        super.attachToDocument(doc, owner);
    }

    public boolean hasFormFields() {
        // True once getFormFields has created the collection, even if that collection is empty.
        return formFields != null;
    }

    public void updateRevisions(boolean isAcceptRevision) {
        for (int loop = 0; loop < regions.getCount(); loop++) {
            BodyRegion region = regions.get(loop);
            // Computed before the region's revisions are updated, so it reflects the marks as they
            // were.
            boolean doMerge = isRevisionMergeCandidate(region, isAcceptRevision);

            region.updateRevisions(isAcceptRevision);

            // A table left with no rows after the update removes itself, and loop is decremented
            // so the region that slid into this slot is visited next.
            if (region instanceof Table && ((Table) ((region instanceof Table) ? region : null)).getRows().getCount() == 0) {
                region.removeSelf();
                loop--;
            } else if (doMerge) {
                if (mergeIntoNextParagraph(region)) {
                    // After its items move into the next paragraph, the emptied paragraph is
                    // removed and the index stepped back, as with the table case.
                    getChildObjects().removeAt(loop);
                    // go back an item
                    loop--;
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void disposeStyles() {
        super.disposeStyles();
        // Dropping the cache means the next getFlatItems call rebuilds it.
        flatItems = null;
        flatDirty = false;
    }

    public void updateWordCounts(char[] wordSeparator) {
        recountWords(wordSeparator, true);
    }

    @Override
    public Object cloneBody() {
        // The copy gets its own regions collection, filled by copyTo, and fresh paragraph and
        // table views are built over it so they read the copy's regions.
        Body copy = (Body) super.cloneBody();

        copy.regions = new BodyRegionCollection(copy);
        this.getChildObjects().copyTo(copy.regions);
        copy.paragraphs = new ParagraphCollection(copy.regions);
        copy.tables = new TableCollection(copy.regions);

        copy.sdtFlag = sdtFlag;

        return copy;
    }

    /**
     * Works like replaceInSections but pastes the given part at each match. It throws on an empty
     * pattern, returns 0 when nothing matches, and otherwise returns the number of selections
     * found.
     */
    public int replaceWithPart(SearchPattern finder, TextBodyPart part, boolean isKeepSrc) {
        if (SearchOptionsFactory.isEmpty(finder)) {
            throw new IllegalArgumentException(MessageStrings.getMessage(""));
        }

        CharacterFormat srcFormat = null;
        SelectionList range = findAllSelections(finder);

        if (range != null) {
            for (TextSelection selection : (Iterable<TextSelection>) range) {
                // take the character format of the matched text
                if (isKeepSrc) {
                    srcFormat = selection.getFirstRange().getCharacterFormat();
                }


                int length = selection.removeRanges();
                Paragraph lastPara = selection.getParagraph();
                // The paste goes into the paragraph's direct owning body, at its index in that
                // body, with offset length.
                part.pasteAtWithFormat(lastPara.ownerTextBody(), lastPara.getIndexInOwner(), length, srcFormat, isKeepSrc);
                if (getDocument().getReplaceFirst()) {
                    break;
                }
            }

            return range.size();
        }

        return 0;
    }

    @Override
    public IDocumentObjectCollection getChildren() {
        return this.getFlatItems();

    }

    public void recountWords(char[] seps, boolean isForSecondCount) {
        // Reset first, because countParagraph only adds to these totals.
        nonEmptyParagraphCount = 0;
        charCount = 0;
        wordCount = 0;
        charCountIncludeSpace = 0;
        countRegionText(getChildObjects(), seps, isForSecondCount);
    }

    @Override
    public void insertXHTML(String xhtml, int startPageIndex) {
        insertXHTML(xhtml, startPageIndex, 0);
    }

    @Override
    public void insertXHTML(String xhtml, int startParaIndex, int startItemIndex) {
        // Passes code page 1252 to the parser.
        insertXhtmlContent(xhtml, startParaIndex, startItemIndex, 1252);
    }

    public Table addTable(boolean inSDT) {
        // The table is constructed with the inSDT flag, then appended to the regions like
        // addTable.
        Table table = new Table(inSDT, this.getDocument());
        int index = regions.add(table);

        return ((Table) ((regions.get(index) instanceof Table) ? regions.get(index) : null));
    }

    public boolean isValidXHTML(String htmlText, XHTMLValidationType type, String[] errorMessage) {
        HtmlParser parser = new HtmlParser();
        try {
            // The parser receives the errorMessage array along with the text and type.
            return parser.isValid(htmlText, type, errorMessage);
        } finally {
            parser.dispose();
        }
    }

    @ConstructorMarker
    public Body(Section section) {
        // Uses the section's document and makes the section the owner.
        this(section.getDocument(), section);
    }
}
