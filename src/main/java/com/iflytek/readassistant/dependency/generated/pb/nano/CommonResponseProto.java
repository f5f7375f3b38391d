package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Holds the message classes below. Classes nested in an interface are implicitly public and
 * static, so each is used as CommonResponseProto.X with no outer instance.
 */
public interface CommonResponseProto {
    // user action @link {UserActionData}
    final class UserActionData extends
            MessageNano {
        private static volatile UserActionData[] _emptyArray;
        public int ocrCount;

        public long ttsListenTime;

        public int listenItem;

        /**
         * Double-checked lazy init. _emptyArray is volatile, so another thread only sees the array
         * once it is fully assigned. A zero-length array has no elements to change, so one
         * instance can be handed to every caller.
         */
        public static UserActionData[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserActionData[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * A new instance holds the defaults from clear(). Only nested message fields are null.
         */
        public UserActionData() {
            clear();
        }

        public UserActionData clear() {
            ocrCount = 0;
            ttsListenTime = 0L;
            listenItem = 0;
            // -1 marks the serialized size as not yet computed, so the next getSerializedSize
            // recomputes it for the reset fields.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(
                CodedOutputByteBufferNano output) throws IOException {
            // Zero values are not written, and a reader that starts from clear() sees 0 again. So
            // an explicit 0 and an absent field read back the same.
            if (ocrCount != 0) {
                // A negative int32 is sign-extended and costs ten payload bytes. For example,
                // computeInt32Size(1, -1) is 1 tag byte plus 10, which is 11.
                output.writeInt32(1, ocrCount);
            }
            if (ttsListenTime != 0L) {
                // int64 is a plain varint. A value of 300 takes 2 bytes plus 1 tag byte.
                output.writeInt64(2, ttsListenTime);
            }
            if (listenItem != 0) {
                output.writeInt32(3, listenItem);
            }
            // Appends any unknown fields the base class has kept, after the known ones.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // This must test the same conditions and field numbers as writeTo. An enclosing
            // message writes this size as a length prefix, so any mismatch corrupts the bytes that
            // follow.
            int size = super.computeSerializedSize();
            if (ocrCount != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(1, ocrCount);
            }
            if (ttsListenTime != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(2, ttsListenTime);
            }
            if (listenItem != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(3, listenItem);
            }
            return size;
        }

        @Override
        public UserActionData mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Fields missing from the input keep their current values, so calling mergeFrom on a
            // used instance mixes old and new data. The parseFrom methods start from a fresh,
            // cleared instance.
            while (true) {
                int tag = input.readTag();
                // Each tag is (field number << 3) | wire type. So 8 is field 1 as a varint (1 << 3
                // | 0), and 16 and 24 are fields 2 and 3. These case values must stay in step with
                // the field numbers used in writeTo.
                switch (tag) {
                    // readTag returns 0 once the input is exhausted, which ends the message
                    // normally.
                    case 0:
                        return this;
                    default: {
                        // Tags not listed here are skipped, including those of fields the sender
                        // knows but this class does not. parseUnknownField returns false on an
                        // end-group tag, which ends this message instead of reading past it. Where
                        // the default label sits in the switch has no effect on matching.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // If the same scalar field appears twice, the later value overwrites the
                        // earlier one.
                        ocrCount = input.readInt32();
                        break;
                    }
                    case 16: {
                        ttsListenTime = input.readInt64();
                        break;
                    }
                    case 24: {
                        listenItem = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException on malformed or truncated data.
         */
        public static UserActionData parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserActionData(), data);
        }

        public static UserActionData parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            // Reads from the stream's current position until tag 0 or an end-group tag, and leaves
            // the stream positioned there.
            return new UserActionData().mergeFrom(input);
        }
    }

    // site info @link {SiteInfo}
    final class SiteInfo extends
            MessageNano {
        private static volatile SiteInfo[] _emptyArray;
        public String siteId;

        public String name;

        public String url;

        public String icon;

        public static SiteInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SiteInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SiteInfo() {
            clear();
        }

        public SiteInfo clear() {
            // Strings are reset to "" rather than null. writeTo and computeSerializedSize call
            // equals on each string field and would throw NullPointerException if one were set to
            // null.
            siteId = "";
            name = "";
            url = "";
            icon = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(
                CodedOutputByteBufferNano output) throws IOException {
            // An empty string is not written, so "" and an absent field read back the same.
            if (!siteId.equals("")) {
                output.writeString(1, siteId);
            }
            if (!name.equals("")) {
                output.writeString(2, name);
            }
            if (!url.equals("")) {
                output.writeString(3, url);
            }
            if (!icon.equals("")) {
                output.writeString(4, icon);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!siteId.equals("")) {
                // The size is tag plus length prefix plus UTF-8 bytes. For siteId "abc" that is 1
                // + 1 + 3 = 5 bytes.
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, siteId);
            }
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, name);
            }
            if (!url.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, url);
            }
            if (!icon.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, icon);
            }
            return size;
        }

        @Override
        public SiteInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Strings use wire type 2 (length-delimited). So 10 is field 1 (1 << 3 | 2), 18 is
                // field 2, 26 is field 3 and 34 is field 4.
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
                        siteId = input.readString();
                        break;
                    }
                    case 18: {
                        name = input.readString();
                        break;
                    }
                    case 26: {
                        url = input.readString();
                        break;
                    }
                    case 34: {
                        icon = input.readString();
                        break;
                    }
                }
            }
        }

        public static SiteInfo parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SiteInfo(), data);
        }

        public static SiteInfo parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new SiteInfo().mergeFrom(input);
        }
    }

    // goods info @link {GoodsInfo}
    final class GoodsInfo extends
            MessageNano {
        private static volatile GoodsInfo[] _emptyArray;
        public String goodsId;

        public String name;

        public int status;

        public String type;

        public int price;

        public int preferPrice;

        public String preferReason;

        public long validStm;

        public long validEtm;

        public VipGoodsInfo vipGoodsInfo;

        public String productId;

        public String desc;

        public static GoodsInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GoodsInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GoodsInfo() {
            clear();
        }

        public GoodsInfo clear() {
            goodsId = "";
            name = "";
            status = 0;
            type = "";
            price = 0;
            preferPrice = 0;
            preferReason = "";
            validStm = 0L;
            validEtm = 0L;
            // The nested message stays null until it is set or read. null means absent, and
            // nothing is written for it.
            vipGoodsInfo = null;
            productId = "";
            desc = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(
                CodedOutputByteBufferNano output) throws IOException {
            if (!goodsId.equals("")) {
                output.writeString(1, goodsId);
            }
            if (!name.equals("")) {
                output.writeString(2, name);
            }
            if (status != 0) {
                output.writeInt32(3, status);
            }
            if (!type.equals("")) {
                output.writeString(4, type);
            }
            if (price != 0) {
                output.writeInt32(5, price);
            }
            if (preferPrice != 0) {
                output.writeInt32(6, preferPrice);
            }
            if (!preferReason.equals("")) {
                output.writeString(7, preferReason);
            }
            if (validStm != 0L) {
                output.writeInt64(8, validStm);
            }
            if (validEtm != 0L) {
                output.writeInt64(9, validEtm);
            }
            // Written as an embedded message with its own length prefix. computeMessageSize below
            // must count the same bytes.
            if (vipGoodsInfo != null) {
                output.writeMessage(10, vipGoodsInfo);
            }
            if (!productId.equals("")) {
                output.writeString(11, productId);
            }
            if (!desc.equals("")) {
                output.writeString(12, desc);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!goodsId.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, goodsId);
            }
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, name);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(3, status);
            }
            if (!type.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, type);
            }
            if (price != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(5, price);
            }
            if (preferPrice != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(6, preferPrice);
            }
            if (!preferReason.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(7, preferReason);
            }
            if (validStm != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(8, validStm);
            }
            if (validEtm != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(9, validEtm);
            }
            if (vipGoodsInfo != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(10, vipGoodsInfo);
            }
            if (!productId.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(11, productId);
            }
            if (!desc.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(12, desc);
            }
            return size;
        }

        @Override
        public GoodsInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // The string tags 10, 18, 34, 58, 90 and 98 are fields 1, 2, 4, 7, 11 and 12 with
                // wire type 2. The varint tags 24, 40, 48, 64 and 72 are fields 3, 5, 6, 8 and 9
                // with wire type 0.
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
                        goodsId = input.readString();
                        break;
                    }
                    case 18: {
                        name = input.readString();
                        break;
                    }
                    case 24: {
                        status = input.readInt32();
                        break;
                    }
                    case 34: {
                        type = input.readString();
                        break;
                    }
                    case 40: {
                        price = input.readInt32();
                        break;
                    }
                    case 48: {
                        preferPrice = input.readInt32();
                        break;
                    }
                    case 58: {
                        preferReason = input.readString();
                        break;
                    }
                    case 64: {
                        validStm = input.readInt64();
                        break;
                    }
                    case 72: {
                        validEtm = input.readInt64();
                        break;
                    }
                    // 82 is field 10 as length-delimited (10 << 3 | 2 = 82).
                    case 82: {
                        // A second occurrence of field 10 is merged into the existing VipGoodsInfo
                        // rather than replacing it, unlike the scalar fields.
                        if (vipGoodsInfo == null) {
                            vipGoodsInfo = new VipGoodsInfo();
                        }
                        input.readMessage(vipGoodsInfo);
                        break;
                    }
                    case 90: {
                        productId = input.readString();
                        break;
                    }
                    case 98: {
                        desc = input.readString();
                        break;
                    }
                }
            }
        }

        public static GoodsInfo parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GoodsInfo(), data);
        }

        public static GoodsInfo parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new GoodsInfo().mergeFrom(input);
        }
    }

    // order info @link {OrderInfo}
    final class OrderInfo extends
            MessageNano {
        private static volatile OrderInfo[] _emptyArray;
        public String orderId;

        public int realAmount;

        public int payAmount;

        public long orderTime;

        public long payTime;

        public int payWay;

        public String type;

        public int status;

        public GoodsInfo goodsInfo;

        public static OrderInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OrderInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public OrderInfo() {
            clear();
        }

        public OrderInfo clear() {
            orderId = "";
            realAmount = 0;
            payAmount = 0;
            orderTime = 0L;
            payTime = 0L;
            payWay = 0;
            type = "";
            status = 0;
            // null means no goodsInfo. It is written only when set.
            goodsInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(
                CodedOutputByteBufferNano output) throws IOException {
            if (!orderId.equals("")) {
                output.writeString(1, orderId);
            }
            if (realAmount != 0) {
                output.writeInt32(2, realAmount);
            }
            if (payAmount != 0) {
                output.writeInt32(3, payAmount);
            }
            if (orderTime != 0L) {
                output.writeInt64(4, orderTime);
            }
            if (payTime != 0L) {
                output.writeInt64(5, payTime);
            }
            if (payWay != 0) {
                output.writeInt32(6, payWay);
            }
            if (!type.equals("")) {
                output.writeString(7, type);
            }
            if (status != 0) {
                output.writeInt32(8, status);
            }
            // A GoodsInfo can carry its own nested VipGoodsInfo. The whole chain is written
            // depth-first inside this field's length prefix, so every level's size must be exact.
            if (goodsInfo != null) {
                output.writeMessage(9, goodsInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!orderId.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, orderId);
            }
            if (realAmount != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(2, realAmount);
            }
            if (payAmount != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(3, payAmount);
            }
            if (orderTime != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(4, orderTime);
            }
            if (payTime != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(5, payTime);
            }
            if (payWay != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(6, payWay);
            }
            if (!type.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(7, type);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(8, status);
            }
            if (goodsInfo != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(9, goodsInfo);
            }
            return size;
        }

        @Override
        public OrderInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // 16, 24, 32, 40, 48 and 64 are fields 2, 3, 4, 5, 6 and 8 as varints. 10 and 58
                // are the string fields 1 and 7.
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
                        orderId = input.readString();
                        break;
                    }
                    case 16: {
                        realAmount = input.readInt32();
                        break;
                    }
                    case 24: {
                        payAmount = input.readInt32();
                        break;
                    }
                    case 32: {
                        orderTime = input.readInt64();
                        break;
                    }
                    case 40: {
                        payTime = input.readInt64();
                        break;
                    }
                    case 48: {
                        payWay = input.readInt32();
                        break;
                    }
                    case 58: {
                        type = input.readString();
                        break;
                    }
                    case 64: {
                        status = input.readInt32();
                        break;
                    }
                    // 74 is field 9 as length-delimited (9 << 3 | 2 = 74). Repeated occurrences
                    // merge into the same GoodsInfo.
                    case 74: {
                        if (goodsInfo == null) {
                            goodsInfo = new GoodsInfo();
                        }
                        input.readMessage(goodsInfo);
                        break;
                    }
                }
            }
        }

        public static OrderInfo parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OrderInfo(), data);
        }

        public static OrderInfo parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new OrderInfo().mergeFrom(input);
        }
    }

    // vip info @link {VipInfo}
    final class VipInfo extends
            MessageNano {
        private static volatile VipInfo[] _emptyArray;
        public String vipId;

        public int status;

        public long validEtm;

        public String type;

        public RightInfo rightInfo;

        public static VipInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VipInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public VipInfo() {
            clear();
        }

        public VipInfo clear() {
            vipId = "";
            status = 0;
            validEtm = 0L;
            type = "";
            // null means absent. rightInfo is written only when non-null.
            rightInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(
                CodedOutputByteBufferNano output) throws IOException {
            if (!vipId.equals("")) {
                output.writeString(1, vipId);
            }
            if (status != 0) {
                output.writeInt32(2, status);
            }
            if (validEtm != 0L) {
                output.writeInt64(3, validEtm);
            }
            if (!type.equals("")) {
                output.writeString(4, type);
            }
            // Written as an embedded message, length-prefixed with rightInfo's serialized size.
            if (rightInfo != null) {
                output.writeMessage(5, rightInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!vipId.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, vipId);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(2, status);
            }
            if (validEtm != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(3, validEtm);
            }
            if (!type.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, type);
            }
            if (rightInfo != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(5, rightInfo);
            }
            return size;
        }

        @Override
        public VipInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // 10 and 34 are the string fields 1 and 4. 16 and 24 are the varint fields 2 and
                // 3.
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
                        vipId = input.readString();
                        break;
                    }
                    case 16: {
                        status = input.readInt32();
                        break;
                    }
                    case 24: {
                        validEtm = input.readInt64();
                        break;
                    }
                    case 34: {
                        type = input.readString();
                        break;
                    }
                    // 42 is field 5 as length-delimited (5 << 3 | 2 = 42). A later occurrence
                    // merges into the existing RightInfo instance.
                    case 42: {
                        if (rightInfo == null) {
                            rightInfo = new RightInfo();
                        }
                        input.readMessage(rightInfo);
                        break;
                    }
                }
            }
        }

        public static VipInfo parseFrom(
                byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VipInfo(), data);
        }

        public static VipInfo parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new VipInfo().mergeFrom(input);
        }
    }


    final class VoiceGoodsInfo extends MessageNano {
        private static volatile VoiceGoodsInfo[] _emptyArray;
        /**
         * Returns one shared zero-length array, created on first use. The field is volatile and
         * checked again under the shared lock so that concurrent first callers all get the same
         * instance. Callers can use it in place of null for an empty list.
         */
        public static VoiceGoodsInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceGoodsInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int status;

        public String voiceUrl;

        public String speakerId;

        public String speakerName; 

        public int rate;

        public boolean rateGain;

        public String content;

        public String[] sentiveWords;

        public int wordsCount; // 字数

        /** 订单id */
        public String orderId;

        /** 此语音的机检状态 */
        public int machineCheckStatus;

        /**
         * All String fields start as "" rather than null. writeTo and computeSerializedSize call
         * equals on them, so setting one to null causes a NullPointerException when the message is
         * written.
         */
        public VoiceGoodsInfo() {
            clear();
        }

        /**
         * Resets every field to its wire default and returns this, so a call can be chained.
         * cachedSize = -1 marks the cached size as stale so that the next getSerializedSize
         * recomputes it.
         */
        public VoiceGoodsInfo clear() {
            status = 0;
            voiceUrl = "";
            speakerId = "";
            speakerName = "";
            rate = 0;
            rateGain = false;
            content = "";
            wordsCount = 0;
            sentiveWords = WireFormatNano.EMPTY_STRING_ARRAY;
            orderId = "";
            machineCheckStatus = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (status != 0) {
                output.writeInt32(1, status);
            }
            if (!voiceUrl.equals("")) {
                output.writeString(2, voiceUrl);
            }
            if (!speakerId.equals("")) {
                output.writeString(3, speakerId);
            }
            if (!speakerName.equals("")) {
                output.writeString(4, speakerName);
            }
            if (rate != 0) {
                output.writeInt32(5, rate);
            }
            if (rateGain != false) {
                output.writeBool(6, rateGain);
            }
            if (!content.equals("")) {
                output.writeString(7, content);
            }
            if (wordsCount != 0) {
                output.writeInt32(8, wordsCount);
            }
            // Null entries are skipped here and in computeSerializedSize alike. Each non-null
            // entry is written as its own field-9 record, so three words give three records in
            // array order.
            if (sentiveWords != null && sentiveWords.length > 0) {
                for (int i = 0; i < sentiveWords.length; i++) {
                    String element = sentiveWords[i];
                    if (element != null) {
                        output.writeString(9, element);
                    }
                }
            }
            if (!orderId.equals("")) {
                output.writeString(10, orderId);
            }
            if (machineCheckStatus != 0) {
                output.writeInt32(11, machineCheckStatus);
            }
            // Appends whatever the base class writes after the declared fields.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, status);
            }
            if (!voiceUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, voiceUrl);
            }
            if (!speakerId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, speakerId);
            }
            if (!speakerName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, speakerName);
            }
            if (rate != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, rate);
            }
            if (rateGain != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, rateGain);
            }
            if (!content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, content);
            }
            if (wordsCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, wordsCount);
            }
            if (sentiveWords != null && sentiveWords.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < sentiveWords.length; i++) {
                    String element = sentiveWords[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano
                                .computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Adds one tag byte per entry. The tag for field 9 with a length-delimited value
                // is 9<<3|2 = 74, which is below 128 and so fits in one varint byte. Changing the
                // field number to 16 or above makes this tag two bytes long.
                size += 1 * dataCount;
            }
            if (!orderId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, orderId);
            }
            if (machineCheckStatus != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, machineCheckStatus);
            }
            return size;
        }

        @Override
        public VoiceGoodsInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Each tag is field number << 3 | wire type. For example, 8 = 1<<3|0 (varint
                // status), 18 = 2<<3|2 (length-delimited voiceUrl) and 88 = 11<<3|0.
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
                        status = input.readInt32();
                        break;
                    }
                    case 18: {
                        voiceUrl = input.readString();
                        break;
                    }
                    case 26: {
                        speakerId = input.readString();
                        break;
                    }
                    case 34: {
                        speakerName = input.readString();
                        break;
                    }
                    case 40: {
                        rate = input.readInt32();
                        break;
                    }
                    case 48: {
                        rateGain = input.readBool();
                        break;
                    }
                    case 58: {
                        content = input.readString();
                        break;
                    }
                    case 64: {
                        wordsCount = input.readInt32();
                        break;
                    }
                    // Repeated strings are appended to any existing entries, not replaced.
                    // getRepeatedFieldArrayLength counts this tag together with the run of
                    // identical tags that directly follows it, so the array grows once. For
                    // example, 2 existing words plus 3 on the wire give a 5-slot array, with the
                    // new words in slots 2 to 4.
                    case 74: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 74);
                        int i = sentiveWords == null ? 0 : sentiveWords.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(sentiveWords, 0, newArray, 0, i);
                        }
                        // Between entries the loop consumes the repeated tag 74. The last entry is
                        // read without consuming a tag, so the outer loop reads the next tag
                        // itself.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        sentiveWords = newArray;
                        break;
                    }
                    case 82: {
                        orderId = input.readString();
                        break;
                    }
                    case 88: {
                        machineCheckStatus = input.readInt32();
                        break;
                    }
                }
            }
        }

        /**
         * Builds a fresh instance and parses the whole byte array into it. Malformed input is
         * reported as InvalidProtocolBufferNanoException.
         */
        public static VoiceGoodsInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoiceGoodsInfo(), data);
        }

        public static VoiceGoodsInfo parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            // Reads from the stream's current position until tag 0 or an end-group tag, so the
            // caller must bound the input.
            return new VoiceGoodsInfo().mergeFrom(input);
        }
    }

    /** vip产品信息 */
    final class VipGoodsInfo extends MessageNano {
        private static volatile VipGoodsInfo[] _emptyArray;
        public static VipGoodsInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VipGoodsInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String type;

        public int dayCount; // 时长(天数)

        public String desc; // 描述

        public String tag; // 标签

        /**
         * Strings default to "", never null. writeTo and computeSerializedSize call equals on
         * them, so a null value fails there.
         */
        public VipGoodsInfo() {
            clear();
        }

        public VipGoodsInfo clear() {
            type = "";
            dayCount = 0;
            desc = "";
            tag = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!type.equals("")) {
                output.writeString(1, type);
            }
            if (dayCount != 0) {
                output.writeInt32(2, dayCount);
            }
            if (!desc.equals("")) {
                output.writeString(3, desc);
            }
            if (!tag.equals("")) {
                output.writeString(4, tag);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, type);
            }
            if (dayCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, dayCount);
            }
            if (!desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, desc);
            }
            if (!tag.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, tag);
            }
            return size;
        }

        /**
         * Tags are 10 = 1<<3|2 (type), 16 = 2<<3|0 (dayCount), 26 = 3<<3|2 (desc) and 34 = 4<<3|2
         * (tag). A repeated field keeps its last value.
         */
        @Override
        public VipGoodsInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // The local tag hides the field of the same name, so the field-4 case below has to
                // assign through this.tag.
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
                        type = input.readString();
                        break;
                    }
                    case 16: {
                        dayCount = input.readInt32();
                        break;
                    }
                    case 26: {
                        desc = input.readString();
                        break;
                    }
                    case 34: {
                        this.tag = input.readString();
                        break;
                    }
                }
            }
        }

        public static VipGoodsInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VipGoodsInfo(), data);
        }

        public static VipGoodsInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new VipGoodsInfo().mergeFrom(input);
        }
    }

    final class RightConfig extends MessageNano {
        private static volatile RightConfig[] _emptyArray;
        public static RightConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RightConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String id; // 权益id

        public String desc; // 权益文案

        public String imgUrl; // 权益图片

        public String name;

        /**
         * Strings start as "" and must not be set to null, because writeTo and
         * computeSerializedSize call equals on them.
         */
        public RightConfig() {
            clear();
        }

        public RightConfig clear() {
            id = "";
            desc = "";
            imgUrl = "";
            name = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!id.equals("")) {
                output.writeString(1, id);
            }
            if (!desc.equals("")) {
                output.writeString(2, desc);
            }
            if (!imgUrl.equals("")) {
                output.writeString(3, imgUrl);
            }
            if (!name.equals("")) {
                output.writeString(4, name);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, id);
            }
            if (!desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, desc);
            }
            if (!imgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, imgUrl);
            }
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, name);
            }
            return size;
        }

        /**
         * Fields 1 to 4 are all strings, so their tags step by 8 from 10 (1<<3|2) to 34 (4<<3|2).
         * A repeated field keeps its last value.
         */
        @Override
        public RightConfig mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        id = input.readString();
                        break;
                    }
                    case 18: {
                        desc = input.readString();
                        break;
                    }
                    case 26: {
                        imgUrl = input.readString();
                        break;
                    }
                    case 34: {
                        name = input.readString();
                        break;
                    }
                }
            }
        }

        public static RightConfig parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RightConfig(), data);
        }

        public static RightConfig parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new RightConfig().mergeFrom(input);
        }
    }

    final class RightInfo extends MessageNano {
        private static volatile RightInfo[] _emptyArray;
        public static RightInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RightInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String rightId;

        public String name;

        public String type;

        public boolean subscribe;

        public int shareWordNum; // 分享字数

        public boolean removead; // 是否去广告权益

        public int editWordNum; // 编辑字数

        /**
         * Sent as a 64-bit varint under field 8. It is the only long in this type, so it uses
         * writeInt64 and computeInt64Size rather than the Int32 forms.
         */
        public long listenTime; // 听读时长

        public String vcnDesc;

        public int ttsVcnCount;

        public int listenItemCount;

        public String honorIdent;

        public int ocrNum;

        /**
         * String fields start as "" and must not be set to null, because writeTo and
         * computeSerializedSize call equals on them.
         */
        public RightInfo() {
            clear();
        }

        public RightInfo clear() {
            rightId = "";
            name = "";
            type = "";
            subscribe = false;
            shareWordNum = 0;
            removead = false;
            editWordNum = 0;
            listenTime = 0L;
            vcnDesc = "";
            ttsVcnCount = 0;
            listenItemCount = 0;
            honorIdent = "";
            ocrNum = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!rightId.equals("")) {
                output.writeString(1, rightId);
            }
            if (!name.equals("")) {
                output.writeString(2, name);
            }
            if (!type.equals("")) {
                output.writeString(3, type);
            }
            if (subscribe != false) {
                output.writeBool(4, subscribe);
            }
            if (shareWordNum != 0) {
                output.writeInt32(5, shareWordNum);
            }
            if (removead != false) {
                output.writeBool(6, removead);
            }
            if (editWordNum != 0) {
                output.writeInt32(7, editWordNum);
            }
            // A negative int32 or int64 value is encoded as a 10-byte varint, which the
            // compute*Size calls account for.
            if (listenTime != 0L) {
                output.writeInt64(8, listenTime);
            }
            if (!vcnDesc.equals("")) {
                output.writeString(9, vcnDesc);
            }
            if (ttsVcnCount != 0) {
                output.writeInt32(10, ttsVcnCount);
            }
            if (listenItemCount != 0) {
                output.writeInt32(11, listenItemCount);
            }
            if (!honorIdent.equals("")) {
                output.writeString(12, honorIdent);
            }
            if (ocrNum != 0) {
                output.writeInt32(13, ocrNum);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!rightId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, rightId);
            }
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, name);
            }
            if (!type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, type);
            }
            if (subscribe != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, subscribe);
            }
            if (shareWordNum != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, shareWordNum);
            }
            if (removead != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, removead);
            }
            if (editWordNum != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, editWordNum);
            }
            if (listenTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, listenTime);
            }
            if (!vcnDesc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, vcnDesc);
            }
            if (ttsVcnCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, ttsVcnCount);
            }
            if (listenItemCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, listenItemCount);
            }
            if (!honorIdent.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, honorIdent);
            }
            if (ocrNum != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, ocrNum);
            }
            return size;
        }

        /**
         * The tag is field number << 3 | wire type. For example, 32 = 4<<3|0 (subscribe), 64 =
         * 8<<3|0 (listenTime as int64), 98 = 12<<3|2 (honorIdent) and 104 = 13<<3|0 (ocrNum). A
         * field that appears more than once keeps its last value.
         */
        @Override
        public RightInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        rightId = input.readString();
                        break;
                    }
                    case 18: {
                        name = input.readString();
                        break;
                    }
                    case 26: {
                        type = input.readString();
                        break;
                    }
                    case 32: {
                        subscribe = input.readBool();
                        break;
                    }
                    case 40: {
                        shareWordNum = input.readInt32();
                        break;
                    }
                    case 48: {
                        removead = input.readBool();
                        break;
                    }
                    case 56: {
                        editWordNum = input.readInt32();
                        break;
                    }
                    case 64: {
                        listenTime = input.readInt64();
                        break;
                    }
                    case 74: {
                        vcnDesc = input.readString();
                        break;
                    }
                    case 80: {
                        ttsVcnCount = input.readInt32();
                        break;
                    }
                    case 88: {
                        listenItemCount = input.readInt32();
                        break;
                    }
                    case 98: {
                        honorIdent = input.readString();
                        break;
                    }
                    case 104: {
                        ocrNum = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static RightInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RightInfo(), data);
        }

        public static RightInfo parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new RightInfo().mergeFrom(input);
        }
    }


    /**
     * 投放广告信息
     */
    public final static class DripAdInfo extends
            MessageNano {

        /**
         * Shared zero-length array handed out by emptyArray, so callers need not allocate one per
         * empty list. It is volatile so the double-checked lazy init below publishes it correctly
         * across threads.
         */
        private static volatile DripAdInfo[] _emptyArray;

        public static DripAdInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // The second null check under the lock stops two threads that both saw null from
                // each creating an array.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DripAdInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 广告id
        public String id;

        // 标题
        public String title;

        // 消息类型
        public int type;

        // 广告接入方式
        public int adtype;

        // 广告位置
        public int adposition;

        // 描述
        public String desc;

        // 消息实际展示类型
        public int mattype;

        // 屏蔽曝光上报地址
        public String ignorenoticeurl;

        // 曝光上报地址
        public String noticeurl;

        public String clicknoticeurl;

        // 展示时间
        public int showtime;

        // 是否全屏尺寸
        public boolean isfullscreen;

        // 过期时间
        public long expirationtime;

        // 图标
        public String icon;

        // 物料内容
        public String[] matcontent;

        // apk包名
        public String pkgname;

        // 触发类型
        public int action;

        // 触发内容
        public String actionparam;

        // 广告来源
        public String adsource;

        // deeplink
        public String deeplink;

        // 唤醒成功上报
        public String wakesuccurls;

        // 唤醒失败上报
        public String wakefailurls;

        /**
         * Starts every field at its protobuf default rather than null, because writeTo calls
         * equals("") on the string fields and would throw on null.
         */
        public DripAdInfo() {
            clear();
        }

        /**
         * Resets every field to its default and sets cachedSize to -1, so the next size lookup is
         * recomputed instead of reusing a stale value. Returns this so a reset instance can be
         * refilled by mergeFrom.
         */
        public DripAdInfo clear() {
            id = "";
            title = "";
            type = 0;
            adtype = 0;
            adposition = 0;
            desc = "";
            mattype = 0;
            ignorenoticeurl = "";
            noticeurl = "";
            clicknoticeurl = "";
            showtime = 0;
            isfullscreen = false;
            expirationtime = 0L;
            icon = "";
            matcontent = WireFormatNano.EMPTY_STRING_ARRAY;
            pkgname = "";
            action = 0;
            actionparam = "";
            adsource = "";
            deeplink = "";
            wakesuccurls = "";
            wakefailurls = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending field-number order and skips any field equal to its default
         * (empty string, 0, false, 0L). A value set to its default therefore looks the same on the
         * wire as an absent one. Every string field must be non-null here; only matcontent is
         * checked for null.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!this.id.equals("")) {
                output.writeString(1, this.id);
            }
            if (!this.title.equals("")) {
                output.writeString(2, this.title);
            }
            // A negative int32 is sign-extended and takes ten bytes as a varint, so negative codes
            // cost far more than small positive ones.
            if (this.type != 0) {
                output.writeInt32(3, this.type);
            }
            if (this.adtype != 0) {
                output.writeInt32(4, this.adtype);
            }
            if (this.adposition != 0) {
                output.writeInt32(5, this.adposition);
            }
            if (!this.desc.equals("")) {
                output.writeString(6, this.desc);
            }
            if (this.mattype != 0) {
                output.writeInt32(7, this.mattype);
            }
            if (!this.ignorenoticeurl.equals("")) {
                output.writeString(8, this.ignorenoticeurl);
            }
            if (!this.noticeurl.equals("")) {
                output.writeString(9, this.noticeurl);
            }
            if (!this.clicknoticeurl.equals("")) {
                output.writeString(10, this.clicknoticeurl);
            }
            if (this.showtime != 0) {
                output.writeInt32(11, this.showtime);
            }
            if (this.isfullscreen != false) {
                output.writeBool(12, this.isfullscreen);
            }
            // An expiration of 0L is omitted, so it reads back the same as no expiration at all.
            if (this.expirationtime != 0L) {
                output.writeInt64(13, this.expirationtime);
            }
            if (!this.icon.equals("")) {
                output.writeString(14, this.icon);
            }
            // Each non-null element is written as its own field-15 entry. Null elements are
            // skipped, and computeSerializedSize skips them too so the two counts stay equal.
            if (this.matcontent != null && this.matcontent.length > 0) {
                for (int i = 0; i < this.matcontent.length; i++) {
                    String element = this.matcontent[i];
                    if (element != null) {
                        output.writeString(15, element);
                    }
                }
            }
            if (!this.pkgname.equals("")) {
                output.writeString(16, this.pkgname);
            }
            if (this.action != 0) {
                output.writeInt32(17, this.action);
            }
            if (!this.actionparam.equals("")) {
                output.writeString(18, this.actionparam);
            }
            if (!this.adsource.equals("")) {
                output.writeString(19, this.adsource);
            }
            if (!this.deeplink.equals("")) {
                output.writeString(20, this.deeplink);
            }
            if (!this.wakesuccurls.equals("")) {
                output.writeString(21, this.wakesuccurls);
            }
            if (!this.wakefailurls.equals("")) {
                output.writeString(22, this.wakefailurls);
            }
            // Called after the declared fields so any base-class output follows them.
            super.writeTo(output);
        }

        /**
         * Must count exactly the bytes writeTo emits, field by field with the same default checks.
         * A mismatch corrupts the length prefix when this message is nested in another.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if (this.type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
            }
            if (this.adtype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.adtype);
            }
            if (this.adposition != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5,
                        this.adposition);
            }
            if (!this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.desc);
            }
            if (this.mattype != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.mattype);
            }
            if (!this.ignorenoticeurl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8,
                        this.ignorenoticeurl);
            }
            if (!this.noticeurl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.noticeurl);
            }
            if (!this.clicknoticeurl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10,
                        this.clicknoticeurl);
            }
            if (this.showtime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.showtime);
            }
            if (this.isfullscreen != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(12,
                        this.isfullscreen);
            }
            if (this.expirationtime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(13,
                        this.expirationtime);
            }
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, this.icon);
            }
            // Each element costs its tag plus its length-prefixed string. Tag 122 (field 15, wire
            // type 2) is below 128 and fits in one varint byte, hence 1 * dataCount. For {"ab",
            // null, "xyz"}, dataSize is 3 + 4 = 7 and dataCount is 2, so 9 bytes are added.
            if (this.matcontent != null && this.matcontent.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.matcontent.length; i++) {
                    String element = this.matcontent[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano
                                .computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                size += 1 * dataCount;
            }
            if (!this.pkgname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(16, this.pkgname);
            }
            if (this.action != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(17, this.action);
            }
            if (!this.actionparam.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(18,
                        this.actionparam);
            }
            if (!this.adsource.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(19,
                        this.adsource);
            }
            if (!this.deeplink.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(20,
                        this.deeplink);
            }
            if (!this.wakesuccurls.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(21,
                        this.wakesuccurls);
            }
            if (!this.wakefailurls.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(22,
                        this.wakefailurls);
            }
            return size;
        }

        /**
         * Reads tags until the input ends and merges them into the current values. A scalar field
         * seen twice keeps the last value, while matcontent is appended to rather than replaced.
         * Fields may arrive in any order.
         */
        @Override
        public DripAdInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is (fieldNumber << 3) | wireType. For example, 10 is field 1 with wire
                // type 2 (length-delimited), 24 is field 3 with wire type 0 (varint), and 104 is
                // field 13 as a varint.
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input is exhausted, which ends the message.
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped, so input carrying extra fields still parses.
                        // parseUnknownField returns false on an end-group tag, which also ends
                        // this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.id = input.readString();
                        break;
                    }
                    case 18: {
                        this.title = input.readString();
                        break;
                    }
                    case 24: {
                        this.type = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.adtype = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.adposition = input.readInt32();
                        break;
                    }
                    case 50: {
                        this.desc = input.readString();
                        break;
                    }
                    case 56: {
                        this.mattype = input.readInt32();
                        break;
                    }
                    case 66: {
                        this.ignorenoticeurl = input.readString();
                        break;
                    }
                    case 74: {
                        this.noticeurl = input.readString();
                        break;
                    }
                    case 82: {
                        this.clicknoticeurl = input.readString();
                        break;
                    }
                    case 88: {
                        this.showtime = input.readInt32();
                        break;
                    }
                    case 96: {
                        this.isfullscreen = input.readBool();
                        break;
                    }
                    case 104: {
                        this.expirationtime = input.readInt64();
                        break;
                    }
                    case 114: {
                        this.icon = input.readString();
                        break;
                    }
                    case 122: {
                        // Counts this tag plus the run of identical 122 tags that directly follow
                        // it, without consuming them, so the array can be sized once.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 122);
                        // Existing elements are kept and the new ones appended. With 2 existing
                        // elements and 3 incoming, newArray has 5 slots and indices 2 to 4 are
                        // filled.
                        int i = this.matcontent == null ? 0 : this.matcontent.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.matcontent, 0, newArray, 0, i);
                        }
                        // After every element but the last, the next tag is read, which the count
                        // above guarantees is 122. The last element stops before its following tag
                        // so the outer loop reads that tag and dispatches it normally.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        this.matcontent = newArray;
                        break;
                    }
                    // Field numbers from 16 up give tags of 128 or more, such as 130 here for
                    // field 16, and these take two varint bytes. computeStringSize accounts for
                    // that, unlike the fixed 1 used for field 15.
                    case 130: {
                        this.pkgname = input.readString();
                        break;
                    }
                    case 136: {
                        this.action = input.readInt32();
                        break;
                    }
                    case 146: {
                        this.actionparam = input.readString();
                        break;
                    }
                    case 154: {
                        this.adsource = input.readString();
                        break;
                    }
                    case 162: {
                        this.deeplink = input.readString();
                        break;
                    }
                    case 170: {
                        this.wakesuccurls = input.readString();
                        break;
                    }
                    case 178: {
                        this.wakefailurls = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses one complete message from the byte array; malformed input is reported as
         * InvalidProtocolBufferNanoException.
         */
        public static DripAdInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DripAdInfo(), data);
        }

        /**
         * Reads until the stream's end or an end-group tag, so when this message is embedded the
         * stream must be limited to this message's bytes.
         */
        public static DripAdInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new DripAdInfo().mergeFrom(input);
        }
    }

    /**
     * Four string fields numbered 1 to 4, all length-delimited, so their tags are 10, 18, 26 and
     * 34.
     */
    public final static class UserInfo extends
            MessageNano {

        private static volatile UserInfo[] _emptyArray;

        public static UserInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 用户ID
        public String userId;

        // 用户名称
        public String userName;

        // 用户昵称
        public String nickName;

        // 来源
        public String source;

        public UserInfo() {
            clear();
        }

        /**
         * Resets to empty strings and drops the cached size so it is recomputed.
         */
        public UserInfo clear() {
            this.userId = "";
            this.userName = "";
            this.nickName = "";
            this.source = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Empty strings are omitted. The fields must be non-null because equals is called on
            // them.
            if (!this.userId.equals("")) {
                output.writeString(1, this.userId);
            }
            if (!this.userName.equals("")) {
                output.writeString(2, this.userName);
            }
            if (!this.nickName.equals("")) {
                output.writeString(3, this.nickName);
            }
            if (!this.source.equals("")) {
                output.writeString(4, this.source);
            }
            super.writeTo(output);
        }

        /**
         * Must match writeTo field for field, with the same empty-string checks.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.userId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.userId);
            }
            if (!this.userName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.userName);
            }
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.nickName);
            }
            if (!this.source.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.source);
            }
            return size;
        }

        /**
         * A field seen twice keeps the last value; unknown fields are skipped, and tag 0 ends the
         * message.
         */
        @Override
        public UserInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                        this.userId = input.readString();
                        break;
                    }
                    case 18: {
                        this.userName = input.readString();
                        break;
                    }
                    case 26: {
                        this.nickName = input.readString();
                        break;
                    }
                    case 34: {
                        this.source = input.readString();
                        break;
                    }
                }
            }
        }

        public static UserInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserInfo(), data);
        }

        public static UserInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new UserInfo().mergeFrom(input);
        }
    }

    /**
     * Seven string fields numbered 1 to 7; their tags run from 10 to 58 in steps of 8, since each
     * is (field << 3) | 2.
     */
    public final static class AccountInfo extends
            MessageNano {

        private static volatile AccountInfo[] _emptyArray;

        public static AccountInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AccountInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 账户ID
        public String accountId;

        // 用户昵称
        public String nickName;

        // 用户头像
        public String profile;

        // 签名
        public String signature;

        // 性别
        public String sex;

        // 电话
        public String phone;

        // 资源id
        public String resourceId;

        public AccountInfo() {
            clear();
        }

        /**
         * Resets every field to an empty string, never null, and drops the cached size.
         */
        public AccountInfo clear() {
            accountId = "";
            nickName = "";
            profile = "";
            signature = "";
            sex = "";
            phone = "";
            resourceId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Empty strings are omitted, so an empty value and an absent one read back alike. All
            // fields must be non-null.
            if (!this.accountId.equals("")) {
                output.writeString(1, this.accountId);
            }
            if (!this.nickName.equals("")) {
                output.writeString(2, this.nickName);
            }
            if (!this.profile.equals("")) {
                output.writeString(3, this.profile);
            }
            if (!this.signature.equals("")) {
                output.writeString(4, this.signature);
            }
            if (!this.sex.equals("")) {
                output.writeString(5, this.sex);
            }
            if (!this.phone.equals("")) {
                output.writeString(6, this.phone);
            }
            if (!this.resourceId.equals("")) {
                output.writeString(7, this.resourceId);
            }
            super.writeTo(output);
        }

        /**
         * Must count the same fields writeTo emits, with the same checks.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.accountId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.accountId);
            }
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.nickName);
            }
            if (!this.profile.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.profile);
            }
            if (!this.signature.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4,
                        this.signature);
            }
            if (!this.sex.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.sex);
            }
            if (!this.phone.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.phone);
            }
            if (!this.resourceId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7,
                        this.resourceId);
            }
            return size;
        }

        /**
         * Later occurrences of a field overwrite earlier ones; unknown fields are skipped.
         */
        @Override
        public AccountInfo mergeFrom(CodedInputByteBufferNano input)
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
                        this.accountId = input.readString();
                        break;
                    }
                    case 18: {
                        this.nickName = input.readString();
                        break;
                    }
                    case 26: {
                        this.profile = input.readString();
                        break;
                    }
                    case 34: {
                        this.signature = input.readString();
                        break;
                    }
                    case 42: {
                        this.sex = input.readString();
                        break;
                    }
                    case 50: {
                        this.phone = input.readString();
                        break;
                    }
                    case 58: {
                        this.resourceId = input.readString();
                        break;
                    }
                }
            }
        }

        public static AccountInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AccountInfo(), data);
        }

        public static AccountInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new AccountInfo().mergeFrom(input);
        }
    }

    /**
     * 模块信息
     */
    public final static class ModuleInfo extends
            MessageNano {

        private static volatile ModuleInfo[] _emptyArray;

        public static ModuleInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModuleInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 模块ID
        public long moduleId;

        // 模块名称
        public String name;

        // 模块类型
        public String type;

        // 模块描述
        public String desc;

        public ModuleInfo() {
            clear();
        }

        /**
         * moduleId defaults to 0L and the strings to empty, never null.
         */
        public ModuleInfo clear() {
            this.moduleId = 0L;
            this.name = "";
            this.type = "";
            this.desc = "";
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // A zero moduleId is not written and reads back as 0. A negative id takes ten varint
            // bytes.
            if (this.moduleId != 0L) {
                output.writeInt64(1, this.moduleId);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.type.equals("")) {
                output.writeString(3, this.type);
            }
            if (!this.desc.equals("")) {
                output.writeString(4, this.desc);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo, including the zero check on moduleId.
            int size = super.computeSerializedSize();
            if (this.moduleId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.moduleId);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.type);
            }
            if (!this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.desc);
            }
            return size;
        }

        @Override
        public ModuleInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 8 is field 1 with wire type 0 (varint); the string fields use tags 18,
                    // 26 and 34.
                    case 8: {
                        this.moduleId = input.readInt64();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    case 26: {
                        this.type = input.readString();
                        break;
                    }
                    case 34: {
                        this.desc = input.readString();
                        break;
                    }
                }
            }
        }

        public static ModuleInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ModuleInfo(), data);
        }

        public static ModuleInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new ModuleInfo().mergeFrom(input);
        }
    }


  /**
   * Weather message with fields 1 to 13. Each scalar occurs at most once when written; if read
   * twice, the last value wins.
   */
  public static final class Forecast extends
      com.google.protobuf.nano.MessageNano {

    /**
     * volatile plus the re-check under the shared nano lock means one empty array is created and
     * every thread sees it fully built.
     */
    private static volatile Forecast[] _emptyArray;
    public static Forecast[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Forecast[0];
          }
        }
      }
      return _emptyArray;
    }

    // 日期
    public long date;

    // 天气
    public java.lang.String weather;

    // 最低温
    public java.lang.String lowestTemp;

    // 最高温
    public java.lang.String highestTemp;

    public java.lang.String wind;

    // 风力
    public java.lang.String power;

    // 实时温度
    public java.lang.String temperature;

    // 当前湿度
    public java.lang.String humidity;

    // 城市名
    public java.lang.String city;

    // 更新时间
    public long updateTime;

    // 天气描述
    public java.lang.String desc;

    // 天气图片
    public Image image;

    // 实时风力
    public java.lang.String realTimePower;

    public Forecast() {
      clear();
    }

    public Forecast clear() {
      date = 0L;
      weather = "";
      lowestTemp = "";
      highestTemp = "";
      wind = "";
      power = "";
      temperature = "";
      humidity = "";
      city = "";
      updateTime = 0L;
      desc = "";
      image = null;
      realTimePower = "";
      // -1 marks the cached serialized size as stale, so the next size query recomputes it after
      // fields change.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // A field equal to its default (0, "" or null) is not written. A reader that sees nothing
      // gets the same default from clear(), so a zero date and an absent date look alike. String
      // fields must be non-null here, since equals is called on them.
      if (this.date != 0L) {
        output.writeInt64(1, this.date);
      }
      if (!this.weather.equals("")) {
        output.writeString(2, this.weather);
      }
      if (!this.lowestTemp.equals("")) {
        output.writeString(3, this.lowestTemp);
      }
      if (!this.highestTemp.equals("")) {
        output.writeString(4, this.highestTemp);
      }
      if (!this.wind.equals("")) {
        output.writeString(5, this.wind);
      }
      if (!this.power.equals("")) {
        output.writeString(6, this.power);
      }
      if (!this.temperature.equals("")) {
        output.writeString(7, this.temperature);
      }
      if (!this.humidity.equals("")) {
        output.writeString(8, this.humidity);
      }
      if (!this.city.equals("")) {
        output.writeString(9, this.city);
      }
      if (this.updateTime != 0L) {
        output.writeInt64(10, this.updateTime);
      }
      if (!this.desc.equals("")) {
        output.writeString(11, this.desc);
      }
      // Null means no image and writes nothing. An Image with no fields set is still written as a
      // field-12 entry with zero length.
      if (this.image != null) {
        output.writeMessage(12, this.image);
      }
      if (!this.realTimePower.equals("")) {
        output.writeString(13, this.realTimePower);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Each condition and field number here must match writeTo exactly, because callers size
      // buffers and nested-message length prefixes from this value.
      int size = super.computeSerializedSize();
      if (this.date != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(1, this.date);
      }
      if (!this.weather.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.weather);
      }
      if (!this.lowestTemp.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3, this.lowestTemp);
      }
      if (!this.highestTemp.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(4, this.highestTemp);
      }
      if (!this.wind.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(5, this.wind);
      }
      if (!this.power.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(6, this.power);
      }
      if (!this.temperature.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(7, this.temperature);
      }
      if (!this.humidity.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(8, this.humidity);
      }
      if (!this.city.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(9, this.city);
      }
      if (this.updateTime != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(10, this.updateTime);
      }
      if (!this.desc.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(11, this.desc);
      }
      if (this.image != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(12, this.image);
      }
      if (!this.realTimePower.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(13, this.realTimePower);
      }
      return size;
    }

    @Override
    public Forecast mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Tags are (field << 3) | wire type. 8 is field 1 as a varint, 18 is field 2
        // length-delimited, 80 is field 10 as a varint, 98 is field 12 length-delimited. A tag of
        // 0 means end of input.
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unknown fields are skipped, so data carrying extra field numbers still parses. False
            // comes back on an end-group tag and ends this message.
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            this.date = input.readInt64();
            break;
          }
          case 18: {
            this.weather = input.readString();
            break;
          }
          case 26: {
            this.lowestTemp = input.readString();
            break;
          }
          case 34: {
            this.highestTemp = input.readString();
            break;
          }
          case 42: {
            this.wind = input.readString();
            break;
          }
          case 50: {
            this.power = input.readString();
            break;
          }
          case 58: {
            this.temperature = input.readString();
            break;
          }
          case 66: {
            this.humidity = input.readString();
            break;
          }
          case 74: {
            this.city = input.readString();
            break;
          }
          case 80: {
            this.updateTime = input.readInt64();
            break;
          }
          case 90: {
            this.desc = input.readString();
            break;
          }
          case 98: {
            // A repeated field-12 occurrence merges into the existing Image instead of replacing
            // it, so later values overwrite only the fields they carry.
            if (this.image == null) {
              this.image = new Image();
            }
            input.readMessage(this.image);
            break;
          }
          // 106 is (13 << 3) | 2, still a one-byte tag because 106 is below 128.
          case 106: {
            this.realTimePower = input.readString();
            break;
          }
        }
      }
    }

    public static Forecast parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      Forecast resultingObject = new Forecast();
      // Malformed or truncated bytes throw InvalidProtocolBufferNanoException. Fields absent from
      // data keep the defaults set by clear().
      com.google.protobuf.nano.MessageNano.mergeFrom(resultingObject, data);
      return resultingObject;
    }

    public static Forecast parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Reads until end of input or an end-group tag, so the stream should hold just this message.
      return new Forecast().mergeFrom(input);
    }
  }


  /**
   * Advertisement message. Fields 7, 9 and 10 are repeated and may appear many times. Every other
   * field is written at most once.
   */
  public static final class AdInfo extends
      com.google.protobuf.nano.MessageNano {

    private static volatile AdInfo[] _emptyArray;
    public static AdInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AdInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public java.lang.String id;

    // 广告标题
    public java.lang.String title;

    public java.lang.String type;

    public java.lang.String dtype;

    public java.lang.String sourceName;

    // 发布时间
    public long publishTime;

    // 广告图片列表
    public Image[] imgs;

    // 广告左下角标记
    public BottomLeftMark bottomLeftMark;

    // 广告展示上报链接
    public java.lang.String[] showImpressionUrls;

    // 广告点击上报链接
    public java.lang.String[] clickAdUrls;

    // 用户行为事件
    public AdAction action;

    public AdInfo() {
      clear();
    }

    public AdInfo clear() {
      id = "";
      title = "";
      type = "";
      dtype = "";
      sourceName = "";
      publishTime = 0L;
      // Arrays start as shared empty arrays rather than null; writeTo and computeSerializedSize
      // still accept null.
      imgs = Image.emptyArray();
      bottomLeftMark = null;
      showImpressionUrls = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
      clickAdUrls = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
      action = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.id.equals("")) {
        output.writeString(1, this.id);
      }
      if (!this.title.equals("")) {
        output.writeString(2, this.title);
      }
      if (!this.type.equals("")) {
        output.writeString(3, this.type);
      }
      if (!this.dtype.equals("")) {
        output.writeString(4, this.dtype);
      }
      if (!this.sourceName.equals("")) {
        output.writeString(5, this.sourceName);
      }
      if (this.publishTime != 0L) {
        output.writeInt64(6, this.publishTime);
      }
      if (this.imgs != null && this.imgs.length > 0) {
        for (int i = 0; i < this.imgs.length; i++) {
          Image element = this.imgs[i];
          // Null entries are skipped here and in computeSerializedSize, so the two totals stay
          // equal. An array built by mergeFrom never holds nulls.
          if (element != null) {
            output.writeMessage(7, element);
          }
        }
      }
      if (this.bottomLeftMark != null) {
        output.writeMessage(8, this.bottomLeftMark);
      }
      if (this.showImpressionUrls != null && this.showImpressionUrls.length > 0) {
        for (int i = 0; i < this.showImpressionUrls.length; i++) {
          java.lang.String element = this.showImpressionUrls[i];
          if (element != null) {
            output.writeString(9, element);
          }
        }
      }
      if (this.clickAdUrls != null && this.clickAdUrls.length > 0) {
        for (int i = 0; i < this.clickAdUrls.length; i++) {
          java.lang.String element = this.clickAdUrls[i];
          if (element != null) {
            output.writeString(10, element);
          }
        }
      }
      // Null action writes nothing. A present but empty AdAction still writes its tag and a zero
      // length.
      if (this.action != null) {
        output.writeMessage(11, this.action);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.id.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(1, this.id);
      }
      if (!this.title.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.title);
      }
      if (!this.type.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3, this.type);
      }
      if (!this.dtype.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(4, this.dtype);
      }
      if (!this.sourceName.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(5, this.sourceName);
      }
      if (this.publishTime != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(6, this.publishTime);
      }
      if (this.imgs != null && this.imgs.length > 0) {
        for (int i = 0; i < this.imgs.length; i++) {
          Image element = this.imgs[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(7, element);
          }
        }
      }
      if (this.bottomLeftMark != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(8, this.bottomLeftMark);
      }
      if (this.showImpressionUrls != null && this.showImpressionUrls.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < this.showImpressionUrls.length; i++) {
          java.lang.String element = this.showImpressionUrls[i];
          if (element != null) {
            dataCount++;
            dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        // Tag 74 is (9 << 3) | 2 and fits in one varint byte, so each non-null URL adds exactly
        // one tag byte on top of its length-prefixed data.
        size += 1 * dataCount;
      }
      if (this.clickAdUrls != null && this.clickAdUrls.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < this.clickAdUrls.length; i++) {
          java.lang.String element = this.clickAdUrls[i];
          if (element != null) {
            dataCount++;
            dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        // Tag 82 is (10 << 3) | 2, also a single byte, so each non-null URL adds one tag byte.
        size += 1 * dataCount;
      }
      if (this.action != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(11, this.action);
      }
      return size;
    }

    @Override
    public AdInfo mergeFrom(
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
            this.id = input.readString();
            break;
          }
          case 18: {
            this.title = input.readString();
            break;
          }
          case 26: {
            this.type = input.readString();
            break;
          }
          case 34: {
            this.dtype = input.readString();
            break;
          }
          case 42: {
            this.sourceName = input.readString();
            break;
          }
          // 48 is (6 << 3) | 0: publishTime arrives as a varint.
          case 48: {
            this.publishTime = input.readInt64();
            break;
          }
          case 58: {
            // Counts this tag and every directly following field-7 tag without consuming them, so
            // a run of three images costs one allocation. Images separated by other fields arrive
            // as separate runs and are appended in turn.
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 58);
            // Parsing appends rather than replaces. With 2 images already held and a run of 3 on
            // the wire, newArray has 5 slots and the first 2 are copied over.
            int i = this.imgs == null ? 0 : this.imgs.length;
            Image[] newArray = new Image[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.imgs, 0, newArray, 0, i);
            }
            // Every Image except the last is followed by readTag, which consumes the next field-7
            // tag that getRepeatedFieldArrayLength already counted. The last one skips it so the
            // outer loop reads whatever tag comes next.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Image();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new Image();
            input.readMessage(newArray[i]);
            this.imgs = newArray;
            break;
          }
          case 66: {
            // As with image in Forecast, a second field-8 occurrence merges into the existing
            // mark.
            if (this.bottomLeftMark == null) {
              this.bottomLeftMark = new BottomLeftMark();
            }
            input.readMessage(this.bottomLeftMark);
            break;
          }
          case 74: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 74);
            int i = this.showImpressionUrls == null ? 0 : this.showImpressionUrls.length;
            java.lang.String[] newArray = new java.lang.String[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.showImpressionUrls, 0, newArray, 0, i);
            }
            // Same count-then-read pattern as imgs: readTag between strings, none after the last.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readString();
            this.showImpressionUrls = newArray;
            break;
          }
          case 82: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 82);
            int i = this.clickAdUrls == null ? 0 : this.clickAdUrls.length;
            java.lang.String[] newArray = new java.lang.String[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.clickAdUrls, 0, newArray, 0, i);
            }
            // Same count-then-read pattern as imgs: readTag between strings, none after the last.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readString();
            this.clickAdUrls = newArray;
            break;
          }
          case 90: {
            if (this.action == null) {
              this.action = new AdAction();
            }
            input.readMessage(this.action);
            break;
          }
        }
      }
    }

    public static AdInfo parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      AdInfo resultingObject = new AdInfo();
      com.google.protobuf.nano.MessageNano.mergeFrom(resultingObject, data);
      return resultingObject;
    }

    public static AdInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new AdInfo().mergeFrom(input);
    }
  }


  /**
   * Three optional strings, each omitted on the wire when empty.
   */
  public static final class AdAction extends
      com.google.protobuf.nano.MessageNano {

    private static volatile AdAction[] _emptyArray;
    public static AdAction[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AdAction[0];
          }
        }
      }
      return _emptyArray;
    }

    // 点击广告跳转链接
    public java.lang.String url;

    // 点击广告下载app链接
    public java.lang.String appDownloadUrl;

    // 点击下载app描述
    public java.lang.String appDownloadDesc;

    public AdAction() {
      clear();
    }

    public AdAction clear() {
      url = "";
      appDownloadUrl = "";
      appDownloadDesc = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.url.equals("")) {
        output.writeString(1, this.url);
      }
      if (!this.appDownloadUrl.equals("")) {
        output.writeString(2, this.appDownloadUrl);
      }
      if (!this.appDownloadDesc.equals("")) {
        output.writeString(3, this.appDownloadDesc);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.url.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(1, this.url);
      }
      if (!this.appDownloadUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.appDownloadUrl);
      }
      if (!this.appDownloadDesc.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3, this.appDownloadDesc);
      }
      return size;
    }

    @Override
    public AdAction mergeFrom(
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
            this.url = input.readString();
            break;
          }
          case 18: {
            this.appDownloadUrl = input.readString();
            break;
          }
          case 26: {
            this.appDownloadDesc = input.readString();
            break;
          }
        }
      }
    }

    public static AdAction parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      AdAction resultingObject = new AdAction();
      com.google.protobuf.nano.MessageNano.mergeFrom(resultingObject, data);
      return resultingObject;
    }

    public static AdAction parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new AdAction().mergeFrom(input);
    }
  }


  /**
   * <pre>
   *广告左下角标记标签
   * </pre>
   */
  public static final class BottomLeftMark extends
      com.google.protobuf.nano.MessageNano {

    private static volatile BottomLeftMark[] _emptyArray;
    public static BottomLeftMark[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BottomLeftMark[0];
          }
        }
      }
      return _emptyArray;
    }

    // 广告标记文本
    public java.lang.String mark;

    // 文本颜色
    public int markColor;

    // 标记 icon url
    public java.lang.String markIconUrl;

    public BottomLeftMark() {
      clear();
    }

    public BottomLeftMark clear() {
      mark = "";
      markColor = 0;
      markIconUrl = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.mark.equals("")) {
        output.writeString(1, this.mark);
      }
      if (this.markColor != 0) {
        // Zero is not written at all. A negative value is sign-extended and takes 10 bytes plus
        // the tag.
        output.writeInt32(2, this.markColor);
      }
      if (!this.markIconUrl.equals("")) {
        output.writeString(3, this.markIconUrl);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.mark.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(1, this.mark);
      }
      if (this.markColor != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(2, this.markColor);
      }
      if (!this.markIconUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3, this.markIconUrl);
      }
      return size;
    }

    @Override
    public BottomLeftMark mergeFrom(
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
            this.mark = input.readString();
            break;
          }
          // 16 is (2 << 3) | 0: markColor arrives as a varint.
          case 16: {
            this.markColor = input.readInt32();
            break;
          }
          case 26: {
            this.markIconUrl = input.readString();
            break;
          }
        }
      }
    }

    public static BottomLeftMark parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      BottomLeftMark resultingObject = new BottomLeftMark();
      com.google.protobuf.nano.MessageNano.mergeFrom(resultingObject, data);
      return resultingObject;
    }

    public static BottomLeftMark parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new BottomLeftMark().mergeFrom(input);
    }
  }


  /**
   * Only message here whose field 1 is always written, even when empty.
   */
  public static final class CommonAlertMessage extends
      com.google.protobuf.nano.MessageNano {

    private static volatile CommonAlertMessage[] _emptyArray;
    public static CommonAlertMessage[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CommonAlertMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    // 消息id
    public java.lang.String msgId;

    // 消息内容
    public java.lang.String msg;

    public CommonAlertMessage() {
      clear();
    }

    public CommonAlertMessage clear() {
      msgId = "";
      msg = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // msgId is written even when empty, unlike every other string in this file. An empty msgId
      // still costs 2 bytes: tag 10 and a zero length.
      output.writeString(1, this.msgId);
      if (!this.msg.equals("")) {
        output.writeString(2, this.msg);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Unconditional to match writeTo. If one side gains an emptiness check, the other must too,
      // or the computed size no longer matches the bytes written.
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.msgId);
      if (!this.msg.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.msg);
      }
      return size;
    }

    @Override
    public CommonAlertMessage mergeFrom(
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
            this.msgId = input.readString();
            break;
          }
          // A repeated msg field keeps only the last value read.
          case 18: {
            this.msg = input.readString();
            break;
          }
        }
      }
    }

    public static CommonAlertMessage parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      CommonAlertMessage resultingObject = new CommonAlertMessage();
      com.google.protobuf.nano.MessageNano.mergeFrom(resultingObject, data);
      return resultingObject;
    }

    public static CommonAlertMessage parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new CommonAlertMessage().mergeFrom(input);
    }
  }

  
  /**
   * A message with two string fields, param and value, as fields 1 and 2.
   */
  public static final class PolyphonicParam extends
      MessageNano {
    /**
     * This is a shared zero-length array used as the default for repeated fields of this type. It
     * is volatile so the double-checked initialisation below publishes a fully built array to
     * other threads.
     */
    private static volatile PolyphonicParam[] _emptyArray;
    public static PolyphonicParam[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PolyphonicParam[0];
          }
        }
      }
      return _emptyArray;
    }

    public String param;
    public String value;
    public PolyphonicParam() {
      clear();
    }
    public PolyphonicParam clear() {
      param = "";
      value = "";
      // A cachedSize of -1 marks the serialized size as unknown, so it is recomputed after fields
      // change through clear().
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Unlike the other messages here, both strings are written even when empty. An empty value
      // still costs a tag byte and a zero length byte, so two empty fields serialize to 4 bytes.
      // computeSerializedSize counts them the same way.
      output.writeString(1, this.param);
      output.writeString(2, this.value);
      // Unknown fields kept by the base class are written after the known ones.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // These sums must mirror writeTo field for field. A mismatch would make the cached size
      // disagree with the bytes actually written.
      size += CodedOutputByteBufferNano.computeStringSize(1, this.param);
      size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
      return size;
    }

    @Override
    public PolyphonicParam mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 means the input is exhausted, so parsing stops with whatever fields were
          // seen.
          case 0:
            return this;
          default: {
            // Unknown tags are skipped so that newer senders can add fields. parseUnknownField
            // returns false on an end-group tag, which ends this message.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag values combine field number and wire type: (field << 3) | type. For example, 10 =
          // field 1 with type 2 (length-delimited) and 18 = field 2 with type 2.
          case 10: {
            this.param = input.readString();
            break;
          }
          case 18: {
            this.value = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Parses a complete buffer into a fresh instance. Malformed or truncated data raises
     * InvalidProtocolBufferNanoException rather than returning a partial message.
     */
    public static PolyphonicParam parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PolyphonicParam(), data);
    }

    /**
     * Reads from the current position until end of input or an end-group tag. The caller owns the
     * position of the stream afterwards.
     */
    public static PolyphonicParam parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new PolyphonicParam().mergeFrom(input);
    }
  }

  
  /**
   * A message with an int64 id and two strings, all written only when non-default.
   */
  public static final class Script extends
      MessageNano {
    private static volatile Script[] _emptyArray;
    public static Script[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Script[0];
          }
        }
      }
      return _emptyArray;
    }

    public long scriptId;
    public String code;
    public String url;
    public Script() {
      clear();
    }
    public Script clear() {
      scriptId = 0L;
      code = "";
      url = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Zero and empty values are omitted, and a reader gets them back from clear(). So a value
      // that is actually 0 or "" cannot be told apart from one that was never set.
      if (this.scriptId != 0L) {
        output.writeInt64(1, this.scriptId);
      }
      if (!this.code.equals("")) {
        output.writeString(2, this.code);
      }
      if (!this.url.equals("")) {
        output.writeString(3, this.url);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.scriptId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.scriptId);
      }
      if (!this.code.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.code);
      }
      if (!this.url.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.url);
      }
      return size;
    }

    @Override
    public Script mergeFrom(
            CodedInputByteBufferNano input)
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
          // 8 = field 1 with wire type 0 (varint). Later occurrences of a scalar field overwrite
          // earlier ones.
          case 8: {
            this.scriptId = input.readInt64();
            break;
          }
          case 18: {
            this.code = input.readString();
            break;
          }
          case 26: {
            this.url = input.readString();
            break;
          }
        }
      }
    }

    public static Script parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Script(), data);
    }

    public static Script parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new Script().mergeFrom(input);
    }
  }

  
  /**
   * A message with three strings and an int64 size, as fields 1 to 4.
   */
  public static final class BgMusicInfo extends
      MessageNano {
    private static volatile BgMusicInfo[] _emptyArray;
    public static BgMusicInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BgMusicInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public String id;
    public String audioUrl;
    public String name;
    public long size;
    public BgMusicInfo() {
      clear();
    }
    public BgMusicInfo clear() {
      id = "";
      audioUrl = "";
      name = "";
      size = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!this.id.equals("")) {
        output.writeString(1, this.id);
      }
      if (!this.audioUrl.equals("")) {
        output.writeString(2, this.audioUrl);
      }
      if (!this.name.equals("")) {
        output.writeString(3, this.name);
      }
      if (this.size != 0L) {
        output.writeInt64(4, this.size);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.id.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
      }
      if (!this.audioUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.audioUrl);
      }
      if (!this.name.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
      }
      if (this.size != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(4, this.size);
      }
      return size;
    }

    @Override
    public BgMusicInfo mergeFrom(
            CodedInputByteBufferNano input)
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
            this.id = input.readString();
            break;
          }
          case 18: {
            this.audioUrl = input.readString();
            break;
          }
          case 26: {
            this.name = input.readString();
            break;
          }
          // 32 = field 4 with wire type 0 (varint). A negative size would still read back
          // correctly but occupies 10 bytes on the wire.
          case 32: {
            this.size = input.readInt64();
            break;
          }
        }
      }
    }

    public static BgMusicInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new BgMusicInfo(), data);
    }

    public static BgMusicInfo parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new BgMusicInfo().mergeFrom(input);
    }
  }

  
  /**
   * A message with scalar fields 1 to 3 plus repeated nested messages items (field 4) and
   * categorys (field 5).
   */
  public static final class ListenEventInfo extends
      MessageNano {
    private static volatile ListenEventInfo[] _emptyArray;
    public static ListenEventInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ListenEventInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public String action;
    public long time;
    public long version;
    public ListenItem[] items;
    public ListenCategory[] categorys;
    public ListenEventInfo() {
      clear();
    }
    public ListenEventInfo clear() {
      action = "";
      time = 0L;
      version = 0L;
      // Repeated fields start as shared empty arrays rather than null. Callers should replace them
      // instead of writing into them.
      items = ListenItem.emptyArray();
      categorys = ListenCategory.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!this.action.equals("")) {
        output.writeString(1, this.action);
      }
      if (this.time != 0L) {
        output.writeInt64(2, this.time);
      }
      if (this.version != 0L) {
        output.writeInt64(3, this.version);
      }
      // Null elements are skipped here and in computeSerializedSize alike. A null slot simply
      // disappears after a round trip.
      if (this.items != null && this.items.length > 0) {
        for (int i = 0; i < this.items.length; i++) {
          ListenItem element = this.items[i];
          // writeMessage prefixes each element with its own length, so nested messages can be
          // skipped by readers that do not know them.
          if (element != null) {
            output.writeMessage(4, element);
          }
        }
      }
      if (this.categorys != null && this.categorys.length > 0) {
        for (int i = 0; i < this.categorys.length; i++) {
          ListenCategory element = this.categorys[i];
          if (element != null) {
            output.writeMessage(5, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.action.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.action);
      }
      if (this.time != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.time);
      }
      if (this.version != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.version);
      }
      if (this.items != null && this.items.length > 0) {
        for (int i = 0; i < this.items.length; i++) {
          ListenItem element = this.items[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, element);
          }
        }
      }
      if (this.categorys != null && this.categorys.length > 0) {
        for (int i = 0; i < this.categorys.length; i++) {
          ListenCategory element = this.categorys[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, element);
          }
        }
      }
      return size;
    }

    @Override
    public ListenEventInfo mergeFrom(
            CodedInputByteBufferNano input)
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
            this.action = input.readString();
            break;
          }
          case 16: {
            this.time = input.readInt64();
            break;
          }
          case 24: {
            this.version = input.readInt64();
            break;
          }
          case 34: {
            // getRepeatedFieldArrayLength counts how many consecutive entries with tag 34 follow,
            // starting at the one just read, and leaves the input positioned at the first of them.
            // That lets the array grow once per run instead of once per element.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                34);
            // Items already held are kept and the new run is appended, so merging two messages, or
            // one stream with two separate runs of field 4, concatenates the lists rather than
            // replacing them.
            int i = this.items == null ? 0 : this.items.length;
            ListenItem[] newArray =
                new ListenItem[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.items, 0, newArray, 0, i);
            }
            // Every element but the last is followed by a readTag that consumes the next tag of
            // the same run. The last element is read without one, so the while loop's own readTag
            // picks up whatever field comes after the run.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ListenItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // There is no guard for an empty run; arrayLength is at least 1 here because the run
            // includes the tag that selected this case.
            newArray[i] = new ListenItem();
            input.readMessage(newArray[i]);
            this.items = newArray;
            break;
          }
          case 42: {
            // Same append-and-count scheme as items, for tag 42 (field 5, length-delimited).
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                42);
            int i = this.categorys == null ? 0 : this.categorys.length;
            ListenCategory[] newArray =
                new ListenCategory[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.categorys, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ListenCategory();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new ListenCategory();
            input.readMessage(newArray[i]);
            this.categorys = newArray;
            break;
          }
        }
      }
    }

    public static ListenEventInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ListenEventInfo(), data);
    }

    public static ListenEventInfo parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new ListenEventInfo().mergeFrom(input);
    }
  }

  
  /**
   * A message with six fields; only channelId is always serialized.
   */
  public static final class ChannelInfo extends
      MessageNano {
    private static volatile ChannelInfo[] _emptyArray;
    public static ChannelInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ChannelInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public long channelId;
    public String name;
    public String type;
    public boolean isFixed;
    public String namePrefix;
    public String adCode;
    public ChannelInfo() {
      clear();
    }
    public ChannelInfo clear() {
      channelId = 0L;
      name = "";
      type = "";
      isFixed = false;
      namePrefix = "";
      adCode = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // channelId is written unconditionally, so a channel with id 0 still emits field 1. That is
      // 2 bytes for tag 8 and a zero varint, and the size computation below agrees.
      output.writeInt64(1, this.channelId);
      if (!this.name.equals("")) {
        output.writeString(2, this.name);
      }
      if (!this.type.equals("")) {
        output.writeString(3, this.type);
      }
      // false is the default and is not written; true costs 2 bytes, one for tag 32 and one for
      // the value.
      if (this.isFixed != false) {
        output.writeBool(4, this.isFixed);
      }
      if (!this.namePrefix.equals("")) {
        output.writeString(5, this.namePrefix);
      }
      if (!this.adCode.equals("")) {
        output.writeString(6, this.adCode);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += CodedOutputByteBufferNano.computeInt64Size(1, this.channelId);
      if (!this.name.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
      }
      if (!this.type.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.type);
      }
      if (this.isFixed != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(4, this.isFixed);
      }
      if (!this.namePrefix.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.namePrefix);
      }
      if (!this.adCode.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, this.adCode);
      }
      return size;
    }

    @Override
    public ChannelInfo mergeFrom(
            CodedInputByteBufferNano input)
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
            this.channelId = input.readInt64();
            break;
          }
          case 18: {
            this.name = input.readString();
            break;
          }
          case 26: {
            this.type = input.readString();
            break;
          }
          case 32: {
            // 32 = field 4, varint; any nonzero varint reads as true.
            this.isFixed = input.readBool();
            break;
          }
          case 42: {
            this.namePrefix = input.readString();
            break;
          }
          // 50 = field 6 with wire type 2.
          case 50: {
            this.adCode = input.readString();
            break;
          }
        }
      }
    }

    public static ChannelInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ChannelInfo(), data);
    }

    public static ChannelInfo parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new ChannelInfo().mergeFrom(input);
    }
  }

  
  /**
   * A message with three strings and three repeated nested message lists.
   */
  public static final class AlertMessage extends
      MessageNano {
    private static volatile AlertMessage[] _emptyArray;
    public static AlertMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AlertMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public String msgId;
    public String title;
    public String type;
    public ActionInfo[] actionInfos;
    public CommonProto.HTEntry[] entrys;
    public Image[] imgs;
    public AlertMessage() {
      clear();
    }
    public AlertMessage clear() {
      msgId = "";
      title = "";
      type = "";
      // Clearing order does not matter; on the wire imgs, entrys and actionInfos are still written
      // as fields 4, 5 and 6 in that order.
      imgs = Image.emptyArray();
      entrys = CommonProto.HTEntry.emptyArray();
      actionInfos = ActionInfo.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!this.msgId.equals("")) {
        output.writeString(1, this.msgId);
      }
      if (!this.title.equals("")) {
        output.writeString(2, this.title);
      }
      if (!this.type.equals("")) {
        output.writeString(3, this.type);
      }
      if (this.imgs != null && this.imgs.length > 0) {
        for (int i = 0; i < this.imgs.length; i++) {
          Image element = this.imgs[i];
          if (element != null) {
            output.writeMessage(4, element);
          }
        }
      }
      if (this.entrys != null && this.entrys.length > 0) {
        for (int i = 0; i < this.entrys.length; i++) {
          CommonProto.HTEntry element = this.entrys[i];
          if (element != null) {
            output.writeMessage(5, element);
          }
        }
      }
      if (this.actionInfos != null && this.actionInfos.length > 0) {
        for (int i = 0; i < this.actionInfos.length; i++) {
          ActionInfo element = this.actionInfos[i];
          if (element != null) {
            output.writeMessage(6, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.msgId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.msgId);
      }
      if (!this.title.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
      }
      if (!this.type.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.type);
      }
      if (this.imgs != null && this.imgs.length > 0) {
        for (int i = 0; i < this.imgs.length; i++) {
          Image element = this.imgs[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, element);
          }
        }
      }
      if (this.entrys != null && this.entrys.length > 0) {
        for (int i = 0; i < this.entrys.length; i++) {
          CommonProto.HTEntry element = this.entrys[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, element);
          }
        }
      }
      if (this.actionInfos != null && this.actionInfos.length > 0) {
        for (int i = 0; i < this.actionInfos.length; i++) {
          ActionInfo element = this.actionInfos[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, element);
          }
        }
      }
      return size;
    }

    @Override
    public AlertMessage mergeFrom(
            CodedInputByteBufferNano input)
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
            this.msgId = input.readString();
            break;
          }
          case 18: {
            this.title = input.readString();
            break;
          }
          case 26: {
            this.type = input.readString();
            break;
          }
          case 34: {
            // Same append-and-count scheme as ListenEventInfo.items; runs of imgs, entrys and
            // actionInfos each extend their own array independently.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                34);
            int i = this.imgs == null ? 0 : this.imgs.length;
            Image[] newArray =
                new Image[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.imgs, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Image();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new Image();
            input.readMessage(newArray[i]);
            this.imgs = newArray;
            break;
          }
          case 42: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                42);
            int i = this.entrys == null ? 0 : this.entrys.length;
            CommonProto.HTEntry[] newArray =
                new CommonProto.HTEntry[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.entrys, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new CommonProto.HTEntry();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new CommonProto.HTEntry();
            input.readMessage(newArray[i]);
            this.entrys = newArray;
            break;
          }
          case 50: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                50);
            int i = this.actionInfos == null ? 0 : this.actionInfos.length;
            ActionInfo[] newArray =
                new ActionInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.actionInfos, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ActionInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new ActionInfo();
            input.readMessage(newArray[i]);
            this.actionInfos = newArray;
            break;
          }
        }
      }
    }

    public static AlertMessage parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AlertMessage(), data);
    }

    public static AlertMessage parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new AlertMessage().mergeFrom(input);
    }
  }


    /**
     * Five optional string fields. A message with all fields empty serializes to zero bytes.
     */
    final class BookSource extends
            MessageNano {

        private static volatile BookSource[] _emptyArray;

        /**
         * Returns one shared zero-length array. Double-checked locking on the volatile field
         * ensures it is created at most once, even when first calls race.
         */
        public static BookSource[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BookSource[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String sourceId;

        public String sourceName;

        public String type;

        public String compressMode;

        public String encryPlicy;

        public BookSource() {
            // Starts from defaults, so no string field is null before writeTo runs.
            clear();
        }

        public BookSource clear() {
            sourceId = "";
            sourceName = "";
            type = "";
            compressMode = "";
            encryPlicy = "";
            // -1 marks the cached size as stale, so the next getSerializedSize recomputes it after
            // fields change.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Empty strings are the default and are skipped, since a reader's clear restores the
            // same value. Every string field must be non-null here, or the equals call throws.
            if (!this.sourceId.equals("")) {
                output.writeString(1, this.sourceId);
            }
            if (!this.sourceName.equals("")) {
                output.writeString(2, this.sourceName);
            }
            if (!this.type.equals("")) {
                output.writeString(3, this.type);
            }
            if (!this.compressMode.equals("")) {
                output.writeString(4, this.compressMode);
            }
            if (!this.encryPlicy.equals("")) {
                output.writeString(5, this.encryPlicy);
            }
            // Writes any extra data held by the base class after the known fields.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.sourceId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.sourceId);
            }
            if (!this.sourceName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.sourceName);
            }
            if (!this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.type);
            }
            if (!this.compressMode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.compressMode);
            }
            if (!this.encryPlicy.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.encryPlicy);
            }
            return size;
        }

        @Override
        public BookSource mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                // readTag returns 0 at end of input, which ends parsing in case 0. A tag is the
                // field number shifted left by three plus the wire type, so 10 is field 1
                // length-delimited and 18 is field 2.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unrecognised tags are skipped. parseUnknownField returns false on an
                        // end-group tag, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // A repeated occurrence of a single-valued field overwrites the earlier
                        // value, so the last one wins.
                        this.sourceId = input.readString();
                        break;
                    }
                    case 18: {
                        this.sourceName = input.readString();
                        break;
                    }
                    case 26: {
                        this.type = input.readString();
                        break;
                    }
                    case 34: {
                        this.compressMode = input.readString();
                        break;
                    }
                    case 42: {
                        this.encryPlicy = input.readString();
                        break;
                    }
                }
            }
        }

        public static BookSource parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Throws InvalidProtocolBufferNanoException when the data is truncated or malformed.
            return MessageNano.mergeFrom(new BookSource(), data);
        }

        public static BookSource parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Reads until end of input or an end-group tag, so the caller decides where the
            // message ends in the stream.
            return new BookSource().mergeFrom(input);
        }
    }

    /**
     * chapterId is always serialized; the other fields are omitted at their defaults.
     */
    final class BookChapter extends
            MessageNano {

        private static volatile BookChapter[] _emptyArray;

        public static BookChapter[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BookChapter[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String chapterId;

        public String name;

        public String contentUrl;

        public long words;

        public long sort;

        public BookChapter() {
            clear();
        }

        public BookChapter clear() {
            chapterId = "";
            name = "";
            contentUrl = "";
            words = 0L;
            sort = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // chapterId is written even when empty, so the output always holds field 1. The size
            // computation below counts it unconditionally too.
            output.writeString(1, this.chapterId);
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.contentUrl.equals("")) {
                output.writeString(3, this.contentUrl);
            }
            // Zero is the default and is not written, so a reader cannot tell an explicit 0 from
            // an absent field.
            if (this.words != 0L) {
                output.writeInt64(4, this.words);
            }
            if (this.sort != 0L) {
                output.writeInt64(5, this.sort);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Counts chapterId unconditionally, matching writeTo.
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, this.chapterId);
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.contentUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.contentUrl);
            }
            if (this.words != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.words);
            }
            if (this.sort != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.sort);
            }
            return size;
        }

        @Override
        public BookChapter mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.chapterId = input.readString();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    case 26: {
                        this.contentUrl = input.readString();
                        break;
                    }
                    // 32 is field 4 as a varint (4 << 3 | 0), and 40 is field 5. int64 values are
                    // varint-encoded, so a negative value costs ten bytes.
                    case 32: {
                        this.words = input.readInt64();
                        break;
                    }
                    case 40: {
                        this.sort = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static BookChapter parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BookChapter(), data);
        }

        public static BookChapter parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new BookChapter().mergeFrom(input);
        }
    }

    /**
     * A theme with one repeated string field, label. themeId is always serialized; every other
     * field is omitted at its default.
     */
    final class ThemeInfo extends
            MessageNano {

        private static volatile ThemeInfo[] _emptyArray;

        public static ThemeInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ThemeInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String themeId;

        public String title;

        public String desc;

        public String imgUrl;

        public String largeImgUrl;

        public String[] label;

        public int uv;

        public String type;

        public long updateTime;

        public String audioUrl;

        public int pv;

        public ThemeInfo() {
            clear();
        }

        public ThemeInfo clear() {
            themeId = "";
            title = "";
            desc = "";
            imgUrl = "";
            largeImgUrl = "";
            // Defaults to the shared empty array, not null. writeTo and computeSerializedSize also
            // accept null.
            label = WireFormatNano.EMPTY_STRING_ARRAY;
            uv = 0;
            type = "";
            updateTime = 0L;
            audioUrl = "";
            pv = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // themeId is written even when empty, unlike the other string fields, so a serialized
            // ThemeInfo always carries field 1. computeSerializedSize counts it the same way.
            output.writeString(1, this.themeId);
            if (!this.title.equals("")) {
                output.writeString(2, this.title);
            }
            if (!this.desc.equals("")) {
                output.writeString(3, this.desc);
            }
            if (!this.imgUrl.equals("")) {
                output.writeString(4, this.imgUrl);
            }
            if (!this.largeImgUrl.equals("")) {
                output.writeString(5, this.largeImgUrl);
            }
            // Each label is written under its own tag, not packed. Null entries are dropped, and a
            // null or empty array writes nothing.
            if (this.label != null && this.label.length > 0) {
                for (int i = 0; i < this.label.length; i++) {
                    String element = this.label[i];
                    if (element != null) {
                        output.writeString(6, element);
                    }
                }
            }
            // Zero is the default and is not written. A negative uv is written as a ten-byte
            // varint.
            if (this.uv != 0) {
                output.writeInt32(7, this.uv);
            }
            if (!this.type.equals("")) {
                output.writeString(8, this.type);
            }
            if (this.updateTime != 0L) {
                output.writeInt64(9, this.updateTime);
            }
            if (!this.audioUrl.equals("")) {
                output.writeString(10, this.audioUrl);
            }
            if (this.pv != 0) {
                output.writeInt32(11, this.pv);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Counts themeId unconditionally, matching writeTo.
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, this.themeId);
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if (!this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.desc);
            }
            if (!this.imgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.imgUrl);
            }
            if (!this.largeImgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.largeImgUrl);
            }
            if (this.label != null && this.label.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.label.length; i++) {
                    String element = this.label[i];
                    // Null elements are skipped here just as in writeTo, so the computed size and
                    // the bytes written stay equal.
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Each label carries its own tag. Tag 50 (field 6, wire type 2) fits in one varint
                // byte, so one byte is added per non-null element. Labels "a", "bc" and "" give
                // data sizes 2 + 3 + 1 = 6, plus 3 tag bytes, for a total of 9.
                size += 1 * dataCount;
            }
            if (this.uv != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, this.uv);
            }
            if (!this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.type);
            }
            if (this.updateTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(9, this.updateTime);
            }
            if (!this.audioUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.audioUrl);
            }
            if (this.pv != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, this.pv);
            }
            return size;
        }

        @Override
        public ThemeInfo mergeFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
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
                        this.themeId = input.readString();
                        break;
                    }
                    case 18: {
                        this.title = input.readString();
                        break;
                    }
                    case 26: {
                        this.desc = input.readString();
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
                    case 50: {
                        // Counts how many field-6 entries follow back to back, starting with the
                        // one whose tag was just read, and leaves the stream position unchanged,
                        // so arrayLength is always at least 1.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        // Parsed labels are appended after any labels already held, so merging
                        // into a filled message extends the list instead of replacing it. A null
                        // label array is treated as empty.
                        int i = this.label == null ? 0 : this.label.length;
                        // The new array holds the old labels plus every entry counted in this run
                        // of tags.
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            // Copies existing labels first, so they keep their order ahead of the
                            // newly parsed ones.
                            System.arraycopy(this.label, 0, newArray, 0, i);
                        }
                        // Every entry except the last is followed by a readTag that consumes the
                        // next tag 50, which getRepeatedFieldArrayLength has already counted.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // The last entry is read without consuming the tag after it, so the outer
                        // loop's readTag picks that tag up and dispatches it normally.
                        newArray[i] = input.readString();
                        this.label = newArray;
                        break;
                    }
                    case 56: {
                        this.uv = input.readInt32();
                        break;
                    }
                    case 66: {
                        this.type = input.readString();
                        break;
                    }
                    // 72 is field 9 as a varint. updateTime is a 64-bit value and is read with
                    // readInt64 to match writeInt64.
                    case 72: {
                        this.updateTime = input.readInt64();
                        break;
                    }
                    case 82: {
                        this.audioUrl = input.readString();
                        break;
                    }
                    // 88 is field 11 as a varint (11 << 3 | 0). 82 is field 10 length-delimited
                    // (10 << 3 | 2).
                    case 88: {
                        this.pv = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static ThemeInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ThemeInfo(), data);
        }

        public static ThemeInfo parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new ThemeInfo().mergeFrom(input);
        }
    }

    /**
     * Counters only. A message whose counters are all zero serializes to zero bytes.
     */
    final class UserIndexData extends
            MessageNano {

        private static volatile UserIndexData[] _emptyArray;

        public static UserIndexData[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserIndexData[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int shareCount;

        public int listenCount;

        public long playTime;

        public int listenDays;

        public long listenWords;

        public UserIndexData() {
            clear();
        }

        public UserIndexData clear() {
            shareCount = 0;
            listenCount = 0;
            playTime = 0L;
            listenDays = 0;
            listenWords = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Zero counters are omitted. Negative int32 values are sign-extended to ten-byte
            // varints.
            if (this.shareCount != 0) {
                output.writeInt32(1, this.shareCount);
            }
            if (this.listenCount != 0) {
                output.writeInt32(2, this.listenCount);
            }
            if (this.playTime != 0L) {
                output.writeInt64(3, this.playTime);
            }
            if (this.listenDays != 0) {
                output.writeInt32(4, this.listenDays);
            }
            if (this.listenWords != 0L) {
                output.writeInt64(5, this.listenWords);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.shareCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.shareCount);
            }
            if (this.listenCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.listenCount);
            }
            if (this.playTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, this.playTime);
            }
            if (this.listenDays != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.listenDays);
            }
            if (this.listenWords != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.listenWords);
            }
            return size;
        }

        @Override
        public UserIndexData mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // Tags 8 through 40 are fields 1 to 5, all varint (wire type 0). The int32 and
                    // int64 readers must match the writers per field.
                    case 8: {
                        this.shareCount = input.readInt32();
                        break;
                    }
                    case 16: {
                        this.listenCount = input.readInt32();
                        break;
                    }
                    case 24: {
                        this.playTime = input.readInt64();
                        break;
                    }
                    case 32: {
                        this.listenDays = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.listenWords = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static UserIndexData parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserIndexData(), data);
        }

        public static UserIndexData parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new UserIndexData().mergeFrom(input);
        }
    }

    /**
     * activityId is always serialized. status is omitted when 0, so a zero status and a missing
     * one read back the same.
     */
    final class ActivityInfo extends
            MessageNano {

        private static volatile ActivityInfo[] _emptyArray;

        public static ActivityInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ActivityInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String activityId;

        public String url;

        public int status;

        public String type;

        public String label;

        public ActivityInfo() {
            clear();
        }

        public ActivityInfo clear() {
            activityId = "";
            url = "";
            status = 0;
            type = "";
            label = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // activityId is written even when empty, so the output always holds field 1. The size
            // computation counts it unconditionally too.
            output.writeString(1, this.activityId);
            if (!this.url.equals("")) {
                output.writeString(2, this.url);
            }
            if (this.status != 0) {
                output.writeInt32(3, this.status);
            }
            if (!this.type.equals("")) {
                output.writeString(4, this.type);
            }
            if (!this.label.equals("")) {
                output.writeString(5, this.label);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Counts activityId unconditionally, matching writeTo.
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, this.activityId);
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.url);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.status);
            }
            if (!this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.type);
            }
            if (!this.label.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.label);
            }
            return size;
        }

        @Override
        public ActivityInfo mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.activityId = input.readString();
                        break;
                    }
                    case 18: {
                        this.url = input.readString();
                        break;
                    }
                    // 24 is field 3 as a varint. The string fields use length-delimited tags 10,
                    // 18, 34 and 42.
                    case 24: {
                        this.status = input.readInt32();
                        break;
                    }
                    case 34: {
                        this.type = input.readString();
                        break;
                    }
                    case 42: {
                        this.label = input.readString();
                        break;
                    }
                }
            }
        }

        public static ActivityInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ActivityInfo(), data);
        }

        public static ActivityInfo parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new ActivityInfo().mergeFrom(input);
        }
    }

    /**
     * Four optional string fields. A message with all fields empty serializes to zero bytes.
     */
    final class GuideSiteInfo extends
            MessageNano {

        private static volatile GuideSiteInfo[] _emptyArray;

        public static GuideSiteInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GuideSiteInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String siteId;

        public String name;

        public String siteUrl;

        public String imgUrl;

        public GuideSiteInfo() {
            clear();
        }

        public GuideSiteInfo clear() {
            siteId = "";
            name = "";
            siteUrl = "";
            imgUrl = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.siteId.equals("")) {
                output.writeString(1, this.siteId);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.siteUrl.equals("")) {
                output.writeString(3, this.siteUrl);
            }
            if (!this.imgUrl.equals("")) {
                output.writeString(4, this.imgUrl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must match writeTo, which skips each empty field under the same conditions.
            int size = super.computeSerializedSize();
            if (!this.siteId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.siteId);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.siteUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.siteUrl);
            }
            if (!this.imgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.imgUrl);
            }
            return size;
        }

        @Override
        public GuideSiteInfo mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
                        this.siteId = input.readString();
                        break;
                    }
                    case 18: {
                        this.name = input.readString();
                        break;
                    }
                    case 26: {
                        this.siteUrl = input.readString();
                        break;
                    }
                    case 34: {
                        this.imgUrl = input.readString();
                        break;
                    }
                }
            }
        }

        public static GuideSiteInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GuideSiteInfo(), data);
        }

        public static GuideSiteInfo parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GuideSiteInfo().mergeFrom(input);
        }
    }


    /**
     * Wire fields: 1 article, 2 type, 3 lastShareTime, 4 pv, 5 uv, 6 shareCount.
     */
    final class ShareCardInfo extends
            MessageNano {

        /**
         * volatile lets the double-checked lazy init in emptyArray() publish the finished array to
         * other threads.
         */
        private static volatile ShareCardInfo[] _emptyArray;

        /**
         * Returns one shared zero-length array, usable as an empty result without allocating each
         * time. With length zero it holds nothing, so sharing it carries no state between callers.
         */
        public static ShareCardInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    // Checked again inside the lock, because another thread may have created the
                    // array while this one waited.
                    if (_emptyArray == null) {
                        _emptyArray = new ShareCardInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /** 分享类型  */
        public String type;

        /**
         * Stays null until set or parsed. mergeFrom creates it on first sight of field 1.
         */
        public ArticleInfo article;

        /** 最近一次分享时间  */
        public long lastShareTime;

        /** 分享pv  */
        public int pv;

        /** 分享uv  */
        public int uv;

        /** 分享次数  */
        public int shareCount;

        public ShareCardInfo() {
            clear();
        }

        /**
         * Resets every field to its default and drops the cached size. The constructor relies on
         * this so the string fields start as "" rather than null. writeTo calls equals on them, so
         * they must not be set to null before serializing.
         */
        public ShareCardInfo clear() {
            article = null;
            type = "";
            lastShareTime = 0L;
            pv = 0;
            uv = 0;
            shareCount = 0;
            // -1 marks the cached size as unknown, so the next size query recomputes it after
            // fields change.
            cachedSize = -1;
            return this;
        }

        /**
         * Fields holding their default (null, "", 0) are not written, so a receiver cannot tell an
         * explicit zero or empty string from an absent field. Each condition here must match the
         * one in computeSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (article != null) {
                output.writeMessage(1, article);
            }
            if (!type.equals("")) {
                output.writeString(2, type);
            }
            if (lastShareTime != 0L) {
                output.writeInt64(3, lastShareTime);
            }
            if (pv != 0) {
                output.writeInt32(4, pv);
            }
            if (uv != 0) {
                output.writeInt32(5, uv);
            }
            if (shareCount != 0) {
                output.writeInt32(6, shareCount);
            }
            // The base-class part goes after the known fields, matching the base size that
            // computeSerializedSize starts from.
            super.writeTo(output);
        }

        /**
         * Must count exactly the bytes writeTo emits, because an enclosing message writes this
         * size as its length prefix. For example, pv = 300 costs 1 tag byte plus 2 varint bytes, 3
         * in all. A negative int32 such as -1 is sign-extended to a 10-byte varint, 11 bytes in
         * all.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (article != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, article);
            }
            if (!type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, type);
            }
            if (lastShareTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, lastShareTime);
            }
            if (pv != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, pv);
            }
            if (uv != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, uv);
            }
            if (shareCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, shareCount);
            }
            return size;
        }

        /**
         * Reads until the end of the input (tag 0) or an end-group tag. Values are merged into
         * this object rather than reset first. Strings and scalars keep the last value seen, and
         * fields absent from the input keep whatever they held before. Call clear() before reusing
         * an instance.
         */
        @Override
        public ShareCardInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag= 0;
            while (true) {
                tag= input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the buffer or the current limit, which ends
                    // the message.
                    case 0:
                        return this;
                    // A tag is the field number shifted left by 3, ORed with the wire type. So 10
                    // is field 1 with wire type 2 (length-delimited), and 24 is field 3 with wire
                    // type 0 (varint).
                    case 10:
                        // An existing article is reused, so a second occurrence of field 1 merges
                        // into it instead of replacing it.
                        if (article == null) {
                            article = new ArticleInfo();
                        }
                        input.readMessage(article);
                        break;
                    case 18:
                        type = input.readString();
                        break;
                    case 24:
                        lastShareTime = input.readInt64();
                        break;
                    case 32:
                        pv = input.readInt32();
                        break;
                    case 40:
                        uv = input.readInt32();
                        break;
                    case 48:
                        shareCount = input.readInt32();
                        break;
                    default:
                        // Unknown fields are skipped, so input carrying extra field numbers still
                        // parses. A false result means an end-group tag was read, which ends this
                        // message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Starts from a fresh instance, so no earlier values carry over. Malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static ShareCardInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ShareCardInfo(), data);
        }
        public static ShareCardInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ShareCardInfo().mergeFrom(input);
        }
    }

    /**
     * Wire fields 1 to 11, in the declared order of the members below.
     */
    final class ShareInfo extends
            MessageNano {

        private static volatile ShareInfo[] _emptyArray;

        public static ShareInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ShareInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /** 分享ID  */
        public String shareId;

        /** 分享类型  */
        public String type;

        /** 分享用户信息  */
        public User user;

        /** 分享的文章信息  */
        public ArticleInfo article;

        /** 发音人信息 */
        public SpeakerInfo speaker;

        /** 语速  */
        public int rate;

        /** 状态  */
        public int status;

        /** 分享时间  */
        public long shareTime;

        /** 浏览量  */
        public int pv;

        /** 独立用户浏览量  */
        public int uv;

        /** 渠道  */
        public String schannel;

        public ShareInfo() {
            clear();
        }

        public ShareInfo clear() {
            shareId = "";
            type = "";
            user = null;
            article = null;
            speaker = null;
            rate = 0;
            status = 0;
            shareTime = 0L;
            pv = 0;
            uv = 0;
            schannel = "";
            cachedSize = -1;
            return this;
        }

        /**
         * A non-null nested message is written even when all its own fields are default. It then
         * costs 2 bytes: the tag plus a zero length.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!shareId.equals("")) {
                output.writeString(1, shareId);
            }
            if (!type.equals("")) {
                output.writeString(2, type);
            }
            if (user != null) {
                output.writeMessage(3, user);
            }
            if (article != null) {
                output.writeMessage(4, article);
            }
            if (speaker != null) {
                output.writeMessage(5, speaker);
            }
            if (rate != 0) {
                output.writeInt32(6, rate);
            }
            if (status != 0) {
                output.writeInt32(7, status);
            }
            if (shareTime != 0L) {
                output.writeInt64(8, shareTime);
            }
            if (pv != 0) {
                output.writeInt32(9, pv);
            }
            if (uv != 0) {
                output.writeInt32(10, uv);
            }
            if (!schannel.equals("")) {
                output.writeString(11, schannel);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo field for field. The nested-message sizes recurse into each child's own
         * size computation.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!shareId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, shareId);
            }
            if (!type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, type);
            }
            if (user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, user);
            }
            if (article != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, article);
            }
            if (speaker != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, speaker);
            }
            if (rate != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, rate);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, status);
            }
            if (shareTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, shareTime);
            }
            if (pv != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, pv);
            }
            if (uv != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, uv);
            }
            if (!schannel.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, schannel);
            }
            return size;
        }

        @Override
        public ShareInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag= 0;
            while (true) {
                tag= input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        shareId = input.readString();
                        break;
                    case 18:
                        type = input.readString();
                        break;
                    // user, article and speaker are each reused if already set, so repeated
                    // occurrences merge into the same object.
                    case 26:
                        if (user == null) {
                            user = new User();
                        }
                        input.readMessage(user);
                        break;
                    case 34:
                        if (article == null) {
                            article = new ArticleInfo();
                        }
                        input.readMessage(article);
                        break;
                    case 42:
                        if (speaker == null) {
                            speaker = new SpeakerInfo();
                        }
                        input.readMessage(speaker);
                        break;
                    case 48:
                        rate = input.readInt32();
                        break;
                    case 56:
                        status = input.readInt32();
                        break;
                    case 64:
                        shareTime = input.readInt64();
                        break;
                    case 72:
                        pv = input.readInt32();
                        break;
                    case 80:
                        uv = input.readInt32();
                        break;
                    // 90 is field 11 with wire type 2. Field numbers up to 15 keep every tag in
                    // this class to one byte.
                    case 90:
                        schannel = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ShareInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ShareInfo(), data);
        }
        public static ShareInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ShareInfo().mergeFrom(input);
        }
    }

    /**
     * Pairs a category cid with an item cid. Both are strings that are skipped when empty, so an
     * instance with both empty serializes to zero bytes.
     */
    final class ListenRelation extends
            MessageNano {

        private static volatile ListenRelation[] _emptyArray;

        public static ListenRelation[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ListenRelation[0];
                    }
                }
            }
            return _emptyArray;
        }

        /** 父级cid  */
        public String categoryCid;

        /** 子级cid  */
        public String itemCid;

        public ListenRelation() {
            clear();
        }

        public ListenRelation clear() {
            categoryCid = "";
            itemCid = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!categoryCid.equals("")) {
                output.writeString(1, categoryCid);
            }
            if (!itemCid.equals("")) {
                output.writeString(2, itemCid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!categoryCid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, categoryCid);
            }
            if (!itemCid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, itemCid);
            }
            return size;
        }

        @Override
        public ListenRelation mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag= 0;
            while (true) {
                tag= input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        categoryCid = input.readString();
                        break;
                    case 18:
                        itemCid = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ListenRelation parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ListenRelation(), data);
        }
        public static ListenRelation parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ListenRelation().mergeFrom(input);
        }
    }

    /**
     * Wire fields: 1 itemSid, 2 itemCid, 3 source, 4 article, 5 sort, 6 modifyTime. sort and
     * modifyTime are int64 varints, so a negative value takes 10 bytes.
     */
    final class ListenItem extends
            MessageNano {

        private static volatile ListenItem[] _emptyArray;

        public static ListenItem[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ListenItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        /** 服务端id  */
        public String itemSid;

        /** 客户端cid  */
        public String itemCid;

        /** 来源  */
        public String source;

        /** 文章信息  */
        public ArticleInfo article;

        /** 排序  */
        public long sort;

        /** 更新时间  */
        public long modifyTime;

        public ListenItem() {
            clear();
        }

        public ListenItem clear() {
            itemSid = "";
            itemCid = "";
            source = "";
            article = null;
            sort = 0L;
            modifyTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!itemSid.equals("")) {
                output.writeString(1, itemSid);
            }
            if (!itemCid.equals("")) {
                output.writeString(2, itemCid);
            }
            if (!source.equals("")) {
                output.writeString(3, source);
            }
            if (article != null) {
                output.writeMessage(4, article);
            }
            if (sort != 0L) {
                output.writeInt64(5, sort);
            }
            if (modifyTime != 0L) {
                output.writeInt64(6, modifyTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!itemSid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, itemSid);
            }
            if (!itemCid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, itemCid);
            }
            if (!source.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, source);
            }
            if (article != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, article);
            }
            if (sort != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, sort);
            }
            if (modifyTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, modifyTime);
            }
            return size;
        }

        @Override
        public ListenItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag= 0;
            while (true) {
                tag= input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        itemSid = input.readString();
                        break;
                    case 18:
                        itemCid = input.readString();
                        break;
                    case 26:
                        source = input.readString();
                        break;
                    case 34:
                        if (article == null) {
                            article = new ArticleInfo();
                        }
                        input.readMessage(article);
                        break;
                    case 40:
                        sort = input.readInt64();
                        break;
                    case 48:
                        modifyTime = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ListenItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ListenItem(), data);
        }
        public static ListenItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ListenItem().mergeFrom(input);
        }
    }

    /**
     * Wire fields: 1 categorySid, 2 categoryCid, 3 name, 4 imgUrl, 5 sort, 6 modifyTime. Only
     * string and int64 fields, so there are no nested messages to merge.
     */
    final class ListenCategory extends
            MessageNano {

        private static volatile ListenCategory[] _emptyArray;

        public static ListenCategory[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ListenCategory[0];
                    }
                }
            }
            return _emptyArray;
        }

        /** 服务端Id  */
        public String categorySid;

        /** 客户端cid  */
        public String categoryCid;

        /** 名称  */
        public String name;

        /** 图片地址  */
        public String imgUrl;

        /** 排序  */
        public long sort;

        /** 最后编辑时间  */
        public long modifyTime;

        public ListenCategory() {
            clear();
        }

        public ListenCategory clear() {
            categorySid = "";
            categoryCid = "";
            name = "";
            imgUrl = "";
            sort = 0L;
            modifyTime = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!categorySid.equals("")) {
                output.writeString(1, categorySid);
            }
            if (!categoryCid.equals("")) {
                output.writeString(2, categoryCid);
            }
            if (!name.equals("")) {
                output.writeString(3, name);
            }
            if (!imgUrl.equals("")) {
                output.writeString(4, imgUrl);
            }
            if (sort != 0L) {
                output.writeInt64(5, sort);
            }
            if (modifyTime != 0L) {
                output.writeInt64(6, modifyTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!categorySid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, categorySid);
            }
            if (!categoryCid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, categoryCid);
            }
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, name);
            }
            if (!imgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, imgUrl);
            }
            if (sort != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, sort);
            }
            if (modifyTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, modifyTime);
            }
            return size;
        }

        @Override
        public ListenCategory mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag= 0;
            while (true) {
                tag= input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        categorySid = input.readString();
                        break;
                    case 18:
                        categoryCid = input.readString();
                        break;
                    case 26:
                        name = input.readString();
                        break;
                    case 34:
                        imgUrl = input.readString();
                        break;
                    case 40:
                        sort = input.readInt64();
                        break;
                    case 48:
                        modifyTime = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ListenCategory parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ListenCategory(), data);
        }
        public static ListenCategory parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ListenCategory().mergeFrom(input);
        }
    }

    /**
     * Wire fields: 1 bookId, 2 siteId, 3 siteName, 4 lastChapter, 5 ccount, 6 words, 7 finished.
     * Unlike the other classes here, field 1 is not skipped when it holds its default.
     */
    final class BookSiteInfo extends
            MessageNano {

        private static volatile BookSiteInfo[] _emptyArray;

        public static BookSiteInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BookSiteInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 书籍Id
         */
        public String bookId;

        /**
         * 书籍数据来源网站的Id
         */
        public String siteId;

        /**
         * 书籍数据来源网站名称
         */
        public String siteName;

        /**
         * 书籍数据来源网站中最新的一章信息
         */
        public ChapterInfo lastChapter;

        /**
         * 章节数
         */
        public int ccount;

        /**
         * 书籍的总字数
         */
        public long words;

        /**
         * 书籍是否完本
         */
        public boolean finished;

        public BookSiteInfo() {
            clear();
        }

        public BookSiteInfo clear() {
            bookId = "";
            siteId = "";
            siteName = "";
            // lastChapter stays null until set or parsed, and writeTo omits it while null.
            lastChapter = null;
            ccount = 0;
            words = 0L;
            finished = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // bookId is always written, even when empty
            output.writeString(1, bookId);
            if (!siteId.equals("")) {
                output.writeString(2, siteId);
            }
            if (!siteName.equals("")) {
                output.writeString(3, siteName);
            }
            if (lastChapter != null) {
                output.writeMessage(4, lastChapter);
            }
            if (ccount != 0) {
                output.writeInt32(5, ccount);
            }
            if (words != 0L) {
                output.writeInt64(6, words);
            }
            // A bool is written as a one-byte varint, so field 7 costs 2 bytes when true and
            // nothing when false.
            if (finished != false) {
                output.writeBool(7, finished);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Counted unconditionally to stay in step with writeTo, which always writes bookId. An
            // empty bookId still costs 2 bytes: tag 10 plus a zero length.
            size += CodedOutputByteBufferNano.computeStringSize(1, bookId);
            if (!siteId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, siteId);
            }
            if (!siteName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, siteName);
            }
            if (lastChapter != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, lastChapter);
            }
            if (ccount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, ccount);
            }
            if (words != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, words);
            }
            if (finished != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, finished);
            }
            return size;
        }

        @Override
        public BookSiteInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            int tag= 0;
            while (true) {
                tag= input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        bookId = input.readString();
                        break;
                    case 18:
                        siteId = input.readString();
                        break;
                    case 26:
                        siteName = input.readString();
                        break;
                    // lastChapter is reused if already set, so a second field 4 merges into the
                    // existing chapter.
                    case 34:
                        if (lastChapter == null) {
                            lastChapter = new ChapterInfo();
                        }
                        input.readMessage(lastChapter);
                        break;
                    case 40:
                        ccount = input.readInt32();
                        break;
                    case 48:
                        words = input.readInt64();
                        break;
                    // 56 is field 7 with wire type 0. Any nonzero varint reads back as true.
                    case 56:
                        finished = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static BookSiteInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BookSiteInfo(), data);
        }

        public static BookSiteInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new BookSiteInfo().mergeFrom(input);
        }
    }


