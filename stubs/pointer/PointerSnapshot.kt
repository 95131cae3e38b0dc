// Stand-in for Compose UI's text input TextFieldValue (its selection and composition).
package pointer

class PointerSnapshot(val selection: Long, val composition: Any?)
