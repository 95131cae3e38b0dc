// Stand-in for Media3's TrackSelectionParameters.Builder: clearOverridesOfType, setTrackTypeDisabled, setIgnoredTextSelectionFlags.
package requestparams

class RequestBuilder(params: RequestParams) {
    var selectionFlags = 0

    fun resetType(type: Int) {}

    fun disableType(type: Int) {}
}
