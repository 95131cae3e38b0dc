// The certificate-transparency library's ASN1Object (internal)
package asn1

import key.KeyAlgorithm
import signature.SignatureAlgorithm

abstract class Asn1Element {
    val content = ByteArray(0)

    abstract fun getKeyAlgorithm(): KeyAlgorithm

    abstract fun getSignatureAlgorithm(): SignatureAlgorithm
}
