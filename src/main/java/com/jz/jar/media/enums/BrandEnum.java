/*
 * Brands that scope comments, so a lookup under another brand finds nothing.
 */
package com.jz.jar.media.enums;

public enum BrandEnum {
	alpha, beta,
	;
}
