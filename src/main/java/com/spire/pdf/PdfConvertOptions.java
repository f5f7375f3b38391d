/*
 * Holds PDF conversion settings as plain mutable fields, read and written through getters and
 * setters with no conversion logic of its own. Shorter overloads pass their omitted arguments into
 * one full setter. The HTML ones feed the three-argument setPdfToHtmlOptions, the XPS ones the
 * three-argument setPdfToXpsOptions and the SVG ones the two-argument setPdfToSvgOptions.
 * Deprecated Excel accessors work through the held XlsxOptions, and their setters create an
 * XlsxLineLayoutOptions when none is set. A static helper rebuilds a string by XOR with two
 * alternating keys.
 */
package com.spire.pdf;

import com.spire.doc.packages.TypeCaster;
import com.spire.pdf.conversion.XlsxLineLayoutOptions;
import com.spire.pdf.conversion.XlsxOptions;

/**
 * Settings for converting.
 */
public class PdfConvertOptions {
    private boolean ignoreFormFields = false;
    private boolean preservePdfLayout = false;
    private boolean includeAnnotations = true;
    private boolean htmlSinglePage = true;
    /**
     * The default of 500 is the same page height that the shorter setPdfToHtmlOptions overloads
     * and resetPdfToHtmlOptions pass on.
     */
    private int htmlPageHeight = 500;
    private boolean htmlCompact = false;
    /**
     * -1 marks an unset size. setPdfToSvgOptions maps any width or height of zero or below to it,
     * while setSvgWidth and setSvgHeight store their argument as given.
     */
    private float svgWidth = -1.0f;
    private float svgHeight = -1.0f;
    private boolean outputToOneSvg = false;
    /**
     * The default of 150 lies inside the 100 to 500 range that setExportTextMinWidth enforces.
     */
    private int exportTextMinWidth = 150;
    private boolean findTextByAbsolutePosition = false;
    private int imageQuality = 255;
    /**
     * Stays null until setPdfToXlsxOptions or a deprecated Excel setter assigns it. The deprecated
     * getters read null as false.
     */
    private XlsxOptions xlsxOptions = null;
    private boolean docMergePath = false;
    private boolean pdfToDocEmbedChineseFont = true;
    private boolean convertToWordUsingFlow = false;
    private boolean reservedFlag = false;
    private boolean reservedSecondFlag = false;
    private boolean reservedEnabledFlag = true;
    private boolean convertType3FontUsingText = false;
    private String defaultType3FontName = "";
    private boolean keepParagraph = false;
    private boolean runInstructionsForAsiaFonts = false;

    public String getConvertDefaultType3FontName() {
        return defaultType3FontName;
    }

    @Deprecated
    public boolean getConvertToOneSheet() {
        // A missing options object, or one that is not an XlsxLineLayoutOptions, reads as false
        // instead of failing.
        if (xlsxOptions == null) {
            return false;
        }

        if (xlsxOptions instanceof XlsxLineLayoutOptions) {
            return TypeCaster.cast(xlsxOptions, XlsxLineLayoutOptions.class).getConvertToOneSheet();
        }

        return false;
    }

    /**
     * 是否将PDF转换为Word使用流布局.
     *
     */
    public boolean getConvertToWordUsingFlow() {
        return convertToWordUsingFlow;
    }

    /**
     * 转换时Type3 Font字体处理.
     */
    public boolean getConvertType3FontUsingText() {
        return convertType3FontUsingText;
    }

    public int getExportTextMinWidth() {
        return exportTextMinWidth;
    }

    public boolean getFindTextByAbsolutePosition() {
        return findTextByAbsolutePosition;
    }

    /**
     * 是否将PDF转换为Word时保留段落.
     *
     */
    public boolean getKeepParagraph() {
        return keepParagraph;
    }

    @Deprecated
    public boolean getLinesDetermineCell() {
        if (xlsxOptions == null) {
            return false;
        }

        if (xlsxOptions instanceof XlsxLineLayoutOptions) {
            return TypeCaster.cast(xlsxOptions, XlsxLineLayoutOptions.class).getLinesDetermineCell();
        }

        return false;
    }

