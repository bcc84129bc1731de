/*
 * Search-history screen. initPage reads the extras "type" and "need", shows past keywords as chips
 * in a flow layout, and loads every stored keyword for that type, newest first. Pressing Enter or
 * tapping a chip sends the keyword to toCallBack. toCallBack either returns it to the caller or
 * opens a list page chosen by mType, then closes this screen. Enter also stores a new keyword, and
 * the clear button empties that type's history. Every storage method picks one of three SQLite
 * helpers by mType and uses the same records(id, name) SQL against it.
 */
package com.renmeza.zimmur.ui.search;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renmeza.zimmur.R;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.sqlite.DesignerSQLiteOpenHelper;
import com.renmeza.zimmur.sqlite.GoodsSQLiteOpenHelper;
import com.renmeza.zimmur.sqlite.TopicSQLiteOpenHelper;
import com.renmeza.zimmur.ui.BasePage;
import com.renmeza.zimmur.ui.community.DesignerListPage;
import com.renmeza.zimmur.ui.community.TopicListPage;
import com.renmeza.zimmur.ui.find.FindSearchPage;
import com.renmeza.zimmur.ui.good.AllGoodListPage;
import com.renmeza.zimmur.ui.search.adapter.NewSearchAdapter;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面
 */
public class NewSearchPage extends BasePage {
    /**
     * Holds whichever writable database insertData or deleteData opened last; each of them closes
     * it right after its one statement.
     */
    private SQLiteDatabase db;

    @Override
    public int getLayoutResources() {
        return R.layout.newac_search;
    }


    /**
     * One helper per history kind. Type 1 uses the goods helper, type 2 the topic helper, and
     * every other type, 3 included, shares the designer helper.
     */
    private GoodsSQLiteOpenHelper mGoodhelper = new GoodsSQLiteOpenHelper(this);
    private DesignerSQLiteOpenHelper mDesignerhelper = new DesignerSQLiteOpenHelper(this);
    private TopicSQLiteOpenHelper mTopichelper = new TopicSQLiteOpenHelper(this);

    @Bind(R.id.iv_search)
    ImageView mIvSearch;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @Bind(R.id.tv_clear)
    TextView mTvClear;
    /**
     * Chooses the target page in toCallBack (1 goods, 2 topics, 3 find search, other designers)
     * and the helper for history (1 goods, 2 topic, other designer).
     */
    int mType;
    NewSearchAdapter mAdapter;
    List<String> mlist = new ArrayList<>();
    /**
     * When 1, toCallBack hands the keyword back to the calling screen instead of opening a list
     * page.
     */
    int need = 0;

