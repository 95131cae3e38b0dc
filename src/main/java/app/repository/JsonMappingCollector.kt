/*
 * Wraps a downstream collector and decodes each stored json string with the UserRepository's Gson:
 * type 0 yields a User, 1 a LoginModel, and any other value LoyaltyPoints. An empty string emits
 * null instead of decoding.
 */
package app.repository

import kotlinx.coroutines.flow.FlowCollector
import com.elmerio.models.LoginModel
import com.elmerio.models.LoyaltyPoints
import com.elmerio.models.User

/** Maps the stored profile json into the per-call model. */
internal class JsonMappingCollector(
    private val collector: FlowCollector<Any?>,
    private val decoder: UserRepository,
    private val type: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // type is fixed per instance, so one collector always decodes to the same model.
        when (type) {
            0 -> {
                // A null or non-String value makes this cast fail.
                val json = value as String
                collector.emit(if (json.isEmpty()) null else decoder.gson.fromJson(json, User::class.java))
            }
            1 -> {
                val json = value as String
                collector.emit(if (json.isEmpty()) null else decoder.gson.fromJson(json, LoginModel::class.java))
            }
            else -> {
                val json = value as String
                collector.emit(if (json.isEmpty()) null else decoder.gson.fromJson(json, LoyaltyPoints::class.java))
            }
        }
    }
}
