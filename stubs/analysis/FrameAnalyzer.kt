// Stand-in for the QR scanner's ImageAnalysis.Analyzer over ML Kit's barcode scanning, which cannot run here: it reads no frames.
package analysis

class FrameAnalyzer(val onResult: Function1<*, *>)
