// Stand-in for Retrofit's CompletableFutureCallAdapterFactory.CallCancelCompletableFuture (private).
package network

import java.util.concurrent.CompletableFuture
import retrofit2.Call

class ResponseFuture(val call: Call<*>) : CompletableFuture<Any?>()
