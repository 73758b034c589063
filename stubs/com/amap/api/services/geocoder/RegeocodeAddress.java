// Stand-in for AMap search: the address of a point, taken from an Android Geocoder address.
package com.amap.api.services.geocoder;

import android.location.Address;

public class RegeocodeAddress {
    private final String formatAddress;
    private final String province;
    private final String city;
    private final String district;
    private final String township;

    /**
     * Takes the first address line, admin area, locality, sub-locality and thoroughfare of an
     * Android Address, and turns each null into an empty string.
     */
    RegeocodeAddress(Address address) {
        formatAddress = orEmpty(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null);
        province = orEmpty(address.getAdminArea());
        city = orEmpty(address.getLocality());
        district = orEmpty(address.getSubLocality());
        township = orEmpty(address.getThoroughfare());
    }

    static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTownship() {
        return township;
    }
}
