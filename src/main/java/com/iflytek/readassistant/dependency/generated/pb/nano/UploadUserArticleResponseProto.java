/*
 * Holds the reply to a user-article upload as a nano protocol buffer message with two optional
 * nested messages: a common base response in field 1 and article information in field 2. clear,
 * run by the constructor, nulls both. writeTo and computeSerializedSize treat a null field as
 * absent in the same order, so the size matches the output. mergeFrom reads each field by its tag,
 * merging into objects already held, and parseFrom wraps that for byte arrays and coded streams.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface UploadUserArticleResponseProto {
  final class UploadUserArticleResponse extends
      MessageNano {
    private static volatile UploadUserArticleResponse[] _emptyArray;
    /**
     * Builds the shared zero-length array once, using double-checked locking on the library lock.
     */
    public static UploadUserArticleResponse[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UploadUserArticleResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.BaseResponse base;
    public com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.ArticleInfo article;

    public UploadUserArticleResponse() {
      clear();
    }

    public UploadUserArticleResponse clear() {
      base = null;
      article = null;
      // A value of -1 tells the base class that the serialized size must be recomputed after the
      // reset.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.base != null) {
        output.writeMessage(1, this.base);
      }
      // The article follows the base in field-number order. A null article writes nothing, and
      // computeSerializedSize likewise adds nothing for it.
      if (this.article != null) {
        output.writeMessage(2, this.article);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.base != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
      }
      if (this.article != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.article);
      }
      return size;
    }

    @Override
    public UploadUserArticleResponse mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Tags 10 and 18 are fields 1 and 2 with the length-delimited wire type, (field << 3) | 2.
        // Tag 0 ends the loop when the input runs out.
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unknown fields are skipped. An end-group tag makes this return false and closes the
            // message.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            if (this.base == null) {
              this.base = new com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.BaseResponse();
            }
            input.readMessage(this.base);
            break;
          }
          case 18: {
            // Reusing an existing article makes a repeated field-2 entry merge into it rather than
            // overwrite it.
            if (this.article == null) {
              this.article = new com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.ArticleInfo();
            }
            input.readMessage(this.article);
            break;
          }
        }
      }
    }

    public static UploadUserArticleResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new UploadUserArticleResponse(), data);
    }

    public static UploadUserArticleResponse parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new UploadUserArticleResponse().mergeFrom(input);
    }
  }
}
