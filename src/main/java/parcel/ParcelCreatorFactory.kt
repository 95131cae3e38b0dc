package parcel

import android.os.Parcel
import android.os.Parcelable
import productoptions.RefreshEvent
import productoptions.SuccessEvent

/** Reads back the options sheet's events, which write one int: [kind] 16 SuccessEvent, 18 RefreshEvent. */
class ParcelCreatorFactory<T>(private val kind: Int) : Parcelable.Creator<T> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T {
        parcel.readInt()
        return (if (kind == 16) SuccessEvent else RefreshEvent) as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int) = arrayOfNulls<Any>(size) as Array<T?>
}
