// Stand-in for Compose UI's TextInputService (its platform service and current session are private).
package textinput

import java.util.concurrent.atomic.AtomicReference

class TextInputService(val platformInput: PlatformTextInput) {
    val currentInputSession = AtomicReference<InputSession?>()
}
