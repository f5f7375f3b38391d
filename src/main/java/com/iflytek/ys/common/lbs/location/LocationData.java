/*
 * Holds one location fix as a mutable bean. Coordinates, accuracy, altitude and speed are numbers;
 * the address from country down to street, the detail text and the region codes are strings. Every
 * setter stores its argument as given with no checks, so null strings and out-of-range numbers are
 * kept. Fields never set read as 0 for numbers and null for strings. toString joins every field
 * into one line for logs.
 */
package com.iflytek.ys.common.lbs.location;

public class LocationData {
    /**
     * Longitude and latitude are doubles, like altitude, while accuracy and speed are floats. Keep
     * these types in mind when copying values from a provider.
     */
    private double longitude;
    private double latitude;
    private float accuracy;
    private double altitude;
    private float speed;
    /**
     * The full address text sits apart from the split parts below, and nothing here keeps it
     * consistent with country, province, city, district or street.
     */
    private String address;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;
    private String locationDetail;
    /**
     * Stored as a bare int code. This class gives it no meaning and does no range check.
     */
    private int locationType;
    private String cityCode;
    private String adCode;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public void setLocationDetail(String locationDetail) {
        this.locationDetail = locationDetail;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    @Override
    public String toString() {
        // Labels carry an m prefix that the fields lack. locationType is quoted like the strings
        // even though it is an int. A null string prints as the word null, so an unset city gives
        // mCity='null' and type 2 gives mLocationType='2'.
        return "LocationData{" +
                "mLongitude=" + longitude +
                ", mLatitude=" + latitude +
                ", mAccuracy=" + accuracy +
                ", mAltitude=" + altitude +
                ", mSpeed=" + speed +
                ", mAddress='" + address + '\'' +
                ", mCountry='" + country + '\'' +
                ", mProvince='" + province + '\'' +
                ", mCity='" + city + '\'' +
                ", mDistrict='" + district + '\'' +
                ", mStreet='" + street + '\'' +
                ", mLocationDetail='" + locationDetail + '\'' +
                ", mLocationType='" + locationType + '\'' +
                ", mCityCode='" + cityCode + '\'' +
                ", mAdCode='" + adCode + '\'' +
                '}';
    }
}
