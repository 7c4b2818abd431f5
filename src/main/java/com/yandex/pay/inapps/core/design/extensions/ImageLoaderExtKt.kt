/*
 * Coil image-loading helpers: the ImageView extensions enqueue requests on the shared loader and
 * return the request Job so it can be cancelled, while the suspend function decodes a string
 * source into a bitmap with a new loader of its own.
 */
package com.yandex.pay.inapps.core.design.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.yandex.pay.inapps.core.design.coil.ImageLoaderProvider
import kotlinx.coroutines.Job

/**
 * The builder runs after data and target are set, so it can add options or replace those two
 * before the request is built.
 */
fun ImageView.loadImageWith(data: Any?, builder: (ImageRequest.Builder) -> Unit): Job {
    val imageLoader = ImageLoaderProvider.getImageLoader(context = context)
    val request = ImageRequest.Builder(context)
        .data(data)
        .target(this)
        .apply(builder)
        .build()
    return imageLoader.enqueue(request).job
}

fun ImageView.loadImage(data: Any?): Job =
    ImageLoaderProvider.getImageLoader(context = context).enqueue(
        ImageRequest.Builder(context)
            .data(data)
            .target(this)
            .build()
    ).job

fun ImageView.loadImage(
    data: Any?,
    @DrawableRes errorResId: Int,
    doOnError: (() -> Unit)? = null,
): Job =
    loadImageWith(data = data) {
        it.listener(object : ImageRequest.Listener {
            override fun onCancel(request: ImageRequest) = Unit
            // Only errors reach the caller's callback; on failure the view shows the error
            // drawable set below.
            override fun onError(request: ImageRequest, result: ErrorResult) {
                doOnError?.invoke()
            }

            override fun onStart(request: ImageRequest) = Unit
            override fun onSuccess(request: ImageRequest, result: SuccessResult) = Unit
        })
        it.error(errorResId)
    }

@Suppress("BlockingMethodInNonBlockingContext")
suspend fun loadImage(
    context: Context,
    data: String,
): Bitmap? {

    val loader = ImageLoader(context)

    // Hardware bitmaps are turned off so the returned bitmap's pixels can be read directly.
    val request = ImageRequest.Builder(context)
        .data(data)
        .decoderFactory(SvgDecoder.Factory())
        .allowHardware(false)
        .build()

    // A failed result and a success whose drawable is not a BitmapDrawable both end as null.
    val bitmapDrawable = when (val result = loader.execute(request)) {
        is SuccessResult -> {
            result.drawable
        }
        else -> null
    } as? BitmapDrawable

    return bitmapDrawable?.bitmap
}
