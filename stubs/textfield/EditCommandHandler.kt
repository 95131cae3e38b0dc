// Stand-in for Compose foundation's onEditCommand lambda of TextFieldDelegate.restartInput (internal).
package textfield

import kotlin.jvm.internal.Ref
import textinput.InputSession

class EditCommandHandler(val processor: Any?, val onValueChange: Any?, val session: Ref.ObjectRef<InputSession>)
