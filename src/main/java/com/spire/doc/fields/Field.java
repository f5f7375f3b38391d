/*
 * Represents a field inside a paragraph and holds helpers that rebuild its result or feed its
 * calculations. replaceResultWithBookmark rewrites the result between the separator and end mark
 * and wraps the new text in a named bookmark pair. updateIfField picks the true or false text from
 * the parsed condition. insertNestedDocument loads a document from a path and splices its sections
 * in place of the current result. The table helpers turn comma- and colon-separated cell
 * references into lists of doubles, and evaluateOperators reduces a token list one operator at a
 * time; the containsAsk helpers walk paragraph items, descending into text boxes and inline
 * content controls.
 */
package com.spire.doc.fields;

import com.spire.doc.Body;
import com.spire.doc.BookmarkEnd;
import com.spire.doc.BookmarkStart;
import com.spire.doc.Document;
import com.spire.doc.DocumentObject;
import com.spire.doc.FieldType;
import com.spire.doc.FileFormat;
import com.spire.doc.Table;
import com.spire.doc.TableCell;
import com.spire.doc.collections.ParagraphItemCollection;
import com.spire.doc.documents.FieldMarkType;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.ParagraphItemType;
import com.spire.doc.documents.StructureDocumentTag;
import com.spire.doc.documents.StructureDocumentTagInline;
import com.spire.doc.documents.TextFormat;
import com.spire.doc.formatting.CharacterFormat;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.interfaces.IField;
import com.spire.doc.packages.CellPosition;
import com.spire.doc.packages.BulletFontMatcher;
import com.spire.doc.packages.ContentStream;
import com.spire.doc.packages.ContentWrapper;
import com.spire.doc.packages.CryptoStream;
import com.spire.doc.packages.FieldCore;
import com.spire.doc.packages.FieldResult;
import com.spire.doc.packages.LineSeparator;
import com.spire.doc.packages.LiteralConstants;
import com.spire.doc.packages.NumberUtils;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.PatternHolder;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TempFileDeleter;
import com.spire.doc.packages.TextConstants;
import com.spire.doc.packages.TextPosition;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.ms.System.Collections.Generic.Stack;

/**
 * 域基类，负责域的解析、更新与结果维护。
 */
public class Field extends TextRange implements IField, FieldCore {

	/**
	 * 域结束字符常量
	 */
	private static final char FIELD_END_CHAR = '\u0015';

	private static final String EMPTY_TEXT_A = "";

	/**
	 * 域起始字符常量
	 */
	private static final char FIELD_BEGIN_CHAR = '\u0013';

	private static final char OPEN_PAREN = '(';

	public static final char LEFT_ANGLE_QUOTE = '\u00ab';

	private static final char CLOSE_PAREN = ')';

	/**
	 * 域标记之间的分隔字符常量
	 */
	private static final char FIELD_SEPARATOR_CHAR = '\u0014';

	private static final String EMPTY_TEXT_B = "";

	/**
	 * 域表达式中的多参数分隔字符
	 */
	private static final char COMMA = ',';

	public static final char OPEN_ANGLE_QUOTE = '\u00bb';

	private static boolean resultFlag = false;

	private static final String EMPTY_TEXT_C = "";

	/**
	 * 闭合引号字符
	 */
	public static final char CLOSE_QUOTE = '\u201d';

	/**
	 * 开引号字符
	 */
	public static final char OPEN_QUOTE = '\u201c';

	/**
	 * 段落换行字符
	 */
	private static final String PARAGRAPH_CHAR = "\r";

	private static final char BACKSPACE = '\b';

	private static final String EMPTY_TEXT_D = "";

	private static PatternHolder fieldCodeParser = new PatternHolder(LiteralConstants.get(""));

	private static PatternHolder fillInPattern = new PatternHolder(TextConstants.get(""));

	private static PatternHolder hyperlinkPattern = new PatternHolder(LiteralConstants.get(""));

	private static PatternHolder tocPattern = new PatternHolder(TextConstants.get(""));

	private static PatternHolder includePicturePattern = new PatternHolder(LiteralConstants.get(""));

	private static PatternHolder listPattern = new PatternHolder(TextConstants.get(""));

	private static PatternHolder conditionPattern = new PatternHolder(LiteralConstants.get(""));

	private static PatternHolder symbolPattern = new PatternHolder(TextConstants.get(""));

