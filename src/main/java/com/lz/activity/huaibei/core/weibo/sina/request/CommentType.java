/*
 * StatusApi.repost sends the ordinal, 0 to 3, as is_comment, so order matters.
 */
package com.lz.activity.huaibei.core.weibo.sina.request;

/*
 * 评论枚举
 */
public enum CommentType {
	NONE, CUR_STATUSES, ORIGAL_STATUSES, BOTH
}
