/*
 * Holds the display text and the optional export value of one choice option. The four-argument
 * constructor also stores the owning widget and resolver that setText and setValue need. Those
 * setters rewrite the matching entry in the widget's Opt array, whose entries are value/text
 * pairs, and then refresh the widget's appearance. A static helper decodes strings with an
 * alternating XOR.
 */
package com.spire.pdf.widget;

import com.spire.doc.packages.NullArgumentException;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfOption;
import com.spire.doc.packages.PdfResolver;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TypeCaster;

/**
 * 为 PdfList 中的单个项目定义显示和值数据。
 */

public class PdfListWidgetItem {
    private String text;
    private String value;
    /**
     * Set only by the four-argument constructor; the two-argument one leaves this and document
     * null.
     */
    private PdfChoiceWidgetFieldWidget widget;
    private PdfResolver document;

    /**
     * 构造函数。
     */
    public PdfListWidgetItem(String text, String value, PdfChoiceWidgetFieldWidget widget, PdfResolver document) {
        this(text, value);
        this.widget = widget;
        this.document = document;
    }

    /**
     * Does nothing when the text is unchanged or the widget has no Opt entry. Each Opt pair whose
     * second element equals the current text is replaced in place by [value, newText], and the
     * text field is updated on a match. Example: Opt [[b, Banana]] with text Banana and newText
     * Berry becomes [[b, Berry]].
     */
    private void updateText(String newText) {
        if (newText == null) {
            throw new NullPointerException("text");
        }
        if (!StringUtil.equals(this.text, newText)) {
            PdfDictionary dict = widget.getDict();
            if (!dict.containsKey("Opt")) {
                return;
            }
            PdfArray opts = TypeCaster.cast(document.resolve(dict.getString("Opt")), PdfArray.class);
            PdfArray newOpt = new PdfArray();
            newOpt.add(new PdfOption(value, "Auto"));
            newOpt.add(new PdfOption(newText, "Auto"));
            for (int index = 0, size = opts.size(); index < size; index++) {
                PdfArray curItem = TypeCaster.cast(document.resolve(opts.get(index)), PdfArray.class);
                if (StringUtil.equals(TypeCaster.cast(document.resolve(curItem.get(1)), PdfOption.class).getText(), this.text)) {
                    this.text = newText;
                    opts.removeAt(index);
                    opts.insert(index, newOpt);
                }
            }
            // The edited array is stored back under Opt, and the widget appearance is redrawn so
            // the new option shows.
            dict.put("Opt", opts);
            widget.refreshAppearance(true);
        }
    }

    /**
     * Same scheme as updateText, with [newValue, text] as the replacement pair. Entries are
     * matched by comparing their element at index 1 with the current value.
     */
    private void updateValue(String newValue) {
        if (newValue == null) {
            throw new NullPointerException("value");
        }
        if (!StringUtil.equals(value, newValue)) {
            PdfDictionary dict = widget.getDict();
            if (!dict.containsKey("Opt")) {
                return;
            }
            PdfArray opts = TypeCaster.cast(document.resolve(dict.getString("Opt")), PdfArray.class);
            PdfArray newOpt = new PdfArray();
            newOpt.add(new PdfOption(newValue, "Auto"));
            newOpt.add(new PdfOption(text, "Auto"));
            for (int index = 0, size = opts.size(); index < size; index++) {
                PdfArray curItem = TypeCaster.cast(document.resolve(opts.get(index)), PdfArray.class);
                if (StringUtil.equals(TypeCaster.cast(document.resolve(curItem.get(1)), PdfOption.class).getText(), value)) {
                    this.value = newValue;
                    opts.removeAt(index);
                    opts.insert(index, newOpt);
                }
            }
            dict.put("Opt", opts);
            widget.refreshAppearance(true);
        }
    }

    /**
     * 获取项目的显示文本。
     */
    public String getText() {
        return text;
    }

    /**
     * 获取项目的值。
     */
    public String getValue() {
        // Falls back to the text when no value was given, so an item built with ("Apple", null)
        // reports "Apple".
        return value == null ? getText() : value;
    }

    /**
     * 设置项目的显示文本。
     */
    public void setText(String value) {
        updateText(value);
    }

    /**
     * 设置项目的值。
     */
    public void setValue(String value) {
        updateValue(value);
    }

    /**
     * 构造函数。
     */
    public PdfListWidgetItem(String text, String value) {
        // Text is required, but value may be null; getValue covers the null case.
        if (text == null)
            throw new NullArgumentException("text");
        this.text = text;
        this.value = value;
    }

    /**
     * 解码以异或编码的字符串。
     */
    public static String decodeString(Object encoded) {
        // Walks from the last character backward in pairs. The last character, the third-last, and
        // so on are XORed with 0x11, and the character before each is XORed with 0x34. For length
        // 3, indexes 2 and 0 use 0x11 and index 1 uses 0x34. An argument that is not a String
        // throws ClassCastException.
        String source = (String) encoded;
        int length = source.length();
        char[] chars = new char[length];
        int index = length - 1;
        while (index >= 0) {
            char current = source.charAt(index);
            int next = index - 1;
            chars[index] = (char) (current ^ 0x11);
            if (next < 0) {
                break;
            }
            index = next - 1;
            chars[next] = (char) (source.charAt(next) ^ 0x34);
        }
        return new String(chars);
    }
}
