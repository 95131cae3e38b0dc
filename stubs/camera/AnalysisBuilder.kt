// Stand-in for CameraX's ImageAnalysis.Builder: its mutable config.
package camera

import app.tasks.MutableConfig

class AnalysisBuilder(val mask: Int) {
    val config = MutableConfig()
}
