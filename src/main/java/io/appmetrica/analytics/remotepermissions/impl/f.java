/*
 * Protobuf-nano message with one repeated bytes field, field number 1, held in a. It computes its
 * encoded size, reads entries from a stream by appending them to a, and writes them back; null
 * entries are skipped when sizing and writing.
 */
package io.appmetrica.analytics.remotepermissions.impl;

import io.appmetrica.analytics.protobuf.nano.CodedInputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.CodedOutputByteBufferNano;
import io.appmetrica.analytics.protobuf.nano.MessageNano;
import io.appmetrica.analytics.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class f extends MessageNano {

    public byte[][] a;

    public f() {
        a();
    }

    /**
     * Resets a to an empty array and sets cachedSize to -1, so the next size query recomputes it
     * instead of using a stale value.
     */
    public final void a() {
        this.a = WireFormatNano.EMPTY_BYTES_ARRAY;
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.a != null && this.a.length > 0) {
            int notEmpty = 0;
            int size1 = 0;
            for (int i = 0; i < this.a.length; i++) {
                byte[] element = this.a[i];
                if (element != null) {
                    notEmpty++;
                    size1 += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                }
            }
            size += size1;
            // Each non-null entry needs one tag byte, because tag 10 fits in a single varint byte.
            // For example, two 3-byte entries cost 1 length byte plus 3 data bytes each, plus 1
            // tag byte each, for 10 bytes in total.
            size += notEmpty * 1;
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        int tag;
        while ((tag = input.readTag()) != 0) {
            // Tag 10 is field 1 with wire type 2, which is length-delimited.
            if (tag == 10) {
                // Counts this entry and the consecutive tag-10 entries that follow it, then
                // rewinds the input. The array is grown by that count, and existing entries are
                // kept in front of the new ones.
                int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                int i = this.a == null ? 0 : this.a.length;
                byte[][] newArray = new byte[i + length][];
                if (i != 0) {
                    System.arraycopy(this.a, 0, newArray, 0, i);
                }
                // Between entries, the next tag is read only to step past it, since the count
                // guarantees it is 10. The last entry is read without consuming a tag, leaving
                // that to the outer loop.
                for (; i < newArray.length - 1; i++) {
                    newArray[i] = input.readBytes();
                    input.readTag();
                }
                newArray[i] = input.readBytes();
                this.a = newArray;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.a != null && this.a.length > 0) {
            for (int i = 0; i < this.a.length; i++) {
                byte[] element = this.a[i];
                if (element != null) {
                    output.writeBytes(1, element);
                }
            }
        }
        super.writeTo(output);
    }
}
