/*
 * Sends one cart item's new quantity, note and options to the backend, using the cart id read once
 * from the data store.
 */
package app.cache

import kotlinx.coroutines.flow.first

/** Updates the stored cart's item [itemId]: its quantity, note and options. */
class SetNoteSource(
    private val quantity: Int,
    private val itemId: Long,
    private val repository: CartRepository,
    private val note: String,
    private val options: ArrayList<*>,
) : suspend () -> Any? {
    /**
     * The cast only relabels the list's type; itemId goes both in the path and in the params.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Any? = repository.cartService.updateItem(
        repository.cartDataStore.getCartId().first(),
        itemId,
        CartRepository.buildCartItemParams(quantity, note, options as ArrayList<Any>, itemId),
    )
}
