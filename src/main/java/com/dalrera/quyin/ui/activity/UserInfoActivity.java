/*
 * Edits the signed-in user's profile. initData reads the cached user from UserInfoManager and
 * builds six rows (nickname, phone, gender, birthday, location, introduction) for UserInfoAdapter,
 * and also shows the introduction in its own text view. Rows change through three paths: the wheel
 * picker popup for birthday and city, the gender popup, and EditTextActivity, whose result is
 * matched back to a row by its code. Pressing confirm copies the adapter's first five values and
 * the introduction text view into a new User and passes it to refreshLocalUser.
 */
package com.dalrera.quyin.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dalrera.quyin.R;
import com.dalrera.quyin.databinding.ActivityUserInfoBinding;
import com.dalrera.quyin.model.config.ActivityConst;
import com.dalrera.quyin.model.config.UserInfoConst;
import com.dalrera.quyin.model.bean.UserInfoItem;
import com.dalrera.quyin.model.manager.UserInfoManager;
import com.dalrera.quyin.model.utils.StatusBarUtil;
import com.dalrera.quyin.network.bean.User;
import com.dalrera.quyin.ui.adapter.UserInfoAdapter;
import com.dalrera.quyin.ui.listener.GenderPickerListener;
import com.dalrera.quyin.ui.listener.WheelPickerListener;
import com.dalrera.quyin.ui.view.widget.SexPickerWindow;
import com.dalrera.quyin.ui.view.widget.WheelPickerWindow;

import java.util.ArrayList;

public class UserInfoActivity extends BaseActivity {

    private static final String TAG = "UserInfoActivity";
    private ActivityUserInfoBinding binding;
    private ArrayList<UserInfoItem> adapterDatas;
    private UserInfoAdapter mUserInfoAdapter;

