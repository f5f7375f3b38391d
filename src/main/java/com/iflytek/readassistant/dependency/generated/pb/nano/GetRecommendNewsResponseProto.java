/*
 * Holds a paged news-recommendation response: an optional base response (field 1), a repeated list
 * of card messages (field 2) and a hasMore flag (field 3), converted to and from the protocol
 * buffer wire format with protobuf nano. The constructor depends on clear() for defaults. Writing
 * skips default values, and computeSerializedSize mirrors those skips so the two agree byte for
 * byte. mergeFrom handles one tag per loop pass, merging base into an existing instance, appending
 * card runs and overwriting the flag with the last value seen.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface GetRecommendNewsResponseProto {

    public final static class GetRecommendNewsResponse extends MessageNano {
        private static volatile GetRecommendNewsResponse[] _emptyArray;
        /**
         * Creates the shared empty array at most once, using the volatile field and the library's
         * lock for double-checked initialization.
         */
        public static GetRecommendNewsResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetRecommendNewsResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.BaseResponse base = null;

        public com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.CardInfo[] cards;

        /**
         * Not written when false, so a parsed message without field 3 reads as false.
         */
        public boolean hasMore = false;

        public GetRecommendNewsResponse() {
            clear();
        }

        /**
         * Besides restoring defaults, resets cachedSize to -1 so a stale size is not reused.
         */
        public GetRecommendNewsResponse clear() {
            base = null;
            cards = com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.CardInfo.emptyArray();
            hasMore = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            if (cards != null && cards.length > 0) {
                for (int i = 0; i < cards.length; i++) {
                    com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.CardInfo element = cards[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // A true value costs one tag byte plus one value byte, matching computeBoolSize in the
            // size calculation.
            if (hasMore) {
                output.writeBool(3, hasMore);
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
            if (hasMore) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, hasMore);
            }
            return size;
        }

        @Override
        public GetRecommendNewsResponse mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                // Tags are field*8+wiretype: 10 and 18 are length-delimited fields 1 and 2, 24 is
                // varint field 3 (3*8+0), and 0 marks the end.
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Skips fields this message does not define; false means an end-group tag
                        // and stops the read.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (base == null) {
                            // Created only on first sight of field 1; later occurrences merge into
                            // the same object.
                            base = new com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // Grows once per run of adjacent field-2 records, keeping earlier cards
                        // first; 2 existing cards plus a run of 1 give 3 slots, where the loop
                        // body is skipped and only the final read fills slot 2.
                        int i = cards == null ? 0 : cards.length;
                        com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.CardInfo[] newArray =
                                new com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.CardInfo[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(cards, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.CardInfo();
                            input.readMessage(newArray[i]);
                            // Consumes the repeated tag between cards in the run; the last card's
                            // following tag is left for the outer loop.
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.CardInfo();
                        input.readMessage(newArray[i]);
                        cards = newArray;
                        break;
                    }
                    case 24: {
                        // A later field-3 value overwrites an earlier one, so the last occurrence
                        // in the input wins.
                        hasMore = input.readBool();
                        break;
                    }
                }
            }
        }

        public static GetRecommendNewsResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetRecommendNewsResponse(), data);
        }

        public static GetRecommendNewsResponse parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GetRecommendNewsResponse().mergeFrom(input);
        }
    }
}
