package store;

import app.mining.MiningTask;

/**
 * The stores an upload works on: the events to send and the counters of dropped events.
 */
public final class ChoiceListener {
    public final MiningTask eventStore;
    public final MiningTask metricsStore;

    /**
     * Events live in eventStore and drop counters in metricsStore; the two stores are kept apart.
     */
    public ChoiceListener(MiningTask eventStore, MiningTask metricsStore) {
        this.eventStore = eventStore;
        this.metricsStore = metricsStore;
    }
}
