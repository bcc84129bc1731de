/*
 * One cart group under a designer, holding its goods list plus two private flags, group selection
 * and editing, reachable only through the getters and setters.
 */
package com.renmeza.zimmur.bean.shequ;

import java.io.Serializable;
import java.util.List;

public class ShoppingCartBean implements Serializable {
    public long desigerId;
    public List<ShoppingCartGoodsBean> goodsList;
    public String desigerName;
    public String occupation;

    /**
     * Both flags start false; nothing here keeps them in step with the isChildSelected flags of
     * the goodsList items, so callers must update both levels.
     */
    private boolean isGroupSelected;
    private boolean isEditing;

    public boolean isEditing() {
        return isEditing;
    }

    public void setEditing(boolean editing) {
        isEditing = editing;
    }

    public boolean isGroupSelected() {
        return isGroupSelected;
    }

    public void setGroupSelected(boolean isSelected) {
        this.isGroupSelected = isSelected;
    }
}
