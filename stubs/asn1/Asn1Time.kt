// The certificate-transparency library's ASN1Time (internal)
package asn1

class Asn1Time
