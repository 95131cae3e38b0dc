// Stand-in for Compose UI's text input ImeOptions.
package textinput

class ImeOptions
