/*
 * Implements one zero-argument function object whose behaviour is chosen by an integer kind fixed
 * at construction. Inside invoke, target and captured are cast back to the types that kind needs.
 * Most kinds return a ViewModel provider factory for a fragment or sheet, preferring the factory
 * of a lazily resolved owner. The other kinds build a result flow for reviews, a serial descriptor
 * for an object, an enum name index or a name-to-index map for a descriptor, or run one of two
 * cart sheet actions and return Unit. Any unmatched kind forwards captured to a handler, and the
 * instance keeps no state besides its three constructor values.
 */
package app.cache

import app.lorraVik.HostStoreAction
import android.os.Bundle
import android.view.View
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.lifecycleScope
import cartactions.CartSpecialPriceAction
import cartactions.CartSpecialPriceCoroutine
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elmerio.features.appPreviewQrCode.AppPreviewQrCodeFragment
import com.elmerio.features.authentication.hostLogin.HostLoginFragment
import com.elmerio.features.authentication.hostLoginSheet.HostLoginSheetFragment
import com.elmerio.features.authentication.login.LoginFragment
import com.elmerio.features.authentication.loginBySocial.LoginBySocialFragment
import com.elmerio.features.authentication.logoutDialog.LogoutConfirmationBottomSheetFragment
import com.elmerio.features.store.blogs.BlogsFragment
import com.elmerio.features.store.blogsByTag.BlogsByTagFragment
import com.elmerio.features.store.brandDetails.BrandDetailsFragment
import com.elmerio.features.store.brands.BrandsFragment
import com.elmerio.features.store.cart.CartFragment
import com.elmerio.features.store.cart.subControllers.SpecialPriceSheetFragment
import com.elmerio.features.store.cart.subControllers.SpecialPriceSuccessSheetFragment
import com.elmerio.features.store.productDetails.ProductDetailsDigitalCardsSheetFragment
import com.elmerio.features.store.productDetails.ProductDetailsFragment
import com.elmerio.features.store.productDetails.subControllers.CustomViewFromWebViewSheetFragment
import com.elmerio.features.store.productDetails.subControllers.DigitalProductDetailsSheetFragment
import com.elmerio.features.store.productDetails.subControllers.Image3dBottomSheetFragment
import com.elmerio.features.store.productDetails.subControllers.InstallmentsBottomSheetFragment
import com.elmerio.features.store.productDetails.subControllers.MoreProductDetailsSheetFragment
import com.elmerio.features.store.productDetails.subControllers.ProductGroupSheetFragment
import com.elmerio.features.store.productDetails.subControllers.ProductTagsBottomSheetFragment
import com.elmerio.features.store.productDetails.subControllers.QuickOrderSheetFragment
import com.elmerio.features.store.productDetails.subControllers.customFields.CustomFieldsSheetFragment
import com.elmerio.features.store.productDetails.subControllers.giftingSystem.GiftingSystemSheetFragment
import java.util.Locale
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

// Shared lambda body; [kind] selects which captured behaviour runs.
class FactoryLambda(val kind: Int, val target: Any?, val captured: Any?) : Lambda<Any?>(0), () -> Any? {

    /**
     * Always builds kind 5, so captured is the String passed to buildSerialDescriptor and target is the
     * Source.
     */
    constructor(captured: String, target: serializer.Source) : this(5, target, captured)

