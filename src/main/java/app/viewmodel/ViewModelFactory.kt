/*
 * Builds ViewModels by resolving a fixed class from a Scope, passing the qualifier and a parameter
 * wrapper built from the lazy provider and the creation extras.
 */
package app.viewmodel

import androidparams.CreationExtrasParams
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import lambda.LambdaWrapper
import parameter.ParametersHolder
import qualifier.QualifierHolder
import scope.Scope

/**
 * 通过 [Scope] 创建 ViewModel 的工厂
 */
internal class ViewModelFactory(
    private val viewModelClass: KClass<out ViewModel>,
    private val scope: Scope,
    private val contextHolder: QualifierHolder?,
    private val provider: (() -> ParametersHolder)?
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // modelClass is ignored; if T does not match viewModelClass, the unchecked cast fails only
        // where the caller uses the result.
        return scope.get(
            contextHolder,
            LambdaWrapper(CreationExtrasParams(parameters = provider, extras = extras), 2),
            viewModelClass
        ) as T
    }
}
