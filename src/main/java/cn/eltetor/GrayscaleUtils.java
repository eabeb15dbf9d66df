package cn.eltetor;

public class GrayscaleUtils {
}
