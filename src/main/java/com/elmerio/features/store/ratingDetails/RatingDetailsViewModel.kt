/*
 * Runs one order's rating requests against the store service: load, submit, edit, delete and image
 * upload. Results go out as actions for the screen. loadOrderRating remembers the order id, so
 * deleteFeedback reloads the same order afterwards. A successful submit reloads the order and
 * sends RefreshStepAction.
 */
package com.elmerio.features.store.ratingDetails

import actions.ButtonStateAction
import actions.ImagesAddedAction
import actions.LoadingHideAction
import actions.RatingFailedAction
import actions.RefreshStepAction
import actions.SettingsLoadAction
import actions.SubmitAction
import app.cache.CacheTypeFlowCollector
import app.cache.StoreDataRepository
import app.cache.SubmitRatingAction
import com.elmerio.bases.BaseViewModel
import com.elmerio.models.LanguageWords
import com.elmerio.models.OrderDetailsRating
import com.google.gson.Gson
import com.google.gson.JsonElement
import java.io.File
import kotlinx.coroutines.flow.flow
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/** The screen's view model, with what ViewModelFactory hands it. */
class RatingDetailsViewModel(
    val storeDataRepository: StoreDataRepository,
    val languageWords: LanguageWords,
) : BaseViewModel() {
    /**
     * This reads storeService from the repository on every access.
     */
    private val api get() = storeDataRepository.storeService
    /**
     * This is 0 until a loadOrderRating flow has run.
     */
    private var orderId = 0L

    /**
     * Each file is sent as an "images[]" part under its own name. The answer's "data" array is
     * read as URL strings, and a failure only hides the loading indicator.
     */
    fun uploadImages(images: ArrayList<File>) = handleRequest(
        flow { emit(api.uploadImages(images.map { MultipartBody.Part.createFormData("images[]", it.name, it.asRequestBody()) })) },
        { sendAction(ImagesAddedAction((it as JsonElement).asJsonObject["data"].asJsonArray.map { url -> url.asString })) },
        { sendAction(LoadingHideAction) },
    )

    fun editRating(itemId: Long, rating: Float, content: String, images: List<String>) {
        // The button state is set to true before the request and back to false only on success.
        sendAction(ButtonStateAction(true))
        handleRequest(flow { emit(api.editRating(itemId, mutableMapOf("rating" to rating, "content" to content, "images" to images))) }, {
            sendAction(ButtonStateAction(false))
            sendAction(SubmitAction)
        })
    }

    /**
     * The order id is stored inside the flow, so it is set only once the flow is collected.
     */
    fun loadOrderRating(orderId: Long, isEdited: Boolean) = handleRequest(
        flow { this@RatingDetailsViewModel.orderId = orderId; emit(Gson().fromJson(api.getOrderRating(orderId).asJsonObject["data"], OrderDetailsRating::class.java)) },
        { sendAction(SettingsLoadAction(it as OrderDetailsRating, isEdited)) },
        { sendAction(RatingFailedAction(it.message)) },
    )

    /**
     * After a delete the same order is reloaded with isEdited set to true.
     */
    fun deleteFeedback(id: Long) = handleRequest(flow { emit(api.deleteRating(id)) }, { loadOrderRating(orderId, true) })

    /**
     * The submit goes through CacheTypeFlowCollector, and each value it emits is passed on.
     * Success reloads the order with isEdited false, then asks the screen to refresh its step.
     */
    fun submitRating(orderId: Long, comment: String, rating: Float) = handleRequest(
        flow { CacheTypeFlowCollector(SubmitRatingAction(storeDataRepository, orderId, comment, rating)).invoke().collect { emit(it) } },
        { loadOrderRating(orderId, false); sendAction(RefreshStepAction) },
        { sendAction(RatingFailedAction(it.message)) },
    )
}
