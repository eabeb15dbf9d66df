package cn.eltetor;

import androidx.annotation.RestrictTo;

/**
 * Empty marker interface restricted to library-internal use.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
interface LibraryScopeMarker {
}
