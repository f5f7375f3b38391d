/*
 * Nano protobuf message for the full listen item sync response: a base response, three repeated
 * message lists (categories, items, relations) and a 64-bit version. writeTo and
 * computeSerializedSize walk the fields in the same order and skip the same things (a null base,
 * null array entries, a zero version), so the cached size matches the bytes written. mergeFrom
 * reads tags until the end of input. The base merges into an existing instance, each run of
 * repeated entries is appended to what its array already holds, and version is overwritten by the
 * last value seen.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetAllListenItemResponseProto {

    /**
     * Response to the full listen item sync (cmd 8008): the base response in field 1, the repeated
     * categories in field 2, items in field 3 and relations in field 4, and the sync version in
     * field 5.
     */
    final class GetAllListenItemResponse extends MessageNano {

        /**
         * Zero-length array shared by every caller of emptyArray, created lazily under the
         * library's lock.
         */
        private static volatile GetAllListenItemResponse[] _emptyArray;

        public static GetAllListenItemResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetAllListenItemResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;
        /**
         * clear() sets these three arrays to shared empty instances rather than null; writeTo and
         * computeSerializedSize still accept a null array or null entries and skip them.
         */
        public CommonResponseProto.ListenCategory[] categorys;
        public CommonResponseProto.ListenItem[] items;
        public CommonResponseProto.ListenRelation[] relations;
        /**
         * 0 is treated as unset and left off the wire, and parsing leaves it at 0 when field 5 is
         * absent.
         */
        public long version;

        public GetAllListenItemResponse() {
            clear();
        }

        public GetAllListenItemResponse clear() {
            base = null;
            categorys = CommonResponseProto.ListenCategory.emptyArray();
            items = CommonResponseProto.ListenItem.emptyArray();
            relations = CommonResponseProto.ListenRelation.emptyArray();
            version = 0L;
            // Resets the cached size to unknown so that a reused message is not sized by its old
            // contents.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            if (categorys != null && categorys.length > 0) {
                for (int i = 0; i < categorys.length; i++) {
                    CommonResponseProto.ListenCategory element = categorys[i];
                    // Null slots are skipped, so an array such as [a, null, b] writes two field-2
                    // entries and parses back with length 2.
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    CommonResponseProto.ListenItem element = items[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (relations != null && relations.length > 0) {
                for (int i = 0; i < relations.length; i++) {
                    CommonResponseProto.ListenRelation element = relations[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            if (version != 0L) {
                output.writeInt64(5, version);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Each check below repeats the matching one in writeTo; changing one without the other
            // makes the cached size wrong.
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            if (categorys != null && categorys.length > 0) {
                for (int i = 0; i < categorys.length; i++) {
                    CommonResponseProto.ListenCategory element = categorys[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (items != null && items.length > 0) {
                for (int i = 0; i < items.length; i++) {
                    CommonResponseProto.ListenItem element = items[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (relations != null && relations.length > 0) {
                for (int i = 0; i < relations.length; i++) {
                    CommonResponseProto.ListenRelation element = relations[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            if (version != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, version);
            }
            return size;
        }

        @Override
        public GetAllListenItemResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // End of input: readTag returns 0.
                    case 0:
                        return this;
                    default: {
                        // Unrecognised fields are skipped and not kept. A false return means an
                        // end-group tag and ends the parse.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1, length-delimited (1 << 3 | 2); repeated entries merge
                    // into the same base.
                    case 10: {
                        if (base == null) {
                            base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                    // Tag 18 is field 2, length-delimited. getRepeatedFieldArrayLength counts how
                    // many entries with this tag follow in a row, starting with the one whose tag
                    // was just read, and leaves the input where it was.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // New entries are appended after the existing ones, so merging twice
                        // concatenates the lists.
                        int i = categorys == null ? 0 : categorys.length;
                        CommonResponseProto.ListenCategory[] newArray = new CommonResponseProto.ListenCategory[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(categorys, 0, newArray, 0, i);
                        }
                        // Every entry but the last reads its message and then consumes the next
                        // identical tag; the last one leaves the following tag for the outer loop.
                        // For example, 2 existing categories and 3 consecutive field-2 entries
                        // give arrayLength 3 and a newArray of length 5: slots 0 and 1 are copied,
                        // slots 2 and 3 are read here, and slot 4 is read after the loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.ListenCategory();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // This read always happens, because the tag that reached this case is
                        // itself counted, so arrayLength is at least 1.
                        newArray[i] = new CommonResponseProto.ListenCategory();
                        input.readMessage(newArray[i]);
                        categorys = newArray;
                        break;
                    }
                    // Tag 26 is field 3 (items) and uses the same append-and-read pattern as the
                    // categories.
                    case 26: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = items == null ? 0 : items.length;
                        CommonResponseProto.ListenItem[] newArray = new CommonResponseProto.ListenItem[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(items, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.ListenItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CommonResponseProto.ListenItem();
                        input.readMessage(newArray[i]);
                        items = newArray;
                        break;
                    }
                    // Tag 34 is field 4 (relations) and follows the same pattern.
                    case 34: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = relations == null ? 0 : relations.length;
                        CommonResponseProto.ListenRelation[] newArray = new CommonResponseProto.ListenRelation[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(relations, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.ListenRelation();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CommonResponseProto.ListenRelation();
                        input.readMessage(newArray[i]);
                        relations = newArray;
                        break;
                    }
                    // Tag 40 is field 5 with the varint wire type (5 << 3 | 0); a later value
                    // overwrites an earlier one.
                    case 40: {
                        version = input.readInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a new message; malformed data is reported as
         * InvalidProtocolBufferNanoException.
         */
        public static GetAllListenItemResponse parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetAllListenItemResponse(), data);
        }

        /**
         * Reads from the stream's current position until the end of input or an end-group tag.
         */
        public static GetAllListenItemResponse parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new GetAllListenItemResponse().mergeFrom(input);
        }
    }
}
