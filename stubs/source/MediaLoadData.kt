// Stand-in for ExoPlayer's MediaLoadData.
package source

class MediaLoadData
