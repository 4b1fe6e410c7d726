/*
 * Registers RatingManager as a Koin single and resolves its three arguments by type.
 */
package app.di

import app.consent.RatingManager
import org.koin.dsl.module

val widgetStateModule = module {
    single {
        RatingManager(
            uspPrefs = get(),
            widgetRepository = get(),
            billingItem = get()
        )
    }
}
