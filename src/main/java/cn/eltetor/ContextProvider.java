package cn.eltetor;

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
    void addOnContextAvailableListener(@NonNull NetworkUtils2 listener);

    /**
     * Removes a {@link NetworkUtils2} that was previously added through
     * {@link #addOnContextAvailableListener(NetworkUtils2)}.
     *
     * @param listener The listener to remove.
     */
    void removeOnContextAvailableListener(@NonNull NetworkUtils2 listener);

    /**
     * Gets the context if available.
     *
     * @return The context if available, or null otherwise.
     */
    @Nullable
    Context peekAvailableContext();

}
