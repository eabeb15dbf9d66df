/*
 * Holds a reply made of an int code, an encryptBody string and a sign string; Gson fills the
 * private fields by reflection, using the field names as JSON keys.
 */
package com.galvovex.fangcheng.home.model;

import com.google.gson.Gson;

import java.io.Serializable;

public class CiticbankSignBean implements Serializable {


    private int code;

    private String encryptBody;

    private String sign;

    /**
     * Returns null on any parse failure; a missing key leaves code at 0 and the strings null.
     */
    public static CiticbankSignBean objectFromData(String str) {

        try {
            return new Gson().fromJson(str, CiticbankSignBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getEncryptBody() {
        return encryptBody;
    }

    public void setEncryptBody(String encryptBody) {
        this.encryptBody = encryptBody;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

}
