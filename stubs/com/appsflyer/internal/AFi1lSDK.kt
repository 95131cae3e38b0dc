// Stand-in for the AppsFlyer SDK's internal AFi1lSDK (obfuscated); the SDK is not served here.
package com.appsflyer.internal

class AFi1lSDK
