/*
 * Computes and places the result of a document field, which is held as a text range inside a
 * paragraph. Helper methods turn a list number into a numeral style, put a formatted hour or year
 * into a date pattern, fetch culture name arrays for a locale id, and find substring positions.
 * updateDocProperty reads the field's argument, splits off an optional format switch, looks the
 * name up among built-in and custom document properties, and stores the formatted text as the
 * result. replaceResult2 and insertFieldResult move result objects into paragraphs or a body;
 * replaceResult2 reads pendingObjects after calling collectResultObjects and empties it before it
 * finishes.
 */
package com.spire.doc.fields;

import com.spire.doc.Body;
import com.spire.doc.DocumentObject;
import com.spire.doc.LocaleIDs;
import com.spire.doc.Table;
import com.spire.doc.TableRow;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.FieldMarkType;
import com.spire.doc.documents.ListLevel;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.StructureDocumentTag;
import com.spire.doc.interfaces.IField;
import com.spire.doc.packages.ChineseNumberConverter;
import com.spire.doc.packages.TextConstants;
import com.spire.doc.packages.FieldResultSource;
import com.spire.doc.packages.CultureNames;
import com.spire.doc.packages.ChineseNumeralSystem;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.NumberParser;
import com.spire.doc.packages.NumberStyle;
import com.spire.doc.packages.ResultCondition;
import com.spire.doc.packages.ResultPosition;
import com.spire.doc.packages.DateUtils;
import com.spire.doc.packages.LiteralConstants;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.CultureData;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.ms.System.Collections.Generic.Stack;
import com.spire.ms.System.DateTime;

/**
 * Because the field is itself a TextRange, it carries its own character format, and getLocaleNames
 * reads the locale id from that format.
 */
public class Field extends TextRange implements IField, FieldResultSource
{
	/**
	 * Set to false once replaceResult2 has put a new result in place.
	 */
	private boolean needsRefresh;
	private String empty = "";
	/**
	 * Objects gathered for the new result. They are cleared at the end of each completed
	 * replacement, so objects from one update never carry over into the next.
	 */
	private List<DocumentObject> pendingObjects = new List<DocumentObject>();

	/**
	 * Maps a number to its text in the given numbering style. Arabic and any style without a case
	 * here give the plain decimal, so 12 becomes "12". Roman and letter forms come from ListLevel,
	 * and only their case is set here.
	 */
	private String formatListNumber(int number, NumberStyle listNumberType) {
		String result;
		switch (listNumberType) {
			case Arabic:
				result = Integer.toString(number);
				break;
			case ArabicLz:
				result = LiteralConstants.get("") + Integer.toString(number) + TextConstants.get("");
				break;
			case LowercaseRoman:
				result = ListLevel.toRoman(number).toLowerCase();
				break;
			case LowercaseLetter:
				result = ListLevel.toLetters(number).toLowerCase();
				break;
			case SimpChinNoLeg:
				// Each converter-based style builds a fresh converter, sets the numeral system and
				// converts the number's decimal string, so no converter state survives between
				// calls.
				ChineseNumberConverter converter = new ChineseNumberConverter();
				converter.setNumeralSystem(ChineseNumeralSystem.ChineseLowercaseNumerals);
				result = converter.convert(Integer.toString(number));
				break;
			case ChineseCounting:
				// Counting forms use dedicated converter methods rather than a numeral system
				// setting.
				result = new ChineseNumberConverter().toCounting(Integer.toString(number));
				break;
			case ChineseCountingThousand:
				result = new ChineseNumberConverter().toCountingThousand(Integer.toString(number));
				break;
			case ChineseLegalSimplified:
				ChineseNumberConverter cnc = new ChineseNumberConverter();
				cnc.setNumeralSystem(ChineseNumeralSystem.ChineseSimplifiedLegalNumerals);
				result = cnc.convert(Integer.toString(number));
				break;
			case Gongxi:
				ChineseNumberConverter gx = new ChineseNumberConverter();
				gx.setNumeralSystem(ChineseNumeralSystem.GongxiNumerals);
				result = gx.convert(Integer.toString(number));
				break;
			case Aiueoru:
				ChineseNumberConverter aoru = new ChineseNumberConverter();
				aoru.setNumeralSystem(ChineseNumeralSystem.AiueoruNumerals);
				result = aoru.convert(Integer.toString(number));
				break;
			case uru:
				ChineseNumberConverter ucirl = new ChineseNumberConverter();
				ucirl.setNumeralSystem(ChineseNumeralSystem.UruNumerals);
				result = ucirl.convert(Integer.toString(number));
				break;
			case UppercaseRussian:
				ChineseNumberConverter ucr = new ChineseNumberConverter();
				ucr.setNumeralSystem(ChineseNumeralSystem.UppercaseRussianNumerals);
				result = ucr.convert(Integer.toString(number));
				break;
			case UppercaseRoman:
				result = ListLevel.toRoman(number).toUpperCase();
				break;
			case UppercaseLetter:
				result = ListLevel.toLetters(number).toUpperCase();
				break;
			default:
				result = Integer.toString(number);
				break;
		}
		return result;
	}

