/*
 * Shows the coupons passed in by the caller as a list and returns the tapped one to the caller.
 * The caller must start it with a Serializable CouponListJson under the extra "coupon"; onCreate
 * reads that list, fills a CouponAdapter with its data, and wires the close button, list taps and
 * the back key. A tap copies the coupon's id, name, type, discount and value into the starting
 * intent and sets result code 3. Close and back finish without setting a result. Every exit uses
 * the same slide animations.
 */
package com.renmeza.zimmur.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.user.CouponListJson;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.ui.user.adapter.CouponAdapter;

public class ChooseCouponPage extends Activity {
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newac_choosecoupon);
        // getExtras() is dereferenced directly, so starting this page without extras throws here.
        mCouponListJson=(CouponListJson)getIntent().getExtras().getSerializable("coupon");
        mRecyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        mImageView=(ImageView)findViewById(R.id.iv_close);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChooseCouponPage.this.finish();
                ChooseCouponPage.this.overridePendingTransition(R.anim.activity_upopen,
                        R.anim.activity_downclose);
            }
        });
        //设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置适配器
        mAdapter=new CouponAdapter(getApplicationContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addAll(mCouponListJson.data);

        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override public void onItemViewClick(View view, int position) {
                // Reusing the starting intent means the result still carries the original "coupon"
                // extra next to the chosen coupon's fields.
                Intent intent=getIntent();
                intent.putExtra("couponId",mAdapter.getItems().get(position).couponId);
                intent.putExtra("name",mAdapter.getItems().get(position).couponName);
                intent.putExtra("type",mAdapter.getItems().get(position).type);
                intent.putExtra("couponDiscount",mAdapter.getItems().get(position).couponDiscount);
                intent.putExtra("couponValue",mAdapter.getItems().get(position).couponValue);
                setResult(3,intent);
                ChooseCouponPage.this.finish();
                ChooseCouponPage.this.overridePendingTransition(R.anim.activity_upopen,
                        R.anim.activity_downclose);
            }
        });
    }

    /**
     * Ignores the animations passed in and always applies the up-open/down-close pair, so every
     * call to this method gives the same transition.
     */
    @Override public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(R.anim.activity_upopen, R.anim.activity_downclose);
    }

    RecyclerView mRecyclerView;
    ImageView    mImageView;
    CouponAdapter mAdapter;
    CouponListJson mCouponListJson;
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled, so holding the key does not repeat finish;
        // returning true keeps the default back handling from also running.
        if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
            //监控/拦截/屏蔽返回键
            finish();
            overridePendingTransition(R.anim.activity_upopen,
                    R.anim.activity_downclose);
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }
}
