/*
 * Represents a response with an optional base message and a list of right info messages, and
 * serializes or parses it in the protobuf nano wire format. The write and size methods walk base
 * then rightInfos with identical skip rules, so size and bytes stay consistent. mergeFrom appends
 * each run of field-2 elements to the existing list, and both parseFrom methods merge into a
 * freshly cleared object.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetRightInfosResponseProto {

    /**
     * Response to the VIP rights request (cmd 1313): the base response in field 1 and the repeated
     * right infos in field 2.
     */
    final class GetRightInfosResponse extends MessageNano {

        /**
         * Shared zero-length array, created on first use; volatile keeps other threads from seeing
         * it only half published.
         */
        private static volatile GetRightInfosResponse[] _emptyArray;

        /**
         * The first null test avoids locking once the array exists; the second, under the library
         * lock, keeps it to a single instance.
         */
        public static GetRightInfosResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetRightInfosResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;
        public CommonResponseProto.RightInfo[] rightInfos;

        public GetRightInfosResponse() {
            clear();
        }

        /**
         * Called from the constructor; returns this so a reset can be chained.
         */
        public GetRightInfosResponse clear() {
            base = null;
            // Starts empty, not null, so callers can read rightInfos.length right after
            // construction.
            rightInfos = CommonResponseProto.RightInfo.emptyArray();
            // Marks the size as unknown so it is recomputed on the next request.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            // No field 2 is written for a null or empty array; both read back as an empty array.
            if (rightInfos != null && rightInfos.length > 0) {
                for (int i = 0; i < rightInfos.length; i++) {
                    CommonResponseProto.RightInfo element = rightInfos[i];
                    // Null elements are skipped, so five slots holding two nulls write three right
                    // infos.
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // Any unknown fields kept by the base class follow the known ones.
            super.writeTo(output);
        }

        /**
         * Same conditions as writeTo; the result is used as this message's length prefix when
         * nested, so the two must agree.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            if (rightInfos != null && rightInfos.length > 0) {
                for (int i = 0; i < rightInfos.length; i++) {
                    CommonResponseProto.RightInfo element = rightInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetRightInfosResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // 10 is field 1 and 18 is field 2, both length-delimited.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped; false signals an end-group tag and ends the
                        // message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // A base already present is merged into, so repeated field-1 entries
                        // combine.
                        if (base == null) {
                            base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 18: {
                        // Counts the back-to-back field-2 tags from this one on, then returns to
                        // the current position to read them.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = rightInfos == null ? 0 : rightInfos.length;
                        // Appends after existing entries; with 3 held and 2 counted, the array has
                        // 5 slots and slots 0 to 2 are copied.
                        CommonResponseProto.RightInfo[] newArray = new CommonResponseProto.RightInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(rightInfos, 0, newArray, 0, i);
                        }
                        // Each element but the last consumes the next tag, known to be 18; the
                        // last leaves its next tag for the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.RightInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CommonResponseProto.RightInfo();
                        input.readMessage(newArray[i]);
                        rightInfos = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Malformed input raises InvalidProtocolBufferNanoException.
         */
        public static GetRightInfosResponse parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetRightInfosResponse(), data);
        }

        /**
         * Reads until tag 0 or an end-group tag.
         */
        public static GetRightInfosResponse parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new GetRightInfosResponse().mergeFrom(input);
        }
    }
}
