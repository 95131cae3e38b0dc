// Stand-in for CameraX's ImageAnalysisConfig (restricted).
package app.tasks

class AnalysisConfig(val options: OptionsBundle) {
    companion object {
        val OPTION_BACKPRESSURE_STRATEGY: Any? = null
    }
}
