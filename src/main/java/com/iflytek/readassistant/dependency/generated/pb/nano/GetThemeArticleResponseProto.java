/*
 * Carries one page of article cards as a protobuf-nano message: a base response, repeated cards
 * and a more-pages flag. clear() sets defaults that writeTo and computeSerializedSize treat as
 * absent. mergeFrom reads tags until input ends, merging base, appending cards and overwriting the
 * flag. Both parseFrom overloads start from a new cleared instance.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface GetThemeArticleResponseProto {

    final class GetThemeArticleResponse extends MessageNano {
        private static volatile GetThemeArticleResponse[] _emptyArray;

        /**
         * 基本响应
         */
        public CommonResponseProto.BaseResponse base;

        /**
         * Field 2 in this message; cleared to a shared empty array, and null slots in it are
         * skipped on output.
         */
        public CommonResponseProto.CardInfo[] cards;

        /**
         * False means isn't have the next page
         */
        public boolean hasMore;

        public GetThemeArticleResponse() {
            clear();
        }

        /**
         * Double-checked lazy creation; the lock comes from InternalNano and is not owned by this
         * class.
         */
        public static GetThemeArticleResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetThemeArticleResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetThemeArticleResponse clear() {
            base = null;
            this.cards = CommonResponseProto.CardInfo.emptyArray();
            this.hasMore = false;
            // The cached size is reset to -1 because the field values it was computed from have
            // just changed.
            cachedSize = -1;
            return this;
        }

        /**
         * Output order is base, then each non-null card, then the flag if true; super.writeTo runs
         * after the fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.cards != null && this.cards.length > 0) {
                for (int i = 0; i < this.cards.length; i++) {
                    CommonResponseProto.CardInfo element = this.cards[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (this.hasMore) {
                output.writeBool(3, this.hasMore);
            }
            super.writeTo(output);
        }

        /**
         * The result must equal what writeTo emits byte for byte, so a field added to one must be
         * added to the other.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.cards != null && this.cards.length > 0) {
                for (int i = 0; i < this.cards.length; i++) {
                    CommonResponseProto.CardInfo element = this.cards[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.hasMore) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.hasMore);
            }
            return size;
        }

        @Override
        public GetThemeArticleResponse mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
            // The switch matches the full tag value, so a known field number that arrives with a
            // different wire type lands in default and is skipped. Tag 18 is field 2
            // length-delimited and tag 24 is field 3 as a varint.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        // done with this message
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            // unknown field, we are done with this message
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (this.base == null) {
                            this.base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        // The count lets the array grow once per run of consecutive field-2 cards
                        // rather than once per card, and existing cards keep their slots at the
                        // front.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.cards == null ? 0 : this.cards.length;
                        CommonResponseProto.CardInfo[] newArray = new CommonResponseProto.CardInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.cards, 0, newArray, 0, i);
                        }
                        // Stopping at newArray.length - 1 leaves the final card to be read without
                        // consuming the tag that follows it.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.CardInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new CommonResponseProto.CardInfo();
                        input.readMessage(newArray[i]);
                        this.cards = newArray;
                        break;
                    }
                    case 24: {
                        // readBool reads a varint; a later field-3 record overwrites an earlier
                        // one.
                        this.hasMore = input.readBool();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes a complete byte array; malformed data or data that ends mid-field raises
         * InvalidProtocolBufferNanoException.
         */
        public static GetThemeArticleResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetThemeArticleResponse(), data);
        }

        public static GetThemeArticleResponse parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GetThemeArticleResponse().mergeFrom(input);
        }
    }

}
