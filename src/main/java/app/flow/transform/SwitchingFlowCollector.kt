/*
 * Converts each value a flow emits and forwards the result to a wrapped downstream collector, with
 * the conversion chosen by the `kind` fixed at construction. Every call to `emit` casts the value
 * to the type its kind expects, which raises `ClassCastException` on a mismatch. It then reshapes,
 * filters or unwraps that value and emits at most one result downstream. Several kinds edit the
 * list inside the incoming response object before forwarding that same object. The only state is
 * the two constructor fields, so one instance can serve repeated emissions.
 */
package app.flow.transform

import Gf.E_2
import Gf.G_2
import Gf.r0_2
import L3.U0_2
import L3.W_2
import L3.X_2
import L3.Y_2
import app.cache.BranchFilter
import app.cache.ListEntryFilter
import app.cache.ListItemFilter
import app.cache.RemovalPredicate
import cells.ProductCellFactory
import com.elmerio.models.Branch
import com.elmerio.models.GenerateCart
import com.elmerio.models.LoginModel
import com.elmerio.models.OnDeleteModel
import com.elmerio.models.ResponseListModel
import com.elmerio.models.ResponseModel
import com.elmerio.models.StoreCategory
import k2.O_2
import k2.S_2
import k2.a0_2
import k2.b_2
import k2.c0_2
import kotlinx.coroutines.flow.FlowCollector
import app.repository.LayoutType
import kotlin.math.roundToInt

/**
 * `kind` is read on every `emit` and never changes, so one instance always applies the same
 * branch: 0 to 19 pick a listed case, and any other number unwraps an `a0_2`.
 */
