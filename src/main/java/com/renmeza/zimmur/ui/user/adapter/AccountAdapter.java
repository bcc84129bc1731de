/*
 * Shows account entries in a RecyclerView. onCreateViewHolder inflates one item_accountinfo row
 * per holder, and the holder binds its three text views through ButterKnife. onBindViewHolder then
 * copies one AccountInfoBean from the base adapter's items list into those views.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.user.AccountInfoBean;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;

public class AccountAdapter extends BaseRecyclerViewAdapter<AccountAdapter.ViewHolder,AccountInfoBean> {

    public AccountAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent but attachToRoot false. This gives it the parent's
        // layout params while leaving the attaching to the RecyclerView.
        View v= LayoutInflater.from(context).inflate(R.layout.item_accountinfo,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AccountInfoBean b=items.get(position);
        holder.accountAction.setText(b.event);
        // Shows the remark, two spaces, then point rounded to two decimals in the default locale,
        // so 3.456 appears as "3.46".
        holder.accountChange.setText(b.remark+"  "+String.format("%.2f",b.point));
        holder.accountTime.setText(b.createTime);
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.account_action)
        TextView accountAction;
        @Bind(R.id.account_change)
        TextView accountChange;
        @Bind(R.id.account_time)
        TextView accountTime;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
