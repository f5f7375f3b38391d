/*
 * Carries a page of hot express results and converts it to and from the protobuf wire format: an
 * optional base response, a list of card entries, a hasMore flag, and optional column and theme
 * descriptions. mergeFrom dispatches on five tags, appending each run of cards and merging
 * repeated singular messages into the instances already held; any other tag is skipped. writeTo
 * emits present fields in field-number order, and computeSerializedSize counts the same fields
 * under the same conditions, so the size the runtime caches stays exact. clear resets every field
 * to its default, which is how an instance is reused.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetHotExpressArticleResponseProto {

    /**
     * Response to the hot express article request (cmd 1029): the base response in field 1, the
     * cards in field 2 (as in the column history response), the hasMore flag in field 3, the column
     * info in field 4 and the theme info in field 5.
     */
    final class GetHotExpressArticleResponse extends MessageNano {

        /**
         * Created at most once and shared; its zero length means callers cannot change its
         * contents.
         */
        private static volatile GetHotExpressArticleResponse[] _emptyArray;

        public static GetHotExpressArticleResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetHotExpressArticleResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;
        public CommonResponseProto.CardInfo[] cards;
        public boolean hasMore;
        /**
         * Optional like base; null means field 4 is absent from the output.
         */
        public CommonResponseProto.ColumnInfo columnInfo;
        public CommonResponseProto.ThemeInfo themeInfo;

        public GetHotExpressArticleResponse() {
            clear();
        }

        public GetHotExpressArticleResponse clear() {
            base = null;
            cards = CommonResponseProto.CardInfo.emptyArray();
            hasMore = false;
            columnInfo = null;
            themeInfo = null;
            // Invalidates the cached size so getSerializedSize recomputes it for the cleared
            // fields.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            if (cards != null && cards.length > 0) {
                for (int i = 0; i < cards.length; i++) {
                    CommonResponseProto.CardInfo element = cards[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (hasMore) {
                output.writeBool(3, hasMore);
            }
            if (columnInfo != null) {
                output.writeMessage(4, columnInfo);
            }
            if (themeInfo != null) {
                output.writeMessage(5, themeInfo);
            }
            // Called last so anything the base class contributes follows the known fields,
            // matching the size computation.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            // Null slots are not counted here, just as writeTo does not write them.
            if (cards != null && cards.length > 0) {
                for (int i = 0; i < cards.length; i++) {
                    CommonResponseProto.CardInfo element = cards[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (hasMore) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, hasMore);
            }
            if (columnInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, columnInfo);
            }
            if (themeInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, themeInfo);
            }
            return size;
        }

        @Override
        public GetHotExpressArticleResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown tags are skipped; false ends parsing early and returns the
                        // fields read up to that point.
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
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // Example: with no cards yet and a run of 3, i starts at 0 and the new
                        // array has 3 slots; the loop fills 0 and 1, and the read below fills 2.
                        int i = cards == null ? 0 : cards.length;
                        CommonResponseProto.CardInfo[] newArray = new CommonResponseProto.CardInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(cards, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.CardInfo();
                            input.readMessage(newArray[i]);
                            // The tag read here is always 18, since the count above covered only
                            // consecutive field-2 records.
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new CommonResponseProto.CardInfo();
                        input.readMessage(newArray[i]);
                        cards = newArray;
                        break;
                    }
                    // Field 3 is a varint, so it is read in place with no nested message; the last
                    // value read wins.
                    case 24: {
                        hasMore = input.readBool();
                        break;
                    }
                    // Tags 34 and 42 are fields 4 and 5 with the length-delimited wire type: (4 <<
                    // 3) | 2 and (5 << 3) | 2.
                    case 34: {
                        // Creates the column info only on first sight, so a second field-4 record
                        // merges into the same object.
                        if (columnInfo == null) {
                            columnInfo = new CommonResponseProto.ColumnInfo();
                        }
                        input.readMessage(columnInfo);
                        break;
                    }
                    case 42: {
                        if (themeInfo == null) {
                            themeInfo = new CommonResponseProto.ThemeInfo();
                        }
                        input.readMessage(themeInfo);
                        break;
                    }
                }
            }
        }

        public static GetHotExpressArticleResponse parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetHotExpressArticleResponse(), data);
        }

        public static GetHotExpressArticleResponse parseFrom(final CodedInputByteBufferNano input) throws IOException {
            // Reads until the stream ends or parsing stops at a group end, without checking which
            // of the two happened.
            return new GetHotExpressArticleResponse().mergeFrom(input);
        }
    }
}
