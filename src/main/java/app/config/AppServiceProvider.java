/*
 * Acts as a provider over one delegate object. Built around an AppContainer, it hands out that
 * container's context, logger, config and services, passing the services through the container's
 * static ensureInitialized or ensureStarted helpers before returning them. Built around a
 * RemoteConfigCache, it serves as the success callback of that cache's remote fetch. The
 * delegate's runtime type decides which methods can be called, because each method casts it to the
 * type it needs.
 */
package app.config;

import android.content.Context;

import analytics.AppContainer;
import analytics.AnalyticsService;
import analytics.EventService;
import analytics.ServiceConfig;
import analytics.ServiceProvider;
import analytics.SessionService;
import analytics.TaskService;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.tasks.OnSuccessListener;

import logging.Logger;

public class AppServiceProvider implements ServiceProvider, OnSuccessListener<Boolean> {
    public final Object delegate;

    public AppServiceProvider(AppContainer container) {

        // Rejects a null container at construction, so the later casts and field reads cannot meet
        // a null delegate.
        this.delegate = Preconditions.checkNotNull(container);
    }


    /**
     * Returns the analytics service of the wrapped container.
     */
    public AnalyticsService getAnalyticsService() {
        AnalyticsService service = ((AppContainer) delegate).analyticsService;
        AppContainer.ensureInitialized(service);
        return service;
    }

    public SessionService getSessionService() {
        SessionService service = ((AppContainer) delegate).sessionService;
        AppContainer.ensureInitialized(service);
        return service;
    }

    @Override
    public void onSuccess(Boolean resultBoolean) {
        // Stamps the static time that fetchIfStale measures its twelve-hour window from. Clearing
        // the in-progress flag lets a later stale check fetch again.
        RemoteConfigCache.lastFetchTime = System.currentTimeMillis();
        ((RemoteConfigCache) delegate).fetchInProgress = false;
    }

    public void startService() {
        TaskService service = ((AppContainer) delegate).taskService;
        AppContainer.ensureStarted(service);
        service.ensureRunning();
    }


    @Override
    public Context getContext() {
        return ((AppContainer) delegate).context;
    }

    @Override
    public Logger getLogger() {
        return ((AppContainer) delegate).logger;
    }

    @Override
    public ServiceConfig getServiceConfig() {
        return ((AppContainer) delegate).serviceConfig;
    }

    @Override
    public EventService getEventService() {
        EventService service = ((AppContainer) delegate).eventService;
        AppContainer.ensureStarted(service);
        return service;
    }

    @Override
    public TaskService getTaskService() {
        TaskService service = ((AppContainer) delegate).taskService;
        AppContainer.ensureStarted(service);
        return service;
    }

    /**
     * Used by RemoteConfigCache.fetchIfStale. With this delegate only onSuccess works, because
     * every other method casts to AppContainer.
     */
    public AppServiceProvider(RemoteConfigCache owner) {
        this.delegate = owner;
    }
}
