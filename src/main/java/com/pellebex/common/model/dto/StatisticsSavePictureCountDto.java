package com.pellebex.common.model.dto;

/**
 * 保存图片次数统计的应答（调用方只看成功与否）
 */
public class StatisticsSavePictureCountDto {
}
