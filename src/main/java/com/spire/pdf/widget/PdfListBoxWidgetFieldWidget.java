/*
 * Builds list-box widgets from a field dictionary and renders their appearance. The constructor
 * wraps each kid dictionary in a ListBoxItem, kept in kid order. applyAppearance rebuilds a normal
 * appearance template for each kid, or for the field itself when it has no kids, and stores it
 * back in the dictionary. drawAppearance paints onto page canvases instead. Both paths end in
 * drawItem, which gathers appearance parameters and hands the options and selected indexes to
 * ListRenderer. calculateFontSize derives a size of at most 12 from the widest option text.
 */
package com.spire.pdf.widget;

import android.graphics.RectF;

import com.spire.doc.packages.AppearanceParams;
import com.spire.doc.packages.ContentStream;
import com.spire.doc.packages.DrawOptions;
import com.spire.doc.packages.Encodings;
import com.spire.doc.packages.FieldFlag;
import com.spire.doc.packages.FieldMessages;
import com.spire.doc.packages.FieldNameSetter;
import com.spire.doc.packages.FontHandle;
import com.spire.doc.packages.ItemStyle;
import com.spire.doc.packages.ListBoxItem;
import com.spire.doc.packages.ListRenderer;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfPoint;
import com.spire.doc.packages.PdfRectangle;
import com.spire.doc.packages.PdfResolver;
import com.spire.doc.packages.PdfTemplateObject;
import com.spire.doc.packages.RandomIdGenerator;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TextOperator;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.WidgetItemList;
import com.spire.pdf.fields.PdfListFieldItem;
import com.spire.pdf.fields.PdfListFieldItemCollection;
import com.spire.pdf.graphics.PdfCanvas;
import com.spire.pdf.graphics.PdfFont;
import com.spire.pdf.graphics.PdfFontBase;
import com.spire.pdf.graphics.PdfFontFamily;
import com.spire.pdf.graphics.PdfTemplate;

import java.util.EnumSet;

/**
 * Widget muster to manipulate listbox widget.
 */

public class PdfListBoxWidgetFieldWidget extends PdfChoiceWidgetFieldWidget {
    /**
     * One ListBoxItem per kid, in kid order, so index i here matches kid i in applyAppearance and
     * drawAppearance; stays empty when the field has no kids.
     */
    private WidgetItemList items3;

    /**
     * Initializes a new instance of the PdfListBoxWidgetFieldWidget class.
     */
    public PdfListBoxWidgetFieldWidget(PdfDictionary dict, PdfResolver document) {
        super(dict, document);
        PdfArray kids = getKids();
        items3 = new WidgetItemList();
        if (kids != null) {
            for (int i = 0; i < kids.size(); ++i) {
                // Kids may be indirect references, so each one is resolved before the cast; the
                // kid's position is passed to ListBoxItem as its index.
                PdfDictionary itemDict = TypeCaster.cast(document.resolve(kids.get(i)), PdfDictionary.class);
                ListBoxItem item = new ListBoxItem(this, i, itemDict);
                items3.add(item);
            }
        }
    }

    /**
     * Copies text and value into field items for ListRenderer; because getValue falls back to the
     * text, each field item gets a non-null value even when the widget item has none.
     */
    private PdfListFieldItemCollection toFieldItems(PdfListWidgetItemCollection items) {
        PdfListFieldItemCollection fieldItems = new PdfListFieldItemCollection();
        for (PdfListWidgetItem item : (Iterable<PdfListWidgetItem>) items) {
            fieldItems.add(new PdfListFieldItem(item.getText(), item.getValue()));
        }

        return fieldItems;
    }

