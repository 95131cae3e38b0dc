package com.elmerio.features.store.orderDetails.subControllers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.adapters.ClickDispatcher
import app.listeners.ActionClickListener
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.store.orderDetails.OrderDetailsViewModel
import com.elmerio.models.Order
import com.google.android.gms.maps.model.LatLng
import databinding.FragmentTabBinding

/** An ordered product's options: its chosen values, its location on a read-only map and its files. */
class OrderProductOptionsSheetFragment : BaseBottomSheetFragment<FragmentTabBinding, OrderDetailsViewModel>() {
    /** The order details' own view model, whose state is the order. */
    override val viewModel: OrderDetailsViewModel by viewModels(ownerProducer = { requireParentFragment() })

    val settingsManager by lazy { component.languageWords() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)

    /** One line each: close, the name, the options; a "lat, lng" value is the product's location; a file opens its url. */
    override fun bindViews() {
        val product = (viewModel.state.value as? Order)?.products?.firstOrNull { it.id == arguments?.getLong("product_id") } ?: return
        val box = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        fun line(text: String?, listener: View.OnClickListener? = null) = box.addView(TextView(requireContext()).apply {
            this.text = text
            setOnClickListener(listener)
        })
        (mBinding?.root as? ViewGroup)?.apply { removeAllViews(); addView(box) }
        line(settingsManager.common.elements["close"], ClickDispatcher(this, 8))
        line(product.name)
        product.options?.forEach { line("${it.type}: ${it.value}") }
        product.options?.firstNotNullOfOrNull { option ->
            option.value.toString().split(",").mapNotNull { it.trim().toDoubleOrNull() }.takeIf { it.size == 2 }
        }?.let { (latitude, longitude) ->
            line("${settingsManager.common.elements["show"]} ${settingsManager.common.elements["location"]}", ActionClickListener(4, this, LatLng(latitude, longitude)))
        }
        product.files?.forEach { line(it.url, ClickDispatcher(it, 5)) }
    }
}
