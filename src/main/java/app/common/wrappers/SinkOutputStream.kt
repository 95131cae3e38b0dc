/*
 * Turns single-byte and array writes into calls on the wrapped target, choosing the target's type
 * from kind again on every call. In the RealSink case each write goes into the sink's buffer and
 * is followed by emit(), so bytes move on without waiting for flush. Close and flush reach the
 * target only for kind 2. Kind 1 ignores both, and other kinds use OutputStream's defaults.
 */
package app.common.wrappers

import sink.RealSink
import okio.Buffer

import java.io.IOException
import java.io.OutputStream

/**
 * Adapts one of three targets to an OutputStream. Kind selects the cast: 0 ByteWriter, 1
 * Buffer, 2 RealSink. A target of the wrong type fails with ClassCastException on first
 * use.
 */
class SinkOutputStream(val target: Any, val kind: Int) : OutputStream() {
    @Throws(IOException::class)
    override fun write(b: Int) {
        when (kind) {
            // Sends the single byte through the array overload as a one-element array; toByte
            // keeps only the low 8 bits, so 0x1FF is written as 0xFF.
            0 -> write(byteArrayOf(b.toByte()), 0, 1)
            1 -> (target as Buffer).writeByte(b)
            else -> {
                val sink = target as RealSink
                // Checked before touching the buffer, so a write after close throws IOException
                // instead of adding bytes to the buffer.
                if (sink.closed) {
                    throw IOException("closed")
                }
                // toByte().toInt() keeps the low 8 bits as a signed value (200 becomes -56) before
                // writeByte stores it.
                sink.buffer.writeByte(b.toByte().toInt())
                // Emitting after every write pushes the buffered bytes on to the sink, so output
                // does not depend on a later flush call.
                sink.emit()
            }
        }
    }

    @Throws(IOException::class)
    override fun write(b: ByteArray, off: Int, len: Int) {
        when (kind) {
            0 -> (target as ByteWriter).writeBytes(b, off, len)
            1 -> (target as Buffer).write(b, off, len)
            else -> {
                val sink = target as RealSink
                if (sink.closed) {
                    throw IOException("closed")
                }
                sink.buffer.write(b, off, len)
                sink.emit()
            }
        }
    }

    private fun closeNoOp() {}

    private fun flushNoOp() {}

    @Throws(IOException::class)
    override fun close() {
        when (kind) {
            // Closing over a Buffer does nothing, so the buffer stays usable.
            1 -> {}
            2 -> (target as RealSink).close()
            else -> super.close()
        }
    }

    @Throws(IOException::class)
    override fun flush() {
        when (kind) {
            1 -> {}
            2 -> {
                val sink = target as RealSink
                // After close, flush passes silently, while a write throws.
                if (!sink.closed) {
                    sink.flush()
                }
            }
            else -> super.flush()
        }
    }

    override fun toString(): String = when (kind) {
        1 -> "${target as Buffer}.outputStream()"
        2 -> "${target as RealSink}.outputStream()"
        else -> super.toString()
    }
}
