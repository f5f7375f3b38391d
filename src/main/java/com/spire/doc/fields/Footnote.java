/*
 * Models a footnote or endnote: a marker in the paragraph plus a Body holding the note text, whose
 * first paragraph starts with the marker text. The marker is automatic numbering, a custom string,
 * or a single symbol character in a symbol font. Setters that change the marker update the body at
 * once where possible and raise trackedChangeCount; syncMarker, run at the start of each visit,
 * rewrites the marker in the body while that count is positive. During layout, measure assigns the
 * number from the layout context's counters following the section's restart rule, and caches the
 * result in a FootnoteText style that visit then draws. While the document is loading, setters
 * only store values and leave the body and counter alone.
 */
package com.spire.doc.fields;

import com.spire.doc.Body;
import com.spire.doc.Document;
import com.spire.doc.DocumentObject;
import com.spire.doc.FootEndnoteOptions;
import com.spire.doc.FootnoteRestartRule;
import com.spire.doc.FootnoteType;
import com.spire.doc.OwnerHolder;
import com.spire.doc.Section;
import com.spire.doc.documents.BuiltinStyle;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.ListLevel;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.Style;
import com.spire.doc.documents.StyleType;
import com.spire.doc.documents.TextSelection;
import com.spire.doc.formatting.CharacterFormat;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.packages.BreakRule;
import com.spire.doc.packages.CharacterStyle;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.DocumentVisitor;
import com.spire.doc.packages.FootnoteText;
import com.spire.doc.packages.LayoutChain;
import com.spire.doc.packages.LayoutContext;
import com.spire.doc.packages.LayoutDirection;
import com.spire.doc.packages.LayoutHolder;
import com.spire.doc.packages.LayoutMetrics;
import com.spire.doc.packages.LayoutWidget;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.PieceList;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TypeCaster;

public class Footnote extends ParagraphBase implements LayoutWidget {

	/**
	 * Numerically 38 and 39, the same builtin indexes that updateReferenceStyle checks.
	 */
	public static final int FOOTNOTE_STYLE_ID = 0x26;
	public static final int ENDNOTE_STYLE_ID = 0x27;
	private FootnoteType footnoteType;
	private boolean autoNumbered;
	private Body textBody;
	private boolean useAbsolutePos;
	/**
	 * Counts pending marker changes; setters increment it and each marker rewrite in the body
	 * decrements it, and syncMarker does nothing while it is zero or below.
	 */
	private int trackedChangeCount;
	/**
	 * Kept as a signed byte but always read masked with 0xff, so it ranges from 0 to 255; 0 means
	 * no symbol.
	 */
	private byte symbolCode;
	private String symbolFontName;
	private String customMarker;
	public Footnote(IDocument doc)
	{
        super( ( Document )doc );
        footnoteType = FootnoteType.Footnote;
        autoNumbered = false;
        symbolCode = 0;
        symbolFontName = "Symbol";
        customMarker = "";
        // The body is created with this note as its owner, and the marker format's parent is set
        // so that format changes reach onChildChanged.
        textBody = new Body( this.getDocument() ,this);
        characterFormat = new CharacterFormat( this.getDocument() );
        this.characterFormat.setParent( this );

	}
	@ConstructorMarker
	public Footnote(IDocument doc, String customMarker)
	{
		this(doc);
        // autoNumbered is already false from the delegated constructor; the assignment restates it
        // for this overload.
        this.customMarker = customMarker;
        autoNumbered = false;

	}
	@Override
	public void close()
	{
 		super.close();

        if (textBody != null)
        {
        	textBody.close();
        	textBody = null;
        }
	}
	public String getCustomMarker()
	{
		return customMarker;
	}
	@Override
	public DocumentObjectType getDocumentObjectType()
	{
		return DocumentObjectType.Footnote;
	}
	public FootnoteType getFootnoteType()
	{
		return footnoteType;
	}
	public CharacterFormat getMarkerCharacterFormat()
	{
		return characterFormat;
	}
	public byte getSymbolCode()
	{
		return symbolCode;
	}
	public Body getTextBody()
	{
		return textBody;
	}
	public boolean getUseAbsolutePos()
	{
		return useAbsolutePos;
	}
	public boolean isAutoNumbered()
	{
		return autoNumbered;
	}
	public void setCustomMarker( String value)
	{
		// The body is rewritten only for a real change on a note that is not auto-numbered and not
		// loading; the field itself is always assigned.
		if ((!StringUtil.areEqual(value, customMarker))
				&& (!autoNumbered)
				&& (!this.getDocument().isLoading))
		{
			adjustTrackedCount(true);
			// This runs before the assignment below, so replaceMarkerText still searches the body
			// for the old marker.
			replaceMarkerText(value);
        }
		customMarker = value;
	}
	public void setFootnoteType( FootnoteType value)
	{
		footnoteType = value;
	}
	public void setSymbolCode( byte value)
	{
		if (value != symbolCode)
		{
			if (!this.getDocument().isLoading)
			{
				adjustTrackedCount(true);
				// This must run before symbolCode is updated because it receives the new code
				// while the body still shows the old marker.
				replaceSymbolMarker(value);
			}
		}
		symbolCode = value;
	}
	public void setUseAbsolutePos( boolean value)
	{
		useAbsolutePos = value;
	}

