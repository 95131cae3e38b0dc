// Stand-in for the Google Maps SDK's LatLng (play-services-maps, not served here): a point's coordinates.
package com.google.android.gms.maps.model

class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)
