/*
 * Owns the list of pond areas and tracks the current one; the constructor creates area 0 and makes
 * it current. The instance is built lazily, and dispose drops it so the next getInstance starts
 * over.
 */
package com.velvebex.koifreelivewallpaper.d;

import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PondManager implements Disposable {
    private List<PondArea> areas;
    private PondArea current;
    private static PondManager instance;

    private PondManager() {
        areas = new ArrayList<PondArea>();
        PondArea area = new PondArea(0);
        areas.add(area);
        current = area;

    }

    public static PondManager getInstance() {
        if (instance == null) {
            instance = new PondManager();
        }
        return instance;
    }

    public PondArea getCurrent() {
        return current;
    }

    @Override
    public void dispose() {
        areas = null;
        instance = null;
    }
}
