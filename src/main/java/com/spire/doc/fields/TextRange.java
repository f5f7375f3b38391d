package com.spire.doc.fields;

import com.spire.doc.Break;
import com.spire.doc.Document;
import com.spire.doc.DocumentObject;
import com.spire.doc.FieldType;
import com.spire.doc.FootnoteType;
import com.spire.doc.Hyperlink;
import com.spire.doc.LocaleIDs;
import com.spire.doc.OwnerHolder;
import com.spire.doc.Section;
import com.spire.doc.Table;
import com.spire.doc.TableCell;
import com.spire.doc.collections.DocumentObjectCollection;
import com.spire.doc.collections.ParagraphItemCollection;
import com.spire.doc.documents.BreakType;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.FontTypeHint;
import com.spire.doc.documents.GridPitchType;
import com.spire.doc.documents.HorizontalAlignment;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.SDTInlineContent;
import com.spire.doc.documents.TabJustification;
import com.spire.doc.documents.TabLeader;
import com.spire.doc.documents.TextDirection;
import com.spire.doc.documents.UnderlineStyle;
import com.spire.doc.formatting.CharacterFormat;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.interfaces.IDocumentObject;
import com.spire.doc.interfaces.ITextRange;
import com.spire.doc.interfaces.IXDLSContentReader;
import com.spire.doc.interfaces.IXDLSContentWriter;
import com.spire.doc.packages.LayoutElement;
import com.spire.doc.packages.LayoutFragment;
import com.spire.doc.packages.LayoutMetrics;
import com.spire.doc.packages.LineBreaker;
import com.spire.doc.packages.RegexMatcher;
import com.spire.doc.packages.LayoutChain;
import com.spire.doc.packages.PieceList;
import com.spire.doc.packages.BitFlags;
import com.spire.doc.packages.TextPiece;
import com.spire.doc.packages.LayoutObject;
import com.spire.doc.packages.LineRule;
import com.spire.doc.packages.CompatOption;
import com.spire.doc.packages.ParagraphFormat2;
import com.spire.doc.packages.ControlCharacters;
import com.spire.doc.packages.TextSource;
import com.spire.doc.packages.LineContext;
import com.spire.doc.packages.LayoutRule;
import com.spire.doc.packages.LayoutBox;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.CharClassifier;
import com.spire.doc.packages.AttributeHolder;
import com.spire.doc.packages.BidiProcessor;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.ScriptType;
import com.spire.doc.packages.TabLayoutBox;
import com.spire.doc.packages.HyperlinkLayout;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.BreakRule;
import com.spire.doc.packages.LayoutDirection;
import com.spire.doc.packages.ObjectVisitor;
import com.spire.doc.packages.CharTypeTest;
import com.spire.doc.packages.LineSeparator;
import com.spire.doc.packages.SpaceMark;
import com.spire.doc.packages.RunRenderer;
import com.spire.doc.packages.ParagraphLayout;
import com.spire.doc.packages.FrameType;
import com.spire.doc.packages.StringTable;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.DoubleCompare;
import com.spire.doc.packages.CharSearch;
import com.spire.doc.packages.CharProperties;
import com.spire.doc.packages.IndentType;
import com.spire.doc.packages.FootnoteText;
import com.spire.doc.packages.LayoutHolder;
import com.spire.doc.packages.GridSpacing;
import com.spire.doc.packages.CharPiece;
import com.spire.doc.packages.LayoutContext;
import com.spire.ms.System.Collections.Generic.List;

import java.util.Iterator;

public class TextRange extends ParagraphBase implements ITextRange, RunRenderer {
	private static final char SPACE;
	private DocumentObject relatedObject;
	private List<SpaceMark> spaceMarks;
	private boolean isDirty;
	private boolean spaceWrapped;
	private boolean isSplit;
	private Paragraph paragraph;
	private PieceList pieces;
	private boolean isCached;
	private List<CharPiece> charPieces;
	private boolean isLinked;
	private final int FLAG_ENABLED;
	private final int FLAG_MARKED;
	private final int FLAG_PLAIN;
	private final int FLAG_REVERSED;
	private final int FLAG_FIRST_IN_LINE;
	private final int FLAG_LAST_IN_LINE;
	private final int FLAG_FRAMED;
	private final int FLAG_TRAILING;
	private final int FLAG_MEASURED;
	private final int FLAG_WRAPPABLE;
	private final int FLAG_BREAKABLE;
	private final int FLAG_ADJUSTED;
	private final int FLAG_LAYOUT_DIRTY;
	private final String SPACE_STRING;
	private int flags;
	private int extraLength;
	private String rawText;
	private String alternateText;
	private String plainText;
	public TextRange mergedInto;
	private String fallbackText;
	private List<TextRange> subRanges;
	private TextRange parentRange;
	private BreakRule breakRule;
	private TextPiece run;
	private TabJustification tabJustification;
	private IndentType indentType;
	private TabLeader tabLeader;

	public TextRange(final IDocument document) {
		super((Document)document);
		FLAG_ENABLED = 1;
		FLAG_MARKED = 2;
		FLAG_PLAIN = 4;
		FLAG_REVERSED = 8;
		FLAG_FIRST_IN_LINE = 16;
		FLAG_LAST_IN_LINE = 32;
		FLAG_FRAMED = 64;
		FLAG_TRAILING = 128;
		FLAG_MEASURED = 256;
		FLAG_WRAPPABLE = 512;
		FLAG_BREAKABLE = 1024;
		FLAG_ADJUSTED = 2048;
		FLAG_LAYOUT_DIRTY = 4096;
		SPACE_STRING = " ";
		flags = 0;
		extraLength = 0;
		rawText = "";
		alternateText = "";
		plainText = "";
		mergedInto = null;
		fallbackText = "";
		subRanges = null;
		parentRange = null;
		breakRule = null;
		run = null;
		tabJustification = TabJustification.Left;
		indentType = IndentType.Indent;
		tabLeader = TabLeader.No_Leader;
		characterFormat = new CharacterFormat(getDocument());
		characterFormat.setParent(this);
	}
	
