/*
 * Holds the reply to a user-action upload as a nano protocol buffer message carrying only an
 * optional common base response in field 1. The constructor resets it through clear. Serialization
 * writes the base only when it is non-null, and the size computation mirrors that rule so both
 * agree. mergeFrom fills the base from tag 10, skips unknown fields until the input ends, and both
 * parseFrom overloads start from a fresh instance.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface UploadUserActionResponseProto {
  final class UploadUserActionResponse extends
      MessageNano {
    private static volatile UploadUserActionResponse[] _emptyArray;
    /**
     * Returns one shared zero-length array, built once under the library lock. The volatile field
     * lets readers skip the lock after the first call.
     */
    public static UploadUserActionResponse[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UploadUserActionResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.BaseResponse base;

    public UploadUserActionResponse() {
      clear();
    }

    public UploadUserActionResponse clear() {
      base = null;
      // Invalidates the cached serialized size so it is recomputed after the reset.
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
    public UploadUserActionResponse mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // 10 is field 1 as a length-delimited message, (1 << 3) | 2. A tag of 0 means no bytes
        // remain.
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unrecognized tags are skipped. A false result, from an end-group tag, stops parsing
            // here.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // A base already present absorbs the new bytes instead of being replaced.
            if (this.base == null) {
              this.base = new com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.BaseResponse();
            }
            input.readMessage(this.base);
            break;
          }
        }
      }
    }

    public static UploadUserActionResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UploadUserActionResponse(), data);
    }

    public static UploadUserActionResponse parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new UploadUserActionResponse().mergeFrom(input);
    }
  }
}
