// Stand-in for library statics (not Glide): Compose's IntOffset(x, y), an unidentified image holder from a size (J), and the QR scanner's CameraX provider future, executor, use cases and camera.
package com.bumptech.glide

import camera.CameraPreview
import camera.ImageAnalysisUseCase
import cameraprovider.BoundCamera
import com.google.common.util.concurrent.ListenableFuture
import geometry.BitmapHolder
import java.util.concurrent.Executor

object c_2 {
    fun b(x: Int, y: Int) = (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)

    fun J(size: Int) = BitmapHolder()

    var d: ListenableFuture<*>? = null
    var a_4: Executor? = null
    var b: CameraPreview? = null
    var c: ImageAnalysisUseCase? = null
    var e: BoundCamera? = null
}