	// Moves the text after the first paragraph separator into a new paragraph placed after the owner paragraph.
	private void splitAtNewlines() {
		if (isEnabled()) {
			return;
		}
		final String s = getText().replace(LineSeparator.ALT_SEPARATOR, LineSeparator.SEPARATOR).replace('\n', '\r');
		if (!s.contains(LineSeparator.SEPARATOR)) {
			return;
		}
		ParagraphItemCollection paragraphItemCollection = null;
		if (getOwner() instanceof SDTInlineContent) {
			paragraphItemCollection = TypeCaster.cast(getOwner(), SDTInlineContent.class).getItemCollection();
		}
		else if (getOwnerParagraph() instanceof Paragraph) {
			paragraphItemCollection = getOwnerParagraph().getItems();
		}
		if (paragraphItemCollection == null) {
			return;
		}
		final TextRange parentRange = getParentRange();
		if (parentRange != null && getText().startsWith(LineSeparator.SEPARATOR)) {
			extraLength = 0;
		}
		TextRange rootRange;
		if (getParentRange() != null) {
			rootRange = getParentRange();
		}
		else {
			rootRange = this;
		}
		final String replace = rootRange.getText().replace(LineSeparator.ALT_SEPARATOR, LineSeparator.SEPARATOR).replace('\n', '\r');
		final int index = replace.indexOf(LineSeparator.SEPARATOR);
		final String substring = replace.substring(index + 1);
		final TextRange textRange = TypeCaster.cast(rootRange.deepClone(), TextRange.class);
		if (getParentRange() != null && extraLength > 0) {
			extraLength -= getNestingLevel() - (rootRange.getLevel() + index);
		}
		if (index > 0) {
			textRange.setText(replace.substring(index + 1));
			rootRange.setText(replace.substring(0, index));
		}
		else if (!StringUtil.isEqual(substring, "")) {
			textRange.setText(substring);
			rootRange.setText("");
		}
		if (getParentRange() != null && s != replace && StringUtil.contains(s, LineSeparator.SEPARATOR)) {
			extraLength = 0;
		}
		if (StringUtil.isEqual(replace, LineSeparator.SEPARATOR)) {
			rootRange.setText("");
			textRange.setText("");
		}
		Paragraph paragraph;
		if (getOwner() instanceof SDTInlineContent) {
			paragraph = TypeCaster.cast(getOwner(), SDTInlineContent.class).getOwnerParagraph();
		}
		else {
			paragraph = getOwnerParagraph();
		}
		final Paragraph paragraph2 = TypeCaster.cast(paragraph.deepClone(), Paragraph.class);
		paragraph2.clearItems();
		paragraph.ownerTextBody().getItemCollection().insert(paragraph.getIndex() + 1, paragraph2);
		TypeCaster.cast(TypeCaster.cast(paragraph, LayoutHolder.class).getStyles2(), ParagraphLayout.class).setSuppressed(false);
		paragraph2.getItems().add(textRange);
		final int index2 = paragraphItemCollection.indexOf(rootRange);
		if (index2 <= -1) {
			return;
		}
		final int n = (getDocument() != null) ? getDocument().getTempStack().size() : 0;
		paragraph2.insertItems(paragraphItemCollection, index2 + 1);
		for (int n2 = ((getDocument() != null) ? getDocument().getTempStack().size() : 0) - n, i = 0; i < n2; ++i) {
			getDocument().getTempStack().pop();
		}
		if (isTrackChanges()) {
			paragraph2.setKeepFormat(true);
			document.getDocumentLayout().getPendingParagraphs().add(paragraph2);
		}
	}
	
	private String resolveText() {
		if (layout == null || !layout.isBidi()) {
			return getText();
		}
		if (!StringUtil.isEmpty(fallbackText)) {
			return getFallbackText();
		}
		final CharacterFormat effectiveFormat = getEffectiveFormat();
		final LocaleIDs locale = LocaleIDs.getLocale(effectiveFormat.getShort340());
		final boolean b = effectiveFormat.hasKey2(340) || (getDocument().getCharacterDefaults() != null && getDocument().getCharacterDefaults().hasKey(340));
		final List<LocaleIDs> list = new List<LocaleIDs>();
		int nestingLevel;
		if (getNestingLevel() <= 0 && getLength() > 0 && getNestingLevel() != getLength()) {
			nestingLevel = getLength();
		}
		else {
			nestingLevel = getNestingLevel();
		}
		for (int i = getLevel(); i < nestingLevel; ++i) {
			if (!b && locale == LocaleIDs.en_US) {
				list.add(LocaleIDs.Language_Not_Set);
			}
			else {
				list.add(locale);
			}
		}
		if (list.size() == 0) {
			if (!b && locale == LocaleIDs.en_US) {
				list.add(LocaleIDs.Language_Not_Set);
			}
			else {
				list.add(locale);
			}
		}
		final String text = getText();
		String s = BidiProcessor.process(text, list, effectiveFormat.getBidi());
		if (!StringUtil.isEmpty(s) && s.equals(text) && ((s.length() > 1 && s.trim().length() > 0 && getRule().getCode() == LineRule.DEFAULT.getValue()) || hasControlChar(text))) {
			list.add(list.get(0));
			s = BidiProcessor.process("" + text, list, false);
		}
		this.setFallbackText(s);
		return getFallbackText();
	}
	
	private boolean hasControlChar(final String s) {
		for (final char c : s.toCharArray()) {
			if (CharTypeTest.isControlChar(c)) {
				return true;
			}
		}
		return false;
	}
	
	private void rebuildPieces(final String s) {
		if (getParentRange() != null) {
			return;
		}
		subRanges = null;
		breakRule = null;
		pieces = ParagraphBase.getLayoutChain().createPieces(s);
	}
	
	private TextRange createSubRange(final String s, final int n, final TextPiece textPiece) {
		return this.createRange(s, n, textPiece, true);
	}
	
	private TextRange createRange(final String plainText, final int level, final TextPiece run, final boolean b) {
		final TextRange textRange = new TextRange(this.getDocument());
		textRange.setCharacterFormat(this.getCharacterFormat());
		textRange.setLevel(level);
		textRange.extraLength = plainText.length();
		textRange.plainText = plainText;
		textRange.rawText = plainText;
		textRange.parentRange = this;
		textRange.breakRule = run.getRule();
		textRange.run = run;
		this.setRangeFlags(textRange);
		this.getSubRanges().add(textRange);
		if (b) {
			textRange.setParent(this.getOwner());
		}
		return textRange;
	}
	
	private Break createLineBreak(final String s, final int n, final TextPiece textPiece) {
		final Break break1 = new Break(this.getDocument(), BreakType.Line_Break);
		break1.setParent(this.getOwner());
		final TextRange subRange = this.createSubRange(StringUtil.EMPTY, n, textPiece);
		break1.setTextRange(subRange);
		return break1;
	}

	
	private void shiftSubRanges(final int n, final int n2) {
		if (n == n2) {
			return;
		}
		if (this.subRanges == null || this.subRanges.size() <= 0) {
			return;
		}
		final int n3 = n2 - n;
		for (final TextRange textRange : this.subRanges) {
			if (textRange == this) {
				return;
			}
			if (textRange.getParentRange() == null) {
				continue;
			}
			textRange.setLevel(textRange.getLevel() + n3);
		}
	}
	
