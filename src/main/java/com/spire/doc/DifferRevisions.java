/*
 * Gathers the paragraphs, tables, content controls and inline paragraph items of a document that
 * carry delete or insert revision marks matching an author and date filter, and sorts them into
 * two lists. The document constructor reads the filter from the document itself and walks each
 * section body and each header or footer. scanBody dispatches on child type: it recurses into
 * paragraph children through scanParagraph, into table cells through scanTable, and into
 * content-control and text-box bodies back through scanBody. All traversal methods append to the
 * two shared lists, so results build up in document order, and dispose drops both lists.
 */
package com.spire.doc;

import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.StructureDocumentTag;
import com.spire.doc.fields.ParagraphBase;
import com.spire.doc.fields.TextBox;
import com.spire.doc.formatting.revisions.RevisionBase;
import com.spire.doc.packages.Disposable;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.ms.System.DateTime;

public class DifferRevisions implements Disposable
{
	/**
	 * Holds the items whose delete revision passed the filter, in the order they were met; dispose
	 * sets it to null.
	 */
	public List<DocumentObject> deleteRevisions;
	/**
	 * Holds the items whose insert revision passed the filter. An item marked both deleted and
	 * inserted lands only in deleteRevisions, because the delete check runs first in every branch.
	 */
	public List<DocumentObject> insertRevisions; 
	
	/**
	 * Leaves both lists empty. The document constructor chains here so that the lists exist before
	 * any addItem call.
	 */
	public DifferRevisions()
	{
		deleteRevisions = new List<DocumentObject>();
		insertRevisions = new List<DocumentObject>();
	}
	
	/**
	 * A null document gives two empty lists. Example filter: author "A" with date
	 * DateTime.MinValue keeps every revision by "A", whatever its date.
	 */
	public DifferRevisions(Document document)
		{
			this();
			if(document != null)
				scanSections(document, document.getRevisionAuthor(), document.getRevisionDate());
		}
	
	private void scanSections(Document document, String revisionAuthor, DateTime date)
	{
		// Returns with empty lists only when both filter values are null. An empty author with
		// DateTime.MinValue passes this guard and then matches every revision.
		if(document == null || (revisionAuthor == null && date == null))
    		return;
		 
		for(Section section : (Iterable<Section>) document.getSections())
		{
			scanBody(section.getBody(), revisionAuthor, date);
			// Headers and footers are scanned after their section's main body, so their matches
			// follow the body's in both lists.
			for(HeaderFooter headerfooter : (Iterable<HeaderFooter>) section.getHeadersFooters())
            	    scanBody(headerfooter, revisionAuthor, date);
		}
	}

