// Stand-in for Umeng's share and sign-in SDK: app keys are accepted; no platform is ever contacted.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
