/*
 * Acts as a no-argument function that hands back either the ViewModelStore or the default
 * CreationExtras of a lazily held owner, chosen by kind. Every call reads ownerLazy.value, which
 * initialises the lazy on first use, and casts it to ViewModelStoreOwner, so a value of another
 * type throws. Nothing is cached here: each invocation re-reads the owner's property.
 */
package app.viewmodel

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Even kinds up to 28 return the owner's ViewModelStore, all other kinds its default creation extras.
class ViewModelStoreLambda(val ownerLazy: Lazy<*>, val kind: Int) : Lambda<Any>(0),
    Function0<Any> {
    /**
     * For example, kind 4 returns viewModelStore and kind 5 the extras, while kind 29, 40 or -1
     * falls through to else and also returns the extras.
     */
    override fun invoke(): Any {
        return when (kind) {
            // Store branches have no fallback: the result is whatever the owner's viewModelStore
            // getter returns.
            0 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
            1 -> {
                // An owner without a default factory yields CreationExtras.Empty, so this
                // branch never returns null.
                val owner = ownerLazy.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            2 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
            3 -> {
                // Like every extras branch, this one casts to ViewModelStoreOwner first, so a
                // non-owner throws here before the safe cast is reached. Owners that implement
                // HasDefaultViewModelProviderFactory supply their own extras, so the result can
                // differ per owner for the same kind.
                val owner = ownerLazy.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            4 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
            5 -> {
                val owner = ownerLazy.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            6 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
            7 -> {
                val owner = ownerLazy.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            // Kinds 0 to 28 alternate strictly, so a call site passing the neighbouring kind gets
            // the other type of object back.
            8 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
            9 -> {
                val owner = ownerLazy.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            10 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
            11 -> {
                val owner = ownerLazy.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            12 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
            13 -> {
                val owner = ownerLazy.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            14 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
            15 -> {
                val owner = ownerLazy.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            16 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
            17 -> {
                val owner = ownerLazy.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            // No two kinds share a case, so changing one kind's behaviour means editing only its
            // own branch.
            18 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
            19 -> {
                val owner = ownerLazy.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            20 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
            21 -> {
                val owner = ownerLazy.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            22 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
            23 -> {
                val owner = ownerLazy.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            24 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
            25 -> {
                val owner = ownerLazy.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            26 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
            27 -> {
                val owner = ownerLazy.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
            // 28 is the last explicit store kind, so kinds 30 and above never reach a store
            // branch.
            28 -> (ownerLazy.value as ViewModelStoreOwner).viewModelStore
            else -> {
                // Catch-all for kind 29 and every value outside 0 to 28, returning extras exactly
                // as the odd branches do.
                val owner = ownerLazy.value as ViewModelStoreOwner
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
        }
    }
}
