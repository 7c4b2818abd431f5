/*
 * Stand-in for the AppMetrica analytics SDK (io.appmetrica.analytics), which is not served here.
 * Only the members this SDK calls; events and errors go to the Android log and to an in-memory list.
 */
package io.appmetrica.analytics

import android.content.Context
import android.util.Log
import java.util.concurrent.ConcurrentHashMap

object AppMetrica {
    private val reporters = ConcurrentHashMap<String, IReporter>()

    @JvmStatic
    fun getReporter(context: Context, apiKey: String): IReporter =
        reporters.getOrPut(apiKey) { LogReporter(apiKey) }
}

interface IReporter {
    fun reportEvent(eventName: String, attributes: Map<String, Any>?)
    fun reportError(message: String, details: String?, error: Throwable?)
}

/** Writes each report to the log and keeps it in [reported], newest last. */
class LogReporter(private val apiKey: String) : IReporter {
    val reported: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    override fun reportEvent(eventName: String, attributes: Map<String, Any>?) {
        record("event $eventName $attributes")
    }

    override fun reportError(message: String, details: String?, error: Throwable?) {
        record("error $message $details ${error?.javaClass?.simpleName.orEmpty()}")
    }

    private fun record(line: String) {
        reported += line
        Log.i("AppMetrica[$apiKey]", line)
    }
}
