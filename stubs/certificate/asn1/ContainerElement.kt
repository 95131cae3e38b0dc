// The certificate-transparency library's x509 Extension (internal)
package certificate.asn1

import asn1.Asn1Constructed

class ContainerElement(val container: Asn1Constructed, val index: Int)
