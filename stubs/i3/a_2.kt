// Stand-in for an unidentified library Parcelable whose CREATOR builds it from the parcel.
package i3

import android.os.Parcel

class a_2(parcel: Parcel)
