// Stand-in for ExoPlayer's MediaPeriodQueue: its private analytics collector.
package player

import analytics.AnalyticsCollector

class PlayerListenerBridge(val analyticsCollector: AnalyticsCollector)
