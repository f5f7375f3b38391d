/*
 * Represents a combo-box choice field and builds what it shows on the page. The constructor wraps
 * each child widget in the Kids array as an item at the same index, and refreshAppearance and
 * drawContent later pair kids and items by that index. refreshAppearance rebuilds each widget's
 * normal appearance stream through updateAppearance and writeContent, while drawContent paints the
 * selected text directly onto the page canvas. The single-value selection accessors wrap or unwrap
 * the one-element arrays used by the parent choice-field methods.
 */
package com.spire.pdf.widget;

import android.graphics.RectF;

import com.spire.doc.packages.ComboBoxItem;
import com.spire.doc.packages.ContentOperation;
import com.spire.doc.packages.ContentParser;
import com.spire.doc.packages.ContentWriter;
import com.spire.doc.packages.FieldFlag;
import com.spire.doc.packages.FieldPaintParams;
import com.spire.doc.packages.FieldPainter;
import com.spire.doc.packages.ItemCollection;
import com.spire.doc.packages.NumberConverter;
import com.spire.doc.packages.NumberLocale;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.PaintParams;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfObject;
import com.spire.doc.packages.PdfObjectStore;
import com.spire.doc.packages.PdfPoint;
import com.spire.doc.packages.PdfRectangle;
import com.spire.doc.packages.PdfString;
import com.spire.doc.packages.PdfTemplateRef;
import com.spire.doc.packages.Quadding;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.pdf.graphics.PdfCanvas;
import com.spire.pdf.graphics.PdfFont;
import com.spire.pdf.graphics.PdfFontBase;
import com.spire.pdf.graphics.PdfFontFamily;
import com.spire.pdf.graphics.PdfTemplate;

import java.util.EnumSet;

public class PdfComboBoxWidgetFieldWidget extends PdfChoiceWidgetFieldWidget {
    /**
     * One item per Kids entry, in Kids order, built once in the constructor and empty when the
     * field has no Kids array; later code looks items up by the same index it uses for Kids.
     */
    private ItemCollection items;

    public PdfComboBoxWidgetFieldWidget(PdfDictionary dictionary, PdfObjectStore document) {
        super(dictionary, document);
        PdfArray dicKids = this.getKids();
        this.items = new ItemCollection();
        if (null != dicKids) {
            for (int i = 0; i < dicKids.size(); i++) {
                // A Kids entry may be an indirect reference, so it is resolved through the
                // document before the cast; the loop index is stored in the item so its accessors
                // can later make this widget the active one.
                PdfDictionary kid = TypeCaster.cast(document.resolve(dicKids.get(i)), PdfDictionary.class);
                ComboBoxItem widgetItem = new ComboBoxItem(this,i, kid);
                items.add(widgetItem);
            }
        }
    }

    @Override
    public void setSelectedIndex(int value) {
        // Setting one index replaces any earlier selection with a one-element selection.
        applySelectedIndexes(new int[]{value});
    }
    @Override
    public String getSelectedValue() {
        // When several values are selected, only the first is reported.
        return getSelectedValues()[0];
    }
    @Override
    public void setSelectedValue(String value){
        setSelectedValues(new String[]{value});
    }
    public int getSelectedIndex(){
        return this.fetchSelectedIndexes()[0];
    }
    public ItemCollection getItems(){
        return items;
    }
    @Override
    public void refreshAppearance() {
        // The parent refresh runs first; then each resolved kid is paired with the item at the
        // same index, so Kids and items must keep the same length and order.
        super.refreshAppearance();
        PdfArray kids = this.getKids();
        if (null != kids) {
            for (int i = 0; i < kids.size(); i++) {
                PdfDictionary kid = TypeCaster.cast(this.getDocument().resolve(kids.get(i)), PdfDictionary.class);
                this.updateAppearance(kid, this.getItems().get(i));
            }
        } else {
            // With no Kids, the dictionary from getDefaultAppearance stands in as the widget and
            // no item is passed, so updateAppearance uses the field's own bounds.
            PdfDictionary ap = this.getDefaultAppearance(this.getDict(), getDocument());
            this.updateAppearance(ap, null);
        }
    }
    public boolean isCombo(){
        return this.getFlags().contains(FieldFlag.COMBO);
    }
    @Override
    public float measureItemWidth(PdfFontFamily family) {

        // Text widths are measured at a fixed size of 12 in the given family, over the selected
        // items or, when nothing is selected, over all loaded items.
        List<Float> floatList = new List<Float>();
        if(this.getSelectedItem().getCount()==0){
            for(int i=0;i<super.loadItems().getCount();i++){
                PdfListWidgetItem item = super.loadItems().get(i);
                float width = new PdfFont(family,12f).measureString(item.getText()).getWidth();
                floatList.add(width);
            }
        }
        else {
            for(PdfListWidgetItem item : (Iterable<PdfListWidgetItem>) this.getSelectedItem()){
                float width = new PdfFont(family,12f).measureString(item.getText()).getWidth();
                floatList.add(width);
            }
        }
        // After an ascending sort, the last entry is the widest text.
        floatList.sort();
        float maxWidth = floatList.get_Item(floatList.size()-1);
        // Scales 12 by the usable width over the widest text: with bounds 100 wide, border width 1
        // and widest text 48, (100 - 4) * 12 / 48 = 24, the size at which that text spans the box.
        float itemWidth = ((PdfRectangle.fromRectF(this.getBounds()).getSize().getWidth()-this.getBorderWidth()*4)*12)/maxWidth;
        return itemWidth;
    }

