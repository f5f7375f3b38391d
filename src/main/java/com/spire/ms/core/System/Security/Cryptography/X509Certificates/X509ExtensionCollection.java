/*
 * Typed list of X509Extension objects kept in the inner list from CollectionBase. Extensions can
 * be found by OID through StringUtil.sameOid or by equals. getEncoded writes them out as one ASN.1
 * SEQUENCE, the form the AsnEncoder constructor reads element by element. A collection built from
 * an AsnEncoder is marked read-only, which add, addAll and addCollection check before changing the
 * list.
 */
package com.spire.ms.core.System.Security.Cryptography.X509Certificates;

import com.spire.doc.packages.ArrayUtil;
import com.spire.doc.packages.ArgumentNullException;
import com.spire.doc.packages.AsnEncoder;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.ErrorStrings;
import com.spire.doc.packages.ReadOnlyException;
import com.spire.doc.packages.StringTable;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.X509Extension;
import com.spire.ms.System.Collections.CollectionBase;
import com.spire.ms.System.Collections.IEnumerable;
import com.spire.ms.System.Collections.IEnumerator;

public final class X509ExtensionCollection extends CollectionBase implements
		IEnumerable {
	/**
	 * Set only by the AsnEncoder constructor; the no-argument constructor leaves it false.
	 */
	private boolean readOnly;

	public X509ExtensionCollection() {
	}

	public void addCollection(X509ExtensionCollection col) {
		if (col == null)
			throw new ArgumentNullException(StringTable.decodeString(""));
		if (readOnly)
			throw new ReadOnlyException(ErrorStrings.decodeString(""));
		for (int i = 0; i < col.getInnerList().size(); i++)
			this.getInnerList().addItem(col.get_Item(i));
	}

	public boolean containsOid(String oid) {
		return indexOfOid(oid) != -1;
	}

	public int indexOfOid(String oid) {
		if (oid == null)
			throw new ArgumentNullException(ErrorStrings.decodeString(""));
		// Linear scan that stops at the first extension whose OID sameOid accepts, so with
		// duplicate OIDs the earliest wins. Returns -1 when none matches.
		for (int i = 0; i < this.getInnerList().size(); i++) {
			if (StringUtil.sameOid(
					((X509Extension) this.getInnerList().get_Item(i)).getOid(), oid))
				return i;
		}
		return -1;
	}

	public int indexOf(X509Extension extension) {
		if (extension == null)
			throw new ArgumentNullException("extension");
		for (int i = 0; i < this.getInnerList().size(); i++) {
			if (((X509Extension) this.getInnerList().get_Item(i))
					.equals(extension))
				return i;
		}

		return -1;
	}

	public void insert(int index, X509Extension extension) {
		if (extension == null)
			throw new ArgumentNullException("extension");
		this.getInnerList().insertItem(index, extension);
	}

	public void remove(X509Extension extension) {
		if (extension == null)
			throw new ArgumentNullException("extension");
		this.getInnerList().removeItem(extension);
	}

	public void copyTo3(X509Extension[] array, int index) {
		if (array == null)
			throw new ArgumentNullException(StringTable.decodeString(""));
		this.getInnerList().copyTo(ArrayUtil.wrap(array), index);
	}

	public X509Extension get_Item(int index) {
		return (X509Extension) this.getInnerList().get_Item(index);
	}

	public X509Extension getExtension(String oid) {
		int index = indexOfOid(oid);
		// A missing OID yields null rather than an exception, though a null oid still throws from
		// indexOfOid.
		if (index == -1)
			return null;
		return (X509Extension) this.getInnerList().get_Item(index);
	}

	public void removeOid(String oid) {
		if (oid == null)
			throw new ArgumentNullException(StringTable.decodeString(""));
		// Only the first extension with a matching OID is removed, and an absent OID is ignored.
		int index = indexOfOid(oid);
		if (index != -1)
			this.getInnerList().removeAt(index);
	}

	public int add(X509Extension extension) {
		if (extension == null)
			throw new ArgumentNullException("extension");
		if (readOnly)
			throw new ReadOnlyException(StringTable.decodeString(""));
		return this.getInnerList().addItem(extension);
	}

	public void addAll(X509Extension[] extensions) {
		if (extensions == null)
			throw new ArgumentNullException("extension");
		if (readOnly)
			throw new ReadOnlyException(ErrorStrings.decodeString(""));
		for (int i = 0; i < extensions.length; i++)
			this.getInnerList().addItem(extensions[i]);
	}

	public boolean contains(X509Extension extension) {
		return indexOf(extension) != -1;
	}

	// Encodes all extensions as an ASN.1 SEQUENCE (tag 0x30); null when empty.
	public byte[] getEncoded() {
		if (this.getInnerList().size() < 1)
			return (byte[]) null;
		// '0' is byte 0x30, the ASN.1 SEQUENCE tag. Each extension's getAsn1 result becomes one
		// element, in list order.
		AsnEncoder asn = new AsnEncoder((byte) '0');
		for (int i = 0; i < this.getInnerList().size(); i++)
			asn.add(((X509Extension) this.getInnerList().get_Item(i))
					.getAsn1());
		return asn.getEncoded();
	}

	public X509ExtensionCollection(AsnEncoder asn) {
		this();
		// readOnly is set before the null check, so a null asn yields an empty collection that
		// still refuses add, addAll and addCollection.
		readOnly = true;
		if (asn == null)
			return;
		// 48 is 0x30, the SEQUENCE tag that getEncoded writes. Any other tag is rejected before
		// any element is read.
		if (asn.getTag() != 48)
			throw new com.spire.ms.System.Exception(ErrorStrings.decodeString(""));
		// Each of the getCount elements is wrapped in a new X509Extension and appended directly to
		// the inner list, so the readOnly check in add does not apply here.
		for (int i = 0; i < asn.getCount(); i++)
			this.getInnerList().addItem(
					new X509Extension(asn.getElement(i)));
	}

	@ConstructorMarker
	public IEnumerator iterator() {
		return getInnerList().iterator();
	}
}
