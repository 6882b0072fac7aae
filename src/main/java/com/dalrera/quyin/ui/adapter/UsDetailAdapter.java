/*
 * Lists the entries shown in UsDetailActivity and handles taps by each entry's code. Codes 1 and 2
 * show the same short toast, code 3 opens WebviewActivity on the user agreement page, and other
 * codes do nothing. The constructor also builds two dialogs: a logout confirmation that opens
 * LoginActivity and finishes the activity on a positive click, and a second dialog that closes on
 * any key release. setDatas keeps the caller's list itself.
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
import com.dalrera.quyin.model.bean.UsDetailItem;
import com.dalrera.quyin.model.utils.IntentUtil;
import com.dalrera.quyin.model.utils.ResourcesUtils;
import com.dalrera.quyin.model.utils.ToastUtil;
import com.dalrera.quyin.ui.activity.LoginActivity;
import com.dalrera.quyin.ui.activity.UsDetailActivity;
import com.dalrera.quyin.ui.activity.WebviewActivity;
import com.dalrera.quyin.ui.listener.OnPositiveClickListener;
import com.dalrera.quyin.ui.view.widget.ConfirmDialog;
import com.dalrera.quyin.ui.view.widget.ToastDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class UsDetailAdapter extends RecyclerView.Adapter<UsDetailAdapter.ItemViewHolder> {
    private static final String TAG = "UserCenterAdapter";
    private UsDetailActivity mContext;
    /**
     * Starts empty. setDatas can replace it with null, and getItemCount then reports zero rows.
     */
    private ArrayList<UsDetailItem> datas = null;
    private ConfirmDialog logoutDialog;
    private ToastDialog checkingDialog;

    public UsDetailAdapter(UsDetailActivity context) {
        mContext = context;
        datas = new ArrayList<>();
        initSetting();
    }

    private void initSetting() {
        logoutDialog = new ConfirmDialog(mContext, "您确定要退出登录码？");
        checkingDialog = new ToastDialog(mContext);
        // Releasing any key, not only back, dismisses the dialog. Returning false leaves the event
        // to the dialog's normal key handling as well.
        checkingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                Log.i(TAG, "KEYCODE: " + keyCode);
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    Log.i(TAG, "按下去了");
                    checkingDialog.dismiss();
                }
                return false;
            }
        });

        logoutDialog.setOnPositiveClickListener(new OnPositiveClickListener() {
            @Override
            public void onClick() {
                // The dialog is dismissed before navigating. Finishing the activity takes it off
                // the back stack, so pressing back from the login screen does not return here.
                logoutDialog.dismiss();
                IntentUtil.startActivity(mContext, LoginActivity.class);
                mContext.finish();
            }
        });
    }

    public void setDatas(ArrayList<UsDetailItem> datas) {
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
        // A new listener is set on each bind. It captures the bound position and reads datas when
        // clicked, so whichever item is at that index then decides the action.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (datas.get(position).getCode()) {
                    case 1:
                        ToastUtil.showShort("敬请期待...");
                        break;
                    case 2:
                        ToastUtil.showShort("敬请期待...");
                        break;
                    case 3:
                        // WebviewActivity gets the page address and title as string extras under
                        // these two keys.
                        HashMap<String, String> maps = new HashMap<String, String>();
                        maps.put("webview_url", "http://vendor.example/agreement/");
                        maps.put("webview_name", "用户协议");
                        IntentUtil.startActivityWithData(mContext, WebviewActivity.class, maps);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return (datas == null) ? 0 : datas.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ItemSettingBinding binding;

        ItemViewHolder(ItemSettingBinding dataBinding) {
            super(dataBinding.getRoot());
            binding = dataBinding;
        }

        public void bindHolder(int position) {
            // The text color is set again on each bind because holders are reused across rows.
            binding.labelValue.setText(datas.get(position).getName());
            binding.labelValue.setTextColor(ResourcesUtils.getColor(R.color.color_txt_title));
            // The first entry of a group hides the separator line. Every other row shows it again,
            // overriding what a reused holder had.
            if (datas.get(position).isFirstOne()) {
                binding.gapLine.setVisibility(View.GONE);
            } else {
                binding.gapLine.setVisibility(View.VISIBLE);
            }
        }
    }
}
