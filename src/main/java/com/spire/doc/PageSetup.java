/*
 * Exposes the page layout settings of one section. Nearly every getter and setter finds the parent
 * Section through findSection and reads or writes its section properties, while tab width,
 * character spacing, border header/footer inclusion, odd/even header flags and the document flag
 * live in the document-wide settings instead. Client width and height are derived from the page
 * dimensions minus margins. writeAttributes and readAttributes carry these settings as named
 * attributes, skipping defaults on write, and insertPageNumbers finds or creates a Page field in
 * the header or footer. The parent must be a Section, because each delegating call dereferences
 * the findSection result.
 */
package com.spire.doc;

import android.util.SizeF;

import com.spire.doc.documents.Borders;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.GridPitchType;
import com.spire.doc.documents.MarginsF;
import com.spire.doc.documents.PageAlignment;
import com.spire.doc.documents.PageNumberAlignment;
import com.spire.doc.documents.PageNumberStyle;
import com.spire.doc.documents.PageOrientation;
import com.spire.doc.documents.xml.DocumentSerializable;
import com.spire.doc.fields.Field;
import com.spire.doc.interfaces.IParagraph;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.FloatConverter;
import com.spire.doc.packages.MathHelper;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.TypeCaster;

/** @hide */
public class PageSetup extends DocumentSerializable {
    /** @hide */
    public static final float TWIPS_PER_POINT = 20.0f;
    /** @hide */
    public static final float A4_HEIGHT = 841.95f;
    /** @hide */
    public static final float A4_WIDTH = 595.35f;
    /** @hide */
    public static final float DEFAULT_HEADER_DISTANCE = 50.0f;
    /** @hide */
    public static final float DEFAULT_FOOTER_DISTANCE = 42.55f;
    /** @hide */
    public static final float DEFAULT_TOP_MARGIN = 90.0f;
    /** @hide */
    public static final float DEFAULT_BOTTOM_MARGIN = 49.6f;
    /** @hide */
    public static final float DEFAULT_LINE_NUMBER_DISTANCE = 50.0f;
    /** @hide */
    public static final float DEFAULT_TAB_WIDTH = 36.0f;
    /** @hide */
    public static final float DEFAULT_LEFT_MARGIN = 90.0f;
    /** @hide */
    private Borders pageBorders;

    /** @hide */
    private boolean layoutFlag;

    /** @hide */
    public boolean compatFlag;

    public float clientPadding;
    /** @hide */
    private boolean equalColumnWidth;
    /** @hide */
    public float defaultTabWidthValue;

    /** @hide */
    public boolean isLayoutFlagSet()
    {
        // Reads the flag from the section properties, unlike isLayoutFlag, which returns this
        // object's own layoutFlag field set by setLayoutFlag.
        return findSection().getSectionProperties().isLayoutFlagSet();
    }

    /** @hide */
    public PageDimensions getPageDimensions()
    {
        // Builds a new PageDimensions from the section's current width and height on every call;
        // page size changes go through setPageDimensions.
        float pageWidth;
        pageWidth = findSection().getSectionProperties().getPageWidth();

        float pageHeight;
        pageHeight = findSection().getSectionProperties().getPageHeight();

        return new PageDimensions(pageWidth, pageHeight);
    }

    /** @hide */
    public void setClientPadding(float value)
    {
        findSection().getSectionProperties().setClientPadding(value);
    }

    /** @hide */
    public float getClientPadding()
    {
        return findSection().getSectionProperties().getClientPadding();
    }

    /** @hide */
    public void setLayoutFlag(boolean value)
    {
        layoutFlag = value;
    }

    /** @hide */
    public boolean isLayoutFlag()
    {
        return this.layoutFlag;
    }

    /** @hide */
    public void setDocumentFlag(boolean value)
    {
        // Stored in document settings, so it applies to every section's PageSetup, not only this
        // one.
        this.getDocument().getSettings().documentFlag = value;
    }

    /** @hide */
    public float getPageSpacing()
    {
        return findSection().getSectionProperties().getPageSpacing();
    }

    /** @hide */
    public void setPageSpacing(float value)
    {
        findSection().getSectionProperties().setPageSpacing(value);
    }

