package com.elmerio.bases

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import actions.ErrorAction
import actions.PageTitleAction
import app.di.HiltViewModelFactory
import app.lorraVik.AddBookingProductToCart
import app.lorraVik.AvailabilityNotifyRoute
import app.lorraVik.ProductDetailsRoute
import app.lorraVik.ProductWishlistRoute
import app.menutheme.search.CartState
import app.listeners.ActionClickListener
import com.elmerio.models.ScreenEnum
import com.elmerio.App
import com.elmerio.features.authentication.hostLoginSheet.HostLoginSheetFragment
import com.elmerio.R
import com.elmerio.domain.responseHandler.ApplicationError
import kotlinx.coroutines.launch

/**
 * A screen: it inflates its binding, sets up its views, and handles its view model's state,
 * actions and events while its view exists.
 */
abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {
    abstract val viewModel: VM
    var binding: VB? = null
        private set

    /** The app's component, which builds this screen's fields and view model. */
    val component get() = (requireContext().applicationContext as App).component

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltViewModelFactory(component)

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    open fun createViewModel(): BaseViewModel = viewModel

    open fun setupViews() {}

    open fun setupAdapterListener() {}
    /** Sets up what the screen observes besides its view model's state, actions and events. */
    open fun setupObservers() {}

    open fun handleState(state: Any?) {}

    /** An ApplicationError is shown as a message; a screen handles its own actions. */
    open fun handleAction(action: Any) {
        if (action is ApplicationError) showMessage(action.message)
        if (action is CartState) handleAction(action)
    }

    open fun handleAction(action: CartState) {}

    open fun handleEvent(event: Any) {}

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        (createBinding(inflater, container) as VB).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupAdapterListener()
        setupObservers()
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch { viewModel.state.collect { handleState(it) } }
        owner.lifecycleScope.launch { viewModel.actions.collect { handleAction(it) } }
        owner.lifecycleScope.launch { viewModel.events.collect { handleEvent(it) } }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun navigate(destinationId: Int, args: Bundle? = null) {
        NavHostFragment.findNavController(this).navigate(destinationId, args)
    }

    /** Opens [destinationId], taking the back stack down to [popUpTo], that screen included. */
    fun navigate(destinationId: Int, args: Bundle?, popUpTo: Int) {
        NavHostFragment.findNavController(this).navigate(destinationId, args, NavOptions.Builder().setPopUpTo(popUpTo, true).build())
    }

    fun openFragment(destinationId: Int, args: Bundle?) = navigate(destinationId, args)

    /** Opens the screen [destination] names; [isTab] is for the host store's own tabs. */
    fun navigate(destination: CartState, isTab: Boolean) {
        when (destination) {
            is ProductDetailsRoute -> navigate(R.id.productDetailsFragment, bundleOf("product_id" to destination.productId, "from_cart" to destination.flag))
            is AddBookingProductToCart -> navigate(R.id.productDetailsFragment, bundleOf("product_id" to destination.productId, "booking" to true))
            is ProductWishlistRoute -> navigate(R.id.wishListFragment, bundleOf("product_id" to destination.itemId, "liked" to destination.flag))
            is AvailabilityNotifyRoute -> navigate(R.id.notifyMeSheetFragment, bundleOf("product_id" to destination.productId, "availability_notify" to destination.availabilityNotify))
        }
    }

    /** Opens the screen of this ScreenEnum id: the gift card code entry runs ActionClickListener 6. */
    fun openActivity(screenId: Int, args: Bundle?) {
        if (screenId == ScreenEnum.ENTER_CODE_OUTSIDE.id) ActionClickListener(6, this, binding).onClick(requireView())
    }

    fun setupToolbar(action: PageTitleAction, showBack: Boolean) {
        requireActivity().title = action.title
    }

    fun showMessage(message: String?) {
        if (!message.isNullOrEmpty()) Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    /** Hands [action] to the store that hosts the screens: the nearest screen this one sits in. */
    fun dispatch(action: CartState, sticky: Boolean) {
        generateSequence(parentFragment) { it.parentFragment }.filterIsInstance<BaseFragment<*, *>>().firstOrNull()?.handleAction(action)
    }

    /** The login gate: the login screens in a sheet, which a sign-in closes. */
    fun showLogin() = HostLoginSheetFragment().show(childFragmentManager, null)

    val itemBinding get() = binding

    fun dispatchAction(action: CartState) {
        if (action is ErrorAction) showMessage(action.error.message)
    }
}
