/*
 * Bundles many unrelated one-argument callbacks into one function object. Each constructor stores
 * an integer kind and two captured values, and invoke switches on kind, casts those values to the
 * types that branch expects and runs its action. The call argument p1 is whatever the caller
 * delivers, such as typed comment text, a scanned code, a job's failure cause or a paging state;
 * many branches ignore it. Most branches return Unit, while kinds 6, 7 and 13 and the fallback
 * branch return a dispose handle, updated load states or an animation spec. A kind and its
 * captured values must match, because each branch casts without checking and a mismatch throws
 * ClassCastException only when the callback runs.
 */
package app.callbacks

import app.events.AnalyticsEvents
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController
import animation.AnimSpec
import animation.AnimSpecs
import animation.StateSegment
import blog.BlogAdapter
import brandclick.BrandClickLambda
import brandlist.BrandsAdapter
import cart.CartUpdatedEvent
import app.product.ProductCell
import com.elmerio.bases.BaseViewModel
import com.elmerio.features.authentication.login.LoginViewModel
import com.elmerio.features.mainActivity.MainActivity
import com.elmerio.features.splash.SplashFragment
import com.elmerio.features.store.allComments.AllCommentsViewModel
import com.elmerio.features.store.allComments.subControllers.AllCommentsSheetFragment
import com.elmerio.features.store.cart.CartFragment
import com.elmerio.features.store.pageInfo.PageInfoFragment
import com.elmerio.features.store.productDetails.ProductDetailsFragment
import com.elmerio.features.store.productDetails.subControllers.DigitalProductDetailsSheetFragment
import com.elmerio.features.store.productDetails.subControllers.MoreProductDetailsSheetFragment
import com.elmerio.features.store.productDetails.subControllers.QuickOrderSheetFragment
import com.elmerio.features.store.productDetails.subControllers.giftingSystem.GiftingSystemSheetFragment
import com.elmerio.features.store.productOptions.ProductOptionSheetFragment
import com.elmerio.models.AuthModel
import com.elmerio.models.BlogArticle
import com.elmerio.models.Brand
import com.elmerio.models.CartModel
import com.elmerio.models.Order
import com.elmerio.models.Product
import com.elmerio.models.ProductDetails
import com.elmerio.models.ResponseModel
import com.elmerio.models.SendCommentResponse
import com.elmerio.models.Tag
import com.elmerio.views.SendCommentCell
import com.elmerio.views.widgets.ElmerioIcons
import comments.CommentResultLambda
import comments.SortedCommentResultLambda
import commentsheet.SignClickLambda
import coroutines.CoroutineJob
import coroutines.CoroutineLauncher
import coroutines.FailedState
import coroutines.IncompleteState
import layouts.ProductFooterBinding
import databinding.SplashBinding
import dispatchers.HandlerDispatcher
import drawing.GraphicsLayerNode
import drawing.LayerNode
import events.MessageEvent
import events.SingleLiveEvent
import kotlinx.coroutines.flow.flow
import futures.FutureCompleter
import gifting.GiftState
import giftingviews.SelectionCallback
import handlers.ProductActionLambda
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import util.Extensions
import kotlin.Pair
import kotlin.Unit
import kotlin.Function1
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import lambdas.MultiLambda
import layout.ObservableFlow
import app.di.SettingFlow
import login.LoginSuccessEvent
import navhost.EmptyDisposeHandle
import navhost.HostState
import navhost.NavDisposeHandle
import orders.OrdersAdapter
import pageinfo.PageCommentLambda
import paging.CombinedStates
import paging.LoadKind
import paging.LoadStatesSnapshot
import paging.LoadStatesTracker
import paging.LoadStatus
import productdetails.ProductDetailsHandler
import productdetails.ProductsAdapter
import productheader.BrandHeaderAdapter
import productviews.GalleryAdapter
import productviews.TagsAdapter
import repositories.CommentFlowLambda
import repositories.CommentRequestLambda
import repositories.StoreCommentFlowLambda
import repositories.StoreCommentRequestLambda
import runtime.ValueHolder
import scanner.QrScanner
import sharedelements.BoundsRegistry
import sharedelements.SpecConfig
import sharedelements.SpecHolder
import sharedelements.ZIndexNode
import sheets.SheetActionLambda
import app.tasks.DispatchTask
import units.PackedSize
import app.di.AppConfig
import utils.ViewExtensions
import app.di.ViewUtils

/**
 * Several single-argument callbacks merged into one class; [kind] selects
 * which one runs, [target] and [argument] are its captured values.
 */
