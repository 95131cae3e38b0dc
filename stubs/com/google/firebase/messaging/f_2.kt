// Stand-in for Firebase Messaging's EnhancedIntentService, not served here.
package com.google.firebase.messaging

import android.content.Intent

open class f_2 {
    open fun handleIntent(intent: Intent?) {}
}
