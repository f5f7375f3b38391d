/*
 * Selects a run of text inside a paragraph, or inside an SDTInlineContent, by character positions
 * and maps it onto the TextRange items that hold it. The constructors turn the two positions into
 * item indices plus character offsets into the first and last ranges. Read-only methods (get,
 * iterator, getSelectedText) trim the edge ranges' text on the fly. Editing methods (getRanges,
 * removeRanges, getAsOneRange, cacheRanges) first call refreshIndices and then splitEdgeRanges, so
 * that the edge ranges hold only selected text. Selections that share a SelectionList in
 * otherSelections have their offsets and edge ranges adjusted whenever one of them splits a range.
 */
package com.spire.doc.documents;

import com.spire.doc.fields.ParagraphBase;
import com.spire.doc.fields.TextRange;
import com.spire.doc.formatting.CharacterFormat;
import com.spire.doc.packages.ArrayHelper;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.SearchOptionsFactory;
import com.spire.doc.packages.SelectionList;
import com.spire.doc.packages.StringDecoder;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.Generic.List;

import java.util.Iterator;

public class TextSelection implements Iterable
{
	// Fields
	private Paragraph ownerParagraph;
	/**
	 * Set only by the inline-content constructor and null for paragraph selections; its presence
	 * makes the methods index into the inline content's child items instead of the paragraph's
	 * items.
	 */
	private SDTInlineContent inlineContent;
	/**
	 * When not null, splitEdgeRanges walks this list so that other selections over the same ranges
	 * keep valid offsets after a split.
	 */
	public SelectionList otherSelections = null;
	/**
	 * TextRange items covered by the selection, in item order; other item types in the span are
	 * skipped.
	 */
	private List<TextRange> ranges = new List<TextRange>();
	/**
	 * Item indices of firstRange and lastRange in their owner; insertions can make them stale, so
	 * refreshIndices rechecks them before any edit.
	 */
	private int startIndex;
	private int endIndex;
	private TextRange firstRange;
	private TextRange lastRange;
	/**
	 * Number of leading characters of firstRange that lie outside the selection; 0 means the
	 * selection starts at the range's first character.
	 */
	private int startOffset;
	/**
	 * Length of lastRange's prefix that is selected; -1 means the selection runs to the end of
	 * lastRange.
	 */
	private int endOffset;
	/**
	 * Deep-cloned snapshot built once by cacheRanges, so later inserts copy the text as it was
	 * when first cached.
	 */
	private TextRange[] cachedRanges = null;
	
	/**
	* Creates a selection of the paragraph text between the given positions.
	*/
	public TextSelection(Paragraph paragraph, int startPosition, int endPosition)
	{
		this.ownerParagraph = paragraph;
		if (this.ownerParagraph.getItems().getCount() == 0)
			return;
	
		TextRange[] outTxt = new TextRange[1] ;
		// The start lookup is passed startPosition + 1, while the end lookup below gets
		// endPosition unchanged; the matching item index is returned and the range is written into
		// outTxt[0].
		startIndex = SearchOptionsFactory.findRangeAt(ownerParagraph, startPosition + 1, outTxt);
		TextRange oTxt = outTxt[0];
		if (oTxt == null) 
		    return;
		// Subtracting the range's getLevel() value turns the paragraph position into an index into
		// that range's text.
		startOffset = startPosition - oTxt.getLevel();
		firstRange = oTxt;
		outTxt[0] = oTxt;
		endIndex = SearchOptionsFactory.findRangeAt(ownerParagraph, endPosition, outTxt);
		oTxt = outTxt[0];
		// we are at the end of the paragraph without it's mark
		if (endIndex < startIndex || oTxt == null)
		{
		    // Falls back to the last TextRange of the paragraph, scanning backwards past other
		    // item types, and then takes one extra character off the end offset.
		    for (int i = paragraph.getItems().getCount(); i > 0; --i)
		    {
		        ParagraphBase par = paragraph.get(i - 1);
		        if (par instanceof TextRange)
		        {
		            oTxt = TypeCaster.castOrNull(par, TextRange.class);
		            break;
		        }
		    }
		    endOffset = endPosition - oTxt.getLevel() - 1;
		}
		else
		{
		    endOffset = endPosition - oTxt.getLevel();
		}
		lastRange = oTxt;

		// An end offset equal to the range length means the whole last range is selected; for
		// example getLevel() 6, length 5 and endPosition 11 give 5, which becomes -1.
		if (endOffset == oTxt.getLength())
		{
		    endOffset = -1;
		}

		// cache the ranges from start to end
		for (int i = startIndex; i <= endIndex; i++)
		{
		    // Items that are not TextRange (castOrNull gives null) are left out of ranges.
		    TextRange txtRange = TypeCaster.castOrNull(this.ownerParagraph.getItems().get(i), TextRange.class);
		    if (txtRange != null)
		    {
		        ranges.add(txtRange);
		    }
		}
	}
	
