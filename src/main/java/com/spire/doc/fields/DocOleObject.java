/*
 * Models an OLE object placed in a paragraph and keeps its payload in up to three forms: a raw
 * byte array, a compound-file stream holding only this object's storage, and a parsed OleStorage.
 * Each form is filled lazily when missing, mostly from the document's object pool. Every form is
 * keyed by "_" plus the storage name, which is generated on first use and also keys the document's
 * entry table and this object's storage inside the pool. The embed and insert methods assign a
 * fresh numeric name, build a pool entry, let OleStorage fill it, and then rewrite the ObjInfo
 * header unless the object is shown as an icon. Loading goes the other way, from a compound
 * storage, a stream or a hex or OLE byte blob, and reads the ObjInfo and CompObj streams back into
 * shape attributes, while layout defers to the OLE picture.
 */
package com.spire.doc.fields;

import com.spire.doc.Document;
import com.spire.doc.DocumentObject;
import com.spire.doc.FieldType;
import com.spire.doc.OwnerHolder;
import com.spire.doc.documents.DocumentObjectType;
import com.spire.doc.documents.FieldMarkType;
import com.spire.doc.documents.OleLinkType;
import com.spire.doc.documents.OleObjectType;
import com.spire.doc.documents.Paragraph;
import com.spire.doc.documents.ShapeType;
import com.spire.doc.documents.TextWrappingStyle;
import com.spire.doc.formatting.CharacterFormat;
import com.spire.doc.packages.LayoutMetrics;
import com.spire.doc.packages.LayoutChain;
import com.spire.doc.packages.OleHeaderWriter;
import com.spire.doc.packages.OleObjectHolder;
import com.spire.doc.packages.TempFileDeleter;
import com.spire.doc.packages.RandomIdGenerator;
import com.spire.doc.packages.EntryMerger;
import com.spire.doc.packages.DataStream;
import com.spire.doc.packages.SeedCounter;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.FloatingItem;
import com.spire.doc.packages.StorageWriter;
import com.spire.doc.packages.Preconditions;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.Storage;
import com.spire.doc.packages.DateUtils;
import com.spire.doc.packages.StorageReader;
import com.spire.doc.packages.StreamReader;
import com.spire.doc.packages.ByteStream;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.CompoundStorage;
import com.spire.doc.packages.ChecksumUtil;
import com.spire.doc.packages.LayoutDirection;
import com.spire.doc.packages.StreamWriter;
import com.spire.doc.packages.StringCodec;
import com.spire.doc.packages.OleTypeMapper;
import com.spire.doc.packages.TempFiles;
import com.spire.doc.packages.OleStringReader;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.StreamSkipper;
import com.spire.doc.packages.LayoutContext;
import com.spire.doc.packages.OleStorage;
import com.spire.doc.packages.IntCodec;
import com.spire.doc.packages.AnsiStringCodec;
import com.spire.ms.System.Collections.Generic.Dictionary;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.ms.System.DateTime;

import java.io.InputStream;
import java.util.Iterator;

/**
 * Acts as a shape, an OLE data holder and the public OLE object interface at once; most getters
 * derive their values from shape attributes or the parsed storage, so changing those sources
 * changes what the getters return.
 */
