// Okio's RealBufferedSink (its closed flag is internal), behind SinkOutputStream kind 2
package sink

import okio.Buffer

class RealSink {
    var closed = false
    val buffer = Buffer()

    fun emit() {}

    fun flush() {}

    fun close() {
        closed = true
    }
}