	/**
	 * Builds the hour text from the date's hour and substitutes it into the hour pattern. Any
	 * switch value other than 1 or 2 keeps the default decimal hour, so hour 9 gives "9".
	 */
	private String formatHour(String hour, DateTime date, int switches) {
		String time = Integer.toString(date.getHour());
		switch (switches) {
			case 1:
				time = Integer.toString(date.getHour()); break;
			case 2:
				if (DateUtils.toInt(Integer.toString(date.getHour())) < 10)
					time = "" + Integer.toString(date.getHour());
				else
					time = Integer.toString(date.getHour()); break;
		}
		return StringUtil.substitute(hour, time);
	}

	/**
	 * Returns the date-time name array of the culture for the given locale id, or null when the
	 * run has no character format.
	 */
	private String[] getLocaleNames(int index) {
		String[] daysNameArr = null;
		if (getCharacterFormat() != null) {
			String name = CultureNames.getName(LocaleIDs.fromId(index));

			// When the run's ASCII locale id is 1034, the last hyphen in the culture name is
			// removed and a string is inserted at that spot. A name equal to a fixed constant is
			// swapped for another before the culture lookup.
			if (getCharacterFormat().getLocaleIdASCII() == 1034) {
				int loct = name.lastIndexOf('-');
				if (loct > -1) {
					name = StringUtil.insert(StringUtil.remove(name, loct, 1), loct, "");
				}
			}

			daysNameArr = CultureData.getCulture(
					LiteralConstants.get("").equals(name)
							? TextConstants.get("") : name
			).getDateTimeFormat().getNames();
		}
		return daysNameArr;
	}

	/**
	 * For each list entry found in findString, this records the index of its first occurrence,
	 * then sorts the indexes in ascending order. Entries that are absent add nothing. For example,
	 * list [b, a] with findString "abc" gives [0, 1].
	 */
	private List<Integer> findIndexes(List<String> list, String findString) {
		List<Integer> indexes = new List<Integer>();
		for (int i = 0; i < list.size(); i++) {
			if (findString.contains(list.get_Item(i)))
				indexes.add(findString.indexOf(list.get_Item(i)));
		}
		indexes.sort();
		return indexes;
	}

	/**
	 * Walks rows, then cells, in order and returns true at the first cell that
	 * containsFieldContent accepts. A null table, or one with no such cell, gives false.
	 */
	private boolean tableContainsField(Table table) {
		if (table == null)
			return false;
		boolean maxCellHasField = false;
		for (int r = 0; r < table.getRows().getCount(); r++) {
			TableRow row = table.getRows().get(r);
			for (int c = 0; c < row.getCells().getCount(); c++) {
				boolean hasField = containsFieldContent(row.getCells().get(c));
				if (!maxCellHasField) { maxCellHasField = hasField; }
				if (maxCellHasField) { break; }
			}
			if (maxCellHasField) { return maxCellHasField; }
		}
		return maxCellHasField;
	}