	public boolean hasSymbolCode()
	{
		// The mask makes negative bytes count as present; a byte of -1 is read as 255 and yields
		// true, and only 0 yields false.
		return ((symbolCode & 0xff) > 0) ? true : false;
	}
	@Override
	public void writeAttributes(IXDLSAttributeWriter writer)
	{
		super.writeAttributes(writer);
		// The type attribute is always written as Footnote; an endnote is told apart only by
		// IsEndnoteAttr.
		writer.writeValue("type", FootnoteType.Footnote.getName()
			        .replace("_", ""));

		writer.writeValue("AutoNumbered", autoNumbered);
		if (footnoteType == FootnoteType.Endnote)
        {
			writer.writeValue("IsEndnoteAttr", true);
        }
		if (!StringUtil.areEqual(customMarker, ""))
        {
			writer.writeValue("CustomMarker", customMarker);
        }
		if (hasSymbolCode())
        {
			// Written as an unsigned integer in the range 0 to 255 so readers do not see a
			// negative code.
			writer.writeValue("SymbolCode", (symbolCode & 0xff));
			writer.writeValue("SymbolFontName", symbolFontName);
        }
	}
	@Override
	public boolean acceptVisitor(DocumentVisitor visitor) {
		visitor.visitFootnoteStart(this);
		// Pending marker edits are applied to the body before its contents are visited.
		this.syncMarker();
		this.getTextBody().acceptVisitor(visitor);
		return this.isAccepted(visitor.visitFootnoteEnd(this));
	}
	@Override
	public void registerChildren( )
	{
		getXdlsHolder().addElement("body", textBody);
		getXdlsHolder().addElement("marker-character-format", characterFormat);

	}
	@Override
	@ConstructorMarker
    public void visit(LayoutContext context, LayoutChain chains)
    {
        // Draws the marker text that measure cached in the FootnoteText style, so measure must run
        // before visit.
        context
                .drawFootnoteMarker(
                        this,
                        chains,
                        TypeCaster.safeCast(this.cachedStyle, FootnoteText.class)
                                .getMarker());
    }
	@Override
	@ConstructorMarker
    public void visitEnd(LayoutContext contex, LayoutChain list)
    {

    }
	@Override
	    @ConstructorMarker
    public PageDimensions measure(LayoutContext context)
    {
        PageDimensions.reset();
        String marker = StringUtil.EMPTY;
        // Each endnote adds itself once to the context's endnote list; that list's size later
        // supplies endnote numbers.
        if(!context.getEndnotes().contains(this)&&getFootnoteType().getValue()==FootnoteType.Endnote.getValue())
            context.getEndnotes().add((Footnote) this);

        FootnoteText metrics = TypeCaster.safeCast(TypeCaster.safeCast(this, LayoutHolder.class)
                .getStyles2(), FootnoteText.class);
        if (isAutoNumbered())
        {
            Section section = findSection();

            if (section != null)
            {
            	FootEndnoteOptions footOpt;

            	if(getFootnoteType().getValue()==FootnoteType.Endnote.getValue()){
            		footOpt=section.getEndnoteOptions();
            		// Section options are merged with the document-wide options before use, so
            		// settings left unset in the section come from the document.
            		footOpt.mergeBase(this.document.getEndnoteOptions());
            	}
            	else{
            		footOpt=section.getFootnoteOptions();
            		footOpt.mergeBase(this.document.getFootnoteOptions());
            	}
                LayoutMetrics metric = TypeCaster.safeCast(TypeCaster.safeCast(this, LayoutHolder.class).getStyles2(), LayoutMetrics.class);

                // Numbers are assigned only on the first layout pass; later passes reuse the
                // stored marker, so counters are not advanced twice.
                if (!metric.isLayouted())
                {
                    if (this.getFootnoteType().getValue()==FootnoteType.Footnote.getValue())
                    {
                        if (footOpt.getRestartRule().getValue() != FootnoteRestartRule
                                .Restart_Page.getValue())
                        {
                            context.getFootnoteCounter().setFootnoteNumber(context.getFootnoteCounter().getFootnoteNumber() + 1);
                        }
                        else
                        {
                            // A per-page restart numbers from the notes already on the page; with
                            // two footnotes there, this one becomes number 3.
                            context.getFootnoteCounter().setFootnoteNumber((context.getFootnoteCounter()
                                    .getPageFootnotes().size() + 1));
                        }
                        marker =ListLevel.formatNumber(context.getFootnoteCounter()
                                    .getFootnoteNumber(),footOpt.getNumberFormat());
                    }
                    else{
                    	if (footOpt.getRestartRule().getValue() != FootnoteRestartRule
                                .Default.getValue())
                        {
                            context.getFootnoteCounter().setEndnoteNumber(context.getFootnoteCounter().getEndnoteNumber() + 1);
                        }
                        else{
                            // Under the Default rule the number is the endnote list size; since
                            // this endnote was added above, the third registered endnote gets 3.
                            context.getFootnoteCounter().setEndnoteNumber(context.getEndnotes().size());
                        	}
                    	// The number is formatted in the style given by the options' number
                    	// format.
                    	marker =ListLevel.formatNumber(context.getFootnoteCounter()
                    						.getEndnoteNumber(),footOpt.getNumberFormat()) ;
                    }
                    metrics.setMarker(marker);
                }
                else
                {
                    marker = metrics.getMarker();
                }
            }
        }
        else
        {
            // A custom marker is used as is and is also cached so that visit draws it.
            Section section = findSection();

            if (section != null)
            {
                marker = getCustomMarker();
                metrics.setMarker(marker);

            }
        }
        TextRange range = new TextRange(this.getDocument());
        range.setCharacterFormat(this.getMarkerCharacterFormat());
        range.setText(marker);
        metrics.setMarkerRange(range);
        PieceList pieces = ParagraphBase.getSharedState().splitText
                (marker);
        // The break rule comes from the first split piece; if the split yields nothing or that
        // piece has no rule, the default rule is used.
        range.setBreakRule(((pieces == null) || (pieces.size() <= 0) || (pieces.get_Item(0)
                .getBreakRule() == null)) ? BreakRule.getDefault() :
                pieces
                        .get(0).getBreakRule());
        range.setPieces(pieces);
        return context.measureMarker(range, marker);
    }