	private void setRangeFlags(final TextRange textRange) {
		final String text = textRange.getText();
		if (!StringUtil.isEmpty(text)) {
			textRange.setFirstInLine(CharProperties.isStrongLeft(text.charAt(0)) & !CharProperties.isNeutral(text.charAt(0)));
			textRange.setLastInLine(CharProperties.isStrongLeft(text.charAt(text.length() - 1)) & !CharProperties.isNeutral(text.charAt(text.length() - 1)));
			textRange.setFramed(CharProperties.isStrongRight(text.charAt(0)) & !CharProperties.isNeutral(text.charAt(0)));
			textRange.setTrailing(CharProperties.isStrongRight(text.charAt(text.length() - 1)) & !CharProperties.isNeutral(text.charAt(text.length() - 1)));
			textRange.setPlain(CharProperties.getDirection(text.charAt(0)) == ScriptType.LATIN);
			textRange.setReversed(CharProperties.getDirection(text.charAt(text.length() - 1)) == ScriptType.LATIN);
		}
		charPieces = null;
	}
	
	private TextRange createPlainRange(final String plainText) {
		final TextRange textRange = new TextRange(this.getDocument());
		textRange.getCharacterFormat().mergeBase(this.getCharacterFormat());
		textRange.setParent(this.getOwner());
		textRange.extraLength = plainText.length();
		textRange.plainText = plainText;
		textRange.rawText = plainText;
		textRange.parentRange = this;
		if (!StringUtil.isEmpty(plainText)) {
			textRange.setFirstInLine(CharProperties.isStrongLeft(plainText.charAt(0)));
			textRange.setLastInLine(CharProperties.isStrongLeft(plainText.charAt(plainText.length() - 1)));
			textRange.setFramed(CharProperties.isStrongRight(plainText.charAt(0)));
			textRange.setTrailing(CharProperties.isStrongRight(plainText.charAt(plainText.length() - 1)));
			textRange.setPlain(CharProperties.getDirection(plainText.charAt(0)) == ScriptType.LATIN);
			textRange.setReversed(CharProperties.getDirection(plainText.charAt(plainText.length() - 1)) == ScriptType.LATIN);
		}
		return textRange;
	}
	
	@Override
	public void close() {
		super.close();
		rawText = "";
		plainText = "";
		this.fallbackText = (this.alternateText = StringUtil.EMPTY);
		charPieces = null;
		spaceMarks = null;
		pieces = null;
		subRanges = null;
		parentRange = null;
		breakRule = null;
		run = null;
	}
	
	@Override
	public CharacterFormat getCharacterFormat() {
		return characterFormat;
	}
	
	@Override
	public DocumentObjectType getDocumentObjectType() {
		return DocumentObjectType.Text_Range;
	}
	

	@Override
	public String getText() {
		if (!isDetached2() && getOwnerParagraph() != null) {
			rawText = StringUtil.substring(getOwnerParagraph().getText(), this.getLevel(), extraLength);
		}
		else if (!isDetached2() && getOwner() instanceof SDTInlineContent) {
			rawText = StringUtil.substring(TypeCaster.cast(getOwner(), SDTInlineContent.class).getText(), this.getLevel(), extraLength);
		}
		if (StringUtil.isEmpty(plainText)) {
			plainText = rawText;
		}
		return rawText;
	}
	
	@Override
	public void setText(final String s) {
		if (!isDetached2() && getOwner() instanceof SDTInlineContent && getOwnerParagraph() == null && s != null && !StringUtil.isEqual(s, getText())) {
			TypeCaster.cast(getOwner(), SDTInlineContent.class).replaceRangeText(this, s);
			this.extraLength = s.length();
		}
		else if (!isDetached2() && getOwnerParagraph() != null) {
			if (s != null && !StringUtil.isEqual(s, getText())) {
				getOwnerParagraph().replaceRangeText(this, s);
				this.extraLength = s.length();
			}
		}
		else {
			this.rawText = s;
		}
		TypeCaster.cast(this, LayoutFragment.class).setPlainText(rawText);
		this.setLayoutDirty(getDocument().revision);
	}
	
	public void setMarked(final boolean b) {
		flags = BitFlags.setBit(flags, FLAG_MARKED, b);
	}
	
	public void setLastInLine(final boolean b) {
		flags = BitFlags.setBit(flags, FLAG_LAST_IN_LINE, b);
	}
	
	@Override
	public boolean acceptVisitor(final ObjectVisitor objectVisitor) {
		return isAccepted(objectVisitor.visit(this));
	}
	
	@Override
	public void setAlternateText(final String alternateText) {
		this.alternateText = alternateText;
	}
	
	public void setFallbackText(final String fallbackText) {
		this.fallbackText = fallbackText;
	}
	
	public boolean isAdjusted() {
		return BitFlags.hasBit(flags, FLAG_ADJUSTED);
	}
	
	@Override
	public int getLevel() {
		return super.getLevel();
	}
	
	public IndentType getIndentType() {
		return indentType;
	}
	
	public boolean isBreakable() {
		return BitFlags.hasBit(flags, FLAG_BREAKABLE);
	}
	
	public void setLayoutDirty(final boolean b) {
		flags = BitFlags.setBit(flags, FLAG_LAYOUT_DIRTY, b);
	}
	
	public float sumPieceWidth(final boolean b) {
		List<CharPiece> list;
		if (b) {
			list = TypeCaster.cast(layout, LayoutMetrics.class).getCharPieces();
		}
		else {
			list = getCharPieces();
		}
		float n = 0.0f;
		int i = 0;
		while (i < list.size()) {
			final CharPiece charPiece = list.get(i);
			++i;
			n += charPiece.getWidth();
		}
		return n;
	}
	
	public String getRawText() {
		return rawText;
	}
	
	public boolean isMarked() {
		return BitFlags.hasBit(flags, FLAG_MARKED);
	}
	
	public boolean isLayoutDirty() {
		return BitFlags.hasBit(flags, FLAG_LAYOUT_DIRTY);
	}
	
	public TabLeader getTabLeader() {
		return tabLeader;
	}
	
	public void setSpaceWrapped(final boolean spaceWrapped) {
		this.spaceWrapped = spaceWrapped;
	}
	
	@Override
	public void setPlainText(final String plainText) {
		this.plainText = plainText;
	}
	
	public void rebuildSubRanges() {
		this.getSubRanges().clear();
		final String text = getText();
		if (pieces == null || !PieceList.matches(text, pieces.getSource())) {
			rebuildPieces(text);
		}
		if (pieces == null || pieces.size() <= 1) {
			return;
		}
		final int level = getLevel();
		final Iterator<TextPiece> iterator = pieces.iterator();
		while (iterator.hasNext()) {
			final TextPiece textPiece = iterator.next();
			this.createRange(text.substring(textPiece.getStart(), textPiece.getStart() + (textPiece.getEnd() - textPiece.getStart() + 1)), textPiece.getStart() + level, textPiece, false);
		}
	}
	
	public void setParentRange(final TextRange parentRange) {
		this.parentRange = parentRange;
	}
	
	public void setTrailing(final boolean b) {
		flags = BitFlags.setBit(flags, FLAG_TRAILING, b);
	}
	
	public List<SpaceMark> getSpaceMarks() {
		if (spaceMarks == null || spaceMarks.size() <= 0) {
			spaceMarks = this.createSpaceMarks();
		}
		return spaceMarks;
	}
	
