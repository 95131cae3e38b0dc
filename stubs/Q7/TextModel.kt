// Firebase In-App Messaging's MessagesProto.Text
package Q7

data class TextModel(val text: String? = null, val color: String? = null)
