package cn.eltetor;

/**
 * Where a profile is registered.
 */
public class RegionInfo {
    public String province;
    public String city;
    public String district;
}
