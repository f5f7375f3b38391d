package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetHotExpressArticleResponseProto {

    /**
     * Response to the hot express article request (cmd 1029): the base response in field 1, the
     * hasMore flag in field 3, the column info in field 4 and the theme info in field 5. Field 2 is
     * left for the cards, as in the column history response, and this client does not read it.
     */
    final class GetHotExpressArticleResponse extends MessageNano {

        private static volatile GetHotExpressArticleResponse[] _emptyArray;

        public static GetHotExpressArticleResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetHotExpressArticleResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;
        public boolean hasMore;
        public CommonResponseProto.ColumnInfo columnInfo;
        public CommonResponseProto.ThemeInfo themeInfo;

        public GetHotExpressArticleResponse() {
            clear();
        }

        public GetHotExpressArticleResponse clear() {
            base = null;
            hasMore = false;
            columnInfo = null;
            themeInfo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            if (hasMore) {
                output.writeBool(3, hasMore);
            }
            if (columnInfo != null) {
                output.writeMessage(4, columnInfo);
            }
            if (themeInfo != null) {
                output.writeMessage(5, themeInfo);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            if (hasMore) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, hasMore);
            }
            if (columnInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, columnInfo);
            }
            if (themeInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, themeInfo);
            }
            return size;
        }

        @Override
        public GetHotExpressArticleResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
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
                    case 24: {
                        hasMore = input.readBool();
                        break;
                    }
                    case 34: {
                        if (columnInfo == null) {
                            columnInfo = new CommonResponseProto.ColumnInfo();
                        }
                        input.readMessage(columnInfo);
                        break;
                    }
                    case 42: {
                        if (themeInfo == null) {
                            themeInfo = new CommonResponseProto.ThemeInfo();
                        }
                        input.readMessage(themeInfo);
                        break;
                    }
                }
            }
        }

        public static GetHotExpressArticleResponse parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetHotExpressArticleResponse(), data);
        }

        public static GetHotExpressArticleResponse parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new GetHotExpressArticleResponse().mergeFrom(input);
        }
    }
}
