/*
 * Shows the about screen: the toolbar title, the app version name read from QuyinApplication, and
 * a vertical list of three entries fed to UsDetailAdapter. As on the settings screen, setupView
 * creates the adapter before initData fills it, so the call order in onCreate matters.
 */
package com.dalrera.quyin.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dalrera.quyin.R;
import com.dalrera.quyin.databinding.ActivityAboutUsBinding;
import com.dalrera.quyin.model.bean.UsDetailItem;
import com.dalrera.quyin.model.manager.QuyinApplication;
import com.dalrera.quyin.model.utils.StatusBarUtil;
import com.dalrera.quyin.ui.adapter.UsDetailAdapter;

import java.util.ArrayList;

public class UsDetailActivity extends BaseActivity {

    private ActivityAboutUsBinding binding;
    private ArrayList<UsDetailItem> adapterDatas;
    private UsDetailAdapter mUsDetailAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about_us);
        setupView();
        initData();
    }

    private void setupView() {
        StatusBarUtil.setGrayTextTransparentStatusBarUponView(this, binding.include.toolBar);
        binding.include.titleName.setText("关于趣音");
        // The version text comes from the application singleton at view setup and is not refreshed
        // afterwards.
        binding.txtVersion.setText(QuyinApplication.getInstance().getVersionName());

        // Back only finishes the activity; there is no other state to undo here.
        binding.include.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyleView.setLayoutManager(mLayoutManager);
        binding.recyleView.setNestedScrollingEnabled(false);
        binding.recyleView.setHasFixedSize(false);
        mUsDetailAdapter = new UsDetailAdapter(this);
        binding.recyleView.setAdapter(mUsDetailAdapter);
    }

    private void initData() {
        adapterDatas = new ArrayList<>();
        // Only indexes 0, 1 and 2 add an entry, and 3 to 5 hit default. The codes are the plain
        // integers 1, 2 and 3 rather than named constants, and the adapter receives them as they
        // are.
        for (int i = 0; i < 6; i++) {
            switch (i) {
                case 0:
                    UsDetailItem item0 = new UsDetailItem();
                    item0.setName("功能介绍");
                    item0.setCode(1);
                    // Only the first entry is flagged as first-one.
                    item0.setFirstOne(true);
                    adapterDatas.add(item0);
                    break;
                case 1:
                    UsDetailItem item1 = new UsDetailItem();
                    item1.setName("联系我们");
                    item1.setCode(2);
                    adapterDatas.add(item1);
                    break;
                case 2:
                    UsDetailItem item2 = new UsDetailItem();
                    item2.setName("服务服务协议");
                    item2.setCode(3);
                    adapterDatas.add(item2);
                    break;
                default:
                    break;
            }
        }
        mUsDetailAdapter.setDatas(adapterDatas);
    }

}
