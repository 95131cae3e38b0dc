/*
 * Runs one of several small bodies, chosen by caseId, against two untyped values, so one class can
 * serve as many different zero-argument callbacks. Most cases pick a ViewModel provider factory:
 * they read a Lazy and use its value's default factory when that value has one, and otherwise fall
 * back to the fragment's own factory. The other cases update text selection, pointer, progress,
 * scroll, effect-key or rating state. Each case casts receiver and captured to the types it
 * expects, so pairing a caseId with the wrong values fails with ClassCastException. The class
 * keeps no state of its own beyond its three constructor values.
 */
package app.lambda

import androidx.lifecycle.HasDefaultViewModelProviderFactory

import com.elmerio.features.hostStoreFragment.forceUpdateMobileNumber.ForceUpdateMobileNumberSheetFragment
import com.elmerio.features.hostStoreFragment.paymentDisableDialog.PaymentDisableSheetFragment
import com.elmerio.features.intro.IntroFragment
import com.elmerio.features.menuTheme.addNewAddress.AddAddressNameSheetFragment
import com.elmerio.features.menuTheme.addNewAddress.AddNewAddressFragment
import com.elmerio.features.store.categories.subControllers.DefaultCategoriesFragment
import com.elmerio.features.store.externalLinks.ExternalLinksWebViewFragment
import com.elmerio.features.store.filter.FiltersBottomSheetFragment
import com.elmerio.features.store.homePage.HomePageFragment
import com.elmerio.features.store.hostProfile.HostEditProfileFragment
import com.elmerio.features.store.productOptions.subControllers.SelectColorBottomSheetFragment
import com.elmerio.features.store.productOptions.subControllers.SelectOptionBottomSheetFragment
import com.elmerio.features.store.productsCategory.ProductsCategoryFragment
import com.elmerio.features.store.profile.ProfileFragment
import com.elmerio.features.store.profile.subControllers.DeleteAccountSheetFragment
import com.elmerio.features.store.qrCode.QrCodeFragment
import com.elmerio.features.store.rating.RatingFragment
import com.elmerio.features.store.ratingDetails.RatingDetailsFragment
import com.elmerio.features.store.ratingDetails.subControllers.EditReviewSheetFragment

import component.ComponentPhase
import component.ComponentState
import component.ComposeEffectHolder
import component.ProgressState
import component.ScopeJob
import component.ScopeKey
import component.ScopeListener
import component.ViewportHolder

import context.CoroutineContextHolder

import controller.TextFieldController

import events.SentryEventData

import geometry.BitmapHolder
import geometry.OffsetValue

import host.FragmentHost

import indexing.ScreenStateFactory

import kotlin.NoWhenBranchMatchedException

import launcher.CoroutineLauncher

import math.FloatMath

import metrics.ScrollInfo
import metrics.SizeValue

import pointer.PointerEvent
import pointer.PointerInput
import pointer.PointerSnapshot

import screenstate.LayoutState
import screenstate.ScreenState
import screenstate.ScreenStateViewModel

import state.MutableStateHolder
import state.MutableValueState

import stateflow.StateFlowHolder

import text.TextRange

import textfield.SelectionMode
import textfield.TextFieldState

import utils.FlowUtils

/**
 * Shared function object; [caseId] selects which body runs on the captured [receiver] and [captured] values.
 */
