/*
 * Exposes branches and addresses as flows built on demand and passed through observeOnMain. Each
 * builder obtains an answer and pushes it through a SwitchingFlowCollector that wraps the flow's
 * own collector. Each builder passes its own integer: 5 for branches, 4 for addresses and 3 for
 * deletion.
 */
package app.cache

import app.api.CartApi
import app.flow.transform.SwitchingFlowCollector
import app.repository.CartRepository
import com.elmerio.models.OnDeleteModel
import com.elmerio.models.ResponseModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import java.util.HashMap

class BranchRepository(
    val branchesService: CartApi,
    private val extraService: CacheManager?,
    private val cartDataStore: CartRepository
) : BaseRepository() {

    /**
     * BranchCacheFetch sends this map; for example, buildParams("cafe", 0.0, 0.0) yields three
     * entries, with the coordinates boxed as Double.
     */
    internal fun buildParams(name: String, lat: Double, lng: Double): HashMap<String, Any> {
       return hashMapOf<String, Any>().apply {
            put("name", name)
            put("lat", lat)
            put("lng", lng)
        }
    }

    /** The store's branches whose names hold [name], from the network, as a list answer. */
    @Suppress("UNCHECKED_CAST")
    fun branches(name: String): Flow<Any?> = flow<Any?> {
        // Only name varies, because branchId 0 and coordinates 0.0 are fixed. The fallback object
        // emits into the wrapped collector itself and returns nothing, and the unchecked cast lets
        // this builder's collector be wrapped.
        BranchCacheFallbackFlow(SwitchingFlowCollector(this as FlowCollector<Any?>, 5)) { BranchCacheFetch(this@BranchRepository, 0, name, 0.0, 0.0)() }()
    }.observeOnMain()

    /** The signed-in customer's addresses, as a list answer. */
    @Suppress("UNCHECKED_CAST")
    fun addresses(): Flow<Any?> = flow<Any?> {
        // extraService!! throws NullPointerException if the repository was built without a
        // CacheManager, and only this method uses it. The inner flow is collected here, so this
        // flow completes when that one does.
        FetchWithCacheFlow(extraService!!, null, TimedLocalLoad(this@BranchRepository, 1))().collect(SwitchingFlowCollector(this as FlowCollector<Any?>, 4))
    }.observeOnMain()

    /** Removes the address [id]; gives the addresses left. */
    @Suppress("UNCHECKED_CAST")
    fun deleteAddress(id: Long): Flow<Any?> = flow<Any?> {
        // Parsed directly with Gson, with no cache step and no ErrorMapper, so parse errors
        // propagate as thrown.
        val answer = Gson().fromJson<ResponseModel<OnDeleteModel>>(branchesService.deleteAddress(id), object : TypeToken<ResponseModel<OnDeleteModel>>() {}.type)
        SwitchingFlowCollector(this as FlowCollector<Any?>, 3).emit(answer)
    }.observeOnMain()

}
