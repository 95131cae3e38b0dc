/*
 * Implements a single Function0 whose behavior is picked by the integer kind given at
 * construction, so one class can serve as many different callbacks. Most kinds return a ViewModel
 * provider factory: they read a lazily resolved ViewModelStoreOwner and use its default factory,
 * falling back to the target fragment's own. The other kinds do one-off actions: forward a product
 * to a callback, place or draw a layout coordinator, run a verbose-logged step on a
 * fragment-package object, pass a back stack entry on, detach an embedded Android view, push
 * scroll changes to accessibility, or build a list item provider. target and argument are cast
 * inside each branch, so pairing a kind with objects of the wrong types throws ClassCastException
 * only when invoke runs, not at construction.
 */
package app.ui.lambdas

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.e_2
import androidx.fragment.app.p_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.n_2
import com.elmerio.features.authentication.registerNewUser.RegisterNewUserFragment
import com.elmerio.features.authentication.registrationWebView.RegistrationWebViewFragment
import com.elmerio.features.authentication.singupSuccessDialog.SignupSuccessBottomSheetFragment
import com.elmerio.features.authentication.verification.VerificationFragment
import com.elmerio.features.forceUpdate.ForceUpdateSheetFragment
import com.elmerio.features.hostRestaurantFragment.HostRestaurantFragment
import com.elmerio.features.hostStoreFragment.HostStoreFragment
import com.elmerio.features.hostStoreFragment.branches.BranchesSheetFragment
import com.elmerio.features.store.cart.subControllers.AddCouponSheetFragment
import com.elmerio.features.store.cart.subControllers.DeleteCartProductSheetFragment
import com.elmerio.features.store.cart.subControllers.SpecialOfferSheetFragment
import com.elmerio.features.store.cart.subControllers.SpecialPriceSheetFragment
import com.elmerio.features.store.cart.subControllers.SpecialPriceSuccessSheetFragment
import com.elmerio.features.store.cart.subControllers.UploadImagesSheetFragment
import com.elmerio.features.store.cart.subControllers.WriteNoteSheetFragment
import com.elmerio.features.store.categories.CategoriesFragment
import com.elmerio.features.store.categories.subControllers.CustomDesignCategoriesFragment
import com.elmerio.features.store.productDetails.subControllers.giftingSystem.subControllers.SelectGiftMessagesSheetFragment
import com.elmerio.features.store.productDetails.subControllers.imageSliderZoom.ImageSliderZoomSheetFragment
import com.elmerio.features.store.productDetails.subControllers.sizeGuide.SizeGuideDetailsFragment
import com.elmerio.features.store.productDetails.subControllers.sizeGuide.SizeGuideSheetFragment
import com.elmerio.features.store.productOptions.ProductOptionSheetFragment
import com.elmerio.models.ProductDetails
import graphics.DrawTarget
import interop.EmbeddedViewHolder
import keys.ScreenStateFactory
import lazylist.ItemContent
import lazylist.ItemProvider
import lazylist.ListState
import node.Coordinator
import node.LayoutDelegate
import node.MeasureDelegate
import node.Owners
import platform.AccessibilityBridge
import platform.DataStoreManager
import platform.ScrollObservation
import products.ProductDetailsHolder
import state.MutableStateHolder

