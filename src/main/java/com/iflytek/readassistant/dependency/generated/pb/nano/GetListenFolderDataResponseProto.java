/*
 * Holds a response with a status message in field 1 and a repeated list of folder messages in
 * field 2, and converts it to and from the protobuf wire format through the nano runtime.
 * writeTo() and computeSerializedSize() walk the fields in the same order under the same null
 * checks. mergeFrom() reads tags until the input ends, so on an instance that already has data it
 * appends folders and merges into the existing status object.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * 获取用户默认自建文件夹数据响应
 */
public interface GetListenFolderDataResponseProto {
  
  final class GetListenFolderDataResponse extends MessageNano {
    /**
     * Shared zero-length array, created on the first emptyArray() call; volatile so a thread that
     * sees it non-null also sees the finished array.
     */
    private static volatile GetListenFolderDataResponse[] _emptyArray;

    public static GetListenFolderDataResponse[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetListenFolderDataResponse[0];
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
     * 自建文件夹
     */
    public CommonResponseProto.ListenFolder[] folders;

    public GetListenFolderDataResponse() {
      clear();
    }

    public GetListenFolderDataResponse clear() {
      base = null;
      folders = CommonResponseProto.ListenFolder.emptyArray();
      // -1 marks the serialized size as not yet computed, so the next size query recomputes it
      // rather than reusing an old value.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.base != null) {
        output.writeMessage(1, this.base);
      }
      // An empty array writes nothing, and null slots are skipped instead of being written as
      // empty messages.
      if (this.folders != null && this.folders.length > 0) {
        for (int i = 0; i < this.folders.length; i++) {
          CommonResponseProto.ListenFolder element = this.folders[i];
          if (element != null) {
            output.writeMessage(2, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Must apply exactly the same checks as writeTo, or the computed size would not match the
      // bytes written.
      int size = super.computeSerializedSize();
      if (this.base != null) {
        size += CodedOutputByteBufferNano
            .computeMessageSize(1, this.base);
      }
      if (this.folders != null && this.folders.length > 0) {
        for (int i = 0; i < this.folders.length; i++) {
          CommonResponseProto.ListenFolder element = this.folders[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public GetListenFolderDataResponse mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 once the input is exhausted, which ends the parse.
          case 0:
            return this;
          default: {
            // Unrecognised tags are skipped; a false return ends the parse with what has been read
            // so far.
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
            // Counts the consecutive tag-18 entries so the array is resized once per run; with 2
            // existing folders and 3 entries in a row the new array has 5 slots, filled from index
            // 2.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            int i = this.folders == null ? 0 : this.folders.length;
            CommonResponseProto.ListenFolder[] newArray =
                new CommonResponseProto.ListenFolder[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.folders, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new CommonResponseProto.ListenFolder();
              input.readMessage(newArray[i]);
              // Consumes the tag-18 that precedes the next element of the run; the last element
              // skips this so the outer loop reads whatever tag follows.
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new CommonResponseProto.ListenFolder();
            input.readMessage(newArray[i]);
            this.folders = newArray;
            break;
          }
        }
      }
    }

    public static GetListenFolderDataResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GetListenFolderDataResponse(), data);
    }

    public static GetListenFolderDataResponse parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GetListenFolderDataResponse().mergeFrom(input);
    }
  }
}
