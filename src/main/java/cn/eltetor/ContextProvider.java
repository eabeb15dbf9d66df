package cn.eltetor;

import androidx.activity.contextaware.OnContextAvailableListener;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Gives access to a context once it is available.
 */
public interface ContextProvider {

    /**
     * Adds a listener to be told when the context is available.
     *
     * @param listener The listener to attach.
     */
    void addOnContextAvailableListener(@NonNull OnContextAvailableListener listener);

    /**
     * Removes a {@link OnContextAvailableListener} that was previously added through
     * {@link #addOnContextAvailableListener(OnContextAvailableListener)}.
     *
     * @param listener The listener to remove.
     */
    void removeOnContextAvailableListener(@NonNull OnContextAvailableListener listener);

    /**
     * Gets the context if available.
     *
     * @return The context if available, or null otherwise.
     */
    @Nullable
    Context peekAvailableContext();

}