	// Collects revisions matching the author and date; an empty author or DateTime.MinValue matches any.
	private void scanBody(Body body, String revisionAuthor, DateTime date)
	{
	        // Only paragraphs, tables and content controls are examined at this level; other child
	        // types are skipped.
	        for(Object obj : body.getChildObjects())
			{
				if(obj instanceof Paragraph)
				{
					Paragraph paragraph = TypeCaster.safeCast(obj, Paragraph.class);
					    if(paragraph.isDeleteRevision())
						{
							RevisionBase revisionBase = paragraph.getDeleteRevision();
                                // Because && binds tighter than ||, this reads as four cases.
                                // First, author and date are both set and both equal. Second, the
                                // author is set, the date is MinValue and the author is equal.
                                // Third, the author is empty, the date is set and the date is
                                // equal. Fourth, the author is empty and the date is MinValue,
                                // which takes everything. Example: author "" with date D keeps a
                                // revision dated D by any author.
                                if(!StringUtil.isNullOrEmpty(revisionAuthor) && date != DateTime.MinValue && revisionBase.getAuthor().equals(revisionAuthor)
                                        && revisionBase.getDateTime().equals(date) || (!StringUtil.isNullOrEmpty(revisionAuthor) && date == DateTime.MinValue && revisionBase.getAuthor().equals(revisionAuthor)) 
                                        || (StringUtil.isNullOrEmpty(revisionAuthor) && date != DateTime.MinValue && revisionBase.getDateTime().equals(date)) 
                                        || (StringUtil.isNullOrEmpty(revisionAuthor) && date == DateTime.MinValue))
                                deleteRevisions.addItem(paragraph);	
						}
					    else if (paragraph.isInsertRevision())	
						{
							    RevisionBase revisionBase = paragraph.getInsertRevision();
                                if(!StringUtil.isNullOrEmpty(revisionAuthor) && date != DateTime.MinValue && revisionBase.getAuthor().equals(revisionAuthor)
                                        && revisionBase.getDateTime().equals(date) || (!StringUtil.isNullOrEmpty(revisionAuthor) && date == DateTime.MinValue && revisionBase.getAuthor().equals(revisionAuthor)) 
                                        || (StringUtil.isNullOrEmpty(revisionAuthor) && date != DateTime.MinValue && revisionBase.getDateTime().equals(date)) 
                                        || (StringUtil.isNullOrEmpty(revisionAuthor) && date == DateTime.MinValue))
                                insertRevisions.addItem(paragraph);	
						}
					// Runs whether or not the paragraph itself matched, so a matched paragraph and
					// its matching children can both appear in a list.
					scanParagraph(paragraph, revisionAuthor, date);
				}
				else if(obj instanceof Table)
				{
					Table table = TypeCaster.safeCast(obj, Table.class);
					    if(table.isDeleteRevision())
						{
							RevisionBase revisionBase = table.getDeleteRevision();
                                if(!StringUtil.isNullOrEmpty(revisionAuthor) && date != DateTime.MinValue && revisionBase.getAuthor().equals(revisionAuthor)
                                        && revisionBase.getDateTime().equals(date) || (!StringUtil.isNullOrEmpty(revisionAuthor) && date == DateTime.MinValue && revisionBase.getAuthor().equals(revisionAuthor)) 
                                        || (StringUtil.isNullOrEmpty(revisionAuthor) && date != DateTime.MinValue && revisionBase.getDateTime().equals(date)) 
                                        || (StringUtil.isNullOrEmpty(revisionAuthor) && date == DateTime.MinValue))
                                deleteRevisions.addItem(table);	
						}
					    else if(table.isInsertRevision())	
						{
							RevisionBase revisionBase = table.getInsertRevision();
                                if(!StringUtil.isNullOrEmpty(revisionAuthor) && date != DateTime.MinValue && revisionBase.getAuthor().equals(revisionAuthor)
                                        && revisionBase.getDateTime().equals(date) || (!StringUtil.isNullOrEmpty(revisionAuthor) && date == DateTime.MinValue && revisionBase.getAuthor().equals(revisionAuthor)) 
                                        || (StringUtil.isNullOrEmpty(revisionAuthor) && date != DateTime.MinValue && revisionBase.getDateTime().equals(date)) 
                                        || (StringUtil.isNullOrEmpty(revisionAuthor) && date == DateTime.MinValue))
                                insertRevisions.addItem(table);
						}
					// Descends into every cell even when the table itself was added, so a table
					// and content inside it can both be listed.
					scanTable(table, revisionAuthor, date);
				}
				else if(obj instanceof StructureDocumentTag)
				{
					StructureDocumentTag sdt = TypeCaster.safeCast(obj, StructureDocumentTag.class);
					    if(sdt.isDeleteRevision())
						{
							RevisionBase revisionBase = sdt.getDeleteRevision();
                                if(!StringUtil.isNullOrEmpty(revisionAuthor) && date != DateTime.MinValue && revisionBase.getAuthor().equals(revisionAuthor)
                                        && revisionBase.getDateTime().equals(date) || (!StringUtil.isNullOrEmpty(revisionAuthor) && date == DateTime.MinValue && revisionBase.getAuthor().equals(revisionAuthor)) 
                                        || (StringUtil.isNullOrEmpty(revisionAuthor) && date != DateTime.MinValue && revisionBase.getDateTime().equals(date)) 
                                        || (StringUtil.isNullOrEmpty(revisionAuthor) && date == DateTime.MinValue))
                                deleteRevisions.addItem(sdt);
						}
					    else if(sdt.isInsertRevision())
						{
							RevisionBase revisionBase = sdt.getInsertRevision();
                                if(!StringUtil.isNullOrEmpty(revisionAuthor) && date != DateTime.MinValue && revisionBase.getAuthor().equals(revisionAuthor)
                                        && revisionBase.getDateTime().equals(date) || (!StringUtil.isNullOrEmpty(revisionAuthor) && date == DateTime.MinValue && revisionBase.getAuthor().equals(revisionAuthor)) 
                                        || (StringUtil.isNullOrEmpty(revisionAuthor) && date != DateTime.MinValue && revisionBase.getDateTime().equals(date)) 
                                        || (StringUtil.isNullOrEmpty(revisionAuthor) && date == DateTime.MinValue))
                                insertRevisions.addItem(sdt);
						}
					// Scans the content-control content as a nested body, so controls inside
					// controls are reached by recursion.
					scanBody(sdt.getSDTContent(), revisionAuthor, date);
				}
			}
	}