	public String getSymbolFontName()
	{
		return symbolFontName;
	}

	public void updateReferenceStyle()
	{
		// Nothing is changed while loading, so styles stored in the file are kept.
		if (this.getDocument().isLoading) return;

		String name = this.characterFormat.getStyleName();
		Style existingStyle = TypeCaster.safeCast
                (
				(!StringUtil.isNullOrEmpty(name)) ?
						this.getDocument().getStyles().findByName(name) : null,
						Style.class);

		// A style with builtin index 38 or 39 is kept unchanged and no reference style is applied.
		if (existingStyle != null)
			if(existingStyle.getBuiltinIndex()==39||existingStyle.getBuiltinIndex
					()==38)
			return;

		CharacterStyle characterStyle = null;


		if (this.footnoteType == FootnoteType.Footnote)
		{
			name = Style.getBuiltinStyleName(BuiltinStyle.Footnote_Reference);
			characterStyle = (CharacterStyle) TypeCaster
					.safeCast(this.getDocument().getStyles().findByName
							(name,
									StyleType.Character_Style), CharacterStyle.class);
			// if the document does not have footnote reference style
			// create a new style.
			if (characterStyle == null)
			{
				// When the document lacks the builtin reference style, it is created and added to
				// the style collection before being referenced.
				characterStyle = (CharacterStyle) Style.createBuiltinStyle(BuiltinStyle.Footnote_Reference,
						StyleType.Character_Style, this.getDocument());
				this.getDocument().getStyles().add( characterStyle);
			}
		}
		else if (this.footnoteType == FootnoteType.Endnote)
		{
			name = Style.getBuiltinStyleName(BuiltinStyle.Endnote_Reference);
			characterStyle = (CharacterStyle)TypeCaster.safeCast(this.getDocument().getStyles().findByName(name, StyleType.Character_Style), CharacterStyle.class);
			if (characterStyle == null)
			{
				characterStyle = (CharacterStyle) Style.createBuiltinStyle(BuiltinStyle.Endnote_Reference, StyleType.Character_Style, this.getDocument());
				this.getDocument().getStyles().add( characterStyle);
			}
		}

		if (characterStyle != null)
		{
			this.characterFormat.setStyleNameAndRefresh(characterStyle.getName());
		}
	}
	@Override
	    public void onChildChanged(Object sender)
    {
        if (sender instanceof CharacterFormat)
        {
            // Any change to the marker's character format marks the body marker for a rewrite on
            // the next syncMarker.
            adjustTrackedCount(true);
        }
    }


