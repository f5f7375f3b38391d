package com.spire.doc.collections;

import com.spire.doc.Bookmark;
import com.spire.doc.Document;
import com.spire.doc.OwnerHolder;
import com.spire.doc.TableCell;
import com.spire.doc.TableRow;
import com.spire.doc.documents.StructureDocumentTagRow;
import com.spire.doc.interfaces.IXDLSContentReader;
import com.spire.doc.packages.TypeCaster;

/**
  Table cell list in row collection.
*/
public   class CellCollection extends DocumentObjectCollection
{
	/**
	 * Child types this collection accepts, returned by getAllowedTypes.
	 */
	private static Class[] allowedTypes = new Class[]
    {
		TableCell.class,
		StructureDocumentTagRow.class
    };
    
    /**
      Table row.parent.
      constructor function for independent TableRow.

      @param row the cell list's TableRow
    */
    public CellCollection(TableRow row)
    {
        super(row.getDocument(), row);
    }

    /**
      Notify the parent row, its cell collection have changed, so invalidate table is row's parent.
    */
    private void updateParentRow()
    {
        // Invalidates the table only when the owner is a TableRow and its document is not
        // suspended.
        if (getOwnerObject() != null && getOwnerObject() instanceof TableRow && !getOwnerObject().getDocument().suspended)
        {
            TypeCaster.cast(getOwnerObject(), TableRow.class).invalidateTable();
        }
    }

    /// <summary>
    /// Adjust the Bookmarks for the removing the cell
    /// </summary>
    /// <param name="cellIndex">the removing cell index in the row</param>
    private void adjustBookmarksForCell(int cellIndex)
    {
        // if removing cell have bookmark. Need to disappear bookmarks

        TableCell cell = this.get(cellIndex);
        Document doc = cell.getDocument();
        int bmCount = doc.getBookmarks().getCount();
        for (int i = 0; i < bmCount; i++)
        {
            Bookmark bookmark = TypeCaster.cast(doc.getBookmarks().get(i), Bookmark.class);
            // Positions are compared with the cell's own index, read from the cell at cellIndex,
            // so the cell must still be in this list.
            int removingCellIndex = cell.getCellIndex();
            // A bookmark whose start marker spans the cell, from its start position up to its end
            // position inclusive, is removed.
            if (removingCellIndex >= bookmark.getBookmarkStart().getStartPosition() && removingCellIndex <= bookmark.getBookmarkStart().getEndPosition())
            {
                doc.getBookmarks().remove(bookmark);
                // the following bookmarks moved down by one
                i--;
                bmCount--;
            }
            else if (removingCellIndex < bookmark.getBookmarkStart().getEndPosition())
            {
                // Bookmarks ending after the cell move back one position. For example, start 3 and
                // end 5 become 2 and 4.
                int startPos = bookmark.getBookmarkStart().getStartPosition();
                int endPos = bookmark.getBookmarkStart().getEndPosition();
                --endPos;
                --startPos;
                bookmark.getBookmarkStart().setEndPosition(endPos);
                bookmark.getBookmarkStart().setStartPosition(startPos);
            }
        }
    }

    /**
      Add the tablecell as row's last cell.

      the added cell's parent is this list's parent row.

      @param cell insert the cell in table cell list.

      @return add cell list index.
    */
    public int add(TableCell cell)
    {
        // The table is invalidated before the cell is added.
        this.updateParentRow();
        return super.add(cell);
    }


    /**
      Get the cell's index in the current row's cell list.

      @param cell cell index.

      @return index.
    */
    public int indexOf(TableCell cell)
    {
        return super.indexOf(cell);
    }

    /**
      Insert the table cell in row's cell list number i index.

      @param i the row list number.
      @param cell inset the row list.
    */
    public void insert(int i, TableCell cell)
    {
        updateParentRow();
        super.insert(i, cell);
    }

    /**
      Remove a cell.

      @param cell removing cell.
    */
    public void remove(TableCell cell)
    {
        // Bookmarks are adjusted before the base removal, because adjustBookmarksForCell looks the
        // cell up by index in this list.
        this.updateParentRow();

        //Address the Bookmark
        int cellIndex = cell.getCellIndex();
        adjustBookmarksForCell(cellIndex);

        super.remove(cell);
    }

    /**
      Remove a cell at its index.

      @param i cell index. 
    */
    @Override
    public void removeAt(int i)
    {
        this.updateParentRow();

        //Address the Bookmark
        adjustBookmarksForCell(i);

        super.removeAt(i);
    }

    @Override
    public Class[] getAllowedTypes()
    {
        return allowedTypes;
    }

    @Override
    public String getElementName()
    {
        return "cell";
    }

    public StructureDocumentTagRow getStructureRow(int index)
    {
        return TypeCaster.cast(getInnerList().getItemAt(index),StructureDocumentTagRow.class);
    }

    @Override
    public OwnerHolder createItem(IXDLSContentReader reader)
    {
        // Always creates a TableCell; the reader's attributes are not consulted.
        return new TableCell(getDocument());
    }
    
     /// <summary>
    /// Gets TableCell object at specified index.
    /// </summary>
    /// <param name="index">The zero-based index of the element to get.</param>
    /// <returns>TableCell object</returns>
    @Override
    public  TableCell get(int index)
    {
        return TypeCaster.cast(getInnerList().getItemAt(index),TableCell.class);
    }
}
