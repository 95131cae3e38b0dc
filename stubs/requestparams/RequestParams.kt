// Stand-in for Media3's TrackSelectionParameters, built from its Builder (protected constructor).
package requestparams

class RequestParams(builder: RequestBuilder)
