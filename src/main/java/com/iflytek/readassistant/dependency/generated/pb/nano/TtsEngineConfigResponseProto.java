/*
 * Carries the TTS engine config reply as a protocol buffers nano message: a nested base response
 * and an int32 engine type. Incoming bytes go through parseFrom to mergeFrom, which assigns each
 * known field as its tag arrives. Outgoing bytes come from writeTo, sized by computeSerializedSize
 * under identical conditions. clear sets base to null and type to 0 and marks the cached size
 * stale.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface TtsEngineConfigResponseProto {

    /**
     * Response to the TTS engine config request (cmd 3007): the base response in field 1 and the
     * engine type in field 2.
     */
    final class TtsEngineConfigResponse extends MessageNano {

        /**
         * One empty array for all callers, created lazily with double-checked locking. Being
         * volatile, the field shows the finished array to threads that skip the lock.
         */
        private static volatile TtsEngineConfigResponse[] _emptyArray;

        public static TtsEngineConfigResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TtsEngineConfigResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;
        public int type;

        public TtsEngineConfigResponse() {
            clear();
        }

        public TtsEngineConfigResponse clear() {
            base = null;
            type = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            // A type of 0 is the default and is not sent, so a reader sees 0 both when it was set
            // to 0 and when it was never set.
            if (type != 0) {
                output.writeInt32(2, type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            // The size must follow the same rule as writeTo. For example, type 3 with no base adds
            // a one-byte tag and a one-byte varint, 2 bytes. A negative type takes 10 value bytes.
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, type);
            }
            return size;
        }

        @Override
        public TtsEngineConfigResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // readTag returns 0 at the end of the input, which is the normal exit from the
                // loop.
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unrecognised tags are skipped and not stored. A false return from
                        // parseUnknownField, on an end-group tag, ends the message.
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
                    // Tag 16 is field 2 with the varint wire type (2 << 3 | 0). A later value
                    // replaces an earlier one.
                    case 16: {
                        type = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static TtsEngineConfigResponse parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TtsEngineConfigResponse(), data);
        }

        public static TtsEngineConfigResponse parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new TtsEngineConfigResponse().mergeFrom(input);
        }
    }
}
