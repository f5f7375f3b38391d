/*
 * Holds a response with an optional shared base response (field 1) and a repeated list of
 * polyphonic parameter messages (field 2), and converts it to and from the protocol buffer wire
 * format through the protobuf nano runtime. The constructor calls clear() to set defaults. writeTo
 * and computeSerializedSize visit the same fields in the same order and skip the same entries, so
 * the computed size matches the bytes written. mergeFrom reads tags until the input ends, and both
 * parseFrom helpers feed a fresh instance into it.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface GetPolyphonicRulesResponseProto {

    public final static class GetPolyphonicRulesResponse extends MessageNano {
        private static volatile GetPolyphonicRulesResponse[] _emptyArray;
        /**
         * Returns one shared zero-length array, created on first use under the library-wide
         * lazy-init lock; the volatile field plus the second null check stop two threads from each
         * publishing a different array.
         */
        public static GetPolyphonicRulesResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetPolyphonicRulesResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.BaseResponse base = null;

        /**
         * Starts as the shared empty array after clear(), so an empty list costs nothing on the
         * wire.
         */
        public com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.PolyphonicParam[] params;

        public GetPolyphonicRulesResponse() {
            clear();
        }

        /**
         * Setting cachedSize to -1 marks the memoized serialized size as stale, so it is
         * recomputed after fields change.
         */
        public GetPolyphonicRulesResponse clear() {
            base = null;
            params = com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.PolyphonicParam.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            if (params != null && params.length > 0) {
                for (int i = 0; i < params.length; i++) {
                    com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.PolyphonicParam element = params[i];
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
            if (params != null && params.length > 0) {
                for (int i = 0; i < params.length; i++) {
                    com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.PolyphonicParam element = params[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetPolyphonicRulesResponse mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                // A tag is field number times 8 plus wire type: 10 is field 1 and 18 is field 2,
                // both length-delimited (type 2), and 0 means the input is exhausted.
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
                        if (base == null) {
                            base = new com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 18: {
                        // Counts the run of consecutive field-2 entries so the array grows once
                        // per run, appending after any params already present; for example, 2
                        // existing params and a run of 3 give a 5-slot array, copying slots 0–1
                        // and reading slots 2–4.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = params == null ? 0 : params.length;
                        com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.PolyphonicParam[] newArray =
                                new com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.PolyphonicParam[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(params, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.PolyphonicParam();
                            input.readMessage(newArray[i]);
                            // Consumes the next entry's tag, already known to be 18 from the
                            // counted run.
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.PolyphonicParam();
                        input.readMessage(newArray[i]);
                        // The field is replaced only after the whole run is read, so an exception
                        // mid-run leaves the earlier array untouched.
                        params = newArray;
                        break;
                    }
                }
            }
        }

        public static GetPolyphonicRulesResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetPolyphonicRulesResponse(), data);
        }

        public static GetPolyphonicRulesResponse parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GetPolyphonicRulesResponse().mergeFrom(input);
        }
    }
}
