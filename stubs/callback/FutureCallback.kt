// Stand-in for Retrofit's CompletableFutureCallAdapterFactory.BodyCallback (private).
package callback

import network.ResponseFuture
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Retrofit's callback has no kind, and this class never reads it.
 */
class FutureCallback(val future: ResponseFuture, val kind: Int) : Callback<Any?> {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.isSuccessful) future.complete(response.body()) else future.completeExceptionally(HttpException(response))
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        future.completeExceptionally(t)
    }
}
