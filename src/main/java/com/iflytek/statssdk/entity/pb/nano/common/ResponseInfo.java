/*
 * Nano protobuf reply of the stats server: a return code, its description and a list of
 * RequestParam pairs. writeTo and computeSerializedSize walk the same fields under the same
 * conditions, emitting one field-3 entry for each non-null extra and skipping null slots.
 * mergeFrom appends parsed extras to any already present, so merging two replies into one object
 * keeps both lists.
 */
package com.iflytek.statssdk.entity.pb.nano.common;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * message ResponseInfo { string retCode = 1; string retDesc = 2; repeated RequestParam extras = 3; }
 */
public final class ResponseInfo extends MessageNano {
    public String retCode = "";
    public String retDesc = "";
    /**
     * Starts as the shared empty array rather than null, though mergeFrom also copes with null.
     */
    public RequestParam[] extras = RequestParam.emptyArray();

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!retCode.equals("")) {
            output.writeString(1, retCode);
        }
        if (!retDesc.equals("")) {
            output.writeString(2, retDesc);
        }
        if (extras != null) {
            for (RequestParam extra : extras) {
                if (extra != null) {
                    output.writeMessage(3, extra);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!retCode.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, retCode);
        }
        if (!retDesc.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, retDesc);
        }
        if (extras != null) {
            for (RequestParam extra : extras) {
                if (extra != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, extra);
                }
            }
        }
        return size;
    }

    @Override
    public ResponseInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    retCode = input.readString();
                    break;
                case 18:
                    retDesc = input.readString();
                    break;
                case 26: {
                    // Counts this entry and the tag-26 entries that immediately follow it, without
                    // consuming them, so the whole run is read into one resized array. For
                    // example, 2 existing extras plus a run of 3 gives an array of 5.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = extras == null ? 0 : extras.length;
                    RequestParam[] newArray = new RequestParam[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(extras, 0, newArray, 0, i);
                    }
                    // Each element but the last is followed by readTag to step over the next
                    // entry's tag; the last is read without it, so the outer loop reads the tag
                    // that comes after the run.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new RequestParam();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new RequestParam();
                    input.readMessage(newArray[i]);
                    extras = newArray;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
