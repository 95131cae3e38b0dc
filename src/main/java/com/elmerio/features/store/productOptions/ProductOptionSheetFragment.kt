package com.elmerio.features.store.productOptions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import app.cart.actions.GetCartItemsSuccess
import app.events.AnalyticsEvents
import app.ui.callbacks.ClickDispatcher
import auth.LoginRequiredEvent
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.models.ProductDetails
import com.elmerio.models.ProductOption
import databinding.FragmentProductOptionsBinding
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import productoptions.CartActionLambda
import productoptions.SuccessEvent

/** The product options sheet: "product_details" with its options, the quantity; its action confirms them. */
class ProductOptionSheetFragment : BaseBottomSheetFragment<FragmentProductOptionsBinding, ProductOptionsViewModel>() {
    val viewModelFlow = viewModels<ProductOptionsViewModel>({ CartActionLambda(this, 3)() as ViewModelStoreOwner })
    override val viewModel: ProductOptionsViewModel by viewModelFlow

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentProductOptionsBinding.inflate(inflater, container, false)

    /** Gets the cart once the sheet has changed it. */
    var cartCallback: ((Any?) -> Any)? = null

    /** Gets the picked options and quantity instead of the cart, then the sheet closes. */
    var onSelectionConfirmed: ((List<ProductOption>, Int, Any?, Any?) -> Unit)? = null
    var pickedA: Any? = null
    var pickedB: Any? = null
    var quantity = 1
    var variantId = 0L
    val product by lazy { arguments?.get("product_details") as? ProductDetails ?: ProductDetails() }
    val isEditMode = lazy { CartActionLambda(this, 1)() as Boolean }
    val userDataStore by lazy { component.userRepository() }
    val isLoggedIn = lazy { runBlocking { userDataStore.observeFlag().first() } }
    val analyticsEvents by lazy { AnalyticsEvents(component.firebaseAnalytics(), component.analyticsLoggerProvider.get() as app.analytics.AnalyticsLogger, component.crashReporterProvider.get() as app.analytics.CrashReporter) }

    override fun initViews() {
        val binding = binding!!
        binding.btnClose.setOnClickListener(ClickDispatcher(this, 16))
        binding.optionsView.onTotalCostChange = object : Lambda<Unit>(3), (Any?, Any?, Any?) -> Unit {
            override fun invoke(total: Any?, p2: Any?, p3: Any?) = binding.cartTotalView.setData(total as String, component.languageWords().pages.cart["add_to_cart"])
        }
        binding.optionsView.setupOptions(product, !isEditMode.value, true, true)
        binding.optionsView.refreshOptions()
        binding.cartTotalView.onActionClick = { CartActionLambda(this, 0)() }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.events.collect(::onEvent) }
    }

    /** The cart's answers: a changed cart goes to [cartCallback], an added item closes the sheet. */
    private fun onEvent(event: Any) {
        if (event is GetCartItemsSuccess) cartCallback?.invoke(event.cartItems)
        if (event == SuccessEvent) dismiss()
    }

    fun updatePrice() = binding?.optionsView?.refreshOptions()

    fun updateState(state: Any?) {
        if (state == LoginRequiredEvent) showLogin()
    }
}
