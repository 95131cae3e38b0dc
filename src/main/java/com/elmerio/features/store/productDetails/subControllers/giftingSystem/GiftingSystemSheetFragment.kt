package com.elmerio.features.store.productDetails.subControllers.giftingSystem

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.models.ProductDetails
import databinding.GiftingSheetBinding
import gifting.GiftState
import giftingviews.GiftContainer

/** The sheet where a product is sent as a gift. It holds what its area gives it. */
class GiftingSystemSheetFragment : BaseBottomSheetFragment<GiftingSheetBinding, GiftingSystemViewModel>() {
    override val viewModel: GiftingSystemViewModel by viewModels()

    var selectedValue = ""

    val container = GiftContainer()

    var productDetails = ProductDetails()

    var defaultGiftMessage = ""

    val settingsManager by lazy { component.languageWords() }

    /** The sheet in [state]: its chosen gift, none when null. */
    fun updateState(state: GiftState) {
        selectedValue = state.gift?.toString().orEmpty()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = GiftingSheetBinding.inflate(inflater, container, false)
}
