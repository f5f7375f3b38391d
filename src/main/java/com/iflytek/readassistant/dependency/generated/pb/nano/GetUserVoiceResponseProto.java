/*
 * Holds a decoded user-voice reply and converts it between object form and protobuf wire bytes
 * with the nano runtime. parseFrom begins from cleared defaults, and mergeFrom then reads tags
 * until the input ends, merging field 1 into base and appending each run of field-2 records to
 * userVoices. writeTo and computeSerializedSize walk base then userVoices and skip the same null
 * values. This keeps the size used for length prefixes equal to the bytes written.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetUserVoiceResponseProto {

    /**
     * Response to the user voice query (cmd 2002): the base response in field 1 and the repeated
     * user voices in field 2.
     */
    final class GetUserVoiceResponse extends MessageNano {

        /**
         * Zero-length array shared by all callers; it is volatile so it is seen fully built once
         * non-null.
         */
        private static volatile GetUserVoiceResponse[] _emptyArray;

        public static GetUserVoiceResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetUserVoiceResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;
        public CommonResponseProto.UserVoice[] userVoices;

        public GetUserVoiceResponse() {
            clear();
        }

        /**
         * Leaves userVoices as an empty array rather than null, so callers can loop over it
         * without a null check after construction or clear. cachedSize -1 means no size is cached.
         */
        public GetUserVoiceResponse clear() {
            base = null;
            userVoices = CommonResponseProto.UserVoice.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            if (userVoices != null && userVoices.length > 0) {
                for (int i = 0; i < userVoices.length; i++) {
                    CommonResponseProto.UserVoice element = userVoices[i];
                    if (element != null) {
                        // Null slots are skipped, and each non-null voice is written as a separate
                        // field-2 record.
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Any value that writeTo skips must also be left out here.
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            if (userVoices != null && userVoices.length > 0) {
                for (int i = 0; i < userVoices.length; i++) {
                    CommonResponseProto.UserVoice element = userVoices[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetUserVoiceResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped and dropped. An end-group tag makes
                        // parseUnknownField return false and ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (base == null) {
                            // Created only when absent, so several field-1 records merge into one
                            // base object.
                            base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 18: {
                        // Counts the consecutive tag-18 records ahead without consuming them.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = userVoices == null ? 0 : userVoices.length;
                        // Old voices stay at the front. Example: 0 held and 1 record give length
                        // 1; the loop is skipped and the single voice is read below at index 0.
                        CommonResponseProto.UserVoice[] newArray = new CommonResponseProto.UserVoice[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(userVoices, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.UserVoice();
                            input.readMessage(newArray[i]);
                            // Consumes the tag before the next voice in the run.
                            input.readTag();
                        }
                        newArray[i] = new CommonResponseProto.UserVoice();
                        input.readMessage(newArray[i]);
                        // Replaces the field with the new array; the old array object is left as
                        // it was.
                        userVoices = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException on malformed bytes.
         */
        public static GetUserVoiceResponse parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetUserVoiceResponse(), data);
        }

        public static GetUserVoiceResponse parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new GetUserVoiceResponse().mergeFrom(input);
        }
    }
}
