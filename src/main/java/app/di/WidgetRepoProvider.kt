package app.di

import android.content.Context
import androidx.room.Room
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Builds the widget database; it is recreated when no migration path exists.
internal object WidgetRepoProvider : (Scope, ParametersHolder) -> WidgetRepo {
    /**
     * Every call builds a separate database instance, so whether one is shared depends on how this
     * is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): WidgetRepo {
        val context = scope.get<Context>()
        // "widget-db" is the database file name; changing it leaves existing data behind.
        return Room.databaseBuilder(context, WidgetRepo::class.java, "widget-db")
            .fallbackToDestructiveMigration()
            .build()
    }
}
