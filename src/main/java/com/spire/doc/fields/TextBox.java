/*
 * Represents a text box shape that holds its own body of paragraphs and, at layout time, turns
 * itself into a floating table with one row and one cell whose cell holds copies of that body.
 * Both constructors create a character format, a text box format and a body, then register the
 * shape as their owner. Attaching the box to a paragraph or document adds it to the document's
 * text box list, and unlink removes it. layoutTable reads margins, paper size and client area from
 * the current page's section, then maps the format's size, border, fill, wrapping and alignment
 * onto the table's positioning. initStyles builds the layout metrics that getStyles2 creates
 * lazily, and copy points the cloned body and a new format at the copy.
 */
package com.spire.doc.fields;

import com.spire.doc.Body;
import com.spire.doc.BodyRegion;
import com.spire.doc.CellWidthType;
import com.spire.doc.Document;
import com.spire.doc.DocumentObject;
import com.spire.doc.HeaderFooter;
import com.spire.doc.HorizontalPosition;
import com.spire.doc.HorizontalRelation;
import com.spire.doc.LayoutType;
import com.spire.doc.OwnerHolder;
import com.spire.doc.Section;
import com.spire.doc.ShapeHorizontalAlignment;
import com.spire.doc.ShapeVerticalAlignment;
import com.spire.doc.Table;
import com.spire.doc.TableCell;
import com.spire.doc.TableRow;
import com.spire.doc.TextureStyle;
import com.spire.doc.VerticalPosition;
import com.spire.doc.VerticalRelation;
import com.spire.doc.collections.DocumentObjectCollection;
import com.spire.doc.documents.BackgroundType;
import com.spire.doc.documents.BorderStyle;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.HorizontalOrigin;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.ParagraphItemType;
import com.spire.doc.documents.RowAlignment;
import com.spire.doc.documents.ShapeType;
import com.spire.doc.documents.StructureDocumentTagInline;
import com.spire.doc.documents.TableRowHeightType;
import com.spire.doc.documents.TextBoxLineStyle;
import com.spire.doc.documents.TextDirection;
import com.spire.doc.documents.TextWrappingStyle;
import com.spire.doc.documents.VerticalAlignment;
import com.spire.doc.formatting.CharacterFormat;
import com.spire.doc.formatting.TextBoxFormat;
import com.spire.doc.interfaces.ICompositeObject;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.interfaces.IDocumentObject;
import com.spire.doc.interfaces.ITextBox;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.packages.ColorValue;
import com.spire.doc.packages.LayoutMetrics;
import com.spire.doc.packages.LayoutChain;
import com.spire.doc.packages.LayoutState;
import com.spire.doc.packages.FloatingTable;
import com.spire.doc.packages.PreferredWidthType;
import com.spire.doc.packages.AnchorType;
import com.spire.doc.packages.ParagraphFormat2;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.LayoutDirection;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.LayoutHolder;
import com.spire.doc.packages.LayoutContext;

/**
 * A shape whose content lives in a Body, rendered by building a FloatingTable in layoutTable and
 * exposed to layout through the metrics built in initStyles.
 */
public class TextBox extends ShapeObject implements ITextBox, LayoutHolder, ICompositeObject {
    /**
     * Content of the box, created by initFormats, replaced by setBody, and closed and set to null
     * by close; getChildObjects reads through it, so calling it after close throws a
     * NullPointerException.
     */
    public Body body;
    /**
     * Floating table produced by the last layoutTable call. It is kept and reused on later calls
     * while it is a FloatingTable and the box is not inside a header or footer, and is closed and
     * cleared by close.
     */
    public Table table;
    /**
     * Created by initFormats and again by copy; close sets it to null and getFormat rebuilds it on
     * demand.
     */
    public TextBoxFormat textBoxFormat;
    /**
     * Plain stored value, read and written only through getIndex and setIndex in this class.
     */
    private int index;
    /**
     * When set, layoutTable forces the table to float for fixed-position or lock-anchor boxes and
     * copies this shape's anchor point into the format for lock-anchor boxes.
     */
    private ShapeObject linkedShape;

    @Override
    public Body getBody()
    {
        return body;
    }
    @Override
    public DocumentObjectCollection getChildObjects()
    {
        // Delegates to the body, so child objects are the body's paragraphs and tables rather than
        // any table built by layoutTable.
        return this.getBody().getChildObjects();
    }

    @Override
    public DocumentObjectType getDocumentObjectType()
    {
        return DocumentObjectType.Text_Box;
    }

    @Override
    public TextBoxFormat getFormat()
    {
        // Rebuilt lazily because close sets the field to null, so callers of getFormat never
        // receive null.
        if (textBoxFormat == null)
        {
            textBoxFormat = new TextBoxFormat(this);
        }
        return textBoxFormat;
    }

    public TextBox(IDocument doc)
    {
        // initFormats runs after the superclass constructor because it builds the Body from
        // getDocument().
        super(doc);
        initFormats(doc);
        // The Text_Box shape type matters later: layoutTable draws borders and applies fill
        // effects only when the shape type is Text_Box.
        super.setShapeType(ShapeType.Text_Box);
    }

