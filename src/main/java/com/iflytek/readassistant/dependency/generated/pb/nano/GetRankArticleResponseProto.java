/*
 * Holds a ranked-article response: an optional base response (field 1), a repeated list of card
 * messages (field 2), an optional column description (field 3) and a 64-bit update time (field 4),
 * converted to and from the protocol buffer wire format with protobuf nano. The constructor relies
 * on clear() for defaults. Fields are emitted in field-number order, and values equal to their
 * defaults (null messages, an empty array, zero time) are left out both when writing and when
 * sizing. mergeFrom dispatches on each tag, merging nested messages into existing instances and
 * appending card runs to the current array.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface GetRankArticleResponseProto {

    public final static class GetRankArticleResponse extends MessageNano {
        private static volatile GetRankArticleResponse[] _emptyArray;
        /**
         * Lazily builds one shared zero-length array under the library's init lock, rechecking
         * inside the lock so only one instance is ever published.
         */
        public static GetRankArticleResponse[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetRankArticleResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.BaseResponse base = null;

        public com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.CardInfo[] cards;

        public com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.ColumnInfo columnInfo = null;

        /**
         * Zero is the default and is not written, so a reader that finds no field 4 also gets 0.
         */
        public long updateTime = 0L;

        public GetRankArticleResponse() {
            clear();
        }

        /**
         * Invalidates the memoized size by setting cachedSize to -1, because every field is reset
         * here.
         */
        public GetRankArticleResponse clear() {
            base = null;
            cards = com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.CardInfo.emptyArray();
            columnInfo = null;
            updateTime = 0L;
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
            if (columnInfo != null) {
                output.writeMessage(3, columnInfo);
            }
            // Written as a varint; a negative value still serializes, but as the full 10-byte
            // varint form.
            if (updateTime != 0L) {
                output.writeInt64(4, updateTime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            // Must skip exactly the entries writeTo skips (null array, empty array, null
            // elements), otherwise the reported size disagrees with the bytes actually written.
            if (cards != null && cards.length > 0) {
                for (int i = 0; i < cards.length; i++) {
                    com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.CardInfo element = cards[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (columnInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, columnInfo);
            }
            if (updateTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, updateTime);
            }
            return size;
        }

        @Override
        public GetRankArticleResponse mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                // Each tag is field*8+wiretype: 10, 18 and 26 are fields 1–3 as length-delimited
                // messages, 32 is field 4 as a varint (4*8+0), and 0 ends the input.
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped so newer senders can add fields; false means
                        // an end-group tag and stops parsing.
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
                        // Grows the array once per run of adjacent field-2 records; with 0
                        // existing cards and a run of 4, a 4-slot array is filled in slots 0–3
                        // with no copy.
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
                            // Consumes the tag of the following card in the run; the final card
                            // skips this so the outer loop can read whatever tag comes next.
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.CardInfo();
                        input.readMessage(newArray[i]);
                        cards = newArray;
                        break;
                    }
                    case 26: {
                        // Reusing columnInfo when it already exists merges repeated field-3
                        // occurrences into one object.
                        if (columnInfo == null) {
                            columnInfo = new com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.ColumnInfo();
                        }
                        input.readMessage(columnInfo);
                        break;
                    }
                    case 32: {
                        updateTime = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static GetRankArticleResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetRankArticleResponse(), data);
        }

        public static GetRankArticleResponse parseFrom(
                CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GetRankArticleResponse().mergeFrom(input);
        }
    }
}
