/*
 * Page that reuses the choose dialog's layout and does nothing in initPage.
 */
package com.renmeza.zimmur.ui.shequ;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.ui.BasePage;

public class GoodsInfoPage extends BasePage{

    @Override
    public int getLayoutResources() {
        return R.layout.goodsdetails_info_dialog;
    }

    @Override
    public void initPage() {

    }
}
