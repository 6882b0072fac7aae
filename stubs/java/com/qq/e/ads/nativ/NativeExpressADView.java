// Stand-in for Tencent's ad SDK (GDT): an express ad's view; no ad is ever served, so none is made.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NativeExpressADView extends FrameLayout {

    NativeExpressADView(Context context) {
        super(context);
    }

    public abstract AdData getBoundData();

    public abstract void render();

    public abstract void destroy();

    public interface AdData {
        int getAdPatternType();
    }
}
