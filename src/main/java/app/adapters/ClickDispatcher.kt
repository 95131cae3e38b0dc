/*
 * Routes a click from many different screens through one View.OnClickListener: the integer kind
 * fixed at construction picks a branch of onClick, which casts target to the type that branch
 * expects and acts on it. Most branches dismiss a bottom sheet, call a nullable callback or
 * navigate. A few rebuild player request parameters through OptionsSheetController, or start sheet
 * animators. The only state is the two constructor values, so every click on one instance runs the
 * same branch, and a kind paired with the wrong target type fails with ClassCastException only
 * when clicked.
 */
package app.adapters

import playerui.AnimatedSheet
import options.OptionsSheetController
import playerui.SheetItemHolder
import playerui.SheetOwner
import kotlinx.coroutines.flow.flow
import bindings.ToolbarSheetBinding
import playercontrol.PlayerController
import commentsload.CommentsLoadAction
import requestparams.RequestBuilder
import requestparams.RequestParams
import sections.ButtonPanel
import app.productdetails.ui.DescriptionViewHolder
import app.productdetails.ui.OptionsViewHolder
import app.productdetails.ui.ProductDetailsFragment2
import app.productdetails2.ActionPanel
import app.productdetails2.SecondaryActionPanel
import app.order.details.MixedItemsAdapter
import app.home.holders.StyledActionViewHolder
import app.cache.ReportCommentAction
import app.cache.ReportCommentRequest
import androidx.navigation.fragment.NavHostFragment
import playerbase.CapabilityChecker
import viewutils.ContextUtils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.core.os.bundleOf

import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.bases.BaseViewModel
import com.elmerio.features.menuTheme.search.MenuSearchFragment
import com.elmerio.features.store.allComments.AllCommentsViewModel
import com.elmerio.features.store.allComments.subControllers.AllCommentsSheetFragment
import com.elmerio.features.store.allComments.subControllers.ReportCommentSheetFragment
import com.elmerio.features.store.orderDetails.subControllers.CancelOrderSheetFragment
import com.elmerio.features.store.orderDetails.subControllers.OrderProductOptionsSheetFragment
import com.elmerio.features.store.pageInfo.PageInfoFragment
import com.elmerio.features.store.productDetails.ProductDetailsDigitalCardsSheetFragment
import com.elmerio.features.store.productDetails.subControllers.InstallmentsBottomSheetFragment
import com.elmerio.features.store.productDetails.subControllers.MoreProductDetailsSheetFragment
import com.elmerio.features.store.settings.subControllers.SettingsOptionsSheetFragment
import com.elmerio.features.store.sortSheet.SortingSheetFragment
import com.elmerio.features.store.wallet.subControllers.GiftCardRedeemSuccessSheetFragment
import com.elmerio.models.LanguageWords
import com.elmerio.models.OrderProduct

import java.util.HashMap

/**
 * Shared click listener; [kind] selects which handler runs against [target].
 */
public class ClickDispatcher(public final val target: Any, public final val kind: Int) : View.OnClickListener {
    /**
     * Adapter instances always get kind 3, the branch that casts target to MixedItemsAdapter.
     */
    public constructor(target: MixedItemsAdapter, selector: Int) : this(target as Any, 3)

