// Stand-in for Retrofit's anonymous Callback in DefaultCallAdapterFactory.ExecutorCallbackCall.enqueue: its outer call.
package holders

class CallHolder(val call: Any?)
