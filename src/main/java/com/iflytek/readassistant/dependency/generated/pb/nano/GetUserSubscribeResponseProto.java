/*
 * Models a paged reply listing the user's subscriptions, with an optional BaseResponse (field 1),
 * a SubscribeInfo list (field 2) and a flag saying more pages exist (field 3), and converts it to
 * and from protobuf wire bytes. clear() sets subList to a shared empty array, so callers can
 * iterate it without a null check. writeTo drops a null header, null list entries and a false
 * flag, and computeSerializedSize counts exactly the same items. mergeFrom appends incoming
 * entries to any already in subList and keeps the last hasMore value it reads.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * 获取用户订阅内容
 */
public interface GetUserSubscribeResponseProto {
    public static final class GetUserSubscribeResponse extends
            MessageNano {

        /**
         * Volatile so the array created under the lock is fully visible to readers that skip the
         * lock.
         */
        private static volatile GetUserSubscribeResponse[] _emptyArray;
        public static GetUserSubscribeResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    // The repeated check under the lock ensures one array is stored even when
                    // threads race.
                    if (_emptyArray == null) {
                        _emptyArray = new GetUserSubscribeResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

            public CommonResponseProto.BaseResponse base;    // 常规头
            public CommonResponseProto.SubscribeInfo[] subList;     // 订阅号列表
            public boolean hasMore;    // 是否有更多数据

        public GetUserSubscribeResponse() {
            clear();
        }

        public GetUserSubscribeResponse clear() {
            base = null;
            // A shared zero-length array; growing the list always allocates a new array, so this
            // instance is never modified.
            subList = CommonResponseProto.SubscribeInfo.emptyArray();
            hasMore = false;
            // -1 marks the cached serialized size as stale after the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // Each subscription becomes its own field-2 record; null slots are dropped, so a parse
            // of the output may hold fewer entries.
            if (this.subList != null && this.subList.length > 0) {
                for (int i = 0; i < this.subList.length; i++) {
                    CommonResponseProto.SubscribeInfo element = this.subList[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // false is the default and is not written; a missing field 3 parses back as false.
            if (this.hasMore) {
                output.writeBool(3, this.hasMore);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            // Mirrors the null skipping in writeTo so the size matches the written bytes.
            if (this.subList != null && this.subList.length > 0) {
                for (int i = 0; i < this.subList.length; i++) {
                    CommonResponseProto.SubscribeInfo element = this.subList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.hasMore) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.hasMore);
            }
            return size;
        }

        @Override
        public GetUserSubscribeResponse mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 signals the end of input and ends the message.
                    case 0:
                        return this;
                    default: {
                        // Unlisted tags are skipped; a false result stops parsing and keeps
                        // earlier fields.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // 10 is field 1, length-delimited (1 << 3 | 2); a repeated occurrence merges
                    // into the existing header.
                    case 10: {
                        if (this.base == null) {
                            this.base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        // Counts the unbroken run of field-2 records starting here and rewinds;
                        // the count is always at least 1 because this tag was just read.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.subList == null ? 0 : this.subList.length;
                        // For example, 3 entries held and 1 incoming give an array of 4: the loop
                        // does not run, and slot 3 is read after it.
                        CommonResponseProto.SubscribeInfo[] newArray = new CommonResponseProto.SubscribeInfo[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.subList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.SubscribeInfo();
                            input.readMessage(newArray[i]);
                            // Consumes the tag of the following record, which the count guarantees
                            // is 18.
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new CommonResponseProto.SubscribeInfo();
                        input.readMessage(newArray[i]);
                        this.subList = newArray;
                        break;
                    }
                    // 24 is field 3, varint (3 << 3 | 0); when the field appears twice, the last
                    // value wins.
                    case 24: {
                        this.hasMore = input.readBool();
                        break;
                    }
                }
            }
        }

        public static GetUserSubscribeResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Bad input is reported as the declared InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new GetUserSubscribeResponse(), data);
        }

        public static GetUserSubscribeResponse parseFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            // Starts from a cleared instance, so subList holds only entries from this input.
            return new GetUserSubscribeResponse().mergeFrom(input);
        }
    }


}
