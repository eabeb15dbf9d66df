// Stand-in for the Baidu Location SDK (not served): only the members this app calls.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

/** One location fix, as a plain bean. */
public class BDLocation {
    public static final int TypeGpsLocation = 61, TypeCriteriaException = 62, TypeNetWorkException = 63,
            TypeOffLineLocation = 66, TypeNetWorkLocation = 161, TypeServerError = 167;

    private int locType = TypeServerError, satelliteNumber, userIndoorState, gpsAccuracyStatus, mockGnssStrategy, mockGnssProbability;
    private double latitude, longitude, altitude, disToRealLocation;
    private float radius, direction, speed;
    private boolean hasAltitude;
    private String time, coorType, locTypeDescription, countryCode, country, province, city, cityCode, district,
            street, addrStr, locationDescribe, operators;
    private final List<Poi> poiList = new ArrayList<>();
    private BDLocation realLocation;

    public int getLocType() { return locType; }
    public String getLocTypeDescription() { return locTypeDescription; }
    public String getTime() { return time; }
    public String getCoorType() { return coorType; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public float getRadius() { return radius; }
    public String getCountryCode() { return countryCode; }
    public String getCountry() { return country; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getCityCode() { return cityCode; }
    public String getDistrict() { return district; }
    public String getStreet() { return street; }
    public String getAddrStr() { return addrStr; }
    public int getUserIndoorState() { return userIndoorState; }
    public float getDirection() { return direction; }
    public String getLocationDescribe() { return locationDescribe; }
    public List<Poi> getPoiList() { return poiList; }
    public float getSpeed() { return speed; }
    public int getSatelliteNumber() { return satelliteNumber; }
    public double getAltitude() { return altitude; }
    public boolean hasAltitude() { return hasAltitude; }
    public int getGpsAccuracyStatus() { return gpsAccuracyStatus; }
    public String getOperators() { return operators; }
    public int getMockGnssStrategy() { return mockGnssStrategy; }
    public int getMockGnssProbability() { return mockGnssProbability; }
    public BDLocation getReallLocation() { return realLocation; }
    public double getDisToRealLocation() { return disToRealLocation; }
}
