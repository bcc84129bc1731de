/*
 * Reply wrapping the ClothTypeBean filter lists in data.
 */
package com.renmeza.zimmur.bean.choosebuy;

import com.renmeza.zimmur.bean.BaseJson;

public class ClotnTypeJson extends BaseJson {
    public ClothTypeBean data;
}
