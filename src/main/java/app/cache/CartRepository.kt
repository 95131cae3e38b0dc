/*
 * Builds the cart's flows by wrapping a flow lambda in a collector and a FlowBuilder for each
 * operation. Adding and removing items merge that server flow with a sync lambda built from the
 * same arguments. Observing merges an API-only load with a cart count lambda. updatePrice and
 * nextStep read the current cart id as the first value from cartDataStore each time they run. The
 * companion's helpers take the repository as an explicit argument.
 */
package app.cache

import app.api.ApiService
import app.api.ProductsService
import app.repository.CartRepository as CartDataStore
import com.elmerio.models.CartStatus
import com.elmerio.models.Price
import com.elmerio.models.ResponseModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import java.io.File
import okhttp3.MultipartBody

class CartRepository(
    val cartService: ApiService,
    val productsService: ProductsService,
    val cartDataStore: CartDataStore,
) : BaseRepository() {


    fun saveCart(cart: Any?, assign: Boolean): FlowBuilder {
        return FlowBuilder(
            SaveCartCollector(
                SaveCartFlow(
                    this@CartRepository,
                    cart,
                    assign
                )
            )
        )
    }

    /**
     * The load goes through ExpiredCacheFlow, which never reads the cache and always calls the
     * API, and is then merged with CartCountLambda.
     */
    fun observeCart(): ResultFlow {
        return FlowBuilder(
            ExpiredCacheFlow(
                PrimaryLoadLambda(
                    this@CartRepository
                )
            )
        ).merge(
            CartCountLambda(
                this@CartRepository
            )
        )
    }

    companion object {
        /**
         * The result is true only when a top-level "data" object has a "next_step" key, even one
         * whose value is JSON null. For example, {"data":{"next_step":null}} gives true.
         * {"data":[]} makes getAsJsonObject throw, so it gives false.
         */
        fun hasNextStep(cartRepository: CartRepository, json: JsonObject): Boolean {
            return try {
                if (json.has("data")) {
                    val jsonObject = json.getAsJsonObject("data")
                    jsonObject.has("next_step")
                } else {
                    false
                }
            } catch (e: Exception) {
                // A malformed "data" entry counts as no next step.
                false
            }
        }

        /**
         * quantity is always set, while "notes" is added only for a non-empty note, and "id" and
         * "options" only when they are non-null. For example, (2, "", null, 5) gives {quantity=2,
         * id=5}.
         */
        fun buildCartItemParams(
            quantity: Int,
            note: String,
            options: ArrayList<Any>?,
            id: Long?,
        ): HashMap<String, Any> {
            val params = HashMap<String, Any>()
            params["quantity"] = quantity
            if (note.isNotEmpty()) params["notes"] = note
            id?.let { params["id"] = it }
            options?.let { params["options"] = it }
            return params
        }

        fun addToCart(
            cartRepository: CartRepository,
            cartId: Long,
            quantity: Int,
            selectedOptions: ArrayList<Any>?
        ): FlowBuilder {
            // Unlike addItem, the note passed on here is always empty, and cartId fills the slot
            // that addItem fills with productId.
            return FlowBuilder(
                AddToCartCollector(
                    AddToCartFlow(
                        quantity,
                        cartId,
                        cartRepository,
                        "",
                        selectedOptions
                    )
                )
            )

        }

    }

    fun getCart(): ObservableFlow {
        // Unlike the other builders, this one is additionally wrapped in ObservableFlow.
        return ObservableFlow(
            FlowBuilder(
                GetCartCollector(
                    GetCartFlow(
                        this@CartRepository
                    )
                )
            )
        )
    }

    fun addItem(
        productId: Long,
        quantity: Int,
        note: String,
        selectedOptions: ArrayList<Any>?
    ): ResultFlow {
        // The server flow and syncFlow get identical arguments, so a change to one call should be
        // mirrored in the other.
        val serverFlow = FlowBuilder(
            AddItemCollector(
                AddItemFlow(
                    quantity,
                    productId,
                    this@CartRepository,
                    note,
                    selectedOptions
                )
            )
        )
        val syncFlow = AddItemSyncLambda(
            productId = productId,
            quantity = quantity,
            note = note,
            selectedOptions = selectedOptions,
            repository = this@CartRepository
        )
        return serverFlow.merge(syncFlow)
    }

    fun removeItem(productId: Long): ResultFlow {

        val serverFlow = FlowBuilder(
            RemoveItemCollector(
                RemoveItemFlow(
                    this@CartRepository,
                    productId
                )
            )
        )
        val syncFlow = RemoveItemSyncLambda(
            productId = productId,
            repository = this@CartRepository
        )
        return serverFlow.merge(syncFlow)
    }

    fun uploadImage(
        file: File?,
        imageName: String,
        nextStepId: Long,
        requestBody: MultipartBody?
    ): FlowBuilder {
        // UploadImageFlow takes requestBody before file, which differs from this method's
        // parameter order.
        return FlowBuilder(
            UploadImageCollector(
                UploadImageFlow(
                    this@CartRepository,
                    requestBody,
                    file,
                    imageName,
                    nextStepId
                )
            )
        )
    }

    /** Sets the item [itemId]'s price, without the coupon when [withoutCoupon]. */
    fun updatePrice(itemId: Long, price: Price, withoutCoupon: Boolean) = FlowBuilder(CacheFallbackFlow {
        // The cart id is read anew on each run. price.amount must be set, because a null amount
        // throws before the request is sent.
        cartService.updateItem(cartDataStore.getCartId().first(), itemId, hashMapOf("price" to price.amount!!, "without_coupon" to withoutCoupon))
    })

    /** The stored cart's next step: where its checkout goes on. */
    fun nextStep() = flow<Any?> {
        // The anonymous TypeToken subclass keeps the generic NextStep argument, which Gson would
        // otherwise lose to erasure.
        emit(Gson().fromJson<ResponseModel<CartStatus.NextStep>>(cartService.nextStep(cartDataStore.getCartId().first()), object : TypeToken<ResponseModel<CartStatus.NextStep>>() {}.type))
    }
}