	private void updateDocProperty() {
		// The argument is taken from the evaluated field code and passed through replaceInResult
		// before any parsing.
		String field = Field.this.extractArgument(Field.this.evaluateFormula());
		field = replaceInResult(field, TextConstants.get(""));
		String formating = "";
		// When a switch marker is present, the text after it becomes the format and the text
		// before it stays as the name. If the name part is empty, the format's first word becomes
		// the switch and the rest becomes the property name.
		if (field.contains(LiteralConstants.get(""))
				|| field.contains(TextConstants.get(""))
				|| field.contains(LiteralConstants.get(""))) {
			int spl = field.indexOf("");
			formating = StringUtil.trim(field.substring(spl + 2));
			field = StringUtil.trim(StringUtil.substring(field, 0, spl));
			if ("".equals(field)) {
				field = StringUtil.substringFrom(formating, StringUtil.indexOf(formating, " ") + 1);
				formating = StringUtil.substring(formating, 0, StringUtil.indexOf(formating, " "));
			}
		}
		// Double quotes (char 34) and spaces are trimmed and the name is lower-cased, so the
		// lookups ignore case and quoting.
		String property = StringUtil.trimChar(StringUtil.trim(field), ((char) 34)).toLowerCase();
		String value = TextConstants.get("");

		// The name's position in propertyNames chooses the built-in property, and indexes 3 and 4
		// both give the character count. Any other index falls to the custom property lookup in
		// the default branch.
		switch (propertyNames.indexOf(property.toLowerCase())) {
			case 0:
				if (getDocument().getBuiltinDocumentProperties().getAuthor() != null) {
					value = getDocument().getBuiltinDocumentProperties().getAuthor();
				} else {
					value = "";
				}
				break;
			case 1:
				if (Integer.valueOf(getDocument().getBuiltinDocumentProperties().getBytesCount()) != null) {
					value = Integer.toString(getDocument().getBuiltinDocumentProperties().getBytesCount());
				} else {
					value = "";
				}
				break;
			case 2:
				if (getDocument().getBuiltinDocumentProperties().getCategory() != null) {
					value = getDocument().getBuiltinDocumentProperties().getCategory().toString();
				} else {
					value = "";
				}
				break;
			case 3:
			case 4:
				if (Integer.valueOf(getDocument().getBuiltinDocumentProperties().getCharCount()) != null) {
					value = Integer.toString(getDocument().getBuiltinDocumentProperties().getCharCount());
				} else {
					value = "";
				}
				break;
			case 5:
				// Comments, keywords, subject and title keep the initial value when the property
				// is null, unlike the other text properties, which become empty.
				if (getDocument().getBuiltinDocumentProperties().getComments() != null) {
					value = getDocument().getBuiltinDocumentProperties().getComments();
				}
				break;
			case 6:
				if (getDocument().getBuiltinDocumentProperties().getCompany() != null) {
					value = getDocument().getBuiltinDocumentProperties().getCompany();
				} else {
					value = "";
				}
				break;
			case 7:
				if (getDocument().getBuiltinDocumentProperties().getCreateTime() != null) {
					value = getDocument().getBuiltinDocumentProperties().getCreateTime().toString("");
				} else {
					value = "";
				}
				break;
			case 8:
				if (getDocument().getBuiltinDocumentProperties().getKeywords() != null) {
					value = getDocument().getBuiltinDocumentProperties().getKeywords();
				}
				break;
			case 9:
				if (getDocument().getBuiltinDocumentProperties().getLastPrinted() != null) {
					value = getDocument().getBuiltinDocumentProperties().getLastPrinted().toString("");
				} else {
					value = "";
				}
				break;
			case 10:
				if (getDocument().getBuiltinDocumentProperties().getLastAuthor() != null) {
					value = getDocument().getBuiltinDocumentProperties().getLastAuthor();
				} else {
					value = "";
				}
				break;
			case 11:
				if (getDocument().getBuiltinDocumentProperties().getLastSaveTime() != null) {
					value = getDocument().getBuiltinDocumentProperties().getLastSaveTime().toString("");
				} else {
					value = "";
				}
				break;
			case 12:
				if (Integer.valueOf(getDocument().getBuiltinDocumentProperties().getLinesCount()) != null) {
					value = Integer.toString(getDocument().getBuiltinDocumentProperties().getLinesCount());
				} else {
					value = "";
				}
				break;
			case 13:
				if (getDocument().getBuiltinDocumentProperties().getManager() != null) {
					value = getDocument().getBuiltinDocumentProperties().getManager();
				} else {
					value = "";
				}
				break;
			case 14:
				if (getDocument().getBuiltinDocumentProperties().getApplicationName() != null) {
					value = getDocument().getBuiltinDocumentProperties().getApplicationName();
				} else {
					value = "";
				}
				break;
			case 15:
				// Index 15 yields a fixed constant instead of reading a document property.
				value = LiteralConstants.get("");
				break;
			case 16:
				if (Integer.valueOf(getDocument().getBuiltinDocumentProperties().getPageCount()) != null) {
					value = Integer.toString(getDocument().getBuiltinDocumentProperties().getPageCount());
				} else {
					value = "";
				}
				break;
			case 17:
				if (Integer.valueOf(getDocument().getBuiltinDocumentProperties().getParagraphCount()) != null) {
					value = Integer.toString(getDocument().getBuiltinDocumentProperties().getParagraphCount());
				} else {
					value = "";
				}
				break;
			case 18:
				if (getDocument().getBuiltinDocumentProperties().getRevisionNumber() != null) {
					value = getDocument().getBuiltinDocumentProperties().getRevisionNumber();
				} else {
					value = "";
				}
				break;
			case 19:
				if (Integer.valueOf(getDocument().getBuiltinDocumentProperties().getDocSecurity()) != null) {
					value = Integer.toString(getDocument().getBuiltinDocumentProperties().getDocSecurity());
				} else {
					value = "";
				}
				break;
			case 20:
				if (getDocument().getBuiltinDocumentProperties().getSubject() != null) {
					value = getDocument().getBuiltinDocumentProperties().getSubject();
				}
				break;
			case 21:
				if (getDocument().getBuiltinDocumentProperties().getTemplate() != null) {
					value = getDocument().getBuiltinDocumentProperties().getTemplate();
				} else {
					value = "";
				}
				break;
			case 22:
				if (getDocument().getBuiltinDocumentProperties().getTitle() != null) {
					value = getDocument().getBuiltinDocumentProperties().getTitle();
				}
				break;
			case 23:
				// The total editing time is written as the String.valueOf of its minute total only
				// when that total is positive; otherwise the result is empty.
				if (getDocument().getBuiltinDocumentProperties().getTotalEditingTime().getTotalMinutes() > 0.0)
					value = String.valueOf(getDocument().getBuiltinDocumentProperties().getTotalEditingTime().getTotalMinutes());
				else
					value = "";
				break;
			case 24:
				if (Integer.valueOf(getDocument().getBuiltinDocumentProperties().getWordCount()) != null) {
					value = Integer.toString(getDocument().getBuiltinDocumentProperties().getWordCount());
				} else {
					value = "";
				}
				break;
			default:
				// Custom properties are looked up under the lower-cased name. If the lookup
				// misses, the value keeps its initial value.
				if (getDocument().getCustomDocumentProperties().contains(property)) {
					value = getDocument().getCustomDocumentProperties().get(property).toString();
				}
				break;
		}
		// A non-empty format switch runs the value through formatResult before it becomes the
		// result text.
		setResultText(!StringUtil.areEqual(formating, "") ? formatResult(value, formating) : value);
	}

