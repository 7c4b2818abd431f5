/*
 * Lazily builds one Coil image loader with an added SVG decoder and shares it among all callers.
 */
package com.yandex.pay.inapps.core.design.coil

import android.content.Context
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.SvgDecoder

object ImageLoaderProvider {

    @Volatile
    private var _imageLoader: ImageLoader? = null

    /**
     * Double-checked locking: the recheck under the lock stops two concurrent first calls from
     * building two loaders, and any context passed after the first is ignored.
     */
    internal fun getImageLoader(context: Context): ImageLoader =
        _imageLoader ?: synchronized(this) {
            _imageLoader ?: initImageLoader(context).also {
                _imageLoader = it
            }
        }

    private fun initImageLoader(context: Context): ImageLoader {
        return ImageLoader.Builder(context)
            .components(
                ComponentRegistry.Builder()
                    .add(SvgDecoder.Factory())
                    .build()
            )
            .build()
    }
}