final class ChapterFileInfo extends MessageNano {
  /**
   * Shared zero-length array, created once under double-checked locking. volatile makes the
   * published reference visible to other threads. Sharing is possible because a zero-length array
   * cannot be modified.
   */
  private static volatile ChapterFileInfo[] _emptyArray;
  public static ChapterFileInfo[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new ChapterFileInfo[0];
        }
      }
    }
    return _emptyArray;
  }

  // optional string siteId = 1;
  public String siteId;

  // optional string downloadUrl = 2;
  public String downloadUrl;

  // optional string resolveRule = 3;
  public String resolveRule;

  public ChapterFileInfo() {
    clear();
  }

  public ChapterFileInfo clear() {
    siteId = "";
    downloadUrl = "";
    resolveRule = "";
    // -1 marks the cached serialized size as stale, so it is recomputed before the next use.
    cachedSize = -1;
    return this;
  }

  /**
   * Fields equal to their default ("" or 0) are omitted, so after a round trip an empty string and
   * an absent field read back the same. The conditions here must match computeSerializedSize field
   * for field, or the cached size will disagree with the bytes written.
   */
  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    // A field set to null throws NullPointerException here. clear() never leaves null strings, so
    // only callers assigning null hit this.
    if (!this.siteId.equals("")) {
      output.writeString(1, this.siteId);
    }
    if (!this.downloadUrl.equals("")) {
      output.writeString(2, this.downloadUrl);
    }
    if (!this.resolveRule.equals("")) {
      output.writeString(3, this.resolveRule);
    }
    // Called after the fields; it adds nothing for these plain messages, which keep no unknown
    // fields.
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!this.siteId.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, this.siteId);
    }
    if (!this.downloadUrl.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, this.downloadUrl);
    }
    if (!this.resolveRule.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(3, this.resolveRule);
    }
    return size;
  }

  @Override
  public ChapterFileInfo mergeFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    // Tags are (fieldNumber << 3) | wireType, e.g. 10 = field 1 as length-delimited and 24 = field
    // 3 as varint. A tag arriving with an unexpected wire type falls to the default branch and is
    // skipped.
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        // readTag returns 0 at the end of the buffer or the current length limit, which ends the
        // message.
        case 0:
          return this;
        // Unknown fields are skipped rather than kept, so re-serializing drops them. A false
        // result means an end-group tag, which closes this message when it is read as a group.
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Scalar fields take the last value seen when a field repeats in the input.
        case 10: {
          this.siteId = input.readString();
          break;
        }
        case 18: {
          this.downloadUrl = input.readString();
          break;
        }
        case 26: {
          this.resolveRule = input.readString();
          break;
        }
      }
    }
  }

  /**
   * Throws InvalidProtocolBufferNanoException when the bytes are truncated or malformed. A missing
   * required field is not rejected; it keeps its "" default.
   */
  public static ChapterFileInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new ChapterFileInfo(), data);
  }

  /**
   * Reads until end of input or the current limit, so the caller must bound the stream when the
   * message is embedded in other data.
   */
  public static ChapterFileInfo parseFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    return new ChapterFileInfo().mergeFrom(input);
  }

}

