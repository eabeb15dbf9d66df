package cn.eltetor;

import androidx.activity.contextaware.OnContextAvailableListener;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds the current Context and passes every new one to the registered listeners.
 */
public final class ContextHolder {

  /**
   * The copy-on-write set lets setContext iterate while listeners are added or removed on other
   * threads; adding a listener twice has no effect.
   */
  private final Set<OnContextAvailableListener> listeners = new CopyOnWriteArraySet<>();
  private volatile Context context;

  /**
   * Adds a {@link OnContextAvailableListener} instance to listen for {@link Context} changes.
   *
   * @param listener the {@link OnContextAvailableListener} instance that will be notified of {@link Context} changes.
   */
  public void addListener(@NonNull OnContextAvailableListener listener) {
    // A listener added late gets the current context at once. One added while no context is set
    // waits for the next setContext.
    listeners.add(listener);

    Context current = context;
    if (current != null) {
      listener.onContextAvailable(current);
    }
  }

  /**
   * Clears the set {@link Context}.
   */
  public void clearContext() {
    // Listeners are not notified when the context is cleared.
    context = null;
  }

  /**
   * Set the application's {@link Context}.
   *
   * @param context the {@link Context} to set
   */
  public void setContext(@NonNull Context context) {
    this.context = context;

    for (OnContextAvailableListener listener : listeners) {
      listener.onContextAvailable(context);
    }
  }

  /**
   * Get the application's {@link Context}.
   *
   * @return the set {@link Context} or null if one has not been set yet.
   */
  @Nullable
  public Context getContext() {
    return context;
  }

  /**
   * Removes a {@link OnContextAvailableListener} instance from the listener set. It will no longer be notified when {@link Context}
   * instances are changed.
   *
   * @param listener the {@link OnContextAvailableListener} instance to remove from the listener set.
   */
  public void removeListener(@NonNull OnContextAvailableListener listener) {
    listeners.remove(listener);
  }
}
