CREATE TABLE IF NOT EXISTS comment_info (
	id varchar(64) NOT NULL PRIMARY KEY,
	brand varchar(32) NOT NULL,
	source_type varchar(32) NOT NULL,
	source_id varchar(64) NOT NULL,
	uid varchar(64) NOT NULL,
	content text,
	status int NOT NULL,
	attach text,
	replyid varchar(64),
	create_time bigint NOT NULL,
	last_update bigint NOT NULL
);