/**
 * Chapter identity, name and an int64 update time. A time of 0 is treated as unset and never sent.
 */
final class ChapterInfo extends MessageNano {
  private static volatile ChapterInfo[] _emptyArray;
  public static ChapterInfo[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new ChapterInfo[0];
        }
      }
    }
    return _emptyArray;
  }

  // optional string cid = 1;
  public String cid;

  // optional string cname = 2;
  public String cname;

  // optional int64 cupdateTime = 3;
  public long cupdateTime;

  public ChapterInfo() {
    clear();
  }

  public ChapterInfo clear() {
    cid = "";
    cname = "";
    cupdateTime = 0L;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (!this.cid.equals("")) {
      output.writeString(1, this.cid);
    }
    if (!this.cname.equals("")) {
      output.writeString(2, this.cname);
    }
    // A zero update time is indistinguishable from an unset one on the wire.
    if (this.cupdateTime != 0L) {
      output.writeInt64(3, this.cupdateTime);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!this.cid.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, this.cid);
    }
    if (!this.cname.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, this.cname);
    }
    if (this.cupdateTime != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64Size(3, this.cupdateTime);
    }
    return size;
  }

  @Override
  public ChapterInfo mergeFrom(
          CodedInputByteBufferNano input)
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
          this.cid = input.readString();
          break;
        }
        case 18: {
          this.cname = input.readString();
          break;
        }
        case 24: {
          this.cupdateTime = input.readInt64();
          break;
        }
      }
    }
  }

  public static ChapterInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new ChapterInfo(), data);
  }

  public static ChapterInfo parseFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    return new ChapterInfo().mergeFrom(input);
  }

}

