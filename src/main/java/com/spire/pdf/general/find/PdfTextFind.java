package com.spire.pdf.general.find;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.annotation.RequiresApi;
import android.util.SizeF;

import com.spire.doc.packages.ColorValue;
import com.spire.doc.packages.RectangleF;
import com.spire.doc.packages.RenderContext;
import com.spire.doc.packages.SystemFont;
import com.spire.doc.packages.FontInfo;
import com.spire.doc.packages.Transform;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.TextBounds;
import com.spire.doc.packages.PointValue;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.pdf.PdfPageBase;
import com.spire.pdf.graphics.PdfCanvas;
import com.spire.pdf.graphics.PdfRGBColor;
import com.spire.pdf.graphics.PdfSolidBrush;
import com.spire.pdf.graphics.PdfTrueTypeFont;

import java.util.ArrayList;

/**
 *  Represents the text found in a document. 
 */
public class PdfTextFind 
{    
    private String outerText;
    private String lineText;
    private String matchText;
    private String searchText;
    private int pageIndex =  -1;
    private List<PointValue> positions =  new List<PointValue>();
    private List<RectangleF> boundsList =  new List<RectangleF>();
    private List<PageDimensions> sizes =  new List<PageDimensions>();
    private static final float DEFAULT_MARGIN =  0.5f;
    private ColorValue highlightColor =  ColorValue.fromRgb(255, 255, 0);
    private ColorValue fallbackColor =  ColorValue.fromRgb(0, 0, 0);
    /** 
     The color of the text.
     */
    public ColorValue textColor =  ColorValue.fromRgb(0, 0, 0);
    private PdfPageBase searchPage;
    /** 
     The Font of the text.
     */
    public FontInfo font;
    /** 
     The FontSize of the text.
     */
    public float fontSize;

    public List getSizes(){
        return sizes;
    }

    public List<RectangleF> getBoundsList(){
        return boundsList;
    }

    public List<PointValue> getPositions(){
        return positions;
    }

    private void updateSize(PageDimensions size)
    {
        if (getSizes().size() == 0)
            this.size = size;
        else
            getSizes().set_Item(0, size);
    }

    private void drawRecoverStringWithFont(String newString, ColorValue recoverColor, boolean isEmbedded) throws Exception {
        if (getBounds() == null || RectangleF.opEquality(getFirstBounds(), RectangleF.EMPTY))
            return;
        {
            PdfCanvas canvas = searchPage.getCanvas();
            canvas.save();
            canvas.drawRectangle(new PdfSolidBrush(new PdfRGBColor(recoverColor.toArgb())),
                    RectangleF.toRectF(
                            new RectangleF(
                                    getFirstBounds().getX(),
                                    getFirstBounds().getY(),
                                    getFirstBounds().getWidth() + DEFAULT_MARGIN,
                                    getFirstBounds().getHeight())));
            PdfSolidBrush brush = new PdfSolidBrush(new PdfRGBColor(textColor.toArgb()));
            SystemFont secondaryFont = new SystemFont(font.getName(), font.style.getValue(), (int)fontSize);
            TextBounds size = secondaryFont.measureString(newString, new RenderContext((new Transform()), true, true));
            PdfTrueTypeFont finalFont = new PdfTrueTypeFont(secondaryFont.getName(),
                    secondaryFont.getSize(), secondaryFont.getStyle(), isEmbedded);
            setFirstPosition(new PointValue(this.getPosition().x, this.getPosition().y - size.getHeight()));
            canvas.drawString(newString, finalFont, brush, PointValue.toPointF(getFirstPosition()));
            canvas.restore();
        }
    }

