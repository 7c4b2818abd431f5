/*
 * Fetches the current user's profile from the pay API and builds UserDetails from it, downloading
 * the avatar image as part of the request. All mapping happens in performRequest, so
 * transformResponse returns its input unchanged.
 */
package com.yandex.pay.inapps.base.network.usecases.user

import com.yandex.pay.inapps.base.core.models.user.UserAvatar
import com.yandex.pay.inapps.base.core.models.user.UserDetails
import com.yandex.pay.inapps.core.mvi.usecases.SimpleBackendUseCase
import com.yandex.pay.inapps.core.network.api.pay.YPayApi
import com.yandex.pay.inapps.core.network.models.UserInfoDto
import com.yandex.pay.inapps.core.network.request.user.GetUserInfoRequest
import com.yandex.pay.inapps.core.network.tools.NetworkDrawableLoader
import com.yandex.pay.inapps.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class BackendGetUserDetailsUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val api: YPayApi,
    private val networkDrawableLoader: NetworkDrawableLoader,
) : SimpleBackendUseCase<UserDetails, UserDetails>(dispatchers) {

    override suspend fun performRequest(): Result<UserDetails> {
        // The mapping runs only when the call succeeds, and a failed Result passes through
        // unchanged. A missing hasPhone becomes false, so UserDetails always gets a definite
        // value.
        return api.getUserInfo(GetUserInfoRequest()).map { response ->
            UserDetails(
                name = response.name,
                uid = response.uid,
                avatar = response.userAvatar(),
                hasPhone = response.hasPhone ?: false,
                email = response.email,
            )
        }
    }

    // Prefers the high-resolution avatar and falls back to the low-resolution one.
    private suspend fun UserInfoDto.userAvatar(): UserAvatar? {
        // If neither URL is present, the avatar is null and the rest of the user details are still
        // returned.
        val url = avatar?.hidpiUrl ?: avatar?.lodpiUrl ?: return null
        // A null from the image loader also leaves the avatar null instead of failing the whole
        // request.
        val drawable = networkDrawableLoader.loadImage(url) ?: return null
        return UserAvatar(drawable)
    }

    /**
     * The value is returned as is because performRequest already produced the final UserDetails.
     */
    override fun transformResponse(response: UserDetails): UserDetails {
        return response
    }
}
