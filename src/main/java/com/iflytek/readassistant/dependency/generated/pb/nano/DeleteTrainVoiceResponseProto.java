/*
 * Holds the reply to deleting a trained voice, consisting of an optional BaseResponse in field 1,
 * and reads and writes it in the protobuf nano wire format. mergeFrom consumes tags until readTag
 * returns 0, decoding field 1 and skipping everything else. writeTo and computeSerializedSize both
 * leave out a null base, keeping the cached size consistent with the output.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface DeleteTrainVoiceResponseProto {

    final class DeleteTrainVoiceResponse extends MessageNano {
        /**
         * Volatile so that the array published inside the synchronized block is seen by threads
         * that skip the lock.
         */
        private static volatile DeleteTrainVoiceResponse[] _emptyArray;

        public static DeleteTrainVoiceResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DeleteTrainVoiceResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;

        public DeleteTrainVoiceResponse() {
            clear();
        }

        public DeleteTrainVoiceResponse clear() {
            base = null;
            // -1 forces the next size request to recompute rather than trust a value cached before
            // clear.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                // Adds tag, length prefix and payload size of base; nothing is added when it is
                // null.
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            return size;
        }

        @Override
        public DeleteTrainVoiceResponse mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    // Tag 10 = (1 << 3) | 2, length-delimited field 1. readMessage merges into the
                    // existing base if one is already set.
                    case 10:
                        if (this.base == null) {
                            this.base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(this.base);
                        break;
                    default:
                        // Unknown fields are skipped so newer replies still parse; parsing stops
                        // early when the library returns false.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static DeleteTrainVoiceResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Parses a whole byte array into a new instance, surfacing malformed input as
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new DeleteTrainVoiceResponse(), data);
        }

        public static DeleteTrainVoiceResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new DeleteTrainVoiceResponse().mergeFrom(input);
        }
    }
}
