/*
 * Shows a page where the user types a refund reason. On save, an empty reason stops with a toast
 * asking for the reason. Otherwise the text goes under "name" into the intent that launched the
 * page, which is returned with result code 5 before the page closes. Back closes without setting a
 * result.
 */
package com.renmeza.zimmur.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.ui.BasePage;

public class AlpayReturnPage extends BasePage {


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.bt_save)
    Button mBtSave;

    @Override
    public int getLayoutResources() {
        return R.layout.newac_alpayreturn;
    }

    @Override
    public void initPage() {

    }

    @OnClick({R.id.bt_save,R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_save:
                if (mEtName.getText().toString().isEmpty()) {
                    showToast("请输入申请退款原因");
                    return;
                }
                // getIntent is reused as the result, so every extra the caller launched with also
                // comes back alongside "name".
                Intent data = getIntent(); //从activity
                Bundle bundle = new Bundle();
                bundle.putSerializable("order", getIntent().getSerializableExtra("order"));
                data.putExtra("name", mEtName.getText().toString());
                // The caller has to check for result code 5 and read the "name" extra.
                setResult(5, data);
                finish();
                break;
            case R.id.iv_back:
                // Back finishes without calling setResult, so the caller gets the default
                // cancelled result.
                finish();
                break;
        }
    }

}
