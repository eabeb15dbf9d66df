package cn.eltetor;

public class DeviceUtils {
}