	/**
	 * 支持的操作符及其编码的映射表
	 */
	private static final BulletFontMatcher OPERATORS = new BulletFontMatcher("", "", "",
			LiteralConstants.get(""),
			TextConstants.get(""),
			LiteralConstants.get(""), "",
			TextConstants.get(""), "",
			LiteralConstants.get(""), TextConstants.get(""),
			LiteralConstants.get(""), TextConstants.get(""),
			"", LiteralConstants.get(""),
			TextConstants.get(""), LiteralConstants.get(""), "",
			TextConstants.get(""),
			LiteralConstants.get(""), "", TextConstants.get(""),
			"", LiteralConstants.get(""),
			TextConstants.get(""), LiteralConstants.get(""),
			TextConstants.get(""), LiteralConstants.get(""), "",
			TextConstants.get(""),
			LiteralConstants.get(""), TextConstants.get(""),
			LiteralConstants.get(""), TextConstants.get(""),
			LiteralConstants.get(""), TextConstants.get(""), LiteralConstants.get(""), "", "",
			TextConstants.get(""), "", LiteralConstants.get(""), "", TextConstants.get(""),
			LiteralConstants.get(""), TextConstants.get(""),
			LiteralConstants.get(""), TextConstants.get(""),
			LiteralConstants.get(""), TextConstants.get(""), LiteralConstants.get(""),
			TextConstants.get(""), LiteralConstants.get(""), "", TextConstants.get(""),
			LiteralConstants.get(""), TextConstants.get(""), LiteralConstants.get(""), "and",
			"not", "max", "min", "", "", TextConstants.get(""), "", "", "", "", "", "");

	private Boolean cachedPageFieldCheck;
	private boolean abortRequested;
	private boolean attached;
	private boolean local;
	private List<Field> nestedFields;
	private boolean processed;
	private boolean needsRefresh;
	private int fieldIndex;
	private FieldMark end2;
	private boolean hasNestedField;
	private String codeText;

	private FieldResult resultRange;
	private boolean inNestedResult;
	private Field parentField;
	private FieldMark end;
	private boolean pendingUpdate;
	private ContentWrapper contentWrapper;
	private boolean updatable;

	private String pattern = "";

	public FieldType fieldType = FieldType.Field_None;

	public boolean dirty = false;

	private int position = -1;

	public ParagraphItemType itemType = ParagraphItemType.Text_Range;

	public String formattingString = "";

	public String parsedValue = "";

	public TextFormat textFormat = TextFormat.None;

	private String code = "";

	public boolean forceUpdate = false;

	public boolean keepResult2 = false;

	private String text = "";

	private Field currentField = null;

	private Stack<Field> fieldStack2 = new Stack<Field>();

	private Stack<Boolean> flagStack = new Stack<Boolean>();

	private List<DocumentObject> pendingObjects = new List<DocumentObject>();

	private CharacterFormat characterFormat2 = null;

	private boolean locked2 = false;

	private boolean calculated = false;

	private String placeholder = "";
	private boolean frozen = false;
	private boolean updating = false;

	private boolean keepResult = false;

	private String fallbackText2 = "";

	private Field parentField2Holder = null;

	private String cachedValue = "";

	public PageDimensions extent = PageDimensions.getDefault();

	/**
	 * Creates a new instance of {Field} class.
	 *
	 */
	public Field(IDocument doc) {
		super(doc);
		// Instance initializers have already set itemType to Text_Range by this point, so this
		// assignment replaces that default and marks the object as a field item.
		this.itemType = ParagraphItemType.Field;
	}

	private boolean containsAskField(Paragraph para)
	{
		// A missing paragraph counts as containing no Ask field; otherwise the scan runs over the
		// paragraph's items.
		if (para == null) {
			return false;
		}
		return containsAskFieldIn(para.getItems());
	}

	// 收集指定单元格左侧各单元格的值，遇到判定为需停止的单元格时补 0 并结束
	private List<Double> collectPreviousCellValues(int rowIndex, int cellIndex, Table table) {
		// Walks leftward through previous siblings of the target cell until a sibling is not a
		// TableCell. The values come out right to left, nearest cell first; a cell for which
		// isNumericCell is false contributes its value, and the first cell for which it is true
		// contributes 0.0 and ends the walk.
		List<Double> list = new List<Double>();
		DocumentObject cur = table.getRows().get(rowIndex).getCellAt(cellIndex);
		TableCell preCell = TypeCaster.cast(cur.getPreviousSibling(), TableCell.class);
		while (preCell != null) {
			// The second argument is true only for the immediate left neighbour of the target
			// cell, that is, on the first pass of the loop.
			boolean containNumber = isNumericCell(preCell, preCell == cur.getPreviousSibling());
			if (!(containNumber)) {
				list.add(getCellValue(preCell, containNumber));
			} else if (containNumber) {
				list.add(Double.valueOf(0));
				break;
			}
			preCell = TypeCaster.cast(preCell.getPreviousSibling(), TableCell.class);
		}
		return list;
	}

