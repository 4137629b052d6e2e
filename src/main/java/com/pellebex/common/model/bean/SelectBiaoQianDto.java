/*
 * Wraps the chosen tags in one Serializable object, and each SelectBiaoDto element is Serializable
 * too, so the whole list serializes together.
 */
package com.pellebex.common.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 选好的兴趣标签，随页面参数交给注册页
 */
public class SelectBiaoQianDto implements Serializable {
    private List<SelectBiaoDto> biaoqianList;

    public List<SelectBiaoDto> getBiaoqianList() {
        return biaoqianList;
    }

    public void setBiaoqianList(List<SelectBiaoDto> biaoqianList) {
        this.biaoqianList = biaoqianList;
    }
}
