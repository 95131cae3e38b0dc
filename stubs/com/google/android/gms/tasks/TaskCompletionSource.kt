// Stand-in for Play services' TaskCompletionSource (b = setResult), not served here.
package com.google.android.gms.tasks

class TaskCompletionSource<T> {
    fun b(result: T) {}
}
