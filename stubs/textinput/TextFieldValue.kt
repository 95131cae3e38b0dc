// Stand-in for Compose UI's text input TextFieldValue.
package textinput

class TextFieldValue