	public boolean isTrailing() {
		return BitFlags.hasBit(flags, FLAG_TRAILING);
	}
	
	@Override
	public boolean readXml(final IXDLSContentReader ixdlsContentReader) {
		if ("text".equals(ixdlsContentReader.getTagName())) {
			if (getOwnerParagraph() != null) {
				setLevel(getOwnerParagraph().getText().length());
			}
			this.setText(ixdlsContentReader.readChildStringContent());
			if ("".equals(this.getText())) {
				ixdlsContentReader.getState().markEmpty();
			}
			this.setLayoutDirty(true);
			return true;
		}
		return false;
	}
	
	public int getLength() {
		if (isDetached2()) {
			return rawText.length();
		}
		return extraLength;
	}
	
	public void adjustSpaceMarks(final LayoutContext layoutContext) {
		if (this.getSpaceMarks().size() <= 0) {
			return;
		}
		final float width = layoutContext.measureRun(this, SPACE_STRING, false).getWidth();
		final Iterator<SpaceMark> iterator = this.getSpaceMarks().iterator();
		while (iterator.hasNext()) {
			final SpaceMark spaceMark = iterator.next();
			spaceMark.setWidth(width);
			spaceMark.setOffset(0.25f * width);
		}
	}
	
	public void setReversed(final boolean b) {
		flags = BitFlags.setBit(flags, FLAG_REVERSED, b);
	}
	
	// Finds where the line has to break inside this range, looking back over the preceding ranges of the line.
	@Override
	@ConstructorMarker
	public int findBreakPosition(final LayoutContext layoutContext, final LineContext lineContext, final double n, final String s, final String s2, final float n2, final float n3, final boolean b) {
		final float computeAvailableWidth = this.computeAvailableWidth(layoutContext, n2);
		String text = StringUtil.EMPTY;
		float n4 = 0.0f;
		for (int i = lineContext.getLayout().getChain().size() - 1; i >= 0; --i) {
			final LayoutChain layoutChain = lineContext.getLayout().getChain().get(i);
			LayoutObject object = TypeCaster.cast(layoutChain.getLayoutObject(), LayoutObject.class);
			if (!(object instanceof TextRange) && !(object instanceof LineBreaker)) {
				continue;
			}
			if (!(object instanceof TextRange)) {
				object = TypeCaster.cast(object, LineBreaker.class).getSourceRange();
			}
			final TextRange textRange = TypeCaster.cast(object, TextRange.class);
			text = textRange.getText();
			if (text.contains(" ") || text.contains("-")) {
				n4 += layoutContext.measureSuffix(text.substring(Math.max(text.lastIndexOf("-"), text.lastIndexOf(" ")) + 1), textRange.getCharacterFormat()).getWidth();
				break;
			}
			if (textRange.getScriptCode() != ScriptType.LATIN.getValue() && !new RegexMatcher("").matches(text) && !(textRange instanceof MergeField) && !text.equals(LineSeparator.SPECIAL)) {
				n4 += layoutChain.getMeasure().getWidth();
			}
			else {
				if (textRange.getScriptCode() == ScriptType.LATIN.getValue() && textRange.getOwnerParagraph().getFormat().isRightToLeftLayout()) {
					return 0;
				}
				break;
			}
		}
		final LayoutMetrics layoutMetrics = TypeCaster.cast(layout, LayoutRule.class);
		final boolean wrapEnabled = layoutMetrics == null || layoutMetrics.isWrapEnabled();
		boolean b2 = this.getOwnerParagraph() != null && super.getOwnerParagraph().isInTableCell();
		if (computeAvailableWidth <= 0.0f) {
			b2 = true;
		}
		int source = layoutContext.findBreak(s, this, s2, n, !wrapEnabled, b2, computeAvailableWidth, n3, n4);
		final float width = layoutContext.measureText(this, " ").getWidth();
		if (source > 0 && (!b2 || !(computeAvailableWidth < width))) {
			final int lastIndexOf = CharSearch.lastIndexOf(s2, source);
			if (lastIndexOf < 0) {
				final int shifted = source + lastIndexOf;
				if (shifted <= 0 && layoutContext.measureText(this, s.substring(0, Math.abs(lastIndexOf) + source)).getWidth() < computeAvailableWidth) {
					source = shifted;
				}
			}
			else {
				source += lastIndexOf;
			}
		}
		if (computeAvailableWidth > width && source < s2.length()) {
			int index;
			if ((n == computeAvailableWidth || source >= 1) && !b2) {
				index = source;
			}
			else {
				index = source + 1;
			}
			if (index > -1) {
				while (index < s2.length() && (s2.charAt(index) == ' ' || s2.charAt(index) == '\u00a0')) {
					++source;
					++index;
				}
			}
		}
		if (source <= 0 && DoubleCompare.compare(computeAvailableWidth, n, 0.005) == 0 && !b2) {
			source = Integer.MIN_VALUE;
		}
		if (source > 0 || DoubleCompare.compare(computeAvailableWidth, 0.0, 0.005) > 0 || !b2) {
			return source;
		}
		return Integer.MIN_VALUE;
	}
	
	@Override
	@ConstructorMarker
	public double measureWidth(final LayoutContext layoutContext) {
		return layoutContext.measureWidthOf(this);
	}
	
	public ScriptType getScriptType(final String s) {
		if (!StringUtil.isEmpty(s)) {
			return CharProperties.detectScript(this.getText());
		}
		return ScriptType.UNKNOWN;
	}
	
	public DocumentObject getRelatedObject() {
		return relatedObject;
	}
	
	public void setParagraph(final Paragraph paragraph) {
		this.paragraph = paragraph;
	}
	
	@Override
	public void attachToParagraph(final Paragraph paragraph, final int n) {
		extraLength = 0;
		super.attachToParagraph(paragraph, n);
		this.setText(rawText);
	}
	
	public int getScriptCode() {
		if (getRule() != null) {
			return getRule().getScriptCode();
		}
		return ScriptType.UNKNOWN.getValue();
	}
	
	@Override
	public void registerChildren() {
		getWriter().addAttribute("character-format", characterFormat);
	}

	public Paragraph getOwnerParagraphOfRange() {
		return paragraph;
	}

	public boolean isSpaceWrapped() {
		return spaceWrapped;
	}
	
	public void clearLayoutState() {
		this.splitAtNewlines();
	}
	
	public TextRange getRootRange() {
		if (getParentRange() != null) {
			return getParentRange();
		}
		return this;
	}
	
	public List<CharPiece> getCharPieces() {
		if (charPieces == null || charPieces.size() <= 0) {
			charPieces = this.createCharPieces();
		}
		return charPieces;
	}
	
	public boolean isFramed() {
		return BitFlags.hasBit(flags, FLAG_FRAMED);
	}
	
	public void setRawText(final String rawText) {
		this.rawText = rawText;
	}
	
	@Override
	public void setCharacterFormat(final CharacterFormat characterFormat) {
		this.characterFormat = characterFormat;
	}
	
