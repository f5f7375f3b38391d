package com.spire.doc;

import com.spire.doc.collections.SortedDictionary;
import com.spire.doc.packages.BinaryStreamReader;
import com.spire.doc.packages.BinaryStreamWriter;
import com.spire.doc.packages.ByteStream;
import com.spire.doc.packages.CharTypeTest;
import com.spire.doc.packages.TextEncoding;
import com.spire.ms.System.Collections.DictionaryEntry;
import com.spire.ms.System.Collections.Generic.Dictionary;

import java.util.Iterator;

/// <summary>
/// Represents the collection of variables.
/// </summary>
public class VariableCollection implements Iterable {

	private Dictionary<String, String> m_entries;

	/// <summary>
	/// Initializes a new instance of the VariableCollection class.
	/// </summary>
	public VariableCollection() {
		m_entries =new Dictionary<String, String>();
	}

	/// <summary>
	/// Adds a variable to the collection.
	/// </summary>
	/// <param name="key">The name of the variable.</param>
	/// <param name="value">The value of the variable.</param>
	public void add(String key, String value) {
		if (value == null) {
			value = "";
		}
		m_entries.addItem(key, value);
	}

	/// <summary>
	/// Throws if the index is outside the collection.
	/// </summary>
	/// <param name="index">A zero-based index.</param>
	private void checkIndex(int index) {
		if ((index < 0) || (index >= m_entries.size()))
			throw new IllegalArgumentException(CharTypeTest.decodeText(""));
	}

	/// <summary>
	/// Gets the number of variables in the collection.
	/// </summary>
	public int getCount() {
		return m_entries.size();
	}

	/// <summary>
	/// Gets the name of the variable specified by index.
	/// </summary>
	/// <param name="index">A zero-based index of the variable.</param>
	public String getNameByIndex(int index) {
		checkIndex(index);
		return getEntryPart(index, true);

	}

	/// <summary>
	/// Gets the value of the variable specified by index.
	/// </summary>
	/// <param name="index">A zero-based index of the variable.</param>
	public String getValueByIndex(int index) {
		checkIndex(index);
		return getEntryPart(index, false);
	}

	private String getEntryPart(int index, boolean bKey) {
		Dictionary.Enumerator<String, String> en = m_entries.iterator();
		for (int i = 0; i <= index; i++) {
			en.hasNext();
		}

		DictionaryEntry entry = en.getEntry();
		if (bKey)
			return (String) entry.getKey();
		else
			return (String) entry.getValue();
	}

	/// <summary>
	/// Gets the variable value by name.
	/// </summary>
	/// <param name="key">The variable name.</param>
	/// <returns>The variable's value.</returns>
	public String get(String key) {
		if (m_entries.containsKey(key)){
			return m_entries.get_Item(key);
        }
		else
			return null;
	}

	/**
	 * Sets the value of the variable name.
	 *
	 * @param key
	 *            The variable name
	 * @param value
	 */
	public void set(String key, String value) {
		m_entries.set_Item(key, value);
	}
	public void remove(String key) {
		m_entries.removeItemByKey(key);
	}

	/**
	 * Gets the Iterator object of the m_entries.
	 *
	 * @return An Iterator object.
	 */
	@Override
	public Iterator iterator() {
		return m_entries.iterator();
	}

	public byte[] serialize() {
		if (m_entries.size() == 0)
			return null;

		ByteStream stream = new ByteStream();
		BinaryStreamWriter writer = new BinaryStreamWriter(stream, TextEncoding.getDefaultEncoding());
		String[] keys = new String[m_entries.size()];
		String[] values = new String[m_entries.size()];
		SortedDictionary<String, String> dicSort = new SortedDictionary<String, String>();
		for (String key : m_entries.getKeys()) {
			dicSort.addItem(key, m_entries.get_Item(key));
		}

		int i = 0;
		for (String key : dicSort.getKeys()) {
			keys[i] = key;
			values[i] = dicSort.get_Item(key);
			i++;
		}

		writer.writeByte((byte) 127);
		writer.writeByte((byte) 127);

		short count = (short) m_entries.size();
		writer.writeShort((short) count);
		writer.writeShort((short) 4);
		for (i = 0; i < count; i++) {
			writer.writeShort((short) (keys[i].length()));
			writer.writeChars(keys[i].toCharArray());
			writer.writeInt(0x7FFFFFFF);
		}
		for (i = 0; i < count; i++) {
			writer.writeShort((short) (values[i].length()));
			writer.writeChars(values[i].toCharArray());

		}
		return stream.toArray();
	}

	/// <summary>
	/// Gets VariableCollection Dictionary
	/// </summary>
	/// <returns>Entry Dictionary</returns>
	public Dictionary<String, String> getEntries() {
		return m_entries;
	}

	public static String decodeString(Object val)
    {
        String strVal = (String)val;
        char[] chars = new char[strVal.length()];
        int iLen = chars.length;
        char byteCh = ' ';
        // Characters are XOR-ed alternately with 0x5F and 0x3A, starting from the end
        for (int i = iLen - 1; i >= 0; i--)
        {
            byteCh = strVal.charAt(i);
            chars[i--] = (char)(byteCh ^ (0x5F));
            if (i < 0) 
            	break;
            byteCh = strVal.charAt(i);
            chars[i] = (char)(byteCh ^ (0x3A));
        }
        return new String(chars);

    }


	public void deserialize(byte[] data) {
		ByteStream stream = new ByteStream(data);
		BinaryStreamReader reader = new BinaryStreamReader(stream, TextEncoding.getDefaultEncoding());
		reader.readShort();
		final short count = (short) reader.readShort();
		reader.readShort();
		String[] keys = new String[count];
		for (int i = 0; i < count; i++) {
			int len = reader.readUnsignedShort() & 0xFFFF;
			char[] ch = reader.readChars(len);
			keys[i] = new String(ch);
			reader.readInt();
		}
		for (int i = 0; i < count; i++) {
			int len = reader.readShort() ;
			char[] ch = reader.readChars(len);
			m_entries.addItem(keys[i], new String(ch));
		}
	}
}
