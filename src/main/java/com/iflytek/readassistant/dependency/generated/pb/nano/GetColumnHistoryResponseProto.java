/*
 * Carries one page of a column's history: a base response, article cards, a has-more flag and the
 * column's own info, in protobuf fields 1 to 4. writeTo and computeSerializedSize handle the
 * fields in numeric order and skip nulls and a false hasMore, so the two must change together.
 * mergeFrom reads tags until the input ends, merging into existing base and columnInfo objects,
 * appending cards and overwriting hasMore; parseFrom runs it on a new instance.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface GetColumnHistoryResponseProto {

	public static final class GetColumnHistoryResponse extends
			MessageNano {
		private static volatile GetColumnHistoryResponse[] _emptyArray;
		/**
		 * Lazily creates the shared zero-length array; after the first call, every caller gets the
		 * same instance.
		 */
		public static GetColumnHistoryResponse[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (
						InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new GetColumnHistoryResponse[0];
					}
				}
			}
			return _emptyArray;
		}

		// optional .BaseResponse base = 1;
		public CommonResponseProto.BaseResponse base;
		// repeated .CardInfo cards = 2;
		public CommonResponseProto.CardInfo[] cards;
		// optional bool has_more = 3;
		public boolean hasMore;
		// optional .ColumnInfo column_info = 4;
		public CommonResponseProto.ColumnInfo columnInfo;

		public GetColumnHistoryResponse() {
			clear();
		}

		/**
		 * Returns this so a reset can be chained; both message fields become null and are left out
		 * on the wire.
		 */
		public GetColumnHistoryResponse clear() {
			base = null;
			cards = CommonResponseProto.CardInfo.emptyArray();
			hasMore = false;
			columnInfo = null;
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (base != null) {
				output.writeMessage(1, base);
			}
			if (cards != null && cards.length > 0) {
				for (int i = 0; i < cards.length; i++) {
					CommonResponseProto.CardInfo element = cards[i];
					if (element != null) {
						output.writeMessage(2, element);
					}
				}
			}
			// A false hasMore is never written; the reader's clear already yields false when field
			// 3 is absent.
			if (hasMore != false) {
				output.writeBool(3, hasMore);
			}
			if (columnInfo != null) {
				output.writeMessage(4, columnInfo);
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			int size = super.computeSerializedSize();
			if (base != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(1, base);
			}
			if (cards != null && cards.length > 0) {
				for (int i = 0; i < cards.length; i++) {
					CommonResponseProto.CardInfo element = cards[i];
					if (element != null) {
						size += CodedOutputByteBufferNano
								.computeMessageSize(2, element);
					}
				}
			}
			if (hasMore != false) {
				size += CodedOutputByteBufferNano
						.computeBoolSize(3, hasMore);
			}
			if (columnInfo != null) {
				size += CodedOutputByteBufferNano
						.computeMessageSize(4, columnInfo);
			}
			return size;
		}

		@Override
		public GetColumnHistoryResponse mergeFrom(
				CodedInputByteBufferNano input)
				throws java.io.IOException {
			while (true) {
				int tag = input.readTag();
				// Tags here: 10 is field 1, 18 is field 2, 24 is field 3 as a varint, and 34 is
				// field 4 (34 = 4*8+2, length-delimited).
				switch (tag) {
					case 0:
						return this;
					default: {
						if (!WireFormatNano.parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
					case 10: {
						if (base == null) {
							base = new CommonResponseProto.BaseResponse();
						}
						input.readMessage(base);
						break;
					}
					case 18: {
						// Example: with no cards yet and 1 tag in the run, arrayLength is 1, the
						// loop body never runs, and the single card is read below it.
						int arrayLength = WireFormatNano
								.getRepeatedFieldArrayLength(input, 18);
						int i = cards == null ? 0 : cards.length;
						CommonResponseProto.CardInfo[] newArray =
								new CommonResponseProto.CardInfo[i + arrayLength];
						if (i != 0) {
							System.arraycopy(cards, 0, newArray, 0, i);
						}
						for (; i < newArray.length - 1; i++) {
							newArray[i] = new CommonResponseProto.CardInfo();
							input.readMessage(newArray[i]);
							input.readTag();
						}
						// Last one without readTag.
						newArray[i] = new CommonResponseProto.CardInfo();
						input.readMessage(newArray[i]);
						cards = newArray;
						break;
					}
					case 24: {
						// A repeated field 3 overwrites the earlier value, so the last one read
						// wins.
						hasMore = input.readBool();
						break;
					}
					case 34: {
						// Created only the first time field 4 appears; a later field-4 occurrence
						// is merged into the same object by readMessage.
						if (columnInfo == null) {
							columnInfo = new CommonResponseProto.ColumnInfo();
						}
						input.readMessage(columnInfo);
						break;
					}
				}
			}
		}

		public static GetColumnHistoryResponse parseFrom(
				byte[] data)
				throws InvalidProtocolBufferNanoException {
			return MessageNano.mergeFrom(new GetColumnHistoryResponse(), data);
		}

		/**
		 * Decodes from a stream the caller already holds, starting at its current position.
		 */
		public static GetColumnHistoryResponse parseFrom(
				CodedInputByteBufferNano input)
				throws java.io.IOException {
			return new GetColumnHistoryResponse().mergeFrom(input);
		}
	}
}
