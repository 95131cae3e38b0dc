// Stand-in for CameraX's Preview.Builder: its mutable config.
package builders

import app.tasks.MutableConfig

class PreviewBuilder(val flag: Byte, val mask: Int) {
    val config = MutableConfig()
}