/**
 * bookId is the only required field, and it is the only one written even when empty.
 */
final class BookInfoV2 extends MessageNano {
  private static volatile BookInfoV2[] _emptyArray;
  public static BookInfoV2[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new BookInfoV2[0];
        }
      }
    }
    return _emptyArray;
  }

  // required string bookId = 1;
  public String bookId;

  // optional string name = 2;
  public String name;

  // optional string author = 3;
  public String author;

  // optional string summary = 4;
  public String summary;

  // optional .Image coverImg = 5;
  public Image coverImg;

  // optional int64 words = 6;
  public long words;

  // optional bool finished = 7;
  public boolean finished;

  // optional string source = 8;
  public String source;

  public BookInfoV2() {
    clear();
  }

  public BookInfoV2 clear() {
    bookId = "";
    name = "";
    author = "";
    summary = "";
    coverImg = null;
    words = 0L;
    finished = false;
    source = "";
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    // Required fields are written unconditionally, even when empty. An empty bookId still costs 2
    // bytes (tag plus zero length).
    output.writeString(1, this.bookId);
    if (!this.name.equals("")) {
      output.writeString(2, this.name);
    }
    if (!this.author.equals("")) {
      output.writeString(3, this.author);
    }
    if (!this.summary.equals("")) {
      output.writeString(4, this.summary);
    }
    if (this.coverImg != null) {
      output.writeMessage(5, this.coverImg);
    }
    // int64 uses plain varint, so a negative count costs the full 10 bytes. For example, words =
    // -1 adds 11 bytes including the tag.
    if (this.words != 0L) {
      output.writeInt64(6, this.words);
    }
    // A bool is only written when true. false is the default and is not sent.
    if (this.finished != false) {
      output.writeBool(7, this.finished);
    }
    if (!this.source.equals("")) {
      output.writeString(8, this.source);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // Must stay unconditional to match writeTo, which always writes bookId.
    size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, this.bookId);
    if (!this.name.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, this.name);
    }
    if (!this.author.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(3, this.author);
    }
    if (!this.summary.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(4, this.summary);
    }
    if (this.coverImg != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(5, this.coverImg);
    }
    if (this.words != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64Size(6, this.words);
    }
    if (this.finished != false) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(7, this.finished);
    }
    if (!this.source.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(8, this.source);
    }
    return size;
  }

  @Override
  public BookInfoV2 mergeFrom(
          CodedInputByteBufferNano input)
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
          this.bookId = input.readString();
          break;
        }
        case 18: {
          this.name = input.readString();
          break;
        }
        case 26: {
          this.author = input.readString();
          break;
        }
        case 34: {
          this.summary = input.readString();
          break;
        }
        // A repeated message field is merged into the existing coverImg rather than replacing it,
        // following protobuf merge rules.
        case 42: {
          // Lazily creating the message on first occurrence lets a later occurrence merge into it.
          if (this.coverImg == null) {
            this.coverImg = new Image();
          }
          input.readMessage(this.coverImg);
          break;
        }
        case 48: {
          this.words = input.readInt64();
          break;
        }
        case 56: {
          this.finished = input.readBool();
          break;
        }
        case 66: {
          this.source = input.readString();
          break;
        }
      }
    }
  }

  public static BookInfoV2 parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new BookInfoV2(), data);
  }

  public static BookInfoV2 parseFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    return new BookInfoV2().mergeFrom(input);
  }

}

