/*
 * Carries a base response and a repeated list of sub-category records as a protobuf-nano message.
 * clear() empties both fields. writeTo and computeSerializedSize emit field 1, then each non-null
 * list entry as field 2. mergeFrom reads tagged fields until input ends, and a second call appends
 * its entries after the first batch instead of replacing them.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface GetSubCategoryListResponseProto {

    final class GetSubCategoryListResponse extends MessageNano {
        /**
         * Zero-length array created once and published through a volatile write under the shared
         * lazy-init lock.
         */
        private static volatile GetSubCategoryListResponse[] _emptyArray;

        /**
         * 基本响应
         */
        public CommonResponseProto.BaseResponse base;

        /**
         * 订阅主题列表
         */
        public CommonResponseProto.SubCategoryInfo[] subCategoryList;

        public GetSubCategoryListResponse() {
            clear();
        }

        /**
         * Every call after the first returns the same array instance, so callers must not expect a
         * new one each time.
         */
        public static GetSubCategoryListResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetSubCategoryListResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetSubCategoryListResponse clear() {
            base = null;
            // An empty array rather than null lets writeTo and computeSerializedSize see an empty
            // list; both also guard against null if a caller assigns it.
            this.subCategoryList = CommonResponseProto.SubCategoryInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // Entries are written one per field-2 record in array order; a null slot writes
            // nothing, so the decoded list comes back shorter than the array.
            if (this.subCategoryList != null && this.subCategoryList.length > 0) {
                for (int i = 0; i < this.subCategoryList.length; i++) {
                    CommonResponseProto.SubCategoryInfo element = this.subCategoryList[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from super's count and adds the same fields writeTo writes; the two must stay
            // in step or length prefixes break.
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.subCategoryList != null && this.subCategoryList.length > 0) {
                for (int i = 0; i < this.subCategoryList.length; i++) {
                    CommonResponseProto.SubCategoryInfo element = this.subCategoryList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetSubCategoryListResponse mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            // Tag 10 is field 1 and tag 18 is field 2, both length-delimited (field number times 8
            // plus wire type 2). An unknown tag is skipped and its value dropped.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        // done with this message
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            // unknown field, we are done with this message
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // An existing base is reused, so repeated field-1 records merge into one
                        // object instead of the last one winning.
                        if (this.base == null) {
                            this.base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        // getRepeatedFieldArrayLength counts this record and the field-2 records
                        // directly after it. For a run of 1 on an empty list, newArray has one
                        // slot, the loop body never runs, and the single entry is read after the
                        // loop.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.subCategoryList == null ? 0 : this.subCategoryList.length;
                        CommonResponseProto.SubCategoryInfo[] newArray = new CommonResponseProto.SubCategoryInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.subCategoryList, 0, newArray, 0, i);
                        }
                        // The readTag here consumes the field-2 tag between entries, which the
                        // count above already included.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.SubCategoryInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new CommonResponseProto.SubCategoryInfo();
                        input.readMessage(newArray[i]);
                        this.subCategoryList = newArray;
                        break;
                    }
                }
            }
        }

        public static GetSubCategoryListResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetSubCategoryListResponse(), data);
        }

        public static GetSubCategoryListResponse parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GetSubCategoryListResponse().mergeFrom(input);
        }
    }

}
