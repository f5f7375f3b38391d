/*
 * Holds a paged push-message response: an optional base response (field 1), a repeated list of
 * push message entries (field 2) and a hasMore flag (field 3), converted to and from the protocol
 * buffer wire format through protobuf nano. clear() sets the defaults, which the constructor
 * relies on. Serialization writes only non-default values, so a false flag or an empty list adds
 * no bytes, and computeSerializedSize must apply the same skips to stay in step with writeTo.
 * mergeFrom loops over tags, merging into existing values rather than resetting them.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface GetPushMsgResponseProto {

    public final static class GetPushMsgResponse extends MessageNano {
        private static volatile GetPushMsgResponse[] _emptyArray;
        /**
         * Double-checked lazy creation of a single shared empty array; the volatile read lets
         * later callers skip the lock.
         */
        public static GetPushMsgResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetPushMsgResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.BaseResponse base = null;

        public com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.PushMsgInfo[] pushMsgs;

        /**
         * False is the default and is never written, so a reader that finds no field 3 also ends
         * up with false.
         */
        public boolean hasMore = false;

        public GetPushMsgResponse() {
            clear();
        }

        /**
         * Resets every field to its default and invalidates the cached size (-1) so the next size
         * query recomputes it.
         */
        public GetPushMsgResponse clear() {
            base = null;
            pushMsgs = com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.PushMsgInfo.emptyArray();
            hasMore = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            // Each non-null entry becomes its own field-2 record; null slots are dropped here and
            // in computeSerializedSize alike.
            if (pushMsgs != null && pushMsgs.length > 0) {
                for (int i = 0; i < pushMsgs.length; i++) {
                    com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.PushMsgInfo element = pushMsgs[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (hasMore) {
                output.writeBool(3, hasMore);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            if (pushMsgs != null && pushMsgs.length > 0) {
                for (int i = 0; i < pushMsgs.length; i++) {
                    com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.PushMsgInfo element = pushMsgs[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (hasMore) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, hasMore);
            }
            return size;
        }

        @Override
        public GetPushMsgResponse mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                // Tags are field*8+wiretype: 10 and 18 are fields 1 and 2 as length-delimited
                // messages, 24 is field 3 as a varint (3*8+0), and 0 marks end of input.
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped; a false result means an end-group tag, which
                        // ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // An existing base is merged into, so a repeated field 1 accumulates into
                        // one object.
                        if (base == null) {
                            base = new com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 18: {
                        // Sizes the growth to the number of back-to-back field-2 records ahead;
                        // with 1 existing message and a run of 2, the new array has 3 slots and
                        // reads into slots 1 and 2.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = pushMsgs == null ? 0 : pushMsgs.length;
                        com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.PushMsgInfo[] newArray =
                                new com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.PushMsgInfo[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(pushMsgs, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.PushMsgInfo();
                            input.readMessage(newArray[i]);
                            // Skips the tag between entries of the run; the last entry leaves its
                            // following tag for the outer loop to read.
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.PushMsgInfo();
                        input.readMessage(newArray[i]);
                        pushMsgs = newArray;
                        break;
                    }
                    case 24: {
                        hasMore = input.readBool();
                        break;
                    }
                }
            }
        }

        public static GetPushMsgResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetPushMsgResponse(), data);
        }

        public static GetPushMsgResponse parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GetPushMsgResponse().mergeFrom(input);
        }
    }
}
