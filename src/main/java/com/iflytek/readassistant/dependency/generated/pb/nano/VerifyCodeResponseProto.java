/*
 * Defines a protobuf nano message whose only field is an optional BaseResponse at number 1,
 * encoded and sized only when non-null. parseFrom clears a new instance through its constructor
 * and then fills it with mergeFrom. mergeFrom loops over tags, stops at tag 0, and skips fields it
 * does not know.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface VerifyCodeResponseProto {
  final class VerifyCodeResponse extends
      MessageNano {

    /**
     * Created lazily once. The volatile field and the recheck inside the lock stop racing callers
     * from building separate arrays.
     */
    private static volatile VerifyCodeResponse[] _emptyArray;
    public static VerifyCodeResponse[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new VerifyCodeResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional .BaseResponse base = 1;
    public CommonResponseProto.BaseResponse base;

    public VerifyCodeResponse() {
      clear();
    }

    /**
     * Marks the size cache as stale with -1 and returns this for chaining.
     */
    public VerifyCodeResponse clear() {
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
    public VerifyCodeResponse mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // parseUnknownField skips the field's bytes; a false result stops parsing here.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Field 1 as a length-delimited value: (1 << 3) | 2 = 10. Reading into an existing base
          // merges repeated occurrences.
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

    public static VerifyCodeResponse parseFrom(
        byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new VerifyCodeResponse(), data);
    }

    public static VerifyCodeResponse parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new VerifyCodeResponse().mergeFrom(input);
    }
  }


}
