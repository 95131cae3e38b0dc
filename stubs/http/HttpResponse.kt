// Stand-in for Retrofit's Response as ExecutorCallbackCall delivers it.
package http

class HttpResponse
