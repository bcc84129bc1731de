/*
 * Takes one line of text for a caller that starts this page for a result, titles the page by the
 * "type" extra and returns the text under "name" with type as the result code.
 */
package com.renmeza.zimmur.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.ui.BasePage;

/**
 * 返回type、name
 */
public class ChnageNamePage extends BasePage {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.bt_save)
    Button mBtSave;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutResources() {
        return R.layout.newac_changename;
    }

    @Override
    public void initPage() {
        int type = getExtras().getInt("type");
        // Type 6 gets the first title; every other value, including 0 when the extra is missing,
        // gets the second.
        if (type==6){
            mTvTitle.setText("修改签名");
        }else {
            mTvTitle.setText("修改用户名");
        }
    }


    @OnClick({R.id.iv_back, R.id.bt_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_save:
                // Empty input only shows a toast and keeps the page open.
                if (mEtName.getText().toString().isEmpty()){
                    showToast("输入内容不能为空哦！");
                }else {
                    Intent intent=getIntent();
                    intent.putExtra("name",mEtName.getText().toString());
                    // The result code is the type, so the caller tells the two uses apart by
                    // resultCode; the page's own starting intent is reused as the result data.
                    setResult(getExtras().getInt("type"),intent);
                    finish();
                }
                break;
        }
    }
}
