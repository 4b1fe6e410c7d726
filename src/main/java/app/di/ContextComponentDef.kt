/*
 * Koin definition building CopyPhotoUseCase from one dependency resolved by type.
 */
package app.di

import app.widget.domain.CopyPhotoUseCase
import org.koin.core.definition.Definition

val ContextComponentDef: Definition<CopyPhotoUseCase> = {
    CopyPhotoUseCase(get())
}
