/*
 * Handles a radio button group whose kid widgets become PdfRadioButtonWidgetItem objects through
 * createWidgetItem, in the collection passed to the superclass. The selected index is found by
 * scanning the kids for the first one whose state matches the entry stored under TEMPLATE.
 * Selecting by index or by value unchecks the other buttons and writes the chosen value into the
 * field dictionary. drawAppearance paints each kid in its checked or unchecked state.
 */
package com.spire.pdf.widget;

import com.spire.doc.packages.CheckState;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfResolver;
import com.spire.doc.packages.PdfTextValue;
import com.spire.doc.packages.RadioMessages;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TypeCaster;
import com.spire.pdf.fields.PdfCheckBoxStyle;

/**
 * 单选按钮列表字段的控件。
 */
public class PdfRadioButtonListFieldWidget extends PdfStateFieldWidget {
    /**
     * Key read from each kid dictionary in findCheckedIndex and compared with that kid's state
     * value.
     */
    private static final String TEMPLATE = "";

    /**
     * 构造函数。
     */
    public PdfRadioButtonListFieldWidget(PdfDictionary dict, PdfResolver document) {
        super(dict, document, new PdfRadioButtonWidgetWidgetItemCollection());
    }

    /**
     * Does nothing if the index is already selected. Otherwise it reads the target kid's checked
     * state name, unchecks the other buttons using it, checks the target, and writes the target's
     * value into the field dictionary with putName.
     */
    private void selectIndex(int value) {
        if (getSelectedIndex() != value) {
            PdfRadioButtonWidgetItem toBeChecked = getWidgetWidgetItems().get(value);
            String checked = PdfStateFieldWidget.getCheckedState(toBeChecked.getDict(), getDocument());
            uncheckOthers(toBeChecked, checked, true);
            toBeChecked.setChecked(true);
            getDict().putName("", toBeChecked.getValue());
            getDict().putName("", toBeChecked.getValue());
        }
    }

    /**
     * Returns the first kid whose state value equals its resolved TEMPLATE entry, or -1 when no
     * kid matches. getSelectedItem and getSelectedValue turn that -1 into null.
     */
    private int findCheckedIndex() {
        PdfRadioButtonWidgetWidgetItemCollection widgetItems = getWidgetWidgetItems();
        for (int index = 0, size = widgetItems.getCount(); index < size; index++) {
            PdfDictionary dict = widgetItems.get(index).getDict();
            PdfTextValue state = TypeCaster.cast(PdfFieldWidget.findValue(dict, getDocument(), ""), PdfTextValue.class);
            if (dict.containsKey(TEMPLATE) && state != null && StringUtil
                    .equals(TypeCaster.cast(getDocument().resolve(dict.getString(TEMPLATE)), PdfTextValue.class).getValue(), state.getValue())) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Rejects null. It passes no item to uncheckOthers and gives the value as the state, then
     * writes the value into the field dictionary.
     */
    private void selectValue(String item) {
        if (item == null)
            throw new NullPointerException(RadioMessages.decodeString(""));
        uncheckOthers(null, item, true);
        getDict().putName("", item);
        getDict().putName("", item);
    }

    /**
     * 原始 PDF 选择的边框样式。
     */
    @Override
    public PdfCheckBoxStyle getButtonStyle() {
        return super.getButtonStyle();
    }

    /**
     * 获取选定项目的索引。如果为 -1，则未检查任何项目。
     */
    public int getSelectedIndex() {
        return findCheckedIndex();
    }

    /**
     * 获取选定项目。如果为 null，则未检查任何项目。
     */
    public PdfRadioButtonWidgetItem getSelectedItem() {
        int index = getSelectedIndex();
        // An index of -1 maps to null, meaning no button is checked.
        return index > -1 ? (PdfRadioButtonWidgetItem) getWidgetWidgetItems().get(index) : null;
    }

    /**
     * 获取选定项目的值。如果为 null，则未检查任何项目。
     */
    public String getSelectedValue() {
        int index = getSelectedIndex();
        return index > -1 ? getWidgetWidgetItems().get(index).getValue() : null;
    }

    /**
     * 获取其值的键的值。
     */
    public String getValue() {
        // Reads the value of the item at getValueIndex, as provided by the superclass.
        return getWidgetWidgetItems().get(getValueIndex()).getValue();
    }

    /**
     * 获取 WidgetItem 对象。
     */
    public PdfRadioButtonWidgetWidgetItemCollection getWidgetWidgetItems() {
        return TypeCaster.cast(super.getWidgetItems(), PdfRadioButtonWidgetWidgetItemCollection.class);
    }

    /**
     * 设置选定项目的索引。
     */
    public void setSelectedIndex(int value) {
        selectIndex(value);
    }

    /**
     * 设置选定项目的值。
     */
    public void setSelectedValue(String value) {
        selectValue(value);
    }

    @Override
    public PdfStateWidgetItem createWidgetItem(int index, PdfDictionary itemDict) {
        return new PdfRadioButtonWidgetItem(this, index, itemDict);
    }

    /**
     * Sets the value of the item at getValueIndex rather than changing which button is selected.
     */
    public void setValue2(String value) {
        getWidgetWidgetItems().get(getValueIndex()).setValue(value);
    }

    @Override
    public void drawAppearance() {
        super.drawAppearance();
        PdfArray kids = getKids();
        if (kids != null) {
            for (int i = 0; i < kids.size(); ++i) {
                PdfRadioButtonWidgetItem radioButton = getWidgetWidgetItems().get(i);
                // Each kid is drawn on its own page according to isSelected. Without kids, the
                // field is drawn checked only when the selected index equals getValueIndex.
                CheckState state = radioButton.isSelected() ? CheckState.CHECKED : CheckState.UNCHECKED;
                drawState(radioButton.getPage().getCanvas(), state, radioButton);
            }
        }
        else {
            CheckState state = (getSelectedIndex() == getValueIndex()) ? CheckState.CHECKED : CheckState.UNCHECKED;
            drawState(getPage().getCanvas(), state, null);
        }
    }
}
