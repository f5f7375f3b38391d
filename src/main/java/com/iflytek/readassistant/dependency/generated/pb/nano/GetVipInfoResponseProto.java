/*
 * Holds a decoded VIP-info reply, made of two optional nested messages, and converts it to and
 * from protobuf wire bytes with the nano runtime. parseFrom starts from cleared defaults, and
 * mergeFrom fills base and vipInfo from tags 10 and 18. writeTo and computeSerializedSize emit
 * only the non-null fields, so a reply without VIP info serializes to just its base.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetVipInfoResponseProto {

    /**
     * Response to the VIP info request (cmd 1304): the base response in field 1 and the user's VIP
     * info in field 2.
     */
    final class GetVipInfoResponse extends MessageNano {

        private static volatile GetVipInfoResponse[] _emptyArray;

        /**
         * Double-checked lazy creation of one shared empty array.
         */
        public static GetVipInfoResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetVipInfoResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;
        public CommonResponseProto.VipInfo vipInfo;

        public GetVipInfoResponse() {
            clear();
        }

        /**
         * Both nested messages reset to null, meaning absent. cachedSize -1 marks the size as
         * unknown.
         */
        public GetVipInfoResponse clear() {
            base = null;
            vipInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            // A null vipInfo writes nothing, and the reader then keeps its own vipInfo null.
            if (vipInfo != null) {
                output.writeMessage(2, vipInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Adds the same fields that writeTo writes, each counted as tag, length prefix and
            // body.
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            if (vipInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, vipInfo);
            }
            return size;
        }

        @Override
        public GetVipInfoResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Skips fields this message does not know. A false result means an
                        // end-group tag, which ends parsing.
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
                    // Tag 18 is field 2 as a length-delimited message. A repeated occurrence
                    // merges into the existing vipInfo rather than replacing it.
                    case 18: {
                        if (vipInfo == null) {
                            vipInfo = new CommonResponseProto.VipInfo();
                        }
                        input.readMessage(vipInfo);
                        break;
                    }
                }
            }
        }

        /**
         * Malformed bytes raise InvalidProtocolBufferNanoException.
         */
        public static GetVipInfoResponse parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetVipInfoResponse(), data);
        }

        /**
         * Reads until the input ends, so any bytes after this message in the same input are merged
         * as well.
         */
        public static GetVipInfoResponse parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new GetVipInfoResponse().mergeFrom(input);
        }
    }
}
