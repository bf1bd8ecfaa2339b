/*
 * Reads the app's own version name from the package manager and stores it in the first slot of a
 * caller-supplied array.
 */
package io.aida.plato;

import android.content.Context;
import android.content.pm.PackageInfo;

import io.aida.plato.util.Task;

import kotlin.jvm.internal.Intrinsics;

final class VersionNameTask implements Task {
    final Context context;
    /**
     * Output slot: execute writes index 0, so the array needs at least one element.
     */
    final String[] result;

    VersionNameTask(Context context, String[] strArr) {
        this.context = context;
        this.result = strArr;
    }

    @Override
    public final void execute() {
        try {
            PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            String[] strArr = this.result;
            String versionName = packageInfo.versionName;
            Intrinsics.checkExpressionValueIsNotNull(versionName, "packageInfo.versionName");
            strArr[0] = versionName;
        } catch (Throwable thrown) {
            // Any failure, including a missing package or a null version name, propagates
            // unwrapped to the caller of execute.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
