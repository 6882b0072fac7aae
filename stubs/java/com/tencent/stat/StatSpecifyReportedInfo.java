// Stand-in for Tencent's MTA statistics SDK: report info is accepted and sent nowhere.
package com.tencent.stat;

public class StatSpecifyReportedInfo {
    public void setAppKey(String appKey) {
    }

    public void setInstallChannel(String installChannel) {
    }
}
