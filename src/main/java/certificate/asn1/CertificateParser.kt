package certificate.asn1

import asn1.Asn1Constructed
import asn1.Asn1Decoder
import asn1.Asn1Logger
import util.ViewFinder

object CertificateParser {
    @JvmStatic
    fun parse(byteArray: ByteArray): Certificate {
        // Throws ClassCastException unless the decoded top-level element is constructed.
        return Certificate(Asn1Decoder.decode(ViewFinder.wrap(byteArray), Asn1Logger) as Asn1Constructed)
    }
}
