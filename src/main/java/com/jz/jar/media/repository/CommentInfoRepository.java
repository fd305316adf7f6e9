/*
 * Reads and writes comment rows through jOOQ on the mediaCtx inherited from the base repository.
 * New comments go in as verifying. The count and page queries share one condition so they see the
 * same rows: verifying or online comments for one brand, source type and source id. Other lookups
 * fetch one comment by brand and id, or the uid of each comment in a set of ids.
 */
package com.jz.jar.media.repository;

import com.jz.jar.media.enums.BrandEnum;
import com.jz.jar.media.enums.CtxType;
import com.jz.jar.media.enums.SourceStatus;
import com.jz.jooq.media.Tables;
import com.jz.jooq.media.tables.CommentInfo;
import com.jz.jooq.media.tables.records.CommentInfoRecord;

import java.util.Collection;
import java.util.List;

import org.jooq.Condition;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

@Lazy
@Repository
public class CommentInfoRepository extends MediaBaseRepository {
	
	private static final CommentInfo CI = Tables.COMMENT_INFO;
	
	/**
	 * Brand and type are stored by enum name, and both timestamps get the same instant.
	 */
	public void addComment(BrandEnum brand, String id, CtxType type, String sourceId, String uid, String content, String attach, String replyId) {
		CommentInfoRecord record = new CommentInfoRecord();
		record.setId(id);
		record.setBrand(brand.name());
		record.setSourceType(type.name());
		record.setSourceId(sourceId);
		record.setUid(uid);
		record.setContent(content);
		record.setStatus(SourceStatus.verifying.getCode());
		record.setAttach(attach);
		record.setReplyid(replyId);
		long timeMillis = System.currentTimeMillis();
		record.setCreateTime(timeMillis);
		record.setLastUpdate(timeMillis);
		mediaCtx.insertInto(CI).set(record).execute();
	}

	//已通过、审核中 的状态
	private Condition getCondition(BrandEnum brand, CtxType type, String sourceId) {
		return  CI.STATUS.in(SourceStatus.verifying.getCode(), SourceStatus.online.getCode())
				.and(CI.BRAND.eq(brand.name()))
				.and(CI.SOURCE_TYPE.eq(type.name()))
				.and(CI.SOURCE_ID.eq(sourceId));
	}
	
	public int countCommentInfo(BrandEnum brand, CtxType type, String sourceId) {
		return mediaCtx.fetchCount(CI, getCondition(brand, type, sourceId));
	}
	
	public List<com.jz.jooq.media.tables.pojos.CommentInfo> getCommentInfo(BrandEnum brand, CtxType type, String sourceId, int start, int size) {
		return mediaCtx.select(CI.ID, CI.UID, CI.CONTENT, CI.REPLYID, CI.CREATE_TIME)
				.from(CI)
				.where(getCondition(brand, type, sourceId))
				.orderBy(CI.CREATE_TIME.desc())
				.limit(start,size)
				.fetchInto(com.jz.jooq.media.tables.pojos.CommentInfo.class);
	}
	
	public com.jz.jooq.media.tables.pojos.CommentInfo getCommentInfo(BrandEnum brand, String id) {
		return mediaCtx.selectFrom(CI)
				.where(CI.ID.eq(id).and(CI.BRAND.eq(brand.name())))
				.fetchAnyInto(com.jz.jooq.media.tables.pojos.CommentInfo.class);
	}
	
	public List<com.jz.jooq.media.tables.pojos.CommentInfo> getCommentUids(Collection<String> ids) {
		return mediaCtx.select(CI.ID, CI.UID)
				.from(CI)
				.where(CI.ID.in(ids))
				.fetchInto(com.jz.jooq.media.tables.pojos.CommentInfo.class);
	}
}
