/*
 * Exposes the sequence element at position 1 as a BigInteger serial number, computed on first
 * access, and delegates the key and signature algorithms to the sequence.
 */
package certificate.asn1

import asn1.Asn1Element
import asn1.Asn1Sequence
import key.KeyAlgorithm
import signature.SignatureAlgorithm
import java.math.BigInteger
import okio.ByteString.Companion.toByteString

class SerialNumber(
    val container: Asn1Sequence,
) : Asn1Element() {
    val number by lazy {
        container.elements()[1].let { BigInteger(it.content) }
    }

    override fun getKeyAlgorithm(): KeyAlgorithm {
        return container.keyAlgorithm
    }

    override fun getSignatureAlgorithm(): SignatureAlgorithm {
        return container.signatureAlgorithm
    }

    override fun toString(): String {
        // Hex digits in upper case, grouped in pairs
        return "Serial Number ${number.toByteArray().toByteString().hex().uppercase().chunked(2).joinToString(" ")}"
    }
}
