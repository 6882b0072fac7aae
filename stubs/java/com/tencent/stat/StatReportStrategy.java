// Stand-in for Tencent's MTA statistics SDK: send strategies; nothing is ever sent.
package com.tencent.stat;

public enum StatReportStrategy {
    PERIOD
}
