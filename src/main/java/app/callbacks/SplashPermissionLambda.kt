/*
 * Runs as a coroutine body during splash: it loads the fragment's user data store, suspending if
 * needed, then makes the permission panel visible and wires its request button to a splash click
 * handler. The state field records progress across the suspension, so the same invokeSuspend call
 * handles both the first run and the resumption.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import android.view.View
import com.elmerio.features.splash.SplashFragment
import kotlinx.coroutines.CoroutineScope
import databinding.PermissionBinding
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import utils.ViewExtensions

/**
 * Waits for the user data store, then shows the permission request panel.
 */
internal class SplashPermissionLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * 0 before the load starts and 1 once it has been requested; any other value throws.
     */
    var state: Int = 0
    val fragment: SplashFragment
    val binding: PermissionBinding

    constructor(
        fragment: SplashFragment,
        binding: PermissionBinding,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        this.fragment = fragment
        this.binding = binding
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each start gets a fresh instance with the same fragment and binding, so state begins at
        // 0.
        return SplashPermissionLambda(fragment, binding, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<Any?>) as SplashPermissionLambda).invokeSuspend(
            Result.success(Unit)
        )
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val fragment = this@SplashPermissionLambda.fragment
        when (state) {
            0 -> {
                val userDataStore = fragment.userDataStore
                // State is set before load is called, so a later resumption enters the branch that
                // checks the result.
                state = 1
                if (userDataStore.load(this) == coroutineSuspended) return coroutineSuspended
            }

            // getOrThrow rethrows the exception from a failed load, which ends the coroutine here.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val binding = this@SplashPermissionLambda.binding
        // The panel becomes visible only after the data store load has returned, either directly
        // or on a resumption that did not fail.
        binding.root.visibility = View.VISIBLE
        // The request button is bound to a click handler that captures this fragment.
        ViewExtensions.setOnClick(binding.btnRequestPermission, SplashClickLambda(fragment, 1))
        return Unit
    }
}
