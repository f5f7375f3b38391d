/*
 * Represents the result reply as a protocol buffers nano message: a nested base response plus a
 * result string. Decoding runs through parseFrom into mergeFrom, which fills the fields as their
 * tags arrive. Encoding runs through writeTo, and computeSerializedSize gives the matching byte
 * count. Both leave out fields at their defaults. clear resets the instance and its cached size,
 * and the constructor relies on it for the initial state.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * 兑换/训练结果（cmd 1319）
 */
public interface TrainResponseProto {

    /**
     * Field 1 base, field 2 result.
     */
    final class TrainResponse extends MessageNano {
        private static volatile TrainResponse[] _emptyArray;

        /**
         * 基本响应
         */
        public CommonResponseProto.BaseResponse base;

        public String result;

        public TrainResponse() {
            clear();
        }

        /**
         * Returns one shared zero-length array, built on first use. The outer check avoids the
         * lock once the array exists, and the inner check avoids a second build when two threads
         * race.
         */
        public static TrainResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TrainResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public TrainResponse clear() {
            base = null;
            result = "";
            // mergeFrom keeps values already present, so an instance reused for a new parse should
            // be cleared first, or old fields survive where the new input lacks them.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // An empty result is not written, so a reader cannot tell an empty result from a
            // missing one.
            if (!this.result.equals("")) {
                output.writeString(2, this.result);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // This needs the same conditions as writeTo. A mismatch would give a wrong length
            // prefix when this message is nested in another.
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (!this.result.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.result);
            }
            return size;
        }

        @Override
        public TrainResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                        if (this.base == null) {
                            this.base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    // Tag 18 is field 2, length-delimited (2 << 3 | 2). The last result in the
                    // input wins.
                    case 18: {
                        this.result = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * MessageNano.mergeFrom wraps the byte array and reports malformed input as
         * InvalidProtocolBufferNanoException.
         */
        public static TrainResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new TrainResponse(), data);
        }

        public static TrainResponse parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new TrainResponse().mergeFrom(input);
        }
    }

}
