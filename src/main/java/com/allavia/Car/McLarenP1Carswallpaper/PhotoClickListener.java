/*
 * Callback through which a photo is opened by its position.
 */
package com.allavia.Car.McLarenP1Carswallpaper;

public interface PhotoClickListener {
    void openPhoto(int position);
}
