/*
 * Holds a response with a BaseResponse and two ChannelInfo lists, channels under field 2 and
 * recChannels under field 3, and converts it to and from protobuf wire bytes. writeTo emits base,
 * then every channels entry, then every recChannels entry, and computeSerializedSize adds up the
 * same records. mergeFrom appends records to each list separately, in the order they arrive, until
 * the input ends.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetUserChannelResponseProto {
    public static final class GetUserChannelResponse extends MessageNano {
        private static volatile GetUserChannelResponse[] _emptyArray;

        /**
         * One zero-length array is created lazily and handed to all callers.
         */
        public static GetUserChannelResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetUserChannelResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional BaseResponse base = 1;
        public CommonResponseProto.BaseResponse base;
        // repeated ChannelInfo channels = 2;
        public CommonResponseProto.ChannelInfo[] channels;
        // repeated ChannelInfo recChannels = 3;
        public CommonResponseProto.ChannelInfo[] recChannels;

        public GetUserChannelResponse() {
            clear();
        }

        /**
         * Both lists reset to the shared empty ChannelInfo array, and a cachedSize of -1 forces a
         * recount.
         */
        public GetUserChannelResponse clear() {
            base = null;
            channels = CommonResponseProto.ChannelInfo.emptyArray();
            recChannels = CommonResponseProto.ChannelInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            // Writes each non-null channel as a field-2 record; null slots are left out.
            if (channels != null && channels.length > 0) {
                for (int i = 0; i < channels.length; i++) {
                    CommonResponseProto.ChannelInfo element = channels[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // recChannels uses field 3, so its records stay distinct from channels on the wire
            // even though both hold ChannelInfo.
            if (recChannels != null && recChannels.length > 0) {
                for (int i = 0; i < recChannels.length; i++) {
                    CommonResponseProto.ChannelInfo element = recChannels[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Counts the same records writeTo writes, under the same tests, for both lists.
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            if (channels != null && channels.length > 0) {
                for (int i = 0; i < channels.length; i++) {
                    CommonResponseProto.ChannelInfo element = channels[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (recChannels != null && recChannels.length > 0) {
                for (int i = 0; i < recChannels.length; i++) {
                    CommonResponseProto.ChannelInfo element = recChannels[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetUserChannelResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown tags are skipped; a false return stops parsing and keeps what
                        // was read.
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
                    case 18: {
                        // Counts the field-2 records in an unbroken run, including the current
                        // one, then rewinds so they can be read. Example: with no channels yet and
                        // two records, the array has length 2; the loop reads index 0 and consumes
                        // the next tag, and index 1 is read last.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = channels == null ? 0 : channels.length;
                        CommonResponseProto.ChannelInfo[] newArray = new CommonResponseProto.ChannelInfo[i + arrayLength];
                        // Earlier channels are kept when field 2 shows up again later. If the
                        // input holds channels A and B, then a recChannels record, then channel D,
                        // the first run builds a 2-element array; this second run finds i = 2 and
                        // one record, giving [A, B, D].
                        if (i != 0) {
                            System.arraycopy(channels, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.ChannelInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new CommonResponseProto.ChannelInfo();
                        input.readMessage(newArray[i]);
                        channels = newArray;
                        break;
                    }
                    case 26: {
                        // Tag 26 is field 3, length-delimited (3 << 3 | 2). The count covers only
                        // consecutive tag-26 records, and it grows recChannels independently of
                        // channels.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = recChannels == null ? 0 : recChannels.length;
                        CommonResponseProto.ChannelInfo[] newArray = new CommonResponseProto.ChannelInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(recChannels, 0, newArray, 0, i);
                        }
                        // Each record except the last is followed by reading the next tag, which
                        // the count has shown to be 26 again.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.ChannelInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new CommonResponseProto.ChannelInfo();
                        input.readMessage(newArray[i]);
                        recChannels = newArray;
                        break;
                    }
                }
            }
        }

        public static GetUserChannelResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Parses a complete byte array into a new instance; malformed data raises
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new GetUserChannelResponse(), data);
        }

        public static GetUserChannelResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Reads from the given stream into a new instance until the input ends or skipping an
            // unknown field returns false.
            return new GetUserChannelResponse().mergeFrom(input);
        }
    }


}
