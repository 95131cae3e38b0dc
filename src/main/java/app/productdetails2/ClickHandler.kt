/*
 * Routes one View.OnClickListener type to several unrelated click actions, chosen by the kind
 * code, and casts target, extra and extra2 to whatever that action needs. Kinds 0 and 1 toggle how
 * far a product panel's title is expanded. Kind 2 handles back or logout from the login host, and
 * kind 3 opens the option picker sheet. Kind 4 and any other value forward the values to helper
 * functions. Callers must pass values of exactly the types each branch casts to, or the click
 * throws ClassCastException.
 */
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
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.Navigation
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
     * Each branch returns right after acting, so one action runs per click; the clicked view is
     * only used by kind 4 and the final branch.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val panel = target as ActionPanel
                val title = extra as ElmerioTextView
                val binding = extra2 as ActionPanelBinding
                // The check reads the flag before it is toggled below. A collapsed panel (expanded
                // false) gets ten title lines and an up arrow, and expanded then becomes true; the
                // next click restores two lines and the down arrow.
                if (panel.expanded) {
                    title.setMaxLines(2)
                    binding.expandArrow.setImageResource(R.drawable.ic_arrow_down)
                } else {
                    title.setMaxLines(10)
                    binding.expandArrow.setImageResource(R.drawable.ic_arrow_up)
                }
                // Flipping the flag last keeps it in step with what was just drawn, and the next
                // click reads it to pick the opposite layout.
                panel.expanded = !panel.expanded
                return
            }

            // Same toggle as kind 0, applied to the secondary panel and its binding type.
            1 -> {
                val panel = target as SecondaryActionPanel
                val title = extra as ElmerioTextView
                val binding = extra2 as SecondaryActionPanelBinding
                if (panel.expanded) {
                    title.setMaxLines(2)
                    binding.expandArrow.setImageResource(R.drawable.ic_arrow_down)
                } else {
                    title.setMaxLines(10)
                    binding.expandArrow.setImageResource(R.drawable.ic_arrow_up)
                }
                panel.expanded = !panel.expanded
                return
            }

            // Kind 2 picks the back behaviour from the nested graph's current destination and
            // writes that id into the captured ref, which any other holder of the ref will then
            // see.
            2 -> {
                val destinationId = target as Ref.ObjectRef<Int?>
                val navController = extra as NavHostController
                val fragment = extra2 as HostLoginFragment
                destinationId.element = navController.currentDestination?.id
                val id = destinationId.element
                // On the phone-number entry screen the whole login flow closes: the sheet is
                // dismissed if the fragment is shown in one, otherwise the fragment's own
                // controller navigates up.
                if (id != null && id == R.id.mobileNumberEnterFragment) {
                    val shownInSheet = fragment.isShownInSheet.value
                    if (shownInSheet) {
                        fragment.bottomSheet?.dismiss()
                    } else {
                        NavHostFragment.findNavController(fragment)
                            .navigateUp()
                    }
                } else if (id != null && id == R.id.myProfileFragment) {
                    // On the profile screen the click asks for logout confirmation instead of
                    // going back, and the sheet's confirm action is a FragmentAction on this
                    // fragment.
                    val logoutBottomSheet = LogoutConfirmationBottomSheetFragment().apply {
                        onConfirm = FragmentAction(fragment, 2)
                    }
                    logoutBottomSheet.show(
                        fragment.childFragmentManager,
                        LogoutConfirmationBottomSheetFragment::class.java.simpleName
                    )
                } else {
                    (fragment.binding as HostLoginBinding?)?.navHostContainer?.let {
                        // Any other destination, including a null id, steps back within the nested
                        // graph; if the binding or its container is null, nothing happens.
                        Navigation.findNavController(it).navigateUp()
                    }
                }
                return
            }

            // Kind 3 opens the option picker for one product option, with a listener bound to the
            // view holder, the language words and the sheet itself.
            3 -> {
                val option = target as ProductOption
                val holder = extra as ProductOptionViewHolder
                val languageWords = extra2 as LanguageWords
                val sheet =
                    SelectOptionBottomSheetFragment().apply {
                        this.selectionListener = OptionSelectionListener(holder, languageWords, this)
                    }
                sheet.arguments = SelectOptionArguments.create(option, null, false, false, 18)
                // The sheet is only shown when the holder's context resolves to a MainActivity;
                // from any other host the click has no effect.
                val activity = holder.binding.root.context.findActivity()
                if (activity is MainActivity) {
                    activity.supportFragmentManager?.let { fragmentManager ->
                        sheet.show(
                            fragmentManager,
                            SelectOptionBottomSheetFragment::class.java.simpleName
                        )
                    }
                }
                return
            }

            // Kind 4 passes the image, web view, URL and clicked view straight to VideoFile.a and
            // adds no logic of its own.
            4 -> {
                val webView = extra as WebView
                val url = extra2 as String
                VideoFile.a(target as ImageView, webView, url, view)
                return
            }

            else -> {
                // Any kind other than 0 to 4 lands here, so an unknown code is treated as this
                // case and must supply a time picker, an answer and an answer callback.
                val picker = target as MaterialTimePicker
                val answer = extra as Answer
                val onAnswer = extra2 as (Answer) -> Unit
                b(picker, answer, onAnswer, view)
                return
            }
        }
    }

}
