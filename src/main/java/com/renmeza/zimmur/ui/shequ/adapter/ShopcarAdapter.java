/*
 * Drives a two-level shopping-cart list: each group is one designer's ShoppingCartBean and each
 * child is one ShoppingCartGoodsBean from its goodsList. The isGroupSelected and isChildSelected
 * flags on the beans decide what the check boxes show. A separate map from designer id to selected
 * goods is what gets reported to the OnGoodsSelectedChange listener. The group and child check-box
 * listeners keep the flags and the map in step through parentCheck and childCheck, and
 * selectAllGoods and deSelectAllGoods rebuild both at once. Goods enter the map only when their
 * status is "up", and a group's edit toggle switches all of its children to the edit layout.
 */
package com.renmeza.zimmur.ui.shequ.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.ZUser;
import com.renmeza.zimmur.bean.shequ.ShoppingCartBean;
import com.renmeza.zimmur.bean.shequ.ShoppingCartGoodsBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.serverapi.ZMAPI;
import com.renmeza.zimmur.util.ImageUrlGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//购物车适配器（分组头 + 商品）
public class ShopcarAdapter extends BaseExpandableListAdapter {
    /**
     * Used to inflate layouts, read string resources, load images with Glide and get the API
     * client.
     */
    private Context mContext;

    /**
     * Backing list, stored exactly as passed to the constructor, so group positions index straight
     * into the caller's list; changes to it appear only after notifyDataSetChanged.
     */
    private List<ShoppingCartBean> items;
    /**
     * Keyed by desigerId. childCheck(false) removes goods but leaves the key, so a designer can
     * map to an empty list; parentCheck(false) and deSelectAllGoods drop keys entirely.
     */
    private Map<Long,List<ShoppingCartGoodsBean>> shoppingCartSelectedGoods;

    /**
     * Null until setOnGoodsSelectedChange is called; every notifier checks for null first.
     */
    OnGoodsSelectedChange onGoodsSelectedChange;
    private boolean isSelectAll = false;



    /**
     * The selection map starts empty whatever selection flags the beans already carry, so check
     * boxes and map agree only once a selection call or click has run.
     */
    public ShopcarAdapter(Context context, List<ShoppingCartBean> items) {
        mContext = context;
        shoppingCartSelectedGoods = new HashMap<>();
        this.items = items;
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group shows every goods in its list, including "down" and "wait" goods that cannot
        // be selected.
        return items.get(groupPosition).goodsList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return items.get(groupPosition).goodsList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so they carry no meaning across data
        // changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are unique only within one group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder holder;
        final ShoppingCartBean bean;
       // The child views are looked up once per inflated row and cached in the holder on the
       // view's tag; recycled rows take the holder back from the tag.
       if(null == convertView){
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shopcarparent, parent, false);
            holder.tvGroup = (TextView) convertView.findViewById(R.id.shoppingCart_parent_title);
            holder.tvEdit = (TextView) convertView.findViewById(R.id.tvEdit);
            holder.ivCheckGroup = (ImageView) convertView.findViewById(R.id.shoppingCart_parent_check);
            convertView.setTag(holder);
        } else {

            holder = (GroupViewHolder) convertView.getTag();
        }
        bean = items.get(groupPosition);
        String occupationName = bean.occupation;
        String designerName = bean.desigerName;
        // The title is "ZM+", the occupation, a space and the designer name; occupation "X" and
        // name "Y" give "ZM+X Y".
        String groupName = "ZM+"+occupationName+" " + designerName;

