/*
 * Routes many unrelated callbacks through one function object. The constructor's kind picks a
 * branch, and target and extra are cast to the types that branch needs, so each kind must be built
 * with matching arguments or the casts throw ClassCastException. Branches fall into groups: touch
 * and click handlers, and registration steps that add something and return a DisposeAction holding
 * the same pair. The rest are draw and placement lambdas, scroll plumbing, navigation option setup
 * and view-model forwarding. Most branches return Unit, but kinds 9 and 14 return computed values.
 */
package app.view.handlers

import android.content.Context
import android.view.MotionEvent
import android.view.View

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.Lifecycle
import androidx.navigation.D_2
import androidx.navigation.F_2
import androidx.navigation.H_2
import androidx.navigation.N_2
import androidx.navigation.O_2
import androidx.navigation.Z_2
import androidx.navigation.b0_2
import androidx.navigation.b_2
import androidx.navigation.d_2
import androidx.navigation.l_2
import androidx.navigation.u_2

import app.categories.CollapseAnimation
import app.categories.ExpandAnimation
import viewholders.StoreCategoryViewHolder
import app.lorraVik.GenerateCartCoroutine
import app.lorraVik.NavigateFromDeepLinking
import app.product.options.OptionSelectionHost

import authactions.AuthCompleted

import com.bumptech.glide.c_2
import com.google.gson.JsonObject

import com.elmerio.R
import com.elmerio.features.authentication.verification.VerificationViewModel
import com.elmerio.features.hostStoreFragment.HostStoreViewModel
import com.elmerio.features.store.cart.subControllers.WriteNoteSheetFragment
import com.elmerio.models.AuthModel
import com.elmerio.models.DeepLinking
import com.elmerio.models.GenerateCart
import com.elmerio.models.ProductOption
import com.elmerio.models.ResponseModel
import com.elmerio.models.StoreCategory
import com.elmerio.views.SendCommentCell

import composables.ComposableBlock
import kotlinx.coroutines.launch
import databinding.SendCommentCellBinding
import databinding.WriteNoteSheetBinding
import dispatch.ScreenStateFactory
import drawing.DrawCalls
import effects.DisposeAction
import geometry.OffsetValue
import graphics.DrawPath
import graphics.GenericOutline
import graphics.PaintBrush
import insets.InsetsHolder
import layout.ObservableFlow
import lazylist.ListPlacement
import lazylist.MeasuredItem
import motion.AnimationEntry
import motion.DeferredEntry
import motion.EffectRegistry
import motion.MotionGroup
import motion.RegisteredEffect
import node.NodeDrawScope
import optionviews.DateOptionCell
import optionviews.TimeOptionCell
import optionviews.TimeSlotOptionCell
import platform.CompositionContent
import platform.CompositionWrapper
import platform.ConfigurationCallbacks
import platform.FrameClock
import platform.FrameDispatcher
import platform.FrameTask
import platform.ViewTreeOwners
import registry.ItemRegistry
import runtime.MutableValueState
import scroll.RequestQueue
import scroll.ScrollAccumulator
import scroll.ScrollRequest
import scroll.ScrollSession
import scroll.ScrollingLogic
import staggered.LaneItem
import util.Extensions
import androidx.core.view.ViewCompat
import app.di.ViewUtils

import kotlin.jvm.internal.Lambda

/**
 * kind is fixed at construction, so one instance always runs the same branch; event is the single
 * argument its caller passes to invoke.
 */
