/*
 * Holds a form field's settings and mirrors each one into a PdfDictionary, which getElement
 * exposes as the field's underlying PDF object. Yes/no settings such as export and required are
 * kept as Java fields and also as bits in an EnumSet of FieldFlag. Their setters clone the current
 * set, change one flag and pass the new set to setFieldFlags, which writes the packed integer into
 * the dictionary. registerListener attaches a ChangeListener built with this field to the
 * dictionary, and dispatchEvent forwards events to handleEvent, which reruns updateFlags.
 * Subclasses override those two methods to add their own entries and appearance work.
 */
package com.spire.pdf.fields;

import com.spire.doc.packages.ChangeListener;
import com.spire.doc.packages.EventArgs;
import com.spire.doc.packages.FieldFlag;
import com.spire.doc.packages.Internal;
import com.spire.doc.packages.PageReference;
import com.spire.doc.packages.PdfBase;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfString;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.Strings;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.XmlNamespaceManager;
import com.spire.doc.packages.XmlNode;
import com.spire.pdf.PdfPageBase;
import com.spire.pdf.interfacess.IPdfWrapper;
import com.spire.pdf.utilities.PdfTableExtractor;
import com.spire.pdf.widget.PdfFormWidget;

import java.util.EnumSet;

/**
 表单域的基类，实现PdfWrapper接口
 */
public abstract class PdfField implements IPdfWrapper, Cloneable {
    public abstract void drawField();

    public boolean getExport() {
        return export;
    }

    // if field need flatten:true else:false
    private boolean  flatten;

    /**
     * The result is true when either this field or its attached form asks for flattening; with no
     * form, only the field's own flag counts.
     */
    public boolean getFlatten() {
        boolean result = flatten;
        if (getForm() != null)
            result |= getForm().isFlatten();
        return result;
    }

    private PdfForm  form = null;

    public PdfForm getForm() {
        return form;
    }

    private String mappingName = "";

    public String getMappingName() {
        return mappingName;
    }

    private String     name = "";

    public String getName() {
        return name;
    }

    private PdfPageBase  page = null;

    public PdfPageBase getPage() {
        return page;
    }

    private boolean  readOnly = false;

    public boolean getReadOnly() {
        return readOnly;
    }

    // if field is required field
    private boolean  required = false;

    public boolean getRequired() {
        return required;
    }

    private String toolTip = "";

    public String getToolTip() {
        return toolTip;
    }

    /**
     * Starts as a set holding only Default. Setters replace this set with a modified clone instead
     * of editing it in place.
     */
    private EnumSet<com.spire.doc.packages.FieldFlag> fieldFlags = EnumSet.of(FieldFlag.Default);

    // if field is exported with the form data
    private boolean  export = true;

    /**
     * Does nothing when the value is unchanged. Otherwise it builds a new set, because
     * setFieldFlags compares sets by reference and would skip writing a set it already holds.
     */
    public void setExport(boolean export) {
        if (this.export != export) {
            this.export = export;

            if (export) {
                EnumSet<com.spire.doc.packages.FieldFlag> flags = getFieldFlags().clone();
                flags.remove(FieldFlag.NoExport);
                setFieldFlags(flags);
            } else {
                EnumSet<com.spire.doc.packages.FieldFlag> flags = getFieldFlags().clone();
                flags.add(FieldFlag.NoExport);
                setFieldFlags(flags);
            }
        }
    }

    public void setFlatten(boolean value) {
        flatten = value;
    }


    /**
     * Only stored here; the ReadOnly flag is added later, in updateFlags.
     */
    public void setReadOnly(boolean value) {
        readOnly = value;
    }

    public void setRequired(boolean value) {
        if (required != value) {
            required = value;
            if (value) {
                EnumSet<com.spire.doc.packages.FieldFlag> flags = getFieldFlags().clone();
                flags.add(FieldFlag.Required);
                setFieldFlags(flags);
            } else {
                EnumSet<com.spire.doc.packages.FieldFlag> flags = getFieldFlags().clone();
                flags.remove(FieldFlag.Required);
                setFieldFlags(flags);
            }
        }
    }

    /**
     * Null is rejected with an exception. An equal value leaves the dictionary untouched, so it is
     * written only on a real change.
     */
    public void setToolTip(String value) {
        if (value == null) {
            throw new NullPointerException(Strings.decode(""));
        }

        if (!StringUtil.equals(toolTip, value)) {
            toolTip = value;
            dictionary.putString("", value);
        }
    }

    public EnumSet<com.spire.doc.packages.FieldFlag> getFieldFlags() {
        return fieldFlags;
    }

    /**
     * Every constructor reaches registerListener, so the dictionary has a listener before any
     * entry is put into it.
     */
    public PdfField() {
        registerListener();
    }

