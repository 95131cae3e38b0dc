/*
 * Lets the shopper pick a product's options and quantity, then confirms them from the total bar's
 * action. initViews hands the options view's callbacks (total change, value pick, file upload,
 * colour pick, variant change) to handler objects built around this fragment. It then sets the
 * options up from the "product_details" argument. Answers from the view model's requests come back
 * as events, collected while the view lives, and onEvent reacts to them. selectedOptionId and
 * selectedFileId decide which option an uploaded file is shown under.
 */
package com.elmerio.features.store.productOptions

import android.net.Uri
import android.view.LayoutInflater
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.lorraVik.AvailabilityNotifyRoute
import app.menutheme.search.CartState
import com.elmerio.R
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import app.cart.actions.GetCartItemsSuccess
import app.events.AnalyticsEvents
import app.ui.callbacks.ClickDispatcher
import auth.LoginRequiredEvent
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.store.productOptions.subControllers.SelectColorBottomSheetFragment
import com.elmerio.models.ProductDetails
import com.elmerio.models.ProductOption
import databinding.FragmentProductOptionsBinding
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.File
import productoptions.AvailabilityNotifyAction
import productoptions.CartActionLambda
import productoptions.CheckoutUrlEvent
import productoptions.FilePathEvent
import productoptions.FilePickResultHandler
import productoptions.FileUploadedEvent
import productoptions.OptionValuesHandler
import productoptions.SelectionChangeLambda
import productoptions.StockUpdateHandler
import productoptions.SuccessEvent

/** The product options sheet: "product_details" with its options, the quantity; its action confirms them. */
class ProductOptionSheetFragment : BaseBottomSheetFragment<FragmentProductOptionsBinding, ProductOptionsViewModel>() {
    /**
     * The owner producer scopes the view model to whatever CartActionLambda(this, 3) returns, not
     * to this fragment. A result that is not a ViewModelStoreOwner throws ClassCastException.
     */
    val viewModelFlow = viewModels<ProductOptionsViewModel>({ CartActionLambda(this, 3)() as ViewModelStoreOwner })
    /**
     * Delegating to the same Lazy means viewModel and viewModelFlow.value are one instance.
     */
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
    /**
     * A missing or wrong-typed argument gives an empty ProductDetails instead of failing.
     */
    val product by lazy { arguments?.get("product_details") as? ProductDetails ?: ProductDetails() }
    /**
     * Computed once, on first read, and the result must be a Boolean or the cast throws.
     */
    val isEditMode = lazy { CartActionLambda(this, 1)() as Boolean }
    val userDataStore by lazy { component.userRepository() }
    /**
     * On first read this blocks the calling thread until the flag flow emits. first() throws
     * NoSuchElementException if the flow completes without a value.
     */
    val isLoggedIn = lazy { runBlocking { userDataStore.observeFlag().first() } }
    val isQuickBuy = lazy { CartActionLambda(this, 2)() as Boolean }
    var selectedOptionId = 0L
    var selectedFileId = 0L

    /** Picks the file of an upload option, whose value names are the types it takes. */
    @Suppress("UNCHECKED_CAST")
    val valuesPicker = registerForActivityResult(ActivityResultContracts.OpenDocument(), FilePickResultHandler(this, 1) as ActivityResultCallback<Uri?>)

    /** Picks the file of a file option. */
    @Suppress("UNCHECKED_CAST")
    val filePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FilePickResultHandler(this, 0) as ActivityResultCallback<ActivityResult>)
    val analyticsEvents by lazy { AnalyticsEvents(component.firebaseAnalytics(), component.analyticsLoggerProvider.get() as app.analytics.AnalyticsLogger, component.crashReporterProvider.get() as app.analytics.CrashReporter) }

    override fun initViews() {
        val binding = binding!!
        binding.btnClose.setOnClickListener(ClickDispatcher(this, 16))
        // Only the first of the three arguments is used, cast to String as the total shown beside
        // the "add_to_cart" label.
        binding.optionsView.onTotalCostChange = object : Lambda<Unit>(3), (Any?, Any?, Any?) -> Unit {
            override fun invoke(total: Any?, p2: Any?, p3: Any?) = binding.cartTotalView.setData(total as String, component.languageWords().pages.cart["add_to_cart"])
        }
        binding.optionsView.onValueSelected = { id, values -> OptionValuesHandler(this)(id, values) }
        binding.optionsView.onUploadFileClick = { SelectionChangeLambda(this, 1)(it) }
        // The colour sheet is a child of this fragment, and its result goes straight to
        // setColorOption as a "#RRGGBB" string and the option id.
        binding.optionsView.onSelectColorClick = { option ->
            SelectColorBottomSheetFragment().apply { arguments = bundleOf("option" to option); onColorSelected = binding.optionsView::setColorOption }
                .show(childFragmentManager, SelectColorBottomSheetFragment::class.java.simpleName)
        }
        binding.optionsView.onVariantChange = StockUpdateHandler(this)
        binding.cartTotalView.binding.tvAlertOutOfStock.setTitle(component.languageWords().pages.products["notify_availability"])
        binding.cartTotalView.binding.tvAlertOutOfStock.setOnClickListener { AvailabilityNotifyAction(this)() }
        // This must be set before any add request, because addItem's success reads it to decide
        // whether to go on to checkout.
        viewModel.isQuickBuy = isQuickBuy.value
        // The second argument is the inverse of the edit-mode flag.
        binding.optionsView.setupOptions(product, !isEditMode.value, true, true)
        binding.optionsView.refreshOptions()
        binding.cartTotalView.onActionClick = { CartActionLambda(this, 0)() }
        // Collection is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // restarts with a new one.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.events.collect(::onEvent) }
    }

    /** The cart's answers: a changed cart goes to [cartCallback], an added item closes the sheet (a quick buy's once checkout opens), an uploaded file keeps its stored path. */
    private fun onEvent(event: Any) {
        // The checks are independent ifs, so an event matching several would trigger each branch.
        if (event is GetCartItemsSuccess) cartCallback?.invoke(event.cartItems)
        // A quick buy stays open on success and closes only once CheckoutUrlEvent navigates.
        if (event == SuccessEvent && !isQuickBuy.value) dismiss()
        // An upload option's file is placed under selectedOptionId and a file option's under
        // selectedFileId, so these fields must be set before the picker is launched.
        if (event is FileUploadedEvent) binding?.optionsView?.setFile(File(event.path), null, selectedOptionId)
        if (event is FilePathEvent) binding?.optionsView?.setFile(File(event.path), null, selectedFileId)
        if (event is CheckoutUrlEvent) {
            // The navigation happens before dismiss(), while this fragment can still find its
            // NavController.
            NavHostFragment.findNavController(this).navigate(R.id.checkoutFragment)
            dismiss()
        }
    }

    /** Opens [destination]: the notify-me sheet for the product and its variant. */
    fun navigateTo(destination: CartState, addToBackStack: Boolean) {
        // Any other kind of CartState is ignored.
        if (destination is AvailabilityNotifyRoute) NavHostFragment.findNavController(this).navigate(R.id.notifyMeSheetFragment,
            bundleOf("product_id" to destination.productId, "variant_id" to destination.variantId, "availability_notify" to destination.availabilityNotify))
    }

    /**
     * Re-runs refreshOptions, and does nothing once the view is gone.
     */
    fun updatePrice() = binding?.optionsView?.refreshOptions()

    fun updateState(state: Any?) {
        // Only LoginRequiredEvent is acted on, and every other state is ignored.
        if (state == LoginRequiredEvent) showLogin()
    }
}