    @Override
    public CharacterFormat getCharacterFormat()
    {
        // Inherited field, set by initFormats in both constructors.
        return characterFormat;
    }

    @Override
    public void close()
    {
        // The superclass is closed first, then the body and the generated table are closed and set
        // to null; clearing textBoxFormat means a later getFormat call builds a new one.
        super.close();
        if (this.body != null)
        {
            this.body.close();
            this.body = null;
        }
        this.textBoxFormat = null;

        if (this.table != null)
        {
            this.table.close();
            this.table = null;
        }
    }

    /**
     * Maps the text anchor to a cell alignment. Center becomes Middle, and every value other than
     * Bottom and Center falls back to Top.
     */
    private VerticalAlignment convertVerticalAlignment(ShapeVerticalAlignment alignment) {
        switch (alignment) {
            case Bottom:
                return VerticalAlignment.Bottom;
            case Center:
                return VerticalAlignment.Middle;
            default:
                return VerticalAlignment.Top;
        }
    }

    /**
     * Every alignment other than Center and Right falls back to Left.
     */
    private RowAlignment convertRowAlignment(ShapeHorizontalAlignment alignment) {
        switch (alignment) {
            case Center:
                return RowAlignment.Center;
            case Right:
                return RowAlignment.Right;
            default:
                return RowAlignment.Left;
        }
    }

    /**
     * The two mixed styles map to their medium-gap border variants, and any line style not listed
     * here yields no border.
     */
    private BorderStyle convertBorderStyle(TextBoxLineStyle style) {
        switch (style) {
            case Thick_Thin:
                return BorderStyle.Thick_Thin_Medium_Gap;
            case Thin_Thick:
                return BorderStyle.Thin_Thick_Medium_Gap;
            case Simple:
                return BorderStyle.Single;
            case Double:
                return BorderStyle.Double;
            case Triple:
                return BorderStyle.Triple;
            default:
                return BorderStyle.None;
        }
    }

    /**
     * Shared by both constructors, in order: the character format, then the text box format, then
     * a body owned by this box, then owner registration. The copy constructor applies the source's
     * attributes before calling this.
     */
    private void initFormats(IDocument doc)
    {
        characterFormat = new CharacterFormat(doc);
        characterFormat.setParent(this);
        textBoxFormat = new TextBoxFormat(this);
        textBoxFormat.setParent(this);
        body = new Body(getDocument(), this);
        super.registerOwner(this);
    }

    @Override
    public void writeAttributes(IXDLSAttributeWriter writer)
    {
        super.writeAttributes(writer);
        // The name is written without underscores, so Text_Box is written as "TextBox".
        writer.writeValue("type", ParagraphItemType.Text_Box.getName().replace("_", ""));
    }

    @Override
    public void attachToParagraph(Paragraph ownerParagraph, int index)
    {
        super.attachToParagraph(ownerParagraph, index);
        // Every attach adds the box to the document's text box list, and unlink removes it again.
        this.getDocument().getTextBoxes().add(this);
    }

    @Override
    public void refreshFields()
    {
        // Publishes the body and the format under the "body" and "textbox-format" keys; going
        // through getFormat ensures a format object exists first.
        this.getAttributeWriter().setAttribute("body", this.getBody());
        this.getAttributeWriter().setAttribute("textbox-format", this.getFormat());
    }

