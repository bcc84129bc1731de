package com.renmeza.zimmur.bean.add;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 照片和照片中的商品bean
 *
 */
public class addPhotobean implements Serializable {
    /**
     * 图片url
     */
    public String imageUrl;

    /**
     * 图片中的商品列表信息bean
     */
    public ArrayList<SignBean> goodsList;
}
