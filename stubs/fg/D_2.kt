// Stand-in for an unidentified library Parcelable whose CREATOR builds it from the parcel.
package fg

import android.os.Parcel

class D_2(parcel: Parcel)
