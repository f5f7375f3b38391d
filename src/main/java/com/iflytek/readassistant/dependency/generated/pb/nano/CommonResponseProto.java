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
}
