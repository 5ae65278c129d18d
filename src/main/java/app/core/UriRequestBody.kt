package app.core

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.File

/**
 * A request body that streams the content behind a Uri. Name and size come from the resolver's
 * OpenableColumns, the name falling back to the Uri's last segment and the size to a file Uri's
 * length, else -1 (unknown).
 */
class UriRequestBody(private val contentResolver: ContentResolver, private val uri: Uri) : RequestBody() {
    val fileName: String?
    private val size: Long

    init {
        var n: String? = null
        var s = -1L
        contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                if (nameIndex >= 0) n = cursor.getString(nameIndex)
                if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) s = cursor.getLong(sizeIndex)
            }
        }
        if (s < 0 && uri.scheme == ContentResolver.SCHEME_FILE) s = File(uri.path!!).length()
        fileName = n ?: uri.lastPathSegment
        size = s
    }

    override fun contentType(): MediaType? = contentResolver.getType(uri)?.toMediaTypeOrNull()

    override fun contentLength(): Long = size

    override fun writeTo(sink: BufferedSink) {
        contentResolver.openInputStream(uri)?.source()?.use { sink.writeAll(it) }
    }
}
