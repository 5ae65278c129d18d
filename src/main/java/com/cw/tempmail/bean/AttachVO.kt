/*
 * Holds one picked attachment as the Uri of its content.
 */
package com.cw.tempmail.bean

import android.net.Uri

data class AttachVO(val uri: Uri)
