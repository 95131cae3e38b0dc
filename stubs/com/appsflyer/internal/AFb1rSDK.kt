// Stand-in for the AppsFlyer SDK's internal AFb1rSDK (obfuscated); the SDK is not served here.
package com.appsflyer.internal

import android.content.Context
import android.content.Intent

class AFb1rSDK {
    companion object {
        fun a(sdk: AFb1rSDK?, context: Context?, intent: Intent?) {}
    }
}
