// The certificate-transparency library's x509 Validity (internal)
package asn1

class Validity(val sequence: Any)