	/**
	* Adjusts the other selections after an edge range of this selection was split.
	*/
	private void updateOtherSelections(boolean atStart)
	{
		for (TextSelection iss : (Iterable<TextSelection>) otherSelections)
		{
		    if (iss != this)
		    {
		        // r and o are read before splitEdgeRanges resets startOffset or endOffset, so o is
		        // the number of characters that moved out of r.
		        TextRange r = atStart ? firstRange : lastRange;
		        int o = atStart ? startOffset : endOffset;
		        if (iss.firstRange == r)
		        {
		            if (!atStart)
		            {
		                // After an end split, the characters past endOffset now live in the new
		                // sibling inserted after lastRange, so a selection that began in r now
		                // begins there.
		                iss.firstRange = (TextRange) lastRange.getNextSibling();
		                iss.ranges.set_Item(0, iss.firstRange);
		            }
		            iss.startOffset -= o;
		        }
		        if (iss.lastRange == r)
		        {
		            if (!atStart)
		            {
		                iss.lastRange = (TextRange) lastRange.getNextSibling();
		                iss.ranges.set_Item(iss.ranges.size() - 1, iss.lastRange);
		            }
		            // An end offset of -1 still means through the end of the range, so it is not
		            // shifted.
		            if (iss.endOffset >= 0)
		            {
		                iss.endOffset -= o;
		            }
		        }
		    }
		}
	}
	
	/**
	* Recomputes the start and end item indices when the owner's items have changed.
	*/
	private void refreshIndices()
	{
		if (getInlineContent() instanceof SDTInlineContent)
		{
			SDTInlineContent inlineContent = TypeCaster.castOrNull(getInlineContent(),SDTInlineContent.class);
			int count = inlineContent.getChildItems().getCount();
			// The stored index is kept while the item at that index is still the same range
			// object; otherwise the range's current index in its owner is used.
			if(startIndex >= count || firstRange != inlineContent.getChildItems().get(startIndex))
			{
			    startIndex = firstRange.getIndexInOwner();
			}
			if(endIndex >= count || lastRange != inlineContent.getChildItems().get(endIndex))
			{
			    endIndex = lastRange.getIndexInOwner();
			}
		}
		else if(firstRange.getOwner() == getParagraph() && lastRange.getOwner() == getParagraph())
		    {
		        int count = getParagraph().getItems().getCount();
		        if(startIndex >= count || firstRange != getParagraph().getItems().get(startIndex))
						{
						    startIndex = firstRange.getIndexInOwner();
						}
		        if(endIndex >= count || lastRange != getParagraph().getItems().get(endIndex))
						{
						    endIndex = lastRange.getIndexInOwner();
						}
		    }
		    else
			{
			    // Reached when a paragraph selection's first or last range is no longer a direct
			    // item of the paragraph returned by getParagraph.
			    throw new IllegalStateException();
			}
	}
	
	/**
	* Retrieves the ranges's text.
	*/
	public String get(int index)
	{
	    String result = ranges.get_Item(index).getText();
	    if (index == 0 && startOffset > 0) // starts in the middle
		{
		    // For a single range both offsets refer to the original text, so after this cut the
		    // end is measured as endOffset - startOffset; "HelloWorld" with offsets 2 and 7 yields
		    // "lloWo".
		    result = result.substring(startOffset);
		}
	    if (index == ranges.size() - 1 && endOffset != -1) // ends in the middle
		{
		    if (ranges.size() == 1)
		    {
		        return result.substring(0, 0 + endOffset - startOffset);
		    }
		    result = result.substring(0, 0 + endOffset);
		}
	    return result;
	}
	
	public TextRange getAsOneRange()
	{
		return getAsOneRange(false);
	}
	
	/**Gets the count .
	*/
	public int getCount()
	{
	    return ranges.size();
	}
	