    private void drawRecoverString(String newString, ColorValue recoverColor) throws Exception {
        if (this.getBounds() == null|| RectangleF.opEquality(getFirstBounds(), RectangleF.EMPTY))
            return;
        {
            PdfCanvas canvas = searchPage.getCanvas();
            canvas.save();
            canvas.drawRectangle(new PdfSolidBrush(new PdfRGBColor(recoverColor.toArgb())), this.getBounds());
            PdfSolidBrush brush = new PdfSolidBrush(new PdfRGBColor(textColor.toArgb()));
            SystemFont secondaryFont = new SystemFont(font.getName(), font.style.getValue(), (int)fontSize);
            TextBounds size = secondaryFont.measureString(newString, new RenderContext((new Transform()), true, true));
            PdfTrueTypeFont finalFont = new PdfTrueTypeFont(secondaryFont.getName(),
                    secondaryFont.getSize(), secondaryFont.getStyle());
            setFirstPosition(new PointValue(this.getPosition().x, this.getPosition().y - size.getHeight()));
            canvas.drawString(newString, finalFont, brush, PointValue.toPointF(getFirstPosition()));
            canvas.restore();
        }
    }

    private RectangleF getFirstBounds(){
        return getBoundsList().size() == 0 ? this.bounds: this.boundsList.get(0);
    }

    private void setFirstBounds(RectangleF value){
        if (getBoundsList().size() == 0)
            this.bounds = value;
        else
            getBoundsList().set_Item(0, value);
    }

    private void setFirstPosition(PointValue value){
        if (getPositions().size() == 0)
            this.position = value;
        else
            getPositions().set_Item(0, value);
    }

    private PageDimensions getFirstSize() {
        return getSizes().size() == 0 ? this.size: (PageDimensions) getSizes().get_Item(0);
    }

    private PointValue getFirstPosition(){
        return getPositions().size() == 0 ? this.position : (PointValue) getPositions().get_Item(0);
    }

    /** 
     Draws the highlight.
     */
    public void applyHighLight() throws Exception {
        drawHighlight(highlightColor);
    }

    /** 
     Draws the recover string rectangle and sets a new text on it.
     @param newString A new string.
     */
    public void applyRecoverString(String newString) throws Exception {
        drawRecoverString(newString, highlightColor);
    }

    /**
     * Applies the recover string.
     * @param newString The new string.
     * @param IsEmbedded Whether the font is embedded.
     * @throws Exception
     */
    public void applyRecoverString(String newString, boolean IsEmbedded) throws Exception {
        drawRecoverStringWithFont(newString, highlightColor,IsEmbedded);
    }

    /** 
     Gets the bounds.
     @return The bounds.
     */
    @Deprecated
    public RectF getBounds(){
        return RectangleF.toRectF(getFirstBounds());
    }

    /** 
     Gets the text of the found string in readable text form.
     */
    public String getLineText(){
        return lineText;
    }

    /** 
     Gets the match text.
     */
    public String getMatchText(){
        return matchText;
    }

    /** 
     Gets the string that contains the searched string in a readable text form.
     */
    public String getOuterText(){
        return outerText;
    }

    /**
     *  Gets the position of the text.
     */
    public PointF getPosition(){
        return PointValue.toPointF(getFirstPosition()); 
    }

    /** 
     The page which is contain the found string.
     */
    public PdfPageBase getSearchPage(){
        return searchPage;
    }

    public int getSearchPageIndex() throws Exception {
        if(pageIndex == -1 && searchPage.getDocument()!= null)
        {
            ArrayList<PdfPageBase> pages = searchPage.getDocument().getPages().getPageList();
            for (int i = 0; i < pages.size(); i++)
            {
                PdfPageBase page = pages.get(i);
                if (searchPage == page)
                {
                    pageIndex = i;
                    break;
                }
            }
        }
        return pageIndex;
    }

    /** 
     Gets the searched text.
     */
    public String getSearchText(){
        return searchText;
    }

    /**
     *  Gets the size of the text.
     */
    public SizeF getSize(){
        return PageDimensions.toSizeF(getFirstSize());
    }

    /** 
     Gets the text bounds.
     */
    public List<RectF> getTextBounds(){
        List<RectF> rects = new List<RectF>();
        for (RectangleF rect:  boundsList)
        {

            rects.add(RectangleF.toRectF(rect));
        }
        return rects;
    }

