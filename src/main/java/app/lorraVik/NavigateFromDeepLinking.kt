/*
 * Wraps a DeepLinking value as a cart state, and its equality and hash follow the wrapped value.
 * Parceling writes DeepLinking's own data with no prefix, and TypedParcelCreator index 37 rebuilds
 * it with DeepLinking.readFromParcel.
 */
package app.lorraVik

import android.os.Parcel
import android.os.Parcelable
import com.elmerio.models.DeepLinking
import app.menutheme.search.CartState

class NavigateFromDeepLinking(val deepLinking: DeepLinking) : CartState(), Parcelable {
    override fun describeContents(): Int { return 0 }
    override fun equals(other: Any?): Boolean { if (this === other) return true; if (other !is NavigateFromDeepLinking) return false; if (deepLinking != other.deepLinking) return false; return true }
    override fun hashCode(): Int { return deepLinking.hashCode() }
    override fun toString(): String { return "NavigateFromDeepLinking(deepLinking=$deepLinking)" }
    /**
     * Whatever DeepLinking writes here must be exactly what DeepLinking.readFromParcel consumes,
     * because nothing marks where its data ends.
     */
    override fun writeToParcel(out: Parcel, flags: Int) { deepLinking.writeToParcel(out, flags) }
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<NavigateFromDeepLinking> = TypedParcelCreator(37) as Parcelable.Creator<NavigateFromDeepLinking>
    }
}
