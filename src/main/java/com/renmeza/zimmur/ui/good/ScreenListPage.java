/*
 * Presents a filter screen where the user picks a sort order with radio buttons and sets category,
 * designer, size, colour, price and discount filters. Each filter is chosen on a separate page
 * started for a result. Choices returned to onActivityResult are stored in mMap under fixed keys
 * and shown in the matching label, and the clear button empties the map and resets the labels. On
 * commit the sort order is added to mMap, and the map goes back to the caller as the "map" extra
 * with result code 1. The picker pages are fed from mParam, which only initPage sets.
 */
package com.renmeza.zimmur.ui.good;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.screen.SearchParam;
import com.renmeza.zimmur.ui.BasePage;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ScreenListPage extends BasePage {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_clear)
    TextView mTvClear;
    @Bind(R.id.radio_edit)
    RadioButton mRadioEdit;
    @Bind(R.id.radio_new)
    RadioButton mRadioNew;
    @Bind(R.id.radio_down)
    RadioButton mRadioDown;
    @Bind(R.id.radio_up)
    RadioButton mRadioUp;
    @Bind(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @Bind(R.id.tv_category)
    TextView mTvCategory;
    @Bind(R.id.tv_designer)
    TextView mTvDesigner;
    @Bind(R.id.tv_size)
    TextView mTvSize;
    @Bind(R.id.tv_color)
    TextView mTvColor;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_discount)
    TextView mTvDiscount;
    @Bind(R.id.tv_commit)
    TextView mTvCommit;

    /**
     * Holds the lists of selectable values for each filter, read from the "param" extra; each list
     * is handed whole to its picker page.
     */
    SearchParam mParam;
    /**
     * Sort order code: 0 for radio_edit, 1 for radio_new, 2 for radio_down and 3 for radio_up. It
     * is sent as a string under orderType on commit.
     */
    int orderType;
    /**
     * Chosen filters, keyed by name. A filter that was never chosen has no key, and choosing it
     * again replaces the earlier value.
     */
    Map<String, String> mMap = new HashMap<>();

    @Override
    public int getLayoutResources() {
        return R.layout.newac_screen;
    }

    @Override
    public void initPage() {
        // An "all" extra of 1 preselects radio_new, and any other value preselects radio_edit.
        // orderType is set directly because the group listener is registered only afterwards, so
        // these setChecked calls never reach it.
        if (getExtras().getInt("all") == 1) {
            mRadioEdit.setChecked(false);
            mRadioNew.setChecked(true);
            orderType = 1;
        } else {
            orderType = 0;
            mRadioEdit.setChecked(true);
            mRadioNew.setChecked(false);
        }
        mParam = (SearchParam) getExtras().getSerializable("param");
        // From here on every change in the group updates orderType; a checked id outside the four
        // cases leaves it as it was.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_down:
                        orderType = 2;
                        break;
                    case R.id.radio_edit:
                        orderType = 0;
                        break;
                    case R.id.radio_new:
                        orderType = 1;
                        break;
                    case R.id.radio_up:
                        orderType = 3;
                        break;
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is handled, so a picker that returns any other code, such as
        // RESULT_CANCELED, leaves mMap and the labels unchanged. The request codes 1 to 6 are the
        // ones onViewClicked passes when it starts each picker.
        if (resultCode == 1) {
            switch (requestCode) {
                case 1:
                    mMap.put("categoryIds", data.getStringExtra("screenid"));
                    // The label is built from a string resource filled with the chosen name and
                    // then parsed as HTML, so any markup in the resource is rendered.
                    mTvCategory.setText(Html.fromHtml(getString(R.string.screen_category, data.getStringExtra("screenname"))));
                    break;
                case 2:
                    mMap.put("designerIds", data.getStringExtra("screenid"));
                    mTvDesigner.setText(Html.fromHtml(getString(R.string.screen_des, data.getStringExtra("screenname"))));
                    break;
                case 3:
                    mMap.put("sizeNames", data.getStringExtra("screenid"));
                    mTvSize.setText(Html.fromHtml(getString(R.string.screen_size, data.getStringExtra("screenname"))));
                    break;
                case 4:
                    // Unlike the other pickers, the colour case stores the returned name rather
                    // than the id under colorNames.
                    mMap.put("colorNames", data.getStringExtra("screenname"));
                    mTvColor.setText(Html.fromHtml(getString(R.string.screen_color, data.getStringExtra("screenname"))));
                    break;
                case 5:
                    // Both bounds are stored as returned, even when one of them is empty.
                    mMap.put("priceMin", data.getStringExtra("low"));
                    mMap.put("priceMax", data.getStringExtra("up"));
                    // An empty low shows only the upper bound with a suffix, an empty up shows
                    // only the lower bound with a different suffix, and otherwise the label reads
                    // low-up. For example, low "100" and up "" gives "100起", while low "100" and
                    // up "500" gives "100-500". When both are empty the first branch runs and only
                    // the suffix shows.
                    if (data.getStringExtra("low").isEmpty()) {
                        mTvPrice.setText(Html.fromHtml(getString(R.string.screen_price, data.getStringExtra("up") + "止")));
                    } else {
                        if (data.getStringExtra("up").isEmpty()) {
                            mTvPrice.setText(Html.fromHtml(getString(R.string.screen_price, data.getStringExtra("low") + "起")));
                        } else {
                            mTvPrice.setText(Html.fromHtml(getString(R.string.screen_price, data.getStringExtra("low") + "-" + data.getStringExtra("up"))));
                        }
                    }
                    break;
                case 6:
                    mMap.put("discountIds", data.getStringExtra("screenid"));
                    mTvDiscount.setText(Html.fromHtml(getString(R.string.screen_discont, data.getStringExtra("screenname"))));
                    break;
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_clear, R.id.tv_category, R.id.tv_designer, R.id.tv_size, R.id.tv_color, R.id.tv_price, R.id.tv_discount, R.id.tv_commit})
    public void onViewClicked(View view) {
        // A fresh Bundle on each click carries the option list and the title to the picker; the
        // price picker receives it empty.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_clear:
                // Clear removes every filter key and restores plain-text labels, but leaves
                // orderType and the checked radio button as they are.
                mMap.clear();
                mTvCategory.setText("商品分类");
                mTvDesigner.setText("设计师");
                mTvSize.setText("尺码");
                mTvColor.setText("颜色");
                mTvPrice.setText("价格范围");
                mTvDiscount.setText("Sale折扣");
                break;
            case R.id.tv_category:
                // The list is cast to Serializable so it fits in the Bundle, and a list type that
                // does not implement it throws ClassCastException here.
                bundle.putSerializable("list", (Serializable) mParam.categoryList);
                bundle.putString("title", "商品分类");
                // The request code given to each picker is the case onActivityResult uses to tell
                // which filter came back.
                redirectActivityForResult(ScreenParamPage.class, bundle, 1);
                break;
            case R.id.tv_designer:
                bundle.putSerializable("list", (Serializable) mParam.designerList);
                bundle.putString("title", "设计师");
                redirectActivityForResult(ScreenParamPage.class, bundle, 2);
                break;
            case R.id.tv_size:
                bundle.putSerializable("list", (Serializable) mParam.sizeList);
                bundle.putString("title", "尺码");
                redirectActivityForResult(ScreenParamPage.class, bundle, 3);
                break;
            case R.id.tv_color:
                bundle.putSerializable("list", (Serializable) mParam.colorList);
                bundle.putString("title", "颜色");
                redirectActivityForResult(ScreenParamPage.class, bundle, 4);
                break;
            case R.id.tv_price:
                redirectActivityForResult(ScreenPricePage.class, bundle, 5);
                break;
            case R.id.tv_discount:
                bundle.putSerializable("list", (Serializable) mParam.discountList);
                bundle.putString("title", "折扣");
                redirectActivityForResult(ScreenParamPage.class, bundle, 6);
                break;
            case R.id.tv_commit:
                // orderType is written into the map only here, so it matches the radio group at
                // commit time. For example, a chosen category with radio_down checked sends
                // {categoryIds=the returned id, orderType="2"}.
                mMap.put("orderType", String.valueOf(orderType));
                // The result reuses the Intent that started this page, so its original extras go
                // back together with "map".
                Intent intent = getIntent();
                intent.putExtra("map", (Serializable) mMap);
                setResult(1, intent);
                finish();
                break;
        }
    }
}
