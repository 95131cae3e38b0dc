package settings

import com.elmerio.models.StoreAbout

/** A tap on an account menu row: the row and the kind of links it stands for. */
typealias ItemClickListener = (StoreAbout, StoreAbout.ContactType) -> Unit
