/*
 * Holds the reply to a training-task upload as a nano protocol buffer message whose only content
 * is an optional common base response in field 1. clear, called from the constructor, sets that
 * field to null. writeTo and computeSerializedSize both skip a null base, so the written bytes
 * match the computed size. mergeFrom reads the base back and skips any other field, and parseFrom
 * builds a new instance from a byte array or a coded stream.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface UploadTrainTaskResponseProto {
  final class UploadTrainTaskResponse extends
      MessageNano {
    private static volatile UploadTrainTaskResponse[] _emptyArray;
    /**
     * Lazily creates one shared zero-length array under the library lock. The check is made a
     * second time inside the lock so two racing threads cannot create two arrays.
     */
    public static UploadTrainTaskResponse[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UploadTrainTaskResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.BaseResponse base;

    public UploadTrainTaskResponse() {
      clear();
    }

    public UploadTrainTaskResponse clear() {
      base = null;
      // -1 marks the cached size as stale so the next size request recomputes it.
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
    public UploadTrainTaskResponse mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Tag 10 is field 1 with the length-delimited wire type, (1 << 3) | 2. Tag 0 signals the
        // end of input, and any other tag goes to the default branch to be skipped.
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
            // The existing base is kept, so repeated field-1 entries merge into one object.
            if (this.base == null) {
              this.base = new com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.BaseResponse();
            }
            input.readMessage(this.base);
            break;
          }
        }
      }
    }

    public static UploadTrainTaskResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UploadTrainTaskResponse(), data);
    }

    public static UploadTrainTaskResponse parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new UploadTrainTaskResponse().mergeFrom(input);
    }
  }
}
