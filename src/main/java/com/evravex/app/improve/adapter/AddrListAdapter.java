/*
 * Shows a list of ApiAddrList addresses as RecyclerView rows and handles the actions on each row.
 * A bound row shows name, phone and the joined address text, and opens AddrInfoActivity for
 * editing from either the edit button or the whole row. Delete asks for confirmation, sends a
 * delete request and removes the row only when the server's ResultBean reports success. Ticking
 * the default checkbox sends a set-default request; on success setChecked rewrites the default
 * flag of every item in mItems before the list is redrawn, and on any failure the list is redrawn
 * from the unchanged items.
 */
package com.evravex.app.improve.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.evravex.app.R;
import com.evravex.app.api.remote.UserApi;
import com.evravex.app.bean.ApiAddrList;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.adapter.BaseRecyclerAdapter;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.utils.DialogHelper;
import com.evravex.app.ui.AddrInfoActivity;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

public class AddrListAdapter extends BaseRecyclerAdapter<ApiAddrList> {
    private RequestManager mImageLoader;

    /**
     * rm is only stored in mImageLoader; the bind code below shows no image.
     */
    public AddrListAdapter(Context context, int mode, RequestManager rm) {
        super(context, mode);
        this.mImageLoader = rm;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
        // parent still supplies layout params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_addr, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, final ApiAddrList item, final int position) {
        // vh, item and position are final because the click listeners and the network callbacks
        // below capture them.
        final ViewHolder vh = (ViewHolder) viewHolder;

        vh.item_name.setText(item.getName());
        vh.item_phone.setText(item.getPhone());
        // Every "$" in the area string is removed before the street address is appended, e.g.
        // areas "A$B$C" and address "D" give "ABCD".
        vh.item_addr.setText(item.getAreas().replace("$", "") + item.getAddress());
        vh.item_default.setChecked(item.getIsDefault() == 1 ? true : false);
        vh.item_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddrInfoActivity.show(mContext, item);
            }
        });
        // The row frame forwards clicks to the edit view, so tapping anywhere on the row runs the
        // same show call as the edit button.
        vh.item_fraddr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vh.item_edit.performClick();
            }
        });
        vh.item_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is sent only from the dialog's confirm listener, so closing
                // the dialog any other way sends nothing.
                DialogHelper.getConfirmDialog(mContext, "确认要删除该地址吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UserApi.deladdress(item.getId(), new TextHttpResponseHandler() {
                            @Override
                            public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                                Toast.makeText(mContext, "网络错误，请重试", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String s) {
                                Type type = new TypeToken<ResultBean<String>>() {
                                }.getType();
                                try {
                                    // The body is parsed as ResultBean<String>; a parse exception
                                    // is caught and only printed, so the row stays and no toast
                                    // appears.
                                    ResultBean<String> resultBean = AppOperator.createGson().fromJson(s, type);
                                    if (resultBean.isSuccess()) {
                                       // position is the index captured when this row was bound.
                                       removeItem(position);
                                    } else {
                                        Toast.makeText(mContext, resultBean.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });

                    }
                }).show();

            }
        });

        // The label follows the stored flag, not the current checkbox state: 1 gives "默认地址"
        // (default address), any other value gives "设为默认" (set as default).
        if (item.getIsDefault() == 1) {
            vh.item_default.setText("默认地址");
        } else {
            vh.item_default.setText("设为默认");
        }

        // A CheckBox toggles its own checked state before its click listener runs, so isChecked
        // below reports the state the tap has just produced.
        vh.item_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a tap that turns the box on sends a request; a tap that turns it off goes
                // to the else branch.
                if (vh.item_default.isChecked()) {
                    UserApi.addrdefault(item.getId(), AccountHelper.getUserId(), new TextHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                            // notifyDataSetChanged rebinds every row from the items, so the box
                            // the user just ticked is reset to the item's unchanged isDefault
                            // value.
                            notifyDataSetChanged();
                            Toast.makeText(mContext, "网络错误，请重试", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String s) {

                            Type type = new TypeToken<ResultBean<String>>() {
                            }.getType();
                            try {
                                ResultBean<String> resultBean = AppOperator.createGson().fromJson(s, type);
                                if (resultBean.isSuccess()) {
                                    // The flags in mItems must be updated before
                                    // notifyDataSetChanged, because rebinding reads isDefault for
                                    // both the checkbox and its label.
                                    setChecked(item);
                                    notifyDataSetChanged();
                                } else {
                                    Toast.makeText(mContext, resultBean.getMessage(), Toast.LENGTH_SHORT).show();
                                    // The server refused the change, so the redraw puts the
                                    // checkbox back to the stored default state.
                                    notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                notifyDataSetChanged();
                            }

                        }
                    });

                } else {
                    // the default address can't be unchecked directly
                    vh.item_default.setChecked(true);

                }

            }
        });
    }

    /**
     * Sets isDefault to 1 on the item whose id equals the given item's id and 0 on all the others,
     * e.g. ids 3, 5, 7 with item 5 give flags 0, 1, 0.
     */
    private void setChecked(ApiAddrList item) {
        for (ApiAddrList it : mItems) {
            it.setIsDefault(it.getId() == item.getId() ? 1 : 0);
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView item_name;
        @Bind(R.id.tv_phone)
        TextView item_phone;
        @Bind(R.id.tv_addr)
        TextView item_addr;
        @Bind(R.id.cb_default)
        CheckBox item_default;
        @Bind(R.id.tv_edit)
        View item_edit;
        @Bind(R.id.tv_del)
        View item_del;
        @Bind(R.id.fg_addr)
        View item_fraddr;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