	private boolean containsAskFieldIn(ParagraphItemCollection items) {
		if (items == null) {
			return false;
		}
		// Once counter becomes true the loop breaks, so the method returns true as soon as any
		// nested text box or inline content control reports a match.
		boolean counter = false;
		for (int i = 0; i < items.getCount(); i++) {
			ParagraphBase item = items.get(i);
			// A direct Ask field among the items ends the scan at once, without looking at later
			// items.
			if (item instanceof Field
					&& TypeCaster.cast(item, Field.class).getType() == FieldType.Field_Ask) {
				return true;
			}
			if (item instanceof TextBox) {
				// Text boxes are checked through containsFieldContent on their body rather than by
				// this item scan.
				boolean childBody = containsFieldContent(TypeCaster.cast(item, TextBox.class).getBody());
				counter = counter == false ? childBody : true;
				if (counter) {
					break;
				}
			} else if (item instanceof StructureDocumentTagInline) {
				// Inline content controls are searched by recursing into the regions of their
				// content with this same method.
				boolean childBody = containsAskFieldIn(
						TypeCaster.cast(item, StructureDocumentTagInline.class).getSDTContent().getRegions());
				counter = counter == false ? childBody : true;
				if (counter) {
					break;
				}
			}
		}
		return counter;
	}

	// 以新文本替换域结果，并用指定名称的书签包围新结果
	private void replaceResultWithBookmark(String s, String tt) {
		// Line separators are swapped and each '\n' becomes '\r' before the text is stored, so
		// "a\nb" is stored as "a\rb".
		s = s.replace(LineSeparator.SOURCE, LineSeparator.REPLACEMENT);
		s = s.replace('\n', '\r');
		this.setResultText(s);
		// Without an owner paragraph or end mark the text is set but no items are removed and no
		// bookmark is added.
		if (this.getOwnerParagraph() == null || this.getEnd() == null)
			return;
		this.updateSeparator();
		// Iterates backward from the last result item so removals do not shift entries not yet
		// visited; it skips the end mark, stops at the separator, and removes every other
		// paragraph item except bookmark marks from both the result regions and the paragraph.
		for (int i = this.getResult().getCount() - 1; i >= 0; i--) {

			DocumentObject obj = TypeCaster.cast(this.getResult().getRegions().get_Item(i),
					DocumentObject.class);
			if (obj == this.getEnd()) {
				continue;
			}

			if (obj == this.getSeparator()) {
				break;
			}

			if (obj instanceof ParagraphBase && !(obj instanceof BookmarkEnd)
					&& !(obj instanceof BookmarkStart)) {
				this.getResult().getRegions().removeItem(obj);
				this.getOwnerParagraph().getItems().remove(obj);
			}
		}

		// Inserting at the end mark's index and stepping by one places the bookmark start, the new
		// text and the bookmark end in that order just before the end mark; with the end mark at
		// index 5 they land at 5, 6 and 7 and the end mark moves to 8.
		Paragraph ownerPara = this.getEnd().getOwnerParagraph();
		int end = this.getEnd().getIndex();
		BookmarkStart start = new BookmarkStart(this.getDocument(), tt);
		ownerPara.getItems().insert(end, start);
		end += 1;
		this.getOwnerParagraph().getItems().insert(end,
				this.createTextRange(s));
		end += 1;
		BookmarkEnd endMark = new BookmarkEnd(this.getDocument(), tt);
		ownerPara.getItems().insert(end, endMark);

		// The result has just been rebuilt, so the refresh flag is cleared.
		this.needsRefresh = false;
	}

	private boolean containsFieldContentIn(StructureDocumentTag rs) {
		// A null tag reports no field content; otherwise its content is checked.
		if (rs == null) {
			return false;
		}
		return containsFieldContent(TypeCaster.cast(rs, StructureDocumentTag.class).getSDTContent());
	}