    /** 
     Sets the bounds.
     @param value The bounds.
     */
    @Deprecated
    public void setBounds(RectF value){
        setFirstBounds(RectangleF.fromRectF(value));
    }

    /** 
     Sets the text of the found string in readable text form.
     @param value The line Text.
     */
    public void setLineText(String value){
        lineText = value;
    }

    /** 
     Sets the match text.
     @param value The match text.
     */
    public void setMatchText(String value){
        matchText = value;
    }

    /**
     *  Sets the string that contains the searched string in a readable text form.
     * @param value The outer text.
     */
    public void setOuterText(String value){
        outerText = value;
    }
    /**
     *  Sets the position of the text.
     * @param value The position.
     */
    public void setPosition(PointF value){
        setFirstPosition(PointValue.fromPointF(value));
    }
    /** 
     Sets the page which is contain the found string.
     @param value The search page.
     */
    public void setSearchPage(PdfPageBase value){
        searchPage = value;
    }
    /** 
     Sets the searched text.
     @param value Search text.
     */
    public void setSearchText(String value){
        searchText = value;
    }
    /**
     *  Sets the size of the text.
     * @param value The size.
     */
    public void setSize(SizeF value){
        updateSize(PageDimensions.fromSizeF(value));
    }

    private PageDimensions size;
    private PointValue position;
    private RectangleF bounds;
    /** 
     Initializes a new instance of the PdfTextFind class.
     */
    public PdfTextFind()
    {
    }

    /** 
     Initializes a new instance of the PdfTextFind class. 
     @param searchText Name of the search.
     */
    public PdfTextFind(String searchText)
    {
        this.searchText = searchText;
    }

    /** 
     Apply highlight to the found string.
     @param color Color of the highlight.
     */
    public void drawHighlight(ColorValue color)
    {
        if (this.getBoundsList().size() > 0)
        {
            {
                PdfCanvas canvas = searchPage.getCanvas();
                canvas.save();
                canvas.setTransparency(0.5f);
                PdfSolidBrush brush = new PdfSolidBrush(new PdfRGBColor(color.toArgb()));
                for (int i=0; i <  getBoundsList().size(); i++)
                {
                    if ((getBoundsList().get_Item(i) != null) &&
                            !RectangleF.areEqual(this.getBoundsList().get_Item(i), RectangleF.EMPTY))
                        canvas.drawRectangle(brush, RectangleF.toRectF(this.getBoundsList().get_Item(i)));
                }
                canvas.restore();
            }
        }
    }

    public void applyHighLight(int argb)
    {
        drawHighlight(ColorValue.fromArgb(argb));
    }

    @RequiresApi(api = 26)
    public void applyHighLight(Color color)
    {
        drawHighlight(ColorValue.fromColor(color));
    }

    /** Applies the lowlight.

     @param newString The new string.
     @param lowlightColor Color of the low light.*/
    public void applyRecoverString(String newString, int lowlightColor) throws Exception {
        drawRecoverString(newString, ColorValue.fromArgb(lowlightColor));
    }

    @RequiresApi(api = 26)
    public void applyRecoverString(String newString, Color lowlightColor) throws Exception {
        drawRecoverString(newString, ColorValue.fromColor(lowlightColor));
    }

    /**
     * Apply recover string method.
     * @param newString The new string.
     * @param lowlightColor Color of the low light.
     * @param isEmbedded Whether the font is embedded.
     * @throws Exception
     */
    public void applyRecoverString(String newString, int lowlightColor, boolean isEmbedded) throws Exception {
        drawRecoverStringWithFont(newString, ColorValue.fromArgb(lowlightColor),isEmbedded);
    }

    @RequiresApi(api = 26)
    public void applyRecoverString(String newString, Color lowlightColor, boolean isEmbedded) throws Exception {
        drawRecoverStringWithFont(newString, ColorValue.fromColor(lowlightColor),isEmbedded);
    }
}
