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

    /**
     * The fix for a setting "lat,lng,city[,district[,province[,street]]]": a network fix there, or a
     * server-error fix without a position when the setting is missing or malformed.
     */
    static BDLocation of(String setting, String coorType) {
        // Only the time, coordinate type, position, city and address fields are set here, so the
        // radius stays 0; the SDK gives each successful fix its accuracy radius.
        BDLocation l = new BDLocation();
        l.time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date());
        l.coorType = coorType;
        String[] p = setting == null ? new String[0] : setting.split(",");
        try {
            l.latitude = Double.parseDouble(p[0].trim());
            l.longitude = Double.parseDouble(p[1].trim());
            l.city = p[2].trim();
        } catch (RuntimeException e) {
            l.latitude = l.longitude = 0;
            l.city = null;
            l.locTypeDescription = "定位失败";
            return l;
        }
        l.locType = TypeNetWorkLocation;
        l.locTypeDescription = "网络定位成功";
        l.district = p.length > 3 ? p[3].trim() : null;
        l.province = p.length > 4 ? p[4].trim() : null;
        l.street = p.length > 5 ? p[5].trim() : null;
        l.country = "中国";
        l.countryCode = "0";
        // For "39.9,116.4,Beijing,Dongcheng", locType is 161, district is "Dongcheng", province
        // and street are null, and addrStr is "中国BeijingDongcheng".
        StringBuilder addr = new StringBuilder(l.country);
        for (String part : new String[]{l.province, l.city, l.district, l.street}) if (part != null) addr.append(part);
        l.addrStr = addr.toString();
        return l;
    }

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
