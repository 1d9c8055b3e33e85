/*
 * Mirrors the current pond's koi into a native renderer. The constructor registers every koi of
 * PondManager's current area, and later add, remove and update calls pass a koi's id, variant and
 * a size-based scale, with remove and update addressing the fish by the id given to addKoi.
 */
package com.velvebex.koifreelivewallpaper.c;

import com.velvebex.koifreelivewallpaper.d.Koi;
import com.velvebex.koifreelivewallpaper.d.Koi.Size;
import com.velvebex.koifreelivewallpaper.d.PondManager;
import com.velvebex.koifreelivewallpaper.i.KoiRenderer;
import com.ist.lwp.koipond.natives.NativeRenderer;

import java.util.List;

public class PondRenderer {
    private NativeRenderer nativeRender;

    public PondRenderer(KoiRenderer koiRenderer) {
        nativeRender = new NativeRenderer();
        List<Koi> koiSet = PondManager.getInstance().getCurrent().getKois();
        for (Koi koi : koiSet) {
            addKoi(koi);
        }
    }

    /**
     * Maps size to a draw scale, e.g. SMALL gives 0.085 and BIG 0.115; MEDIUM and any other value
     * give 0.1.
     */
    private float scaleFor(Size size) {
        switch (size) {
        case SMALL:
            return 0.085f;
        case MEDIUM:
            return 0.1f;
        case BIG:
            return 0.115f;
        default:
            return 0.1f;
        }
    }

    /**
     * The time scale reaches the native side only when the current area holds at least one koi.
     */
    public void setTimeScale(float f) {
        if (!PondManager.getInstance().getCurrent().getKois().isEmpty()) {
            nativeRender.setTimeScale(f);
        }
    }

    public void reset() {
    }

    public void addKoi(Koi koi) {
        nativeRender.addKoi(koi.getId(), koi.variant, scaleFor(koi.size));
    }

    public void removeKoi(Koi koi) {
        nativeRender.removeKoi(koi.getId());
    }

    public void updateKoi(Koi focused) {
        nativeRender.updateKoi(focused.getId(), focused.variant, scaleFor(focused.size));
    }
}
