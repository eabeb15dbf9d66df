/*
 * Empty package-private marker interface restricted to library-scope use by annotation.
 */
package cn.eltetor;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
interface LibraryScopeMarker2 {}
