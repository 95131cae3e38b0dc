// Stand-in for Retrofit's CallAdapter.
package transform

import java.lang.reflect.Type
import retrofit2.Call

interface Transformer {
    fun adapt(call: Call<Any?>): Any

    fun responseType(): Type
}
