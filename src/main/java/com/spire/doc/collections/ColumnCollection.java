package com.spire.doc.collections;

import com.spire.doc.Column;
import com.spire.doc.Document;
import com.spire.doc.OwnerHolder;
import com.spire.doc.Section;
import com.spire.doc.documents.xml.DocumentSerializableCollection;
import com.spire.doc.interfaces.IXDLSContentReader;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.TypeCaster;

public   class ColumnCollection extends DocumentSerializableCollection
{
	
  
    @ConstructorMarker
    public ColumnCollection(Document document){
    	// Created without a parent, so there is no Section for populate to read the client width
    	// from.
    	super(document,null);
    }
    /**
     * Creates a new instance of ColumnCollection.
     */
    @ConstructorMarker
    public ColumnCollection(Section section)
    {
        super(section.getDocument(),section);
    }

    /**
     * Adds a column.
     *          
     * @param item column to add.
     * @return index of new element.
     */
    public int add(Column item)
    {
        // A new column's parent is the section that owns this collection, not the collection
        // itself.
        item.setParent(this.getParent());
        return getInnerList().add(item);
    }

    /**
     * Clears the collection.
     */
    @Override
    public void clear()
    {
        getInnerList().clear();
    }

    public Column get(int index)
    {
        return (Column)getInnerList().getItemAt(index);
    }

    /**
     * Populates collection with columns according to the columnsCount and
     * space between columns. All columns will have equal width.
     *          
     * @param count Columns count.
     * @param space Space between columns.
     */
    public void populate(int count, float space)
    {
        // For example, a client width of 468 with 2 columns and a space of 36 gives (468 - 36) / 2
        // = 216 per column. A count of 0 adds no columns.
        float width = (this.getSection().getPageSetup().getClientWidth() - (count - 1) * space) / count;

        getInnerList().clear();

        // Counts down on count itself, adding exactly count equal columns.
        for (count--;count >= 0;count--)
        {
            Column column = new Column(getDocument());
            column.setWidth(width);
            column.setSpace(space);
            add(column);
        }
    }

    /**
     * Gets the instance of owner Section object.
     *          
     * @return the owner section.
     */
    @Override
    public Section getSection()
    {
        return TypeCaster.cast(getParent(),Section.class);
    }

    /**
     * Determines whether section have only one column.
     *          
     * @return Returns true if section have only one column.
     */
    public boolean isSingleColumn()
    {
        // An empty collection also counts as a single column.
        return getCount() <= 1;
    }

    /**
     * Copies columns to other columns collection.
     *          
     * @param cc Target columns collection.
     */
    public void copyTo(ColumnCollection cc){
        // Appends copies of width and space to cc; existing columns in cc are kept.
        for (int i = 0, 
        tempVar = getInnerList().size();i < tempVar;i++){
             final Column column = TypeCaster.cast(getInnerList().getItemAt(i),Column.class);           	
            Column c = new Column(cc.getDocument());
            c.setWidth(column.getWidth());
            c.setSpace(column.getSpace());
            cc.add(c);
        }        
    }

    public void clearColumns(){
    	getInnerList().clear();
    }

	@Override
	public OwnerHolder createItem(IXDLSContentReader reader) {
		
		return new Column(getDocument());
	}



	@Override
	public String getElementName() {

		return "column";
	}
}
