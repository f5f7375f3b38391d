package com.spire.pdf.fields;

import com.spire.doc.packages.PdfName;
import com.spire.pdf.PdfPageBase;
import com.spire.pdf.PdfPageWidget;
import com.spire.pdf.exporting.xps.schema.DiscardControl;
import com.spire.pdf.graphics.PdfTemplate;

/**
 表示基础检查特定字段的类
 */
public class PdfCheckFieldBase extends PdfStyledField
{
    private PdfTemplate pressedTemplate;

    private PdfTemplate offTemplate;

    private PdfTemplate onTemplate;

    private PdfTemplate normalTemplate;

    private PdfCheckBoxStyle style;

    /**
     Initializes a new check field on the given page.
     @param page The page to which this field belongs该元素所属的页面。
     @param name The name of this field.该元素所属的name。
     */
    public PdfCheckFieldBase(PdfPageBase page, String name) throws Exception {
        super(page, name);
        if (style == null) {
            style = PdfCheckBoxStyle.Check;
        }
        getAnnotation().getDictionary().put("", new PdfName("Off"));
        if (page instanceof  PdfPageWidget)
        {
            getAnnotation().getAppearance().getNormal().setState(name);
        }
    }
    /**
     prepare template 准备模板
     @param val template 模版
     @throws Exception 异常
     */
    private void prepareTemplate(PdfTemplate[]val) throws Exception
    {
        //if template do not exist then create template
        //else reset template
        if (val[0]==null)
        {
            val[0] = new PdfTemplate(getSize());
        }
        else
        {
            val[0].reset(getSize());
        }
    }
    /**
     Reset template
     重置模板
     @param val 模板
     @throws Exception 异常
     */
    private void clearTemplate(PdfTemplate val) throws Exception
    {
        if (val!=null)
        {
            val.reset();
            getAnnotation().setAppearanceState(null);
        }

    }
    /**
     Gets the style of PDF check box field.
     获取PDF复选框域的样式。
     @return The style of PDF check box field.返回PDF复选框域的样式。
     */
    public PdfCheckBoxStyle getStyle() {
        return style;
    }
    /**
     Sets the style of PDF check box field.
     设置PDF复选框域的样式。
     */
    public void setStyle(PdfCheckBoxStyle value)
    {
        if (style != value)
        {
            style = value;
            getAnnotation().getCharacteristics().setCaption(getStyleChar(style));
        }
    }

    /**
     Gets the normal template of check box field.
     获取复选框域的正常模板。
     */
    public PdfTemplate getNormalTemplate() {
        return normalTemplate;
    }

    /**
     Gets the on template of check box field.
     获取选择复选框域的标签。
     @return The on template of check box field.返回选择复选框域的标签。
     */
    public PdfTemplate getOnTemplate() {
        return onTemplate;
    }
    @Override
    public void registerListener()
    {
        super.registerListener();
        getDictionary().put("",new PdfName("Btn"));
    }
    /**
     Sets the off btn template.
     设置关闭BTN模板。
     */
    public void setOffTemplate(PdfTemplate offTemplate) {
        this.offTemplate = offTemplate;
    }

    /**
     获取按下模板的引用。
     @return 对按下模板的引用。
     */
    public PdfTemplate getPressedTemplate() {
        return pressedTemplate;
    }

    /**
     Converts the style to string for caption charactersitic.
     将样式转换为标题特征的字符串。
     */
    public String getStyleChar(PdfCheckBoxStyle style)
    {
        String styleChar = "";

        switch (style)
        {
            case Circle:
                styleChar = "";
                break;
            case Cross:
                styleChar = DiscardControl.decode("");
                break;
            case Diamond:
                styleChar = "";
                break;
            case Square:
                styleChar = "";
                break;
            case Star:
                styleChar = "";
                break;
            default:
                styleChar = "4";
                break;
        }

        return styleChar;
    }

    /**
     Sets the pressed btn template.
     设置按下的BTN模板。
     @param pressedTemplate The pressed template按下的模板.
     */
    public void setPressedTemplate(PdfTemplate pressedTemplate) {
        this.pressedTemplate = pressedTemplate;
    }
    /**
     Prepares the appearance templates and applies them to the annotation.
     */
    @Override
    public void updateFlags() {
        super.updateFlags();
        if (getForm()!=null)
        {
            if (!getForm().getNeedAppearances()) //if NeedAppearances is not set
            {
                //if template is not null Reset template else recreate template
                PdfTemplate[] normalTemplateTmp={normalTemplate};
                try {
                    prepareTemplate(normalTemplateTmp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                normalTemplate=normalTemplateTmp[0];
                PdfTemplate[] offTemplateTmp={offTemplate};
                try {
                    prepareTemplate(offTemplateTmp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offTemplate=offTemplateTmp[0];
                PdfTemplate[] pressedTemplateTmp=new PdfTemplate[]{pressedTemplate};
                try {
                    prepareTemplate(pressedTemplateTmp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                pressedTemplate=pressedTemplateTmp[0];
                PdfTemplate[] onTemplateTmp={onTemplate};
                try {
                    prepareTemplate(onTemplateTmp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onTemplate=onTemplateTmp[0];
            }
            else if (getAnnotation().getAppearanceState() == null)
            {
                PdfTemplate[] normalTemplateTmp={normalTemplate};
                try {
                    prepareTemplate(normalTemplateTmp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                normalTemplate=normalTemplateTmp[0];
                PdfTemplate[] offTemplateTmp={offTemplate};
                try {
                    prepareTemplate(offTemplateTmp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                offTemplate=offTemplateTmp[0];
                PdfTemplate[] pressedTemplateTmp=new PdfTemplate[]{pressedTemplate};
                try {
                    prepareTemplate(pressedTemplateTmp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                pressedTemplate=pressedTemplateTmp[0];
                PdfTemplate[] onTemplateTmp={onTemplate};
                try {
                    prepareTemplate(onTemplateTmp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onTemplate=onTemplateTmp[0];
            }

            //Set temlates to annotation appearance and apply
            getAnnotation().getAppearance().getNormal().setOn(normalTemplate);
            getAnnotation().getAppearance().getNormal().setOff(offTemplate);
            getAnnotation().getAppearance().getDown().setOn(pressedTemplate);
            getAnnotation().getAppearance().getDown().setOff(onTemplate);
            applyAppearance();
        }
        else //if the form does not exist
        {//Unbind appearance
            try {
                clearTemplate(normalTemplate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                clearTemplate(offTemplate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                clearTemplate(pressedTemplate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                clearTemplate(onTemplate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void setNormalTemplate(PdfTemplate normalTemplate) {
        this.normalTemplate = normalTemplate;
    }


    /**
     Gets the off template of check box field.
     获取取消选择复选框域的标签。
     @return The off template of check box field.返回取消选择复选框域的标签。
     */
    public PdfTemplate getOffTemplate() {
        return offTemplate;
    }


    @Override
    public void drawField() {
        super.drawField();
    }
    /**
     Sets the on btn.
     设置btn。
     @param onTemplate On template.
     */
    public void setOnTemplate(PdfTemplate onTemplate) {
        this.onTemplate = onTemplate;
    }

    public PdfCheckFieldBase() {
        if (style == null) {
            style = PdfCheckBoxStyle.Check;
        }
    }

    public void applyAppearance(){}
}
