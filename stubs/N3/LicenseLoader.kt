// The certificate-transparency library's bundled log-list data source (internal)
package N3

interface LicenseLoader {
    suspend fun loadLicenses(): Any
}
