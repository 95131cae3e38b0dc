// Stand-in for Compose foundation's LegacyTextFieldState (internal).
package textfield

import pointer.PointerEvent
import textinput.InputSession

class TextFieldState(val processor: Any?, val onValueChange: Any?, val onImeActionPerformed: Any?) {
    var inputSession: InputSession? = null

    /**
     * Always false, while Compose tracks real focus.
     */
    fun hasFocus() = false

    fun onEvent(event: PointerEvent) {}
}