	private void updateIfField() {
		// A locked field keeps its current result and is not refreshed.
		if (this.isLocked()) {
			return;
		}

		this.refreshField(false);
		// The cast treats this instance as an IfField to read its condition and branch values.
		IfField ifField = TypeCaster.cast(this, IfField.class);
		// A null condition leaves the result text unchanged; otherwise the text of the true or
		// false value becomes the result.
		if (ifField.getCondition() != null) {
			this.setResultText(
					ifField.getCondition().booleanValue() ? ifField.getTrueValue().getText().text
							: ifField.getFalseValue().getText().text);
		}
	}

	// 按逗号分隔的单元格引用或区域收集表格中的数值
	private List<Double> collectValues(String cellRange, Table table) {
		// Each comma-separated piece that splits into exactly two parts on ':' is read as a range
		// through collectCellValues, and any other piece as a single reference read by row and
		// column index; for "p,q:r", p is read alone and q:r as a range. The else branch covers a
		// split that yields no pieces.
		List<Double> values = new List<Double>();
		String[] slice = StringUtil.split(cellRange, COMMA);
		if (slice.length > 0) {
			for (String arg : slice) {
				String[] vc = StringUtil.split(arg, ':');
				if (vc.length == 2) {
					values.addRange(collectCellValues(arg, table));
				} else {
					CellPosition originalPosition = parseCellRange(arg);
					// A single reference is read with the flag false, the same flag
					// collectPreviousCellValues passes for cells it includes.
					values.add(getCellValue(table.getRows().get(originalPosition.getRowIndex()).getCells()
							.get(originalPosition.getColumnIndex()), false));
				}
			}
		} else {
			String[] vc = StringUtil.split(cellRange, ':');
			if (vc.length > 0) {
				values.addRange(collectCellValues(cellRange, table));
			}
		}
		return values;
	}

	// 将指定路径的文档内容插入到域的分隔符与结束标记之间
	private void insertNestedDocument(Field field, String localPath) {
		// The method returns with the result untouched when TempFileDeleter.isSafePath rejects the
		// path.
		if (!TempFileDeleter.isSafePath(localPath))
			return;

		// The stream is closed in the outer finally and the loaded document disposed in the inner
		// one, so both are released even when loading or insertion throws.
		ContentStream filestream = new CryptoStream(localPath, 3, 1, 1);
		try {
			Document doc = new Document();
			doc.loadFromStream(filestream, FileFormat.Auto);
			try {
				// A loaded document with no sections leaves the result and keepResult2 unchanged.
				if (doc.getSections().getCount() > 0) {
					// Without a separator there is no start point for the result, so a separator
					// mark is inserted just before the field's end mark and passed to setEnd2.
					if (this.getSeparator() == null) {
						int index = field.getEnd().getIndex();
						FieldMark mark = new FieldMark(field.getDocument(), FieldMarkType.Field_Separator);
						field.getEnd().getOwnerParagraph().getChildObjects().insert(index, mark);
						field.setEnd2(mark);
					}

					TextPosition start = this.positionOf(field.getSeparator());
					TextPosition end = this.positionOf(field.getEnd());
					Body body = field.getSeparator().getOwnerParagraph().ownerTextBody();
					Paragraph para = field.getSeparator().getOwnerParagraph();
					// When the separator and end mark share a paragraph and the loaded content is
					// more than a single paragraph (several sections, several body children, or
					// one child that is not a paragraph), the paragraph is split at the end
					// position so block content can be placed between the two marks.
					if (field.getSeparator().getOwner() == field.getEnd().getOwner()
							&& (doc.getSections().getCount() > 1
									|| doc.getSections().get(0).getBody().getChildObjects().getCount() > 1
									|| (doc.getSections().get(0).getBody().getChildObjects().getCount() == 1
											&& doc.getSections().get(0).getBody().getParagraphs().getCount() <= 0))) {

						this.splitParagraphAt(para, body, end);
					}
					// The end position is taken again because splitting the paragraph moves the
					// end mark.
					end = this.positionOf(field.getEnd());
					// The old result between the marks is removed before the loaded sections are
					// inserted at the start position, and keepResult2 then records that the result
					// now holds inserted content.
					this.removeItemsBetween(start, end, body);
					this.insertSectionContent(start, doc, body);
					this.keepResult2 = true;
				}
			} finally {
				doc.dispose();
			}
		} finally {
			filestream.close();
		}
	}

