package app.di

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** A merged Runnable posted on a view; kind 2 shows the soft keyboard for it (AndroidX core's SoftwareKeyboardControllerCompat). */
class ViewActionRunnable(val view: View, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 2) (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 0)
    }
}
