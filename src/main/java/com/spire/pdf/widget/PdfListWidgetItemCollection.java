/*
 * Keeps an in-memory item list in step with the owner widget's Opt array. add, insert, removeAt
 * and clear edit both sides and put the Opt array back into the owner dictionary. addToList
 * touches only the in-memory list. Each Opt entry is a [value, text] pair built by toOptionEntry.
 */
package com.spire.pdf.widget;

import com.spire.doc.packages.CollectionMessages;
import com.spire.doc.packages.ListMessages;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfOption;
import com.spire.doc.packages.TypeCaster;
import com.spire.pdf.PdfCollection;

/**
 * 表示 PdfListWidgetItem 的集合。
 */

public class PdfListWidgetItemCollection extends PdfCollection {
    private PdfChoiceWidgetFieldWidget owner;

    /**
     * 初始化 PdfListWidgetItemCollection 类的新实例。
     */
    public PdfListWidgetItemCollection(PdfChoiceWidgetFieldWidget owner) {
        this.owner = owner;
    }

    /**
     * Returns the resolved Opt array, or a new empty array when the key is absent. Callers mutate
     * the result and put it back under Opt, which creates the key if it was missing.
     */
    private PdfArray getOptions() {
        PdfArray opts = new PdfArray();
        if (owner.getDict().containsKey("Opt")) {
            PdfArray array = TypeCaster.cast(owner.getDocument().resolve(owner.getDict().getString("Opt")), PdfArray.class);
            return array;
        }
        return opts;
    }

    /**
     * The value goes first and the text second; getValue falls back to the text, so both slots are
     * filled.
     */
    private PdfArray toOptionEntry(PdfListWidgetItem item) {
        PdfArray opts = new PdfArray();
        opts.add(new PdfOption(item.getValue(), "Auto"));
        opts.add(new PdfOption(item.getText(), "Auto"));
        return opts;
    }

    /**
     * 在集合末尾由 Item 指定的对象。
     */
    public int add(PdfListWidgetItem item) {
        if (item == null)
            throw new NullPointerException(ListMessages.decodeString(""));

        PdfArray opts = getOptions();
        opts.add(toOptionEntry(item));
        owner.getDict().put("Opt", opts);

        getList().addItem(item);
        // Returns the new item's index: a list holding 3 items after the add returns 2.
        return getList().size() - 1;
    }

    /**
     * 从集合中清除项目列表。
     */
    public void clear() {
        PdfArray aopts = getOptions();
        aopts.clear();

        owner.getDict().put("Opt", aopts);

        getList().clear();
    }

    /**
     * 获取指定索引处的对象。
     */

    public PdfListWidgetItem get(int index) {
        if (index < 0 || index >= getList().size()) {
            throw new IndexOutOfBoundsException("Index");
        }

        return (PdfListWidgetItem) TypeCaster.cast(getList().get_Item(index), PdfListWidgetItem.class);
    }

    /**
     * 在指定索引处的集合中插入项目。
     */
    public void insert(int index, PdfListWidgetItem item) {
        // Index equal to the size is accepted, meaning the end position.
        if (index < 0 || index > getList().size()) {
            throw new IndexOutOfBoundsException("index");
        }
        if (item == null) {
            throw new NullPointerException(ListMessages.decodeString(""));
        }

        PdfArray opts = getOptions();
        opts.insert(index, toOptionEntry(item));
        owner.getDict().put("Opt", opts);

        // The in-memory list is updated through set_Item at the same index used for the Opt array.
        getList().set_Item(index, item);
    }

    /**
     * 移除指定索引处的项目。
     */
    public void removeAt(int index) {
        if (index < 0 || index > getList().size()) {
            throw new IndexOutOfBoundsException("index");
        }

        PdfArray opts = getOptions();
        opts.removeAt(index);
        owner.getDict().put("Opt", opts);

        getList().removeItem(index);
    }

    /**
     * 在集合末尾由 Item 指定的对象。
     */
    public int addToList(PdfListWidgetItem item) {
        // Appends to the in-memory list only, leaving Opt unchanged, and returns the new index.
        if (item == null)
            throw new NullPointerException(CollectionMessages.decodeString(""));
        getList().addItem(item);
        return getList().size() - 1;
    }
}
