/*
 * Holds one response made of a base status, a list of cards and a more-results flag, and moves it
 * to and from the protocol buffer wire format. Reading starts at parseFrom, which builds a fresh
 * instance (the constructor runs clear) and then lets mergeFrom read tags until the input ends.
 * Writing goes through writeTo, and computeSerializedSize must skip exactly the same fields so
 * that the length written for an enclosing message matches the bytes emitted.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.BaseResponse;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.CardInfo;

import java.io.IOException;

public interface GetShortNewsResponseProto {

    final class GetShortNewsResponse extends MessageNano {
        /**
         * Shared zero-length array, built at most once under the library's lazy-init lock;
         * volatile so the unlocked first check in emptyArray sees a fully built array.
         */
        private static volatile GetShortNewsResponse[] _emptyArray;
        public BaseResponse base;
        public CardInfo[] cards;
        public boolean hasMore;

        public static GetShortNewsResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetShortNewsResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetShortNewsResponse() {
            clear();
        }

        public GetShortNewsResponse clear() {
            base = null;
            cards = CardInfo.emptyArray();
            hasMore = false;
            // -1 marks the cached size as stale, so the next size query recomputes it from the
            // current fields.
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            // Null entries are skipped, so an array of three cards with one null writes two
            // field-2 records.
            if (cards != null && cards.length > 0) {
                for (CardInfo card : cards) {
                    if (card != null) {
                        output.writeMessage(2, card);
                    }
                }
            }
            // false is the default and is not written; a reader that finds no field 3 leaves
            // hasMore false, so the value survives a round trip.
            if (hasMore) {
                output.writeBool(3, this.hasMore);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            if (cards != null && cards.length > 0) {
                for (CardInfo card : cards) {
                    if (card != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, card);
                    }
                }
            }
            if (hasMore) {
                return size + CodedOutputByteBufferNano.computeBoolSize(3, hasMore);
            }
            return size;
        }

        public GetShortNewsResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // A tag is the field number shifted left by three plus the wire type: 10 is field
                // 1 length-delimited, 18 is field 2 length-delimited, 24 is field 3 varint. A
                // second field-1 record merges into the existing base rather than replacing it.
                if (tag == 10) {
                    if (base == null) {
                        base = new BaseResponse();
                    }
                    input.readMessage(base);
                } else if (tag == 18) {
                    // Counts how many field-2 records follow back to back, without consuming them,
                    // so the array grows once; new cards are appended after any already held.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = cards == null ? 0 : cards.length;
                    CardInfo[] newArray = new CardInfo[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(cards, 0, newArray, 0, i);
                    }
                    // Every element but the last is followed by another field-2 tag, which readTag
                    // consumes here; the tag after the last element is left for the outer loop.
                    // With 2 cards held and 3 incoming, newArray has 5 slots, the loop fills
                    // indices 2 and 3, and index 4 is filled below.
                    while (i < newArray.length - 1) {
                        newArray[i] = new CardInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new CardInfo();
                    input.readMessage(newArray[i]);
                    cards = newArray;
                } else if (tag == 24) {
                    hasMore = input.readBool();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static GetShortNewsResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetShortNewsResponse(), data);
        }

        public static GetShortNewsResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetShortNewsResponse().mergeFrom(input);
        }
    }
}
