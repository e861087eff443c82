package garlemex.callblockerblacklistcontact;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
