/*
 * Holds the reply to a voice-share upload as a protocol buffer nano message with three optional
 * fields: a common base response in field 1, a share URL in field 2 and a share id in field 3. The
 * constructor calls clear to set the defaults. writeTo and computeSerializedSize skip the same
 * default values, so the bytes written match the size computed. mergeFrom reads the fields back by
 * wire tag until the input ends, and the two parseFrom methods run it on a new instance.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface UploadShareUserVoiceResponseProto {
  final class UploadShareUserVoiceResponse extends
      MessageNano {
    private static volatile UploadShareUserVoiceResponse[] _emptyArray;
    /**
     * Double-checked locking on the library's shared lock creates a single zero-length array.
     * Because the field is volatile, later calls on any thread see the published array and return
     * without taking the lock.
     */
    public static UploadShareUserVoiceResponse[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UploadShareUserVoiceResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    public com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.BaseResponse base;
    public String shareUrl;
    public String shareId;

    public UploadShareUserVoiceResponse() {
      clear();
    }

    /**
     * Sets every field back to its default and returns this for chaining. A cachedSize of -1 marks
     * the cached serialized size as stale, so the next size request recomputes it instead of
     * reusing a value from before the reset.
     */
    public UploadShareUserVoiceResponse clear() {
      base = null;
      shareUrl = "";
      shareId = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.base != null) {
        output.writeMessage(1, this.base);
      }
      // The empty string is the default and is left off the wire, so a reader gets an empty
      // shareUrl whether it was sent or not.
      if (!this.shareUrl.equals("")) {
        output.writeString(2, this.shareUrl);
      }
      if (!this.shareId.equals("")) {
        output.writeString(3, this.shareId);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.base != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
      }
      if (!this.shareUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.shareUrl);
      }
      if (!this.shareId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.shareId);
      }
      return size;
    }

    @Override
    public UploadShareUserVoiceResponse mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Each tag packs the field number and the wire type as (field << 3) | type. So 10, 18 and
        // 26 are fields 1, 2 and 3 with the length-delimited type 2, and tag 0 means the input is
        // exhausted.
        switch (tag) {
          case 0:
            return this;
          default: {
            // Fields this message does not know are skipped. parseUnknownField returns false on an
            // end-group tag, and that also ends this message.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // An existing base is reused, so a second field-1 entry merges into the first rather
            // than replacing it.
            if (this.base == null) {
              this.base = new com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto.BaseResponse();
            }
            input.readMessage(this.base);
            break;
          }
          case 18: {
            this.shareUrl = input.readString();
            break;
          }
          case 26: {
            this.shareId = input.readString();
            break;
          }
        }
      }
    }

    public static UploadShareUserVoiceResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Reads a whole byte array. Malformed bytes raise InvalidProtocolBufferNanoException instead
      // of returning a partial message.
      return MessageNano.mergeFrom(new UploadShareUserVoiceResponse(), data);
    }

    public static UploadShareUserVoiceResponse parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new UploadShareUserVoiceResponse().mergeFrom(input);
    }
  }
}
