/*
 * An activity pairing a category fragment with a goods grid fragment and returning the chosen
 * goods to its caller. initPage looks both fragments up, seeds the grid with the list passed in
 * under "justSelectedGoods", and links the left fragment to the right one. Choosing the complete
 * menu item puts the right fragment's list into the result under "goods" with RESULT_OK; the home
 * button finishes without a result.
 */
package com.renmeza.zimmur.ui.shequ;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.yijiang.YijiangGoodsBean;
import com.renmeza.zimmur.ui.BasePage;

import java.io.Serializable;
import java.util.List;

public class SelectGoodsPage extends BasePage {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.complete,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_complete://完成
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The cast succeeds only if the list object is Serializable at runtime; it carries
                // the same list reference that the right fragment exposes.
                bundle.putSerializable("goods", (Serializable) rightFragment.getJustSelectedGoods());
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    SelectGoodsLeftFragment leftFragment;
    SelectGoodsRightFragment rightFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind finds R.id.toolbar in the activity's view tree, so it has to run after
        // the content view exists.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutResources() {
        return R.layout.select_goods;
    }

    @Override
    public void initPage() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("请选择商品");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back);
        leftFragment = (SelectGoodsLeftFragment) getSupportFragmentManager().findFragmentById(R.id.select_goods_typesFragment);
        // Both fragments come from the select_goods layout by id, not from transactions, so the
        // layout must declare them under these ids.
        rightFragment = (SelectGoodsRightFragment) getSupportFragmentManager().findFragmentById(R.id.select_goods_goodsFragment);
        // setJustSelectedGoods immediately uses the right fragment's adapter, which is created in
        // that fragment's initPage, so that initPage must already have run.
        rightFragment.setJustSelectedGoods((List<YijiangGoodsBean>)getExtras().getSerializable("justSelectedGoods"));
        // After this, category changes in the left fragment reach rightFragment.checkChange.
        leftFragment.setRightFragment(rightFragment);
    }
}
