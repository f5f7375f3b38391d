/*
 * Wraps a base status and a list of banners as a protocol buffer message and converts it to and
 * from bytes. parseFrom creates a cleared instance and mergeFrom reads tags until the input ends,
 * appending banners as they arrive. writeTo emits the base first and then each non-null banner,
 * and computeSerializedSize walks the same fields under the same conditions so that the size it
 * reports matches what writeTo produces.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.BannerInfo;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.BaseResponse;

import java.io.IOException;

public interface GetShortcutResponseProto {

    final class GetShortcutResponse extends MessageNano {
        /**
         * Lazily created zero-length array shared by all callers of emptyArray; the volatile field
         * plus the lock avoids handing out a half-built reference.
         */
        private static volatile GetShortcutResponse[] _emptyArray;
        public BannerInfo[] banners;
        public BaseResponse base;

        public static GetShortcutResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetShortcutResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetShortcutResponse() {
            clear();
        }

        public GetShortcutResponse clear() {
            base = null;
            // Starting from the shared empty array rather than null lets callers iterate banners
            // without a null check after clear.
            banners = BannerInfo.emptyArray();
            // -1 tells the size cache to recompute after the reset.
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            // Null slots produce no output, so the count written can be smaller than the array
            // length.
            if (banners != null && banners.length > 0) {
                for (BannerInfo banner : banners) {
                    if (banner != null) {
                        output.writeMessage(2, banner);
                    }
                }
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            if (banners != null && banners.length > 0) {
                for (BannerInfo banner : banners) {
                    if (banner != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, banner);
                    }
                }
            }
            return size;
        }

        public GetShortcutResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 10 is field 1, length-delimited; when a base already exists, the new bytes
                // merge into it.
                if (tag == 10) {
                    if (base == null) {
                        base = new BaseResponse();
                    }
                    input.readMessage(base);
                } else if (tag == 18) {
                    // Tag 18 is field 2, length-delimited; this peeks ahead to count the
                    // consecutive banner records so one array of old length plus that count is
                    // allocated, keeping earlier banners in front.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = banners == null ? 0 : banners.length;
                    BannerInfo[] newArray = new BannerInfo[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(banners, 0, newArray, 0, i);
                    }
                    // readTag after each element but the last consumes the next field-2 tag; the
                    // final element leaves its following tag for the outer loop. One existing
                    // banner and two incoming gives three slots: the loop fills index 1 and the
                    // line below fills index 2.
                    while (i < newArray.length - 1) {
                        newArray[i] = new BannerInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new BannerInfo();
                    input.readMessage(newArray[i]);
                    banners = newArray;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException when the bytes are not a well-formed message.
         */
        public static GetShortcutResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetShortcutResponse(), data);
        }

        public static GetShortcutResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetShortcutResponse().mergeFrom(input);
        }
    }
}
