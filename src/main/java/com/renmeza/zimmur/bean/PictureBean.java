/*
 * Describes one picture by its file info, a memo and an x/y position held as two floats, with
 * links to a topic and a goods item and a type flag.
 */
package com.renmeza.zimmur.bean;

import com.renmeza.zimmur.bean.yijiang.GoodsBean;

import java.io.Serializable;

/**
 * 图片详情实体
 */
public class PictureBean implements Serializable {

    public int typeFlag;
    public long topicId;
    public long goodsId;
    @Deprecated
    public String imageUrl;

    public float yPrecent;
    public float xPrecent;
    public String memo;
    public FileInfoBean fileInfo;
    public int createDate;
    public GoodsBean goods;

}