    /** @hide */
    public boolean isDocumentFlag()
    {
        return getDocument().getSettings().documentFlag;
    }

    /**
     * @hide
     */
    public PageDimensions clonePageDimensions()
    {
        // Wraps getPageDimensions in the PageDimensions copy constructor, so the caller gets its
        // own instance.
        return new PageDimensions(getPageDimensions());
    }

    /**
     * Gets or sets the page's starting number.
     *
     * @hide
     */
    public int getPageStartingNumber()
    {
        return findSection().getSectionProperties().getPageStartingNumber();
    }

    public void setPageStartingNumber(int value)
    {
        findSection().getSectionProperties().setPageStartingNumber(value);
    }

    /** @hide */
    public int getColumnCount()
    {
        return findSection().getSectionProperties().getColumnCount();
    }

    /** @hide */
    public void setColumnCount(int value)
    {
        findSection().getSectionProperties().setColumnCount(value);
    }

    /** @hide */
    public void setSectionFlag(boolean value)
    {
        findSection().getSectionProperties().setSectionFlag(value);
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Clears up internal resources associated with this element
     *
     * @hide
     */
    @Override
    public void close() {
        // The base close runs first, then the locally held pageBorders is closed and dropped;
        // getBorders reads the section's borders, not this field.
        super.close();
        if (this.pageBorders != null)
        {
            this.pageBorders.close();
            this.pageBorders = null;
        }
    }

    /**
     * @hide
     */
    public boolean getBidi()
    {
        return findSection().getSectionProperties().isBidi();
    }

    /**
     * @hide
     */
    public Borders getBorders()
    {
        return findSection().getSectionProperties().getBorders();
    }

    public CharacterSpacing getCharacterSpacingControl()
    {
        // Document-wide setting shared by all sections.
        return getDocument().getSettings().characterSpacingControl;
    }

    /**
     * @hide
     */
    public float getClientHeight()
    {
        // Example: an A4 height of 841.95 with a top margin of 90 and a bottom margin of 49.6
        // leaves 702.35 points; margins larger than the page give a negative height.
        return getPageDimensions().getHeight() -
                getMargins().getTop() - getMargins().getBottom();
    }

    /**
     * @hide
     */
    public float getClientWidth()
    {
        // Example: an A4 width of 595.35 with left and right margins of 90 each leaves 415.35
        // points; the gutter is not subtracted.
        return getPageDimensions().getWidth() -
                getMargins().getLeft() - getMargins().getRight();
    }

    public float getDefaultTabWidth()
    {
        // Settings hold the tab width as integer twips, and dividing by 20 gives points: 720 twips
        // yields 36.0, which equals DEFAULT_TAB_WIDTH and is therefore skipped by writeAttributes.
        return getDocument().getSettings().defaultTabWidthTwips / 20.0f;
    }

    public boolean getDifferentFirstPageHeaderFooter()
    {
        return findSection().getSectionProperties().isDifferentFirstPage();
    }

    public boolean getDifferentOddAndEvenPagesHeaderFooter()
    {
        // Although it is reached through the section, the flag lives in document settings and
        // applies to every section.
        return findSection().getDocument().getSettings().differentOddAndEvenPages;
    }

    /**
     * @hide
     */
    public boolean getEqualColumnWidth()
    {
        return findSection().getSectionProperties().isEqualColumnWidth();
    }

    /**
     * @hide
     */
    public float getFooterDistance()
    {
        return findSection().getSectionProperties().getFooterDistance();
    }

    /**
     * @hide
     */
    public float getGutter()
    {
        // The gutter is kept on the section's margins object rather than as a separate section
        // property.
        return findSection().getSectionProperties()
                .getMargins().getGutter();
    }

    /**
     * @hide
     */
    public float getHeaderDistance()
    {
        return findSection().getSectionProperties().getHeaderDistance();
    }

    /**
     * @hide
     */
    public float getLineNumberingDistanceFromText()
    {
        return findSection().getSectionProperties().getLineNumberingDistance();
    }

    /**
     * @hide
     */
    public LineNumberingRestartMode getLineNumberingRestartMode()
    {
        // The section stores the mode as an integer; fromValue maps it back to the enum, and
        // setLineNumberingRestartMode stores getValue().
        return LineNumberingRestartMode.fromValue(findSection()
                .getSectionProperties().getLineNumberingRestartMode());
    }

    /**
     * @hide
     */
    public int getLineNumberingStartValue()
    {
        return findSection().getSectionProperties().getLineNumberingStartValue();
    }

    /**
     * @hide
     */
    public int getLineNumberingStep()
    {
        return findSection().getSectionProperties().getLineNumberingStep();
    }

    /**
     * @hide
     */
    public MarginsF getMargins()
    {
        // readAttributes applies each margin through setters on the object returned here rather
        // than through setMargins.
        MarginsF mg=findSection().getSectionProperties().getMargins();
        return mg;
    }

    /**
     * @hide
     */
    public PageOrientation getOrientation()
    {
        return PageOrientation.fromValue(findSection()
                .getSectionProperties().getOrientation());
    }

    /**
     * @hide
     */
    public boolean getPageBorderIncludeFooter()
    {
        // Settings store the negated flag, and both the getter and the setter invert it, so
        // including the footer means pageBorderExcludeFooter is false.
        return !getDocument().getSettings().pageBorderExcludeFooter;
    }

    /**
     * @hide
     */
    public boolean getPageBorderIncludeHeader()
    {
        return !getDocument().getSettings().pageBorderExcludeHeader;
    }

    /**
     * @hide
     */
    public PageBorderOffsetFrom getPageBorderOffsetFrom()
    {
        return PageBorderOffsetFrom.fromValue(findSection()
                .getSectionProperties().getPageBorderOffsetFrom());
    }

    /**
     * @hide
     */
    public PageBordersApplyType getPageBordersApplyType()
    {
        return PageBordersApplyType.fromValue(findSection()
                .getSectionProperties().getPageBordersApplyType());
    }

    /**
     * @hide
     */
    public PageNumberStyle getPageNumberStyle()
    {
        return findSection().getSectionProperties().getPageNumberStyle();
    }

    /**
     * @hide
     */
    public SizeF getPageSize()
    {
        // Converts the freshly built dimensions to an Android SizeF.
        return PageDimensions.toSizeF(getPageDimensions());
    }

    /**
     * @hide
     */
    public boolean getRestartPageNumbering()
    {
        return findSection()
                .getSectionProperties().isRestartPageNumbering();
    }

    /** @hide */
    public PageAlignment getVerticalAlignment()
    {
        return PageAlignment.fromValue(findSection()
                .getSectionProperties().getVerticalAlignment());
    }

    /**
     * @hide
     */
    public void insertPageNumbers(boolean top, PageNumberAlignment alignment)
    {
        // Uses the section's header when top is true and its footer otherwise; only that body is
        // searched and changed.
        Body body;
        if (top)
            body = TypeCaster.tryCast(getParent(), Section.class).getHeadersFooters().getHeader();
        else
            body = TypeCaster.tryCast(getParent(), Section.class).getHeadersFooters().getFooter();

        Field field=null;
        IParagraph paragraph= null;
        // Scans the paragraphs in order and stops at the first Page field; the outer loop ends
        // once field is set, and the inner break leaves paragraph pointing at the paragraph that
        // holds the field.
        int index = body.getParagraphs().getCount();
        for (int i = 0; i < index && field == null; i++)
        {
             paragraph = body.getParagraphs().get(i);
            int itemsCount=paragraph.getItems().getCount();
            for (int j = 0; j < itemsCount; j++) {
               // Only items whose object type is Field are cast, so other inline items are passed
               // over.
               if(paragraph.getItems().get(j).getDocumentObjectType() == DocumentObjectType.Field) {
                    Field f= (Field) paragraph.getItems().get(j);
                    if (f.getType()==FieldType.Field_Page)
                    {
                        field=f;
                        break;
                    }
                }
            }
        }

        // If no Page field exists in any paragraph, a new paragraph holding one is appended, and
        // the formatting below applies to it.
        if(field==null)
        {
           paragraph = body.addParagraph();
           paragraph.appendField("", FieldType.Field_Page);
        }

         // The flag and alignment go to whichever paragraph holds the Page field, either the found
         // one or the one just added; the alignment's integer value is narrowed to short.
         paragraph.getFormat().setPageNumberFlag(true);
         paragraph.getFormat().setHorizontalAlignmentValue((short)alignment.getValue());

    }

    /**
     * @hide
     */
    public boolean isFrontPageBorder()
    {
       return findSection().getSectionProperties().isFrontPageBorder();
    }

    /**
     * @hide
     */
    public void setBidi(boolean value)
    {
        findSection().getSectionProperties().setBidi(value);
    }

    /**
     * @hide
     */
    public void setCharacterSpacingControl(
            CharacterSpacing value)
    {
        getDocument().getSettings().characterSpacingControl = value;
    }

    /**
     * @hide
     */
    public void setColumnsLineBetween(boolean value)
    {
        findSection().getSectionProperties().setColumnsLineBetween(value);
    }

    /**
     * @hide
     */
    public void setDefaultTabWidth(float value)
    {
        float number = value * TWIPS_PER_POINT;
        // Example: 12.34 points is 246.8 twips, which rounds to 0 decimals and is stored as 247;
        // reading it back gives 12.35.
        getDocument().getSettings().defaultTabWidthTwips = (int)MathHelper.round(number, 0);
    }

    /**
     * @hide
     */
    public void setDifferentFirstPageHeaderFooter(boolean value)
    {
        findSection().getSectionProperties().setDifferentFirstPage(value);
    }

    /**
     * @hide
     */
    public void setDifferentOddAndEvenPagesHeaderFooter(boolean value)
    {
        // The flag is written to document settings, so it changes every section, not only the one
        // found here.
        findSection().getDocument().getSettings().differentOddAndEvenPages = value;
    }

    /**
     * @hide
     */
    public void setEqualColumnWidth(boolean value)
    {
        findSection().getSectionProperties().setEqualColumnWidth(value);
    }

    /**
     * @hide
     */
    public void setFooterDistance(float value)
    {
        findSection().getSectionProperties().setFooterDistance(value);
    }

    /**
     * @hide
     */
    public void setGutter(float value)
    {
        findSection().getSectionProperties()
                .getMargins().setGutter(value);
    }

    /**
     * @hide
     */
    public void setHeaderDistance(float value)
    {
        findSection().getSectionProperties().setHeaderDistance(value);
    }

    /**
     * @hide
     */
    public void setLineNumberingDistanceFromText(float value)
    {
        findSection().getSectionProperties().setLineNumberingDistance(value);
    }

    /**
     * @hide
     */
    public void setLineNumberingRestartMode(
            LineNumberingRestartMode value)
    {
        findSection().getSectionProperties()
                .setLineNumberingRestartMode(value.getValue());
    }

    /**
     * @hide
     */
    public void setLineNumberingStartValue(int value)
    {
        findSection().getSectionProperties()
                .setLineNumberingStartValue(value);
    }

    /**
     * @hide
     */
    public void setLineNumberingStep(int value)
    {
        findSection().getSectionProperties()
                .setLineNumberingStep(value);
    }

    /**
     * @hide
     */
    public void setMargins(MarginsF value)
    {
        findSection().getSectionProperties().setMargins(value);
    }

    /**
     * @hide
     */
    public void setOrientation(PageOrientation value)
    {
        // Nothing happens when the section already has this orientation, so width and height are
        // left alone even if they disagree with it.
        if (findSection().getSectionProperties().getOrientation() != value
                .getValue())
        {
            findSection().getSectionProperties()
                    .setOrientation(value
                            .getValue());
            // swap width and height when they don't match the new orientation
            switch (value)
            {
                // Example: an 841.95 by 595.35 page set to Portrait becomes 595.35 wide and 841.95
                // high; a page that is already taller than it is wide is kept as is.
                case Portrait:
                    if (getPageDimensions().getWidth() > getPageDimensions()
                            .getHeight())
                    {
                        setPageDimensions(new PageDimensions(getPageDimensions()
                                .getHeight(), getPageDimensions()
                                .getWidth()));
                    }
                    break;
                // Landscape swaps only when height exceeds width, so a square page is never
                // swapped in either case.
                case Landscape:
                    if (getPageDimensions().getHeight() > getPageDimensions()
                            .getWidth())
                    {
                        setPageDimensions(new PageDimensions(getPageDimensions()
                                .getHeight(), getPageDimensions()
                                .getWidth()));
                    }
                    break;
            }
        }
    }

    /** @hide */
    public void setPageBorderIncludeFooter(boolean value)
    {
        getDocument().getSettings().pageBorderExcludeFooter = !value;
    }

    /** @hide */
    public void setPageBorderIncludeHeader(boolean value)
    {
        getDocument().getSettings().pageBorderExcludeHeader = !value;
    }

    /** @hide */
    public void setPageBorderOffsetFrom(PageBorderOffsetFrom value)
    {
        findSection().getSectionProperties()
                .setPageBorderOffsetFrom(value.getValue());
    }

    /** @hide */
    public void setPageBordersApplyType(PageBordersApplyType value)
    {
        findSection().getSectionProperties()
                .setPageBordersApplyType(value.getValue());
    }

    /** @hide */
    public void setPageNumberStyle(PageNumberStyle value)
    {
        findSection().getSectionProperties()
                .setPageNumberStyle(value);
    }

    /** @hide */
    public void setPageSize(SizeF value)
    {
        setPageDimensions(PageDimensions.fromSizeF(value));
    }

    /** @hide */
    public void setRestartPageNumbering(boolean value)
    {
        findSection().getSectionProperties()
                .setRestartPageNumbering(value);
    }

    /** @hide */
    public void setVerticalAlignment(PageAlignment value)
    {
        findSection().getSectionProperties()
                .setVerticalAlignment(value.getValue());
    }

    public void setPageDimensions(PageDimensions value)
    {
        // Width is written before height, each through its own section lookup, with no orientation
        // check, so the size can disagree with getOrientation afterwards.
        findSection().getSectionProperties().setPageWidth(value
                .getWidth());

        findSection().getSectionProperties().setPageHeight(value
                .getHeight());

    }

    @Override
    public void writeAttributes(IXDLSAttributeWriter writer)
    {
        // Base attributes are written first; each page setting follows only when it differs from a
        // default or passes a sentinel test, so an absent attribute leaves the reader's section
        // value untouched.
        super.writeAttributes(writer);
        // Exact float comparison: 720 twips (36.0 points) is skipped, while 721 twips (36.05
        // points) is written.
        if ((getDefaultTabWidth() != DEFAULT_TAB_WIDTH))
        {
            writer.writeValue("AutoTabWidth", FloatConverter.format(getDefaultTabWidth()));
        }
        // A zero dimension is omitted, and readAttributes then keeps whatever dimension the
        // section already has.
        if ((getPageDimensions().getHeight() != 0))
        {
            writer.writeValue("PageHeight", FloatConverter.format(getPageDimensions().getHeight()));
        }
        if ((getPageDimensions().getWidth() != 0))
        {
            writer.writeValue("PageWidth", FloatConverter.format(getPageDimensions().getWidth()));
        }
        // Enum names are written with underscores removed, and the integer value 0 counts as the
        // default and is omitted; the same pattern is used for orientation and the line numbering
        // and border enums.
        if ((getVerticalAlignment().getValue() != 0))
        {
            writer.writeValue("Alignment", getVerticalAlignment().getName().replace("_", ""));
        }
        // Negative distances count as unset and are omitted, while zero is written.
        if ((getFooterDistance() >= 0))
        {
            writer.writeValue("FooterDistance", FloatConverter.format(getFooterDistance()));
        }
        if ((getHeaderDistance() >= 0))
        {
            // Passed as a raw float rather than through FloatConverter.format as the other
            // distances are.
            writer.writeValue("HeaderDistance", getHeaderDistance());
        }
        if ((getOrientation().getValue() != 0))
        {
            writer.writeValue("Orientation", getOrientation().getName().replace("_", ""));
        }
        // Each margin is written only when it is zero or positive, so a negative margin is dropped
        // from the output.
        if ((getMargins().getBottom() >= 0))
        {
            writer.writeValue("BottomMargin", FloatConverter.format(getMargins().getBottom()));
        }
        if ((getMargins().getTop() >= 0))
        {
            writer.writeValue("TopMargin", FloatConverter.format(getMargins().getTop()));
        }
        if ((getMargins().getLeft() >= 0))
        {
            writer.writeValue("LeftMargin", FloatConverter.format(getMargins().getLeft()));
        }
        if ((getMargins().getRight() >= 0))
        {
            writer.writeValue("RightMargin", FloatConverter.format(getMargins().getRight()));
        }
        if (getDifferentFirstPageHeaderFooter())
        {
            writer.writeValue("DifferentFirstPage", getDifferentFirstPageHeaderFooter());
        }
        if (this.getDifferentOddAndEvenPagesHeaderFooter())
        {
            writer.writeValue("DifferentOddEvenPage", this.getDifferentOddAndEvenPagesHeaderFooter());
        }
        // Line numbering values are written only when the restart mode is not None; inside that
        // branch, step and distance appear only when non-zero, while the start value is always
        // written.
        if (this.getLineNumberingRestartMode() != LineNumberingRestartMode.None)
        {
            writer.writeValue("PageSetupLineNumMode",this.getLineNumberingRestartMode().getName().replace("_",""));
            if(this.getLineNumberingStep()!=0)
            {
                writer.writeValue("PageSetupLineNumStep", this.getLineNumberingStep());
            }
            if(this.getLineNumberingDistanceFromText() != 0)
            {
                writer.writeValue("PageSetupLineNumDistance",
                        FloatConverter.format(this.getLineNumberingDistanceFromText()));
            }
            writer.writeValue("PageSetupLineNumStartValue", this.getLineNumberingStartValue());
        }

        // Each border setting is written only when it differs from its default: All_Pages, in
        // front, and Text.
        if (this.getPageBordersApplyType() != PageBordersApplyType.All_Pages)
        {
            writer.writeValue("PageSetupBorderApply", this.getPageBordersApplyType().getName().replace("_",""));
        }

        // Written only when the flag is false, so the attribute, when present, always holds false.
        if (!this.isFrontPageBorder())
        {
            writer.writeValue("PageSetupBorderIsInFront", this.isFrontPageBorder());
        }

        if (this.getPageBorderOffsetFrom() != PageBorderOffsetFrom.Text)
        {
            writer.writeValue("PageSetupBorderOffsetFrom",this.getPageBorderOffsetFrom().getName().replace("_",""));
        }
        // Serialization uses getEqualColumnWidth, which reads the section properties.
        if (getEqualColumnWidth())
        {
            writer.writeValue("EqualColWidth", getEqualColumnWidth());
        }

    }

    @Override
    public Section findSection()
    {
        // Only the direct parent is checked, with no walk further up the chain; any other parent
        // type yields the tryCast result for a non-Section.
        return TypeCaster.tryCast(getParent(), Section.class);
    }

    /** @hide */
    @Override
    public void writeChildElements()
    {
        super.writeChildElements();
        // The section's borders, not the pageBorders field, are registered as the "borders" child
        // element.
        this.registerChildren().add("borders", this.getBorders());
    }

    /** @hide */
    @Override
    public void readAttributes(IXDLSAttributeReader reader)
    {
        // Each attribute is applied only when present, so absent ones keep the section's current
        // values.
        super.readAttributes(reader);

        if (reader.hasAttribute("AutoTabWidth"))
        {
            setDefaultTabWidth(reader.readFloat("AutoTabWidth"));
        }

        if (reader.hasAttribute(("PageHeight")))
        {
            // Height and width are applied one at a time, each keeping the other dimension from
            // the section, so a file with both ends up with both set.
            setPageDimensions(new PageDimensions(getPageDimensions().getWidth(), reader.readFloat("PageHeight")));
        }
        if (reader.hasAttribute("PageWidth"))
        {
            setPageDimensions(new PageDimensions(reader.readFloat("PageWidth"), getPageDimensions().getHeight()));
        }
        if (reader.hasAttribute("Alignment"))
        {
            setVerticalAlignment(PageAlignment.fromValue(reader.readEnum("Alignment",PageAlignment.class)));
        }
        if (reader.hasAttribute("FooterDistance"))
        {
            setFooterDistance(reader.readFloat("FooterDistance"));
        }
        if (reader.hasAttribute("HeaderDistance"))
        {
            setHeaderDistance(reader.readFloat("HeaderDistance"));
        }
        if (reader.hasAttribute("Orientation"))
        {
            // Orientation is applied after the page size has been read, so a size that disagrees
            // with it is swapped, but only when the orientation value actually changes.
            setOrientation(PageOrientation.fromValue(reader.readEnum("Orientation",PageOrientation.class)));
        }
        if (reader.hasAttribute("BottomMargin"))
        {
            // Margins are changed in place through setters on the object returned by getMargins
            // rather than through setMargins.
            getMargins().setBottom(reader.readFloat("BottomMargin"));
        }
        if (reader.hasAttribute("TopMargin"))
        {
            getMargins().setTop(reader.readFloat("TopMargin"));
        }

        if (reader.hasAttribute("LeftMargin"))
        {
            getMargins().setLeft(reader.readFloat("LeftMargin"));
        }
        if (reader.hasAttribute("RightMargin"))
        {
            getMargins().setRight(reader.readFloat("RightMargin"));
        }
        if (reader.hasAttribute("DifferentFirstPage"))
        {
            setDifferentFirstPageHeaderFooter(reader.readBoolean("DifferentFirstPage"));
        }
        if (reader.hasAttribute("DifferentOddEvenPage"))
        {
            setDifferentOddAndEvenPagesHeaderFooter(reader.readBoolean("DifferentOddEvenPage"));
        }
        if (reader.hasAttribute("PageSetupLineNumStep"))
        {
            setLineNumberingStep(reader.readInt("PageSetupLineNumStep"));
        }
        if (reader.hasAttribute("PageSetupLineNumDistance"))
        {
            setLineNumberingDistanceFromText(reader.readFloat("PageSetupLineNumDistance"));
        }
        if (reader.hasAttribute("PageSetupLineNumMode"))
        {
            setLineNumberingRestartMode(LineNumberingRestartMode.fromValue(reader.readEnum("PageSetupLineNumMode",LineNumberingRestartMode.class)));
        }
        if (reader.hasAttribute("PageSetupLineNumStartValue"))
        {
            setLineNumberingStartValue(reader.readInt("PageSetupLineNumStartValue"));
        }
        if (reader.hasAttribute("PageSetupBorderApply"))
        {
            setPageBordersApplyType(PageBordersApplyType.fromValue(reader.readEnum("PageSetupBorderApply",PageBordersApplyType.class)));
        }
        if (reader.hasAttribute("PageSetupBorderIsInFront"))
        {
            // Calls the one-argument isFrontPageBorder overload, which sets the flag despite its
            // name.
            isFrontPageBorder(reader.readBoolean("PageSetupBorderIsInFront"));
        }
        if (reader.hasAttribute("PageSetupBorderOffsetFrom"))
        {
            setPageBorderOffsetFrom(PageBorderOffsetFrom.fromValue(reader.readEnum("PageSetupBorderOffsetFrom",PageBorderOffsetFrom.class)));
        }
        // The read value goes to the local field and is passed to the section properties.
        if (reader.hasAttribute("EqualColWidth"))
        {
            equalColumnWidth = reader.readBoolean("EqualColWidth");
            setEqualColumnWidth(equalColumnWidth);
        }
    }
    /** @hide */
    @ConstructorMarker
    public PageSetup(Section section)
    {
        // The section supplies both the document and the parent, so findSection and getDocument
        // resolve through it from the start.
        super(section.getDocument(),section);

        this.pageBorders = new Borders();
    }

    /** @hide */
    public void setGridPitch(GridPitchType gridType)
    {
        // Stores the grid type's integer value in the section properties.
        findSection().getSectionProperties().setGridPitch(gridType.getValue());
    }

    /** @hide */
    public boolean isSnapToGrid(){
        return findSection().getSectionProperties().isSnapToGrid();

    }

    /**
     * Setter for the front-page-border flag in the section properties; the no-argument
     * isFrontPageBorder reads it back.
     */
    public void isFrontPageBorder(boolean value)
    {
        findSection().getSectionProperties().setFrontPageBorder(value);
    }

    /** @hide */
    public int getCharsPerLine(){
        return findSection().getSectionProperties().getCharsPerLine();

    }

}
