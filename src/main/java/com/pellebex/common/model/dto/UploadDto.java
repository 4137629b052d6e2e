/*
 * Read-only upload answer with no setters or constructor.
 */
package com.pellebex.common.model.dto;

/**
 * 上传附件的结果：附件 id 和地址
 */
public class UploadDto {
    private String aid;
    private String attachurl;

    public String getAid() {
        return aid;
    }

    public String getAttachurl() {
        return attachurl;
    }
}
