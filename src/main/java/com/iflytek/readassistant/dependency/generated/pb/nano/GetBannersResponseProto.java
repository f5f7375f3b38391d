/*
 * Nano protobuf message for the banner response: a base response as field 1 and a repeated list of
 * banner messages as field 2. The writing and size methods skip a null base and null banners in
 * the same way, which keeps the cached size in step with the bytes written. Parsing loops over
 * tags until the end of input, merges field 1 into an existing base, appends runs of field-2
 * entries and skips any other field.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetBannersResponseProto {

    /**
     * Response to the banner request (cmd 1016): the base response in field 1 and the repeated
     * banners in field 2.
     */
    final class GetBannersResponse extends MessageNano {

        /**
         * One zero-length array shared by all emptyArray callers; volatile so that the
         * double-checked initialisation publishes the finished array.
         */
        private static volatile GetBannersResponse[] _emptyArray;

        public static GetBannersResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetBannersResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;
        /**
         * Starts as the shared empty array after clear(), not null; writeTo and
         * computeSerializedSize still skip a null array or null slots.
         */
        public CommonResponseProto.BannerInfo[] banners;

        public GetBannersResponse() {
            clear();
        }

        public GetBannersResponse clear() {
            base = null;
            banners = CommonResponseProto.BannerInfo.emptyArray();
            // -1 means the size is not yet computed, so a reused message is sized again from its
            // current fields.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            if (banners != null && banners.length > 0) {
                for (int i = 0; i < banners.length; i++) {
                    CommonResponseProto.BannerInfo element = banners[i];
                    // Null banners are left out, so [x, null] writes one field-2 entry.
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
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            // This uses the same checks as writeTo; if only one of them changes, the cached size
            // is wrong.
            if (banners != null && banners.length > 0) {
                for (int i = 0; i < banners.length; i++) {
                    CommonResponseProto.BannerInfo element = banners[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetBannersResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        // A tag of 0 means the input is exhausted.
                        return this;
                    default: {
                        // Fields this message does not know are skipped and dropped; a false
                        // return signals an end-group tag and ends parsing.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1, length-delimited (1 << 3 | 2); repeated occurrences merge
                    // into one base.
                    case 10: {
                        if (base == null) {
                            base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 18: {
                        // Tag 18 is field 2. The count includes the entry whose tag was just read
                        // plus every directly following field-2 tag, and the input is rewound to
                        // where it was.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // New banners go after those already present, so merging appends rather
                        // than replaces.
                        int i = banners == null ? 0 : banners.length;
                        CommonResponseProto.BannerInfo[] newArray = new CommonResponseProto.BannerInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(banners, 0, newArray, 0, i);
                        }
                        // Every entry but the last reads its message and then the next field-2
                        // tag; the last leaves the following tag to the outer loop. For example, 1
                        // existing banner and 2 new entries give a newArray of length 3: slot 0 is
                        // copied, slot 1 is read here and slot 2 below.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.BannerInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // arrayLength is at least 1, so this final slot always exists.
                        newArray[i] = new CommonResponseProto.BannerInfo();
                        input.readMessage(newArray[i]);
                        banners = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a full byte array into a fresh message; malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static GetBannersResponse parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetBannersResponse(), data);
        }

        /**
         * Parses from the stream's current position until the end of input or an end-group tag.
         */
        public static GetBannersResponse parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new GetBannersResponse().mergeFrom(input);
        }
    }
}
