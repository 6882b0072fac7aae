/*
 * Requests the home column data once, when the screen is created, and only logs what comes back;
 * no layout is set here.
 */
package com.dalrera.quyin.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.squareup.okhttp.Request;
import com.dalrera.quyin.network.entity.ClientHttpManager;
import com.dalrera.quyin.network.entity.HttpResultCallback;
import com.dalrera.quyin.network.response.ColumnResult;
import com.dalrera.quyin.network.response.MsgResponse;

public class HomeActivity extends BaseActivity {

    private final String TAG = "HomeActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getEpg();
    }

    private void getEpg() {
        ClientHttpManager.getInstance().getEgp(new HttpResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                Log.i(TAG, "-getEpg-response---" + response);
                // The empty instance made here only serves to call fromJson, whose result replaces
                // it as a MsgResponse carrying a ColumnResult.
                MsgResponse<ColumnResult> homeEpg = new MsgResponse<>();
                homeEpg = homeEpg.fromJson(response, ColumnResult.class);
                Log.i(TAG, "-homeEpg---" + homeEpg.getResult().toString());
            }
        });
    }
}
