/*
 * Holds the upload-listen-event reply as a nano protobuf message made of a nested base response
 * and a repeated list of listen event messages, and serializes it in both directions. clear() sets
 * the list to the shared empty array, so it is non-null after construction. writeTo and
 * computeSerializedSize walk the same elements under the same null checks and write each non-null
 * event as its own field-2 entry. mergeFrom appends incoming events to the existing array instead
 * of replacing it, so merging twice accumulates events.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface UploadListenEventResponseProto {

    /**
     * Response to the listen event upload (cmd 8010): the base response in field 1 and the
     * repeated listen events in field 2.
     */
    final class UploadListenEventResponse extends MessageNano {

        /**
         * Lazily built zero-length array shared by all callers; the volatile field and the
         * check-lock-check in emptyArray create it once.
         */
        private static volatile UploadListenEventResponse[] _emptyArray;

        public static UploadListenEventResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UploadListenEventResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;
        public CommonResponseProto.ListenEventInfo[] events;

        public UploadListenEventResponse() {
            clear();
        }

        public UploadListenEventResponse clear() {
            base = null;
            // An empty array rather than null, so callers can read its length right after clear().
            events = CommonResponseProto.ListenEventInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            if (events != null && events.length > 0) {
                for (int i = 0; i < events.length; i++) {
                    CommonResponseProto.ListenEventInfo element = events[i];
                    // Null slots are skipped on both the write and the size side, so they vanish
                    // on a round trip.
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
            if (events != null && events.length > 0) {
                for (int i = 0; i < events.length; i++) {
                    CommonResponseProto.ListenEventInfo element = events[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public UploadListenEventResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        if (base == null) {
                            base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 18: {
                        // Counts how many field-2 entries follow back to back and leaves the input
                        // position where it was, so the array grows once per run; for example, two
                        // events already held and three entries in a row give a new array of 5,
                        // with slots 0 and 1 copied and slots 2 to 4 read here.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = events == null ? 0 : events.length;
                        CommonResponseProto.ListenEventInfo[] newArray = new CommonResponseProto.ListenEventInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(events, 0, newArray, 0, i);
                        }
                        // Each element except the last is followed by reading the next tag, which
                        // the count above has shown to be another tag 18.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.ListenEventInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The tag after the last element is left for readTag at the top of the
                        // loop, where it may be any field or 0 for end of input.
                        newArray[i] = new CommonResponseProto.ListenEventInfo();
                        input.readMessage(newArray[i]);
                        events = newArray;
                        break;
                    }
                }
            }
        }

        public static UploadListenEventResponse parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UploadListenEventResponse(), data);
        }

        public static UploadListenEventResponse parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new UploadListenEventResponse().mergeFrom(input);
        }
    }
}
