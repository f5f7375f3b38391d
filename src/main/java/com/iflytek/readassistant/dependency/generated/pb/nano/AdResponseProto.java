/*
 * Defines a protobuf nano message holding a response header in field 1 and a repeated list of
 * DripAdInfo messages in field 2. writeTo and computeSerializedSize visit the fields in the same
 * order with the same null checks, so the size reported before writing matches the bytes written.
 * mergeFrom reads tags until the input ends, merging into the existing header and appending list
 * entries to the current array.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface AdResponseProto {

    final class AdResponse extends MessageNano {

        /**
         * Shared zero-length array returned by emptyArray; volatile so the null test done outside
         * the lock sees a fully built array.
         */
        private static volatile AdResponse[] _emptyArray;

        public static AdResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AdResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;
        public CommonResponseProto.DripAdInfo[] dripAdInfos;

        public AdResponse() {
            clear();
        }

        public AdResponse clear() {
            base = null;
            // The list starts as a shared empty array rather than null, so callers can read its
            // length right after clear.
            dripAdInfos = CommonResponseProto.DripAdInfo.emptyArray();
            // -1 marks the cached serialized size as stale, so the next size query recomputes it
            // from the fields.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            if (dripAdInfos != null && dripAdInfos.length > 0) {
                for (int i = 0; i < dripAdInfos.length; i++) {
                    CommonResponseProto.DripAdInfo element = dripAdInfos[i];
                    // Null slots are skipped here and in computeSerializedSize alike, so an array
                    // with holes writes fewer elements than its length.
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
            if (dripAdInfos != null && dripAdInfos.length > 0) {
                for (int i = 0; i < dripAdInfos.length; i++) {
                    CommonResponseProto.DripAdInfo element = dripAdInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public AdResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at end of input, which ends the merge.
                    case 0:
                        return this;
                    default: {
                        // Unrecognized fields are skipped and not kept; a false result from the
                        // library stops parsing early.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2); an
                    // existing header is merged into rather than replaced.
                    case 10: {
                        if (base == null) {
                            base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 18: {
                        // Counts the tag-18 fields that follow back to back without consuming
                        // them, so the array grows once per run. Example: with 2 entries held and
                        // 3 consecutive tag-18 fields, newArray has length 5, slots 0 and 1 are
                        // copied, slots 2 and 3 are read in the loop and slot 4 after it.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = dripAdInfos == null ? 0 : dripAdInfos.length;
                        CommonResponseProto.DripAdInfo[] newArray = new CommonResponseProto.DripAdInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(dripAdInfos, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.DripAdInfo();
                            input.readMessage(newArray[i]);
                            // Consumes the next tag, which is 18 within the run; the last element
                            // skips this step so the outer readTag sees the tag after the run.
                            input.readTag();
                        }
                        newArray[i] = new CommonResponseProto.DripAdInfo();
                        input.readMessage(newArray[i]);
                        dripAdInfos = newArray;
                        break;
                    }
                }
            }
        }

        public static AdResponse parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AdResponse(), data);
        }

        public static AdResponse parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new AdResponse().mergeFrom(input);
        }
    }
}
