// Stand-in for a CameraX surface processor's request (internal, unidentified).
package camera

class CaptureRequest