	/**Gets the ranges in the selection.
	*/
	public TextRange[] getRanges()
	{
		if (getParagraph().getItems().getCount() == 0)
		    return null;
		// Indices are refreshed before the split because the split inserts items at startIndex and
		// endIndex + 1.
		refreshIndices();
		if (startOffset > 0 || endOffset != -1)//range inlined
		{
		    splitEdgeRanges();
		}
		// Returns a new array, so callers can change it without touching ranges.
		TextRange[] TextRanges = new TextRange[ranges.size()];
		for (int i = 0; i < ranges.size(); i++)
		{
		    TextRanges[i] = ranges.get(i);
		}
		return TextRanges;
	}

	/**Returns the selected text.
	*/
	public String getSelectedText()
	{
	if (firstRange != null && lastRange != null)
	    {
	        // begin and end are positions in the owner's full text, built from each edge range's
	        // getLevel() value plus its offset.
	        int begin = firstRange.getLevel();
	        if (startOffset != 0)
	        {
	            begin += startOffset;
	        }
	        int end = 0;
	        end = endOffset >= 0 ? (lastRange.getLevel() + endOffset) : (lastRange.getLevel() + lastRange.getLength());
	        int length = end - begin;
	        if (length < 0)
	        {
	            Exception ex = new Exception(StringDecoder.decode(""));
	            try {
					throw (ex);
				} catch (Exception e) {
					e.printStackTrace();
				}
	        }
	        String result = "";
	        // Inline selections read from the inline content's text, others from the whole
	        // paragraph's text.
	        if (getInlineContent() != null)
	        {
	            result = getInlineContent().getText().substring(begin, begin + length);
	        }
	        else
	        {
	            result = getParagraph().getText().substring(begin, begin + length);
	        }
	        return result;
	    }
		return "";
	}

	/**Returns an enumerator.
	*/
	@Override
	public Iterator iterator()
    {
        // Iterates over the trimmed strings from get, not over the TextRange items.
        String[] items = new String[getCount()];
        for (int pos = 0, len = getCount(); pos < len; ++pos)
        {
            items[pos] = get(pos);
        }
        return ArrayHelper.asList(items).iterator();
    }
	
	/**Sets the ranges text.
	*/
	public void set(int index, String value)
	{
	    TextRange tr = ranges.get_Item(index);
	    if (index == 0 && startOffset > 0)
	    {
	        // Keeps the unselected prefix of the first range in front of the new value.
	        String tmpString = tr.getText().substring(0, 0 + startOffset);
	        value = tmpString+ value;
	    }
	    // For the last range the unselected suffix from endOffset is appended; with a single range
	    // both prefix and suffix are kept, since the range text has not yet been changed.
	    tr.setText(index == ranges.size() - 1 && endOffset != -1 ? value + tr.getText().substring(endOffset) : value);
	}

	/**Inserts a clone of the selection into an inline content.
	*/
	public void insertIntoInlineContent(SDTInlineContent inlineContent,int index, boolean applyNewFormat,CharacterFormat newFormat)
	{
	    // Caching splits the edge ranges in the document on first use; the inserted items are
	    // fresh clones of the cached clones, so repeated inserts never share objects.
	    cacheRanges();
	    for (TextRange r:cachedRanges)
	    {
	        TextRange txt = (TextRange)r.deepClone();
	        if (applyNewFormat && newFormat != null)
	        {
	            txt.getCharacterFormat().applyFormat(newFormat);
	        }
	        inlineContent.getChildItems().insert(index,txt);
	        ++index;
	    }
	}

	/**
	* Returns the selection's paragraph.
	*/
	public Paragraph getParagraph()
	{
		if(firstRange != null)
		{
			// ownerParagraph is re-derived from firstRange each call, going through the inline
			// content when firstRange sits inside one.
			if(firstRange.getOwner() instanceof SDTInlineContent)
			{
				SDTInlineContent inline = TypeCaster.castOrNull((firstRange.getOwner()),SDTInlineContent.class);
				ownerParagraph =inline.getOwnerParagraph();
			}
			else
			{
				ownerParagraph =firstRange.getOwnerParagraph();
			}
		}
	    return ownerParagraph;
	}

	/**
	* Returns the selection last range
	*/
	public TextRange getLastRange()
	{
	    return lastRange;
	}

	/**
	* Returns the selection first range
	*/
	public TextRange getFirstRange()
	{
	    return firstRange;
	}

