/*
 * Carries one paged article listing as a protobuf-nano message: a base response, an optional
 * subscription record, repeated cards and a more-pages flag. clear() sets the defaults. writeTo
 * and computeSerializedSize walk fields 1 to 4 in order and skip the same values. mergeFrom reads
 * tagged fields until input ends and appends cards to any already held. parseFrom merges into a
 * freshly cleared instance.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface GetSubArticleResponseProto {

    final class GetSubArticleResponse extends MessageNano {
        /**
         * Shared zero-length array made on first use; volatile so the unlocked first check in
         * emptyArray() sees a fully published value.
         */
        private static volatile GetSubArticleResponse[] _emptyArray;

        /**
         * 基本响应
         */
        public CommonResponseProto.BaseResponse base;

        /**
         * 订阅信息
         */
        public CommonResponseProto.SubscribeInfo subscribeInfo;

        public CommonResponseProto.CardInfo[] cards;

        /**
         * 文稿列表是否有下一页
         */
        public boolean hasMore;

        public GetSubArticleResponse() {
            clear();
        }

        /**
         * The second null check under InternalNano.LAZY_INIT_LOCK stops two threads that both saw
         * null from each creating an array.
         */
        public static GetSubArticleResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetSubArticleResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetSubArticleResponse clear() {
            base = null;
            this.subscribeInfo = null;
            this.cards = CommonResponseProto.CardInfo.emptyArray();
            this.hasMore = false;
            // -1 marks the cached serialized size as unknown, so it is recomputed through
            // computeSerializedSize when it is next needed.
            cachedSize = -1;
            return this;
        }

        /**
         * Null messages, null card slots and a false hasMore are left off the wire; a reader gets
         * those values back from its own cleared defaults.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.subscribeInfo != null) {
                output.writeMessage(2, this.subscribeInfo);
            }
            if (this.cards != null && this.cards.length > 0) {
                for (int i = 0; i < this.cards.length; i++) {
                    CommonResponseProto.CardInfo element = this.cards[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.hasMore) {
                output.writeBool(4, this.hasMore);
            }
            super.writeTo(output);
        }

        /**
         * Must count exactly the bytes writeTo emits, with the same skips, because an enclosing
         * message writes this size as the length prefix in front of those bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.subscribeInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.subscribeInfo);
            }
            if (this.cards != null && this.cards.length > 0) {
                for (int i = 0; i < this.cards.length; i++) {
                    CommonResponseProto.CardInfo element = this.cards[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }
            if (this.hasMore) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.hasMore);
            }
            return size;
        }

        /**
         * Merges into the current state rather than replacing it. A tag is the field number
         * shifted left three bits plus the wire type: 10 is field 1 and 18 is field 2 as nested
         * messages, 26 is field 3, and 32 is field 4 as a varint.
         */
        @Override
        public GetSubArticleResponse mergeFrom(
                CodedInputByteBufferNano input) throws java.io.IOException {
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
                        // An existing base is reused, so a second field-1 record merges into the
                        // first instead of replacing it.
                        if (this.base == null) {
                            this.base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        if (this.subscribeInfo == null) {
                            this.subscribeInfo = new CommonResponseProto.SubscribeInfo();
                        }
                        input.readMessage(this.subscribeInfo);
                        break;
                    }
                    case 26: {
                        // Counts the run of consecutive field-3 entries, the current one included,
                        // so the array grows once per run. With 2 cards held and a run of 3,
                        // newArray gets 5 slots: slots 0 and 1 are copied and slots 2 to 4 are
                        // read.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int i = this.cards == null ? 0 : this.cards.length;
                        CommonResponseProto.CardInfo[] newArray = new CommonResponseProto.CardInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.cards, 0, newArray, 0, i);
                        }
                        // Each entry before the last is followed by the repeated tag, which is
                        // consumed here; the tag after the last entry is left for the outer loop
                        // to dispatch.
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
                    case 32: {
                        this.hasMore = input.readBool();
                        break;
                    }
                }
            }
        }

        public static GetSubArticleResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetSubArticleResponse(), data);
        }

        public static GetSubArticleResponse parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new GetSubArticleResponse().mergeFrom(input);
        }
    }

}
