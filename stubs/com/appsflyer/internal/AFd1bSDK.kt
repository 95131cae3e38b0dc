// Stand-in for the AppsFlyer SDK's internal AFd1bSDK (obfuscated); the SDK is not served here.
package com.appsflyer.internal

class AFd1bSDK {
    companion object {
        fun d(sdk: AFd1bSDK?, error: Throwable?, message: String?) {}
    }
}
