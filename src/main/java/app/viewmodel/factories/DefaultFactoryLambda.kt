/*
 * Packs many zero-argument callbacks into one Function0 class. The integer kind picks the branch
 * that invoke runs, and the untyped fields receiver and payload are cast to whatever that branch
 * expects. Most kinds resolve a view-model factory by forcing the Lazy held in payload and asking
 * the resulting owner for its default factory, falling back to the fragment held in receiver.
 * Kinds 16, 22, 23 and 27 instead perform an action and return Unit. Every branch casts with as,
 * so pairing a kind with receiver or payload objects of the wrong type fails at invoke time, not
 * at construction.
 */
package app.viewmodel.factories

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.navigation.NavBackStackEntry
import app.backstack.BackStackHandler
import app.callbacks.CallbackEvent
import app.callbacks.CallbackHolder
import app.lorraVik.HostStoreAction
import com.elmerio.features.menuTheme.search.MenuSearchFragment
import com.elmerio.features.splash.SplashFragment
import com.elmerio.features.store.allComments.AllCommentsFragment
import com.elmerio.features.store.allComments.subControllers.AllCommentsSheetFragment
import com.elmerio.features.store.allComments.subControllers.ReportCommentSheetFragment
import com.elmerio.features.store.blogArticle.BlogArticleFragment
import com.elmerio.features.store.orderDetails.OrderDetailsFragment
import com.elmerio.features.store.orderDetails.subControllers.CancelOrderSheetFragment
import com.elmerio.features.store.orderDetails.subControllers.OrderInvoiceWebViewFragment
import com.elmerio.features.store.orderDetails.subControllers.OrderOptionDetailsSheetFragment
import com.elmerio.features.store.orderDetails.subControllers.OrderOptionsSheetFragment
import com.elmerio.features.store.orderDetails.subControllers.OrderProductOptionsSheetFragment
import com.elmerio.features.store.orderDetails.subControllers.OrderTrackingWebViewFragment
import com.elmerio.features.store.orders.OrdersFragment
import com.elmerio.features.store.pageInfo.PageInfoFragment
import com.elmerio.features.store.paymentSheetFragment.PaymentSheetFragment
import com.elmerio.features.store.settings.subControllers.SettingsCurrencySheetFragment
import com.elmerio.features.store.settings.subControllers.SettingsLanguageSheetFragment
import com.elmerio.features.store.settings.subControllers.SettingsOptionsSheetFragment
import com.elmerio.features.store.sortSheet.SortingSheetFragment
import com.elmerio.features.store.updateUserInfo.UpdateUserInfoFragment
import com.elmerio.features.store.wallet.WalletFragment
import com.elmerio.features.store.wallet.subControllers.GiftCardRedeemSuccessSheetFragment
import com.elmerio.features.store.wallet.subControllers.WalletGiftCardBottomSheet
import com.elmerio.features.store.walletDetails.WalletDetailsFragment
import com.elmerio.features.store.wishList.WishListFragment
import kotlin.jvm.internal.Lambda

/**
 * Shared lambda body selected by [kind]. Most kinds resolve a view-model factory: the one of the
 * lazily produced owner if it provides one, else the receiving fragment's own default factory.
 */
