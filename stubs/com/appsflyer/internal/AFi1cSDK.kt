// Stand-in for the AppsFlyer SDK's internal AFi1cSDK (obfuscated); the SDK is not served here.
package com.appsflyer.internal

class AFi1cSDK {
    companion object {
        fun a(sdk: AFi1cSDK?, other: AFi1lSDK?, runnable: Runnable?) {}
    }
}
