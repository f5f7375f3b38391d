/*
 * Serialises and parses a response made of a base status and a list of guide-site entries in
 * protocol buffer form. parseFrom makes a fresh instance cleared to defaults and hands it to
 * mergeFrom, which loops over tags, merging the base and appending entries until the input ends.
 * writeTo and computeSerializedSize visit the same fields in the same order with the same null
 * checks, which keeps the reported size equal to the bytes written.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.BaseResponse;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.GuideSiteInfo;

import java.io.IOException;

public interface GetSiteGuidesResponseProto {

    final class GetGuideSitesResponse extends MessageNano {
        /**
         * One zero-length array shared by every call to emptyArray; double-checked under the
         * library lock, with volatile making the published array visible across threads.
         */
        private static volatile GetGuideSitesResponse[] _emptyArray;
        public BaseResponse base;
        public GuideSiteInfo[] guideSites;

        public static GetGuideSitesResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetGuideSitesResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetGuideSitesResponse() {
            clear();
        }

        public GetGuideSitesResponse clear() {
            base = null;
            // Defaults guideSites to the shared empty array so the field is never null right after
            // clear.
            guideSites = GuideSiteInfo.emptyArray();
            // -1 forces the serialized size to be recomputed next time it is requested.
            cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            // Each non-null entry becomes its own field-2 record, and nulls are dropped; an array
            // of four holding one null writes three.
            if (guideSites != null && guideSites.length > 0) {
                for (GuideSiteInfo guideSiteInfo : guideSites) {
                    if (guideSiteInfo != null) {
                        output.writeMessage(2, guideSiteInfo);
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
            if (guideSites != null && guideSites.length > 0) {
                for (GuideSiteInfo guideSiteInfo : guideSites) {
                    if (guideSiteInfo != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, guideSiteInfo);
                    }
                }
            }
            return size;
        }

        public GetGuideSitesResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 10 means field 1, wire type 2; a repeated base record merges into the object
                // already present.
                if (tag == 10) {
                    if (base == null) {
                        base = new BaseResponse();
                    }
                    input.readMessage(base);
                } else if (tag == 18) {
                    // Tag 18 means field 2, wire type 2; the count of back-to-back entries is read
                    // ahead without consuming them, and the array grows by that count while
                    // keeping earlier entries first.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = guideSites == null ? 0 : guideSites.length;
                    GuideSiteInfo[] newArray = new GuideSiteInfo[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(guideSites, 0, newArray, 0, i);
                    }
                    // Between elements readTag swallows the next field-2 tag; the tag after the
                    // last element stays unread for the outer loop. Zero held and one incoming
                    // gives a single slot: the loop is skipped and index 0 is filled below.
                    while (i < newArray.length - 1) {
                        newArray[i] = new GuideSiteInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new GuideSiteInfo();
                    input.readMessage(newArray[i]);
                    guideSites = newArray;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Malformed input raises InvalidProtocolBufferNanoException.
         */
        public static GetGuideSitesResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetGuideSitesResponse(), data);
        }

        public static GetGuideSitesResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new GetGuideSitesResponse().mergeFrom(input);
        }
    }
}