	private void replaceMarkerText(String value)
	{
		if(this.getDocument().isLoading)return;
		// With no previous custom marker there is nothing to find, so the body stays as it is and
		// syncMarker inserts the marker later.
		if(!StringUtil.isNullOrEmpty(customMarker))
			replaceMarker(customMarker, value);
	}
	public void replaceMarker( String oldText, String newText)
	{
		// Only the first region of the body is used, and it is cast to a Paragraph.
		if (textBody.getRegions().getCount() == 0) {
			return;
		}
		Paragraph para = (Paragraph) TypeCaster.safeCast(textBody.getRegions
				().get(0), Paragraph.class);
		if (!StringUtil.isNullOrEmpty(oldText))
		{
			// When the old text is not found, replaceSelection receives null and makes no change,
			// but the count below is still decremented.
			replaceSelection(para.find(oldText,true,true),newText);
		}
		else{
			insertMarkerText(newText, para);
		}

		// Each completed rewrite cancels one pending change.
		adjustTrackedCount(false);
	}
	private void adjustTrackedCount(boolean isInc)
	{
		// Loading leaves the counter untouched, so values read from a file never trigger marker
		// rewrites.
		if(this.getDocument().isLoading)return;
		if (isInc)
			trackedChangeCount++;
		else
			trackedChangeCount--;
	}
	private TextRange createSymbolRange( byte symbol)
	{
		TextRange range = new TextRange(this.getDocument());
		// The byte is masked to 0–255 before conversion, so the range always holds a single
		// character in that range.
		range.setText(Character.toString((char)(symbol & 0xff)));
		range.getCharacterFormat().copyFormatFrom(this.characterFormat);
		// The symbol range copies the marker format and then overrides only the font name.
		range.getCharacterFormat().setFontName(symbolFontName);
		return range;
	}

