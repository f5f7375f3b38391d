/*
 * Holds a decoded user-tag reply, a base response plus a list of strings, and converts it to and
 * from protobuf wire bytes through the nano runtime. parseFrom starts from cleared defaults, and
 * mergeFrom reads tag by tag, appending each run of strings to the tags array. writeTo and
 * computeSerializedSize skip the same null entries, so the counted size equals the bytes written.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetUserTagResponseProto {

    /**
     * Response to the user tag request (cmd 2010): the base response in field 1 and the repeated
     * tags in field 2.
     */
    final class GetUserTagResponse extends MessageNano {

        private static volatile GetUserTagResponse[] _emptyArray;

        /**
         * Lazily creates one shared zero-length array under the runtime's lock, checking twice so
         * that the lock is taken only until the array exists.
         */
        public static GetUserTagResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetUserTagResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;
        public String[] tags;

        public GetUserTagResponse() {
            clear();
        }

        /**
         * The tags array starts as the runtime's shared empty array, never null. cachedSize -1
         * forces the size to be recomputed.
         */
        public GetUserTagResponse clear() {
            base = null;
            tags = WireFormatNano.EMPTY_STRING_ARRAY;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            if (tags != null && tags.length > 0) {
                for (int i = 0; i < tags.length; i++) {
                    String element = tags[i];
                    if (element != null) {
                        // Each tag string is its own field-2 record. Null entries are dropped, so
                        // the reader's array can hold fewer items than this one.
                        output.writeString(2, element);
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
            if (tags != null && tags.length > 0) {
                // dataCount counts only non-null strings, because only those get a tag byte.
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < tags.length; i++) {
                    String element = tags[i];
                    if (element != null) {
                        dataCount++;
                        // Counts the length varint plus the UTF-8 bytes of the string.
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                // Adds one byte per string for tag 18, which fits in a single varint byte.
                // Example: {"ab", null, "c"} gives dataSize 3 + 2 = 5 and dataCount 2, so 7 bytes
                // are added.
                size = size + dataSize + dataCount * 1;
            }
            return size;
        }

        @Override
        public GetUserTagResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        if (base == null) {
                            base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 18: {
                        // Reads a whole run of consecutive tag-18 strings at once. Existing tags
                        // are copied first, so repeated runs append rather than replace.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = tags == null ? 0 : tags.length;
                        String[] newArray = new String[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(tags, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = input.readString();
                            // Consumes the 18 tag before the next string. The final string skips
                            // this step so the outer loop reads the next tag.
                            input.readTag();
                        }
                        newArray[i] = input.readString();
                        tags = newArray;
                        break;
                    }
                }
            }
        }

        public static GetUserTagResponse parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetUserTagResponse(), data);
        }

        public static GetUserTagResponse parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new GetUserTagResponse().mergeFrom(input);
        }
    }
}
