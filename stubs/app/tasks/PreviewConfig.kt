// Stand-in for CameraX's PreviewConfig (restricted).
package app.tasks

class PreviewConfig(val options: OptionsBundle)
