package com.pellebex.account.model.dto;

/**
 * 勋章. Declares no fields or methods, so an instance carries no data.
 */
public class Medal {
}
