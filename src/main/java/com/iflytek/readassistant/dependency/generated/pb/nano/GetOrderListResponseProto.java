/*
 * Holds a paged order list response: a status message in field 1, repeated order messages in field
 * 2 and a more-pages flag in field 3, with encoding and decoding through the nano protobuf
 * runtime. writeTo and computeSerializedSize share the same skip rules: null messages, empty
 * arrays and a false flag add nothing. mergeFrom reads until the input ends, appending orders to
 * any already held and letting a later flag value overwrite an earlier one.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * 获取订单列表接口返回结果
 */
public interface GetOrderListResponseProto {
  
  final class GetOrderListResponse extends MessageNano {
    /**
     * Zero-length array created on the first emptyArray() call and shared by all later callers.
     */
    private static volatile GetOrderListResponse[] _emptyArray;

    public static GetOrderListResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetOrderListResponse[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * 服务通用结构
     */
    public CommonResponseProto.BaseResponse base;

    /**
     * 订单信息
     */
    public CommonResponseProto.OrderInfo[] orders;

    /**
     * 是否还有下一页
     */
    public boolean hasMore;

    public GetOrderListResponse() {
      clear();
    }

    public GetOrderListResponse clear() {
      base = null;
      orders = CommonResponseProto.OrderInfo.emptyArray();
      // False is the flag's default, matching what a reader sees when field 3 is absent from the
      // input.
      hasMore = false;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.base != null) {
        output.writeMessage(1, this.base);
      }
      // Only non-null orders are written, each as its own field-2 entry in array order.
      if (this.orders != null && this.orders.length > 0) {
        for (int i = 0; i < this.orders.length; i++) {
          CommonResponseProto.OrderInfo element = this.orders[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      // A false flag is not written, since a reader already defaults it to false after clear().
      if (this.hasMore != false) {
        output.writeBool(3, this.hasMore);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Counts the same entries writeTo emits, including the flag only when it is true.
      int size = super.computeSerializedSize();
      if (this.base != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(1, this.base);
      }
      if (this.orders != null && this.orders.length > 0) {
        for (int i = 0; i < this.orders.length; i++) {
          CommonResponseProto.OrderInfo element = this.orders[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(2, element);
          }
        }
      }
      if (this.hasMore != false) {
        size += CodedOutputByteBufferNano
            .computeBoolSize(3, this.hasMore);
      }
      return size;
    }

    @Override
    public GetOrderListResponse mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unrecognised tags are skipped; a false result ends the parse with what has been
            // read.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            if (this.base == null) {
              this.base = new CommonResponseProto.BaseResponse();
            }
            input.readMessage(this.base);
            break;
          }
          case 18: {
            // Number of consecutive tag-18 order entries; the array grows once per run, e.g. 3
            // existing orders plus 2 incoming makes 5 slots filled from index 3.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = this.orders == null ? 0 : this.orders.length;
            CommonResponseProto.OrderInfo[] newArray =
                new CommonResponseProto.OrderInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.orders, 0, newArray, 0, i);
            }
            // All but the last element also consume the next element's tag; the last leaves the
            // next tag to the outer loop.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new CommonResponseProto.OrderInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new CommonResponseProto.OrderInfo();
            input.readMessage(newArray[i]);
            this.orders = newArray;
            break;
          }
          // Tag 24 is field 3 with wire type 0 (3 << 3 | 0), a varint-encoded boolean.
          case 24: {
            // Overwrites any earlier value, so the last field-3 entry in the input decides the
            // flag.
            this.hasMore = input.readBool();
            break;
          }
        }
      }
    }

    public static GetOrderListResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Decodes a full byte array into a new instance; malformed data raises
      // InvalidProtocolBufferNanoException.
      return MessageNano.mergeFrom(new GetOrderListResponse(), data);
    }

    public static GetOrderListResponse parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GetOrderListResponse().mergeFrom(input);
    }
  }
}
