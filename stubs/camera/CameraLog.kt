// Stand-in for CameraX's Logger (restricted).
package camera

object CameraLog {
    fun debug(tag: String, message: String) {}
}
