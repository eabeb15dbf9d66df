// Stand-in for the Getui push SDK (not served): only the members this app calls.
package com.igexin.sdk;

public interface IUserLoggerInterface {
    void log(String s);
}
