/*
 * Carries a reply holding an optional base response and a list of activity entries, and converts
 * it to and from the protobuf wire format. The list is never null after clear: it starts as the
 * shared empty ActivityInfo array. mergeFrom replaces it with a larger copy each time a run of
 * field-2 entries arrives, so entries accumulate rather than being overwritten. writeTo and
 * computeSerializedSize must skip exactly the same null or empty values, because the cached size
 * has to agree with the bytes actually written.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetCurrentActivityResponseProto {

    /**
     * Response to the current activity request (cmd 1101): the base response in field 1 and the
     * repeated activities in field 2.
     */
    final class GetCurrentActivityResponse extends MessageNano {

        private static volatile GetCurrentActivityResponse[] _emptyArray;

        public static GetCurrentActivityResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCurrentActivityResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;
        /**
         * Entries keep wire order; a null slot, possible only if a caller puts one there, is
         * skipped when writing and sizing.
         */
        public CommonResponseProto.ActivityInfo[] activitys;

        public GetCurrentActivityResponse() {
            clear();
        }

        public GetCurrentActivityResponse clear() {
            base = null;
            activitys = CommonResponseProto.ActivityInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            // Each entry is written as its own field-2 record; an empty or null array writes
            // nothing.
            if (activitys != null && activitys.length > 0) {
                for (int i = 0; i < activitys.length; i++) {
                    CommonResponseProto.ActivityInfo element = activitys[i];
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
            if (activitys != null && activitys.length > 0) {
                for (int i = 0; i < activitys.length; i++) {
                    CommonResponseProto.ActivityInfo element = activitys[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetCurrentActivityResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // An unknown tag is skipped; a false result means a group end was reached
                        // and parsing returns early.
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
                        // Counts how many consecutive field-2 entries start at the current
                        // position without consuming them, so the array is grown once per run
                        // instead of once per entry.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = activitys == null ? 0 : activitys.length;
                        // Example: with 2 activities already held and a run of 3, the new array
                        // has 5 slots, the old 2 are copied and indices 2 to 4 are filled from the
                        // input.
                        CommonResponseProto.ActivityInfo[] newArray = new CommonResponseProto.ActivityInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(activitys, 0, newArray, 0, i);
                        }
                        // Every entry but the last is followed by a readTag that consumes the next
                        // field-2 tag already counted above.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.ActivityInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last entry is read without consuming a tag, so the outer loop's
                        // readTag sees whatever field comes next.
                        newArray[i] = new CommonResponseProto.ActivityInfo();
                        input.readMessage(newArray[i]);
                        activitys = newArray;
                        break;
                    }
                }
            }
        }

        public static GetCurrentActivityResponse parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetCurrentActivityResponse(), data);
        }

        public static GetCurrentActivityResponse parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new GetCurrentActivityResponse().mergeFrom(input);
        }
    }
}
