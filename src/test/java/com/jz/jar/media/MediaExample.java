/*
 * Spring configuration that scans the repository package and supplies the DSLContext bean the
 * repositories use, after running a schema script on it; the test class builds its context from it
 * too. The main method is a command-line demo: it adds one comment from brand, type, source id,
 * uid and content arguments. It then prints that comment, the count and first page for its brand,
 * type and source, and its uid lookup.
 */
package com.jz.jar.media;

import com.jz.jar.media.enums.BrandEnum;
import com.jz.jar.media.enums.CtxType;
import com.jz.jar.media.repository.CommentInfoRepository;

import java.util.List;
import java.util.UUID;

import org.jooq.DSLContext;
import org.jooq.impl.DSL;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/** The caller's part: scans the repositories and hands them mediaCtx. */
@Configuration
@ComponentScan("com.jz.jar.media.repository")
public class MediaExample {

	@Bean
	public DSLContext mediaCtx() throws Exception {
		// The URL comes from the media.url system property, otherwise a local MariaDB database.
		DSLContext ctx = DSL.using(System.getProperty("media.url", "jdbc:mariadb://localhost:3306/test?user=root"));
		// Runs comment_info.sql each time the bean is created, before any repository uses the
		// context.
		ctx.execute(new String(MediaExample.class.getResourceAsStream("/comment_info.sql").readAllBytes(), "UTF-8"));
		return ctx;
	}

	// args: brand type sourceId uid content
	public static void main(String[] args) {
		// Closing the context at the end of the try shuts down its beans.
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(MediaExample.class)) {
			CommentInfoRepository repository = context.getBean(CommentInfoRepository.class);
			// valueOf throws on a name that is not a constant, and fewer than five args throws an
			// index error.
			BrandEnum brand = BrandEnum.valueOf(args[0]);
			CtxType type = CtxType.valueOf(args[1]);
			String id = UUID.randomUUID().toString();
			// Attach and reply id are left null.
			repository.addComment(brand, id, type, args[2], args[3], args[4], null, null);
			System.out.println(repository.getCommentInfo(brand, id));
			System.out.println("count " + repository.countCommentInfo(brand, type, args[2]));
			System.out.println(repository.getCommentInfo(brand, type, args[2], 0, 10));
			System.out.println(repository.getCommentUids(List.of(id)));
		}
	}
}
