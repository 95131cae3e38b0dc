package com.elmerio.features.store.productOptions

import actions.ErrorAction
import app.cache.CacheFallbackFlow
import app.cache.CartRepository
import app.cache.SetNoteSource
import com.elmerio.bases.BaseViewModel
import com.elmerio.models.BaseModel
import com.elmerio.models.CartModel
import com.elmerio.models.ProductOption
import com.elmerio.models.ResponseModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.flow
import messages.ErrorMessage
import okhttp3.MultipartBody
import productoptions.CheckoutUrlHandler
import productoptions.ResponseHandler
import java.io.File

/** The screen's view model, with what ViewModelFactory hands it. */
class ProductOptionsViewModel(
    val cartRepository: CartRepository,
) : BaseViewModel() {
    /** A cart item's [quantity], [notes] and [options]; the changed cart goes to ResponseHandler 2. */
    fun setNote(id: Long?, quantity: Int, notes: String, options: List<ProductOption>) =
        handleRequest(flow(CacheFallbackFlow(SetNoteSource(quantity, id ?: 0, cartRepository, notes, ArrayList(options)))), { ResponseHandler(this, 2)(typed(it, CartModel::class.java)) })

    fun addCartItem(id: Long?, quantity: Int, options: List<ProductOption>) = addItem(id, quantity, "", options)

    fun addItem(id: Long?, quantity: Int, note: String, options: List<ProductOption>) =
        handleRequest(cartRepository.addItem(id ?: 0, quantity, note, ArrayList<Any>(options)), {
            ResponseHandler(this, 0)(typed(it, JsonObject::class.java))
            if (isQuickBuy) handleRequest(cartRepository.nextStep(), CheckoutUrlHandler(this))
        })

    /** A quick buy goes on to the cart's next step once the item is added. */
    var isQuickBuy = false

    /** Uploads a file option's [file] under [fileId]; its stored path goes to ResponseHandler's last kind. */
    fun uploadSelectedFile(file: File, fileId: Long, name: String) =
        handleRequest(cartRepository.uploadImage(file, name, fileId, null), { ResponseHandler(this, 3)(typed(it, JsonObject::class.java)) })

    /** Uploads an upload option's [part] (its [file]) under [optionId]; its stored path goes to ResponseHandler 1. */
    fun uploadImage(file: File, optionId: Long, part: MultipartBody, fileName: String) =
        handleRequest(cartRepository.uploadImage(file, fileName, optionId, part), { ResponseHandler(this, 1)(typed(it, JsonObject::class.java)) })

    /** A refused request shows its message. */
    override suspend fun onRequestError(error: com.elmerio.domain.responseHandler.ApplicationError) = showError(error)

    fun showError(message: ErrorMessage) {
        if (!message.message.isNullOrEmpty()) sendAction(ErrorAction(message))
    }

    /** A BaseModel answer as a ResponseModel whose data is a [type]. */
    private fun <T> typed(answer: Any?, type: Class<T>) = (answer as? BaseModel)?.run { ResponseModel(status, message, Gson().run { fromJson(toJsonTree(data), type) }) } ?: answer
}
