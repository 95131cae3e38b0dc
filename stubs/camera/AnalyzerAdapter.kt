// Stand-in for CameraX's synthetic lambda that hands each image to the analyzer.
package camera

import analysis.FrameAnalyzer

class AnalyzerAdapter(val analyzer: FrameAnalyzer, val kind: Int)
