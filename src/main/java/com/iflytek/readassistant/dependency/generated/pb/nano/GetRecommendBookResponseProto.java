/*
 * Holds a recommended-book response with an optional base response (field 1) and a repeated list
 * of card messages (field 2), converted to and from the protocol buffer wire format through
 * protobuf nano. clear() supplies the defaults used by the constructor. writeTo emits non-null
 * fields in field order, computeSerializedSize counts the same entries, and mergeFrom reads tags
 * until end of input, appending card runs to any cards already held.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface GetRecommendBookResponseProto {

    public final static class GetRecommendBookResponse extends MessageNano {
        private static volatile GetRecommendBookResponse[] _emptyArray;
        /**
         * Returns a single shared empty array, created once under the library's lazy-init lock
         * with a second null check to prevent duplicate creation.
         */
        public static GetRecommendBookResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetRecommendBookResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.BaseResponse base = null;

        /**
         * Set to the shared empty array by clear(), so a fresh message holds zero cards rather
         * than null.
         */
        public com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.CardInfo[] cards;

        public GetRecommendBookResponse() {
            clear();
        }

        /**
         * The cachedSize of -1 tells the base class that the memoized serialized size must be
         * recomputed.
         */
        public GetRecommendBookResponse clear() {
            base = null;
            cards = com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.CardInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            // Null arrays and null elements are skipped rather than failing, and
            // computeSerializedSize applies the same checks.
            if (cards != null && cards.length > 0) {
                for (int i = 0; i < cards.length; i++) {
                    com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.CardInfo element = cards[i];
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
            if (cards != null && cards.length > 0) {
                for (int i = 0; i < cards.length; i++) {
                    com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.CardInfo element = cards[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetRecommendBookResponse mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                // A tag packs field number and wire type as field*8+type: 10 and 18 are fields 1
                // and 2 carrying length-delimited messages; 0 means no more input.
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped; false signals an end-group tag and ends this
                        // message.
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
                        // Looks ahead to count adjacent field-2 records so one array holds old and
                        // new cards; 3 existing cards and a run of 2 give 5 slots, copying 0–2 and
                        // reading 3–4.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = cards == null ? 0 : cards.length;
                        com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.CardInfo[] newArray =
                                new com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.CardInfo[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(cards, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.CardInfo();
                            input.readMessage(newArray[i]);
                            // Reads past the next record's tag, known to be 18 because the run was
                            // counted.
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.CardInfo();
                        input.readMessage(newArray[i]);
                        // Assigned only after all reads in the run succeed, leaving the old cards
                        // in place if a read throws.
                        cards = newArray;
                        break;
                    }
                }
            }
        }

        public static GetRecommendBookResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetRecommendBookResponse(), data);
        }

        public static GetRecommendBookResponse parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GetRecommendBookResponse().mergeFrom(input);
        }
    }
}
