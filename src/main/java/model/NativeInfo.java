/*
 * Mutable bag of publisher, channel, version and debug values, ad and pay switches, and top and
 * bottom screen offsets in pixels.
 */
package model;

/**
 * What sdk_get_native_info tells Unity about the app and the screen.
 */
public final class NativeInfo {
    public String publisher;
    public String channel;
    public int versionCode;
    public String versionName;
    public boolean isDebug;
    public boolean adEnable;
    public boolean payEnable;
    public int topOffsetPx;
    public int bottomOffsetPx;
}
