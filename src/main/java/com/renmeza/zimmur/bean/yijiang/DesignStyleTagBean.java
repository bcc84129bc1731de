/*
 * Serializable tag entry with an id, name, description and icon, plus an ischoose selection flag.
 */
package com.renmeza.zimmur.bean.yijiang;

import java.io.Serializable;

/**
 * description:tag标签
 */

public class DesignStyleTagBean implements Serializable{

    public String tagId;
    public String tagName;
    public String tagDesc;
    public String icon;
    public boolean ischoose;

    /**
     * Plain getter; the field is public, so writes can also bypass setIschoose.
     */
    public boolean ischoose() {
        return ischoose;
    }

    public void setIschoose(boolean ischoose) {
        this.ischoose = ischoose;
    }

}