/**
 * duration 0 is not sent and reads back as 0, so it cannot be told apart from absent.
 */
final class DayListenInfo extends MessageNano {
  private static volatile DayListenInfo[] _emptyArray;
  public static DayListenInfo[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new DayListenInfo[0];
        }
      }
    }
    return _emptyArray;
  }

  // required string dayListenId = 1;
  public String dayListenId;

  // optional int64 duration = 2;
  public long duration;

  public DayListenInfo() {
    clear();
  }

  public DayListenInfo clear() {
    dayListenId = "";
    duration = 0L;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    output.writeString(1, this.dayListenId);
    if (this.duration != 0L) {
      output.writeInt64(2, this.duration);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, this.dayListenId);
    if (this.duration != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64Size(2, this.duration);
    }
    return size;
  }

  @Override
  public DayListenInfo mergeFrom(
          CodedInputByteBufferNano input)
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
          this.dayListenId = input.readString();
          break;
        }
        case 16: {
          this.duration = input.readInt64();
          break;
        }
      }
    }
  }

  public static DayListenInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new DayListenInfo(), data);
  }

  public static DayListenInfo parseFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    return new DayListenInfo().mergeFrom(input);
  }

}

/**
 * icon and actionInfo are null when absent, and a null field is simply not written.
 */
