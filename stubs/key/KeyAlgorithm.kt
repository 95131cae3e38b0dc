// The certificate-transparency library's x509 AlgorithmIdentifier of a public key (internal)
package key

class KeyAlgorithm
