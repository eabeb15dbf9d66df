package cn.eltetor;

@Deprecated
public final class BufferConfig {

    @Deprecated
    public static final int BUFFER_SIZE = 512;

    //Utility class cannot be instantiated
    private BufferConfig() {
    }


}