final class PushMsgInfo extends MessageNano {
  private static volatile PushMsgInfo[] _emptyArray;
  public static PushMsgInfo[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new PushMsgInfo[0];
        }
      }
    }
    return _emptyArray;
  }

  // required string msgId = 1;
  public String msgId;

  // optional string title = 2;
  public String title;

  // optional string text = 3;
  public String text;

  // optional .Image icon = 4;
  public Image icon;

  // optional int64 date = 5;
  public long date;

  // optional .ActionInfo actionInfo = 6;
  public ActionInfo actionInfo;

  public PushMsgInfo() {
    clear();
  }

  public PushMsgInfo clear() {
    msgId = "";
    title = "";
    text = "";
    icon = null;
    date = 0L;
    actionInfo = null;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    output.writeString(1, this.msgId);
    if (!this.title.equals("")) {
      output.writeString(2, this.title);
    }
    if (!this.text.equals("")) {
      output.writeString(3, this.text);
    }
    if (this.icon != null) {
      output.writeMessage(4, this.icon);
    }
    if (this.date != 0L) {
      output.writeInt64(5, this.date);
    }
    if (this.actionInfo != null) {
      output.writeMessage(6, this.actionInfo);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, this.msgId);
    if (!this.title.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, this.title);
    }
    if (!this.text.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(3, this.text);
    }
    if (this.icon != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(4, this.icon);
    }
    if (this.date != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64Size(5, this.date);
    }
    if (this.actionInfo != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(6, this.actionInfo);
    }
    return size;
  }

  @Override
  public PushMsgInfo mergeFrom(
          CodedInputByteBufferNano input)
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
          this.msgId = input.readString();
          break;
        }
        case 18: {
          this.title = input.readString();
          break;
        }
        case 26: {
          this.text = input.readString();
          break;
        }
        // As with coverImg, a second occurrence merges into the same icon instance.
        case 34: {
          if (this.icon == null) {
            this.icon = new Image();
          }
          input.readMessage(this.icon);
          break;
        }
        case 40: {
          this.date = input.readInt64();
          break;
        }
        case 50: {
          if (this.actionInfo == null) {
            this.actionInfo = new ActionInfo();
          }
          input.readMessage(this.actionInfo);
          break;
        }
      }
    }
  }

  public static PushMsgInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new PushMsgInfo(), data);
  }

  public static PushMsgInfo parseFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    return new PushMsgInfo().mergeFrom(input);
  }

}

/**
 * imgs defaults to the shared empty Image array rather than null. writeTo still tolerates null and
 * skips null elements, so such elements vanish on a round trip.
 */
