// Stand-in for AMap search: the answer type of a forward geocode; nothing in the app asks for one, so it stays empty.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
