/*
 * Wraps a response of an optional base message and a list of rights config messages, and converts
 * it to and from the protobuf nano wire format. writeTo emits field 1 then field 2, and
 * computeSerializedSize adds the same fields under the same conditions. mergeFrom maps tag 10 onto
 * base and runs of tag 18 onto configs. parseFrom builds a new instance, which clear() has reset,
 * before merging.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * 会员权益配置（cmd 1317）
 */
public interface GetRightConfigsResponseProto {

    /**
     * Field 1 base, field 2 configs.
     */
    final class GetRightConfigsResponse extends MessageNano {
        /**
         * Zero-length array shared through emptyArray(); volatile makes the finished array visible
         * to other threads once it is stored.
         */
        private static volatile GetRightConfigsResponse[] _emptyArray;

        /**
         * 基本响应
         */
        public CommonResponseProto.BaseResponse base;

        /**
         * Empty after clear(), not null; decoding appends to it.
         */
        public CommonResponseProto.RightConfig[] configs;

        /**
         * Relies on clear() for every default, so a field added later must be reset there.
         */
        public GetRightConfigsResponse() {
            clear();
        }

        /**
         * Creates the shared array on first call; the repeated null check under the lock stops a
         * second thread from replacing it.
         */
        public static GetRightConfigsResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetRightConfigsResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetRightConfigsResponse clear() {
            base = null;
            configs = CommonResponseProto.RightConfig.emptyArray();
            // -1 forces the serialized size to be recomputed next time it is asked for.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // A null or zero-length configs array writes no field 2, and either decodes to an
            // empty array.
            if (this.configs != null && this.configs.length > 0) {
                for (int i = 0; i < this.configs.length; i++) {
                    CommonResponseProto.RightConfig element = this.configs[i];
                    // Null slots are not written; three slots with one null give two configs on
                    // the wire.
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // Unknown fields held by the base class are written after the known ones.
            super.writeTo(output);
        }

        /**
         * Must stay in step with writeTo; a mismatch would give an enclosing message a wrong
         * length prefix for this one.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.configs != null && this.configs.length > 0) {
                for (int i = 0; i < this.configs.length; i++) {
                    CommonResponseProto.RightConfig element = this.configs[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetRightConfigsResponse mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                // Tag 10 is field 1 and tag 18 is field 2, both with the length-delimited wire
                // type.
                int tag = input.readTag();
                switch (tag) {
                    // Zero is returned when no input is left within the current limit.
                    case 0:
                        return this;
                    default: {
                        // Skips fields it does not know; false means an end-group tag, which also
                        // stops parsing.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // A present base is merged into rather than replaced when field 1 appears
                        // again.
                        if (this.base == null) {
                            this.base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        // Counts this tag and the field-2 tags directly after it, then rewinds, so
                        // one array can hold the whole run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // Configs already present stay in front; with 2 held and 1 counted, the
                        // loop below is skipped and only slot 2 is read.
                        int i = this.configs == null ? 0 : this.configs.length;
                        CommonResponseProto.RightConfig[] newArray = new CommonResponseProto.RightConfig[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.configs, 0, newArray, 0, i);
                        }
                        // Every config except the last reads the following tag, which the count
                        // shows is 18; the last leaves the next tag to the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.RightConfig();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CommonResponseProto.RightConfig();
                        input.readMessage(newArray[i]);
                        this.configs = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException on malformed bytes.
         */
        public static GetRightConfigsResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetRightConfigsResponse(), data);
        }

        /**
         * Reads fields until tag 0 or an end-group tag.
         */
        public static GetRightConfigsResponse parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            return new GetRightConfigsResponse().mergeFrom(input);
        }
    }

}
