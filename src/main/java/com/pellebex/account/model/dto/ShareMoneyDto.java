package com.pellebex.account.model.dto;

/**
 * 分享收益. Declares no fields or methods, so an instance carries no data.
 */
public class ShareMoneyDto {
}