    /**
     * view is nullable, but kinds 5 and 14 dereference it with !!, so those instances must be
     * clicked with a real view. Each branch returns right after acting.
     */
    public override fun onClick(view: View?) {
        // Any kind outside 0 to 28, negative values included, reaches the else branch and
        // dismisses a MoreProductDetailsSheetFragment.
        when (kind) {
            0 -> {
                (target as FillViewHolder).javaClass
                return
            }

            1 -> {
                (target as SimpleFillViewHolder).javaClass
                return
            }

            2 -> {
                // Pops the search fragment's own navigation back stack; the Boolean result is not
                // used.
                NavHostFragment.findNavController(target as MenuSearchFragment).popBackStack()
                return
            }

            3 -> {
                (target as MixedItemsAdapter).javaClass
                return
            }

            4 -> {
                (target as StyledActionViewHolder).onClick?.invoke()
                return
            }

            5 -> {
                // A null url makes the click do nothing; otherwise the clicked view supplies the
                // context used to open the link.
                val url = (target as OrderProduct.Files).url
                if (url != null) {
                    ContextUtils.openUrl(view!!.context, url)
                }
                return
            }

            6 -> {
                (target as SettingsOptionsSheetFragment).dismiss()
                return
            }

            // The confirm callback runs before dismiss(), and it is skipped when onConfirm is null.
            7 -> {
                (target as CancelOrderSheetFragment).onConfirm?.invoke()
                (target as CancelOrderSheetFragment).dismiss()
                return
            }

            8 -> {
                (target as OrderProductOptionsSheetFragment).dismiss()
                return
            }

            9 -> {
                (target as SortingSheetFragment).dismiss()
                return
            }

            10 -> {
                OptionsSheetController.handleClick(target as OptionsSheetController)
                return
            }

            11 -> {
                // Nothing changes unless a player exists and passes hasCapability(29).
                val controller: OptionsSheetController = (target as SheetOwner).controller
                val player = controller.player
                if (player != null && (player as CapabilityChecker).hasCapability(29)) {
                    val params: RequestParams = (controller.player as PlayerController).currentParams()
                    val currentPlayer = controller.player
                    // The builder starts from the player's current parameters, and only the two
                    // type-1 calls alter it before the result is applied.
                    val builder = RequestBuilder(params)
                    builder.resetType(1)
                    builder.disableType(1)
                    (currentPlayer as PlayerController).applyParams(RequestParams(builder))
                    // The fetched string is written into index 1 of the settings adapter's
                    // subtitle array, then the window closes.
                    val subtitle = controller.resources.getString(2132017304)
                    (controller.settingsAdapter.subTexts as Array<String>)[1] = subtitle
                    controller.settingsWindow.dismiss()
                }
                return
            }

            12 -> {
                val holder = target as SheetItemHolder
                // Position 0 opens speedSettings and 1 opens trackSettings, both at anchorView;
                // any other value, including RecyclerView.NO_POSITION (-1) for an unbound holder,
                // only dismisses the window.
                val position = holder.bindingAdapterPosition
                val controller: OptionsSheetController = holder.controller
                val anchor = controller.anchorView
                if (position == 0) {
                    controller.displaySettings(controller.speedSettings, anchor)
                } else if (position == 1) {
                    controller.displaySettings(controller.trackSettings, anchor)
                } else {
                    controller.settingsWindow.dismiss()
                }
                return
            }

            13 -> {
                val controller: OptionsSheetController = (target as SheetOwner).controller
                val player = controller.player
                // Same guard and rebuild as kind 11, but type 3 is reset, selectionFlags becomes
                // -3, and no subtitle is updated.
                if (player != null && (player as CapabilityChecker).hasCapability(29)) {
                    val params: RequestParams = (controller.player as PlayerController).currentParams()
                    val currentPlayer = controller.player
                    val builder = RequestBuilder(params)
                    builder.resetType(3)
                    builder.selectionFlags = -3
                    (currentPlayer as PlayerController).applyParams(RequestParams(builder))
                    controller.settingsWindow.dismiss()
                }
                return
            }

            14 -> {
                val sheet: AnimatedSheet = target as AnimatedSheet
                // cancelPending runs on every click, so a view matching neither id still cancels
                // pending work without starting an animator.
                sheet.cancelPending()
                when {
                    view!!.id == 2131362566 -> sheet.expandAnimator.start()
                    view.id == 2131362565 -> sheet.collapseAnimator.start()
                }
                return
            }

            15 -> {
                (target as AllCommentsSheetFragment).dismiss()
                return
            }

            16 -> {
                val fragment = target as ReportCommentSheetFragment
                // Both values come from the fragment's delegates; the id may be any Number and is
                // widened to Long. The report action is wrapped with flow and passed to
                // handleRequest along with a CommentsLoadAction for the same id.
                val vm: AllCommentsViewModel = fragment.viewModelDelegate.value as AllCommentsViewModel
                val id: Long = (fragment.commentIdDelegate.value as Number).toLong()
                val request = ReportCommentRequest(id, vm.analyticsRepository, null)
                vm.handleRequest(flow(ReportCommentAction(request, null)), CommentsLoadAction(vm, id, 1))
                return
            }

            17 -> {
                (target as GiftCardRedeemSuccessSheetFragment).onDone?.invoke()
                return
            }

            18 -> {
                val fragment = target as PageInfoFragment
                val words: LanguageWords = fragment.languageWords
                // A missing "title" key makes the String cast throw. Example: page id 42 yields a
                // bundle with is_product false, itemId 42L and that title as arg_title.
                val title: String = (words.blocks.comments as HashMap<*, *>)["title"] as String
                val options = bundleOf(Pair("is_product", false), Pair("itemId", fragment.pageId().toLong()), Pair("arg_title", title))
                fragment.navigate(R.id.action_pageInfo_to_allComments, options)
                return
            }

            19 -> {
                (target as ProductDetailsDigitalCardsSheetFragment).dismiss()
                return
            }

            // Scrolling to item 0 and expanding the app bar together bring back both the list top
            // and the toolbar.
            20 -> {
                (target as ToolbarSheetBinding).recyclerView.scrollToPosition(0)
                (target as ToolbarSheetBinding).toolbarLayout.appBar.setExpanded(true)
                return
            }

            // Kinds 17 and 21 to 26 call a nullable callback with ?.invoke(), so the click does
            // nothing while it is unset; kind 23 always passes true.
            21 -> {
                (target as ButtonPanel).onButtonClick?.invoke()
                return
            }

            22 -> {
                (target as DescriptionViewHolder).onItemClick?.invoke()
                return
            }

            23 -> {
                (target as OptionsViewHolder).onSelect?.invoke(true)
                return
            }

            24 -> {
                (target as ProductDetailsFragment2).onActionClick?.invoke()
                return
            }

            25 -> {
                (target as ActionPanel).onActionClick?.invoke()
                return
            }

            26 -> {
                (target as SecondaryActionPanel).onActionClick?.invoke()
                return
            }

            27 -> {
                // Opens this app's page in the system settings
                val activity = target as Activity
                // The package-scheme Uri carrying this activity's package name is what points the
                // details settings screen at this app.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null))
                activity.startActivity(intent)
                return
            }

            28 -> {
                (target as InstallmentsBottomSheetFragment).dismiss()
                return
            }

            else -> {
                (target as MoreProductDetailsSheetFragment).dismiss()
                return
            }
        }
    }
}