	@Override
	@ConstructorMarker
	public void visit(final LayoutContext layoutContext, final LayoutChain layoutChain) {
		if (!layoutChain.getLayoutObject().getStyles2().isHidden() && (this.getOwnerParagraph() != null || this.getOwnerParagraphOfRange() == null)) {
			final String source = (layoutChain.getReplacedText() != null) ? layoutChain.getReplacedText() : TypeCaster.cast(this, TextSource.class).getDisplayText();
			TypeCaster.cast(this, RunRenderer.class).renderRun(layoutContext, layoutChain, source);
		}
	}
	
	@Override
	@ConstructorMarker
	public PageDimensions measure(final LayoutContext layoutContext) {
		if (StringUtil.isEqual(this.getText(), ControlCharacters.FOOTNOTE_REF) && getOwnerParagraph().ownerTextBody().getOwner() instanceof Footnote) {
			setText(TypeCaster.cast(TypeCaster.cast(getOwnerParagraph().ownerTextBody().getOwner(), LayoutHolder.class).getStyles2(), FootnoteText.class).getFootnoteText());
		}
		String text = TypeCaster.cast(this, TextSource.class).getDisplayText();
		final boolean empty = StringUtil.isEmpty(text);
		final String dot = ".";
		if (!empty && !"\t".equals(text)) {
			if ((getOwnerParagraphOfRange() instanceof Paragraph && !(getOwnerParagraph() instanceof Paragraph)) || isMeasured()) {
				final PageDimensions measureText2 = layoutContext.measureText(this, ".");
				measureText2.setWidth(0.000145f);
				return measureText2;
			}
			boolean b;
			// Trailing non-breaking spaces of a non-left-aligned paragraph take no width.
			if (getOwnerParagraph() != null && StringUtil.isEmpty(text.trim()) && this == getOwnerParagraph().getItems().getLastItem() && getOwnerParagraph().getFormat().getHorizontalAlignment() != HorizontalAlignment.Left && !getDocument().getCompatibility().getCompatOptions().isLegacyLayout()) {
				final boolean contains = text.contains(CharClassifier.toString('\u00a0'));
				text = StringUtil.stripTrailing(text);
				b = (contains && StringUtil.isEmpty(text));
			}
			else
				b = false;
			if (getOwner() == null && getCharacterFormat().getCachedFont() == null) {
				return new PageDimensions();
			}
			PageDimensions create = PageDimensions.create();
			if (getSubRanges() != null && getSubRanges().size() > 0) {
				for (final TextRange textRange : getSubRanges()) {
					final PageDimensions measureText3 = layoutContext.measureText(textRange, textRange.getText());
					create = new PageDimensions(create.getWidth() + measureText3.getWidth(), Math.max(create.getHeight(), measureText3.getHeight()));
				}
			}
			else {
				create = layoutContext.measureText(this, b ? dot : text);
				if (b) {
					create = new PageDimensions(0.0f, create.getHeight());
				}
			}
			return create;
		}
		final PageDimensions measureText = layoutContext.measureText(this, ".");
		measureText.setWidth(0.0f);
		return measureText;
	}

	public float sumPieceHeight(final boolean b) {
		List<CharPiece> list;
		if (b) {
			list = TypeCaster.cast(layout, LayoutMetrics.class).getCharPieces();
		}
		else {
			list = getCharPieces();
		}
		float n = 0.0f;
		int i = 0;
		while (i < list.size()) {
			final CharPiece charPiece = list.get(i);
			++i;
			n += charPiece.getHeight();
		}
		return n;
	}
	
	public void setMeasured(final boolean b) {
		flags = BitFlags.setBit(flags, FLAG_MEASURED, b);
	}
	
	public boolean isFirstInLine() {
		return BitFlags.hasBit(flags, FLAG_FIRST_IN_LINE);
	}
	
	public void setBreakRule(final BreakRule breakRule) {
		this.breakRule = breakRule;
	}
	
	public TextRange getParentRange() {
		return parentRange;
	}
	
	public boolean isReversed() {
		return BitFlags.hasBit(flags, FLAG_REVERSED);
	}
	
	@Override
	public void writeXml(final IXDLSContentWriter ixdlsContentWriter) {
		super.writeXml(ixdlsContentWriter);
		final String text = this.getText();
		if (text.length() == 1 && (text.charAt(0) == '\u0002' || text.charAt(0) == '\u0005')) {
			Footnote footnote = null;
			Comment comment = null;
			if (getOwnerParagraph() != null && getOwnerParagraph().getNearestBody() != null) {
				footnote = TypeCaster.cast(getOwnerParagraph().getNearestBody().getOwner(), Footnote.class);
				comment = TypeCaster.cast(getOwnerParagraph().getNearestBody().getOwner(), Comment.class);
			}
			if (text.charAt(0) == '\u0002') {
				if (footnote != null && footnote.getFootnoteType() == FootnoteType.Endnote) {
					ixdlsContentWriter.writeChildStringElement("endnoteRef", StringUtil.EMPTY);
				}
				else {
					ixdlsContentWriter.writeChildStringElement("footnoteRef", StringUtil.EMPTY);
				}
			}
			if (text.charAt(0) != '\u0005') {
				return;
			}
			ixdlsContentWriter.writeChildStringElement("annotationRef", StringUtil.EMPTY);
		}
		else {
			ixdlsContentWriter.writeChildStringElement("text", this.getText());
		}
	}
	
	public void setTabLeader(final TabLeader tabLeader) {
		this.tabLeader = tabLeader;
	}
	
	public void setBreakable(final boolean b) {
		flags = BitFlags.setBit(flags, FLAG_BREAKABLE, b);
	}
	
	public void setTabJustification(final TabJustification tabJustification) {
		this.tabJustification = tabJustification;
	}
	
	public void setEnabled2(final boolean b) {
		flags = BitFlags.setBit(flags, FLAG_ENABLED, b);
	}
	
	@Override
	public void attachToContent(final SDTInlineContent sdtInlineContent, final int n) {
		extraLength = 0;
		super.attachToContent(sdtInlineContent, n);
		this.setText(rawText);
	}
	
	public void setIndentType(final IndentType indentType) {
		this.indentType = indentType;
	}
	
	@Override
	@ConstructorMarker
	public LayoutFragment[] split(final LayoutContext layoutContext, final LineContext lineContext, final PageDimensions pageDimensions, final float n, final float n2) {
		return LineBreaker.splitFragments(layoutContext, lineContext, pageDimensions.getWidth(), this, null, n, n2, true, TypeCaster.cast(layout, LayoutMetrics.class).getCharPieces());
	}
	
	public void setRun(final TextPiece run) {
		this.run = run;
	}
	
	public List<TextRange> getSubRanges() {
		if (subRanges == null) {
			subRanges = new List<TextRange>();
		}
		return subRanges;
	}
	
	public void setFirstInLine(final boolean b) {
		flags = BitFlags.setBit(flags, FLAG_FIRST_IN_LINE, b);
	}
	
