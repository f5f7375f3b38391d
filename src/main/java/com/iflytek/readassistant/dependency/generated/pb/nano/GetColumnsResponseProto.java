/*
 * Nano protobuf message for the column list response: a base response as field 1 and a repeated
 * list of column messages as field 2. Both writeTo and computeSerializedSize leave out a null base
 * and null columns, so the cached size agrees with what is written. mergeFrom reads tags until the
 * end of input, merges field 1 into an existing base, appends each run of field-2 entries to
 * columns and skips unknown fields.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetColumnsResponseProto {

    /**
     * Response to the column list request (cmd 1018): the base response in field 1 and the
     * repeated columns in field 2.
     */
    final class GetColumnsResponse extends MessageNano {

        /**
         * Shared zero-length array returned by emptyArray; it is volatile and lazily created under
         * the library lock.
         */
        private static volatile GetColumnsResponse[] _emptyArray;

        public static GetColumnsResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetColumnsResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;
        /**
         * Set to the shared empty array by clear() rather than null; writing still skips a null
         * array and null slots.
         */
        public CommonResponseProto.ColumnInfo[] columns;

        public GetColumnsResponse() {
            clear();
        }

        public GetColumnsResponse clear() {
            base = null;
            columns = CommonResponseProto.ColumnInfo.emptyArray();
            // -1 means the size has not been computed yet, which forces a fresh computation after
            // clear().
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            if (columns != null && columns.length > 0) {
                for (int i = 0; i < columns.length; i++) {
                    CommonResponseProto.ColumnInfo element = columns[i];
                    // A null column is left off the wire, so parsing yields only the non-null
                    // ones.
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            // This mirrors writeTo's checks; keep them identical, or the cached size and the
            // output will differ.
            if (columns != null && columns.length > 0) {
                for (int i = 0; i < columns.length; i++) {
                    CommonResponseProto.ColumnInfo element = columns[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetColumnsResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // 0 from readTag marks the end of the input.
                    case 0:
                        return this;
                    default: {
                        // Skips and discards fields this message does not define; a false result
                        // means an end-group tag, which stops parsing.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1, length-delimited (1 << 3 | 2); repeats merge into the
                    // same base object.
                    case 10: {
                        if (base == null) {
                            base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 18: {
                        // Tag 18 is field 2. The count covers this entry and any field-2 tags
                        // directly after it, without advancing the input, so it is at least 1.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // Columns already held are kept, and new ones are appended after them.
                        int i = columns == null ? 0 : columns.length;
                        CommonResponseProto.ColumnInfo[] newArray = new CommonResponseProto.ColumnInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(columns, 0, newArray, 0, i);
                        }
                        // All entries but the last read their message and then consume the next
                        // field-2 tag; the last leaves its following tag for readTag at the top.
                        // For example, 0 existing columns and 4 entries: slots 0 to 2 are read
                        // here and slot 3 below.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.ColumnInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CommonResponseProto.ColumnInfo();
                        input.readMessage(newArray[i]);
                        columns = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a byte array into a new message; invalid data throws
         * InvalidProtocolBufferNanoException.
         */
        public static GetColumnsResponse parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetColumnsResponse(), data);
        }

        /**
         * Reads from the current position until the end of input or an end-group tag.
         */
        public static GetColumnsResponse parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new GetColumnsResponse().mergeFrom(input);
        }
    }
}
