// Stand-in for Retrofit's DefaultCallAdapterFactory.ExecutorCallbackCall (package-private): its delegate call.
package http

class HttpCall(val transmitter: retrofit2.Call<*>)