	// Replaces the field result with the objects collected from the result text.
	private void replaceResult2(String old, String resultText) {
		checkResultText(resultText);
		// Without an owner paragraph or an end mark, nothing is replaced and pendingObjects is
		// left as it was.
		if (getOwnerParagraph() == null || getEnd() == null) { return; }
		// The separator is updated and the old result removed before new objects are collected, so
		// the end mark index read below already reflects the removal.
		updateSeparator();
		removeFieldResult();
		collectResultObjects(resultText);
		// With no collected objects a single text range is inserted before the end mark
		if (pendingObjects.size() == 0) {
			getEnd().getOwnerParagraph().getItems().insert(getEnd().getIndexInOwner(), createTextRange(resultText));
		} else {
			// When the field starts and ends in the same paragraph, each object is inserted at the
			// end mark's current index. That index moves up by one after every insert, so the
			// objects keep their list order ahead of the mark.
			if (getOwnerParagraph() == getEnd().getOwnerParagraph()) {
				for (int i = 0; i < pendingObjects.size(); i++) {
					getOwnerParagraph().getItems().insert(getEnd().getIndexInOwner(), pendingObjects.get_Item(i));
				}
			} else {
				// A result that spans paragraphs is placed by insertResultObjects instead.
				insertResultObjects(resultText);
			}
		}
		pendingObjects.clear();
		// Clearing the list and the refresh flag marks the result as current.
		needsRefresh = false;
	}

