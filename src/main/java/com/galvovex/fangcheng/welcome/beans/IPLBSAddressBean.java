/*
 * Holds the IP location reply in private fields that Gson fills by reflection, exposes them
 * read-only through getters, and prints all of them in toString.
 */
package com.galvovex.fangcheng.welcome.beans;

import com.google.gson.Gson;

/**
 * Reply of appIPLBSAddress: where the client's IP address is located.
 */
public class IPLBSAddressBean {
    /**
     * Primitive, so a missing key reads as false.
     */
    private boolean success;
    private String ip;
    private String nation;
    private String province;
    private String city;
    private String district;

    public static IPLBSAddressBean objectFromData(String str) {
        // Gson only, with no fallback; malformed JSON throws an unchecked exception to the caller.
        return new Gson().fromJson(str, IPLBSAddressBean.class);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getIp() {
        return ip;
    }

    public String getNation() {
        return nation;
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

    @Override
    public String toString() {
        return "IPLBSAddressBean{success=" + success + ", ip=" + ip + ", nation=" + nation + ", province=" + province
                + ", city=" + city + ", district=" + district + "}";
    }
}
