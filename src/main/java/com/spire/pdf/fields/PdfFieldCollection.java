/*
 * Keeps a form's fields as two parallel sequences: the inherited item list of PdfField objects and
 * fieldRefs, a PdfArray holding one reference per field. Each add, insert and remove edits both at
 * the same index, so position i means the same field in both. Lookup by name goes through a table
 * built on the first lookup, keyed by the part of each field name before '['. addFromPage first
 * clones a widget field onto an imported page and relinks its annotations by position, then
 * appends the clone like any other field.
 */
package com.spire.pdf.fields;

import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfReferenceHolder;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.EmptyNameMessage;
import com.spire.doc.packages.PrimitiveResolver;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.MissingFieldMessage;
import com.spire.doc.packages.PdfPrimitive;
import com.spire.doc.packages.TypeCaster;
import com.spire.pdf.PdfCollection;
import com.spire.pdf.PdfPageBase;
import com.spire.pdf.interfacess.IPdfWrapper;
import com.spire.pdf.widget.PdfFieldWidget;

import java.util.Hashtable;

public class PdfFieldCollection extends PdfCollection implements IPdfWrapper {

	/**
	 * getElement hands this array out as the collection's PDF object, so it must stay in step with
	 * the item list; each mutator here changes both.
	 */
	private final PdfArray fieldRefs;
	/**
	 * Filled on the first name lookup and reused after that. With two fields whose names share the
	 * part before '[', the later index overwrites the earlier one.
	 */
	private Hashtable<String, Integer> nameIndex = null;

	public String duplicateNameMessage = "The field with '{0}' name already exists";

	private PdfField importWidget(PdfFieldWidget field, PdfPageBase importedPage) {
		PdfFieldWidget impWidget;
		PdfDictionary dict = field.getDictionary();
		field.mergeDictionary(dict, field.getWidgetDictionary());
		PdfDictionary oldPageDict = field.getPage().getDictionary();
		PdfDictionary newPageDict = importedPage.getDictionary();
		impWidget = TypeCaster.cast(field.cloneForPage(importedPage), PdfFieldWidget.class);
		// Positions are matched across the old and new Annots arrays, so the imported page is
		// expected to list its annotations in the same order as the source page.
		PdfArray Kids = TypeCaster.cast(impWidget.getWidgetDictionary().resolve(dict.get("Kids")), PdfArray.class);
		PdfArray oldAnnots = TypeCaster.cast(impWidget.getWidgetDictionary().resolve(oldPageDict.get("Annots")), PdfArray.class);
		PdfArray newAnnots = TypeCaster.cast(impWidget.getWidgetDictionary().resolve(newPageDict.get("Annots")), PdfArray.class);
		// relink the kids to the annotations of the imported page
		if (Kids != null) {
			PdfArray newKids = new PdfArray(Kids);
			impWidget.getDictionary().setProperty("Kids", newKids);
			relinkKids(newKids, oldAnnots, newAnnots, (PdfField) impWidget);
			// Kids are matched across pages by their position in the Annots arrays.
			impWidget.getDictionary().remove("");
		} else {
			PdfReferenceHolder oldRef = new PdfReferenceHolder(dict);
			if (oldAnnots != null) {
				// Without kids, the field dictionary itself is looked up: if it sits at position 3
				// of the old page's Annots, entry 3 of the new page's Annots becomes the clone's
				// dictionary. If it is not found, the clone keeps what cloneForPage gave it.
				int index = oldAnnots.indexOf(oldRef);
				if (index>= 0) {
					impWidget.setDictionary(TypeCaster.cast(PrimitiveResolver.dereference(newAnnots.get(index)), PdfDictionary.class));
				}
			}
		}
		return impWidget;
	}

	private int findIndexByName(String name)
	{
		if (nameIndex==null) {
			nameIndex = new Hashtable<String, Integer>();
			int i= -1;
			for (Object tempObject : getList()) {
				++i;
				PdfField curField = (PdfField)tempObject;
				String[] names = StringUtil.split(curField.getName(),'[');
				String nm = names[0];
				this.nameIndex.put(nm, i);
			}
		}
		final int def = -1;
		Integer x = this.nameIndex.get(name);
		return x!=null ? x.intValue() : def;
	}

