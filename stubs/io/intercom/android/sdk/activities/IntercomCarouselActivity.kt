// The Intercom SDK's IntercomCarouselActivity (closed source): its click lambda g
package io.intercom.android.sdk.activities

import android.view.View

class IntercomCarouselActivity {
    companion object {
        fun g(activity: IntercomCarouselActivity, view: View) {}
    }
}
