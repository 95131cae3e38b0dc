/*
 * Supplies a no-argument function whose behavior is chosen by the integer kind given at
 * construction, with receiver and source holding the two values that branch needs. Most kinds
 * return a ViewModelProvider.Factory: the lazy in source is resolved, its default factory is used
 * if it offers one, and otherwise the fragment in receiver supplies its own. The other kinds act
 * on sheet state, search history or a composition and return Unit, except kind 7, which returns
 * true. Each branch casts receiver and source to its own types, so a wrong pair throws a
 * ClassCastException only when invoked.
 */
package app.viewmodel2

import android.view.View
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import collection.IdentitySet
import com.elmerio.features.menuTheme.branchDetailsSheet.BranchDetailsSheetFragment
import com.elmerio.features.menuTheme.branches.BranchesFragment
import com.elmerio.features.menuTheme.branches.EditOrRemoverBranchBottomSheetFragment
import com.elmerio.features.menuTheme.contactRestaurantSheet.ContactRestaurantBottomSheetFragment
import com.elmerio.features.menuTheme.hostBranches.HostBranchesFragment
import com.elmerio.features.menuTheme.hostMenu.HostMenuFragment
import com.elmerio.features.menuTheme.menu.MenuFragment
import com.elmerio.features.menuTheme.productsListRestaurant.ProductsListRestaurantFragment
import com.elmerio.features.store.loyaltyProgram.LoyaltyProgramFragment
import com.elmerio.features.store.loyaltyProgram.LoyaltyProgramSheetFragment
import com.elmerio.features.store.loyaltyProgram.subControllers.ExchangePointsSheetFragment
import com.elmerio.features.store.loyaltyProgram.subControllers.HowToEarnPointsSheetFragment
import com.elmerio.features.store.loyaltyProgram.subControllers.SelectPrizeFragment
import com.elmerio.features.store.loyaltyProgram.subControllers.subControllers.LoyaltyPrizeDetailsFragment
import com.elmerio.features.store.map.MapFragment
import com.elmerio.features.store.notifications.NotificationsFragment
import com.elmerio.features.store.notifyMe.NotifyMeSheetFragment
import com.elmerio.features.store.ratingDetails.subControllers.DeleteReviewSheetFragment
import com.elmerio.features.store.ratingDetails.subControllers.EditReviewSheetFragment
import com.elmerio.features.store.search.AlertDeleteSearchHistorySheetFragment
import com.elmerio.features.store.search.SearchFragment
import com.elmerio.features.store.selectCurrency.SelectCurrencySheetFragment
import com.elmerio.features.store.selectLanguage.SelectLanguageSheetFragment
import com.elmerio.features.store.settings.SettingsFragment
import composition.CompositionImpl
import databinding.SearchFragmentBinding
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import scroll.ScrollInfo
import sheet.AnchoredDragState
import sheet.PartialExpandBlock
import sheet.SheetState
import sheet.SheetValue

/**
 * Shared no-argument lambda: most kinds produce a fragment's view model factory,
 * a few run sheet, search history or composition callbacks.
 */
