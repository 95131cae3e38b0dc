// The certificate-transparency library's EmptyLogger (internal)
package asn1

object Asn1Logger
