/*
 * FormatBase keeps formatting properties in an integer-keyed dictionary and resolves a lookup in
 * order: this format's own entries, a sub-format, the parent chain (with base-format and
 * list-format special cases), a character style, and finally the subclass's getDefaultValue. Every
 * local key passes through toKey, which adds keyPrefix shifted left by keyShift. A nested format
 * built from a source format therefore shares the source's dictionary while writing into its own
 * key range. Writes go through storePropertyValue, which clears the default flag and forwards
 * propagateChange up the sourceFormat chain. The remaining helpers copy, merge or share
 * dictionaries between formats, or address entries by their position among the ascending stored
 * keys.
 */
package com.spire.doc.formatting;

import com.spire.doc.Document;
import com.spire.doc.DocumentObject;
import com.spire.doc.OwnerHolder;
import com.spire.doc.documents.Borders;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.ParagraphStyle;
import com.spire.doc.documents.xml.DocumentSerializable;
import com.spire.doc.interfaces.IDocument;
import com.spire.doc.packages.ArrayUtils;
import com.spire.doc.packages.ArrayWrapper;
import com.spire.doc.packages.ColorValueProperty;
import com.spire.doc.packages.DocumentMessages;
import com.spire.doc.packages.FormatMessages;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.WordAttrSource;
import com.spire.ms.System.Collections.Generic.Dictionary;
import com.spire.ms.System.Collections.Generic.KeyValuePair;
import com.spire.ms.System.Collections.msArrayList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public abstract class FormatBase extends DocumentSerializable implements Cloneable {
    private FormatBase parentFormat = null;
    /**
     * Holds stored keys, already translated by toKey; the dictionary object can be shared with a
     * source format or another format, so a change made through one is seen by all of them.
     */
    public Dictionary<Integer, Object> properties;
    /**
     * The format whose dictionary this one shares; propagateChange and resetDefaultFlag forward
     * along this link.
     */
    private FormatBase sourceFormat;
    /**
     * Bit position of keyPrefix inside a stored key; each nesting level adds 8 to the source's
     * shift.
     */
    public int keyShift;
    private int keyPrefix;
    /**
     * True right after construction and cleared as soon as any value is stored or merged in.
     */
    private boolean defaultFlag;

    public void onPropertiesChanged() {
    }

    public FormatBase getParentFormat() {
        return parentFormat;
    }

    public void setParentFormat(FormatBase parentFormat) {
        this.parentFormat = parentFormat;
    }

    //region Internal Methods

    public void resetParentFormat(FormatBase value) {
        parentFormat = value;
    }

    private int getFormatKindCode() {
        if (this instanceof CharacterFormat)
            return 0x4A30;
        if (this instanceof ParagraphFormat)
            return 0x4600;
        return 0;
    }

    public boolean getBooleanValue(int key) {
        // Looks the key up exactly as given, with no toKey translation, so callers must pass a
        // stored key.
        if (getProperties() == null)
            return false;
        return getProperties().containsKey(key) && ((Boolean) getProperties().get_Item(key));
    }

    public boolean canRemoveKey(int key) {
        return false;
    }

    public void onKeyRemoved(int key) {
    }

    /**
     * Takes effect only while no prefix is set and the passed shift is 0, and then the shift
     * becomes 8; e.g. setKeyPrefix(3, 0) makes toKey(5) = 5 + (3 << 8) = 773.
     */
    public void setKeyPrefix(int keyPrefix, int keyShift) {
        if (this.keyPrefix == 0 && keyShift == 0) {
            this.keyPrefix = keyPrefix;
            this.keyShift = keyShift + 8;
        }
    }

    public FormatBase copyFormat() {
        return (FormatBase) cloneSelf();
    }

    @Override
    public Object cloneSelf() {
        // Wraps CloneNotSupportedException in an unchecked exception, so callers need no
        // checked-exception handling.
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    //endregion

    //region Public Methods
    public boolean hasSourceFormat() {
        return sourceFormat != null;
    }

    public Dictionary<Integer, Object> getProperties() {
        if (properties == null)
            properties = new Dictionary<>();
        return properties;
    }

    public boolean isDefault() {
        return defaultFlag;
    }

    public boolean containsProperty(int propertyId) {
        return hasKey(propertyId);
    }

    public void assignFrom(FormatBase format) {
        // Order: take over the entries first, then run the change hooks, clear the default flag
        // (which also clears it on sources), and notify the subclass of the new base.
        copyProperties(format);
        onPropertiesChanged();
        setDefault(false);
        onFormattingCleared();
        onBaseAssigned(format);
    }

    /**
     * Sets property to the value specified, unless the value is null.
     */
    public void setPropertyIfNotNull(int key, Object value) {
        if (value == null)
            return;
        setProperty(key, value);
    }

    /**
     * Calls computeMaxValue for the type flags 0, 1, 128 and 129.
     */
    public void applyFlagIfInRange(short sizeOfValue, byte typeFlag) {
        // Masking turns a negative byte into 128..255; e.g. (byte)0x81 is -127 and becomes 129.
        // The test below then passes only for 0, 1, 128 and 129.
        int type = typeFlag & 0xFF;
        if (type >= 0 && (type <= 1 || type >= 128) && type <= 129) {
            computeMaxValue(sizeOfValue);
        }
    }

    /**
     * Copies entries with their stored keys unchanged and overwrites existing ones. Values that
     * are Borders, Border, Paddings or TablePositioning objects are skipped, so this format keeps
     * its own.
     */
    public void mergeProperties(FormatBase format) {
        final Iterator<KeyValuePair<Integer, Object>> iterator = format.getProperties().iterator();
        while (iterator.hasNext()) {
            final KeyValuePair<Integer, Object> entry = iterator.next();
            if (entry.getValue() instanceof Borders ||
                    entry.getValue() instanceof Border ||
                    entry.getValue() instanceof Paddings ||
                    entry.getValue() instanceof TablePositioning
            ) {
                continue;
            }

            if (getProperties().containsKey(entry.getKey())) {
                getProperties().set_Item(entry.getKey(), entry.getValue());
            } else {
                getProperties().addItem(entry.getKey(), entry.getValue());
            }
        }
    }

    public void storePropertyValue(int key, Object value) {
        // Stores under the translated key, but propagateChange below receives the local key.
        final int realKey = toKey(key);
        getProperties().set_Item(realKey, value);
        setDefault(false);
        propagateChange(this, key);
    }

    public void setProperty(int key, Object value) {
        storePropertyValue(key, value);
    }
    //endregion

    //region Methods
    public void propagateChange(FormatBase source, int propertyId) {
        // Recurses up the sourceFormat chain and passes the original source along; in this class
        // the walk does nothing else, and subclasses can act on it by overriding.
        if (sourceFormat != null) {
            getSourceFormat().propagateChange(source, propertyId);
        }
    }

    public FormatBase getSourceFormat() {
        return sourceFormat;
    }

    @Override
    public Object cloneObject() {
        // copyProperties below replaces this instance's dictionary with a fresh copy of the
        // clone's entries, so the original and the clone stop sharing one dictionary.
        FormatBase newFormat = TypeCaster.cast(super.cloneObject(), FormatBase.class);
        // give this format its own copy of the properties
        copyProperties(newFormat);
        return newFormat;
    }

    @Override
    public FormatBase getFormatCopy() {
        return TypeCaster.cast(cloneObject(), FormatBase.class);
    }

    public boolean hasKey(int key) {
        if (getProperties() == null) return false;
        return getProperties().containsKey(toKey(key));
    }

    /**
     * A null from own, sub-format, inherited and style lookup falls back to getDefaultValue with
     * the local key.
     */
    public Object getProperty(int key) {
        final Object value = getOwnProperty(key);
        if (value == null) {
            return getDefaultValue(key);
        }
        return value;
    }

    /**
     * Lookup order: the own entry under the translated key, else getSubFormat (null in this
     * class), else the parent chain if the parent has a dictionary. A character style value still
     * overrides the parent and the sub-format whenever hasStyleValue holds.
     */
    public Object getOwnProperty(int key) {
        int realKey = toKey(key);
        Object value;
        if (!getProperties().containsKey(realKey)) {
            value = getSubFormat(key);
        } else {
            value = getProperties().get_Item(realKey);
        }
        Object result = value == null && getParentFormat() != null && getParentFormat().properties != null
                ? getInheritedValue(key) : value;
        return hasStyleValue(key)
                ? ((CharacterFormat) this).getCharacterStyle().getCharacterFormat().getProperty(key) : result;
    }

    public FormatBase getSubFormat(int key) {
        return null;
    }

    /**
     * The parent's getProperty already recurses up its own chain and falls back to defaults. The
     * base-format branch below replaces that fallback when no ancestor actually stores the key.
     */
    private Object getInheritedValue(int key) {
        Object value = getParentFormat().getProperty(key);
        boolean isCharacterFormat = this instanceof CharacterFormat;
        // For character formats this branch is skipped when the parent gave a Boolean, so
        // inherited Boolean values are kept as they are.
        if ((isCharacterFormat && ((CharacterFormat) this).getBaseFormat() != null && !(value instanceof Boolean)) ||
                (this instanceof ParagraphFormat && ((ParagraphFormat) this).getBaseFormat() != null)) {
            FormatBase currentFormat = getParentFormat();

            // Get value from base format for specific key if no parent contains it
            int key2 = toKey(key);
            while (!currentFormat.getProperties().containsKey(key2)) {
                if (currentFormat.getParentFormat() != null) {
                    currentFormat = currentFormat.getParentFormat();
                } else {
                    // Reached only when no ancestor stores the key, so the base format's value
                    // wins over the parent's default.
                    return isCharacterFormat
                            ? ((CharacterFormat) this).getBaseFormat().getProperty(key)
                            : ((ParagraphFormat) this).getBaseFormat().getProperty(key);
                }
            }
        }

        // For these four keys a list format that reports a numbering reset suppresses the
        // inherited value; the null then sends getProperty to getDefaultValue.
        if ((this instanceof ParagraphFormat) &&
                (key == 1160 || key == 1170 || key == 68 || key == 70)) {
            ListFormat listFormat = null;

            ParagraphFormat paragraphFormat = (ParagraphFormat) this;
            if (paragraphFormat.getParent() instanceof Paragraph) {
                listFormat = ((Paragraph) paragraphFormat.getParent()).getListFormat();
            } else if (paragraphFormat.getParent() instanceof ParagraphStyle) {
                listFormat = ((ParagraphStyle) paragraphFormat.getParent()).getListFormat();
            }
            if (listFormat != null && listFormat.isNumberingReset()) value = null;
        }

        return value;
    }

    /**
     * True only for a character format without its own entry whose character style yields a
     * non-null value that the style or one of its parents actually stores, not a value coming from
     * a default alone.
     */
    private boolean hasStyleValue(int key) {
        int key2 = toKey(key);
        if (this instanceof CharacterFormat && !getProperties().containsKey(key2)) {
            CharacterFormat format = (CharacterFormat) this;
            if (format.getCharacterStyle() != null &&
                    format.getCharacterStyle().getCharacterFormat().getProperty(key) != null &&
                    format.getCharacterStyle().getCharacterFormat().hasPropertyWithParent(key)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Recursive: true if this format or any ancestor holds the key under its own translation.
     */
    public boolean hasPropertyWithParent(int key) {
        if (hasKey(key)) {
            return true;
        }
        return getParentFormat() != null && getParentFormat().hasPropertyWithParent(key);
    }

    public boolean hasPropertyOrDocumentDefault(int key) {
        if (hasPropertyWithParent(key)) {
            return true;
        }
        // Only character formats fall back to the document's default character format, which needs
        // getDocument to return a document.
        if (this instanceof CharacterFormat && getDocument().getDefaultCharacterFormat() != null) {
            return getDocument().getDefaultCharacterFormat().hasKey(key);
        }
        return false;
    }

    /**
     * Restores the properties from the attribute source of a clone and drops
     * the key pairs that the attribute collection marks as obsolete.
     */
    public void normalizeAttributes() {
        if (properties != null) {
            if (TypeCaster.cast(this, WordAttrCollection.class).hasSourceAttributes()) {
                WordAttrCollection collection = TypeCaster.cast(cloneObject(), WordAttrCollection.class);
                properties.clear();
                collection.getAttrSource().getFormat().applyPropertiesTo(this);
                collection.clearAttrSource();
            }
            // Each obsolete flag removes its pair of keys (10012/10013 or 10014/10015) through
            // toKey translation.
            if (TypeCaster.cast(this, WordAttrCollection.class).isFirstKeyPairObsolete()) {
                removeProperty(10012);
                removeProperty(10013);
            }
            if (TypeCaster.cast(this, WordAttrCollection.class).isSecondKeyPairObsolete()) {
                removeProperty(10014);
                removeProperty(10015);
            }
        }
    }

    private int getFormatTypeCode() {
        if (this instanceof CharacterFormat)
            return 0x2A83;
        if (this instanceof ParagraphFormat)
            return 0x2664;
        if (this instanceof RowFormat)
            return 0x3668;
        return 0;
    }

    public void removeProperty(int key) {
        // Takes a local key; a missing key is silently ignored.
        if (hasKey(key)) {
            getProperties().removeItemByKey(toKey(key));
        }
    }

    public int getPropertyCount() {
        return getProperties().size();
    }

    public void clearFormatting() {
        // Clears the existing dictionary object instead of replacing it, so formats sharing it
        // also lose their entries.
        if (properties != null) properties.clear();
        onFormattingCleared();
    }

    @Override
    public void close() {
        super.close();
        // Clears before dropping the reference; a dictionary shared with a source format is
        // therefore emptied for that source too.
        if (properties != null) {
            properties.clear();
            properties = null;
        }

        parentFormat = null;
        sourceFormat = null;
    }

    @Override
    public void setOwner(Document document, OwnerHolder holder) {
        super.setOwner(document, holder);
        // Recursively hands the same owner to every format up the parent chain.
        FormatBase parentFormat = this.parentFormat;
        if (parentFormat != null) {
            parentFormat.setOwner(document, holder);
        }
    }

    //endregion

    //region Defaults

    public abstract Object getDefaultValue(int propertyId);

    public void setDefault(boolean value) {
        // Clearing also clears the flag up the sourceFormat chain, while setting true changes only
        // this format.
        if (!value) resetDefaultFlag();
        else defaultFlag = value;
    }

    public void markAsDefault() {
        defaultFlag = true;
    }

    public void onInitialized() {
    }

    //endregion

    //region Helpers
    public void copyProperties(FormatBase newProperties) {
        // Replaces this format's dictionary with a new one holding the same value objects,
        // unsorted and uncloned; any sharing with a source format ends here.
        Dictionary<Integer, Object> newDictionary = newProperties.getProperties();
        properties = new Dictionary<>(newDictionary.size());

        Dictionary.Enumerator<Integer, Object> enumerator = newDictionary.iterator();
        while (enumerator.hasNext()) {
            properties.addItem((Integer) enumerator.getKey(), enumerator.getValue());
        }
    }

    private void resetDefaultFlag() {
        defaultFlag = false;
        FormatBase sourceFormat = this.sourceFormat;
        if (sourceFormat != null) sourceFormat.setDefault(false);
    }

    private static final int MAX_SHIFT = 32;
    private static final int MAX_LEVELS = 4;
    private static final int SHIFT_STEP = 8;
    private static final int HIGH_TYPE_FLAG = 128;

    public void onLoaded() {
    }

    public void onUpdated() {
    }

    public void clearBackground() {
    }

    public void onFormattingCleared() {
    }

    /**
     * Returns Integer.MAX_VALUE for every input in this class; applyFlagIfInRange discards the
     * result.
     */
    public int computeMaxValue(int value) {
        return Integer.MAX_VALUE;
    }

    /**
     * Recursive: a sub-format value is applied onto the target's matching sub-format from
     * getProperty, and an attribute source is applied onto the target as a WordAttrCollection.
     * Other stored keys go through the target's storePropertyValue and are translated again by the
     * target's toKey; with prefix 0 a key such as 40 stays 40.
     */
    public void applyPropertiesTo(FormatBase newProperties) {
        Iterator<KeyValuePair<Integer, Object>> iterator = getProperties().iterator();
        while (iterator.hasNext()) {
            KeyValuePair<Integer, Object> entry = iterator.next();
            if (entry.getValue() instanceof FormatBase) {
                FormatBase newSubProperty = TypeCaster.cast(newProperties.getProperty(entry.getKey()), FormatBase.class);
                TypeCaster.cast(entry.getValue(), FormatBase.class).applyPropertiesTo(newSubProperty);
            } else if (entry.getValue() instanceof WordAttrSource) {
                TypeCaster.cast(entry.getValue(), WordAttrSource.class).applyTo(TypeCaster.cast(newProperties, WordAttrCollection.class));
            } else {
                newProperties.storePropertyValue(entry.getKey(), entry.getValue());
                newProperties.setDefault(false);
            }
        }
    }


    /**
     * Notifies the sub formats of the specified keys that their properties changed.
     *
     * @param keys the keys of the sub formats
     */
    public void resetProperties(int... keys) {
        // Each key must name a sub-format that getSubFormat returns, as the result is used without
        // a null check.
        for (int key : keys) {
            FormatBase subFormat = getSubFormat(key);
            subFormat.onPropertiesChanged();
            subFormat.setDefault(false);
        }
    }

    /**
     * 复制父格式属性的非重复部分到子格式。
     *
     * @param newChildProperties 子属性对象
     */
    public void copyInheritedProperties(FormatBase newChildProperties) {
        FormatBase childProperties = TypeCaster.cast(newChildProperties.getFormatCopy(), FormatBase.class);
        childProperties.resetParentFormat(null);

        //walk through ancestor list to fill missing properties
        FormatBase current = newChildProperties.getParentFormat();
        while (current != null) {
            Iterator<KeyValuePair<Integer, Object>> iterator = current.getProperties().iterator();
            while (iterator.hasNext()) {
                final KeyValuePair<Integer, Object> entry = iterator.next();
                if (entry.getValue() instanceof Borders ||
                        entry.getValue() instanceof Border ||
                        entry.getValue() instanceof Paddings ||
                        entry.getValue() instanceof TablePositioning ||
                        childProperties.getProperties().containsKey(entry.getKey())
                ) {
                    continue;
                }
                childProperties.getProperties().addItem((Integer) entry.getKey(), entry.getValue());
            }
            current = current.getParentFormat();
        }
        //all missing properties obtained, now merge in with child properties.
        mergeProperties(childProperties);
    }

    public void onBaseAssigned(FormatBase baseProperties) {
    }

    /**
     * 合并不存在的属性到另一个格式。
     *
     * @param newFormat 另一个格式对象
     */
    public void mergeMissingProperties(FormatBase newFormat) {
        Iterator<KeyValuePair<Integer, Object>> iterator = newFormat.getProperties().iterator();

        while (iterator.hasNext()) {
            KeyValuePair<Integer, Object> entry = iterator.next();
            if (!getProperties().containsKey(entry.getKey())) {
                getProperties().addItem(entry.getKey(), entry.getValue());

                if (isDefault()) setDefault(false);
            }
        }
    }

    public int getKeyShift() {
        return keyShift;
    }

    /**
     * Inverse of fromKey; with keyPrefix 2 and keyShift 8, toKey(10) = 10 + 512 = 522 and
     * fromKey(522) = 10.
     */
    public int toKey(int localKey) {
        return localKey + (keyPrefix << keyShift);
    }

    /**
     * 根据键名获取指定索引处的值。
     *
     * @param index 值的索引
     * @return 值
     */
    public Object getPropertyValueAt(int index) {
        if (index < 0 || index >= getProperties().size()) {
            throw new IllegalArgumentException(
                    FormatMessages.getMessage(""));
        }

        int sortedKeyIndex2 = getSortedKeyAt(index);
        return getProperties().get_Item(sortedKeyIndex2);
    }

    /**
     * When the normalized key differs from the sorted key (stored keys 4200, 6010, 6015, 6050 and
     * 6053), the entry is read as a ColorValueProperty and null stands for its default state.
     */
    public Object getResolvedValueAt(int i) {
        if (i < 0 || i >= getProperties().size())
            throw new IllegalArgumentException(DocumentMessages.getMessage(""));
        int key = getSortedKeyAt(i);
        if (key != getNormalizedKeyAt(i)) {
            ColorValueProperty colorValue = (ColorValueProperty) getProperties().get_Item(key);
            return colorValue.isDefault() ? null : colorValue.getColorValue();
        } else
            return getProperties().get_Item(key);
    }

    /**
     * Stores the sub-format and links its parent to the parent format's entry under the same
     * stored key. If the parent lacks that entry, the key is passed to the parent's getProperty,
     * which translates it again with the parent's prefix.
     */
    public FormatBase putFormat(int key, FormatBase value) {
        int targetKey = toKey(key);
        getProperties().set_Item(targetKey, value);
        if (getParentFormat() != null && getParentFormat().getProperties() != null) {
            value.setParentFormat(getParentFormat().getProperties().containsKey(targetKey)
                    ? (TypeCaster.cast(getParentFormat().getProperties().get_Item(targetKey), FormatBase.class))
                    : (TypeCaster.cast(getParentFormat().getProperty(targetKey), FormatBase.class)));
        }
        return value;
    }

    /**
     * 移除指定索引处的键值对。
     *
     * @param index 键值对的索引
     */
    public void removeKeyAt(int index) {
        // The index selects among ascending stored keys, and that key is removed without further
        // translation.
        int key = getSortedKeyAt(index);
        getProperties().removeItemByKey(key);
    }

    public void removeNumberingKeys() {
        // Removes keys 10010 to 10015 through toKey; absent keys are skipped.
        removeProperty(10011);
        removeProperty(10010);
        removeProperty(10013);
        removeProperty(10015);
        removeProperty(10012);
        removeProperty(10014);
    }

    public void onKeyChanged(int key)
    {}

    private void handleReserved(int index) {

    }

    public int fromKey(int pkey) {
        return pkey - (keyPrefix << keyShift);
    }

    //endregion

    //region Constructor

    public FormatBase() {
        this((IDocument) null);
    }

    public FormatBase(IDocument doc) {
        this(doc, null);
    }

    /**
     * A new format starts with an empty dictionary, prefix 0, shift 0 and the default flag set.
     */
    public FormatBase(IDocument doc, DocumentObject owner) {
        super(TypeCaster.cast(doc, Document.class), owner);
        keyPrefix = 0;
        keyShift = 0;
        defaultFlag = true;
        properties = new Dictionary<Integer, Object>();
        markAsDefault();
    }

    /**
     * The keyShift argument is ignored; the shift is always derived from the source format.
     */
    public FormatBase(FormatBase sourceFormat, int keyPrefix, int keyShift) {
        this(sourceFormat, keyPrefix);
    }

    /**
     * Shares the source's dictionary and sits 8 bits above the source's shift. A source shift of
     * 24 gives 32 and is allowed, while 32 would give 40 and throws.
     */
    public FormatBase(FormatBase sourceFormat, int keyPrefix) {
        this((IDocument) null);
        if (sourceFormat.getKeyShift() + (int) 8 > 32) {
            throw new IllegalArgumentException(
                    FormatMessages.getMessage(""));
        }
        this.properties = sourceFormat.getProperties();
        this.keyPrefix = keyPrefix;
        this.sourceFormat = sourceFormat;
        this.keyShift = (int) (sourceFormat.getKeyShift() + (int) 8);
    }

    //endregion

    public int getSortedKeyAt(int i) {
        if (i < 0 || i >= getProperties().size())
            throw new IllegalArgumentException(DocumentMessages.getMessage(""));
        int uintLength = getProperties().getKeys().size();
        Integer[] array = new Integer[uintLength];
        getProperties().getKeys().copyToTArray(array, 0);
        ArrayList<Integer> uintKeys = new ArrayList();
        for (int index = 0; index < uintLength; index++) uintKeys.add(array[index]);
        Collections.sort(uintKeys);
        return uintKeys.get(i).intValue();
    }

    /**
     * 根据键索引获取标准化的键值。
     *
     * @param i 键的索引
     * @return 标准化的键值
     */
    public int getNormalizedKeyAt(int i) {
        if (i < 0 || i >= getProperties().size()) {
            throw new IllegalArgumentException(
                    FormatMessages.getMessage(""));
        }

        Integer[] keyArray = new Integer[getProperties().getKeys().size()];
        getProperties().getKeys().copyToTArray(keyArray, 0);
        ArrayList<Integer> arrayList = msArrayList.ctor(keyArray);
        Collections.sort(arrayList);
        int key = arrayList.get(i);
        switch (key) {
            case 4200:
                return 647;
            case 6010:
                return 513;
            case 6015:
                return 385;
            case 6050:
                return 448;
            case 6053:
                return 387;
            default:
                return arrayList.get(i);
        }
    }

    /**
     * Null keys count as 0, and the given key is compared as stored, without toKey. The result
     * comes from a binary search over the ascending copy, not from dictionary order.
     */
    public int findKeyIndex(int key) {
        int count = getProperties().getKeys().size();
        Integer[] array = new Integer[count];
        getProperties().getKeys().copyTo(ArrayWrapper.wrap(array), 0);
        int[] keys = new int[count];
        for (int i = 0; i < count; i++) {
            if (array[i] == null)
                keys[i] = 0;
            else
                keys[i] = array[i];
        }
        ArrayUtils.sort(keys);
        return ArrayUtils.binarySearch(keys, key, 0, count);
    }

    /**
     * Both formats then hold the same dictionary object, so later changes through either are seen
     * by both.
     */
    public void shareProperties(FormatBase srcFormat) {
        properties = srcFormat.getProperties();
    }

    /**
     * Uses stored keys on both sides without translation, and leaves the default flag as it is. A
     * key absent from the source leaves this format unchanged.
     */
    public void copyPropertyFrom(FormatBase fromFormat, int key) {
        Dictionary<Integer, Object> fromProperties = fromFormat.getProperties();
        if (fromProperties.containsKey(key)) {
            Object value = fromProperties.get_Item(key);
            if (!properties.containsKey(key)) {
                properties.addItem(key, value);
            } else {
                properties.set_Item(key, value);
            }
        }
    }
}
