/*
 * Carries an optional BaseResponse in field 1 and a list of AlertMessage entries in repeated field
 * 2, encoded with the protobuf nano library. Each list element is written as its own field-2
 * entry, and null elements are skipped both when sizing and when writing. On parsing, each run of
 * consecutive field-2 entries is appended to msgs by building a larger array, so entries split
 * across several runs are kept in order. clear resets msgs to AlertMessage.emptyArray() rather
 * than null, though the read and write paths still guard against a null array.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetAlertMessageResponseProto {

    final class GetAlertMessageResponse extends MessageNano {
        /**
         * Zero-length array created once under the library-wide lock and shared by every caller.
         */
        private static volatile GetAlertMessageResponse[] _emptyArray;

        public static GetAlertMessageResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetAlertMessageResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;
        public CommonResponseProto.AlertMessage[] msgs;

        public GetAlertMessageResponse() {
            clear();
        }

        public GetAlertMessageResponse clear() {
            base = null;
            msgs = CommonResponseProto.AlertMessage.emptyArray();
            // -1 invalidates the cached size so it is recomputed from the new field values.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // A null or empty array writes nothing for field 2. Message elements have no packed
            // form, so each element gets its own tag.
            if (this.msgs != null && this.msgs.length > 0) {
                for (int i = 0; i < this.msgs.length; i++) {
                    CommonResponseProto.AlertMessage element = this.msgs[i];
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
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            // Must apply exactly the same skips as writeTo, or the cached size would disagree with
            // the bytes written.
            if (this.msgs != null && this.msgs.length > 0) {
                for (int i = 0; i < this.msgs.length; i++) {
                    CommonResponseProto.AlertMessage element = this.msgs[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetAlertMessageResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                        // Counts how many field-2 entries follow back to back starting at this
                        // one, then rewinds the reader, so arrayLength is at least 1.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);

                        int currentLength = 0;
                        if (this.msgs != null) {
                            currentLength = this.msgs.length;
                        }
                        // Example: with 2 alerts already held and a run of 3 entries, the new
                        // array has 5 slots. Slots 0 and 1 are copied, and slots 2 to 4 are
                        // parsed.
                        CommonResponseProto.AlertMessage[] newArray = new CommonResponseProto.AlertMessage[arrayLength
                                + currentLength];
                        if (currentLength != 0) {
                            System.arraycopy(this.msgs, 0, newArray, 0, currentLength);
                        }
                        // Every new element except the last is followed by another field-2 tag,
                        // which readTag consumes so the next readMessage starts on its length
                        // prefix.
                        for (int i = currentLength; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.AlertMessage();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }

                        // The last element is read without consuming the following tag, which is
                        // left for the outer loop.
                        newArray[(newArray.length - 1)] = new CommonResponseProto.AlertMessage();
                        input.readMessage(newArray[(newArray.length - 1)]);
                        // The field is replaced only after the whole run is read, so an exception
                        // midway leaves msgs as it was.
                        this.msgs = newArray;
                        break;
                    default:
                        // Skips fields outside this message; a false result ends parsing early
                        // with what has been read.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GetAlertMessageResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetAlertMessageResponse(), data);
        }

        public static GetAlertMessageResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetAlertMessageResponse().mergeFrom(input);
        }
    }
}
