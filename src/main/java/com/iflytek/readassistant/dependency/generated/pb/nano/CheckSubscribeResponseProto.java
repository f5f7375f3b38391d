/*
 * Defines a protobuf nano message that carries a response header (field 1) and a SubscribeInfo
 * message (field 2). Both fields stay null until set or parsed; writeTo and computeSerializedSize
 * include a field only when it is non-null. mergeFrom loops over tags, routing 10 and 18 to the
 * two sub-messages and skipping the rest until end of input.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface CheckSubscribeResponseProto {

    final class CheckSubscribeResponse extends MessageNano {

        /**
         * Backs emptyArray; assigned once under the library's shared lock and read without locking
         * afterwards.
         */
        private static volatile CheckSubscribeResponse[] _emptyArray;

        public static CheckSubscribeResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckSubscribeResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;
        public CommonResponseProto.SubscribeInfo subscribeInfo;

        public CheckSubscribeResponse() {
            clear();
        }

        public CheckSubscribeResponse clear() {
            base = null;
            // Leaving the sub-message null means it is omitted from output and absent to readers
            // after clear.
            subscribeInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Field 1 is written before field 2, keeping ascending field-number order on the wire.
            if (base != null) {
                output.writeMessage(1, base);
            }
            if (subscribeInfo != null) {
                output.writeMessage(2, subscribeInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base class total, then adds the same fields writeTo emits, so the
            // two stay in step.
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            if (subscribeInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, subscribeInfo);
            }
            return size;
        }

        @Override
        public CheckSubscribeResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        // End of input is signalled by a zero tag, so a normal parse returns here.
                        return this;
                    default: {
                        // Unknown fields are skipped without being stored; a false result stops
                        // parsing.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Creating the header only when null lets repeated tag-10 fields merge
                        // into one object.
                        if (base == null) {
                            base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 18: {
                        // Tag 18 is field 2 with wire type 2; the SubscribeInfo is allocated once,
                        // and later occurrences merge into it.
                        if (subscribeInfo == null) {
                            subscribeInfo = new CommonResponseProto.SubscribeInfo();
                        }
                        input.readMessage(subscribeInfo);
                        break;
                    }
                }
            }
        }

        public static CheckSubscribeResponse parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CheckSubscribeResponse(), data);
        }

        /**
         * Reads from the current position of the given stream until a zero tag or a stop from
         * unknown-field handling.
         */
        public static CheckSubscribeResponse parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new CheckSubscribeResponse().mergeFrom(input);
        }
    }
}
