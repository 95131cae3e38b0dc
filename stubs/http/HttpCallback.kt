// Stand-in for Retrofit's Callback as ExecutorCallbackCall delivers to it.
package http

interface HttpCallback {
    fun onResponse(call: HttpCall, response: HttpResponse?)

    fun onFailure(call: HttpCall, t: Throwable?)
}