    public PdfField(PdfPageBase page, String name) {
        this();

        this.name = name;
        // page and name are assigned before the dictionary put, so the listener's updateFlags run
        // already sees them.
        this.page = page;

        // register listener at first. 
        //So the trigger by set values will take effect in form dictionary.
        dictionary.put("", new PdfString(name, "Auto"));
    }

    /**
     * Returns null when the document's form has no XFA form or no template. Otherwise it turns the
     * dotted full name into an xpath with one step per name segment and selects the first matching
     * template node.
     */
    public XmlNode findXfaNode() {
        String fullName = this.getFullName();

        if (TypeCaster.cast(page.getDocument()._getForm(), PdfFormWidget.class).getXFAForm() == null)
            return null;

        if (TypeCaster.cast(page.getDocument()._getForm(), PdfFormWidget.class).getXFAForm().getXmlTemplate() == null)
            return null;

        String[] parts = StringUtil.split(fullName, '.');
        String xpath = "";

        for (int i = 0; i < parts.length; i++) {
            String _name = parts[i];

            // Drops any bracketed index, so a segment such as "name[2]" is matched as "name".
            int bracket_pos = _name.indexOf('[');

            if (bracket_pos != -1)
                _name = _name.substring(0, bracket_pos);

            String nodeName = PdfTableExtractor.decode("");

            // Only the final segment is looked up as a "field" element; every earlier segment uses
            // the node name set just above.
            if (i == parts.length - 1)
                nodeName = "field";

            if (_name.startsWith(""))
                xpath = StringUtil.concat(xpath, StringUtil.join(Strings.decode(""), nodeName));
            else {
                xpath = StringUtil.concat(xpath, StringUtil.join(PdfTableExtractor.decode(""), nodeName, _name));
            }
        }

        xpath = "" + xpath;

        // The namespace manager shares the template document's name table and maps a prefix to the
        // template's namespace URI, so prefixed steps in the xpath can resolve.
        XmlNamespaceManager nsmgr = new XmlNamespaceManager(
                TypeCaster.cast(page.getDocument()._getForm(), PdfFormWidget.class).getXFAForm()
                        .getXmlTemplate().getOwnerDocument().getNameTable());

        nsmgr.addNamespace(Strings.decode(""),
                TypeCaster.cast(page.getDocument()._getForm(), PdfFormWidget.class).getXFAForm()
                        .getXmlTemplate().getNamespaceURI());

        return TypeCaster.cast(page.getDocument()._getForm(), PdfFormWidget.class).getXFAForm().getXmlTemplate().selectSingleNode(xpath, nsmgr);
    }

    private PdfDictionary dictionary = new PdfDictionary();

    private boolean hidden;
    public boolean getHidden() {
        // Reports hidden when the field's own flag is set or the attached form's isCleanActions is
        // true.
        boolean result = hidden;
        if (getForm() != null)
            result |= getForm().isCleanActions();
        return result;
    }

    /**
     获取字段标志*
     */
    private int flags;

    /**
     Sets the field flags.

     */
    public void setFlags(int value) {
        // Plain integer, kept apart from fieldFlags and not written to the dictionary here.
        // Drawing code passes it into FieldAppearanceInfo.
        flags = value;
    }

    public int getFlags() {
        return flags;
    }

    /**
     Sets the field flags.
     * 字段


     */
    public void setFieldFlags(EnumSet<com.spire.doc.packages.FieldFlag> value) {
        // Compares by reference, not by contents. A different set object is always stored and
        // written, even if it holds the same flags.
        if (fieldFlags != value) {
            fieldFlags = value;
            dictionary.putInt("", FieldFlag.toValue(value));
        }
    }

    public void setHidden(boolean value) {
        hidden = value;
    }

    @Override
    @Internal
    @Deprecated
    public PdfBase getElement() {
        return dictionary;
    }

    /**
     * Overrides call this first and then add their own dictionary entries, so those puts already
     * go through the listener.
     */
    public void registerListener() {
        dictionary.listeners.add(new ChangeListener(this));
    }

    public PdfDictionary getDictionary() {
        return dictionary;
    }

    public void setDictionary(PdfDictionary dictionary) {
        this.dictionary = dictionary;
    }

    private String cachedBinding = null;

    public void updateFlags() {
        // Only ever adds ReadOnly. It is added when either the field or its form is read-only.
        boolean isFormReadonly = getForm() != null && getForm().getReadOnly();

        if (readOnly || isFormReadonly) {
            EnumSet<com.spire.doc.packages.FieldFlag> flags = getFieldFlags().clone();
            flags.add(FieldFlag.ReadOnly);
            setFieldFlags(flags);
        }
    }

    /**
     * The form is stored before onFormAttached runs, so the hook and getFlatten and getHidden see
     * the new form.
     */
    public void setForm(PdfForm form) {
        this.form = form;
        onFormAttached();
    }

