/*
 * Represents a page of book cards: an optional BaseResponse (field 1), a repeated CardInfo list
 * (field 2) and a hasMore flag (field 3), with protobuf nano encoding and decoding. Writing goes
 * field by field in that order. computeSerializedSize applies the same null, empty and default
 * checks, so the cached size equals the written length. Parsing appends each run of consecutive
 * card entries to cards and overwrites hasMore whenever field 3 is seen, so the last value read
 * wins.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetAllBookResponseProto {

    final class GetAllBookResponse extends MessageNano {
        /**
         * One zero-length array for the class, created lazily under the library-wide lock;
         * volatile lets unlocked readers see it once set.
         */
        private static volatile GetAllBookResponse[] _emptyArray;

        public static GetAllBookResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetAllBookResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;
        public CommonResponseProto.CardInfo[] cards;
        public boolean hasMore;

        public GetAllBookResponse() {
            clear();
        }

        public GetAllBookResponse clear() {
            base = null;
            cards = CommonResponseProto.CardInfo.emptyArray();
            // false is the default, and since only true is ever written, a reply without field 3
            // parses back to false.
            hasMore = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // Each non-null card is written as a separate field-2 entry; null slots are silently
            // dropped.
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
            // A true flag adds 2 bytes: one for tag 24 and one for the boolean value.
            if (this.hasMore) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.hasMore);
            }
            return size;
        }

        @Override
        public GetAllBookResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10:
                        if (this.base == null) {
                            this.base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(this.base);
                        break;
                    case 18:
                        // Looks ahead over back-to-back field-2 entries to size the append, then
                        // rewinds. The count includes the entry whose tag was just read.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);

                        int currentLength = 0;
                        if (this.cards != null) {
                            currentLength = this.cards.length;
                        }
                        // Example: an empty cards array and a run of 4 entries give a 4-slot
                        // array. The loop fills slots 0 to 2, and the last slot is read after it.
                        CommonResponseProto.CardInfo[] newArray = new CommonResponseProto.CardInfo[arrayLength
                                + currentLength];
                        if (currentLength != 0) {
                            System.arraycopy(this.cards, 0, newArray, 0, currentLength);
                        }
                        for (int i = currentLength; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.CardInfo();
                            input.readMessage(newArray[i]);
                            // Consumes the next entry's field-2 tag so the following readMessage
                            // begins at its length prefix.
                            input.readTag();
                        }

                        // The final card is read without taking the tag after it, so the outer
                        // loop sees that tag next.
                        newArray[(newArray.length - 1)] = new CommonResponseProto.CardInfo();
                        input.readMessage(newArray[(newArray.length - 1)]);
                        // Assigned only once the run is fully read, so a parse error partway
                        // through leaves the old cards untouched.
                        this.cards = newArray;
                        break;
                    // Tag 24 is field 3 with the varint wire type, (3 << 3) | 0.
                    case 24:
                        this.hasMore = input.readBool();
                        break;
                    default:
                        // Skips fields this message does not know; a false result stops parsing
                        // early.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GetAllBookResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Byte-array parse into a new instance; MessageNano.mergeFrom turns malformed input
            // into InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new GetAllBookResponse(), data);
        }

        public static GetAllBookResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetAllBookResponse().mergeFrom(input);
        }
    }
}
