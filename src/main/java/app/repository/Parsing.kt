package app.repository

import app.flow.transform.SwitchingFlowCollector
import com.elmerio.models.Currency
import com.elmerio.models.GenerateCart
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Decodes a stored JSON string; an empty one, a value never stored, gives null. */
internal inline fun <reified T> String.parse(): T? = if (isEmpty()) null else Gson().fromJson(this, T::class.java)

/** Type token for the stored currencies list. */
class CurrencyListToken : TypeToken<ArrayList<Currency>>()

/** The stored product-list layout as a LayoutType (Vertical until one is chosen). */
class VerticalFlow(private val upstream: Flow<String>, private val kind: Int) : Flow<LayoutType> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<LayoutType>) = upstream.collect(SwitchingFlowCollector(collector as FlowCollector<Any?>, 16))
}

/** The cart count from the stored generated cart, 0 while there is none. */
class CartCountFlow(private val upstream: Flow<Any?>, private val kind: Int) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect { collector.emit((it as GenerateCart?)?.count ?: 0) }
    }
}
