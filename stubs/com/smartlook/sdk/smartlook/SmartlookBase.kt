// Stand-in for the Smartlook SDK (session recording), which is not served here: it records nothing.
package com.smartlook.sdk.smartlook

object SmartlookBase {
    @JvmStatic
    fun setupAndStartRecording(apiKey: String) {}
}