    public void setCombo(boolean value){
        if(value){
            // The flag set is cloned, changed and passed back through setFlags, so the update goes
            // through the setter instead of changing the set that getFlags returned.
            EnumSet<FieldFlag> flags = this.getFlags().clone();
            flags.add(FieldFlag.COMBO);
            this.setFlags(flags);
        }else{
            EnumSet<FieldFlag> flags = this.getFlags().clone();
            flags.remove(FieldFlag.COMBO);
            this.setFlags(flags);
        }
    }

    private void updateAppearance(PdfDictionary kid, PdfFieldWidgetItem widgetItem) {
        // A read-only field keeps its current appearance, and a null widget dictionary is ignored.
        if (null == kid || this.getReadOnly())
            return;
        PdfDictionary ap;
        if (kid.containsKey("AP")) {
            // An existing AP entry may be indirect, so it is resolved; otherwise a new AP
            // dictionary is attached to the widget so the normal appearance has somewhere to live.
            ap = TypeCaster.cast(this.getDocument().resolve(kid.getItem("AP")), PdfDictionary.class);
        } else {
            ap = new PdfDictionary();

            kid.setItem("AP", ap);
        }
        if (ap.containsKey("N")) {
            // Any previous normal appearance is dropped, and a fresh template is sized to the
            // item's bounds when an item is given or to the field's bounds otherwise.
            ap.remove("N");
        }
        PdfRectangle bounds;
        if (null == widgetItem) {
            bounds = PdfRectangle.fromRectF(this.getBounds());
        } else {
            bounds = widgetItem.getBoundsRect();
        }

        PdfTemplate template = new PdfTemplate(PageDimensions.toSizeF(bounds.getSize()));
        this.writeContent(template.getGraphics(), widgetItem);
        ap.setItem("N", new PdfTemplateRef(template));
    }
    // Paints the field's frame with its bounds moved to the origin of the canvas.
    private void drawField(PdfCanvas canvas, PdfFieldWidgetItem widgetItem) {
        FieldPaintParams[] paramsHolder = {null};
        this.createPaintParams(paramsHolder, widgetItem);
        FieldPaintParams params = paramsHolder[0];
        params.bounds.setLocation(PdfPoint.zero());
        FieldPainter.drawComboBox(canvas,
                new PaintParams(params.bounds, params.backBrush, params.foreBrush, params.borderPen, params.borderStyle,
                params.borderWidth, params.shadowBrush, params.rotationAngle));
    }
    private void writeContent(PdfCanvas g, PdfFieldWidgetItem current) {
        PdfDictionary kid;
        if (null == current) {
            kid = this.getDict();
        } else {
            kid = current.getDict();
        }
        // The parent field supplies DA and Q when the widget and its Parent chain have none.
        PdfDictionary parent = this.getParentField().getDict();

        // The clip rectangle covers the whole canvas from its origin, so text is cut off at the
        // widget's edges.
        PdfRectangle textRect = new PdfRectangle(new PdfPoint(0, 0), PageDimensions.fromSizeF(g.getSize()));
        PdfString string3 = TypeCaster.cast(kid.getInheritedItem("DA", "Parent"), PdfString.class);
        if (null == string3) {
            string3 = parent.getString("DA");
        }
        Quadding alignment = TypeCaster.cast(kid.getInheritedItem("Q", "Parent"), Quadding.class);
        if (null == alignment) {
            alignment = new Quadding(parent.getRawItem("Q"));
        }
        float textOffset = 0;
        if (null != string3) {
            ContentParser parser = new ContentParser(string3.getBytes());
            List<ContentOperation> opts = parser.parseOperations();
            for (ContentOperation operation : opts) {
                if ("Tf".equals(operation.getOperator())) {
                    // The second operand of a Tf operator is its font size, used as the vertical
                    // text offset; with several Tf operators the last one wins, so "/Helv 12 Tf 0
                    // g" gives 12.
                    textOffset = NumberConverter.toFloat(operation.getOperands()[1], NumberLocale.current());
                }
            }
        }
        // Shown text defaults to empty; V may be a string, an indirect string, or an array whose
        // first element is used, and an empty array counts as no value.
        String selectValue = "";
        PdfString selectstring = new PdfString(selectValue, "Auto");
        PdfObject data = kid.getItem("V");
        if (TypeCaster.cast(data, PdfArray.class) != null) {
            if (TypeCaster.cast(data, PdfArray.class).size() > 0) {
                data = TypeCaster.cast(data, PdfArray.class).get(0);
            } else data = null;
        }
        if (null != data) {
            if (data instanceof PdfString) {
                selectValue = TypeCaster.cast(data, PdfString.class).getValue();
            }
            if (data instanceof PdfTemplateRef
                    && TypeCaster.cast(data, PdfTemplateRef.class).getTarget() instanceof PdfString) {
                PdfString string = TypeCaster.cast(PdfObjectStore.resolveObject(data), PdfString.class);
                if (null != string)
                    selectValue = string.getValue();
            }
            // The value is matched against each item's export value and the item's text is shown
            // instead; if several match, the last wins, and if none match, nothing is shown.
            for (PdfListWidgetItem pdfListFieldItem : (Iterable<PdfListWidgetItem>) this.loadItems()) {
                if (pdfListFieldItem.getValue().equals(selectValue))
                    selectstring = new PdfString(pdfListFieldItem.getText(), "Auto");
            }
        }
        // Text is written inside a Tx marked-content section with the graphics state saved and
        // clipped; the closing calls undo these in reverse order.
        g.getContentWriter().beginMarkedContent("Tx");
        g.getContentWriter().save();
        g.getContentWriter().clip(textRect);
        g.getContentWriter().setFillEnabled(false);
        g.getContentWriter().beginText();


        // The DA bytes go inside the text object so their font and colour operators set the text
        // state; the line break keeps them apart from the operators that follow.
        if (null != string3)
            TypeCaster.cast(g.getContentWriter(), ContentWriter.class).appendBytes(string3.getBytes());
        TypeCaster.cast(g.getContentWriter(), ContentWriter.class).appendText("\r\n");


        if (!StringUtil.isNullOrEmpty(selectstring.getValue())) {

            // The text position moves vertically by the font size read from DA before the value is
            // shown.
            g.getContentWriter().moveText(0, textOffset);
            g.getContentWriter().showText(selectstring);
        }
        g.getContentWriter().endText();
        g.getContentWriter().restore();
        g.getContentWriter().endMarkedContent();
    }
    @Override
    public void drawContent() {
        super.drawContent();
        PdfRectangle rect = PdfRectangle.fromRectF(this.getBounds());
        rect.setLocation(PdfPoint.zero());
        String selectStr = "";
        // The shown string is the first selected item's text, else the DV default when the field
        // has one, else empty.
        if (this.getSelectedIndex() != -1)
            selectStr = this.getSelectedItem().get(0).getText();
        else if(this.getDict().containsKey("DV"))
            selectStr = TypeCaster.cast(this.getDict().getItem("DV"),PdfString.class).getValue();
        PdfTemplate template = new PdfTemplate(PageDimensions.toSizeF(rect.getSize()));
        PdfArray kids = this.getKids();
        // With more than one kid, each item is drawn into its own template and placed on its own
        // page at its own location using its own font, brush and format; a single kid or no Kids
        // draws the field once at the field's bounds.
        if (null != kids && kids.size() > 1) {
            for (int i = 0; i < kids.size(); i++) {
                PdfFieldWidgetItem item = TypeCaster.cast(this.getItems().get(i),PdfFieldWidgetItem.class);
                PdfTemplate temp = new PdfTemplate(item.getSize());
                PdfRectangle bounds = item.getBoundsRect();
                bounds.setLocation(PdfPoint.zero());
                // writeContent runs first, so the template holds the DA-driven content and then
                // the string drawn over it.
                this.writeContent(temp.getGraphics(), item);
                temp.getGraphics().drawString(selectStr, item.getFont(), item.getTextBrush(), PdfRectangle.toRectF(bounds), item.getStringFormat());
                item.getPage().getCanvas().drawTemplate(temp, PdfPoint.toPointF(item.getBoundsRect().getLocation()));
            }
        } else {
            this.writeContent(template.getGraphics(), null);
            template.getGraphics().drawString(selectStr, this.getFont(), this.getTextBrush(), PdfRectangle.toRectF(rect), this.getStringFormat());
            this.getPage().getCanvas().drawTemplate(template, PdfPoint.toPointF(PdfRectangle.fromRectF(this.getBounds()).getLocation()));
        }
    }
    @Override
    public void setFont(PdfFontBase value) {
        super.setFont(value);

    }
    @Override
    public RectF getBounds() {
        return super.getBounds();
    }
    @Override
    public PdfFontBase getFont() {
        return super.getFont();
    }

}