    /**
     * Rebuilds one widget's normal appearance. It follows a referenced dictionary from itemDict,
     * loads that dictionary's font handle, draws a background into a new template sized to the
     * widget, renders the list, and writes the template back. If either dictionary lookup fails,
     * itemDict is left untouched.
     */
    private void applyItemAppearance(PdfDictionary itemDict, PdfFieldWidgetItem item) {
        if (itemDict != null && itemDict.containsKey("")) {
            PdfDictionary cloneDict = TypeCaster.cast(getDocument().resolve(itemDict.getString("")), PdfDictionary.class);
            if (cloneDict != null && cloneDict.containsKey("")) {
                PdfDictionary appearance = TypeCaster.cast(PdfResolver.getDirect(cloneDict.getString("")), PdfDictionary.class);

                // The appearance dictionary gets a freshly generated random id as its name before
                // its font handle is loaded.
                new FieldNameSetter(appearance, RandomIdGenerator.next().toString());
                FontHandle handle = TypeCaster.cast(appearance, FontHandle.class);
                handle.load();

                // A null item means the field is its own single widget, so the field bounds size
                // the template; otherwise the kid's own rectangle is used.
                PdfRectangle rect = (item == null) ? PdfRectangle.fromRectF(getBounds()) : item.getBoundsRect();

                PdfTemplate normal = new PdfTemplate(PageDimensions.fromSize(rect.getSize()), false);

                String text = Encodings.getInstance().encode(handle.getFont().getName());
                ContentStream stream = normal.getGraphics().getContentStream();

                // If the encoded font name lacks the FieldMessages marker, a border and a filled
                // background are drawn. Otherwise only the part of the name before the marker is
                // shown as text, and only when that part is non-empty.
                int index = text.indexOf(FieldMessages.decodeString(""));
                if (index < 0) {
                    stream.setDashPattern("1");
                    // Heights are negated so the rectangles extend downward from the origin. The
                    // inner rectangle is inset by half a unit on each side: a 100 x 20 widget
                    // gives a 99 x 19 inner rectangle at (0.5, -0.5).
                    stream.appendRectangle(new PdfRectangle(0, 0, rect.getWidth(), -rect.getHeight()));
                    stream.setStroke(false);
                    stream.setFillColor("0");
                    stream.appendRectangle(new PdfRectangle(0.5f, -0.5f, rect.getWidth() - 1, -(rect.getHeight() - 1)));
                    stream.fillAndStroke();
                }
                else {
                    if (!StringUtil.isEmpty(text)) {
                        text = text.substring(0, index);
                        if (!StringUtil.isEmpty(text)) {
                            TextOperator op = TypeCaster.cast(stream, TextOperator.class);
                            op.showText(text);
                        }
                    }
                }

                // The background content is closed before drawItem appends the list, so the list
                // is drawn over it.
                stream.writeText("");
                normal.getGraphics().closeContent();

                drawItem(normal.getGraphics(), item);

                normal.getGraphics().getContentStream().flush();

                // The old entry is replaced with the new template, and the dictionary is put back
                // into itemDict so the widget points at the rebuilt appearance.
                cloneDict.remove("");
                cloneDict.put("", new PdfTemplateObject(normal));
                itemDict.put("", cloneDict);
            }
        }
    }

    /**
     * Renders the option list onto a canvas. fetchAppearanceParams fills the one-element array as
     * an out parameter for the given item, which may be null. The location is reset to the origin
     * because the canvas is the template's own coordinate space. The selected indexes mark which
     * options are drawn as chosen.
     */
    private void drawItem(PdfCanvas canvas, PdfFieldWidgetItem item) {
        AppearanceParams[] paramsHolder = { null };
        fetchAppearanceParams(paramsHolder, item);
        AppearanceParams drawParams = paramsHolder[0];

        drawParams.widgetItem.applyLocation(new PdfPoint(0.0f, 0.0f));
        ListRenderer.render(canvas, new ItemStyle(drawParams.widgetItem, drawParams.bounds, drawParams.borderColor, drawParams.backgroundColor, drawParams.borderWidth, drawParams.textColor,
                drawParams.fontSize, drawParams.alignment, getFlatten(), DrawOptions.DEFAULT), toFieldItems(getValues()), getSelectedIndexs(), drawParams.font, drawParams.fontFamily);
    }

    @Override
    public RectF getBounds() {
        return super.getBounds();
    }

    @Override
    public PdfFontBase getFont() {
        return super.getFont();
    }

    @Override
    public void setFont(PdfFontBase value) {
        super.setFont(value);
    }

    @Override
    public void setSelectedIndex(int value) {
        // A single index is wrapped in an array, so single selection takes the same path as
        // multi-selection.
        int[] indexes = new int[] { value };
        applySelectedIndexes(indexes);
    }

