/*
 * Holds the reply to an account lookup: an optional base response on field 1, an optional account
 * record on field 2, and a repeated list of user records on field 3. mergeFrom merges the two
 * single messages into their existing objects and appends each run of field-3 entries to
 * userInfos. writeTo writes the fields in number order and computeSerializedSize counts the same
 * ones. clear nulls the single messages and resets userInfos to a shared empty array.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * <pre>
 *查询账户信息响应报文
 * </pre>
 */
public interface SearchAccountInfoResponseProto {

    final class SearchAccountInfoResponse extends MessageNano {

        private static volatile SearchAccountInfoResponse[] _emptyArray;

        /**
         * Lazily creates a shared zero-length array under the library lock. The volatile field
         * makes the finished array visible to every thread.
         */
        public static SearchAccountInfoResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SearchAccountInfoResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * <pre>
         * 公共对象-基础返回对象
         * </pre>
         */
        public CommonResponseProto.BaseResponse base;
        /**
         * <pre>
         * 公共对象-账户信息
         * </pre>
         */
        public CommonResponseProto.AccountInfo accountInfo;
        /**
         * <pre>
         * 列表-用户信息
         * </pre>
         */
        public CommonResponseProto.UserInfo[] userInfos;

        public SearchAccountInfoResponse() {
            clear();
        }

        public SearchAccountInfoResponse clear() {
            base = null;
            accountInfo = null;
            // After a reset the user list is empty rather than null, so callers can loop over it
            // at once.
            userInfos = CommonResponseProto.UserInfo.emptyArray();
            // Invalidates the cached size so the next query measures again.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, base);
            }
            // accountInfo is written only when non-null. An account object whose own fields are
            // all unset still produces a field-2 entry.
            if (this.accountInfo != null) {
                output.writeMessage(2, accountInfo);
            }
            // Each non-null user becomes a separate field-3 entry; null slots are left out.
            if (this.userInfos != null && this.userInfos.length > 0) {
                for (int i = 0; i < this.userInfos.length; i++) {
                    CommonResponseProto.UserInfo element = this.userInfos[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, base);
            }
            if (this.accountInfo != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(2, accountInfo);
            }
            // Must skip the same null users as writeTo, or the size would exceed the bytes
            // written.
            if (this.userInfos != null && this.userInfos.length > 0) {
                for (int i = 0; i < this.userInfos.length; i++) {
                    CommonResponseProto.UserInfo element = this.userInfos[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(3, element);
                    }
                }
            }
            return size;
        }

        @Override
        public SearchAccountInfoResponse mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                // A return of 0 marks end of input, handled by case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (base == null) {
                            base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                    // 18 = (field 2 << 3) | 2. A second account entry merges into the first
                    // instead of replacing it.
                    case 18: {
                        if (accountInfo == null) {
                            accountInfo = new CommonResponseProto.AccountInfo();
                        }
                        input.readMessage(accountInfo);
                        break;
                    }
                    // 26 = (field 3 << 3) | 2. The count covers only the consecutive run of
                    // field-3 entries starting at this one; the read position is restored
                    // afterwards.
                    case 26: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 26);
                        // Existing users are kept and the new ones appended. For example, with 0
                        // present and a run of 2, newArray has 2 slots and both are parsed.
                        int i = this.userInfos == null ? 0 : this.userInfos.length;
                        CommonResponseProto.UserInfo[] newArray =
                                new CommonResponseProto.UserInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.userInfos, 0, newArray, 0, i);
                        }
                        // Each readTag here consumes the tag 26 that comes before the next user in
                        // the run. The count taken above guarantees that tag exists.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.UserInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last user is read without taking the next tag, so the outer loop
                        // sees the field that follows.
                        newArray[i] = new CommonResponseProto.UserInfo();
                        input.readMessage(newArray[i]);
                        this.userInfos = newArray;
                        break;
                    }
                    default: {
                        // Other fields are skipped without being saved; false ends parsing early,
                        // for example at an end-group tag.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static SearchAccountInfoResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SearchAccountInfoResponse(), data);
        }

        public static SearchAccountInfoResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Parses into a fresh object until the stream reports no more tags.
            return new SearchAccountInfoResponse().mergeFrom(input);
        }
    }


}
