/*
 * Shows a shopping cart as one list row per designer, each row holding a newly inflated child view
 * for every goods item, and tracks which goods the user has ticked. The selection lives in
 * shoppingCartSelectedGoods, keyed by designer id, and holds only goods whose status is "up".
 * parentCheck, childCheck, selectAllGoods and deSelectAllGoods change it, and the all-selected
 * checks also prune its lists in place. Each change is reported to the OnGoodsSelectedChange
 * listener with the live map. Quantity changes and deletes go to the server through ZMAPI on an IO
 * thread and are handled on the main thread; a delete then edits items and refreshes the affected
 * row.
 */
package com.renmeza.zimmur.ui.shequ.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.daimajia.swipe.SwipeLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.ShopJson;
import com.renmeza.zimmur.bean.Shopdata;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.bean.shequ.ShoppingCartBean;
import com.renmeza.zimmur.bean.shequ.ShoppingCartGoodsBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.holder.BaseRecyclerViewAdapter;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.ui.shequ.ShoppingCartPage;
import com.renmeza.zimmur.util.ImageUrlGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Rows are bound to ParentViewHolder, and items holds one ShoppingCartBean per designer; items and
 * context come from BaseRecyclerViewAdapter.
 */
public class ShoppingCartAdapter extends BaseRecyclerViewAdapter<ShoppingCartAdapter.ParentViewHolder, ShoppingCartBean> {
    private SwipeLayout currentExpandedSwipeLayout;

