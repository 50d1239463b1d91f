/*
 * Stand-in for the camera hardware, which the Robolectric host hasn't: when the start command has
 * given the device a camera picture (`camera FILE`, system property micah.camera.input), taking a
 * picture copies that file to the target. Without the property (a real device) it takes nothing and
 * CameraX takes the picture.
 */
package com.pririvan.micah.camerax;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public final class CameraInput {
    private CameraInput() {
    }

    public static boolean takePicture(File target) {
        String path = System.getProperty("micah.camera.input");
        if (path == null) {
            return false;
        }
        try {
            Files.copy(Paths.get(path), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
