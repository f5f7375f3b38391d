/*
 * Holds the fields shared by every stats request as one protobuf nano message. There are fifteen
 * string fields numbered 1 to 15, plus two repeated nested lists: RequestParam entries under field
 * 16 and RequestItem entries under field 17. writeTo and computeSerializedSize walk the fields in
 * number order and skip empty strings, null arrays and null elements. They must stay in step so
 * that the size computed first matches the bytes written. mergeFrom dispatches on wire tags,
 * overwriting strings and appending to the two arrays, so merging several buffers accumulates list
 * entries.
 */
package com.iflytek.statssdk.entity.pb.nano.common;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The common part of every stats request:
 * message BaseRequest { string traceId = 1; string appId = 2; string channelId = 3; string uid = 4; string netType = 5; string ip = 6; string deviceId = 7; string os = 8; string osVersion = 9; string deviceName = 10; string devicePrd = 11; string imei = 12; string imsi = 13; string sdkVersion = 14; string appVersion = 15; repeated RequestParam extras = 16; repeated RequestItem items = 17; }
 */
public final class BaseRequest extends MessageNano {
    public String traceId = "";
    public String appId = "";
    public String channelId = "";
    public String uid = "";
    public String netType = "";
    public String ip = "";
    public String deviceId = "";
    public String os = "";
    public String osVersion = "";
    public String deviceName = "";
    public String devicePrd = "";
    public String imei = "";
    public String imsi = "";
    public String sdkVersion = "";
    public String appVersion = "";
    /**
     * Both arrays start as empty arrays rather than null, so an untouched request writes no list
     * entries and mergeFrom appends from length zero.
     */
    public RequestParam[] extras = RequestParam.emptyArray();
    public RequestItem[] items = RequestItem.emptyArray();

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // On the wire an empty string cannot be told apart from an unset one, so a field set to ""
        // is simply left out.
        if (!traceId.equals("")) {
            output.writeString(1, traceId);
        }
        if (!appId.equals("")) {
            output.writeString(2, appId);
        }
        if (!channelId.equals("")) {
            output.writeString(3, channelId);
        }
        if (!uid.equals("")) {
            output.writeString(4, uid);
        }
        if (!netType.equals("")) {
            output.writeString(5, netType);
        }
        if (!ip.equals("")) {
            output.writeString(6, ip);
        }
        if (!deviceId.equals("")) {
            output.writeString(7, deviceId);
        }
        if (!os.equals("")) {
            output.writeString(8, os);
        }
        if (!osVersion.equals("")) {
            output.writeString(9, osVersion);
        }
        if (!deviceName.equals("")) {
            output.writeString(10, deviceName);
        }
        if (!devicePrd.equals("")) {
            output.writeString(11, devicePrd);
        }
        if (!imei.equals("")) {
            output.writeString(12, imei);
        }
        if (!imsi.equals("")) {
            output.writeString(13, imsi);
        }
        if (!sdkVersion.equals("")) {
            output.writeString(14, sdkVersion);
        }
        if (!appVersion.equals("")) {
            output.writeString(15, appVersion);
        }
        // Each non-null element becomes its own tag-16 record and null elements are dropped, so
        // three entries with one null are sent as two.
        if (extras != null) {
            for (MessageNano item : extras) {
                if (item != null) {
                    output.writeMessage(16, item);
                }
            }
        }
        if (items != null) {
            for (MessageNano item : items) {
                if (item != null) {
                    output.writeMessage(17, item);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Every skip rule here mirrors writeTo. For example, a one-element extras array whose
        // element serializes to 6 bytes adds 9: two bytes for tag 130, which exceeds 127 as a
        // varint, one length byte and the six content bytes.
        int size = super.computeSerializedSize();
        if (!traceId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, traceId);
        }
        if (!appId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, appId);
        }
        if (!channelId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, channelId);
        }
        if (!uid.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, uid);
        }
        if (!netType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, netType);
        }
        if (!ip.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, ip);
        }
        if (!deviceId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, deviceId);
        }
        if (!os.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, os);
        }
        if (!osVersion.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, osVersion);
        }
        if (!deviceName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, deviceName);
        }
        if (!devicePrd.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, devicePrd);
        }
        if (!imei.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, imei);
        }
        if (!imsi.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, imsi);
        }
        if (!sdkVersion.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(14, sdkVersion);
        }
        if (!appVersion.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(15, appVersion);
        }
        if (extras != null) {
            for (MessageNano item : extras) {
                if (item != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(16, item);
                }
            }
        }
        if (items != null) {
            for (MessageNano item : items) {
                if (item != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(17, item);
                }
            }
        }
        return size;
    }

    @Override
    public BaseRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is field number times 8 plus wire type 2. So 10, 18 and so on up to 122 map
            // to fields 1 to 15, and 130 and 138 map to fields 16 and 17.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    traceId = input.readString();
                    break;
                case 18:
                    appId = input.readString();
                    break;
                case 26:
                    channelId = input.readString();
                    break;
                case 34:
                    uid = input.readString();
                    break;
                case 42:
                    netType = input.readString();
                    break;
                case 50:
                    ip = input.readString();
                    break;
                case 58:
                    deviceId = input.readString();
                    break;
                case 66:
                    os = input.readString();
                    break;
                case 74:
                    osVersion = input.readString();
                    break;
                case 82:
                    deviceName = input.readString();
                    break;
                case 90:
                    devicePrd = input.readString();
                    break;
                case 98:
                    imei = input.readString();
                    break;
                case 106:
                    imsi = input.readString();
                    break;
                case 114:
                    sdkVersion = input.readString();
                    break;
                case 122:
                    appVersion = input.readString();
                    break;
                case 130: {
                    // Counts how many consecutive tag-130 records start here, including the
                    // current one, and rewinds the input afterwards, so the array can be grown
                    // once.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 130);
                    // New entries are appended after any already present. Merging three incoming
                    // records into a request that holds 2 extras gives an array of 5.
                    int i = extras == null ? 0 : extras.length;
                    RequestParam[] newArray = new RequestParam[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(extras, 0, newArray, 0, i);
                    }
                    // Every record but the last is read and followed by readTag, which consumes
                    // the next tag-130 marker. The last record is read without it, so the loop's
                    // own readTag fetches whatever comes next. In the example above, i runs
                    // through 2 and 3 here and the final entry lands at index 4.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new RequestParam();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new RequestParam();
                    input.readMessage(newArray[i]);
                    // The field is replaced only after all records are read, so a failure part way
                    // through leaves the previous extras array in place.
                    extras = newArray;
                    break;
                }
                case 138: {
                    // Uses the same append scheme as field 16, applied to items under tag 138.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 138);
                    int i = items == null ? 0 : items.length;
                    RequestItem[] newArray = new RequestItem[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(items, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new RequestItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new RequestItem();
                    input.readMessage(newArray[i]);
                    items = newArray;
                    break;
                }
                default:
                    // Unknown fields are skipped, so an added field number from a sender does not
                    // stop parsing; false comes back only for an end-group tag, which ends this
                    // message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
