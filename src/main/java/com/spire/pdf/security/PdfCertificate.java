/*
 * Certificate type over X509Certificate2 that adds PDF-side helpers. It collects certificates from
 * several store locations into an array and converts the validity dates to java.util.Date. It also
 * computes digests through a DigestEngine with a DigestCallback bound to this certificate.
 * computeDigest joins its byte parts into one buffer before hashing, while getEncodedLength hashes
 * an encoded default line-break text once and caches the length of the result. Engine errors of
 * type com.spire.ms.System.Exception are swallowed, giving an empty digest or leaving the cached
 * length at zero.
 */
package com.spire.pdf.security;

import com.spire.doc.packages.ByteSource;
import com.spire.doc.packages.CertStore;
import com.spire.doc.packages.DataHolder;
import com.spire.doc.packages.DigestCallback;
import com.spire.doc.packages.DigestEngine;
import com.spire.doc.packages.ErrorMessagesA;
import com.spire.doc.packages.ErrorMessagesB;
import com.spire.doc.packages.LineBreakMarker;
import com.spire.doc.packages.CryptoStream;
import com.spire.doc.packages.StoreLocation;
import com.spire.doc.packages.StringEncoder;
import com.spire.doc.packages.TempFileDeleter;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.ms.System.DateTime;
import com.spire.ms.System.Security.Cryptography.X509Certificates.X500DistinguishedName;
import com.spire.ms.System.Security.Cryptography.X509Certificates.X509Certificate2;

import java.util.Date;

public class PdfCertificate extends X509Certificate2 {
	private CertStore store;
	private static final long flagBit4096 = 4096L;
	private static final long flagBit32768 = 32768L;
	private DataHolder dataHolder;
	private static final String emptyText147 = "";
	private static final long flagBit131072 = 131072L;
	private static final String emptyText142 = "";
	private static final int level7 = 7;
	private static final long flagBit65536 = 65536L;
	private static final long flagBit16384 = 16384L;
	private static final long flagMask114688 = 114688L;
	private long encodedLength;
	private static final String emptyText138 = "";
	private static final long flagBitAlt65536 = 65536L;
	private static final long flagBit65537 = 65537L;
	private static final long flagBit1 = 1L;

	/**
	 * A null file name or password raises NullPointerException, but only after the base
	 * constructor has already received the arguments.
	 */
	public PdfCertificate(String fileName, String password)

	{

		super(fileName, password);

		if (fileName == null) {
			throw new NullPointerException(ErrorMessagesA.decode(""));
		}

		if (password == null) {
			throw new NullPointerException(
					ErrorMessagesB.decode(""));
		}
	}

	/**
	 * Gathers certificates from CA, MY, ROOT and OTHER in that order into one list, then copies
	 * them into an array; returns null, not an empty array, when the list stays empty.
	 */
	public static PdfCertificate[] getCertificates()

	{
		List<PdfCertificate> list = new List<PdfCertificate>();

		addCertificates(StoreLocation.CA, list);
		addCertificates(StoreLocation.MY, list);
		addCertificates(StoreLocation.ROOT, list);
		addCertificates(StoreLocation.OTHER, list);

		{
			int size = list.size();
			if (size != 0) {
				PdfCertificate[] result = new PdfCertificate[size];

				for (int i = 0; i < size; i++) {
					result[i] = TypeCaster
							.cast(list.get_Item(i), PdfCertificate.class);
				}

				return result;

			}
		}

		return null;
	}

	private static void addCertificates(StoreLocation location,
			List<PdfCertificate> list)

	{
	}

	private void setStore(CertStore value)

	{
	}

	private DateTime getNotBeforeTime()

	{
		return super.get_NotBefore();
	}

	/**
	 * Throws on a null array instead of returning false. Arrays of different length are unequal at
	 * once; {1,2} against {1,3} passes the length check and returns false at index 1.
	 */
	private static boolean arraysEqual(byte[] first,
			byte[] second)

	{
		if (first == null) {
			throw new NullPointerException(ErrorMessagesA.decode(""));
		}

		if (second == null) {
			throw new NullPointerException(
					ErrorMessagesB.decode(""));
		}

		boolean methodResult = first.length == second.length;
		if (methodResult) {

			for (int i = 0; i < first.length; i++) {
				if (first[i] != second[i]) {
					return false;
				}
			}
		}

		return methodResult;
	}

