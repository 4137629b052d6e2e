/*
 * Declares an empty data class with no fields or methods.
 */
package com.pellebex.account.model.dto;

public class DownloadImageDto {
}
