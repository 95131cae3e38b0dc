package listeners

import android.view.View
import app.product.options.OptionValueAdapter
import com.elmerio.models.ProductOption

/** A value row's tap: the adapter's callback gets the value and the adapter's selected one. */
class OptionClickListener(val adapter: OptionValueAdapter, val value: ProductOption.OptionValue, val position: Int, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        @Suppress("UNCHECKED_CAST")
        (adapter.callback as? (ProductOption.OptionValue, ProductOption.OptionValue) -> Unit)?.invoke(value, adapter.selectedOption)
    }
}
