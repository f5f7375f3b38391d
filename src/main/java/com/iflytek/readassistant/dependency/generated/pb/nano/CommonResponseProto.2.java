package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Nested classes in an interface are implicitly public and static, so each message type here can
 * be created without an outer instance. Every type follows the same pattern: clear() sets the
 * defaults, writeTo and computeSerializedSize must stay in step, and mergeFrom reads by wire tag.
 */
public interface CommonResponseProto {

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
}
