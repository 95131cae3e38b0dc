// Stand-in for CameraX's OptionsBundle (restricted).
package app.tasks

class OptionsBundle {
    companion object {
        fun from(config: MutableConfig) = OptionsBundle()
    }
}
