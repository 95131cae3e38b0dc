/*
 * Parcelable singleton cart state that writes only the int 1, and whose CREATOR comes from
 * ParcelCreatorFactory.
 */
package productoptions

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreatorFactory
import app.menutheme.search.CartState

data object RefreshEvent : CartState(), Parcelable {
	@JvmField
	val CREATOR: Parcelable.Creator<RefreshEvent> = ParcelCreatorFactory(18)

	override fun writeToParcel(out: Parcel, flags: Int){
		out.writeInt(1)
	}

	override fun describeContents()= 0
}
