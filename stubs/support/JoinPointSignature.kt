// Stand-in for AspectJ's SignatureImpl.
package support

interface JoinPointSignature {
    fun describe(): String
}
