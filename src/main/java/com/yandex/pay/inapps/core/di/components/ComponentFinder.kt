/*
 * Finds the nearest ancestor of a fragment that is an instance of the requested class. It checks
 * parent fragments outward, then the host activity, and throws IllegalArgumentException when none
 * match.
 */
package com.yandex.pay.inapps.core.di.components

import androidx.fragment.app.Fragment

object ComponentFinder {

    @Suppress("UNCHECKED_CAST")
    fun <T> find(clazz: Class<T>, fragment: Fragment): T {
        var parent: Fragment? = fragment

        // Walk up the parent fragments; fall back to the host activity
        do {
            // The fragment itself is never checked, because the first step already moves to its
            // parent.
            parent = parent?.parentFragment
            if (parent == null) {
                val activity = fragment.activity
                if (!activity.instanceOf(clazz)) {
                    throw IllegalArgumentException(
                        String.format("No " + clazz.simpleName + " was found for %s", fragment.javaClass.canonicalName)
                    )
                }
                return activity as T
            }
        } while (!parent.instanceOf(clazz))
        return parent as T
    }

    private fun Any?.instanceOf(c: Class<*>): Boolean = c.isInstance(this)
}
