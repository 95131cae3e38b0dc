// Stand-in for ProfileInstaller's DiagnosticsCallback (onResultReceived, onDiagnosticReceived).
package profile

import java.io.Serializable

interface DiagnosticsListener {
    fun onResult(code: Int, data: Serializable?)

    fun onDiagnostic()
}