	@Override
	public void initCachedStyle() {
		this.cachedStyle = new FootnoteText(LayoutDirection.Horizontal);

	}
	@Override
	public void importInto( Document doc,OwnerHolder ownerHolder) {
		super.importInto( doc, ownerHolder);
		if (textBody != null) {
			// The body is imported along with the note so that its contents move into the target
			// document.
			textBody.importInto( doc, ownerHolder);
		}
	}
	@Override
	public void readAttributes( IXDLSAttributeReader reader){
		super.readAttributes( reader );
		if (reader.hasAttribute("AutoNumbered"))
        {
            // Fields are assigned directly rather than through the setters, so reading never
            // changes the body or trackedChangeCount.
            autoNumbered = reader.readBoolean("AutoNumbered");
        }

        if (reader.hasAttribute("CustomMarker"))
        {
            customMarker = reader.readString("CustomMarker");
        }
        if (reader.hasAttribute("IsEndnoteAttr"))
        {
            // An absent attribute leaves the type unchanged, and false explicitly resets it to
            // Footnote.
            footnoteType = reader.readBoolean("IsEndnoteAttr") ?
            		FootnoteType.Endnote : FootnoteType.Footnote;
        }
        if (reader.hasAttribute("SymbolCode"))
        {
            // The symbol font name is read separately and stays "Symbol" when absent.
            symbolCode = reader.readByte("SymbolCode");
        }
        if (reader.hasAttribute("SymbolFontName"))
        {
            symbolFontName = reader.readString("SymbolFontName");
        }
	}
	public void setSymbolFontName( String value)
	{
		// Only the count is raised; the body font is updated the next time the symbol marker is
		// inserted.
		if (!StringUtil.areEqual(value, symbolFontName) && (!this.getDocument().isLoading))
		{
			 adjustTrackedCount(true);
		}

        symbolFontName = value;
	}
	public void syncMarker()
	{
		if(trackedChangeCount<=0)return;
		// A custom note with a symbol replaces its marker with the symbol and clears every pending
		// change at once.
		if ((!autoNumbered) && hasSymbolCode())
		{
			insertSymbolMarker();
			trackedChangeCount = 0;
			return;
		}
		// When auto-numbered, the searched marker is the single character with code 2; otherwise
		// it is the custom marker.
		String marker = autoNumbered ? Character.toString((char)2) : customMarker;
		String trimmedMarker = StringUtil.trim(marker, ' ');
		// Surrounding spaces are trimmed unless that would leave the marker empty, in which case
		// the untrimmed marker is used.
		if(!StringUtil.areEqual(trimmedMarker,""))
        marker = trimmedMarker;
		if (textBody.getRegions().getCount() == 0)
		{
			// An empty body gets a new first paragraph that begins with the marker and a space.
			Paragraph para = new Paragraph(this.document);
			insertMarkerText(marker, para);
			textBody.getRegions().insert( 0, para);
		}
		else {
			Paragraph para = (Paragraph) TypeCaster.safeCast(textBody.getRegions
					().get(0), Paragraph.class);
			// If the marker is already present its text is rewritten in place; otherwise it is
			// inserted at the start of the first paragraph.
			TextSelection sel = para.find(marker, true, true);
			if (sel == null)
				insertMarkerText(marker, para);
			else
				replaceSelection(sel, marker);
		}
		adjustTrackedCount(false);
	}
	private void insertSymbolMarker()
	{
		TextRange range = createSymbolRange(symbolCode);
		// The note's own marker format also switches to the symbol font, matching the inserted
		// symbol range.
		characterFormat.setFontName( symbolFontName);

		if (textBody.getRegions().getCount() == 0)
		{
			Paragraph para = new Paragraph(document);
			para.getItems().add( range);
			para.appendText(" ");
			textBody.getRegions().insert( 0, para);
		}
		else
		{
			String toFound = autoNumbered ? Character.toString((char)2) :
					customMarker;
			Paragraph para = (Paragraph) TypeCaster.safeCast(textBody.getRegions().get(0), Paragraph.class);
			// An empty custom marker is not searched, so the symbol is then inserted at the front
			// of the paragraph.
			TextSelection selection = !StringUtil.areEqual(toFound,"") ?
					para.find(toFound,true,true) :
					null;
            insertRange(range, para, selection);

		}
	}
	private void insertRange(TextRange range,
			Paragraph para,TextSelection sel)
	{

        // Without a selection, the range and a following space go to positions 0 and 1; with a
        // selection, the matched range is removed and the new range takes its index.
        if (sel == null) {

        	para.getItems().insert(0, range);
            TextRange textRange = new TextRange(para.getDocument());
            textRange.setText(" ");
            para.getItems().insert(1, textRange);
        } else {
        	DocumentObject selectedRange =sel.getAsOneRange();
            int index = selectedRange.getIndexInOwner();
            para.getItems().remove(selectedRange);
            para.getItems().insert(index, range);
        }

	}
	private void replaceSelection(TextSelection selection, String marker)
		{
			if (selection != null)
			{

				// The whole selection is merged into one range, and that range's text is replaced.
				selection.getAsOneRange().setText(marker);
			}
		}
	private void insertMarkerText( String marker, Paragraph para)
	{
		// The marker takes the note's marker format; the separating space uses the paragraph's
		// default format.
		TextRange range = createTextRange(marker);
		para.getItems().insert( 0, range);

		range = new TextRange(textBody.getDocument());
		range.setText(" ");
		para.getItems().insert( 1, range);
	}
	   private TextRange createTextRange(String marker)
	    {
	        TextRange range = new TextRange(document);
	        range.setText(marker);
	        range.getCharacterFormat().copyFormatFrom(characterFormat);
	        return range;
	    }

