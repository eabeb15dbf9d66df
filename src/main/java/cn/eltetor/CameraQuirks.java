/*
 * Describes a device quirk that matches only Google-branded Nexus 4 phones below API level 23 (M);
 * brand and model are upper-cased before comparing, so the casing of the build properties does not
 * matter.
 */
package cn.eltetor;

import android.os.Build;

import java.util.Arrays;
import java.util.List;

public class CameraQuirks implements androidx.camera.core.impl.Quirk {

    private static final List<String> NEXUS_MODELS = Arrays.asList("NEXUS 4");

    public int getPriority() {
        return 2;
    }

    static boolean isLegacyNexus4() {
        return "GOOGLE".equals(android.os.Build.BRAND.toUpperCase())
                && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                && NEXUS_MODELS.contains(android.os.Build.MODEL.toUpperCase());
    }

}