    /**
     * The two PopupWindow fields are recreated on every show and set to null by their dismiss
     * listeners. The two content views below are built once in setupView and reused as popup
     * content.
     */
    private PopupWindow wheelPickerWindow;
    private PopupWindow genderWindow;
    private WheelPickerWindow wheelPickerContent;
    private SexPickerWindow sexPickerWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_info);
        setupView();
        initData();
    }

    private void setupView() {
        StatusBarUtil.setGrayTextTransparentStatusBarUponView(this, binding.include.toolBar);

        binding.include.titleName.setText("个人资料");
        binding.include.btnPositive.setText("确定");
        binding.include.btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // saveUserInfo still runs after finish, because finish only schedules teardown.
                // The adapter and text view it reads are still alive during this click.
                finish();
                saveUserInfo();
            }
        });
        binding.include.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.txtIntroduction.setHint("这个家伙很懒，什么也没留下");
        // Opens EditTextActivity for the introduction, passing the field type and the current
        // text. The edited value comes back through onActivityResult under
        // REQUEST_CODE_EDIT_USER_INFO.
        binding.txtIntroduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(UserInfoActivity.this, EditTextActivity.class);
                intent.putExtra(ActivityConst.EXTRA_EDIT_INFO_TYPE, UserInfoConst.TYPE_INTRODUCTION);
                intent.putExtra(ActivityConst.EXTRA_EDIT_INFO_TEXT, binding.txtIntroduction.getText());
                startActivityForResult(intent, ActivityConst.REQUEST_CODE_EDIT_USER_INFO);
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyleView.setLayoutManager(mLayoutManager);
        binding.recyleView.setNestedScrollingEnabled(false);
        binding.recyleView.setHasFixedSize(false);
        mUserInfoAdapter = new UserInfoAdapter(this);
        binding.recyleView.setAdapter(mUserInfoAdapter);

        wheelPickerContent = new WheelPickerWindow(this);
        // The wheel picker listener is attached once, and its content view is shared by every
        // wheel popup shown later.
        wheelPickerContent.setWheelPickerListener(new WheelPickerListener() {
            @Override
            public void onDismiss() {
                // The null check is needed because wheelPickerWindow is null before the first show
                // and after its dismiss listener clears it.
                if (wheelPickerWindow != null) {
                    wheelPickerWindow.dismiss();
                }
            }

            @Override
            public void onPositive(String content) {
                // The picked string is routed by the flag last set in showWheelPickerWindow:
                // birthday goes to refreshBirday and city to refreshLocation. Any other flag only
                // closes the popup.
                switch (wheelPickerContent.getViewFlag()) {
                    case WheelPickerWindow.FLAG_BIRTHDAY:
                        if (mUserInfoAdapter != null) {
                            mUserInfoAdapter.refreshBirday(content);
                        }
                        break;
                    case WheelPickerWindow.FLAG_CITY:
                        if (mUserInfoAdapter != null) {
                            mUserInfoAdapter.refreshLocation(content);
                        }
                        break;
                }
                if (wheelPickerWindow != null) {
                    wheelPickerWindow.dismiss();
                }
            }
        });

        sexPickerWindow = new SexPickerWindow(this, new GenderPickerListener() {
            @Override
            public void onDismiss() {
                genderWindow.dismiss();
            }

            // Selecting a gender updates the adapter row but does not close the popup; closing
            // happens through onDismiss.
            @Override
            public void onSelect(int flag) {
                if (mUserInfoAdapter != null) {
                    mUserInfoAdapter.refreshGender(flag);
                }
            }
        });

    }

    private void initData() {
        // The cached result is cast to User and dereferenced without a check, so a cached user
        // must exist before this screen opens.
        User user = (User) UserInfoManager.getInstance().getCachedUserJson().getResult();
        adapterDatas = new ArrayList<>();
        // Every index from 0 to 5 adds exactly one row. saveUserInfo reads positions 0 to 4 by
        // index, so reordering these cases changes which field each saved value lands in.
        for (int i = 0; i < 6; i++) {
            switch (i) {
                case 0:
                    UserInfoItem item0 = new UserInfoItem();
                    item0.setName("昵称");
                    item0.setCode(UserInfoConst.TYPE_NAME);
                    item0.setFirstOne(true);
                    item0.setValue(user.getNickname());
                    adapterDatas.add(item0);
                    break;
                case 1:
                    UserInfoItem item1 = new UserInfoItem();
                    item1.setName("手机号");
                    item1.setCode(UserInfoConst.TYPE_PHONE);
                    item1.setValue(user.getMobile());
                    adapterDatas.add(item1);
                    break;
                case 2:
                    UserInfoItem item2 = new UserInfoItem();
                    item2.setName("性别");
                    item2.setCode(UserInfoConst.TYPE_SEX);
                    item2.setFirstOne(true);
                    item2.setValue(user.getSex());
                    adapterDatas.add(item2);
                    break;
                case 3:
                    UserInfoItem item3 = new UserInfoItem();
                    item3.setName("生日");
                    item3.setCode(UserInfoConst.TYPE_BIRTHDAY);
                    item3.setValue(user.getBirthday());
                    adapterDatas.add(item3);
                    break;
                case 4:
                    UserInfoItem item4 = new UserInfoItem();
                    item4.setName("所在地");
                    item4.setCode(UserInfoConst.TYPE_CITY);
                    item4.setValue(user.getCity());
                    adapterDatas.add(item4);
                    break;
                case 5:
                    UserInfoItem item5 = new UserInfoItem();
                    item5.setName("个人介绍");
                    item5.setCode(UserInfoConst.TYPE_INTRODUCTION);
                    item5.setValue(user.getSignature());
                    adapterDatas.add(item5);
                    break;
                default:
                    break;
            }
        }
        // The introduction is shown both as row 5 and in this text view. Only the text view's
        // content is what saveUserInfo saves as the signature.
        binding.txtIntroduction.setText(user.getSignature());
        mUserInfoAdapter.setDatas(adapterDatas);
    }

    private void saveUserInfo() {
        User user = new User();
        // Positions are fixed by initData: 0 nickname, 1 phone, 2 sex, 3 birthday, 4 city.
        user.setNickname(mUserInfoAdapter.getItem(0).getValue());
        user.setMobile(mUserInfoAdapter.getItem(1).getValue());
        user.setSex(mUserInfoAdapter.getItem(2).getValue());
        Log.i(TAG, "------saveUserInfo------SEX-----" + mUserInfoAdapter.getItem(2).getValue());
        user.setBirthday(mUserInfoAdapter.getItem(3).getValue());
        user.setCity(mUserInfoAdapter.getItem(4).getValue());
        user.setSignature(binding.txtIntroduction.getText().toString());
        // The fresh User carries only these six fields, and that object is what refreshLocalUser
        // receives.
        UserInfoManager.getInstance().refreshLocalUser(user);
    }

    public void showWheelPickerWindow(int viewFlag) {
        // A flag of zero or less keeps the picker's previous mode. onPositive then routes the
        // result by whichever flag was last set.
        if (viewFlag > 0) {
            wheelPickerContent.setViewFlag(viewFlag);
        }
        // Each call wraps the same reused content view in a new PopupWindow that is full width and
        // as tall as its content.
        wheelPickerWindow = new PopupWindow(wheelPickerContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wheelPickerWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置弹出窗体可点击
        wheelPickerWindow.setFocusable(true);
        // A non-null background, together with focusability, lets a touch outside the popup or the
        // back key dismiss it.
        wheelPickerWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        wheelPickerWindow.showAtLocation(binding.fatherLayout, Gravity.BOTTOM, 0, 0);
        // On dismiss the window is restored to full opacity and the field is cleared, so the next
        // show builds a fresh popup.
        wheelPickerWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
                wheelPickerWindow = null;
            }
        });
        // The activity window is dimmed to 70% opacity while the popup is open; the dismiss
        // listener undoes this.
        setBackgroundAlpha(0.7f);
    }

    public void showGenderPickerWindow() {
        genderWindow = new PopupWindow(sexPickerWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        genderWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置弹出窗体可点击
        genderWindow.setFocusable(true);
        genderWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        genderWindow.showAtLocation(binding.fatherLayout, Gravity.BOTTOM, 0, 0);
        genderWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
                genderWindow = null;
            }
        });
        setBackgroundAlpha(0.7f);
    }

    /**
     * Sets the alpha of the whole activity window: 1f is fully opaque and 0.7f is 70% opaque. The
     * attributes must be set back on the window for the change to take effect.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without an intent, or with any other request code, are ignored.
        if (data != null && requestCode == ActivityConst.REQUEST_CODE_EDIT_USER_INFO) {
            String returnString = data.getStringExtra(ActivityConst.EXTRA_EDIT_INFO_RESULT);
            for (int i = 0; i < adapterDatas.size(); i++) {
                // The result code carries the edited field's type, and every row whose code equals
                // it takes the returned string. For example, a result code of TYPE_INTRODUCTION
                // updates row 5, while a code matching no row changes nothing.
                if (adapterDatas.get(i).getCode() == resultCode) {
                    adapterDatas.get(i).setValue(returnString);
                }
            }
            mUserInfoAdapter.setDatas(adapterDatas);

            // The text view is overwritten only by non-blank text, even though row 5 was already
            // updated above. Because saveUserInfo reads the text view, a blank return leaves the
            // saved signature at its earlier value.
            if (resultCode == UserInfoConst.TYPE_INTRODUCTION
                    && (returnString != null && !returnString.trim().equals(""))) {
                binding.txtIntroduction.setText(returnString);
            }
        }
    }

}
