/*
 * Fetches a BaseModel from the cart service using a nullable key.
 */
package app.cache

import com.elmerio.models.BaseModel

class FetchByIdAction (
    private val repository: CartRepository,
    private val key: Long?
) {
    suspend operator fun invoke(): BaseModel = repository.cartService.fetchById(key)
}
