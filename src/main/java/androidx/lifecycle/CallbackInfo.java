/*
 * Groups an observer's reflected callback methods by lifecycle event and invokes them. The
 * constructor takes a map from MethodReference to Lifecycle.Event and builds the reverse map,
 * eventToHandlers, from each event to the list of methods bound to it. invokeMethodsForEvent then
 * takes one such list and calls every method on the target, choosing the arguments from each
 * reference's call type.
 */
package androidx.lifecycle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Calls observer methods for lifecycle events using reflection.
 */
public final class CallbackInfo {
    public final Map handlerToEvent;
    public final HashMap eventToHandlers;

    public CallbackInfo(HashMap handlers) {
        this.handlerToEvent = handlers;
        this.eventToHandlers = new HashMap();
        // The lists are filled in the HashMap's own iteration order. For example, {A→ON_START,
        // B→ON_START, C→ON_STOP} gives ON_START→[A, B] or [B, A], and ON_STOP→[C].
        for (Object o : handlers.entrySet()) {
            final var entry = (Map.Entry<?, ?>) o;
            final var event = (Lifecycle.Event) entry.getValue();
            List invokedMethods = (List) eventToHandlers.get(event);
            if (invokedMethods == null) {
                invokedMethods = new ArrayList();
                eventToHandlers.put(event, invokedMethods);
            }
            invokedMethods.add((ClassesInfoCache.MethodReference) entry.getKey());
        }
    }

    public static void invokeMethodsForEvent(List handlers,
                         LifecycleOwner source,
                         Lifecycle.Event event,
                         Object target) {
        // A null list, meaning no methods for this event, makes the call a no-op.
        if (handlers != null) {
            // Walks the list from its last entry to its first, so methods run in the reverse of
            // their list order.
            for (int i = handlers.size() - 1; i >= 0; i--) {
                final var handler = (ClassesInfoCache.MethodReference) handlers.get(i);
                try {
                    final int callType = handler.mCallType;
                    final Method method = handler.mMethod;
                    // The call type selects the arguments: none, the owner, or the owner and the event.
                    if (callType == 0) {
                        method.invoke(target);
                    } else if (callType == 1) {
                        method.invoke(target, source);
                    } else if (callType == 2) {
                        method.invoke(target, source, event);
                    }
                } catch (InvocationTargetException e) {
                    // Rethrows the observer's own exception as the cause, unchecked, and stops
                    // calling the remaining methods.
                    throw new RuntimeException("Failed to call observer method", e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
