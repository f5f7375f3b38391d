/*
 * Defines two wire messages for a global configuration response. ConfigParam is a pair of strings
 * in fields 1 and 2. GetGlobalConfigResponse holds an optional base response in field 1 and a list
 * of ConfigParam entries in field 2. Parsing starts at a parseFrom method, whose mergeFrom loop
 * dispatches on each tag and hands each field-2 record to a fresh ConfigParam's own mergeFrom.
 * Writing goes the other way: the outer writeTo emits each entry as a length-prefixed embedded
 * message, sized by that entry's computeSerializedSize.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetGlobalConfigResponseProto {


    public static final class ConfigParam extends
            MessageNano {


        /**
         * One zero-length array reused for every empty params list. GetGlobalConfigResponse.clear
         * assigns it, so the array must stay empty.
         */
        private static volatile ConfigParam[] _emptyArray;


        public static ConfigParam[] emptyArray() {

            // The double-checked pattern takes the shared library lock only while the array is
            // still null. After that, the volatile read alone returns the array.
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ConfigParam[0];
                    }
                }
            }
            return _emptyArray;
        }


        public String param;


        public String value;

        public ConfigParam() {
            clear();
        }


        public ConfigParam clear() {
            // Both strings are reset to empty rather than null, because writeTo and
            // computeSerializedSize pass them straight to the string writers with no null check.
            param = "";
            value = "";

            // Invalidates the cached size, so the next size request recounts the reset strings.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Both fields are written even when empty, unlike the outer message's fields, which
            // are skipped when null. With param and value both empty, an entry still takes 4
            // bytes: a 1-byte tag and a 1-byte zero length for each string.
            output.writeString(1, this.param);
            output.writeString(2, this.value);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // This must match writeTo step for step. The length prefix the outer message writes
            // for this entry comes from this count, so any mismatch corrupts every following
            // field.
            size += CodedOutputByteBufferNano.computeStringSize(1, this.param);
            size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
            return size;
        }

        @Override
        public ConfigParam mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                // Tags 10 and 18 are fields 1 and 2 as length-delimited strings. A repeated record
                // for either field overwrites the earlier value, so the last one wins.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Skips any field this message does not know. The method returns here only
                        // on an end-group tag.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.param = input.readString();
                        break;
                    }
                    case 18: {
                        this.value = input.readString();
                        break;
                    }
                }
            }
        }


        /**
         * Reads the whole array as one ConfigParam; malformed data surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static ConfigParam parseFrom(byte[] input)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ConfigParam(), input);
        }


        /**
         * Reads from a stream positioned at this message's fields and stops at tag 0 or an
         * end-group tag, leaving the stream for the caller to manage.
         */
        public static ConfigParam parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ConfigParam().mergeFrom(input);
        }
    }


    public static final class GetGlobalConfigResponse extends
            MessageNano {


        /**
         * A separate shared empty array for this type, built lazily under the same library lock as
         * ConfigParam's.
         */
        private static volatile GetGlobalConfigResponse[] _emptyArray;


        public static GetGlobalConfigResponse[] emptyArray() {

            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetGlobalConfigResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public CommonResponseProto.BaseResponse base;


        public GetGlobalConfigResponseProto.ConfigParam[] params;

        public GetGlobalConfigResponse() {
            clear();
        }


        public GetGlobalConfigResponse clear() {
            base = null;
            // The shared empty array keeps params non-null until entries are parsed or assigned.
            params = GetGlobalConfigResponseProto.ConfigParam.emptyArray();

            // The cached size is cleared along with the fields, so a later getSerializedSize does
            // not return the size of the old contents.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // Each non-null entry is written as its own field-2 record, in order. Null slots are
            // dropped here and in the size count alike.
            if (this.params != null && this.params.length > 0) {
                for (int i1 = 0; i1 < this.params.length; ++i1) {
                    GetGlobalConfigResponseProto.ConfigParam param = this.params[i1];
                    if (param != null) {
                        output.writeMessage(2, param);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // The base response counts only when present, matching writeTo, which omits field 1
            // entirely when base is null.
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.params != null && this.params.length > 0) {
                for (int i1 = 0; i1 < this.params.length; ++i1) {
                    GetGlobalConfigResponseProto.ConfigParam param = this.params[i1];
                    if (param != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, param);
                    }
                }
            }
            return size;
        }

        @Override
        public GetGlobalConfigResponse mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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
                        // The existing base is reused if present, so repeated base records merge
                        // into one object.
                        if (this.base == null) {
                            this.base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        // Example: params is empty and 1 field-2 record appears, so arrayLength is
                        // 1 and newArray has 1 slot. Nothing is copied, and the loop body is
                        // skipped because 0 is not below 0. The single entry is read after the
                        // loop.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.params == null ? 0 : this.params.length;
                        GetGlobalConfigResponseProto.ConfigParam[] newArray = new GetGlobalConfigResponseProto.ConfigParam[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.params, 0, newArray, 0, i);
                        }
                        // Each entry read inside the loop is followed by consuming the next tag,
                        // which the count guarantees is another 18. The tag after the final entry
                        // belongs to the outer loop.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new GetGlobalConfigResponseProto.ConfigParam();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new GetGlobalConfigResponseProto.ConfigParam();
                        input.readMessage(newArray[i]);

                        // The field now points at a new array. Earlier entries are copied across,
                        // so field-2 records scattered through the input accumulate rather than
                        // replace one another.
                        this.params = newArray;
                        break;
                    }
                }
            }
        }


        public static GetGlobalConfigResponse parseFrom(byte[] input)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetGlobalConfigResponse(), input);
        }


        public static GetGlobalConfigResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetGlobalConfigResponse().mergeFrom(input);
        }
    }
}
