/*
 * Parses a JSON result with a success flag and two text fields, printing the stack trace and
 * returning null when Gson rejects the input.
 */
package com.galvovex.fangcheng.home.model;

import com.google.gson.Gson;

import java.io.Serializable;

public class UploadEnCodingResponse implements Serializable {

    public boolean success;
    public String msg;
    public String info;

    public static UploadEnCodingResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, UploadEnCodingResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
