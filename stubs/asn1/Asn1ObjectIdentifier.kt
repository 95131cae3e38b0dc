// The certificate-transparency library's ASN1ObjectIdentifier (internal)
package asn1

class Asn1ObjectIdentifier(val oid: String)
