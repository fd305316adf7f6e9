/*
 * Integration tests for CommentInfoRepository against the database set up by MediaExample, sharing
 * one Spring context across tests. Each test instance tags its rows with a random run id used as
 * id prefix and source id, so its queries see only its own rows. Comments are added through the
 * repository, then some statuses are changed directly with jOOQ to check visibility, newest-first
 * order, paging, brand and type filtering, and uid lookup.
 */
package com.jz.jar.media;

import static com.jz.jar.media.enums.BrandEnum.*;
import static com.jz.jar.media.enums.CtxType.*;
import static com.jz.jooq.media.Tables.COMMENT_INFO;
import static org.junit.Assert.*;

import com.jz.jar.media.enums.*;
import com.jz.jar.media.repository.CommentInfoRepository;
import com.jz.jooq.media.tables.pojos.CommentInfo;

import java.util.*;

import org.jooq.DSLContext;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class CommentInfoRepositoryTest {

	private static AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(MediaExample.class);
	private static CommentInfoRepository repository = context.getBean(CommentInfoRepository.class);
	/**
	 * JUnit creates a new instance per test method, so each test gets its own run id.
	 */
	private final String run = UUID.randomUUID().toString();

	private void add(BrandEnum brand, CtxType type, String n) throws InterruptedException {
		// Keeps create times distinct, which the newest-first order asserted below relies on.
		Thread.sleep(2);
		// Id is run plus n and source id is run, so every comment in one test shares one source.
		repository.addComment(brand, run + n, type, run, "u" + n, "c" + n, "a" + n, "r" + n);
	}

	private void setStatus(String n, SourceStatus status) {
		// Sets the status straight through jOOQ, bypassing the repository.
		context.getBean(DSLContext.class).update(COMMENT_INFO).set(COMMENT_INFO.STATUS, status.getCode()).where(COMMENT_INFO.ID.eq(run + n)).execute();
	}

	private List<String> idUids(List<CommentInfo> comments) {
		// Strips the run prefix, so id run+"5" with uid "u5" becomes "5u5".
		return comments.stream().map(c -> c.getId().replace(run, "") + c.getUid()).toList();
	}

	@Test
	public void addAndReadByBrandAndId() throws Exception {
		add(alpha, video, "1");
		CommentInfo c = repository.getCommentInfo(alpha, run + "1");
		// A new comment starts at status code 30, and its last update equals its create time.
		assertEquals(Arrays.asList(run + "1", "alpha", "video", run, "u1", "c1", 30, "a1", "r1", c.getCreateTime()),
				Arrays.asList(c.getId(), c.getBrand(), c.getSourceType(), c.getSourceId(), c.getUid(), c.getContent(),
						c.getStatus(), c.getAttach(), c.getReplyid(), c.getLastUpdate()));
		assertNull(repository.getCommentInfo(beta, run + "1"));
		assertNull(repository.getCommentInfo(alpha, run + "x"));
	}

	@Test
	public void countPageAndUidsOfVisibleComments() throws Exception {
		for (String n : "12345".split("")) {
			add(alpha, video, n);
		}
		add(beta, video, "6");
		add(alpha, audio, "7");
		setStatus("2", SourceStatus.online);
		setStatus("3", SourceStatus.notPassed);
		setStatus("4", SourceStatus.delete);
		// Of 1 to 5, 3 is notPassed and 4 is deleted, leaving 1, 2 and 5; 6 has another brand and
		// 7 another type.
		assertEquals(3, repository.countCommentInfo(alpha, video, run));
		assertEquals(List.of("5u5", "2u2", "1u1"), idUids(repository.getCommentInfo(alpha, video, run, 0, 10)));
		// Arguments 1 and 2 skip the newest row and take two, giving 2 then 1.
		assertEquals(List.of("2u2", "1u1"), idUids(repository.getCommentInfo(alpha, video, run, 1, 2)));
		// uids: any brand or status, unknown ids skipped
		assertEquals(Set.of("3u3", "6u6"), new HashSet<>(idUids(repository.getCommentUids(List.of(run + "3", run + "6", run + "x")))));
	}

	@Test
	public void ofCode() {
		assertEquals(SourceStatus.verifying, SourceStatus.ofCode(30));
		// Codes with no status give null rather than throwing.
		for (int code : new int[] { 0, -1, 7 }) {
			assertNull(SourceStatus.ofCode(code));
		}
	}
}
