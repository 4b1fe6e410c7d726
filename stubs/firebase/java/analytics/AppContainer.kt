package analytics

import android.content.Context
import logging.Logger

/**
 * Stand-in for Firebase Analytics' (measurement) internal service container and its services, which
 * this build does not have (Firebase is not on Maven Central): only what app/config/AppServiceProvider
 * reads. Nothing here creates a container, so its services are never started.
 */
class AppContainer(
    @JvmField val context: Context,
    @JvmField val logger: Logger,
    @JvmField val serviceConfig: ServiceConfig,
    @JvmField val analyticsService: AnalyticsService?,
    @JvmField val sessionService: SessionService?,
    @JvmField val eventService: EventService?,
    @JvmField val taskService: TaskService?,
) {
    companion object {
        @JvmStatic fun ensureInitialized(service: Any?) {
            checkNotNull(service) { "Component not created" }
        }

        @JvmStatic fun ensureStarted(service: Any?) {
            checkNotNull(service) { "Component not started" }
        }
    }
}

interface ServiceProvider {
    fun getContext(): Context
    fun getLogger(): Logger
    fun getServiceConfig(): ServiceConfig
    fun getEventService(): EventService
    fun getTaskService(): TaskService
}

class ServiceConfig

class AnalyticsService

class SessionService

class EventService

class TaskService {
    fun ensureRunning() = Unit
}
