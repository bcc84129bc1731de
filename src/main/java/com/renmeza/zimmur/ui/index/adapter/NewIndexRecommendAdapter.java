/*
 * Shows one section per Banner, each with a title, a "more" area and a nested two-column grid of
 * the banner's goods. onBindViewHolder builds an IndexChildAdapter in mode 3 over the section's
 * goods and handles its clicks itself. A heart click sends a wish update and, on success, flips
 * the good's collected flag and refreshes this outer list. Any other child click opens the goods
 * detail web page. Clicks on the more area go to this adapter's own item click listener with the
 * section position.
 */
package com.renmeza.zimmur.ui.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.index.Banner;
import com.renmeza.zimmur.bean.index.Good;
import com.renmeza.zimmur.common.CheckLoginStatus;
import com.renmeza.zimmur.constant.Zimmur;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.common.NewWebPage;
import com.renmeza.zimmur.util.SharedPreferenceUtil;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 主界面 首页适配器
 */

public class NewIndexRecommendAdapter extends BaseRecyclerViewAdapter<NewIndexRecommendAdapter.IndexViewHolder, Banner> {


    /**
     * Holds only the child adapter created by the most recent bind, because each bind replaces it.
     */
    IndexChildAdapter mChildAdapter;

    public NewIndexRecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public IndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newitem_index, parent, false);
        return new IndexViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IndexViewHolder holder, final int position) {
        final Banner banner = items.get(position);
        holder.mRlMore.setOnClickListener(new OnItemViewClickListener(position));
        holder.mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // Mode 3 makes the child adapter hide its heart icons, as IndexChildAdapter's type check
        // shows.
        mChildAdapter = new IndexChildAdapter(context, 3);
        holder.mRecyclerView.setAdapter(mChildAdapter);

        holder.mRlMore.setOnClickListener(new OnItemViewClickListener(position));
        holder.mTvTitle.setText(banner.title);
        final List<Good> mlist = banner.goodsList;
        // The child adapter receives the banner's own goods list, so positions the child reports
        // index directly into mlist.
        mChildAdapter.addAll(mlist);
        // The callback's position parameter is the child item index and shadows the section
        // position, so every lookup below goes through mlist with the child index.
        mChildAdapter.setOnItemViewClick(new OnItemViewClick() {
            @Override
            public void onItemViewClick(View itemView, final int position) {
                //点击喜欢
                if (itemView.getId() == R.id.iv_heart) {
                    // The wish request is sent only when checkStatus returns true. It runs on the
                    // IO scheduler, and its callbacks run on the main thread, where the flag
                    // change, the refresh and the Toast happen.
                    if (CheckLoginStatus.checkStatus(context, false)) {
                        ZMAPI.getZmApi(context).updateWish(mlist.get(position).goodsId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(RxCacheResult<BaseJson> jsonRxCacheResult) {
                                BaseJson baseJson = jsonRxCacheResult.getResultModel();
                                // Only the code 000000 is taken as success. On success, isCollect
                                // flips: 1 becomes 0, and any other prior value becomes 1.
                                if (baseJson.code.equals("000000")) {
                                    if (mlist.get(position).isCollect == 1) {
                                        mlist.get(position).isCollect = 0;
                                    } else {
                                        mlist.get(position).isCollect = 1;
                                    }
                                    // This refreshes the outer adapter, not the child. Rebinding a
                                    // section builds a new child adapter from the same Good
                                    // objects, so the flipped flag is read again and the heart
                                    // redraws.
                                    notifyDataSetChanged();
                                } else {
                                    // On failure the server's msg is shown and the flag stays
                                    // unchanged; onError is empty, so request errors give no
                                    // feedback.
                                    Toast.makeText(context, baseJson.msg, Toast.LENGTH_SHORT).show();
                                }


                            }
                        });
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, NewWebPage.class);
                    // The detail URL is built from the goodsId converted to Long and the stored
                    // token, which defaults to an empty string when none is saved. The type extra
                    // 2 goes to the page along with the URL.
                    intent.putExtra("url", Zimmur.Content.getGoodsDetailsPage(Long.valueOf(mlist.get(position).goodsId), SharedPreferenceUtil.getString("token", "")));
                    intent.putExtra("type", 2);
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    class IndexViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_goodtitle)
        TextView mTvTitle;
        @Bind(R.id.recyclerView)
        RecyclerView mRecyclerView;
        @Bind(R.id.rl_more)
        RelativeLayout mRlMore;

        public IndexViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }
}
