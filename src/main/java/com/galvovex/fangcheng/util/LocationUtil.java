/*
 * Wraps a Baidu LocationClient and publishes the latest fix through static fields, backed by the
 * CacheManager keys "locCity", "locDistrict" and "locAddress" so that values outlast the process.
 * The constructor loads the cached city and builds the client. startLocating then lets fixes
 * arrive in ReceiveLocationListener, which builds a city name from province, city and district,
 * caches it with the address and district, and stops the client and notifies the registered
 * OnLocationSuccessListener once a name is produced. The address, district and city-name getters
 * fall back to the cache while their field is empty, and they return "" for empty or "null" text.
 */
package com.galvovex.fangcheng.util;

import android.content.Context;

import cn.eltetor.AppLogger;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.core.cache.CacheManager;

public class LocationUtil {

	//缓存管理数据
	public static CacheManager cache = CacheManager.get(ReaderApplication.applicationContext);

	/*baidu*/
	private Context appContext;
	private LocationClient client = null;


	private String logTag = "LocationUtil";
	private OnLocationSuccessListener callback;
	public boolean isLocationReady = false;

	private static String cityName;
	/**
	 * Set by every fix that passes the null and 167 checks, whether or not a city name came out of
	 * it.
	 */
	public boolean hasLocated = false;

	private static String districtName;
	private static double latitude;
	private static double longitude;
	private static String address;
	/**
	 * Written only by updateStartedState and never by start or stop, so it can lag behind the
	 * client.
	 */
	private static boolean started;
	private String pendingText;

	public LocationUtil(ReaderApplication baseApplication) {
		appContext = baseApplication;

		// Loading the cached city first lets getLocCityName return a value before any fix arrives.
		loadCachedCity();

		initClient();
	}

	/**
	 * While the field is empty, each call reads the cache again. Example: field null and cache
	 * holding "null" sets the field to "null" and returns "".
	 */
	public static String getAddress() {
		if(StringUtils.isEmpty(address)){
			address = cache.getAsString("locAddress");
		}

		if(!StringUtils.isEmpty(address) && !"null".equals(address)){
			return address;
		}

		return "";
	}

	/**
	 * Holds the city text of the latest fix as given, possibly null, with no cache fallback.
	 */
	public static String getCityName() {
		return cityName;
	}

	/**
	 * Reads the static district field, which the listener sets only when it builds a name;
	 * setDistrictName writes a different field.
	 */
	public static String getDistrict() {
		if(StringUtils.isEmpty(district)){
			district = cache.getAsString("locDistrict");
		}
		if(!StringUtils.isEmpty(district) && !"null".equals(district)){
			return district;
		}
		return "";
	}

	private static String district;

	public static double getLatitude() {
		return latitude;
	}

	/**
	 * Works like getDistrict with the "locCity" key, and also treats "nullnullnull" as empty.
	 */
	public static String getLocCityName() {
		if(StringUtils.isEmpty(locCityName)){
			locCityName = cache.getAsString("locCity");
		}
		if(!StringUtils.isEmpty(locCityName) && !"null".equals(locCityName) && !"nullnullnull".equals(locCityName)){
			return locCityName;
		}
		return "";
	}

	private static String locCityName;

	public static double getLongitude() {
		return longitude;
	}

