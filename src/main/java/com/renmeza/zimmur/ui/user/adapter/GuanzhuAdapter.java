/*
 * Shows users as follow cards, either in a horizontal strip or in a two-column grid, chosen by the
 * orientation string. The constructor precomputes the strip item width. onBindViewHolder applies
 * that width or padding, renders the follow button from isConcern, styles the name line, loads the
 * avatar with Glide and attaches click handlers. Clicks on the row, the avatar and the follow
 * button all report the item position through the base adapter's listener.
 */
package com.renmeza.zimmur.ui.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.UserBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.util.DisplayUtils;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.util.ZLog;

public class GuanzhuAdapter extends BaseRecyclerViewAdapter<GuanzhuAdapter.ViewHolder, UserBean> {
    /**
     * Only the value "h" selects the fixed-width strip layout; any other value, including null,
     * gives the two-column padding.
     */
    private String orientation;
    private int width;

    public GuanzhuAdapter(Context context, String orientation) {
        super(context);
        this.orientation = orientation;
        // Item width is half of the screen minus the c_24px dimension; for example, (1080 - 24) /
        // 2 = 528 px. The compound assignment truncates the float subtraction back to int.
        width = DisplayUtils.getScreenWidth(context);
        width -= context.getResources().getDimension(R.dimen.c_24px);
        width /= 2;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_guanzhu, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final GuanzhuAdapter.ViewHolder holder, final int position) {
        UserBean user = items.get(position);
        if ("h".equals(orientation)) {
            // Each horizontal item uses the precomputed width and wraps its height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.main.setLayoutParams(params);
        } else {
            // 双列：偶数位置左侧边距大，奇数位置右侧边距大
            int padding_big = (int) context.getResources().getDimension(R.dimen.c_12px);
            int padding_small = (int) context.getResources().getDimension(R.dimen.c_6px);
            if (position % 2 == 0) {
                holder.main.setPadding(padding_big, padding_small, padding_small, padding_small);
            } else {
                holder.main.setPadding(padding_small, padding_small, padding_big, padding_small);
            }
        }

        // isConcern为1表示已关注
        if (user.isConcern==1){
            holder.guanzhuCancel.setText("取消关注");
            holder.guanzhuCancel.setSelected(true);
        } else {
            holder.guanzhuCancel.setText("+关注");
            holder.guanzhuCancel.setSelected(false);
        }
        // Name and occupation share one line, separated by a space. The spans below cover only
        // characters 0 to nickName.length(), so "Ann" plus "chef" gives "Ann chef" with only "Ann"
        // enlarged 1.18 times and tinted with maincolor. nickName must be non-null, since its
        // length is read.
        SpannedString sp = new SpannedString(user.nickName + " " + user.occupation);
        SpannableString sps = new SpannableString(sp);
        int length = 0 + user.nickName.length() ;
        sps.setSpan(new RelativeSizeSpan(1.18f),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sps.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.maincolor)),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.guanzhuZhiyeAndName.setText(sps);
        // followNum and topicNum fill the format string, which is then parsed as HTML for its
        // markup.
        holder.guanzhuGuanzhuCountAndWenzhang.setText(Html.fromHtml(context.getString(R.string.guanzhu_guanzhucountAndWenzhang, user.followNum, user.topicNum)));

        // The click flips the button's selected state and text at once, before notifying the
        // listener. isConcern is not changed here, so the next bind shows whatever the bean holds
        // at that time.
        holder.guanzhuCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
                if (v.isSelected()){
                    holder.guanzhuCancel.setText("取消关注");
                } else {
                    holder.guanzhuCancel.setText("+关注");
                }
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(v, position);
                }
            }
        });

        Glide.with(context)
                    .load(ImageUrlGenerator.getFullImageUrl(user.userIcon))
                    .apply(GLideRequestOptionFactory.getDefaultUserIcon(context))
                    .into(holder.guanzhuImage);

        // A new listener is attached on each bind so that the captured position matches the item
        // now shown.
        holder.main.setOnClickListener(new OnItemViewClickListener(position));
        // Passing v lets one callback tell avatar, follow button and row clicks apart, since all
        // three report the same position.
        holder.guanzhuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZLog.d("guanzhuImage");
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(v, position);
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.guanzhu_image)
        RoundedImageView guanzhuImage;
        @Bind(R.id.guanzhu_zhiyeAndName)
        TextView guanzhuZhiyeAndName;
        @Bind(R.id.guanzhu_guanzhuCountAndWenzhang)
        TextView guanzhuGuanzhuCountAndWenzhang;
        @Bind(R.id.guanzhu_cancel)
        TextView guanzhuCancel;
        @Bind(R.id.main)
        LinearLayout main;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
