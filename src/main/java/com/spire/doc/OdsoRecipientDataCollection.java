/*
 * Holds OdsoRecipientData entries in an ArrayList that the constructor creates, and offers
 * index-based add, get, set, removal and iteration over it. add and set reject null with a
 * NullPointerException named "value", while get, removeAt and clear go straight to the list.
 */
package com.spire.doc;

import com.spire.ms.System.Collections.ArrayList;
import com.spire.ms.System.Collections.msArrayList;

import java.util.Iterator;

/** @hide */
public class OdsoRecipientDataCollection implements Iterable{

    /** @hide */
    private ArrayList items;

    /** @hide */
    public int add(OdsoRecipientData value)
    {
        if (value == null)
        {
            throw new NullPointerException("value");
        }
        return msArrayList.add(items,value);
    }

    /** @hide */
    public void clear()
    {
        this.items.clear();
    }

    public OdsoRecipientData get(int index)
    {
        // Indexes run from 0 to getCount()-1; the backing list is left to reject values outside
        // that range.
        return (OdsoRecipientData)this.items.get(index);
    }

    public int getCount()
    {
        return this.items.size();
    }

    @Override
    public Iterator iterator() { return this.items.iterator(); }

    public void removeAt(int index)
    {
        this.items.remove(index);
    }

    public void set(int index, OdsoRecipientData value)
    {
        if (value == null)
        {
            throw new NullPointerException("value");
        }
        this.items.set(index, value);
    }

    /** @hide */
    public  OdsoRecipientDataCollection()
    {
        this.items = new ArrayList();
    }
}