	/**
	 * The privacy flag is set before the client is created. If construction throws, client stays
	 * null, start and stop do nothing, and getSdkVersion returns "0.0.0".
	 */
	private void initClient(){
		// 设置是否同意SDK协议。请设置为true，如果设置为false，SDK将不工作并返回错误码。大部分功能将无法使用。
		LocationClient.setAgreePrivacy(ReaderApplication.getInstace().isAgreePrivacy);
		ReceiveLocationListener myListener = new ReceiveLocationListener();
		try {
			client = new LocationClient(appContext.getApplicationContext());
			//声明LocationClient类实例并配置定位参数
			//百度地图定位
			if(client != null) {
				//注册监听函数  
				client.registerLocationListener(myListener);
				client.setLocOption(this.createClientOption());

			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}


	public static boolean isStarted() {
		return started;
	}

	private void loadCachedCity(){
		String name = cache.getAsString("locCity");
		// Stores the raw cached value, which may be null or "null"; getLocCityName filters both
		// out.
		locCityName = name;
	}

	public static void setCityName(String cityName) {
		LocationUtil.cityName = cityName;
	}

	public static void setDistrictName(String districtName) {
		LocationUtil.districtName = districtName;
	}

	/**
	 * A nonzero scan span of 1000 ms makes the client keep reporting about once a second until
	 * stopLocating is called, which the listener does after it builds a name.
	 */
	public LocationClientOption createClientOption(){

		LocationClientOption option = new LocationClientOption();

		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);    // 可选，设置定位模式，默认高精度
//    LocationMode.Hight_Accuracy：高精度；
//    LocationMode. Battery_Saving：低功耗；
//    LocationMode. Device_Sensors：仅使用设备；

		option.setCoorType("bd09ll");            // 可选，设置返回经纬度坐标类型，默认gcj02
//    gcj02：国测局坐标；
//    bd09ll：百度经纬度坐标；
//    bd09：百度墨卡托坐标；
//    海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标

		option.setNeedDeviceDirect(true);       // 可选，设置是否需要设备方向结果

		option.setOpenGnss(true);          // 可选，设置是否使用gps，默认false
//    使用高精度和仅用设备两种定位模式的，参数必须设置为true

		option.setScanSpan(1000);               // 可选，设置发起定位请求的间隔，int类型，单位ms，如果设置为0，则代表单次定位，即仅定位一次，默认为0

		option.setIsNeedAddress(true);             // 可选，设置是否需要地址信息，默认不需要，仅在定位模式为低功耗模式和高精度模式下有效

		option.SetIgnoreCacheException(false);     // 可选，设置是否收集Crash信息，默认收集，即参数为false

		option.setOpenGps(true);           // 可选，设置是否需要gps，默认false

		option.setLocationNotify(true);            // 可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false

		option.setIgnoreKillProcess(true);         // 可选，设置定位同步是否需要防杀进程，默认false不防杀

		return option;

	}

	public interface OnLocationSuccessListener{
		void onLocationSuccess();
	}

	/**
	 * Only one listener is held, so each call replaces the previous one; null disables
	 * notification.
	 */
	public void setOnLocationSuccessListener(OnLocationSuccessListener locationSuccessListener){
		this.callback = locationSuccessListener;
	}

	/**
	 * 开始定位
	 */
	public void startLocating() {

		if(client != null) client.start();
	}
	/**
	 * 停止定位
	 */
	public void stopLocating(){

		if(client != null) client.stop();
	}
	/**
	 * A client created here gets neither the listener nor the options that initClient applies.
	 */
	public LocationClient getClient() {

		if(client == null){
			try {
				client = new LocationClient(appContext.getApplicationContext());
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		return client;
	}

	/**
	 * Runs once per fix. It logs the fix, updates the static fields, writes the cache, and stops
	 * locating once a fix yields a city name.
	 */
	public class ReceiveLocationListener implements BDLocationListener {

		/**
		 * A null fix or error 167 returns before any state changes, so hasLocated stays as it was.
		 */
		@Override
		public void onReceiveLocation(BDLocation location) {

			//定位返回是null，直接返回
			if (location == null) {
				return;
			}

			// 服务端定位失败，errorCode = 167，直接返回
			if (location.getLocType() == 167) {
				return;
			}

			//创建log对象
			StringBuffer m_sbBuffer = new StringBuffer(256);

			// The buffer feeds only the single log call after the type branches and does not
			// affect the stored state.
			m_sbBuffer.append("time : ");
			m_sbBuffer.append(location.getTime());
			m_sbBuffer.append("\nlocType : ");                // 定位类型
			m_sbBuffer.append(location.getLocType());
			m_sbBuffer.append("\nlocType description : ");    // *****对应的定位类型说明*****
			m_sbBuffer.append(location.getLocTypeDescription());
			m_sbBuffer.append("\nlatitude : ");                // 纬度
			m_sbBuffer.append(location.getLatitude());
			m_sbBuffer.append("\nlontitude : ");                // 经度
			m_sbBuffer.append(location.getLongitude());
			m_sbBuffer.append("\nradius : ");                    // 半径
			m_sbBuffer.append(location.getRadius());
			m_sbBuffer.append("\nCountryCode : ");				// 国家码
			m_sbBuffer.append(location.getCountryCode());
			m_sbBuffer.append("\nCountry : ");					// 国家名称
			m_sbBuffer.append(location.getCountry());
			m_sbBuffer.append("\ncitycode : ");					// 城市编码
			m_sbBuffer.append(location.getCityCode());
			m_sbBuffer.append("\ncity : ");					// 城市
			m_sbBuffer.append(location.getCity());
			m_sbBuffer.append("\nDistrict : ");                // 区
			m_sbBuffer.append(location.getDistrict());
			m_sbBuffer.append("\nStreet : ");					// 街道
			m_sbBuffer.append(location.getStreet());
			m_sbBuffer.append("\naddr : ");                    // 地址信息
			m_sbBuffer.append(location.getAddrStr());
			m_sbBuffer.append("\nUserIndoorState: ");                // *****返回用户室内外判断结果*****
			m_sbBuffer.append(location.getUserIndoorState());
			m_sbBuffer.append("\nDirection(not all devices have value): ");
			m_sbBuffer.append(location.getDirection());        // 方向
			m_sbBuffer.append("\nlocationdescribe: ");        // 位置语义化信息
			m_sbBuffer.append(location.getLocationDescribe());
			m_sbBuffer.append("\nPoi: ");                        // POI信息
			if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
				for (int i = 0; i < location.getPoiList().size(); i++) {
					Poi poi = location.getPoiList().get(i);
					// POI names are joined with ";" after each, so a trailing ";" is included.
					m_sbBuffer.append(poi.getName() + ";");
				}
			}
			// 定位类型为GPS定位成功
			if (location.getLocType() == BDLocation.TypeGpsLocation) {
				// 对应定位类型值
				m_sbBuffer.append("\nspeed : ");
				m_sbBuffer.append(location.getSpeed());    // 单位：公里每小时
				m_sbBuffer.append("\nsatellite : ");
				m_sbBuffer.append(location.getSatelliteNumber());    // 获取卫星数
				m_sbBuffer.append("\nheight : ");
				m_sbBuffer.append(location.getAltitude());    // 单位：米
				m_sbBuffer.append("\ngps status : ");
				m_sbBuffer.append(location.getGpsAccuracyStatus());    // gps质量判断
				m_sbBuffer.append("\ndescribe : ");
				m_sbBuffer.append("gps定位成功");
			} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
				// 对应定位类型值
				// 定位类型为网络定位成功
				if (location.hasAltitude()) {
					// *****如果有海拔高度*****
					m_sbBuffer.append("\nheight : ");
					m_sbBuffer.append(location.getAltitude());    // 单位：米
				}
				m_sbBuffer.append("\noperationers : ");    // 运营商信息
				m_sbBuffer.append(location.getOperators());
				m_sbBuffer.append("\ndescribe : ");
				m_sbBuffer.append("网络定位成功");
			} else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
				// 定位类型为离线定位成功
				m_sbBuffer.append("\ndescribe : ");
				m_sbBuffer.append("离线定位成功，离线定位结果也是有效的");
			} else if (location.getLocType() == BDLocation.TypeServerError) {
				// 对应定位类型值
				m_sbBuffer.append("\ndescribe : ");
				m_sbBuffer.append("服务端网络定位失败");
			} else if (location.getLocType() == BDLocation.TypeNetWorkException) {
				// 对应定位类型值
				m_sbBuffer.append("\ndescribe : ");
				m_sbBuffer.append("网络不同导致定位失败，请检查网络是否通畅");
			} else if (location.getLocType() == BDLocation.TypeCriteriaException) {
				// 对应定位类型值
				m_sbBuffer.append("\ndescribe : ");
				m_sbBuffer.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
			}


			AppLogger.e(logTag, logTag + ",onReceiveLocation:" + m_sbBuffer.toString());
			// The local cityName holds the province, while cityText holds the city.
			String cityName = location.getProvince();
			String cityText = location.getCity();
			String district = location.getDistrict();

			// Both setters run on every fix, even with null values, unlike the checked name logic
			// below.
			setCityName(cityText);
			setDistrictName(district);
			boolean gotName = false;
			// When the province ends with "市" it is left out, so province "X市", city "X市",
			// district "Y区" gives "X市Y区". Otherwise province "P省", city "C市", district "D区" gives
			// "P省C市D区".
			if(!StringUtils.isEmpty(cityName) && cityName.endsWith("市")){
				// If either part is the text "null" or the city is missing, locCityName keeps its
				// previous value, which may come from the cache. A missing province or district is
				// left out of the name.
				if(cityText != null && !"null".equals(cityText) && !"null".equals(district)){
					locCityName = cityText + (district == null ? "" : district);
					LocationUtil.district = district;
					gotName = true;
				}
			}else{
				if(cityText != null && !"null".equals(cityName) && !"null".equals(cityText) && !"null".equals(district)){
					locCityName = (cityName == null ? "" : cityName) + cityText + (district == null ? "" : district);
					LocationUtil.district = district;
					gotName = true;
				}
			}

			// Coordinates and address are overwritten on every fix. address may become null here,
			// in which case getAddress falls back to the cache.
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			address = location.getAddrStr();
			AppLogger.e(logTag, logTag +  ",locCityName:" + locCityName);

			// This may write the district of an earlier fix again, because the field keeps its
			// value when the current fix built no name.
			if (!StringUtils.isEmpty(LocationUtil.district)){
				cache.put("locDistrict", LocationUtil.district);
			}
			if (!StringUtils.isEmpty(address)){
				cache.put("locAddress", address);
			}

			// locCityName may already be non-empty from the cache, so locating stops and the
			// callback is notified only when this fix produced a name.
			String tmpCityName = locCityName;
			if(gotName && !StringUtils.isEmpty(tmpCityName)){
				cache.put("locCity", tmpCityName);
				stopLocating();
				if(callback != null) callback.onLocationSuccess();
			}
			// This is set after the success callback, so a callback that reads hasLocated on the
			// first fix still sees false.
			hasLocated = true;
		}
	}

	public String getSdkVersion() {
		if (client != null) {
			return client.getVersion();
		}else{
			return "0.0.0";
		}

	}

	/**
	 * Refreshes the static started flag from the client, or false without one; the return value is
	 * fixed at false, so the state is read through isStarted.
	 */
	public boolean updateStartedState() {
		if (client != null) {
			started = client.isStarted();
		}else{
			started = false;
		}
		return false;
	}
}
