/*
 * Defines the wire message for a goods list response: an optional base response in field 1 and a
 * repeated list of goods infos in field 2. Parsing goes through parseFrom to mergeFrom, which
 * dispatches on each tag and reads each goods info with that element's own mergeFrom. Writing
 * reverses this, emitting each element as a length-prefixed record. computeSerializedSize mirrors
 * writeTo, and clear resets the fields and the cached size together.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetGoodsInfosResponseProto {


    public static final class GetGoodsInfosResponse extends
            MessageNano {


        /**
         * A single shared zero-length array, lazily created under the library lock, with volatile
         * publication.
         */
        private static volatile GetGoodsInfosResponse[] _emptyArray;


        public static GetGoodsInfosResponse[] emptyArray() {

            // The first null check avoids locking on later calls. The second, inside the lock,
            // keeps only one array from ever being assigned.
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetGoodsInfosResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public CommonResponseProto.BaseResponse base;


        public CommonResponseProto.GoodsInfo[] goodsInfos;

        public GetGoodsInfosResponse() {
            clear();
        }


        public GetGoodsInfosResponse clear() {
            base = null;
            // Begins as the shared empty array, so goodsInfos is non-null after construction or
            // clear.
            goodsInfos = CommonResponseProto.GoodsInfo.emptyArray();

            // -1 means no size has been cached yet, which forces a recount.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // Each non-null goods info becomes its own field-2 record in array order. Null entries
            // are skipped here and in the size count, so both methods stay consistent.
            if (this.goodsInfos != null && this.goodsInfos.length > 0) {
                for (int i1 = 0; i1 < this.goodsInfos.length; ++i1) {
                    CommonResponseProto.GoodsInfo goodsInfo = this.goodsInfos[i1];
                    if (goodsInfo != null) {
                        output.writeMessage(2, goodsInfo);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Base adds to the size only when set, matching writeTo.
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.goodsInfos != null && this.goodsInfos.length > 0) {
                for (int i1 = 0; i1 < this.goodsInfos.length; ++i1) {
                    CommonResponseProto.GoodsInfo goodsInfo = this.goodsInfos[i1];
                    if (goodsInfo != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, goodsInfo);
                    }
                }
            }
            return size;
        }

        @Override
        public GetGoodsInfosResponse mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                // readTag gives 0 at the end of input. Tag 10 is field 1 and tag 18 is field 2,
                // both length-delimited messages.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Skips fields this message does not define. An end-group tag is the only
                        // case that returns here.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Reusing an existing base merges later field-1 records into it.
                        if (this.base == null) {
                            this.base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        // Example: goodsInfos already holds 1 item and 1 new record appears, so
                        // arrayLength is 1 and newArray has 2 slots. Slot 0 is copied, the loop
                        // does not run because 1 is not below 1, and slot 1 is read after the
                        // loop.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.goodsInfos == null ? 0 : this.goodsInfos.length;
                        CommonResponseProto.GoodsInfo[] newArray = new CommonResponseProto.GoodsInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.goodsInfos, 0, newArray, 0, i);
                        }
                        // Inside the loop, each element read is followed by consuming the tag of
                        // the next one, already counted as 18. The last element's following tag is
                        // left for the outer switch.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new CommonResponseProto.GoodsInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CommonResponseProto.GoodsInfo();
                        input.readMessage(newArray[i]);

                        // The field now refers to the grown array, with earlier goods infos kept
                        // at its front.
                        this.goodsInfos = newArray;
                        break;
                    }
                }
            }
        }


        public static GetGoodsInfosResponse parseFrom(byte[] input)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetGoodsInfosResponse(), input);
        }


        public static GetGoodsInfosResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetGoodsInfosResponse().mergeFrom(input);
        }
    }
}