	/**
	* Gets the selection's inline content if available.
	*/
	public SDTInlineContent getInlineContent()
	{
	    return inlineContent;
	}
	
	/**Splits edges ranges so they don't include portions not part of the current selection.
	*/
	public void splitEdgeRanges()
	{
	    // first split the beggining
	    if (startOffset > 0)
	    {
	        // This new range gets the unselected leading text; it is inserted before firstRange,
	        // which moves both stored indices up by one.
	        TextRange rightPart = new TextRange(getParagraph().getDocument());
	        rightPart.setText(firstRange.getText().substring(0, 0 + startOffset));
	        rightPart.getCharacterFormat().applyFormat(firstRange.getCharacterFormat());

	        firstRange.setText(firstRange.getText().substring(startOffset));
	        if (getInlineContent() instanceof SDTInlineContent)
	        {
	            SDTInlineContent inlineContent = TypeCaster.castOrNull(getInlineContent(),SDTInlineContent.class);
	            inlineContent.getChildItems().insert(startIndex, rightPart);
	        }
	        else
	        {
	            getParagraph().getItems().insert(startIndex, rightPart);
	        }
	        ++(startIndex);
	        ++(endIndex);
	        // update other selections
	        if (otherSelections != null)
	        {
	            updateOtherSelections(true);
	        }

	        // for a single range, shift the end offset too
	        if (getCount() == 1 && endOffset >= 0)
	        {
	            endOffset -= startOffset;
	        }
	        startOffset = 0;
	    }

	    // now the end
	    if (endOffset > 0)
	    {
	        // This new range gets the text after endOffset and goes right after lastRange, so
	        // startIndex and endIndex stay valid.
	        TextRange leftPart = new TextRange(getParagraph().getDocument());
	        leftPart.setText(lastRange.getText().substring(endOffset));
	        lastRange.getCharacterFormat().copyTo(leftPart.getCharacterFormat());

	        lastRange.setText(lastRange.getText().substring(0, 0 + endOffset));
	        if (getInlineContent() instanceof SDTInlineContent)
	        {
	        	SDTInlineContent inlineContent = TypeCaster.castOrNull(getInlineContent(),SDTInlineContent.class);
	            inlineContent.getChildItems().insert(endIndex + 1, leftPart);
	        }
	        else
	        {
	            getParagraph().getItems().insert(endIndex + 1, leftPart);
	        }

	        // update other selections
	        if (otherSelections != null)
	        {
	            updateOtherSelections(false);
	        }
	        // Both offsets are now 0 or -1, so later calls skip the split; an endOffset of 0 is
	        // never split here but is still reset.
	        endOffset = -1;
	    }
	}

	/**Inserts clones of the selection into paragraph.
	*/
	public void insertIntoParagraph(Paragraph paragraph,int index, boolean applyNewFormat,CharacterFormat newFormat)
	{
		// Same cloning steps as insertIntoInlineContent, targeting the paragraph's items.
		cacheRanges();
		for (TextRange r:cachedRanges)
		{
		    TextRange txt = (TextRange)r.deepClone();
		    if (applyNewFormat && newFormat != null)
		    {
		        txt.getCharacterFormat().applyFormat(newFormat);
		    }
		    paragraph.getItems().insert(index,txt);
		    ++index;
		}
	}

	/**Removes the ranges.
	*/
	public int removeRanges()
	{
		// Returns 0 without changes when the paragraph, or an inline content that is present, has
		// no items.
		if (getParagraph().getItems().getCount() == 0 || (getInlineContent() instanceof SDTInlineContent && TypeCaster.castOrNull(getInlineContent(),SDTInlineContent.class).getChildItems().getCount() == 0))
		    return 0;
		refreshIndices();
		if (startOffset > 0 || endOffset != -1)//range inlined
		{
		    splitEdgeRanges();
		}
		if (getCount() > 0)
		{
		    while (ranges.size() > 0)
		    {
			    // Each range is detached from its owner before it leaves the list, so the document
			    // and ranges shrink together.
			    ranges.get_Item(0).removeSelf();
		        ranges.removeAt(0);
		    }
		    firstRange = null;
		    lastRange = null;
		}
	
		// After the split, startIndex is where the removed text began, which is now the position
		// of the item that followed it.
		return startIndex;
	}
	
