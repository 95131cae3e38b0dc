// Stand-in for CameraX's MutableConfig (restricted).
package app.tasks

class MutableConfig {
    fun insertOption(option: Any?, value: Any?) {}
}
