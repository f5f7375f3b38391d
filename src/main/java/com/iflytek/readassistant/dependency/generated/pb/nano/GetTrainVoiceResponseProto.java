/*
 * Holds a response made of a BaseResponse, a list of UserVoice entries and a boolean flag, and
 * converts it to and from protobuf wire bytes. The constructor runs clear to set the defaults.
 * writeTo emits only the fields that differ from those defaults, and computeSerializedSize must
 * count exactly the same fields. mergeFrom reads tags until the input ends and adds to whatever
 * the object already holds.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetTrainVoiceResponseProto {
    public static final class GetTrainVoiceResponse extends MessageNano {
        private static volatile GetTrainVoiceResponse[] _emptyArray;

        /**
         * Returns one shared zero-length array, built on first use; the volatile field and the
         * re-check under the library lock mean only one is ever built.
         */
        public static GetTrainVoiceResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetTrainVoiceResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional BaseResponse base = 1;
        public CommonResponseProto.BaseResponse base;
        // repeated UserVoice userVoices = 2;
        public CommonResponseProto.UserVoice[] userVoices;
        // optional bool synchronized = 3;
        public boolean synchronized_;

        public GetTrainVoiceResponse() {
            clear();
        }

        /**
         * Resets to defaults and returns this. userVoices becomes an empty array rather than null,
         * and a cachedSize of -1 tells the base class the stored size is stale and must be
         * recomputed.
         */
        public GetTrainVoiceResponse clear() {
            base = null;
            userVoices = CommonResponseProto.UserVoice.emptyArray();
            synchronized_ = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            // Each non-null voice is written as its own field-2 record, in array order; null slots
            // are skipped, so a parsed copy can be shorter than this array.
            if (userVoices != null && userVoices.length > 0) {
                for (int i = 0; i < userVoices.length; i++) {
                    CommonResponseProto.UserVoice element = userVoices[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // false is the default and is left off the wire; a reader that finds no field 3 gets
            // false anyway.
            if (synchronized_ != false) {
                output.writeBool(3, synchronized_);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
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
            if (synchronized_ != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, synchronized_);
            }
            return size;
        }

        @Override
        public GetTrainVoiceResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Tags not handled below are skipped; a false result stops parsing and
                        // returns the fields read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2); a repeat
                    // occurrence merges into the existing BaseResponse instead of replacing it.
                    case 10: {
                        if (base == null) {
                            base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 18: {
                        // Counts the field-2 records that follow back to back, starting with the
                        // one just tagged, then rewinds; the new array keeps the earlier voices
                        // and appends these. With 2 voices held and 3 records, the array grows to
                        // 5: indexes 2 and 3 are each read and followed by consuming the next tag,
                        // and index 4 is read last.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = userVoices == null ? 0 : userVoices.length;
                        CommonResponseProto.UserVoice[] newArray = new CommonResponseProto.UserVoice[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(userVoices, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.UserVoice();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new CommonResponseProto.UserVoice();
                        input.readMessage(newArray[i]);
                        userVoices = newArray;
                        break;
                    }
                    case 24: {
                        synchronized_ = input.readBool();
                        break;
                    }
                }
            }
        }

        public static GetTrainVoiceResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetTrainVoiceResponse(), data);
        }

        public static GetTrainVoiceResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetTrainVoiceResponse().mergeFrom(input);
        }
    }


}