	@Override
	@ConstructorMarker
	public void renderRun(final LayoutContext layoutContext, final LayoutChain layoutChain, final String s) {
		layoutContext.applyRun(this, layoutChain, s);
		renderDecorations(layoutContext, layoutChain);
	}
	
	public List<SpaceMark> createSpaceMarks() {
		final List<SpaceMark> list = new List<SpaceMark>();
		final String text = getText();
		for (int length = text.length(), i = 0; i < length; ++i) {
			if (text.charAt(i) == ' ') {
				final SpaceMark spaceMark = new SpaceMark();
				spaceMark.setPosition(i);
				list.add(spaceMark);
			}
		}
		return list;
	}

	public float sumPieceDescent(final boolean b) {
		List<CharPiece> list;
		if (b) {
			list = TypeCaster.cast(layout, LayoutMetrics.class).getCharPieces();
		}
		else {
			list = getCharPieces();
		}
		float n = 0.0f;
		int i = 0;
		while (i < list.size()) {
			final CharPiece charPiece = list.get(i);
			++i;
			n += charPiece.getDescent();
		}
		return n;
	}
	
	public PieceList getPieces() {
		return pieces;
	}
	
	// Width available to the range, depending on whether it lies in a section, a table or a footnote.
	public float computeAvailableWidth(final LayoutContext context, final float n) {
		if (getOwner() != null) {
			final DocumentObject documentObject = TypeCaster.cast(getOwner(), DocumentObject.class);
			DocumentObject owner = documentObject;
			while (!(owner instanceof Section) && !(owner instanceof Table) && !(owner instanceof Footnote) && owner.getOwner() != null) {
				owner = TypeCaster.cast(owner.getOwner(), DocumentObject.class);
			}
			if (owner instanceof Section) {
				Paragraph ownerParagraph2 = getOwnerParagraph();
				if (getOwner() instanceof SDTInlineContent) {
					ownerParagraph2 = TypeCaster.cast(getOwner(), SDTInlineContent.class).getOwnerParagraph();
				}
				final float width = (ownerParagraph2.getFormat().isFrame() && ownerParagraph2.getFormat().getFrameType() == FrameType.Absolute) ? ownerParagraph2.getFormat().getFrameWidth() : n;
				final LayoutRule layoutRule = TypeCaster.cast(TypeCaster.cast(ownerParagraph2, LayoutHolder.class).getStyles2(), LayoutRule.class);
				return width - (float)(layoutRule.getMargins().getTop() + layoutRule.getMargins().getBottom() + layoutRule.getOffset());
			}
			if (owner instanceof Table) {
				return context.measureTable(this);
			}
			if (owner instanceof Footnote) {
				return n;
			}
		}
		return 0.0f;
	}
	
	public boolean isGridCompat() {
		return this.getDocument().getCompatibility().getCompatOptions().isCompatOptionSet(CompatOption.MODE);
	}
	
	@Override
	public ParagraphFormat2 getStyles2() {
		if (layout != null) {
			this.setLayoutLink((getParentRange() != null) ? getParentRange().layout : null, layout);
			return layout;
		}
		if (layout == null) {
			buildLayout();
			this.setLayoutLink((getParentRange() != null) ? getParentRange().layout : null, layout);
		}
		return layout;
	}

	public boolean isMeasured() {
		return BitFlags.hasBit(flags, FLAG_MEASURED);
	}
	
	public String getFallbackText() {
		return fallbackText;
	}
	
	public void applyPieces(final LayoutContext layoutContext, final boolean b) {
		List<CharPiece> list = this.getCharPieces();
		if (b) {
			TypeCaster.cast(layout, LayoutMetrics.class).getCharPieces().clear();
			TypeCaster.cast(layout, LayoutMetrics.class).getCharPieces().addRange(this.getCharPieces());
			list = TypeCaster.cast(layout, LayoutMetrics.class).getCharPieces();
		}
		final Iterator<CharPiece> iterator = list.iterator();
		while (iterator.hasNext()) {
			iterator.next().apply(this, layoutContext);
		}
	}
	
	@Override
	@ConstructorMarker
	public LayoutElement createBox(final LayoutContext layoutContext) {
		return layoutContext.createBox(this);
	}
	
	public void setRelatedObject(final DocumentObject relatedObject) {
		this.relatedObject = relatedObject;
	}
	
	public boolean isWrappable() {
		return BitFlags.hasBit(flags, FLAG_WRAPPABLE);
	}
	
	// Adds this range, or the sub-ranges and line breaks it is split into, to the given collection.
	public void createRangesFromList(final ParagraphItemCollection paragraphItemCollection) {
		final String text = getText();
		if (pieces == null || !PieceList.matches(text, pieces.getSource())) {
			rebuildPieces(text);
		}
		if (pieces != null) {
			final boolean equals = this.getCharacterFormat().getFontNameAscii().equals(this.getCharacterFormat().getFontNameNonFarEast());
			pieces.buildFrom(text, this.getCharacterFormat().getBidi(), equals);
		}
		if (pieces == null || (pieces.size() <= 1 && (pieces.size() <= 0 || text.length() <= 1 || (!pieces.get(0).getRule().isSpace() && !pieces.get(0).getRule().isBreakingSpace())))) {
			this.setBreakRule((pieces != null && pieces.size() > 0) ? pieces.get(0).getRule() : BreakRule.defaultRule());
			paragraphItemCollection.getItems2().add(this);
			this.setRangeFlags(this);
			return;
		}
		final String text2 = getText();
		final int level = this.getLevel();
		for (final TextPiece textPiece : pieces) {
			if (textPiece.getRule() == null) {
				paragraphItemCollection.getItems2().add(this);
				this.setRangeFlags(this);
				return;
			}
			if (textPiece.getRule().isSpace() || textPiece.getRule().isBreakingSpace()) {
				final String substring = text2.substring(textPiece.getStart(), textPiece.getStart() + (textPiece.getEnd() - textPiece.getStart() + 1));
				for (int length = substring.length(), i = 0; i < length; ++i) {
					final String substring2 = substring.substring(i, i + 1);
					ParagraphBase item;
					if (textPiece.getRule().isSpace()) {
						item = this.createLineBreak(substring2, textPiece.getStart() + level + i, textPiece);
					}
					else {
						item = this.createSubRange(substring2, textPiece.getStart() + level + i, textPiece);
					}
					paragraphItemCollection.getItems2().add(item);
				}
			}
			else {
				final TextRange subRange = this.createSubRange(StringUtil.substring(text2, textPiece.getStart(), textPiece.getEnd() - textPiece.getStart() + 1), textPiece.getStart() + level, textPiece);
				paragraphItemCollection.getItems2().add(subRange);
			}
		}
	}
	
