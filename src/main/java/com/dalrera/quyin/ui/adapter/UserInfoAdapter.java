/*
 * Shows the editable profile fields in UserInfoActivity and handles each tap by the row's code.
 * Name, phone and introduction open EditTextActivity for a result, birthday and city open the
 * activity's wheel picker, and sex opens its gender picker. The activity sends chosen values back
 * through refreshGender, refreshBirday and refreshLocation, which write into rows 2, 3 and 4 and
 * redraw the list. Hints also follow fixed positions, and row 2 turns a stored gender number into
 * an icon and a label.
 */
package com.dalrera.quyin.ui.adapter;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrera.quyin.R;
import com.dalrera.quyin.databinding.ItemUserInfoBinding;
import com.dalrera.quyin.model.bean.UserInfoItem;
import com.dalrera.quyin.model.config.ActivityConst;
import com.dalrera.quyin.model.config.UserInfoConst;
import com.dalrera.quyin.ui.activity.EditTextActivity;
import com.dalrera.quyin.ui.activity.UserInfoActivity;
import com.dalrera.quyin.ui.view.widget.WheelPickerWindow;

import java.util.ArrayList;

public class UserInfoAdapter extends RecyclerView.Adapter<UserInfoAdapter.ItemViewHolder> {
    private static final String TAG = "UserCenterAdapter";
    private UserInfoActivity mContext;
    private ArrayList<UserInfoItem> datas = null;
    /**
     * Built again for each edit request.
     */
    private Intent intent;

    public UserInfoAdapter(UserInfoActivity context) {
        mContext = context;
        datas = new ArrayList<>();
    }

    public void setDatas(ArrayList<UserInfoItem> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * The birthday is in row 3. The guard checks that the list is non-null and non-empty, then the
     * row's value is replaced and the list redrawn.
     */
    public void refreshBirday(String day) {
        if (datas != null && datas.size() > 0 && datas.get(3) != null) {
            Log.i(TAG, "-----Birthday------" + day);
            datas.get(3).setValue(day);
            notifyDataSetChanged();
        }
    }

    public void refreshLocation(String location) {
        if (datas != null && datas.size() > 0 && datas.get(4) != null) {
            Log.i(TAG, "-----Birthday------" + location);
            datas.get(4).setValue(location);
            notifyDataSetChanged();
        }
    }

    /**
     * Gender is stored as its number in text form, so 1 becomes "1"; bindHolder parses it back to
     * pick the icon.
     */
    public void refreshGender(int gender) {
        if (datas != null && datas.size() > 0 && datas.get(2) != null) {
            Log.i(TAG, "-----refreshGender------" + gender);
            datas.get(2).setValue(String.valueOf(gender));
            notifyDataSetChanged();
        }
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_user_info, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        holder.bindHolder(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (datas.get(position).getCode()) {
                    case UserInfoConst.TYPE_NAME:
                    case UserInfoConst.TYPE_PHONE:
                    case UserInfoConst.TYPE_INTRODUCTION:
                        goToEditActivity(datas.get(position).getCode(), datas.get(position).getValue());
                        break;
                    case UserInfoConst.TYPE_BIRTHDAY:
                        mContext.showWheelPickerWindow(WheelPickerWindow.FLAG_BIRTHDAY);
                        break;
                    case UserInfoConst.TYPE_CITY:
                        mContext.showWheelPickerWindow(WheelPickerWindow.FLAG_CITY);
                        break;
                    case UserInfoConst.TYPE_SEX:
                        mContext.showGenderPickerWindow();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Passes the field code and its current text. EditTextActivity's reply returns to the activity
     * under REQUEST_CODE_EDIT_USER_INFO.
     */
    private void goToEditActivity(int code, String value) {
        intent = new Intent();
        intent.setClass(mContext, EditTextActivity.class);
        intent.putExtra(ActivityConst.EXTRA_EDIT_INFO_TYPE, code);
        intent.putExtra(ActivityConst.EXTRA_EDIT_INFO_TEXT, value);
        mContext.startActivityForResult(intent, ActivityConst.REQUEST_CODE_EDIT_USER_INFO);
    }

    @Override
    public int getItemCount() {
        return (datas == null) ? 0 : datas.size();
    }

    public UserInfoItem getItem(int position) {
        return datas.get(position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ItemUserInfoBinding binding;

        ItemViewHolder(ItemUserInfoBinding dataBinding) {
            super(dataBinding.getRoot());
            binding = dataBinding;
        }

        public void bindHolder(int position) {
            // The first row of a group gets the wider part gap in place of the thin line.
            if (datas.get(position).isFirstOne()) {
                binding.partGap.setVisibility(View.VISIBLE);
                binding.gapLine.setVisibility(View.GONE);
            } else {
                binding.partGap.setVisibility(View.GONE);
                binding.gapLine.setVisibility(View.VISIBLE);
            }
            // INVISIBLE rather than GONE, so the introduction row keeps the value label's space
            // while hiding its text.
            if (datas.get(position).getCode() == UserInfoConst.TYPE_INTRODUCTION) {
                binding.labelValue.setVisibility(View.INVISIBLE);
            } else {
                binding.labelValue.setVisibility(View.VISIBLE);
            }
            // Hints depend only on position: rows 0 and 1 ask for input, rows 2 to 4 ask for a
            // choice, and row 5 has none. Positions past 5 keep whatever hint a reused holder had.
            switch (position) {
                case 0:
                case 1:
                    binding.labelValue.setHint("请输入");
                    break;
                case 2:
                case 3:
                case 4:
                    binding.labelValue.setHint("请选择");
                    break;
                case 5:
                    binding.labelValue.setHint("");
                    break;
            }
            binding.labelTitle.setText(datas.get(position).getName());
            binding.labelValue.setText(datas.get(position).getValue());
            // The gender icon starts hidden in every row and appears only for a recognised gender
            // value.
            if (position != 2) {
                binding.imgGender.setVisibility(View.GONE);
            } else {
                binding.imgGender.setVisibility(View.GONE);
                try {
                    // "0" shows the male icon and label and "1" the female ones. Any other number
                    // leaves the raw text with no icon. Text that is not a number throws
                    // NumberFormatException, which is only printed.
                    int value = Integer.valueOf(datas.get(2).getValue());
                    switch (value) {
                        case 0:
                            binding.imgGender.setVisibility(View.VISIBLE);
                            binding.imgGender.setBackgroundResource(R.drawable.icon_male);
                            binding.labelValue.setText("男");
                            break;
                        case 1:
                            binding.imgGender.setVisibility(View.VISIBLE);
                            binding.imgGender.setBackgroundResource(R.drawable.icon_female);
                            binding.labelValue.setText("女");
                            break;
                        default:
                            break;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
