/*
 * Accumulates the twenty string fields of a base request and turns them into a
 * RequestProto$BaseRequest message. Each value is held as an Object that is either a String (from
 * a setter or a decoded getter) or a ByteString (from parsing or the byte setter). bitField0_
 * records which fields were explicitly set, using bit 1<<(n-1) for field number n. Callers set
 * values or parse with mergeFrom(CodedInputStream, ...), then call build(), which refuses a
 * request without appid, or buildPartial(), which copies values and has-bits into a fresh message.
 * clear() and the per-field clear methods reset values to the empty string and drop the matching
 * bits.
 */
package com.iflytek.readassistant.business.common.request.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class RequestProto$BaseRequest$Builder
        extends GeneratedMessageLite.Builder<RequestProto$BaseRequest, RequestProto$BaseRequest$Builder>
        implements RequestProto$BaseRequestOrBuilder {
    /**
     * Has-bits in declaration order: bit 0 (value 1) is appid_, field 1, and bit 19 (value 524288)
     * is density_, field 20. Only bits 0 to 19 are used, so the int cannot overflow. A field whose
     * bit is clear is skipped by mergeFrom(other) and never written by the built message.
     */
    private int bitField0_;
    /**
     * Each value starts as "", the same as the default instance's value, so a getter called before
     * any set or parse returns "" while the matching has-bit stays false.
     */
    private Object appid_ = "";
    private Object osid_ = "";
    private Object clientVer_ = "";
    private Object imei_ = "";
    private Object imsi_ = "";
    private Object uid_ = "";
    private Object userId_ = "";
    private Object sid_ = "";
    private Object ap_ = "";
    private Object ua_ = "";
    private Object df_ = "";
    private Object long_ = "";
    private Object lat_ = "";
    private Object pos_ = "";
    private Object city_ = "";
    private Object androidId_ = "";
    private Object cpu_ = "";
    private Object mac_ = "";
    private Object cellId_ = "";
    private Object density_ = "";

    /**
     * The constructor is private, so builders come from create() or
     * RequestProto$BaseRequest.newBuilder().
     */
    private RequestProto$BaseRequest$Builder() {
        this.maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
    }

    /**
     * Package-level factory behind RequestProto$BaseRequest.newBuilder() and clone().
     */
    static RequestProto$BaseRequest$Builder create() {
        return new RequestProto$BaseRequest$Builder();
    }

    /**
     * After super.clear(), resets every field to "" and clears its has-bit. Each mask is the
     * complement of that field's bit, e.g. -2 = ~1 drops only appid_ and -524289 = ~524288 drops
     * only density_, so the other bits stay untouched. Returns this for chaining.
     */
    @Override
    public final RequestProto$BaseRequest$Builder clear() {
        super.clear();
        this.appid_ = "";
        this.bitField0_ &= -2;
        this.osid_ = "";
        this.bitField0_ &= -3;
        this.clientVer_ = "";
        this.bitField0_ &= -5;
        this.imei_ = "";
        this.bitField0_ &= -9;
        this.imsi_ = "";
        // -17 = ~16 clears only the imsi_ bit, which belongs to field number 5.
        this.bitField0_ &= -17;
        this.uid_ = "";
        this.bitField0_ &= -33;
        this.userId_ = "";
        this.bitField0_ &= -65;
        this.sid_ = "";
        this.bitField0_ &= -129;
        this.ap_ = "";
        this.bitField0_ &= -257;
        this.ua_ = "";
        this.bitField0_ &= -513;
        this.df_ = "";
        this.bitField0_ &= -1025;
        this.long_ = "";
        // -2049 = ~2048 clears only the long_ bit, which belongs to field number 12.
        this.bitField0_ &= -2049;
        this.lat_ = "";
        this.bitField0_ &= -4097;
        this.pos_ = "";
        this.bitField0_ &= -8193;
        this.city_ = "";
        this.bitField0_ &= -16385;
        this.androidId_ = "";
        this.bitField0_ &= -32769;
        this.cpu_ = "";
        this.bitField0_ &= -65537;
        this.mac_ = "";
        this.bitField0_ &= -131073;
        this.cellId_ = "";
        this.bitField0_ &= -262145;
        this.density_ = "";
        this.bitField0_ &= -524289;
        return this;
    }

    /**
     * Copies through a snapshot. buildPartial() captures the current values and bits, and
     * mergeFrom then copies only the fields whose has-bit is set into a fresh builder, so unset
     * fields stay unset in the clone. The snapshot is not checked with isInitialized, so cloning
     * works even before appid is set. Values arrive through the snapshot's String getters, so raw
     * bytes in this builder reach the clone as decoded Strings.
     */
    @Override
    public final RequestProto$BaseRequest$Builder clone() {
        return create().mergeFrom(this.buildPartial());
    }

    @Override
    public final RequestProto$BaseRequest getDefaultInstanceForType() {
        return RequestProto$BaseRequest.getDefaultInstance();
    }

    /**
     * Fails with the library's uninitialized-message exception when appid was never set, because
     * the result's isInitialized() requires only hasAppid(). Otherwise it returns the same message
     * buildPartial() produced.
     */
    public final RequestProto$BaseRequest build() {
        RequestProto$BaseRequest result;
        if (!(result = this.buildPartial()).isInitialized()) {
            throw newUninitializedMessageException(result);
        } else {
            return result;
        }
    }

    /**
     * Parse-path counterpart of build() with the same appid check. The failure is rethrown as
     * InvalidProtocolBufferException, so parseFrom callers see one checked exception type both for
     * malformed bytes and for a missing appid.
     */
    final RequestProto$BaseRequest buildParsed() throws InvalidProtocolBufferException {
        RequestProto$BaseRequest result;
        if (!(result = this.buildPartial()).isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        } else {
            return result;
        }
    }

    /**
     * Copies every value reference and the has-bits into a new message without checking appid.
     * Values are handed over as they stand, String or ByteString. Both types are immutable, so
     * later setter calls on this builder replace only the builder's reference and leave an already
     * built message unchanged.
     */
    public final RequestProto$BaseRequest buildPartial() {
        RequestProto$BaseRequest result = new RequestProto$BaseRequest(this, (byte)0);
        // fromBits and toBits carry builder bits over to message bits. The two layouts are
        // identical, so each test copies one bit across; e.g. bitField0_ = 5 (appid_ and
        // clientVer_ set) yields toBits = 5.
        int fromBits = this.bitField0_;
        int toBits = 0;
        // The first test assigns instead of OR-ing because toBits is still 0 at this point.
        if ((fromBits & 1) == 1) {
            toBits = 1;
        }

        // Values are copied whether or not their bit is set. An unset value is just "", and its
        // clear bit keeps it out of the message's size and output.
        result.appid_ = this.appid_;
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }

        result.osid_ = this.osid_;
        if ((fromBits & 4) == 4) {
            toBits |= 4;
        }

        result.clientVer_ = this.clientVer_;
        if ((fromBits & 8) == 8) {
            toBits |= 8;
        }

        result.imei_ = this.imei_;
        if ((fromBits & 16) == 16) {
            toBits |= 16;
        }

        result.imsi_ = this.imsi_;
        if ((fromBits & 32) == 32) {
            toBits |= 32;
        }

        result.uid_ = this.uid_;
        if ((fromBits & 64) == 64) {
            toBits |= 64;
        }

        result.userId_ = this.userId_;
        if ((fromBits & 128) == 128) {
            toBits |= 128;
        }

        result.sid_ = this.sid_;
        if ((fromBits & 256) == 256) {
            toBits |= 256;
        }

        result.ap_ = this.ap_;
        if ((fromBits & 512) == 512) {
            toBits |= 512;
        }

        result.ua_ = this.ua_;
        if ((fromBits & 1024) == 1024) {
            toBits |= 1024;
        }

        result.df_ = this.df_;
        if ((fromBits & 2048) == 2048) {
            toBits |= 2048;
        }

        result.long_ = this.long_;
        if ((fromBits & 4096) == 4096) {
            toBits |= 4096;
        }

        result.lat_ = this.lat_;
        if ((fromBits & 8192) == 8192) {
            toBits |= 8192;
        }

        result.pos_ = this.pos_;
        if ((fromBits & 16384) == 16384) {
            toBits |= 16384;
        }

        result.city_ = this.city_;
        if ((fromBits & 32768) == 32768) {
            toBits |= 32768;
        }

        result.androidId_ = this.androidId_;
        if ((fromBits & 65536) == 65536) {
            toBits |= 65536;
        }

        result.cpu_ = this.cpu_;
        if ((fromBits & 131072) == 131072) {
            toBits |= 131072;
        }

        result.mac_ = this.mac_;
        if ((fromBits & 262144) == 262144) {
            toBits |= 262144;
        }

        result.cellId_ = this.cellId_;
        if ((fromBits & 524288) == 524288) {
            toBits |= 524288;
        }

        result.density_ = this.density_;
        // Stored after all values, so the message's has-bits describe exactly the fields copied
        // above.
        result.bitField0_ = toBits;
        return result;
    }

    /**
     * Overlays only the fields that other has set onto this builder and leaves the rest as they
     * were. A set empty string in other still overwrites a value here. The identity check against
     * the default instance is a shortcut, since that instance has no has-bits. Values pass through
     * other's String getters and the String setters, so this builder receives decoded text, not
     * raw bytes.
     */
    @Override
    public final RequestProto$BaseRequest$Builder mergeFrom(RequestProto$BaseRequest other) {
        if (other == RequestProto$BaseRequest.getDefaultInstance()) {
            return this;
        } else {
            if (other.hasAppid()) {
                this.setAppid(other.getAppid());
            }

            if (other.hasOsid()) {
                this.setOsid(other.getOsid());
            }

            if (other.hasClientVer()) {
                this.setClientVer(other.getClientVer());
            }

            if (other.hasImei()) {
                this.setImei(other.getImei());
            }

            if (other.hasImsi()) {
                this.setImsi(other.getImsi());
            }

            if (other.hasUid()) {
                this.setUid(other.getUid());
            }

            if (other.hasUserId()) {
                this.setUserId(other.getUserId());
            }

            if (other.hasSid()) {
                this.setSid(other.getSid());
            }

            if (other.hasAp()) {
                this.setAp(other.getAp());
            }

            if (other.hasUa()) {
                this.setUa(other.getUa());
            }

            if (other.hasDf()) {
                this.setDf(other.getDf());
            }

            if (other.hasLong()) {
                this.setLong(other.getLong());
            }

            if (other.hasLat()) {
                this.setLat(other.getLat());
            }

            if (other.hasPos()) {
                this.setPos(other.getPos());
            }

            if (other.hasCity()) {
                this.setCity(other.getCity());
            }

            if (other.hasAndroidId()) {
                this.setAndroidId(other.getAndroidId());
            }

            if (other.hasCpu()) {
                this.setCpu(other.getCpu());
            }

            if (other.hasMac()) {
                this.setMac(other.getMac());
            }

            if (other.hasCellId()) {
                this.setCellId(other.getCellId());
            }

            if (other.hasDensity()) {
                this.setDensity(other.getDensity());
            }

            return this;
        }
    }

    /**
     * Only appid_ is required. The other nineteen fields are optional, so a builder with nothing
     * but setAppid(...) passes build().
     */
    @Override
    public final boolean isInitialized() {
        return this.hasAppid();
    }

    /**
     * Reads tags until end of input and stores each known field as a raw ByteString without
     * decoding it; decoding waits until a getter asks. A repeated field number overwrites the
     * earlier value (the last one wins) and sets the same bit again. Each known tag is (field
     * number << 3) | 2, where wire type 2 means length-delimited; e.g. field 1 gives 10 and field
     * 20 gives 162.
     */
    @Override
    public final RequestProto$BaseRequest$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while(true) {
            int tag;
            switch(tag = input.readTag()) {
                // readTag() returns 0 at end of input, which ends the merge normally. Empty input
                // therefore returns at once with no fields set.
                case 0:
                    return this;
                case 10:
                    this.bitField0_ |= 1;
                    this.appid_ = input.readBytes();
                    break;
                case 18:
                    this.bitField0_ |= 2;
                    this.osid_ = input.readBytes();
                    break;
                case 26:
                    this.bitField0_ |= 4;
                    this.clientVer_ = input.readBytes();
                    break;
                case 34:
                    this.bitField0_ |= 8;
                    this.imei_ = input.readBytes();
                    break;
                case 42:
                    this.bitField0_ |= 16;
                    this.imsi_ = input.readBytes();
                    break;
                case 50:
                    this.bitField0_ |= 32;
                    this.uid_ = input.readBytes();
                    break;
                case 58:
                    this.bitField0_ |= 64;
                    this.userId_ = input.readBytes();
                    break;
                case 66:
                    this.bitField0_ |= 128;
                    this.sid_ = input.readBytes();
                    break;
                case 74:
                    this.bitField0_ |= 256;
                    this.ap_ = input.readBytes();
                    break;
                case 82:
                    this.bitField0_ |= 512;
                    this.ua_ = input.readBytes();
                    break;
                case 90:
                    this.bitField0_ |= 1024;
                    this.df_ = input.readBytes();
                    break;
                case 98:
                    this.bitField0_ |= 2048;
                    this.long_ = input.readBytes();
                    break;
                case 106:
                    this.bitField0_ |= 4096;
                    this.lat_ = input.readBytes();
                    break;
                case 114:
                    this.bitField0_ |= 8192;
                    this.pos_ = input.readBytes();
                    break;
                case 122:
                    this.bitField0_ |= 16384;
                    this.city_ = input.readBytes();
                    break;
                // Field 16 takes a two-byte varint tag on the wire, but readTag() still returns
                // the combined value 130 = (16 << 3) | 2.
                case 130:
                    this.bitField0_ |= 32768;
                    this.androidId_ = input.readBytes();
                    break;
                case 138:
                    this.bitField0_ |= 65536;
                    this.cpu_ = input.readBytes();
                    break;
                case 146:
                    this.bitField0_ |= 131072;
                    this.mac_ = input.readBytes();
                    break;
                case 154:
                    this.bitField0_ |= 262144;
                    this.cellId_ = input.readBytes();
                    break;
                case 162:
                    this.bitField0_ |= 524288;
                    this.density_ = input.readBytes();
                    break;
                // Any other tag, including a known field number sent with a different wire type,
                // goes to parseUnknownField. The loop stops and returns this when that call
                // reports false.
                default:
                    if (!this.parseUnknownField(input, extensionRegistry, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * True after setAppid, the byte overload, a merge from a message that has appid, or a parse
     * that read tag 10. A set empty string still counts as present.
     */
    public final boolean hasAppid() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * On the first call after a parse, decodes the stored ByteString as UTF-8 and caches the
     * String in the field, so later calls skip decoding and buildPartial hands the String on.
     * Unlike the message's getter, this one caches without a UTF-8 validity check, so the original
     * bytes are replaced by the decoded text.
     */
    public final String getAppid() {
        Object ref;
        String s;
        if (!((ref = this.appid_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            this.appid_ = s;
            return s;
        } else {
            return (String)ref;
        }
    }

    /**
     * Rejects null with NullPointerException before touching any state, so a failed call leaves
     * both the bit and the old value as they were.
     */
    public final RequestProto$BaseRequest$Builder setAppid(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.bitField0_ |= 1;
            this.appid_ = value;
            return this;
        }
    }

    /**
     * Drops bit 0 and restores the default instance's value, which the message's static
     * initializer sets to "".
     */
    public final RequestProto$BaseRequest$Builder clearAppid() {
        this.bitField0_ &= -2;
        this.appid_ = RequestProto$BaseRequest.getDefaultInstance().getAppid();
        return this;
    }

    /**
     * Package-level setter that stores raw bytes as they stand; getAppid() decodes them later.
     */
    final void setAppid(ByteString value) {
        this.bitField0_ |= 1;
        this.appid_ = value;
    }

    /**
     * Bit value 2 = 1<<1 belongs to field number 2. Every has-test follows the rule bit 1<<(n-1)
     * for field n.
     */
    public final boolean hasOsid() {
        return (this.bitField0_ & 2) == 2;
    }

    public final String getOsid() {
        Object ref;
        String s;
        if (!((ref = this.osid_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            this.osid_ = s;
            return s;
        } else {
            return (String)ref;
        }
    }

    public final RequestProto$BaseRequest$Builder setOsid(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.bitField0_ |= 2;
            this.osid_ = value;
            return this;
        }
    }

    /**
     * -3 = ~2 clears only the osid_ bit.
     */
    public final RequestProto$BaseRequest$Builder clearOsid() {
        this.bitField0_ &= -3;
        this.osid_ = RequestProto$BaseRequest.getDefaultInstance().getOsid();
        return this;
    }

    final void setOsid(ByteString value) {
        this.bitField0_ |= 2;
        this.osid_ = value;
    }

    public final boolean hasClientVer() {
        return (this.bitField0_ & 4) == 4;
    }

    public final String getClientVer() {
        Object ref;
        String s;
        if (!((ref = this.clientVer_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            this.clientVer_ = s;
            return s;
        } else {
            return (String)ref;
        }
    }

    public final RequestProto$BaseRequest$Builder setClientVer(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.bitField0_ |= 4;
            this.clientVer_ = value;
            return this;
        }
    }

    public final RequestProto$BaseRequest$Builder clearClientVer() {
        this.bitField0_ &= -5;
        this.clientVer_ = RequestProto$BaseRequest.getDefaultInstance().getClientVer();
        return this;
    }

    final void setClientVer(ByteString value) {
        this.bitField0_ |= 4;
        this.clientVer_ = value;
    }

    public final boolean hasImei() {
        return (this.bitField0_ & 8) == 8;
    }

    public final String getImei() {
        Object ref;
        String s;
        if (!((ref = this.imei_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            this.imei_ = s;
            return s;
        } else {
            return (String)ref;
        }
    }

    public final RequestProto$BaseRequest$Builder setImei(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.bitField0_ |= 8;
            this.imei_ = value;
            return this;
        }
    }

    public final RequestProto$BaseRequest$Builder clearImei() {
        this.bitField0_ &= -9;
        this.imei_ = RequestProto$BaseRequest.getDefaultInstance().getImei();
        return this;
    }

    final void setImei(ByteString value) {
        this.bitField0_ |= 8;
        this.imei_ = value;
    }

    public final boolean hasImsi() {
        return (this.bitField0_ & 16) == 16;
    }

    public final String getImsi() {
        Object ref;
        String s;
        if (!((ref = this.imsi_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            this.imsi_ = s;
            return s;
        } else {
            return (String)ref;
        }
    }

    public final RequestProto$BaseRequest$Builder setImsi(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.bitField0_ |= 16;
            this.imsi_ = value;
            return this;
        }
    }

    public final RequestProto$BaseRequest$Builder clearImsi() {
        this.bitField0_ &= -17;
        this.imsi_ = RequestProto$BaseRequest.getDefaultInstance().getImsi();
        return this;
    }

    final void setImsi(ByteString value) {
        this.bitField0_ |= 16;
        this.imsi_ = value;
    }

    /**
     * 32 = 1<<5 marks field number 6.
     */
    public final boolean hasUid() {
        return (this.bitField0_ & 32) == 32;
    }

    public final String getUid() {
        Object ref;
        String s;
        if (!((ref = this.uid_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            this.uid_ = s;
            return s;
        } else {
            return (String)ref;
        }
    }

    public final RequestProto$BaseRequest$Builder setUid(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.bitField0_ |= 32;
            this.uid_ = value;
            return this;
        }
    }

    public final RequestProto$BaseRequest$Builder clearUid() {
        this.bitField0_ &= -33;
        this.uid_ = RequestProto$BaseRequest.getDefaultInstance().getUid();
        return this;
    }

    final void setUid(ByteString value) {
        this.bitField0_ |= 32;
        this.uid_ = value;
    }

    public final boolean hasUserId() {
        return (this.bitField0_ & 64) == 64;
    }

    public final String getUserId() {
        Object ref;
        String s;
        if (!((ref = this.userId_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            this.userId_ = s;
            return s;
        } else {
            return (String)ref;
        }
    }

    public final RequestProto$BaseRequest$Builder setUserId(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.bitField0_ |= 64;
            this.userId_ = value;
            return this;
        }
    }

    public final RequestProto$BaseRequest$Builder clearUserId() {
        this.bitField0_ &= -65;
        this.userId_ = RequestProto$BaseRequest.getDefaultInstance().getUserId();
        return this;
    }

    final void setUserId(ByteString value) {
        this.bitField0_ |= 64;
        this.userId_ = value;
    }

    /**
     * 128 = 1<<7 marks field number 8.
     */
    public final boolean hasSid() {
        return (this.bitField0_ & 128) == 128;
    }

    public final String getSid() {
        Object ref;
        String s;
        if (!((ref = this.sid_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            this.sid_ = s;
            return s;
        } else {
            return (String)ref;
        }
    }

    public final RequestProto$BaseRequest$Builder setSid(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.bitField0_ |= 128;
            this.sid_ = value;
            return this;
        }
    }

    public final RequestProto$BaseRequest$Builder clearSid() {
        this.bitField0_ &= -129;
        this.sid_ = RequestProto$BaseRequest.getDefaultInstance().getSid();
        return this;
    }

    final void setSid(ByteString value) {
        this.bitField0_ |= 128;
        this.sid_ = value;
    }

    public final boolean hasAp() {
        return (this.bitField0_ & 256) == 256;
    }

    public final String getAp() {
        Object ref;
        String s;
        if (!((ref = this.ap_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            this.ap_ = s;
            return s;
        } else {
            return (String)ref;
        }
    }

    public final RequestProto$BaseRequest$Builder setAp(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.bitField0_ |= 256;
            this.ap_ = value;
            return this;
        }
    }

    public final RequestProto$BaseRequest$Builder clearAp() {
        this.bitField0_ &= -257;
        this.ap_ = RequestProto$BaseRequest.getDefaultInstance().getAp();
        return this;
    }

    final void setAp(ByteString value) {
        this.bitField0_ |= 256;
        this.ap_ = value;
    }

    public final boolean hasUa() {
        return (this.bitField0_ & 512) == 512;
    }

    public final String getUa() {
        Object ref;
        String s;
        if (!((ref = this.ua_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            this.ua_ = s;
            return s;
        } else {
            return (String)ref;
        }
    }

    public final RequestProto$BaseRequest$Builder setUa(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.bitField0_ |= 512;
            this.ua_ = value;
            return this;
        }
    }

    public final RequestProto$BaseRequest$Builder clearUa() {
        this.bitField0_ &= -513;
        this.ua_ = RequestProto$BaseRequest.getDefaultInstance().getUa();
        return this;
    }

    final void setUa(ByteString value) {
        this.bitField0_ |= 512;
        this.ua_ = value;
    }

    public final boolean hasDf() {
        return (this.bitField0_ & 1024) == 1024;
    }

    public final String getDf() {
        Object ref;
        String s;
        if (!((ref = this.df_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            this.df_ = s;
            return s;
        } else {
            return (String)ref;
        }
    }

    public final RequestProto$BaseRequest$Builder setDf(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.bitField0_ |= 1024;
            this.df_ = value;
            return this;
        }
    }

    public final RequestProto$BaseRequest$Builder clearDf() {
        this.bitField0_ &= -1025;
        this.df_ = RequestProto$BaseRequest.getDefaultInstance().getDf();
        return this;
    }

    final void setDf(ByteString value) {
        this.bitField0_ |= 1024;
        this.df_ = value;
    }

    /**
     * 2048 = 1<<11 marks field number 12.
     */
    public final boolean hasLong() {
        return (this.bitField0_ & 2048) == 2048;
    }

    public final String getLong() {
        Object ref;
        String s;
        if (!((ref = this.long_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            this.long_ = s;
            return s;
        } else {
            return (String)ref;
        }
    }

    public final RequestProto$BaseRequest$Builder setLong(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.bitField0_ |= 2048;
            this.long_ = value;
            return this;
        }
    }

    /**
     * -2049 = ~2048 leaves every bit except long_'s.
     */
    public final RequestProto$BaseRequest$Builder clearLong() {
        this.bitField0_ &= -2049;
        this.long_ = RequestProto$BaseRequest.getDefaultInstance().getLong();
        return this;
    }

    final void setLong(ByteString value) {
        this.bitField0_ |= 2048;
        this.long_ = value;
    }

    public final boolean hasLat() {
        return (this.bitField0_ & 4096) == 4096;
    }

    public final String getLat() {
        Object ref;
        String s;
        if (!((ref = this.lat_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            this.lat_ = s;
            return s;
        } else {
            return (String)ref;
        }
    }

    public final RequestProto$BaseRequest$Builder setLat(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.bitField0_ |= 4096;
            this.lat_ = value;
            return this;
        }
    }

    public final RequestProto$BaseRequest$Builder clearLat() {
        this.bitField0_ &= -4097;
        this.lat_ = RequestProto$BaseRequest.getDefaultInstance().getLat();
        return this;
    }

    final void setLat(ByteString value) {
        this.bitField0_ |= 4096;
        this.lat_ = value;
    }

    public final boolean hasPos() {
        return (this.bitField0_ & 8192) == 8192;
    }

    public final String getPos() {
        Object ref;
        String s;
        if (!((ref = this.pos_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            this.pos_ = s;
            return s;
        } else {
            return (String)ref;
        }
    }

    public final RequestProto$BaseRequest$Builder setPos(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.bitField0_ |= 8192;
            this.pos_ = value;
            return this;
        }
    }

    public final RequestProto$BaseRequest$Builder clearPos() {
        this.bitField0_ &= -8193;
        this.pos_ = RequestProto$BaseRequest.getDefaultInstance().getPos();
        return this;
    }

    final void setPos(ByteString value) {
        this.bitField0_ |= 8192;
        this.pos_ = value;
    }

    public final boolean hasCity() {
        return (this.bitField0_ & 16384) == 16384;
    }

    public final String getCity() {
        Object ref;
        String s;
        if (!((ref = this.city_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            this.city_ = s;
            return s;
        } else {
            return (String)ref;
        }
    }

    public final RequestProto$BaseRequest$Builder setCity(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.bitField0_ |= 16384;
            this.city_ = value;
            return this;
        }
    }

    public final RequestProto$BaseRequest$Builder clearCity() {
        this.bitField0_ &= -16385;
        this.city_ = RequestProto$BaseRequest.getDefaultInstance().getCity();
        return this;
    }

    final void setCity(ByteString value) {
        this.bitField0_ |= 16384;
        this.city_ = value;
    }

    /**
     * 32768 = 1<<15 marks field 16, the first field whose tag (130) no longer fits in a single
     * byte.
     */
    public final boolean hasAndroidId() {
        return (this.bitField0_ & 32768) == 32768;
    }

    public final String getAndroidId() {
        Object ref;
        String s;
        if (!((ref = this.androidId_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            this.androidId_ = s;
            return s;
        } else {
            return (String)ref;
        }
    }

    public final RequestProto$BaseRequest$Builder setAndroidId(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.bitField0_ |= 32768;
            this.androidId_ = value;
            return this;
        }
    }

    public final RequestProto$BaseRequest$Builder clearAndroidId() {
        this.bitField0_ &= -32769;
        this.androidId_ = RequestProto$BaseRequest.getDefaultInstance().getAndroidId();
        return this;
    }

    final void setAndroidId(ByteString value) {
        this.bitField0_ |= 32768;
        this.androidId_ = value;
    }

    public final boolean hasCpu() {
        return (this.bitField0_ & 65536) == 65536;
    }

    public final String getCpu() {
        Object ref;
        String s;
        if (!((ref = this.cpu_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            this.cpu_ = s;
            return s;
        } else {
            return (String)ref;
        }
    }

    public final RequestProto$BaseRequest$Builder setCpu(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.bitField0_ |= 65536;
            this.cpu_ = value;
            return this;
        }
    }

    public final RequestProto$BaseRequest$Builder clearCpu() {
        this.bitField0_ &= -65537;
        this.cpu_ = RequestProto$BaseRequest.getDefaultInstance().getCpu();
        return this;
    }

    final void setCpu(ByteString value) {
        this.bitField0_ |= 65536;
        this.cpu_ = value;
    }

    public final boolean hasMac() {
        return (this.bitField0_ & 131072) == 131072;
    }

    public final String getMac() {
        Object ref;
        String s;
        if (!((ref = this.mac_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            this.mac_ = s;
            return s;
        } else {
            return (String)ref;
        }
    }

    public final RequestProto$BaseRequest$Builder setMac(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.bitField0_ |= 131072;
            this.mac_ = value;
            return this;
        }
    }

    public final RequestProto$BaseRequest$Builder clearMac() {
        this.bitField0_ &= -131073;
        this.mac_ = RequestProto$BaseRequest.getDefaultInstance().getMac();
        return this;
    }

    final void setMac(ByteString value) {
        this.bitField0_ |= 131072;
        this.mac_ = value;
    }

    public final boolean hasCellId() {
        return (this.bitField0_ & 262144) == 262144;
    }

    public final String getCellId() {
        Object ref;
        String s;
        if (!((ref = this.cellId_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            this.cellId_ = s;
            return s;
        } else {
            return (String)ref;
        }
    }

    public final RequestProto$BaseRequest$Builder setCellId(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.bitField0_ |= 262144;
            this.cellId_ = value;
            return this;
        }
    }

    public final RequestProto$BaseRequest$Builder clearCellId() {
        this.bitField0_ &= -262145;
        this.cellId_ = RequestProto$BaseRequest.getDefaultInstance().getCellId();
        return this;
    }

    final void setCellId(ByteString value) {
        this.bitField0_ |= 262144;
        this.cellId_ = value;
    }

    /**
     * 524288 = 1<<19 marks field 20, the highest bit in use.
     */
    public final boolean hasDensity() {
        return (this.bitField0_ & 524288) == 524288;
    }

    /**
     * Same lazy decode-and-cache as getAppid, applied to field 20.
     */
    public final String getDensity() {
        Object ref;
        String s;
        if (!((ref = this.density_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            this.density_ = s;
            return s;
        } else {
            return (String)ref;
        }
    }

    public final RequestProto$BaseRequest$Builder setDensity(String value) {
        if (value == null) {
            throw new NullPointerException();
        } else {
            this.bitField0_ |= 524288;
            this.density_ = value;
            return this;
        }
    }

    /**
     * -524289 = ~524288 clears only the density_ bit.
     */
    public final RequestProto$BaseRequest$Builder clearDensity() {
        this.bitField0_ &= -524289;
        this.density_ = RequestProto$BaseRequest.getDefaultInstance().getDensity();
        return this;
    }

    /**
     * Stores raw bytes for field 20, the same way parsing tag 162 does.
     */
    final void setDensity(ByteString value) {
        this.bitField0_ |= 524288;
        this.density_ = value;
    }
}
