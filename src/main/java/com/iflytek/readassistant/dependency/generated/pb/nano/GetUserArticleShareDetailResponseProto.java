/*
 * Holds a response with a BaseResponse, a list of ShareInfo records and a hasMore flag, and
 * converts it to and from protobuf wire bytes. writeTo and computeSerializedSize walk the fields
 * in the same order with the same skip rules, leaving out null elements and a false flag.
 * mergeFrom consumes tags until the input ends. List records are appended to shareDetails, so
 * merging twice into one object joins both lists.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetUserArticleShareDetailResponseProto {
    public static final class GetUserArticleShareDetailResponse extends MessageNano {
        private static volatile GetUserArticleShareDetailResponse[] _emptyArray;

        /**
         * Lazily builds one shared zero-length array; the volatile field with a second check
         * inside the lock keeps it to a single instance.
         */
        public static GetUserArticleShareDetailResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetUserArticleShareDetailResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional BaseResponse base = 1;
        public CommonResponseProto.BaseResponse base;
        // repeated ShareInfo shareDetails = 2;
        public CommonResponseProto.ShareInfo[] shareDetails;
        // optional bool hasMore = 3;
        public boolean hasMore;

        public GetUserArticleShareDetailResponse() {
            clear();
        }

        /**
         * shareDetails starts as an empty array, not null, so its length can be read without a
         * null check. hasMore starts false, and a cachedSize of -1 marks the size stale.
         */
        public GetUserArticleShareDetailResponse clear() {
            base = null;
            shareDetails = CommonResponseProto.ShareInfo.emptyArray();
            hasMore = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            // Each non-null ShareInfo goes out as a separate field-2 record; null slots are
            // dropped.
            if (shareDetails != null && shareDetails.length > 0) {
                for (int i = 0; i < shareDetails.length; i++) {
                    CommonResponseProto.ShareInfo element = shareDetails[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (hasMore != false) {
                output.writeBool(3, hasMore);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must count exactly the fields writeTo writes, including skipping the same null
            // elements, or the declared length stops matching the bytes.
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            if (shareDetails != null && shareDetails.length > 0) {
                for (int i = 0; i < shareDetails.length; i++) {
                    CommonResponseProto.ShareInfo element = shareDetails[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (hasMore != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, hasMore);
            }
            return size;
        }

        @Override
        public GetUserArticleShareDetailResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Skips a tag this message does not know; a false return ends parsing with
                        // what has been read.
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
                    // The count includes the record whose tag was just read plus any field-2
                    // records directly after it, and the input is then rewound so they can be
                    // read. Example: with shareDetails empty and one record, the array has length
                    // 1, the loop below does not run since 0 < 0 is false, and the single record
                    // is read by the last two lines.
                    case 18: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = shareDetails == null ? 0 : shareDetails.length;
                        CommonResponseProto.ShareInfo[] newArray = new CommonResponseProto.ShareInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(shareDetails, 0, newArray, 0, i);
                        }
                        // Reads every record but the last, consuming each following tag, which the
                        // count has shown to be another field-2 tag.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.ShareInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new CommonResponseProto.ShareInfo();
                        input.readMessage(newArray[i]);
                        shareDetails = newArray;
                        break;
                    }
                    // Tag 24 is field 3 as a varint; a later occurrence overwrites an earlier one.
                    case 24: {
                        hasMore = input.readBool();
                        break;
                    }
                }
            }
        }

        public static GetUserArticleShareDetailResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Parses a whole byte array into a new instance, throwing
            // InvalidProtocolBufferNanoException on malformed data.
            return MessageNano.mergeFrom(new GetUserArticleShareDetailResponse(), data);
        }

        public static GetUserArticleShareDetailResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetUserArticleShareDetailResponse().mergeFrom(input);
        }
    }
}
