package app.cache

import com.elmerio.models.Branch

/** Tells which addresses an address list drops. */
class BranchFilter : (Branch) -> Boolean {
    override fun invoke(branch: Branch): Boolean = TODO("N-branches: tell which addresses the list drops")

    companion object {
        val INSTANCE = BranchFilter()
    }
}
