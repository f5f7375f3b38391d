/*
 * Request message with twenty optional string fields, of which only appid must be present for
 * build or parse to succeed. A builder fills the package-level fields and bitField0_ through
 * buildPartial. After that, the public getters decode UTF-8 lazily and the private getXBytes
 * methods encode lazily, each caching its result back into the same Object field.
 * getSerializedSize and writeTo emit only the fields whose has-bit is set, in field-number order 1
 * to 20, and parseFrom goes the other way through a builder. The size and the isInitialized answer
 * are both memoized on first use.
 */
package com.iflytek.readassistant.business.common.request.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class RequestProto$BaseRequest extends GeneratedMessageLite implements RequestProto$BaseRequestOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Shared empty instance with no has-bits set. The static block at the end fills its fields
     * with "", and mergeFrom(other) recognizes it by identity.
     */
    private static final RequestProto$BaseRequest defaultInstance = new RequestProto$BaseRequest();
    /**
     * A value of -1 means not yet computed. getSerializedSize stores the total here and returns it
     * from then on without recomputing.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Tri-state cache for isInitialized: -1 unknown, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Same bit layout as the builder's, copied in by buildPartial.
     */
    int bitField0_;
    /**
     * The fields are package-level so the builder can fill them directly. Each holds a String or a
     * ByteString, and the getters below swap between the two.
     */
    Object appid_;
    Object osid_;
    Object clientVer_;
    Object imei_;
    Object imsi_;
    Object uid_;
    Object userId_;
    Object sid_;
    Object ap_;
    Object ua_;
    Object df_;
    Object long_;
    Object lat_;
    Object pos_;
    Object city_;
    Object androidId_;
    Object cpu_;
    Object mac_;
    Object cellId_;
    Object density_;

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        return newBuilder(this);
    }

    private RequestProto$BaseRequest(RequestProto$BaseRequest$Builder builder) {
        super(builder);
    }

    // Package-private entry point so the builder can reach the private constructor.
    RequestProto$BaseRequest(RequestProto$BaseRequest$Builder builder, byte marker) {
        this(builder);
    }

    /**
     * Used only for defaultInstance. That is why its fields are filled in by the static block
     * instead of by a builder.
     */
    private RequestProto$BaseRequest() {
    }

    public static RequestProto$BaseRequest getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Encodes a String value to UTF-8 once and caches the ByteString in the field, so repeated
     * size and write passes reuse it. A value parsed from the wire is already bytes and is
     * returned as it is.
     */
    private ByteString getAppidBytes() {
        Object ref;
        if ((ref = this.appid_) instanceof String) {
            this.appid_ = ref = ByteString.copyFromUtf8((String)ref);
            return (ByteString)ref;
        } else {
            return (ByteString)ref;
        }
    }

    private ByteString getOsidBytes() {
        Object ref;
        if ((ref = this.osid_) instanceof String) {
            this.osid_ = ref = ByteString.copyFromUtf8((String)ref);
            return (ByteString)ref;
        } else {
            return (ByteString)ref;
        }
    }

    private ByteString getClientVerBytes() {
        Object ref;
        if ((ref = this.clientVer_) instanceof String) {
            this.clientVer_ = ref = ByteString.copyFromUtf8((String)ref);
            return (ByteString)ref;
        } else {
            return (ByteString)ref;
        }
    }

    private ByteString getImeiBytes() {
        Object ref;
        if ((ref = this.imei_) instanceof String) {
            this.imei_ = ref = ByteString.copyFromUtf8((String)ref);
            return (ByteString)ref;
        } else {
            return (ByteString)ref;
        }
    }

    private ByteString getImsiBytes() {
        Object ref;
        if ((ref = this.imsi_) instanceof String) {
            this.imsi_ = ref = ByteString.copyFromUtf8((String)ref);
            return (ByteString)ref;
        } else {
            return (ByteString)ref;
        }
    }

    private ByteString getUidBytes() {
        Object ref;
        if ((ref = this.uid_) instanceof String) {
            this.uid_ = ref = ByteString.copyFromUtf8((String)ref);
            return (ByteString)ref;
        } else {
            return (ByteString)ref;
        }
    }

    private ByteString getUserIdBytes() {
        Object ref;
        if ((ref = this.userId_) instanceof String) {
            this.userId_ = ref = ByteString.copyFromUtf8((String)ref);
            return (ByteString)ref;
        } else {
            return (ByteString)ref;
        }
    }

    private ByteString getSidBytes() {
        Object ref;
        if ((ref = this.sid_) instanceof String) {
            this.sid_ = ref = ByteString.copyFromUtf8((String)ref);
            return (ByteString)ref;
        } else {
            return (ByteString)ref;
        }
    }

    private ByteString getApBytes() {
        Object ref;
        if ((ref = this.ap_) instanceof String) {
            this.ap_ = ref = ByteString.copyFromUtf8((String)ref);
            return (ByteString)ref;
        } else {
            return (ByteString)ref;
        }
    }

    private ByteString getUaBytes() {
        Object ref;
        if ((ref = this.ua_) instanceof String) {
            this.ua_ = ref = ByteString.copyFromUtf8((String)ref);
            return (ByteString)ref;
        } else {
            return (ByteString)ref;
        }
    }

    private ByteString getDfBytes() {
        Object ref;
        if ((ref = this.df_) instanceof String) {
            this.df_ = ref = ByteString.copyFromUtf8((String)ref);
            return (ByteString)ref;
        } else {
            return (ByteString)ref;
        }
    }

    private ByteString getLongBytes() {
        Object ref;
        if ((ref = this.long_) instanceof String) {
            this.long_ = ref = ByteString.copyFromUtf8((String)ref);
            return (ByteString)ref;
        } else {
            return (ByteString)ref;
        }
    }

    private ByteString getLatBytes() {
        Object ref;
        if ((ref = this.lat_) instanceof String) {
            this.lat_ = ref = ByteString.copyFromUtf8((String)ref);
            return (ByteString)ref;
        } else {
            return (ByteString)ref;
        }
    }

    private ByteString getPosBytes() {
        Object ref;
        if ((ref = this.pos_) instanceof String) {
            this.pos_ = ref = ByteString.copyFromUtf8((String)ref);
            return (ByteString)ref;
        } else {
            return (ByteString)ref;
        }
    }

    private ByteString getCityBytes() {
        Object ref;
        if ((ref = this.city_) instanceof String) {
            this.city_ = ref = ByteString.copyFromUtf8((String)ref);
            return (ByteString)ref;
        } else {
            return (ByteString)ref;
        }
    }

    private ByteString getAndroidIdBytes() {
        Object ref;
        if ((ref = this.androidId_) instanceof String) {
            this.androidId_ = ref = ByteString.copyFromUtf8((String)ref);
            return (ByteString)ref;
        } else {
            return (ByteString)ref;
        }
    }

    private ByteString getCpuBytes() {
        Object ref;
        if ((ref = this.cpu_) instanceof String) {
            this.cpu_ = ref = ByteString.copyFromUtf8((String)ref);
            return (ByteString)ref;
        } else {
            return (ByteString)ref;
        }
    }

    private ByteString getMacBytes() {
        Object ref;
        if ((ref = this.mac_) instanceof String) {
            this.mac_ = ref = ByteString.copyFromUtf8((String)ref);
            return (ByteString)ref;
        } else {
            return (ByteString)ref;
        }
    }

    private ByteString getCellIdBytes() {
        Object ref;
        if ((ref = this.cellId_) instanceof String) {
            this.cellId_ = ref = ByteString.copyFromUtf8((String)ref);
            return (ByteString)ref;
        } else {
            return (ByteString)ref;
        }
    }

    /**
     * Same lazy encoding as getAppidBytes, used for field 20 by the size and write passes.
     */
    private ByteString getDensityBytes() {
        Object ref;
        if ((ref = this.density_) instanceof String) {
            this.density_ = ref = ByteString.copyFromUtf8((String)ref);
            return (ByteString)ref;
        } else {
            return (ByteString)ref;
        }
    }

    public final boolean hasAppid() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * Decodes the bytes as UTF-8 and caches the String only when Internal.isValidUtf8 accepts
     * them. For invalid input the field keeps the original bytes, so writeTo re-emits exactly what
     * was received, while the returned text carries replacement characters and is decoded again on
     * every call.
     */
    public final String getAppid() {
        Object ref;
        String s;
        if (!((ref = this.appid_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            if (Internal.isValidUtf8((ByteString)ref)) {
                this.appid_ = s;
            }

            return s;
        } else {
            return (String)ref;
        }
    }

    public final boolean hasOsid() {
        return (this.bitField0_ & 2) == 2;
    }

    public final String getOsid() {
        Object ref;
        String s;
        if (!((ref = this.osid_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            if (Internal.isValidUtf8((ByteString)ref)) {
                this.osid_ = s;
            }

            return s;
        } else {
            return (String)ref;
        }
    }

    public final boolean hasClientVer() {
        return (this.bitField0_ & 4) == 4;
    }

    public final String getClientVer() {
        Object ref;
        String s;
        if (!((ref = this.clientVer_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            if (Internal.isValidUtf8((ByteString)ref)) {
                this.clientVer_ = s;
            }

            return s;
        } else {
            return (String)ref;
        }
    }

    public final boolean hasImei() {
        return (this.bitField0_ & 8) == 8;
    }

    public final String getImei() {
        Object ref;
        String s;
        if (!((ref = this.imei_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            if (Internal.isValidUtf8((ByteString)ref)) {
                this.imei_ = s;
            }

            return s;
        } else {
            return (String)ref;
        }
    }

    public final boolean hasImsi() {
        return (this.bitField0_ & 16) == 16;
    }

    public final String getImsi() {
        Object ref;
        String s;
        if (!((ref = this.imsi_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            if (Internal.isValidUtf8((ByteString)ref)) {
                this.imsi_ = s;
            }

            return s;
        } else {
            return (String)ref;
        }
    }

    public final boolean hasUid() {
        return (this.bitField0_ & 32) == 32;
    }

    public final String getUid() {
        Object ref;
        String s;
        if (!((ref = this.uid_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            if (Internal.isValidUtf8((ByteString)ref)) {
                this.uid_ = s;
            }

            return s;
        } else {
            return (String)ref;
        }
    }

    public final boolean hasUserId() {
        return (this.bitField0_ & 64) == 64;
    }

    public final String getUserId() {
        Object ref;
        String s;
        if (!((ref = this.userId_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            if (Internal.isValidUtf8((ByteString)ref)) {
                this.userId_ = s;
            }

            return s;
        } else {
            return (String)ref;
        }
    }

    public final boolean hasSid() {
        return (this.bitField0_ & 128) == 128;
    }

    public final String getSid() {
        Object ref;
        String s;
        if (!((ref = this.sid_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            if (Internal.isValidUtf8((ByteString)ref)) {
                this.sid_ = s;
            }

            return s;
        } else {
            return (String)ref;
        }
    }

    public final boolean hasAp() {
        return (this.bitField0_ & 256) == 256;
    }

    public final String getAp() {
        Object ref;
        String s;
        if (!((ref = this.ap_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            if (Internal.isValidUtf8((ByteString)ref)) {
                this.ap_ = s;
            }

            return s;
        } else {
            return (String)ref;
        }
    }

    public final boolean hasUa() {
        return (this.bitField0_ & 512) == 512;
    }

    public final String getUa() {
        Object ref;
        String s;
        if (!((ref = this.ua_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            if (Internal.isValidUtf8((ByteString)ref)) {
                this.ua_ = s;
            }

            return s;
        } else {
            return (String)ref;
        }
    }

    public final boolean hasDf() {
        return (this.bitField0_ & 1024) == 1024;
    }

    public final String getDf() {
        Object ref;
        String s;
        if (!((ref = this.df_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            if (Internal.isValidUtf8((ByteString)ref)) {
                this.df_ = s;
            }

            return s;
        } else {
            return (String)ref;
        }
    }

    public final boolean hasLong() {
        return (this.bitField0_ & 2048) == 2048;
    }

    public final String getLong() {
        Object ref;
        String s;
        if (!((ref = this.long_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            if (Internal.isValidUtf8((ByteString)ref)) {
                this.long_ = s;
            }

            return s;
        } else {
            return (String)ref;
        }
    }

    public final boolean hasLat() {
        return (this.bitField0_ & 4096) == 4096;
    }

    public final String getLat() {
        Object ref;
        String s;
        if (!((ref = this.lat_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            if (Internal.isValidUtf8((ByteString)ref)) {
                this.lat_ = s;
            }

            return s;
        } else {
            return (String)ref;
        }
    }

    public final boolean hasPos() {
        return (this.bitField0_ & 8192) == 8192;
    }

    public final String getPos() {
        Object ref;
        String s;
        if (!((ref = this.pos_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            if (Internal.isValidUtf8((ByteString)ref)) {
                this.pos_ = s;
            }

            return s;
        } else {
            return (String)ref;
        }
    }

    public final boolean hasCity() {
        return (this.bitField0_ & 16384) == 16384;
    }

    public final String getCity() {
        Object ref;
        String s;
        if (!((ref = this.city_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            if (Internal.isValidUtf8((ByteString)ref)) {
                this.city_ = s;
            }

            return s;
        } else {
            return (String)ref;
        }
    }

    public final boolean hasAndroidId() {
        return (this.bitField0_ & 32768) == 32768;
    }

    public final String getAndroidId() {
        Object ref;
        String s;
        if (!((ref = this.androidId_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            if (Internal.isValidUtf8((ByteString)ref)) {
                this.androidId_ = s;
            }

            return s;
        } else {
            return (String)ref;
        }
    }

    public final boolean hasCpu() {
        return (this.bitField0_ & 65536) == 65536;
    }

    public final String getCpu() {
        Object ref;
        String s;
        if (!((ref = this.cpu_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            if (Internal.isValidUtf8((ByteString)ref)) {
                this.cpu_ = s;
            }

            return s;
        } else {
            return (String)ref;
        }
    }

    public final boolean hasMac() {
        return (this.bitField0_ & 131072) == 131072;
    }

    public final String getMac() {
        Object ref;
        String s;
        if (!((ref = this.mac_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            if (Internal.isValidUtf8((ByteString)ref)) {
                this.mac_ = s;
            }

            return s;
        } else {
            return (String)ref;
        }
    }

    public final boolean hasCellId() {
        return (this.bitField0_ & 262144) == 262144;
    }

    public final String getCellId() {
        Object ref;
        String s;
        if (!((ref = this.cellId_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            if (Internal.isValidUtf8((ByteString)ref)) {
                this.cellId_ = s;
            }

            return s;
        } else {
            return (String)ref;
        }
    }

    public final boolean hasDensity() {
        return (this.bitField0_ & 524288) == 524288;
    }

    /**
     * Same validity-gated caching as getAppid, applied to field 20.
     */
    public final String getDensity() {
        Object ref;
        String s;
        if (!((ref = this.density_) instanceof String)) {
            s = ((ByteString)ref).toStringUtf8();
            if (Internal.isValidUtf8((ByteString)ref)) {
                this.density_ = s;
            }

            return s;
        } else {
            return (String)ref;
        }
    }

    /**
     * Computes hasAppid() on the first call and stores 1 or 0, so later calls only read the byte.
     * For example, a message from buildPartial() without appid answers false here and keeps
     * answering false.
     */
    @Override
    public final boolean isInitialized() {
        byte memoized;
        if ((memoized = this.memoizedIsInitialized) != -1) {
            return memoized == 1;
        } else if (!this.hasAppid()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    /**
     * Writes the set fields in ascending field number with writeBytes, which emits tag, then
     * length, then payload, matching the tags the builder's parser expects (field 1 as tag 10).
     * Skipping unset fields means an unset string and a set empty string differ on the wire: only
     * the set one is written, as a tag plus a zero length.
     */
    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // The return value is ignored. On the first call, this fills memoizedSerializedSize and,
        // through getXBytes, swaps each set String field to its ByteString, so the writes below
        // reuse those bytes.
        this.getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeBytes(1, this.getAppidBytes());
        }

        if ((this.bitField0_ & 2) == 2) {
            output.writeBytes(2, this.getOsidBytes());
        }

        if ((this.bitField0_ & 4) == 4) {
            output.writeBytes(3, this.getClientVerBytes());
        }

        if ((this.bitField0_ & 8) == 8) {
            output.writeBytes(4, this.getImeiBytes());
        }

        if ((this.bitField0_ & 16) == 16) {
            output.writeBytes(5, this.getImsiBytes());
        }

        if ((this.bitField0_ & 32) == 32) {
            output.writeBytes(6, this.getUidBytes());
        }

        if ((this.bitField0_ & 64) == 64) {
            output.writeBytes(7, this.getUserIdBytes());
        }

        if ((this.bitField0_ & 128) == 128) {
            output.writeBytes(8, this.getSidBytes());
        }

        if ((this.bitField0_ & 256) == 256) {
            output.writeBytes(9, this.getApBytes());
        }

        if ((this.bitField0_ & 512) == 512) {
            output.writeBytes(10, this.getUaBytes());
        }

        if ((this.bitField0_ & 1024) == 1024) {
            output.writeBytes(11, this.getDfBytes());
        }

        if ((this.bitField0_ & 2048) == 2048) {
            output.writeBytes(12, this.getLongBytes());
        }

        if ((this.bitField0_ & 4096) == 4096) {
            output.writeBytes(13, this.getLatBytes());
        }

        if ((this.bitField0_ & 8192) == 8192) {
            output.writeBytes(14, this.getPosBytes());
        }

        if ((this.bitField0_ & 16384) == 16384) {
            output.writeBytes(15, this.getCityBytes());
        }

        if ((this.bitField0_ & 32768) == 32768) {
            output.writeBytes(16, this.getAndroidIdBytes());
        }

        if ((this.bitField0_ & 65536) == 65536) {
            output.writeBytes(17, this.getCpuBytes());
        }

        if ((this.bitField0_ & 131072) == 131072) {
            output.writeBytes(18, this.getMacBytes());
        }

        if ((this.bitField0_ & 262144) == 262144) {
            output.writeBytes(19, this.getCellIdBytes());
        }

        if ((this.bitField0_ & 524288) == 524288) {
            output.writeBytes(20, this.getDensityBytes());
        }

    }

    /**
     * Sums CodedOutputStream.computeBytesSize for each set field, which counts the tag, the length
     * varint and the payload. For example, a set appid of 3 ASCII bytes costs 1 + 1 + 3 = 5 bytes.
     * The total is cached, so only the first call walks the fields.
     */
    @Override
    public final int getSerializedSize() {
        int size;
        if ((size = this.memoizedSerializedSize) != -1) {
            return size;
        } else {
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                // The running sum starts here, since size was just set to 0.
                size = 0 + CodedOutputStream.computeBytesSize(1, this.getAppidBytes());
            }

            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, this.getOsidBytes());
            }

            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeBytesSize(3, this.getClientVerBytes());
            }

            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeBytesSize(4, this.getImeiBytes());
            }

            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeBytesSize(5, this.getImsiBytes());
            }

            if ((this.bitField0_ & 32) == 32) {
                size += CodedOutputStream.computeBytesSize(6, this.getUidBytes());
            }

            if ((this.bitField0_ & 64) == 64) {
                size += CodedOutputStream.computeBytesSize(7, this.getUserIdBytes());
            }

            if ((this.bitField0_ & 128) == 128) {
                size += CodedOutputStream.computeBytesSize(8, this.getSidBytes());
            }

            if ((this.bitField0_ & 256) == 256) {
                size += CodedOutputStream.computeBytesSize(9, this.getApBytes());
            }

            if ((this.bitField0_ & 512) == 512) {
                size += CodedOutputStream.computeBytesSize(10, this.getUaBytes());
            }

            if ((this.bitField0_ & 1024) == 1024) {
                size += CodedOutputStream.computeBytesSize(11, this.getDfBytes());
            }

            if ((this.bitField0_ & 2048) == 2048) {
                size += CodedOutputStream.computeBytesSize(12, this.getLongBytes());
            }

            if ((this.bitField0_ & 4096) == 4096) {
                size += CodedOutputStream.computeBytesSize(13, this.getLatBytes());
            }

            if ((this.bitField0_ & 8192) == 8192) {
                size += CodedOutputStream.computeBytesSize(14, this.getPosBytes());
            }

            if ((this.bitField0_ & 16384) == 16384) {
                size += CodedOutputStream.computeBytesSize(15, this.getCityBytes());
            }

            if ((this.bitField0_ & 32768) == 32768) {
                // Fields 16 to 20 add a 2-byte tag to this sum, one byte more than fields 1 to 15.
                size += CodedOutputStream.computeBytesSize(16, this.getAndroidIdBytes());
            }

            if ((this.bitField0_ & 65536) == 65536) {
                size += CodedOutputStream.computeBytesSize(17, this.getCpuBytes());
            }

            if ((this.bitField0_ & 131072) == 131072) {
                size += CodedOutputStream.computeBytesSize(18, this.getMacBytes());
            }

            if ((this.bitField0_ & 262144) == 262144) {
                size += CodedOutputStream.computeBytesSize(19, this.getCellIdBytes());
            }

            if ((this.bitField0_ & 524288) == 524288) {
                size += CodedOutputStream.computeBytesSize(20, this.getDensityBytes());
            }

            this.memoizedSerializedSize = size;
            return size;
        }
    }

    /**
     * Java serialization gets its replacement object from the superclass.
     */
    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Merges the bytes into a fresh builder and finishes with buildParsed(). Malformed input and a
     * message lacking appid therefore both surface as InvalidProtocolBufferException. Empty input
     * parses to no fields and so fails the appid check.
     */
    public static RequestProto$BaseRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
    }

    public static RequestProto$BaseRequest$Builder newBuilder() {
        return RequestProto$BaseRequest$Builder.create();
    }

    /**
     * Starts from an empty builder and copies only the prototype's set fields, so the new
     * builder's has-bits match the prototype's.
     */
    public static RequestProto$BaseRequest$Builder newBuilder(RequestProto$BaseRequest prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    static {
        // Gives every field of the default instance the value "" while bitField0_ stays 0. The
        // builder's clear methods copy these values back.
        defaultInstance.appid_ = "";
        defaultInstance.osid_ = "";
        defaultInstance.clientVer_ = "";
        defaultInstance.imei_ = "";
        defaultInstance.imsi_ = "";
        defaultInstance.uid_ = "";
        defaultInstance.userId_ = "";
        defaultInstance.sid_ = "";
        defaultInstance.ap_ = "";
        defaultInstance.ua_ = "";
        defaultInstance.df_ = "";
        defaultInstance.long_ = "";
        defaultInstance.lat_ = "";
        defaultInstance.pos_ = "";
        defaultInstance.city_ = "";
        defaultInstance.androidId_ = "";
        defaultInstance.cpu_ = "";
        defaultInstance.mac_ = "";
        defaultInstance.cellId_ = "";
        defaultInstance.density_ = "";
    }
}
