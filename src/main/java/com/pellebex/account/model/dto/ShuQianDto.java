package com.pellebex.account.model.dto;

/**
 * 书签. Declares no fields or methods, so an instance carries no data.
 */
public class ShuQianDto {
}
