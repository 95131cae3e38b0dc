package app.cache

import app.flow.transform.SwitchingFlowCollector
import com.elmerio.models.BaseModel
import com.elmerio.models.CartModel
import com.elmerio.models.GenerateCart
import com.elmerio.models.ResponseModel
import com.google.gson.Gson
import com.google.gson.JsonElement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/** A cold flow of one backend answer, made by its collector. */
open class FlowBuilder(private val call: suspend (FlowCollector<Any?>) -> Unit) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = call(collector)

    /** Runs [step] on each answer after it has reached the collector. */
    fun merge(step: CartSyncStep): ResultFlow = ResultFlow(onEach { step(it) })
}

/** An answer's flow with its follow-up step. */
class ResultFlow(flow: Flow<Any?>) : Flow<Any?> by flow

/** A cart flow whose calls run off the main thread. */
class ObservableFlow(flow: FlowBuilder) : Flow<Any?> by flow.observeOnMain()

/** Makes one backend call and emits its answer as a BaseModel; a failure leaves as ErrorMapper's error. */
open class ApiCallCollector(private val call: suspend () -> Any?) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val response = try {
            call() as JsonElement
        } catch (e: Throwable) {
            throw ErrorMapper.map(e)
        }
        collector.emit(Gson().fromJson(response, BaseModel::class.java))
    }
}

/** A step that keeps the stored cart in line with an answer. */
abstract class CartSyncStep(protected val repository: CartRepository) {
    abstract suspend operator fun invoke(answer: Any?)

    /** The item count of a cart answer, when it has one. */
    protected fun count(answer: Any?): Int? = ((answer as? ResponseModel<*>)?.data as? CartModel)?.count
        ?: ((answer as? BaseModel)?.data as? Map<*, *>)?.get("count")?.let { (it as Number).toInt() }
}

class SaveCartCollector(call: SaveCartFlow) : ApiCallCollector({ call() })
class AddToCartCollector(call: AddToCartFlow) : ApiCallCollector({ call() })
class GetCartCollector(call: GetCartFlow) : ApiCallCollector({ call() })
class AddItemCollector(call: AddItemFlow) : ApiCallCollector({ call() })
class RemoveItemCollector(call: RemoveItemFlow) : ApiCallCollector({ call() })
class UploadImageCollector(call: UploadImageFlow) : ApiCallCollector({ call() })

/** Generates the cart on the backend and stores its id, data.cart.id of the answer. */
class SaveCartFlow(private val repository: CartRepository, private val cart: Any?, private val assign: Boolean) {
    suspend operator fun invoke(): JsonElement {
        val request = cart as GenerateCart
        val answer = repository.cartService.generate(request)
        SwitchingFlowCollector({ repository.cartDataStore.saveCart(request.copy(cartId = it as Long, assign = assign, count = 0)) }, 6)
            .emit(ResponseModel(data = answer.asJsonObject["data"]))
        return answer
    }
}

class GetCartFlow(private val repository: CartRepository) {
    suspend operator fun invoke(): JsonElement = repository.cartService.load(repository.cartDataStore.request().first())
}

class AddToCartFlow(
    private val quantity: Int,
    private val cartId: Long,
    private val repository: CartRepository,
    private val note: String,
    private val options: ArrayList<Any>?,
) {
    suspend operator fun invoke(): JsonElement =
        repository.cartService.addItem(cartId, CartRepository.buildCartItemParams(quantity, note, options, null))
}

class AddItemFlow(
    private val quantity: Int,
    private val productId: Long,
    private val repository: CartRepository,
    private val note: String,
    private val options: ArrayList<Any>?,
) {
    suspend operator fun invoke(): JsonElement = repository.cartService.addItem(
        repository.cartDataStore.request().first().cartId,
        CartRepository.buildCartItemParams(quantity, note, options, productId)
    )
}

class RemoveItemFlow(private val repository: CartRepository, private val productId: Long) {
    suspend operator fun invoke(): JsonElement =
        repository.cartService.removeItem(repository.cartDataStore.request().first().cartId, productId)
}

class UploadImageFlow(
    private val repository: CartRepository,
    private val requestBody: MultipartBody?,
    private val file: File?,
    private val imageName: String,
    private val nextStepId: Long,
) {
    suspend operator fun invoke(): JsonElement {
        val part = requestBody?.part(0)
            ?: MultipartBody.Part.createFormData("file", imageName, file!!.asRequestBody("application/octet-stream".toMediaType()))
        return repository.cartService.upload(repository.cartDataStore.request().first().cartId, nextStepId, part)
    }
}

/** Stores the loaded cart's item count. */
class CartCountLambda(repository: CartRepository) : CartSyncStep(repository) {
    override suspend fun invoke(answer: Any?) {
        count(answer)?.let { repository.cartDataStore.updateCartCount(it, true) }
    }
}

/** Stores the cart's count after an item was added: the answer's, else one more. */
class AddItemSyncLambda(
    val productId: Long,
    val quantity: Int,
    val note: String,
    val selectedOptions: ArrayList<Any>?,
    repository: CartRepository,
) : CartSyncStep(repository) {
    override suspend fun invoke(answer: Any?) = repository.cartDataStore.updateCartCount(count(answer), true)
}

/** Stores the cart's count after an item was removed: the answer's, else one less. */
class RemoveItemSyncLambda(val productId: Long, repository: CartRepository) : CartSyncStep(repository) {
    override suspend fun invoke(answer: Any?) = repository.cartDataStore.updateCartCount(count(answer), false)
}
