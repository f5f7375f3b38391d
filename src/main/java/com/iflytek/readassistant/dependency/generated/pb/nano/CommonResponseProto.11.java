package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Holder for the message classes. The field numbers and wire types in each class define the byte
 * layout, so renumbering or retyping a field breaks data written by the other side.
 */
public interface CommonResponseProto {

    /**
     * Three string fields numbered 1 to 3. All three must stay non-null, because writeTo and
     * computeSerializedSize call equals on them and would throw NullPointerException.
     */
    public static final class SubCategoryInfo extends
            MessageNano {
        /**
         * Volatile is required for the double-checked locking in emptyArray, so no thread sees the
         * array before it is fully published.
         */
        private static volatile SubCategoryInfo[] _emptyArray;

        public String categoryId;
        public String name;
        public String imgUrl;

        /**
         * Returns one shared zero-length array, created on first use under the lock that all these
         * messages share. Sharing it is harmless because a zero-length array can hold no elements.
         */
        public static SubCategoryInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SubCategoryInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SubCategoryInfo() {
            clear();
        }

        /**
         * Resets every field to the default that writeTo skips, so a cleared message serializes to
         * zero bytes. Setting cachedSize to -1 marks the cached size as unknown.
         */
        public SubCategoryInfo clear() {
            categoryId = "";
            name = "";
            imgUrl = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes only fields that differ from their defaults. An empty string is never written, so
         * a reader cannot tell "" apart from an absent field. Either way it sees "".
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!this.categoryId.equals("")) {
                output.writeString(1, this.categoryId);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.imgUrl.equals("")) {
                output.writeString(3, this.imgUrl);
            }
            super.writeTo(output);
        }