class DefaultFactoryLambda(
        @JvmField val kind: Int,
        @JvmField val receiver: Any?,
        @JvmField val payload: Any?,
) : Lambda<Any?>(0), Function0<Any?> {
        /**
         * Fixes kind at 27, storing navigator as receiver and fragment as payload, so the fragment
         * later appears only in the verbose log message of that branch; entry is accepted but kept
         * in no field.
         */
        constructor(
                fragment: Fragment,
                entry: NavBackStackEntry,
                navigator: androidx.navigation.n_2,
        ) : this(27, navigator, fragment)

        /**
         * Dispatches on kind at every call, and this object caches nothing, so repeated calls
         * repeat the lookup or the action, while a Lazy payload keeps the value it produced first.
         * Any kind outside 0 to 28, negative values included, falls to the else branch and expects
         * a WishListFragment receiver.
         */
        override fun invoke(): Any? = when (kind) {
                // Reading value forces the Lazy. If that owner implements
                // HasDefaultViewModelProviderFactory, its factory is returned; only otherwise is
                // receiver cast to OrderDetailsFragment and its own factory read. A null or
                // non-Lazy payload throws before either lookup happens.
                0 -> (payload as Lazy<*>).value.let { owner ->
                        (if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null)
                                ?: (receiver as OrderDetailsFragment).defaultViewModelProviderFactory
                }

                // Same two-step lookup with a MenuSearchFragment fallback. For example, if the
                // Lazy yields a parent Fragment, which implements the interface, that parent's
                // factory is returned and receiver is never touched; if it yields a plain object
                // without the interface, the search fragment's factory is returned.
                1 -> (payload as Lazy<*>).value.let { owner ->
                        (if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null)
                                ?: (receiver as MenuSearchFragment).defaultViewModelProviderFactory
                }

                // Because receiver is cast only when the owner supplies no factory, a receiver of
                // the wrong type goes unnoticed whenever the owner does supply one, and only
                // surfaces when the fallback path runs.
                2 -> (payload as Lazy<*>).value.let { owner ->
                        (if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null)
                                ?: (receiver as SettingsCurrencySheetFragment).defaultViewModelProviderFactory
                }

                // Kinds 0 to 15, 17 to 21, 24 to 26, 28 and the else branch differ only in which
                // fragment type receiver must have. A new factory kind therefore needs an unused
                // number here and a matching receiver type wherever the object is built.
                3 -> (payload as Lazy<*>).value.let { owner ->
                        (if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null)
                                ?: (receiver as SettingsLanguageSheetFragment).defaultViewModelProviderFactory
                }

                4 -> (payload as Lazy<*>).value.let { owner ->
                        (if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null)
                                ?: (receiver as SettingsOptionsSheetFragment).defaultViewModelProviderFactory
                }

                5 -> (payload as Lazy<*>).value.let { owner ->
                        (if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null)
                                ?: (receiver as SplashFragment).defaultViewModelProviderFactory
                }

                6 -> (payload as Lazy<*>).value.let { owner ->
                        (if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null)
                                ?: (receiver as CancelOrderSheetFragment).defaultViewModelProviderFactory
                }

                7 -> (payload as Lazy<*>).value.let { owner ->
                        (if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null)
                                ?: (receiver as OrderInvoiceWebViewFragment).defaultViewModelProviderFactory
                }

                8 -> (payload as Lazy<*>).value.let { owner ->
                        (if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null)
                                ?: (receiver as OrderOptionDetailsSheetFragment).defaultViewModelProviderFactory
                }

                9 -> (payload as Lazy<*>).value.let { owner ->
                        (if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null)
                                ?: (receiver as OrderOptionsSheetFragment).defaultViewModelProviderFactory
                }

                10 -> (payload as Lazy<*>).value.let { owner ->
                        (if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null)
                                ?: (receiver as OrderProductOptionsSheetFragment).defaultViewModelProviderFactory
                }

                11 -> (payload as Lazy<*>).value.let { owner ->
                        (if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null)
                                ?: (receiver as OrderTrackingWebViewFragment).defaultViewModelProviderFactory
                }

                12 -> (payload as Lazy<*>).value.let { owner ->
                        (if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null)
                                ?: (receiver as SortingSheetFragment).defaultViewModelProviderFactory
                }

                13 -> (payload as Lazy<*>).value.let { owner ->
                        (if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null)
                                ?: (receiver as AllCommentsFragment).defaultViewModelProviderFactory
                }

                14 -> (payload as Lazy<*>).value.let { owner ->
                        (if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null)
                                ?: (receiver as OrdersFragment).defaultViewModelProviderFactory
                }

                15 -> (payload as Lazy<*>).value.let { owner ->
                        (if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null)
                                ?: (receiver as UpdateUserInfoFragment).defaultViewModelProviderFactory
                }

                // Kind 16 is an action, not a factory lookup, though kind 17 uses a WalletFragment
                // receiver too. The result of dispatch is ignored, and the branch returns Unit.
                16 -> ((receiver as WalletFragment).dispatch(HostStoreAction(true), false)).let {
                        (payload as GiftCardRedeemSuccessSheetFragment).let { sheet ->
                                val fragmentManager = sheet.activity?.supportFragmentManager
                                // Runs only while the payload fragment is attached to an activity.
                                // When activity is null, this call is skipped but sheet.dismiss() below
                                // still runs. Bundle(0) is an empty bundle with no reserved
                                // capacity.
                                fragmentManager?.setFragmentResult("reset_home_tabs", android.os.Bundle(0))
                                // Within kind 16 the order is: dispatch to the wallet fragment,
                                // post the fragment result, then dismiss the sheet. Both earlier
                                // steps therefore happen before dismiss is requested.
                                sheet.dismiss()
                                kotlin.Unit
                        }
                }

                // Kind 17 is a plain factory lookup that never calls dispatch, so the same
                // WalletFragment can back both 16 and 17 without the lookup triggering the action.
                17 -> (payload as Lazy<*>).value.let { owner ->
                        (if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null)
                                ?: (receiver as WalletFragment).defaultViewModelProviderFactory
                }

                18 -> (payload as Lazy<*>).value.let { owner ->
                        (if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null)
                                ?: (receiver as AllCommentsSheetFragment).defaultViewModelProviderFactory
                }

                19 -> (payload as Lazy<*>).value.let { owner ->
                        (if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null)
                                ?: (receiver as ReportCommentSheetFragment).defaultViewModelProviderFactory
                }

                // Here GiftCardRedeemSuccessSheetFragment is the fallback receiver, whereas kind
                // 16 takes that type as payload. Swapping receiver and payload between these two
                // kinds makes the casts fail.
                20 -> (payload as Lazy<*>).value.let { owner ->
                        (if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null)
                                ?: (receiver as GiftCardRedeemSuccessSheetFragment).defaultViewModelProviderFactory
                }

                21 -> (payload as Lazy<*>).value.let { owner ->
                        (if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null)
                                ?: (receiver as WalletGiftCardBottomSheet).defaultViewModelProviderFactory
                }

                // Casts payload to CallbackEvent and hands it to the holder's callback, discarding
                // whatever the callback returns, so this kind yields Unit. An exception thrown by
                // the callback propagates out of invoke.
                22 -> ((receiver as CallbackHolder).callback.invoke(payload as CallbackEvent)).let { kotlin.Unit }

                // Calls handleEntry on the BackStackHandler with the payload entry and a fixed
                // false second argument, and yields Unit whatever handleEntry returns.
                23 -> ((receiver as BackStackHandler).handleEntry(payload as NavBackStackEntry, false)).let { kotlin.Unit }

                24 -> (payload as Lazy<*>).value.let { owner ->
                        (if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null)
                                ?: (receiver as BlogArticleFragment).defaultViewModelProviderFactory
                }

                25 -> (payload as Lazy<*>).value.let { owner ->
                        (if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null)
                                ?: (receiver as PageInfoFragment).defaultViewModelProviderFactory
                }

                26 -> (payload as Lazy<*>).value.let { owner ->
                        (if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null)
                                ?: (receiver as WalletDetailsFragment).defaultViewModelProviderFactory
                }

                // Reads the value of navigator.f.d once, treats it as an iterable of back stack
                // entries, and walks it in iteration order. An empty collection does nothing, and
                // the branch still yields Unit.
                27 -> (receiver as androidx.navigation.n_2).let { navigator ->
                        (navigator.f.d.value as Iterable<NavBackStackEntry>).forEach { backStackEntry ->
                                if (android.util.Log.isLoggable("FragmentManager", android.util.Log.VERBOSE)) android.util.Log.v("FragmentNavigator", "Marking transition complete for entry " + backStackEntry + " due to fragment " + (payload as Fragment) + " viewmodel being cleared")
                                // Each entry is passed to navigator.b after the optional log line.
                                // That line is built only when verbose logging is enabled for the
                                // FragmentManager tag, and payload is cast to Fragment only inside
                                // that message, so with logging off the payload's type is never
                                // checked.
                                navigator.b(backStackEntry)
                        }
                        // Unit is the result however many entries were processed, including none.
                        kotlin.Unit
                }

                // Kind 28 is the highest numbered case. A kind of 29 or any other unmatched value
                // reaches the else branch below, which needs a Lazy payload and a WishListFragment
                // receiver.
                28 -> (payload as Lazy<*>).value.let { owner ->
                        (if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null)
                                ?: (receiver as PaymentSheetFragment).defaultViewModelProviderFactory
                }

                else -> (payload as Lazy<*>).value.let { owner ->
                        (if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null)
                                ?: (receiver as WishListFragment).defaultViewModelProviderFactory
                }
        }
}
