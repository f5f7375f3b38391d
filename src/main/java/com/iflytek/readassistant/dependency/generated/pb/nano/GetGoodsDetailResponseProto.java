/*
 * Defines the wire message for a goods detail response with two optional embedded messages: a base
 * response in field 1 and a goods info in field 2. mergeFrom fills them from tagged input,
 * creating each object on first sight. writeTo and computeSerializedSize skip whichever field is
 * null, so those two methods must change together.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetGoodsDetailResponseProto {


    public static final class GetGoodsDetailResponse extends
            MessageNano {


        /**
         * A shared zero-length array, built once on demand under the library lock and returned to
         * every caller.
         */
        private static volatile GetGoodsDetailResponse[] _emptyArray;


        public static GetGoodsDetailResponse[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetGoodsDetailResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public CommonResponseProto.BaseResponse base;


        public CommonResponseProto.GoodsInfo goodsInfo;

        public GetGoodsDetailResponse() {
            clear();
        }


        public GetGoodsDetailResponse clear() {
            base = null;
            // Both message fields reset to null, which means absent: null fields are left out of
            // the output.
            goodsInfo = null;

            // Marks the cached size as stale, so the next size request recounts from the cleared
            // fields.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Field 1 is written before field 2, and each only when non-null. An instance with
            // both fields null writes nothing of its own.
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
            // The size is built from the same null checks as writeTo. Each present field adds its
            // tag, length prefix and the nested message's own size.
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.goodsInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.goodsInfo);
            }
            return size;
        }

        @Override
        public GetGoodsDetailResponse mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                // A tag of 0 marks the end of input. Tags 10 and 18 are fields 1 and 2 as
                // length-delimited embedded messages.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped. Only an end-group tag stops parsing here.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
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
                        // Reused when already set, so two field-2 records merge into one goods
                        // info rather than the second replacing the first.
                        if (this.goodsInfo == null) {
                            this.goodsInfo = new CommonResponseProto.GoodsInfo();
                        }
                        input.readMessage(this.goodsInfo);
                        break;
                    }
                }
            }
        }


        /**
         * Parses a complete byte array; malformed input is reported as
         * InvalidProtocolBufferNanoException.
         */
        public static GetGoodsDetailResponse parseFrom(byte[] input)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetGoodsDetailResponse(), input);
        }


        /**
         * Reads from an existing stream until tag 0 or an end-group tag, with no final check on
         * which tag ended it.
         */
        public static GetGoodsDetailResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetGoodsDetailResponse().mergeFrom(input);
        }
    }
}
