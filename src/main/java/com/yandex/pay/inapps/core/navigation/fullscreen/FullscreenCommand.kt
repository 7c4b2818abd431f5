/*
 * Navigation commands that FullscreenNavigatorImpl runs one by one. The equals, hashCode and
 * toString are written by hand and follow data-class rules, comparing every constructor property.
 * Equality matters: the navigator skips a NavLocalScreen that equals the last executed command.
 */
package com.yandex.pay.inapps.core.navigation.fullscreen

import android.os.Parcelable
import com.yandex.pay.inapps.core.navigation.ScreenRoute

internal sealed interface FullscreenCommand {

    /**
     * rootLink defaults to the route string of screenRoute. The navigator does not read it for
     * this command.
     */
    class NavToGlobalScreen(
        val screenRoute: ScreenRoute,
        val rootLink: String = screenRoute.route
    ) : FullscreenCommand {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavToGlobalScreen) return false

            if (screenRoute != other.screenRoute) return false
            if (rootLink != other.rootLink) return false

            return true
        }

        override fun hashCode(): Int {
            var result = screenRoute.hashCode()
            // The properties are combined with a factor of 31, so two commands that are equal in
            // every property produce the same hash, as equals requires.
            result = 31 * result + rootLink.hashCode()
            return result
        }

        override fun toString(): String =
            "NavToGlobalScreen(screenRoute=$screenRoute, rootLink=$rootLink)"
    }

    /**
     * This command is compared only by screenRoute, so sending the same route twice in a row is
     * treated as a duplicate and skipped.
     */
    class NavLocalScreen(val screenRoute: ScreenRoute) : FullscreenCommand {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavLocalScreen) return false

            if (screenRoute != other.screenRoute) return false

            return true
        }

        override fun hashCode(): Int = screenRoute.hashCode()

        override fun toString(): String = "NavLocalScreen(screenRoute=$screenRoute)"
    }

    /**
     * rootLink is parsed as a URI and matched against the deep links of back-stack destinations.
     * If nothing matches, the command does nothing.
     */
    class BackToScreen(val rootLink: String) : FullscreenCommand {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BackToScreen) return false

            if (rootLink != other.rootLink) return false

            return true
        }

        override fun hashCode(): Int = rootLink.hashCode()

        override fun toString(): String = "BackToScreen(rootLink=$rootLink)"
    }

    /**
     * This pops one entry. If there is nothing to pop, the navigator finishes with its cancel
     * result.
     */
    object Back : FullscreenCommand

    /**
     * This navigates to the route while popping up to the id of the outermost navigation graph.
     */
    class NewRootChain(
        val screenRoute: ScreenRoute,
        val rootLink: String = screenRoute.route
    ) : FullscreenCommand {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NewRootChain) return false

            if (screenRoute != other.screenRoute) return false
            if (rootLink != other.rootLink) return false

            return true
        }

        override fun hashCode(): Int {
            var result = screenRoute.hashCode()
            result = 31 * result + rootLink.hashCode()
            return result
        }

        override fun toString(): String =
            "NewRootChain(screenRoute=$screenRoute, rootLink=$rootLink)"
    }

    /**
     * Because of type erasure, equals checks against Finish<*>. Two Finish commands with equal
     * results are therefore equal whatever their declared type argument.
     */
    class Finish<out Result : Parcelable>(val result: Result) : FullscreenCommand {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Finish<*>) return false

            if (result != other.result) return false

            return true
        }

        override fun hashCode(): Int = result.hashCode()

        override fun toString(): String = "Finish(result=$result)"
    }

    /**
     * This navigates to the route while popping up to the parent graph of the current destination.
     */
    class RestartFlow(
        val screenRoute: ScreenRoute,
        val rootLink: String = screenRoute.route,
    ) : FullscreenCommand {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RestartFlow) return false

            if (screenRoute != other.screenRoute) return false
            if (rootLink != other.rootLink) return false

            return true
        }

        override fun hashCode(): Int {
            var result = screenRoute.hashCode()
            result = 31 * result + rootLink.hashCode()
            return result
        }

        override fun toString(): String =
            "RestartFlow(screenRoute=$screenRoute, rootLink=$rootLink)"
    }
}
