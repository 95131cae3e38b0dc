// Stand-in for CameraX's ImageAnalysis: its private analyzer fields and notifyActive.
package camera

import analysis.FrameAnalyzer
import app.tasks.AnalysisConfig
import java.util.concurrent.Executor

class ImageAnalysisUseCase(val config: AnalysisConfig) {
    val analysisLock = Any()
    val analyzerHolder = Holder()
    var analyzer: FrameAnalyzer? = null

    fun notifyActive() {}

    class Holder {
        val lock = Any()
        var analyzer: AnalyzerAdapter? = null
        var executor: Executor? = null
    }
}