class DispatchLambda(
    val caseId: Int,
    val receiver: Any?,
    val captured: Any?,
) : () -> Any? {
    /**
     * The result type depends on the case: a factory, a ViewModel, an offset, true for cases 11
     * and 20, and Unit for cases that only cause side effects.
     */
    override fun invoke(): Any? {
        // Every caseId not matched below, including negative ones, reaches the else branch and
        // returns the RatingDetailsFragment factory.
        return when (caseId) {
            // Reading value initializes the Lazy if it has not been read yet. The fragment's
            // factory is used when that value is null or does not implement
            // HasDefaultViewModelProviderFactory. Cases 2–4, 6–9, 12, 15–17, 23–27 and else follow
            // the same pattern with a different fragment type.
            0 -> (((captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (receiver as DefaultCategoriesFragment).defaultViewModelProviderFactory)
            1 -> run {
                val holder = receiver as MutableStateHolder<*>
                val layoutState = captured as LayoutState
                val screenState = holder.value as ScreenState
                // The factory is seeded with the range the layout's range holder has at call time,
                // so later range changes do not reach this value.
                ScreenStateViewModel(layoutState, screenState, ScreenStateFactory((layoutState.rangeHolder.rangeState as StateFlowHolder).value as IntRange, screenState))
            }
            2 -> (((captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (receiver as ExternalLinksWebViewFragment).defaultViewModelProviderFactory)
            3 -> (((captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (receiver as SelectColorBottomSheetFragment).defaultViewModelProviderFactory)
            4 -> (((captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (receiver as SelectOptionBottomSheetFragment).defaultViewModelProviderFactory)
            // A non-null receiver must be a BitmapHolder and is returned as it is. When receiver
            // is null, the host's image source is used, and the result is null if the host has no
            // source.
            5 -> (receiver as BitmapHolder? ?: (captured as FragmentHost).imageSource()?.let { com.bumptech.glide.c_2.J(com.bumptech.glide.d_2.z(it.size())) })
            6 -> (((captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (receiver as ForceUpdateMobileNumberSheetFragment).defaultViewModelProviderFactory)
            7 -> (((captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (receiver as FiltersBottomSheetFragment).defaultViewModelProviderFactory)
            8 -> (((captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (receiver as PaymentDisableSheetFragment).defaultViewModelProviderFactory)
            9 -> (((captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (receiver as ProductsCategoryFragment).defaultViewModelProviderFactory)
            10 -> {
                val update = receiver as PointerSnapshot
                val holder = captured as MutableValueState
                // The holder is written only when the selection or the composition differs.
                // Example: if both match the stored snapshot, setValue is skipped and its
                // observers see no write.
                if (!TextRange.rangesEqual(update.selection, (holder.value as PointerSnapshot).selection) || update.composition != (holder.value as PointerSnapshot).composition) {
                    holder.setValue(update)
                }
                Unit
            }
            11 -> {
                (receiver as TextFieldState).onEvent(PointerEvent((captured as PointerInput).eventCode))
                // True is returned whatever onEvent did with the event.
                true
            }
            12 -> (((captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (receiver as ProfileFragment).defaultViewModelProviderFactory)
            // Captured must be a String here; in case 14 it must be a SentryEventData. Either
            // result is returned unchanged.
            13 -> (receiver as io.sentry.android.sqlite.a_2).d.execSQL(captured as String)
            14 -> (receiver as io.sentry.android.sqlite.a_2).d.query(captured as SentryEventData)
            15 -> (((captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (receiver as IntroFragment).defaultViewModelProviderFactory)
            16 -> (((captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (receiver as HomePageFragment).defaultViewModelProviderFactory)
            17 -> (((captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (receiver as DeleteAccountSheetFragment).defaultViewModelProviderFactory)
            18 -> {
                val fieldSize = ((captured as MutableValueState).value as SizeValue).packedSize
                val controller = receiver as TextFieldController
                // Each missing input from here to the layout lookup ends the case with an
                // Unspecified offset instead of throwing.
                val cursorRect = controller.dragPosition() ?: return OffsetValue(OffsetValue.Unspecified)
                val fieldState = controller.fieldState ?: return OffsetValue(OffsetValue.Unspecified)
                val annotatedText = fieldState.textHolder.text
                if (annotatedText == null || annotatedText.rawText.length == 0) return OffsetValue(OffsetValue.Unspecified)
                val target = when (controller.selectionModeState.value as SelectionMode?) {
                    null -> return OffsetValue(OffsetValue.Unspecified)
                    // The selection packs its start in the high 32 bits and its end in the low 32
                    // bits. Example: start 3 and end 7 give 3 for Cursor or SelectionStart and 7
                    // for SelectionEnd.
                    SelectionMode.Cursor, SelectionMode.SelectionStart -> controller.currentValue().selection shr 32
                    SelectionMode.SelectionEnd -> controller.currentValue().selection and 0xFFFFFFFFL
                    else -> throw NoWhenBranchMatchedException()
                }.toInt()
                val layoutHolder = controller.fieldState?.layoutHolder() ?: return OffsetValue(OffsetValue.Unspecified)
                val currentText = controller.fieldState?.textHolder?.text ?: return OffsetValue(OffsetValue.Unspecified)
                val layout = layoutHolder.layout
                // The mapped offset is clamped to 0 through the text length, so getLineForOffset
                // always gets an index inside the text.
                val line = layout.getLineForOffset(controller.offsetMapping.mapOffset(target).coerceIn(0, currentText.rawText.length))
                val left = OffsetValue.getX(layoutHolder.translate(cursorRect.packed))
                val lineStart = layout.getLineLeft(line)
                val lineEnd = layout.getLineRight(line)
                // Using minOf and maxOf keeps the range valid even if the line's left edge lies
                // right of its right edge.
                val clampedX = left.coerceIn(minOf(lineStart, lineEnd), maxOf(lineStart, lineEnd))
                // Half the width is an integer division of the packed width.
                if (Math.abs(left - clampedX) > (fieldSize shr 32).toInt() / 2) {
                    // Example: a width of 400 gives a limit of 200. For a drag x of 650 on a line
                    // spanning 0–300, x is clamped to 300; the distance of 350 is over the limit,
                    // so the result is Unspecified.
                    OffsetValue(OffsetValue.Unspecified)
                } else {
                    val lineTop = layout.getLineTop(line)
                    // The y value is the line's vertical midpoint. Example: top 40 and bottom 60
                    // give 50.
                    OffsetValue(FloatMath.pack(clampedX, (layout.getLineBottom(line) - lineTop) / 2f + lineTop))
                }
            }
            19 -> {
                val progress = receiver as ProgressState
                val progressHolder = progress.progressHolder
                // positionOf returns NaN when it has no position for the captured value. In that
                // case offset, velocity and dragging target are all left unchanged.
                val mappedValue = progress.positions().positionOf(captured)
                if (!mappedValue.isNaN()) {
                    // The offset snaps to the new position and velocity is reset to 0, so no
                    // leftover motion continues from the old value.
                    progressHolder.owner.offsetState.setFloatValue(mappedValue)
                    progressHolder.owner.velocityState.setFloatValue(0f)
                    progress.setDraggingTarget(null)
                }
                // The current value is set whether or not a position was found.
                progress.setCurrentValue(captured)
                Unit
            }
            20 -> {
                val component = receiver as ComponentState
                // The coroutine is launched only if the controller accepts the change to Closed.
                // True is returned in both cases.
                if (component.controller.confirmChange(ComponentPhase.Closed) as Boolean) {
                    CoroutineLauncher.launch(captured as CoroutineContextHolder, null, null, ScopeJob(component, null), 3)
                }
                true
            }
            21 -> {
                (receiver as ViewportHolder).scrollInfo = captured as ScrollInfo
                Unit
            }
            22 -> {
                val effectHolder = captured as ComposeEffectHolder
                val oldKey = effectHolder.currentKey
                val newKey = receiver as ScopeKey
                // Listeners are notified only when the key has changed. The new key goes to every
                // target, and the drag state's callback, if any, is then told of the change with
                // null.
                if (newKey != oldKey) {
                    FlowUtils.dispatch(effectHolder.targets, ScopeListener(newKey, 1))
                    effectHolder.dragState?.let { dragState -> dragState.callback?.onStateChanged(dragState, null) }
                }
                Unit
            }
            23 -> (((captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (receiver as QrCodeFragment).defaultViewModelProviderFactory)
            24 -> (((captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (receiver as RatingFragment).defaultViewModelProviderFactory)
            25 -> (((captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (receiver as AddAddressNameSheetFragment).defaultViewModelProviderFactory)
            26 -> (((captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (receiver as AddNewAddressFragment).defaultViewModelProviderFactory)
            27 -> (((captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (receiver as HostEditProfileFragment).defaultViewModelProviderFactory)
            28 -> {
                val ratingDetailsVm = (receiver as RatingDetailsFragment).viewModel
                // The rating is reloaded for this fragment's order before the edit sheet is
                // dismissed. receiver.orderId compiles because the cast on the line above
                // smart-casts receiver.
                ratingDetailsVm.loadOrderRating(receiver.orderId, true)
                (captured as EditReviewSheetFragment).dismiss()
                Unit
            }
            else -> (((captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (receiver as RatingDetailsFragment).defaultViewModelProviderFactory)
        }
    }
}
