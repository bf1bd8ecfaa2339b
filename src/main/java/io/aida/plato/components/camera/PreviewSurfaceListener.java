/*
 * Links the preview TextureView's surface to the camera. When the surface becomes available, the
 * camera is opened using the surface's reported width and height. Per-frame updates are ignored.
 */
package io.aida.plato.components.camera;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

//Surface callback, opens the camera and updates the preview transform
class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {
    final Camera2VideoFragment fragment;

    PreviewSurfaceListener(Camera2VideoFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        fragment.openCamera(width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        fragment.configureTransform(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true lets the TextureView release the surface texture when it is destroyed; no
        // camera cleanup happens here.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
