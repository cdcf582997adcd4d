/*
 * Stand-in for OpenInstall's install / wake-up data.
 */
package com.fm.openinstall.model;

public class AppData {
    private final String channel;
    private final String data;
    private final boolean fromWeb;

    public AppData(String channel, String data, boolean fromWeb) {
        this.channel = channel;
        this.data = data;
        this.fromWeb = fromWeb;
    }

    /** The channel code. */
    public String O000000o() {
        return channel;
    }

    /** The data bound to the link. */
    public String O00000Oo() {
        return data;
    }

    /** Whether it came from the web. */
    public boolean O00000o0() {
        return fromWeb;
    }
}