	private void replaceSymbolMarker( byte symbol)
	{
		if(this.getDocument().isLoading||this.textBody.getRegions().getCount() == 0)return;
		// Only a custom marker with a nonzero symbol code is replaced here; other cases are left
		// for syncMarker.
		if(this.autoNumbered||(symbol&0xff)<=0||StringUtil.isNullOrEmpty(customMarker))return;

		Paragraph para = (Paragraph) TypeCaster.safeCast(textBody.getRegions().get(0), Paragraph.class);
		TextSelection sel = para.find(customMarker, true, true);
		TextRange range = createSymbolRange(symbol);
		insertRange(range,para,sel);
		characterFormat.setFontName(symbolFontName);
		adjustTrackedCount(false);

	}

	@Override
	public Object copy() {
		Footnote foot = (Footnote) super.copy();
		// The body is deep-cloned and re-parented so that the copy owns separate text from the
		// original.
		foot.textBody = (Body) textBody.deepClone();
		foot.textBody.setParent(foot);
		return foot;
	}
	      public void isAutoNumbered(boolean value)
		    {
		        if (this.autoNumbered != value)
		        {
		            if (!this.getDocument().isLoading)
		            {
		                adjustTrackedCount(true);
		                // swapMarkers runs before the field is updated, so it still sees the
		                // previous autoNumbered value.
		                swapMarkers(value);
		            }

		            this.autoNumbered = value;
		        }
		    }

	      private void swapMarkers(boolean newSwapMarker)
		    {
		        String newMarker, oldMarker;
		        if(this.getDocument().isLoading)return;
		        // The check reads the old value: a note that was custom with an empty marker has
		        // nothing in the body to swap.
		        if((!this.autoNumbered)&&StringUtil.isNullOrEmpty(customMarker))return;

		        if (!newSwapMarker)
		        {
		            // When numbering is turned off, the body is searched for the code-2 character
		            // and it is replaced with the custom marker; when it is turned on, the custom
		            // marker is searched and replaced with the code-2 character.
		            newMarker = Character.toString((char) 2);
		            oldMarker = customMarker;
		        }
		        else
		        {
		            newMarker = customMarker;
		            oldMarker = Character.toString((char) 2);
		        }
		        replaceMarker(newMarker, oldMarker);
		    }


}
