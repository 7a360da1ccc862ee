/*
 * Holds one permission name string constant, reachable as Manifest.permission.C2D_MESSAGE.
 */
package com.bridemex.brainlinesphysics;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.brainitonlinegame.physicspuzzle.permission.C2D_MESSAGE";
    }
}
