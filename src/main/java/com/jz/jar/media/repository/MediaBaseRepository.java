/*
 * Base class that gives repositories the injected jOOQ DSLContext for media queries.
 */
package com.jz.jar.media.repository;

import org.jooq.DSLContext;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class MediaBaseRepository {

	@Autowired
	protected DSLContext mediaCtx;
}
