/*
 * Submits an order rating by putting the order id, comment and rating into a map, passing it to
 * the store service and returning its JSON reply.
 */
package app.cache

import com.google.gson.JsonObject
import java.util.HashMap

class SubmitRatingAction(
    private val repository: StoreDataRepository,
    private val orderId: Long,
    private val comment: String,
    private val rating: Float,
) {
    suspend operator fun invoke(): JsonObject {
        val params: MutableMap<String, Any> = HashMap()
        params["order_id"] = orderId
        params["comment"] = comment
        params["rating"] = rating
        return repository.storeService.submitRating(params)
    }
}
