/*
 * Defines a protobuf nano message with a response header (field 1) and a 64-bit count (field 2).
 * The header is a nullable sub-message, while the count is a plain long that is written only when
 * non-zero. Parsing merges the header from tag 10 and takes the count from varint tag 16; a later
 * count overrides an earlier one.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface CheckSubscribeUpdateResponseProto {

    final class CheckSubscribeUpdateResponse extends MessageNano {

        private static volatile CheckSubscribeUpdateResponse[] _emptyArray;

        public static CheckSubscribeUpdateResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CheckSubscribeUpdateResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;
        /**
         * Zero is the default, and zero is never written, so a zero count and a missing count read
         * back the same.
         */
        public long count;

        public CheckSubscribeUpdateResponse() {
            clear();
        }

        public CheckSubscribeUpdateResponse clear() {
            base = null;
            // Resetting to 0 removes the count from the next serialization.
            count = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            if (count != 0L) {
                // Encoded as a varint; small positive counts take few bytes, while any negative
                // value takes the full ten bytes of an int64 varint.
                output.writeInt64(2, count);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            if (count != 0L) {
                // Uses the same non-zero test as writeTo, so the computed size matches the bytes
                // written.
                size += CodedOutputByteBufferNano.computeInt64Size(2, count);
            }
            return size;
        }

        @Override
        public CheckSubscribeUpdateResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        // A zero tag marks end of input.
                        return this;
                    default: {
                        // Fields other than 1 and 2 are skipped and lost; a false result ends the
                        // merge.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Merging into an existing header keeps data from earlier tag-10 fields.
                        if (base == null) {
                            base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                    // Tag 16 is field 2 with the varint wire type (2 << 3 | 0); each occurrence
                    // replaces the count, so the last one wins.
                    case 16: {
                        count = input.readInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Builds a cleared instance and fills it from the whole byte array.
         */
        public static CheckSubscribeUpdateResponse parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CheckSubscribeUpdateResponse(), data);
        }

        public static CheckSubscribeUpdateResponse parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new CheckSubscribeUpdateResponse().mergeFrom(input);
        }
    }
}
