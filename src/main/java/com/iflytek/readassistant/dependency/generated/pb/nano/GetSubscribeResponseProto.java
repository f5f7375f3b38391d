/*
 * Carries a page of subscription records as a protobuf-nano message: a base response, the repeated
 * list and a flag for whether another page exists. Writing and sizing go through fields 1 to 3 in
 * order and skip the same values. mergeFrom dispatches on each tag until input ends, so parseFrom
 * yields cleared defaults for any field the input lacks.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface GetSubscribeResponseProto {

    final class GetSubscribeResponse extends MessageNano {
        /**
         * Lazily set to one zero-length array that all emptyArray() callers share.
         */
        private static volatile GetSubscribeResponse[] _emptyArray;

        /**
         * 基本响应
         */
        public CommonResponseProto.BaseResponse base;

        /**
         * 订阅列表
         */
        public CommonResponseProto.SubscribeInfo[] subList;

        /**
         * False means isn't have the next page
         */
        public boolean hasMore;

        /**
         * Runs clear() so a new instance starts with an empty subList rather than Java's null.
         */
        public GetSubscribeResponse() {
            clear();
        }

        public static GetSubscribeResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetSubscribeResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Returns this so a reused message can be reset and merged in one expression.
         */
        public GetSubscribeResponse clear() {
            base = null;
            this.subList = CommonResponseProto.SubscribeInfo.emptyArray();
            this.hasMore = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // Each non-null record is written as its own field-2 entry; an empty list writes
            // nothing at all.
            if (this.subList != null && this.subList.length > 0) {
                for (int i = 0; i < this.subList.length; i++) {
                    CommonResponseProto.SubscribeInfo element = this.subList[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // A false flag is not written, which matches the false that clear() gives a reader.
            if (this.hasMore) {
                output.writeBool(3, this.hasMore);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // super's share is counted first, and every branch after it mirrors one in writeTo.
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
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

        /**
         * Fields already set survive unless the input repeats them: base merges, subList grows,
         * and hasMore takes the last value read. Tag 24 is field 3 as a varint (3 times 8 plus 0).
         */
        @Override
        public GetSubscribeResponse mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        // done with this message
                        return this;
                    default: {
                        // parseUnknownField returns false on a tag that closes a group, and that
                        // ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            // unknown field, we are done with this message
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (this.base == null) {
                            this.base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        // With 4 records already held and 2 more in the run, newArray has 6 slots.
                        // Four are copied, slot 4 is read and its trailing tag consumed, and slot
                        // 5 is read after the loop.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.subList == null ? 0 : this.subList.length;
                        CommonResponseProto.SubscribeInfo[] newArray = new CommonResponseProto.SubscribeInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.subList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.SubscribeInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new CommonResponseProto.SubscribeInfo();
                        input.readMessage(newArray[i]);
                        // The new array replaces the old reference only after every entry in the
                        // run has been read.
                        this.subList = newArray;
                        break;
                    }
                    case 24: {
                        this.hasMore = input.readBool();
                        break;
                    }
                }
            }
        }

        public static GetSubscribeResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetSubscribeResponse(), data);
        }

        public static GetSubscribeResponse parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GetSubscribeResponse().mergeFrom(input);
        }
    }

}
