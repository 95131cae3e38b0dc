// The certificate-transparency library's x509 Certificate (internal)
package certificate.asn1

import asn1.Asn1Constructed

class Certificate(val sequence: Asn1Constructed)
