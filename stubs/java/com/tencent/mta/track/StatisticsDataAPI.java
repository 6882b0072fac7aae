// Stand-in for Tencent's MTA track SDK: one instance that records and sends nothing.
package com.tencent.mta.track;

import android.content.Context;

public class StatisticsDataAPI {
    private static final StatisticsDataAPI INSTANCE = new StatisticsDataAPI();

    public static StatisticsDataAPI instance(Context context) {
        return INSTANCE;
    }
}