        /**
         * Must test exactly the same conditions as writeTo, because nested messages are
         * length-prefixed with this number. For example, categoryId "abc" adds 1 tag byte + 1
         * length byte + 3 UTF-8 bytes = 5. A two-character CJK name adds 1 + 1 + 6 = 8.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.categoryId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.categoryId);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.imgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.imgUrl);
            }
            return size;
        }

        /**
         * Reads tags until readTag returns 0, which happens at the end of the input or at a pushed
         * length limit. A field that appears twice keeps its last value. Fields missing from the
         * input keep whatever the object already held.
         */
        @Override
        public SubCategoryInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } 
                switch (tag) {
                    // Each tag is (field number << 3) | wire type. Here 10 = 1 << 3 | 2 means
                    // field 1, length-delimited. 18 and 26 are fields 2 and 3.
                    case 10: {
                        this.categoryId = input.readString();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    case 26: {
                        this.imgUrl = input.readString();
                        break;
                    }
                    default: {
                        // Unrecognised fields are skipped and not kept, so re-serializing drops
                        // them. A false return means an end-group tag was read, which ends this
                        // message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Always starts from a new instance. Malformed bytes surface as
         * InvalidProtocolBufferNanoException.
         */
        public static SubCategoryInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SubCategoryInfo(), data);
        }

        /**
         * Consumes the input up to its end or current limit. Use it only when the stream holds
         * this one message.
         */
        public static SubCategoryInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SubCategoryInfo().mergeFrom(input);
        }
    }
    
    /**
     * Eleven fields numbered 1 to 11. As with the other messages, the string fields must never be
     * null.
     */
    public static final class SubscribeInfo extends
            MessageNano {
        private static volatile SubscribeInfo[] _emptyArray;
        public String subId;
        public String name;
        public String summary;
        public String imgUrl;
        public String largeImgUrl;
        public int subCount;
        public boolean hasSubed;
        public boolean isNew;
        public long subTime;
        public boolean isFixed;
        public String showName;

        public static SubscribeInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SubscribeInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SubscribeInfo() {
            clear();
        }

        public SubscribeInfo clear() {
            subId = "";
            name = "";
            summary = "";
            imgUrl = "";
            largeImgUrl = "";
            subCount = 0;
            hasSubed = false;
            isNew = false;
            subTime = 0L;
            isFixed = false;
            showName = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!this.subId.equals("")) {
                output.writeString(1, this.subId);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.summary.equals("")) {
                output.writeString(3, this.summary);
            }
            if (!this.imgUrl.equals("")) {
                output.writeString(4, this.imgUrl);
            }
            if (!this.largeImgUrl.equals("")) {
                output.writeString(5, this.largeImgUrl);
            }
            // A negative int32 is written as a 10-byte varint, so subCount -1 costs 11 bytes.
            // Compare subCount 300, which costs 1 tag byte + 2 varint bytes = 3.
            if (this.subCount != 0) {
                output.writeInt32(6, this.subCount);
            }
            // A boolean is only written when true, and then always takes 2 bytes.
            if (this.hasSubed != false) {
                output.writeBool(7, this.hasSubed);
            }
            if (this.isNew != false) {
                output.writeBool(8, this.isNew);
            }
            if (this.subTime != 0L) {
                output.writeInt64(9, this.subTime);
            }
            if (this.isFixed != false) {
                output.writeBool(10, this.isFixed);
            }
            if (!this.showName.equals("")) {
                output.writeString(11, this.showName);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.subId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.subId);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.summary.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.summary);
            }
            if (!this.imgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.imgUrl);
            }
            if (!this.largeImgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.largeImgUrl);
            }
            if (this.subCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.subCount);
            }
            if (this.hasSubed != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, this.hasSubed);
            }
            if (this.isNew != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(8, this.isNew);
            }
            if (this.subTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(9, this.subTime);
            }
            if (this.isFixed != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(10, this.isFixed);
            }
            if (!this.showName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.showName);
            }
            return size;
        }

        @Override
        public SubscribeInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                // The default label placed before the cases does not change matching. Java
                // compares the tag against every case first.
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.subId = input.readString();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    case 26: {
                        this.summary = input.readString();
                        break;
                    }
                    case 34: {
                        this.imgUrl = input.readString();
                        break;
                    }
                    case 42: {
                        this.largeImgUrl = input.readString();
                        break;
                    }
                    // 48 = 6 << 3 | 0, so field 6 is a varint. Likewise 56, 64 and 80 are the
                    // booleans in fields 7, 8 and 10.
                    case 48: {
                        this.subCount = input.readInt32();
                        break;
                    }
                    case 56: {
                        this.hasSubed = input.readBool();
                        break;
                    }
                    case 64: {
                        this.isNew = input.readBool();
                        break;
                    }
                    // 72 = 9 << 3 | 0, a varint holding the int64 subTime.
                    case 72: {
                        this.subTime = input.readInt64();
                        break;
                    }
                    case 80: {
                        this.isFixed = input.readBool();
                        break;
                    }
                    // 90 = 11 << 3 | 2, the length-delimited string in field 11.
                    case 90: {
                        this.showName = input.readString();
                        break;
                    }
                }
            }
        }

        public static SubscribeInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SubscribeInfo(), data);
        }

        public static SubscribeInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SubscribeInfo().mergeFrom(input);
        }
    }
    
    /**
     * Here categoryId is an int32, unlike the string categoryId in SubCategoryInfo. The two cannot
     * be read as each other.
     */
    public static final class GoodsCategory extends
            MessageNano {
        private static volatile GoodsCategory[] _emptyArray;
        public int categoryId;
        public String name;
        public String desc;
        public int status;
        public int sort;

        public static GoodsCategory[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GoodsCategory[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GoodsCategory() {
            clear();
        }

        public GoodsCategory clear() {
            categoryId = 0;
            name = "";
            desc = "";
            status = 0;
            sort = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.categoryId != 0) {
                output.writeInt32(1, this.categoryId);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.desc.equals("")) {
                output.writeString(3, this.desc);
            }
            if (this.status != 0) {
                output.writeInt32(4, this.status);
            }
            if (this.sort != 0) {
                output.writeInt32(5, this.sort);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.categoryId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.categoryId);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.desc);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.status);
            }
            if (this.sort != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.sort);
            }
            return size;
        }

        @Override
        public GoodsCategory mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // 8 = 1 << 3 | 0, so categoryId arrives as a varint. The codes 32 and 40 are
                    // fields 4 and 5.
                    case 8: {
                        this.categoryId = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    case 26: {
                        this.desc = input.readString();
                        break;
                    }
                    case 32: {
                        this.status = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.sort = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static GoodsCategory parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GoodsCategory(), data);
        }

        public static GoodsCategory parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GoodsCategory().mergeFrom(input);
        }
    }

    /**
     * Holds two nested messages, in fields 1 and 4, where null means absent. The string type must
     * not be null.
     */
    public static final class UserVoice extends MessageNano {
        private static volatile UserVoice[] _emptyArray;
        public SpeakerInfo speaker;
        public String type;
        public int status;
        public ActivityInfo activityInfo;
        public boolean canModify;
        public boolean canDelete;
        public long endTime;

        public static UserVoice[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserVoice[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UserVoice() {
            clear();
        }

        public UserVoice clear() {
            speaker = null;
            type = "";
            status = 0;
            activityInfo = null;
            canModify = false;
            canDelete = false;
            endTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // A nested message is written whenever it is non-null, even if all its fields are
            // defaults. An empty speaker still costs 1 tag byte + 1 zero length byte.
            if (this.speaker != null) {
                output.writeMessage(1, this.speaker);
            }
            if (!this.type.equals("")) {
                output.writeString(2, this.type);
            }
            if (this.status != 0) {
                output.writeInt32(3, this.status);
            }
            if (this.activityInfo != null) {
                output.writeMessage(4, this.activityInfo);
            }
            if (this.canModify != false) {
                output.writeBool(5, this.canModify);
            }
            if (this.canDelete != false) {
                output.writeBool(6, this.canDelete);
            }
            if (this.endTime != 0L) {
                output.writeInt64(7, this.endTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.speaker != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.speaker);
            }
            if (!this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.type);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.status);
            }
            if (this.activityInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.activityInfo);
            }
            if (this.canModify != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, this.canModify);
            }
            if (this.canDelete != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.canDelete);
            }
            if (this.endTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, this.endTime);
            }
            return size;
        }

        @Override
        public UserVoice mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // The existing instance is reused, so a second field 1 in the input merges
                        // into the first rather than replacing it. Merging into an object that
                        // already has a speaker also combines the two.
                        if (this.speaker == null) {
                            this.speaker = new SpeakerInfo();
                        }
                        input.readMessage(this.speaker);
                        break;
                    }
                    case 18: {
                        this.type = input.readString();
                        break;
                    }
                    case 24: {
                        this.status = input.readInt32();
                        break;
                    }
                    case 34: {
                        // Same reuse rule as for speaker. Call clear first if replacement is
                        // wanted.
                        if (this.activityInfo == null) {
                            this.activityInfo = new ActivityInfo();
                        }
                        input.readMessage(this.activityInfo);
                        break;
                    }
                    case 40: {
                        this.canModify = input.readBool();
                        break;
                    }
                    case 48: {
                        this.canDelete = input.readBool();
                        break;
                    }
                    case 56: {
                        this.endTime = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static UserVoice parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserVoice(), data);
        }

        public static UserVoice parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new UserVoice().mergeFrom(input);
        }
    }
    
    /**
     * Field 1 is a varint. Fields 2 and 3 are 32-bit floats. Fields 4 and 5 are strings that must
     * not be null.
     */
    public static final class PriceInfo extends
            MessageNano {
        private static volatile PriceInfo[] _emptyArray;
        // 价格id 
        public int priceId;
        // 价格 
        public float price;
        // 对应的书币
        public float coinPrice;
        public String showPrice;
        public String showCoinPrice;

        public static PriceInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PriceInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PriceInfo() {
            clear();
        }

        public PriceInfo clear() {
            priceId = 0;
            price = 0F;
            coinPrice = 0F;
            showPrice = "";
            showCoinPrice = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.priceId != 0) {
                output.writeInt32(1, this.priceId);
            }
            // Comparing bits instead of using == means -0.0f differs from 0F and is written. NaN
            // is also written. With ==, -0.0f would be skipped and read back as +0.0f.
            if (Float.floatToIntBits(this.price)
                    != Float.floatToIntBits(0F)) {
                output.writeFloat(2, this.price);
            }
            if (Float.floatToIntBits(this.coinPrice)
                    != Float.floatToIntBits(0F)) {
                output.writeFloat(3, this.coinPrice);
            }
            if (!this.showPrice.equals("")) {
                output.writeString(4, this.showPrice);
            }
            if (!this.showCoinPrice.equals("")) {
                output.writeString(5, this.showCoinPrice);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.priceId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.priceId);
            }
            // Each float present adds 1 tag byte + 4 fixed bytes = 5. Keep this in step with
            // writeTo.
            if (Float.floatToIntBits(this.price)
                    != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano.computeFloatSize(2, this.price);
            }
            if (Float.floatToIntBits(this.coinPrice)
                    != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano.computeFloatSize(3, this.coinPrice);
            }
            if (!this.showPrice.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.showPrice);
            }
            if (!this.showCoinPrice.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.showCoinPrice);
            }
            return size;
        }

        @Override
        public PriceInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        this.priceId = input.readInt32();
                        break;
                    }
                    // 21 = 2 << 3 | 5, where wire type 5 is a fixed 32-bit value.
                    case 21: {
                        this.price = input.readFloat();
                        break;
                    }
                    // 29 = 3 << 3 | 5, the fixed 32-bit coinPrice.
                    case 29: {
                        this.coinPrice = input.readFloat();
                        break;
                    }
                    case 34: {
                        this.showPrice = input.readString();
                        break;
                    }
                    case 42: {
                        this.showCoinPrice = input.readString();
                        break;
                    }
                }
            }
        }

        public static PriceInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PriceInfo(), data);
        }

        public static PriceInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PriceInfo().mergeFrom(input);
        }
    }
    
    /**
     * A single float in field 1. The same bit comparison as in PriceInfo decides whether it is
     * written.
     */
    public static final class CoinInfo extends
            MessageNano {
        private static volatile CoinInfo[] _emptyArray;
        public float coinNum;

        public static CoinInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CoinInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CoinInfo() {
            clear();
        }

        public CoinInfo clear() {
            coinNum = 0F;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // -0.0f and NaN are written, but +0.0f is not, so an all-zero message serializes to
            // nothing.
            if (Float.floatToIntBits(this.coinNum)
                    != Float.floatToIntBits(0F)) {
                output.writeFloat(1, this.coinNum);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (Float.floatToIntBits(this.coinNum)
                    != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano.computeFloatSize(1, this.coinNum);
            }
            return size;
        }

        @Override
        public CoinInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // 13 = 1 << 3 | 5, field 1 as a fixed 32-bit float.
                    case 13: {
                        this.coinNum = input.readFloat();
                        break;
                    }
                }
            }
        }

        public static CoinInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CoinInfo(), data);
        }

        public static CoinInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CoinInfo().mergeFrom(input);
        }
    }
    
}
