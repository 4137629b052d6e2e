package com.pellebex.account.model.dto;

/**
 * 点赞数. Declares no fields or methods, so an instance carries no data.
 */
public class DianZanDto {
}
