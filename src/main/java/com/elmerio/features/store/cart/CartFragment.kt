/*
 * Shows the customer's cart as a single list whose rows are chosen by CartItemType, with a total
 * bar below that leads to checkout. setupObservers requests the cart and a user refresh. Every
 * request runs as a suspend action in the view model's scope, and the cart events that arrive
 * through handleEvent rebuild the list in showCart. Each row kind gets a listener in
 * setupAdapterListener; most of them open a bottom sheet whose result becomes another cart action.
 * Hilt_CartFragment.onAttach fills in the language words and the cart data store before any of
 * this runs.
 */
package com.elmerio.features.store.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.withStarted
import app.loyalty.PageType
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DispatchLambda
import app.cart.actions.ApplyCouponAction
import app.cart.actions.CartEvent
import app.cart.actions.ClearCartAction
import app.cart.actions.GetCartItemsAction
import app.cart.actions.GetCartItemsFailure
import app.cart.actions.GetCartItemsSuccess
import app.cart.actions.RefreshCartUserAction
import app.cart.actions.RemoveCartItemAction
import app.cart.actions.SetOrderNoteAction
import app.cart.actions.UploadCartFileAction
import app.cart.adapter.CartAdapter
import app.cart.adapter.CartItemType
import app.lorraVik.AvailabilityNotifyRoute
import app.lorraVik.ProductDetailsRoute
import app.menutheme.search.CartState
import app.repository.CartRepository
import app.repository.DataStoreManager
import cart.CartUpdatedEvent
import com.elmerio.R
import com.elmerio.features.store.cart.subControllers.DeleteCartProductSheetFragment
import com.elmerio.features.store.cart.subControllers.SpecialOfferSheetFragment
import com.elmerio.features.store.cart.subControllers.UploadImagesSheetFragment
import com.elmerio.features.store.cart.subControllers.WriteNoteSheetFragment
import com.elmerio.features.store.loyaltyProgram.LoyaltyProgramSheetFragment
import com.elmerio.features.store.productDetails.subControllers.ProductGroupSheetFragment
import com.elmerio.features.store.productOptions.ProductOptionSheetFragment
import com.elmerio.models.CartModel
import com.elmerio.models.LanguageWords
import com.elmerio.models.ProductDetails
import dagger.hilt.android.AndroidEntryPoint
import databinding.SheetBinding
import formatters.ProductFormatter
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import listeners.AvailabilityListener
import listeners.CartActionListener
import listeners.CartProductListener
import listeners.CouponListener
import listeners.LoyaltyListener
import listeners.OfferListener
import listeners.ProductFilesListener
import listeners.ProductNoteListener
import listeners.ProductOptionsListener
import listeners.QuantityListener

/** The tab of the customer's cart: its items, the points, the coupon, the summary, and the total bar to check out. */
@AndroidEntryPoint
class CartFragment : Hilt_CartFragment() {
    @Inject
    lateinit var languageWords: LanguageWords
    @Inject
    lateinit var cartDataStore: CartRepository

    override val viewModel: CartViewModel by viewModels()

    val adapter = CartAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = SheetBinding.inflate(inflater, container, false)

    override fun setupViews() {
        val binding = binding!!
        binding.tvTitle.text = languageWords.pages.cart["title"]
        adapter.languageWords = languageWords
        adapter.productFormatter = ProductFormatter()
        // Blocks until the store gives its first value for the currency symbol ("" when none is
        // stored). The symbol is then kept for the life of this view, and showCart formats the
        // total with it.
        adapter.userCurrencySymbol = runBlocking { cartDataStore.dataStore.observeValue(DataStoreManager.currentSymbolKey, "").first() }
        // Rows the adapter adds without layout params of their own get full width and wrapped
        // height.
        binding.rvCart.layoutManager = object : LinearLayoutManager(requireContext()) {
            override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }
        binding.rvCart.adapter = adapter
        binding.cartTotalView.onActionClick = { navigate(R.id.checkoutFragment) }
        // Hidden until showCart finds items.
        binding.cartTotalView.visibility = View.GONE
    }

