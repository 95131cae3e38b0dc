// The certificate-transparency library's x509 AlgorithmIdentifier of a signature (internal)
package signature

class SignatureAlgorithm
