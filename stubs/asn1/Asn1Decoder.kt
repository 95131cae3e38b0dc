// The certificate-transparency library's ByteBuffer.toAsn1 (internal)
package asn1

import java.nio.ByteBuffer

object Asn1Decoder {
    fun decode(buffer: ByteBuffer, logger: Asn1Logger): Any = Asn1Constructed(emptyList())
}