	/**Caches clones of the selection ranges if not cached.
	*/
	public void cacheRanges()
	{
	    // Runs once per selection; if getRanges gives null, nothing is cached and the next call
	    // tries again.
	    if(cachedRanges == null)
	    	if((cachedRanges = getRanges())== null)
	    		return;
	    	else
	    	{
	    		TextRange[] temp = new TextRange[cachedRanges.length];
	    		int i = 0;
	    		for(TextRange txt : cachedRanges)
	    		{
	    			temp[i++] = (TextRange)txt.deepClone();
	    		}
	    		cachedRanges = temp;
	    	}
	}
	
	/**
	* Merges the selected text into the first range and returns it.
	*/
	public TextRange getAsOneRange(boolean applyFirstRangeFormat)
	{
	    if (getParagraph().getItems().getCount() == 0 || (getInlineContent() instanceof SDTInlineContent && TypeCaster.castOrNull(getInlineContent(),SDTInlineContent.class).getChildItems().getCount() == 0))
		return null;
	    refreshIndices();
	    if (startOffset > 0 || endOffset != -1)//range inlined
		{
	    	splitEdgeRanges();
		}
	    // The format merge runs only when the flag is set and more than one range is selected,
	    // passing each later range's format with the first range's format to
	    // CharacterFormat.copyFormat.
	    if (getCount() > 1 && applyFirstRangeFormat)
	    {
	        TextRange tmp = ranges.get_Item(0);
			for (int i = 1,tempVar = ranges.size(); i < tempVar; ++i)
			{
			    CharacterFormat.copyFormat(ranges.get_Item(i).getCharacterFormat(), tmp.getCharacterFormat());
			}
	    }
	    if (getCount() > 1)
	    {
	        // The merged text is read before the other ranges are removed, since removal changes
	        // the text getSelectedText reads.
	        String tmp = getSelectedText();
	        while (ranges.size() > 1)
	        {
		        ranges.get_Item(1).removeSelf();
	            ranges.removeAt(1);
	        }
	        // Only ranges[0] is kept, holding all the selected text, so lastRange has to point to
	        // it as well.
	        firstRange.setText(tmp);
	        lastRange = firstRange;
	    }
	    return ranges.get_Item(0);
	}
	
	/**
	* Creates a selection of the inline content text between the given positions.
	*/
	@ConstructorMarker
	public TextSelection(SDTInlineContent sdtInlineContent,int startPosition,int endPosition)
	{
		// Same steps as the paragraph constructor, but positions and indices refer to the inline
		// content's text and child items.
		this.inlineContent = sdtInlineContent;
		this.ownerParagraph = sdtInlineContent.getOwnerParagraph();
		if (sdtInlineContent.getChildItems().getCount() == 0)
			return;
	
		TextRange[] outTxt = new TextRange[1] ;
		startIndex = SearchOptionsFactory.findContentRangeAt(sdtInlineContent, startPosition + 1, outTxt);
		TextRange oTxt = outTxt[0];
		if (oTxt == null) 
		    return;
		startOffset = startPosition - oTxt.getLevel();
		firstRange = oTxt;
		outTxt[0] = oTxt;
		endIndex = SearchOptionsFactory.findContentRangeAt(sdtInlineContent, endPosition, outTxt);
		oTxt = outTxt[0];
		// we are at the end of the paragraph without it's mark
		if (endIndex < startIndex || oTxt == null)
		{
		    // Falls back to the last TextRange among the inline content's children, with the same
		    // one-character reduction of the end offset.
		    for (int i = sdtInlineContent.getChildItems().getCount(); i > 0; --i)
		    {
		        ParagraphBase par = sdtInlineContent.get(i - 1);
		        if (par instanceof TextRange)
		        {
		            oTxt = TypeCaster.castOrNull(par, TextRange.class);
		            break;
		        }
		    }
		    endOffset = endPosition - oTxt.getLevel() - 1;
		}
		else
		{
		    endOffset = endPosition - oTxt.getLevel();
		}
		lastRange = oTxt;

		if (endOffset == oTxt.getLength())
		{
		    endOffset = -1;
		}

		// cache the ranges from start to end
		for (int i = startIndex; i <= endIndex; i++)
		{
		    TextRange txtRange = TypeCaster.castOrNull(sdtInlineContent.getChildItems().get(i), TextRange.class);
		    if (txtRange != null)
		    {
		        ranges.add(txtRange);
		    }
		}
	}
}