// Shared function object; [kind] selects the action that [invoke] performs on [target] and [argument].
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Function0<Any?> {

    /**
     * Fixes kind 21, storing the manager as target and the entry as argument; only manager and
     * entry are kept in the object, reverse is not stored.
     */
    constructor(manager: n_2, entry: NavBackStackEntry, reverse: Boolean) : this(21, manager, entry)

    /**
     * The result type depends on the branch: a ViewModelProvider.Factory for the factory kinds, a
     * new ItemProvider for kind 28, and Unit for every action kind.
     */
    override fun invoke(): Any? {
        // No kind is rejected: any value not matched below, including negatives and numbers above
        // 28, falls through to the final branch.
        return when (kind) {
            0 -> {
                val fragment = target as RegisterNewUserFragment
                val ownerDelegate = argument as Lazy<*>
                // Reading value forces the Lazy to initialize on the first invoke; the owner's
                // default factory is preferred, and the fragment's is used only when the owner
                // does not implement HasDefaultViewModelProviderFactory.
                val owner = ownerDelegate.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
            }

            1 -> {
                // A null callback makes this branch a no-op, and argument is cast to
                // ProductDetails only when a callback exists, so a wrong argument type goes
                // unnoticed in that case.
                val callback = (target as ProductDetailsHolder).productCallback
                if (callback != null) {
                    callback.invoke(argument as ProductDetails)
                }
                // Unit is returned whether or not the callback ran.
                Unit
            }

            2 -> {
                val fragment = target as RegistrationWebViewFragment
                val ownerDelegate = argument as Lazy<*>
                // Same owner-then-fragment factory lookup as kind 0, with a registration web view
                // fragment as the fallback.
                val owner = ownerDelegate.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
            }

            3 -> {
                val fragment = target as SelectGiftMessagesSheetFragment
                val ownerDelegate = argument as Lazy<*>
                // Same lookup, falling back to the gift message sheet's factory.
                val owner = ownerDelegate.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
            }

            4 -> {
                val fragment = target as SignupSuccessBottomSheetFragment
                val ownerDelegate = argument as Lazy<*>
                // Same lookup, falling back to the signup success sheet's factory.
                val owner = ownerDelegate.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
            }

            5 -> {
                val fragment = target as ImageSliderZoomSheetFragment
                val ownerDelegate = argument as Lazy<*>
                // Same lookup, falling back to the image zoom sheet's factory.
                val owner = ownerDelegate.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
            }

            6 -> {
                val fragment = target as VerificationFragment
                val ownerDelegate = argument as Lazy<*>
                // Same lookup, falling back to the verification fragment's factory.
                val owner = ownerDelegate.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
            }

            7 -> {
                val fragment = target as AddCouponSheetFragment
                val ownerDelegate = argument as Lazy<*>
                // Same lookup, falling back to the coupon sheet's factory.
                val owner = ownerDelegate.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
            }

            8 -> {
                val fragment = target as DeleteCartProductSheetFragment
                val ownerDelegate = argument as Lazy<*>
                // Same lookup, falling back to the delete-product sheet's factory.
                val owner = ownerDelegate.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
            }

            9 -> {
                val fragment = target as SpecialOfferSheetFragment
                val ownerDelegate = argument as Lazy<*>
                // Same lookup, falling back to the special offer sheet's factory.
                val owner = ownerDelegate.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
            }

            10 -> {
                val fragment = target as SpecialPriceSheetFragment
                val ownerDelegate = argument as Lazy<*>
                // Same lookup, falling back to the special price sheet's factory.
                val owner = ownerDelegate.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
            }

            11 -> {
                val fragment = target as SpecialPriceSuccessSheetFragment
                val ownerDelegate = argument as Lazy<*>
                // Same lookup, falling back to the special price success sheet's factory.
                val owner = ownerDelegate.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
            }

            12 -> {
                val fragment = target as UploadImagesSheetFragment
                val ownerDelegate = argument as Lazy<*>
                // Same lookup, falling back to the image upload sheet's factory.
                val owner = ownerDelegate.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
            }

            13 -> {
                val fragment = target as WriteNoteSheetFragment
                val ownerDelegate = argument as Lazy<*>
                // Same lookup, falling back to the note sheet's factory.
                val owner = ownerDelegate.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
            }

            14 -> {
                val fragment = target as SizeGuideDetailsFragment
                val ownerDelegate = argument as Lazy<*>
                // Same lookup, falling back to the size guide details fragment's factory.
                val owner = ownerDelegate.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
            }

            15 -> {
                val fragment = target as SizeGuideSheetFragment
                val ownerDelegate = argument as Lazy<*>
                // Same lookup, falling back to the size guide sheet's factory.
                val owner = ownerDelegate.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
            }

            16 -> {
                val manager = target as LayoutDelegate
                // The placement scope comes from the coordinator that wraps the outer one; only
                // when nothing wraps it is the scope taken from the layout node's required owner.
                val decorator = manager.outerCoordinator().wrappedBy?.placementScope
                    ?: Owners.requireOwner(manager.layoutNode).placementScope
                // Position, z-index and the optional layer block all come from the measure
                // delegate, so they must be set before this runs.
                val entryProvider = argument as MeasureDelegate
                // A null layer block places the coordinator directly; a non-null block places it
                // with a graphics layer configured by that block.
                when (val transitionSpec = entryProvider.layerBlock) {
                    null -> decorator.place(manager.outerCoordinator(), entryProvider.position, entryProvider.zIndex)
                    else -> decorator.placeWithLayer(
                        manager.outerCoordinator(), entryProvider.position, entryProvider.zIndex, transitionSpec
                    )
                }
                Unit
            }

            17 -> {
                (target as Coordinator).drawContent(argument as DrawTarget)
                Unit
            }

            18 -> {
                val fragment = target as ForceUpdateSheetFragment
                val ownerDelegate = argument as Lazy<*>
                // Same lookup, falling back to the force-update sheet's factory.
                val owner = ownerDelegate.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
            }

            19 -> {
                val fragment = target as CategoriesFragment
                val ownerDelegate = argument as Lazy<*>
                // Same lookup, falling back to the categories fragment's factory.
                val owner = ownerDelegate.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
            }

            20 -> {
                val effect = target as p_2
                // The container must be a ViewGroup; it is passed on inside the new e_2 object
                // below.
                val container = argument as ViewGroup
                // This message appears only when verbose logging is
                // enabled for the "FragmentManager" tag.
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) Log.v("FragmentManager", "Animating to start")
                // q must be non-null at this point, since the !! throws NullPointerException
                // otherwise; it is handed to f.d together with a new e_2 built from code 1, this
                // effect and the container.
                effect.f.d(effect.q!!, e_2(1, effect, container))
                Unit
            }

            21 -> {
                // The target is cast to n_2 only after the entry cast, so an entry of the wrong
                // type fails first.
                val entry = argument as NavBackStackEntry
                (target as n_2).e(entry)
                Unit
            }

            22 -> {
                val attachable = target as DataStoreManager
                val child = argument as EmbeddedViewHolder
                // removeViewInLayout detaches the child without requesting a new layout pass on
                // the handler.
                attachable.androidViewsHandler.removeViewInLayout(child)
                // The holder-to-node entry must be removed first because its returned layout node
                // is the key for the reverse map; swapping the two lines would leave a stale
                // reverse entry.
                val layoutNode = attachable.androidViewsHandler.holderToLayoutNode.remove(child)
                attachable.androidViewsHandler.layoutNodeToHolder.remove(layoutNode)
                // Resets the detached view's accessibility importance to auto so a value set while
                // it was embedded does not carry over.
                child.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                Unit
            }

            23 -> {
                val modifier = target as ScrollObservation
                val horizontal = modifier.horizontalRange
                val vertical = modifier.verticalRange
                val lastX = modifier.lastHorizontalValue
                val lastY = modifier.lastVerticalValue
                // A delta is counted only when both the range and its last recorded value exist;
                // otherwise it is 0, so the first call after creation sends no update and only
                // records the values.
                val horizontalDelta =
                    if (horizontal != null && lastX != null) horizontal.value.invoke() - lastX else 0f
                val verticalDelta =
                    if (vertical != null && lastY != null) vertical.value.invoke() - lastY else 0f
                // Example: lastHorizontalValue 100f and a current horizontal value of 130f give a
                // delta of 30f, so the accessibility refresh runs; equal values on both axes skip
                // it.
                if (horizontalDelta != 0f || verticalDelta != 0f) {
                    val scope = argument as AccessibilityBridge
                    // The node id is mapped to a virtual view id before it is used as a key into
                    // the current nodes and the range maps.
                    val virtualViewId = scope.toVirtualViewId(modifier.nodeId)
                    val focusedNode = scope.currentNodes()[scope.focusedVirtualViewId]
                    if (focusedNode != null) {
                        try {
                            // Updates the screen bounds of the accessibility-focused node so they
                            // follow the scroll; an IllegalStateException raised here is swallowed
                            // so the remaining steps still run.
                            scope.focusedNodeInfo?.setBoundsInScreen(scope.boundsInScreen(focusedNode))
                        } catch (e: IllegalStateException) {
                            // ignored
                        }
                    }
                    // Invalidating the host view makes it redraw after the scroll.
                    scope.view.invalidate()
                    val layoutNode = scope.currentNodes()[virtualViewId]?.node?.layoutNode
                    // Ranges are stored and a subtree change is sent only when the scrolled node
                    // is still among the current nodes; a missing node skips both.
                    if (layoutNode != null) {
                        if (horizontal != null) {
                            scope.horizontalRanges[virtualViewId] = horizontal
                        }
                        if (vertical != null) {
                            scope.verticalRanges[virtualViewId] = vertical
                        }
                        scope.notifySubtreeChanged(layoutNode)
                    }
                }
                // The last values are updated even when no change was sent, so the next call
                // measures its delta from the latest position; invoke is called again here, so the
                // value is read a second time.
                if (horizontal != null) {
                    modifier.lastHorizontalValue = horizontal.value.invoke()
                }
                if (vertical != null) {
                    modifier.lastVerticalValue = vertical.value.invoke()
                }
                Unit
            }

            // Same lookup, falling back to the host restaurant fragment's factory.
            24 -> {
                val fragment = target as HostRestaurantFragment
                val ownerDelegate = argument as Lazy<*>
                val owner = ownerDelegate.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
            }

            25 -> {
                // Same lookup, falling back to the product option sheet's factory.
                val fragment = target as ProductOptionSheetFragment
                val ownerDelegate = argument as Lazy<*>
                val owner = ownerDelegate.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
            }

            26 -> {
                // Same lookup, falling back to the host store fragment's factory.
                val fragment = target as HostStoreFragment
                val ownerDelegate = argument as Lazy<*>
                val owner = ownerDelegate.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
            }

            27 -> {
                // Same lookup, falling back to the branches sheet's factory.
                val fragment = target as BranchesSheetFragment
                val ownerDelegate = argument as Lazy<*>
                val owner = ownerDelegate.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
            }

            28 -> {
                val holder = target as MutableStateHolder<*>
                // The holder's current value must be ItemContent at the time of the call; a later
                // change to the holder is not seen by the provider built here.
                val content = holder.value as ItemContent
                val listState = argument as ListState
                // The factory is keyed on the list's nearest visible range read now, so each
                // invoke builds a new factory and a new ItemProvider rather than reusing one.
                val factory = ScreenStateFactory(listState.scrollPosition.nearestRange.value, content)
                ItemProvider(listState, content, factory)
            }

            else -> {
                // Same owner-then-fragment lookup, falling back to the custom design categories
                // fragment's factory; this branch also catches every kind number not handled
                // above.
                val fragment = target as CustomDesignCategoriesFragment
                val ownerDelegate = argument as Lazy<*>
                val owner = ownerDelegate.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: fragment.defaultViewModelProviderFactory
            }
        }
    }
}
