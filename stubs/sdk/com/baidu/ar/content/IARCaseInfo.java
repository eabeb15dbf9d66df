// Stand-in for the Baidu AR (DuMix) SDK (not served): only the members this app calls.
package com.baidu.ar.content;

public interface IARCaseInfo {
    String getArCasePath();
    boolean isRefused();
    boolean isHardwareSatisfied();
}