public class DocOleObject extends ShapeObject implements
		OleObjectHolder, IDocOleObject {
	/**
	 * Set only by setNativeData; no shown code clears it.
	 */
	private boolean nativeDataChanged;
	/**
	 * Cache of raw payload bytes; getNativeData fills it from nativeStream only while no
	 * OleStorage can be loaded.
	 */
	private byte[] nativeData;
	/**
	 * Name of the pool storage inside the document's object pool compound file, prefixed with
	 * character 0; each object lives beneath it under "_" plus its storage name.
	 */
	public final static String OBJECT_POOL_STORAGE = (char) 0 + "ObjectPool";
	/**
	 * Compound-file stream whose root holds only this object's storage; built lazily from the
	 * document pool or set by the load and embed methods.
	 */
	private DataStream nativeStream;
	/**
	 * ObjInfo stream name, prefixed with character 3; its leading bytes are read on load and
	 * rewritten by updateObjInfoStream.
	 */
	public final static String OBJ_INFO_STREAM = (char) 3 + "ObjInfo";
	/**
	 * Shared by every instance and created on first use by nextStorageId, so all storage names in
	 * one run come from one sequence.
	 */
	private static SeedCounter idGenerator;
	public static final String OLE_STREAM = (char) 1 + "Ole";
	public static final String COMP_OBJ_STREAM = (char) 1 + "CompObj";
	/**
	 * Number of ObjInfo bytes read in loadFromStorage, of which only the first is used.
	 */
	private static final int OBJ_INFO_HEADER_SIZE = 6;

	public DocPicture picture;
	private FloatingItem attachment;

	/**
	 * Parsed form of the payload; the embed and load methods assign it directly, and getOleStorage
	 * fills it lazily.
	 */
	public OleStorage oleStorage;

	/**
	 * Empty until set or generated; "_" plus this value is the key used in the object pool, the
	 * extracted stream and the document's entry table, so it must stay the same once data has been
	 * stored under it.
	 */
	private String oleStorageName = "";

	/**
	 * Sets the OLE shape type and registers the object with the document.
	 */
	public DocOleObject(Document doc) {
		super(doc);
		this.setShapeType(ShapeType.Ole_Object);
		this.oleStorageName = "";
		this.linkPath = "";
		this.register(this);
	}

	@Override
	public CharacterFormat getCharacterFormat() {
		// Character formatting belongs to the OLE picture when there is one, so formatting the
		// object formats its picture.
		return this.getOlePicture() == null ? super.getCharacterFormat() : this
				.getOlePicture().getCharacterFormat();
	}

	@Override
	public InputStream getContainer() {
		// Exposes the lazily built native stream, so reading it may first extract this object's
		// storage from the document pool.
		return DataStream.toInputStream(getNativeStream());
	}

	@Override
	public boolean getDisplayAsIcon() {
		// Reads shape attribute 826, the same attribute setDisplayAsIcon writes; the cast expects
		// a Boolean value.
		return (boolean) this.getShapeAttribute(826);
	}

	@Override
	public DocumentObjectType getDocumentObjectType() {
		return DocumentObjectType.Ole_Object;
	}

	@Override
	public String getLinkPath() {
		// An empty link path is filled from the field code on first read, so the field must be set
		// for this to return anything.
		if (StringUtil.isNullOrEmpty(this.linkPath))
			this.parseLinkField();

		return this.linkPath;
	}

	@Override
	public OleLinkType getLinkType() {
		return this.linkType;
	}

	@Override
	public byte[] getNativeData() {
		// The stream is copied into the cache only once and only while no storage is available; it
		// is read from its current position, so the stream should be rewound before this runs.
		if (getOleStorage() == null && this.nativeData == null && this.nativeStream != null) {
			this.nativeData = new byte[(int) this.nativeStream.length()];
			this.nativeStream.read(this.nativeData, 0, this.nativeData.length);
		}

		// Native bytes of the parsed storage win over the cached array whenever the storage has
		// any.
		return getOleStorage() != null && getOleStorage().getNativeBytes() != null ? this.oleStorage
				.getNativeBytes() : this.nativeData;
	}

	@Override
	public String getObjectType() {
		// Shape attribute 4113 stores an explicit type name; without one the name is derived from
		// the OLE object type.
		String type = (String) super.getShapeAttribute(4113);

		return StringUtil.isNullOrEmpty(type) ? OleTypeMapper.toObjectName(
				getOleObjectType(), false) : type;
	}

	@Override
	public DocPicture getOlePicture() {
		// a picture following the field mark takes precedence over the own picture
		return (getNextSibling() instanceof FieldMark && getNextSibling()
				.getNextSibling() instanceof DocPicture)
				&& getPicture() != getNextSibling().getNextSibling() ? TypeCaster
				.<DocPicture> cast(getNextSibling().getNextSibling(),
						DocPicture.class) : getPicture();
	}

	@Override
	public String getOleStorageName() {
		// Generated on first request and then kept, so later calls return the same name.
		if (StringUtil.isNullOrEmpty(this.oleStorageName)) {
			this.oleStorageName = this.generateStorageName();
		}

		return this.oleStorageName;
	}

	@Override
	public String getPackageFileName() {
		// With a parsed storage the package name comes from it and the local field is ignored.
		return this.getOleStorage() == null ? this.packageFileName
				: this.getOleStorage().getPackageName();
	}

	@Override
	public void setDisplayAsIcon(boolean value) {
		// Unless document updates are suspended, the new flag is written straight into this
		// object's ObjInfo header in the document pool.
		this.setShapeAttribute(826, value);

		if (!getDocument().updatesSuspended) {
			this.updateDocumentObjectPool();
		}
	}

	@Override
	public void setLinkPath(String value) {
		// Stored in resolved form, so getLinkPath returns the resolved path and not the value
		// passed in.
		this.linkPath = TempFiles.resolvePath(value);
	}

	@Override
	public void setNativeData(byte[] value) {
		// Discards the parsed storage and pending stream that held the previous payload, keeps the
		// new bytes, raises the change flag and clears the stale flag.
		this.oleStorage = null;
		this.pendingStream = null;
		this.nativeData = value;
		this.nativeDataChanged = true;
		this.stale = false;
	}

	@Override
	public void setObjectType(String value) {
		super.setShapeAttribute(4113, value);
		// Keeps the typed OLE kind in step with the name, so setting a name can change the class
		// ids chosen later.
		this.oleObjectType = OleTypeMapper.fromObjectName(value);
	}

	@Override
	public void setOlePicture(DocPicture value) {
		// Attributes are copied before the picture is attached, and the shape type is reset
		// afterwards so the object stays an OLE shape whatever was copied.
		this.copyShapeProperties(value);
		this.setOlePictureInternal(value);
	}

	@Override
	public void setOleStorageName(String value) {
		this.oleStorageName = value;
	}

	private byte[] buildObjectPoolEntry(String entryKey) {
		// Builds the entry on top of the document's current pool, so objects already in the pool
		// are kept in the result.
		return this.writeObjectPoolEntry(entryKey, this.document.getObjectPool());
	}

	private void copyShapeProperties(ShapeObject shape) {
		// Skipped when the source has no attributes or the same property set, so a set is never
		// copied onto itself; keys are copied into a new list before the loop.
		if (shape.getShapeProperties() != null
				&& shape.getShapeProperties().getCount() > 0
				&& !shape.getShapeProperties().equals(getShapeProperties())) {
			Iterator iterator = new List<>(shape.getShapeProperties()
					.getAttributes().getKeys()).iterator();

			while (iterator.hasNext()) {
				int key = (Integer) iterator.next();

				getShapeProperties().getAttributes().set_Item(key,
						shape.getShapeProperties().getAttributes().get_Item(key));
			}
		}
		setShapeType(ShapeType.Ole_Object);
	}

	private char combineHexDigits(char left, char right) {
		// Runs the two characters through ChecksumUtil.compute with parameter 515 and keeps the
		// low eight bits as one output value.
		return (char) (ChecksumUtil.compute(
				new StringBuilder().insert(0, Character.toString(left))
						.append(right).toString(), 515) & 0xff);
	}

	private void updateDocumentObjectPool() {
		// Reads and replaces the whole pool so that this object's ObjInfo header is refreshed in
		// the document's copy.
		Document doc = this.document;

		doc.setObjectPool(this.updateObjInfoStream(doc.getObjectPool()));
	}

	private String readStringOfLength(StreamReader reader, int byteCount) {
		// A zero count reads nothing; otherwise all counted bytes are consumed but the last two
		// are left out of the text, e.g. a count of 10 decodes 8 bytes with the alternate codec.
		if (byteCount == 0)
			return "";

		byte[] bytes = reader.readBytes(checkLength(reader, byteCount));

		return StringCodec.getAlternate().decode(bytes, 0, byteCount - 2);
	}

	private static int checkLength(StreamReader reader, int byteCount) {
		// Rejects negative counts and counts beyond the bytes left before any buffer is allocated,
		// e.g. length 100 at position 90 allows at most 10.
		if (byteCount < 0
				|| byteCount > reader.getStream().length()
						- reader.getStream().position())
			throw new IllegalArgumentException("Invalid length in OLE data.");

		return byteCount;
	}

	private void attachPackageSource(StorageReader reader, String sourcePath) {
		new EntryMerger(pendingStream);
	}

	private String readLengthPrefixedString(StreamReader reader) {
		// The count includes one trailing byte that is read but not decoded, e.g. a prefix of 4
		// reads 4 bytes and decodes 3 with the default codec.
		int byteCount = reader.readInt();

		if (byteCount == 0)
			return "";

		byte[] bytes = reader.readBytes(checkLength(reader, byteCount));

		return StringCodec.getDefault().decode(bytes, 0, byteCount - 1);
	}

	private String readSizedString(StreamReader reader) {
		// Reads a count and delegates, so the two-byte trimming of readStringOfLength applies.
		int width = reader.readInt();

		return this.readStringOfLength(reader, width);
	}

	private byte[] writeObjectPoolEntry(String entryKey, byte[] sourceData) {
		// A pending stream with an undefined OLE type takes the linked path, which copies the pool
		// but sets no class id.
		if (this.pendingStream != null
				&& this.getOleObjectType() == OleObjectType.Undefined)
			return this.writeLinkedEntry(entryKey, sourceData);

		StorageReader mss = null;
		Storage objectPoolNode = null;

		// An existing pool is opened and extended; with null or empty data a new compound file
		// with an empty pool storage is started.
		if (sourceData != null && sourceData.length != 0) {
			ByteStream stream = new ByteStream(sourceData);
			mss = new StorageReader(stream);
			objectPoolNode = mss.getRoot().getStorage(OBJECT_POOL_STORAGE);
		} else {
			mss = new StorageReader(RandomIdGenerator.NULL_CLASS_ID);
			objectPoolNode = mss.getRoot().createStorage(OBJECT_POOL_STORAGE);
		}

		Storage entry = objectPoolNode.createStorage(entryKey);

		if (entry instanceof Storage) {
			// A usable custom class id from shape attribute 5000 is preferred over the class id
			// mapped from the OLE type.
			RandomIdGenerator classId = hasCustomClassId() ? new RandomIdGenerator(
					getOleClassId()) : OleTypeMapper
					.toClassId(getOleObjectType());
			((Storage) entry).setClassId(classId);
		}

		// The whole compound file, not only the new entry, is serialized and returned.
		ByteStream resultStream = new ByteStream();

		try {
			mss.writeTo(resultStream);
			resultStream.flush();

			return resultStream.toArray();
		} finally {
			resultStream.close();
		}
	}

	private byte[] writeLinkedEntry(String entryKey, byte[] sourceData) {
		// Rebuilds the root from scratch with the old pool copied beneath it, then adds an empty
		// entry storage under the key.
		StorageReader builder = null;
		Storage parentStorage = null;

		if (sourceData != null && sourceData.length != 0) {
			DataStream dataStream = new ByteStream(sourceData);

			try {
				Storage sourcePoolNode = new StorageReader(dataStream)
						.getRoot().getStorage(OBJECT_POOL_STORAGE);

				builder = new StorageReader(RandomIdGenerator.NULL_CLASS_ID);
				builder.getRoot().addStorage(OBJECT_POOL_STORAGE,
						sourcePoolNode);
				parentStorage = builder.getRoot()
						.getStorage(OBJECT_POOL_STORAGE);
			} finally {
				dataStream.close();
			}
		} else {
			builder = new StorageReader(RandomIdGenerator.NULL_CLASS_ID);
			parentStorage = builder.getRoot().createStorage(OBJECT_POOL_STORAGE);
		}
		parentStorage.createStorage(entryKey);

		ByteStream resultStream = new ByteStream();
		try {
			builder.writeTo(resultStream);
			resultStream.flush();
			return resultStream.toArray();
		} finally {
			resultStream.close();
		}
	}

	private byte[] updateObjInfoStream(byte[] sourceBytes) {
		// Null or empty input is returned unchanged.
		if (sourceBytes == null || sourceBytes != null
				&& sourceBytes.length == 0)
			return sourceBytes;

		DataStream dataStream = new ByteStream(sourceBytes);

		try {
			StorageReader reader = new StorageReader(dataStream);

			if (reader.getRoot().hasStorage(OBJECT_POOL_STORAGE)) {
				Storage objectPoolStorage = reader.getRoot().getStorage(
						OBJECT_POOL_STORAGE);

				// Uses the field rather than getOleStorageName, so no name is generated here.
				if (objectPoolStorage.hasStorage("_" + this.oleStorageName)) {
					Storage entryStorage = objectPoolStorage
							.getStorage("_" + this.oleStorageName);

					if (entryStorage.hasStream(OBJ_INFO_STREAM)) {
						ByteStream objInfoStream = entryStorage
								.getStream(OBJ_INFO_STREAM);
						byte[] headerBytes = null;

						// With a custom class id the header is built from the resolved prog id,
						// otherwise from the typed OLE kind; both take the link type and icon
						// flag.
						if (this.hasCustomClassId()) {
							headerBytes = OleHeaderWriter.buildForProgId(
									this.getLinkType(),
									this.resolveObjectType(),
									this.getDisplayAsIcon());
						} else {
							headerBytes = OleHeaderWriter.build(
									this.getLinkType(),
									this.getOleObjectType(),
									this.getDisplayAsIcon());
						}

						objInfoStream.write(headerBytes, 0, headerBytes.length);
						objInfoStream.flush();

						// The modified storage is serialized to new bytes; when the pool, the
						// entry or its ObjInfo stream is absent the original array is returned as
						// is.
						ByteStream ms = new ByteStream();
						byte[] updatedBytes;

						try {
							reader.writeTo(ms);
							ms.flush();

							updatedBytes = ms.toArray();
						} finally {
							ms.close();
						}
						sourceBytes = updatedBytes;
					}
				}
			}
		} finally {
			dataStream.close();
		}

		return sourceBytes;
	}

	private static int nextStorageId() {
		// Seeded once from the millisecond part of the current time; each call then returns the
		// generator's next value.
		if (idGenerator == null)
			idGenerator = new SeedCounter(
					new DateTime().getMillisecond());

		return idGenerator.nextValue();
	}

	public void setOleStorage(OleStorage value) {
		this.oleStorage = value;
	}

	public static byte[] emptyByteArray(List data) {
		byte[] buffer = new byte[0];

		if (data != null && data.size() > 0) {
			new List<>();
			new ByteStream().close();
		}
		return buffer;
	}

	private String generateStorageName() {
		// Parses the first eight characters of a formatted random identifier as base 16 and shifts
		// a negative result up by Integer.MAX_VALUE, e.g. -5 becomes 2147483642, before returning
		// it as decimal text.
		int id = DateUtils.parseRadix(StringUtil.normalize(
				RandomIdGenerator.getInstance().format("N").substring(0, 8)),
				16);

		return "" + (id < 0 ? (id + Integer.MAX_VALUE) : id);
	}

	private void loadNativeStorage() {
		// Failures raised as the library's Exception leave oleStorage null, and getOleStorage
		// calls this again on every later request.
		try {
			// Bytes from a pending stream take priority over the document pool; the stream's
			// position is restored after the read.
			if (this.pendingStream != null && this.pendingStream.length() > 0L) {
				long oldPosition = this.pendingStream.position();
				byte[] data = new byte[(int) this.pendingStream.length()];

				this.pendingStream.read(data, 0, (int) this.pendingStream.length());
				this.pendingStream.seek(oldPosition);
				this.oleStorage = new OleStorage(data, "_"
						+ this.getOleStorageName());
				return;
			}
			// With no pending stream, the storage is parsed from the document pool under this
			// object's key.
			if (this.document.getObjectPool() != null
					&& this.document.getObjectPool().length > 0) {
				this.oleStorage = new OleStorage(this.document
						.getObjectPool(), "_" + this.getOleStorageName());
			}
		} catch (com.spire.ms.System.Exception exception) {
		}
	}

	public byte[] buildOleStreamData() {
		// Without native data no OLE stream is produced.
		if (getNativeData() == null)
			return null;

		// The value 0x501, the link kind (2 for embedded, 1 otherwise), the name length, the name,
		// two empty counted strings, the data length, the data, 0x501 and 0 are written in that
		// order.
		int type = getLinkType() == OleLinkType.Embed ? 2 : 1;
		String progId = this.getObjectType();
		byte[] v1 = IntCodec.toBytes(0x501);
		byte[] v2 = IntCodec.toBytes(type);

		StringCodec ascii = new AnsiStringCodec();

		int nameLen = progId.length();

		// The length counts a terminating zero byte for a non-empty name; the new buffer is
		// zero-filled, so skipping that byte writes the terminator.
		if (nameLen > 0)
			nameLen += 1;

		byte[] v3 = IntCodec.toBytes(nameLen);
		int size = 8 + v3.length;
		byte[] v4 = ascii.getBytes(progId);
		size += nameLen > 0 ? v4.length + 1 : v4.length;
		byte[] v7 = IntCodec.toBytes(0);
		size += v7.length;
		byte[] v10 = ascii.getBytes("");
		size += v10.length;
		byte[] v11 = IntCodec.toBytes(0);
		size += v11.length;
		byte[] v13 = ascii.getBytes("");
		size += v13.length;
		// Native bytes are first wrapped by buildNativeOleData; e.g. a three-character name and N
		// wrapped bytes give 12 header bytes, 4 for name and terminator, 8 for the empty strings'
		// counts, 4+N for the data and 8 trailing bytes, 36+N in all.
		byte[] v14 = buildNativeOleData(getNativeData());
		byte[] v15 = IntCodec.toBytes(v14.length);
		size += v15.length + v14.length;
		byte[] v16 = IntCodec.toBytes(0x501);
		size += v16.length;
		byte[] v17 = IntCodec.toBytes(0);
		byte[] resultBytes = new byte[size + v17.length];

		int offset = 0;
		System.arraycopy(v1, 0, resultBytes, offset, v1.length);
		offset += v1.length;

		System.arraycopy(v2, 0, resultBytes, offset, v2.length);
		offset += v2.length;

		System.arraycopy(v3, 0, resultBytes, offset, v3.length);
		offset += v3.length;

		// non-empty strings are followed by a terminating zero byte
		System.arraycopy(v4, 0, resultBytes, offset, v4.length);
		offset += v4.length > 0 ? v4.length + 1 : v4.length;

		System.arraycopy(v7, 0, resultBytes, offset, v7.length);
		offset += v7.length;

		System.arraycopy(v10, 0, resultBytes, offset, v10.length);
		offset += v10.length > 0 ? v10.length + 1 : v10.length;

		System.arraycopy(v11, 0, resultBytes, offset, v11.length);
		offset += v11.length;

		System.arraycopy(v13, 0, resultBytes, offset, v13.length);
		offset += v13.length > 0 ? v13.length + 1 : v13.length;

		System.arraycopy(v15, 0, resultBytes, offset, v15.length);
		offset += v15.length;

		System.arraycopy(v14, 0, resultBytes, offset, v14.length);
		offset += v14.length;

		System.arraycopy(v16, 0, resultBytes, offset, v16.length);
		// loadFromOleBytes reads this layout back when the link kind is 2.
		System.arraycopy(v17, 0, resultBytes, offset + v16.length, v17.length);

		return resultBytes;
	}

	public void setNativeBytes(byte[] value) {
		// Sets only the cache; a parsed storage with native bytes still takes precedence in
		// getNativeData.
		this.nativeData = value;
	}

	public boolean isLink() {
		return this.getLinkType() == OleLinkType.Link;
	}

	public void refreshNativeData() {
		// Re-embeds the current native bytes as a package, which assigns a new storage name and
		// replaces the native stream.
		this.embedPackage(this.getNativeData(), null);
	}

	@Override
	public void setFieldOwner(Document doc, OwnerHolder newOwner) {
		super.setFieldOwner(doc, newOwner);
		// Clearing copyFlag after re-owning undoes the mark cloneImpl sets on clones.
		this.copyFlag = false;
	}

	public boolean isCustomIcon() {
		return (boolean) this.getShapeAttribute(4116);
	}

	public void embedFile(String fileName) {
		// Takes a fresh numeric name from the shared counter; the entry is built on the document's
		// existing pool, and the OleStorage result replaces that pool.
		this.oleStorageName = Integer.toString(nextStorageId());
		byte[] sourceBytes = this
				.buildObjectPoolEntry("_" + this.oleStorageName);
		OleStorage oleStorage = (this.oleStorage) = new OleStorage();

		this.document.setObjectPool(oleStorage.createEntry(sourceBytes, fileName, "_"
				+ this.oleStorageName, this.linkType, this.oleObjectType));

		// The ObjInfo header is refreshed only when the object is not shown as an icon.
		if (!getDisplayAsIcon()) {
			this.updateDocumentObjectPool();
		}
	}

	public FloatingItem getAttachment() {
		return this.attachment;
	}

	public void setAttachment(FloatingItem value) {
		this.attachment = value;
	}

	public OleObjectType getOleObjectType() {
		// Prefers a type the parsed storage defines; asking for the storage here may trigger lazy
		// parsing.
		return getOleStorage() != null
				&& getOleStorage().getObjectType() != OleObjectType.Undefined ? this.oleStorage
				.getObjectType() : this.oleObjectType;
	}

	public String getProgId() {
		return (String) super.getShapeAttribute(5010);
	}

	public void setOleClassId(Object value) {
		super.setShapeAttribute(5000, value);
	}

	public void setAutoUpdate(boolean value) {
		this.setShapeAttribute(4117, value);
	}

	public void setStale(boolean value) {
		this.stale = value;
	}

	public String getSourceName() {
		return (String) this.getShapeAttribute(4114);
	}

	public byte[] hexStringToBytes(String hexText) {
		// Spaces and line breaks are stripped first; empty text returns null, and the rest must
		// have even length because each step reads characters i and i+1, so an odd count throws
		// StringIndexOutOfBoundsException.
		String cleanHex = hexText.replace(" ", "").replace("\r", "")
				.replace("\n", "");

		if (StringUtil.isNullOrEmpty(cleanHex))
			return null;

		List bytes = new List<>();
		int len = cleanHex.length();

		for (int i = 0; i < len; i += 2) {
			char c = this.combineHexDigits(cleanHex.charAt(i),
					cleanHex.charAt(i + 1));

			bytes.add(Byte.valueOf((byte) c));
		}

		byte[] buffer = new byte[bytes.size()];

		for (int i = 0; i < bytes.size(); i++)
			buffer[i] = (Byte) bytes.get_Item(i);

		return buffer;
	}

	public void loadFromStorage(CompoundStorage fileStorage) {
		// Serializes the given storage to bytes so OleStorage can parse it under this object's
		// key; a library Exception during that returns early with no storage assigned.
		StorageWriter wr = new StorageWriter(fileStorage);

		ByteStream di = new ByteStream();
		OleStorage loadedStorage;

		try {
			wr.writeTo(di);

			int length = (int) di.length();
			byte[] data = new byte[length];

			di.seek(0L);
			di.read(data, 0, length);
			loadedStorage = this.oleStorage = new OleStorage(data,
					"_" + this.getOleStorageName());
		} catch (com.spire.ms.System.Exception exception) {
			return;
		}

		// A storage with neither native bytes nor a known type is discarded.
		if (loadedStorage.getNativeBytes() == null
				&& this.oleStorage.getObjectType() == OleObjectType.Undefined)
			this.oleStorage = null;

		// The given storage is wrapped beneath "_" plus the name in a fresh compound file and
		// kept, rewound, as the native stream.
		CompoundStorage tempStorage = new CompoundStorage();

		tempStorage.addStorage("_" + this.getOleStorageName(), fileStorage);
		StorageWriter writer = new StorageWriter(tempStorage);

		DataStream newStream = new ByteStream();

		writer.writeTo(newStream);
		this.nativeStream = newStream;
		newStream.seek(0L);

		if (fileStorage.contains(OBJ_INFO_STREAM)) {
			ByteStream stream = fileStorage.getStream(OBJ_INFO_STREAM);
			stream.seek(0L);

			int length = (int) stream.length();
			byte[] bytes = new byte[length];

			stream.read(bytes, 0, length);
			ByteStream tempStream = new ByteStream(bytes);

			try {
				// Only six header bytes are read; setDisplayAsIcon may rewrite the document pool's
				// ObjInfo header as a side effect.
				byte[] header = new byte[OBJ_INFO_HEADER_SIZE];
				tempStream.read(header, 0, OBJ_INFO_HEADER_SIZE);

				byte featureFlags = header[0];
				byte linkFlag = header[1];

				// bit 0x40 of the first header byte marks display as icon
				this.setDisplayAsIcon((header[0] & 0xff & 0x40) == 0x40);
				tempStream.flush();
			} finally {
				tempStream.close();
			}
		}

		if (fileStorage.contains(COMP_OBJ_STREAM)) {
			ByteStream classDataStream = fileStorage
					.getStream(COMP_OBJ_STREAM);

			classDataStream.seek(0L);

			int length = (int) classDataStream.length();
			byte[] bytes = new byte[length];

			classDataStream.read(bytes, 0, length);

			// Parses a copy of the CompObj bytes read from the start of the storage's stream.
			StreamReader reader = new StreamReader(new ByteStream(bytes));

			try {
				// header fields and class id are read only to advance the reader
				reader.readInt();
				reader.readInt();
				reader.readBytes(4);

				new RandomIdGenerator(reader.readBytes(16));

				// A stream that ends after the class id returns from the whole method, so the
				// class id handling at the end is skipped too.
				if (reader.getStream().length()
						- reader.getStream().position() == 0L)
					return;

				OleStringReader.readLengthPrefixedString(reader);

				new StreamSkipper(reader, false);

				// The second counted string, after a skipped block, becomes the object type when
				// non-empty.
				String name = OleStringReader.readLengthPrefixedString(reader);

				if (!StringUtil.isNullOrEmpty(name) && name.length() > 0) {
					this.setObjectType(name);
				}

				// The trailing block is read only when at least four bytes remain and they hold
				// the value 1907505652; its strings are consumed but not stored.
				if (reader.getStream().length()
						- reader.getStream().position() >= 4L
						&& reader.readInt() == 1907505652) {
					this.readSizedString(reader);
					new StreamSkipper(reader, true);
					this.readSizedString(reader);
				}
			} finally {
				reader.close();
			}
		}

		// For an unmapped type with a prog id and a non-null storage class id, that class id is
		// kept as text, where hasCustomClassId can find it.
		if (this.getOleObjectType() == OleObjectType.Undefined
				&& !StringUtil.isNullOrEmpty(getProgId())
				&& !fileStorage.getClassId().equals(
						RandomIdGenerator.NULL_CLASS_ID)) {
			String clsId = fileStorage.getClassId().toString();

			this.setOleClassId(clsId);
		}
	}

	public void setCustomIcon(boolean value) {
		this.setShapeAttribute(4116, value);
	}

	public void setField(Field value) {
		this.field = value;
	}

	public String getOleClassId() {
		return (String) super.getShapeAttribute(5000);
	}

	public void setLinkType(OleLinkType value) {
		this.linkType = value;
	}

	public void loadFromStream(DataStream fileStream) {
		// Keeps the caller's stream as the native stream, parses its full contents as this
		// object's storage and leaves the stream rewound.
		this.nativeStream = fileStream;

		int length = (int) fileStream.length();
		byte[] data = new byte[length];

		fileStream.seek(0L);
		fileStream.read(data, 0, length);
		this.oleStorage = new OleStorage(data,
				"_" + this.getOleStorageName());
		this.nativeStream.seek(0L);
	}

	public Field getField() {
		// Creates the field on first use and sets its type from the link type while it is still
		// Field_None; the parent is reset on every call.
		if (this.field == null)
			this.field = new Field(this.document);

		if (this.field.getType() == FieldType.Field_None) {
			this.updateFieldType();
		}
		this.field.setParent(this);
		return this.field;
	}

	public int getOleId() {
		return (int) super.getShapeAttribute(267);
	}

	public boolean isStale() {
		return this.stale;
	}

	public void setSourceUrl(String value) {
		Preconditions.checkNotNull(value, "value");

		this.setShapeAttribute(4115, value);
	}

	public String getSourceUrl() {
		return (String) this.getShapeAttribute(4115);
	}

	@Override
	public DataStream getNativeStream() {
		// Built from the document pool only while no stream exists, extracting just this object's
		// storage.
		if (this.nativeStream == null && this.document.getObjectPool() != null
				&& this.document.getObjectPool().length > 0) {
			this.nativeStream = this.buildObjectPoolStream();
		}

		return this.nativeStream;
	}

	public void setNativeStream(DataStream value) {
		this.nativeStream = value;
		// Rewinds the stream on assignment, so a null value throws NullPointerException.
		value.seek(0L);
	}

	public void parseLinkField() {
		// For example a field value of Abc file.bin has no quotes, so it is split on spaces into
		// Abc and file.bin.
		Field field = this.field;

		if (field != null) {
			String fv = field.getValue();
			String[] vals = StringUtil.split(fv, '\"');

			if (!fv.contains("\"") && vals.length == 1) {
				vals = StringUtil.split(fv, ' ');
			}

			// The first piece, trimmed, sets object type and prog id only while the typed kind is
			// undefined; the second sets link path and source name only while the path is empty.
			if (this.oleObjectType == OleObjectType.Undefined) {
				String kind = vals[0].trim();

				this.setObjectType(kind);
				this.setProgId(kind);
			}

			if (StringUtil.isNullOrEmpty(this.linkPath) && vals.length > 1) {
				this.linkPath = vals[1];

				this.setSourceName(this.linkPath);
			}
		}
	}

	public boolean isNativeDataChanged() {
		return this.nativeDataChanged;
	}

	public boolean isAutoUpdate() {
		return (boolean) this.getShapeAttribute(4117);
	}

	public void setProgId(Object value) {
		super.setShapeAttribute(5010, value);
	}

	public void embedObject(String progId) {
		// Works like embedFile but leaves the document pool unchanged; only this object's storage
		// is extracted into the native stream, after the ObjInfo refresh unless shown as an icon.
		this.oleStorageName = Integer.toString(nextStorageId());

		byte[] poolData = this.buildObjectPoolEntry("_"
				+ this.oleStorageName);

		this.oleStorage = new OleStorage();

		byte[] oleFileData = this.oleStorage.createEntry(poolData, progId, "_"
				+ this.oleStorageName, this.linkType, this.oleObjectType);

		this.nativeStream = this.createObjectPoolStream(!getDisplayAsIcon()
				? this.updateObjInfoStream(oleFileData) : oleFileData);
	}

	public void insertPackageObject(byte[] bytes, String fileName) {
		// A null file name becomes empty; the built storage replaces the document pool, and the
		// type OleStorage detected is copied to this object.
		fileName = fileName == null ? "" : fileName;
		this.oleStorageName = Integer.toString(nextStorageId());

		byte[] poolData = this.buildObjectPoolEntry("_"
				+ this.oleStorageName);

		this.oleStorage = new OleStorage();
		this.oleStorage.setPackageInfo(this.packageFileName, this.packagePath);
		this.document.setObjectPool(
				oleStorage.buildStorage(poolData, bytes, fileName, this));
		this.setOleObjectType(this.oleStorage.getObjectType());

		if (!getDisplayAsIcon()) {
			this.updateDocumentObjectPool();
		}
	}

	public void setPackageFileInfo(String packageFileName, String packagePath) {
		this.packageFileName = packageFileName;
		this.packagePath = packagePath;
	}

	public OleStorage getOleStorage() {
		// Parsed lazily on each call while still null, so a failed parse is retried.
		if (this.oleStorage == null)
			this.loadNativeStorage();

		return this.oleStorage;
	}

	public void setOleId(int value) {
		super.setShapeAttribute(267, value);
	}

	public String resolveObjectType() {
		// A custom class id means the prog id names the object; otherwise the object type name is
		// used.
		return this.hasCustomClassId() ? this.getProgId() : this.getObjectType();
	}

	public byte[] buildNativeOleData(byte[] bytes) {
		// Package data gets the package layout; other kinds are wrapped in a storage carrying the
		// class id mapped from the type.
		if (this.getOleObjectType() == OleObjectType.Package) {
			return this.buildPackageNativeData(bytes);
		} else {
			byte[] classObjStorage = this.buildClassStorage();
			byte[] result = new OleStorage().buildNativeOle(
					classObjStorage, bytes, this);

			if (!this.getDisplayAsIcon()) {
				result = this.updateObjInfoStream(result);
			}
			return result;
		}
	}

	public void setOleObjectType(OleObjectType value) {
		this.oleObjectType = value;
	}

	public void embedPackage(byte[] bytes, String fileName) {
		// An empty file name falls back to the package path; a null source builds a new pool
		// instead of extending the document's, and the result goes only into the native stream.
		fileName = fileName == null ? "" : fileName;
		fileName = StringUtil.isNullOrEmpty(fileName)
				&& !StringUtil.isNullOrEmpty(this.packagePath) ? this.packagePath
				: fileName;
		this.oleStorageName = Integer.toString(nextStorageId());

		byte[] poolData = this.writeObjectPoolEntry("_"
				+ this.oleStorageName, null);

		this.oleStorage = new OleStorage();
		this.oleStorage.setPackageInfo(this.packageFileName, this.packagePath);

		byte[] objectData = this.oleStorage.buildStorage(poolData, bytes,
				fileName, this);

		this.setOleObjectType(this.oleStorage.getObjectType());

		if (!this.getDisplayAsIcon()) {
			objectData = this.updateObjInfoStream(objectData);
		}

		this.nativeStream = this.createObjectPoolStream(objectData);
	}

	private DataStream createObjectPoolStream(byte[] bytes) {
		// Returns null for null or empty input; otherwise copies the "_" plus name storage out of
		// the pool into a new compound file where it sits at the root.
		if (bytes == null || bytes != null && bytes.length == 0)
			return null;

		DataStream inputStream = new ByteStream(bytes);
		ByteStream mss = null;

		try {
			Storage sourceOle = new StorageReader(inputStream).getRoot()
					.getStorage(OBJECT_POOL_STORAGE)
					.getStorage("_" + this.getOleStorageName());

			mss = new ByteStream();

			StorageReader writer = new StorageReader(
					RandomIdGenerator.NULL_CLASS_ID);

			writer.getRoot().addStorage("_" + this.getOleStorageName(),
					sourceOle);
			writer.writeTo(mss);
			mss.flush();
		} finally {
			inputStream.close();
		}
		return mss;
	}

	private DataStream buildObjectPoolStream() {
		return this.createObjectPoolStream(this.document.getObjectPool());
	}

	private byte[] buildPackageNativeData(byte[] packageBytes) {
		// Label and path stay empty when no package file name is known.
		String filePath = StringUtil.isNullOrEmpty(this.getPackageFileName()) ? ""
				: TempFiles.resolvePath(getPackageFileName());

		String label = StringUtil.isNullOrEmpty(filePath) ? "" : TempFiles
				.getParentName(filePath);

		byte[] presentationBytes = StringCodec.getUnicode().getBytes(filePath);
		byte[] folderBytes = StringCodec.getUnicode().getBytes(label);
		byte[] sourceData = packageBytes;

		// fall back to the contents of the file only when no data is given
		if (sourceData == null && TempFileDeleter.exists(filePath)) {
			sourceData = TempFileDeleter.readAllBytes(filePath);
		}

		// Either packageBytes or an existing file at the path must supply data, since the data
		// length is written below.
		ByteStream stream = new ByteStream();

		try {
			StreamWriter writer = new StreamWriter(stream);

			try {
				// Writes the value 2, the label and path as Unicode bytes each followed by one
				// zero byte, the bytes 0, 0, 3, 0, then the counted path with a zero byte and
				// finally the counted data.
				writer.writeInt(2);
				writer.write(folderBytes, 0, folderBytes.length);
				writer.writeByte((byte) 0);
				writer.write(presentationBytes, 0, presentationBytes.length);
				writer.writeByte((byte) 0);
				writer.writeByte((byte) 0);
				writer.writeByte((byte) 0);
				writer.writeByte((byte) 3);
				writer.writeByte((byte) 0);

				// The count includes the zero byte written after the path.
				byte[] pathLengthBytes = IntCodec
						.toLengthBytes(presentationBytes.length + 1);

				writer.write(pathLengthBytes, 0, pathLengthBytes.length);
				writer.write(presentationBytes, 0, presentationBytes.length);
				writer.writeByte((byte) 0);

				byte[] bufferSize = IntCodec.toLengthBytes(sourceData.length);

				writer.write(bufferSize, 0, bufferSize.length);
				writer.write(sourceData, 0, sourceData.length);
				writer.flush();
			} finally {
				writer.close();
			}
			return stream.toArray();
		} finally {
			stream.close();
		}
	}

	private byte[] buildClassStorage() {
		// Builds an empty compound file whose root carries the class id mapped from the OLE type.
		StorageReader classObj = new StorageReader(
				RandomIdGenerator.NULL_CLASS_ID);

		classObj.getRoot().setClassId(OleTypeMapper
				.toClassId(this.getOleObjectType()));
		ByteStream mss = new ByteStream();

		try {
			classObj.writeTo(mss);
			mss.flush();
			return mss.toArray();
		} finally {
			mss.close();
		}
	}

	public void updateFieldType() {
		// Link objects get a link field and all other link types an embed field; the field must
		// exist, which getField ensures.
		if (this.linkType == OleLinkType.Link) {
			this.field.setType(FieldType.Field_Link);
			return;
		}
		this.field.setType(FieldType.Field_Embed);
	}

	public boolean hasCustomClassId() {
		// True only for an unmapped OLE type with a class id that is set and not the nil GUID
		// text.
		return this.getOleObjectType() == OleObjectType.Undefined
				&& !StringUtil.isNullOrEmpty(this.getOleClassId())
				&& !this.getOleClassId().equals("00000000-0000-0000-0000-000000000000");
	}

	private String packageFileName = "";

	private String packagePath = "";

	/**
	 * Filled lazily from the field code by getLinkPath.
	 */
	private String linkPath = "";

	private OleObjectType oleObjectType = OleObjectType.Undefined;

	public OleLinkType linkType = OleLinkType.Embed;

	/**
	 * Raw compound bytes awaiting parsing; loadNativeStorage prefers them, and they send
	 * writeObjectPoolEntry to the linked path while the type is undefined.
	 */
	public DataStream pendingStream = null;

	private boolean stale;

	private Field field;

	public Dictionary<String, RandomIdGenerator> entriesByKey = new Dictionary<>();

	@ConstructorMarker
	public DocOleObject(Document doc, ShapeObject objectArgs) {
		super(doc);

		// Takes the property set from the given shape and, unlike the first constructor, does not
		// set the shape type.
		this.setShapeProperties(objectArgs.getShapeProperties());

		this.oleStorageName = "";
		this.linkPath = "";
		this.register(this);
	}

	public void setSourceName(String value) {
		Preconditions.checkNotNull(value, "value");

		this.setShapeAttribute(4114, value);
	}

	@Override
	public void close() {
		// Releases the cached bytes, field and attachment; the streams and storage are left in
		// place.
		this.nativeData = null;
		this.field = null;
		this.attachment = null;
	}

	private void mergeEntries(EntryMerger src, EntryMerger supplier) {
	}

	@Override
	public void attachToParagraph(Paragraph ownerParagraph, int index) {
		super.attachToParagraph(ownerParagraph, index);

		// Registers under the storage key, replacing any object already there; the getter may
		// generate the name at this point.
		String key = "_" + this.getOleStorageName();

		if (!this.getDocument().getEntries().containsKey(key)) {
			getDocument().getEntries().addItem(key, this);
			return;
		}
		this.getDocument().getEntries().set_Item(key, this);
	}

	@Override
	public void detachFromDocument() {
		// Removes only an entry under the current key, so a name changed after attaching leaves
		// the old entry in place.
		String key = "_" + this.getOleStorageName();

		if (getDocument().getEntries().containsKey(key)) {
			getDocument().getEntries().removeItemByKey(key);
		}
	}

	@Override
	public void initLayoutStyles() {
		(this.styles = new LayoutMetrics(LayoutDirection.Horizontal)).setLayoutAsUnit(true);

		if (getOlePicture() != null) {
			switch (getOlePicture().getTextWrappingStyle()) {
				case Inline:
					this.styles.setInline(true);
					break;
				case Behind:
				case In_Front_Of_Text:
					this.styles.setOverlapping(true);
					this.styles.setInFlow(false);
					return;
				default:
					this.styles.setFloating(true);
					this.styles.setInFlow(false);
					break;
			}
		}
	}

	@Override
	public Object cloneImpl() {
		// Picture, field and attachment are duplicated through deepClone and native data through a
		// fresh byte copy.
		DocOleObject clone = (DocOleObject) super.cloneImpl();

		if (getOlePicture() != null) {
			clone.setOlePicture(TypeCaster.<DocPicture> cast(getOlePicture()
					.deepClone(), DocPicture.class));
			clone.getOlePicture().setParent(clone);
		}

		// The full native stream is copied from the start into a new stream for the clone, then
		// this stream is rewound again.
		if (getNativeStream() != null) {
			this.nativeStream.seek(0L);

			int length = (int) this.nativeStream.length();
			byte[] data = new byte[length];

			this.nativeStream.read(data, 0, length);
			clone.loadFromStream(new ByteStream(data));
			this.nativeStream.seek(0L);
		}

		clone.oleObjectType = getOleObjectType();

		Field field = this.field;

		if (field != null) {
			clone.setField(TypeCaster.<Field> cast(field.deepClone(), Field.class));
		}

		FloatingItem attachment = this.attachment;

		if (attachment != null) {
			clone.setAttachment(TypeCaster.<FloatingItem> cast(
					attachment.deepClone(), FloatingItem.class));
		}

		// The copy flag marks the clone until setFieldOwner clears it, and the clone gets its own
		// registration.
		clone.copyFlag = true;
		clone.register(clone);
		return clone;
	}

	@Override
	@ConstructorMarker
	public void visit(LayoutContext dc, LayoutChain cur) {
		// Only the object's own picture is laid out, not a picture that follows the field mark.
		if (getPicture() != null) {
			dc.layoutChild(getPicture(), cur, true);
		}
	}

	@Override
	@ConstructorMarker
	public PageDimensions measureText(LayoutContext dc) {
		// Only inline objects get a size; all others measure as empty.
		if (this.getTextWrappingStyle() == TextWrappingStyle.Inline) {
			if (this.getNextSibling() instanceof FieldMark
					&& TypeCaster.<FieldMark> cast(this.getNextSibling(),
							FieldMark.class).getType() == FieldMarkType.Field_Separator) {
				// Walks from the separator to the node before the field end and gives each picture
				// in between fresh hidden metrics; without a field end the walk stops after the
				// last sibling.
				DocumentObject elm = TypeCaster.<DocumentObject> cast(
						this.getNextSibling(), DocumentObject.class);

				// hide the result pictures between the separator and the field end
				while (elm != null
						&& !(elm.getNextSibling() instanceof FieldMark && TypeCaster
								.<FieldMark> cast(elm.getNextSibling(),
										FieldMark.class).getType() == FieldMarkType.Field_End)) {
					elm = TypeCaster.<DocumentObject> cast(elm.getNextSibling(),
							DocumentObject.class);

					if (elm instanceof DocPicture) {
						TypeCaster
								.<DocPicture> cast(elm, DocPicture.class).styles = new LayoutMetrics();
						TypeCaster.<DocPicture> cast(elm, DocPicture.class).styles
								.setHidden(true);
					}
				}
			}

			if (getPicture() != null) {
				// Scales are folded into the size, e.g. height 50 at scale 200 becomes 100 at
				// scale 100, so later measurements see plain sizes.
				if (getPicture().getHeightScale() != 100.0f) {
					getPicture().setHeight(
							getPicture().getHeight()
									* getPicture().getHeightScale() / 100.0f);
					getPicture().setHeightScale(100.0f);
				}

				if (getPicture().getWidthScale() != 100.0f) {
					getPicture().setWidth(
							getPicture().getWidth()
									* getPicture().getWidthScale() / 100.0f);
					getPicture().setWidthScale(100.0f);
				}

				return getPicture().toDimensions();
			} else {
				return PageDimensions.empty();
			}
		}

		return PageDimensions.empty();
	}

	@Override
	@ConstructorMarker
	public void visitEnd(LayoutContext dc, LayoutChain cur) {
	}

	public void notifyPathChanged(String path) {
	}

	public void setFromHex(String value) {
		// Empty text is ignored; otherwise the hex text is turned into bytes and parsed as an OLE
		// stream.
		if (StringUtil.isNullOrEmpty(value))
			return;

		this.loadFromOleBytes(hexStringToBytes(value));
	}

	public void loadFromOleBytes(byte[] bytes) {
		if (bytes == null || bytes.length == 0)
			return;

		DataStream stream = new ByteStream(bytes);

		try {
			StreamReader reader = new StreamReader(stream);

			try {
				// The first int is skipped; the second must be 2, the embedded kind written by
				// buildOleStreamData, or UnsupportedOperationException is thrown.
				reader.readInt();

				if (reader.readInt() != 2) {
					throw new UnsupportedOperationException();
				}

				// Of the three counted strings only the first, the type name, is kept.
				this.setObjectType(this.readLengthPrefixedString(reader));
				this.readLengthPrefixedString(reader);
				this.readLengthPrefixedString(reader);

				// The data count is checked against the bytes left before reading.
				byte[] data = reader.readBytes(checkLength(reader,
						reader.readInt()));

				// The data becomes the pending stream, is parsed, and is then re-embedded through
				// insertPackageObject under a new storage name in the document pool; the package
				// file name is passed only for Package objects.
				this.pendingStream = new ByteStream(data);
				this.loadNativeStorage();
				this.insertPackageObject(getNativeData(),
						getOleObjectType() == OleObjectType.Package ? getPackageFileName() : "");
			} finally {
				reader.close();
			}
		} finally {
			stream.close();
		}
	}

}
