// Stand-in for CameraX's Camera.
package cameraprovider

class BoundCamera
