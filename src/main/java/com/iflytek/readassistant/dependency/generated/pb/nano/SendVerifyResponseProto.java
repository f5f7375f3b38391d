/*
 * Holds the reply to a verify-code send as a protocol buffers nano message and converts it to and
 * from wire bytes. Callers decode with parseFrom, which runs mergeFrom over the input and fills
 * base and flowNo. writeTo and computeSerializedSize test the two fields under the same rules, so
 * the size the library caches matches the bytes that are written. clear sets the defaults and
 * marks the cached size stale. The constructor runs clear, so each new instance starts empty.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface SendVerifyResponseProto {

    /**
     * Response to sending a verify code (cmd 1204): the base response in field 1 and the flow
     * number of this verification in field 2, which the check request sends back.
     */
    final class SendVerifyResponse extends MessageNano {

        /**
         * Zero-length array shared by all callers and built on the first call to emptyArray. It is
         * volatile so that a thread reading it outside the lock sees the finished array.
         */
        private static volatile SendVerifyResponse[] _emptyArray;

        public static SendVerifyResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // The second null check inside the lock keeps two threads that both saw null
                    // from each building an array.
                    if (_emptyArray == null) {
                        _emptyArray = new SendVerifyResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;
        public String flowNo;

        public SendVerifyResponse() {
            clear();
        }

        public SendVerifyResponse clear() {
            base = null;
            flowNo = "";
            // -1 marks the cached serialized size as not yet computed, so a later size query works
            // it out again instead of using a value from before the clear.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            // An empty flowNo is the default and is left off the wire. A reader then gets an empty
            // string too, so empty and absent look the same after a round trip.
            if (!flowNo.equals("")) {
                output.writeString(2, flowNo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            if (!flowNo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, flowNo);
            }
            return size;
        }

        @Override
        public SendVerifyResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2). An
                        // existing base is merged into rather than replaced, so several field-1
                        // entries combine.
                        if (base == null) {
                            base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 18: {
                        flowNo = input.readString();
                        break;
                    }
                }
            }
        }

        public static SendVerifyResponse parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SendVerifyResponse(), data);
        }

        public static SendVerifyResponse parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new SendVerifyResponse().mergeFrom(input);
        }
    }
}
