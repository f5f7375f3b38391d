package com.spire.pdf.fields;

import com.spire.doc.packages.AlignmentType;
import com.spire.doc.packages.ComboBoxOps;
import com.spire.doc.packages.FieldAppearanceInfo;
import com.spire.doc.packages.FieldDrawer;
import com.spire.doc.packages.FieldFlag;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.Point;
import com.spire.doc.packages.Rectangle;
import com.spire.pdf.NewPdfDocumentPlaceholder;
import com.spire.pdf.PdfPageBase;
import com.spire.pdf.graphics.PdfFontBase;
import com.spire.pdf.graphics.PdfTemplate;
import com.spire.pdf.graphics.PdfTextAlignment;

import java.util.EnumSet;

/**
 PDF组合框域
 */
public class PdfComboBoxField extends PdfListField implements ComboBoxOps
{

    private boolean editable = false;

    /**
     Represents constructor with two parameters. Initializes a 
     new instance of the PdfComboBoxField class.
     表示具有两个参数的构造函数。初始化该PdfComboBoxField类的新实例。

     @param page The read-only object of the PdfPage class 
     that is derived from a page of a PDF document.PdfPage类derived生成PDF文档的一页。
     @param name The name of the field.
      * 字段名称。
     */
    public PdfComboBoxField(PdfPageBase page, String name) throws Exception
    {
        super(page, name);
    }
    /**
     Gets a value indicating whether this field is required.
     获取此字段是否为必填字段的值。
     */
    @Override
    public boolean getRequired(){

        return super.getRequired();
    }
    /**
     Sets the default font of the ListField.
     设置列表 ListField 的默认字体
     */
    @Override
    public void setFont(PdfFontBase font) {

        super.setFont(font);
    }
    /**
     Sets a value indicating whether this field is required.
     设置指示此字段是否为必填字段的值。
     */
    @Override
    public void setRequired(boolean value)
    {

        super.setRequired(value);
    }

    /**
     Selects the item in accordance with the index.

     根据索引选择项

     @param selectedIndex Selected index.选择的索引.
     */
    @Override
    public void setSelectedIndex(int selectedIndex)
    {
        super.applySelectedIndexes(new int[] { selectedIndex });
    }

    @Override
    public void registerListener()
    {
        super.registerListener();
        EnumSet<FieldFlag> flags = getFieldFlags().clone();
        flags.add(FieldFlag.Combo);
        setFieldFlags(flags);
    }

    /**
     Gets the default font of the field.
     获取字段的默认字体
     @return The default font of the field.字段的默认字体
     */
    @Override
    public PdfFontBase getFont(){

        return super.getFont();
    }

    /**
     Sets whether the user is allowed to enter a custom value.
     设置是否允许用户输入自定义值。
     */
    @Override
    public void setEditable(boolean value)
    {
        if (editable != value) {
            editable = value;
            if (value) {
                EnumSet<FieldFlag> flags = getFieldFlags().clone();
                flags.add(FieldFlag.Edit);
                setFieldFlags(flags);
            } else {
                EnumSet<FieldFlag> flags = getFieldFlags().clone();
                flags.remove(FieldFlag.Edit);
                setFieldFlags(flags);
            }
        }
    }

    /**
     Picks the specified value.选择指定的值。

     */
    @Override
    public void setSelectedValue(String selectedValue)
    {
        super.setSelectedValues(new String[] { selectedValue });
    }

    @Override
    public int getSelectedIndex(){

        return super.getSelectedIndexes()[0];
    }

    /**
     应用pdf模板。
     @param appearance pdf模板.
     */
    @Override
    public void drawAppearance(PdfTemplate appearance)
    {
        super.drawAppearance(appearance);
        FieldAppearanceInfo fieldWidget=null;

        fieldWidget = new FieldAppearanceInfo(
                new Rectangle(Point.getEmpty(), PageDimensions.toSize(getSize())),
                getBackBrush(),
                getForeBrush(),
                getBorderPen(),
                getBorderStyle(),
                getBorderWidth(),
                getShadowBrush(),
                getFlags()
        );

        try {
            FieldDrawer.draw(appearance.getGraphics(),fieldWidget);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     Gets the alignment of the text for this list box.
     获取此列表框的文本对齐方式
     @return the value.   值
     */

    public AlignmentType getAlignment() {
        return AlignmentType.fromValue(super.getTextAlignment().getValue());
    }

    /**
     Gets a Boolean value indicating whether the user is allowed to enter 
     a custom value. True if a custom value is allowed; false otherwise.
     获取了一个布尔值，它表明是否允许用户输入自定义值。如果允许自定义值，为true; 否则为假。
     @return An editable value.可编辑值            
     */
    @Override
    public boolean isEditable() {
        return editable;
    }

    /**
     获取使用该列表框的用户选择的项目的值。
     @return 物料的价值
     */
    @Override
    public String getSelectedValue(){

        return super.getSelectedValues()[0];
    }

    /**
     绘制字段
     */
    @Override
    public void drawField() {
        super.drawField();

        if (this.getAnnotation().getAppearanceState() != null)
            try {
                this.getPage().getCanvas().drawTemplate(this.getAppearance().getNormal(), this.getLocation());
            } catch (Exception e) {
                e.printStackTrace();
            }
        else
        {
            Rectangle rc = Rectangle.ofBounds(getBounds()).Clone();
            rc.setLocation(Point.getEmpty());
            PdfFontBase font = this.getFont();
            if (font == null) font = NewPdfDocumentPlaceholder.getDefaultFont();
            FieldAppearanceInfo fieldWidget=null;

            fieldWidget = new FieldAppearanceInfo(
                    rc,
                    getBackBrush(),
                    getForeBrush(),
                    getBorderPen(),
                    getBorderStyle(),
                    getBorderWidth(),
                    getShadowBrush(),
                    getFlags());

            PdfTemplate template = null;

            try {
                template = new PdfTemplate(PageDimensions.toPdfSize(rc.getSize()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            String text;


            text = this.getSelectedIndex()!=-1 ? this.getSelectedItems()[0].getValue():"";

            try {
                FieldDrawer.draw(template.getGraphics(),fieldWidget);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                template.getGraphics().drawString(text, font, getForeBrush(),
                        Rectangle.textLocation(rc), this.getStringFormat());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                this.getPage().getCanvas().drawTemplate(template,
                        Point.toDevice(Rectangle.ofBounds(getBounds()).getLocation())
                        , PageDimensions.toPdfSize(rc.getSize()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     Sets the alignment of the text for this list box.
     设置此列表框的文本对齐方式
     @param value the alignment.     对齐门
     */
    public void setAlignment(AlignmentType value)
    {
        super.setTextAlignment(PdfTextAlignment.fromValue(value.getValue()));
    }

    public PdfComboBoxField() {}
}
