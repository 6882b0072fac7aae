/*
 * Screen where the user writes feedback and sends it to the server. The submit button trims the
 * text, and only a non-empty result is posted through ClientHttpManager and counted as a submit
 * event. Empty input instead shows a toast asking for text. On a response the screen thanks the
 * user and closes; on an error it stays open and shows the exception. startTime and endTime record
 * when the screen was last resumed and paused.
 */
package com.dalrera.quyin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.dalrera.quyin.R;
import com.dalrera.quyin.ui.activity.BaseActivity;
import com.dalrera.quyin.entity.TencentReportManager;
import com.dalrera.quyin.http.bean.ClientHttpManager;
import com.dalrera.quyin.network.entity.HttpResultCallback;
import com.dalrera.quyin.model.utils.ToastUtil;

/**
 * 填写意见反馈的单独界面
 */
public class FeedBackActivity extends BaseActivity {

    private String TAG = "FeedBackActivity";
    private EditText eTxtFeedBack;
    private RelativeLayout relativeLayout;
    private String feedback;//输入的反馈意见
    private Button btnPostFeedBack;
    public long startTime = 0;
    public long endTime = 0;
    private TextView textView;
    private Button btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Set here and again in onResume; because onResume always follows onCreate, the onResume
        // value is the one that remains.
        startTime = System.currentTimeMillis();
        initView();

    }

    @Override
    public void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        // endTime minus startTime gives the last foreground span; for example, resumed at 1000 ms
        // and paused at 6000 ms gives 5000 ms.
        endTime = System.currentTimeMillis();
    }


    public void initView() {
        eTxtFeedBack = (EditText) findViewById(R.id.et_feedback);
        relativeLayout = (RelativeLayout) findViewById(R.id.frame_feedback_edit);
        btnPostFeedBack = (Button) findViewById(R.id.btn_post_feedBack);
        textView = (TextView) findViewById(R.id.txt_boolbar_title);
        btnBack = (Button) findViewById(R.id.btn_toolbar_back);
        textView.setText("意见反馈");

        btnPostFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedback = eTxtFeedBack.getText().toString().trim();
                // trim() never returns null, so the empty check is what decides: input of only
                // spaces trims to "" and gets the toast instead of a request.
                if (feedback != null && !"".equals(feedback)) {
                    System.out.println("feedback" + feedback);
                    // The submit event is reported right after the request is started, before any
                    // reply arrives, so it is counted whether the post later succeeds or fails.
                    postFeedback(feedback);
                    //统计提交反馈
                    TencentReportManager.getInstance(FeedBackActivity.this).reportEventBtnFeedbackSubmit();
                } else {
                    ToastUtil.showShort("请输入意见或建议后再提交");
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void postFeedback(String feedback) {
        // The outcome is decided in the callback: an error keeps the screen and the typed text for
        // another try, while a response closes the screen.
        ClientHttpManager.getInstance().postFeedBack(feedback, new HttpResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showShort("请求失败" + e.toString());
            }

            @Override
            public void onResponse(String response) {
                // Reached for any response the callback delivers; the response content is not read
                // before thanking the user and finishing.
                ToastUtil.showShort("提交成功,感谢您的反馈!");
                finish();
            }
        });
    }


}
