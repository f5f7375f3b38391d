/*
 * Holds the reply to a user-subscription upload as a nano protocol buffer message whose single
 * optional field is a common base response, field 1. clear, called by the constructor, sets that
 * field to null. writeTo emits the base only when present, and computeSerializedSize counts it
 * under the same condition so the sizes agree. mergeFrom parses tag 10 into the base and skips
 * unknown tags until input ends, and parseFrom starts from a fresh instance.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface UploadUserSubscribeResponseProto {
  final class UploadUserSubscribeResponse extends
      MessageNano {
    private static volatile UploadUserSubscribeResponse[] _emptyArray;
    /**
     * Lazily builds one shared zero-length array. The volatile field plus a second check under the
     * library lock keep it a single instance across threads.
     */
    public static UploadUserSubscribeResponse[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UploadUserSubscribeResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.BaseResponse base;

    public UploadUserSubscribeResponse() {
      clear();
    }

    public UploadUserSubscribeResponse clear() {
      base = null;
      // Invalidates the cached serialized size, which must be recomputed after clearing.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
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
    public UploadUserSubscribeResponse mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Tag 10 is (1 << 3) | 2, field 1 as a length-delimited message. Tag 0 is returned once
        // the input is exhausted.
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
            // Keeps any existing base, so a repeated field-1 entry merges into it.
            if (this.base == null) {
              this.base = new com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.BaseResponse();
            }
            input.readMessage(this.base);
            break;
          }
        }
      }
    }

    public static UploadUserSubscribeResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Parses a complete byte array. Malformed data raises InvalidProtocolBufferNanoException.
      return MessageNano.mergeFrom(new UploadUserSubscribeResponse(), data);
    }

    public static UploadUserSubscribeResponse parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new UploadUserSubscribeResponse().mergeFrom(input);
    }
  }
}
