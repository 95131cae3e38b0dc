package review

/** A review as its form holds it. */
data class ReviewFormState(
    val rating: Float = 0f,
    val content: String = "",
    val images: List<String> = arrayListOf(),
    val itemId: Long = 0L,
)
