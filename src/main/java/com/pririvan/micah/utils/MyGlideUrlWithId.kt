package com.pririvan.micah.utils

import com.bumptech.glide.load.model.GlideUrl

/**
 * A GlideUrl cached under a stable id instead of the (signed, changing) url, so an image already
 * fetched once loads from the cache. An empty url still builds (GlideUrl refuses one); fetching it
 * fails, and the request shows its error image unless the id is cached.
 */
class MyGlideUrlWithId(url: String, private val id: String) : GlideUrl(url.ifEmpty { " " }) {

    override fun getCacheKey(): String {
        return id
    }
}
