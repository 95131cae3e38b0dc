// Stand-in for the Intercom SDK's OverlayPresenter and its internal synthetic e.
package io.intercom.android.sdk.overlay

import android.view.ViewGroup

class OverlayPresenter {
    companion object {
        fun e(presenter: OverlayPresenter?, root: ViewGroup?, index: Int?) {}
    }
}
