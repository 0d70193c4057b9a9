// Stand-in for the Mapbox Maps SDK's gestures plugin (not served on Maven Central): gesture settings and move listeners.
package com.mapbox.maps.plugin.gestures;

import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.maps.ScreenCoordinate;
import com.mapbox.maps.plugin.MapPlugin;
import java.util.ArrayList;
import java.util.List;

public class GesturesPlugin implements MapPlugin {

    private final List<OnMoveListener> moveListeners = new ArrayList<>();
    private ScreenCoordinate focalPoint;
    /**
     * The flags are only stored, since nothing in this class reads them. So dispatchMove reaches
     * the listeners even with scroll turned off, whereas in the Mapbox SDK turning scroll off
     * stops one-finger panning of the map.
     */
    private boolean scrollEnabled = true;
    private boolean doubleTapToZoomInEnabled = true;
    private boolean doubleTouchToZoomOutEnabled = true;
    private boolean pinchToZoomDecelerationEnabled = true;
    private boolean pitchEnabled = true;
    private boolean pinchToZoomEnabled = true;
    private boolean quickZoomEnabled = true;
    private boolean rotateDecelerationEnabled = true;
    private boolean rotateEnabled = true;
    private boolean scrollDecelerationEnabled = true;
    private boolean simultaneousRotateAndPinchToZoomEnabled = true;

    public void addOnMoveListener(OnMoveListener listener) { moveListeners.add(listener); }
    public void removeOnMoveListener(OnMoveListener listener) { moveListeners.remove(listener); }

    public void dispatchMoveBegin(MoveGestureDetector detector) {
        for (OnMoveListener l : new ArrayList<>(moveListeners)) l.onMoveBegin(detector);
    }

    /** True when a listener consumed the move, so the camera stays. */
    public boolean dispatchMove(MoveGestureDetector detector) {
        boolean consumed = false;
        for (OnMoveListener l : new ArrayList<>(moveListeners)) consumed |= l.onMove(detector);
        return consumed;
    }

    public void dispatchMoveEnd(MoveGestureDetector detector) {
        for (OnMoveListener l : new ArrayList<>(moveListeners)) l.onMoveEnd(detector);
    }

    public ScreenCoordinate getFocalPoint() { return focalPoint; }
    public void setFocalPoint(ScreenCoordinate focalPoint) { this.focalPoint = focalPoint; }
    public boolean getScrollEnabled() { return scrollEnabled; }
    public void setScrollEnabled(boolean v) { scrollEnabled = v; }
    public boolean getDoubleTapToZoomInEnabled() { return doubleTapToZoomInEnabled; }
    public void setDoubleTapToZoomInEnabled(boolean v) { doubleTapToZoomInEnabled = v; }
    public boolean getDoubleTouchToZoomOutEnabled() { return doubleTouchToZoomOutEnabled; }
    public void setDoubleTouchToZoomOutEnabled(boolean v) { doubleTouchToZoomOutEnabled = v; }
    public boolean getPinchToZoomDecelerationEnabled() { return pinchToZoomDecelerationEnabled; }
    public void setPinchToZoomDecelerationEnabled(boolean v) { pinchToZoomDecelerationEnabled = v; }
    public boolean getPitchEnabled() { return pitchEnabled; }
    public void setPitchEnabled(boolean v) { pitchEnabled = v; }
    public boolean getPinchToZoomEnabled() { return pinchToZoomEnabled; }
    public void setPinchToZoomEnabled(boolean v) { pinchToZoomEnabled = v; }
    public boolean getQuickZoomEnabled() { return quickZoomEnabled; }
    public void setQuickZoomEnabled(boolean v) { quickZoomEnabled = v; }
    public boolean getRotateDecelerationEnabled() { return rotateDecelerationEnabled; }
    public void setRotateDecelerationEnabled(boolean v) { rotateDecelerationEnabled = v; }
    public boolean getRotateEnabled() { return rotateEnabled; }
    public void setRotateEnabled(boolean v) { rotateEnabled = v; }
    public boolean getScrollDecelerationEnabled() { return scrollDecelerationEnabled; }
    public void setScrollDecelerationEnabled(boolean v) { scrollDecelerationEnabled = v; }
    public boolean getSimultaneousRotateAndPinchToZoomEnabled() { return simultaneousRotateAndPinchToZoomEnabled; }
    public void setSimultaneousRotateAndPinchToZoomEnabled(boolean v) { simultaneousRotateAndPinchToZoomEnabled = v; }
}
