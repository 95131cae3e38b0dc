package com.elmerio.features.store.productOptions

import app.cache.CacheFallbackFlow
import app.cache.CartRepository
import app.cache.SetNoteSource
import com.elmerio.bases.BaseViewModel
import com.elmerio.models.ProductOption
import kotlinx.coroutines.flow.flow

/** The screen's view model, with what ViewModelFactory hands it. */
class ProductOptionsViewModel(
    val cartRepository: CartRepository,
) : BaseViewModel() {
    /** A cart item's [quantity], [notes] and [options]; the answer becomes the state. */
    fun setNote(id: Long?, quantity: Int, notes: String, options: List<ProductOption>) =
        handleRequest(flow(CacheFallbackFlow(SetNoteSource(quantity, id ?: 0, cartRepository, notes, ArrayList(options)))), ::setState)

    fun addCartItem(id: Long?, quantity: Int, options: List<ProductOption>) = addItem(id, quantity, "", options)

    fun addItem(id: Long?, quantity: Int, note: String, options: List<ProductOption>) =
        handleRequest(cartRepository.addItem(id ?: 0, quantity, note, ArrayList<Any>(options)), ::setState)
}