	/**
	 * Substitutes the year into the date pattern. Switch 1 or 2 drops the first two characters of
	 * the decimal year, so 1999 becomes "99", while 4 or any other value keeps all digits.
	 */
	private String formatYear(String date, DateTime yearNum, int yearSwitch) {
		String year = Integer.toString(yearNum.getYear());
		switch (yearSwitch) {
			case 1:
				year = StringUtil.remove(Integer.toString(yearNum.getYear()), 0, 2); break;
			case 2:
				year = StringUtil.remove(Integer.toString(yearNum.getYear()), 0, 2); break;
			case 4:
				year = Integer.toString(yearNum.getYear()); break;
		}
		return StringUtil.substitute(date, year);
	}

	/**
	 * Switch values 1 to 4 share the digit-mapping path, any other value uses the plain decimal
	 * year, and either result is substituted into date.
	 */
	private String formatYearDigits(String date, DateTime time, int dates) {
		String year = "" + time.getYear();
		String numstr = "";
		switch (dates) {
			case 1:
			case 2:
			case 3:
			case 4:
				// Each digit of the year is replaced by its counterpart in the digit table
				for (int i = 0; i < year.length(); ++i) {
					numstr = StringUtil.appendChar(numstr, "".toCharArray()[NumberParser.parseInt("" + year.toCharArray()[i])]);
				}
				break;
			default:
				numstr = "" + time.getYear();
				break;
		}
		return StringUtil.substitute(date, numstr);
	}

