package factory;

import providers.InstanceProvider;

/**
 * A provider that builds its value from another provider on each get().
 */
public interface ValueFactory extends InstanceProvider {
}
