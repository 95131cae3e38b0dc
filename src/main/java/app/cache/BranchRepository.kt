package app.cache

import app.api.CartApi
import app.repository.CartRepository
import java.util.HashMap

class BranchRepository(
    val branchesService: CartApi,
    private val extraService: CacheManager?,
    private val cartDataStore: CartRepository
) : BaseRepository() {

    /**
     * Each call returns a new map; lat and lng are stored as Doubles, not formatted strings.
     */
    internal fun buildParams(name: String, lat: Double, lng: Double): HashMap<String, Any> {
       return hashMapOf<String, Any>().apply {
            put("name", name)
            put("lat", lat)
            put("lng", lng)
        }
    }

}
