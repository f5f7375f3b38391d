/*
 * Typed wrapper around the inner list from CollectionBase, holding X509Certificate objects. The
 * add methods reject a null argument, and the copy constructors fill the list through addAll or
 * addCollection. indexOf and contains treat two certificates as the same when their getHash bytes
 * match. remove relies on the inner list's own removeItem matching instead.
 */
package com.spire.ms.core.System.Security.Cryptography.X509Certificates;

import com.spire.doc.packages.ArrayUtil;
import com.spire.doc.packages.ArgumentNullException;
import com.spire.doc.packages.ClassMarker;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.X509Certificate;
import com.spire.ms.System.Collections.CollectionBase;
import com.spire.ms.System.Collections.IEnumerable;
import com.spire.ms.System.Collections.IEnumerator;

@ClassMarker
public class X509CertificateCollection extends CollectionBase implements
		IEnumerable {
	/**
	 * Byte-wise equality: two nulls are equal, one null is not, and differing lengths fail before
	 * any element is compared.
	 */
	private boolean bytesEqual(byte[] a1, byte[] a2) {
		if (a1 == null && a2 == null)
			return true;
		if (a1 == null || a2 == null)
			return false;
		if (a1.length != a2.length)
			return false;

		for (int i = 0; i < a1.length; i++)
			if (a1[i] != a2[i])
				return false;

		return true;
	}

	public boolean equals(Object obj) {
		return this.getInnerList().equals(obj);
	}

	public int hashCode() {
		return this.getInnerList().hashCode();
	}

	public X509CertificateCollection() {
	}

	public void addCollection(X509CertificateCollection value) {
		if (value == null)
			throw new ArgumentNullException("value");
		// Entries are read through value.get_Item and appended in the source's order.
		for (int i = 0; i < value.getInnerList().size(); i++)
			this.getInnerList().addItem(value.get_Item(i));
	}

	public int add(X509Certificate value) {
		if (value == null)
			throw new ArgumentNullException("value");
		return this.getInnerList().addItem(value);
	}

	public void copyTo2(X509Certificate[] array, int index) {
		this.getInnerList().copyTo(ArrayUtil.wrap(array), index);
	}

	public void setItemAt(int index, X509Certificate value) {
		this.getInnerList().set_Item(index, value);
	}

	// Certificates are matched by comparing their hash bytes.
	public int indexOf(X509Certificate value) {
		if (value == null)
			throw new ArgumentNullException("value");
		// The argument's hash is read once and compared with each stored certificate's hash. The
		// position of the first match is returned, or -1 if none matches.
		byte[] hash = value.getHash();
		for (int i = 0; i < getInnerList().size(); i++) {
			if (bytesEqual((byte[]) ((X509Certificate) this.getInnerList()
					.get_Item(i)).getHash(), hash))
				return i;
		}
		return -1;
	}

	public void insert(int index, X509Certificate value) {
		this.getInnerList().insertItem(index, value);
	}

	public X509Certificate get_Item(int index) {
		return (X509Certificate) this.getInnerList().get_Item(index);
	}

	public void addAll(X509Certificate[] value) {
		if (value == null)
			throw new ArgumentNullException("value");
		for (int i = 0; i < value.length; i++)
			this.getInnerList().addItem(value[i]);
	}

	public boolean contains(X509Certificate value) {
		return indexOf(value) != -1;
	}

	public void remove(X509Certificate value) {
		this.getInnerList().removeItem(value);
	}

	/**
	 * A null array throws ArgumentNullException from addAll.
	 */
	public X509CertificateCollection(X509Certificate[] value) {
		addAll(value);
	}

	public X509CertificateCollection(X509CertificateCollection value) {
		addCollection(value);
	}

	@ConstructorMarker
	public IEnumerator iterator() {
		return getInnerList().iterator();
	}
}