	private void scanParagraph(Paragraph paragraph, String revisionAuthor, DateTime date)
	{
		// Tests each child for delete, then insert, then text box, and takes the first branch that
		// applies. A text box that carries a revision mark therefore has its body left unscanned.
		for(Object documentObject : paragraph.getChildObjects())
		{
			ParagraphBase base = TypeCaster.safeCast(documentObject, ParagraphBase.class);
			if(base.isDeleteRevision())
			{
				RevisionBase revisionBase = base.getDeleteRevision();
				// Applies the same four-case filter as scanBody to each inline child of the
				// paragraph.
				if(!StringUtil.isNullOrEmpty(revisionAuthor) && date != DateTime.MinValue && revisionBase.getAuthor().equals(revisionAuthor)
						&& revisionBase.getDateTime().equals(date) || (!StringUtil.isNullOrEmpty(revisionAuthor) && date == DateTime.MinValue && revisionBase.getAuthor().equals(revisionAuthor)) 
						|| (StringUtil.isNullOrEmpty(revisionAuthor) && date != DateTime.MinValue && revisionBase.getDateTime().equals(date)) 
						|| (StringUtil.isNullOrEmpty(revisionAuthor) && date == DateTime.MinValue))
				deleteRevisions.addItem(base);
			}
			else if(base.isInsertRevision())
			{
				RevisionBase revisionBase = base.getInsertRevision();
				if(!StringUtil.isNullOrEmpty(revisionAuthor) && date != DateTime.MinValue && revisionBase.getAuthor().equals(revisionAuthor)
						&& revisionBase.getDateTime().equals(date) || (!StringUtil.isNullOrEmpty(revisionAuthor) && date == DateTime.MinValue && revisionBase.getAuthor().equals(revisionAuthor)) 
						|| (StringUtil.isNullOrEmpty(revisionAuthor) && date != DateTime.MinValue && revisionBase.getDateTime().equals(date)) 
						|| (StringUtil.isNullOrEmpty(revisionAuthor) && date == DateTime.MinValue))
				insertRevisions.addItem(base);
			}
			else if(base instanceof TextBox)
			{
				TextBox textbox = TypeCaster.safeCast(base, TextBox.class);
				// Sends the text box body back into scanBody, so its paragraphs and tables are
				// filtered like the main text.
				scanBody(textbox.getBody(), revisionAuthor, date);
			}
		}
	}

	private void scanTable(Table table, String revisionAuthor, DateTime date)
	{
		for(Object row : table.getRows())
		{
			// Visits rows and cells in order and scans each cell as a body.
			for(Object cell : ((TableRow) row).getCells())
				scanBody((TableCell) cell, revisionAuthor, date);
		}
	}
	
	@Override
	public void dispose() {
		// Only drops the references; the collected objects stay in the document, and both getters
		// return null afterwards.
		deleteRevisions = null;
		insertRevisions = null;

	}
	 
	public List<DocumentObject> getDeleteRevisions() {
		// Returns the live list rather than a copy, so changes made by the caller alter this
		// collector's results.
		return this.deleteRevisions;
	}
	public List<DocumentObject> getInsertRevisions() {
		return this.insertRevisions;
	}
}
