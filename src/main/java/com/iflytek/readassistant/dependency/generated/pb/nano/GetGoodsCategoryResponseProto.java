/*
 * Defines the wire message for a goods category response: an optional base response in field 1 and
 * a repeated list of categories in field 2. parseFrom creates an empty instance and runs
 * mergeFrom, which reads tags until the input ends and grows the categories array as records
 * arrive. For output, writeTo emits the fields in field-number order, and computeSerializedSize
 * must count the same bytes, because a parent message uses that count as the length prefix.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetGoodsCategoryResponseProto {


    public static final class GetGoodsCategoryResponse extends
            MessageNano {


        /**
         * A zero-length array created at most once under the library's lazy-init lock and then
         * shared by every caller.
         */
        private static volatile GetGoodsCategoryResponse[] _emptyArray;


        public static GetGoodsCategoryResponse[] emptyArray() {

            // The check outside the lock skips locking after the first call. The check inside it
            // keeps a second racing thread from replacing the array.
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetGoodsCategoryResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public CommonResponseProto.BaseResponse base;


        public CommonResponseProto.GoodsCategory[] categories;

        public GetGoodsCategoryResponse() {
            clear();
        }


        public GetGoodsCategoryResponse clear() {
            base = null;
            // Categories start as the shared empty array, never null, after construction or clear.
            categories = CommonResponseProto.GoodsCategory.emptyArray();

            // -1 tells getSerializedSize that the size must be recomputed.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // Writes one field-2 record per non-null category, in array order.
            // computeSerializedSize skips the same nulls, so the sizes stay in step.
            if (this.categories != null && this.categories.length > 0) {
                for (int i1 = 0; i1 < this.categories.length; ++i1) {
                    CommonResponseProto.GoodsCategory category = this.categories[i1];
                    if (category != null) {
                        output.writeMessage(2, category);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.categories != null && this.categories.length > 0) {
                for (int i1 = 0; i1 < this.categories.length; ++i1) {
                    CommonResponseProto.GoodsCategory category = this.categories[i1];
                    if (category != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, category);
                    }
                }
            }
            return size;
        }

        @Override
        public GetGoodsCategoryResponse mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tag 0 means the input is exhausted. Tag 10 is field 1 and tag 18 is field 2,
                // each a length-delimited embedded message.
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown tags are skipped and parsing continues. Only an end-group tag
                        // makes parseUnknownField return false and end this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Creates base only on its first record. Later field-1 records merge into
                        // the same object.
                        if (this.base == null) {
                            this.base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        // Example: categories is empty and 2 adjacent field-2 records follow, so
                        // arrayLength is 2 and newArray has 2 slots. The loop reads slot 0 and the
                        // tag before slot 1, then slot 1 is read after the loop.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.categories == null ? 0 : this.categories.length;
                        CommonResponseProto.GoodsCategory[] newArray = new CommonResponseProto.GoodsCategory[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.categories, 0, newArray, 0, i);
                        }
                        // The loop stops one short of the end, so the tag following the last
                        // category is left for the outer readTag.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new CommonResponseProto.GoodsCategory();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CommonResponseProto.GoodsCategory();
                        input.readMessage(newArray[i]);

                        // The new array replaces the field. Existing categories were copied to its
                        // front, so separate runs of records append.
                        this.categories = newArray;
                        break;
                    }
                }
            }
        }


        public static GetGoodsCategoryResponse parseFrom(byte[] input)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetGoodsCategoryResponse(), input);
        }


        public static GetGoodsCategoryResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetGoodsCategoryResponse().mergeFrom(input);
        }
    }
}
