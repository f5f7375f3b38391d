/*
 * Rebuilds an IF field's result in place: refreshResult evaluates the condition formula, picks the
 * true or false result text, finds that text in the document layout and replaces the objects
 * between the field's separator and end marks with copies of the objects found there. Inline
 * copies go before the end mark, while paragraphs and tables go into the owning body after the
 * separator's body item. Nested fields are relinked to their separator and end marks through a
 * stack as they are copied. When processAskFields reports changes, the refresh restarts once with
 * forceUpdate set, and nestedFields is cleared on entry and exit. resolveObject clones one result
 * object by its kind, and hasFieldOfType tests a paragraph's items for a field type.
 */
package com.spire.doc.fields;

import com.spire.doc.Body;
import com.spire.doc.BookmarkEnd;
import com.spire.doc.BookmarkStart;
import com.spire.doc.DocumentObject;
import com.spire.doc.FieldType;
import com.spire.doc.Table;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.FieldMarkType;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.interfaces.IField;
import com.spire.doc.packages.FieldContract;
import com.spire.doc.packages.LayoutHolder;
import com.spire.doc.packages.LayoutRule;
import com.spire.doc.packages.ParagraphFormat2;
import com.spire.doc.packages.RangePosition;
import com.spire.doc.packages.ResultPosition;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TextBuilder;
import com.spire.doc.packages.TextPosition;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.ms.System.Collections.Generic.Stack;

/**
 * refreshResult casts this instance to IfField before using it, so the IF-specific path below
 * needs the object to be an IfField.
 */
public class Field extends TextRange implements IField, FieldContract
{

	/**
	 * Static, so one value is shared by every Field instance; the true branch of refreshResult
	 * writes it from isSameSection on the true result.
	 */
	private static boolean resultDependsOnNested;

	/**
	 * Set to null at both the start and the end of refreshResult, so no nested-field list survives
	 * from one refresh to the next.
	 */
	private List<Field> nestedFields;

	
	/**
	 * Set just before refreshResult re-enters itself after processAskFields returns true. While it
	 * is true that check is skipped, so the restart happens at most once, and a removeField run
	 * then also calls registerNestedFields. It is set back to false at the end of refreshResult.
	 */
	public boolean forceUpdate = false;

	private String text="";

	
	/**
	 * Receives every object except the last one that copyFieldResult returns inside resolveObject;
	 * only the last object is handed back to the caller.
	 */
	private List<DocumentObject> pendingObjects = new List<DocumentObject>();

	

