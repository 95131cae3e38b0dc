package callbacks

import com.elmerio.models.OrderDetailsRating.RatingProductModel

/** A product rating card's add, edit and delete actions. */
interface AttachmentCallback {
    fun editFeedback(model: RatingProductModel)
    fun deleteFeedback(model: RatingProductModel)
    fun rateClicked(model: RatingProductModel)
}
