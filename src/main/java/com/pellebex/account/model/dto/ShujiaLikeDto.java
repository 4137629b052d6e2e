package com.pellebex.account.model.dto;

/**
 * 喜欢书架的人. Declares no fields or methods, so an instance carries no data.
 */
public class ShujiaLikeDto {
}
