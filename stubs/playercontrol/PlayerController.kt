// Stand-in for Media3's Player: getTrackSelectionParameters and setTrackSelectionParameters.
package playercontrol

import requestparams.RequestParams

interface PlayerController {
    fun currentParams(): RequestParams

    fun applyParams(params: RequestParams)
}
