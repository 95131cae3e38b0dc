// The certificate-transparency library's ByteArray.toHexString (internal), handing on to Okio's ByteString
package bytes

import okio.ByteString
import okio.ByteString.Companion.toByteString

object ByteStrings {
    fun of(bytes: ByteArray): ByteString = bytes.toByteString()
}
