// The certificate-transparency library's ASN1Integer that x509 CertificateSerialNumber wraps (internal)
package asn1

import key.KeyAlgorithm
import signature.SignatureAlgorithm

class Asn1Sequence(val keyAlgorithm: KeyAlgorithm, val signatureAlgorithm: SignatureAlgorithm, private val values: List<Asn1Element>) {
    fun elements() = values
}
