// Stand-in for the OneSignal SDK's ApplicationService internal lambda holder, not served here.
package com.onesignal.core.internal.application.impl

class a_2 {
    companion object {
        fun a(service: a_2?, runnable: Runnable?, executor: a_2?) {}
    }
}
