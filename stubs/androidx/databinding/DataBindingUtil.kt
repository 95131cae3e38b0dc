// Stand-in for the Data Binding library's DataBindingUtil.inflate: inflates the layout, then binds it through the hand-written binding's bind(View).
package androidx.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

object DataBindingUtil {
    inline fun <reified T : ViewBinding> inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): T {
        val binder = T::class.java.getField("Companion").get(null)
        return binder.javaClass.getMethod("bind", View::class.java).invoke(binder, inflater.inflate(layoutId, parent, attachToParent)) as T
    }
}
