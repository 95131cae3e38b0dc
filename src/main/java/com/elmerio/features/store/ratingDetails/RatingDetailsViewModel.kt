package com.elmerio.features.store.ratingDetails

import app.cache.StoreDataRepository
import com.elmerio.bases.BaseViewModel
import com.elmerio.models.LanguageWords
import java.io.File

/** The screen's view model, with what ViewModelFactory hands it. */
class RatingDetailsViewModel(
    val storeDataRepository: StoreDataRepository,
    val languageWords: LanguageWords,
) : BaseViewModel() {
    fun uploadImages(images: ArrayList<File>): Unit = TODO("R-orders: upload the review's images, then send ImagesAddedAction")

    fun editRating(itemId: Long, rating: Float, content: String, images: List<String>): Unit =
        TODO("R-orders: send the edited review, then SubmitAction")

    fun loadOrderRating(orderId: Long, isEdited: Boolean): Unit =
        TODO("R-orders: load the order's rating, then send SettingsLoadAction, or RatingFailedAction")

    fun deleteFeedback(id: Long): Unit = TODO("R-orders: delete the review, then reload the rating")
}
