// Firebase In-App Messaging's MessagesProto.Button
package Q7

data class ButtonModel(val color: String? = null, val textModel: TextModel = TextModel()) {
    /**
     * Unlike the proto's hasText, an explicitly set empty TextModel counts as no text here.
     */
    fun hasText() = textModel != TextModel()

    companion object {
        fun empty() = ButtonModel()
    }
}
