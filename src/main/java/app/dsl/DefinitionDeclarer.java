package app.dsl;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;

/**
 * What Koin's inline single { } expands to, for definitions written out by hand: wrap the
 * BeanDefinition in its instance factory and index it in the module.
 */
public final class DefinitionDeclarer {
    private DefinitionDeclarer() {
    }

    public static <T> SingleInstanceFactory<T> declareSingle(BeanDefinition<T> definition, Module module) {
        SingleInstanceFactory<T> factory = new SingleInstanceFactory<>(definition);
        module.indexPrimaryType(factory);
        return factory;
    }

    public static void register(Module module, InstanceFactory<?> factory) {
        module.indexPrimaryType(factory);
    }

    public static boolean createdAtStart(Module module) {
        return module.get_createdAtStart();
    }
}
