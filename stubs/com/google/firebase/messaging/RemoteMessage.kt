// Stand-in for Firebase Messaging's RemoteMessage, not served here: a push message's data bundle.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(val bundle: Bundle?)
