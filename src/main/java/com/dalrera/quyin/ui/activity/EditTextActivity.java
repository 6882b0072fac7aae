/*
 * Serves as one editing screen for four kinds of text, chosen by the edit type in the starting
 * intent: nickname, phone number, personal introduction and feedback. setupView sets, for that
 * type, the title, the hints, which of the short or long text fields is visible, and what the
 * positive button does. For name, phone and introduction the trimmed text goes back to the caller
 * as the activity result, with the edit type itself as the result code. Feedback is instead posted
 * to the server, and the screen closes only once the server answers.
 */
package com.dalrera.quyin.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.View;

import com.squareup.okhttp.Request;
import com.dalrera.quyin.R;
import com.dalrera.quyin.databinding.ActivityFeedbackBinding;
import com.dalrera.quyin.model.config.ActivityConst;
import com.dalrera.quyin.model.config.UserInfoConst;
import com.dalrera.quyin.model.manager.TencentReportManager;
import com.dalrera.quyin.model.utils.QQUtil;
import com.dalrera.quyin.model.utils.StatusBarUtil;
import com.dalrera.quyin.model.utils.ToastUtil;
import com.dalrera.quyin.network.entity.ClientHttpManager;
import com.dalrera.quyin.network.entity.HttpResultCallback;

/**
 * 编辑文本界面
 */
public class EditTextActivity extends BaseActivity {
    /**
     * Binding for activity_feedback; it holds both the single-line and multi-line text fields plus
     * the shared toolbar include.
     */
    private ActivityFeedbackBinding binding;
    /**
     * Read from the intent with default 0; a value matching none of the UserInfoConst cases leaves
     * the fields unconfigured and the positive button does nothing.
     */
    private int editType;
    /**
     * Starts as the text passed in to prefill the field and is overwritten with the trimmed input
     * when the positive button is tapped.
     */
    private String editString;
    private Intent returnIntent;//返回的信息
    /**
     * When non-null it replaces each type's built-in hint.
     */
    private String editHint;