	/**
	 * Deep-clones each object in objList and places it in the document as part of an IF field
	 * result. Inline objects go into a paragraph, while any other object is treated as a block and
	 * inserted into the body at sectionChildIndex. The one-element arrays are in-out counters and
	 * flags shared with recursive calls.
	 */
	private void insertFieldResult(
			IfField field, Body section, ResultPosition pos, ResultCondition td, List<DocumentObject> objList,
			boolean nested, boolean endedResult,
			int[] insertedIndex, int[] sectionChildIndex, boolean[] bodyItemsContainsField) {
		// Nothing happens for a null field or a null or empty list.
		if (field != null && objList != null && objList.size() > 0) {
			Paragraph textRangePara = field.getOwnerParagraph();
			Field f = null;
			// The stack tracks nested fields among the clones, so separator and end marks attach
			// to the innermost open field. An end mark pops back to the enclosing field.
			Stack<Field> fstack = new Stack<Field>();
			int objCount = objList.size();
			for (int i = 0; i < objCount; i++) {
				// Working on clones leaves the source objects in objList where they are.
				DocumentObject obj = objList.get_Item(i).deepClone();
				if (obj instanceof ParagraphBase) {
					// The target paragraph is the IF field's own paragraph by default. It is the
					// end mark's paragraph when nested after body content, and the separator's
					// paragraph when the result is ended or nested with no body content yet.
					if ((!endedResult && !nested) || bodyItemsContainsField[0]) {
						if (nested && bodyItemsContainsField[0]) {
							textRangePara = field.getEnd().getOwnerParagraph();
						}
					} else {
						textRangePara = field.getSeparator().getOwnerParagraph();
					}
					boolean nestedField = obj instanceof Field;
					if (nestedField) {
						fstack.push(f);
						f = TypeCaster.cast(obj, Field.class);
					}
					if (f instanceof Field && obj instanceof FieldMark && (TypeCaster.cast(obj, FieldMark.class)).getType() == FieldMarkType.Field_Separator) {
						f.setEnd2(TypeCaster.cast(obj, FieldMark.class));
					}
					if (f instanceof Field && obj instanceof FieldMark && (TypeCaster.cast(obj, FieldMark.class)).getType() == FieldMarkType.Field_End) {
						f.setEnd((TypeCaster.cast(obj, FieldMark.class)));
						if (fstack.size() > 0) {
							f = fstack.pop();
						}
					}
					// When both sides of the condition are equal, each cloned text range takes the
					// true or false result text chosen by isConditionMet. The exception is a list
					// holding one field, which becomes a plain run carrying that field's result
					// text and character format.
					if (obj instanceof TextRange && td.getLeft().equals(td.getRight())) {
						if (!nestedField || objList.size() != 1) {
							TextRange tr = TypeCaster.cast(obj, TextRange.class);
							tr.setText(field.isConditionMet()
									? field.getTrueResult().getValue().text
									: field.getFalseResult().getValue().text);
						} else {
							TextRange tr = new TextRange(getDocument());
							tr.setText(TypeCaster.cast(obj, Field.class).getResultText());
							tr.applyCharacterFormat((TypeCaster.cast(obj, TextRange.class)).getCharacterFormat());
							obj = tr;
						}
					} else if (obj instanceof TextRange) {
						if (!nestedField || objList.size() != 1) {
							// A nested IF field is not copied itself. The objects between its
							// separator and end are gathered and passed to a recursive call, and
							// the loop resumes after the nested field's end.
							if (obj instanceof IfField) {
								IfField ifField = TypeCaster.cast(obj, IfField.class);
								int separatorPos = objList.indexOf(ifField.getSeparator());
								int separatorParaPos;
								// When the separator is not itself in the list, its paragraph is,
								// so the range starts inside that paragraph just after the
								// separator's position.
								if (separatorPos == -1) {
									separatorParaPos = objList.indexOf(ifField.getSeparator().getOwnerParagraph());
									separatorPos = positionOf(ifField.getSeparator()).getIndex();
								} else {
									separatorParaPos = -1;
								}
								int endPos = objList.indexOf(ifField.getEnd());
								int endParaPos;
								// The loop goes on after the nested IF field's end
								if (endPos == -1) {
									endParaPos = objList.indexOf(ifField.getEnd().getOwnerParagraph());
									endPos = positionOf(ifField.getEnd()).getIndex();
									i = endParaPos;
								} else {
									i = endPos;
									endParaPos = -1;
								}
								List<DocumentObject> truObjects = new List<DocumentObject>();
								int startIndex = separatorParaPos == -1 ? separatorPos + 1 : separatorParaPos;
								int firstIndex = endParaPos == -1 ? endPos : endParaPos + 1;
								for (int l = startIndex; l < firstIndex; l++) {
									DocumentObject o = objList.get_Item(l);
									// The first paragraph contributes its children after the
									// separator, and the last paragraph its children before the
									// end mark. Paragraphs in between are taken whole.
									if (l == startIndex && separatorParaPos > -1) {
										for (int p = separatorPos + 1; p < o.getChildObjects().getCount(); p++) {
											truObjects.add(o.getChildObjects().get(p));
										}
									} else if (l + 1 == firstIndex && endParaPos > -1) {
										for (int p = 0; p < endPos; p++) {
											truObjects.add(o.getChildObjects().get(p));
										}
									} else {
										truObjects.add(o);
									}
								}
								insertFieldResult(field, section, pos, td, truObjects, nested, endedResult, insertedIndex, sectionChildIndex, bodyItemsContainsField);
								continue;
							}
						} else {
							// A single field in the list is flattened to a plain run. Merge fields
							// give their text, other fields give their result text, and the
							// original character format is kept.
							TextRange tr = new TextRange(getDocument());
							if (obj instanceof MergeField) {
								tr.setText(TypeCaster.cast(obj, MergeField.class).getText());
							} else {
								tr.setText(TypeCaster.cast(obj, Field.class).getResultText());
							}
							tr.applyCharacterFormat((TypeCaster.cast(obj, TextRange.class)).getCharacterFormat());
							obj = tr;
						}
					}
					// Text ranges with null or empty text are skipped and never inserted.
					if ((obj.getDocumentObjectType() == DocumentObjectType.Text_Range
							&& StringUtil.isNullOrEmpty(TypeCaster.cast(obj, TextRange.class).getText()))) {
						continue;
					}
					if ((!nested && !endedResult) || (nested && bodyItemsContainsField[0])) {
						// An object is inserted only while insertedIndex lies within the
						// paragraph's item count. Otherwise it is not inserted and the index does
						// not move.
						if (insertedIndex[0] > -1 && insertedIndex[0] < textRangePara.getItems().getCount()) {
							textRangePara.getItems().insert(insertedIndex[0], obj);
							obj.setParagraph(textRangePara); insertedIndex[0]++;
						}
					} else {
						textRangePara.getItems().add(obj);
						obj.setParagraph(textRangePara);
					}
				} else {
					// A block-level object sets the flag that body content now holds part of the
					// result, which changes where later inline objects are placed.
					bodyItemsContainsField[0] = true;
					section.getChildObjects().insert(sectionChildIndex[0], obj);
					obj.setParagraph(section);
					sectionChildIndex[0]++;
				}
			}
		}
	}

	/**
	 * Returns true once any paragraph (hasFieldCodes), table (tableContainsAskField) or structured
	 * tag (hasStructuredContent) reports field content. Later checks still run but cannot reset
	 * the result. A null body, or one with no such child, gives false.
	 */
	private boolean bodyHasFieldMarks(Body body) {
		if (body == null) { return false; }
		boolean bodyContainsField = false;
		for (int i = 0; i < body.getChildObjects().getCount(); i++) {
			DocumentObject bodyObj = body.getChildObjects().get(i);
			boolean hasField = false;
			if (bodyObj instanceof Paragraph) {
				hasField = hasFieldCodes(TypeCaster.cast(bodyObj, Paragraph.class));
				if (bodyContainsField) { continue; }
			} else if (bodyObj instanceof Table) {
				hasField = tableContainsAskField(TypeCaster.cast(bodyObj, Table.class));
				if (bodyContainsField) { continue; }
			} else if (bodyObj instanceof StructureDocumentTag) {
				hasField = hasStructuredContent(TypeCaster.cast(bodyObj, StructureDocumentTag.class));
				if (bodyContainsField) { continue; }
			} else {
				continue;
			}
			bodyContainsField = hasField;
		}
		return bodyContainsField;
	}

}
