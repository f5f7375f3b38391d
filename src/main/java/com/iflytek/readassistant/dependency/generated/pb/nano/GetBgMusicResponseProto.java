/*
 * Nano protobuf message for the background music response: a base response as field 1 and a
 * repeated list of music entries as field 2. writeTo and computeSerializedSize share their skip
 * rules, so a null base or a null entry is neither written nor counted and the cached size fits
 * the output. mergeFrom reads tags until the end of input: field 1 merges into the existing base,
 * each run of field-2 entries is appended to bgMusics, and other fields are skipped.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetBgMusicResponseProto {

    /**
     * Response to the background music request (cmd 1030): the base response in field 1 and the
     * repeated background music entries in field 2.
     */
    final class GetBgMusicResponse extends MessageNano {

        /**
         * Zero-length array shared by every emptyArray caller, created once under
         * InternalNano.LAZY_INIT_LOCK.
         */
        private static volatile GetBgMusicResponse[] _emptyArray;

        public static GetBgMusicResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetBgMusicResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommonResponseProto.BaseResponse base;
        /**
         * clear() gives this the shared empty array, not null; a null array or null slots are
         * still skipped when writing.
         */
        public CommonResponseProto.BgMusicInfo[] bgMusics;

        public GetBgMusicResponse() {
            clear();
        }

        public GetBgMusicResponse clear() {
            base = null;
            bgMusics = CommonResponseProto.BgMusicInfo.emptyArray();
            // Marks the cached size as unknown so the next size query recomputes it.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            if (bgMusics != null && bgMusics.length > 0) {
                for (int i = 0; i < bgMusics.length; i++) {
                    CommonResponseProto.BgMusicInfo element = bgMusics[i];
                    // Null entries are skipped, so the count read back can be lower than the array
                    // length written.
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            // These conditions must stay identical to writeTo's, or the size computed beforehand
            // will not match the bytes written.
            if (bgMusics != null && bgMusics.length > 0) {
                for (int i = 0; i < bgMusics.length; i++) {
                    CommonResponseProto.BgMusicInfo element = bgMusics[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetBgMusicResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag gives 0 once the input is used up.
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped and not stored; false is returned for an
                        // end-group tag, which ends the parse.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1, length-delimited (1 << 3 | 2); a second occurrence merges
                    // into the same base.
                    case 10: {
                        if (base == null) {
                            base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 18: {
                        // Tag 18 is field 2. The library counts this entry and every directly
                        // following field-2 tag without moving the input, so the result is at
                        // least 1.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // Existing entries are kept and the new ones are appended after them.
                        int i = bgMusics == null ? 0 : bgMusics.length;
                        CommonResponseProto.BgMusicInfo[] newArray = new CommonResponseProto.BgMusicInfo[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(bgMusics, 0, newArray, 0, i);
                        }
                        // Each entry before the last reads its message and then swallows the next
                        // field-2 tag; the last one leaves the next tag for the loop head. For
                        // example, 3 existing entries and 1 new entry give length 4: this loop
                        // does nothing and slot 3 is read below.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new CommonResponseProto.BgMusicInfo();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last counted entry is read here without consuming a tag after it.
                        newArray[i] = new CommonResponseProto.BgMusicInfo();
                        input.readMessage(newArray[i]);
                        bgMusics = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a new message; malformed data throws
         * InvalidProtocolBufferNanoException.
         */
        public static GetBgMusicResponse parseFrom(final byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetBgMusicResponse(), data);
        }

        /**
         * Reads from the current stream position until the end of input or an end-group tag.
         */
        public static GetBgMusicResponse parseFrom(final CodedInputByteBufferNano input) throws IOException {
            return new GetBgMusicResponse().mergeFrom(input);
        }
    }
}
