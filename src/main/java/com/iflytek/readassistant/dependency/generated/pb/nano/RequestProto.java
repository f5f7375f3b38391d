/*
 * Defines the protobuf nano request messages a client serializes: Request wraps a BaseRequest
 * header and a CustomizedParam body, and CustomizedParam in turn nests the smaller message classes
 * below, singly or as repeated lists. Every class follows one cycle: the constructor calls clear()
 * to set defaults, callers fill the public fields, computeSerializedSize() and writeTo() walk the
 * same fields in ascending field number with the same skip-if-default tests, and mergeFrom() reads
 * tagged records back in any order until a zero tag. Defaults are empty strings, zero numbers,
 * false, null nested messages and shared zero-length arrays from emptyArray().
 * ReqArticle.hasServerContent defaults to true instead, and BaseRequest.appid is always written;
 * any other field holding its default is left out, so clearing and then parsing restores the same
 * value. String fields are dereferenced without a null test when writing or sizing, so an absent
 * string must be held as "" and not null.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

/**
 * Acts only as a namespace for the message classes, which are nested static classes; it declares
 * no methods, so callers name them as RequestProto.Request, RequestProto.BaseRequest and so on.
 */
public interface RequestProto {
  /**
   * Top-level envelope carrying two optional nested messages, base as field 1 and param as field
   * 2; either may be null, and a null field is neither counted nor written, so an empty Request
   * serializes to zero bytes of its own.
   */
  public static final class Request extends
      com.google.protobuf.nano.MessageNano {

    /**
     * Holds the shared zero-length Request array once it is built; volatile so a thread that reads
     * it as non-null also sees the finished array without taking the lock.
     */
    private static volatile Request[] _emptyArray;
    /**
     * Returns one shared zero-length Request array for callers that need an empty list; a
     * zero-length array has no slots that could be changed, so handing the same instance to
     * everyone changes nothing for any holder.
     */
    public static Request[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        // Double-checked locking: the outer null test keeps later calls off the lock, and the lock
        // taken here is the library's common lazy-init lock, the same one every emptyArray in this
        // file uses.
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          // Second test under the lock stops two threads that both saw null from each installing
          // its own array, so after the first call every caller gets the same instance.
          if (_emptyArray == null) {
            _emptyArray = new Request[0];
          }
        }
      }
      // After initialization this is always the same object, so comparing a field against
      // emptyArray() by identity tells whether it still holds the shared default.
      return _emptyArray;
    }

    // optional .BaseRequest base = 1;
    public BaseRequest base;

    // optional .CustomizedParam param = 2;
    public CustomizedParam param;

    /**
     * Builds the default state by delegating to clear(), so a new instance and a cleared one are
     * indistinguishable.
     */
    public Request() {
      clear();
    }

    /**
     * Drops both nested messages and returns this for chaining; the old children are released
     * rather than cleared, so a child still referenced elsewhere keeps its contents.
     */
    public Request clear() {
      // Null means absent for singular message fields; writeTo and computeSerializedSize both test
      // for it, and mergeFrom creates the child on first sight of its tag.
      base = null;
      param = null;
      // -1 marks the cached serialized size as unknown, so the next size query recomputes it
      // instead of reusing a value measured before the reset.
      cachedSize = -1;
      return this;
    }

    /**
     * Emits present sub-messages in field order, 1 then 2; each goes out as tag, varint length,
     * then body, so the child's own size must match the bytes its writeTo produces.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // A null base writes nothing at all, not even an empty record, so a reader leaves its own
      // base as null.
      if (this.base != null) {
        output.writeMessage(1, this.base);
      }
      if (this.param != null) {
        output.writeMessage(2, this.param);
      }
      // Lets the base class write after this class's fields; computeSerializedSize starts from the
      // base class's figure so the two totals stay equal.
      super.writeTo(output);
    }

    /**
     * Counts exactly the bytes writeTo will emit; when a Request is nested or framed, this figure
     * becomes the length prefix, so any change to writeTo must be mirrored here.
     */
    @Override
    protected int computeSerializedSize() {
      // Seeds the total with the base class's share, matching the super.writeTo call at the end of
      // writeTo.
      int size = super.computeSerializedSize();
      if (this.base != null) {
        // computeMessageSize adds the one-byte tag, the varint length and the child body; a base
        // with a 5-byte body adds 1 + 1 + 5 = 7.
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(1, this.base);
      }
      if (this.param != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(2, this.param);
      }
      // The total covers only present fields, so an empty Request measures whatever the base class
      // reports.
      return size;
    }

    /**
     * Reads records until a zero tag and merges them into this instance: fields already set are
     * kept unless the input carries them again, and nested messages are merged rather than
     * replaced.
     */
    @Override
    public Request mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        // A tag packs field number and wire type as number * 8 + type; type 2 is length-delimited,
        // so field 1 arrives as 10 and field 2 as 18.
        int tag = input.readTag();
        switch (tag) {
          // readTag yields zero once no bytes remain within the current limit, which ends this
          // message normally and returns the merged instance.
          case 0:
            return this;
          // Java matches case labels regardless of where default sits, so this branch only runs
          // for tags not listed; such records are skipped and not kept anywhere in this object.
          default: {
            // parseUnknownField returns false on an end-group tag, which also ends this message;
            // otherwise the unknown record has been stepped over and the loop reads the next tag.
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 is field 1, base, length-delimited.
          case 10: {
            // Reuses an existing base so a second occurrence of field 1 merges into the first
            // rather than replacing it, following protobuf's rule for singular message fields.
            if (this.base == null) {
              this.base = new BaseRequest();
            }
            // readMessage reads the length prefix, limits the stream to that many bytes while the
            // child parses, then restores the outer limit, so the child's zero tag ends only the
            // child.
            input.readMessage(this.base);
            break;
          }
          // Tag 18 is field 2, param, with the same reuse-and-merge rule as base.
          case 18: {
            if (this.param == null) {
              this.param = new CustomizedParam();
            }
            input.readMessage(this.param);
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array into a fresh Request through the base class helper, which raises
     * InvalidProtocolBufferNanoException when the bytes are malformed.
     */
    public static Request parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new Request(), data);
    }

    /**
     * Parses from a stream positioned at the start of a Request; reading stops only at a zero tag,
     * so when more data follows the caller must first limit the stream to this message's bytes.
     */
    public static Request parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new Request().mergeFrom(input);
    }
  }

  /**
   * Header message of 28 string fields numbered 1 to 28 in declaration order; appid, field 1, is
   * always written, and the other 27 only when non-empty.
   */
  public static final class BaseRequest extends
      com.google.protobuf.nano.MessageNano {

    /**
     * Cache for the shared empty BaseRequest array, published through a volatile write.
     */
    private static volatile BaseRequest[] _emptyArray;
    /**
     * Supplies the shared zero-length BaseRequest array, built once under the library lock and
     * reused by every later call.
     */
    public static BaseRequest[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        // Only the first callers ever reach this lock; once the array exists the unsynchronized
        // test above returns it directly.
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BaseRequest[0];
          }
        }
      }
      // Returns the one instance every caller shares.
      return _emptyArray;
    }

    // required string appid = 1;
    public String appid;

    // optional string osid = 2;
    public String osid;

    // optional string clientVer = 3;
    public String clientVer;

    // optional string imei = 4;
    public String imei;

    // optional string imsi = 5;
    public String imsi;

    // optional string uid = 6;
    public String uid;

    // optional string userId = 7;
    public String userId;

    // optional string sid = 8;
    public String sid;

    // optional string ap = 9;
    public String ap;

    // optional string ua = 10;
    public String ua;

    // optional string df = 11;
    public String df;

    // optional string long = 12;
    public String long_;

    // optional string lat = 13;
    public String lat;

    // optional string pos = 14;
    public String pos;

    // optional string city = 15;
    public String city;

    // optional string androidId = 16;
    public String androidId;

    // optional string cpu = 17;
    public String cpu;

    // optional string mac = 18;
    public String mac;

    // optional string cellId = 19;
    public String cellId;

    // optional string density = 20;
    public String density;

    // optional string sno = 21;
    public String sno;

    // optional string accountId = 22;
    public String accountId;

    // optional string accountResourceId = 23;
    public String accountResourceId;

    // optional string idfa = 24;
    public String idfa;

    // optional string pkgName = 25;
    public String pkgName;

    // optional string pkgSign = 26;
    public String pkgSign;

    // optional string token = 27;
    public String token;

    // optional string oaid = 28;
    public String oaid;

    /**
     * Starts every header with all 28 strings empty by calling clear().
     */
    public BaseRequest() {
      clear();
    }

    /**
     * Sets all 28 strings to the empty string rather than null, which writeTo and
     * computeSerializedSize depend on because they call equals on each field or hand appid
     * straight to writeString.
     */
    public BaseRequest clear() {
      // appid starts empty like the others, but unlike them an empty appid is still serialized, as
      // a zero-length field 1.
      appid = "";
      osid = "";
      clientVer = "";
      imei = "";
      imsi = "";
      uid = "";
      userId = "";
      sid = "";
      ap = "";
      ua = "";
      df = "";
      // Field 12 is called long in the message, but long is a Java keyword, so its value is held
      // in long_; writing, sizing and reading (tag 98 = 12 * 8 + 2) all go through long_.
      long_ = "";
      lat = "";
      pos = "";
      city = "";
      androidId = "";
      cpu = "";
      mac = "";
      cellId = "";
      density = "";
      sno = "";
      accountId = "";
      accountResourceId = "";
      idfa = "";
      pkgName = "";
      pkgSign = "";
      token = "";
      oaid = "";
      // Invalidates any size measured before the reset so the next query recounts from the cleared
      // fields.
      cachedSize = -1;
      return this;
    }

    /**
     * Writes field 1 always and fields 2 to 28 only when non-empty, in ascending order; none of
     * the fields may be null here, since each is dereferenced.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // appid is written unconditionally, so the output always carries field 1; an empty appid
      // still costs two bytes, tag 10 plus a zero length.
      output.writeString(1, this.appid);
      // Every other field is skipped while it holds "", and a reader that starts from clear()
      // restores "" for it, so omission loses nothing.
      if (!this.osid.equals("")) {
        output.writeString(2, this.osid);
      }
      if (!this.clientVer.equals("")) {
        output.writeString(3, this.clientVer);
      }
      if (!this.imei.equals("")) {
        output.writeString(4, this.imei);
      }
      if (!this.imsi.equals("")) {
        output.writeString(5, this.imsi);
      }
      if (!this.uid.equals("")) {
        output.writeString(6, this.uid);
      }
      if (!this.userId.equals("")) {
        output.writeString(7, this.userId);
      }
      if (!this.sid.equals("")) {
        output.writeString(8, this.sid);
      }
      if (!this.ap.equals("")) {
        output.writeString(9, this.ap);
      }
      if (!this.ua.equals("")) {
        output.writeString(10, this.ua);
      }
      if (!this.df.equals("")) {
        output.writeString(11, this.df);
      }
      // Field 12 goes out from long_ under tag 98, keeping the message's own field number even
      // though the Java name differs.
      if (!this.long_.equals("")) {
        output.writeString(12, this.long_);
      }
      if (!this.lat.equals("")) {
        output.writeString(13, this.lat);
      }
      if (!this.pos.equals("")) {
        output.writeString(14, this.pos);
      }
      if (!this.city.equals("")) {
        output.writeString(15, this.city);
      }
      // From field 16 on the tag no longer fits in one byte: 16 * 8 + 2 = 130, which encodes as
      // the two varint bytes 0x82 0x01, so these fields each cost one byte more than fields 1 to
      // 15.
      if (!this.androidId.equals("")) {
        output.writeString(16, this.androidId);
      }
      if (!this.cpu.equals("")) {
        output.writeString(17, this.cpu);
      }
      if (!this.mac.equals("")) {
        output.writeString(18, this.mac);
      }
      if (!this.cellId.equals("")) {
        output.writeString(19, this.cellId);
      }
      if (!this.density.equals("")) {
        output.writeString(20, this.density);
      }
      if (!this.sno.equals("")) {
        output.writeString(21, this.sno);
      }
      if (!this.accountId.equals("")) {
        output.writeString(22, this.accountId);
      }
      if (!this.accountResourceId.equals("")) {
        output.writeString(23, this.accountResourceId);
      }
      if (!this.idfa.equals("")) {
        output.writeString(24, this.idfa);
      }
      if (!this.pkgName.equals("")) {
        output.writeString(25, this.pkgName);
      }
      if (!this.pkgSign.equals("")) {
        output.writeString(26, this.pkgSign);
      }
      if (!this.token.equals("")) {
        output.writeString(27, this.token);
      }
      if (!this.oaid.equals("")) {
        output.writeString(28, this.oaid);
      }
      // Base class output comes last, matching the base share counted first in
      // computeSerializedSize.
      super.writeTo(output);
    }

    /**
     * Sums the bytes writeTo emits, using the same tests field by field; a mismatch would make an
     * enclosing Request's length prefix disagree with the written bytes.
     */
    @Override
    protected int computeSerializedSize() {
      // Starts from the base class's share, the counterpart of the super.writeTo call.
      int size = super.computeSerializedSize();
      // Counted unconditionally to match the unconditional write of appid; computeStringSize adds
      // tag, length prefix and UTF-8 bytes, so "abc" as field 1 counts 1 + 1 + 3 = 5.
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.appid);
      // Each test mirrors the one in writeTo, so an empty field contributes nothing to either.
      if (!this.osid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, this.osid);
      }
      if (!this.clientVer.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, this.clientVer);
      }
      if (!this.imei.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(4, this.imei);
      }
      if (!this.imsi.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(5, this.imsi);
      }
      if (!this.uid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(6, this.uid);
      }
      if (!this.userId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(7, this.userId);
      }
      if (!this.sid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(8, this.sid);
      }
      if (!this.ap.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(9, this.ap);
      }
      if (!this.ua.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(10, this.ua);
      }
      if (!this.df.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(11, this.df);
      }
      if (!this.long_.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(12, this.long_);
      }
      if (!this.lat.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(13, this.lat);
      }
      if (!this.pos.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(14, this.pos);
      }
      if (!this.city.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(15, this.city);
      }
      // Fields 16 to 28 have two-byte tags; computeStringSize derives the tag width from the field
      // number, so no adjustment is needed here.
      if (!this.androidId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(16, this.androidId);
      }
      if (!this.cpu.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(17, this.cpu);
      }
      if (!this.mac.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(18, this.mac);
      }
      if (!this.cellId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(19, this.cellId);
      }
      if (!this.density.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(20, this.density);
      }
      if (!this.sno.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(21, this.sno);
      }
      if (!this.accountId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(22, this.accountId);
      }
      if (!this.accountResourceId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(23, this.accountResourceId);
      }
      if (!this.idfa.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(24, this.idfa);
      }
      if (!this.pkgName.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(25, this.pkgName);
      }
      if (!this.pkgSign.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(26, this.pkgSign);
      }
      if (!this.token.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(27, this.token);
      }
      if (!this.oaid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(28, this.oaid);
      }
      // The result is the exact byte count of this header's body, without any outer tag or length.
      return size;
    }

    /**
     * Each case assigns its string outright, so a field seen twice keeps the last value, and
     * fields absent from the input keep whatever this instance already held.
     */
    @Override
    public BaseRequest mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        // Tags here are field * 8 + 2, all length-delimited: 10 is appid, 18 osid, and so on in
        // steps of 8 up to 226 for oaid, 28 * 8 + 2.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Records with any other tag, including a known field number sent with a different wire
          // type, fall here and are skipped.
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // appid is read like any optional field; nothing here checks that it was present, so a
          // header without field 1 parses with appid still "".
          case 10: {
            this.appid = input.readString();
            break;
          }
          case 18: {
            this.osid = input.readString();
            break;
          }
          case 26: {
            this.clientVer = input.readString();
            break;
          }
          case 34: {
            this.imei = input.readString();
            break;
          }
          case 42: {
            this.imsi = input.readString();
            break;
          }
          case 50: {
            this.uid = input.readString();
            break;
          }
          case 58: {
            this.userId = input.readString();
            break;
          }
          case 66: {
            this.sid = input.readString();
            break;
          }
          case 74: {
            this.ap = input.readString();
            break;
          }
          case 82: {
            this.ua = input.readString();
            break;
          }
          case 90: {
            this.df = input.readString();
            break;
          }
          // Tag 98 is field 12, stored in long_.
          case 98: {
            this.long_ = input.readString();
            break;
          }
          case 106: {
            this.lat = input.readString();
            break;
          }
          case 114: {
            this.pos = input.readString();
            break;
          }
          case 122: {
            this.city = input.readString();
            break;
          }
          // 130 is field 16, the first tag in this message that readTag assembles from two varint
          // bytes.
          case 130: {
            this.androidId = input.readString();
            break;
          }
          case 138: {
            this.cpu = input.readString();
            break;
          }
          case 146: {
            this.mac = input.readString();
            break;
          }
          case 154: {
            this.cellId = input.readString();
            break;
          }
          case 162: {
            this.density = input.readString();
            break;
          }
          case 170: {
            this.sno = input.readString();
            break;
          }
          case 178: {
            this.accountId = input.readString();
            break;
          }
          case 186: {
            this.accountResourceId = input.readString();
            break;
          }
          case 194: {
            this.idfa = input.readString();
            break;
          }
          case 202: {
            this.pkgName = input.readString();
            break;
          }
          case 210: {
            this.pkgSign = input.readString();
            break;
          }
          case 218: {
            this.token = input.readString();
            break;
          }
          // 226 is field 28, oaid, the highest tag this message recognizes.
          case 226: {
            this.oaid = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Parses a complete byte array into a new BaseRequest, with malformed input reported as
     * InvalidProtocolBufferNanoException.
     */
    public static BaseRequest parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new BaseRequest(), data);
    }

    /**
     * Reads a BaseRequest from the stream until a zero tag, so the stream must end, or be limited,
     * where this message ends.
     */
    public static BaseRequest parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new BaseRequest().mergeFrom(input);
    }
  }

  /**
   * Request body with optional scalars, strings and nested messages plus repeated string and
   * message lists; field numbers run from 1 to 78 with gaps at 8, 12, 13 and 16, so records
   * carrying those numbers are skipped when read.
   */
  public static final class CustomizedParam extends
      com.google.protobuf.nano.MessageNano {

    /**
     * Cache for the shared empty CustomizedParam array; volatile so the unlocked read sees a fully
     * built array.
     */
    private static volatile CustomizedParam[] _emptyArray;
    /**
     * Returns the shared zero-length CustomizedParam array, built once and then returned without
     * locking.
     */
    public static CustomizedParam[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        // Same library-wide lock as the other emptyArray methods; contention is limited to the
        // first calls.
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CustomizedParam[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string type = 1;
    public String type;

    // optional string action = 2;
    public String action;

    // optional int64 time = 3;
    public long time;

    // optional int32 count = 4;
    public int count;

    // repeated string articleIds = 5;
    public String[] articleIds;

    // optional string articleId = 6;
    public String articleId;

    // optional .ReqArticle reqArticle = 7;
    public ReqArticle reqArticle;

    // optional string userId = 9;
    public String userId;

    // optional int32 offset = 10;
    public int offset;

    // optional string speakerId = 11;
    public String speakerId;

    // optional string url = 14;
    public String url;

    // optional int32 categoryId = 15;
    public int categoryId;

    // optional string source = 17;
    public String source;

    // optional string orderId = 18;
    public String orderId;

    // optional int32 priceId = 19;
    public int priceId;

    // optional string userName = 20;
    public String userName;

    // optional int32 status = 21;
    public int status;

    // optional string keyword = 22;
    public String keyword;

    // optional string content = 23;
    public String content;

    // optional string subId = 24;
    public String subId;

    // repeated .Template templates = 25;
    public Template[] templates;

    // optional string subName = 26;
    public String subName;

    // optional string subCategoryId = 27;
    public String subCategoryId;

    // repeated string subIds = 28;
    public String[] subIds;

    // optional string columnId = 29;
    public String columnId;

    // optional string folderSid = 30;
    public String folderSid;

    // repeated string folderItemSids = 31;
    public String[] folderItemSids;

    // repeated .ReqListenFolder reqFolders = 32;
    public ReqListenFolder[] reqFolders;

    // repeated .ReqListenFolderItem reqFolderItems = 33;
    public ReqListenFolderItem[] reqFolderItems;

    // repeated .UserAction userActions = 34;
    public UserAction[] userActions;

    // optional string dayListenId = 35;
    public String dayListenId;

    // repeated .ReqBook reqBook = 36;
    public ReqBook[] reqBook;

    // optional string bookId = 37;
    public String bookId;

    // repeated .ReqListenItem reqListenItems = 38;
    public ReqListenItem[] reqListenItems;

    // repeated .ReqListenCategory reqListenCategorys = 39;
    public ReqListenCategory[] reqListenCategorys;

    // repeated .ReqListenRelation reqListenRelations = 40;
    public ReqListenRelation[] reqListenRelations;

    // optional string traceId = 41;
    public String traceId;

    // optional int32 index = 42;
    public int index;

    // optional bool isFirst = 43;
    public boolean isFirst;

    // repeated string shareIds = 44;
    public String[] shareIds;

    // optional string activityId = 45;
    public String activityId;

    // optional string taskId = 46;
    public String taskId;

    // optional string isid = 47;
    public String isid;

    // optional string entryPage = 48;
    public String entryPage;

    // optional string schannel = 49;
    public String schannel;

    // optional bool delItem = 50;
    public boolean delItem;

    // optional int64 sort = 51;
    public long sort;

    // optional string themeId = 52;
    public String themeId;

    // optional string sourceId = 53;
    public String sourceId;

    // optional int64 channelId = 54;
    public long channelId;

    // optional string extension = 55;
    public String extension;

    // repeated .ReqChannelInfo reqChannelInfo = 56;
    public ReqChannelInfo[] reqChannelInfo;

    // optional int64 version = 57;
    public long version;

    // repeated .ReqListenEventInfo reqListenEvents = 58;
    public ReqListenEventInfo[] reqListenEvents;

    // optional int64 scriptId = 59;
    public long scriptId;

    // optional string article = 60;
    public String article;

    // optional string cityCode = 61;
    public String cityCode;

    // optional string code = 62;
    public String code;

    // optional string nickName = 63;
    public String nickName;

    // optional string image = 64;
    public String image;

    // optional string phone = 65;
    public String phone;

    // optional string testcase = 66;
    public String testcase;

    // optional string topenid = 67;
    public String topenid;

    // optional string mode = 68;
    public String mode;

    // optional string flowno = 69;
    public String flowno;

    // optional string sequenceno = 70;
    public String sequenceno;

    // optional string figureData = 71;
    public String figureData;

    // optional .ReqAdInfo reqAdInfo = 72;
    public ReqAdInfo reqAdInfo;

    // optional .ReqCreateGoods reqCreateGoods = 73;
    public ReqCreateGoods reqCreateGoods;

    // optional string goodsId = 74;
    public String goodsId;

    // repeated string goodsIds = 75;
    public String[] goodsIds;

    // optional string contractId = 76;
    public String contractId;

    // repeated .ReqSiteInfo reqSiteInfos = 77;
    public ReqSiteInfo[] reqSiteInfos;

    // optional string password = 78;
    public String password;

    /**
     * New bodies start fully defaulted through clear(), with every array non-null and empty.
     */
    public CustomizedParam() {
      clear();
    }

    /**
     * Restores every field to its default; repeated string fields get the library's shared
     * EMPTY_STRING_ARRAY and repeated message fields each class's emptyArray(), so no array is
     * null and the first mergeFrom allocates exactly the elements it reads.
     */
    public CustomizedParam clear() {
      type = "";
      action = "";
      time = 0L;
      count = 0;
      // The shared empty array is never written into, because mergeFrom always builds a new array
      // before storing elements.
      articleIds = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
      articleId = "";
      // Singular nested messages default to null, meaning absent; code reading reqArticle,
      // reqAdInfo or reqCreateGoods must test for null before use.
      reqArticle = null;
      userId = "";
      offset = 0;
      speakerId = "";
      url = "";
      categoryId = 0;
      source = "";
      orderId = "";
      priceId = 0;
      userName = "";
      status = 0;
      keyword = "";
      content = "";
      subId = "";
      // Message lists take their class's shared empty array, so several cleared instances share
      // one zero-length array per element type.
      templates = Template.emptyArray();
      subName = "";
      subCategoryId = "";
      subIds = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
      columnId = "";
      folderSid = "";
      folderItemSids = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
      reqFolders = ReqListenFolder.emptyArray();
      reqFolderItems = ReqListenFolderItem.emptyArray();
      userActions = UserAction.emptyArray();
      dayListenId = "";
      reqBook = ReqBook.emptyArray();
      bookId = "";
      reqListenItems = ReqListenItem.emptyArray();
      reqListenCategorys = ReqListenCategory.emptyArray();
      reqListenRelations = ReqListenRelation.emptyArray();
      traceId = "";
      index = 0;
      // Booleans default to false and are written only when true.
      isFirst = false;
      shareIds = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
      activityId = "";
      taskId = "";
      isid = "";
      entryPage = "";
      schannel = "";
      delItem = false;
      sort = 0L;
      themeId = "";
      sourceId = "";
      channelId = 0L;
      extension = "";
      reqChannelInfo = ReqChannelInfo.emptyArray();
      version = 0L;
      reqListenEvents = ReqListenEventInfo.emptyArray();
      scriptId = 0L;
      article = "";
      cityCode = "";
      code = "";
      nickName = "";
      image = "";
      phone = "";
      testcase = "";
      topenid = "";
      mode = "";
      flowno = "";
      sequenceno = "";
      figureData = "";
      // reqAdInfo and reqCreateGoods stay null until set by a caller or created by mergeFrom on
      // their tags, 578 and 586.
      reqAdInfo = null;
      reqCreateGoods = null;
      goodsId = "";
      goodsIds = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
      contractId = "";
      reqSiteInfos = ReqSiteInfo.emptyArray();
      password = "";
      // Marks the size unknown so the next query recounts from the reset fields.
      cachedSize = -1;
      return this;
    }

    /**
     * Writes fields in ascending number; strings, numbers and booleans are skipped at their
     * defaults, nested messages when null, and repeated lists when null or empty.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // A null in any string field would throw at equals, so callers must use "" to mean absent.
      if (!this.type.equals("")) {
        output.writeString(1, this.type);
      }
      if (!this.action.equals("")) {
        output.writeString(2, this.action);
      }
      // time is an int64 varint under tag 24 (3 * 8 + 0); 0 is its default and is never written,
      // so a receiver cannot tell 0 from absent.
      if (this.time != 0L) {
        output.writeInt64(3, this.time);
      }
      // int32 values are varints too; a negative count is sign-extended and takes ten bytes on the
      // wire.
      if (this.count != 0) {
        output.writeInt32(4, this.count);
      }
      // Repeated strings are written unpacked, one tag per element, so a three-element list yields
      // three field 5 records in array order.
      if (this.articleIds != null && this.articleIds.length > 0) {
        for (int i = 0; i < this.articleIds.length; i++) {
          String element = this.articleIds[i];
          // Null entries are skipped in both writeTo and computeSerializedSize, so a reader sees a
          // shorter list without the gaps.
          if (element != null) {
            output.writeString(5, element);
          }
        }
      }
      if (!this.articleId.equals("")) {
        output.writeString(6, this.articleId);
      }
      // The nested article is written whole under tag 58 (7 * 8 + 2) with its own length prefix.
      if (this.reqArticle != null) {
        output.writeMessage(7, this.reqArticle);
      }
      // userId is field 9; field 8 has no member in this class, so its number never appears in the
      // output.
      if (!this.userId.equals("")) {
        output.writeString(9, this.userId);
      }
      if (this.offset != 0) {
        output.writeInt32(10, this.offset);
      }
      if (!this.speakerId.equals("")) {
        output.writeString(11, this.speakerId);
      }
      if (!this.url.equals("")) {
        output.writeString(14, this.url);
      }
      if (this.categoryId != 0) {
        output.writeInt32(15, this.categoryId);
      }
      if (!this.source.equals("")) {
        output.writeString(17, this.source);
      }
      if (!this.orderId.equals("")) {
        output.writeString(18, this.orderId);
      }
      if (this.priceId != 0) {
        output.writeInt32(19, this.priceId);
      }
      if (!this.userName.equals("")) {
        output.writeString(20, this.userName);
      }
      if (this.status != 0) {
        output.writeInt32(21, this.status);
      }
      if (!this.keyword.equals("")) {
        output.writeString(22, this.keyword);
      }
      if (!this.content.equals("")) {
        output.writeString(23, this.content);
      }
      if (!this.subId.equals("")) {
        output.writeString(24, this.subId);
      }
      // Each Template becomes a separate field 25 record with its own length prefix; array order
      // is kept on the wire and rebuilt in the same order by mergeFrom.
      if (this.templates != null && this.templates.length > 0) {
        for (int i = 0; i < this.templates.length; i++) {
          Template element = this.templates[i];
          if (element != null) {
            output.writeMessage(25, element);
          }
        }
      }
      if (!this.subName.equals("")) {
        output.writeString(26, this.subName);
      }
      if (!this.subCategoryId.equals("")) {
        output.writeString(27, this.subCategoryId);
      }
      if (this.subIds != null && this.subIds.length > 0) {
        for (int i = 0; i < this.subIds.length; i++) {
          String element = this.subIds[i];
          if (element != null) {
            output.writeString(28, element);
          }
        }
      }
      if (!this.columnId.equals("")) {
        output.writeString(29, this.columnId);
      }
      if (!this.folderSid.equals("")) {
        output.writeString(30, this.folderSid);
      }
      if (this.folderItemSids != null && this.folderItemSids.length > 0) {
        for (int i = 0; i < this.folderItemSids.length; i++) {
          String element = this.folderItemSids[i];
          if (element != null) {
            output.writeString(31, element);
          }
        }
      }
      // Message lists follow the same pattern: one record per non-null element, null slots
      // dropped.
      if (this.reqFolders != null && this.reqFolders.length > 0) {
        for (int i = 0; i < this.reqFolders.length; i++) {
          ReqListenFolder element = this.reqFolders[i];
          if (element != null) {
            output.writeMessage(32, element);
          }
        }
      }
      if (this.reqFolderItems != null && this.reqFolderItems.length > 0) {
        for (int i = 0; i < this.reqFolderItems.length; i++) {
          ReqListenFolderItem element = this.reqFolderItems[i];
          if (element != null) {
            output.writeMessage(33, element);
          }
        }
      }
      if (this.userActions != null && this.userActions.length > 0) {
        for (int i = 0; i < this.userActions.length; i++) {
          UserAction element = this.userActions[i];
          if (element != null) {
            output.writeMessage(34, element);
          }
        }
      }
      if (!this.dayListenId.equals("")) {
        output.writeString(35, this.dayListenId);
      }
      if (this.reqBook != null && this.reqBook.length > 0) {
        for (int i = 0; i < this.reqBook.length; i++) {
          ReqBook element = this.reqBook[i];
          if (element != null) {
            output.writeMessage(36, element);
          }
        }
      }
      if (!this.bookId.equals("")) {
        output.writeString(37, this.bookId);
      }
      if (this.reqListenItems != null && this.reqListenItems.length > 0) {
        for (int i = 0; i < this.reqListenItems.length; i++) {
          ReqListenItem element = this.reqListenItems[i];
          if (element != null) {
            output.writeMessage(38, element);
          }
        }
      }
      if (this.reqListenCategorys != null && this.reqListenCategorys.length > 0) {
        for (int i = 0; i < this.reqListenCategorys.length; i++) {
          ReqListenCategory element = this.reqListenCategorys[i];
          if (element != null) {
            output.writeMessage(39, element);
          }
        }
      }
      if (this.reqListenRelations != null && this.reqListenRelations.length > 0) {
        for (int i = 0; i < this.reqListenRelations.length; i++) {
          ReqListenRelation element = this.reqListenRelations[i];
          if (element != null) {
            output.writeMessage(40, element);
          }
        }
      }
      if (!this.traceId.equals("")) {
        output.writeString(41, this.traceId);
      }
      if (this.index != 0) {
        output.writeInt32(42, this.index);
      }
      // true is written as the single byte 1 after tag 344 (43 * 8 + 0), a two-byte tag, so the
      // record costs 3 bytes; false costs nothing.
      if (this.isFirst != false) {
        output.writeBool(43, this.isFirst);
      }
      if (this.shareIds != null && this.shareIds.length > 0) {
        for (int i = 0; i < this.shareIds.length; i++) {
          String element = this.shareIds[i];
          if (element != null) {
            output.writeString(44, element);
          }
        }
      }
      if (!this.activityId.equals("")) {
        output.writeString(45, this.activityId);
      }
      if (!this.taskId.equals("")) {
        output.writeString(46, this.taskId);
      }
      if (!this.isid.equals("")) {
        output.writeString(47, this.isid);
      }
      if (!this.entryPage.equals("")) {
        output.writeString(48, this.entryPage);
      }
      if (!this.schannel.equals("")) {
        output.writeString(49, this.schannel);
      }
      if (this.delItem != false) {
        output.writeBool(50, this.delItem);
      }
      if (this.sort != 0L) {
        output.writeInt64(51, this.sort);
      }
      if (!this.themeId.equals("")) {
        output.writeString(52, this.themeId);
      }
      if (!this.sourceId.equals("")) {
        output.writeString(53, this.sourceId);
      }
      // channelId is an int64 here, unlike the string channelId in ReqArticle; the two are
      // unrelated fields in different messages.
      if (this.channelId != 0L) {
        output.writeInt64(54, this.channelId);
      }
      if (!this.extension.equals("")) {
        output.writeString(55, this.extension);
      }
      if (this.reqChannelInfo != null && this.reqChannelInfo.length > 0) {
        for (int i = 0; i < this.reqChannelInfo.length; i++) {
          ReqChannelInfo element = this.reqChannelInfo[i];
          if (element != null) {
            output.writeMessage(56, element);
          }
        }
      }
      if (this.version != 0L) {
        output.writeInt64(57, this.version);
      }
      if (this.reqListenEvents != null && this.reqListenEvents.length > 0) {
        for (int i = 0; i < this.reqListenEvents.length; i++) {
          ReqListenEventInfo element = this.reqListenEvents[i];
          if (element != null) {
            output.writeMessage(58, element);
          }
        }
      }
      if (this.scriptId != 0L) {
        output.writeInt64(59, this.scriptId);
      }
      if (!this.article.equals("")) {
        output.writeString(60, this.article);
      }
      if (!this.cityCode.equals("")) {
        output.writeString(61, this.cityCode);
      }
      if (!this.code.equals("")) {
        output.writeString(62, this.code);
      }
      if (!this.nickName.equals("")) {
        output.writeString(63, this.nickName);
      }
      if (!this.image.equals("")) {
        output.writeString(64, this.image);
      }
      if (!this.phone.equals("")) {
        output.writeString(65, this.phone);
      }
      if (!this.testcase.equals("")) {
        output.writeString(66, this.testcase);
      }
      if (!this.topenid.equals("")) {
        output.writeString(67, this.topenid);
      }
      if (!this.mode.equals("")) {
        output.writeString(68, this.mode);
      }
      if (!this.flowno.equals("")) {
        output.writeString(69, this.flowno);
      }
      if (!this.sequenceno.equals("")) {
        output.writeString(70, this.sequenceno);
      }
      if (!this.figureData.equals("")) {
        output.writeString(71, this.figureData);
      }
      // reqAdInfo, field 72, is emitted only when a caller or an earlier parse has set it.
      if (this.reqAdInfo != null) {
        output.writeMessage(72, this.reqAdInfo);
      }
      if (this.reqCreateGoods != null) {
        output.writeMessage(73, this.reqCreateGoods);
      }
      if (!this.goodsId.equals("")) {
        output.writeString(74, this.goodsId);
      }
      if (this.goodsIds != null && this.goodsIds.length > 0) {
        for (int i = 0; i < this.goodsIds.length; i++) {
          String element = this.goodsIds[i];
          if (element != null) {
            output.writeString(75, element);
          }
        }
      }
      if (!this.contractId.equals("")) {
        output.writeString(76, this.contractId);
      }
      if (this.reqSiteInfos != null && this.reqSiteInfos.length > 0) {
        for (int i = 0; i < this.reqSiteInfos.length; i++) {
          ReqSiteInfo element = this.reqSiteInfos[i];
          if (element != null) {
            output.writeMessage(77, element);
          }
        }
      }
      // password is the highest field, 78 (tag 626), and is written last before the base class
      // output.
      if (!this.password.equals("")) {
        output.writeString(78, this.password);
      }
      // Base class output follows all 78 possible fields, matching the base share counted first in
      // computeSerializedSize.
      super.writeTo(output);
    }

    /**
     * Mirrors writeTo field by field so the total is the exact body length used when this message
     * is nested in Request.
     */
    @Override
    protected int computeSerializedSize() {
      // Begins with the base class's share to match super.writeTo.
      int size = super.computeSerializedSize();
      if (!this.type.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.type);
      }
      if (!this.action.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, this.action);
      }
      // computeInt64Size counts the tag and the varint; time = 1 adds 1 + 1 = 2 bytes, and larger
      // values add a byte per extra 7 bits.
      if (this.time != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt64Size(3, this.time);
      }
      if (this.count != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(4, this.count);
      }
      // Repeated strings are sized in two parts: the length-prefixed bodies summed by
      // computeStringSizeNoTag, then one tag per non-null element added after the loop.
      if (this.articleIds != null && this.articleIds.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < this.articleIds.length; i++) {
          String element = this.articleIds[i];
          // Null entries count toward neither total, matching writeTo, which skips them.
          if (element != null) {
            dataCount++;
            dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        // Tag 42 for field 5 is below 128, so each element's tag is one byte; for example {"ab",
        // "c"} gives bodies 3 + 2 = 5 plus 2 tags, 7 bytes, the same 7 that writeTo emits.
        size += 1 * dataCount;
      }
      if (!this.articleId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(6, this.articleId);
      }
      // The nested article's size includes its tag and length prefix; computing it also measures
      // the article itself.
      if (this.reqArticle != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(7, this.reqArticle);
      }
      if (!this.userId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(9, this.userId);
      }
      if (this.offset != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(10, this.offset);
      }
      if (!this.speakerId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(11, this.speakerId);
      }
      if (!this.url.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(14, this.url);
      }
      if (this.categoryId != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(15, this.categoryId);
      }
      if (!this.source.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(17, this.source);
      }
      if (!this.orderId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(18, this.orderId);
      }
      if (this.priceId != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(19, this.priceId);
      }
      if (!this.userName.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(20, this.userName);
      }
      if (this.status != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(21, this.status);
      }
      if (!this.keyword.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(22, this.keyword);
      }
      if (!this.content.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(23, this.content);
      }
      if (!this.subId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(24, this.subId);
      }
      // Each non-null template is sized with its own tag and length, as in the writeTo loop; null
      // slots are skipped in both.
      if (this.templates != null && this.templates.length > 0) {
        for (int i = 0; i < this.templates.length; i++) {
          Template element = this.templates[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(25, element);
          }
        }
      }
      if (!this.subName.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(26, this.subName);
      }
      if (!this.subCategoryId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(27, this.subCategoryId);
      }
      // subIds is sized like articleIds, but with a wider tag, as the multiplier below shows.
      if (this.subIds != null && this.subIds.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < this.subIds.length; i++) {
          String element = this.subIds[i];
          if (element != null) {
            dataCount++;
            dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        // Field 28's tag is 226, which needs two varint bytes, hence 2 per element; subIds {"x"}
        // adds a body of 2 plus a tag of 2, 4 bytes.
        size += 2 * dataCount;
      }
      if (!this.columnId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(29, this.columnId);
      }
      if (!this.folderSid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(30, this.folderSid);
      }
      if (this.folderItemSids != null && this.folderItemSids.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < this.folderItemSids.length; i++) {
          String element = this.folderItemSids[i];
          if (element != null) {
            dataCount++;
            dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        // folderItemSids uses tag 250 (31 * 8 + 2), also two bytes per element.
        size += 2 * dataCount;
      }
      if (this.reqFolders != null && this.reqFolders.length > 0) {
        for (int i = 0; i < this.reqFolders.length; i++) {
          ReqListenFolder element = this.reqFolders[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(32, element);
          }
        }
      }
      if (this.reqFolderItems != null && this.reqFolderItems.length > 0) {
        for (int i = 0; i < this.reqFolderItems.length; i++) {
          ReqListenFolderItem element = this.reqFolderItems[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(33, element);
          }
        }
      }
      if (this.userActions != null && this.userActions.length > 0) {
        for (int i = 0; i < this.userActions.length; i++) {
          UserAction element = this.userActions[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(34, element);
          }
        }
      }
      if (!this.dayListenId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(35, this.dayListenId);
      }
      if (this.reqBook != null && this.reqBook.length > 0) {
        for (int i = 0; i < this.reqBook.length; i++) {
          ReqBook element = this.reqBook[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(36, element);
          }
        }
      }
      if (!this.bookId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(37, this.bookId);
      }
      if (this.reqListenItems != null && this.reqListenItems.length > 0) {
        for (int i = 0; i < this.reqListenItems.length; i++) {
          ReqListenItem element = this.reqListenItems[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(38, element);
          }
        }
      }
      if (this.reqListenCategorys != null && this.reqListenCategorys.length > 0) {
        for (int i = 0; i < this.reqListenCategorys.length; i++) {
          ReqListenCategory element = this.reqListenCategorys[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(39, element);
          }
        }
      }
      if (this.reqListenRelations != null && this.reqListenRelations.length > 0) {
        for (int i = 0; i < this.reqListenRelations.length; i++) {
          ReqListenRelation element = this.reqListenRelations[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(40, element);
          }
        }
      }
      if (!this.traceId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(41, this.traceId);
      }
      if (this.index != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(42, this.index);
      }
      // computeBoolSize(43, true) is the two-byte tag plus one value byte, 3 in total.
      if (this.isFirst != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(43, this.isFirst);
      }
      if (this.shareIds != null && this.shareIds.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < this.shareIds.length; i++) {
          String element = this.shareIds[i];
          if (element != null) {
            dataCount++;
            dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        // shareIds uses tag 354 (44 * 8 + 2), two bytes per element.
        size += 2 * dataCount;
      }
      if (!this.activityId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(45, this.activityId);
      }
      if (!this.taskId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(46, this.taskId);
      }
      if (!this.isid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(47, this.isid);
      }
      if (!this.entryPage.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(48, this.entryPage);
      }
      if (!this.schannel.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(49, this.schannel);
      }
      if (this.delItem != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(50, this.delItem);
      }
      if (this.sort != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt64Size(51, this.sort);
      }
      if (!this.themeId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(52, this.themeId);
      }
      if (!this.sourceId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(53, this.sourceId);
      }
      if (this.channelId != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt64Size(54, this.channelId);
      }
      if (!this.extension.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(55, this.extension);
      }
      if (this.reqChannelInfo != null && this.reqChannelInfo.length > 0) {
        for (int i = 0; i < this.reqChannelInfo.length; i++) {
          ReqChannelInfo element = this.reqChannelInfo[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(56, element);
          }
        }
      }
      if (this.version != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt64Size(57, this.version);
      }
      if (this.reqListenEvents != null && this.reqListenEvents.length > 0) {
        for (int i = 0; i < this.reqListenEvents.length; i++) {
          ReqListenEventInfo element = this.reqListenEvents[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(58, element);
          }
        }
      }
      if (this.scriptId != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt64Size(59, this.scriptId);
      }
      if (!this.article.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(60, this.article);
      }
      if (!this.cityCode.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(61, this.cityCode);
      }
      if (!this.code.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(62, this.code);
      }
      if (!this.nickName.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(63, this.nickName);
      }
      if (!this.image.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(64, this.image);
      }
      if (!this.phone.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(65, this.phone);
      }
      if (!this.testcase.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(66, this.testcase);
      }
      if (!this.topenid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(67, this.topenid);
      }
      if (!this.mode.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(68, this.mode);
      }
      if (!this.flowno.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(69, this.flowno);
      }
      if (!this.sequenceno.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(70, this.sequenceno);
      }
      if (!this.figureData.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(71, this.figureData);
      }
      // reqAdInfo's size is counted only when present, mirroring the null test in writeTo.
      if (this.reqAdInfo != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(72, this.reqAdInfo);
      }
      if (this.reqCreateGoods != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(73, this.reqCreateGoods);
      }
      if (!this.goodsId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(74, this.goodsId);
      }
      if (this.goodsIds != null && this.goodsIds.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < this.goodsIds.length; i++) {
          String element = this.goodsIds[i];
          if (element != null) {
            dataCount++;
            dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        // goodsIds uses tag 602 (75 * 8 + 2), two bytes per element.
        size += 2 * dataCount;
      }
      if (!this.contractId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(76, this.contractId);
      }
      if (this.reqSiteInfos != null && this.reqSiteInfos.length > 0) {
        for (int i = 0; i < this.reqSiteInfos.length; i++) {
          ReqSiteInfo element = this.reqSiteInfos[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(77, element);
          }
        }
      }
      if (!this.password.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(78, this.password);
      }
      // Exact body length of this CustomizedParam, without any enclosing tag or length.
      return size;
    }

    /**
     * Scalar and string cases overwrite, singular nested messages merge into an existing instance,
     * and repeated cases append to the array already present, so merging the same bytes twice
     * doubles every list.
     */
    @Override
    public CustomizedParam mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        // Each tag is field * 8 + wire type: strings and messages use type 2, numbers and booleans
        // type 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Unlisted tags, including fields 8, 12, 13 and 16 and listed numbers sent with an
          // unexpected wire type, are skipped here.
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.type = input.readString();
            break;
          }
          case 18: {
            this.action = input.readString();
            break;
          }
          // Tag 24 is field 3 as a varint; the value is stored as read, and a later field 3 record
          // overwrites it.
          case 24: {
            this.time = input.readInt64();
            break;
          }
          case 32: {
            this.count = input.readInt32();
            break;
          }
          // Field 5 records that sit back to back are gathered in one pass instead of one array
          // copy per element.
          case 42: {
            // getRepeatedFieldArrayLength counts the run of identical tags starting with the one
            // just read, then rewinds to just after that tag, so arrayLength is at least 1.
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 42);
            // Starting at the current length makes the new strings append after any already held;
            // a null array counts as length 0.
            int i = this.articleIds == null ? 0 : this.articleIds.length;
            // Arrays have fixed length, so the list grows by allocating a new one; 2 existing
            // strings plus a run of 3 give a length-5 array with the new strings at 2, 3 and 4.
            String[] newArray = new String[i + arrayLength];
            // Existing entries are copied only when there are some, keeping their order ahead of
            // the new ones.
            if (i != 0) {
              java.lang.System.arraycopy(this.articleIds, 0, newArray, 0, i);
            }
            // Every element except the last is followed by a readTag that steps over the next
            // field 5 tag, already known to be there from the count.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              // The result of this readTag is not checked because the earlier count guarantees it
              // is 42.
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readString();
            // The new array is stored only after every read succeeds, so an exception mid-run
            // leaves the previous articleIds untouched; a later run of field 5, split by other
            // fields, enters this case again and appends once more.
            this.articleIds = newArray;
            break;
          }
          case 50: {
            this.articleId = input.readString();
            break;
          }
          // Tag 58 is field 7; an existing reqArticle is merged into, not replaced.
          case 58: {
            if (this.reqArticle == null) {
              this.reqArticle = new ReqArticle();
            }
            input.readMessage(this.reqArticle);
            break;
          }
          // Tag 74 is field 9; tag 66 for field 8 has no case and is skipped by default.
          case 74: {
            this.userId = input.readString();
            break;
          }
          case 80: {
            this.offset = input.readInt32();
            break;
          }
          case 90: {
            this.speakerId = input.readString();
            break;
          }
          // Tag 114 is field 14; the tags for fields 12 and 13, 98 and 106, are skipped.
          case 114: {
            this.url = input.readString();
            break;
          }
          case 120: {
            this.categoryId = input.readInt32();
            break;
          }
          // Tag 138 is field 17; 130 for field 16 has no case here.
          case 138: {
            this.source = input.readString();
            break;
          }
          case 146: {
            this.orderId = input.readString();
            break;
          }
          case 152: {
            this.priceId = input.readInt32();
            break;
          }
          case 162: {
            this.userName = input.readString();
            break;
          }
          case 168: {
            this.status = input.readInt32();
            break;
          }
          case 178: {
            this.keyword = input.readString();
            break;
          }
          case 186: {
            this.content = input.readString();
            break;
          }
          case 194: {
            this.subId = input.readString();
            break;
          }
          // Same run-and-append scheme as articleIds, but each new slot gets a fresh Template that
          // readMessage fills; existing templates are carried over by reference, not re-read.
          case 202: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 202);
            int i = this.templates == null ? 0 : this.templates.length;
            Template[] newArray = new Template[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.templates, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              // A fresh instance per slot keeps elements independent; reusing one object would
              // make every slot share the last record's contents.
              newArray[i] = new Template();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new Template();
            input.readMessage(newArray[i]);
            // Stored only after the whole run parsed, as with the string lists.
            this.templates = newArray;
            break;
          }
          case 210: {
            this.subName = input.readString();
            break;
          }
          case 218: {
            this.subCategoryId = input.readString();
            break;
          }
          // Tag 226 is field 28; the run count matches the full tag value, so only consecutive
          // field 28 length-delimited records join this run.
          case 226: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 226);
            int i = this.subIds == null ? 0 : this.subIds.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.subIds, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readString();
            this.subIds = newArray;
            break;
          }
          case 234: {
            this.columnId = input.readString();
            break;
          }
          case 242: {
            this.folderSid = input.readString();
            break;
          }
          case 250: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 250);
            int i = this.folderItemSids == null ? 0 : this.folderItemSids.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.folderItemSids, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readString();
            this.folderItemSids = newArray;
            break;
          }
          // Tag 258 (32 * 8 + 2) starts a run of ReqListenFolder records, appended like the other
          // message lists.
          case 258: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 258);
            int i = this.reqFolders == null ? 0 : this.reqFolders.length;
            ReqListenFolder[] newArray = new ReqListenFolder[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.reqFolders, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ReqListenFolder();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new ReqListenFolder();
            input.readMessage(newArray[i]);
            this.reqFolders = newArray;
            break;
          }
          case 266: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 266);
            int i = this.reqFolderItems == null ? 0 : this.reqFolderItems.length;
            ReqListenFolderItem[] newArray = new ReqListenFolderItem[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.reqFolderItems, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ReqListenFolderItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new ReqListenFolderItem();
            input.readMessage(newArray[i]);
            this.reqFolderItems = newArray;
            break;
          }
          case 274: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 274);
            int i = this.userActions == null ? 0 : this.userActions.length;
            UserAction[] newArray = new UserAction[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.userActions, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new UserAction();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new UserAction();
            input.readMessage(newArray[i]);
            this.userActions = newArray;
            break;
          }
          case 282: {
            this.dayListenId = input.readString();
            break;
          }
          case 290: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 290);
            int i = this.reqBook == null ? 0 : this.reqBook.length;
            ReqBook[] newArray = new ReqBook[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.reqBook, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ReqBook();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new ReqBook();
            input.readMessage(newArray[i]);
            this.reqBook = newArray;
            break;
          }
          case 298: {
            this.bookId = input.readString();
            break;
          }
          case 306: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 306);
            int i = this.reqListenItems == null ? 0 : this.reqListenItems.length;
            ReqListenItem[] newArray = new ReqListenItem[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.reqListenItems, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ReqListenItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new ReqListenItem();
            input.readMessage(newArray[i]);
            this.reqListenItems = newArray;
            break;
          }
          case 314: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 314);
            int i = this.reqListenCategorys == null ? 0 : this.reqListenCategorys.length;
            ReqListenCategory[] newArray = new ReqListenCategory[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.reqListenCategorys, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ReqListenCategory();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new ReqListenCategory();
            input.readMessage(newArray[i]);
            this.reqListenCategorys = newArray;
            break;
          }
          case 322: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 322);
            int i = this.reqListenRelations == null ? 0 : this.reqListenRelations.length;
            ReqListenRelation[] newArray = new ReqListenRelation[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.reqListenRelations, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ReqListenRelation();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new ReqListenRelation();
            input.readMessage(newArray[i]);
            this.reqListenRelations = newArray;
            break;
          }
          case 330: {
            this.traceId = input.readString();
            break;
          }
          case 336: {
            this.index = input.readInt32();
            break;
          }
          // readBool treats any nonzero varint as true, so a sender's 2 still reads as true.
          case 344: {
            this.isFirst = input.readBool();
            break;
          }
          case 354: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 354);
            int i = this.shareIds == null ? 0 : this.shareIds.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.shareIds, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readString();
            this.shareIds = newArray;
            break;
          }
          case 362: {
            this.activityId = input.readString();
            break;
          }
          case 370: {
            this.taskId = input.readString();
            break;
          }
          case 378: {
            this.isid = input.readString();
            break;
          }
          case 386: {
            this.entryPage = input.readString();
            break;
          }
          case 394: {
            this.schannel = input.readString();
            break;
          }
          case 400: {
            this.delItem = input.readBool();
            break;
          }
          case 408: {
            this.sort = input.readInt64();
            break;
          }
          case 418: {
            this.themeId = input.readString();
            break;
          }
          case 426: {
            this.sourceId = input.readString();
            break;
          }
          // Tag 432 is field 54 as a varint, read into the int64 channelId.
          case 432: {
            this.channelId = input.readInt64();
            break;
          }
          case 442: {
            this.extension = input.readString();
            break;
          }
          case 450: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 450);
            int i = this.reqChannelInfo == null ? 0 : this.reqChannelInfo.length;
            ReqChannelInfo[] newArray = new ReqChannelInfo[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.reqChannelInfo, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ReqChannelInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new ReqChannelInfo();
            input.readMessage(newArray[i]);
            this.reqChannelInfo = newArray;
            break;
          }
          case 456: {
            this.version = input.readInt64();
            break;
          }
          case 466: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 466);
            int i = this.reqListenEvents == null ? 0 : this.reqListenEvents.length;
            ReqListenEventInfo[] newArray = new ReqListenEventInfo[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.reqListenEvents, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ReqListenEventInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new ReqListenEventInfo();
            input.readMessage(newArray[i]);
            this.reqListenEvents = newArray;
            break;
          }
          case 472: {
            this.scriptId = input.readInt64();
            break;
          }
          case 482: {
            this.article = input.readString();
            break;
          }
          case 490: {
            this.cityCode = input.readString();
            break;
          }
          case 498: {
            this.code = input.readString();
            break;
          }
          case 506: {
            this.nickName = input.readString();
            break;
          }
          case 514: {
            this.image = input.readString();
            break;
          }
          case 522: {
            this.phone = input.readString();
            break;
          }
          case 530: {
            this.testcase = input.readString();
            break;
          }
          case 538: {
            this.topenid = input.readString();
            break;
          }
          case 546: {
            this.mode = input.readString();
            break;
          }
          case 554: {
            this.flowno = input.readString();
            break;
          }
          case 562: {
            this.sequenceno = input.readString();
            break;
          }
          case 570: {
            this.figureData = input.readString();
            break;
          }
          // Tag 578 is field 72; an existing reqAdInfo is merged into, so fields it already holds
          // survive unless the record carries them.
          case 578: {
            if (this.reqAdInfo == null) {
              this.reqAdInfo = new ReqAdInfo();
            }
            input.readMessage(this.reqAdInfo);
            break;
          }
          case 586: {
            if (this.reqCreateGoods == null) {
              this.reqCreateGoods = new ReqCreateGoods();
            }
            input.readMessage(this.reqCreateGoods);
            break;
          }
          case 594: {
            this.goodsId = input.readString();
            break;
          }
          // Tag 602 starts a goodsIds run, appended after any ids already present.
          case 602: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 602);
            int i = this.goodsIds == null ? 0 : this.goodsIds.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.goodsIds, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readString();
            this.goodsIds = newArray;
            break;
          }
          case 610: {
            this.contractId = input.readString();
            break;
          }
          case 618: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 618);
            int i = this.reqSiteInfos == null ? 0 : this.reqSiteInfos.length;
            ReqSiteInfo[] newArray = new ReqSiteInfo[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.reqSiteInfos, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ReqSiteInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new ReqSiteInfo();
            input.readMessage(newArray[i]);
            this.reqSiteInfos = newArray;
            break;
          }
          // Tag 626 is field 78, password, the highest tag this message recognizes.
          case 626: {
            this.password = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array into a new CustomizedParam, reporting malformed input as
     * InvalidProtocolBufferNanoException.
     */
    public static CustomizedParam parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new CustomizedParam(), data);
    }

    /**
     * Reads a CustomizedParam until a zero tag; the caller must bound the stream if anything
     * follows it.
     */
    public static CustomizedParam parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new CustomizedParam().mergeFrom(input);
    }
  }

  /**
   * Pairs an action string, field 1, with a repeated list of CommonProto.Entry messages, field 2,
   * written as one record per non-null entry.
   */
  public static final class UserAction extends
      com.google.protobuf.nano.MessageNano {

    /**
     * Cache for the shared empty UserAction array that CustomizedParam.clear uses as the
     * userActions default.
     */
    private static volatile UserAction[] _emptyArray;
    /**
     * Returns the shared zero-length UserAction array, created on first use under the library
     * lock.
     */
    public static UserAction[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UserAction[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string action = 1;
    public String action;

    // repeated .Entry entrys = 2;
    public com.iflytek.readassistant.dependency.generated.pb.nano.CommonProto.Entry[] entrys;

    /**
     * Defaults action to "" and entrys to the shared empty Entry array through clear().
     */
    public UserAction() {
      clear();
    }

    /**
     * Resets both fields and the cached size and returns this.
     */
    public UserAction clear() {
      action = "";
      // The default list comes from CommonProto.Entry.emptyArray(), so entrys is never null after
      // clear.
      entrys = com.iflytek.readassistant.dependency.generated.pb.nano.CommonProto.Entry.emptyArray();
      cachedSize = -1;
      return this;
    }

    /**
     * Writes action when non-empty, then each non-null entry as its own field 2 record.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.action.equals("")) {
        output.writeString(1, this.action);
      }
      // A null or empty entrys array writes nothing, so a reader keeps its own empty default.
      if (this.entrys != null && this.entrys.length > 0) {
        for (int i = 0; i < this.entrys.length; i++) {
          com.iflytek.readassistant.dependency.generated.pb.nano.CommonProto.Entry element = this.entrys[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      super.writeTo(output);
    }

    /**
     * Mirrors writeTo so the total can serve as this message's length prefix inside
     * CustomizedParam.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.action.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.action);
      }
      // Each entry's size includes its one-byte tag 18 and its length prefix.
      if (this.entrys != null && this.entrys.length > 0) {
        for (int i = 0; i < this.entrys.length; i++) {
          com.iflytek.readassistant.dependency.generated.pb.nano.CommonProto.Entry element = this.entrys[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    /**
     * Overwrites action on tag 10 and appends entries on tag 18, skipping anything else.
     */
    @Override
    public UserAction mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 is field 1, action; a later occurrence replaces the earlier value.
          case 10: {
            this.action = input.readString();
            break;
          }
          // Tag 18 is field 2; consecutive entries are read in one run and appended to entrys.
          case 18: {
            // The run length includes the record whose tag was just read, so it is at least 1.
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = this.entrys == null ? 0 : this.entrys.length;
            com.iflytek.readassistant.dependency.generated.pb.nano.CommonProto.Entry[] newArray = new com.iflytek.readassistant.dependency.generated.pb.nano.CommonProto.Entry[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.entrys, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              // Each slot gets its own new Entry, which readMessage fills from the
              // length-delimited body.
              newArray[i] = new com.iflytek.readassistant.dependency.generated.pb.nano.CommonProto.Entry();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new com.iflytek.readassistant.dependency.generated.pb.nano.CommonProto.Entry();
            input.readMessage(newArray[i]);
            // The list is swapped in only after the whole run parsed.
            this.entrys = newArray;
            break;
          }
        }
      }
    }

    /**
     * Parses a complete byte array into a new UserAction.
     */
    public static UserAction parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new UserAction(), data);
    }

    /**
     * Reads a UserAction until a zero tag, so the stream must be limited to its bytes.
     */
    public static UserAction parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new UserAction().mergeFrom(input);
    }
  }

  /**
   * Article payload of strings, an int32 rate, two booleans and a repeated converImgs list;
   * hasServerContent defaults to true, unlike the other booleans here, so it is written only when
   * false.
   */
  public static final class ReqArticle extends
      com.google.protobuf.nano.MessageNano {

    /**
     * Cache for the shared empty ReqArticle array, set once under the library lock.
     */
    private static volatile ReqArticle[] _emptyArray;
    public static ReqArticle[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ReqArticle[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string articleId = 1;
    public String articleId;

    // optional string title = 2;
    public String title;

    // optional string content = 3;
    public String content;

    // optional string speakerId = 4;
    public String speakerId;

    // optional string bgMusicId = 5;
    public String bgMusicId;

    // optional int32 rate = 6;
    public int rate;

    // repeated string converImgs = 7;
    public String[] converImgs;

    // optional string channelId = 8;
    public String channelId;

    // optional string sourceUrl = 9;
    public String sourceUrl;

    // optional string subName = 10;
    public String subName;

    // optional string contentUrl = 11;
    public String contentUrl;

    // optional bool rateGain = 12;
    public boolean rateGain;

    // optional string businessData = 13;
    public String businessData;

    // optional bool hasServerContent = 14;
    public boolean hasServerContent;

    /**
     * Starts with hasServerContent true and everything else empty or zero, through clear().
     */
    public ReqArticle() {
      clear();
    }

    /**
     * Resets every field, including hasServerContent back to true, and marks the size unknown.
     */
    public ReqArticle clear() {
      articleId = "";
      title = "";
      content = "";
      speakerId = "";
      bgMusicId = "";
      // rate 0 is the default and is left out of the output.
      rate = 0;
      converImgs = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
      channelId = "";
      sourceUrl = "";
      subName = "";
      contentUrl = "";
      rateGain = false;
      businessData = "";
      // true here pairs with the != true test in writeTo: a freshly cleared article serializes
      // without field 14, and a reader that clears first gets true back.
      hasServerContent = true;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes non-default fields in ascending number; the only boolean written when false is
     * hasServerContent.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.articleId.equals("")) {
        output.writeString(1, this.articleId);
      }
      if (!this.title.equals("")) {
        output.writeString(2, this.title);
      }
      if (!this.content.equals("")) {
        output.writeString(3, this.content);
      }
      if (!this.speakerId.equals("")) {
        output.writeString(4, this.speakerId);
      }
      if (!this.bgMusicId.equals("")) {
        output.writeString(5, this.bgMusicId);
      }
      // rate goes out under tag 48 (6 * 8 + 0) as a varint; negative rates take ten bytes.
      if (this.rate != 0) {
        output.writeInt32(6, this.rate);
      }
      // converImgs entries are written one tag 58 record each; null entries are dropped.
      if (this.converImgs != null && this.converImgs.length > 0) {
        for (int i = 0; i < this.converImgs.length; i++) {
          String element = this.converImgs[i];
          if (element != null) {
            output.writeString(7, element);
          }
        }
      }
      if (!this.channelId.equals("")) {
        output.writeString(8, this.channelId);
      }
      if (!this.sourceUrl.equals("")) {
        output.writeString(9, this.sourceUrl);
      }
      if (!this.subName.equals("")) {
        output.writeString(10, this.subName);
      }
      if (!this.contentUrl.equals("")) {
        output.writeString(11, this.contentUrl);
      }
      if (this.rateGain != false) {
        output.writeBool(12, this.rateGain);
      }
      if (!this.businessData.equals("")) {
        output.writeString(13, this.businessData);
      }
      // Written only when false: tag 112 (14 * 8 + 0) then the byte 0, 2 bytes in all; this is how
      // false is told apart from the default.
      if (this.hasServerContent != true) {
        output.writeBool(14, this.hasServerContent);
      }
      super.writeTo(output);
    }

    /**
     * Mirrors writeTo, including the inverted test on hasServerContent.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.articleId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.articleId);
      }
      if (!this.title.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, this.title);
      }
      if (!this.content.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, this.content);
      }
      if (!this.speakerId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(4, this.speakerId);
      }
      if (!this.bgMusicId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(5, this.bgMusicId);
      }
      if (this.rate != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(6, this.rate);
      }
      // converImgs is sized as summed bodies plus one tag byte per non-null element.
      if (this.converImgs != null && this.converImgs.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < this.converImgs.length; i++) {
          String element = this.converImgs[i];
          if (element != null) {
            dataCount++;
            dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        // Tag 58 is below 128, so one byte per element; {"a"} adds 2 + 1 = 3.
        size += 1 * dataCount;
      }
      if (!this.channelId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(8, this.channelId);
      }
      if (!this.sourceUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(9, this.sourceUrl);
      }
      if (!this.subName.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(10, this.subName);
      }
      if (!this.contentUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(11, this.contentUrl);
      }
      if (this.rateGain != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(12, this.rateGain);
      }
      if (!this.businessData.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(13, this.businessData);
      }
      // Counted only when false, giving 2 bytes, to match the write above.
      if (this.hasServerContent != true) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(14, this.hasServerContent);
      }
      return size;
    }

    /**
     * Overwrites strings, numbers and booleans on their tags and appends converImgs runs.
     */
    @Override
    public ReqArticle mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.articleId = input.readString();
            break;
          }
          case 18: {
            this.title = input.readString();
            break;
          }
          case 26: {
            this.content = input.readString();
            break;
          }
          case 34: {
            this.speakerId = input.readString();
            break;
          }
          case 42: {
            this.bgMusicId = input.readString();
            break;
          }
          // Tag 48 is field 6, the varint rate.
          case 48: {
            this.rate = input.readInt32();
            break;
          }
          case 58: {
            // converImgs records that arrive consecutively are read in one run and appended after
            // existing ones.
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 58);
            int i = this.converImgs == null ? 0 : this.converImgs.length;
            String[] newArray = new String[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.converImgs, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readString();
            this.converImgs = newArray;
            break;
          }
          case 66: {
            this.channelId = input.readString();
            break;
          }
          case 74: {
            this.sourceUrl = input.readString();
            break;
          }
          case 82: {
            this.subName = input.readString();
            break;
          }
          case 90: {
            this.contentUrl = input.readString();
            break;
          }
          // Tag 96 is field 12, rateGain; any nonzero varint reads as true.
          case 96: {
            this.rateGain = input.readBool();
            break;
          }
          case 106: {
            this.businessData = input.readString();
            break;
          }
          // Tag 112 is field 14; reading false here is the only way hasServerContent leaves its
          // default of true.
          case 112: {
            this.hasServerContent = input.readBool();
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array into a new ReqArticle, with hasServerContent true unless the bytes
     * carry field 14.
     */
    public static ReqArticle parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new ReqArticle(), data);
    }

    /**
     * Reads a ReqArticle until a zero tag; nested callers rely on readMessage to set that limit.
     */
    public static ReqArticle parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new ReqArticle().mergeFrom(input);
    }
  }

  /**
   * Three optional strings, template, width and height, under tags 10, 18 and 26; each is written
   * only when non-empty.
   */
  public static final class Template extends
      com.google.protobuf.nano.MessageNano {

    /**
     * Cache for the shared empty Template array, CustomizedParam's default for templates.
     */
    private static volatile Template[] _emptyArray;
    public static Template[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Template[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string template = 1;
    public String template;

    // optional string width = 2;
    public String width;

    // optional string height = 3;
    public String height;

    /**
     * Starts with all three strings empty through clear().
     */
    public Template() {
      clear();
    }

    /**
     * Resets the three strings and the cached size; returns this for chaining.
     */
    public Template clear() {
      template = "";
      width = "";
      height = "";
      cachedSize = -1;
      return this;
    }

    /**
     * Writes each non-empty string in field order; a Template with all three empty writes nothing,
     * but as a list element it still produces a record of tag and zero length.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.template.equals("")) {
        output.writeString(1, this.template);
      }
      if (!this.width.equals("")) {
        output.writeString(2, this.width);
      }
      if (!this.height.equals("")) {
        output.writeString(3, this.height);
      }
      super.writeTo(output);
    }

    /**
     * Counts the same non-empty strings as writeTo, each as tag plus length plus UTF-8 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.template.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.template);
      }
      if (!this.width.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, this.width);
      }
      if (!this.height.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, this.height);
      }
      return size;
    }

    /**
     * Reads template, width and height, each overwritten by a later record with the same tag.
     */
    @Override
    public Template mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 is field 1, template.
          case 10: {
            this.template = input.readString();
            break;
          }
          case 18: {
            this.width = input.readString();
            break;
          }
          case 26: {
            this.height = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array into a new Template.
     */
    public static Template parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new Template(), data);
    }

    /**
     * Reads a Template until a zero tag.
     */
    public static Template parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new Template().mergeFrom(input);
    }
  }

  /**
   * Folder record with four strings and a repeated list of ReqListenFolderItem under field 5.
   */
  public static final class ReqListenFolder extends
      com.google.protobuf.nano.MessageNano {

    /**
     * Cache for the shared empty ReqListenFolder array used for CustomizedParam.reqFolders.
     */
    private static volatile ReqListenFolder[] _emptyArray;
    public static ReqListenFolder[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ReqListenFolder[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string folderSid = 1;
    public String folderSid;

    // optional string folderCid = 2;
    public String folderCid;

    // optional string name = 3;
    public String name;

    // optional string imgUrl = 4;
    public String imgUrl;

    // repeated .ReqListenFolderItem items = 5;
    public ReqListenFolderItem[] items;

    /**
     * New folders start with empty strings and the shared empty items array.
     */
    public ReqListenFolder() {
      clear();
    }

    /**
     * Resets the strings, points items back at the shared empty array and marks the size unknown.
     */
    public ReqListenFolder clear() {
      folderSid = "";
      folderCid = "";
      name = "";
      imgUrl = "";
      // items shares ReqListenFolderItem.emptyArray(), the same default CustomizedParam uses for
      // reqFolderItems.
      items = ReqListenFolderItem.emptyArray();
      cachedSize = -1;
      return this;
    }

    /**
     * Writes the four strings when non-empty, then each non-null item under tag 42.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.folderSid.equals("")) {
        output.writeString(1, this.folderSid);
      }
      if (!this.folderCid.equals("")) {
        output.writeString(2, this.folderCid);
      }
      if (!this.name.equals("")) {
        output.writeString(3, this.name);
      }
      if (!this.imgUrl.equals("")) {
        output.writeString(4, this.imgUrl);
      }
      // A null or empty items array writes no records.
      if (this.items != null && this.items.length > 0) {
        for (int i = 0; i < this.items.length; i++) {
          ReqListenFolderItem element = this.items[i];
          if (element != null) {
            output.writeMessage(5, element);
          }
        }
      }
      super.writeTo(output);
    }

    /**
     * Mirrors writeTo, each item counted with its tag and length prefix.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.folderSid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.folderSid);
      }
      if (!this.folderCid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, this.folderCid);
      }
      if (!this.name.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, this.name);
      }
      if (!this.imgUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(4, this.imgUrl);
      }
      // Item sizes come from the items themselves, so a nested ReqArticle inside an item is
      // included.
      if (this.items != null && this.items.length > 0) {
        for (int i = 0; i < this.items.length; i++) {
          ReqListenFolderItem element = this.items[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(5, element);
          }
        }
      }
      return size;
    }

    /**
     * Overwrites the four strings and appends items runs.
     */
    @Override
    public ReqListenFolder mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.folderSid = input.readString();
            break;
          }
          case 18: {
            this.folderCid = input.readString();
            break;
          }
          case 26: {
            this.name = input.readString();
            break;
          }
          case 34: {
            this.imgUrl = input.readString();
            break;
          }
          // Here 42 is field 5 of ReqListenFolder, a message list; in CustomizedParam the same tag
          // meant articleIds, since tags are local to each message.
          case 42: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 42);
            int i = this.items == null ? 0 : this.items.length;
            // Array sized for existing items plus the whole run, filled from index i onward.
            ReqListenFolderItem[] newArray = new ReqListenFolderItem[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.items, 0, newArray, 0, i);
            }
            // Each item is parsed into a fresh instance, stepping over the repeated tag between
            // items.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ReqListenFolderItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new ReqListenFolderItem();
            input.readMessage(newArray[i]);
            // Stored only once the whole run has been read.
            this.items = newArray;
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array into a new ReqListenFolder.
     */
    public static ReqListenFolder parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new ReqListenFolder(), data);
    }

    /**
     * Reads a ReqListenFolder until a zero tag.
     */
    public static ReqListenFolder parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new ReqListenFolder().mergeFrom(input);
    }
  }

  /**
   * Folder item with three strings, an optional nested ReqArticle under field 4 and an
   * extraItemSid under field 5.
   */
  public static final class ReqListenFolderItem extends
      com.google.protobuf.nano.MessageNano {

    private static volatile ReqListenFolderItem[] _emptyArray;
    public static ReqListenFolderItem[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ReqListenFolderItem[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string itemSid = 1;
    public String itemSid;

    // optional string itemCid = 2;
    public String itemCid;

    // optional string source = 3;
    public String source;

    // optional .ReqArticle article = 4;
    public ReqArticle article;

    // optional string extraItemSid = 5;
    public String extraItemSid;

    /**
     * Starts with empty strings and no article.
     */
    public ReqListenFolderItem() {
      clear();
    }

    /**
     * Resets the strings, drops the article reference and marks the size unknown.
     */
    public ReqListenFolderItem clear() {
      itemSid = "";
      itemCid = "";
      source = "";
      // A null article means none; writeTo and computeSerializedSize skip it.
      article = null;
      extraItemSid = "";
      cachedSize = -1;
      return this;
    }

    /**
     * Writes non-empty strings and the article when present, in field order 1 to 5.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.itemSid.equals("")) {
        output.writeString(1, this.itemSid);
      }
      if (!this.itemCid.equals("")) {
        output.writeString(2, this.itemCid);
      }
      if (!this.source.equals("")) {
        output.writeString(3, this.source);
      }
      // The article goes under tag 34 (4 * 8 + 2) with its own length prefix.
      if (this.article != null) {
        output.writeMessage(4, this.article);
      }
      if (!this.extraItemSid.equals("")) {
        output.writeString(5, this.extraItemSid);
      }
      super.writeTo(output);
    }

    /**
     * Mirrors writeTo, counting the article through computeMessageSize only when present.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.itemSid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.itemSid);
      }
      if (!this.itemCid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, this.itemCid);
      }
      if (!this.source.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, this.source);
      }
      if (this.article != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(4, this.article);
      }
      if (!this.extraItemSid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(5, this.extraItemSid);
      }
      return size;
    }

    /**
     * Overwrites strings and merges the article on tag 34.
     */
    @Override
    public ReqListenFolderItem mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.itemSid = input.readString();
            break;
          }
          case 18: {
            this.itemCid = input.readString();
            break;
          }
          case 26: {
            this.source = input.readString();
            break;
          }
          // Tag 34 is field 4, the nested article.
          case 34: {
            // Creates the article on first sight; a repeated field 4 merges into the same
            // instance.
            if (this.article == null) {
              this.article = new ReqArticle();
            }
            input.readMessage(this.article);
            break;
          }
          case 42: {
            this.extraItemSid = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array into a new ReqListenFolderItem.
     */
    public static ReqListenFolderItem parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new ReqListenFolderItem(), data);
    }

    /**
     * Reads a ReqListenFolderItem until a zero tag.
     */
    public static ReqListenFolderItem parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new ReqListenFolderItem().mergeFrom(input);
    }
  }

  /**
   * Two optional strings, bookId and siteId, under tags 10 and 18.
   */
  public static final class ReqBook extends
      com.google.protobuf.nano.MessageNano {

    private static volatile ReqBook[] _emptyArray;
    public static ReqBook[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ReqBook[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string bookId = 1;
    public String bookId;

    // optional string siteId = 2;
    public String siteId;

    /**
     * Starts with both strings empty.
     */
    public ReqBook() {
      clear();
    }

    /**
     * Resets both strings and the cached size.
     */
    public ReqBook clear() {
      bookId = "";
      siteId = "";
      cachedSize = -1;
      return this;
    }

    /**
     * Writes each string only when non-empty, so an all-empty ReqBook writes no bytes.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.bookId.equals("")) {
        output.writeString(1, this.bookId);
      }
      if (!this.siteId.equals("")) {
        output.writeString(2, this.siteId);
      }
      super.writeTo(output);
    }

    /**
     * Counts the same strings, each as tag, length and UTF-8 bytes.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.bookId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.bookId);
      }
      if (!this.siteId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, this.siteId);
      }
      return size;
    }

    /**
     * Reads the two strings and skips unknown tags.
     */
    @Override
    public ReqBook mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 is field 1, bookId.
          case 10: {
            this.bookId = input.readString();
            break;
          }
          case 18: {
            this.siteId = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array into a new ReqBook.
     */
    public static ReqBook parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new ReqBook(), data);
    }

    /**
     * Reads a ReqBook until a zero tag.
     */
    public static ReqBook parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new ReqBook().mergeFrom(input);
    }
  }

  /**
   * Links a category to an item through two strings, categoryCid and itemCid, under tags 10 and
   * 18.
   */
  public static final class ReqListenRelation extends
      com.google.protobuf.nano.MessageNano {

    private static volatile ReqListenRelation[] _emptyArray;
    public static ReqListenRelation[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ReqListenRelation[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string categoryCid = 1;
    public String categoryCid;

    // optional string itemCid = 2;
    public String itemCid;

    public ReqListenRelation() {
      clear();
    }

    /**
     * Resets both strings to "" and marks the size unknown.
     */
    public ReqListenRelation clear() {
      categoryCid = "";
      itemCid = "";
      cachedSize = -1;
      return this;
    }

    /**
     * Writes only the non-empty strings, in field order.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.categoryCid.equals("")) {
        output.writeString(1, this.categoryCid);
      }
      if (!this.itemCid.equals("")) {
        output.writeString(2, this.itemCid);
      }
      super.writeTo(output);
    }

    /**
     * Counts the same non-empty strings as writeTo.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.categoryCid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.categoryCid);
      }
      if (!this.itemCid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, this.itemCid);
      }
      return size;
    }

    /**
     * Overwrites categoryCid on tag 10 and itemCid on tag 18; any other tag is skipped.
     */
    @Override
    public ReqListenRelation mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.categoryCid = input.readString();
            break;
          }
          case 18: {
            this.itemCid = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array into a new ReqListenRelation.
     */
    public static ReqListenRelation parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new ReqListenRelation(), data);
    }

    public static ReqListenRelation parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new ReqListenRelation().mergeFrom(input);
    }
  }

  /**
   * Category record with four strings and two int64 varints, sort under tag 40 and modifyTime
   * under tag 48.
   */
  public static final class ReqListenCategory extends
      com.google.protobuf.nano.MessageNano {

    private static volatile ReqListenCategory[] _emptyArray;
    public static ReqListenCategory[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ReqListenCategory[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string categorySid = 1;
    public String categorySid;

    // optional string categoryCid = 2;
    public String categoryCid;

    // optional string name = 3;
    public String name;

    // optional string imgUrl = 4;
    public String imgUrl;

    // optional int64 sort = 5;
    public long sort;

    // optional int64 modifyTime = 6;
    public long modifyTime;

    public ReqListenCategory() {
      clear();
    }

    /**
     * Resets strings to "" and both longs to 0, the values writeTo leaves out.
     */
    public ReqListenCategory clear() {
      categorySid = "";
      categoryCid = "";
      name = "";
      imgUrl = "";
      sort = 0L;
      modifyTime = 0L;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes non-empty strings and nonzero longs in field order.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.categorySid.equals("")) {
        output.writeString(1, this.categorySid);
      }
      if (!this.categoryCid.equals("")) {
        output.writeString(2, this.categoryCid);
      }
      if (!this.name.equals("")) {
        output.writeString(3, this.name);
      }
      if (!this.imgUrl.equals("")) {
        output.writeString(4, this.imgUrl);
      }
      // sort 0 is never written, so a receiver cannot tell a sort of 0 from none.
      if (this.sort != 0L) {
        output.writeInt64(5, this.sort);
      }
      if (this.modifyTime != 0L) {
        output.writeInt64(6, this.modifyTime);
      }
      super.writeTo(output);
    }

    /**
     * Mirrors writeTo; each int64 counts a one-byte tag plus its varint width.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.categorySid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.categorySid);
      }
      if (!this.categoryCid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, this.categoryCid);
      }
      if (!this.name.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, this.name);
      }
      if (!this.imgUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(4, this.imgUrl);
      }
      // computeInt64Size(5, 300) is 1 + 2 = 3, since 300 needs two 7-bit groups.
      if (this.sort != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt64Size(5, this.sort);
      }
      if (this.modifyTime != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt64Size(6, this.modifyTime);
      }
      return size;
    }

    /**
     * Overwrites strings and longs on their tags.
     */
    @Override
    public ReqListenCategory mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.categorySid = input.readString();
            break;
          }
          case 18: {
            this.categoryCid = input.readString();
            break;
          }
          case 26: {
            this.name = input.readString();
            break;
          }
          case 34: {
            this.imgUrl = input.readString();
            break;
          }
          // Tag 40 is field 5 as a varint, sort.
          case 40: {
            this.sort = input.readInt64();
            break;
          }
          case 48: {
            this.modifyTime = input.readInt64();
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array into a new ReqListenCategory.
     */
    public static ReqListenCategory parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new ReqListenCategory(), data);
    }

    public static ReqListenCategory parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new ReqListenCategory().mergeFrom(input);
    }
  }

  /**
   * Item record with three strings, an optional nested ReqArticle under field 4 and two int64
   * varints, sort and modifyTime.
   */
  public static final class ReqListenItem extends
      com.google.protobuf.nano.MessageNano {

    private static volatile ReqListenItem[] _emptyArray;
    public static ReqListenItem[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ReqListenItem[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string itemSid = 1;
    public String itemSid;

    // optional string itemCid = 2;
    public String itemCid;

    // optional string source = 3;
    public String source;

    // optional .ReqArticle article = 4;
    public ReqArticle article;

    // optional int64 sort = 5;
    public long sort;

    // optional int64 modifyTime = 6;
    public long modifyTime;

    public ReqListenItem() {
      clear();
    }

    /**
     * Resets strings, drops the article reference and zeroes both longs.
     */
    public ReqListenItem clear() {
      itemSid = "";
      itemCid = "";
      source = "";
      article = null;
      sort = 0L;
      modifyTime = 0L;
      cachedSize = -1;
      return this;
    }

    /**
     * Writes non-default fields in order 1 to 6, the article only when present.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.itemSid.equals("")) {
        output.writeString(1, this.itemSid);
      }
      if (!this.itemCid.equals("")) {
        output.writeString(2, this.itemCid);
      }
      if (!this.source.equals("")) {
        output.writeString(3, this.source);
      }
      // The article is written under tag 34 as a length-delimited record.
      if (this.article != null) {
        output.writeMessage(4, this.article);
      }
      if (this.sort != 0L) {
        output.writeInt64(5, this.sort);
      }
      if (this.modifyTime != 0L) {
        output.writeInt64(6, this.modifyTime);
      }
      super.writeTo(output);
    }

    /**
     * Mirrors writeTo, with the article sized only when non-null.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.itemSid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.itemSid);
      }
      if (!this.itemCid.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, this.itemCid);
      }
      if (!this.source.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, this.source);
      }
      if (this.article != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(4, this.article);
      }
      if (this.sort != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt64Size(5, this.sort);
      }
      if (this.modifyTime != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt64Size(6, this.modifyTime);
      }
      return size;
    }

    /**
     * Overwrites strings and longs and merges the article on tag 34.
     */
    @Override
    public ReqListenItem mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.itemSid = input.readString();
            break;
          }
          case 18: {
            this.itemCid = input.readString();
            break;
          }
          case 26: {
            this.source = input.readString();
            break;
          }
          // An existing article is merged into, so a second field 4 record adds to the first.
          case 34: {
            if (this.article == null) {
              this.article = new ReqArticle();
            }
            input.readMessage(this.article);
            break;
          }
          // Tag 40 is field 5, sort; 48 is field 6, modifyTime.
          case 40: {
            this.sort = input.readInt64();
            break;
          }
          case 48: {
            this.modifyTime = input.readInt64();
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array into a new ReqListenItem.
     */
    public static ReqListenItem parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new ReqListenItem(), data);
    }

    public static ReqListenItem parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new ReqListenItem().mergeFrom(input);
    }
  }

  /**
   * Channel record with an int64 channelId under tag 8 and a type string under tag 18.
   */
  public static final class ReqChannelInfo extends
      com.google.protobuf.nano.MessageNano {

    private static volatile ReqChannelInfo[] _emptyArray;
    public static ReqChannelInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ReqChannelInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional int64 channelId = 1;
    public long channelId;

    // optional string type = 2;
    public String type;

    public ReqChannelInfo() {
      clear();
    }

    /**
     * Resets channelId to 0 and type to "", both left out when written.
     */
    public ReqChannelInfo clear() {
      channelId = 0L;
      type = "";
      cachedSize = -1;
      return this;
    }

    /**
     * Writes channelId when nonzero, then type when non-empty.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Tag 8 is field 1 as a varint; channelId 300 costs 1 + 2 = 3 bytes.
      if (this.channelId != 0L) {
        output.writeInt64(1, this.channelId);
      }
      if (!this.type.equals("")) {
        output.writeString(2, this.type);
      }
      super.writeTo(output);
    }

    /**
     * Mirrors writeTo's two tests.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.channelId != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt64Size(1, this.channelId);
      }
      if (!this.type.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, this.type);
      }
      return size;
    }

    /**
     * Reads channelId on tag 8 and type on tag 18.
     */
    @Override
    public ReqChannelInfo mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 8 is 1 * 8 + 0, a varint read as int64.
          case 8: {
            this.channelId = input.readInt64();
            break;
          }
          case 18: {
            this.type = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array into a new ReqChannelInfo.
     */
    public static ReqChannelInfo parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new ReqChannelInfo(), data);
    }

    public static ReqChannelInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new ReqChannelInfo().mergeFrom(input);
    }
  }

  /**
   * Event record with an action string, an int64 time, and repeated lists of ReqListenItem (field
   * 3) and ReqListenCategory (field 4).
   */
  public static final class ReqListenEventInfo extends
      com.google.protobuf.nano.MessageNano {

    private static volatile ReqListenEventInfo[] _emptyArray;
    public static ReqListenEventInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ReqListenEventInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string action = 1;
    public String action;

    // optional int64 time = 2;
    public long time;

    // repeated .ReqListenItem reqItems = 3;
    public ReqListenItem[] reqItems;

    // repeated .ReqListenCategory reqCategorys = 4;
    public ReqListenCategory[] reqCategorys;

    public ReqListenEventInfo() {
      clear();
    }

    /**
     * Resets the scalars and points both lists at their classes' shared empty arrays.
     */
    public ReqListenEventInfo clear() {
      action = "";
      time = 0L;
      reqItems = ReqListenItem.emptyArray();
      reqCategorys = ReqListenCategory.emptyArray();
      cachedSize = -1;
      return this;
    }

    /**
     * Writes action and time when set, then each non-null item, then each non-null category.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.action.equals("")) {
        output.writeString(1, this.action);
      }
      if (this.time != 0L) {
        output.writeInt64(2, this.time);
      }
      // Items go out as separate tag 26 records, in array order.
      if (this.reqItems != null && this.reqItems.length > 0) {
        for (int i = 0; i < this.reqItems.length; i++) {
          ReqListenItem element = this.reqItems[i];
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      if (this.reqCategorys != null && this.reqCategorys.length > 0) {
        for (int i = 0; i < this.reqCategorys.length; i++) {
          ReqListenCategory element = this.reqCategorys[i];
          if (element != null) {
            output.writeMessage(4, element);
          }
        }
      }
      super.writeTo(output);
    }

    /**
     * Mirrors writeTo, with each list element sized including its tag and length.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.action.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.action);
      }
      if (this.time != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt64Size(2, this.time);
      }
      if (this.reqItems != null && this.reqItems.length > 0) {
        for (int i = 0; i < this.reqItems.length; i++) {
          ReqListenItem element = this.reqItems[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(3, element);
          }
        }
      }
      if (this.reqCategorys != null && this.reqCategorys.length > 0) {
        for (int i = 0; i < this.reqCategorys.length; i++) {
          ReqListenCategory element = this.reqCategorys[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(4, element);
          }
        }
      }
      return size;
    }

    /**
     * Overwrites action and time, and appends each run of items or categories.
     */
    @Override
    public ReqListenEventInfo mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.action = input.readString();
            break;
          }
          // Tag 16 is field 2 as a varint, time.
          case 16: {
            this.time = input.readInt64();
            break;
          }
          // Tag 26 starts a run of ReqListenItem records, appended after existing items.
          case 26: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 26);
            int i = this.reqItems == null ? 0 : this.reqItems.length;
            ReqListenItem[] newArray = new ReqListenItem[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.reqItems, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ReqListenItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new ReqListenItem();
            input.readMessage(newArray[i]);
            this.reqItems = newArray;
            break;
          }
          // Tag 34 starts a run of ReqListenCategory records, handled the same way.
          case 34: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 34);
            int i = this.reqCategorys == null ? 0 : this.reqCategorys.length;
            ReqListenCategory[] newArray = new ReqListenCategory[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.reqCategorys, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ReqListenCategory();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new ReqListenCategory();
            input.readMessage(newArray[i]);
            this.reqCategorys = newArray;
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array into a new ReqListenEventInfo.
     */
    public static ReqListenEventInfo parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new ReqListenEventInfo(), data);
    }

    public static ReqListenEventInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new ReqListenEventInfo().mergeFrom(input);
    }
  }

  /**
   * Ad request record with five strings and an int32 count under tag 16.
   */
  public static final class ReqAdInfo extends
      com.google.protobuf.nano.MessageNano {

    private static volatile ReqAdInfo[] _emptyArray;
    public static ReqAdInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ReqAdInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string adtype = 1;
    public String adtype;

    // optional int32 count = 2;
    public int count;

    // optional string pkgname = 3;
    public String pkgname;

    // optional string type = 4;
    public String type;

    // optional string useragent = 5;
    public String useragent;

    // optional string osversion = 6;
    public String osversion;

    public ReqAdInfo() {
      clear();
    }

    /**
     * Resets strings to "" and count to 0.
     */
    public ReqAdInfo clear() {
      adtype = "";
      count = 0;
      pkgname = "";
      type = "";
      useragent = "";
      osversion = "";
      cachedSize = -1;
      return this;
    }

    /**
     * Writes non-empty strings and a nonzero count in field order.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.adtype.equals("")) {
        output.writeString(1, this.adtype);
      }
      // count is a varint; a negative count takes ten bytes.
      if (this.count != 0) {
        output.writeInt32(2, this.count);
      }
      if (!this.pkgname.equals("")) {
        output.writeString(3, this.pkgname);
      }
      if (!this.type.equals("")) {
        output.writeString(4, this.type);
      }
      if (!this.useragent.equals("")) {
        output.writeString(5, this.useragent);
      }
      if (!this.osversion.equals("")) {
        output.writeString(6, this.osversion);
      }
      super.writeTo(output);
    }

    /**
     * Mirrors writeTo's tests field by field.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.adtype.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.adtype);
      }
      if (this.count != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(2, this.count);
      }
      if (!this.pkgname.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, this.pkgname);
      }
      if (!this.type.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(4, this.type);
      }
      if (!this.useragent.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(5, this.useragent);
      }
      if (!this.osversion.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(6, this.osversion);
      }
      return size;
    }

    /**
     * Overwrites each field on its tag.
     */
    @Override
    public ReqAdInfo mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.adtype = input.readString();
            break;
          }
          // Tag 16 is field 2 as a varint, count.
          case 16: {
            this.count = input.readInt32();
            break;
          }
          case 26: {
            this.pkgname = input.readString();
            break;
          }
          case 34: {
            this.type = input.readString();
            break;
          }
          case 42: {
            this.useragent = input.readString();
            break;
          }
          case 50: {
            this.osversion = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array into a new ReqAdInfo.
     */
    public static ReqAdInfo parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new ReqAdInfo(), data);
    }

    public static ReqAdInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new ReqAdInfo().mergeFrom(input);
    }
  }

  /**
   * Goods creation record with strings, an int32 rate under tag 32 and a bool rateGain under tag
   * 40.
   */
  public static final class ReqCreateGoods extends
      com.google.protobuf.nano.MessageNano {

    private static volatile ReqCreateGoods[] _emptyArray;
    public static ReqCreateGoods[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ReqCreateGoods[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string name = 1;
    public String name;

    // optional string content = 2;
    public String content;

    // optional string speakerId = 3;
    public String speakerId;

    // optional int32 rate = 4;
    public int rate;

    // optional bool rateGain = 5;
    public boolean rateGain;

    // optional string type = 6;
    public String type;

    public ReqCreateGoods() {
      clear();
    }

    /**
     * Resets strings to "", rate to 0 and rateGain to false.
     */
    public ReqCreateGoods clear() {
      name = "";
      content = "";
      speakerId = "";
      rate = 0;
      rateGain = false;
      type = "";
      cachedSize = -1;
      return this;
    }

    /**
     * Writes non-default fields in order 1 to 6.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.name.equals("")) {
        output.writeString(1, this.name);
      }
      if (!this.content.equals("")) {
        output.writeString(2, this.content);
      }
      if (!this.speakerId.equals("")) {
        output.writeString(3, this.speakerId);
      }
      if (this.rate != 0) {
        output.writeInt32(4, this.rate);
      }
      // rateGain is written only when true, 2 bytes: tag 40 and the value 1.
      if (this.rateGain != false) {
        output.writeBool(5, this.rateGain);
      }
      if (!this.type.equals("")) {
        output.writeString(6, this.type);
      }
      super.writeTo(output);
    }

    /**
     * Mirrors writeTo's tests.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.name.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.name);
      }
      if (!this.content.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, this.content);
      }
      if (!this.speakerId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, this.speakerId);
      }
      if (this.rate != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(4, this.rate);
      }
      if (this.rateGain != false) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(5, this.rateGain);
      }
      if (!this.type.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(6, this.type);
      }
      return size;
    }

    /**
     * Overwrites each field on its tag.
     */
    @Override
    public ReqCreateGoods mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.name = input.readString();
            break;
          }
          case 18: {
            this.content = input.readString();
            break;
          }
          case 26: {
            this.speakerId = input.readString();
            break;
          }
          case 32: {
            this.rate = input.readInt32();
            break;
          }
          // Tag 40 is field 5; any nonzero varint reads as true.
          case 40: {
            this.rateGain = input.readBool();
            break;
          }
          case 50: {
            this.type = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array into a new ReqCreateGoods.
     */
    public static ReqCreateGoods parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new ReqCreateGoods(), data);
    }

    public static ReqCreateGoods parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new ReqCreateGoods().mergeFrom(input);
    }
  }

  /**
   * Site record of four optional strings, siteId, name, url and icon, under tags 10, 18, 26 and
   * 34.
   */
  public static final class ReqSiteInfo extends
      com.google.protobuf.nano.MessageNano {

    private static volatile ReqSiteInfo[] _emptyArray;
    public static ReqSiteInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ReqSiteInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string siteId = 1;
    public String siteId;

    // optional string name = 2;
    public String name;

    // optional string url = 3;
    public String url;

    // optional string icon = 4;
    public String icon;

    public ReqSiteInfo() {
      clear();
    }

    /**
     * Resets all four strings to "" and marks the size unknown.
     */
    public ReqSiteInfo clear() {
      siteId = "";
      name = "";
      url = "";
      icon = "";
      cachedSize = -1;
      return this;
    }

    /**
     * Writes each string only when non-empty, in field order.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.siteId.equals("")) {
        output.writeString(1, this.siteId);
      }
      if (!this.name.equals("")) {
        output.writeString(2, this.name);
      }
      if (!this.url.equals("")) {
        output.writeString(3, this.url);
      }
      if (!this.icon.equals("")) {
        output.writeString(4, this.icon);
      }
      super.writeTo(output);
    }

    /**
     * Counts the same non-empty strings as writeTo.
     */
    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.siteId.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.siteId);
      }
      if (!this.name.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, this.name);
      }
      if (!this.url.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, this.url);
      }
      if (!this.icon.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(4, this.icon);
      }
      return size;
    }

    /**
     * Overwrites each string on its tag and skips unknown tags.
     */
    @Override
    public ReqSiteInfo mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.siteId = input.readString();
            break;
          }
          case 18: {
            this.name = input.readString();
            break;
          }
          case 26: {
            this.url = input.readString();
            break;
          }
          case 34: {
            this.icon = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array into a new ReqSiteInfo.
     */
    public static ReqSiteInfo parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new ReqSiteInfo(), data);
    }

    /**
     * Reads a ReqSiteInfo until a zero tag; readMessage supplies that limit when it is nested in
     * CustomizedParam.
     */
    public static ReqSiteInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new ReqSiteInfo().mergeFrom(input);
    }
  }
}
