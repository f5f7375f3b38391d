/*
 * Carries a reply with an optional base response and a list of day-listen entries, converting it
 * to and from the protobuf wire format. Reading goes through parseFrom, then mergeFrom, which
 * loops over tags until the input ends. Writing goes through writeTo, with computeSerializedSize
 * giving the byte count the runtime caches beforehand. Both directions treat field 1 as a single
 * nested message and field 2 as one nested message per list entry, in list order.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetDayListenListResponseProto {

    /**
     * Response to the day-listen list request (cmd 1019): the base response in field 1 and the
     * repeated day-listen entries in field 2.
     */
    final class GetDayListenListResponse extends MessageNano {

        /**
         * Lazily created shared zero-length array of this response type, for callers that need an
         * empty list of replies.
         */
        private static volatile GetDayListenListResponse[] _emptyArray;

        public static GetDayListenListResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // Checked again under the lock because another thread may have created the
                    // array between the first check and acquiring the lock.
                    if (_emptyArray == null) {
                        _emptyArray = new GetDayListenListResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;
        public CommonResponseProto.DayListenInfo[] dayListenList;

        public GetDayListenListResponse() {
            clear();
        }

        public GetDayListenListResponse clear() {
            base = null;
            // Resets to the shared empty DayListenInfo array, so clear also drops entries appended
            // by earlier merges.
            dayListenList = CommonResponseProto.DayListenInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            // Each element is written as a separate field-2 record in array order; nulls are left
            // out.
            if (dayListenList != null && dayListenList.length > 0) {
                for (int i = 0; i < dayListenList.length; i++) {
                    CommonResponseProto.DayListenInfo element = dayListenList[i];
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
            if (dayListenList != null && dayListenList.length > 0) {
                for (int i = 0; i < dayListenList.length; i++) {
                    CommonResponseProto.DayListenInfo element = dayListenList[i];
                    if (element != null) {
                        // computeMessageSize covers the tag, the length prefix and the entry's own
                        // size.
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetDayListenListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // A repeated field-1 record merges into the existing base response instead
                        // of replacing it.
                        if (base == null) {
                            base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 18: {
                        // Looks ahead to count the consecutive field-2 records beginning here,
                        // then leaves the input where it was.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = dayListenList == null ? 0 : dayListenList.length;
                        CommonResponseProto.DayListenInfo[] newArray = new CommonResponseProto.DayListenInfo[i + arrayLength];
                        if (i != 0) {
                            // Keeps entries from earlier runs, so field-2 runs separated by other
                            // fields still end up as one list in wire order.
                            System.arraycopy(dayListenList, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.DayListenInfo();
                            input.readMessage(newArray[i]);
                            // Consumes the field-2 tag of the next counted entry before the loop
                            // reads it.
                            input.readTag();
                        }
                        newArray[i] = new CommonResponseProto.DayListenInfo();
                        input.readMessage(newArray[i]);
                        dayListenList = newArray;
                        break;
                    }
                }
            }
        }

        public static GetDayListenListResponse parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetDayListenListResponse(), data);
        }

        public static GetDayListenListResponse parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new GetDayListenListResponse().mergeFrom(input);
        }
    }
}
