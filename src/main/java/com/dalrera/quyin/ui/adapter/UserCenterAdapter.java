/*
 * Builds the user-center menu. Each row shows an icon and a name, and some rows are handled by
 * their fixed position rather than by their data. Tapping a row whose tag is 1 opens its target
 * activity, except at position 1, which opens RecordVoiceListActivity with the extra from=1.
 * Tapping position 3 opens the share panel and reports the share. Position 2 replaces its arrow
 * with a switch bound to the stored floating-window setting; toggling it checks the overlay
 * permission through FloatWindowManager before saving.
 */
package com.dalrera.quyin.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.dalrera.quyin.R;
import com.dalrera.quyin.databinding.ItemUserCenterBinding;
import com.dalrera.quyin.model.bean.UserCenterItem;
import com.dalrera.quyin.model.manager.FloatWindowManager;
import com.dalrera.quyin.model.manager.MyPreferenceManager;
import com.dalrera.quyin.model.manager.TencentReportManager;
import com.dalrera.quyin.model.manager.UmengManager;
import com.dalrera.quyin.model.utils.IntentUtil;
import com.dalrera.quyin.model.utils.ToastUtil;
import com.dalrera.quyin.ui.activity.RecordVoiceListActivity;

import java.util.ArrayList;

public class UserCenterAdapter extends RecyclerView.Adapter<UserCenterAdapter.ItemViewHolder> {
    private static final String TAG = "UserCenterAdapter";
    private Activity mContext;
    private ArrayList<UserCenterItem> datas = null;

    public UserCenterAdapter(Activity context) {
        mContext = context;
        datas = new ArrayList<>();
    }

    public void setDatas(ArrayList<UserCenterItem> datas) {
        // A fresh list replaces the one held, which after the first setDatas is the caller's own
        // list and is left as it is. A null argument therefore leaves an empty list.
        this.datas = new ArrayList<>();
        if (datas != null) {
            this.datas = datas;
        }
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_user_center, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        holder.bindHolder(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "---position---getTag-----" + datas.get(position).getTag());
                // The tag check and the position checks are independent, so a row at position 3
                // with tag 1 both navigates and opens the share panel.
                if (datas.get(position).getTag() == 1) {
                    if (position == 1) {
                        Intent intent = new Intent(mContext, RecordVoiceListActivity.class);
                        intent.putExtra("from", 1);
                        mContext.startActivity(intent);
                    } else {
                        IntentUtil.startActivity(mContext, datas.get(position).getTargetClass());
                    }
                }
                if (position == 3) {
                    UmengManager.getInstance().getmShareAction(mContext).open();
                    TencentReportManager.getInstance(mContext).reportSettingShare();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return (datas == null) ? 0 : datas.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ItemUserCenterBinding binding;

        ItemViewHolder(ItemUserCenterBinding dataBinding) {
            super(dataBinding.getRoot());
            binding = dataBinding;
        }

        public void bindHolder(final int position) {
            binding.labelName.setText(datas.get(position).getName());
            binding.labelImage.setImageResource(datas.get(position).getResId());
            // A row marked last in its group shows the wider part gap instead of the line.
            // Otherwise the line shows unless this is the final row; with five rows, position 4
            // hides it.
            if (datas.get(position).isLastOne()) {
                binding.partGap.setVisibility(View.VISIBLE);
                binding.gapLine.setVisibility(View.GONE);
            } else {
                binding.partGap.setVisibility(View.GONE);
                binding.gapLine.setVisibility(View.VISIBLE);
                /*最后一行*/
                if (position == datas.size() - 1) {
                    binding.gapLine.setVisibility(View.GONE);
                }
            }
            // Only position 2 carries the switch, and its checked state is read from the stored
            // preference on each bind.
            if (position == 2) {
                binding.btnSwitch.setVisibility(View.VISIBLE);
                binding.imageArrow.setVisibility(View.GONE);
                if (MyPreferenceManager.getInstance().getFloatingSwitchStatus()) {
                    binding.btnSwitch.setChecked(true);
                } else {
                    binding.btnSwitch.setChecked(false);
                }
            } else {
                binding.btnSwitch.setVisibility(View.GONE);
                binding.imageArrow.setVisibility(View.VISIBLE);
            }
            // The listener is attached to the switch of every row, hidden ones included, and
            // replaces the one from the holder's previous bind.
            binding.btnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // With permission, the new state is saved at once and reported as on or off.
                    // Switching on also calls dismissWindow.
                    if (FloatWindowManager.getInstance().checkPermission(mContext)) {
                        MyPreferenceManager.getInstance().setFloatingSwitchStatus(isChecked);
                        if (isChecked) {
                            FloatWindowManager.getInstance().dismissWindow();
                            TencentReportManager.getInstance(mContext).reportFloatingSwitch("on");
                        } else {
                            TencentReportManager.getInstance(mContext).reportFloatingSwitch("off");
                        }
                    } else {
                        // Without permission, switching on is undone and a permission request
                        // starts. The undo fires this listener again with false; permission is
                        // still missing, so that call saves false and shows the closed toast, and
                        // the outer call then returns before its own toast. Switching off without
                        // permission just saves false.
                        if (isChecked) {
                            binding.btnSwitch.setChecked(false);
                            FloatWindowManager.getInstance().applyPermission(mContext);
                            return;
                        } else {
                            MyPreferenceManager.getInstance().setFloatingSwitchStatus(isChecked);
                        }
                    }
                    // Reached only after the state has been saved. Switching on calls
                    // applyOrShowFloatWindow and then dismissWindow before the toast; switching
                    // off only shows the toast.
                    if (isChecked) {
                        FloatWindowManager.getInstance().applyOrShowFloatWindow(mContext);
                        FloatWindowManager.getInstance().dismissWindow();
                        ToastUtil.showShort("已开启桌面悬浮窗");
                    } else {
                        ToastUtil.showShort("已关闭桌面悬浮窗");
                    }
                }
            });
        }
    }
}
