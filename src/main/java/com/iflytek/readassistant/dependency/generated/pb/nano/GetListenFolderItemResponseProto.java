/*
 * Carries a response made of a status message (field 1) and a repeated list of folder item
 * messages (field 2), and encodes and decodes it with the nano protobuf runtime. Serialization and
 * size calculation must agree field for field. Decoding loops over tags until the input runs out,
 * appending items to any already present and merging repeated status fields into one object.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * 获取用户自定义文件夹内容响应结果
 */
public interface GetListenFolderItemResponseProto {
  
  final class GetListenFolderItemResponse extends MessageNano {
    /**
     * Lazily built zero-length array shared by every emptyArray() caller; the volatile field plus
     * the library-wide lock keeps two threads from each creating one.
     */
    private static volatile GetListenFolderItemResponse[] _emptyArray;

    public static GetListenFolderItemResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetListenFolderItemResponse[0];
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
     * 条目内容
     */
    public CommonResponseProto.ListenFolderItem[] items;

    public GetListenFolderItemResponse() {
      clear();
    }

    /**
     * Leaves items as an empty array rather than null, so callers can iterate without a null
     * check; returns this for chaining.
     */
    public GetListenFolderItemResponse clear() {
      base = null;
      items = CommonResponseProto.ListenFolderItem.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.base != null) {
        output.writeMessage(1, this.base);
      }
      // Each non-null item becomes its own field-2 entry; the order of the array is kept on the
      // wire.
      if (this.items != null && this.items.length > 0) {
        for (int i = 0; i < this.items.length; i++) {
          CommonResponseProto.ListenFolderItem element = this.items[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Starts from the base class size and adds the same entries writeTo emits, skipping nulls
      // the same way.
      int size = super.computeSerializedSize();
      if (this.base != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(1, this.base);
      }
      if (this.items != null && this.items.length > 0) {
        for (int i = 0; i < this.items.length; i++) {
          CommonResponseProto.ListenFolderItem element = this.items[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public GetListenFolderItemResponse mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // A tag this class does not know is skipped; false from the helper stops parsing and
            // returns the message as it stands.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // Creates the status object only when absent, so a second field-1 entry merges into
            // the first instead of replacing it.
            if (this.base == null) {
              this.base = new CommonResponseProto.BaseResponse();
            }
            input.readMessage(this.base);
            break;
          }
          case 18: {
            // Number of back-to-back field-2 entries, each tagged 18 (field 2, wire type 2); the
            // helper rewinds so the loop below reads them from the start.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = this.items == null ? 0 : this.items.length;
            CommonResponseProto.ListenFolderItem[] newArray =
                new CommonResponseProto.ListenFolderItem[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.items, 0, newArray, 0, i);
            }
            // Reads every element but the last with the tag of the next one consumed; e.g. for a
            // run of 3 the first two consume a following tag and the third leaves the next tag to
            // the outer loop.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new CommonResponseProto.ListenFolderItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new CommonResponseProto.ListenFolderItem();
            input.readMessage(newArray[i]);
            this.items = newArray;
            break;
          }
        }
      }
    }

    public static GetListenFolderItemResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      // Decodes a whole byte array into a fresh instance; malformed bytes surface as
      // InvalidProtocolBufferNanoException.
      return MessageNano.mergeFrom(new GetListenFolderItemResponse(), data);
    }

    public static GetListenFolderItemResponse parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GetListenFolderItemResponse().mergeFrom(input);
    }
  }
}
