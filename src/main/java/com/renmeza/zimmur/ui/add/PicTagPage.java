/*
 * Shows the image passed under "url" with tag views placed over it, and on confirm returns every
 * tag's data and position to the caller. initPage adds any SignBean list passed under "goodsList"
 * to the tag layout. It then reads the layout's size after a 300 ms delay. A result with request
 * and result code 1 adds one more tag. On tv_sure each child view is turned back into a SignBean
 * holding pixel coordinates and percentages of that size. The list is returned under "list"
 * together with the incoming "position".
 */
package com.renmeza.zimmur.ui.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.add.SignBean;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.widget.PictureTagLayout;
import com.renmeza.zimmur.widget.PictureTagView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PicTagPage extends BasePage {
    @Bind(R.id.ptlayout)
    PictureTagLayout mPtlayout;
    @Bind(R.id.iv_image)
    ImageView mIvImage;

    /**
     * This holds the incoming tags, and the confirm step builds a new list rather than reusing it.
     */
    ArrayList<SignBean> mSignList = new ArrayList<>();
    /**
     * The pattern keeps one decimal place, so a ratio of 0.3333 becomes "33.3".
     */
    DecimalFormat df = new DecimalFormat("0.0");
    /**
     * mh and mw stay 0 until the delayed runnable or the confirm fallback fills them, and the
     * percentage division relies on them being nonzero.
     */
    int mh;
    int mw;
    @Override
    public void initPage() {
        if (getExtras().getSerializable("goodsList") != null) {
            mSignList = (ArrayList<SignBean>) getExtras().getSerializable("goodsList");
            for (int i = 0; i < mSignList.size(); i++) {
                mPtlayout.addItem(mSignList.get(i));
            }
        }
        Glide.with(this).load(getExtras().getString("url")).into(mIvImage);
        // The tag layout stays disabled until the delayed read below has stored its size.
        mPtlayout.setEnabled(false);
        // the layout size is only known after it has been laid out
        mPtlayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtlayout.setEnabled(true);
                mw = mPtlayout.getMeasuredWidth();
                mh = mPtlayout.getHeight();
            }
        }, 300);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal 1, and the returned "id" and "data" extras become a new tag.
        if (requestCode == 1 && resultCode == 1) {
            mPtlayout.addData(data.getStringExtra("id"), data.getStringExtra("data"), "ccc");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sure:
                        ArrayList<SignBean> resultSignList = new ArrayList();
                        // If confirm is tapped before the 300 ms delay has run, the size is read
                        // here instead.
                        if (mw == 0 || mh == 0) {
                            mw = mPtlayout.getWidth();
                            mh = mPtlayout.getHeight();
                        }
                        for (int i = 0; i < mPtlayout.getChildCount(); i++) {
                            View child = mPtlayout.getChildAt(i);

                            // Measuring with UNSPECIFIED gives the tag's natural height without
                            // the parent's constraints.
                            child.measure(View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                            int height = child.getMeasuredHeight();
                            child.getMeasuredWidth();
                            SignBean signBean = new SignBean();
                            // x is the child's left edge shifted 8 px, and y is its vertical
                            // center, for example getY 400 and height 60 give y = 430.
                            signBean.x = (int) (child.getX() + 8f);
                            signBean.y = (int) (child.getY() + height / 2);
                            // Every child of the tag layout must be a PictureTagView, or this cast
                            // throws.
                            PictureTagView picturetag = (PictureTagView) child;
                            signBean.setDescribe(picturetag.getShare() + "");
                            signBean.goodsId = picturetag.getBrandId();
                            signBean.setDirection(picturetag.getDirection());
                            signBean.setType(picturetag.getType());
                            // positions as percentages of the tag layout size
                            signBean.xAxis = df.format((float) signBean.x / (float) mw * 100);
                            // Worked example: x = 270 and mw = 1080 give xAxis "25.0", and y = 430
                            // and mh = 860 give yAxis "50.0".
                            signBean.yAxis = df.format((float) signBean.y / (float) mh * 100);
                            resultSignList.add(signBean);
                        }
                        // The launching intent is reused, so its extras, including "position", go
                        // back to the caller with the new list.
                        Intent intent = getIntent();
                        Bundle data = new Bundle();
                        data.putSerializable("list", resultSignList);
                        data.putInt("position", intent.getIntExtra("position", 0));
                        intent.putExtras(data);
                        // The caller sees result code 1 and must read the tags from "list".
                        setResult(1, intent);
                        finish();

                break;
        }
    }


    @Override
    public int getLayoutResources() {
        return R.layout.ac_pictag;
    }
}
