/*
 * Models the reply to a request that modifies a training voice, which holds only an optional base
 * response, and reads and writes it in protobuf wire form. A caller parses bytes with parseFrom,
 * or calls mergeFrom to keep filling an existing object. mergeFrom reads tags until the input
 * ends. For output, writeTo and computeSerializedSize have to agree on which fields are present.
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
 *修改训练语音响应包
 * </pre>
 */
public interface ModifyTrainVoiceResponseProto {

    final class ModifyTrainVoiceResponse extends MessageNano {

        private static volatile ModifyTrainVoiceResponse[] _emptyArray;

        /**
         * Lazily creates a single empty array and shares it, using double-checked locking on a
         * volatile field so every caller sees the same fully built instance.
         */
        public static ModifyTrainVoiceResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ModifyTrainVoiceResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * <pre>
         * 公共对象-客户端返回对象-基础返回对象
         * </pre>
         */
        public CommonResponseProto.BaseResponse base;

        public ModifyTrainVoiceResponse() {
            // Starts from the cleared state, so base is null and the size cache is marked invalid.
            clear();
        }

        public ModifyTrainVoiceResponse clear() {
            base = null;
            // Invalidates the cached byte count; without this, a size taken before clear would be
            // reused after it.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes field 1 only when it is set. Presence is judged by null, not by the contents
            // of the nested object.
            if (this.base != null) {
                output.writeMessage(1, base);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, base);
            }
            return size;
        }

        @Override
        public ModifyTrainVoiceResponse mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                // readTag returns 0 once the input is used up, and case 0 then ends the loop with
                // the filled object.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 = (field 1 << 3) | wire type 2, a nested message with a length prefix.
                    case 10: {
                        if (base == null) {
                            base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                    default: {
                        // Unknown fields are skipped and not kept, so writing this object again
                        // drops them.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static ModifyTrainVoiceResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Wraps the byte array in a reader and throws InvalidProtocolBufferNanoException on
            // malformed input.
            return MessageNano.mergeFrom(new ModifyTrainVoiceResponse(), data);
        }

        public static ModifyTrainVoiceResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ModifyTrainVoiceResponse().mergeFrom(input);
        }
    }


}