	@Override
	public void buildLayout() {
		this.clearLayoutState();
		layout = ("\t".equals(this.getText()) ? new TabLayoutBox(this) : new LayoutBox(LayoutDirection.Horizontal));
		TypeCaster.cast(layout, LayoutMetrics.class).getCharPieces().addRange(this.getCharPieces());
		TypeCaster.cast(layout, LayoutMetrics.class).getSpaceMarks().addRange(this.getSpaceMarks());
		final CharacterFormat effectiveFormat = this.getEffectiveFormat();
		final IDocumentObject previousSibling = getPreviousSibling2();
		if (previousSibling != null && getPreviousSibling2().getDocumentObjectType() == DocumentObjectType.Field_Mark) {
			final Field field = TypeCaster.cast(getPreviousSibling2().getPreviousSibling2(), Field.class);
			if (field != null && field.getType() == FieldType.Field_Page) {
				layout.setHidden(true);
			}
			if (field != null && field.getType() == FieldType.Field_Hyperlink) {
				final HyperlinkLayout hyperlinkLayout = TypeCaster.cast(TypeCaster.cast(field, LayoutHolder.class).getStyles2(), HyperlinkLayout.class);
				final Hyperlink hyperlink = new Hyperlink(field);
				if (hyperlinkLayout.isBookmarkLink() && (hyperlink.getBookmarkName() == null || !hyperlink.getBookmarkName().toLowerCase().startsWith(StringTable.get("")))) {
					layout.setHidden(true);
				}
			}
		}
		if (getOwnerParagraph() == null) {
			Paragraph paragraph = null;
			if (getOwner() instanceof SDTInlineContent) {
				paragraph = getContentParagraph();
			}
			else if (effectiveFormat.getParentFormat() != null && effectiveFormat.getParentFormat().getOwnerObject() != null) {
				paragraph = TypeCaster.cast(effectiveFormat.getParentFormat().getOwnerObject(), Paragraph.class);
			}
			else {
				layout.setHidden(true);
			}
			if (paragraph != null) {
				layout.setRightToLeftLayout(paragraph.getFormat().isRightToLeftLayout());
			}
			if (paragraph != null && paragraph.isInCell()) {
				if (TypeCaster.cast(paragraph.ownerTextBody(), TableCell.class).getCellFormat().getTextDirection() != TextDirection.Top_To_Bottom) {
					layout.setVertical(true);
				}
			}
			if (paragraph != null && paragraph.isTrailingEmpty()) {
				if (paragraph.getLastChild() instanceof Break) {
					final Break break1 = TypeCaster.cast(paragraph.getLastChild(), Break.class);
					if (paragraph.getDocument().getCompatibility().getCompatMode() == 15 && break1.getBreakType() == BreakType.Line_Break) {
						layout.setHidden(false);
					}
					else if (break1.getBreakType() == BreakType.Page_Break && paragraph.getDocument().getCompatibility().getCompatOptions().isPageBreakCompat()) {
						layout.setHidden(false);
					}
					else {
						layout.setHidden(true);
					}
				}
				else if (!paragraph.isPageBreakOnly()) {
					layout.setHidden(false);
				}
				else {
					layout.setHidden(true);
				}
			}
			if (paragraph != null && paragraph.getItems().indexOf(this) < 0 && paragraph.getLastParagraphItem() instanceof Break && TypeCaster.cast(paragraph.getLastParagraphItem(), Break.class).getBreakType() == BreakType.Page_Break && paragraph.getDocument().getCompatibility().getCompatOptions().isPageBreakCompat()) {
				layout.setPageBreakBefore(true);
			}
			if (paragraph != null) {
				final Section section = paragraph.findSection();
				if (section.getPageSetup().getGridPitchType() == GridPitchType.Snap_To_Chars.getValue() || (section.getPageSetup().getGridPitchType() == GridPitchType.Chars_And_Line.getValue() && section.getPageSetup().getGridPitch() != 0.0f)) {
					TypeCaster.cast(TypeCaster.cast(this.getCharacterFormat(), AttributeHolder.class).getStyleSheet(), GridSpacing.class).setPitch(section.getPageSetup().getGridPitch());
					TypeCaster.cast(TypeCaster.cast(this.getCharacterFormat(), AttributeHolder.class).getStyleSheet(), GridSpacing.class).setSnapEnabled(true);
				}
			}
		}
		if (getOwnerParagraph() != null) {
			final Section section = getOwnerParagraph().findSection();
			if (section != null && (section.getPageSetup().getGridPitchType() == GridPitchType.Snap_To_Chars.getValue() || (section.getPageSetup().getGridPitchType() == GridPitchType.Chars_And_Line.getValue() && section.getPageSetup().getGridPitch() != 0.0f))) {
				TypeCaster.cast(TypeCaster.cast(this.getCharacterFormat(), AttributeHolder.class).getStyleSheet(), GridSpacing.class).setPitch(section.getPageSetup().getGridPitch());
				TypeCaster.cast(TypeCaster.cast(this.getCharacterFormat(), AttributeHolder.class).getStyleSheet(), GridSpacing.class).setSnapEnabled(true);
			}
			layout.setRightToLeftLayout(getOwnerParagraph().getFormat().isRightToLeftLayout());
		}
		if (getOwnerParagraph() != null && getOwnerParagraph().isInCell()) {
			if (TypeCaster.cast(getOwnerParagraph().ownerTextBody(), TableCell.class).getCellFormat().getTextDirection() != TextDirection.Top_To_Bottom) {
				layout.setVertical(true);
			}
		}
		// Whitespace-only range at the end of a paragraph is hidden.
		if (getOwnerParagraph() != null && getOwnerParagraph().getChildObjects().getCount() > 1 && !"\t".equals(this.getText()) && !StringUtil.isEqual(getText(), "") && StringUtil.stripSpaces(getText()).length() == 0 && (!getOwnerParagraph().isTrailingOnly() || getOwnerParagraph().isInHeaderFooter()) && (getNextSibling2() == null || (getNextSibling2() != null && getNextSibling2() instanceof TextRange && !StringUtil.isEqual(TypeCaster.cast(getNextSibling2(), TextRange.class).getText(), "") && StringUtil.stripSpaces(TypeCaster.cast(getNextSibling2(), TextRange.class).getText()).length() == 0 && TypeCaster.cast(getOwnerParagraph().getDisplayChildren(), DocumentObjectCollection.class).indexOf(getNextSibling2()) == getOwnerParagraph().getDisplayChildren().getCount() - 1)) && getNextSibling2() == null && !(getPreviousSibling2() instanceof Break) && getOwnerParagraph().layout != null && !TypeCaster.cast(getOwnerParagraph().layout, ParagraphLayout.class).isFlowFlag() && (effectiveFormat.getUnderlineStyle() == UnderlineStyle.None || (effectiveFormat.getUnderlineStyle() != UnderlineStyle.None && !getDocument().getCompatibility().getCompatOptions().isLegacyLayout()))) {
			layout.setHidden(true);
		}
		if (effectiveFormat.getBidi() || this.getScriptCode() == ScriptType.RTL.getValue()) {
			layout.setBidi(true);
		}
		if (effectiveFormat.getBidi() && this.getText().length() == 1 && CharClassifier.isSpaceChar(this.getText().charAt(0)) && getOwnerParagraph() != null && getOwnerParagraph().getChildObjects().indexOf(this) == -1) {
			layout.setLeadingSpace(true);
		}
		final float float220 = this.getCharacterFormat().getFloat220();
		if (float220 > 0.0f) {
			layout.setFontAdjusted(layout.isBidi() ? (this.getCharacterFormat().getFontSizeBidi() >= float220) : (this.getCharacterFormat().getFontSize() >= float220));
		}
	}
	
