/*
 * Defines a protobuf nano message with one optional nested BaseResponse in field 1. writeTo and
 * computeSerializedSize emit the field only when base is non-null, so an empty message adds
 * nothing beyond the base-class output. parseFrom starts from a fresh instance, which the
 * constructor has cleared, and then runs mergeFrom. mergeFrom reads tags until the input ends.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface UserLogoutResponseProto {
  final class UserLogoutResponse extends
      MessageNano {

    /**
     * Built at most once. Being volatile, plus the second null check under the shared lock, keeps
     * concurrent first callers from seeing two different arrays.
     */
    private static volatile UserLogoutResponse[] _emptyArray;
    public static UserLogoutResponse[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UserLogoutResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional .BaseResponse base = 1;
    public CommonResponseProto.BaseResponse base;

    public UserLogoutResponse() {
      clear();
    }

    /**
     * A cached size of -1 means unknown, so the next size query recomputes it.
     */
    public UserLogoutResponse clear() {
      base = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (this.base != null) {
        output.writeMessage(1, this.base);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.base != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
      }
      return size;
    }

    @Override
    public UserLogoutResponse mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input is exhausted.
          case 0:
            return this;
          default: {
            // Unknown fields are skipped. A false result, as on an end-group tag, ends this
            // message.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2, since (1 << 3) | 2 = 10. An existing base is
          // reused, so a repeated field 1 merges into it instead of replacing it.
          case 10: {
            if (this.base == null) {
              this.base = new CommonResponseProto.BaseResponse();
            }
            input.readMessage(this.base);
            break;
          }
        }
      }
    }

    public static UserLogoutResponse parseFrom(
        byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UserLogoutResponse(), data);
    }

    public static UserLogoutResponse parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new UserLogoutResponse().mergeFrom(input);
    }
  }


}
