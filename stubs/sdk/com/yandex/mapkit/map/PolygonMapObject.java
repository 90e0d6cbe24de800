// Stand-in for the Yandex MapKit SDK (not served by any registry): a polygon kept in memory, nothing drawn.
package com.yandex.mapkit.map;

import androidx.annotation.NonNull;

import com.yandex.mapkit.geometry.Polygon;

public class PolygonMapObject extends MapObject {
    @NonNull
    private Polygon geometry;
    private int fillColor;
    private int strokeColor;
    private float strokeWidth;

    PolygonMapObject(@NonNull Polygon geometry) {
        this.geometry = geometry;
    }

    @NonNull
    public Polygon getGeometry() {
        return geometry;
    }

    public void setGeometry(@NonNull Polygon geometry) {
        this.geometry = geometry;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    @Override
    void accept(@NonNull MapObjectVisitor visitor) {
        visitor.onPolygonVisited(this);
    }
}