        holder.tvGroup.setText(groupName);
        // The position travels in the tag because the row may be recycled for another group; the
        // click handler reads the tag rather than a captured value.
        holder.tvEdit.setTag(groupPosition);

        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the group's editing flag and copies the same value to each child, so the
                // next getChildView pass swaps every child row to its edit layout.
                int pos = Integer.parseInt(String.valueOf(v.getTag()));
                boolean isEditing = !items.get(pos).isEditing();
                items.get(pos).setEditing(isEditing);
                for (int i = 0; i < items.get(pos).goodsList.size(); i++) {
                    items.get(pos).goodsList.get(i).setEditing(isEditing);
                }
                notifyDataSetChanged();
            }
        });

        // Set on every bind, because a recycled row still shows the previous group's state.
        holder.ivCheckGroup.setSelected(bean.isGroupSelected());
        holder.ivCheckGroup.setTag(groupPosition);
        holder.ivCheckGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's own selected state is flipped first and then used as the new value
                // for the map and the flags.
                boolean newSelected = !v.isSelected();
                v.setSelected(newSelected);

                // parentCheck replaces or removes the designer's map entry before the child flags
                // are touched.
                parentCheck(newSelected,bean);
                items.get(groupPosition).setGroupSelected(newSelected);

                // On deselect, parentCheck has already removed the designer's entry, so
                // childCheck(false) finds no list and only fires the listener again. Every child
                // flag, including those of "down" and "wait" goods, is then set to newSelected.
                for (int i = 0; i < bean.goodsList.size(); i++) {
                    if (!newSelected) {
                        childCheck(newSelected,bean.goodsList.get(i),bean.desigerId);
                    }
                    items.get(groupPosition).goodsList.get(i).setChildSelected(newSelected);
                }
                //checkBox 或者listview 会重用，需要刷新
                notifyDataSetChanged();
            }
        });


        return convertView;
    }

    /**
     * Only a true oldState changes the view; false leaves the current selected state as it is.
     */
    public void checkItem(boolean oldState,ImageView ivCheckGood){
        if(oldState){
            ivCheckGood.setSelected(oldState);
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        if (null == convertView) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shopcart_child,parent, false);
            holder.shoppingCartChildCheckLayout = (LinearLayout) convertView.findViewById(R.id.shoppingCart_child_checkLayout);
            holder.ivCheckGood = (ImageView) convertView.findViewById(R.id.shoppingCart_child_check);
            holder.mShopingCheckText = ((TextView) convertView.findViewById(R.id.shoppingCart_child_check_text));
            holder.mImage = (RoundedImageView) convertView.findViewById(R.id.shoppingCart_child_image);
            holder.rlGoods = (RelativeLayout) convertView.findViewById(R.id.rl_goods);
            holder.tvChild = (TextView) convertView.findViewById(R.id.shoppingCart_child_title);
            holder.tvGoodsColor = (TextView) convertView.findViewById(R.id.shoppingCart_child_color);
            holder.tvGoodsSize = (TextView) convertView.findViewById(R.id.shoppingCart_child_size);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.shoppingCart_child_price);

            holder.tvNum = (TextView) convertView.findViewById(R.id.goods_goodsCount);

            holder.rlEditStatus = (RelativeLayout) convertView.findViewById(R.id.rlEditStatus);
            holder.ivReduce = (TextView) convertView.findViewById(R.id.goods_reduce);
            holder.ivAdd = (TextView) convertView.findViewById(R.id.goods_add);
            holder.tvNum2 = (TextView) convertView.findViewById(R.id.goods_info_goodsCount);

            holder.tvDel = (TextView)convertView.findViewById(R.id.tvDel);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Captured final so the click listener installed below acts on the goods bound at this
        // moment; each rebind installs a fresh listener.
        final ShoppingCartGoodsBean goods = items.get(groupPosition).goodsList.get(childPosition);
        boolean isChecked = goods.isChildSelected();

        // Editing hides the goods details and shows the edit layout holding the reduce, add, count
        // and delete views; here those edit views are only shown or hidden.
        if (goods.isEditing()) {
            holder.rlGoods.setVisibility(View.GONE);
            holder.rlEditStatus.setVisibility(View.VISIBLE);
        } else {
            holder.rlGoods.setVisibility(View.VISIBLE);
            holder.rlEditStatus.setVisibility(View.GONE);
        }


        // The selected state is set even when the status branch below hides the check box.
        holder.ivCheckGood.setSelected(isChecked);

        // "down" and "wait" replace the check box with a text label; any other status, including
        // null, shows the check box and clears the label.
        if ("down".equals(goods.status)) {
            holder.ivCheckGood.setVisibility(View.GONE);
            holder.mShopingCheckText.setVisibility(View.VISIBLE);
            holder.mShopingCheckText.setText("失效");
            holder.mShopingCheckText.setBackgroundResource(R.drawable.orange_conner);

        } else if ("wait".equals(goods.status)) {
            holder.ivCheckGood.setVisibility(View.GONE);
            holder.mShopingCheckText.setVisibility(View.VISIBLE);
            holder.mShopingCheckText.setText("待售");
            holder.mShopingCheckText.setBackgroundResource(R.drawable.orange_conner);
        } else {
            holder.ivCheckGood.setVisibility(View.VISIBLE);
            holder.mShopingCheckText.setVisibility(View.GONE);
            holder.mShopingCheckText.setText("");
            holder.mShopingCheckText.setBackgroundResource(R.drawable.goods_checkbutton_new);
        }


        //需要再次设置所有的值，因为这是在getChildView中，它也会被循环用，所以对于不在购物车中的item如果不设置，里面就会显示之前的值
      holder.ivCheckGood.setTag(groupPosition + "," + childPosition); //分组,项位置


        holder.tvChild.setText(goods.title);
        holder.tvGoodsColor.setText(Html.fromHtml(mContext.getString(R.string.goods_details_pickupColor, goods.color)));
        holder.tvGoodsSize.setText(Html.fromHtml(mContext.getString(R.string.goods_details_pickSize, goods.size)));
        // Price is formatted to two decimals before being placed in the resource string; 12.5
        // becomes "12.50", and the result is rendered as HTML.
        holder.tvPrice.setText(Html.fromHtml(mContext.getString(R.string.goods_details_price,String.format("%.2f",goods.price))));
        // Quantity 3 shows as "x 3".
        holder.tvNum.setText("x " + goods.quantity);


        //设置 图片
        Glide.with(mContext)
                .load(ImageUrlGenerator.getFullImageUrl(goods.coverImage))
                .apply(GLideRequestOptionFactory.getDefaultPicRect(mContext))
                .into(holder.mImage);



        // Only "up" goods react to clicks. The tag is parsed back into group and child positions,
        // and the new state is the inverse of the view's current selected state.
        holder.ivCheckGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("up".equals(goods.status)) {
                    final String tag = String.valueOf(v.getTag());
                    Toast.makeText(mContext, tag, Toast.LENGTH_SHORT).show();
                    if (tag.contains(",")) {
                        String[] split = tag.split(",");
                        int groupPos = Integer.parseInt(split[0]);
                        int childPos = Integer.parseInt(split[1]);
                        // childCheck and setChildSelected both read !v.isSelected() before
                        // anything changes the view, so the map and the flag get the same value;
                        // notifyDataSetChanged then redraws from the flag.
                        childCheck(!v.isSelected(), goods,items.get(groupPos).desigerId);
                        goods.setChildSelected(!v.isSelected());
                        notifyDataSetChanged();
                    }
                }


            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable as list items; all interaction goes through the check-box
        // listeners.
        return false;
    }

    /**
     * Holds the views of both child layouts, because editing only toggles their visibility.
     */
    class ChildViewHolder {
        ImageView ivCheckGood;
        TextView mShopingCheckText;
        RoundedImageView mImage;
        TextView tvChild;
        LinearLayout shoppingCartChildCheckLayout;
        TextView tvGoodsColor;
        TextView tvGoodsSize;
        TextView tvPrice;
        TextView tvNum;
        TextView tvNum2;
        RelativeLayout rlGoods;
        RelativeLayout rlEditStatus;
        TextView tvDel;
        TextView ivReduce;
        TextView ivAdd;
    }

    class GroupViewHolder {
        ImageView ivCheckGroup;
        TextView tvGroup;
        TextView tvEdit;
    }


    /**
     * Sends the delete on an IO thread and handles the reply on the main thread; errors are only
     * printed. Positions are read when the reply arrives, so they refer to whatever the lists hold
     * at that moment.
     */
    private void deleteShoppingCart(Long cartId, int position, int goodPosition){
        ZMAPI.getZmApi(mContext).deleteShoppingCart(cartId)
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
                    public void onNext(RxCacheResult<BaseJson> baseJsonRxCacheResult) {
                        // On result code "000000", the user's cartItemNum drops by the goods
                        // quantity and is saved. The goods leaves the selection map if it was
                        // selected and is then removed from its group.
                        if("000000".equals(baseJsonRxCacheResult.getResultModel().code)){
                            ZUser.user.cartItemNum -= items.get(position).goodsList.get(goodPosition).quantity;
                            ZUser.updateUser();
                            if(isGoodsSelected(items.get(position).desigerId,items.get(position).goodsList.get(goodPosition))){
                                childCheck(false,items.get(position).goodsList.get(goodPosition),items.get(position).desigerId);
                            }
                            items.get(position).goodsList.remove(goodPosition);
                            int size = items.get(position).goodsList.size();
                            if (size == 0) {
                                // The adapter is notified only when the group becomes empty, and
                                // that happens before the group is removed from items.
                                notifyDataSetChanged();
                                items.remove(position);
                            }
                        }

                    }
                });
    }
 
