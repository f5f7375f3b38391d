/*
 * Encodes and decodes a response holding a base status and a list of splash entries in protocol
 * buffer wire format. A reader calls parseFrom, which clears a new instance and passes it to
 * mergeFrom; that method reads tags until the input ends, merging repeated base records and
 * appending splash entries. writeTo and computeSerializedSize apply matching null checks to the
 * same two fields, so any change to one must be mirrored in the other.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.BaseResponse;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.SplashInfo;

import java.io.IOException;

public interface GetSplashsResponseProto {

    final class GetSplashsResponse extends MessageNano {
        /**
         * Single shared zero-length array, lazily built under the library lock; volatile so the
         * check outside the lock is reliable.
         */
        private static volatile GetSplashsResponse[] _emptyArray;
        public BaseResponse base;
        public SplashInfo[] splashs;

        public static GetSplashsResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetSplashsResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetSplashsResponse() {
            clear();
        }

        public GetSplashsResponse clear() {
            base = null;
            // The shared empty array keeps splashs non-null after clear, so readers can take its
            // length directly.
            splashs = SplashInfo.emptyArray();
            // -1 marks the cached size invalid after the fields are reset.
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            // Only non-null entries are written, each as a separate field-2 record.
            if (splashs != null && splashs.length > 0) {
                for (SplashInfo splashInfo : splashs) {
                    if (splashInfo != null) {
                        output.writeMessage(2, splashInfo);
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
            if (splashs != null && splashs.length > 0) {
                for (SplashInfo splashInfo : splashs) {
                    if (splashInfo != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, splashInfo);
                    }
                }
            }
            return size;
        }

        public GetSplashsResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 10 is field 1, length-delimited; existing base contents are merged with, not
                // discarded.
                if (tag == 10) {
                    if (base == null) {
                        base = new BaseResponse();
                    }
                    input.readMessage(base);
                } else if (tag == 18) {
                    // Tag 18 is field 2, length-delimited; a look-ahead counts the consecutive
                    // splash records so the array is enlarged once and new entries follow any
                    // already held.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = splashs == null ? 0 : splashs.length;
                    SplashInfo[] newArray = new SplashInfo[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(splashs, 0, newArray, 0, i);
                    }
                    // For each element except the last, readTag consumes the following field-2
                    // tag; the last element leaves its following tag to the outer loop. With 3
                    // held and 2 incoming, the array has 5 slots: the loop fills index 3 and the
                    // line below fills index 4.
                    while (i < newArray.length - 1) {
                        newArray[i] = new SplashInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new SplashInfo();
                    input.readMessage(newArray[i]);
                    splashs = newArray;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Bytes that are not a valid message raise InvalidProtocolBufferNanoException.
         */
        public static GetSplashsResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetSplashsResponse(), data);
        }

        public static GetSplashsResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetSplashsResponse().mergeFrom(input);
        }
    }
}