    public void setName(String name) {
        this.name = name;
        // Unlike the tooltip and mapping-name setters, this one has no null or equality check and
        // always rewrites the entry.
        getDictionary().put("", new PdfString(name, "Auto"));
    }

    public void setMappingName(String value) {
        if (value == null) {
            throw new NullPointerException(PdfTableExtractor.decode(""));
        }

        if (!StringUtil.equals(mappingName, value)) {
            mappingName = value;
            dictionary.putString("", value);
        }
    }

    /**
     * Empty hooks for subclasses. onFormAttached is called by setForm.
     */
    public void onFormAttached() {
    }

    public void onValueChanged(String propertyName) {
    }

    public static void dispatchEvent(PdfField source, Object sender, EventArgs args) {
        source.handleEvent(sender, args);
    }

    private void handleEvent(Object sender, EventArgs args) {
        updateFlags();
    }

    /**
     Builds the full name of the field by prefixing the names of its parent fields.
     */
    public String getFullName() {
        // Starts from the field's own partial name, or from an empty string when the entry is
        // missing.
        PdfBase pdfDataObject = dictionary.getItem("");
        String fullName;
        if (pdfDataObject != null) {
            fullName = TypeCaster.cast(pdfDataObject, PdfString.class).getValue();
        } else {
            fullName = "";
        }

        PdfBase parent = TypeCaster.cast(dictionary.getItem("Parent"), PdfBase.class);
        // Walks up the Parent chain and puts each ancestor's name in front of the result. It stops
        // at the first parent that is not a dictionary or has no name entry.
        while (parent != null && parent instanceof PdfDictionary && TypeCaster.cast(parent, PdfDictionary.class).hasKey("")) {
            String parentName = TypeCaster.cast(TypeCaster.cast(parent, PdfDictionary.class).getItem(""), PdfString.class).getValue();
            // A joining prefix is added only when the name collected so far is non-empty, so an
            // unnamed leaf ends up with just its ancestors' names.
            if (!"".equals(fullName)) {
                fullName = "" + fullName;
            }
            fullName = parentName + fullName;

            parent = TypeCaster.cast(TypeCaster.cast(parent, PdfDictionary.class).getItem("Parent"), PdfBase.class);
        }
        return fullName;
    }

    /**
     * Wraps an existing dictionary instead of a new one and registers the listener on that
     * dictionary.
     */
    public PdfField(PdfDictionary dictionary) {
        this.dictionary = dictionary;
        registerListener();
    }

    public String getBinding() {
        // The cache is set before the lookup. A field with no XFA node therefore keeps the
        // fallback value and is never searched again.
        if (cachedBinding == null) {
            String unspecifiedBinding = "";
            cachedBinding = "";

            XmlNode binding = findXfaNode();
            if (binding != null) {
                String xpath = PdfTableExtractor.decode("");

                XmlNamespaceManager namespaceManager = new XmlNamespaceManager(
                        TypeCaster.cast(page.getDocument()._getForm(), PdfFormWidget.class).getXFAForm()
                                .getXmlTemplate().getOwnerDocument().getNameTable());

                namespaceManager.addNamespace(Strings.decode(""), binding.getNamespaceURI());
                namespaceManager.addNamespace(PdfTableExtractor.decode(""), Strings.decode(""));

                // Climbs from the field's node to the root. At each level, a matching child node
                // with the named attribute has that attribute's value substituted into the xpath.
                while (binding != null) {
                    XmlNode node = binding.selectSingleNode(PdfTableExtractor.decode(""), namespaceManager);
                    if (node != null && node.getAttributes().getNamedItem(Strings.decode("")) != null)
                        xpath = xpath.replace(PdfTableExtractor.decode(""), node.getAttributes().getNamedItem(Strings.decode("")).getValue());

                    binding = binding.getParentNode();
                }

                // If no substitution changed the xpath, the unspecified value is cached instead.
                cachedBinding = !PdfTableExtractor.decode("").equals(xpath) ? xpath : unspecifiedBinding;
            }
        }
        return cachedBinding;
    }

    /**
     * Fails fast on a null page. It then clones this field with Object.clone, a shallow copy.
     */
    public PdfField cloneForPage(PdfPageBase page) {
        if (page == null) {
            throw new NullPointerException("page");
        }

        PdfField cloned = null;
        try {
            cloned = TypeCaster.cast(this.clone(), PdfField.class);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        
        // Gives the clone its own PdfDictionary built from this one instead of sharing this
        // field's reference, then points the clone and its page entry at the target page.
        cloned.setDictionary(new PdfDictionary(this.getDictionary()));
        cloned.page = page;
        cloned.getDictionary().putItem("", new PageReference(page));

        return cloned;
    }
}
