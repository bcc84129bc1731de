/*
 * Collects a price range from two text inputs and returns it to the caller as the extras low and
 * up, with result code 1. initPage sets the title and attaches the same input filter to both
 * fields, and the back button closes without a result. Commit needs at least one bound filled and
 * rejects a low above the high.
 */
package com.renmeza.zimmur.ui.good;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.ui.BasePage;

public class ScreenPricePage extends BasePage {
    @Bind(R.id.iv_back)ImageView mIvBack;
    @Bind(R.id.tv_title)TextView mTvTitle;
    @Bind(R.id.et_low)EditText mEtLow;
    @Bind(R.id.et_up)EditText mEtUp;
    @Bind(R.id.tv_commit)TextView mTvCommit;
    @Override
    public void initPage() {
        mTvTitle.setText("价格");
        setPricePoint(mEtLow);
        setPricePoint(mEtUp);
    }
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Cuts input to two decimals. For "1.234" the dot sits at index 1 and 5-1-1=3 digits
            // follow it, so indexes 0 to 3 are kept, giving "1.23", and the cursor moves to the
            // end.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                // A lone dot becomes "0." with the cursor after it.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }
                // A leading zero followed by anything but a dot is cut back to "0", so "05"
                // becomes "0" while "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }
        });
    }


    @Override
    public int getLayoutResources() {
        return R.layout.newac_screenprice;
    }

    @OnClick({R.id.iv_back,R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                // Either bound may stay empty and is then returned as an empty string. The order
                // check runs only when both are filled, so low 50 with high 20 shows the error
                // toast.
                if(mEtLow.getText().toString().isEmpty()&&mEtUp.getText().toString().isEmpty()){
                    showToast("请输入筛选价格");
                }else if(!mEtLow.getText().toString().isEmpty()&&!mEtUp.getText().toString().isEmpty()
                        &&Double.valueOf(mEtLow.getText().toString())> Double.valueOf(mEtUp.getText().toString())){
                    showToast("最低价大于最高价格");
                }else{
                    Intent intent=getIntent();
                    intent.putExtra("low",mEtLow.getText().toString());
                    intent.putExtra("up",mEtUp.getText().toString());
                    setResult(1,intent);
                    finish();
                }
                break;
        }
    }
}
