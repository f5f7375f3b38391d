/*
 * Holds the reply to a user-channel upload as a nano protocol buffer message containing only an
 * optional common base response in field 1. The constructor calls clear, which nulls that field. A
 * null base is left out both when writing and when computing the size, keeping the two in step.
 * mergeFrom reads tag 10 into the base and skips everything else until the input ends, and the
 * parseFrom methods apply it to a new instance.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface UploadUserChannelResponseProto {
  final class UploadUserChannelResponse extends
      MessageNano {
    private static volatile UploadUserChannelResponse[] _emptyArray;
    /**
     * Creates a single zero-length array on first use under the library lock. The second null
     * check inside the lock stops a racing thread from creating another.
     */
    public static UploadUserChannelResponse[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UploadUserChannelResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.BaseResponse base;

    public UploadUserChannelResponse() {
      clear();
    }

    public UploadUserChannelResponse clear() {
      base = null;
      // Marks the cached size as unknown so it is recomputed on the next request.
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
    public UploadUserChannelResponse mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // 10 encodes field 1 with the length-delimited wire type, (1 << 3) | 2. 0 means the end of
        // input.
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
            // An existing base is kept, so several field-1 entries are merged into it.
            if (this.base == null) {
              this.base = new com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.BaseResponse();
            }
            input.readMessage(this.base);
            break;
          }
        }
      }
    }

    public static UploadUserChannelResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UploadUserChannelResponse(), data);
    }

    public static UploadUserChannelResponse parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new UploadUserChannelResponse().mergeFrom(input);
    }
  }
}
