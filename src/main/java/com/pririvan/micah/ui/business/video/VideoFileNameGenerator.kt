/*
 * Builds video cache file names by taking the last path segment of the URL, with query and
 * fragment removed, and passing it to VideoUtils.base64Name.
 */
package com.pririvan.micah.ui.business.video

import com.danikula.videocache.file.FileNameGenerator
import com.pririvan.micah.utils.VideoUtils

/**
 * 自定义缓存文件名：取 URL 中的文件名再做 base64 编码
 */
class VideoFileNameGenerator : FileNameGenerator {

    override fun generate(url: String): String {
        // URLs in different directories that end in the same file name map to the same cache name.
        return VideoUtils.base64Name(getFileNameFromUrl(url))
    }

    /**
     * 从给定的 URL 中提取文件名。
     * 例如：".../path/to/file.mp4?t=1" -> "file.mp4"
     */
    fun getFileNameFromUrl(url: String): String {
        // 移除查询参数和锚点部分
        val withoutProtocol = url.substringBefore('?').substringBefore('#')

        // 获取最后一个斜杠后的部分作为文件名
        return withoutProtocol.substringAfterLast('/')
    }
}
