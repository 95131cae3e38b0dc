// Stand-in for Compose UI's TextInputServiceAndroid.TextInputCommand (private).
package textinput

enum class InputCommand { StartInput }
