/*
 * Defines the wire message for a forecast response: an optional base response in field 1 and a
 * list of forecasts in field 2, both carried as length-delimited embedded messages. Callers either
 * build an instance from bytes through parseFrom, which drives mergeFrom one tag at a time, or
 * fill the public fields and serialize them with writeTo. computeSerializedSize must count exactly
 * the bytes writeTo emits, because a parent message uses that count as this message's length
 * prefix. clear resets the cached size so that a stale value is not reused.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface GetForecastResponseProto {


    public static final class GetForecastResponse extends
            MessageNano {


        /**
         * A single zero-length array, created on the first request and then handed to every
         * caller. It is volatile so that a thread seeing it non-null also sees the fully built
         * array.
         */
        private static volatile GetForecastResponse[] _emptyArray;


        public static GetForecastResponse[] emptyArray() {

            // The outer null check skips the lock once the array exists. The second check inside
            // the lock stops two racing threads from each creating one.
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetForecastResponse[0];
                    }
                }
            }
            return _emptyArray;
        }


        public CommonResponseProto.BaseResponse base;


        public CommonResponseProto.Forecast[] forecasts;

        public GetForecastResponse() {
            clear();
        }


        public GetForecastResponse clear() {
            base = null;
            // Starts as the shared empty array rather than null, so loops over forecasts need no
            // null check. mergeFrom replaces it with a new array when items arrive.
            forecasts = CommonResponseProto.Forecast.emptyArray();

            // -1 marks the cached serialized size as unknown, so it is recomputed after the fields
            // change.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // Each non-null element becomes its own field-2 record, in array order. Null slots are
            // skipped here and in computeSerializedSize alike, which keeps the two methods in
            // agreement.
            if (this.forecasts != null && this.forecasts.length > 0) {
                for (int i1 = 0; i1 < this.forecasts.length; ++i1) {
                    CommonResponseProto.Forecast forecast = this.forecasts[i1];
                    if (forecast != null) {
                        output.writeMessage(2, forecast);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            if (this.forecasts != null && this.forecasts.length > 0) {
                for (int i1 = 0; i1 < this.forecasts.length; ++i1) {
                    CommonResponseProto.Forecast forecast = this.forecasts[i1];
                    if (forecast != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, forecast);
                    }
                }
            }
            return size;
        }

        @Override
        public GetForecastResponse mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                // readTag returns 0 at the end of input, which ends the loop. Any other tag is the
                // field number shifted left by three plus the wire type, so 10 is field 1 and 18
                // is field 2, both length-delimited.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unrecognized fields are skipped. parseUnknownField returns false only on
                        // an end-group tag, which ends this message when it is nested inside a
                        // group.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // An existing base is reused, so a second field-1 record merges into it
                        // instead of replacing it.
                        if (this.base == null) {
                            this.base = new CommonResponseProto.BaseResponse();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        // Counts how many field-2 records follow back to back, starting with the
                        // current one, without consuming them. Example: forecasts already holds 2
                        // items and 3 adjacent records follow, so arrayLength is 3 and newArray
                        // has 5 slots. The old 2 are copied in, slots 2 and 3 are read in the
                        // loop, and slot 4 is read after it.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.forecasts == null ? 0 : this.forecasts.length;
                        CommonResponseProto.Forecast[] newArray = new CommonResponseProto.Forecast[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.forecasts, 0, newArray, 0, i);
                        }
                        // Every element except the last is followed by reading the next tag, which
                        // the count guarantees is another 18. The tag after the last element is
                        // left for the outer loop to read.
                        for (; i < newArray.length - 1; ++i) {
                            newArray[i] = new CommonResponseProto.Forecast();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new CommonResponseProto.Forecast();
                        input.readMessage(newArray[i]);

                        this.forecasts = newArray;
                        break;
                    }
                }
            }
        }


        public static GetForecastResponse parseFrom(byte[] input)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GetForecastResponse(), input);
        }


        public static GetForecastResponse parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new GetForecastResponse().mergeFrom(input);
        }
    }
}
