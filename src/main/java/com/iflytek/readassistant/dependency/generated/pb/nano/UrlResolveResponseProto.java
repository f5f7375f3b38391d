/*
 * Holds the reply to a URL resolution request as a nano protocol buffer message with five fields:
 * a common base response, an article, a list of guide sites, a script and a type string, numbered
 * 1 to 5. clear sets the messages to null, the guide sites to an empty array and the type to an
 * empty string. writeTo and computeSerializedSize walk the fields in the same order with the same
 * skip rules, so the written length matches the computed size. mergeFrom reads fields by tag and
 * appends incoming guide sites to any already held, and parseFrom wraps it around a new instance.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface UrlResolveResponseProto {
  final class UrlResolveResponse extends
      MessageNano {
    private static volatile UrlResolveResponse[] _emptyArray;
    /**
     * Builds one shared zero-length array on first use, using double-checked locking on the
     * library lock.
     */
    public static UrlResolveResponse[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UrlResolveResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.BaseResponse base;
    /**
     * 文章
     */
    public com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.ArticleInfo article;
    /**
     * 相关导读源
     */
    public com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.GuideSiteInfo[] guideSites;
    /**
     * 相关脚本
     */
    public com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.Script script;
    public String type;

    public UrlResolveResponse() {
      clear();
    }

    public UrlResolveResponse clear() {
      base = null;
      article = null;
      // The shared empty array stands for no guide sites, so a cleared message reports a length of
      // zero instead of holding null.
      guideSites = com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.GuideSiteInfo.emptyArray();
      script = null;
      type = "";
      // -1 marks the cached size as stale so it is recomputed after the reset.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.base != null) {
        output.writeMessage(1, this.base);
      }
      if (this.article != null) {
        output.writeMessage(2, this.article);
      }
      // Each non-null element becomes its own field-3 entry, and null elements are skipped.
      // computeSerializedSize skips the same elements, so for three entries with one null, both
      // count only two.
      if (this.guideSites != null && this.guideSites.length > 0) {
        for (int i = 0; i < this.guideSites.length; i++) {
          com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.GuideSiteInfo element = this.guideSites[i];
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      if (this.script != null) {
        output.writeMessage(4, this.script);
      }
      // An empty type is the default and is not written.
      if (!this.type.equals("")) {
        output.writeString(5, this.type);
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
      if (this.guideSites != null && this.guideSites.length > 0) {
        for (int i = 0; i < this.guideSites.length; i++) {
          com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.GuideSiteInfo element = this.guideSites[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      if (this.script != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(4, this.script);
      }
      if (!this.type.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.type);
      }
      return size;
    }

    @Override
    public UrlResolveResponse mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Tags are (field << 3) | wire type. 10, 18, 26 and 34 are fields 1 to 4 as
        // length-delimited messages, 42 is field 5 as a string, and 0 means the input is
        // exhausted.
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
            if (this.base == null) {
              this.base = new com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.BaseResponse();
            }
            input.readMessage(this.base);
            break;
          }
          case 18: {
            if (this.article == null) {
              this.article = new com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.ArticleInfo();
            }
            input.readMessage(this.article);
            break;
          }
          case 26: {
            // Counts how many consecutive field-3 entries start at the current position, including
            // this one, so a single array of the right size can be built.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
            // New entries go after any guide sites already held. For example, 2 existing plus 3
            // incoming gives a 5-element array: the old entries are copied to slots 0 and 1, and
            // the new ones fill slots 2 to 4.
            int i = this.guideSites == null ? 0 : this.guideSites.length;
            com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.GuideSiteInfo[] newArray =
                new com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.GuideSiteInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.guideSites, 0, newArray, 0, i);
            }
            // Every entry but the last consumes the following tag, which is the next field-3 tag
            // already counted above. In the example the loop fills slots 2 and 3, and slot 4 is
            // read below, so the outer loop's own readTag sees whatever field comes next.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.GuideSiteInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.GuideSiteInfo();
            input.readMessage(newArray[i]);
            this.guideSites = newArray;
            break;
          }
          case 34: {
            // An existing script is reused, so a repeated field-4 entry merges into it.
            if (this.script == null) {
              this.script = new com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.Script();
            }
            input.readMessage(this.script);
            break;
          }
          case 42: {
            this.type = input.readString();
            break;
          }
        }
      }
    }

    public static UrlResolveResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Parses a complete byte array, throwing InvalidProtocolBufferNanoException on malformed
      // input.
      return MessageNano.mergeFrom(new UrlResolveResponse(), data);
    }

    public static UrlResolveResponse parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new UrlResolveResponse().mergeFrom(input);
    }
  }
}
