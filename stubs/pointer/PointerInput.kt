// Stand-in for Compose UI's ImeAction as its value is read.
package pointer

class PointerInput(val eventCode: Int)
