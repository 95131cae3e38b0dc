// The certificate-transparency library's ByteArray.toByteBuffer (internal)
package util

import java.nio.ByteBuffer

object ViewFinder {
    fun wrap(bytes: ByteArray): ByteBuffer = ByteBuffer.wrap(bytes)
}