	/**
	 * Returns null when the path does not exist; otherwise sizes the buffer from the stream
	 * length, reads from offset zero, and closes the stream in finally even if reading throws.
	 */
	private static byte[] readFileBytes(
			String path)

	{

		byte[] bytes = null;
		if (!TempFileDeleter.exists(path)) {
			return bytes;
		}

		CryptoStream stream = TempFileDeleter.openRead(path);

		try {

			int length = ((int) stream.getLength());
			bytes = new byte[length];

			stream.seek(0L, 0);
			stream.read(bytes, 0, length);

		}

		finally {
			stream.close();
		}

		return bytes;
	}

	private DateTime getNotAfterTime()

	{
		return super.get_NotAfter();
	}

	public PdfCertificate(byte[] rawData)

	{
		super(rawData);
	}

	public PdfCertificate(byte[] rawData,
			String password)

	{
		super(rawData, password);
	}

	public PdfCertificate(
			String fileName, String password,
			int flags)

	{

		super(fileName, password, flags);

		if (fileName == null) {
			throw new NullPointerException(ErrorMessagesA.decode(""));
		}

		if (password == null) {
			throw new NullPointerException(
					ErrorMessagesB.decode(""));
		}
	}

	@Override
	public String getIssuer()

	{
		return super.getIssuer();
	}

	/**
	 * Passes the numeric value of nameType to the base lookup, so a null nameType fails before the
	 * base is reached.
	 */
	public String getNameInfo(X509NameType nameType,
			boolean forIssuer)

	{
		return super.getNameInfo(nameType.getValue(), forIssuer);
	}

	@Override
	public X500DistinguishedName get_IssuerName()

	{
		return super.get_IssuerName();
	}

	@Override
	public void setFriendlyName(
			String value)

	{
		super.setFriendlyName(value);
	}

	@Override
	public int get_Version()

	{
		return super.get_Version();
	}

	@Override
	public String getSubject()

	{
		return super.getSubject();
	}

	/**
	 * Converts the base DateTime start of validity to java.util.Date; getNotAfter does the same
	 * for the end.
	 */
	public Date getNotBefore() {
		return DateTime.toJava(this.getNotBeforeTime());
	}

	public byte[] computeDigest(byte[][] parts)

	{

		try {

			// Two passes over parts: for {1,2} and {3}, the first sums the lengths to 3 and the
			// second copies them at offsets 0 and 2, giving {1,2,3}, which is hashed as one input.
			int totalLength = 0;
			int i = 0;
			while (i < parts.length) {
				byte[] part = parts[i];
				i++;
				totalLength += part.length;
			}

			byte[] data = new byte[totalLength];
			{

				int index = 0;
				int offset = 0;
				while (index < parts.length) {
					System.arraycopy(parts[index], 0, data, offset,
							parts[index].length);
					byte[] part = parts[index];
					index++;
					offset += part.length;
				}

			}
			ByteSource source = new ByteSource(data);
			DigestEngine engine = new DigestEngine(source, true);

			// The callback is given this certificate and is attached before getResult asks for the
			// digest.
			engine.setCallback(new DigestCallback(this));

			return engine.getResult();

		} catch (com.spire.ms.System.Exception ex)

		{
			// An engine failure yields an empty array, so callers see a zero length rather than an
			// exception.
			return new byte[0];
		}
	}

	public CertStore getStore()

	{
		return store;
	}

	public Date getNotAfter() {
		return DateTime.toJava(this.getNotAfterTime());
	}

	@Override
	public X500DistinguishedName get_SubjectName()

	{
		return super.get_SubjectName();
	}

	public long getEncodedLength()

	{
		// Zero doubles as "not yet computed": a failed attempt leaves it at zero, so the next call
		// tries again.
		if (this.encodedLength == 0) {

			try {

				String text = LineBreakMarker.getDefault();
				byte[] bytes = StringEncoder.instance().encode(text);

				ByteSource source = new ByteSource(bytes);
				DigestEngine engine = new DigestEngine(source, true);

				engine.setCallback(new DigestCallback(this));
				this.encodedLength = engine.getResult().length;

			} catch (com.spire.ms.System.Exception ex)

			{
			}
		}

		return this.encodedLength;
	}

	@Override
	public boolean verify()

	{
		return super.verify();
	}
}
