/*
 * Parcelable singleton cart state that ResponseHandler sends for type 0, and that writes only the
 * int 1.
 */
package productoptions

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreatorFactory
import app.menutheme.search.CartState

data object SuccessEvent : CartState(), Parcelable {
	@JvmField
	val CREATOR: Parcelable.Creator<SuccessEvent> = ParcelCreatorFactory(16)

	override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

	override fun describeContents() = 0
}