    private String TAG = "FeedBackActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        // Both extras must be read before setupView, which uses them to pick and prefill the
        // fields.
        editType = getIntent().getIntExtra(ActivityConst.EXTRA_EDIT_INFO_TYPE, 0);
        editString = getIntent().getStringExtra(ActivityConst.EXTRA_EDIT_INFO_TEXT);
        setupView();
    }

    public void setupView() {
        StatusBarUtil.setGrayTextTransparentStatusBarUponView(this,binding.include.toolBar);
        // The title view gets the hint too, before the type-specific title text is set on it.
        binding.include.titleName.setHint(editHint);
        switch (editType) {
            case UserInfoConst.TYPE_NAME:
                binding.include.titleName.setText("昵称");
                binding.include.btnPositive.setText("确定");
                binding.editTextLong.setVisibility(View.GONE);
                binding.editTextShort.setVisibility(View.VISIBLE);
                // Name and phone use the short field while introduction and feedback use the long
                // one, with only one shown at a time.
                binding.editTextShort.setSingleLine();
                binding.editTextShort.setText(editString);
                if(editHint!=null){
                    binding.editTextShort.setHint(editHint);
                }else{
                    binding.editTextShort.setHint("请输入你的昵称,不超过17个字");
                }
                binding.layoutServiceInfo.setVisibility(View.GONE);
                break;
            case UserInfoConst.TYPE_PHONE:
                binding.include.titleName.setText("手机号码");
                binding.include.btnPositive.setText("确定");
                binding.editTextLong.setVisibility(View.GONE);
                binding.editTextShort.setVisibility(View.VISIBLE);
                // The phone input type brings up a phone-number keyboard; setFilters replaces any
                // filters already on the field, leaving 11 characters as its only length cap.
                binding.editTextShort.setInputType(InputType.TYPE_CLASS_PHONE);// 限制为电话号码类型
                binding.editTextShort.setSingleLine();
                binding.editTextShort.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});//限制输入字数
                binding.editTextShort.setText(editString);
                if(editHint!=null){
                    binding.editTextShort.setHint(editHint);
                }else{
                    binding.editTextShort.setHint("请输入你的手机号码");
                }
                binding.layoutServiceInfo.setVisibility(View.GONE);
                break;
            case UserInfoConst.TYPE_INTRODUCTION:
                binding.include.titleName.setText("个人介绍");
                binding.include.btnPositive.setText("确定");
                binding.editTextLong.setVisibility(View.VISIBLE);
                binding.editTextShort.setVisibility(View.GONE);
                binding.editTextLong.setText(editString);
                if(editHint!=null){
                    binding.editTextLong.setHint(editHint);
                }else{
                    binding.editTextLong.setHint("请输入你的个人介绍，不超过140个字");
                }
                binding.layoutServiceInfo.setVisibility(View.GONE);
                break;
            case UserInfoConst.TYPE_FEEDBACK:
                binding.include.titleName.setText("意见反馈");
                binding.include.btnPositive.setText("提交");
                binding.editTextLong.setVisibility(View.VISIBLE);
                binding.editTextShort.setVisibility(View.GONE);
                binding.editTextLong.setText(editString);
                if(editHint!=null){
                    binding.editTextLong.setHint(editHint);
                }else{
                    binding.editTextLong.setHint("请输入你的建议或意见");
                }
                // Only the feedback screen shows the service info block with the QQ group button.
                binding.layoutServiceInfo.setVisibility(View.VISIBLE);
                binding.btnQqGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QQUtil.joinQQGroup(EditTextActivity.this);
                    }
                });
                break;
        }


        binding.include.btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each type reads back from the field that setupView made visible for it.
                switch (editType){
                    case UserInfoConst.TYPE_NAME:
                    case UserInfoConst.TYPE_PHONE:
                        editString = binding.editTextShort.getText().toString().trim();
                        // No emptiness check here, so an empty name or phone is returned as an
                        // empty string.
                        returnToUserInfoActivity(editType);
                        break;

                    case UserInfoConst.TYPE_INTRODUCTION:
                        editString = binding.editTextLong.getText().toString().trim();
                        returnToUserInfoActivity(editType);
                        break;
                    case UserInfoConst.TYPE_FEEDBACK:
                        editString = binding.editTextLong.getText().toString().trim();
                        // Because the input is trimmed, whitespace-only feedback counts as empty
                        // and is rejected with a toast.
                        if(editString==null||"".equals(editString)){
                            ToastUtil.showShort("请输入意见或建议后再提交");
                        }else{
                            System.out.println("feedback"+editString);
                            // The post is asynchronous, so the report event fires right away,
                            // before the server answers, and the screen stays open until
                            // onResponse.
                            postFeedback(editString);
                            TencentReportManager.getInstance(EditTextActivity.this).reportEventBtnFeedbackSubmit();
                        }

                        break;
                }

            }
        });

        binding.include.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 返回选择的结果给用户信息界面
     *
     * @param type
     */
    public void returnToUserInfoActivity(int type) {
        returnIntent = new Intent();
        returnIntent.putExtra(ActivityConst.EXTRA_EDIT_INFO_RESULT, editString);
        // The edit type doubles as the result code, so the caller tells which field was edited
        // from resultCode and reads the text from EXTRA_EDIT_INFO_RESULT.
        setResult(type, returnIntent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    public void postFeedback(final String s) {
        ClientHttpManager.getInstance().postFeedBack(s, new HttpResultCallback<String>() {
            // On failure the exception text is shown, and the activity stays open with the input
            // kept.
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showShort("请求失败"+e.toString());
            }

            // Success closes the screen; the response body is only logged.
            @Override
            public void onResponse(String feedbackresult) {
                ToastUtil.showShort("提交成功,感谢您的反馈!");
                Log.i(TAG,"-----feedbackresult-----"+feedbackresult.toString());
                finish();
            }
        });
    }
}
