/*
 * Decodes the bytes as ASN.1 and wraps the top-level element in a Certificate; a top element that
 * is not constructed makes the cast throw.
 */
package certificate.asn1

import asn1.Asn1Constructed
import asn1.Asn1Decoder
import asn1.Asn1Logger
import java.nio.ByteBuffer

object CertificateParser {
    @JvmStatic
    fun parse(byteArray: ByteArray): Certificate {
        return Certificate(Asn1Decoder.decode(ByteBuffer.wrap(byteArray), Asn1Logger) as Asn1Constructed)
    }
}
