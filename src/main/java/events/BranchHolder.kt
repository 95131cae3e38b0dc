package events

/** A branch choice the branches screen saves. */
interface BranchHolder