	// 从右向左逐个计算指定运算符，并以结果替换运算符及其两侧操作数
	private void evaluateOperators(List<String>[] tokens, String op) {
		// Tokens[0] holds an alternating operand, operator, operand list, and each pass computes
		// the rightmost occurrence of op; for ["2","-","3","-","1"] with "-", 3-1 gives
		// ["2","-","2"] and then 2-2 gives ["0"]. Every occurrence needs a number-parsable token
		// on both sides, or Double.parseDouble or the index lookup throws.
		while (tokens[0].contains(op)) {
			int opIndex = tokens[0].lastIndexOf(op);
			double value = 0.0;
			// The code returned by OPERATORS for op selects the computation; a code with no case
			// leaves value at 0.0, which still replaces the three tokens.
			int operatorCode = OPERATORS.getOperatorCode(op);
			switch (operatorCode)
			{
				// The comparison cases yield 1.0 when the relation holds and 0.0 otherwise, except
				// the last one, which yields 0.0 for equal operands and 1.0 for unequal ones.
				case 38: {
					double left = Double.parseDouble(tokens[0].get_Item(opIndex - 1));
					double right = Double.parseDouble(tokens[0].get_Item(opIndex + 1));

					if (left < right) {
						value = 1.0;
					} else {
						value = 0.0;
					}

					break;
				}
				case 39: {
					double lhs = Double.parseDouble(tokens[0].get_Item(opIndex - 1));
					double rhs = Double.parseDouble(tokens[0].get_Item(opIndex + 1));

					if (lhs <= rhs) {
						value = 1.0;
					} else {
						value = 0.0;
					}

					break;
				}
				case 40: {
					double leftOperand = Double.parseDouble(tokens[0].get_Item(opIndex - 1));
					double rightOperand = Double.parseDouble(tokens[0].get_Item(opIndex + 1));

					if (leftOperand > rightOperand) {
						value = 1.0;
					} else {
						value = 0.0;
					}

					break;
				}
				case 41: {
					double leftValue = Double.parseDouble(tokens[0].get_Item(opIndex - 1));
					double rightValue = Double.parseDouble(tokens[0].get_Item(opIndex + 1));

					if (leftValue >= rightValue) {
						value = 1.0;
					} else {
						value = 0.0;
					}

					break;
				}
				case 37: {
					double forth = Double.parseDouble(tokens[0].get_Item(opIndex - 1));
					double five = Double.parseDouble(tokens[0].get_Item(opIndex + 1));

					if (forth == five) {
						value = 1.0;
					} else {
						value = 0.0;
					}

					break;
				}
				case 42: {
					double left = Double.parseDouble(tokens[0].get_Item(opIndex - 1));
					double right = Double.parseDouble(tokens[0].get_Item(opIndex + 1));

					if (left == right) {
						value = 0.0;
					} else {
						value = 1.0;
					}

					break;
				}
				case 65: {
					value = Double.parseDouble(tokens[0].get_Item(opIndex - 1))
							+ Double.parseDouble(tokens[0].get_Item(opIndex + 1));
					break;
				}
				case 66: {
					value = Double.parseDouble(tokens[0].get_Item(opIndex - 1))
							- Double.parseDouble(tokens[0].get_Item(opIndex + 1));
					break;
				}
				case 67: {
					value = Double.parseDouble(tokens[0].get_Item(opIndex - 1))
							* Double.parseDouble(tokens[0].get_Item(opIndex + 1));
					break;
				}
				case 68: {
					// Division and remainder use double arithmetic, so a zero right operand gives
					// Infinity or NaN rather than an exception.
					value = Double.parseDouble(tokens[0].get_Item(opIndex - 1))
							/ Double.parseDouble(tokens[0].get_Item(opIndex + 1));
					break;
				}
				case 69: {
					value = Double.parseDouble(tokens[0].get_Item(opIndex - 1))
							% Double.parseDouble(tokens[0].get_Item(opIndex + 1));
					break;
				}
				case 70: {
					value = Math.pow(Double.parseDouble(tokens[0].get_Item(opIndex - 1)),
							Double.parseDouble(tokens[0].get_Item(opIndex + 1)));
					break;
				}
			}

			// Removing the highest index first keeps the two lower indexes valid; the formatted
			// result then takes the place of the left operand.
			tokens[0].removeAt(opIndex + 1);
			tokens[0].removeAt(opIndex);
			tokens[0].removeAt(opIndex - 1);
			tokens[0].insertItem(opIndex - 1, NumberUtils.format(value));
		}
	}
}
