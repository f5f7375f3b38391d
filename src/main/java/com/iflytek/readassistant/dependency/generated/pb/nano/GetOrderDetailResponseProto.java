/*
 * Models a response with a status message in field 1 and a single order message in field 2, and
 * converts it to and from protobuf bytes through the nano runtime. Output skips null fields, size
 * calculation follows the same rule, and parsing reads tags until the input ends, merging each
 * message field into the object already held.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * 获取订单详情接口响应结果
 */
public interface GetOrderDetailResponseProto {
  
  final class GetOrderDetailResponse extends MessageNano {
    /**
     * Single zero-length array created lazily under the library's shared lock and returned by
     * emptyArray().
     */
    private static volatile GetOrderDetailResponse[] _emptyArray;

    public static GetOrderDetailResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetOrderDetailResponse[0];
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
     * 订单信息
     */
    public CommonResponseProto.OrderInfo orderInfo;

    public GetOrderDetailResponse() {
      clear();
    }

    public GetOrderDetailResponse clear() {
      base = null;
      orderInfo = null;
      // Marks the size as not yet computed so it is recalculated after a reset.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Field 1 is written before field 2, and a null field produces no bytes.
      if (this.base != null) {
        output.writeMessage(1, this.base);
      }
      if (this.orderInfo != null) {
        output.writeMessage(2, this.orderInfo);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Must count the same fields as writeTo so the reported size matches the output.
      int size = super.computeSerializedSize();
      if (this.base != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(1, this.base);
      }
      if (this.orderInfo != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(2, this.orderInfo);
      }
      return size;
    }

    @Override
    public GetOrderDetailResponse mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Skips tags it does not recognise; when the helper returns false the parse stops
            // here.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 10 is field 1 as a length-delimited message.
          case 10: {
            if (this.base == null) {
              this.base = new CommonResponseProto.BaseResponse();
            }
            input.readMessage(this.base);
            break;
          }
          // Tag 18 is field 2 (2 << 3 | 2), also length-delimited.
          case 18: {
            // Allocates the order object only if absent, so a later field-2 entry merges into it.
            if (this.orderInfo == null) {
              this.orderInfo = new CommonResponseProto.OrderInfo();
            }
            input.readMessage(this.orderInfo);
            break;
          }
        }
      }
    }

    public static GetOrderDetailResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Decodes a full byte array into a new instance, throwing InvalidProtocolBufferNanoException
      // on malformed data.
      return MessageNano.mergeFrom(new GetOrderDetailResponse(), data);
    }

    public static GetOrderDetailResponse parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GetOrderDetailResponse().mergeFrom(input);
    }
  }
}