/**
 * Matches by cartId and considers only "up" entries; a missing or empty list for the designer
 * gives false.
 */
private boolean isGoodsSelected(long designerId,ShoppingCartGoodsBean goods){

    List<ShoppingCartGoodsBean> shoppingCartGoodsBeen = shoppingCartSelectedGoods.get(designerId);
    if(shoppingCartGoodsBeen!=null&&shoppingCartGoodsBeen.size()>0){
        for (ShoppingCartGoodsBean shoppingCartGoodsBean : shoppingCartGoodsBeen) {
            if("up".equals(shoppingCartGoodsBean.status)) {
                if (goods.cartId == shoppingCartGoodsBean.cartId) {
                    return true;
                }
            }
        }
    }
    return false;
}
    /**
     * Appending does not check for duplicates, and removal relies on the bean's equals. The
     * listener is notified even when nothing changed.
     */
    private void childCheck(boolean isCheck, ShoppingCartGoodsBean goods,long designerId) { //检测到 child 的点击，代表它也可能 会影响到 parent
        //把 item 加入 或者移除 已选择的
        List<ShoppingCartGoodsBean> shoppingCartGoodsBeen = shoppingCartSelectedGoods.get(designerId);

        if(isCheck){
            if(shoppingCartGoodsBeen==null){
                shoppingCartGoodsBeen = new ArrayList<>();
            }
           shoppingCartGoodsBeen.add(goods);
            shoppingCartSelectedGoods.put(designerId,shoppingCartGoodsBeen);
        }else if(shoppingCartGoodsBeen!=null){
            shoppingCartGoodsBeen.remove(goods);
        }
        if(onGoodsSelectedChange!=null)
        onGoodsSelectedChange.onGoodsSelectedChange(shoppingCartSelectedGoods);
    }

    /**
     * Selecting replaces the designer's entry with a copy of goodsList filtered to "up" goods;
     * deselecting removes the key.
     */
    private void parentCheck(boolean isCheck, ShoppingCartBean shoppingCartBean) {

        if(isCheck){
          List<ShoppingCartGoodsBean> list =  new ArrayList<>(shoppingCartBean.goodsList);
            filter(list);
            shoppingCartSelectedGoods.put(shoppingCartBean.desigerId,list);
        }else {
            shoppingCartSelectedGoods.remove(shoppingCartBean.desigerId);
        }

        if(onGoodsSelectedChange!=null)
        onGoodsSelectedChange.onGoodsSelectedChange(shoppingCartSelectedGoods);
    }



    /**
     * Removes, in place, every element whose status is not "up". After a removal the index stays
     * put because the next element shifts down. For [up, down, wait, up]: i=0 keeps; i=1 removes
     * down, leaving [up, wait, up] with size 3; i=1 removes wait, leaving [up, up] with size 2;
     * i=1 keeps and the loop ends. A null list is ignored.
     */
    public void filter(List<ShoppingCartGoodsBean> shoppingCartGoodsBeen){
        if(shoppingCartGoodsBeen==null)return;
        int i = 0;
        int size = shoppingCartGoodsBeen.size();
        while (i < size) {
            if(!"up".equals(shoppingCartGoodsBeen.get(i).status)){
                shoppingCartGoodsBeen.remove(i);
                size--;
                continue;
            }
            i++;
        }
    }

    /**
     * Filters the stored selection list in place and a copy of goodsList, then requires equal
     * sizes and every "up" selected goods to be contained in the copy. With nothing selectable,
     * both lists are empty, goodsSelected stays false and the result is false.
     */
    private boolean isDesignerGoodsAllSelected(ShoppingCartBean bean,int groupPosition){
        boolean isDesignerAllSelected = true;
        List<ShoppingCartGoodsBean> selectedGoods = shoppingCartSelectedGoods.get(bean.desigerId);
        List<ShoppingCartGoodsBean> goodsBeen = new ArrayList<>(items.get(groupPosition).goodsList);

        //过滤被选择
        filter(selectedGoods);
        filter(goodsBeen);

        //商品数量相等
        if(selectedGoods!=null&&selectedGoods.size()==goodsBeen.size()){

            boolean goodsSelected = false;
            for (int j = 0; j < goodsBeen.size(); j++) {
                ShoppingCartGoodsBean gb = selectedGoods.get(j);
                if("up".equals(gb.status)){
                  if(!goodsBeen.contains(gb)){ //要包含所有的商品
                      return false;
                  }
                  goodsSelected = true;
                }
            }
            isDesignerAllSelected =  goodsSelected;
        }else{

            isDesignerAllSelected = false;
        }
        return isDesignerAllSelected;
    }


    /**
     * Requires as many map keys as groups. For each group, the filtered goods and the filtered
     * selection are compared position by position by cartId, so the selection list must follow
     * goodsList order. A size mismatch in any group ends the scan with false.
     */
    private boolean isAllSelected(){
        boolean isAllSelected = false;


        //所有设计师选择的记录先过滤然后对比
        if(items.size()==shoppingCartSelectedGoods.size()){
            for (int i = 0; i < items.size(); i++) {//遍历所有店铺判断是否选择所有商品
                List<ShoppingCartGoodsBean> allGoods = new ArrayList<>(items.get(i).goodsList);
                List<ShoppingCartGoodsBean> selectedGoods = shoppingCartSelectedGoods.get(items.get(i).desigerId);

               filter(allGoods);
               filter(selectedGoods);

                //设计师
                if(selectedGoods!=null&&selectedGoods.size()==allGoods.size()) {

                    for (int l = 0; l < allGoods.size(); l++) {
                        ShoppingCartGoodsBean a = allGoods.get(l);
                        ShoppingCartGoodsBean b = selectedGoods.get(l);

                        if("up".equals(a.status)&&"up".equals(b.status)){
                            if(b.cartId!=a.cartId) {
                                isAllSelected = false;
                                break;
                            }
                            isAllSelected = true;
                        }
                    }
                }else {
                    isAllSelected = false;
                    break;
                }
            }

        }else {
            isAllSelected = false;
        }

        return isAllSelected;
    }

    /**
     * Reports the computed all-selected state together with the current map; nothing happens
     * without a listener.
     */
    private void notifyIsAllSelected(){
        boolean allSelected = isAllSelected();
        if(onGoodsSelectedChange!=null){
            onGoodsSelectedChange.onGoodsAllSelected(allSelected,shoppingCartSelectedGoods);
        }
    }



    /**
     * Rebuilds the map from scratch with each designer's "up" goods. The filtered copies hold the
     * same bean objects as items, so the child flags are set only on "up" goods, while every group
     * flag becomes true.
     */
    public void selectAllGoods() {
        shoppingCartSelectedGoods.clear();
        for (ShoppingCartBean item : items) {
            List<ShoppingCartGoodsBean> shoppingCartGoodsBeen = new ArrayList<>(item.goodsList);
            filter(shoppingCartGoodsBeen);

            shoppingCartSelectedGoods.put(item.desigerId,shoppingCartGoodsBeen);
            item.setGroupSelected(true);
            for (ShoppingCartGoodsBean goods : shoppingCartGoodsBeen) {
                goods.setChildSelected(true);
            }
        }
        if (onGoodsSelectedChange != null) {
            onGoodsSelectedChange.onGoodsAllSelected(true,shoppingCartSelectedGoods);
        }
        notifyDataSetChanged();
    }

    /**
     * The map is cleared, and so are the isChildSelected and isGroupSelected flags that drive the
     * check boxes.
     */
    public void deSelectAllGoods(){
        shoppingCartSelectedGoods.clear();
        for (ShoppingCartBean item : items) {
            item.setGroupSelected(false);
            for (ShoppingCartGoodsBean goods : item.goodsList) {
                goods.setChildSelected(false);
            }
        }

        // Reports false together with the now-empty map.
        if (onGoodsSelectedChange != null) {
            onGoodsSelectedChange.onGoodsAllSelected(false,shoppingCartSelectedGoods);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live map rather than a copy, so the caller sees later changes and any edits the
     * caller makes alter the adapter's state.
     */
    public Map<Long, List<ShoppingCartGoodsBean>> getSelectedGoods(){
        return shoppingCartSelectedGoods;
    }

    /**
     * Linear search returning the first group with that designer id, or null if none matches.
     */
    public ShoppingCartBean getItemByDesignerId(long designerId){
            for (ShoppingCartBean item : items) {
                if(item.desigerId == designerId){
                    return item;
                }
            }
            return null;
    }
    /**
     * onGoodsSelectedChange follows single group or child changes; onGoodsAllSelected follows
     * select-all, deselect-all and notifyIsAllSelected. Both receive the live map.
     */
    public interface OnGoodsSelectedChange{
        void onGoodsSelectedChange(Map<Long, List<ShoppingCartGoodsBean>> shoppingCartSelectedGoods);
        void onGoodsAllSelected(boolean selected,Map<Long, List<ShoppingCartGoodsBean>> shoppingCartSelectedGoods);
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnGoodsSelectedChange(OnGoodsSelectedChange onGoodsSelectedChange){
        this.onGoodsSelectedChange = onGoodsSelectedChange;
    }
}
