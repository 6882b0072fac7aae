/*
 * Builds the settings screen: onCreate inflates the data-bound layout, setupView prepares the
 * toolbar and a vertical list backed by SettingAdapter, and initData then fills that adapter with
 * five fixed entries. setupView must run before initData because initData hands its list to the
 * adapter that setupView creates. Each entry carries a display name, a code constant from
 * SettingItem and, for some, a first-one flag, and the adapter receives all of them together.
 */
package com.dalrera.quyin.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dalrera.quyin.R;
import com.dalrera.quyin.databinding.ActivitySettingBinding;
import com.dalrera.quyin.model.bean.SettingItem;
import com.dalrera.quyin.model.utils.StatusBarUtil;
import com.dalrera.quyin.ui.adapter.SettingAdapter;

import java.util.ArrayList;

public class SettingActivity extends BaseActivity {

    private ActivitySettingBinding binding;
    private ArrayList<SettingItem> adapterDatas;
    private SettingAdapter mSettingAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        setupView();
        initData();
    }

    private void setupView() {
        StatusBarUtil.setGrayTextTransparentStatusBarUponView(this, binding.include.toolBar);
        binding.include.titleName.setText("设置");

        // The back button only finishes this activity, so the user returns to whatever screen
        // started it.
        binding.include.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyleView.setLayoutManager(mLayoutManager);
        // With nested scrolling off, the RecyclerView does not dispatch nested scroll events to a
        // scrolling parent. setHasFixedSize(false) tells it that content changes may alter its
        // size.
        binding.recyleView.setNestedScrollingEnabled(false);
        binding.recyleView.setHasFixedSize(false);
        mSettingAdapter = new SettingAdapter(this);
        binding.recyleView.setAdapter(mSettingAdapter);
    }

    private void initData() {
        adapterDatas = new ArrayList<>();
        // Indexes 0 to 5 run through the switch, but index 5 falls to default and adds nothing.
        // The list therefore holds five items in case order: account, version, feedback, about and
        // logout.
        for (int i = 0; i < 6; i++) {
            switch (i) {
                case 0:
                    SettingItem item0 = new SettingItem();
                    item0.setName("个人资料");
                    item0.setCode(SettingItem.CODE_ACCOUNT);
                    // Only items 0, 1 and 4 set the first-one flag; the others keep whatever
                    // default SettingItem gives.
                    item0.setFirstOne(true);
                    adapterDatas.add(item0);
                    break;
                case 1:
                    SettingItem item1 = new SettingItem();
                    item1.setName("检测新版本");
                    item1.setCode(SettingItem.CODE_VERSION);
                    item1.setFirstOne(true);
                    adapterDatas.add(item1);
                    break;
                case 2:
                    SettingItem item2 = new SettingItem();
                    item2.setName("帮助与反馈");
                    item2.setCode(SettingItem.CODE_FEEDBACK);
                    adapterDatas.add(item2);
                    break;
                case 3:
                    SettingItem item3 = new SettingItem();
                    item3.setName("关于趣音");
                    item3.setCode(SettingItem.CODE_ABOUT_QUYIN);
                    adapterDatas.add(item3);
                    break;
                case 4:
                    SettingItem item4 = new SettingItem();
                    item4.setName("退出登录");
                    item4.setCode(SettingItem.CODE_LOGOUT);
                    item4.setFirstOne(true);
                    adapterDatas.add(item4);
                    break;
                default:
                    break;
            }
        }
        // The list is handed over only after it is fully built, so the adapter receives all five
        // entries in one call.
        mSettingAdapter.setDatas(adapterDatas);
    }

}