    /**
     * Builds or reuses a floating table that stands in for the box on the page being laid out. The
     * call needs state with a current page: page, section and column data feed the percentage
     * sizes and offsets. Styling and positioning are reapplied on every call, but body content is
     * cloned into the cell only when a new table is made, so a reused table keeps the content
     * copied when it was created. Returns the same object that is stored in the table field.
     */
    public Table layoutTable(LayoutState state)
    {
        // 如果当前 table 不是 FloatingTable 或位于页眉页脚中，则创建新的单行单列表格
        boolean hasFloatingTable = table instanceof FloatingTable;
        // A box inside a header or footer always gets a new table, so its content is cloned again
        // on every layout call.
        boolean isHeaderFooterContext = findHeaderFooter() instanceof HeaderFooter;
        if (!hasFloatingTable || isHeaderFooterContext) {
            // A new table has exactly one row with one cell, and every later step touches only row
            // 0 and cell 0.
            table = new FloatingTable(this);
            table.resetCells(1, 1);
        }

        // 基础初始化
        table.setParent(getOwner());
        // Row 0 and cell 0 are the only parts styled below; the same references are used for
        // borders, fill, width and the content copied in step 14.
        TableRow firstRow = TypeCaster.cast(table.getRows().get(0), TableRow.class);
        TableCell firstCell = TypeCaster.cast(firstRow.getCells().get(0), TableCell.class);

        // 计算所需的尺寸，无法确定所属 Section 时均为 0
        float leftMargin = 0, topMargin = 0, rightMargin = 0, bottomMargin = 0;
        // These stay 0 when there is no owner or the page has no section. Percentage sizes then
        // come out as 0 and are skipped, while centered page offsets turn negative: a height of
        // 100 centers at (0 - 100) / 2 = -50.
        float pageHeight = 0, pageWidth = 0;
        float clientWidth = 0, clientHeight = 0;
        boolean isSingleColumn = true;

        // 1. 计算布局相关尺寸
        if (getOwner() != null) {
            // 向上查找到 Section 容器
            IDocumentObject rootOwner = TypeCaster.cast(getOwner(), IDocumentObject.class);
            // Walks up the owners until it reaches a Section or an object with no owner. A locked
            // format inside a table that is not nested sets the table's floating flag and ends the
            // walk early.
            while (!(rootOwner instanceof Section)) {
                if (rootOwner instanceof Table && getFormat().isLocked() && !TypeCaster.cast(rootOwner, Table.class).isNestedTable()) {
                    table.setFloatingFlag(true);
                    break;
                }
                // Stops at the top of the tree when no Section is found, so rootOwner is never set
                // to null.
                if (rootOwner.getOwner() == null) break;
                rootOwner = TypeCaster.cast(rootOwner.getOwner(), IDocumentObject.class);
            }

            // 当前页面所属的 Section 存在时计算尺寸
            if (state.getPageState().getCurrentPage().getSectionObject() != null) {
                Section currentSection = TypeCaster.cast(state.getPageState().getCurrentPage().getSectionObject(), Section.class);

                // 计算页边距（奇偶页不同时左右互换）
                boolean isOddPage = state.getPageState().getCurrentPage().getPageNumber() % 2 == 1;
                boolean hasEvenOddPages = currentSection.getDocument().getDocumentSettings().evenOddPages;
                leftMargin = (hasEvenOddPages && isOddPage) ? currentSection.getPageSetup().getMargins().getRight() : currentSection.getPageSetup().getMargins().getLeft();
                topMargin = currentSection.getPageSetup().getMargins().getTop();
                bottomMargin = currentSection.getPageSetup().getMargins().getBottom();
                rightMargin = (hasEvenOddPages && isOddPage) ? currentSection.getPageSetup().getMargins().getLeft() : currentSection.getPageSetup().getMargins().getRight();

                // 页眉页脚距离和页面尺寸
                currentSection.getPageSetup().getFooterDistance();
                currentSection.getPageSetup().getHeaderDistance();
                pageHeight = currentSection.getPageSetup().getPaperSize().getHeight();
                pageWidth = currentSection.getPageSetup().getPaperSize().getWidth();

                // 计算客户端区域尺寸
                clientWidth = state.getPageState().isFirstInSection() || currentSection.getColumns().getCount() <= 0 ?
                        currentSection.getPageSetup().getClientWidth() :
                        currentSection.getColumns().get(state.getCurrentLocation().getColumnIndex()).getWidth();
                clientHeight = currentSection.getPageSetup().getClientHeight();

                // 判断是否单列布局
                isSingleColumn = currentSection.getColumns().getCount() > 1 ? false : true;
            }
        }

        // 2. 按百分比计算宽度
        if (getFormat().getInsetLeft() > 0) {
            float insetLeftVal = 0;
            switch (getFormat().getHorizontalOriginAttribute()) {
                case Page: insetLeftVal = getFormat().getInsetLeft() * pageWidth / 100f; break;
                case Margin: insetLeftVal = getFormat().getInsetLeft() * clientWidth / 100f; break;
            }
            // Writes only when the computed width is non-zero and differs from the current width,
            // which avoids rewriting the same value on each layout pass.
            if (insetLeftVal != 0 && getFormat().getWidth() != insetLeftVal) {
                TextDirection layoutFlow = getFormat().getLayoutFlowAlt();
                boolean isVerticalFlow = layoutFlow == TextDirection.Top_To_Bottom || layoutFlow == TextDirection.Top_To_Bottom_Rotated;
                // Vertical text flows always take the computed width; horizontal flow takes it
                // only when the shape's attributes lack key 4131.
                if (isVerticalFlow || !getAttributes().hasKey(4131)) {
                    getFormat().setWidth(insetLeftVal);
                }
            }
        }

        // 按百分比计算高度
        if (getFormat().getInsetTop() > 0) {
            float insetTopVal = 0;
            switch (getFormat().getVerticalOriginAttribute()) {
                case Page: insetTopVal = getFormat().getInsetTop() * pageHeight / 100f; break;
                case Margin: insetTopVal = getFormat().getInsetTop() * clientHeight / 100f; break;
            }
            if (insetTopVal != 0 && getFormat().getHeight() != insetTopVal) {
                getFormat().setHeight(insetTopVal);
            }
        }

        // 3. 填充色
        ColorValue backgroundColor = new ColorValue();
        if (getFormat().getFillTransparency() > 0) {
            backgroundColor = getFormat().getFillColorValue();
        }

        // 4. 表格基础样式配置（行高、边框、文本方向）
        firstRow.setHeight(getFormat().getHeight());
        firstCell.getCellFormat().setTextDirection(getFormat().getLayoutFlowAlt());

        // 边框配置
        if (!getFormat().getNoLine() && getShapeType() == ShapeType.Text_Box) {
            firstCell.getCellFormat().getBorders().setLineWidth(getFormat().getLineWidth());
            firstCell.getCellFormat().getBorders().setColor(getFormat().getLineColorValue());
            firstCell.getCellFormat().getBorders().setBorderType(convertBorderStyle(getFormat().getLineStyle()));
        } else {
            firstCell.getCellFormat().getBorders().setBorderType(BorderStyle.None);
        }

        // 5. 非嵌入式环绕时的位置配置
        if (getFormat().getTextWrappingStyle() != TextWrappingStyle.Inline) {
            switch (getFormat().getVerticalOrigin()) {
                case Page:
                    table.getTableFormat().getPositioning().setVertRelationTo(VerticalRelation.Page);
                    switch (getFormat().getVerticalAlignment()) {
                        case Top:
                            float topOffset = 0;
                            // The top internal margin is subtracted from the page top, not from
                            // the offset already on the table, so a reused FloatingTable gets the
                            // same offset on every call.
                            table.getTableFormat().getPositioning().setVerticalOffset(topOffset - getFormat().getInternalMargin().getTop());
                            break;
                        case Center:
                            // Centers on the full page height: a page of 792 and a box of 100 give
                            // (792 - 100) / 2 = 346.
                            float centerVertOffset = (pageHeight - getFormat().getHeight()) / 2.0f;
                            table.getTableFormat().getPositioning().setVerticalOffset(centerVertOffset);
                            break;
                        case Bottom:
                            // Places the box's bottom at the page bottom less the internal bottom
                            // margin: 792 - 100 - 3.6 = 688.4.
                            float bottomOffset = pageHeight - getFormat().getHeight() - getFormat().getInternalMargin().getBottom();
                            table.getTableFormat().getPositioning().setVerticalOffset(bottomOffset);
                            break;
                        case None:
                            // The absolute value is used only to test for zero, so a negative
                            // InsetBottom yields a negative offset. With InsetBottom 10 and a page
                            // of 792 the offset is 79.2; a zero inset uses the stored vertical
                            // position.
                            float insetBottom = Math.abs(getFormat().getInsetBottom());
                            if (insetBottom != 0) {
                                table.getTableFormat().getPositioning().setVerticalOffset(pageHeight * (getFormat().getInsetBottom() / 100.0f));
                            } else {
                                table.getTableFormat().getPositioning().setVerticalOffset(getFormat().getVerticalPosition());
                            }
                            break;
                    }
                    break;

                // Each margin alignment tries, in order, an InsetBottom percentage, then a
                // non-zero vertical position, and finally an absolute keyword position with no
                // offset.
                case Margin:
                    table.getTableFormat().getPositioning().setVertRelationTo(VerticalRelation.Margin);
                    switch (getFormat().getVerticalAlignment()) {
                        case Top:
                            if (Math.abs(getFormat().getInsetBottom()) != 0) {
                                // The Top percentage scales the top margin, not the client height:
                                // topMargin 72 and InsetBottom 50 give 36.
                                table.getTableFormat().getPositioning().setVerticalOffset(topMargin * (getFormat().getInsetBottom() / 100.0f));
                            } else if (getFormat().getVerticalPosition() != 0) {
                                table.getTableFormat().getPositioning().setVerticalOffset(getFormat().getVerticalPosition());
                            } else {
                                table.getTableFormat().getPositioning().setVertPositionAbs(VerticalPosition.Top);
                            }
                            break;
                        case Center:
                            if (Math.abs(getFormat().getInsetBottom()) != 0) {
                                table.getTableFormat().getPositioning().setVerticalOffset((clientHeight / 2.0f) * (getFormat().getInsetBottom() / 100.0f));
                            } else if (getFormat().getVerticalPosition() != 0) {
                                // A non-zero vertical position only selects this branch; its value
                                // is not used, and the box is centered in the client height
                                // instead: (648 - 100) / 2 = 274.
                                table.getTableFormat().getPositioning().setVerticalOffset((clientHeight - getFormat().getHeight()) / 2.0f);
                            } else {
                                table.getTableFormat().getPositioning().setVertPositionAbs(VerticalPosition.Center);
                            }
                            break;
                        case Bottom:
                            if (Math.abs(getFormat().getInsetBottom()) != 0) {
                                // The base is the client height less the internal bottom margin
                                // and the bottom margin, scaled by the InsetBottom percentage:
                                // (648 - 3.6 - 72) * 0.5 = 286.2.
                                table.getTableFormat().getPositioning().setVerticalOffset((clientHeight - getFormat().getInternalMargin().getBottom() - bottomMargin) * (getFormat().getInsetBottom() / 100.0f));
                            } else if (getFormat().getVerticalPosition() != 0) {
                                table.getTableFormat().getPositioning().setVerticalOffset(clientHeight - getFormat().getHeight());
                            } else {
                                table.getTableFormat().getPositioning().setVertPositionAbs(VerticalPosition.Bottom);
                            }
                            break;
                        case None:
                            if (Math.abs(getFormat().getInsetBottom()) != 0) {
                                table.getTableFormat().getPositioning().setVerticalOffset(clientHeight * (getFormat().getInsetBottom() / 100.0f));
                            } else if (getFormat().getVerticalPosition() != 0) {
                                table.getTableFormat().getPositioning().setVerticalOffset(getFormat().getVerticalPosition());
                            } else {
                                table.getTableFormat().getPositioning().setVertPositionAbs(VerticalPosition.None);
                            }
                            break;
                    }
                    break;

                // Line and Paragraph origins are handled alike: the stored vertical position is
                // used as the offset from the paragraph.
                case Line:
                case Paragraph:
                    table.getTableFormat().getPositioning().setVertRelationTo(VerticalRelation.Paragraph);
                    table.getTableFormat().getPositioning().setVerticalOffset(getFormat().getVerticalPosition());
                    break;

                // Only the None alignment sets an offset here; other alignments leave whatever
                // vertical offset the table already had, which matters when the table is reused.
                case Top_Margin_Area:
                    table.getTableFormat().getPositioning().setVertRelationTo(VerticalRelation.Page);
                    switch (getFormat().getVerticalAlignment()) {
                        case None:
                            float insetTopOffset = Math.abs(getFormat().getInsetBottom()) != 0 ?
                                    pageHeight * (getFormat().getInsetBottom() / 100.0f) : getFormat().getVerticalPosition();
                            table.getTableFormat().getPositioning().setVerticalOffset(insetTopOffset);
                            break;
                    }
                    break;

                // Sets the offset only when none is present yet, so a reused table keeps the
                // offset from an earlier call.
                default:
                    if (table.getTableFormat().getPositioning().getVerticalOffset() == 0) {
                        table.getTableFormat().getPositioning().setVerticalOffset(getFormat().getVerticalPosition());
                    }
                    break;
            }

            // 水平位置配置
            switch (getFormat().getHorizontalOrigin()) {
                case Page:
                    table.getTableFormat().getPositioning().setHorizRelationTo(HorizontalRelation.Page);
                    switch (getFormat().getHorizontalAlignment()) {
                        case Center:
                            // Centers on the paper width: 612 and a box of 144 give (612 - 144) /
                            // 2 = 234.
                            float centerOffset = (pageWidth - getFormat().getWidth()) / 2.0f;
                            table.getTableFormat().getPositioning().setHorizontalOffset(centerOffset);
                            break;
                        case Left:
                            table.getTableFormat().getPositioning().setHorizontalOffset(0);
                            break;
                        case Right:
                            float rightOffset = pageWidth - getFormat().getWidth();
                            table.getTableFormat().getPositioning().setHorizontalOffset(rightOffset);
                            break;
                        case None:
                            if (Math.abs(getFormat().getInsetRight()) != 0) {
                                table.getTableFormat().getPositioning().setHorizontalOffset(pageWidth * (getFormat().getInsetRight() / 100.0f));
                            } else {
                                table.getTableFormat().getPositioning().setHorizontalOffset(getFormat().getHorizontalPosition());
                            }
                            break;
                    }
                    break;

                // Left is set as the default absolute position; the Center and Right cases then
                // replace it with their own.
                case Margin:
                    table.getTableFormat().getPositioning().setHorizRelationTo(HorizontalRelation.Margin);
                    table.getTableFormat().getPositioning().setHorizPositionAbs(HorizontalPosition.Left);
                    switch (getFormat().getHorizontalAlignment()) {
                        case Left:
                            if (Math.abs(getFormat().getInsetRight()) != 0) {
                                // The Left percentage scales the left margin: InsetRight 50 and
                                // leftMargin 90 give 45. With no percentage, the table's own left
                                // indent becomes the offset.
                                table.getTableFormat().getPositioning().setHorizontalOffset(getFormat().getInsetRight() / 100.0f * leftMargin);
                            } else {
                                table.getTableFormat().getPositioning().setHorizontalOffset(table.getTableFormat().getLeftIndent());
                            }
                            break;
                        case Center:
                            table.getTableFormat().getPositioning().setHorizPositionAbs(HorizontalPosition.Center);
                            if (Math.abs(getFormat().getInsetRight()) != 0) {
                                table.getTableFormat().getPositioning().setHorizontalOffset((clientWidth / 2.0f) * (getFormat().getInsetRight() / 100.0f));
                            } else {
                                table.getTableFormat().getPositioning().setHorizontalOffset((clientWidth - getFormat().getWidth()) / 2.0f);
                            }
                            break;
                        case Right:
                            table.getTableFormat().getPositioning().setHorizPositionAbs(HorizontalPosition.Right);
                            if (Math.abs(getFormat().getInsetRight()) != 0) {
                                table.getTableFormat().getPositioning().setHorizontalOffset((clientWidth - getFormat().getInternalMargin().getRight()) * (getFormat().getInsetRight() / 100.0f));
                            } else {
                                // Right edge inside the client area: 468 - 144 - 7.2 = 316.8.
                                table.getTableFormat().getPositioning().setHorizontalOffset(clientWidth - getFormat().getWidth() - getFormat().getInternalMargin().getRight());
                            }
                            break;
                        case None:
                            if (Math.abs(getFormat().getInsetRight()) != 0) {
                                table.getTableFormat().getPositioning().setHorizontalOffset(clientWidth * (getFormat().getInsetRight() / 100.0f));
                            } else {
                                table.getTableFormat().getPositioning().setHorizontalOffset(getFormat().getHorizontalPosition());
                            }
                            break;
                    }
                    break;

                // Column-relative offsets use the client width, which is the current column width
                // when columns apply; step 8 can convert the result to page-relative.
                case Column:
                    table.getTableFormat().getPositioning().setHorizRelationTo(HorizontalRelation.Column);
                    switch (getFormat().getHorizontalAlignment()) {
                        case Center:
                            table.getTableFormat().getPositioning().setHorizontalOffset((clientWidth - getFormat().getWidth()) / 2.0f);
                            break;
                        case Left:
                            table.getTableFormat().getPositioning().setHorizontalOffset(table.getTableFormat().getLeftIndent() - getFormat().getInternalMargin().getLeft());
                            break;
                        case Right:
                            table.getTableFormat().getPositioning().setHorizontalOffset(clientWidth - getFormat().getWidth() - getFormat().getInternalMargin().getRight());
                            break;
                        case None:
                            table.getTableFormat().getPositioning().setHorizontalOffset(getFormat().getHorizontalPosition());
                            break;
                    }
                    break;

                // Offsets here are negative, which places the box left of the margin edge. For
                // Left, margin 72 and internal left 7.2 give -64.8. For Center with width 50 they
                // give -(72 + 50) / 2 = -61.
                case Left_Margin_Area:
                    table.getTableFormat().getPositioning().setHorizRelationTo(HorizontalRelation.Margin);
                    switch (getFormat().getHorizontalAlignment()) {
                        case Center:
                            if (Math.abs(getFormat().getInsetRight()) != 0) {
                                table.getTableFormat().getPositioning().setHorizontalOffset(-(leftMargin / 2.0f) * (getFormat().getInsetRight() / 100.0f));
                            } else {
                                table.getTableFormat().getPositioning().setHorizontalOffset(-(leftMargin + getFormat().getWidth()) / 2.0f);
                            }
                            break;
                        case Left:
                            if (Math.abs(getFormat().getInsetRight()) != 0) {
                                table.getTableFormat().getPositioning().setHorizontalOffset(-(leftMargin - getFormat().getInternalMargin().getLeft()) * (getFormat().getInsetRight() / 100.0f));
                            } else {
                                table.getTableFormat().getPositioning().setHorizontalOffset(-(leftMargin - getFormat().getInternalMargin().getLeft()));
                            }
                            break;
                        case Right:
                            if (Math.abs(getFormat().getInsetRight()) != 0) {
                                table.getTableFormat().getPositioning().setHorizontalOffset(-(leftMargin - getFormat().getInternalMargin().getRight()) * (getFormat().getInsetRight() / 100.0f));
                            } else {
                                table.getTableFormat().getPositioning().setHorizontalOffset(-(getFormat().getWidth() + getFormat().getInternalMargin().getRight()));
                            }
                            break;
                        // The None alignment replaces the Margin relation set above with Page, so
                        // its offset is measured from the page edge.
                        case None:
                            table.getTableFormat().getPositioning().setHorizRelationTo(HorizontalRelation.Page);
                            if (Math.abs(getFormat().getInsetRight()) != 0) {
                                table.getTableFormat().getPositioning().setHorizontalOffset(pageWidth * (getFormat().getInsetRight() / 100.0f));
                            } else {
                                table.getTableFormat().getPositioning().setHorizontalOffset(getFormat().getHorizontalPosition());
                            }
                            break;
                    }
                    break;

                // Offsets are measured from the left margin edge, so adding clientWidth reaches
                // the start of the right margin.
                case Right_Margin_Area:
                    table.getTableFormat().getPositioning().setHorizRelationTo(HorizontalRelation.Margin);
                    table.getTableFormat().getPositioning().setHorizPositionAbs(HorizontalPosition.Left);
                    switch (getFormat().getHorizontalAlignment()) {
                        case Center:
                            // Centers within the right margin: 468 + (72 - 50) / 2 = 479.
                            table.getTableFormat().getPositioning().setHorizontalOffset(clientWidth + (rightMargin - getFormat().getWidth()) / 2.0f);
                            break;
                        case Left:
                            table.getTableFormat().getPositioning().setHorizontalOffset(clientWidth);
                            break;
                        case Right:
                            table.getTableFormat().getPositioning().setHorizontalOffset(clientWidth + rightMargin - getFormat().getWidth());
                            break;
                        case None:
                            table.getTableFormat().getPositioning().setHorizontalOffset(clientWidth + getFormat().getHorizontalPosition());
                            break;
                    }
                    break;

                // Uses the stored horizontal position whatever the alignment.
                case Outer_Margin_Area:
                    table.getTableFormat().getPositioning().setHorizRelationTo(HorizontalRelation.Margin);
                    table.getTableFormat().getPositioning().setHorizontalOffset(getFormat().getHorizontalPosition());
                    break;

                default:
                    if (table.getTableFormat().getPositioning().getVerticalOffset() == 0) {
                        table.getTableFormat().getPositioning().setVerticalOffset(getFormat().getVerticalPosition());
                    }
                    break;
            }

            // 6. 浮动表格及与正文的距离
            table.getTableFormat().setFloatingTable(true);
            table.getTableFormat().getPositioning().setDistanceFromBottom(getFormat().getDistanceBottom());
            table.getTableFormat().getPositioning().setDistanceFromLeft(getFormat().getDistanceLeft());
            table.getTableFormat().getPositioning().setDistanceFromRight(getFormat().getDistanceRight());
            table.getTableFormat().getPositioning().setDistanceFromTop(getFormat().getDistanceTop());
        }

        // 7. 固定位置/锁定锚点
        if ((getFormat().isFixedPosition() || getFormat().isLockAnchor()) && getLinkedShape() != null) {
            table.getTableFormat().setFloatingTable(true);
        }

        // 8. 单列布局下相对于栏的位置改为相对于页面
        if ((getFormat().getHorizontalOrigin() == HorizontalOrigin.Column) && isSingleColumn && !table.isInline() && getFormat().getTextWrappingStyle() != TextWrappingStyle.Inline) {
            table.getTableFormat().getPositioning().setHorizontalOffset(table.getTableFormat().getPositioning().getHorizontalOffset()+ leftMargin);
            table.getTableFormat().getPositioning().setHorizRelationTo(HorizontalRelation.Page);
        }

        // 9. 背景色设置
        if (!getFormat().isLockAnchor()) {
            firstCell.getCellFormat().setBackgroundColor(backgroundColor);
        }

        // 10. 填充效果处理
        if (getShapeType() == ShapeType.Text_Box) {
            if (getFormat().getFillEfects().getType() == BackgroundType.No_Background) {
                if (getFormat().getTextWrappingStyle() == TextWrappingStyle.In_Front_Of_Text) {
                    backgroundColor = getFormat().getFillColorValue();
                }
                else {
                    backgroundColor = ColorValue.empty();
                }
            } else if (getFormat().getFillEfects().getType() == BackgroundType.Gradient) {
                backgroundColor = getFormat().getFillEfects().getGradient().getStartColor();
                firstCell.getCellFormat().setTexture(TextureStyle.Texture_30_Percent);
            }

            if (!getFormat().isLockAnchor()) {
                table.getTableFormat().setBackgroundColor(backgroundColor);
                firstCell.getCellFormat().setBackgroundColor(backgroundColor);
            }
        }

        // 11. 内边距配置
        table.getTableFormat().setLayoutType(LayoutType.Fixed);
        table.getTableFormat().getPaddings().setLeft(getFormat().getInternalMargin().getLeft());
        table.getTableFormat().getPaddings().setRight(getFormat().getInternalMargin().getRight());
        table.getTableFormat().getPaddings().setTop(getFormat().getInternalMargin().getTop());
        table.getTableFormat().getPaddings().setBottom(getFormat().getInternalMargin().getBottom());

        // 12. 根据文字调整形状大小
        if (getFormat().isFitShapeToText() && getFormat().getAnchorType() == AnchorType.None) {
            firstCell.setCellWidthType(CellWidthType.Auto);
            boolean noTabChars = true;
            // 检测段落中是否包含制表符
            for (DocumentObject obj : (Iterable<DocumentObject>) getChildObjects()) {
                if (obj instanceof Paragraph && TypeCaster.cast(obj, Paragraph.class).getText().contains("\t")) {
                    noTabChars = false;
                    break;
                }
            }

            // Without tabs the cell width becomes 0 and the table auto-fits; with tabs the cell
            // keeps its existing width value and the table stays Fixed.
            if (noTabChars) {
                firstCell.setWidth(0);
                table.getTableFormat().setLayoutType(LayoutType.Auto_Fit);
                table.getFirstCell().setPreferredWidthType(PreferredWidthType.Auto);
            }
        } else {
            firstCell.setWidth(getFormat().getWidth());
        }

        // 13. 单元格垂直对齐与行高配置
        firstCell.getCellFormat().setVerticalAlignment(convertVerticalAlignment(getFormat().getTextAnchor()));
        // Fit-to-text rows may grow past the format height; other rows are held at exactly that
        // height.
        if (getFormat().isFitShapeToText()) {
            table.getRows().get(0).setHeightType(TableRowHeightType.At_Least);
        } else {
            table.getRows().get(0).setHeightType(TableRowHeightType.Exactly);
        }

        // 14. 新建表格时复制正文内容
        if (!hasFloatingTable || isHeaderFooterContext) {
            int regionCount = getBody().getRegions().getCount();
            for (int i = 0; i < regionCount; i++) {
                BodyRegion region = TypeCaster.cast(getBody().getRegions().get(i), BodyRegion.class);
                // Paragraphs with a pending page break are rebuilt item by item so that inline
                // structured tags can be flattened; every other region is cloned whole.
                if (region.getDocumentObjectType() == DocumentObjectType.Paragraph &&
                        TypeCaster.cast(region, Paragraph.class).isPageBreakPending()) {
                    Paragraph sourcePara = TypeCaster.cast(region.deepClone(), Paragraph.class);
                    sourcePara.getItems().clear();
                    int itemCount = TypeCaster.cast(region, Paragraph.class).getItems().getCount();

                    for (int j = 0; j < itemCount; j++) {
                        DocumentObject item = TypeCaster.cast(region, Paragraph.class).getItems().get(j);
                        if (item instanceof StructureDocumentTagInline) {
                            StructureDocumentTagInline sdt = TypeCaster.cast(item, StructureDocumentTagInline.class);
                            sdt.updateDataBinding();

                            for (DocumentObject sdtItem : (Iterable<DocumentObject>) sdt.getSDTContent().getRegions()) {
                                sourcePara.getItems().add(sdtItem.deepClone());
                            }
                            // The clone's pending page break is cleared only when the paragraph
                            // contains an inline structured tag.
                            sourcePara.pageBreakPending = false;
                        } else {
                            sourcePara.getItems().add(item.deepClone());
                        }
                    }
                    firstCell.getRegions().add(sourcePara);
                } else {
                    firstCell.getRegions().add(region.deepClone());
                }
            }
        }

        // Runs last, copying the linked shape's anchor point into the format after the table is
        // fully built.
        if (getFormat().isLockAnchor()) {
            if(getLinkedShape() != null){
                getFormat().setAnchorPoint(getLinkedShape().getAnchorPoint());
            }
        }
        return table;
    }

