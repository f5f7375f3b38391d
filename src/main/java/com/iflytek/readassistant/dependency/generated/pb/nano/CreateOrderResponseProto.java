/*
 * Represents an order-creation reply with an optional BaseResponse in field 1 and an optional
 * OrderInfo in field 2, serialized and parsed with the protobuf nano library. mergeFrom loops over
 * tags until readTag returns 0, filling or merging the two nested messages and skipping anything
 * else. Writing emits field 1 before field 2 and omits nulls. computeSerializedSize mirrors those
 * checks, so the length the library precomputes for this message agrees with what writeTo
 * produces.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface CreateOrderResponseProto {

    final class CreateOrderResponse extends MessageNano {
        /**
         * Cached empty array built once by double-checked locking on InternalNano.LAZY_INIT_LOCK;
         * volatile makes the published reference visible to other threads.
         */
        private static volatile CreateOrderResponse[] _emptyArray;

        public static CreateOrderResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CreateOrderResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;
        public CommonResponseProto.OrderInfo orderInfo;

        public CreateOrderResponse() {
            clear();
        }

        public CreateOrderResponse clear() {
            base = null;
            orderInfo = null;
            // Resetting to -1 invalidates any size cached from earlier contents, so a cleared
            // message is never written with an old length.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.orderInfo != null) {
                output.writeMessage(2, this.orderInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.orderInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.orderInfo);
            }
            return size;
        }

        @Override
        public CreateOrderResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // readTag yields 0 at the end of input, which is the normal way out of the loop.
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10:
                        // Reuse rather than replace: if field 1 appears twice, the second payload
                        // is merged into the first BaseResponse.
                        if (this.base == null) {
                            this.base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(this.base);
                        break;
                    // Tag 18 = (field 2 << 3) | wire type 2; an existing orderInfo likewise
                    // absorbs repeated occurrences.
                    case 18:
                        if (this.orderInfo == null) {
                            this.orderInfo = new CommonResponseProto.OrderInfo();
                        }
                        input.readMessage(this.orderInfo);
                        break;
                    default:
                        // Fields this message does not know are skipped; a false result ends
                        // parsing with what has been read.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Byte-array entry point. MessageNano.mergeFrom wraps the array in a reader and reports
         * malformed data as InvalidProtocolBufferNanoException.
         */
        public static CreateOrderResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CreateOrderResponse(), data);
        }

        public static CreateOrderResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CreateOrderResponse().mergeFrom(input);
        }
    }
}
