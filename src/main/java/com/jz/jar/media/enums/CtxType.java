/*
 * Kinds of source a comment belongs to, read back by constant name.
 */
package com.jz.jar.media.enums;

public enum CtxType {
	video, audio, picture,
	;
}
