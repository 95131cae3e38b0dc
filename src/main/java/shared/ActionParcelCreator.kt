package shared

import android.os.Parcel
import android.os.Parcelable
import app.lorraVik.AddBookingProductToCart
import app.lorraVik.BackAction
import app.lorraVik.ClearAction
import app.lorraVik.DismissAction
import app.lorraVik.GetLatestCartId
import app.lorraVik.NavigateFromDeepLinking
import app.lorraVik.RefreshAction
import app.lorraVik.ResetAction
import com.elmerio.models.DeepLinking

/** Reads back the host store's actions, each chosen by its kind, in the layout each writes. */
class ActionParcelCreator(private val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        22 -> AddBookingProductToCart(parcel.readLong())
        26 -> GetLatestCartId(parcel.readInt() != 0)
        29 -> NavigateFromDeepLinking(DeepLinking.readFromParcel(parcel))
        else -> {
            parcel.readInt()
            when (kind) {
                23 -> ResetAction
                24 -> ClearAction
                25 -> RefreshAction
                27 -> DismissAction
                else -> BackAction
            }
        }
    }

    override fun newArray(size: Int): Array<Any?> = arrayOfNulls(size)
}
