// Stand-in for Media3's VideoFrameReleaseHelper.DisplayHelper (private): unregister.
package registration

interface Registration {
    fun unregister()
}