    public BodyRegion getOwnerBodyRegion()
    {
        // Returns the owning paragraph's revision sibling, or null when the box is not in a
        // paragraph.
        if (this.getOwnerParagraph() != null)
        {
            return this.getOwnerParagraph().getRevisionSibling();
        }
        return null;
    }

    public ShapeObject getLinkedShape()
    {

        return linkedShape;
    }

    @Override
    @ConstructorMarker
    public ParagraphFormat2 getStyles2()
    {
        // Built on first use and then cached; initStyles replaces the cached value whenever it is
        // called directly.
        if (cachedStyle == null)
        {
            initStyles();
        }
        return cachedStyle;
    }

    public void setBody(Body body)
    {
        this.body = body;
    }

    public void setLinkedShape(ShapeObject linkedShape)
    {
        this.linkedShape = linkedShape;
    }

    @Override
    public void initStyles()
    {
        // Horizontal metrics are created fresh on every call. Layout is skipped when the box is
        // hidden, or when its height, width, top inset and left inset are all 0.
        cachedStyle = new LayoutMetrics(LayoutDirection.Horizontal);
        if (isHidden() || (getHeight() == 0 && getWidth() == 0 && getInsetTop() == 0 && getInsetLeft() == 0))
        {
            cachedStyle.setSkipLayout(true);
        }

        cachedStyle.setAllowOverlap(this.getFormat().isAllowOverlap());
        if (getFormat().getTextWrappingStyle() != TextWrappingStyle.Inline)
        {
            cachedStyle.setWrapText(true);
        }
        // Inline boxes flow with the text; Behind and In_Front_Of_Text float without text flowing
        // around them; every other wrapping style uses square wrap.
        switch (this.getFormat().getTextWrappingStyle())
        {
            case Inline:
                cachedStyle.setInlineLayout(true);
                break;
            case Behind:
            case In_Front_Of_Text:
                cachedStyle.setFloatingLayout(true);
                cachedStyle.setFlowAround(false);
                break;
            default:
                cachedStyle.setSquareWrap(true);
                cachedStyle.setFlowAround(false);
                break;
        }
    }


