// A library's byte writer behind SinkOutputStream kind 0 (the library is unidentified)
package app.common.wrappers

interface ByteWriter {
    fun writeBytes(b: ByteArray, off: Int, len: Int)
}