class CallbackDispatcher(val kind: Int, val target: Any?, val extra: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(event: Any?): Any? = when (kind) {
        0 -> {
            val motionEvent = event as MotionEvent
            val owner = extra as VerticalFlow
            // On ACTION_DOWN the listener's Boolean result sets the factory's dispatchState: true
            // gives 2 and false gives 3. Later events in the gesture still reach the same
            // listener, but their result is ignored.
            if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
                val listener = owner.onTouchEvent
                val shouldPass = listener.invoke(motionEvent) as Boolean
                (target as ScreenStateFactory).dispatchState = if (shouldPass) 2 else 3
            } else {
                val listener = owner.onTouchEvent
                listener.invoke(motionEvent)
            }
            Unit
        }
        1 -> {
            val holder = target as SendCommentCellBinding
            // Empty text is ignored, so no send callback fires and the field is left as is.
            if (holder.commentEdit.text.toString().length > 0) {
                val cell = extra as SendCommentCell
                // The keyboard is hidden before the callback runs. The text is read again for the
                // callback and only cleared afterwards, so the callback receives the full comment.
                Extensions.hideKeyboard(cell.binding.commentEdit)
                cell.argOnSendFeedbackClicked?.invoke(holder.commentEdit.text.toString())
                holder.commentEdit.text?.clear()
            }
            Unit
        }
        2 -> {
            val scope = target as EffectRegistry
            val effect = extra as RegisteredEffect
            // Adds the effect and marks the registry active. The DisposeAction of kind 2 that is
            // returned holds the same registry and effect.
            scope.entries.add(effect)
            scope.isActive.value = true
            DisposeAction(2, scope, effect)
        }
        3 -> {
            val group = target as MotionGroup
            val child = extra as MotionGroup
            // Nests the child group and returns a DisposeAction of kind 3 for the same pair; kind
            // 5 does the same for animation entries.
            group.children.add(child)
            DisposeAction(3, group, child)
        }
        // Unlike kinds 3 and 5, nothing is added to the group here; only the DisposeAction is
        // built from the group and the deferred entry.
        4 -> DisposeAction(4, target as MotionGroup, extra as DeferredEntry)
        5 -> {
            val group = target as MotionGroup
            val entry = extra as AnimationEntry
            group.animations.add(entry)
            DisposeAction(5, group, entry)
        }
        6 -> {
            val scope = event as NodeDrawScope
            // Content is drawn first, so the outline's path is painted over it with the given
            // brush.
            scope.drawContent()
            DrawCalls.drawPath(scope, (target as GenericOutline).path, extra as PaintBrush, 0.0f, null, 60)
            Unit
        }
        7 -> {
            val scope = event as NodeDrawScope
            // Same order as kind 6: content first, then the given path on top.
            scope.drawContent()
            DrawCalls.drawPath(scope, target as DrawPath, extra as PaintBrush, 0.0f, null, 60)
            Unit
        }
        // Drops one scroll request from the queue; if it is not there, the queue is unchanged.
        8 -> {
            (target as RequestQueue).requests.remove(extra as ScrollRequest)
            Unit
        }
        9 -> {
            val delta = (event as OffsetValue).packed
            val logic = target as ScrollingLogic
            // With reverseDirection the delta is negated before dispatch and the consumed amount
            // is negated again after it. The caller therefore always sees values in its own
            // direction. For example, a delta of (0, 10) is dispatched as (0, -10), and if (0, -4)
            // is consumed the caller gets (0, 4).
            val adjusted = if (logic.reverseDirection) OffsetValue.scale(-1.0f, delta) else delta
            val consumed = logic.dispatchScroll(extra as ScrollSession, adjusted, 2)
            OffsetValue(if (logic.reverseDirection) OffsetValue.scale(-1.0f, consumed) else consumed)
        }
        10 -> {
            (event as Number).toLong()
            val accumulator = target as ScrollAccumulator
            val pending = accumulator.pendingDelta
            // The sum is reset before the callback runs, so anything added to pendingDelta during
            // the callback starts a new sum instead of being wiped afterwards.
            accumulator.pendingDelta = 0.0f
            (extra as Function1<Any?, Any?>).invoke(pending)
            Unit
        }
        // Forwards the completed AuthModel to the verification view model as an AuthCompleted
        // action.
        11 -> {
            (target as VerificationViewModel).sendAction(AuthCompleted(extra as AuthModel))
            Unit
        }
        12 -> {
            val sheet = target as WriteNoteSheetFragment
            val listener = sheet.onNoteSaved
            // The listener is optional. When set, it gets the target id, the current note text,
            // the position and the item. The sheet is dismissed in either case.
            if (listener != null) listener(sheet.targetId, (extra as WriteNoteSheetBinding).noteEdit.text.toString(), sheet.targetPosition, sheet.targetItem)
            sheet.dismiss()
            Unit
        }
        13 -> {
            val builder = event as O_2
            val animBuilder = b_2.n
            val anim = d_2()
            anim.a = -1
            anim.b = -1
            // Both fields of a fresh object start at -1 and go through a preset block; whatever
            // that block leaves is then copied into the builder's options.
            animBuilder.invoke(anim)
            val navOptions = builder.a
            navOptions.e = anim.a
            navOptions.f = anim.b
            val destination = target as F_2
            // The hierarchy check only runs when the destination is an H_2. Otherwise the builder
            // keeps just the values copied above.
            if (destination is H_2) {
                val controller = extra as u_2
                // Pops up to the start destination unless a match is found in the hierarchy
                var found = false
                // Stops at the first route equal to the controller's current entry value; when
                // there is no current entry, that value compares as null.
                for (route in D_2.c(destination)) {
                    if (route == controller.h()?.e) {
                        found = true
                        break
                    }
                }
                if (!found) {
                    // The start id comes from the start destination of the graph the controller
                    // returns. The popUpTo block's two results then overwrite the false written
                    // just before.
                    val startId = Extensions.findStartDestination(controller.j()).k
                    val popUpToBuilder = b_2.o
                    builder.d = startId
                    builder.f = false
                    val popUpTo = b0_2()
                    popUpToBuilder.invoke(popUpTo)
                    builder.f = popUpTo.a
                    builder.g = popUpTo.b
                }
            }
            Unit
        }
        14 -> {
            // Returns null when the record has no destination or the navigator yields none, and
            // returns the same record when the navigator gives back the same destination. In any
            // other case a new result is built from the new destination, its arguments and the
            // navigator's state.
            val record = event as l_2
            val destination = record.e
            if (destination != null) {
                val args = record.a()
                val navigator = target as Z_2
                val destinationNode = navigator.c(destination, args, extra as N_2)
                if (destinationNode == null) {
                    null
                } else if (destinationNode == destination) {
                    record
                } else {
                    val state = navigator.b()
                    val value = destinationNode.d(record.a())
                    val controller = state.h
                    io.sentry.hints.i.x(controller.a, destinationNode, value, controller.k(), controller.p)
                }
            } else {
                null
            }
        }
        15 -> {
            val holder = target as InsetsHolder
            val view = extra as View
            // Listeners are installed only on the first access, but every call bumps accessCount
            // and returns a DisposeAction of kind 6. With two callers the count reaches 2 while
            // the listeners were set once.
            if (holder.accessCount == 0) {
                val listener = holder.insetsListener
                ViewCompat.setOnApplyWindowInsetsListener(view, listener)
                // An attached view is asked to reapply insets at once, so the newly set listener
                // sees current values; a detached view gets them when it attaches.
                if (view.isAttachedToWindow) {
                    view.requestApplyInsets()
                }
                view.addOnAttachStateChangeListener(listener)
                ViewCompat.setWindowInsetsAnimationCallback(view, listener)
            }
            holder.accessCount++
            DisposeAction(6, holder, view)
        }
        16 -> {
            val context = target as Context
            val callbacks = extra as ConfigurationCallbacks
            // Callbacks go to the application context, not the given context. The DisposeAction of
            // kind 7 holds the given context and the callbacks.
            context.applicationContext.registerComponentCallbacks(callbacks)
            DisposeAction(7, context, callbacks)
        }
        17 -> {
            val dispatcher = target as FrameDispatcher
            val task = extra as FrameTask
            // Removal holds dispatcher.lock, so it cannot interleave with other code that
            // synchronizes on that lock around pendingCallbacks.
            synchronized(dispatcher.lock) { dispatcher.pendingCallbacks.remove(task) }
            Unit
        }
        // Cancels the task directly on the clock's Choreographer.
        18 -> {
            (target as FrameClock).choreographer.removeFrameCallback(extra as FrameTask)
            Unit
        }
        19 -> {
            val owners = event as ViewTreeOwners
            val state = target as CompositionWrapper
            // A disposed wrapper ignores new content. The first call only records the lifecycle
            // and observes it, with the content kept in lastContent. Later calls set content at
            // once, but only while the lifecycle is at least CREATED.
            if (!state.disposed) {
                val lifecycle = owners.lifecycleOwner.lifecycle
                val content = extra as ComposableBlock
                state.lastContent = content
                if (state.addedToLifecycle == null) {
                    state.addedToLifecycle = lifecycle
                    lifecycle.addObserver(state)
                } else if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    state.original.setContent(ComposableBlock(CompositionContent(state, content, 1), true, -2000640158))
                }
            }
            Unit
        }
        20 -> {
            val vm = target as HostStoreViewModel
            // Cart generation runs as a coroutine in the view model's scope, so it is cancelled
            // when that scope is cleared.
            vm.viewModelScope.launch(block = GenerateCartCoroutine(extra as GenerateCart, vm, null))
            Unit
        }
        21 -> {
            val model = event as ResponseModel<*>
            // Nothing happens if data is null or has no id. Otherwise the id is read as a Long and
            // written into the DeepLinking object, and that same object is sent as a navigation
            // action. A non-numeric id makes asLong throw.
            val data = model.data as JsonObject?
            if (data != null) {
                val idElement = data.get("id")
                if (idElement != null) {
                    val parsedId = idElement.asLong
                    val deepLinking = target as DeepLinking
                    deepLinking.id = parsedId
                    (extra as HostStoreViewModel).sendAction(NavigateFromDeepLinking(deepLinking))
                }
            }
            Unit
        }
        22 -> {
            val category = target as StoreCategory
            val rows = category.items
            val holder = extra as StoreCategoryViewHolder
            // Categories with sub-items toggle between open and closed. Those with null or empty
            // items act as leaves: the click callback runs and the row background is set to the
            // highlight color.
            if (rows != null && !rows.isEmpty()) {
                if (category.isOpen) {
                    holder.binding.ivArrow.setText("\uea4e")
                    category.isOpen = !category.isOpen
                    val recyclerView = holder.binding.rvSubCategory
                    val measuredHeight = recyclerView.measuredHeight
                    val animation = CollapseAnimation(recyclerView, holder, measuredHeight)
                    // The duration in ms equals the height in dp. For example, a 600 px list at
                    // density 2.0 collapses over 300 ms; fractions are truncated by toLong.
                    animation.duration = (measuredHeight / recyclerView.context.resources.displayMetrics.density).toLong()
                    recyclerView.startAnimation(animation)
                } else {
                    holder.binding.ivArrow.setText("\uea78")
                    category.isOpen = !category.isOpen
                    val binding = holder.binding
                    val recyclerView = binding.rvSubCategory
                    // Measures the list at its parent's exact width with unbounded height to learn
                    // its full height before it is shown.
                    recyclerView.measure(View.MeasureSpec.makeMeasureSpec((recyclerView.parent as View).width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                    val measuredHeight = recyclerView.measuredHeight
                    // The list starts at 1 px tall; the expand animation is then given the
                    // measured height.
                    recyclerView.layoutParams.height = 1
                    // The list and divider must be visible before the expand
                    // animation starts.
                    recyclerView.visibility = View.VISIBLE
                    binding.divider.visibility = View.VISIBLE
                    val animation = ExpandAnimation(recyclerView, measuredHeight)
                    // Same rule as collapsing: the duration in ms equals the measured height in
                    // dp.
                    animation.duration = (measuredHeight / recyclerView.context.resources.displayMetrics.density).toLong()
                    recyclerView.startAnimation(animation)
                }
            } else {
                holder.onCategoryClick?.invoke(category)
                val view = holder.binding.root
                view.setBackgroundColor(ViewUtils.getColor(view, R.color.highlight))
            }
            Unit
        }
        // The callback is optional. When set, it gets the selected value, which may be null,
        // together with the option's values.
        23 -> {
            (target as OptionSelectionHost).onValueSelected?.also { callback ->
                callback(event as Long?, (extra as ProductOption).values)
            }
            Unit
        }
        24 -> {
            val registry = target as ItemRegistry
            // Removes the item from the active set and returns a DisposeAction of kind 8 holding
            // the registry and the item.
            registry.activeItems.remove(extra)
            DisposeAction(8, registry, extra)
        }
        25 -> {
            val scope = event as ObservableFlow
            val items = target as ArrayList<MeasuredItem>
            val logic = extra as ListPlacement
            for (item in items) {
                // A mainAxisLayoutSize of -1 marks an item that position() has not sized yet, so
                // placement fails fast instead of using an unset size.
                if (item.mainAxisLayoutSize == -1) throw IllegalArgumentException("position() should be called first")
                val placeables = item.placeables
                val count = placeables.size
                for (index in 0 until count) {
                    val placeable = placeables[index]
                    // The size along the main axis: height for vertical items, width for
                    // horizontal ones.
                    val mainAxisSize = if (item.isVertical) placeable.height else placeable.width
                    var offset = item.offset
                    val key = item.key
                    val keyToInfo = item.animator.keyToInfo
                    if (keyToInfo.size != 0) keyToInfo.get(key)
                    // Mirror the position along the main axis when the layout is reversed
                    if (logic.reverseLayout) {
                        // Offsets pack the horizontal coordinate in the high 32 bits and the
                        // vertical one in the low 32. Reversing maps the main coordinate to
                        // layoutSize - coordinate - size. For example, a vertical layout of 1000
                        // with y 100 and height 50 gives y 850, and x is left unchanged.
                        offset = if (item.isVertical) {
                            c_2.b((offset shr 32).toInt(), item.mainAxisLayoutSize - ((offset and 4294967295L).toInt()) - mainAxisSize)
                        } else {
                            c_2.b(item.mainAxisLayoutSize - ((offset shr 32).toInt()) - mainAxisSize, (offset and 4294967295L).toInt())
                        }
                    }
                    // visualOffset is unpacked the same way and added per half, so x and y are
                    // summed separately with no carry between them.
                    ObservableFlow.placeRelative(scope, placeable, c_2.b(((offset shr 32).toInt()) + ((logic.visualOffset shr 32).toInt()), ((offset and 4294967295L).toInt()) + ((logic.visualOffset and 4294967295L).toInt())), null, 6)
                }
            }
            logic.measureState.remeasureTrigger.value
            Unit
        }
        26 -> {
            (target as DateOptionCell).onSetDate?.invoke(event as String, (extra as ProductOption).id)
            Unit
        }
        27 -> {
            (target as TimeOptionCell).onSetTime?.invoke(event as String, (extra as ProductOption?)?.id)
            Unit
        }
        28 -> {
            (target as TimeSlotOptionCell).onSetTime?.invoke(event as String, (extra as ProductOption).id)
            Unit
        }
        else -> {
            // Every other kind places lane items. The mirroring matches kind 25, but each
            // placeable has its own offset pair and the unset marker is Int.MIN_VALUE. Vertical
            // items are placed with a layer, horizontal ones without.
            val scope = event as ObservableFlow
            val items = target as ArrayList<LaneItem>
            for (item in items) {
                if (item.mainAxisLayoutSize == Int.MIN_VALUE) throw IllegalArgumentException("position() should be called first")
                val placeables = item.placeables
                val count = placeables.size
                var cursor = 0
                while (cursor < count) {
                    val placeable = placeables[cursor]
                    // Placeable i reads x at index 2i and y at 2i+1; for example, placeable 2 uses
                    // indices 4 and 5.
                    var offset = c_2.b(item.placeableOffsets[cursor * 2], item.placeableOffsets[cursor * 2 + 1])
                    // Mirror the position along the main axis when the layout is reversed
                    if (item.reverseLayout) {
                        offset = if (item.isVertical) {
                            c_2.b((offset shr 32).toInt(), item.mainAxisLayoutSize - ((offset and 4294967295L).toInt()) - placeable.height)
                        } else {
                            c_2.b(item.mainAxisLayoutSize - ((offset shr 32).toInt()) - placeable.width, (offset and 4294967295L).toInt())
                        }
                    }
                    // Adds the item's visualOffset to each half separately, after any mirroring.
                    val position = c_2.b(((offset shr 32).toInt()) + ((item.visualOffset shr 32).toInt()), ((offset and 4294967295L).toInt()) + ((item.visualOffset and 4294967295L).toInt()))
                    if (item.isVertical) ObservableFlow.placeRelativeWithLayer(scope, placeable, position, null, 6) else ObservableFlow.placeRelative(scope, placeable, position, null, 6)
                    cursor++
                }
            }
            (extra as MutableValueState<*>).value
            Unit
        }
    }
}
