/*
 * A callback that notifies nothing; accept only checks the argument it receives.
 */
package app.media.metrics;

import listener.ListenerNotifier.Callback;

/**
 * 不做任何通知的回调，只要求传入监听器。
 */
public final class IgnoredEventCallback implements Callback {
    /**
     * The cast throws ClassCastException for any argument that is not a MetricsEvent.
     */
    @Override
    public void accept(Object data) {
        // 仅检查监听器不为 null。
        ((MetricsEvent) data).getClass();
    }

}
