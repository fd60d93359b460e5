package pool;

import java.util.concurrent.TimeUnit;

import tasks.TaskScheduler;

/**
 * A pool of idle connections whose keep-alive time is counted in the given unit; its cleanup
 * runs on the given scheduler.
 */
public final class IdleConnectionPool {
    public final TaskScheduler scheduler;
    public final TimeUnit timeUnit;

    /**
     * timeUnit is the unit of the keep-alive time. Neither argument is checked for null here.
     */
    public IdleConnectionPool(TaskScheduler scheduler, TimeUnit timeUnit) {
        this.scheduler = scheduler;
        this.timeUnit = timeUnit;
    }
}
