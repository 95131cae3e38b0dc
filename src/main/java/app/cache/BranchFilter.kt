package app.cache

import com.elmerio.models.Branch

/** Tells which addresses an address list drops: those without an id, which no one can pick or remove. */
class BranchFilter : (Branch) -> Boolean {
    override fun invoke(branch: Branch): Boolean = branch.id == null

    companion object {
        val INSTANCE = BranchFilter()
    }
}
