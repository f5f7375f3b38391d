/*
 * Defines a response message that holds a base response and a list of listen categories, and
 * encodes, sizes and decodes it through the MessageNano hooks. Fields are written in the order 1,
 * 2, and null values are skipped identically when writing and when sizing. Decoding merges into
 * the current contents, so categories read in a later run are appended after the ones already
 * present.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface ListenCategoryManageProto {

	final class ListenCategoryManageResponse extends MessageNano {
		/**
		 * Holds one shared empty array that is built lazily; volatile together with the lock keeps
		 * the double-checked creation correct across threads.
		 */
		private static volatile ListenCategoryManageResponse[] _emptyArray;

		public static ListenCategoryManageResponse[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new ListenCategoryManageResponse[0];
					}
				}
			}
			return _emptyArray;
		}

		public CommonResponseProto.BaseResponse base;
		public CommonResponseProto.ListenCategory[] categorys;

		public ListenCategoryManageResponse() {
			clear();
		}

		/**
		 * Resets the message so it can be reused; the -1 in cachedSize forces the size to be
		 * recomputed on the next query.
		 */
		public ListenCategoryManageResponse clear() {
			base = null;
			categorys = CommonResponseProto.ListenCategory
					.emptyArray();
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (this.base != null) {
				output.writeMessage(1, this.base);
			}
			// The null test on the array covers a caller that assigned null; null elements inside
			// it are dropped from the output.
			if (this.categorys != null && this.categorys.length > 0) {
				for (int i = 0; i < this.categorys.length; i++) {
					CommonResponseProto.ListenCategory element = this.categorys[i];
					if (element != null) {
						output.writeMessage(2, element);
					}
				}
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			// Adds up each present field with the same conditions writeTo uses, keeping the
			// reported size equal to the written length.
			int size = super.computeSerializedSize();
			if (this.base != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(1,
						this.base);
			}
			if (this.categorys != null && this.categorys.length > 0) {
				for (int i = 0; i < this.categorys.length; i++) {
					CommonResponseProto.ListenCategory element = this.categorys[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(2,
								element);
					}
				}
			}
			return size;
		}

		@Override
		public ListenCategoryManageResponse mergeFrom(
				CodedInputByteBufferNano input) throws java.io.IOException {
			while (true) {
				// Tag 0 means end of input; any tag that matches no case falls to the default
				// skip.
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				default: {
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				// Field 1, length-delimited (1 << 3 | 2 = 10); repeated occurrences merge into a
				// single base.
				case 10: {
					if (this.base == null) {
						this.base = new CommonResponseProto.BaseResponse();
					}
					input.readMessage(this.base);
					break;
				}
				case 18: {
					// Measures the run of consecutive tag-18 records so one array fits them all;
					// for a run of 1 with none held, newArray has one slot, the loop body never
					// runs, and the single read fills slot 0.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 18);
					int i = this.categorys == null ? 0 : this.categorys.length;
					CommonResponseProto.ListenCategory[] newArray = new CommonResponseProto.ListenCategory[i
							+ arrayLength];
					if (i != 0) {
						System.arraycopy(this.categorys, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new CommonResponseProto.ListenCategory();
						input.readMessage(newArray[i]);
						// Reads the next tag so the following record is positioned; the final
						// record leaves its successor's tag for the outer loop.
						input.readTag();
					}
					newArray[i] = new CommonResponseProto.ListenCategory();
					input.readMessage(newArray[i]);
					this.categorys = newArray;
					break;
				}
				}
			}
		}

		/**
		 * Builds a fresh instance from a complete byte array; invalid data throws
		 * InvalidProtocolBufferNanoException.
		 */
		public static ListenCategoryManageResponse parseFrom(
				byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano
					.mergeFrom(
							new ListenCategoryManageResponse(),
							data);
		}

		public static ListenCategoryManageResponse parseFrom(
				CodedInputByteBufferNano input) throws java.io.IOException {
			return new ListenCategoryManageResponse().mergeFrom(input);
		}
	}
}