class DispatchLambda : Lambda<Any>, Function1<Any?, Any> {
    /**
     * Selects the branch of invoke. Values 0 to 28 each have their own branch, and any other value
     * builds an animation spec.
     */
    val kind: Int
    /**
     * First captured value, whose expected type depends on kind; only kinds 17 and 22 accept null
     * here.
     */
    val target: Any?
    val argument: Any?

    constructor(scanner: QrScanner?, onResult: Function1<String, Unit>) : super(1) {
        // Fixes kind 22, so the scanner is stopped before the scanned text is handed to onResult.
        this.kind = 22
        this.target = scanner
        this.argument = onResult
    }

    /**
     * General form: callers must pass a target and an argument of the types that the chosen kind
     * casts to.
     */
    constructor(
        kind: Int,
        target: Any?,
        argument: Any?
    ) : super(1) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * Locals keep the casts below from touching the fields again; each branch reinterprets the
     * same two values in its own way.
     */
    override fun invoke(p1: Any?): Any {
        val target = target
        val argument = this.argument
        return when (kind) {
            0 -> {
                // Applies the values typed into the splash debug form, then continues startup.
                target as SplashBinding
                argument as SplashFragment

                // An empty store id leaves the current base URL untouched; otherwise the id is
                // spliced into the host name.
                if (target.etStoreId.text.toString().isNotEmpty()) {
                    AppConfig.BASE_URL =
                        "https://web-" + target.etStoreId.text + ".store-platform.example/api/v1/"
                }
                // The token is stored only when the field is not empty, so a blank field keeps the
                // configured token.
                val etTokenMobile = target.etTokenMobile
                if (etTokenMobile.text.toString().isNotEmpty()) {
                    AppConfig.BEARER_ACCESS_TOKEN = etTokenMobile.text.toString()
                }
                val etMerchantId = target.etMerchantId
                // The text is parsed only when ViewExtensions.isNumeric accepts it.
                if (ViewExtensions.isNumeric(etMerchantId.text.toString())) {
                    val model = argument.viewModel
                    val merchantId = java.lang.Long.parseLong(etMerchantId.text.toString())
                    // launch returns without waiting for the save, so the steps below do not wait
                    // for the merchant id to be stored.
                    model.viewModelScope.launch(
                        block = SetMerchantIdLambda(model, merchantId, null)
                    )
                }
                // Hides the debug form, then loads the schema and checks whether startup can move
                // on.
                target.root.visibility = View.GONE
                argument.viewModel.loadSchema()
                argument.viewModel.proceedIfReady()
                Unit
            }

            1 -> {
                // Forwards the value only while the event is still pending.
                target as SingleLiveEvent
                argument as Observer<Any?>

                // compareAndSet lets exactly one delivery consume the pending flag. Later
                // deliveries see false and are dropped until the flag is set to true again.
                val pending = target.pending as AtomicBoolean
                if (pending.compareAndSet(true, false)) {
                    argument.onChanged(p1)
                }
                Unit
            }

            2 -> {
                target as AllCommentsViewModel
                argument as String

                // The server's message from the send-comment response, which may be null, goes out
                // as a one-off event. Comments are then reloaded for the page id captured by kind
                // 5.
                val response = p1 as ResponseModel<*>
                target.sendEvent(
                    MessageEvent(
                        (response.data as SendCommentResponse?)?.message
                    )
                )
                target.refreshComments(argument)
                Unit
            }

            3 -> {
                target as HandlerDispatcher
                // Cancels a task that was posted to the dispatcher's handler; removing a task that
                // was never posted has no effect.
                target.handler.removeCallbacks(argument as DispatchTask)
                Unit
            }

            4 -> {
                target as OrdersAdapter
                argument as Order
                // The listener is optional; when none is set, the click is ignored.
                val onClick = target.onOrderClick
                if (onClick != null) {
                    onClick(argument)
                }
                Unit
            }

            5 -> {
                // Sends the comment for the sheet's comment type.
                target as SendCommentCell
                argument as AllCommentsSheetFragment
                val commentText = p1 as String

                // The keyboard is hidden before sending, whatever the comment type.
                Extensions.hideKeyboard(target.binding.commentEdit)
                val targetId = argument.targetId
                // The page type's ordinal selects the repository. Ordinals 0 and 1 need a Long
                // target id and any other ordinal needs a String page id; a target value of
                // another type sends nothing.
                when (argument.pageType().ordinal) {
                    0 -> {
                        val itemId = targetId.value as? Long
                        if (itemId != null) {
                            val model = argument.viewModel
                            val selectedSort = argument.selectedSort
                            val repository = model.analyticsRepository
                            // The selected sort is captured at send time and passed to the result
                            // handler together with the item id.
                            model.handleRequest(
                                flow(CommentFlowLambda(CommentRequestLambda(repository, itemId, commentText, null), null)),
                                SortedCommentResultLambda(0, itemId, model, selectedSort)
                            )
                        }
                    }

                    1 -> {
                        val itemId = targetId.value as? Long
                        if (itemId != null) {
                            val model = argument.viewModel
                            val repository = model.storeDataRepository
                            // Unlike ordinal 0, the store comment result is handled without any
                            // sort.
                            model.handleRequest(
                                flow(StoreCommentFlowLambda(StoreCommentRequestLambda(repository, itemId, commentText, null), null)),
                                CommentResultLambda(model, 3)
                            )
                        }
                    }

                    else -> {
                        val pageId = targetId.value as? String
                        if (pageId != null) {
                            val model = argument.viewModel
                            // Its result is handled by kind 2 of this class, which shows the
                            // server message and refreshes the comments for pageId.
                            model.handleRequest(
                                model.storeDataRepository.sendPageComment(pageId, commentText),
                                DispatchLambda(2, model, pageId)
                            )
                        }
                    }
                }
                // Replaces the cell's sign-in click handler and clears the typed text, whether or
                // not a request was sent.
                target.argOnSignClick = SignClickLambda(argument, 3)
                target.clearInput()
                Unit
            }

            6 -> {
                target as NavHostController
                argument as LifecycleOwner
                // Binds the nav controller to the owner's lifecycle before handing back a dispose
                // handle.
                target.setLifecycleOwner(argument)
                EmptyDisposeHandle()
            }

            7 -> {
                target as ValueHolder
                argument as HostState
                // The handle captures the holder and host state for later disposal.
                NavDisposeHandle(1, target, argument)
            }

            8 -> {
                target as SendCommentCell
                argument as PageInfoFragment
                val commentText = p1 as String

                val commentEdit = target.binding.commentEdit
                Extensions.hideKeyboard(commentEdit)
                val model = argument.viewModel
                // Unlike kind 5, the page id comes straight from the fragment with no type check,
                // and the input is not cleared here.
                val pageId = argument.pageId()
                model.handleRequest(
                    model.storeDataRepository.sendPageComment(pageId, commentText),
                    PageCommentLambda(model, 2)
                )
                Unit
            }

            9 -> {
                target as ProductDetailsFragment
                argument as QuickOrderSheetFragment

                // Runs the checkout callback with true if one is set, then closes the quick-order
                // sheet either way.
                target.productView.onCheckoutCallback?.invoke(true)
                argument.dismiss()
                Unit
            }

            10 -> {
                // Digital products get their own sheet, others the generic details sheet.
                target as ProductDetailsFragment
                argument as ProductDetailsHandler
                // p1 is used only by the non-digital sheet, which receives it as
                // arg_is_from_product_details.
                val isFromProductDetails = p1 as Boolean

                if (target.isDigital()) {
                    val sheet = DigitalProductDetailsSheetFragment()
                    sheet.arguments = bundleOf(
                        Pair(
                            "arg_product_details",
                            target.productDetails
                        )
                    )
                    // The primary and secondary actions lead back to the handler, while the
                    // dismiss action is bound to the sheet itself.
                    sheet.onDismissAction = SheetActionLambda(sheet, 0)
                    sheet.onPrimaryAction = ProductActionLambda(argument, 20)
                    sheet.onSecondaryAction = MultiLambda(argument, 21)
                    sheet.show(
                        target.childFragmentManager,
                        "DigitalProductDetailsSheetFragment"
                    )
                } else {
                    // The generic sheet gets no action callbacks; it receives only the details and
                    // the origin flag.
                    val sheet = MoreProductDetailsSheetFragment()
                    sheet.arguments = bundleOf(
                        Pair("arg_product_details", target.productDetails),
                        Pair("arg_is_from_product_details", isFromProductDetails)
                    )

                    // It is shown through this fragment's child fragment manager, whereas kind 21
                    // uses the activity's manager.
                    sheet.show(target.childFragmentManager, "MoreProductDetailsSheetFragment")
                }
                Unit
            }

            11 -> {
                target as SettingFlow
                argument as LayerNode
                val scope = p1 as ObservableFlow
                // Places the captured node at offset 0,0 with the node's layer block; kind 12 does
                // the same for a graphics layer node.
                ObservableFlow.placeWithLayer(
                    scope,
                    target,
                    0,
                    0,
                    argument.layerBlock,
                    4
                )
                Unit
            }

            12 -> {
                target as SettingFlow
                argument as GraphicsLayerNode
                val scope = p1 as ObservableFlow
                ObservableFlow.placeWithLayer(
                    scope,
                    target,
                    0,
                    0,
                    argument.layerBlock,
                    4
                )
                Unit
            }

            13 -> {
                // Marks the given load kind as loading.
                target as LoadKind
                argument as LoadStatesTracker

                // A null combined state starts from LoadStatesSnapshot.IDLE and has no mediator
                // states.
                val state = p1 as CombinedStates?
                val current = state?.source ?: LoadStatesSnapshot.IDLE
                val mediator = state?.mediator
                val loading = LoadStatus.LOADING

                // Only the slot for the load kind gets LOADING, and the other two are passed as
                // null. For example, ordinal 1 puts LOADING in the second slot only.
                val updated = when (target.ordinal) {
                    0 -> LoadStatesSnapshot.copy(current, loading, null, null, 6)
                    1 -> LoadStatesSnapshot.copy(current, null, loading, null, 5)
                    2 -> LoadStatesSnapshot.copy(current, null, null, loading, 3)
                    else -> throw NoWhenBranchMatchedException()
                }
                // Returns the new combined states instead of Unit. They are built from the
                // tracker, the previous state, the updated source and the unchanged mediator.
                LoadStatesTracker.withStates(argument, state, updated, mediator)
            }

            14 -> {
                target as BlogAdapter
                argument as BlogArticle
                // Same optional-listener pattern as the order and product adapters: the captured
                // article is passed only if a listener exists.
                val onClick = target.onArticleClick
                if (onClick != null) {
                    onClick(argument)
                }
                Unit
            }

            15 -> {
                target as ProductsAdapter
                argument as Product

                val onClick = target.onProductClick
                if (onClick != null) {
                    onClick(argument)
                }
                Unit
            }

            16 -> {
                // Unlike kind 15, the listener is read from the cell rather than from an adapter.
                target as ProductCell
                argument as Product
                val onProductClick = target.onProductClick
                if (onProductClick != null) {
                    onProductClick(argument)
                }
                Unit
            }

            17 -> {
                // The tag is logged before the click listener runs, and only when a tracker was
                // captured.
                val tag = p1 as Tag
                val tracker = target as AnalyticsEvents?
                if (tracker != null) {
                    tracker.logEvent(
                        tag.id.toString(),
                        "\u062a\u0641\u0627\u0635\u064a\u0644 \u0627\u0644\u0637\u0644\u0628"
                    )
                }

                // argument is cast after logging, so a wrong argument type still produces the log
                // entry before failing.
                argument as TagsAdapter
                val onTagClick = argument.onTagClick
                if (onTagClick != null) {
                    onTagClick.invoke(tag)
                }
                Unit
            }

            18 -> {
                target as GalleryAdapter
                // The whole captured list goes to the listener; p1 is not used.
                argument as ArrayList<*>

                val onClick = target.onGalleryClick
                if (onClick != null) {
                    onClick.invoke(argument)
                }
                Unit
            }

            19 -> {
                // Completes the future with the finished job's outcome.
                target as FutureCompleter
                argument as CoroutineJob

                // A non-null cause means the job ended abnormally: cancellation cancels the
                // future, and any other error fails it.
                val cause = p1 as Throwable?
                if (cause != null) {
                    if (cause is CancellationException) {
                        target.cancelled = true
                        val future = target.future
                        // The references are dropped only when cancel returns true; otherwise they
                        // stay in place.
                        if (future != null && future.delegate.cancel(true)) {
                            target.tag = null
                            target.future = null
                            target.cancellationFuture = null
                        }
                    } else {
                        target.setException(cause)
                    }
                } else {
                    // With no cause the job must have finished. An incomplete state throws, a
                    // failed state rethrows its cause, and otherwise the unboxed result completes
                    // the future.
                    val state = argument.currentState()
                    if (state is IncompleteState) {
                        throw IllegalStateException("This job has not completed yet")
                    } else if (state is FailedState) {
                        throw state.cause
                    } else {
                        target.set(CoroutineLauncher.unboxState(state))
                    }
                }
                Unit
            }

            20 -> {
                target as ProductDetails
                argument as BrandHeaderAdapter

                // If the product has no brand, the brand click is not forwarded.
                val brand = target.brand
                if (brand != null) {
                    val onBrandClick = argument.onBrandClick
                    if (onBrandClick != null) {
                        onBrandClick.invoke(brand)
                    }
                }
                Unit
            }

            21 -> {
                // Opens the full details sheet from the digital product sheet.
                target as DigitalProductDetailsSheetFragment
                argument as ProductFooterBinding

                val newSheet = MoreProductDetailsSheetFragment()
                // The origin flag is fixed to false because this sheet opens from the digital
                // sheet, not from the details screen.
                newSheet.arguments = bundleOf(
                    Pair("arg_product_details", target.productDetails()),
                    Pair("arg_is_from_product_details", false)
                )

                // If the footer's context does not lead to a MainActivity, the branch returns
                // early and no sheet is shown.
                val context = argument.container.context
                val activity = ViewUtils.findActivity(context)
                val mainActivity = activity as? MainActivity

                val manager = mainActivity?.supportFragmentManager ?: return Unit
                newSheet.show(manager, "MoreProductDetailsSheetFragment")
                Unit
            }

            22 -> {
                val scanner = target as QrScanner?
                argument as Function1<String, Unit>
                val qrCode = p1 as String
                // The scanner is stopped before the result callback runs; a null scanner skips
                // straight to the callback.
                if (scanner != null) scanner.stop()
                argument.invoke(qrCode)
                Unit
            }

            23 -> {
                target as BrandsAdapter
                argument as Brand
                // Kinds 23 and 24 run the same steps: an optional BrandClickLambda receives the
                // captured brand.
                val onBrandClick = target.onBrandClick as BrandClickLambda?
                if (onBrandClick != null) {
                    onBrandClick.invoke(argument)
                }
                Unit
            }

            24 -> {
                target as BrandsAdapter
                argument as Brand
                val onBrandClick = target.onBrandClick as BrandClickLambda?
                if (onBrandClick != null) {
                    onBrandClick.invoke(argument)
                }
                Unit
            }

            25 -> {
                target as LoginViewModel
                argument as AuthModel

                // Publishes a login success state that carries the captured auth model.
                target.setState(LoginSuccessEvent(argument))
                Unit
            }

            26 -> {
                target as CartFragment
                argument as ProductOptionSheetFragment
                val cart = p1 as CartModel
                // The cart screen receives the updated cart before the option sheet is dismissed.
                target.handleEvent(
                    CartUpdatedEvent(
                        cart
                    )
                )
                argument.dismiss()
                Unit
            }

            27 -> {
                // Clears the chosen gifting value.
                target as ElmerioIcons
                argument as GiftingSystemSheetFragment
                // Hides the icon, clears the stored value, reports no selection to the container
                // callback if one is set, then resets the gift state with null.
                target.visibility = View.GONE
                argument.selectedValue = ""
                (argument.container.callback as SelectionCallback?)?.onSelectionChanged(false)
                argument.updateState(GiftState(null))
                Unit
            }

            28 -> {
                // The z-index is read each time this runs, so placement always uses the current
                // value of the state.
                val zIndex = (argument as ZIndexNode).zIndexState.floatValue()
                target as SettingFlow

                ObservableFlow.place(target, 0, 0, zIndex)
                Unit
            }

            else -> {
                // Builds the animation spec between the sizes of the segment's two states.
                val segment = p1 as StateSegment
                // The sizes of both states are looked up in the registry; a state with no entry
                // counts as a packed size of 0.
                val bounds = (target as BoundsRegistry).bounds

                val startHolder = bounds[segment.initialState()] as ValueHolder?
                var endSize = 0L
                val startSize = if (startHolder != null) (startHolder.value as PackedSize).packedValue else 0L
                val endHolder = bounds[segment.targetState()] as ValueHolder?
                if (endHolder != null) {
                    endSize = (endHolder.value as PackedSize).packedValue
                }

                // A configured factory may supply the spec from the two sizes. With no
                // configuration, or when the factory returns null, the default spec is used.
                val configuration = (argument as SpecHolder).specState.value as SpecConfig?
                if (configuration != null) {
                    val result =
                        configuration.factory.invoke(
                            PackedSize(startSize),
                            PackedSize(endSize)
                        ) as AnimSpec?
                    if (result != null) {
                        return result
                    }
                }
                AnimSpecs.defaultSpec(0.0f, null, 7)
            }
        }
    }
}