class SwitchingFlowCollector(
    private val downstream: FlowCollector<Any?>,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // ── 0: packed float size → O4.i, nothing when it can't be resolved ──
            0 -> {
                val packedSize = (value as K0.f_2).a
                // Emits only when both sides are at least 0.5 or packedSize equals K0.f_2.c. A side
                // that is NaN or infinite becomes O4.b_2.a, so a 0.4-wide size emits nothing.
                val converted = if (packedSize == K0.f_2.c) {
                    O4.i.c
                } else if (K0.f_2.e(packedSize) >= 0.5 && K0.f_2.c(packedSize) >= 0.5) {
                    // For example, if `K0.f_2.e` gives 10.6 and `K0.f_2.c` gives 3.2, the result
                    // is `O4.i(O4.a_2(11), O4.a_2(3))`.
                    val width = K0.f_2.e(packedSize)
                    // `roundToInt` clamps finite values beyond the `Int` range to `Int.MAX_VALUE`
                    // or `Int.MIN_VALUE`, so a huge finite side cannot overflow.
                    val widthDimension = if (!width.isInfinite() && !width.isNaN()) O4.a_2(K0.f_2.e(packedSize).roundToInt()) else O4.b_2.a
                    val height = K0.f_2.c(packedSize)
                    val heightDimension = if (!height.isInfinite() && !height.isNaN()) O4.a_2(K0.f_2.c(packedSize).roundToInt()) else O4.b_2.a
                    O4.i(widthDimension, heightDimension)
                } else null
                if (converted != null) downstream.emit(converted)
            }

            // ── 1: packed constraints → O4.i, nothing when a side is zero ───
            1 -> {
                val constraints = (value as u1.b_2).a
                // With `h` = 100, `g` = 50, `d` true and `c` false, this builds `O4.i(O4.a_2(100),
                // O4.b_2.a)`. If either `h` or `g` is 0, nothing is emitted.
                val converted = if (u1.b_2.h(constraints) != 0 && u1.b_2.g(constraints) != 0) {
                    O4.i(
                        if (u1.b_2.d(constraints)) O4.a_2(u1.b_2.h(constraints)) else O4.b_2.a,
                        if (u1.b_2.c(constraints)) O4.a_2(u1.b_2.g(constraints)) else O4.b_2.a
                    )
                } else null
                if (converted != null) downstream.emit(converted)
            }

            // ── 2: Any → Any, nulls dropped ─────────────────────────────────
            2 -> {
                // Unlike kinds 17 and 18, a null here is swallowed, so downstream never sees null
                // from this kind.
                if (value != null) downstream.emit(value)
            }

            // ── 3: ResponseModel<OnDeleteModel> → Branches ──────────────────
            3 -> {
                val addressResponseModel = value as ResponseModel<OnDeleteModel>
                // When `data` is present, entries are removed from the response's own address list
                // in place. When it is null, a fresh empty list is emitted instead.
                val branches = addressResponseModel.data?.addresses ?: ArrayList<Branch>()
                branches.removeAll(BranchFilter.INSTANCE)
                downstream.emit(branches)
            }

            // ── 4: ResponseListModel, filtered in place ─────────────────────
            4 -> {
                val listResponse = value as ResponseListModel<Any?>
                listResponse.data?.also { items ->
                    items.removeAll(ListItemFilter.INSTANCE)
                }
                // The same response object is forwarded, so anyone else holding it sees the
                // filtered list; a null `data` passes through untouched.
                downstream.emit(listResponse)
            }

            // ── 5: ResponseListModel, filtered in place ─────────────────────
            5 -> {
                val listResponse = value as ResponseListModel<Any?>

                listResponse.data?.also { items ->
                    items.removeAll(ListEntryFilter.INSTANCE)
                }

                downstream.emit(listResponse)
            }

            // ── 6: JSON payload → cart id, 0 when absent ────────────────────
            6 -> {
                val cartResponseModel = value as ResponseModel<*>
                // A missing `"cart"` object or `"id"` member yields 0L. The cast needs `data` to
                // be a `JsonObject` or null.
                val cartId = (cartResponseModel.data as com.google.gson.JsonObject?)?.getAsJsonObject("cart")?.get("id")?.asLong ?: 0L
                downstream.emit(cartId)
            }

            // ── 7: StoreCategory, "offers" moved to the front ───────────────
            7 -> {
                val storeCategoryResponse = value as ResponseListModel<StoreCategory>
                for (category in storeCategoryResponse.data ?: ArrayList<StoreCategory>()) {
                    if (category.id == "offers") {
                        storeCategoryResponse.data?.remove(category)
                        storeCategoryResponse.data?.add(0, category)
                        // The loop breaks right after moving the item, because continuing to
                        // iterate a list just modified would throw
                        // `ConcurrentModificationException`. Only the first `"offers"` entry is
                        // moved.
                        break
                    }
                }

                downstream.emit(storeCategoryResponse)
            }

            // ── 8: ResponseListModel, filtered in place ─────────────────────
            8 -> {
                val listResponse = value as ResponseListModel<Any?>
                // `removeIf` runs on the response's own list, and a null `data` is forwarded
                // unchanged.
                listResponse.data?.removeIf(RemovalPredicate())
                downstream.emit(listResponse)
            }

            // ── 9: ResponseModel passed through ─────────────────────────────
            9 -> {
                // The cast checks only the raw `ResponseModel` type, so any payload passes through
                // as is.
                val response = value as ResponseModel<*>
                downstream.emit(response)
            }

            // ── 10: Y_2 → U0_2 over a wrapped event flow ────────────────────
            10 -> {
                val source = value as Y_2
                val rawList = source.b.i as r0_2
                val listOfFlows = G_2(W_2(source, null), rawList)
                val nonDuplicateFlow = E_2(listOfFlows, X_2(0, source, null))
                // Each object wraps the previous one, and `source` is also handed to `W_2`, `X_2`
                // and `ProductCellFactory`.
                val factory = U0_2(nonDuplicateFlow, source.a.b, source.a.c, ProductCellFactory(source, 22))
                downstream.emit(factory)
            }

            // ── 11: Pair → second, nulls dropped ────────────────────────────
            11 -> {
                val secondValue = (value as Pair<*, *>).second
                if (secondValue != null) downstream.emit(secondValue)
            }

            // ── 12: GenerateCart → Int, -1 when absent ──────────────────────
            12 -> {
                // A null `GenerateCart` yields -1 rather than nothing, so downstream always
                // receives an `Int`.
                val cartCount = (value as GenerateCart?)?.count ?: -1
                downstream.emit(cartCount)
            }

            // ── 13: GenerateCart → Long, 0 when absent ──────────────────────
            13 -> {
                // A null `GenerateCart` yields 0L.
                val cartId = (value as GenerateCart?)?.cartId ?: 0L
                downstream.emit(cartId)
            }

            // ── 14, 15: Set<String> → List<Long> ────────────────────────────
            14, 15 -> {
                // Entries that are not valid longs are dropped, so `{"1", "x", "2"}` becomes `[1,
                // 2]` in the set's iteration order.
                val longIds = (value as Set<String>).mapNotNull { it.toLongOrNull() }
                downstream.emit(longIds)
            }

            // ── 16: String → LayoutType ─────────────────────────────────────
            16 -> {
                // The match is exact and case-sensitive on the enum name, and a null or unknown
                // string falls back to `LayoutType.Vertical`.
                val layoutType = LayoutType.entries.firstOrNull { entry -> entry.name == (value as String?) } ?: LayoutType.Vertical
                downstream.emit(layoutType)
            }

            // ── 17: LoginModel → refresh token ──────────────────────────────
            17 -> {
                // A null `LoginModel` or token is emitted as null, not dropped.
                val refreshToken = (value as LoginModel?)?.refreshToken
                downstream.emit(refreshToken)
            }

            // ── 18: LoginModel → token ──────────────────────────────────────
            18 -> {
                val token = (value as LoginModel?)?.token
                downstream.emit(token)
            }

            // ── 19: String → Boolean ────────────────────────────────────────
            19 -> {
                // Null and `""` give false, while a blank string such as `" "` gives true.
                val isNotEmpty = !(value as String?).isNullOrEmpty()
                downstream.emit(isNotEmpty)
            }

            else -> {
                // `S_2` rethrows its stored exception into the collecting coroutine, and `b_2`
                // forwards its wrapped value.
                when (val wrapper = value as a0_2) {
                    is S_2 -> throw wrapper.b
                    is b_2 -> downstream.emit(wrapper.b)
                    is O_2, is c0_2 -> {
                        // `error` throws `IllegalStateException` with this message.
                        error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                }
            }
        }
    }
}
