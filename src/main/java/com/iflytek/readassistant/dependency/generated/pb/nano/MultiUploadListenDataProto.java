/*
 * Carries the reply to an upload of several listening-data records: an optional base response plus
 * two repeated lists, categories on field 2 and listen items on field 3. mergeFrom appends
 * incoming list entries to the arrays it already holds, and merges a repeated base into the
 * existing object. writeTo emits fields in number order, and computeSerializedSize adds up the
 * same fields. After clear, both arrays are shared empty arrays, not null.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * <pre>
 *多次收听数据上传响应
 * </pre>
 */
public interface MultiUploadListenDataProto {

    final class MultiUploadListenDataResponse extends MessageNano {

        private static volatile MultiUploadListenDataResponse[] _emptyArray;

        /**
         * Double-checked lazy creation of a shared zero-length array. The volatile read lets later
         * calls skip the lock.
         */
        public static MultiUploadListenDataResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MultiUploadListenDataResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * <pre>
         * 公共对象-基础返回对象
         * </pre>
         */
        public CommonResponseProto.BaseResponse base;
        /**
         * <pre>
         * 列表-分类对象
         * </pre>
         */
        public CommonResponseProto.ListenCategory[] categorys;
        /**
         * <pre>
         * 列表-收听数据项
         * </pre>
         */
        public CommonResponseProto.ListenItem[] items;

        public MultiUploadListenDataResponse() {
            clear();
        }

        public MultiUploadListenDataResponse clear() {
            base = null;
            // Uses the element types' shared empty arrays, so readers can take .length without a
            // null check. Because the fields are public, the writers still guard against null.
            categorys = CommonResponseProto.ListenCategory.emptyArray();
            items = CommonResponseProto.ListenItem.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, base);
            }
            // A null array and an empty array both write nothing. Null slots inside the array are
            // skipped, so a list of 3 with one null slot is written as 2 entries.
            if (this.categorys != null && this.categorys.length > 0) {
                for (int i = 0; i < this.categorys.length; i++) {
                    CommonResponseProto.ListenCategory element = this.categorys[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    CommonResponseProto.ListenItem element = this.items[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            // Comes after this type's own fields.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Has to mirror writeTo exactly: the same null checks, the same skipped null elements
            // and the same field numbers. Otherwise the length prefix a parent message writes
            // would not match the bytes.
            if (this.base != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, base);
            }
            if (this.categorys != null && this.categorys.length > 0) {
                for (int i = 0; i < this.categorys.length; i++) {
                    CommonResponseProto.ListenCategory element = this.categorys[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            if (this.items != null && this.items.length > 0) {
                for (int i = 0; i < this.items.length; i++) {
                    CommonResponseProto.ListenItem element = this.items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public MultiUploadListenDataResponse mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (base == null) {
                            base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                    // 18 = (field 2 << 3) | 2. getRepeatedFieldArrayLength counts how many field-2
                    // entries follow one another from here, then rewinds, so the array grows once
                    // per run instead of once per entry.
                    case 18: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        // New entries go after any categories already present. For example, with 2
                        // existing and a run of 3 incoming, newArray has 5 slots, slots 0 and 1
                        // are copied and slots 2 to 4 are read.
                        int i = this.categorys == null ? 0 : this.categorys.length;
                        CommonResponseProto.ListenCategory[] newArray =
                                new CommonResponseProto.ListenCategory[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.categorys, 0, newArray, 0, i);
                        }
                        // Every entry but the last is followed by readTag, which consumes the
                        // repeated tag 18 that comes before the next entry in the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.ListenCategory();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last entry is read without consuming the following tag, so the outer
                        // loop's readTag sees whatever field comes next.
                        newArray[i] = new CommonResponseProto.ListenCategory();
                        input.readMessage(newArray[i]);
                        this.categorys = newArray;
                        break;
                    }
                    // 26 = (field 3 << 3) | 2. Items are appended by the same count, copy and read
                    // steps as the categories above.
                    case 26: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 26);
                        int i = this.items == null ? 0 : this.items.length;
                        CommonResponseProto.ListenItem[] newArray =
                                new CommonResponseProto.ListenItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.ListenItem();
                            input.readMessage(newArray[i]);
                            // Consumes the tag 26 that starts the next item in the run. The count
                            // taken above guarantees one is there.
                            input.readTag();
                        }
                        newArray[i] = new CommonResponseProto.ListenItem();
                        input.readMessage(newArray[i]);
                        this.items = newArray;
                        break;
                    }
                    default: {
                        // Skipped fields are not stored, and a false result ends parsing early
                        // with the data read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static MultiUploadListenDataResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // A fresh object is used, so nothing from earlier parses is appended to.
            return MessageNano.mergeFrom(new MultiUploadListenDataResponse(), data);
        }

        public static MultiUploadListenDataResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new MultiUploadListenDataResponse().mergeFrom(input);
        }
    }


}
