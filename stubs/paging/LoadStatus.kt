// Stand-in for Paging's LoadState (LoadState.Loading), not in this build.
package paging

class LoadStatus {
    companion object {
        val LOADING = LoadStatus()
    }
}