    /**
     * Holder for one designer row. Its main layout keeps its first child across binds, and the
     * goods views are added after it.
     */
    public static class ParentViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.shoppingCart_parent_check)
        public ImageView shoppingCartParentCheck;
        @Bind(R.id.shoppingCart_parent_title)
        public TextView shoppingCartParentTitle;
        @Bind(R.id.main)
        public LinearLayout main;
        @Bind(R.id.tvEdit)
        public TextView mEdit;

        public ParentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Plain holder for one goods view, not a RecyclerView holder. A new one is made for every
     * goods on every bind, and the click listeners below capture it.
     */
    class ChildViewHolder {

        @Bind(R.id.shoppingCart_child_check)
        ImageView shoppingCartChildCheck;
        @Bind(R.id.shoppingCart_child_image)
        RoundedImageView shoppingCartChildImage;
        @Bind(R.id.shoppingCart_child_title)
        TextView shoppingCartChildTitle;
        @Bind(R.id.shoppingCart_child_color)
        TextView shoppingCartChildColor;
        @Bind(R.id.shoppingCart_child_size)
        TextView shoppingCartChildSize;
        @Bind(R.id.shoppingCart_child_price)
        TextView shoppingCartChildPrice;
        @Bind(R.id.goods_goodsCount)
        TextView goodsInfoGoodsCount;
        @Bind(R.id.shoppingCart_child_checkLayout)
        LinearLayout shoppingCartChildCheckLayout;
        @Bind(R.id.main)
        RelativeLayout main;

        @Bind(R.id.goods_info_goodsCount)
        TextView mGoodEditCount;
        @Bind(R.id.goods_add)
        TextView mGoodAdd;
        @Bind(R.id.goods_reduce)
        TextView mGoodReduce;
        @Bind(R.id.shoppingCart_child_check_text)
        TextView mShopingCheckText;

        @Bind(R.id.tvDel)
        TextView mDel;
        @Bind(R.id.rl_goods)
        LinearLayout mRlGood;
        @Bind(R.id.rlEditStatus)
        LinearLayout mRlEdit;

        public ChildViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

    }

    @Override
    public ParentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shoppingcart_parent, parent, false);
        return new ParentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ParentViewHolder holder, final int position) {
        final ShoppingCartBean bean = items.get(position);
        // For occupation "Tailor" and desigerName "X", the title reads "ZM+Tailor X".
        String title = "ZM+" + bean.occupation + " " + bean.desigerName;

        // The label shows the action the next tap takes: 完成 while the row is being edited, 编辑
        // otherwise.
        if (bean.isEditing()) {
            holder.mEdit.setText("完成");
        } else {
            holder.mEdit.setText("编辑");
        }

        holder.mEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle flips the editing flag on bean and the visibility of the goods views
                // already in main; goods views inflated on the next bind read the flag from bean.
                if (!bean.isEditing()) {
                    bean.setEditing(true);
                    holder.mEdit.setText("完成");
                    // Children lacking either rl_goods or rlEditStatus, such as the kept first
                    // child, are skipped.
                    for (int i = 0; i < holder.main.getChildCount(); i++) {
                        View v = holder.main.getChildAt(i);
                        View child_goods = v.findViewById(R.id.rl_goods);
                        View child_edit_goods = v.findViewById(R.id.rlEditStatus);
                        if (child_goods != null && child_edit_goods != null) {
                            ShoppingCartGoodsBean data = (ShoppingCartGoodsBean) v.getTag();
                            child_goods.setVisibility(View.GONE);
                            child_edit_goods.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    bean.setEditing(false);
                    holder.mEdit.setText("编辑");
                    for (int i = 0; i < holder.main.getChildCount(); i++) {
                        View v = holder.main.getChildAt(i);
                        View child_goods = v.findViewById(R.id.rl_goods);
                        View child_edit_goods = v.findViewById(R.id.rlEditStatus);
                        if (child_goods != null && child_edit_goods != null) {
                            ShoppingCartGoodsBean data = (ShoppingCartGoodsBean) v.getTag();
                            child_goods.setVisibility(View.VISIBLE);
                            child_edit_goods.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        holder.shoppingCartParentTitle.setText(title);
        holder.shoppingCartParentCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new value is the opposite of the checkbox view's current selected state. The
                // map is then brought in line by parentCheck.
                boolean isSelect = !view.isSelected();
                view.setSelected(isSelect);
                parentCheck(isSelect, bean);
                // 级联选择或取消选择所有的子元素
                for (int i = 0; i < holder.main.getChildCount(); i++) {
                    View v = holder.main.getChildAt(i);
                    View check = v.findViewById(R.id.shoppingCart_child_check);
                    if (check != null && "up".equals(((ShoppingCartGoodsBean) v.getTag()).status)) {
                        v.findViewById(R.id.shoppingCart_child_check).setSelected(isSelect);
                    }
                }
                // 判断是不是所有的商品已经选中,如果已经选中,则全选按钮选中
                notifyIsAllSelected();
            }
        });

        // Recomputed from the map on every bind, since a recycled holder's checkbox may still show
        // the previous row.
        holder.shoppingCartParentCheck.setSelected(isDesignerGoodsAllSelected(bean, position));

        // 保留第一个子元素,移除之前添加的商品视图
        if (holder.main.getChildCount() > 1) {
            holder.main.removeViews(1, holder.main.getChildCount() - 1);

        }

        // Goods views are inflated anew on every bind rather than reused.
        for (int i = 0; i < bean.goodsList.size(); i++) {
            ShoppingCartGoodsBean goods = bean.goodsList.get(i);
            View v = LayoutInflater.from(context).inflate(R.layout.item_shoppingcart_child, holder.main, false);
            // The tag is the designer bean, so the editing check just below reads the row's
            // editing state through it.
            v.setTag(bean);
            ChildViewHolder childViewHolder = new ChildViewHolder(v);
            if (((ShoppingCartBean) v.getTag()).isEditing()) {
                childViewHolder.mRlGood.setVisibility(View.GONE);
                childViewHolder.mRlEdit.setVisibility(View.VISIBLE);
            } else {
                childViewHolder.mRlGood.setVisibility(View.VISIBLE);
                childViewHolder.mRlEdit.setVisibility(View.GONE);
            }

            // Goods with status "down" or "wait" hide the checkbox and show a label instead, 失效 or
            // 待售. Any other status keeps the checkbox, though only "up" goods respond to taps on
            // the check layout.
            if ("down".equals(goods.status)) {
                childViewHolder.shoppingCartChildCheck.setVisibility(View.GONE);
                childViewHolder.mShopingCheckText.setVisibility(View.VISIBLE);
                childViewHolder.mShopingCheckText.setText("失效");
                childViewHolder.mShopingCheckText.setBackgroundResource(R.drawable.orange_conner);
            } else if ("wait".equals(goods.status)) {
                childViewHolder.shoppingCartChildCheck.setVisibility(View.GONE);
                childViewHolder.mShopingCheckText.setVisibility(View.VISIBLE);
                childViewHolder.mShopingCheckText.setText("待售");
                childViewHolder.mShopingCheckText.setBackgroundResource(R.drawable.orange_conner);
            } else {
                childViewHolder.mShopingCheckText.setText("");
                childViewHolder.mShopingCheckText.setBackgroundResource(R.drawable.goods_checkbutton_new);
            }

            // The goods view's main layout carries the goods as its tag. A tap on it goes to
            // OnItemViewClickListener with the designer row's position.
            childViewHolder.main.setTag(goods);
            childViewHolder.main.setOnClickListener(new OnItemViewClickListener(position));

            childViewHolder.shoppingCartChildTitle.setText(goods.title);
            childViewHolder.shoppingCartChildColor.setText(Html.fromHtml(context.getString(R.string.goods_details_pickupColor, goods.color)));
            childViewHolder.shoppingCartChildSize.setText(Html.fromHtml(context.getString(R.string.goods_details_pickSize, goods.size)));
            // The price gets two decimals, so 12.5 becomes "12.50" before it is put into the HTML
            // string resource.
            childViewHolder.shoppingCartChildPrice.setText(Html.fromHtml(context.getString(R.string.goods_details_price, String.format("%.2f", goods.price))));
            childViewHolder.goodsInfoGoodsCount.setText("x " + goods.quantity);
            Glide.with(context)
                    .load(ImageUrlGenerator.getFullImageUrl(goods.coverImage))
                    .apply(GLideRequestOptionFactory.getDefaultPicKuan(context))
                    .into(childViewHolder.shoppingCartChildImage);

            childViewHolder.mGoodEditCount.setText(String.valueOf(goods.quantity));

            // finalI is the goods' index in bean.goodsList at bind time. The quantity listeners
            // use it together with position to look the goods up again in items.
            final int finalI = i;
            childViewHolder.mGoodAdd.setTag(goods);
            childViewHolder.mGoodReduce.setTag(goods);
            //加
            childViewHolder.mGoodAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag holds the same goods object as bean.goodsList. The list therefore
                    // shows the new quantity at once, before the server answers.
                    ShoppingCartGoodsBean goodsBean = (ShoppingCartGoodsBean) view.getTag();
                    goodsBean.quantity += 1;
                    childViewHolder.mGoodEditCount.setText(String.valueOf(goodsBean.quantity));
                    updateCount(goodsBean.cartId, goodsBean.quantity);
                    childViewHolder.goodsInfoGoodsCount.setText("x " + goodsBean.quantity);

                    // A quantity change unticks the goods if it was ticked, so the user must tick
                    // it again after changing the count. The designer checkbox and the
                    // all-selected state are then recomputed.
                    if (isGoodsSelected(items.get(position).desigerId, items.get(position).goodsList.get(finalI))) {
                        childCheck(false, items.get(position).goodsList.get(finalI), items.get(position).desigerId);
                        childViewHolder.shoppingCartChildCheck.setSelected(false);
                        boolean selc = isDesignerGoodsAllSelected(bean, position);
                        holder.shoppingCartParentCheck.setSelected(selc);
                        notifyIsAllSelected();
                    }
                }
            });
            //减
            childViewHolder.mGoodReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShoppingCartGoodsBean goodsBean = (ShoppingCartGoodsBean) view.getTag();
                    // The count never goes below 1. At 1 the tap does nothing, not even a server
                    // call.
                    if (goodsBean.quantity > 1) {
                        goodsBean.quantity -= 1;
                        childViewHolder.mGoodEditCount.setText(String.valueOf(goodsBean.quantity));
                        updateCount(goodsBean.cartId, goodsBean.quantity);
                        childViewHolder.goodsInfoGoodsCount.setText("x " + goodsBean.quantity);

                        if (isGoodsSelected(items.get(position).desigerId, items.get(position).goodsList.get(finalI))) {
                            childCheck(false, items.get(position).goodsList.get(finalI), items.get(position).desigerId);
                            childViewHolder.shoppingCartChildCheck.setSelected(false);
                            boolean selc = isDesignerGoodsAllSelected(bean, position);
                            holder.shoppingCartParentCheck.setSelected(selc);
                            notifyIsAllSelected();
                        }
                    }
                }
            });

            childViewHolder.mDel.setTag(goods);
            childViewHolder.mDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // cartId, position and finalI are those of this bind; deleteShoppingCart finds
                    // the goods again by cartId.
                    deleteShoppingCart(goods.cartId, position, finalI);
                }
            });


            childViewHolder.shoppingCartChildCheckLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only goods with status "up" can be ticked; taps on others do nothing.
                    if ("up".equals(goods.status)) {
                        boolean isSelect = !childViewHolder.shoppingCartChildCheck.isSelected();
                        childViewHolder.shoppingCartChildCheck.setSelected(isSelect);
                        ShoppingCartAdapter.this.childCheck(isSelect, goods, bean.desigerId);
                        boolean selc = isDesignerGoodsAllSelected(bean, position);
                        holder.shoppingCartParentCheck.setSelected(selc);
                        notifyIsAllSelected();
                    }

                }
            });


            // The tick state comes from the selection map, matched by cartId, not from any earlier
            // view.
            childViewHolder.shoppingCartChildCheck.setSelected(isGoodsSelected(bean.desigerId, goods));
            // Goods views are appended after the kept first child, in the order of bean.goodsList.
            holder.main.addView(v);
        }

    }

    /**
     * 修改购物车数量
     *
     * @param cartId
     * @param count
     */
    private void updateCount(Long cartId, int count) {
        // mcontext must be a ShoppingCartPage, or this cast throws. Its dialog stays up until the
        // request completes, fails or returns a reply.
        ShoppingCartPage page = (ShoppingCartPage) mcontext;
        page.dialogShow();
        // Sends the new absolute count, not a change. The caller has already changed the local
        // quantity and labels; the reply only refreshes the user's cart item count.
        ZMAPI.getZmApi(context)
                .updateShoppingCart(cartId, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<ShopJson>>() {
                    @Override
                    public void onCompleted() {
                        page.dialogDismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        page.dialogDismiss();
                    }

                    @Override
                    public void onNext(RxCacheResult<ShopJson> rx) {
                        page.dialogDismiss();
                        // Only a reply with code "000000" copies cartItemNum into ZUser.user and
                        // saves it through ZUser.updateUser.
                        if (rx.getResultModel().code.equals("000000")) {
                            Shopdata shopdata = rx.getResultModel().data;
                            ZUser.user.cartItemNum = shopdata.cartItemNum;
                            ZUser.updateUser();
                        }
                    }
                });
    }

    /**
     * context must be the ShoppingCartPage hosting the list, since updateCount casts mcontext to
     * it.
     */
    public ShoppingCartAdapter(Context context) {
        super(context);
        mcontext = context;
    }

    /**
     * Same context as the one passed to the base class, kept for the ShoppingCartPage cast in
     * updateCount.
     */
    Context mcontext;

    /**
     * 删除购物车
     *
     * @param cartId
     */
    private void deleteShoppingCart(Long cartId, final int position, final int childPosition) {
        // Unlike updateCount, no dialog is shown and errors are only printed. items and the
        // selection change only after a reply with code "000000".
        ZMAPI.getZmApi(context)
                .deleteShoppingCart(cartId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<BaseJson>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(RxCacheResult<BaseJson> rx) {
                        if ("000000".equals(rx.getResultModel().code)) {
                            // The goods is looked up by cartId, since earlier deletes may have
                            // shifted the bind-time index.
                            List<ShoppingCartGoodsBean> goodsList = items.get(position).goodsList;
                            int index = -1;
                            for (int k = 0; k < goodsList.size(); k++) {
                                if (cartId.equals(goodsList.get(k).cartId)) {
                                    index = k;
                                    break;
                                }
                            }
                            // If no goods with this cartId remains in the row, nothing is changed.
                            if (index < 0) {
                                return;
                            }
                            // The selection is cleared while index still points at this
                            // goods; removing the goods first would shift the index.
                            if (isGoodsSelected(items.get(position).desigerId, goodsList.get(index))) {
                                childCheck(false, goodsList.get(index), items.get(position).desigerId);
                            }
                            goodsList.remove(index);
                            // An emptied designer row is removed entirely, with
                            // notifyDataSetChanged because later rows move up by one. Otherwise
                            // only this row is rebound, which rebuilds its goods views.
                            if (items.get(position).goodsList.size() == 0) {
                                items.remove(position);
                                notifyDataSetChanged();
                            } else {
                                notifyItemChanged(position);
                            }
                        }

                    }
                });
    }


    /**
     * 设计师级别的选择
     *
     * @param isSelected
     * @param bean
     */
    private void parentCheck(boolean isSelected, ShoppingCartBean bean) {
        // Ticking a designer replaces its entry with a new list of its "up" goods, the same
        // objects as in goodsList. Unticking drops the key, which makes isAllSelected fail its
        // size test.
        if (isSelected) {
            List<ShoppingCartGoodsBean> list = new ArrayList<>(bean.goodsList);
            filter(list);
            shoppingCartSelectedGoods.put(bean.desigerId, list);
        } else {
            shoppingCartSelectedGoods.remove(bean.desigerId);
        }


        if (onGoodsSelectedChange != null) {
            onGoodsSelectedChange.onGoodsSelectedChange(shoppingCartSelectedGoods);
        }
    }

    /**
     * 商品的选择
     *
     * @param isSelected
     * @param bean
     * @param desgnerId
     */
    private void childCheck(boolean isSelected, ShoppingCartGoodsBean bean, long desgnerId) {
        // Ticking appends to the designer's list, creating the list if absent. Unticking removes
        // the goods object from a list that must already exist for that designer. Either way the
        // listener then gets the live map.
        List<ShoppingCartGoodsBean> list = shoppingCartSelectedGoods.get(desgnerId);
        if (isSelected) {
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(bean);
            shoppingCartSelectedGoods.put(desgnerId, list);
        } else {
            list.remove(bean);
        }

        if (onGoodsSelectedChange != null) {
            onGoodsSelectedChange.onGoodsSelectedChange(shoppingCartSelectedGoods);
        }
    }


    /**
     * 获取是否商品是所有的选择
     *
     * @param bean
     * @param position
     * @return
     */
    private boolean isDesignerGoodsAllSelected(ShoppingCartBean bean, int position) {
        // filter prunes the stored selection list in place, so non-"up" entries leave the map as a
        // side effect. currentList is a copy, so goodsList itself is untouched.
        List<ShoppingCartGoodsBean> list = shoppingCartSelectedGoods.get(bean.desigerId);

        List<ShoppingCartGoodsBean> currentList = new ArrayList<>(items.get(position).goodsList);
        filter(list);
        filter(currentList);
        if (list != null) {
            // Equal counts, with every selected entry found in currentList, means every "up" goods
            // is ticked. With "up" goods A and B, the selection [B, A] gives true and [A] fails
            // the size test. With no "up" goods both sizes are 0, the loop never runs and isAll
            // stays false.
            if (list.size() == currentList.size()) {
                boolean isAll = false;
                for (int i = 0; i < currentList.size(); i++) {
                    ShoppingCartGoodsBean b = list.get(i);
                    if ("up".equals(b.status)) {
                        if (currentList.contains(b)) {
                            isAll = true;
                        } else {
                            return false;
                        }
                    }
                }

                return isAll;
            }
        }
        return false;
    }

    /**
     * Scans the designer's selected list for an "up" entry whose cartId matches goodsBean's. An
     * absent or empty list gives false.
     */
    private boolean isGoodsSelected(long designerId, ShoppingCartGoodsBean goodsBean) {
        List<ShoppingCartGoodsBean> list = shoppingCartSelectedGoods.get(designerId);
        if (list != null && list.size() > 0) {
            for (ShoppingCartGoodsBean bean : list) {
                if ("up".equals(bean.status))
                    if (goodsBean.cartId == bean.cartId) {
                        return true;
                    }
            }
        }
        return false;
    }

    private boolean isAllSelected() {
        // Every designer row needs a key in the map, even an empty one. Each "up" goods of a row
        // must then be found in that row's selected list by cartId, in any order.
        if (items.size() == shoppingCartSelectedGoods.size()) {
            // isall becomes true only once some "up" goods is found ticked, so an empty cart, or
            // one with no "up" goods at all, reports false. Two designer rows with only one key in
            // the map fail at once on the size test.
            boolean isall = false;
            for (int i = 0; i < items.size(); i++) {
                List<ShoppingCartGoodsBean> currentGoods = new ArrayList<>(items.get(i).goodsList);
                List<ShoppingCartGoodsBean> selectedGoods = shoppingCartSelectedGoods.get(items.get(i).desigerId);

                filter(currentGoods);
                // As in isDesignerGoodsAllSelected, this prunes the stored lists in place.
                filter(selectedGoods);

                if (selectedGoods != null) {
                    if (selectedGoods.size() == currentGoods.size()) {
                        for (int j = 0; j < currentGoods.size(); j++) {
                            ShoppingCartGoodsBean currentGoodsBean = currentGoods.get(j);
                            if (isGoodsSelected(items.get(i).desigerId, currentGoodsBean)) {
                                isall = true;
                            } else {
                                return false;
                            }
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            return isall;
        } else {
            return false;
        }

    }

    /**
     * Called after each tap-driven selection change so the listener can update an all-select
     * control; the map is passed live.
     */
    private void notifyIsAllSelected() {
        boolean isAll = isAllSelected();
        if (onGoodsSelectedChange != null) {
            onGoodsSelectedChange.onGoodsAllSelected(isAll, shoppingCartSelectedGoods);
        }
    }

    /**
     * Rebuilds the map with an entry for every designer, even one with no "up" goods, which
     * isAllSelected's size test needs. The listener is told true without running that check. All
     * rows are then rebound so their checkboxes follow the map.
     */
    public void selectAllGoods() {
        shoppingCartSelectedGoods.clear();
        for (ShoppingCartBean bean : items) {
            List<ShoppingCartGoodsBean> list = new ArrayList<>(bean.goodsList);
            filter(list);
            shoppingCartSelectedGoods.put(bean.desigerId, list);
        }

        if (onGoodsSelectedChange != null) {
            onGoodsSelectedChange.onGoodsAllSelected(true, shoppingCartSelectedGoods);
        }

        notifyDataSetChanged();
    }

    /**
     * Clearing the map makes every row show unticked boxes once notifyDataSetChanged rebinds them.
     */
    public void deSelectAllGoods() {

        shoppingCartSelectedGoods.clear();
        if (onGoodsSelectedChange != null) {
            onGoodsSelectedChange.onGoodsAllSelected(false, shoppingCartSelectedGoods);
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the live map, not a copy. Later ticks change what the caller holds, and the caller's
     * changes affect the adapter.
     */
    public Map<Long, List<ShoppingCartGoodsBean>> getSelectedGoods() {

        return shoppingCartSelectedGoods;
    }

    /**
     * Maps a designer id to the goods ticked for that designer. An absent key and an empty list
     * both mean nothing is ticked there, but only a present key counts toward isAllSelected's size
     * test.
     */
    private Map<Long, List<ShoppingCartGoodsBean>> shoppingCartSelectedGoods = new HashMap<>();

    private List<TextView> deleteViews = new ArrayList<>();

    /**
     * Linear scan of items that returns the first row with that designer id, or null.
     */
    public ShoppingCartBean getItemByDesignerId(long designerId) {
        for (ShoppingCartBean b : items) {
            if (b.desigerId == designerId) {
                return b;
            }
        }
        return null;
    }

    /**
     * Removes in place every goods whose status is not "up", including a null status; a null list
     * is ignored. After a removal, i and size both step back so the element shifted into slot i is
     * checked next: [down, up, wait] becomes [up].
     */
    public void filter(List<ShoppingCartGoodsBean> goodsList) {
        if (goodsList == null) {
            return;
        }
        int size = goodsList.size();
        for (int i = 0; i < size; i++) {
            if (!"up".equals(goodsList.get(i).status)) {
                goodsList.remove(i);
                --i;
                --size;
            }
        }
    }

    public List<TextView> getDeleteViews() {
        return deleteViews;
    }


    OnGoodsSelectedChange onGoodsSelectedChange;

    /**
     * The adapter calls onGoodsSelectedChange from parentCheck and childCheck, and
     * onGoodsAllSelected from notifyIsAllSelected and the two select-all methods. Every call gets
     * the live selection map.
     */
    public interface OnGoodsSelectedChange {
        void onGoodsSelectedChange(Map<Long, List<ShoppingCartGoodsBean>> map);

        void onGoodsAllSelected(boolean isAllSelected, Map<Long, List<ShoppingCartGoodsBean>> map);

        void onGoodsSelectedCountChange(Map<Long, List<ShoppingCartGoodsBean>> map);
    }

    /**
     * Holds one listener at a time. A null listener turns the callbacks off, since every call site
     * checks for null.
     */
    public void setOnGoodsSelectedChange(OnGoodsSelectedChange onGoodsSelectedChange) {
        this.onGoodsSelectedChange = onGoodsSelectedChange;
    }


}