	/**
	 * removeField chooses whether removeFieldRange removes the field itself after the rebuild, or,
	 * when no result can be placed, whether updateFieldRange runs over the result from index 0 to
	 * its last item.
	 */
	private void refreshResult(boolean removeField)
	{
		nestedFields = null;
		IfField ifField = TypeCaster.cast(this, IfField.class);
		
		// The condition is evaluated again on every call; a null condition result skips all
		// rebuilding and falls through to the removeField branch at the end.
		ifField.setConditionText(this.evaluateFormula());
		if (ifField.getConditionResult() != null)
		{
			RangePosition rangePosition = new RangePosition();
			rangePosition.field = this;

			ResultPosition resultPosition;

			if (ifField.getConditionResult())
			{
				// The true result's layout position becomes the range to copy; the false result's
				// position is also fetched so the two start points can be compared.
				resultPosition = this.getDocumentLayout().findResultPosition(ifField.getTrueResult());
				rangePosition.isTrueResult = true;
				applyResultText(ifField.getTrueResult().text);
				ResultPosition endPositionTemp = this.getDocumentLayout().findResultPosition(ifField.getFalseResult());
				resultDependsOnNested = isSameSection(this.getDocumentLayout(), ifField.getTrueResult());

				// When both results start in the same body item and item, the false text follows
				// the true text inside that item, so the true range is cut to end one character
				// before the false text; a false start at char 12 gives an end char index of 11.
				if (!StringUtil.isNullOrEmpty(ifField.getFalseResult().text)
						&& resultPosition.getStart().getBodyIndex() == endPositionTemp.getStart().getBodyIndex()
						&& resultPosition.getStart().getItemIndex() == endPositionTemp.getStart().getItemIndex())
				{
					TextPosition tp = resultPosition.getStart();
					tp.setEndCharIndex(endPositionTemp.getStart().getCharIndex() - 1);
					resultPosition.setStart(tp);
				}
			}
			else
			{
				resultPosition = this.getDocumentLayout().findResultPosition(ifField.getFalseResult());
				rangePosition.isTrueResult = false;
				applyResultText(ifField.getFalseResult().text);
			}

			rangePosition.resultPosition = resultPosition;

			// Modify the range objects
			if (resultPosition.isValid())
			{
				// The end mark may sit in a later paragraph than the field start; when it is
				// missing or in the same paragraph, the start's paragraph becomes the insertion
				// target.
				Paragraph currentOwnerParagraph = this.getOwnerParagraph();
				Body currentBody = currentOwnerParagraph.ownerTextBody();
				Paragraph endPositionOwnerParagraph = this.getEnd() == null
						|| this.getEnd().getOwnerParagraph() == currentOwnerParagraph ? currentOwnerParagraph : this.getEnd()
						.getOwnerParagraph();

				List<DocumentObject> rangeObjectsTemp = collectRangeObjects(resultPosition.getStart(), resultPosition.getEnd(), currentBody);
				List<DocumentObject> rangeObjects = rangeObjectsTemp;

				// If processAskFields returns true, the whole refresh restarts with forceUpdate
				// set and the inner call does all the work, so this call returns at once.
				if (!forceUpdate && processAskFields(rangeObjects))
				{
					forceUpdate = true;
					this.refreshResult(removeField);
					return;
				}
				// Ask-field ranges and nested field marks are stripped from the list so they are
				// not copied into the new result.
				removeAskFieldRanges(rangeObjects);
				removeNestedFieldMarks(rangeObjects);
				rangePosition.rangeObjects = rangeObjects;

				// Unless separators are suppressed, a new separator mark is placed directly before
				// the end mark; it becomes the field's separator only when the field has none yet.
				if (!this.getDocumentLayout().isSeparatorSuppressed())
				{
					int endPositionIndex = endPositionOwnerParagraph.getItems().indexOf(this.getEnd());
					FieldMark fm = new FieldMark(this.getDocument());
					fm.setType(FieldMarkType.Field_Separator);

					// indexOf returns -1 when the end mark is not in that paragraph, and then no
					// mark is inserted.
					if (endPositionIndex > -1 && endPositionIndex < endPositionOwnerParagraph.getItems().getCount())
					{
						endPositionOwnerParagraph.getItems().insert(endPositionIndex, fm);
					}

					if (this.getSeparator() == null)
					{
						this.setEnd2(fm);
					}
				}

				// The objects getRangeObjects returns between the separator and the end make up
				// the old result, and they are detached before the new one is built.
				TextPosition tpStart = positionOf(this.getSeparator());
				TextPosition tpEnd = positionOf(this.getEnd());
				List<DocumentObject> objectToRemove = getRangeObjects(tpStart, tpEnd, currentBody, false, false, true);
				for(DocumentObject obj : objectToRemove)
				{
					if (obj.getOwner() != null && obj.getOwner().getChildObjects().indexOf(obj) > -1)
					{
						 
						// Inline items are removed from their paragraph; a paragraph is first
						// emptied from index 0 and then removed from its owner's children.
						if (obj.getOwner() instanceof Paragraph) 
							 {TypeCaster.cast(obj.getOwner(), Paragraph.class).getItems().remove(obj);}
						 else
						 {
							if (obj instanceof Paragraph) 
								{TypeCaster.cast(obj, Paragraph.class).removeItemsFrom(0, true);}
							obj.getOwner().getChildObjects().remove(obj);
						 }
					}
				}
				 
				objectToRemove.clear();

				// The end position is recomputed because removing the old result shifts item
				// indexes.
				TextPosition tpEnd1 = positionOf(this.getEnd());

				boolean containsNoBody = false;
				// containsNoBody becomes true as soon as one Paragraph or Table is found, meaning
				// the new result holds block-level content.
				for (DocumentObject rangeObj : rangeObjects)
				{
					if (rangeObj instanceof Paragraph || rangeObj instanceof Table)
					{
						containsNoBody = true;
						break;
					}
				}

				// The result spans several body items
				boolean newParNeeded = !containsNoBody
						&& resultPosition.getStart() != null && resultPosition.getStart().isValid()
						&& resultPosition.getEnd() != null && resultPosition.getEnd().isValid()
						&& resultPosition.getStart().getBodyIndex() != resultPosition.getEnd().getBodyIndex();

				// Block content, or inline content drawn from several body items, cannot share a
				// paragraph with the separator and end, so that paragraph is split at the end mark
				// and both positions are refreshed.
				if ((newParNeeded || containsNoBody) && tpStart.getBodyIndex() == tpEnd1.getBodyIndex())
				{
					splitParagraphAt(endPositionOwnerParagraph, currentBody, positionOf(this.getEnd()));
					tpStart = positionOf(this.getSeparator());
					tpEnd1 = positionOf(this.getEnd());
				}

				// fieldEndPosIndex is the inline insertion point before the end mark and grows by
				// one per inserted item, which keeps source order. bodyTextItemCount is the body
				// insertion point after the separator's item: a separator in body item 3 means
				// blocks are inserted from index 4.
				int fieldEndPosIndex = tpEnd1.getItemIndex();
				int bodyTextItemCount = tpStart.getBodyIndex() + 1;

				new TextBuilder("\"");

				// The stack tracks nested fields while copying. A Field pushes the previous top,
				// its separator mark is attached with setEnd2, and its end mark is set with setEnd
				// before the outer field is popped.
				Stack<Field> fields = new Stack<Field>();
				Field topField = null;
				int numWord = rangeObjects.size();
				int numInsert = -1;
				boolean modifiedItems = false;

				for(int startBodyIndex =0;startBodyIndex < numWord;startBodyIndex++)
				{
					DocumentObject obj = rangeObjects.get_Item(startBodyIndex);
					if (obj instanceof BookmarkStart || obj instanceof BookmarkEnd)
					{
						continue;
					}

					DocumentObject docObj = null;

					// When containsField finds this IF field inside obj, the object cannot be
					// deep-cloned whole, because the copy would contain the field again.
					if (containsField(obj, ifField))
					{
						if (obj instanceof Paragraph)
						{
							// With the separator and end in one body item, the paragraph is cloned
							// and its children up to and including the IF field are dropped. A
							// field at child index 2 removes 3 children. The result range is then
							// put at the start of the clone.
							if (tpStart.getBodyIndex() == tpEnd1.getBodyIndex())
							{
								DocumentObject cloneObj = obj.deepClone();
								int fieldParIndex = obj.getChildObjects().indexOf(ifField);

								for (int i = 0; i <= fieldParIndex; i++)
								{
									 cloneObj.getChildObjects().get(0).removeSelf();
								}

								 currentBody.getChildObjects().insert(bodyTextItemCount, cloneObj);
								 bodyTextItemCount++;
								 cloneObj.setOwnerObject(currentBody);

								 docObj = createIfResultRange(rangePosition);
								 cloneObj.getChildObjects().insert(0, docObj);
								 docObj.setOwnerObject(cloneObj);
								 modifiedItems = true;
							}
							else
							{
								// Otherwise the result range goes right after the separator, and
								// each child following the IF field is cloned and scanned with the
								// same nested-field stack.
								docObj = createIfResultRange(rangePosition);
								endPositionOwnerParagraph = this.getSeparator().getOwnerParagraph();
								 endPositionOwnerParagraph.getItems().insert(tpStart.getItemIndex() + 1, docObj);
								 docObj.setOwnerObject(endPositionOwnerParagraph);

								 int fieldIndex = obj.getChildObjects().indexOf(ifField);
								 int itemNum = obj.getChildObjects().getCount();
								 DocumentObject cloneChildItem = null;

								 if (fieldIndex < itemNum - 1)
								 {
									 for (int j = fieldIndex + 1; j < itemNum; j++)
									 {
										  cloneChildItem = obj.getChildObjects().get(j).deepClone();
										 if (cloneChildItem instanceof Field)
										 {
											 fields.push(topField);
											 topField = TypeCaster.cast(cloneChildItem, Field.class);
										 }

										 if (topField instanceof Field
												 && cloneChildItem instanceof FieldMark
												 && TypeCaster.cast(cloneChildItem, FieldMark.class).getType() == FieldMarkType.Field_Separator)
										 {
											 topField.setEnd2(TypeCaster.cast(cloneChildItem, FieldMark.class));
										 }

										 if (topField instanceof Field
												 && cloneChildItem instanceof FieldMark
												 && TypeCaster.cast(cloneChildItem, FieldMark.class).getType() == FieldMarkType.Field_End)
										 {
											 topField.setEnd(TypeCaster.cast(cloneChildItem, FieldMark.class));
											 if (fields.size() > 0)
												 topField = fields.pop();
										 }

										 // When the result position's end equals its start, the
										 // result is plain text, so a cloned text range simply
										 // takes the trimmed text of the chosen branch.
										 if (cloneChildItem instanceof TextRange && resultPosition.getEnd().equals(resultPosition.getStart()))
										 {
											 TypeCaster.cast(cloneChildItem, TextRange.class).setText(ifField.getConditionResult()
													 ?ifField.getTrueResult().getTrimmed().text
													 :ifField.getFalseResult().getTrimmed().text);
										 }
										 else if (cloneChildItem instanceof TextRange)
										 {

											 // For a nested IF field, the objects between its
											 // separator and end are gathered into objList. Each
											 // bound is looked up in obj, then in rangeObjects,
											 // then through its owner paragraph. The loop counter
											 // (j or startBodyIndex) jumps to the nested end so
											 // those objects are not visited again.
											 if (cloneChildItem instanceof IfField)
											 {
												 IfField currentIfField = TypeCaster.cast(cloneChildItem, IfField.class);
												 int fieldSeparatorIndex = obj.getChildObjects().indexOf(currentIfField.getSeparator());
												 int statFieldSepInFirst = -1;
												 int statFieldSepInLast = -1;
												 int endFieldSepInFirst = -1;
												 int endFieldSepInLast = -1;

												 if (fieldSeparatorIndex == -1)
												 {
													 fieldSeparatorIndex = rangeObjects.indexOf(currentIfField.getSeparator());
													 if (fieldSeparatorIndex == -1)
													 {
														 statFieldSepInFirst = rangeObjects.indexOf(currentIfField.getSeparator().getOwnerParagraph());
														 fieldSeparatorIndex = positionOf(currentIfField.getSeparator()).getItemIndex();
													 }
												 }

												 int fieldEndIndex = obj.getChildObjects().indexOf(currentIfField.getEnd());
												 if (fieldEndIndex == -1)
												 {
													 fieldEndIndex = rangeObjects.indexOf(currentIfField.getEnd());
													 if (fieldEndIndex == -1)
													 {
														 endFieldSepInFirst = rangeObjects.indexOf(currentIfField.getEnd().getOwnerParagraph());
														 fieldEndIndex = positionOf(currentIfField.getEnd()).getItemIndex();
														 startBodyIndex = endFieldSepInFirst;
													 }
													 else
													 {
														 startBodyIndex = fieldEndIndex;
													 }
												 }
												 else
												 {
													 j = fieldEndIndex;
												 }

												 List<DocumentObject> objList = new List<DocumentObject>();
												 DocumentObject copiedObj = null;
												 boolean boundsInObj = obj.getChildObjects().indexOf(currentIfField.getEnd()) > -1;
												 if (!boundsInObj && statFieldSepInFirst == -1
														 && obj.getChildObjects().indexOf(currentIfField.getSeparator()) > -1)
												 {
													 statFieldSepInFirst = rangeObjects.indexOf(obj);
												 }
												 // The bounds run from the item after the separator,
												 // or from the paragraph holding it, up to the end
												 // index, or through the paragraph holding the end.
												 // Those boundary paragraphs add only their children
												 // after the separator or before the end.
												 statFieldSepInLast = statFieldSepInFirst == -1 ? fieldSeparatorIndex + 1 : statFieldSepInFirst;
												 endFieldSepInLast = endFieldSepInFirst == -1 ? fieldEndIndex : endFieldSepInFirst + 1;

												 for (int s = statFieldSepInLast; s < endFieldSepInLast; s++)
												 {
													 copiedObj = boundsInObj ? obj.getChildObjects().get(s) : rangeObjects.get_Item(s);
													 if (s == statFieldSepInLast
															 && statFieldSepInFirst > -1)
													 {
														 for (int t = fieldSeparatorIndex + 1; t < copiedObj.getChildObjects().getCount(); t++)
														 {
															 objList.add(copiedObj.getChildObjects().get(t));
														 }
													 }
													 else if (s + 1 == endFieldSepInLast
															 && endFieldSepInFirst > -1)
													 {
														 for (int t = 0; t < fieldEndIndex; t++)
														 {
															 objList.add(copiedObj.getChildObjects().get(t));
														 }
													 }
													 else
													 {
														 objList.add(copiedObj);
													 }
												 }

												 // Single-element arrays act as in/out parameters, so
												 // insertFieldResult can advance both insertion
												 // indexes and the modified flag seen by the rest of
												 // the loop.
												 int[] endPosIndex = {fieldEndPosIndex};
												  int[] fieldEndParIndexs = {bodyTextItemCount};
												  boolean[] paragraphsCorrected = {modifiedItems};
												  insertFieldResult(ifField, currentBody, rangePosition, resultPosition, objList,
														 containsNoBody, newParNeeded, endPosIndex, fieldEndParIndexs,
														 paragraphsCorrected);
												  fieldEndPosIndex = endPosIndex[0];
												  bodyTextItemCount = fieldEndParIndexs[0];
												  modifiedItems = paragraphsCorrected[0];

												 if (fields.size() > 0)
													 topField = fields.pop();
											 }
											 else
											 {
												 // Other text ranges are trimmed to the result range
												 // and are flagged as adjusted only when j is 0.
												 TypeCaster.cast(cloneChildItem, TextRange.class).setAdjusted(j == 0);
												 this.trimTextToRange(TypeCaster.cast(cloneChildItem, TextRange.class), rangePosition);
											 }
										 }
									 }
								 }

							}
							// The paragraph holding the field has been handled in place, so the
							// generic copy and insert steps below are skipped for it.
							modifiedItems = true;
							continue;
						}
						else
						{
							docObj = createIfResultRange(rangePosition);
						}
					}
					else if (obj instanceof Paragraph && containsAskField(TypeCaster.cast(obj, Paragraph.class)))
					{
						Paragraph para = TypeCaster.cast(obj, Paragraph.class);
						docObj = para.cloneSkippingAskFields();
					}
					else
					{
						docObj = obj.deepClone();
					}

					// Inline objects go into a paragraph; anything else, such as paragraphs and
					// tables, is inserted into the body further down.
					if (docObj instanceof ParagraphBase)
					{
						// Inline items of a result spanning several body items are expected to
						// share one owner. The first owner's index is remembered, and a different
						// owner switches the loop to block mode (containsNoBody true, newParNeeded
						// false).
						if (newParNeeded)
						{
							int startObjOwnerIndex = obj.getOwner().getIndexInOwner();
							if (numInsert < 0)
							{
								numInsert = startObjOwnerIndex;
							}
							else if (startObjOwnerIndex != numInsert)
							{
								containsNoBody = true;
								newParNeeded = false;
								modifiedItems = true;
							}
						}

						// The target is the separator's paragraph before any body change, or the
						// end mark's paragraph once blocks have been inserted.
						if ((newParNeeded || containsNoBody) && !modifiedItems)
						{
							endPositionOwnerParagraph = this.getSeparator().getOwnerParagraph();
						}
						else if (containsNoBody && modifiedItems)
						{
							endPositionOwnerParagraph = this.getEnd().getOwnerParagraph();
						}

						// When containsPageField is true, the target paragraph's layout format is
						// marked not up to date.
						if (this.containsPageField())
						{
							  ParagraphFormat2 paraFormat = endPositionOwnerParagraph.layoutFormat;
						
							if (paraFormat != null)
							{
								paraFormat.setUpToDate(false);
							}
						}

						boolean isField = docObj instanceof Field;
						if (isField)
						{
							fields.push(topField);
							topField = TypeCaster.cast(docObj, Field.class);
						}

						if (topField instanceof Field
								&& docObj instanceof FieldMark
								&& TypeCaster.cast(docObj, FieldMark.class).getType() == FieldMarkType.Field_Separator)
						{
							topField.setEnd2(TypeCaster.cast(docObj, FieldMark.class));
						}

						if (topField instanceof Field
								&& docObj instanceof FieldMark
								&& TypeCaster.cast(docObj, FieldMark.class).getType() == FieldMarkType.Field_End)
						{
							topField.setEnd(TypeCaster.cast(docObj, FieldMark.class));
							if (fields.size() > 0)
								topField = fields.pop();
						}

						// When the range is a single field, it is flattened into a new text range
						// that carries the field's result text and character format; other text
						// ranges take the trimmed branch text.
						if (docObj instanceof TextRange && resultPosition.getEnd().equals(resultPosition.getStart()))
						{
							if (!isField || numWord != 1)
							TypeCaster.cast(docObj, TextRange.class).setText( ifField.getConditionResult()
									?  ifField.getTrueResult().getTrimmed().text
									:  ifField.getFalseResult().getTrimmed().text);
							else{
								 TextRange tr = new TextRange(this.getDocument());
								 tr.setText(TypeCaster.cast(docObj, Field.class).getResultText());
								 tr.applyCharacterFormat(TypeCaster.cast(docObj, TextRange.class).getCharacterFormat());
								 docObj = tr;
						}
						}
						else if (docObj instanceof TextRange)
						{
							if (!isField || numWord != 1)
							{
								// Same nested-IF gathering as above, but bounds are found only in
								// rangeObjects or through owner paragraphs. Without a separator,
								// objList stays empty and only startBodyIndex jumps to the nested
								// end.
								if (docObj instanceof IfField)
								{
								IfField currentIfField = TypeCaster.cast(docObj, IfField.class);
								List<DocumentObject> objList = new List<DocumentObject>();
								if(currentIfField.getSeparator() !=null){
								int fieldSeparatorIndex = rangeObjects.indexOf(currentIfField.getSeparator());
								int statFieldSepInFirst = -1;
								int statFieldSepInLast = -1;
								int endFieldSepInFirst = -1;
								int endFieldSepInLast = -1;

								if (fieldSeparatorIndex == -1)
								{
									statFieldSepInFirst = rangeObjects.indexOf(currentIfField.getSeparator().getOwnerParagraph());
									fieldSeparatorIndex = positionOf(currentIfField.getSeparator()).getItemIndex();
								}

								int fieldEndIndex = rangeObjects.indexOf(currentIfField.getEnd());
								if(fieldEndIndex ==-1)
								{
									endFieldSepInFirst = rangeObjects.indexOf(currentIfField.getEnd().getOwnerParagraph());
									fieldEndIndex=positionOf(currentIfField.getEnd()).getItemIndex();
									startBodyIndex = endFieldSepInFirst;
									
								}
								else
									startBodyIndex = fieldEndIndex;
								statFieldSepInLast = statFieldSepInFirst == -1 ? fieldSeparatorIndex + 1 : statFieldSepInFirst;
								endFieldSepInLast = endFieldSepInFirst == -1 ? fieldEndIndex : endFieldSepInFirst + 1;
								DocumentObject copiedObj = null;

								for (int s = statFieldSepInLast; s < endFieldSepInLast; s++)
								{
									copiedObj = rangeObjects.get_Item(s);
									if (s == statFieldSepInLast
											&& statFieldSepInFirst > -1)
									{
										for (int t = fieldSeparatorIndex + 1; t < copiedObj.getChildObjects().getCount(); t++)
										{
											objList.add(copiedObj.getChildObjects().get(t));
										}
									}
									else if (s + 1 == endFieldSepInLast
											&& endFieldSepInFirst > -1)
									{
										for (int t = 0; t < fieldEndIndex; t++)
										{
											objList.add(copiedObj.getChildObjects().get(t));
										}
									}
									else
									{
										objList.add(copiedObj);
									}
								}
								}
								else
									startBodyIndex = rangeObjects.indexOf(currentIfField.getEnd());
								 int[] endPosIndex = {fieldEndPosIndex};
								  int[] fieldEndParIndexs = {bodyTextItemCount};
								  boolean[] paragraphsCorrected = {modifiedItems};
								 insertFieldResult(ifField, currentBody, rangePosition, resultPosition, objList,
										 containsNoBody, newParNeeded, endPosIndex, fieldEndParIndexs,
										 paragraphsCorrected);
								 fieldEndPosIndex = endPosIndex[0];
								 bodyTextItemCount = fieldEndParIndexs[0];
								 modifiedItems = paragraphsCorrected[0];

								if (fields.size() > 0)
									topField = fields.pop();
								continue;
								}
								// Only the first range object (startBodyIndex 0) is flagged as
								// adjusted before trimming.
								TypeCaster.cast(docObj, TextRange.class).setAdjusted(startBodyIndex == 0);
								this.trimTextToRange(TypeCaster.cast(docObj, TextRange.class), rangePosition);
							}
							else
							{
								  // A lone field is flattened to plain text: a MergeField gives
								  // its own text, and any other field gives its result text.
								  TextRange tr = new TextRange(this.getDocument());
								  if(docObj instanceof MergeField)
									  tr.setText(TypeCaster.cast(docObj, MergeField.class).getText());
								  else
									  tr.setText(TypeCaster.cast(docObj, Field.class).getResultText());
								  tr.applyCharacterFormat(TypeCaster.cast(docObj, TextRange.class).getCharacterFormat());
								  docObj = tr;
							}
						}

						// Empty text ranges add nothing and are dropped.
						if (docObj.getDocumentObjectType() == DocumentObjectType.Text_Range
								&& StringUtil.isNullOrEmpty(TypeCaster.cast(docObj, TextRange.class).getText()))
						{
							continue;
						}

						// In inline mode, or in block mode after body changes, items go before the
						// end mark at fieldEndPosIndex and are skipped if that index falls outside
						// the paragraph; otherwise they are appended to the target paragraph.
						if (!newParNeeded && !containsNoBody
								|| containsNoBody && modifiedItems)
						{
							if (fieldEndPosIndex > -1 && fieldEndPosIndex < endPositionOwnerParagraph.getItems().getCount())
							{
								endPositionOwnerParagraph.getItems().insert(fieldEndPosIndex, docObj);
								docObj.setOwnerObject(endPositionOwnerParagraph);
									 fieldEndPosIndex++;
							}
						}
						else
						{
							endPositionOwnerParagraph.getItems().add(docObj);
							docObj.setOwnerObject(endPositionOwnerParagraph);
						}
						continue;
					}

					// Block objects go into the body after the ones inserted before them; setting
					// modifiedItems sends later inline items to the end mark's paragraph.
					currentBody.getChildObjects().insert(bodyTextItemCount, docObj);
					docObj.setOwnerObject(currentBody);
					bodyTextItemCount++;
					modifiedItems = true;
				}

				fields.clear();

				// The field range is removed only after the whole result has been rebuilt, using
				// the separator position captured before the copy.
				if (removeField)
				{
					removeFieldRange(this, tpStart);
					if (forceUpdate)
					{
						registerNestedFields(this);
					}
				}

				// If nothing remains between the separator and the end, the separator is removed
				// and cleared. A break-before flag on the field paragraph's layout rule is then
				// cleared unless the end mark's paragraph has page break before set.
				if (getRangeObjects(tpStart, positionOf(this.getEnd()), currentBody, false, false, true).size() == 0)
				{
					 this.getSeparator().removeSelf();
					 this.setEnd2(null);

					if (this.getEnd() != null
							&& this.getEnd().getOwnerParagraph() != null
							&& !this.getEnd().getOwnerParagraph().getFormat().getPageBreakBefore()
							&& TypeCaster.cast(TypeCaster.cast(this.getOwnerParagraph(), LayoutHolder.class).getLayoutFormat(), LayoutRule.class).hasBreakBefore())
					{
						  LayoutRule layoutRule =   TypeCaster.cast(this.getOwnerParagraph().layoutFormat, LayoutRule.class);
						layoutRule.setBreakBefore(false);
					}
				}

				rangeObjects.clear();
			}
			else if (removeField)
			{
				// With no valid result position, the existing result from index 0 to its last item
				// is passed to updateFieldRange instead.
				this.updateFieldRange(this, 0, this.getResult().getCount() - 1);
			}
		}
		else if (removeField)
		{
			this.updateFieldRange(this, 0, this.getResult().getCount() - 1);
		}

		// Resetting here lets the next refresh restart for ask fields again.
		forceUpdate = false;
		nestedFields = null;
	}

	
	/**
	 * Clones one result object by its kind: inline items through cloneFieldResult, paragraphs
	 * through copyFieldResult, and anything else through cloneTableWithCells; fieldText and
	 * decimalFmt are passed straight through.
	 */
	private DocumentObject resolveObject(DocumentObject obj, String fieldText, DocumentObject[] decimalFmt) {
		if (obj instanceof ParagraphBase) {
			return cloneFieldResult(obj, fieldText, decimalFmt);
		}
		if (obj instanceof Paragraph) {
			// copyFieldResult can return several objects. All but the last are queued in
			// pendingObjects and the last is returned, so callers see only that last object
			// directly.
			List list = copyFieldResult(obj, fieldText, decimalFmt);
			for (int j = 0; j < list.size() - 1; j++) {
				((List) pendingObjects).add(list.get_Item(j));
			}
			return (DocumentObject) list.get_Item(list.size() - 1);
		}
		return cloneTableWithCells(obj);
	}
	
	
	/**
	 * A null paragraph gives false; otherwise the check runs over the paragraph's item collection.
	 */
	private boolean hasFieldOfType(Paragraph currParagraph, FieldType fieldType) {
		if (currParagraph == null) {
			return false;
		}
		return collectionContainsFieldType(currParagraph.getItems(), fieldType);
	}

}