final class SplashInfo extends MessageNano {
  private static volatile SplashInfo[] _emptyArray;
  public static SplashInfo[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new SplashInfo[0];
        }
      }
    }
    return _emptyArray;
  }

  // required string splashId = 1;
  public String splashId;

  // optional string name = 2;
  public String name;

  // optional string desc = 3;
  public String desc;

  // repeated .Image imgs = 4;
  public Image[] imgs;

  // optional .ActionInfo actionInfo = 5;
  public ActionInfo actionInfo;

  // optional int64 startTime = 6;
  public long startTime;

  // optional int64 endTime = 7;
  public long endTime;

  public SplashInfo() {
    clear();
  }

  public SplashInfo clear() {
    splashId = "";
    name = "";
    desc = "";
    imgs = Image.emptyArray();
    actionInfo = null;
    startTime = 0L;
    endTime = 0L;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    output.writeString(1, this.splashId);
    if (!this.name.equals("")) {
      output.writeString(2, this.name);
    }
    if (!this.desc.equals("")) {
      output.writeString(3, this.desc);
    }
    // Each image is written as its own tag-4 entry, not packed. This is what the counting logic in
    // mergeFrom expects.
    if (this.imgs != null && this.imgs.length > 0) {
      for (int i = 0; i < this.imgs.length; i++) {
        Image element = this.imgs[i];
        if (element != null) {
          output.writeMessage(4, element);
        }
      }
    }
    if (this.actionInfo != null) {
      output.writeMessage(5, this.actionInfo);
    }
    // 0 is the unset value, so a start or end time of 0 is never sent and reads back as 0.
    if (this.startTime != 0L) {
      output.writeInt64(6, this.startTime);
    }
    if (this.endTime != 0L) {
      output.writeInt64(7, this.endTime);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, this.splashId);
    if (!this.name.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, this.name);
    }
    if (!this.desc.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(3, this.desc);
    }
    // Null elements are skipped here exactly as in writeTo, keeping the size and the output in
    // step.
    if (this.imgs != null && this.imgs.length > 0) {
      for (int i = 0; i < this.imgs.length; i++) {
        Image element = this.imgs[i];
        if (element != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(4, element);
        }
      }
    }
    if (this.actionInfo != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(5, this.actionInfo);
    }
    if (this.startTime != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64Size(6, this.startTime);
    }
    if (this.endTime != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64Size(7, this.endTime);
    }
    return size;
  }

  @Override
  public SplashInfo mergeFrom(
          CodedInputByteBufferNano input)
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
          this.splashId = input.readString();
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
        // Packed-length trick: getRepeatedFieldArrayLength counts how many tag-34 entries follow
        // back to back, then rewinds, so the array is grown once per run instead of once per
        // image. New images are appended after any already present, e.g. 2 existing plus a run of
        // 3 gives a 5-element array.
        case 34: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
          // i starts at the current length so that parsed images go after the existing ones. When
          // there are none, there is nothing to copy.
          int i = this.imgs == null ? 0 : this.imgs.length;
          Image[] newArray = new Image[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.imgs, 0, newArray, 0, i);
          }
          // Each readTag here consumes the tag-34 key of the next image in the run, which the
          // count above already confirmed is present.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new Image();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new Image();
          input.readMessage(newArray[i]);
          this.imgs = newArray;
          break;
        }
        case 42: {
          if (this.actionInfo == null) {
            this.actionInfo = new ActionInfo();
          }
          input.readMessage(this.actionInfo);
          break;
        }
        case 48: {
          this.startTime = input.readInt64();
          break;
        }
        case 56: {
          this.endTime = input.readInt64();
          break;
        }
      }
    }
  }

  public static SplashInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new SplashInfo(), data);
  }

  public static SplashInfo parseFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    return new SplashInfo().mergeFrom(input);
  }

}


    /**
     * banner消息结构
     */
    public static final class BannerInfo extends
            MessageNano {

        /**
         * Volatile, so a thread that sees a non-null value also sees a fully built array under the
         * double-checked lazy init below.
         */
        private static volatile BannerInfo[] _emptyArray;

        /**
         * Returns one shared zero-length array, so clear() can reset repeated fields without
         * allocating each time. Callers must not expect to write into it, since it has no slots.
         */
        public static BannerInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BannerInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 存放多张banner图
        public Image[] imgs;

        // 每条banner的唯一ID
        public java.lang.String bannerId;

        // 具体内容名称，如文章标题，列表名，主播名
        public java.lang.String name;

        // 具体内容描述，如文章描述
        public java.lang.String desc;

        public ActionInfo actionInfo;

        /**
         * Starts from clear(), so every string field begins as "" and never as null. writeTo and
         * computeSerializedSize call equals on these strings, so they must stay non-null.
         */
        public BannerInfo() {
            clear();
        }

        /**
         * Resets every field to its default and returns this, so calls can be chained. Setting
         * cachedSize to -1 marks the cached size as stale, so the next size query recomputes it
         * instead of reusing an old value.
         */
        public BannerInfo clear() {
            imgs = Image.emptyArray();
            bannerId = "";
            name = "";
            desc = "";
            actionInfo = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Fields are written in ascending field-number order. Every condition here must match
         * computeSerializedSize exactly, or the length prefix written for this message when it is
         * nested will disagree with the bytes that follow.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Unlike the other strings, bannerId is written even when it is "".
            // computeSerializedSize counts it unconditionally for the same reason.
            output.writeString(1, bannerId);
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.desc.equals("")) {
                output.writeString(3, this.desc);
            }
            // A null or empty imgs writes nothing. A null entry inside the array is skipped, so it
            // is silently dropped rather than throwing.
            if (this.imgs != null && this.imgs.length > 0) {
                for (int i = 0; i < this.imgs.length; i++) {
                    Image element = this.imgs[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (this.actionInfo != null){
                output.writeMessage(5,this.actionInfo);
            }
            // Called last, after all known fields are written.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base class's size. Each known field below adds its tag, length
            // prefix and payload bytes, under the same conditions that writeTo uses.
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, this.bannerId);
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.desc);
            }
            if (this.imgs != null && this.imgs.length > 0) {
                for (int i = 0; i < this.imgs.length; i++) {
                    Image element = this.imgs[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            if (this.actionInfo != null){
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.actionInfo);
            }
            return size;
        }

        /**
         * Reads tags until the input ends, then returns this. Fields already set are overwritten
         * by scalars, appended to by repeated fields, and merged into by nested messages. Parsing
         * into a reused instance therefore accumulates data unless clear() is called first.
         */
        @Override
        public BannerInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                // A tag of 0 means the end of the input or of the enclosing length-limited
                // message.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 = (1 << 3) | 2, which is field 1, bannerId, length-delimited. Likewise 18
                    // is field 2, 26 is field 3, 34 is field 4 and 42 is field 5.
                    case 10: {
                        this.bannerId = input.readString();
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
                    case 34: {
                        // Counts how many tag-34 records follow back to back, then rewinds to the
                        // first one, so the array can be sized once. For example, if imgs already
                        // holds 2 images and 3 consecutive records follow, arrayLength is 3 and
                        // the new array has 5 slots.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        // Existing images are kept and the new ones are appended after them. A
                        // null imgs counts as empty.
                        int i = this.imgs == null ? 0 : this.imgs.length;
                        Image[] newArray = new Image[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.imgs, 0, newArray, 0, i);
                        }
                        // The first record's tag was already consumed by readTag at the top of the
                        // outer loop. So each element except the last reads one message and then
                        // skips the next element's tag. In the example above this fills slots 2
                        // and 3.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Image();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new Image();
                        // The last element, slot 4 in the example, reads no tag after it, so the
                        // outer loop's readTag sees whatever field comes next.
                        input.readMessage(newArray[i]);
                        this.imgs = newArray;
                        break;
                    }
                    case 42:{
                        // Reuses an existing actionInfo, so a repeated field 5 merges into it
                        // instead of replacing it.
                        if (actionInfo == null) {
                            actionInfo = new ActionInfo();
                        }
                        input.readMessage(this.actionInfo);
                        break;
                    }
                    default: {
                        // Skips a field this class does not know, so newer senders can add fields.
                        // It returns false on an end-group tag, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Malformed bytes raise InvalidProtocolBufferNanoException instead of returning a partly
         * filled message.
         */
        public static BannerInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BannerInfo(), data);
        }

        /**
         * Reads until the stream ends. Use this overload only when the stream holds exactly one
         * BannerInfo.
         */
        public static BannerInfo parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new BannerInfo().mergeFrom(input);
        }
    }

    /**
     * Describes an action, with its link, optional column and article, unlock state, speakers and
     * share texts. Field numbers run from 1 to 11 in the order written by writeTo.
     */
    public static final class ActionInfo extends
            MessageNano {

        private static volatile ActionInfo[] _emptyArray;

        public static ActionInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ActionInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String type;

        public String action;

        public String linkUrl;

        public ColumnInfo column;

        public ArticleInfo article;

        // 解锁状态
        public boolean isUnlock;

        // 存放speaker相关信息
        public SpeakerInfo[]   speaker;

        // 分享用的标题
        public String shareSubTitle;
        public String shareTitle;
        public String location;

        // 额外的信息
        public String extraParams;

        public ActionInfo() {
            clear();
        }

        /**
         * Nested messages reset to null and speaker resets to the shared empty array, so an absent
         * field 7 reads back as length 0, not null.
         */
        public ActionInfo clear() {
            type = "";
            action = "";
            linkUrl = "";
            column = null;
            article = null;
            isUnlock = false;
            speaker = SpeakerInfo.emptyArray();
            shareSubTitle = "";
            shareTitle = "";
            location = "";
            extraParams = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.type.equals("")) {
                output.writeString(1, this.type);
            }
            if (!this.action.equals("")) {
                output.writeString(2, this.action);
            }
            if (!this.linkUrl.equals("")) {
                output.writeString(3, this.linkUrl);
            }

            if (this.column != null) {
                output.writeMessage(4, this.column);
            }
            if (this.article != null) {
                output.writeMessage(5, this.article);
            }
            // false is the default and is omitted from the output. A reader that sees no field 6
            // keeps the same false from clear().
            if (this.isUnlock != false) {
                output.writeBool(6, this.isUnlock);
            }
            // Null speaker entries are skipped here and in computeSerializedSize alike, so the
            // computed size still matches the bytes written.
            if (this.speaker != null && this.speaker.length > 0) {
                for (int i = 0; i < this.speaker.length; i++) {
                    SpeakerInfo element = this.speaker[i];
                    if (element != null) {
                        output.writeMessage(7, element);
                    }
                }
            }
            if (!this.shareSubTitle.equals("")) {
                output.writeString(8, this.shareSubTitle);
            }
            if (!this.shareTitle.equals("")) {
                output.writeString(9, this.shareTitle);
            }
            if (!this.location.equals("")) {
                output.writeString(10, this.location);
            }
            if (!this.extraParams.equals("")) {
                output.writeString(11, this.extraParams);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.type);
            }
            if (!this.action.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.action);
            }
            if (!this.linkUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.linkUrl);
            }

            if (this.column != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.column);
            }
            if (this.article != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.article);
            }
            if (this.isUnlock != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, this.isUnlock);
            }
            if (this.speaker != null && this.speaker.length > 0) {
                for (int i = 0; i < this.speaker.length; i++) {
                    SpeakerInfo element = this.speaker[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(7, element);
                    }
                }
            }
            if (!this.shareSubTitle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.shareSubTitle);
            }
            if (!this.shareTitle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.shareTitle);
            }
            if (!this.location.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, this.location);
            }
            if (!this.extraParams.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.extraParams);
            }
            return size;
        }

        @Override
        public ActionInfo mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.type = input.readString();
                        break;
                    }
                    case 18: {
                        this.action = input.readString();
                        break;
                    }
                    case 26: {
                        this.linkUrl = input.readString();
                        break;
                    }

                    case 34: {
                        if (column == null) {
                            column = new ColumnInfo();
                        }
                        input.readMessage(this.column);
                        break;
                    }
                    case 42: {
                        if (article == null) {
                            article = new ArticleInfo();
                        }
                        input.readMessage(this.article);
                        break;
                    }
                    // 48 = (6 << 3) | 0, which is field 6, isUnlock, as a varint.
                    case 48:{
                        this.isUnlock = input.readBool();
                        break;
                    }
                    // 58 = (7 << 3) | 2. Consecutive speaker records are appended to any existing
                    // ones, using the same sizing and tag-skipping scheme as imgs in BannerInfo.
                    case 58: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                        int i = this.speaker == null ? 0 : this.speaker.length;
                        SpeakerInfo[] newArray = new SpeakerInfo[i
                                + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.speaker, 0, newArray, 0,
                                    i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SpeakerInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new SpeakerInfo();
                        input.readMessage(newArray[i]);
                        this.speaker = newArray;
                        break;
                    }
                    // Tags 66, 74, 82 and 90 are fields 8 to 11, all length-delimited strings.
                    case 66:{
                        this.shareSubTitle = input.readString();
                        break;
                    }
                    case 74:{
                        this.shareTitle = input.readString();
                        break;
                    }
                    case 82:{
                        this.location = input.readString();
                        break;
                    }
                    case 90:{
                        this.extraParams = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static ActionInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ActionInfo(), data);
        }

        public static ActionInfo parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new ActionInfo().mergeFrom(input);
        }
    }

    /**
     * One entry of a ListenFolder, holding two ids, a source and an optional article. Empty
     * strings and a null article are left out of the output.
     */
    public static final class ListenFolderItem extends
            MessageNano {

        private static volatile ListenFolderItem[] _emptyArray;

        public static ListenFolderItem[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ListenFolderItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String itemSid;

        public String itemCid;

        // 来源
        public String  source;

        // 文章信息
        public ArticleInfo article;

        public ListenFolderItem() {
            clear();
        }

        public ListenFolderItem clear() {
            itemSid = "";
            itemCid = "";
            source = "";
            article = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.itemSid.equals("")) {
                output.writeString(1, this.itemSid);
            }
            if (!this.itemCid.equals("")) {
                output.writeString(2, this.itemCid);
            }
            if (!this.source.equals("")) {
                output.writeString(3, this.source);
            }
            if (this.article != null) {
                output.writeMessage(4, this.article);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.itemSid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.itemSid);
            }
            if (!this.itemCid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.itemCid);
            }
            if (!this.source.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.source);
            }
            if (this.article != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.article);
            }
            return size;
        }

        @Override
        public ListenFolderItem mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.itemSid = input.readString();
                        break;
                    }
                    case 18: {
                        this.itemCid = input.readString();
                        break;
                    }
                    case 26:{
                        this.source = input.readString();
                        break;
                    }
                    case 34: {
                        // A second field 4 merges into the existing article instead of replacing
                        // it.
                        if (this.article == null) {
                            this.article = new ArticleInfo();
                        }
                        input.readMessage(this.article);
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static ListenFolderItem parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano
                    .mergeFrom(new ListenFolderItem(), data);
        }

        public static ListenFolderItem parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new ListenFolderItem().mergeFrom(
                    input);
        }
    }

    /**
     * A folder with ids, a name, a cover and its entries as repeated field 5. Null entries in
     * items are skipped when writing.
     */
    public static final class ListenFolder extends
            MessageNano {

        private static volatile ListenFolder[] _emptyArray;

        public static ListenFolder[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ListenFolder[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 文件夹id
        public java.lang.String folderSid;

        // 文件夹内容id
        public java.lang.String folderCid;

        // 文件夹名字
        public java.lang.String name;

        // 文件夹封面
        public java.lang.String imgUrl;

        // 文件夹包含的条目
         public ListenFolderItem[] items;

        public ListenFolder() {
            clear();
        }

        public ListenFolder clear() {
            folderSid = "";
            folderCid = "";
            name = "";
            imgUrl = "";
            items = ListenFolderItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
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
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    ListenFolderItem element = this.items[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.folderSid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.folderSid);
            }
            if (!this.folderCid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.folderCid);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            if (!this.imgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.imgUrl);
            }
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    ListenFolderItem element = this.items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ListenFolder mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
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
                    // 42 = (5 << 3) | 2. Consecutive item records are appended after any items
                    // already present.
                    case 42:{
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i = this.items == null ? 0 : this.items.length;
                        ListenFolderItem[] newArray = new ListenFolderItem[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ListenFolderItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new ListenFolderItem();
                        input.readMessage(newArray[i]);
                        this.items = newArray;
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static ListenFolder parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ListenFolder(), data);
        }

        public static ListenFolder parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new ListenFolder().mergeFrom(input);
        }
    }

    /**
     * Media details: url, play time, width, height and a bit-rate string. Zero ints and empty
     * strings are omitted, so a reader sees the same defaults that clear() sets.
     */
    public static final class Media extends
            MessageNano {

        private static volatile Media[] _emptyArray;

        public static Media[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Media[0];
                    }
                }
            }
            return _emptyArray;
        }

        public java.lang.String url;

        // 播放时长
        public int playTime;

        // 宽高
        public int width;
        public int height;
        // 码率
        public java.lang.String   bit;

        public Media() {
            clear();
        }

        public Media clear() {
            url = "";
            playTime = 0;
            width = 0;
            height = 0;
            bit = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (!this.url.equals("")) {
                output.writeString(1, this.url);
            }
            // writeInt32 encodes a negative value as a sign-extended varint of 10 bytes, so -1
            // costs 11 bytes with its tag, while a small positive value costs 2. computeInt32Size
            // counts it the same way.
            if (this.playTime != 0) {
                output.writeInt32(2, this.playTime);
            }
            if (this.width != 0) {
                output.writeInt32(3, this.width);
            }
            if (this.height != 0) {
                output.writeInt32(4, this.height);
            }
            if (!this.bit.equals("")) {
                output.writeString(5, this.bit);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.url);
            }
            if (this.playTime != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.playTime);
            }
            if (this.width != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.width);
            }
            if (this.height != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.height);
            }
            if (!this.bit.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.bit);
            }
            return size;
        }

        @Override
        public Media mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        this.url = input.readString();
                        break;
                    }
                    // Tags 16, 24 and 32 are fields 2, 3 and 4 as varints.
                    case 16: {
                        this.playTime = input.readInt32();
                        break;
                    }
                    case 24:{
                        this.width = input.readInt32();
                        break;
                    }
                    case 32:
                        this.height = input.readInt32();
                        break;
                    // 42 = (5 << 3) | 2, which is field 5, bit, a length-delimited string.
                    case 42:{
                        this.bit = input.readString();
                        break;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static Media parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Media(), data);
        }

        public static Media parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new Media().mergeFrom(input);
        }
    }

   /**
    * 专栏信息
    */
   final class ColumnInfo extends MessageNano {

        /**
         * Shared zero-length array, created once on first request. The volatile field and the
         * second null check inside the lock let every thread see a fully built array.
         */
        private static volatile ColumnInfo[] _emptyArray;
        /**
         * Callers use this as the "no elements" value for repeated ColumnInfo fields, as
         * CardInfo.clear() does, so those fields never hold null.
         */
        public static ColumnInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ColumnInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
        * 专栏编号
        */
        public String columnId;

        /**
        * 专栏名称
        */
        public String title;

        /**
        * 专栏简介
        */
        public String desc;

        /**
        * 专栏封面图
        */
        public String imgUrl;

        /**
        * 大图
        */
        public String largeImgUrl;

        public String audioUrl;

        /**
        * 专栏类型
        */
        public String type;

        /**
        * 标签
        */
        public String[] label;

        public int uv;

        public int pv;

        public String endAudioUrl;

        /**
         * Goes through clear() so a new instance starts with the same defaults as a cleared one.
         */
        public ColumnInfo() {
            clear();
        }

        /**
         * Resets every field to its proto default: strings to "", the repeated field to a shared
         * empty array, numbers to 0. String fields must stay non-null, because writeTo and
         * computeSerializedSize call equals on them.
         */
        public ColumnInfo clear() {
            columnId = "";
            title = "";
            desc = "";
            imgUrl = "";
            largeImgUrl = "";
            audioUrl = "";
            type = "";
            label = WireFormatNano.EMPTY_STRING_ARRAY;
            uv = 0;
            pv = 0;
            endAudioUrl = "";
            // -1 marks the cached serialized size as stale, so the next size query recomputes it.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in field-number order. Fields at their default (empty string, 0, empty
         * array) are not written, so a reader cannot tell an empty value from an absent one.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                                throws IOException {
            if (!this.columnId.equals("")) {
                output.writeString(1, this.columnId);
            }
            if (!this.title.equals("")) {
                output.writeString(2, this.title);
            }
            if (!this.desc.equals("")) {
                output.writeString(3, this.desc);
            }
            if (!this.imgUrl.equals("")) {
                output.writeString(4, this.imgUrl);
            }
            if (!this.largeImgUrl.equals("")) {
                output.writeString(5, this.largeImgUrl);
            }
            if (!this.audioUrl.equals("")) {
                output.writeString(6, this.audioUrl);
            }
            if (!this.type.equals("")) {
                output.writeString(7, this.type);
            }
            // Each non-null label is written as its own field 8 entry and null entries are
            // dropped. computeSerializedSize skips them the same way, so the two methods must
            // change together.
            if (this.label != null && this.label.length > 0) {
                for (int i = 0; i < this.label.length; i++) {
                    String element = this.label[i];
                    if (element != null) {
                        output.writeString(8, element);
                    }
                }
            }
            // Negative int32 values encode as 10-byte varints, so uv and pv cost the most when
            // below zero.
            if (this.uv != 0) {
                output.writeInt32(9, this.uv);
            }
            if (this.pv != 0) {
                output.writeInt32(10, this.pv);
            }
            if (!this.endAudioUrl.equals("")) {
                output.writeString(11, this.endAudioUrl);
            }
            // Unknown fields held by the base class, if any, are written after the known ones.
            super.writeTo(output);
        }

        /**
         * Must count exactly what writeTo writes: the same fields, the same default checks and the
         * same null skipping. Otherwise the length prefix written by an enclosing message will not
         * match the body.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.columnId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.columnId);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if (!this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.desc);
            }
            if (!this.imgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.imgUrl);
            }
            if (!this.largeImgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.largeImgUrl);
            }
            if (!this.audioUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.audioUrl);
            }
            if (!this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.type);
            }
            if (this.label != null && this.label.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.label.length; i++) {
                    String element = this.label[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Each label entry carries a one-byte tag, because 66 fits in a single varint
                // byte. For labels {"ab", null, "c"}, the data is (1+2)+(1+1)=5 bytes plus 2 tag
                // bytes, 7 in all.
                size += 1 * dataCount;
            }
            if (this.uv != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, this.uv);
            }
            if (this.pv != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.pv);
            }
            if (!this.endAudioUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.endAudioUrl);
            }
            return size;
        }

        /**
         * Reads tags until end of input and merges into this instance. Scalar fields take the last
         * occurrence seen, and repeated fields are appended to.
         */
        @Override
        public ColumnInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                // A tag is the field number shifted left by 3, ORed with the wire type. For
                // example, 10 is field 1 length-delimited, 72 is field 9 varint, and 66 is field 8
                // length-delimited.
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at end of input, which ends the message.
                    case 0:
                        return this;
                    // Unknown tags are skipped. parseUnknownField returns false on an end-group
                    // tag, which also ends this message. The position of this case inside the
                    // switch has no effect.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.columnId = input.readString();
                        break;
                    }
                    case 18: {
                        this.title = input.readString();
                        break;
                    }
                    case 26: {
                        this.desc = input.readString();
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
                    case 50: {
                        this.audioUrl = input.readString();
                        break;
                    }
                    case 58: {
                        this.type = input.readString();
                        break;
                    }
                    case 66: {
                        // Counts how many consecutive field 8 entries follow, starting at this
                        // one, without consuming input. The array then grows once per run instead
                        // of once per element.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                        // Labels already present are kept, and the new run is appended after them.
                        int i = this.label == null ? 0 : this.label.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.label, 0, newArray, 0, i);
                        }
                        // Between elements the next tag is consumed and discarded, because the
                        // count above guarantees it is 66 again.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                          // Last one without readTag.
                        newArray[i] = input.readString();
                        this.label = newArray;
                        break;
                    }
                    case 72: {
                        this.uv = input.readInt32();
                        break;
                    }
                    case 80: {
                        this.pv = input.readInt32();
                        break;
                    }
                    case 90: {
                        this.endAudioUrl = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses one complete message from the whole array. Malformed input raises
         * InvalidProtocolBufferNanoException.
         */
        public static ColumnInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ColumnInfo(), data);
        }

        /**
         * Reads from the stream until its end or an end-group tag, so the caller must bound the
         * input to this message.
         */
        public static ColumnInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ColumnInfo().mergeFrom(input);
        }
    }

   /**
    * 卡片信息
    */
   final class CardInfo extends MessageNano {

        /**
         * Same lazily created shared empty array as ColumnInfo.emptyArray.
         */
        private static volatile CardInfo[] _emptyArray;
        public static CardInfo[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CardInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
        * 卡片id
        */
        public String cardId;

        /**
        * 卡片类型
        */
        public String type;

        /**
        * 卡片模版
        */
        public String template;

        /**
        * 文章
        */
        public ArticleInfo[] articles;

        public SubscribeInfo[] subList;

        /**
        * 卡片名称
        */
        public String title;

        /**
        * 专栏信息
        */
        public ColumnInfo columnInfo;

        public long time;

        public ListenFolder[] listenFolders;

        public BookInfoV2[] books;

        public ListenItem[] listenItems;

        /**
        * 主题列表
        */
        public ThemeInfo[] themes;

        public BookInfo[] bookInfos;

        public AdInfo[] adInfos;

        public DripAdInfo[] dripAdInfos;

        public CardInfo() {
            clear();
        }

        /**
         * Repeated message fields get each class's shared empty array, and columnInfo becomes
         * null, which writeTo treats as absent.
         */
        public CardInfo clear() {
            cardId = "";
            type = "";
            template = "";
            articles = ArticleInfo.emptyArray();
            subList = SubscribeInfo.emptyArray();
            title = "";
            columnInfo = null;
            time = 0L;
            listenFolders = ListenFolder.emptyArray();
            books = BookInfoV2.emptyArray();
            listenItems = ListenItem.emptyArray();
            themes = ThemeInfo.emptyArray();
            bookInfos = BookInfo.emptyArray();
            adInfos = AdInfo.emptyArray();
            dripAdInfos = DripAdInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Each repeated message field writes one length-prefixed entry per non-null element under
         * its own field number (4, 5, and 9 to 15). Field order in the output follows field
         * number, not declaration order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                                throws IOException {
            if (!this.cardId.equals("")) {
                output.writeString(1, this.cardId);
            }
            if (!this.type.equals("")) {
                output.writeString(2, this.type);
            }
            if (!this.template.equals("")) {
                output.writeString(3, this.template);
            }
            if (this.articles != null && this.articles.length > 0) {
                for (int i = 0; i < this.articles.length; i++) {
                    ArticleInfo element = this.articles[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (this.subList != null && this.subList.length > 0) {
                for (int i = 0; i < this.subList.length; i++) {
                    SubscribeInfo element = this.subList[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            if (!this.title.equals("")) {
                output.writeString(6, this.title);
            }
            // Written whenever non-null. An empty ColumnInfo is still sent, as a zero-length
            // entry, so a reader sees it as present.
            if (this.columnInfo != null) {
                output.writeMessage(7, this.columnInfo);
            }
            // time is written as an int64 varint, and negative values take 10 bytes.
            if (this.time != 0L) {
                output.writeInt64(8, this.time);
            }
            if (this.listenFolders != null && this.listenFolders.length > 0) {
                for (int i = 0; i < this.listenFolders.length; i++) {
                    ListenFolder element = this.listenFolders[i];
                    if (element != null) {
                        output.writeMessage(9, element);
                    }
                }
            }
            if (this.books != null && this.books.length > 0) {
                for (int i = 0; i < this.books.length; i++) {
                    BookInfoV2 element = this.books[i];
                    if (element != null) {
                        output.writeMessage(10, element);
                    }
                }
            }
            if (this.listenItems != null && this.listenItems.length > 0) {
                for (int i = 0; i < this.listenItems.length; i++) {
                    ListenItem element = this.listenItems[i];
                    if (element != null) {
                        output.writeMessage(11, element);
                    }
                }
            }
            if (this.themes != null && this.themes.length > 0) {
                for (int i = 0; i < this.themes.length; i++) {
                    ThemeInfo element = this.themes[i];
                    if (element != null) {
                        output.writeMessage(12, element);
                    }
                }
            }
            if (this.bookInfos != null && this.bookInfos.length > 0) {
                for (int i = 0; i < this.bookInfos.length; i++) {
                    BookInfo element = this.bookInfos[i];
                    if (element != null) {
                        output.writeMessage(13, element);
                    }
                }
            }
            if (this.adInfos != null && this.adInfos.length > 0) {
                for (int i = 0; i < this.adInfos.length; i++) {
                    AdInfo element = this.adInfos[i];
                    if (element != null) {
                        output.writeMessage(14, element);
                    }
                }
            }
            if (this.dripAdInfos != null && this.dripAdInfos.length > 0) {
                for (int i = 0; i < this.dripAdInfos.length; i++) {
                    DripAdInfo element = this.dripAdInfos[i];
                    if (element != null) {
                        output.writeMessage(15, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Has to mirror writeTo element for element. computeMessageSize counts each element's tag
         * and length prefix as well as its body.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.cardId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.cardId);
            }
            if (!this.type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.type);
            }
            if (!this.template.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.template);
            }
            if (this.articles != null && this.articles.length > 0) {
                for (int i = 0; i < this.articles.length; i++) {
                    ArticleInfo element = this.articles[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            if (this.subList != null && this.subList.length > 0) {
                for (int i = 0; i < this.subList.length; i++) {
                    SubscribeInfo element = this.subList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                    }
                }
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.title);
            }
            if (this.columnInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, this.columnInfo);
            }
            if (this.time != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, this.time);
            }
            if (this.listenFolders != null && this.listenFolders.length > 0) {
                for (int i = 0; i < this.listenFolders.length; i++) {
                    ListenFolder element = this.listenFolders[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(9, element);
                    }
                }
            }
            if (this.books != null && this.books.length > 0) {
                for (int i = 0; i < this.books.length; i++) {
                    BookInfoV2 element = this.books[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(10, element);
                    }
                }
            }
            if (this.listenItems != null && this.listenItems.length > 0) {
                for (int i = 0; i < this.listenItems.length; i++) {
                    ListenItem element = this.listenItems[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(11, element);
                    }
                }
            }
            if (this.themes != null && this.themes.length > 0) {
                for (int i = 0; i < this.themes.length; i++) {
                    ThemeInfo element = this.themes[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(12, element);
                    }
                }
            }
            if (this.bookInfos != null && this.bookInfos.length > 0) {
                for (int i = 0; i < this.bookInfos.length; i++) {
                    BookInfo element = this.bookInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(13, element);
                    }
                }
            }
            if (this.adInfos != null && this.adInfos.length > 0) {
                for (int i = 0; i < this.adInfos.length; i++) {
                    AdInfo element = this.adInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(14, element);
                    }
                }
            }
            if (this.dripAdInfos != null && this.dripAdInfos.length > 0) {
                for (int i = 0; i < this.dripAdInfos.length; i++) {
                    DripAdInfo element = this.dripAdInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(15, element);
                    }
                }
            }
            return size;
        }

        /**
         * Same merge rules as ColumnInfo.mergeFrom: the last value wins for scalars, and each run
         * of a repeated field is appended to what is already there.
         */
        @Override
        public CardInfo mergeFrom(CodedInputByteBufferNano input)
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
                        this.cardId = input.readString();
                        break;
                    }
                    case 18: {
                        this.type = input.readString();
                        break;
                    }
                    case 26: {
                        this.template = input.readString();
                        break;
                    }
                    case 34: {
                        // Tag 34 is field 4, wire type 2. The run length is counted ahead so the
                        // array grows once, and each element is a new ArticleInfo filled by
                        // readMessage.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = this.articles == null ? 0 : this.articles.length;
                        ArticleInfo[] newArray = new ArticleInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.articles, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ArticleInfo();
                            // readMessage reads a length prefix and parses exactly that many bytes
                            // into the element, so a nested message cannot run past its own entry.
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                          // Last one without readTag.
                        newArray[i] = new ArticleInfo();
                        input.readMessage(newArray[i]);
                        this.articles = newArray;
                        break;
                    }
                    case 42: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int i = this.subList == null ? 0 : this.subList.length;
                        SubscribeInfo[] newArray = new SubscribeInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.subList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SubscribeInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                          // Last one without readTag.
                        newArray[i] = new SubscribeInfo();
                        input.readMessage(newArray[i]);
                        this.subList = newArray;
                        break;
                    }
                    case 50: {
                        this.title = input.readString();
                        break;
                    }
                    case 58: {
                        // A second columnInfo entry merges into the existing object instead of
                        // replacing it. Fields missing from the later entry keep their earlier
                        // values.
                        if (this.columnInfo == null) {
                            this.columnInfo = new ColumnInfo();
                        }
                        input.readMessage(this.columnInfo);
                        break;
                    }
                    case 64: {
                        // Tag 64 is field 8 with the varint wire type, unlike the length-delimited
                        // tags around it.
                        this.time = input.readInt64();
                        break;
                    }
                    case 74: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                        int i = this.listenFolders == null ? 0 : this.listenFolders.length;
                        ListenFolder[] newArray = new ListenFolder[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.listenFolders, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ListenFolder();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                          // Last one without readTag.
                        newArray[i] = new ListenFolder();
                        input.readMessage(newArray[i]);
                        this.listenFolders = newArray;
                        break;
                    }
                    case 82: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                        int i = this.books == null ? 0 : this.books.length;
                        BookInfoV2[] newArray = new BookInfoV2[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.books, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new BookInfoV2();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                          // Last one without readTag.
                        newArray[i] = new BookInfoV2();
                        input.readMessage(newArray[i]);
                        this.books = newArray;
                        break;
                    }
                    case 90: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
                        int i = this.listenItems == null ? 0 : this.listenItems.length;
                        ListenItem[] newArray = new ListenItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.listenItems, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ListenItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                          // Last one without readTag.
                        newArray[i] = new ListenItem();
                        input.readMessage(newArray[i]);
                        this.listenItems = newArray;
                        break;
                    }
                    case 98: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
                        int i = this.themes == null ? 0 : this.themes.length;
                        ThemeInfo[] newArray = new ThemeInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.themes, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new ThemeInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                          // Last one without readTag.
                        newArray[i] = new ThemeInfo();
                        input.readMessage(newArray[i]);
                        this.themes = newArray;
                        break;
                    }
                    case 106: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 106);
                        int i = this.bookInfos == null ? 0 : this.bookInfos.length;
                        BookInfo[] newArray = new BookInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.bookInfos, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new BookInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                          // Last one without readTag.
                        newArray[i] = new BookInfo();
                        input.readMessage(newArray[i]);
                        this.bookInfos = newArray;
                        break;
                    }
                    case 114: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 114);
                        int i = this.adInfos == null ? 0 : this.adInfos.length;
                        AdInfo[] newArray = new AdInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.adInfos, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new AdInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                          // Last one without readTag.
                        newArray[i] = new AdInfo();
                        input.readMessage(newArray[i]);
                        this.adInfos = newArray;
                        break;
                    }
                    case 122: {
                        // Tag 122 is field 15, wire type 2. This is the largest field number here,
                        // and its tag still fits in one byte.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
                        int i = this.dripAdInfos == null ? 0 : this.dripAdInfos.length;
                        DripAdInfo[] newArray = new DripAdInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.dripAdInfos, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new DripAdInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                          // Last one without readTag.
                        newArray[i] = new DripAdInfo();
                        input.readMessage(newArray[i]);
                        this.dripAdInfos = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses one complete CardInfo from the whole array. Malformed input raises
         * InvalidProtocolBufferNanoException.
         */
        public static CardInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CardInfo(), data);
        }

        public static CardInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CardInfo().mergeFrom(input);
        }
    }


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
    


    /**
     * Every field is optional on the wire and skipped at its default. Strings are never null after
     * construction.
     */
    final class Image extends MessageNano {

        /**
         * This is volatile so a thread that sees a non-null value without taking the lock also
         * sees a fully published array.
         */
        private static volatile Image[] _emptyArray;

        public static Image[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // The lock is shared with other nano message classes through InternalNano. The
                // second null check below keeps a thread that waited here from replacing an array
                // another thread already set.
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Image[0];
                    }
                }
            }
            // Every caller gets the same zero-length array, which is safe to share because it has
            // no elements to change.
            return _emptyArray;
        }

        // string url = 1;
        public String url;

        // int32 width = 2;
        public int width;

        // int32 height = 3;
        public int height;

        // string label = 4;
        public String label;

        // string description = 5;
        public String description;

        // string originUrl = 6;
        public String originUrl;

        /**
         * The constructor goes through clear() so a new instance and a cleared one hold identical
         * defaults.
         */
        public Image() {
            clear();
        }

        /**
         * Strings are reset to "" rather than null because writeTo and computeSerializedSize call
         * equals on them, which throws NullPointerException on null. This also returns this for
         * chaining.
         */
        public Image clear() {
            url = "";
            width = 0;
            height = 0;
            label = "";
            description = "";
            originUrl = "";
            // -1 marks the serialized size as not yet computed, so a later size query recomputes
            // it after the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Empty strings and zero numbers are omitted, and the reader's clear() restores them.
            // An all-default Image serializes to zero bytes.
            if (!this.url.equals("")) {
                output.writeString(1, this.url);
            }
            if (this.width != 0) {
                output.writeInt32(2, this.width);
            }
            if (this.height != 0) {
                output.writeInt32(3, this.height);
            }
            if (!this.label.equals("")) {
                output.writeString(4, this.label);
            }
            if (!this.description.equals("")) {
                output.writeString(5, this.description);
            }
            if (!this.originUrl.equals("")) {
                output.writeString(6, this.originUrl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each check here must match the one in writeTo field for field. A mismatch makes the
            // length prefix written for an enclosing message disagree with the bytes actually
            // emitted.
            int size = super.computeSerializedSize();
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, this.url);
            }
            // A negative int32 is sign-extended to a 10-byte varint. For example, width = -1 costs
            // 11 bytes with its tag, while width = 100 costs 2.
            if (this.width != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(2, this.width);
            }
            if (this.height != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(3, this.height);
            }
            if (!this.label.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, this.label);
            }
            if (!this.description.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(5, this.description);
            }
            if (!this.originUrl.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(6, this.originUrl);
            }
            return size;
        }

        @Override
        public Image mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // This does not clear first. Fields absent from the input keep their current values,
            // so merging into a reused instance mixes old and new data. Scalar and string fields
            // take the last occurrence in the input.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends the merge.
                    case 0:
                        return this;
                    default: {
                        // parseUnknownField skips a field this class does not list. It returns
                        // false on an end-group tag, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Each case is the wire tag, (field number << 3) | wire type. For example, 10
                    // is field 1 length-delimited (type 2), and 16 is field 2 varint (type 0). A
                    // known field sent with another wire type falls to default and is skipped.
                    case 10:
                        this.url = input.readString();
                        break;
                    case 16:
                        this.width = input.readInt32();
                        break;
                    case 24:
                        this.height = input.readInt32();
                        break;
                    case 34:
                        this.label = input.readString();
                        break;
                    case 42:
                        this.description = input.readString();
                        break;
                    case 50:
                        this.originUrl = input.readString();
                        break;
                }
            }
        }

        /**
         * This starts from a new instance, so absent fields take the clear() defaults. Malformed
         * bytes throw InvalidProtocolBufferNanoException.
         */
        public static Image parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Image(), data);
        }

        public static Image parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // This reads until end of input or an end-group tag and leaves the stream positioned
            // after it.
            return new Image().mergeFrom(input);
        }
    }

    /**
     * The nested messages coverImg, source and lastChapter are null when absent. bookId is always
     * serialized, and finished defaults to true.
     */
    final class BookInfo extends MessageNano {

        private static volatile BookInfo[] _emptyArray;

        public static BookInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // This uses the same double-checked scheme as Image.emptyArray, guarded by the
                // shared InternalNano lock.
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BookInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // string bookId = 1;
        public String bookId;

        // string name = 2;
        public String name;

        // string author = 3;
        public String author;

        // string translator = 4;
        public String translator;

        // string summary = 5;
        public String summary;

        // string shortSummary = 6;
        public String shortSummary;

        // Image coverImg = 7;
        public Image coverImg;

        // int64 words = 8;
        public long words;

        // int32 chapterNum = 9;
        public int chapterNum;

        // bool finished = 10;
        public boolean finished;

        // BookSource source = 11;
        public BookSource source;

        // BookChapter lastChapter = 12;
        public BookChapter lastChapter;

        // string compressMode = 13;
        public String compressMode;

        // string encryPlicy = 14;
        public String encryPlicy;

        public BookInfo() {
            clear();
        }

        public BookInfo clear() {
            bookId = "";
            name = "";
            author = "";
            translator = "";
            summary = "";
            shortSummary = "";
            coverImg = null;
            words = 0L;
            chapterNum = 0;
            // The in-memory default for finished is true, not the usual proto default of false, so
            // a fresh or cleared BookInfo reads as finished until a field 10 says otherwise.
            finished = true;
            source = null;
            lastChapter = null;
            compressMode = "";
            encryPlicy = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // bookId is written even when empty, unlike the optional string fields. Every
            // serialized BookInfo therefore carries field 1; an empty id still costs two bytes
            // (tag 10, length 0).
            output.writeString(1, this.bookId);
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.author.equals("")) {
                output.writeString(3, this.author);
            }
            if (!this.translator.equals("")) {
                output.writeString(4, this.translator);
            }
            if (!this.summary.equals("")) {
                output.writeString(5, this.summary);
            }
            if (!this.shortSummary.equals("")) {
                output.writeString(6, this.shortSummary);
            }
            // Null means absent. A non-null Image with all defaults is still written, as tag 58
            // followed by length 0.
            if (this.coverImg != null) {
                output.writeMessage(7, this.coverImg);
            }
            if (this.words != 0L) {
                output.writeInt64(8, this.words);
            }
            if (this.chapterNum != 0) {
                output.writeInt32(9, this.chapterNum);
            }
            // Only a false value goes on the wire. True matches the default set in clear() and is
            // left out, so a reader of this class treats a missing field 10 as true.
            if (this.finished != true) {
                output.writeBool(10, this.finished);
            }
            if (this.source != null) {
                output.writeMessage(11, this.source);
            }
            if (this.lastChapter != null) {
                output.writeMessage(12, this.lastChapter);
            }
            if (!this.compressMode.equals("")) {
                output.writeString(13, this.compressMode);
            }
            if (!this.encryPlicy.equals("")) {
                output.writeString(14, this.encryPlicy);
            }
            super.writeTo(output);
        }

        /**
         * The checks here follow writeTo one for one, including the unconditional bookId and the
         * inverted finished test.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // This is unconditional to match writeTo, which always emits bookId.
            size += CodedOutputByteBufferNano
                    .computeStringSize(1, this.bookId);
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.name);
            }
            if (!this.author.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.author);
            }
            if (!this.translator.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, this.translator);
            }
            if (!this.summary.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(5, this.summary);
            }
            if (!this.shortSummary.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(6, this.shortSummary);
            }
            if (this.coverImg != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(7, this.coverImg);
            }
            if (this.words != 0L) {
                size += CodedOutputByteBufferNano
                        .computeInt64Size(8, this.words);
            }
            if (this.chapterNum != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(9, this.chapterNum);
            }
            // This must mirror the finished check in writeTo. If the two disagree, the size is off
            // by two bytes: one tag byte (80) and one bool byte.
            if (this.finished != true) {
                size += CodedOutputByteBufferNano
                        .computeBoolSize(10, this.finished);
            }
            if (this.source != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(11, this.source);
            }
            if (this.lastChapter != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(12, this.lastChapter);
            }
            if (!this.compressMode.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(13, this.compressMode);
            }
            if (!this.encryPlicy.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(14, this.encryPlicy);
            }
            return size;
        }

        @Override
        public BookInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    case 10:
                        this.bookId = input.readString();
                        break;
                    case 18:
                        this.name = input.readString();
                        break;
                    case 26:
                        this.author = input.readString();
                        break;
                    case 34:
                        this.translator = input.readString();
                        break;
                    case 42:
                        this.summary = input.readString();
                        break;
                    case 50:
                        this.shortSummary = input.readString();
                        break;
                    case 58:
                        // A repeated field 7 merges into the existing Image instead of replacing
                        // it, unlike the scalar fields, which are overwritten.
                        if (this.coverImg == null) {
                            this.coverImg = new Image();
                        }
                        // readMessage reads the length prefix and limits parsing of the nested
                        // Image to that many bytes.
                        input.readMessage(this.coverImg);
                        break;
                    case 64:
                        this.words = input.readInt64();
                        break;
                    case 72:
                        this.chapterNum = input.readInt32();
                        break;
                    // Reading field 10 is the only way finished becomes false after clear().
                    case 80:
                        this.finished = input.readBool();
                        break;
                    case 90:
                        // As with coverImg, a second field 11 merges into the same BookSource.
                        if (this.source == null) {
                            this.source = new BookSource();
                        }
                        input.readMessage(this.source);
                        break;
                    case 98:
                        // As with coverImg, a second field 12 merges into the same BookChapter.
                        if (this.lastChapter == null) {
                            this.lastChapter = new BookChapter();
                        }
                        input.readMessage(this.lastChapter);
                        break;
                    case 106:
                        this.compressMode = input.readString();
                        break;
                    case 114:
                        this.encryPlicy = input.readString();
                        break;
                }
            }
        }

        /**
         * This starts from a new instance, so absent fields take the clear() defaults, including
         * finished = true.
         */
        public static BookInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BookInfo(), data);
        }

        public static BookInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new BookInfo().mergeFrom(input);
        }
    }

    /**
     * Only userId is always serialized; the other three strings are omitted when empty.
     */
    final class User extends MessageNano {

        private static volatile User[] _emptyArray;

        public static User[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // This uses the same double-checked scheme as Image.emptyArray, guarded by the
                // shared InternalNano lock.
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new User[0];
                    }
                }
            }
            return _emptyArray;
        }

        // string userId = 1;
        public String userId;

        // string nickName = 2;
        public String nickName;

        // string profile = 3;
        public String profile;

        // string signature = 4;
        public String signature;

        public User() {
            clear();
        }

        public User clear() {
            userId = "";
            nickName = "";
            profile = "";
            signature = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // userId is written even when empty, so every serialized User carries field 1; an
            // empty id costs two bytes (tag 10, length 0).
            output.writeString(1, this.userId);
            if (!this.nickName.equals("")) {
                output.writeString(2, this.nickName);
            }
            if (!this.profile.equals("")) {
                output.writeString(3, this.profile);
            }
            if (!this.signature.equals("")) {
                output.writeString(4, this.signature);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // This is unconditional to match writeTo, which always emits userId.
            size += CodedOutputByteBufferNano
                    .computeStringSize(1, this.userId);
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.nickName);
            }
            if (!this.profile.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.profile);
            }
            if (!this.signature.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, this.signature);
            }
            return size;
        }

        @Override
        public User mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    case 10:
                        this.userId = input.readString();
                        break;
                    case 18:
                        this.nickName = input.readString();
                        break;
                    case 26:
                        this.profile = input.readString();
                        break;
                    case 34:
                        this.signature = input.readString();
                        break;
                }
            }
        }

        public static User parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new User(), data);
        }

        public static User parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new User().mergeFrom(input);
        }
    }

    /**
     * All 18 fields are omitted at their defaults. Fields 16 to 18 use two-byte tags (130, 138,
     * 146).
     */
    final class SpeakerInfo extends MessageNano {

        private static volatile SpeakerInfo[] _emptyArray;

        public static SpeakerInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // This uses the same double-checked scheme as Image.emptyArray, guarded by the
                // shared InternalNano lock.
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SpeakerInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // string speakerId = 1;
        public String speakerId;

        // string name = 2;
        public String name;

        // string nickName = 3;
        public String nickName;

        // string desc = 4;
        public String desc;

        // int32 volume = 5;
        public int volume;

        // string intonation = 6;
        public String intonation;

        // string imgUrl = 7;
        public String imgUrl;

        // string engine = 8;
        public String engine;

        // string auditionText = 9;
        public String auditionText;

        // int32 rate = 10;
        public int rate;

        // string category = 11;
        public String category;

        // int32 count = 12;
        public int count;

        // string auditionUrl = 13;
        public String auditionUrl;

        // int32 status = 14;
        public int status;

        // string tag = 15;
        public String tag;

        // string authId = 16;
        public String authId;

        // string flag = 17;
        public String flag;

        // string vip = 18;
        public String vip;

        public SpeakerInfo() {
            clear();
        }

        public SpeakerInfo clear() {
            speakerId = "";
            name = "";
            nickName = "";
            desc = "";
            volume = 0;
            intonation = "";
            imgUrl = "";
            engine = "";
            auditionText = "";
            rate = 0;
            category = "";
            count = 0;
            auditionUrl = "";
            status = 0;
            tag = "";
            authId = "";
            flag = "";
            vip = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (!this.speakerId.equals("")) {
                output.writeString(1, this.speakerId);
            }
            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }
            if (!this.nickName.equals("")) {
                output.writeString(3, this.nickName);
            }
            if (!this.desc.equals("")) {
                output.writeString(4, this.desc);
            }
            // Zero volume, rate, count and status are not written, so a sender cannot distinguish
            // an explicit 0 from an unset value.
            if (this.volume != 0) {
                output.writeInt32(5, this.volume);
            }
            if (!this.intonation.equals("")) {
                output.writeString(6, this.intonation);
            }
            if (!this.imgUrl.equals("")) {
                output.writeString(7, this.imgUrl);
            }
            if (!this.engine.equals("")) {
                output.writeString(8, this.engine);
            }
            if (!this.auditionText.equals("")) {
                output.writeString(9, this.auditionText);
            }
            if (this.rate != 0) {
                output.writeInt32(10, this.rate);
            }
            if (!this.category.equals("")) {
                output.writeString(11, this.category);
            }
            if (this.count != 0) {
                output.writeInt32(12, this.count);
            }
            if (!this.auditionUrl.equals("")) {
                output.writeString(13, this.auditionUrl);
            }
            if (this.status != 0) {
                output.writeInt32(14, this.status);
            }
            if (!this.tag.equals("")) {
                output.writeString(15, this.tag);
            }
            if (!this.authId.equals("")) {
                output.writeString(16, this.authId);
            }
            if (!this.flag.equals("")) {
                output.writeString(17, this.flag);
            }
            if (!this.vip.equals("")) {
                output.writeString(18, this.vip);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // This must stay in step with writeTo. Fields 16 to 18 add one more tag byte each than
            // fields 1 to 15.
            int size = super.computeSerializedSize();
            if (!this.speakerId.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(1, this.speakerId);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.name);
            }
            if (!this.nickName.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.nickName);
            }
            if (!this.desc.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(4, this.desc);
            }
            if (this.volume != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(5, this.volume);
            }
            if (!this.intonation.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(6, this.intonation);
            }
            if (!this.imgUrl.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(7, this.imgUrl);
            }
            if (!this.engine.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(8, this.engine);
            }
            if (!this.auditionText.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(9, this.auditionText);
            }
            if (this.rate != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(10, this.rate);
            }
            if (!this.category.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(11, this.category);
            }
            if (this.count != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(12, this.count);
            }
            if (!this.auditionUrl.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(13, this.auditionUrl);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(14, this.status);
            }
            if (!this.tag.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(15, this.tag);
            }
            if (!this.authId.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(16, this.authId);
            }
            if (!this.flag.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(17, this.flag);
            }
            if (!this.vip.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(18, this.vip);
            }
            return size;
        }

        @Override
        public SpeakerInfo mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    case 10:
                        this.speakerId = input.readString();
                        break;
                    case 18:
                        this.name = input.readString();
                        break;
                    case 26:
                        this.nickName = input.readString();
                        break;
                    case 34:
                        this.desc = input.readString();
                        break;
                    case 40:
                        this.volume = input.readInt32();
                        break;
                    case 50:
                        this.intonation = input.readString();
                        break;
                    case 58:
                        this.imgUrl = input.readString();
                        break;
                    case 66:
                        this.engine = input.readString();
                        break;
                    case 74:
                        this.auditionText = input.readString();
                        break;
                    case 80:
                        this.rate = input.readInt32();
                        break;
                    case 90:
                        this.category = input.readString();
                        break;
                    case 96:
                        this.count = input.readInt32();
                        break;
                    case 106:
                        this.auditionUrl = input.readString();
                        break;
                    case 112:
                        this.status = input.readInt32();
                        break;
                    case 122:
                        this.tag = input.readString();
                        break;
                    // Field numbers from 16 up need a two-byte tag varint: 16 << 3 | 2 = 130, so
                    // this tag no longer fits in one byte.
                    case 130:
                        this.authId = input.readString();
                        break;
                    case 138:
                        this.flag = input.readString();
                        break;
                    case 146:
                        this.vip = input.readString();
                        break;
                }
            }
        }

        public static SpeakerInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SpeakerInfo(), data);
        }

        public static SpeakerInfo parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new SpeakerInfo().mergeFrom(input);
        }
    }


    /**
     * Article message. Fields travel as protobuf field numbers 1 to 29; the numbers, not the Java
     * names, must stay stable for existing data to decode.
     */
    final class ArticleInfo extends MessageNano {
        /**
         * volatile makes the array written inside the lock visible to threads that take the
         * unlocked fast path.
         */
        private static volatile ArticleInfo[] _emptyArray;

        /**
         * Returns one shared zero-length array. It has no elements to change, so one instance can
         * be shared; the second null check inside the lock stops two threads from each creating
         * one.
         */
        public static ArticleInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ArticleInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 文章ID
        public String articleId;

        // 文章的标题
        public String title;

        // 文章详情的网页URL
        public String contentUrl;

        // 文章作者
        public User author;

        // 文章发布时间
        public long date;

        // 文章图片
        public Image[] middleImgs;

        // 文章分享链接
        public String shareUrl;

        // 内容类型
        public String ctype;

        // 响应数据类型
        public String dtype;

        // 文章状态
        public int status;

        // 文章内容
        public String content;

        // 文章原网页网址
        public String sourceUrl;

        // 文章所属订阅的信息
        public SubscribeInfo subscribeInfo;

        // 文章音频信息
        public Media audio;

        // 文章来源
        public String sourceName;

        // 大图
        public Image[] largeImgs;

        // 是否为合成文章
        public boolean isSynthetic;

        // 时长
        public long duration;

        // 播放次数
        public int broadCount;

        // 排序
        public long sort;

        // 描述该文章的来源
        public int resultFrom;

        // 使用的策略
        public int urlPolicy;

        // 推荐id
        public String recoid;

        // 条目类型
        public String itemType;

        // 是否有正文
        public boolean hasServerContent;

        // 业务数据
        public String businessData;

        // 是否朗读标题，默认true
        public boolean readTitle;

        // 标签信息
        public String[] tags;

        // 是否置顶
        public boolean stick;

        /**
         * clear() sets all defaults, including the two booleans that start as true.
         */
        public ArticleInfo() {
            clear();
        }

        /**
         * Resets every field to its default and returns this for chaining; nested messages become
         * null and arrays become shared empty ones.
         */
        public ArticleInfo clear() {
            articleId = "";
            title = "";
            contentUrl = "";
            author = null;
            date = 0L;
            middleImgs = Image.emptyArray();
            shareUrl = "";
            ctype = "";
            dtype = "";
            status = 0;
            content = "";
            sourceUrl = "";
            subscribeInfo = null;
            audio = null;
            sourceName = "";
            largeImgs = Image.emptyArray();
            isSynthetic = false;
            duration = 0L;
            broadCount = 0;
            sort = 0L;
            resultFrom = 0;
            urlPolicy = 0;
            recoid = "";
            itemType = "";
            // hasServerContent and readTitle default to true, unlike every other flag here, so
            // writeTo and computeSerializedSize only emit them when they are false.
            hasServerContent = true;
            businessData = "";
            readTitle = true;
            tags = WireFormatNano.EMPTY_STRING_ARRAY;
            stick = false;
            // -1 marks the serialized size as not yet computed.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // String fields must not be null here, because equals is called on them; clear() sets
            // them to "". Empty strings are omitted from the output.
            if (!this.articleId.equals("")) {
                output.writeString(1, this.articleId);
            }
            if (!this.title.equals("")) {
                output.writeString(2, this.title);
            }
            if (!this.contentUrl.equals("")) {
                output.writeString(3, this.contentUrl);
            }
            if (this.author != null) {
                output.writeMessage(4, this.author);
            }
            // Zero scalars are omitted, so a reader cannot tell 0 from an absent field; both read
            // back as 0.
            if (this.date != 0L) {
                output.writeInt64(5, this.date);
            }
            // Null arrays and null elements are skipped; computeSerializedSize skips them the same
            // way, so the sizes agree.
            if (this.middleImgs != null && this.middleImgs.length > 0) {
                for (int i = 0; i < this.middleImgs.length; i++) {
                    MessageNano element = this.middleImgs[i];
                    if (element != null) {
                        output.writeMessage(6, element);
                    }
                }
            }
            if (!this.shareUrl.equals("")) {
                output.writeString(7, this.shareUrl);
            }
            if (!this.ctype.equals("")) {
                output.writeString(8, this.ctype);
            }
            if (!this.dtype.equals("")) {
                output.writeString(9, this.dtype);
            }
            if (this.status != 0) {
                output.writeInt32(10, this.status);
            }
            if (!this.content.equals("")) {
                output.writeString(11, this.content);
            }
            if (!this.sourceUrl.equals("")) {
                output.writeString(12, this.sourceUrl);
            }
            if (this.subscribeInfo != null) {
                output.writeMessage(13, this.subscribeInfo);
            }
            if (this.audio != null) {
                output.writeMessage(14, this.audio);
            }
            if (!this.sourceName.equals("")) {
                output.writeString(15, this.sourceName);
            }
            if (this.largeImgs != null && this.largeImgs.length > 0) {
                for (int i = 0; i < this.largeImgs.length; i++) {
                    MessageNano element = this.largeImgs[i];
                    if (element != null) {
                        output.writeMessage(16, element);
                    }
                }
            }
            // false is the default for isSynthetic, so only true is written.
            if (this.isSynthetic) {
                output.writeBool(17, this.isSynthetic);
            }
            if (this.duration != 0L) {
                output.writeInt64(18, this.duration);
            }
            if (this.broadCount != 0) {
                output.writeInt32(19, this.broadCount);
            }
            if (this.sort != 0L) {
                output.writeInt64(20, this.sort);
            }
            if (this.resultFrom != 0) {
                output.writeInt32(21, this.resultFrom);
            }
            if (this.urlPolicy != 0) {
                output.writeInt32(22, this.urlPolicy);
            }
            if (!this.recoid.equals("")) {
                output.writeString(23, this.recoid);
            }
            if (!this.itemType.equals("")) {
                output.writeString(24, this.itemType);
            }
            // Only false is written, so a message without field 25 is read back as true after
            // clear(); the default here must stay in step with the one set in clear().
            if (!this.hasServerContent) {
                output.writeBool(25, this.hasServerContent);
            }
            if (!this.businessData.equals("")) {
                output.writeString(26, this.businessData);
            }
            // Same rule as hasServerContent: an absent field 27 means true, so only false goes on
            // the wire.
            if (!this.readTitle) {
                output.writeBool(27, this.readTitle);
            }
            // Null entries in tags are dropped from the output, so the decoded array can be
            // shorter than the one written.
            if (this.tags != null && this.tags.length > 0) {
                for (int i = 0; i < this.tags.length; i++) {
                    String element = this.tags[i];
                    if (element != null) {
                        output.writeString(28, element);
                    }
                }
            }
            if (this.stick) {
                output.writeBool(29, this.stick);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // This must mirror writeTo field for field, including the skip conditions, or the
            // computed size will differ from the bytes actually written.
            int size = super.computeSerializedSize();
            if (!this.articleId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.articleId);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if (!this.contentUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.contentUrl);
            }
            if (this.author != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.author);
            }
            if (this.date != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.date);
            }
            if (this.middleImgs != null && this.middleImgs.length > 0) {
                for (int i = 0; i < this.middleImgs.length; i++) {
                    MessageNano element = this.middleImgs[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                    }
                }
            }
            if (!this.shareUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.shareUrl);
            }
            if (!this.ctype.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, this.ctype);
            }
            if (!this.dtype.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, this.dtype);
            }
            if (this.status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, this.status);
            }
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, this.content);
            }
            if (!this.sourceUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, this.sourceUrl);
            }
            if (this.subscribeInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(13, this.subscribeInfo);
            }
            if (this.audio != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14, this.audio);
            }
            if (!this.sourceName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, this.sourceName);
            }
            if (this.largeImgs != null && this.largeImgs.length > 0) {
                for (int i = 0; i < this.largeImgs.length; i++) {
                    MessageNano element = this.largeImgs[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(16, element);
                    }
                }
            }
            if (this.isSynthetic) {
                size += CodedOutputByteBufferNano.computeBoolSize(17, this.isSynthetic);
            }
            if (this.duration != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(18, this.duration);
            }
            if (this.broadCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(19, this.broadCount);
            }
            if (this.sort != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(20, this.sort);
            }
            if (this.resultFrom != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(21, this.resultFrom);
            }
            if (this.urlPolicy != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(22, this.urlPolicy);
            }
            if (!this.recoid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(23, this.recoid);
            }
            if (!this.itemType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(24, this.itemType);
            }
            if (!this.hasServerContent) {
                size += CodedOutputByteBufferNano.computeBoolSize(25, this.hasServerContent);
            }
            if (!this.businessData.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(26, this.businessData);
            }
            if (!this.readTitle) {
                size += CodedOutputByteBufferNano.computeBoolSize(27, this.readTitle);
            }
            if (this.tags != null && this.tags.length > 0) {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.tags.length; i++) {
                    String element = this.tags[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Each tag is counted as 2 bytes because field 28 with wire type 2 gives tag (28
                // << 3) | 2 = 226, and any varint from 128 to 16383 takes two bytes.
                size += 2 * dataCount;
            }
            if (this.stick) {
                size += CodedOutputByteBufferNano.computeBoolSize(29, this.stick);
            }
            return size;
        }

        @Override
        public ArticleInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the end of the input was reached.
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped so newer senders stay readable; false means
                        // an end-group tag was found, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Each case is (field number << 3) | wire type, e.g. 10 = (1 << 3) | 2 for a
                    // length-delimited string and 40 = (5 << 3) | 0 for a varint.
                    case 10: {
                        this.articleId = input.readString();
                        break;
                    }
                    case 18: {
                        this.title = input.readString();
                        break;
                    }
                    case 26: {
                        this.contentUrl = input.readString();
                        break;
                    }
                    case 34: {
                        // A nested message that is already set is merged into, not replaced, so
                        // its existing fields survive unless the input overwrites them.
                        if (this.author == null) {
                            this.author = new User();
                        }
                        input.readMessage(this.author);
                        break;
                    }
                    case 40: {
                        this.date = input.readInt64();
                        break;
                    }
                    case 50: {
                        // The first element's tag has already been read, so the result is at least
                        // 1; it counts the run of consecutive tag 50 entries without consuming
                        // input.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                        int i = this.middleImgs == null ? 0 : this.middleImgs.length;
                        // Elements are appended to any existing array, so merging twice or
                        // repeated runs of field 6 accumulate rather than replace.
                        Image[] newArray = new Image[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.middleImgs, 0, newArray, 0, i);
                        }
                        // Every element but the last reads the following tag, which is known to be
                        // the same field; the last one leaves the next tag for the outer loop to
                        // read.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Image();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new Image();
                        input.readMessage(newArray[i]);
                        this.middleImgs = newArray;
                        break;
                    }
                    case 58: {
                        this.shareUrl = input.readString();
                        break;
                    }
                    case 66: {
                        this.ctype = input.readString();
                        break;
                    }
                    case 74: {
                        this.dtype = input.readString();
                        break;
                    }
                    case 80: {
                        this.status = input.readInt32();
                        break;
                    }
                    case 90: {
                        this.content = input.readString();
                        break;
                    }
                    case 98: {
                        this.sourceUrl = input.readString();
                        break;
                    }
                    case 106: {
                        if (this.subscribeInfo == null) {
                            this.subscribeInfo = new SubscribeInfo();
                        }
                        input.readMessage(this.subscribeInfo);
                        break;
                    }
                    case 114: {
                        if (this.audio == null) {
                            this.audio = new Media();
                        }
                        input.readMessage(this.audio);
                        break;
                    }
                    case 122: {
                        this.sourceName = input.readString();
                        break;
                    }
                    // Field 16 gives (16 << 3) | 2 = 130, the first tag here that needs two bytes.
                    case 130: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 130);
                        int i = this.largeImgs == null ? 0 : this.largeImgs.length;
                        Image[] newArray = new Image[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.largeImgs, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Image();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new Image();
                        input.readMessage(newArray[i]);
                        this.largeImgs = newArray;
                        break;
                    }
                    // Field 17 as a varint: (17 << 3) | 0 = 136.
                    case 136: {
                        this.isSynthetic = input.readBool();
                        break;
                    }
                    case 144: {
                        this.duration = input.readInt64();
                        break;
                    }
                    case 152: {
                        this.broadCount = input.readInt32();
                        break;
                    }
                    case 160: {
                        this.sort = input.readInt64();
                        break;
                    }
                    case 168: {
                        this.resultFrom = input.readInt32();
                        break;
                    }
                    case 176: {
                        this.urlPolicy = input.readInt32();
                        break;
                    }
                    case 186: {
                        this.recoid = input.readString();
                        break;
                    }
                    case 194: {
                        this.itemType = input.readString();
                        break;
                    }
                    case 200: {
                        this.hasServerContent = input.readBool();
                        break;
                    }
                    case 210: {
                        this.businessData = input.readString();
                        break;
                    }
                    case 216: {
                        this.readTitle = input.readBool();
                        break;
                    }
                    case 226: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 226);
                        int i = this.tags == null ? 0 : this.tags.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.tags, 0, newArray, 0, i);
                        }
                        // Same append pattern as middleImgs; a null tags array counts as empty.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = input.readString();
                        this.tags = newArray;
                        break;
                    }
                    case 232: {
                        this.stick = input.readBool();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete message from the whole byte array; malformed input throws
         * InvalidProtocolBufferNanoException.
         */
        public static ArticleInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ArticleInfo(), data);
        }

        /**
         * Reads until the end of the input or an end-group tag, so the caller must limit the input
         * to one message.
         */
        public static ArticleInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ArticleInfo().mergeFrom(input);
        }
    }

    // 基本返回消息
    final class BaseResponse extends MessageNano {
        private static volatile BaseResponse[] _emptyArray;

        /**
         * Same shared zero-length array pattern as ArticleInfo.emptyArray.
         */
        public static BaseResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BaseResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        // 返回错误码
        public String retCode;

        // 错误描述
        public String desc;

        public BaseResponse() {
            clear();
        }

        /**
         * An empty retCode is still serialized, since writeTo writes field 1 unconditionally.
         */
        public BaseResponse clear() {
            retCode = "";
            desc = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeString(1, this.retCode);
            if (!this.desc.equals("")) {
                output.writeString(2, this.desc);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, this.retCode);
            if (!this.desc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.desc);
            }
            return size;
        }

        @Override
        public BaseResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        this.retCode = input.readString();
                        break;
                    }
                    case 18: {
                        this.desc = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Same parsing as ArticleInfo.parseFrom: the whole byte array must hold exactly one
         * message.
         */
        public static BaseResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BaseResponse(), data);
        }

        public static BaseResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new BaseResponse().mergeFrom(input);
        }
    }
}