    /**
     * 重绘外观模版。
     */
    @Override
    public void applyAppearance() {
        // Each kid dictionary is paired with the ListBoxItem at the same index. A field with no
        // kids is treated as its own widget and passed a null item.
        super.applyAppearance();

        PdfArray kids = getKids();
        if (kids != null) {
            for (int i = 0, len = kids.size(); i < len; ++i) {
                PdfDictionary itemDict = TypeCaster.cast(getDocument().resolve(kids.get(i)), PdfDictionary.class);
                applyItemAppearance(itemDict, getItems().getItemAt(i));
            }
        }
        else {
            PdfDictionary dict = resolveDict(getDict(), getDocument());
            applyItemAppearance(dict, null);
        }
    }

    /**
     * 计算选中项目的文本大小。
     */
    @Override
    public float calculateFontSize(PdfFontFamily fontFamily) {
        // Returns 0 when there are no options. Otherwise it measures every option at 12 pt and
        // scales 12 by the ratio of usable width to the widest text, capped at 12. Example: bounds
        // width 104 and border width 1 leave 100; a widest text of 200 gives 100 * 12 / 200 = 6,
        // while a widest text of 50 gives 24, which is capped to 12.
        float fontSize = 0;
        PdfListWidgetItemCollection values = getValues();
        if (values.getCount() > 0) {
            fontSize = 12;
            float length = 0;
            PdfFontBase font = new PdfFont(fontFamily, fontSize);

            length = font.measureString(values.get(0).getText()).getWidth();

            // 取最宽项目的宽度
            for (int i = 1, len = values.getCount(); i < len; i++) {
                float curLength = font.measureString(values.get(i).getText()).getWidth();
                // Keeps the larger width; on equal widths the replacement changes nothing.
                if (!(length > curLength)) {
                    length = curLength;
                }
            }

            // Four border widths are removed from the usable width.
            float maxFontSize = PdfRectangle.fromRectF(getBounds()).getSize().getWidth() - getBorderWidth() * 4;
            maxFontSize = maxFontSize * 12.0f / length;
            fontSize = maxFontSize > 12 ? 12 : maxFontSize;
        }

        return fontSize;
    }

    /**
     * 获得该ListBox的WidgetItems集合。
     */
    public WidgetItemList getItems() {
        return this.items3;
    }

    /**
     * 获取或设置一个值，该值表示 PdfListBoxWidgetFieldWidget 是否接受来自用户的多个选择。
     */
    public void setMultiSelect(boolean value) {
        if (value) {
            // clone gives a separate set, so the flag change only takes effect through setFlags.
            EnumSet<FieldFlag> flags = getFlags().clone();
            flags.add(FieldFlag.MULTI_SELECT);
            this.setFlags(flags);
        }
        else {
            EnumSet<FieldFlag> flags = getFlags().clone();
            flags.remove(FieldFlag.MULTI_SELECT);
            this.setFlags(flags);
        }
    }

    /**
     * 获取当前选定项目的从 0 开始的第一个索引。
     */
    public int getFirstSelectedIndex() {
        // Returns element 0 of the array from fetchSelectedIndexes.
        int[] selections = fetchSelectedIndexes();
        return selections[0];
    }

    /**
     * 获取或设置一个值，该值表示 PdfListBoxWidgetFieldWidget 是否接受来自用户的多个选择。
     */
    public boolean isMultiSelect() {
        return getFlags().contains(FieldFlag.MULTI_SELECT);
    }

    /**
     * 绘制列表框的外观。
     **/
    @Override
    public void drawAppearance() {
        super.drawAppearance();

        // Sized to the field bounds; this template is used only in the single-widget branch.
        PdfTemplate template = new PdfTemplate(PageDimensions.fromSize(PdfRectangle.fromRectF(getBounds()).getSize()));

        PdfArray kids = getKids();

        // With more than one kid, each kid is drawn into its own template sized to that kid and
        // placed on the kid's page at the field's bounds location. With one kid or none, a single
        // template is drawn with a null item on the field's page.
        if (kids != null && kids.size() > 1) {
            for (int i = 0; i < kids.size(); ++i) {
                PdfFieldWidgetItem item = TypeCaster.cast(getItems().getItemAt(i), PdfFieldWidgetItem.class);
                PdfTemplate temp = new PdfTemplate(item.getSize());
                drawItem(temp.getGraphics(), item);
                item.getPage().getCanvas().drawTemplate(temp, PdfPoint.of(PdfRectangle.fromRectF(getBounds()).getLocation()));
            }
        }
        else {
            drawItem(template.getGraphics(), null);
            getPage().getCanvas().drawTemplate(template, PdfPoint.of(PdfRectangle.fromRectF(getBounds()).getLocation()));
        }
    }
}