	public BreakRule getRule() {
		if (breakRule == null) {
			if (pieces != null && pieces.size() > 0 && pieces.get(0).getRule() != null) {
				return pieces.get(0).getRule();
			}
		}
		else {
			return breakRule;
		}
		return BreakRule.defaultRule();
	}
	
	public TabJustification getTabJustification() {
		return tabJustification;
	}
	
	public List<CharPiece> createCharPieces() {
		final List<CharPiece> list = new List<CharPiece>();
		if (getScriptCode() != ScriptType.LATIN.getValue() && this.getCharacterFormat().getFontTypeHint() != FontTypeHint.East_Asia) {
			return list;
		}
		final String text = getText();
		for (int length = text.length(), i = 0; i < length; ++i) {
			final char char1 = text.charAt(i);
			if (CharProperties.getDirection(char1) != ScriptType.UNKNOWN) {
				if (!CharSearch.isLetter(char1) || CharSearch.isDigit(char1)) {
					continue;
				}
				final CharPiece charPiece = new CharPiece(char1, i);
				charPiece.setOwner(this);
				list.add(charPiece);
			}
		}
		return list;
	}
	
	@Override
	public void importInto(final Document document, final OwnerHolder ownerHolder) {
		super.importInto(document, ownerHolder);
	}
	
	public void setFramed(final boolean b) {
		flags = BitFlags.setBit(flags, FLAG_FRAMED, b);
	}
	
	@Override
	public void setLevel(final int n) {
		this.shiftSubRanges(super.getLevel(), n);
		super.setLevel(n);
	}
	
	public TextPiece getRunPiece() {
		if (run == null && this.getPieces() != null && this.getPieces().size() == 1) {
			return this.getPieces().get(0);
		}
		return run;
	}
	
	@Override
	@ConstructorMarker
	public PageDimensions measureString(final LayoutContext layoutContext, final String s) {
		return layoutContext.measureText(this, s);
	}
	
	@Override
	public String getDisplayText() {
		return this.resolveText();
	}
	
	public boolean isEnabled() {
		return BitFlags.hasBit(flags, FLAG_ENABLED);
	}
	
	@Override
	public int getNestingLevel() {
		return super.getNestingLevel() + extraLength;
	}
	
	@Override
	public String getAlternateTextOrDefault() {
		if (!StringUtil.isEmpty(alternateText)) {
			return alternateText;
		}
		return this.getText();
	}
	
	public void setPlain(final boolean b) {
		flags = BitFlags.setBit(flags, FLAG_PLAIN, b);
	}
	
	public void setWrappable(final boolean b) {
		flags = BitFlags.setBit(flags, FLAG_WRAPPABLE, b);
	}
	
	public void setAdjusted(final boolean b) {
		flags = BitFlags.setBit(flags, FLAG_ADJUSTED, b);
	}
	
	@Override
	public void clearContents() {
		super.clearContents();
		this.fallbackText = (this.alternateText = StringUtil.EMPTY);
		subRanges = null;
		pieces = null;
		breakRule = null;
		run = null;
		if (parentRange != null) {
			parentRange.clearContents();
			parentRange = null;
		}
	}
	
	public boolean isLastInLine() {
		return BitFlags.hasBit(flags, FLAG_LAST_IN_LINE);
	}
	
	public boolean isPlain() {
		return BitFlags.hasBit(flags, FLAG_PLAIN);
	}
	
	public void setExtraLength(final int extraLength) {
		this.extraLength = extraLength;
	}
	
	@Override
	public Object copy() {
		final TextRange textRange = (TextRange)super.copy();
		textRange.rawText = this.getText();
		textRange.charPieces = null;
		textRange.spaceMarks = null;
		textRange.fallbackText = null;
		textRange.pieces = null;
		textRange.subRanges = null;
		textRange.parentRange = null;
		textRange.breakRule = null;
		textRange.run = null;
		return textRange;
	}
	
	public CharacterFormat getEffectiveFormat() {
		if (this.getParentRange() != null) {
			return this.getParentRange().getCharacterFormat();
		}
		return this.getCharacterFormat();
	}
	
	@Override
	@ConstructorMarker
	public LayoutElement createCharBox(final LayoutContext layoutContext, final boolean b) {
		return layoutContext.createCharBox(this, b);
	}
	
	public void rebuildPiecesFromText() {
		final String text = getText();
		this.rebuildPieces(text);
	}
	
	@Override
	public void clearLayoutCache() {
		super.clearLayoutCache();
		if (getOwnerParagraph() != null) {
			rawText = getText();
			getOwnerParagraph().replaceRangeText(this, "");
		}
		else if (getOwner() instanceof SDTInlineContent) {
			rawText = getText();
			TypeCaster.cast(getOwner(), SDTInlineContent.class).replaceRangeText(this, "");
		}
	}
	
	public float getSpaceWidth(final boolean b) {
		final String replace = getText().replace(" ", StringUtil.EMPTY);
		if (replace.equals(StringUtil.EMPTY) && b) {
			return 0.0f;
		}
		float n = 0.0f;
		for (int i = 0; i < this.getSpaceMarks().size(); ++i) {
			if (!b || this.getSpaceMarks().get(i).getPosition() != 0) {
				n += this.getSpaceMarks().get(i).getSpaceWidth();
			}
		}
		return n;
	}
	
	public void setPieces(final PieceList pieces) {
		this.pieces = pieces;
	}
	
	@Override
	public String getPlainText() {
		if (StringUtil.isEmpty(plainText)) {
			getText();
		}
		if (this.plainText.equals(ControlCharacters.FOOTNOTE_REF) && getOwnerParagraph().getNearestBody().getOwner() instanceof Footnote) {
			return TypeCaster.cast(TypeCaster.cast(getOwnerParagraph().getNearestBody().getOwner(), LayoutHolder.class).getStyles2(), FootnoteText.class).getFootnoteText();
		}
		return plainText;
	}
	
	@Override
	public String toString() {
		return super.toString();
	}
	
	@ConstructorMarker
	public TextRange(final IDocument document, final String s, final CharacterFormat characterFormat) {
		this(document);
		this.characterFormat = characterFormat;
		characterFormat.setParent(this);
		this.setText(s);
	}
	
	@Override
	@ConstructorMarker
	public void visitEnd(final LayoutContext layoutContext, final LayoutChain layoutChain) {
	}
	
	static {
		SPACE = ' ';
	}
}