    @Override
    public void attachToDocument(Document document, OwnerHolder ownerHolder) {
        // After the superclass attach, the body is re-parented to this box and the document
        // registers the box as a text box.
        super.attachToDocument(document,ownerHolder);
        this.getBody().setParent(this);
        this.getDocument().addTextBox(document,this);
        // Clears the flag that copy sets, so only copies not yet attached are marked as copied.
        this.copied = false;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public Object copy() {
        // The superclass copy is converted to a TextBox, then each region of the cloned body is
        // re-parented to that body and the body to the new box.
        TextBox dstTextBox = ((ShapeObject)super.copy()).toTextBox();
        for (int i = 0, count = dstTextBox.body.getRegions().getCount(); i < count; i++) {
            BodyRegion bodyItem = (BodyRegion)TypeCaster.cast(dstTextBox.body.getRegions().get(i), BodyRegion.class);
            bodyItem.setParent(dstTextBox.body);
        }
        dstTextBox.body.setParent(dstTextBox);
        // A new format bound to the copy gets the copy as its parent, and owner registration then
        // points at the copy.
        dstTextBox.textBoxFormat = new TextBoxFormat(dstTextBox);
        dstTextBox.textBoxFormat.setParent(dstTextBox);

        dstTextBox.registerOwner(dstTextBox);
        // Stays true until the copy is attached to a document.
        dstTextBox.copied = true;
        return dstTextBox;
    }

    @Override
    public void unlink() {
        // Reverses the add done by attachToParagraph.
        getDocument().getTextBoxes().remove(this);
    }

    @ConstructorMarker
    public TextBox(IDocument doc,ShapeObject from){
        // Takes the source shape's attributes before building formats and body; unlike the other
        // constructor, this one does not call setShapeType.
        super(doc);
        this.applyAttributes(from.getAttributes());
        initFormats(doc);
    }

    @Override
    @ConstructorMarker
    public void visitEnd(LayoutContext context, LayoutChain elementLayoutInfo) {

    }

    @Override
    @ConstructorMarker
    public void visit(LayoutContext context, LayoutChain chain) {

    }
}
