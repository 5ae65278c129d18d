package com.cw.tempmail.bean

/**
 * A text post: the outer one carries msgtype, the nested one the content.
 */
data class FeedbackVO(val msgtype: String? = null, val text: FeedbackVO? = null, val content: String? = null)
