/*
 * Drives the settings list of a SettingActivity: each SettingItem row shows its name, and its code
 * decides what a tap does. A tap opens the account, feedback or about screen, runs a version
 * check, or asks to confirm logout. The logout confirmation and the checking dialog are built once
 * in the constructor and reused for every tap. bindHolder styles each row from its item, giving
 * the first row of a section a gap instead of a divider and colouring the logout row.
 */
package com.dalrera.quyin.ui.adapter;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrera.quyin.R;
import com.dalrera.quyin.databinding.ItemSettingBinding;
import com.dalrera.quyin.model.bean.SettingItem;
import com.dalrera.quyin.model.impl.VersionUpdateListener;
import com.dalrera.quyin.model.manager.MyPreferenceManager;
import com.dalrera.quyin.model.manager.VersionUpdateManager;
import com.dalrera.quyin.model.utils.IntentUtil;
import com.dalrera.quyin.model.utils.ResourcesUtils;
import com.dalrera.quyin.ui.activity.LoginActivity;
import com.dalrera.quyin.ui.activity.MainActivity;
import com.dalrera.quyin.ui.activity.QuestionActivity;
import com.dalrera.quyin.ui.activity.SettingActivity;
import com.dalrera.quyin.ui.activity.UsDetailActivity;
import com.dalrera.quyin.ui.activity.UserInfoActivity;
import com.dalrera.quyin.ui.listener.OnPositiveClickListener;
import com.dalrera.quyin.ui.view.widget.ConfirmDialog;
import com.dalrera.quyin.ui.view.widget.ToastDialog;

import java.util.ArrayList;

public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.ItemViewHolder> {
    private static final String TAG = "UserCenterAdapter";
    /**
     * Typed as SettingActivity rather than Context so that the logout path can finish it.
     */
    private SettingActivity mContext;
    private ArrayList<SettingItem> datas = null;
    private ConfirmDialog logoutDialog;
    private ToastDialog checkingDialog;

    public SettingAdapter(SettingActivity context) {
        this.mContext = context;
        this.datas = new ArrayList<>();
        // The dialogs must exist before any row is clicked, since the click handlers use them
        // directly.
        initSetting();
    }

    private void initSetting() {
        logoutDialog = new ConfirmDialog(mContext, "您确定要退出登录吗？");
        checkingDialog = new ToastDialog(mContext);
        // Releasing any key closes the checking dialog, and returning false leaves the event
        // unconsumed.
        checkingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                Log.i(TAG,"KEYCODE: "+keyCode);
                if (event.getAction()==KeyEvent.ACTION_UP) {
                    Log.i(TAG,"按下去了");
                    checkingDialog.dismiss();
                }
                return false;
            }
        });

        // Confirming logout drops the token, opens LoginActivity and finishes the main and settings
        // activities.
        logoutDialog.setOnPositiveClickListener(new OnPositiveClickListener() {
            @Override
            public void onClick() {
                logoutDialog.dismiss();
                MyPreferenceManager.getInstance().setToken(null);
                // MainActivity.instance is finished only when it is set.
                if(MainActivity.instance != null) {
                    MainActivity.instance.finish();
                }
                IntentUtil.startActivity(mContext, LoginActivity.class);
                mContext.finish();
            }
        });
    }

    /**
     * Replaces the list reference itself; a null list makes getItemCount return 0.
     */
    public void setDatas(ArrayList<SettingItem> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        holder.bindHolder(position);
        // position is captured at bind time and looked up in datas when the tap happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A code that matches no case does nothing on tap.
                switch (datas.get(position).getCode()) {
                    case SettingItem.CODE_ACCOUNT: {
                        IntentUtil.startActivity(mContext,UserInfoActivity.class);
                        break;
                    }
                    case SettingItem.CODE_VERSION: {
                        // The dialog is shown before its text is set. The listener then replaces
                        // the text when no update is needed, or closes the dialog once an update
                        // begins.
                        checkingDialog.show();
                        checkingDialog.setText("正在检查更新...");
                        VersionUpdateManager.getInstance().checkVersionUpdate(mContext, new VersionUpdateListener() {
                            @Override
                            public void noNeed() {
                                checkingDialog.setText("当前已是最新版");
                            }

                            @Override
                            public void isUpdating() {
                                checkingDialog.dismiss();
                            }
                        });
                        // 检查更新
                        break;
                    }
                    case SettingItem.CODE_FEEDBACK: {
                        // 问题反馈
                        IntentUtil.startActivity(mContext, QuestionActivity.class);
                        break;
                    }
                    case SettingItem.CODE_ABOUT_QUYIN: {
                        // 关于
                        IntentUtil.startActivity(mContext, UsDetailActivity.class);
                        break;
                    }
                    case SettingItem.CODE_LOGOUT: {
                        // 退出登录码
                        logoutDialog.show();
                        break;
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against null because setDatas accepts any list reference.
        return datas == null ? 0 : datas.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ItemSettingBinding binding;

        ItemViewHolder(ItemSettingBinding dataBinding) {
            super(dataBinding.getRoot());
            this.binding = dataBinding;
        }

        public void bindHolder(int position) {
            binding.labelValue.setText(datas.get(position).getName());

            // isFirstOne marks the start of a section: that row gets the wide gap and no divider
            // line, while other rows get the divider only.
            if(datas.get(position).isFirstOne()){
                binding.partGap.setVisibility(View.VISIBLE);
                binding.gapLine.setVisibility(View.GONE);
            }else{
                binding.partGap.setVisibility(View.GONE);
                binding.gapLine.setVisibility(View.VISIBLE);
            }

            // code 5: logout entry
            if (SettingItem.CODE_LOGOUT == datas.get(position).getCode()) {
                binding.labelValue.setTextColor(ResourcesUtils.getColor(R.color.app_theme));
            } else {
                binding.labelValue.setTextColor(ResourcesUtils.getColor(R.color.color_txt_title));
            }
        }
    }
}
