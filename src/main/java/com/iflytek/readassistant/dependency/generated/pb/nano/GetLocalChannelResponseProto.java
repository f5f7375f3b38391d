/*
 * Represents a response holding a status message in field 1 and one channel message in field 2,
 * and serializes and parses it with the nano protobuf runtime. A field is written and counted only
 * when it is non-null, and parsing merges incoming data into any objects already present until the
 * input ends.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * 获取本地频道响应结果
 */
public interface GetLocalChannelResponseProto {
  
  final class GetLocalChannelResponse extends MessageNano {
    /**
     * Zero-length array built once on first use and then handed to every caller of emptyArray().
     */
    private static volatile GetLocalChannelResponse[] _emptyArray;

    public static GetLocalChannelResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetLocalChannelResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * 请求状态信息
     */
    public CommonResponseProto.BaseResponse base;

    /**
     * 频道信息
     */
    public CommonResponseProto.ChannelInfo localChannel;

    public GetLocalChannelResponse() {
      clear();
    }

    public GetLocalChannelResponse clear() {
      base = null;
      localChannel = null;
      // Resetting the cached size forces the next size query to recompute after the fields change.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.base != null) {
        output.writeMessage(1, this.base);
      }
      // A null channel is omitted from the output entirely, so a reader leaves its own field null.
      if (this.localChannel != null) {
        output.writeMessage(2, this.localChannel);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Mirrors writeTo: only the non-null fields add to the size.
      int size = super.computeSerializedSize();
      if (this.base != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(1, this.base);
      }
      if (this.localChannel != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(2, this.localChannel);
      }
      return size;
    }

    @Override
    public GetLocalChannelResponse mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            // Tag 0 means the end of the input has been reached.
            return this;
          default: {
            // Unknown tags are skipped; a false result ends the parse early.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited message.
          case 10: {
            if (this.base == null) {
              this.base = new CommonResponseProto.BaseResponse();
            }
            input.readMessage(this.base);
            break;
          }
          case 18: {
            // Reuses an existing channel object, so repeated field-2 entries merge into one
            // instead of the last one winning outright.
            if (this.localChannel == null) {
              this.localChannel = new CommonResponseProto.ChannelInfo();
            }
            input.readMessage(this.localChannel);
            break;
          }
        }
      }
    }

    public static GetLocalChannelResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Parses a complete byte array into a new instance; bad input is reported as
      // InvalidProtocolBufferNanoException.
      return MessageNano.mergeFrom(new GetLocalChannelResponse(), data);
    }

    public static GetLocalChannelResponse parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GetLocalChannelResponse().mergeFrom(input);
    }
  }
}