    @Override
    public void initPage() {
        mType = this.getExtras().getInt("type");
        need = this.getExtras().getInt("need");
        mAdapter = new NewSearchAdapter(this.getApplicationContext());

        mRecyclerview.setNestedScrollingEnabled(false);
        mRecyclerview.setItemAnimator(new DefaultItemAnimator());
        FlowLayoutManager manager = new FlowLayoutManager();
        manager.setAutoMeasureEnabled(true);
        mRecyclerview.setLayoutManager(manager);

        mRecyclerview.setAdapter(mAdapter);
        // mlist is still empty at this point; stored history reaches the adapter when queryData
        // runs at the end of initPage.
        mAdapter.addAll(mlist);
        mAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                toCallBack(mAdapter.getItems().get(position));
            }
        });

        mEtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //这里需要注意：对于单个事件，ACTION_DOWN和ACTION_UP是成对出现的
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // The keyboard is hidden on every Enter press, even when the empty-keyword
                    // toast is shown.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(NewSearchPage.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (mEtSearch.getText().toString().trim().isEmpty()) {
                        showToast("请输入您要查询的关键字");
                    } else {
                        // The trimmed text is stored only when an exact match is not already in
                        // records, so "  sofa " and "sofa" produce one history row.
                        if (!hasData(mEtSearch.getText().toString().trim())) {
                            insertData(mEtSearch.getText().toString().trim());
                        }
                        toCallBack(mEtSearch.getText().toString().trim());
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still gets its
                // own handling of Enter.
                return false;
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // An empty filter becomes the pattern "%%", which matches every name, so the whole history
        // is loaded.
        queryData("");
    }

    /**
     * Either branch ends in finish(), so this screen never stays on the back stack after a keyword
     * is chosen.
     */
    private void toCallBack(String key) {
        if (need == 1) {
            Intent intent = new Intent();
            intent.putExtra("keyword", key);
            // Result code 6 with the "keyword" extra is what the caller receives when need is 1.
            this.setResult(6, intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("keyword", key);
            if (mType == 1) {
                //商品
                bundle.putInt("type", 4);
                redirectActivity(AllGoodListPage.class, bundle);
            } else if (mType == 2) {
                //话题
                redirectActivity(TopicListPage.class, bundle);
            } else if (mType == 3) {
                redirectActivity(FindSearchPage.class, bundle);
            } else {
                redirectActivity(DesignerListPage.class, bundle);
            }
        }
        this.finish();
    }

    private void insertData(String key) {
        if (mType == 1) {
            db = mGoodhelper.getWritableDatabase();
        } else if (mType == 2) {
            db = mTopichelper.getWritableDatabase();
        } else {
            db = mDesignerhelper.getWritableDatabase();
        }
        // The keyword is bound as a parameter, so quotes or other SQL characters in it are stored
        // as plain text.
        db.execSQL("insert into records(name) values(?)", new Object[]{key});
        db.close();
    }

    private void queryData(String tempName) {
        //执行数据查询
        Cursor cursor;
        // The filter is wrapped in % on both sides for a substring match; for example "ab" becomes
        // "%ab%" and matches "tab" and "abc".
        String[] args = new String[]{"%" + tempName + "%"};
        if (mType == 1) {
            // Rows come back newest first because id is ordered descending; the id is aliased to
            // _id.
            cursor = mGoodhelper.getReadableDatabase().rawQuery("select id as _id,name from records where name like ? Order by id desc ", args);
        } else if (mType == 2) {
            cursor = mTopichelper.getReadableDatabase().rawQuery("select id as _id,name from records where name like ? Order by id desc ", args);
        } else {
            cursor = mDesignerhelper.getReadableDatabase().rawQuery("select id as _id,name from records where name like ? Order by id desc ", args);
        }
        while (cursor.moveToNext()) {
            //填充
            String keyword = cursor.getString(cursor.getColumnIndex("name"));
            mlist.add(keyword);
        }
        cursor.close();
        mAdapter.addAll(mlist);
    }

    /**
     * Uses an exact, case-sensitive match on name, unlike queryData's LIKE pattern, and reports
     * whether the cursor has at least one row.
     */
    private boolean hasData(String tempName) {
        //1 查询获取cursor
        Cursor cursor;
        if (mType == 1) {
            cursor = mGoodhelper.getReadableDatabase().rawQuery("select id as _id,name from records where name =?", new String[]{tempName});
        } else if (mType == 2) {
            cursor = mTopichelper.getReadableDatabase().rawQuery("select id as _id,name from records where name =?", new String[]{tempName});
        } else {
            cursor = mDesignerhelper.getReadableDatabase().rawQuery("select id as _id,name from records where name =?", new String[]{tempName});
        }
        //2 判断游标中是否有数据
        boolean found = cursor.moveToNext();//判断从当前位置向下移动一条后是否有数据
        cursor.close();
        return found;
    }


    /**
     * Removes every row from the current type's records table; the history of the other two
     * helpers is untouched.
     */
    private void deleteData() {
        //执行删除操作
        if (mType == 1) {
            db = mGoodhelper.getWritableDatabase();
        } else if (mType == 2) {
            db = mTopichelper.getWritableDatabase();
        } else {
            db = mDesignerhelper.getWritableDatabase();
        }
        db.execSQL("delete from records");
        db.close();

    }


    @OnClick({R.id.tv_cancel, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel closes the screen without setting a result.
                finish();
                break;
            case R.id.tv_clear:
                // The rows are deleted before the adapter's recycle is called on the shown list.
                deleteData();
                mAdapter.recycle();
                break;
        }
    }
}
