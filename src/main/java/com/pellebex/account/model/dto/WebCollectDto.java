package com.pellebex.account.model.dto;

/**
 * 收藏的网址. Declares no fields or methods, so an instance carries no data.
 */
public class WebCollectDto {
}
