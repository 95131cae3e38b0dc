// The certificate-transparency library's ASN1Boolean (internal)
package asn1

class Asn1Boolean(val value: Boolean)