    /**
     * 将PDF转换为Word时是否推荐使用华文字.
     *
     */
    public boolean getPdfToDocEmbedChineseFont() {
        return pdfToDocEmbedChineseFont;
    }

    /**
     * 导出亚洲字体是否运行指令.
     */
    public boolean getRunInstructionsForAsiaFonts() {
        return runInstructionsForAsiaFonts;
    }

    @Deprecated
    public boolean getShowRotatedTextForXlsx() {
        if (xlsxOptions == null) {
            return false;
        }

        if (xlsxOptions instanceof XlsxLineLayoutOptions) {
            return TypeCaster.cast(xlsxOptions, XlsxLineLayoutOptions.class).getShowRotatedText();
        }

        return false;
    }

    public boolean isDocMergePath() {
        return docMergePath;
    }

    @Deprecated
    public void setConvertToOneSheet(boolean value) {
        // With no options yet, a new XlsxLineLayoutOptions is built with the negated flag first
        // and true in the other two slots. This matches the setConvertToMultipleSheet(!value) call
        // used when options exist, so setConvertToOneSheet(true) builds (false, true, true).
        if (xlsxOptions == null) {
            xlsxOptions = new XlsxLineLayoutOptions(!value, true, true);
            return;
        }

        // Options of any other XlsxOptions type are left unchanged, so the call then has no
        // effect.
        if (xlsxOptions instanceof XlsxLineLayoutOptions) {
            TypeCaster.cast(xlsxOptions, XlsxLineLayoutOptions.class).setConvertToMultipleSheet(!value);
        }
    }

    /**
     * 设置将PDF转换为Word使用流布局.
     *
     */
    public void setConvertToWordUsingFlow(boolean value) {
        convertToWordUsingFlow = value;
    }

    /**
     * 转换时Type3 Font字体处理，默认为false.
     *
     * @param defaultFontName 默认替代字体名称
     */
    public void setConvertType3FontUsingText(boolean value, String defaultFontName) {
        // Both values are replaced together. The name is stored as given and is what
        // getConvertDefaultType3FontName returns.
        convertType3FontUsingText = value;
        defaultType3FontName = defaultFontName;
    }

    /**
     * 设置导出文本图片的最小宽度（仅接受100到500之间的值）
     */
    public void setExportTextMinWidth(int minWidth) {
        // Values outside 100 to 500 are ignored without error: setExportTextMinWidth(99) keeps the
        // previous value, 150 by default.
        if (minWidth >= 100 && minWidth <= 500) {
            exportTextMinWidth = minWidth;
        }
    }

    public void setFindTextByAbsolutePosition(boolean value) {
        findTextByAbsolutePosition = value;
    }

    /**
     * 是否将PDF转换为Word时保留段落.
     *
     */
    public void setKeepParagraph(boolean value) {
        keepParagraph = value;
    }

    @Deprecated
    public void setLinesDetermineCell(boolean value) {
        if (xlsxOptions == null) {
            // The negated flag goes into the third constructor slot, the one the existing-options
            // branch changes through setSplitCell(!value), so setLinesDetermineCell(true) builds
            // (true, true, false).
            xlsxOptions = new XlsxLineLayoutOptions(true, true, !value);
            return;
        }

        if (xlsxOptions instanceof XlsxLineLayoutOptions) {
            TypeCaster.cast(xlsxOptions, XlsxLineLayoutOptions.class).setSplitCell(!value);
        }
    }

    public void setOutputToOneSvg(boolean value) {
        outputToOneSvg = value;
    }

    /**
     * 将PDF转换为Word时是否推荐使用华文字，默认为true，即推荐使用华文字，设置为false,会根据PDF的字体进行转换.
     *
     */
    public void setPdfToDocEmbedChineseFont(boolean value) {
        pdfToDocEmbedChineseFont = value;
    }

    public void setPdfToHtmlOptions(boolean isHtmlSinglePage) {
        this.setPdfToHtmlOptions(isHtmlSinglePage, false, 500);
    }

    /**
     * 设置PDF转图片时的图像质量参数.
     *
     */
    public void setPdfToImageOptions(int imageQuality) {
        // Stored without a range check.
        this.imageQuality = imageQuality;
    }

