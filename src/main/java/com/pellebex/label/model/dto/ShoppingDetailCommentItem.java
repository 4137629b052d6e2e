/*
 * Declares an empty public class with no fields or methods.
 */
package com.pellebex.label.model.dto;

public class ShoppingDetailCommentItem {
}
