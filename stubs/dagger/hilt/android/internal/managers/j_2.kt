// Stand-in: Hilt's fragment context wrapper, as the image compression names it: a fragment's Context.
package dagger.hilt.android.internal.managers

typealias j_2 = android.content.Context
