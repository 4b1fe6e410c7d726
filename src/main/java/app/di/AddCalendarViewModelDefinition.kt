/*
 * Koin factory lambda that builds an AddCalendarViewModel: on each invoke it resolves the
 * WidgetByIdUseCase from the scope by class, with no qualifier and no parameters, and passes it to
 * the constructor.
 */
package app.di

import app.widget.domain.WidgetByIdUseCase
import fendedor.ios.widget.topwidgets.ui.activity.calendar.AddCalendarViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AddCalendarViewModelDefinition(arity: Int) : Lambda<AddCalendarViewModel>(arity), Function2<Scope, ParametersHolder, AddCalendarViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): AddCalendarViewModel {
        val widgetById: WidgetByIdUseCase = scope.get(WidgetByIdUseCase::class, null, null)
        return AddCalendarViewModel(widgetById)
    }
}
