// The certificate-transparency library's loaded log list: its JSON and signature (internal)
package v5

class LicenseData(val json: ByteArray, val signature: ByteArray)
