// The certificate-transparency library's log-list load failures (internal)
package app.helpers

enum class LoadResult { NotFound, NoSignature }
