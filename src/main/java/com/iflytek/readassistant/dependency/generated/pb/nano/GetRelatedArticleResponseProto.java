/*
 * Carries a response of an optional base message and a list of card messages, and encodes or
 * decodes it in the protobuf nano wire format. Writing and size calculation apply the same skip
 * rules to the same fields in the same order, and mergeFrom reads the matching tags back. Parsing
 * starts from a cleared instance and appends cards as they arrive, so the result holds the input's
 * cards in input order.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetRelatedArticleResponseProto {

    /**
     * Response to the related article request (cmd 1027): the base response in field 1 and the
     * repeated cards in field 2.
     */
    final class GetRelatedArticleResponse extends MessageNano {

        /**
         * Single zero-length array, created lazily and shared; volatile makes the completed array
         * visible across threads.
         */
        private static volatile GetRelatedArticleResponse[] _emptyArray;

        /**
         * Double-checked initialisation: the second null test inside the lock keeps two racing
         * threads from each creating an array.
         */
        public static GetRelatedArticleResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetRelatedArticleResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;
        public CommonResponseProto.CardInfo[] cards;

        public GetRelatedArticleResponse() {
            clear();
        }

        /**
         * Restores defaults and drops the cached size; the constructor calls it, so every new
         * instance starts here.
         */
        public GetRelatedArticleResponse clear() {
            base = null;
            // Uses the shared empty card array so a cleared response never holds null cards.
            cards = CommonResponseProto.CardInfo.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            // Both a null and an empty cards array write no field 2, and both decode to an empty
            // array.
            if (cards != null && cards.length > 0) {
                for (int i = 0; i < cards.length; i++) {
                    CommonResponseProto.CardInfo element = cards[i];
                    // Null entries are left out, so the decoded list can be shorter than the array
                    // written.
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // Emits any unknown fields kept by the base class after the known ones.
            super.writeTo(output);
        }

        /**
         * Has to agree with writeTo field by field, because its result becomes the length prefix
         * when this message is nested.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            if (cards != null && cards.length > 0) {
                for (int i = 0; i < cards.length; i++) {
                    CommonResponseProto.CardInfo element = cards[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetRelatedArticleResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tag 10 is field 1 and tag 18 is field 2, each with the length-delimited wire
                // type.
                int tag = input.readTag();
                switch (tag) {
                    // A zero tag marks the end of the input or of the current length limit.
                    case 0:
                        return this;
                    default: {
                        // Unrecognised fields are skipped; false is returned only for an end-group
                        // tag, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // Existing base is kept and merged into, so several field-1 entries
                        // combine rather than the last one winning.
                        if (base == null) {
                            base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 18: {
                        // Number of consecutive field-2 tags from here on; the position is
                        // restored afterwards, so the array is sized once for the whole run.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = cards == null ? 0 : cards.length;
                        // Old cards keep their positions; with 1 held and 2 counted, the new array
                        // has 3 slots and slot 0 is copied.
                        CommonResponseProto.CardInfo[] newArray = new CommonResponseProto.CardInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(cards, 0, newArray, 0, i);
                        }
                        // Each card but the last reads the tag after it, which the count shows is
                        // 18; the last card leaves its following tag for the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.CardInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CommonResponseProto.CardInfo();
                        input.readMessage(newArray[i]);
                        cards = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException when the bytes do not form a valid message.
         */
        public static GetRelatedArticleResponse parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetRelatedArticleResponse(), data);
        }

        /**
         * Consumes the stream until tag 0 or an end-group tag.
         */
        public static GetRelatedArticleResponse parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new GetRelatedArticleResponse().mergeFrom(input);
        }
    }
}
