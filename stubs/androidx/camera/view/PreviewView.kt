// Stand-in for CameraX view's PreviewView: its surface provider.
package androidx.camera.view

class PreviewView {
    fun getSurfaceProvider(): Any? = null
}
