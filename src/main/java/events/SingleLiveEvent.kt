/*
 * Raises pending on every new value and wraps each observer in a DispatchLambda that is given this
 * event.
 */
package events

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.callbacks.DispatchLambda
import java.util.concurrent.atomic.AtomicBoolean

/** A LiveData whose each value reaches its observer once. */
class SingleLiveEvent : MutableLiveData<Any?>() {
    val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in Any?>) {
        val delivery = DispatchLambda(1, this, observer)
        super.observe(owner) { delivery(it) }
    }

    override fun setValue(value: Any?) {
        // Set before super.setValue, which notifies active observers synchronously, so they
        // already see pending as true.
        pending.set(true)
        super.setValue(value)
    }
}
