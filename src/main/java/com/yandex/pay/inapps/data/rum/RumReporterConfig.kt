/*
 * Describes where and how RUM reports are sent, and supplies a default set whose environment
 * follows the build type.
 */
package com.yandex.pay.inapps.data.rum

import com.yandex.pay.inapps.core.utils.ext.isReleaseBuild

internal data class RumReporterConfig(
    val path: String,
    val project: String,
    val page: String,
    val service: String,
    val rumId: String,
    val environment: RumEnvironment,
    val uid: String?,
) {

    companion object {
        /**
         * This is a getter, so each access builds a new instance and checks isReleaseBuild()
         * again. The default has no uid.
         */
        val defaultConfig: RumReporterConfig
            get() = RumReporterConfig(
                path = "690.32",
                project = "pay",
                page = "payment",
                service = "android",
                rumId = "ru.pay",
                environment = if (isReleaseBuild()) RumEnvironment.PRODUCTION else RumEnvironment.DEVELOPMENT,
                uid = null,
            )
    }
}
