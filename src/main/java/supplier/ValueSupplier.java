package supplier;

import providers.InstanceProvider;

/**
 * A supplier of one value; the same contract as InstanceProvider.
 */
public interface ValueSupplier extends InstanceProvider {
}
