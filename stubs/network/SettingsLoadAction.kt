// Stand-in for an RxJava-style one-argument Function and Material's CancelableFontCallback.ApplyFont.
package network

import android.graphics.Typeface

interface SettingsLoadAction {
    fun apply(value: Any?): Any?

    fun onTypefaceLoaded(typeface: Typeface)
}