	private void relinkKids(PdfArray Kids, PdfArray oldAnnots, PdfArray newAnnots, PdfField field) {
		if (Kids != null){
			// A kid found at position k of the old Annots is replaced by entry k of the new
			// Annots. Removing and then inserting at i keeps the kid count and order the same, and
			// kids that are not found stay as they were.
			for (int i= 0, kidscount = Kids.getCount(); i< kidscount; i++) {
				PdfReferenceHolder kidRef = TypeCaster.cast(Kids.get(i), PdfReferenceHolder.class);
				if (oldAnnots != null) {
					int index = oldAnnots.indexOf(kidRef);
					if (index>= 0) {
						PdfPrimitive kid = newAnnots.get(index);
						Kids.removeElementAt(i);
						Kids.insert(i, kid);
						PdfDictionary kidDict = TypeCaster.cast(PrimitiveResolver.dereference(kid), PdfDictionary.class);
						// Only kids that already carry Parent are repointed, and they are
						// repointed to the cloned field rather than the original.
						if (kidDict.containsKey("Parent")) {
							kidDict.setProperty("Parent", new PdfReferenceHolder(field));
						}
					}
				}
			}
		}
	}

	public int add(PdfField field) {
		if (field == null) {
			throw new NullPointerException("field");
		}
		return appendField(field);
	}

	public PdfField get(int index) {
		return (PdfField)getList().get_Item(index);
	}

	public void remove(PdfField field) {
		if (field == null) {
			throw new NullPointerException("field");
		}
		removeField(field);
	}

	public void removeAt(int index) {
		removeFieldAt(index);
	}

	@Override
	@ConstructorMarker
	@Deprecated
	public PdfPrimitive getElement() {
		return fieldRefs;
	}

	public int indexOfField(PdfField field) {
		if (field == null) {
			throw new NullPointerException("field");
		}
		return getList().indexOf(field);
	}

	public void clearFields() {
		removeAllFields();
	}

	public PdfArray getFieldRefs() {
		return fieldRefs;
	}

	public PdfFieldCollection() {
		fieldRefs = new PdfArray();
	}


	public void removeField(PdfField field) {
		int index = getList().indexOf(field);
		fieldRefs.removeElementAt(index);
		getList().removeItem(field);
	}


	public void removeFieldAt(int index) {
		fieldRefs.removeElementAt(index);
		getList().removeItem(index);
	}

	public void insertFieldAt(int index, PdfField field) {
		fieldRefs.insert(index, new PdfReferenceHolder(field));
		getList().insertItem(index, field);
	}

	public int addFromPage(PdfField field, PdfPageBase importedPage) {
		PdfField f = field;
		if (field instanceof PdfFieldWidget) {
			f = importWidget(TypeCaster.cast(field, PdfFieldWidget.class), importedPage);
		}
		return appendField(f);
	}

	public void insertField(int index, PdfField field) {
		if (field == null) {
			throw new NullPointerException("field");
		}
		insertFieldAt(index, field);
	}

	public boolean containsField(PdfField field) {
		return getList().contains(field);
	}

	public int appendField(PdfField field) {
		fieldRefs.add(new PdfReferenceHolder(field));
		getList().addItem(field);
		// Returns the new field's index; for example, with two fields already present it returns
		// 2.
		return getList().size()- 1;
	}

	public void removeAllFields() {
		fieldRefs.clear();
		getList().clear();
	}

	/** 
	 查找字段名称

	 <param name="name">要检索的字段的名称。</param>

	 <returns>具有给定名称的字段。</returns>

	*/
	public PdfField get(String name) {
		if (name == null) {
			throw new NullPointerException("name");
		}
		if (StringUtil.equals(name, "")) {
			throw new IllegalArgumentException(EmptyNameMessage.getText(""));
		}
		// Because the table is keyed on the part before '[', the name "a" finds a field named
		// "a[0]".
		int iIndex = findIndexByName(name);
		if (iIndex == -1) {
			throw new IllegalArgumentException(MissingFieldMessage.getText(""));
		}
		return get(iIndex);
	}
}
