/*
 * Routes TabLayout selection events to one of three behaviours, picked by the integer kind fixed
 * at construction, and casts target to the type that kind expects. Kind 0 toggles the details and
 * comments containers of a ProductDetailsFragment2 by matching tab tags. Kind 1 switches a
 * LoginFragment between phone and email entry and recomputes its login button state. Any other
 * kind forwards the selected position to a TabSelectionCallbacks. Selection paints the tab's
 * custom text view in the primary colour and unselection reverts it to gray_600, so target must
 * match kind or the unchecked cast throws ClassCastException.
 */
package app.productdetails.ui

import app.databinding.LoginViewBinding
import com.google.android.material.tabs.TabLayout
import com.elmerio.R
import com.elmerio.features.authentication.login.LoginFragment
import com.elmerio.models.appArchitecture.enums.FontTypeface
import com.elmerio.views.widgets.ElmerioEditText
import com.elmerio.views.widgets.ElmerioTextView
import android.view.View
import app.di.FontUtils
import app.di.ViewUtils
import app.components.TabSelectionCallbacks

/**
 * A [TabLayout.OnTabSelectedListener] that dispatches tab selection events to the appropriate
 * handler based on [kind]:
 *
 * - 0: Product details tabs (Details / Comments)
 * - 1: Login mode tabs (Phone / Email)
 * - any other value: Caller-provided [TabSelectionCallbacks]
 */
class DetailsTabListener(
    val target: Any,
    val tabLayout: TabLayout,
    val kind: Int
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        when (kind) {
            0 -> {
                // Product details tab listener
                (tab?.customView as? ElmerioTextView)?.let {
                    it.setTextColor(ViewUtils.primaryColor())
                    FontUtils.setFontTypeface(it, FontTypeface.BOLD)
                }
                // Unchecked cast, so a target of any other type throws ClassCastException here.
                val fragment = target as ProductDetailsFragment2
                // Each container is decided from the tag on its own, so a tag matching neither tag
                // hides both containers.
                fragment.binding.containerDetails.visibility = if (tab?.tag == fragment.detailsTag) View.VISIBLE else View.GONE
                fragment.binding.commentsContainer.visibility = if (tab?.tag == fragment.commentsTag) View.VISIBLE else View.GONE
            }
            1 -> {
                // Login tab listener (phone/email mode)
                val mode = tab?.tag as? Boolean ?: true
                val fragment = target as LoginFragment
                // The flag must be written before the visibility and button lines below, because
                // they read it back from the fragment.
                fragment.isPhoneMode = mode
                (fragment.binding as LoginViewBinding?)?.loginTabs?.visibility = View.GONE
                (tab?.customView as? ElmerioTextView)?.setTextColor(
                    ViewUtils.primaryColor()
                )
                (fragment.binding as LoginViewBinding?)?.phoneView?.visibility = if (fragment.isPhoneMode) View.VISIBLE else View.GONE
                (fragment.binding as LoginViewBinding?)?.emailView?.visibility = if (fragment.isPhoneMode) View.GONE else View.VISIBLE

                // The button stays disabled only when the view is missing or its text is empty
                if (fragment.isPhoneMode) {
                    (fragment.binding as LoginViewBinding?)?.loginButton?.setButtonEnabled(
                        (fragment.binding as LoginViewBinding?)?.phoneView?.let {
                            // If phoneInput, inputField or text is null, the chain yields null,
                            // and null != 0 is true, so the button is enabled in that case; only a
                            // present, zero-length text disables it.
                            it.phoneInput?.inputField?.text?.length != 0
                        } ?: false
                    )
                } else {
                    (fragment.binding as LoginViewBinding?)?.loginButton?.setButtonEnabled(
                        (fragment.binding as LoginViewBinding?)?.emailView?.let {
                            (it.inputLayout?.editText as ElmerioEditText?)?.text?.length != 0
                        } ?: false
                    )
                }
            }
            else -> {
                // Generic callback listener
                (tab?.customView as? ElmerioTextView)?.let {
                    it.setTextColor(ViewUtils.primaryColor())
                    FontUtils.setFontTypeface(it, FontTypeface.BOLD)
                }
                (target as TabSelectionCallbacks).onPositionSelected?.invoke(tabLayout.selectedTabPosition)
            }
        }
    }

    /**
     * Reselecting the current tab leaves colours, fonts and container visibility as they are.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        when (kind) {
            0 -> {
                (tab?.customView as? ElmerioTextView)?.let {
                    // The colour is resolved through tabLayout here, while the fallback branch
                    // resolves it through the text view itself.
                    it.setTextColor(ViewUtils.getColor(tabLayout, R.color.gray_600))
                    FontUtils.setFontTypeface(it, FontTypeface.MEDIUM)
                }
            }
            // Login tabs only revert their colour, matching selection, which never changes their
            // font weight.
            1 -> {
                (tab?.customView as? ElmerioTextView)?.setTextColor(
                    ViewUtils.getColor(tabLayout, R.color.gray_600)
                )
            }
            else -> {
                (tab?.customView as? ElmerioTextView)?.let {
                    it.setTextColor(ViewUtils.getColor(it, R.color.gray_600))
                    FontUtils.setFontTypeface(it, FontTypeface.MEDIUM)
                }
            }
        }
    }

    private fun onDetailsTabReselected(tab: TabLayout.Tab?) {
    }

    private fun onLoginTabReselected(tab: TabLayout.Tab?) {
    }

    private fun onCallbackTabReselected(tab: TabLayout.Tab?) {
    }
}