    override fun setupAdapterListener() {
        // The product's id must be non-null, since !! throws otherwise; the same holds in the
        // listeners below.
        adapter.itemListener = CartProductListener { navigate(ProductDetailsRoute(it.id!!, true), false) }
        adapter.extraItemListener = CartProductListener { ProductGroupSheetFragment().apply { arguments = bundleOf("product_id" to it.id) }.show(childFragmentManager, null) }
        adapter.availabilityListener = AvailabilityListener { product, notify -> navigate(AvailabilityNotifyRoute(product.id!!, notify), false) }
        // The removal runs only from the confirm sheet's callback, which is set before the sheet
        // is shown.
        adapter.itemActionListener = CartActionListener { _, item ->
            DeleteCartProductSheetFragment().also { it.callback = { request(RemoveCartItemAction(viewModel, (item as ProductDetails).id!!)) } }.show(childFragmentManager, null)
        }
        adapter.optionsChangeListener = ProductOptionsListener { product ->
            ProductOptionSheetFragment().apply { arguments = bundleOf("product_details" to product, "arg_is_from_product_details" to false); cartCallback = DispatchLambda(26, this@CartFragment, this) }.show(childFragmentManager, null)
        }
        // A quantity change resends the item's current notes and options with the new quantity, so
        // both are kept.
        adapter.quantityListener = QuantityListener { product, quantity ->
            request(SetOrderNoteAction(viewModel, product.id!!, quantity, product.notes.orEmpty(), product.selectedOptions))
        }
        adapter.noteListener = ProductNoteListener { product ->
            WriteNoteSheetFragment().also {
                it.targetId = product.id!!
                it.targetItem = product
                // The sheet's id and note are used; the quantity is the one the item had when the
                // sheet opened, or 1 if unset.
                it.onNoteSaved = { id, note, _, _ -> request(SetOrderNoteAction(viewModel, id, product.quantity ?: 1, note, product.selectedOptions)) }
            }.show(childFragmentManager, null)
        }
        adapter.filesListener = ProductFilesListener { product ->
            UploadImagesSheetFragment().also { sheet -> sheet.onFileChosen = { request(UploadCartFileAction(viewModel, it, it.name, product.id!!)) } }.show(childFragmentManager, null)
        }
        adapter.offerListener = OfferListener { SpecialOfferSheetFragment().apply { product = it as? ProductDetails }.show(childFragmentManager, null) }
        adapter.loyaltyListener = LoyaltyListener {
            // The sheet is shown first, then observed: withStarted suspends until the sheet is
            // started, so its view model is read only after that.
            val sheet = LoyaltyProgramSheetFragment().also { it.show(childFragmentManager, null) }
            // An exchange sets the sheet's page type to CartUpdated: the cart behind it loads again.
            sheet.lifecycleScope.launch { sheet.withStarted {}; sheet.viewModel.state.collect { if (it == PageType.CartUpdated) request(GetCartItemsAction(viewModel)) } }
        }
        // Applying a code sends ApplyCouponAction; removing sends ClearCartAction.
        adapter.couponListener = object : CouponListener {
            override fun onApply(code: String) = request(ApplyCouponAction(viewModel, code))

            override fun onRemove() = request(ClearCartAction(viewModel))
        }
    }

    override fun setupObservers() {
        // Runs the cart load and the user refresh as two separate launches, so neither waits for
        // the other.
        request(GetCartItemsAction(viewModel))
        request(RefreshCartUserAction(viewModel, false))
    }

    /**
     * Launched in the view model's scope, so a request is not cancelled when this view is
     * destroyed, only when the view model is cleared.
     */
    private fun request(action: suspend (CoroutineScope) -> Unit) {
        viewModel.viewModelScope.launch(block = action)
    }

    /**
     * GetCartItemsFailure only redraws the list. CartEvent.Error turns the empty view into a
     * connection error with a retry button that asks for the cart again.
     */
    override fun handleEvent(event: Any) {
        when (event) {
            is GetCartItemsSuccess -> showCart(event.cartItems)
            is CartUpdatedEvent -> showCart(event.cart)
            is GetCartItemsFailure -> adapter.notifyDataSetChanged()
            CartEvent.Error -> binding?.emptyView?.apply {
                visibility = View.VISIBLE
                setTextMessage(languageWords.common.errors["connection"].orEmpty())
                setButtonText(languageWords.common.elements["retry"])
                setButtonAction { request(GetCartItemsAction(viewModel)) }
            }
        }
    }

    override fun handleAction(action: CartState) = dispatchAction(action)

    /** Shows [cart]: its items with their totals, the coupon, the summary and the points; an empty cart says so. */
    private fun showCart(cart: CartModel) {
        // Nothing is drawn once the view is gone.
        val binding = binding ?: return
        val items = cart.items.orEmpty()
        adapter.cartProducts.apply { clear(); addAll(items) }
        adapter.price = cart.total
        adapter.cartTotal = cart.cartTotal
        adapter.loyaltyProgram = cart.loyaltyProgram
        adapter.appliedCoupon = cart.coupon
        adapter.offerModel = cart.offer
        // A missing count falls back to the sum of quantities, with a null quantity counting as 0:
        // quantities 2, null and 3 give 5.
        adapter.itemCount = cart.count ?: items.sumOf { it.quantity ?: 0 }
        // An item counts as out of stock only when both hold: its available quantity is 0 and its
        // unlimited flag is explicitly false. A null flag does not count.
        adapter.showOutOfStock = items.any { it.availableQuantity == 0 && it.unlimitedQunatity == false }
        // Row order is ItemsTotal, then SoldOut when flagged, then SelectionOffer when there is an
        // offer, one CartItems row per product, Coupon, Summary, and LoyaltyProgram when present.
        // Two products with no offer, stock issue or loyalty give five rows; an empty cart gives
        // the single Empty row.
        adapter.items.clear()
        if (items.isEmpty()) {
            adapter.items.add(CartItemType.Empty)
        } else {
            adapter.items.add(CartItemType.ItemsTotal)
            if (adapter.showOutOfStock == true) adapter.items.add(CartItemType.SoldOut)
            if (cart.offer != null) adapter.items.add(CartItemType.SelectionOffer)
            items.forEach { adapter.items.add(CartItemType.CartItems) }
            adapter.items.add(CartItemType.Coupon)
            adapter.items.add(CartItemType.Summary)
            if (cart.loyaltyProgram != null) adapter.items.add(CartItemType.LoyaltyProgram)
        }
        adapter.notifyDataSetChanged()
        // The empty view and the total bar are shown in turn, never together.
        binding.emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        binding.emptyView.setTextMessage(languageWords.pages.cart["empty"].orEmpty())
        binding.cartTotalView.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        // A null total passes null as the bar's text.
        binding.cartTotalView.setData(cart.total?.formatPrice(currencySymbol = adapter.userCurrencySymbol), languageWords.pages.checkout["title"])
    }
}
