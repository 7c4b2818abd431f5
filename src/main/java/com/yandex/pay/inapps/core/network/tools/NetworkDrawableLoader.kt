/*
 * Downloads an image through a plain URL connection and wraps the decoded bitmap in a drawable
 * bound to the app's resources. loadImage moves the blocking work to the IO dispatcher, so callers
 * can suspend from any thread.
 */
package com.yandex.pay.inapps.core.network.tools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Данная имплементация занимается загрузкой картинки
 */
internal class NetworkDrawableLoader @Inject constructor(
	private val context: Context,
	private val dispatchers: CoroutineDispatchers
) {

	suspend fun loadImage(uri: String): Drawable? {
		return withContext(dispatchers.io) { loadFromNetwork(uri) }
	}

	private fun loadFromNetwork(uri: String): Drawable? {
		var drawable: BitmapDrawable? = null
		try {
			val inputStream = URL(uri).openConnection().getInputStream()
			// use closes the stream even if decoding throws. A null from decodeStream fails the
			// non-null Bitmap check, and the catch below handles that too.
			val decodedBitmap: Bitmap = inputStream.use {
				BitmapFactory.decodeStream(it)
			}
			drawable = BitmapDrawable(
				context.resources, decodedBitmap
			)
		} catch (ex: Exception) {
			// Any loading or decoding failure yields no drawable
		}
		// A null result does not tell the caller whether the fetch failed or the decode failed.
		return drawable
	}
}
