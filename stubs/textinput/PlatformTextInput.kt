// Stand-in for Compose UI's TextInputServiceAndroid (the platform text input service; its state is private).
package textinput

class PlatformTextInput {
    var isActive = false
    var currentValue: TextFieldValue? = null
    var imeOptions: ImeOptions? = null
    var onEditCommand: Any? = null
    var onImeActionPerformed: Any? = null

    fun sendInputCommand(command: InputCommand) {}
}
