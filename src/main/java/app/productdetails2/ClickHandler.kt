package app.productdetails2

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.navigation.NavHostController
import bindings.ActionPanelBinding
import bindings.HostLoginBinding
import bindings.SecondaryActionPanelBinding
import com.google.android.material.timepicker.MaterialTimePicker
import com.elmerio.R
import com.elmerio.features.authentication.hostLogin.HostLoginFragment
import com.elmerio.features.authentication.logoutDialog.LogoutConfirmationBottomSheetFragment
import com.elmerio.features.mainActivity.MainActivity
import com.elmerio.features.store.productOptions.subControllers.SelectOptionBottomSheetFragment
import com.elmerio.models.LanguageWords
import com.elmerio.models.ProductOption
import com.elmerio.views.widgets.ElmerioTextView
import fragmentactions.FragmentAction
import io.intercom.android.sdk.blocks.VideoFile
import io.intercom.android.sdk.survey.ui.models.Answer
import io.intercom.android.sdk.survey.ui.questiontype.b
import kotlin.jvm.internal.Ref
import androidx.navigation.fragment.NavHostFragment as NavControllerHelper
import androidx.navigation.Navigation as ViewNavigation
import optionsheet.SelectOptionArguments
import options.OptionSelectionListener
import options.ProductOptionViewHolder
import util.findActivity

// Shared click listener; [kind] selects the action and how the captured values are read.
class ClickHandler(
    val target: Any?,
    val extra: Any?,
    val extra2: Any?,
    val kind: Int
) : View.OnClickListener {
    /**
     * kind picks the branch, and target, extra and extra2 are cast to that branch's types. If they
     * were built with other types, the click throws ClassCastException.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val f = target as ActionPanel
                val e = extra as ElmerioTextView
                val g = extra2 as ActionPanelBinding
                // The state is read before the flag flips. An expanded panel collapses to two
                // lines, and a collapsed one opens to ten.
                if (f.expanded) {
                    e.setMaxLines(2)
                    g.expandArrow.setImageResource(2131231332)
                } else {
                    e.setMaxLines(10)
                    g.expandArrow.setImageResource(2131231338)
                }
                f.expanded = !f.expanded
                return
            }

            // Same toggle as kind 0, for the secondary panel and its binding.
            1 -> {
                val f = target as SecondaryActionPanel
                val e = extra as ElmerioTextView
                val g = extra2 as SecondaryActionPanelBinding
                if (f.expanded) {
                    e.setMaxLines(2)
                    g.expandArrow.setImageResource(2131231332)
                } else {
                    e.setMaxLines(10)
                    g.expandArrow.setImageResource(2131231338)
                }
                f.expanded = !f.expanded
                return
            }

            2 -> {
                val f = target as Ref.ObjectRef<Int?>
                val e = extra as NavHostController
                val g = extra2 as HostLoginFragment
                // The destination id is stored in the shared ref before branching. A null id falls
                // through to the last else.
                f.element = e.currentDestination?.id
                val id = f.element
                // On the mobile-number screen, isShownInSheet decides between the bottom sheet
                // call and the nav controller call.
                if (id != null && id == R.id.mobileNumberEnterFragment) {
                    val isSuccess = g.isShownInSheet.value
                    if (isSuccess) {
                        g.bottomSheet?.dismiss()
                    } else {
                        NavControllerHelper.findNavController(g)
                            .navigateUp()
                    }
                } else if (id != null && id == R.id.myProfileFragment) {
                    val logoutBottomSheet = LogoutConfirmationBottomSheetFragment().apply {
                        onConfirm = FragmentAction(g, 2)
                    }
                    logoutBottomSheet.show(
                        g.childFragmentManager,
                        LogoutConfirmationBottomSheetFragment::class.java.simpleName
                    )
                } else {
                    (g.binding as HostLoginBinding?)?.navHostContainer?.let {
                        ViewNavigation.findNavController(it).navigateUp()
                    }
                }
                return
            }

            3 -> {
                val f = target as ProductOption
                val e = extra as ProductOptionViewHolder
                val g = extra2 as LanguageWords
                val optionItem =
                    SelectOptionBottomSheetFragment().apply {
                        this.selectionListener = OptionSelectionListener(e, g, this)
                    }
                // Arguments are set after the selection listener and before the sheet is shown.
                optionItem.arguments = SelectOptionArguments.create(f, null, false, false, 18)
                val activity = e.binding.root.context.findActivity()
                // The sheet is shown only when the context resolves to MainActivity. For any other
                // activity, the click does nothing.
                if (activity is MainActivity) {
                    activity.supportFragmentManager?.let { fragmentManager ->
                        optionItem.show(
                            fragmentManager,
                            SelectOptionBottomSheetFragment::class.java.simpleName
                        )
                    }
                }
                return
            }

            4 -> {
                val e = extra as WebView
                val g = extra2 as String
                VideoFile.a(target as ImageView, e, g, view)
                return
            }

            else -> {
                val f = target as MaterialTimePicker
                val e = extra as Answer
                val g = extra2 as (Answer) -> Unit
                b(f, e, g, view)
                return
            }
        }
    }

}
