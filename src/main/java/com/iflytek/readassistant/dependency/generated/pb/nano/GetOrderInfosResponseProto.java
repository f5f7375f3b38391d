/*
 * Defines a response with a status message in field 1 and a repeated list of order messages in
 * field 2, and writes and reads it through the nano protobuf runtime. Writing and size calculation
 * visit the same non-null entries in the same order. Reading runs until the input ends, appending
 * orders to those already present and merging repeated status entries into one object.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * 获取订单信息接口响应结果
 */
public interface GetOrderInfosResponseProto {
  
  final class GetOrderInfosResponse extends MessageNano {
    /**
     * Shared zero-length array of this message type, built once on first request with
     * double-checked locking.
     */
    private static volatile GetOrderInfosResponse[] _emptyArray;

    public static GetOrderInfosResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetOrderInfosResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * 服务通用返回信息
     */
    public CommonResponseProto.BaseResponse base;

    /**
     * 订单信息
     */
    public CommonResponseProto.OrderInfo[] orderInfos;

    public GetOrderInfosResponse() {
      clear();
    }

    public GetOrderInfosResponse clear() {
      base = null;
      // Starts with the shared empty order array instead of null, so loops over the list need no
      // null check.
      orderInfos = CommonResponseProto.OrderInfo.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.base != null) {
        output.writeMessage(1, this.base);
      }
      // A null or empty array writes nothing; null slots inside it are skipped.
      if (this.orderInfos != null && this.orderInfos.length > 0) {
        for (int i = 0; i < this.orderInfos.length; i++) {
          CommonResponseProto.OrderInfo element = this.orderInfos[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Adds one field-2 entry per non-null order, matching what writeTo emits byte for byte.
      int size = super.computeSerializedSize();
      if (this.base != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(1, this.base);
      }
      if (this.orderInfos != null && this.orderInfos.length > 0) {
        for (int i = 0; i < this.orderInfos.length; i++) {
          CommonResponseProto.OrderInfo element = this.orderInfos[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public GetOrderInfosResponse mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            // readTag gives 0 at the end of the input, which returns the finished message.
            return this;
          default: {
            // An unknown tag is skipped; a false return stops the parse early.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // Keeps an existing status object, so a repeated field-1 entry merges into it.
            if (this.base == null) {
              this.base = new CommonResponseProto.BaseResponse();
            }
            input.readMessage(this.base);
            break;
          }
          case 18: {
            // How many tag-18 entries follow in a row; this sizes the new array, e.g. 1 existing
            // order plus 4 incoming gives 5 slots.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = this.orderInfos == null ? 0 : this.orderInfos.length;
            CommonResponseProto.OrderInfo[] newArray =
                new CommonResponseProto.OrderInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.orderInfos, 0, newArray, 0, i);
            }
            // Every element but the last also consumes the next element's tag; the last one leaves
            // the following tag for the outer loop to read.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new CommonResponseProto.OrderInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new CommonResponseProto.OrderInfo();
            input.readMessage(newArray[i]);
            this.orderInfos = newArray;
            break;
          }
        }
      }
    }

    public static GetOrderInfosResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Parses a complete byte array into a fresh instance; malformed input raises
      // InvalidProtocolBufferNanoException.
      return MessageNano.mergeFrom(new GetOrderInfosResponse(), data);
    }

    public static GetOrderInfosResponse parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GetOrderInfosResponse().mergeFrom(input);
    }
  }
}
