// Stand-in for Compose UI's TextInputSession.
package textinput

class InputSession(val service: TextInputService, val platformInput: PlatformTextInput)
