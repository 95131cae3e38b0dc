// Stand-in for Compose UI's text input ImeAction.
package pointer

class PointerEvent(val code: Int)