    /**
     * 设置PDF转svg时生成svg文件的宽度、高度（包含比例）.
     *
     * @param svgWidth  宽度.
     * @param svgHeight 高度.
     */
    public void setPdfToSvgOptions(float svgWidth, float svgHeight) {
        // Non-positive sizes collapse to -1, so setPdfToSvgOptions(0, 300) stores width -1 and
        // height 300.
        if (svgHeight <= 0) {
            svgHeight = -1;
        }

        this.svgWidth = svgWidth <= 0 ? -1 : svgWidth;
        this.svgHeight = svgHeight;
    }

    /**
     * 设置PDF转Excel节点的选项.
     *
     */
    public void setPdfToXlsxOptions(XlsxOptions pdfToXlsxOptions) {
        this.xlsxOptions = pdfToXlsxOptions;
    }

    /**
     * 设置PDF转Xps时的PDF转Xps选项（批注）.
     *
     */
    public void setPdfToXpsOptions(boolean pdfToXpsOptionsIncludingAnnotation) {
        this.setPdfToXpsOptions(pdfToXpsOptionsIncludingAnnotation, false, false);
    }

    /**
     * 导出亚洲字体是否运行指令.
     */
    @Deprecated
    public void setRunInstructionsForAsiaFonts(boolean value) {
        runInstructionsForAsiaFonts = value;
    }

    @Deprecated
    public void setShowRotatedTextForXlsx(boolean value) {
        if (xlsxOptions == null) {
            // Here the flag goes unnegated into the second constructor slot, mirroring
            // setShowRotatedText(value) below.
            xlsxOptions = new XlsxLineLayoutOptions(true, value, true);
            return;
        }

        if (xlsxOptions instanceof XlsxLineLayoutOptions) {
            TypeCaster.cast(xlsxOptions, XlsxLineLayoutOptions.class).setShowRotatedText(value);
        }
    }

    public void setSvgHeight(float height) {
        svgHeight = height;
    }

    public boolean isPreservePdfLayout() {
        return preservePdfLayout;
    }

    public boolean isIncludeAnnotations() {
        return includeAnnotations;
    }

    public void setIgnoreFormFields(boolean value) {
        ignoreFormFields = value;
    }

    public void setIgnoreFormFieldsForXps(boolean ignoreFrames) {
        // Writes the same ignoreFormFields flag as setIgnoreFormFields and the three-argument
        // setPdfToXpsOptions, so whichever runs last wins.
        ignoreFormFields = ignoreFrames;
    }

    public void enableAnnotations() {
        this.setAnnotationsEnabled(true);
    }

    public boolean isOutputToOneSvg() {
        return outputToOneSvg;
    }

    /**
     * The height of 500 passed here is applied only when single page is false, so this reset keeps
     * the current htmlCompact and htmlPageHeight.
     */
    public void resetPdfToHtmlOptions() {
        this.setPdfToHtmlOptions(true, false, 500);
    }

    public int getImageQuality() {
        return imageQuality;
    }

    public float getSvgWidth() {
        return svgWidth;
    }

    public void setPreservePdfLayout(boolean value) {
        preservePdfLayout = value;
    }

    public XlsxOptions getPdfToXlsxOptions() {
        return xlsxOptions;
    }

    public float getSvgHeight() {
        return svgHeight;
    }

    /**
     * 添加批注，保留布局.
     *
     */
    public void setPdfToXpsOptions(boolean includeAnnotation, boolean preservePdfLayout) {
        this.setPdfToXpsOptions(includeAnnotation, preservePdfLayout, false);
    }

    public boolean isHtmlSinglePage() {
        return htmlSinglePage;
    }

    public boolean isHtmlCompact() {
        return htmlCompact;
    }

    /**
     * 设置PDF转svg时生成svg文件的宽度.
     *
     */
    public void setPdfToSvgOptions(float svgWidth) {
        // Passing -1 for the height resets any height set earlier.
        this.setPdfToSvgOptions(svgWidth, -1);
    }

    /**
     * 恢复PDF转Xps的默认选项（包含批注，不保留布局，不忽略表单域）.
     */
    public void resetPdfToXpsOptions() {
        this.setPdfToXpsOptions(true, false, false);
    }

    /**
     * 设置PDF转svg时生成svg文件的宽度、高度为-1.
     */
    public void resetPdfToSvgOptions() {
        this.setPdfToSvgOptions(-1, -1);
    }