    /**
     * The opt-in covers buildSerialDescriptor in kind 5, which kotlinx.serialization marks as an
     * internal serialization API.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any? {
        // Only kind decides how target and captured are cast. A mismatched pair fails with
        // ClassCastException inside the branch, and only the secondary constructor fixes the
        // pairing, for kind 5. Every branch returns directly, so none falls through to the next.
        when (kind) {
            0 -> {
                // Kind 0 takes its type from a fresh ResultTypeToken, target as the
                // ReviewRepository and captured as the slug. Repository and slug go into a
                // LoadReviewsBlock with null as its third argument, and that block plus the type
                // make up the returned ResultFlow.
                val type = ResultTypeToken().type
                val repository = target as ReviewRepository
                val slug = captured as String
                val block = LoadReviewsBlock(repository, slug, null)
                return results.ResultFlow(type, block)
            }
            1 -> {
                // Reading .value forces the Lazy on every call. Its own default factory wins when
                // the value has one; otherwise the fragment held in target supplies
                // it. The same rule repeats for every factory kind below, and only the fragment
                // type in the cast differs.
                val withFactory = (captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory
                // as? gives null both when the Lazy's value lacks the interface and when the value
                // is itself null, so both cases take the fragment fallback below.
                if (withFactory != null) {
                    return withFactory.defaultViewModelProviderFactory
                }
                // Fallback when the Lazy's value is not a HasDefaultViewModelProviderFactory.
                return (target as BlogsFragment).defaultViewModelProviderFactory
            }
            2 -> {
                val withFactory = (captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory
                if (withFactory != null) {
                    return withFactory.defaultViewModelProviderFactory
                }
                // The fallback cast runs only after the Lazy check fails, so a wrong target type
                // shows up only when the owner has no default factory.
                return (target as ProductDetailsDigitalCardsSheetFragment).defaultViewModelProviderFactory
            }
            3 -> {
                val withFactory = (captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory
                if (withFactory != null) {
                    return withFactory.defaultViewModelProviderFactory
                }
                // Same rule as kind 1, with ProductDetailsFragment as the fallback owner.
                return (target as ProductDetailsFragment).defaultViewModelProviderFactory
            }
            4 -> {
                val withFactory = (captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory
                if (withFactory != null) {
                    return withFactory.defaultViewModelProviderFactory
                }
                return (target as BlogsByTagFragment).defaultViewModelProviderFactory
            }
            5 -> {
                // buildSerialDescriptor rejects StructureKind.CLASS and a blank serial name with
                // IllegalArgumentException, so OBJECT is allowed here and captured must be a
                // non-blank name.
                val serialKind = StructureKind.OBJECT
                // No type parameters are passed.
                val typeParameters = emptyArray<SerialDescriptor>()
                val source = target as serializer.Source
                // ConfigCallback wraps the Source together with the value 1 and is passed as the
                // builder, which runs once inside buildSerialDescriptor against the descriptor
                // builder before the descriptor is returned.
                val callback = serializer.ConfigCallback(source, 1)
                return buildSerialDescriptor(captured as String, serialKind, *typeParameters, builder = callback)
            }
            6 -> {
                val withFactory = (captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory
                if (withFactory != null) {
                    return withFactory.defaultViewModelProviderFactory
                }
                // Same factory rule, with BrandDetailsFragment supplying the fallback factory.
                return (target as BrandDetailsFragment).defaultViewModelProviderFactory
            }
            7 -> {
                val withFactory = (captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory
                if (withFactory != null) {
                    return withFactory.defaultViewModelProviderFactory
                }
                return (target as AppPreviewQrCodeFragment).defaultViewModelProviderFactory
            }
            8 -> {
                val withFactory = (captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory
                if (withFactory != null) {
                    return withFactory.defaultViewModelProviderFactory
                }
                return (target as CustomViewFromWebViewSheetFragment).defaultViewModelProviderFactory
            }
            9 -> {
                val withFactory = (captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory
                if (withFactory != null) {
                    return withFactory.defaultViewModelProviderFactory
                }
                return (target as DigitalProductDetailsSheetFragment).defaultViewModelProviderFactory
            }
            10 -> {
                val withFactory = (captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory
                if (withFactory != null) {
                    return withFactory.defaultViewModelProviderFactory
                }
                return (target as Image3dBottomSheetFragment).defaultViewModelProviderFactory
            }
            11 -> {
                val withFactory = (captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory
                if (withFactory != null) {
                    return withFactory.defaultViewModelProviderFactory
                }
                // Same factory rule, with InstallmentsBottomSheetFragment as the fallback owner.
                return (target as InstallmentsBottomSheetFragment).defaultViewModelProviderFactory
            }
            12 -> {
                val withFactory = (captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory
                if (withFactory != null) {
                    return withFactory.defaultViewModelProviderFactory
                }
                return (target as MoreProductDetailsSheetFragment).defaultViewModelProviderFactory
            }
            13 -> {
                val withFactory = (captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory
                if (withFactory != null) {
                    return withFactory.defaultViewModelProviderFactory
                }
                return (target as ProductGroupSheetFragment).defaultViewModelProviderFactory
            }
            14 -> {
                val withFactory = (captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory
                if (withFactory != null) {
                    return withFactory.defaultViewModelProviderFactory
                }
                return (target as ProductTagsBottomSheetFragment).defaultViewModelProviderFactory
            }
            15 -> {
                val withFactory = (captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory
                if (withFactory != null) {
                    return withFactory.defaultViewModelProviderFactory
                }
                return (target as QuickOrderSheetFragment).defaultViewModelProviderFactory
            }
            16 -> {
                val withFactory = (captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory
                if (withFactory != null) {
                    return withFactory.defaultViewModelProviderFactory
                }
                return (target as HostLoginFragment).defaultViewModelProviderFactory
            }
            17 -> {
                val withFactory = (captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory
                if (withFactory != null) {
                    return withFactory.defaultViewModelProviderFactory
                }
                return (target as BrandsFragment).defaultViewModelProviderFactory
            }
            18 -> {
                val withFactory = (captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory
                if (withFactory != null) {
                    return withFactory.defaultViewModelProviderFactory
                }
                return (target as CustomFieldsSheetFragment).defaultViewModelProviderFactory
            }
            19 -> {
                // Kind 19 yields a name index for an enum whose constants sit in holder.values,
                // with captured as the index's name.
                val holder = target as enums.Holder
                // An index already on the holder is returned unchanged, and the block below runs
                // only when it is null. The index built there is returned, and this branch does
                // not assign it to holder.index.
                var index = holder.index as enums.Index?
                if (index == null) {
                    val values = holder.values as Array<Enum<*>>
                    val length = values.size
                    val name = captured as String
                    // The index is sized from the constant count, and each constant's name is then
                    // added with false in array order. For constants RED and BLUE this is
                    // Index(name, 2) followed by add("RED", false) and add("BLUE", false).
                    index = enums.Index(name, length)
                    for (constant in values) {
                        index.add(constant.name, false)
                    }
                }
                return index
            }
            20 -> {
                val withFactory = (captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory
                if (withFactory != null) {
                    return withFactory.defaultViewModelProviderFactory
                }
                return (target as HostLoginSheetFragment).defaultViewModelProviderFactory
            }
            21 -> {
                val withFactory = (captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory
                if (withFactory != null) {
                    return withFactory.defaultViewModelProviderFactory
                }
                return (target as LoginFragment).defaultViewModelProviderFactory
            }
            22 -> {
                // Keys are the names input may use and values are element indexes, so several keys
                // can point to one element.
                val map = LinkedHashMap<String, Int>()
                val settings = captured as format.Settings
                val caseInsensitive = settings.configuration.caseInsensitive
                val node = target as SerialDescriptor
                // Lowercasing applies only when the settings are case-insensitive and the node is
                // an ENUM. Any other kind keeps names exactly as written, even with caseInsensitive
                // set.
                val lower = caseInsensitive && node.kind == SerialKind.ENUM
                // prepare runs on the node and settings before any element is registered, and only
                // once per call, not once per element.
                naming.Helper.prepare(node, settings)
                val count = node.elementsCount
                for (index in 0 until count) {
                    // Annotations are scanned per element, and only those that are format.Names
                    // are kept in the list.
                    val annotations = node.getElementAnnotations(index) as Iterable<*>
                    val list = ArrayList<format.Names>()
                    for (annotation in annotations) {
                        if (annotation is format.Names) {
                            list.add(annotation)
                        }
                    }
                    var ownName: String? = null
                    // Alternatives are read only when exactly one Names annotation is present.
                    // With none, or with two or more, the element contributes no alternative
                    // names.
                    val namesAnnotation = if (list.size == 1) list[0] else null
                    if (namesAnnotation != null) {
                        val names = namesAnnotation.names()
                        // A null names() result is skipped, the same as having no annotation.
                        if (names != null) {
                            for (alternative in names) {
                                val name = if (lower) alternative.lowercase(Locale.ROOT) else alternative
                                // register receives the map, the node, the name and the index. How
                                // a name already in the map is handled is left to it.
                                naming.Helper.register(map, node, name, index)
                            }
                        }
                    }
                    // The element's own name is registered only in lowercase mode. In
                    // case-sensitive mode ownName stays null, so the map holds just the alternative
                    // names.
                    if (lower) {
                        ownName = node.getElementName(index).lowercase(Locale.ROOT)
                    }
                    if (ownName != null) {
                        naming.Helper.register(map, node, ownName, index)
                    }
                }
                // Example: case-insensitive ENUM node with elements "Id" and "Name", where "Name"
                // has one Names annotation listing "FullName". The result is {"id"→0,
                // "fullname"→1, "name"→1}, in that order, since LinkedHashMap keeps insertion
                // order and each element's alternative names go in before its own name. An empty
                // map is swapped for emptyMap().
                return if (map.isEmpty()) emptyMap() else map
            }
            23 -> {
                val withFactory = (captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory
                if (withFactory != null) {
                    return withFactory.defaultViewModelProviderFactory
                }
                return (target as LoginBySocialFragment).defaultViewModelProviderFactory
            }
            24 -> {
                val fragment = target as CartFragment
                // binding may be null. The visibility change is then skipped, but the coroutine
                // still launches and dismiss() still runs.
                val binding = fragment.binding as databinding.SheetBinding?
                val view: View? = binding?.root
                view?.visibility = View.VISIBLE
                // The cart data store and a CartSpecialPriceAction built from the fragment with 0
                // go into the coroutine body.
                val cartRepository = fragment.cartDataStore
                val action = CartSpecialPriceAction(fragment, 0)
                val sheet: BottomSheetDialogFragment = captured as SpecialPriceSheetFragment
                // launch uses the sheet's lifecycleScope, so the coroutine is cancelled once the
                // sheet's lifecycle reaches DESTROYED. It is started before dismiss() below.
                sheet.lifecycleScope.launch(block = CartSpecialPriceCoroutine(cartRepository, action, null))
                sheet.dismiss()
                // Unit is returned because this kind runs only for its effects.
                return Unit
            }
            25 -> {
                // HostStoreAction(true) is dispatched to the cart fragment with false before the
                // sheet posts its result.
                val action = HostStoreAction(true)
                (target as CartFragment).dispatch(action, false)
                // The result below goes through the activity's fragment manager, so a listener
                // registered there for "reset_home_tabs" receives an empty Bundle that carries
                // only the signal.
                val sheet = captured as SpecialPriceSuccessSheetFragment
                // When the sheet has no activity, the safe calls skip posting "reset_home_tabs",
                // and dismiss() still runs.
                sheet.activity?.supportFragmentManager?.setFragmentResult("reset_home_tabs", Bundle(0))
                sheet.dismiss()
                return Unit
            }
            26 -> {
                val withFactory = (captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory
                if (withFactory != null) {
                    return withFactory.defaultViewModelProviderFactory
                }
                // Same factory rule, with CartFragment as the fallback owner. Kinds 24 and 25 also
                // cast target to CartFragment.
                return (target as CartFragment).defaultViewModelProviderFactory
            }
            27 -> {
                val withFactory = (captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory
                if (withFactory != null) {
                    return withFactory.defaultViewModelProviderFactory
                }
                return (target as GiftingSystemSheetFragment).defaultViewModelProviderFactory
            }
            28 -> {
                val withFactory = (captured as Lazy<*>).value as? HasDefaultViewModelProviderFactory
                if (withFactory != null) {
                    return withFactory.defaultViewModelProviderFactory
                }
                // Same factory rule, with LogoutConfirmationBottomSheetFragment as the last listed
                // fallback owner.
                return (target as LogoutConfirmationBottomSheetFragment).defaultViewModelProviderFactory
            }
            else -> {
                (target as handlers.Handler).handle(captured)
                // Every kind not matched above, negative values included, ends here once captured
                // has been handed to the Handler in target.
                return Unit
            }
        }
    }
}
