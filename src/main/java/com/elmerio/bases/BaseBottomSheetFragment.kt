/*
 * Bottom sheet base: onCreateView inflates the subclass's binding and stores it, then
 * onViewCreated runs initViews, bindViews and setupCallbacks in that order. After those, it
 * collects the view model's actions while the view lives and routes each through handleAction to
 * onAction, where an ErrorAction becomes a long toast. The binding is set only between
 * onCreateView and onDestroyView. View models come from the app component through
 * HiltViewModelFactory.
 */
package com.elmerio.bases

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import actions.ErrorAction
import app.di.HiltViewModelFactory
import app.menutheme.search.CartState
import com.elmerio.App
import com.elmerio.features.authentication.hostLoginSheet.HostLoginSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

/** A bottom sheet: it inflates its binding, sets up its views and callbacks, and handles its view model's actions. */
abstract class BaseBottomSheetFragment<VB : ViewBinding, VM : BaseViewModel> : BottomSheetDialogFragment() {
    /**
     * The sheets shown here supply it with viewModels(), which builds it through
     * defaultViewModelProviderFactory.
     */
    abstract val viewModel: VM
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime
     * and the sheet holds no destroyed view.
     */
    var binding: VB? = null
        private set
    val mBinding get() = binding

    /** The app's component, which builds this sheet's fields and view model. */
    val component get() = (requireContext().applicationContext as App).component

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltViewModelFactory(component)

    /**
     * Created on the first showView or hideView call and added to the binding's root at that
     * moment, if the root is a ViewGroup, so a view must exist by then.
     */
    private val progressView by lazy { ProgressBar(requireContext()).also { (binding?.root as? ViewGroup)?.addView(it) } }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    open fun initViews() {}

    open fun bindViews() {}

    fun initBottomSheet() {
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    open fun setupCallbacks() {}

    /**
     * Actions that are not CartState stop here; a subclass overrides this to handle other types.
     */
    open fun handleAction(action: Any) {
        if (action is CartState) onAction(action)
    }

    open fun onAction(action: CartState) {
        if (action is ErrorAction) Toast.makeText(requireContext(), action.error.message, Toast.LENGTH_LONG).show()
    }

    fun dispatchAction(action: CartState) = onAction(action)

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        (createBinding(inflater, container) as VB).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bindViews()
        setupCallbacks()
        // The collector runs in the view's lifecycle scope and stops when the view is destroyed.
        // Actions sent while no view exists wait in the view model's buffered channel, up to its
        // capacity, until the next view collects them.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.actions.collect { handleAction(it) } }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Opens the sheet expanded; a full-screen sheet takes the screen's height. */
    fun setupSheetHeight(isFullScreen: Boolean) {
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // minimumHeight takes pixels, as heightPixels gives them, so a 2400-pixel-tall display
        // makes the root at least 2400 pixels high.
        if (isFullScreen) binding?.root?.minimumHeight = resources.displayMetrics.heightPixels
    }

    fun showView() {
        progressView.visibility = View.VISIBLE
    }

    fun hideView() {
        progressView.visibility = View.GONE
    }

    /** The login gate: the login screens in a sheet, which a sign-in closes. */
    fun showLogin() = HostLoginSheetFragment().show(childFragmentManager, null)

    /**
     * findNavController throws when it finds no NavController, and runCatching turns that into
     * false.
     */
    fun hasNavigationController() = runCatching { NavHostFragment.findNavController(this) }.isSuccess

    /** The argument under [key], a Parcelable or Serializable model. */
    inline fun <reified T> Bundle.getParcelableCompat(key: String): T? = @Suppress("DEPRECATION") get(key) as? T
}
