/*
 * Holds the one channel name used for registration, login entries and GetChannelName.
 */
package com.obbenix.callback;

public class ChannelNames {
    //当前渠道
    public static final String Name = "guopan";
}
