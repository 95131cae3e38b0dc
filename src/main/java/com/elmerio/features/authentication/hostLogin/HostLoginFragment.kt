package com.elmerio.features.authentication.hostLogin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.menutheme.search.CartState
import app.productdetails2.ClickHandler
import auth.ClearAuthAction
import auth.SetAuthAction
import bindings.HostLoginBinding
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.bases.EmptyViewModel
import com.elmerio.models.AuthModel
import kotlin.jvm.internal.Ref

/**
 * Hosts the login screens in their own navigation (login_graph), as a screen or inside
 * [bottomSheet]; with the "profile" argument it opens on the signed-in customer's profile.
 */
class HostLoginFragment : BaseFragment<HostLoginBinding, EmptyViewModel>() {
    override val viewModel: EmptyViewModel by viewModels()

    var bottomSheet: DialogFragment? = null

    val isShownInSheet = lazy { bottomSheet != null }

    /** The sign-in details in progress, from the login to the sign-up. */
    var authModel: AuthModel? = null

    override fun handleAction(action: CartState) {
        if (action is SetAuthAction) authModel = action.authModel
        if (action == ClearAuthAction) authModel = null
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = HostLoginBinding.inflate(inflater, container, false)

    override fun setupViews() {
        val host = childFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment? ?: NavHostFragment().also {
            childFragmentManager.beginTransaction().replace(R.id.navHostContainer, it).setPrimaryNavigationFragment(it).commitNow()
            val graph = it.navController.navInflater.inflate(R.navigation.login_graph)
            if (arguments?.getBoolean("profile") == true) graph.startDestination = R.id.myProfileFragment
            it.navController.graph = graph
        }
        binding!!.btnBack.setOnClickListener(ClickHandler(Ref.ObjectRef<Int?>(), host.navController, this, 2))
    }

    /** Closes the login: its sheet, or this screen. */
    fun leave() {
        if (isShownInSheet.value) bottomSheet?.dismiss() else NavHostFragment.findNavController(this).navigateUp()
    }
}
