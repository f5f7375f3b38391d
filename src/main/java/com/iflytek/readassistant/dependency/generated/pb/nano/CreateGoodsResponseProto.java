/*
 * Holds a goods-creation reply with an optional BaseResponse in field 1 and an optional GoodsInfo
 * in field 2, and converts it to and from the protobuf nano wire format. A null field is neither
 * sized nor written, and a field absent from the input stays null after parsing.
 * computeSerializedSize and writeTo test the same null conditions in the same field order, so the
 * size the library caches matches the bytes actually written. parseFrom builds a fresh instance
 * and passes it to mergeFrom, which reads tags until the input ends.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface CreateGoodsResponseProto {

    final class CreateGoodsResponse extends MessageNano {
        /**
         * Lazily created zero-length array. The volatile field plus a second check inside the
         * library-wide lock means concurrent first callers all receive the same instance.
         */
        private static volatile CreateGoodsResponse[] _emptyArray;

        public static CreateGoodsResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CreateGoodsResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;
        public CommonResponseProto.GoodsInfo goodsInfo;

        public CreateGoodsResponse() {
            clear();
        }

        public CreateGoodsResponse clear() {
            base = null;
            goodsInfo = null;
            // -1 marks the cached serialized size as unknown, so the next size query recomputes it
            // instead of reusing a stale value.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.goodsInfo != null) {
                output.writeMessage(2, this.goodsInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.goodsInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.goodsInfo);
            }
            return size;
        }

        @Override
        public CreateGoodsResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Tag 10 is field 1 with the length-delimited wire type, (1 << 3) | 2. An
                    // existing base is reused, so a second occurrence merges into it rather than
                    // replacing it.
                    case 10:
                        if (this.base == null) {
                            this.base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(this.base);
                        break;
                    // Tag 18 is field 2, (2 << 3) | 2, and is handled the same way for goodsInfo.
                    case 18:
                        if (this.goodsInfo == null) {
                            this.goodsInfo = new CommonResponseProto.GoodsInfo();
                        }
                        input.readMessage(this.goodsInfo);
                        break;
                    default:
                        // Unrecognised fields are skipped. When the library reports false, parsing
                        // stops early and returns the fields read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static CreateGoodsResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CreateGoodsResponse(), data);
        }

        public static CreateGoodsResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new CreateGoodsResponse().mergeFrom(input);
        }
    }
}
