// Stand-in for the SDK (not served): only the members this app calls.
package com.mobile.auth.gatewayauth.model;

public class TokenRet {
}
