/*
 * Lists recommended users in a RecyclerView. Each row is built from item_shequ_primary and bound
 * from a UserBean in the inherited items list. onBindViewHolder sets the follow CheckBox from
 * isConcern, fills the name, occupation and count line, and loads the user icon with Glide. Taps
 * on the icon and changes to the box go to the inherited onItemViewClick listener with the row
 * position. A box change also writes the new state back into the bean and tags the box with the
 * user id.
 */
package com.renmeza.zimmur.ui.shequ.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.UserBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.ImageUrlGenerator;

public class ShequRecommandUserAdapter extends BaseRecyclerViewAdapter<ShequRecommandUserAdapter.ViewHolder, UserBean> {
    public ShequRecommandUserAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootview = LayoutInflater.from(context).inflate(R.layout.item_shequ_primary, parent, false);
        return new ViewHolder(rootview);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final UserBean bean = items.get(position);
        // Detach the recycled holder's listener so setChecked does not report a change for the previous item
        holder.topicGuanzhu.setOnCheckedChangeListener(null);
        // isConcern 1 checks the box, and any other value, 0 included, unchecks it.
        if (bean.isConcern == 1) {
            holder.topicGuanzhu.setChecked(true);
        } else {
            holder.topicGuanzhu.setChecked(false);
        }
        // The string resource takes favNum and then topicNum as format arguments, and the
        // formatted result is parsed as HTML.
        Spanned spanResult = Html.fromHtml(context.getResources().getString(R.string.shequ_item_shoucang, bean.favNum, bean.topicNum));
        holder.shoucangAndWenzhang.setText(spanResult);
        holder.username.setText(bean.nickName);
        holder.zhiye.setText(bean.occupation);
        Glide.with(context).load(ImageUrlGenerator.getFullImageUrl(bean.userIcon)).apply(GLideRequestOptionFactory.getDefaultPicRect(context)).into(holder.image);
        // The listener reports the icon view itself, so the listener can tell an icon tap apart
        // from a box change by the view it receives.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(v, position);
                }
            }
        });
        // Attached only after setChecked above, so the box state set during binding is not
        // reported as a user change.
        holder.topicGuanzhu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When no listener is set, the box still toggles on screen, but the bean's
                // isConcern is left unchanged.
                if (onItemViewClick != null) {
                    // The tag lets the listener read the user id from the view alone.
                    buttonView.setTag(bean.userId);
                    // Keeps the bean in step with the box, so a later rebind of this row shows the
                    // new state. Checked stores 1 and unchecked stores 0.
                    items.get(position).isConcern = isChecked == true ? 1 : 0;
                    onItemViewClick.onItemViewClick(buttonView, position);
                }
            }
        });
    }

    /**
     * Holds the row's views, which ButterKnife fills in the constructor from the inflated root
     * view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.topic_guanzhu)
        CheckBox topicGuanzhu;
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.username)
        TextView username;
        @Bind(R.id.zhiye)
        TextView zhiye;
        @Bind(R.id.shoucangAndWenzhang)
        TextView shoucangAndWenzhang;
        @Bind(R.id.main)
        RelativeLayout main;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
