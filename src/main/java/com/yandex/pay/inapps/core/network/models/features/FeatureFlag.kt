package com.yandex.pay.inapps.core.network.models.features

/**
 * Features a launch may require of the payment form. No flag is defined yet; a set of flags
 * travels in an Intent extra as the string [saveToString] writes and [readFromString] reads.
 */
enum class FeatureFlag {
    ;

    companion object {
        private const val SEPARATOR = ","

        fun saveToString(flags: Set<FeatureFlag>): String = flags.joinToString(SEPARATOR) { it.name }

        /**
         * Names that match no flag are skipped; null or empty input gives an empty set.
         */
        fun readFromString(value: String?): Set<FeatureFlag> =
            value.orEmpty().split(SEPARATOR).mapNotNull { name -> entries.firstOrNull { it.name == name } }.toSet()
    }
}
