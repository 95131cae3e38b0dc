// The certificate-transparency library's ASN1Sequence (internal)
package asn1

class Asn1Constructed(private val values: List<Any>) {
    fun elements() = values
}
