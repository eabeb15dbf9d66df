/*
 * Builds a content-provider authority by appending ".provider" to the app's package name.
 */
package com.galvovex.fangcheng.socialHub;

import android.content.Context;

public class ProviderAuthorityUtil {


    public static String getProviderAuthority(Context context){
        return context.getPackageName()+".provider";
    }

}
