package app.branches

import com.elmerio.models.Branch
import events.BranchHolder

/** The branch the customer chose, to save. */
class BranchChosen(val branch: Branch?) : BranchHolder

/** The addresses left after a removal. */
class BranchesLoaded<T>(val branches: ArrayList<T>)

/** The customer's addresses. */
class BranchesUpdated<T>(val branches: ArrayList<T>)

/** The store's branches. */
class BranchesReceived<T>(val branches: ArrayList<T>)

/** The store's branches found by name. */
class BranchesChanged<T>(val branches: ArrayList<T>)