class ViewModelFactoryLambda(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val source: Any?
) : Lambda<Any?>(0), () -> Any? {

    // Factory of the lazily resolved owner, if it provides one.
    private fun getDefaultViewModelProviderFactory(owner: Any?): ViewModelProvider.Factory? =
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory

    /**
     * The result type depends on kind: a factory for the fragment kinds, Unit for 5, 6, 11 and 13,
     * and true for 7.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Reading value forces the lazy to initialize if it has not yet. If the resolved owner
            // implements HasDefaultViewModelProviderFactory, its factory wins. If it is null or of
            // another type, the safe cast yields null and BranchDetailsSheetFragment's own factory
            // is returned. Every factory branch below repeats this two-step fallback with a
            // different fragment type.
            0 -> getDefaultViewModelProviderFactory((source as Lazy<*>).value)
                ?: (receiver as BranchDetailsSheetFragment).defaultViewModelProviderFactory
            1 -> getDefaultViewModelProviderFactory((source as Lazy<*>).value)
                ?: (receiver as LoyaltyProgramFragment).defaultViewModelProviderFactory
            2 -> getDefaultViewModelProviderFactory((source as Lazy<*>).value)
                ?: (receiver as LoyaltyProgramSheetFragment).defaultViewModelProviderFactory
            3 -> getDefaultViewModelProviderFactory((source as Lazy<*>).value)
                ?: (receiver as BranchesFragment).defaultViewModelProviderFactory
            4 -> getDefaultViewModelProviderFactory((source as Lazy<*>).value)
                ?: (receiver as EditOrRemoverBranchBottomSheetFragment).defaultViewModelProviderFactory
            5 -> {
                // Moves the sheet straight to target, with no animation.
                val state = receiver as AnchoredDragState
                val dragScope = state.dragScope
                val anchors = state.getAnchors()
                val target = source as SheetValue
                // The anchors give the offset for target, and NaN is treated as having no
                // position.
                val position = anchors.positionOf(target)
                // For a NaN position, the offset, velocity and animation target stay as they were,
                // but the current value is still set below. For position 300f, the offset becomes
                // 300f and lastVelocity becomes 0f, so no earlier speed carries into the next
                // drag.
                if (!position.isNaN()) {
                    val scopeState = dragScope.state
                    scopeState.offset.setFloatValue(position)
                    scopeState.lastVelocity.setFloatValue(0.0f)
                    state.setAnimationTarget(null)
                }
                state.setCurrentValue(target)
                Unit
            }
            // Replaces the sheet's scroll info with source and does nothing else.
            6 -> {
                (receiver as SheetState).scrollInfo = source as ScrollInfo
                Unit
            }
            7 -> {
                val sheetState = receiver as SheetState
                // The sheet's confirmValueChange callback can veto the move, and a non-Boolean
                // result fails the cast. The partial expand is launched in the scope held by
                // source only when the callback approves.
                if (sheetState.swipeState.confirmValueChange.invoke(SheetValue.PartiallyExpanded) as Boolean) {
                    val block = PartialExpandBlock(sheetState, null)
                    (source as CoroutineScope).launch(block = block)
                }
                // Returns true even when the change was vetoed and nothing was launched.
                true
            }
            8 -> getDefaultViewModelProviderFactory((source as Lazy<*>).value)
                ?: (receiver as DeleteReviewSheetFragment).defaultViewModelProviderFactory
            9 -> getDefaultViewModelProviderFactory((source as Lazy<*>).value)
                ?: (receiver as EditReviewSheetFragment).defaultViewModelProviderFactory
            10 -> getDefaultViewModelProviderFactory((source as Lazy<*>).value)
                ?: (receiver as AlertDeleteSearchHistorySheetFragment).defaultViewModelProviderFactory
            11 -> {
                val fragment = receiver as SearchFragment
                val adapter = fragment.historyAdapter
                // Empties the history list in place, then notifies the adapter so the list redraws
                // empty.
                adapter.items.clear()
                adapter.notifyDataSetChanged()
                // The empty-state view is hidden as well, so neither list nor placeholder shows.
                val emptyStateView = (source as SearchFragmentBinding).historyContainer.emptyStateView
                emptyStateView.visibility = View.GONE
                // Records on the fragment that history is no longer shown, after the views have
                // been updated.
                SearchFragment.setHistoryShown(fragment, false)
                Unit
            }
            // Kind 11 also uses SearchFragment, but here it serves only as the factory fallback.
            12 -> getDefaultViewModelProviderFactory((source as Lazy<*>).value)
                ?: (receiver as SearchFragment).defaultViewModelProviderFactory
            13 -> {
                // Reports each element of the identity set to the composition as written.
                val set = receiver as IdentitySet
                val values = set.values
                val size = set.size
                // The loop is bounded by size, not by the length of values. Each slot in range is
                // cast to non-null Any, so a null slot throws.
                for (index in 0 until size) {
                    (source as CompositionImpl).recordWrite(values[index] as Any)
                }
                Unit
            }
            14 -> getDefaultViewModelProviderFactory((source as Lazy<*>).value)
                ?: (receiver as ContactRestaurantBottomSheetFragment).defaultViewModelProviderFactory
            15 -> getDefaultViewModelProviderFactory((source as Lazy<*>).value)
                ?: (receiver as ExchangePointsSheetFragment).defaultViewModelProviderFactory
            16 -> getDefaultViewModelProviderFactory((source as Lazy<*>).value)
                ?: (receiver as HowToEarnPointsSheetFragment).defaultViewModelProviderFactory
            17 -> getDefaultViewModelProviderFactory((source as Lazy<*>).value)
                ?: (receiver as SelectPrizeFragment).defaultViewModelProviderFactory
            18 -> getDefaultViewModelProviderFactory((source as Lazy<*>).value)
                ?: (receiver as HostBranchesFragment).defaultViewModelProviderFactory
            19 -> getDefaultViewModelProviderFactory((source as Lazy<*>).value)
                ?: (receiver as LoyaltyPrizeDetailsFragment).defaultViewModelProviderFactory
            20 -> getDefaultViewModelProviderFactory((source as Lazy<*>).value)
                ?: (receiver as HostMenuFragment).defaultViewModelProviderFactory
            21 -> getDefaultViewModelProviderFactory((source as Lazy<*>).value)
                ?: (receiver as MapFragment).defaultViewModelProviderFactory
            22 -> getDefaultViewModelProviderFactory((source as Lazy<*>).value)
                ?: (receiver as MenuFragment).defaultViewModelProviderFactory
            23 -> getDefaultViewModelProviderFactory((source as Lazy<*>).value)
                ?: (receiver as NotificationsFragment).defaultViewModelProviderFactory
            24 -> getDefaultViewModelProviderFactory((source as Lazy<*>).value)
                ?: (receiver as SelectCurrencySheetFragment).defaultViewModelProviderFactory
            25 -> getDefaultViewModelProviderFactory((source as Lazy<*>).value)
                ?: (receiver as SelectLanguageSheetFragment).defaultViewModelProviderFactory
            26 -> getDefaultViewModelProviderFactory((source as Lazy<*>).value)
                ?: (receiver as ProductsListRestaurantFragment).defaultViewModelProviderFactory
            // Kinds 0 to 27 are matched explicitly. Any other value, including a negative one,
            // takes the NotifyMeSheetFragment fallback that follows.
            27 -> getDefaultViewModelProviderFactory((source as Lazy<*>).value)
                ?: (receiver as SettingsFragment).defaultViewModelProviderFactory
            else -> getDefaultViewModelProviderFactory((source as Lazy<*>).value)
                ?: (receiver as NotifyMeSheetFragment).defaultViewModelProviderFactory
        }
    }
}