    public void setPdfToXpsOptions(boolean includeAnnotation, boolean preservePdfLayout, boolean ignoreFormField) {
        // Every call overwrites all three XPS flags. The shorter overloads pass false for the ones
        // they omit, so setPdfToXpsOptions(true) also clears any earlier preservePdfLayout and
        // ignoreFormFields.
        this.includeAnnotations = includeAnnotation;
        this.preservePdfLayout = preservePdfLayout;
        this.ignoreFormFields = ignoreFormField;
    }

    public void setIncludeAnnotations(boolean value) {
        includeAnnotations = value;
    }

    public boolean isIgnoreFormFields() {
        return ignoreFormFields;
    }

    public void setSvgWidth(float width) {
        svgWidth = width;
    }

    /**
     * When PDF saved as HTML, do not split it into pages.
     *
     * @param isHtmlSinglePage If true,insert all PDF pages to one,save as an html page.
     */
    public void setHtmlSinglePage(boolean isHtmlSinglePage) {
        htmlSinglePage = isHtmlSinglePage;
    }

    /**
     * 不忽略表单域.
     *
     */
    public void disableIgnoreFormFields() {
        this.setIgnoreFormFields(false);
    }

    /**
     * PDF to HTML options: output with HTML structure compaction.
     *
     * @param isHtmlCompact If true,the exported HTML does not do fine-grained character/word splitting.
     */
    public void setHtmlCompact(boolean isHtmlCompact) {
        htmlCompact = isHtmlCompact;
    }

    /**
     * 确定是否批注转换成Xps格式
     *
     */
    public void setAnnotationsEnabled(boolean value) {
        // Writes the same field as setIncludeAnnotations and enableAnnotations.
        includeAnnotations = value;
    }

    public void setHtmlPageHeight(int value) {
        htmlPageHeight = value;
    }

    public int getHtmlPageHeight() {
        return htmlPageHeight;
    }

    /**
     * This overload writes the flag, and the no-argument isDocMergePath reads it back.
     */
    public void isDocMergePath(boolean value) {
        docMergePath = value;
    }

    /**
     * PDF conversion to HTML. The compact option only applies when not saving as a single page.
     *
     * @param isHtmlSinglePage If true,insert all PDF pages to one,save as an html page.
     * @param htmlCompact      If true,the exported HTML does not do fine-grained character/word splitting.
     */
    public void setPdfToHtmlOptions(boolean isHtmlSinglePage, boolean htmlCompact) {
        this.setPdfToHtmlOptions(isHtmlSinglePage, htmlCompact, 500);
    }

    public void setPdfToHtmlOptions(boolean isHtmlSinglePage,
                                    boolean htmlCompact,
                                    int htmlPageHeight) {
        // Single-page mode is always stored, but compact and page height are written only when it
        // is false. So setPdfToHtmlOptions(true, true, 800) changes only htmlSinglePage and keeps
        // the earlier compact and height values.
        this.htmlSinglePage = isHtmlSinglePage;

        if (!isHtmlSinglePage) {
            this.htmlCompact = htmlCompact;
            this.htmlPageHeight = htmlPageHeight;
        }
    }

    /**
     * Decodes a string by XOR-ing characters from the end, alternating the keys 0x6d and 0x39.
     */
    public static String xorDecodeString(Object encoded) {
        // A non-String argument throws ClassCastException here. A null argument passes the cast
        // and throws NullPointerException at length().
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        // An empty string skips the loop and yields an empty string.
        int index = length - 1;

        // Each pass handles two characters from the end: the one at index with 0x6d and the one
        // before it with 0x39. For length 5 the pairs are positions 4 and 3, then 2 and 1, then
        // position 0 alone with 0x6d before next reaches -1 and breaks. For length 4 the loop ends
        // after positions 1 and 0, when index drops to -1.
        while (index >= 0) {
            char current = text.charAt(index);
            int next = index - 1;
            chars[index] = (char) (current ^ 0x6d);
            if (next < 0) {
                break;
            }

            index = next - 1;
            chars[next] = (char) (text.charAt(next) ^ 0x39);
        }

        return new String(chars);
    }
}
