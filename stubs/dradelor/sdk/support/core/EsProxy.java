package dradelor.sdk.support.core;

/** Stand-in for the host SDK's proxy: the host's SDK version and channel. */
public final class EsProxy {
    private static final EsProxy INSTANCE = new EsProxy();

    public static EsProxy get() {
        return INSTANCE;
    }

    public int getDradeLorVersionCode() {
        return 1;
    }

    public String getDradeLorVersionName() {
        return "1.0";
    }

    public String getChannel() {
        return "stub";
    }
}
