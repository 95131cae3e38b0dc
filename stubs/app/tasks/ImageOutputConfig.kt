// Stand-in for CameraX's ImageOutputConfig (restricted).
package app.tasks

object ImageOutputConfig {
    val OPTION_TARGET_RESOLUTION: Any? = null

    fun validateConfig(config: Any) {}
}
