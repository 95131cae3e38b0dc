// Stand-in for Volley's Response.
package request

class RequestResponse(val result: Any?)
